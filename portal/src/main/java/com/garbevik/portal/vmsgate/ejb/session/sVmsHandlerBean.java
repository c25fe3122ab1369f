/*
 * EJB session bean that turns portal requests into command strings, runs them through a Procs
 * gateway and maps the result rows onto typed info objects. ejbCreate must succeed first: it reads
 * the configuration named by a JNDI environment entry and validates it, opens three file logs,
 * then builds Procs and gives it its logs and database connection. Each public operation builds a
 * string of an action code plus "|KEY=value" pairs, screening each string value through param, and
 * sends it to transaction. On a STANDARD_TRUE result, read operations pad each raw row with empty
 * strings and copy its columns into an info object, replacing the response data with those
 * objects. The command, response and scratch lists are instance fields that every call overwrites,
 * so they only ever describe the latest call.
 */
package com.garbevik.portal.vmsgate.ejb.session;

import com.garbevik.portal.vmsgate.Procs;
import com.garbevik.portal.vmsgate.VMSConfig;
import com.garbevik.portal.vmsgate.VMSException;
import com.garbevik.portal.vmsgate.VMSUtility;
import com.garbevik.portal.vmsgate.XMLReader;
import com.garbevik.portal.vmsgate.debug.FileLog;
import com.garbevik.portal.vmsgate.debug.SysDebug;
import com.garbevik.portal.vmsgate.library.DateLib;
import com.garbevik.portal.vmsgate.library.FontLib;
import com.garbevik.portal.vmsgate.library.TextLib;
import com.garbevik.portal.vmsgate.object.AccountInfo;
import com.garbevik.portal.vmsgate.object.BilCycInfo;
import com.garbevik.portal.vmsgate.object.BilDetInfo;
import com.garbevik.portal.vmsgate.object.DebInfo;
import com.garbevik.portal.vmsgate.object.LoyaltyInfo;
import com.garbevik.portal.vmsgate.object.McaBlaLstInfo;
import com.garbevik.portal.vmsgate.object.McaMisCalInfo;
import com.garbevik.portal.vmsgate.object.MobPorInfo;
import com.garbevik.portal.vmsgate.object.MobSerInfo;
import com.garbevik.portal.vmsgate.object.PayAreInfo;
import com.garbevik.portal.vmsgate.object.PayHisInfo;
import com.garbevik.portal.vmsgate.object.RespInfo;
import com.garbevik.portal.vmsgate.object.SubHisInfo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;

/**
 * Every public method apart from the EJB life-cycle callbacks returns a RespInfo, whose result
 * string callers compare with the configured STANDARD_TRUE and STANDARD_FALSE values.
 */
public class sVmsHandlerBean implements SessionBean{

	//-------------------------------------------
	//	INITIALIZE
	//-------------------------------------------
	String ejbId;
	/**
	 * Context handed in by the container through setSessionContext, which the EJB life cycle calls
	 * before ejbCreate.
	 */
	SessionContext sessionContext;
	/**
	 * Configuration parsed in ejbCreate. It supplies every action code, the STANDARD_TRUE and
	 * STANDARD_FALSE result strings, the short and long date formats, and the log settings and
	 * directories.
	 */
	VMSConfig vmsConfig;
	/**
	 * Response from the latest call, reassigned by every operation; ejbCreate seeds it with result
	 * "0".
	 */
	RespInfo resp;
	/**
	 * Gateway that executes the command strings. It is configured and connected in ejbCreate, so
	 * no operation works on an instance whose ejbCreate failed.
	 */
	Procs procs;
	/**
	 * Console-style writer, created before the configuration is read, so configuration and
	 * connection messages can be reported before any file log exists.
	 */
	SysDebug sysDebug;
	/**
	 * Server log for life-cycle messages. fileDebug and fileError are only created here and handed
	 * to procs.
	 */
	FileLog fileServer;
	FileLog fileDebug;
	FileLog fileError;
	/**
	 * Last command string built. Each operation assigns it and passes it to transaction, whose
	 * parameter of the same name hides this field inside that method.
	 */
	String p_Command;


	//- BEGIN LIFE CYCLE THE EJB ------------------

	public void ejbCreate() throws CreateException, RemoteException {
		// Instance id made of today's date as yyyy.MM.dd, a dot and the string from
		// getRandomString(6); it tags the start and shutdown log lines. dateLib is usable here
		// because field initializers run when the bean is constructed.
		ejbId = new StringBuffer()
				.append(dateLib.convertDate2String(new Date(), "yyyy.MM.dd"))
				.append(".")
				.append(new TextLib()
				.getRandomString(6)).toString();

		// Banner written once to the console now and again to the server log once that log exists.
		String hd = "CONSOLIDATE <@Copyright by ExampleSoft, 2003. @Version 2.0>";
		// Holds the message being logged; the catch block below reuses it to build the failure
		// text.
		String ct = "";

		// Any failure aborts creation. A CreateException raised inside passes through unchanged,
		// and every other exception is logged and wrapped in a new CreateException.
		try{
			sysDebug  	= new SysDebug();
			fileServer  = new FileLog();
			fileDebug   = new FileLog();
			fileError   = new FileLog();

			// CONFIG
			sysDebug.write("");
			sysDebug.write(hd);

			// The config file path comes from the bean's environment entry param/ConfigFile, and
			// XMLReader parses that file into VMSConfig; a lookup or parse exception ends up in
			// the generic catch.
			InitialContext ctx 	= new InitialContext();
			String configfile 	= (String)ctx.lookup("java:comp/env/param/ConfigFile");
			vmsConfig 			= new XMLReader().readConfig(configfile);

			// VMSUtility is used only for the configuration and connection checks below, and it
			// logs through sysDebug and fileServer.
			VMSUtility vmsUtility = new VMSUtility(sysDebug, fileServer);

			ct = new StringBuffer()
					.append("[Start] sWmsHandlerBean ")
					.append(ejbId)
					.append(" is starting ...").toString();
			sysDebug.write(ct);
			// A nonzero code from checkConfig is fatal. It is written on its own line and appended
			// to the exception message, so code 3 gives "[Start] <ERROR=Config is wrong!> 3".
			int check = vmsUtility.checkConfig(vmsConfig);
			if (check != 0){
				ct = "[Start] <ERROR=Config is wrong!>";
				sysDebug.write(ct);
				sysDebug.write(Integer.toString(check));
				throw new CreateException(ct + " " + check);
			}

			ct = "[Start] Config is OK! ";
			// The three file logs are created only after the check passes, because each one's
			// flag, directory, file name and period format come from the configuration. With
			// DIR_OF_HOME "/opt/vms", separator "/" and DIR_OF_LOG "log", the server and error
			// logs go to "/opt/vms/log/"; the debug log uses DIR_OF_DATA in place of DIR_OF_LOG.
			sysDebug.write(ct);

			// CREATE SERVER
			fileServer.create("Server",
							  vmsConfig.SERVER,
							  new StringBuffer()
							  	  .append(vmsConfig.DIR_OF_HOME)
							      .append(vmsConfig.SEPARATOR_DIRECTORY)
							      .append(vmsConfig.DIR_OF_LOG)
							      .append(vmsConfig.SEPARATOR_DIRECTORY).toString(),
							  vmsConfig.SERVER_FILE,
							  vmsConfig.SERVER_PERIOD_FORMAT);

			// CREATE DEBUG
			fileDebug.create("Debug",
							 vmsConfig.DEBUG,
							 new StringBuffer()
								.append(vmsConfig.DIR_OF_HOME)
								.append(vmsConfig.SEPARATOR_DIRECTORY)
								.append(vmsConfig.DIR_OF_DATA)
								.append(vmsConfig.SEPARATOR_DIRECTORY).toString(),
							 vmsConfig.DEBUG_FILE,
							 vmsConfig.DEBUG_PERIOD_FORMAT);

			// CREATE ERROR
			fileError.create("Error",
							 vmsConfig.ERROR,
							 new StringBuffer()
								.append(vmsConfig.DIR_OF_HOME)
								.append(vmsConfig.SEPARATOR_DIRECTORY)
								.append(vmsConfig.DIR_OF_LOG)
								.append(vmsConfig.SEPARATOR_DIRECTORY).toString(),
							 vmsConfig.ERROR_FILE,
							 vmsConfig.ERROR_PERIOD_FORMAT);

			// The server log did not exist when the banner and start lines went to the console, so
			// they are repeated here. ct still holds the "Config is OK!" message at this point.
			fileServer.write2File("");
			fileServer.write2File(hd);
			fileServer.write2File(new StringBuffer()
									.append("[Start] sWmsHandlerBean ")
									.append(ejbId)
									.append(" is starting ...").toString());
			fileServer.write2File(ct);

			// A failed connection check is only logged; creation continues, and later requests
			// still go to procs.
			check = vmsUtility.checkConnection(vmsConfig);
			if (check != 0){
				ct = "[Start] <ERROR=Connect to Consolidate!>";
				sysDebug.write(ct);
				fileServer.write2File(ct);
			}else{
				ct = "[Start] Consolidate is ALREADY!";
				sysDebug.write(ct);
				fileServer.write2File(ct);
			}

			// CREATE PROCS
			procs = new Procs();
			// Order matters here: procs gets the configuration first, then its debug and error
			// logs, and it opens its database connection last. An exception from any of these
			// steps reaches the generic catch and aborts creation.
			procs.create(vmsConfig);
			procs.setFileDebug(fileDebug);
			procs.setFileError(fileError);
			procs.setDBConnection();

			ct = new StringBuffer()
					.append("[Start] sWmsHandlerBean ")
					.append(ejbId)
					.append(" is created ...").toString();

			sysDebug.write(ct);
			fileServer.write2File(ct);

			// The initial response is a bare RespInfo whose result is "0".
			resp = new RespInfo();
			resp.setResult(Integer.toString(0));
		}catch(CreateException e){
			// Rethrown as is, so the configuration error keeps its own message and is not wrapped
			// a second time by the catch below.
			throw e;
		}catch(Exception e){
			// The exception's toString goes into the message, for example "[Start]
			// <ERROR=java.lang.NullPointerException>". The message is written to the console and
			// the server log before creation fails.
			ct = "[Start] <ERROR=" + e + ">";
			sysDebug.write(ct);
			fileServer.write2File(ct);
			throw new CreateException(ct);
		}
	}

	/**
	 * Only writes a shutdown line, tagged with the ejbId from ejbCreate, to the console and the
	 * server log.
	 */
	public void ejbRemove(){
		String ct = new StringBuffer()
						.append("[Shutdown] sWmsHandlerBean ")
						.append(ejbId)
						.append(" is destroyed ...").toString();
		sysDebug.write(ct);
		fileServer.write2File(ct);
	}

	/**
	 * The activation and passivation callbacks do no work and leave procs and the logs as
	 * ejbCreate set them.
	 */
	public void ejbActivate(){
	}

	public void ejbPassivate(){
	}

	public void setSessionContext(SessionContext sessionContext){
		this.sessionContext = sessionContext;
	}

	//-------------------------------------------
	//	TRANSACTION
	//-------------------------------------------
	public RespInfo transaction(String p_Command){

		// Every operation goes through here. The RespInfo from procs is returned as is, and any
		// exception becomes a fresh response with result STANDARD_FALSE and error OPERATION_ERROR,
		// so callers get a failure code instead of an exception. The exception itself is not
		// logged at this point.
		try{
			resp = procs.transaction(p_Command) ;

		}catch(Exception e){
			resp = new RespInfo();
			resp.setResult(vmsConfig.STANDARD_FALSE);
			resp.setError(VMSException.OPERATION_ERROR);
		}

		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getAccountInfo
	//	PURPOSE : Disaccount
	//--------------------------------------------------------------------
	public RespInfo getAccountInfo(String msisdn){
		AccountInfo accountInfo = new AccountInfo();

		// The command is the action code followed by pipe-separated KEY=value pairs. For msisdn
		// 12345 it is ACT_OF_DISACNT's value plus "|MSISDN=12345". param throws
		// IllegalArgumentException for a value containing '|'; because this happens before
		// transaction is called, that exception reaches the caller.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISACNT)
				.append("|MSISDN=").append(param(msisdn))
				.toString();

		resp = transaction(p_Command);

		// Rows are converted only when the result equals STANDARD_TRUE. Any other result comes
		// back untouched, with its raw data and error.
		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			// The raw data is copied into a new list. Each element must be a Collection holding
			// one row's values in a fixed column order, or the cast below throws
			// ClassCastException.
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Short rows are padded with empty strings so that indexes 0 through 42 exist. A
				// row of 40 values gets three blanks and ends with 43; a longer row keeps its
				// extra values, which are not read.
				for(int j=dataResult.size(); j<=42; j++)
					dataResult.add("");

				accountInfo = new AccountInfo();
				accountInfo.setCenCode		(dataResult.get(0).toString());
				accountInfo.setMobType		(dataResult.get(1).toString());
				accountInfo.setContactName	(dataResult.get(2).toString());
				accountInfo.setContactTitle	(dataResult.get(3).toString());
				accountInfo.setIsdn			(dataResult.get(4).toString());
				accountInfo.setImsi			(dataResult.get(5).toString());
				accountInfo.setFax			(dataResult.get(6).toString());
				accountInfo.setData			(dataResult.get(7).toString());
				accountInfo.setName			(dataResult.get(8).toString());
				// Each date column is parsed by DateLib, which is given both the short and the
				// long configured format; padded blank columns go through the same call.
				accountInfo.setBirthDate	(dateLib.convertString2Date(dataResult.get(9).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				accountInfo.setNationality	(dataResult.get(10).toString());
				accountInfo.setSex			(dataResult.get(11).toString());
				accountInfo.setVip			(dataResult.get(12).toString());
				accountInfo.setIdNo			(dataResult.get(13).toString());
				accountInfo.setIdIssuePlace	(dataResult.get(14).toString());
				accountInfo.setIdIssueDate	(dateLib.convertString2Date(dataResult.get(15).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				accountInfo.setBusPermitNo	(dataResult.get(16).toString());
				accountInfo.setPopNo		(dataResult.get(17).toString());
				accountInfo.setPopIssuePlace(dataResult.get(18).toString());
				accountInfo.setPopIssueDate	(dateLib.convertString2Date(dataResult.get(19).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				accountInfo.setExpireDate	(dateLib.convertString2Date(dataResult.get(20).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				accountInfo.setTelFax		(dataResult.get(21).toString());
				accountInfo.setEmail		(dataResult.get(22).toString());
				accountInfo.setStaDatetime	(dateLib.convertString2Date(dataResult.get(23).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				accountInfo.setPayMethod	(dataResult.get(24).toString());
				accountInfo.setEndDatetime	(dateLib.convertString2Date(dataResult.get(25).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				accountInfo.setContractNo	(dataResult.get(26).toString());
				accountInfo.setContractType	(dataResult.get(27).toString());
				accountInfo.setContractDate	(dateLib.convertString2Date(dataResult.get(28).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				accountInfo.setTin			(dataResult.get(29).toString());
				accountInfo.setDeposit		(dataResult.get(30).toString());
				accountInfo.setPromProgramCode(dataResult.get(31).toString());
				accountInfo.setStatus		(dataResult.get(32).toString());
				accountInfo.setActStatus	(dataResult.get(33).toString());
				accountInfo.setPassword		(dataResult.get(34).toString());
				accountInfo.setLastBareDate	(dateLib.convertString2Date(dataResult.get(35).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				accountInfo.setConStatus	(dataResult.get(36).toString());
				accountInfo.setDisDtlStatus	(dataResult.get(37).toString());
				accountInfo.setLoyalStatus	(dataResult.get(38).toString());
				accountInfo.setPin1			(dataResult.get(39).toString());
				accountInfo.setPin2			(dataResult.get(40).toString());
				accountInfo.setPuk1			(dataResult.get(41).toString());
				accountInfo.setPuk2			(dataResult.get(42).toString());

				putDataResult.add(accountInfo);
			}
			// The raw rows are replaced by the AccountInfo list, one object per row in the order
			// received, so a successful response carries typed objects.
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getAccountPermit
	//	PURPOSE : ChkSms
	//--------------------------------------------------------------------
	public RespInfo getAccountPermit(String msisdn){
		AccountInfo accountInfo = new AccountInfo();

		// Uses ACT_OF_CHKSMS. The msisdn on each result comes from the argument, not from the row.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_CHKSMS)
				.append("|MSISDN=").append(param(msisdn))
				.toString();

		resp = transaction(p_Command);

		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to at least two values, but only column 0, the status, is read; an
				// empty row yields status "".
				for(int j=dataResult.size(); j<=1; j++)
					dataResult.add("");

				accountInfo = new AccountInfo();
				accountInfo.setIsdn			(msisdn);
				accountInfo.setStatus		(dataResult.get(0).toString());

				putDataResult.add(accountInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getBillCycleInfo
	//	PURPOSE : Discurrent (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getBillCycleInfo(String msisdn, Date billCycle){
		BilCycInfo bilCycInfo = new BilCycInfo();

		// billCycle is formatted with JAVA_DATE_FORMAT_SHORT for the request, and the same Date
		// argument is copied onto each result instead of being parsed back.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISCR)
				.append("|MSISDN=").append(param(msisdn))
				.append("|BILL_CYCLE=").append(dateLib.convertDate2String(billCycle, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.toString();

		resp = transaction(p_Command);

		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to at least 16 values; columns 0 to 14 are read, with the customer
				// name first and the address last.
				for(int j=dataResult.size(); j<=15; j++)
					dataResult.add("");

				bilCycInfo = new BilCycInfo();
				bilCycInfo.setIsdn			(msisdn);
				bilCycInfo.setBillCycle		(billCycle);
				bilCycInfo.setCustName		(dataResult.get(0).toString());
				bilCycInfo.setMonFee		(dataResult.get(1).toString());
				bilCycInfo.setDomCharge1	(dataResult.get(2).toString());
				bilCycInfo.setDomCharge2	(dataResult.get(3).toString());
				bilCycInfo.setDomCharge3	(dataResult.get(4).toString());
				bilCycInfo.setInitCharge	(dataResult.get(5).toString());
				bilCycInfo.setRoaVcharge	(dataResult.get(6).toString());
				bilCycInfo.setRoaHcharge	(dataResult.get(7).toString());
				bilCycInfo.setRoaService	(dataResult.get(8).toString());
				bilCycInfo.setSsCharge		(dataResult.get(9).toString());
				bilCycInfo.setPromAmount	(dataResult.get(10).toString());
				bilCycInfo.setPriorDebit	(dataResult.get(11).toString());
				bilCycInfo.setTax			(dataResult.get(12).toString());
				bilCycInfo.setTotCharge		(dataResult.get(13).toString());
				bilCycInfo.setAddress		(dataResult.get(14).toString());

				putDataResult.add(bilCycInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}
        /**
         * Same request shape as getBillCycleInfo, but it uses ACT_OF_DISCR1 and a different row
         * layout. Name, address, start and end dates and a package value come before the charges,
         * and there is no third domestic charge.
         */
        public RespInfo getBillCycleInfo1(String msisdn, Date billCycle){
		BilCycInfo bilCycInfo = new BilCycInfo();

		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISCR1)
				.append("|MSISDN=").append(param(msisdn))
				.append("|BILL_CYCLE=").append(dateLib.convertDate2String(billCycle, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.toString();

		resp = transaction(p_Command);

		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to 17 values so that column 16, the total charge, always exists.
				for(int j=dataResult.size(); j<=16; j++)
					dataResult.add("");

				bilCycInfo = new BilCycInfo();
				bilCycInfo.setIsdn			(msisdn);
				bilCycInfo.setBillCycle		(billCycle);
				bilCycInfo.setCustName		(dataResult.get(0).toString());
                                bilCycInfo.setAddress		(dataResult.get(1).toString());
                                // The start and end dates are parsed from row text, while
                                // billCycle is copied from the argument.
                                bilCycInfo.setStaDate		(dateLib.convertString2Date(dataResult.get(2).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
                                bilCycInfo.setEndDate		(dateLib.convertString2Date(dataResult.get(3).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
                                bilCycInfo.setPackageValue      (dataResult.get(4).toString());
				bilCycInfo.setMonFee		(dataResult.get(5).toString());
				bilCycInfo.setDomCharge1	(dataResult.get(6).toString());
				bilCycInfo.setDomCharge2	(dataResult.get(7).toString());
				bilCycInfo.setInitCharge	(dataResult.get(8).toString());
				bilCycInfo.setRoaVcharge	(dataResult.get(9).toString());
				bilCycInfo.setRoaHcharge	(dataResult.get(10).toString());
				bilCycInfo.setRoaService	(dataResult.get(11).toString());
				bilCycInfo.setSsCharge		(dataResult.get(12).toString());
				bilCycInfo.setPromAmount	(dataResult.get(13).toString());
				bilCycInfo.setPriorDebit	(dataResult.get(14).toString());
				bilCycInfo.setTax			(dataResult.get(15).toString());
				bilCycInfo.setTotCharge		(dataResult.get(16).toString());

				putDataResult.add(bilCycInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}
	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getBillDetailInfo
	//	PURPOSE : Disdetail (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getBillDetailInfo(String msisdn, Date billCycle, String callType){
        BilDetInfo bilDetInfo = new BilDetInfo();

		// Sends three keys. callType is screened by param like msisdn, and the bill cycle is
		// formatted from the Date.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISDETAIL)
				.append("|MSISDN=").append(param(msisdn))
				.append("|BILL_CYCLE=").append(dateLib.convertDate2String(billCycle, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.append("|CALL_TYPE=").append(param(callType))
				.toString();

		resp = transaction(p_Command);

		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to 12 values and reads columns 0 to 10; column 1 is the only date
				// string.
				for(int j=dataResult.size(); j<=11; j++)
					dataResult.add("");

				bilDetInfo = new BilDetInfo();
				bilDetInfo.setIsdn			(msisdn);
				bilDetInfo.setBillCycle		(billCycle);
				bilDetInfo.setType			(dataResult.get(0).toString());
				bilDetInfo.setStaDatetime	(dateLib.convertString2Date(dataResult.get(1).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				bilDetInfo.setPoName		(dataResult.get(2).toString());
				bilDetInfo.setCalledNumber	(dataResult.get(3).toString());
				bilDetInfo.setDuration		(dataResult.get(4).toString());
				bilDetInfo.setDomCharge		(dataResult.get(5).toString());
				bilDetInfo.setIntCharge		(dataResult.get(6).toString());
				bilDetInfo.setRoaVcharge	(dataResult.get(7).toString());
				bilDetInfo.setReroutAir		(dataResult.get(8).toString());
				bilDetInfo.setReroutIdd		(dataResult.get(9).toString());
				bilDetInfo.setAreaCode		(dataResult.get(10).toString());

				putDataResult.add(bilDetInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getSubscriberHistoryInfo
	//	PURPOSE : Dishis (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getSubscriberHistoryInfo(String msisdn, Date fromDate, Date toDate){
		SubHisInfo subHisInfo = new SubHisInfo();

		// The range is sent as FROM_DATE and TO_DATE in the short format, and both Date arguments
		// are copied unchanged onto every SubHisInfo.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISHIS)
				.append("|MSISDN=").append(param(msisdn))
				.append("|FROM_DATE=").append(dateLib.convertDate2String(fromDate, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.append("|TO_DATE=").append(dateLib.convertDate2String(toDate, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.toString();

		resp 			= transaction(p_Command);

		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult 	= new ArrayList(resp.getDataResult());
			putDataResult	= new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to 15 values, although only columns 0 to 3 are mapped.
				for(int j=dataResult.size(); j<=14; j++)
					dataResult.add("");

				subHisInfo = new SubHisInfo();
				subHisInfo.setIsdn			(msisdn);
				subHisInfo.setFromDate		(fromDate);
				subHisInfo.setToDate		(toDate);
				subHisInfo.setAction		(dataResult.get(0).toString());
				subHisInfo.setReason		(dataResult.get(1).toString());
				subHisInfo.setIssueDatetime	(dateLib.convertString2Date(dataResult.get(2).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				subHisInfo.setDescription	(dataResult.get(3).toString());

				putDataResult.add(subHisInfo);
			}
			resp.setDataResult(putDataResult);
		}

		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.createAccount
	//	PURPOSE : CreAccount
	//--------------------------------------------------------------------
	public RespInfo createAccount(String msisdn){
		// Write operations such as this one return the response from transaction without reshaping
		// its data, whatever the result.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_CREACNT)
				.append("|MSISDN=").append(param(msisdn))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.removeAccount
	//	PURPOSE : Remaccount
	//--------------------------------------------------------------------
	public RespInfo removeAccount(String msisdn){
		// Same single-key command as createAccount, with ACT_OF_REMACNT.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_REMACNT)
				.append("|MSISDN=").append(param(msisdn))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.changePayAddress
	//	PURPOSE : Modaccount
	//--------------------------------------------------------------------
	public RespInfo changePayAddress(String msisdn, String name, String address)
	{
		// Only the name is converted by FontLib.UtoD, and it is screened after that conversion;
		// the address is sent as given. A '|' in either value throws IllegalArgumentException.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MODACNT)
				.append("|MSISDN=").append(param(msisdn))
				.append("|NAME=").append(param(new FontLib().UtoD(name)))
				.append("|ADDRESS=").append(param(address))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getPayAreaInfo
	//	PURPOSE : DisPArea (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getPayAreaInfo(String province, String district, String cenCode){
		PayAreInfo payAreInfo = new PayAreInfo();

		// Looks up by province, district and centre code. A null value passes param, and
		// StringBuffer.append writes it as the text "null".
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISPAREA)
				.append("|PROVINCE=").append(param(province))
				.append("|DISTRICT=").append(param(district))
				.append("|CEN_CODE=").append(param(cenCode))
				.toString();

		resp = transaction(p_Command);
		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to three values; the code is column 0 and the name column 1.
				for(int j=dataResult.size(); j<=2; j++)
					dataResult.add("");

				payAreInfo = new PayAreInfo();
				payAreInfo.setCode			(dataResult.get(0).toString());
				payAreInfo.setName			(dataResult.get(1).toString());

				putDataResult.add(payAreInfo);
			}
			resp.setDataResult(putDataResult);
		}

		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.updateMobilePortalInfo
	//	PURPOSE : ModcusPort
	//--------------------------------------------------------------------
	public RespInfo updateMobilePortalInfo(MobPorInfo mobPorInfo){
		// All five values are read from mobPorInfo's getters, so a null argument throws
		// NullPointerException before any command is sent.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MODPORTALINFO)
				.append("|MSISDN=").append(param(mobPorInfo.getIsdn()))
				.append("|EMAIL=").append(param(mobPorInfo.getEmail()))
				.append("|ADDRESS=").append(param(mobPorInfo.getAddress()))
				.append("|HANDSET=").append(param(mobPorInfo.getHandset()))
				.append("|DIS_DTL_STATUS=").append(param(mobPorInfo.getDisDtlStatus()))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getDebitInfo
	//	PURPOSE : Disdebit (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getDebitInfo(String msisdn, Date billCycle){
        DebInfo debInfo = new DebInfo();

		// Same MSISDN and BILL_CYCLE command shape as the bill-cycle reads, with ACT_OF_DISDEBIT.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISDEBIT)
				.append("|MSISDN=").append(param(msisdn))
				.append("|BILL_CYCLE=").append(dateLib.convertDate2String(billCycle, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.toString();

		resp = transaction(p_Command);
		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to 8 values. Unlike the bill-cycle reads, each DebInfo's bill cycle is
				// parsed from column 0 rather than copied from the argument.
				for(int j=dataResult.size(); j<=7; j++)
					dataResult.add("");

				debInfo = new DebInfo();
				debInfo.setBillCycle		(dateLib.convertString2Date(dataResult.get(0).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				debInfo.setStaOfCycle		(dataResult.get(1).toString());
				debInfo.setTotCharge		(dataResult.get(2).toString());
				debInfo.setPayment			(dataResult.get(3).toString());
				debInfo.setAdjustment		(dataResult.get(4).toString());
				debInfo.setPromAmount		(dataResult.get(5).toString());
				debInfo.setEndOfCycle		(dataResult.get(6).toString());

				putDataResult.add(debInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getBillCycleArise
	//	PURPOSE : DisSubCh (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getBillCycleArise(String msisdn, Date billCycle){
		BilCycInfo bilCycInfo = new BilCycInfo();

		// Uses ACT_OF_DISSUBCH with the same MSISDN and BILL_CYCLE keys as getBillCycleInfo.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISSUBCH)
				.append("|MSISDN=").append(param(msisdn))
				.append("|BILL_CYCLE=").append(dateLib.convertDate2String(billCycle, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.toString();

		resp = transaction(p_Command);

		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to 11 values. Here the charges start at column 0 and the monthly fee
				// and tax come last, a third column order for the same BilCycInfo fields.
				for(int j=dataResult.size(); j<=10; j++)
					dataResult.add("");

				bilCycInfo = new BilCycInfo();
				bilCycInfo.setIsdn			(msisdn);
				bilCycInfo.setBillCycle		(billCycle);
				bilCycInfo.setDomCharge1	(dataResult.get(0).toString());
				bilCycInfo.setDomCharge2	(dataResult.get(1).toString());
				bilCycInfo.setDomCharge3	(dataResult.get(2).toString());
				bilCycInfo.setInitCharge	(dataResult.get(3).toString());
				bilCycInfo.setRoaVcharge	(dataResult.get(4).toString());
				bilCycInfo.setRoaHcharge	(dataResult.get(5).toString());
				bilCycInfo.setRoaService	(dataResult.get(6).toString());
				bilCycInfo.setSsCharge		(dataResult.get(7).toString());
				bilCycInfo.setMonFee		(dataResult.get(8).toString());
				bilCycInfo.setTax			(dataResult.get(9).toString());

				putDataResult.add(bilCycInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getPaymentHistory
	//	PURPOSE : DisPayment (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getPaymentHistory(String msisdn, Date billCycle){
		PayHisInfo payHisInfo = new PayHisInfo();

		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISPAYMENT)
				.append("|MSISDN=").append(param(msisdn))
				.append("|BILL_CYCLE=").append(dateLib.convertDate2String(billCycle, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.toString();

		// Only the receipt date and amount are mapped; the msisdn and billCycle arguments are not
		// copied onto the results.
		resp = transaction(p_Command);
		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to three values; column 0 is parsed as a date and column 1 is the
				// amount.
				for(int j=dataResult.size(); j<=2; j++)
					dataResult.add("");

				payHisInfo = new PayHisInfo();
				payHisInfo.setReceiptDate	(dateLib.convertString2Date(dataResult.get(0).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				payHisInfo.setPaymentAmount	(dataResult.get(1).toString());

				putDataResult.add(payHisInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.updateEmail
	//	PURPOSE : ModEMAIL
	//--------------------------------------------------------------------
	public RespInfo updateEmail(String msisdn, String rem, String reg){
		// REM and REG go as separate keys. updateRelative and changeService build the same
		// three-key command and differ only in the action code.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MODEMAIL)
				.append("|MSISDN=").append(param(msisdn))
				.append("|REM=").append(param(rem))
				.append("|REG=").append(param(reg))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.updateRelative
	//	PURPOSE : ModRel
	//--------------------------------------------------------------------
	public RespInfo updateRelative(String msisdn, String rem, String reg){
		// Same shape as updateEmail, with ACT_OF_MODREL.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MODREL)
				.append("|MSISDN=").append(param(msisdn))
				.append("|REM=").append(param(rem))
				.append("|REG=").append(param(reg))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.changeService
	//	PURPOSE : ChnService
	//--------------------------------------------------------------------
	public RespInfo changeService(String msisdn, String rem, String reg){
		// Same shape as updateEmail, with ACT_OF_CHNSERVICE.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_CHNSERVICE)
				.append("|MSISDN=").append(param(msisdn))
				.append("|REM=").append(param(rem))
				.append("|REG=").append(param(reg))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.registerLoyalty
	//	PURPOSE : RegLoyalty
	//--------------------------------------------------------------------
	public RespInfo registerLoyalty(String msisdn){

		// Single-key write; the response is returned unchanged.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_REGLOYALTY)
				.append("|MSISDN=").append(param(msisdn))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getLoyaltyMarkInfo
	//	PURPOSE : DisloyMrk (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getLoyaltyMarkInfo(String msisdn, Date fromBillCycle, Date toBillCycle){
		LoyaltyInfo loyaltyInfo = new LoyaltyInfo();

		// The two bill-cycle bounds go as FROM_BILL_CYCLE and TO_BILL_CYCLE in the short format
		// and are copied onto every LoyaltyInfo.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISLOYMRK)
				.append("|MSISDN=").append(param(msisdn))
				.append("|FROM_BILL_CYCLE=").append(dateLib.convertDate2String(fromBillCycle, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.append("|TO_BILL_CYCLE=").append(dateLib.convertDate2String(toBillCycle, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.toString();

		resp = transaction(p_Command);

		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to 7 values. Column 0 is each row's own bill cycle, parsed as a date,
				// and columns 1 to 5 are the mark figures.
				for(int j=dataResult.size(); j<=6; j++)
					dataResult.add("");

				loyaltyInfo = new LoyaltyInfo();
				loyaltyInfo.setIsdn			(msisdn);
				loyaltyInfo.setFromBillCycle(fromBillCycle);
				loyaltyInfo.setToBillCycle	(toBillCycle);
				loyaltyInfo.setBillCycle	(dateLib.convertString2Date(dataResult.get(0).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));
				loyaltyInfo.setStaOfCycle	(dataResult.get(1).toString());
				loyaltyInfo.setBonusMark	(dataResult.get(2).toString());
				loyaltyInfo.setMinusMark	(dataResult.get(3).toString());
				loyaltyInfo.setUsageMark	(dataResult.get(4).toString());
				loyaltyInfo.setEndOfCycle	(dataResult.get(5).toString());

				putDataResult.add(loyaltyInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.createAccountMCA
	//	PURPOSE : McaCreAcnt
	//--------------------------------------------------------------------
	public RespInfo createAccountMCA(String msisdn, String imsi, String mobType)
	{
		// Sends MSISDN, IMSI and MOB_TYPE, each screened by param.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MCACREACNT)
				.append("|MSISDN=").append(param(msisdn))
				.append("|IMSI=").append(param(imsi))
				.append("|MOB_TYPE=").append(param(mobType))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.deleteAccountMCA
	//	PURPOSE : McaDelAcnt
	//--------------------------------------------------------------------
	public RespInfo deleteAccountMCA(String msisdn){
		// Single-key write with ACT_OF_MCADELACNT.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MCADELACNT)
				.append("|MSISDN=").append(param(msisdn))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.createBlackListMCA
	//	PURPOSE : McaCreBl
	//--------------------------------------------------------------------
	public RespInfo createBlackListMCA(String msisdn, String blackListNumber){
		// The blocked number goes under the key BLNUM.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MCACREBL)
				.append("|MSISDN=").append(param(msisdn))
				.append("|BLNUM=").append(param(blackListNumber))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.deleteBlackListMCA
	//	PURPOSE : McaDelBl
	//--------------------------------------------------------------------
	public RespInfo deleteBlackListMCA(String blackListId){
		// Keyed only by BL_ID, the value that getBlackListMCA maps to BlackListId from column 0,
		// with no msisdn.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MCADELBL)
				.append("|BL_ID=").append(param(blackListId))
				.toString();

		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getBlackListMCA
	//	PURPOSE : McaDisBL (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getBlackListMCA(String msisdn){
		McaBlaLstInfo mcaBlaLstInfo = new McaBlaLstInfo();

		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MCADISBL)
				.append("|MSISDN=").append(param(msisdn))
				.toString();

		resp = transaction(p_Command);
		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to three values; column 0 is the id and column 1 the number.
				for(int j=dataResult.size(); j<=2; j++)
					dataResult.add("");

				mcaBlaLstInfo = new McaBlaLstInfo();
				mcaBlaLstInfo.setIsdn				(msisdn);
				mcaBlaLstInfo.setBlackListId		(dataResult.get(0).toString());
				mcaBlaLstInfo.setBlackListNumber	(dataResult.get(1).toString());

				putDataResult.add(mcaBlaLstInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getHistoryMCA
	//	PURPOSE : McaDisMCHis (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getHistoryMCA(String msisdn, Date startDate, Date endDate){
		McaMisCalInfo missCalledInfo = new McaMisCalInfo();

		// The range keys here are STA_DATE and END_DATE, formatted in the short format like the
		// other date parameters.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MCADISMCHIS)
				.append("|MSISDN=").append(param(msisdn))
				.append("|STA_DATE=").append(dateLib.convertDate2String(startDate, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.append("|END_DATE=").append(dateLib.convertDate2String(endDate, vmsConfig.JAVA_DATE_FORMAT_SHORT))
				.toString();

		resp = transaction(p_Command);
		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to three values; column 0 is the calling number and column 1 the call
				// time, parsed as a date.
				for(int j=dataResult.size(); j<=2; j++)
					dataResult.add("");

				missCalledInfo = new McaMisCalInfo();
				missCalledInfo.setIsdn		(msisdn);
				missCalledInfo.setStartDate	(startDate);
				missCalledInfo.setEndDate	(endDate);
				missCalledInfo.setCalling	(dataResult.get(0).toString());
				missCalledInfo.setCallTime	(dateLib.convertString2Date(dataResult.get(1).toString(), vmsConfig.JAVA_DATE_FORMAT_SHORT, vmsConfig.JAVA_DATE_FORMAT_LONG));

				putDataResult.add(missCalledInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getAccountMCA
	//	PURPOSE : McaDisAcnt
	//--------------------------------------------------------------------
	public RespInfo getAccountMCA(String msisdn){
		// Unlike getAccountInfo, this read returns its rows in raw form even on success.
		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_MCADISACNT)
				.append("|MSISDN=").append(param(msisdn))
				.toString();
		resp = transaction(p_Command);
		return resp;
	}

	//--------------------------------------------------------------------
	//  FUNCTION: sVmsHandlerBean.getServiceInfo
	//	PURPOSE : DisService (MultiData)
	//--------------------------------------------------------------------
	public RespInfo getServiceInfo(String msisdn){
		MobSerInfo mobSerInfo = new MobSerInfo();

		p_Command =
			new StringBuffer()
				.append(vmsConfig.ACT_OF_DISSERVICE)
				.append("|MSISDN=").append(param(msisdn))
				.toString();

		resp = transaction(p_Command);

		if ( resp.getResult().equals(vmsConfig.STANDARD_TRUE) ){
			getDataResult = new ArrayList(resp.getDataResult());
			putDataResult = new ArrayList();

			for(int i=0;i<getDataResult.size();i++){
				dataResult = new ArrayList( (Collection) getDataResult.get(i) );

				// Pads rows to four values and reads columns 0 to 2: code, name and status.
				for(int j=dataResult.size(); j<=3; j++)
					dataResult.add("");

				mobSerInfo = new MobSerInfo();
				mobSerInfo.setIsdn			(msisdn);
				mobSerInfo.setServiceCode	(dataResult.get(0).toString());
				mobSerInfo.setName			(dataResult.get(1).toString());
				mobSerInfo.setStatus		(dataResult.get(2).toString());

				putDataResult.add(mobSerInfo);
			}
			resp.setDataResult(putDataResult);
		}
		return resp;
	}

	// a value must not carry the field delimiter into the command
	private String param(String value){
		// A '|' inside a value would add an extra field to the command. A name "A|B" would be sent
		// as "NAME=A" followed by a separate field "B". This is the only check made; null and
		// empty values pass through.
		if (value != null && value.indexOf('|') >= 0) {
			throw new IllegalArgumentException("Parameter value must not contain '|'");
		}
		return value;
	}

	//-------------------------------------------
	//	VARIABLE
	//-------------------------------------------
	ArrayList	getDataResult 	= null;
	/**
	 * Scratch lists shared by every mapping method. getDataResult holds the copied raw rows,
	 * dataResult the current padded row, and putDataResult the typed output handed to resp; each
	 * successful read reassigns all three.
	 */
	ArrayList	putDataResult 	= null;
	ArrayList 	dataResult 		= null;
	/**
	 * One DateLib serves every date conversion. It is set by a field initializer when the bean is
	 * constructed, so ejbCreate can use it to build ejbId.
	 */
	DateLib		dateLib			= new DateLib();
}
