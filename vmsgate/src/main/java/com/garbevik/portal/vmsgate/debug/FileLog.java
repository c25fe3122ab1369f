package com.garbevik.portal.vmsgate.debug;

import java.io.File;

/*
 * Named file log over the rolling Log: writes nothing before create() or when not active.
 */
public class FileLog {
	private Log m_Log = null;

	/**
	 * Makes the directory first because Log opens its file at once; when active is false nothing
	 * is opened.
	 */
	public void create(String name, boolean active, String dir, String file, String periodFormat) {
		if (active) {
			new File(dir).mkdirs();
			m_Log = new Log(dir, file, periodFormat);
		}
	}

	/**
	 * Drops msg silently until create() has opened a log.
	 */
	public void write2File(String msg) {
		if (m_Log != null) {
			m_Log.genericWrite(msg, true);
		}
	}
}
