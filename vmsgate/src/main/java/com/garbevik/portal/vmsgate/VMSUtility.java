package com.garbevik.portal.vmsgate;

import com.garbevik.portal.vmsgate.debug.FileLog;
import com.garbevik.portal.vmsgate.debug.SysDebug;

import java.sql.Connection;

/**
 * Config and connection checks; each returns 0 or a VMSException code.
 */
public class VMSUtility
{
	SysDebug sysDebug;
	FileLog	 fileLog;

	public VMSUtility(SysDebug p_sysDebug, FileLog p_fileLog)
	{
		this.sysDebug = p_sysDebug;
		this.fileLog = p_fileLog;
	}

	/********************************************************************************************************************************
	 * checkConfig()
	 *
	 * ตรวจสอบความถูกต้องของค่าที่ใช้ Config ต่างๆ
	 *
	 * Parameter Input : VMSConfig ตัวแปร Config ที่ต้องการตรวจสอบ Output : int * ผลลัพธ์การต้องการตรวจสอบ * - 0
	 * config ถูกต้อง * - 42 DIR_IS_NULL * - 39 FILE_IS_NULL * - 33 DB_SCHEMA_NULL * - 25 DB_CONNECT_ERROR *
	 ********************************************************************************************************************************
	 */
	public int checkConfig(VMSConfig i_VMSConfig)
	{
		int result = 0;

		// check dbms connection
		if (i_VMSConfig.DB_VMS_DS == null)
		{
			return VMSException.DB_CONNECT_ERROR;
		}

		// check database schema
		if (i_VMSConfig.DB_VMS_SCHEMA == null || i_VMSConfig.DB_VMS_SCHEMA.trim().equals(""))
		{
			return VMSException.DB_SCHEMA_NULL;
		}

		// check Directory
		if (i_VMSConfig.DIR_OF_HOME == null || i_VMSConfig.DIR_OF_DATA == null || i_VMSConfig.DIR_OF_LOG == null)
		{
			return VMSException.DIR_IS_NULL;
		}

		// check Logging
		if (i_VMSConfig.DEBUG && i_VMSConfig.DEBUG_FILE == null)
		{
			return VMSException.FILE_IS_NULL;
		}
		if (i_VMSConfig.ERROR && i_VMSConfig.ERROR_FILE == null)
		{
			return VMSException.FILE_IS_NULL;
		}

		return (result);
	}

	/********************************************************************************************************************************
	 * checkConnection()
	 *
	 * ตรวจสอบความถูกต้องของของ connection ระหว่าง middleware เเละ host
	 *
	 * Parameter Input : VMSConfig ตัวเเปร Config ที่ความตรวจสอบ Output : int * ผลลัพธ์การตรวจสอบ * - 0 connection
	 * ถูกต้อง * - 1 FAILURE * - 25 DB_CONNECT_ERROR *
	 ********************************************************************************************************************************
	 */
	public int checkConnection(VMSConfig i_VMSConfig)
	{
		int result = 0;

		Connection m_Connection = null;

		try
		{
			// The connection is taken only to prove one can be had and is handed straight back.
			m_Connection = new DBConnection(this.sysDebug, this.fileLog).getConnection(i_VMSConfig.DB_VMS_DS);
			// check connection
			if (m_Connection == null)
			{
				// A null connection gives FAILURE while an exception gives DB_CONNECT_ERROR, so
				// callers can tell the two apart.
				return VMSException.FAILURE;
			}
			else
			{
				new DBConnection(this.sysDebug, this.fileLog).putConnection(m_Connection);
			}
		}
		catch (Exception pE)
		{
			return VMSException.DB_CONNECT_ERROR;
		}

		return (result);
	}

	/********************************************************************************************************************************
	 * getConnection() method สำหรับ create connection object ของ current VMSConfig ที่ใช้งานอยู่
	 *
	 *
	 * Parameter Input : VMSConfig ตัวเเปร Config ที่ความตรวจสอบ Output : connection object สำหรับติดต่อ database **
	 * null SQLException
	 ********************************************************************************************************************************
	 */
	public Connection getConnection(VMSConfig i_VMSConfig)
	{
		// Returns null both when no connection is available and on any exception. A non-null
		// connection belongs to the caller, who hands it back with putConnection.
		Connection m_Connection = null;

		try
		{
			m_Connection = new DBConnection(this.sysDebug, this.fileLog).getConnection(i_VMSConfig.DB_VMS_DS);
			// check connection
			if (m_Connection == null)
			{
				return null;
			}
		}
		catch (Exception pE)
		{
			return null;
		}

		return (m_Connection);
	}

}
