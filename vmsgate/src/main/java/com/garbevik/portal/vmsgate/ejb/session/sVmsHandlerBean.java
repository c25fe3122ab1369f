/*
 * Maps portal requests onto pipe-delimited command strings, runs each through a shared Procs
 * executor, and turns the raw reply rows into typed info objects. ejbCreate has to complete first:
 * it loads the XML config, opens the logs, and builds Procs with its database connection, and
 * every request method depends on vmsConfig and procs. A request method starts with an action code
 * from the config, appends "|KEY=value" pairs checked by param, and hands the string to
 * transaction. On success, query methods replace the reply's row lists with typed objects, padding
 * short rows with empty strings first. The fields resp, p_Command and the three scratch lists are
 * overwritten by every call, so a returned RespInfo is only current until the next call on the
 * same instance.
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
import com.garbevik.portal.vmsgate.object.LoyaltyMarkInfo;
import com.garbevik.portal.vmsgate.object.LoyaltyMemInfo;
import com.garbevik.portal.vmsgate.object.LoyaltyRankHisInfo;
import com.garbevik.portal.vmsgate.object.LoyaltyRwdHisInfo;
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
 * Session bean whose fields hold the loaded config, the three file logs, the Procs executor and
 * per-call scratch state. Every field apart from sessionContext is set in ejbCreate, and request
 * methods assume that method succeeded.
 */
public class sVmsHandlerBean implements SessionBean
{
    /**
     * Instance tag of the form "yyyy.MM.dd.XXXXXX" (creation day plus a six-character random
     * suffix), used in start, create and shutdown log lines to tell bean instances apart.
     */
    String     ejbId;
    /**
     * Set by the container through setSessionContext; no other method in this class reads it.
     */
    SessionContext sessionContext;
    public sVmsHandlerBean() {
    	
    }
    /**
     * Holds the command string most recently built by a request method; each request method
     * overwrites it before calling transaction.
     */
    String p_Command;
    /**
     * fileServer receives lifecycle messages written by this class, while fileDebug and fileError
     * are handed to Procs. All three are only created inside ejbCreate, after the config has
     * passed checkConfig.
     */
    FileLog  fileServer,fileDebug,fileError;
    /**
     * Created before anything else in ejbCreate so that config and lookup failures can still be
     * reported before any file log exists.
     */
    SysDebug sysDebug;
    /**
     * Reply from the most recent transaction. Every request method replaces it and returns the
     * same object, so callers share it until the next call.
     */
    RespInfo resp;
    /**
     * Loaded from the XML file named in the JNDI environment. It supplies action codes, date
     * formats, log settings and the STANDARD_TRUE / STANDARD_FALSE result markers compared against
     * resp.getResult().
     */
    VMSConfig vmsConfig;
    /**
     * Used in both directions: Date to string with JAVA_DATE_FORMAT_SHORT when building commands,
     * and string to Date with the short and long formats when mapping reply columns.
     */
    DateLib dateLib   = new DateLib();
    /**
     * Executes command strings and returns a RespInfo. It is built at the end of ejbCreate, after
     * the logs exist, because it is given fileDebug and fileError.
     */
    Procs procs;
    /**
     * @throws javax.ejb.CreateException,java.rmi.RemoteException
     */
    public void ejbCreate() throws javax.ejb.CreateException,java.rmi.RemoteException
    {
        String configFile;
        String banner;
        String text;
        int result;
        // Computed before the try block, so an exception here propagates directly and is not
        // wrapped into the "[Start] <ERROR=...>" CreateException.
        ejbId = dateLib.convertDate2String(new Date(), "yyyy.MM.dd") + "." + new TextLib().getRandomString(6);
        try {
            // Banner text written to the console and, once the server log exists, to the server
            // log; it has no effect on behaviour.
            banner = "CONSOLIDATE <@Copyright by Acme Systems, 2003. @Version 2.0>";
            text   = "";
            sysDebug  = new SysDebug();
            fileServer= new FileLog();
            fileDebug = new FileLog();
            fileError = new FileLog();
            // Writes an empty line, then the banner, to separate this start-up from earlier output
            // on the console.
            sysDebug.write(text);
            sysDebug.write(banner);
            InitialContext ic = new InitialContext();
            // The config path comes from the bean's environment entry param/ConfigFile, so it is
            // set in the deployment descriptor and not in code.
            configFile  = (String)ic.lookup("java:comp/env/param/ConfigFile");
            XMLReader xmlReader = new XMLReader();
            vmsConfig   = xmlReader.readConfig(configFile);
            // VMSUtility writes through sysDebug and fileServer. At this point fileServer is
            // constructed but create has not yet been called on it.
            VMSUtility vmsUtility = new VMSUtility(sysDebug,fileServer);
            text = "[Start] sWmsHandlerBean " + ejbId  + " is starting ...";
            sysDebug.write(text);
            // A non-zero code from checkConfig means the config is rejected. The code is printed
            // on its own line and appended to the exception message, e.g. result 3 gives "[Start]
            // <ERROR=Config is wrong!> 3".
            result = vmsUtility.checkConfig(vmsConfig);
            if(result != 0){
                text =  "[Start] <ERROR=Config is wrong!>";
                sysDebug.write(text);
                sysDebug.write(Integer.toString(result));
                // Thrown before the file logs are created, so this failure appears only in
                // sysDebug output.
                throw new CreateException(text + " " + result);
            }
            text =  "[Start] Config is OK! ";
            sysDebug.write(text);
            // Directory arguments are assembled as home + separator + subdirectory + separator, so
            // each ends with a separator. The server and error logs go under DIR_OF_LOG, while the
            // debug log goes under DIR_OF_DATA.
            fileServer.create("Server",vmsConfig.SERVER,vmsConfig.DIR_OF_HOME+vmsConfig.SEPARATOR_DIRECTORY+vmsConfig.DIR_OF_LOG+vmsConfig.SEPARATOR_DIRECTORY,vmsConfig.SERVER_FILE,vmsConfig.SERVER_PERIOD_FORMAT);
            fileDebug.create("Debug", vmsConfig.DEBUG ,vmsConfig.DIR_OF_HOME+vmsConfig.SEPARATOR_DIRECTORY+vmsConfig.DIR_OF_DATA+vmsConfig.SEPARATOR_DIRECTORY,vmsConfig.DEBUG_FILE, vmsConfig.DEBUG_PERIOD_FORMAT);
            fileError.create("Error" ,vmsConfig.ERROR ,vmsConfig.DIR_OF_HOME+vmsConfig.SEPARATOR_DIRECTORY+vmsConfig.DIR_OF_LOG+vmsConfig.SEPARATOR_DIRECTORY,vmsConfig.ERROR_FILE, vmsConfig.ERROR_PERIOD_FORMAT);
            fileServer.write2File("");
            fileServer.write2File(banner);
            fileServer.write2File("[Start] sWmsHandlerBean " + ejbId  + " is starting ...");
            fileServer.write2File(text);
            // Zero means the connection check passed. Either result is logged, and neither branch
            // stops start-up.
            result =   vmsUtility.checkConnection(vmsConfig);
            if(result != 0){
                text = "[Start] <ERROR=Connect to Consolidate!>";
                sysDebug.write(text);
                fileServer.write2File(text);
            }
            else {
                text = "[Start] Consolidate is ALREADY!";
                sysDebug.write(text);
                fileServer.write2File(text);
            }
            // Procs needs the config before the log setters, and setDBConnection comes last so it
            // runs with config and logs already in place.
            procs = new Procs();
            procs.create(vmsConfig);
            procs.setFileDebug(fileDebug);
            procs.setFileError(fileError);
            procs.setDBConnection();
            text = "[Start] sWmsHandlerBean " + ejbId  + " is created ...";
            sysDebug.write(text);
            fileServer.write2File(text);
            // Initial reply with result "0". Each request method replaces it before it is
            // returned.
            resp = new RespInfo();
            resp.setResult(Integer.toString(0));
        }
        catch(CreateException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Every other exception from start-up is written to the console and the server log,
            // then converted into a CreateException whose message is the same "[Start]
            // <ERROR=...>" text.
            text = "[Start] <ERROR=" + ex + ">";
            sysDebug.write(text);
            fileServer.write2File(text);
            throw new CreateException(text);
        }

    }
    /**
     * Only logs shutdown with this instance's ejbId. Procs, its connection and the file logs are
     * not closed here.
     */
    public void ejbRemove()
    {
        String text = "[Shutdown] sWmsHandlerBean " + ejbId  + " is destroyed ...";
        sysDebug.write(text);
        fileServer.write2File(text);
    }
    /**
     * Empty: nothing is restored after activation, and the fields keep whatever values they held.
     */
    public void ejbActivate()
    {

    }
    /**
     * Empty: nothing is released before passivation.
     */
    public void ejbPassivate()
    {

    }
    /**
     * @param context
     */
    public void setSessionContext(SessionContext context)
    {
       sessionContext = context;
    }
    /**
     * @param p_command
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo transaction(java.lang.String p_command)
    {

      try {
           // On success, procs' reply becomes the shared resp and is returned unchanged, including
           // whatever result marker Procs set.
           resp = procs.transaction(p_command);
      }
      catch(Exception ex){
      	  // Every exception from Procs is turned into a fresh reply with result STANDARD_FALSE and
      	  // error OPERATION_ERROR and no data rows, so callers detect failure through the result
      	  // instead of through an exception.
      	  resp     = new RespInfo();
          resp.setResult(vmsConfig.STANDARD_FALSE );
          resp.setError(VMSException.OPERATION_ERROR);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getAccountInfo(String msisdn)
    {

       AccountInfo accountInfo = new AccountInfo();
       // Builds a command of the form "<ACT_OF_DISACNT>|MSISDN=12345". A null msisdn passes param
       // and is concatenated as the text "null".
       p_Command = vmsConfig.ACT_OF_DISACNT + "|MSISDN=" + param(msisdn);
       resp = this.transaction(p_Command);
       // Rows are only remapped when the result equals STANDARD_TRUE. Any other result, including
       // the STANDARD_FALSE set by transaction on an exception, is returned as it came back.
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
        int i = 0;
          // Copies the reply's row collection so the mapped list can be built separately and then
          // swapped in at the end.
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (i=0; i< getDataResult.size(); i++)
          {
              // Each row is itself a collection of column values and is copied into a list so it
              // can be indexed and padded.
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads the row to 43 entries so every get(0..42) below exists. For example, a
              // 40-column row gets three empty strings at indexes 40, 41 and 42, and those fields
              // are set to "".
              for (j = dataResult.size(); j<=42; j++) {
              	dataResult.add("");
              }
              accountInfo = new AccountInfo();
              accountInfo.setCenCode(dataResult.get(0).toString());
              accountInfo.setMobType(dataResult.get(1).toString());
              accountInfo.setContactName(dataResult.get(2).toString());
              accountInfo.setContactTitle(dataResult.get(3).toString());
              accountInfo.setIsdn(dataResult.get(4).toString());
              accountInfo.setImsi(dataResult.get(5).toString());
              accountInfo.setFax(dataResult.get(6).toString());
              accountInfo.setData(dataResult.get(7).toString());
              accountInfo.setName(dataResult.get(8).toString());
              // Date columns go through convertString2Date with both the short and the long
              // format, letting a column be written in either form.
              accountInfo.setBirthDate(dateLib.convertString2Date(dataResult.get(9).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              accountInfo.setNationality(dataResult.get(10).toString());
              accountInfo.setSex(dataResult.get(11).toString());
              accountInfo.setVip(dataResult.get(12).toString());
              accountInfo.setIdNo(dataResult.get(13).toString());
              accountInfo.setIdIssuePlace(dataResult.get(14).toString());
              accountInfo.setIdIssueDate(dateLib.convertString2Date(dataResult.get(15).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              accountInfo.setBusPermitNo(dataResult.get(16).toString());
              accountInfo.setPopNo(dataResult.get(17).toString());
              accountInfo.setPopIssuePlace(dataResult.get(18).toString());

              accountInfo.setPopIssueDate(dateLib.convertString2Date(dataResult.get(19).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              accountInfo.setExpireDate(dateLib.convertString2Date(dataResult.get(20).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              accountInfo.setTelFax(dataResult.get(21).toString());
              accountInfo.setEmail(dataResult.get(22).toString());
              accountInfo.setStaDatetime(dateLib.convertString2Date(dataResult.get(23).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              accountInfo.setPayMethod(dataResult.get(24).toString());
              accountInfo.setEndDatetime(dateLib.convertString2Date(dataResult.get(25).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              accountInfo.setContractNo(dataResult.get(26).toString());
              accountInfo.setContractType(dataResult.get(27).toString());
              accountInfo.setContractDate(dateLib.convertString2Date(dataResult.get(28).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              accountInfo.setTin(dataResult.get(29).toString());
              accountInfo.setDeposit(dataResult.get(30).toString());
              accountInfo.setPromProgramCode(dataResult.get(31).toString());
              accountInfo.setStatus(dataResult.get(32).toString());
              accountInfo.setActStatus(dataResult.get(33).toString());
              accountInfo.setPassword(dataResult.get(34).toString());
              accountInfo.setLastBareDate(dateLib.convertString2Date(dataResult.get(35).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              accountInfo.setConStatus(dataResult.get(36).toString());
              accountInfo.setDisDtlStatus(dataResult.get(37).toString());
              accountInfo.setLoyalStatus(dataResult.get(38).toString());
              accountInfo.setPin1(dataResult.get(39).toString());
              accountInfo.setPin2(dataResult.get(40).toString());
              accountInfo.setPuk1(dataResult.get(41).toString());
              accountInfo.setPuk2(dataResult.get(42).toString());
              // One AccountInfo per reply row, kept in reply order.
              putDataResult.add(accountInfo);
          }
          // The raw row lists are replaced by the typed objects, so callers of this method see
          // AccountInfo entries in getDataResult().
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getAccountPermit(String msisdn)
    {

       AccountInfo accountInfo = new AccountInfo();
       p_Command = vmsConfig.ACT_OF_CHKSMS + "|MSISDN=" + param(msisdn);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads each row to two entries, though only index 0 is read.
              for (j = dataResult.size(); j<=1; j++) dataResult.add("");
              accountInfo = new AccountInfo();
              accountInfo.setIsdn(msisdn);
              accountInfo.setStatus(dataResult.get(0).toString());
              putDataResult.add(accountInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param billCycle
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getBillCycleInfo(String msisdn, java.util.Date billCycle)
    {

       BilCycInfo billCycleInfo = new BilCycInfo();
       // Example command shape: "<ACT_OF_DISCR>|MSISDN=12345|BILL_CYCLE=<billCycle in
       // JAVA_DATE_FORMAT_SHORT>".
       p_Command = vmsConfig.ACT_OF_DISCR + "|MSISDN=" + param(msisdn)+ "|BILL_CYCLE="+dateLib.convertDate2String(billCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to 16 entries, and columns 0 to 14 are read. In this layout the address comes
              // last (column 14), unlike the layout used by getBillCycleInfo1.
              for (j = dataResult.size(); j<=15; j++) dataResult.add("");
              billCycleInfo = new BilCycInfo();
              billCycleInfo.setIsdn(msisdn);
              billCycleInfo.setBillCycle(billCycle);
              billCycleInfo.setCustName(dataResult.get(0).toString());
              billCycleInfo.setMonFee(dataResult.get(1).toString());
              billCycleInfo.setDomCharge1(dataResult.get(2).toString());
              billCycleInfo.setDomCharge2(dataResult.get(3).toString());
              billCycleInfo.setDomCharge3(dataResult.get(4).toString());
              billCycleInfo.setInitCharge(dataResult.get(5).toString());
              billCycleInfo.setRoaVcharge(dataResult.get(6).toString());
              billCycleInfo.setRoaHcharge(dataResult.get(7).toString());
              billCycleInfo.setRoaService(dataResult.get(8).toString());
              billCycleInfo.setSsCharge(dataResult.get(9).toString());
              billCycleInfo.setPromAmount(dataResult.get(10).toString());
              billCycleInfo.setPriorDebit(dataResult.get(11).toString());
              billCycleInfo.setTax(dataResult.get(12).toString());
              billCycleInfo.setTotCharge(dataResult.get(13).toString());
              billCycleInfo.setAddress(dataResult.get(14).toString());
              putDataResult.add(billCycleInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param billCycle
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getBillCycleInfo1(String msisdn, java.util.Date billCycle)
    {

       BilCycInfo billCycleInfo = new BilCycInfo();
       p_Command = vmsConfig.ACT_OF_DISCR1 + "|MSISDN=" + param(msisdn)+ "|BILL_CYCLE="+dateLib.convertDate2String(billCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();

/*
    CUSTOMER, ADDRESS, STARTDATE, ENDDATE, PACKAGE,
<1>
    MONTHLY_FEE, DOMESTIC_CHARGE1, DOMESTIC_CHARGE2,
<2>
    INITIAL_CHARGE, ROAMING_VOICE_CHARGE, ROAMING_H
<3>
    OAMING_CHARGE, ROAMING_SERVICE_CHARGE,
<4>
    SUPPLEMENTARY_CHARGE, PROMOTION_AMOUNT, PREVI
<5>
    OUS_DEBIT, TAX_AMOUNT, TOTAL_CHARGE
*/
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to 17 entries so columns 0 to 16 from the layout above can all be read. A
              // short row leaves the trailing charges as "".
              for (j = dataResult.size(); j<=16; j++) dataResult.add("");
              billCycleInfo = new BilCycInfo();
              billCycleInfo.setIsdn(msisdn);
              billCycleInfo.setBillCycle(billCycle);
              billCycleInfo.setCustName(dataResult.get(0).toString());
              billCycleInfo.setAddress(dataResult.get(1).toString());
              // Columns 2 and 3 are the period start and end and are parsed as dates. The other
              // columns stay strings.
              billCycleInfo.setStaDate(dateLib.convertString2Date(dataResult.get(2).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              billCycleInfo.setEndDate(dateLib.convertString2Date(dataResult.get(3).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              billCycleInfo.setPackageValue(dataResult.get(4).toString());
              billCycleInfo.setMonFee(dataResult.get(5).toString());
              billCycleInfo.setDomCharge1(dataResult.get(6).toString());
              billCycleInfo.setDomCharge2(dataResult.get(7).toString());
              billCycleInfo.setInitCharge(dataResult.get(8).toString());
              billCycleInfo.setRoaVcharge(dataResult.get(9).toString());
              billCycleInfo.setRoaHcharge(dataResult.get(10).toString());
              billCycleInfo.setRoaService(dataResult.get(11).toString());
              billCycleInfo.setSsCharge(dataResult.get(12).toString());
              billCycleInfo.setPromAmount(dataResult.get(13).toString());
              billCycleInfo.setPriorDebit(dataResult.get(14).toString());
              billCycleInfo.setTax(dataResult.get(15).toString());
              billCycleInfo.setTotCharge(dataResult.get(16).toString());
              putDataResult.add(billCycleInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param billCycle
     * @param callType
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getBillDetailInfo(String msisdn, java.util.Date billCycle, String callType)
    {

       BilDetInfo billDetailInfo = new BilDetInfo();
       p_Command = vmsConfig.ACT_OF_DISDETAIL + "|MSISDN=" + param(msisdn)+ "|BILL_CYCLE="+dateLib.convertDate2String(billCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT)+ "|CALL_TYPE="+param(callType);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to 12 entries, and columns 0 to 10 are read, with the call start time at
              // column 1 parsed as a date.
              for (j = dataResult.size(); j<=11; j++) dataResult.add("");
              billDetailInfo = new BilDetInfo();
              billDetailInfo.setIsdn(msisdn);
              billDetailInfo.setBillCycle(billCycle);
              billDetailInfo.setType(dataResult.get(0).toString());
              billDetailInfo.setStaDatetime(dateLib.convertString2Date(dataResult.get(1).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              billDetailInfo.setPoName(dataResult.get(2).toString());
              billDetailInfo.setCalledNumber(dataResult.get(3).toString());
              billDetailInfo.setDuration(dataResult.get(4).toString());
              billDetailInfo.setDomCharge(dataResult.get(5).toString());
              billDetailInfo.setIntCharge(dataResult.get(6).toString());
              billDetailInfo.setRoaVcharge(dataResult.get(7).toString());
              billDetailInfo.setReroutAir(dataResult.get(8).toString());
              billDetailInfo.setReroutIdd(dataResult.get(9).toString());
              billDetailInfo.setAreaCode(dataResult.get(10).toString());
              putDataResult.add(billDetailInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param fromDate
     * @param toDate
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getSubscriberHistoryInfo(String msisdn, java.util.Date fromDate, java.util.Date toDate)
    {

       SubHisInfo   subscriberhistoryinfo = new SubHisInfo();
       p_Command = vmsConfig.ACT_OF_DISHIS + "|MSISDN=" + param(msisdn) + "|FROM_DATE="+dateLib.convertDate2String(fromDate,vmsConfig.JAVA_DATE_FORMAT_SHORT)+ "|TO_DATE="+dateLib.convertDate2String(toDate,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to 15 entries although only columns 0 to 3 are read, column 2 being the issue
              // time parsed as a date.
              for (j = dataResult.size(); j<=14; j++) dataResult.add("");
              subscriberhistoryinfo = new SubHisInfo();
              subscriberhistoryinfo.setIsdn(msisdn);
              subscriberhistoryinfo.setFromDate(fromDate);
              subscriberhistoryinfo.setToDate(toDate);
              subscriberhistoryinfo.setAction(dataResult.get(0).toString());
              subscriberhistoryinfo.setReason(dataResult.get(1).toString());
              subscriberhistoryinfo.setIssueDatetime(dateLib.convertString2Date(dataResult.get(2).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              subscriberhistoryinfo.setDescription(dataResult.get(3).toString());
              putDataResult.add(subscriberhistoryinfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo createAccount(java.lang.String msisdn)
    {
        p_Command = vmsConfig.ACT_OF_CREACNT + "|MSISDN=" + param(msisdn) ;
        resp = this.transaction(p_Command);
        return resp;
    }

    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
    */
     public RespInfo removeAccount(java.lang.String msisdn)
    {
        p_Command = vmsConfig.ACT_OF_REMACNT + "|MSISDN=" + param(msisdn) ;
        resp = this.transaction(p_Command);
        return resp;
    }
    /**
     * @param msisdn
     * @param name
     * @param address
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo changePayAddress(String msisdn, String name, String address)
    {

        p_Command = vmsConfig.ACT_OF_MODACNT + "|MSISDN=" + param(msisdn) + "|NAME=" + param(new FontLib().UtoD(name)) + "|ADDRESS="+param(address);
        resp = this.transaction(p_Command);
        return resp;
    }
    /**
     * @param province
     * @param district
     * @param cenCode
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getPayAreaInfo(String province, String district, String cenCode)
    {
       PayAreInfo payAreaInfo = new PayAreInfo();
       p_Command = vmsConfig.ACT_OF_DISPAREA + "|PROVINCE=" + param(province) + "|DISTRICT=" + param(district) + "|CEN_CODE="+param(cenCode);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to three entries, and columns 0 and 1 are read.
              for (j = dataResult.size(); j<=2; j++) {
              dataResult.add("");
              }
              payAreaInfo = new PayAreInfo();
              payAreaInfo.setCode(dataResult.get(0).toString());
              payAreaInfo.setName(dataResult.get(1).toString());
              putDataResult.add(payAreaInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param info
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo updateMobilePortalInfo(MobPorInfo info)
    {
        p_Command = vmsConfig.ACT_OF_MODPORTALINFO + "|MSISDN=" + param(info.getIsdn()) + "|EMAIL=" + param(info.getEmail()) + "|ADDRESS="+param(info.getAddress())+ "|HANDSET="+param(info.getHandset())+ "|DIS_DTL_STATUS="+param(info.getDisDtlStatus());
        resp = this.transaction(p_Command);
        return resp;
    }
    /**
     * @param msisdn
     * @param billCycle
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getDebitInfo(String msisdn, java.util.Date billCycle)
    {

       DebInfo debitInfo = new DebInfo();
       p_Command = vmsConfig.ACT_OF_DISDEBIT + "|MSISDN=" + param(msisdn)+ "|BILL_CYCLE="+dateLib.convertDate2String(billCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to eight entries, and columns 0 to 6 are read.
              for (j = dataResult.size(); j<=7; j++) dataResult.add("");
              debitInfo = new DebInfo();
              debitInfo.setBillCycle(dateLib.convertString2Date(dataResult.get(0).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              debitInfo.setStaOfCycle(dataResult.get(1).toString());
              debitInfo.setTotCharge(dataResult.get(2).toString());
              debitInfo.setPayment(dataResult.get(3).toString());
              debitInfo.setAdjustment(dataResult.get(4).toString());
              debitInfo.setPromAmount(dataResult.get(5).toString());
              debitInfo.setEndOfCycle(dataResult.get(6).toString());
              putDataResult.add(debitInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param billCycle
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getBillCycleArise(String msisdn, java.util.Date billCycle)
    {

       BilCycInfo billCycleInfo = new BilCycInfo();
       p_Command = vmsConfig.ACT_OF_DISSUBCH + "|MSISDN=" + param(msisdn)+ "|BILL_CYCLE="+dateLib.convertDate2String(billCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to 11 entries, and columns 0 to 9 are read.
              for (j = dataResult.size(); j<=10; j++) {
              	dataResult.add("");
              }
              billCycleInfo = new BilCycInfo();
              billCycleInfo.setIsdn(msisdn);
              billCycleInfo.setBillCycle(billCycle);
              billCycleInfo.setDomCharge1(dataResult.get(0).toString());
              billCycleInfo.setDomCharge2(dataResult.get(1).toString());
              billCycleInfo.setDomCharge3(dataResult.get(2).toString());
              billCycleInfo.setInitCharge(dataResult.get(3).toString());
              billCycleInfo.setRoaVcharge(dataResult.get(4).toString());
              billCycleInfo.setRoaHcharge(dataResult.get(5).toString());
              billCycleInfo.setRoaService(dataResult.get(6).toString());
              billCycleInfo.setSsCharge(dataResult.get(7).toString());
              billCycleInfo.setMonFee(dataResult.get(8).toString());
              billCycleInfo.setTax(dataResult.get(9).toString());

              putDataResult.add(billCycleInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param billCycle
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getPaymentHistory(String msisdn, java.util.Date billCycle)
    {

       PayHisInfo paymenthistoryinfo = new PayHisInfo();
       p_Command = vmsConfig.ACT_OF_DISPAYMENT + "|MSISDN=" + param(msisdn)+ "|BILL_CYCLE="+dateLib.convertDate2String(billCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to three entries, and columns 0 and 1 are read.
              for (j = dataResult.size(); j<=2; j++) dataResult.add("");
              paymenthistoryinfo = new PayHisInfo();
              paymenthistoryinfo.setReceiptDate(dateLib.convertString2Date(dataResult.get(0).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              paymenthistoryinfo.setPaymentAmount(dataResult.get(1).toString());
              putDataResult.add(paymenthistoryinfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param rem
     * @param reg
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo updateEmail(String msisdn, String rem, String reg)
    {

        p_Command = vmsConfig.ACT_OF_MODEMAIL + "|MSISDN=" + param(msisdn) + "|REM=" + param(rem) + "|REG="+param(reg);
        resp = this.transaction(p_Command);
        return resp;
    }
    /**
     * @param msisdn
     * @param rem
     * @param reg
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo updateRelative(String msisdn, String rem, String reg)
    {

        p_Command = vmsConfig.ACT_OF_MODREL + "|MSISDN=" + param(msisdn) + "|REM=" + param(rem) + "|REG="+param(reg);
        resp = this.transaction(p_Command);
        return resp;
    }
    /**
     * @param msisdn
     * @param rem
     * @param reg
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo changeService(String msisdn, String rem, String reg)
    {

        p_Command = vmsConfig.ACT_OF_CHNSERVICE + "|MSISDN=" + param(msisdn) + "|REM=" + param(rem) + "|REG="+param(reg);
        resp = this.transaction(p_Command);
        return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo registerLoyalty(String msisdn)
    {

        p_Command = vmsConfig.ACT_OF_REGLOYALTY +  "|MSISDN=" + param(msisdn) ;
        resp = this.transaction(p_Command);
        return resp;
    }
    /**
     * @param msisdn
     * @param fromBillCycle
     * @param toBillCycle
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getLoyaltyInfo(String msisdn, java.util.Date fromBillCycle, java.util.Date toBillCycle)
    {
       LoyaltyInfo loyaltyInfo = new LoyaltyInfo();
       p_Command = vmsConfig.ACT_OF_DISLOYMRK + "|MSISDN=" + param(msisdn)+ "|FROM_BILL_CYCLE="+dateLib.convertDate2String(fromBillCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT)+ "|TO_BILL_CYCLE="+dateLib.convertDate2String(toBillCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);

       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to seven entries, and columns 0 to 5 are read.
              for (j = dataResult.size(); j<=6; j++) dataResult.add("");
              loyaltyInfo = new LoyaltyInfo();
              loyaltyInfo.setIsdn(msisdn);
              loyaltyInfo.setFromBillCycle(fromBillCycle);
              loyaltyInfo.setToBillCycle(toBillCycle);
              loyaltyInfo.setBillCycle(dateLib.convertString2Date(dataResult.get(0).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              loyaltyInfo.setStaOfCycle(dataResult.get(1).toString());
              loyaltyInfo.setBonusMark(dataResult.get(2).toString());
              loyaltyInfo.setMinusMark(dataResult.get(3).toString());
              loyaltyInfo.setUsageMark(dataResult.get(4).toString());
              loyaltyInfo.setEndOfCycle(dataResult.get(5).toString());
              putDataResult.add(loyaltyInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param imsi
     * @param mobType
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo createAccountMCA(String msisdn, String imsi, String mobType)
    {

       p_Command = vmsConfig.ACT_OF_MCACREACNT + "|MSISDN=" + param(msisdn)+ "|IMSI="+param(imsi)+ "|MOB_TYPE="+param(mobType);
       resp = this.transaction(p_Command);
       return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo deleteAccountMCA(String msisdn)
    {

       p_Command = vmsConfig.ACT_OF_MCADELACNT + "|MSISDN=" + param(msisdn);
       resp = this.transaction(p_Command);
       return resp ;
    }
    /**
     * @param msisdn
     * @param blNum
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo createBlackListMCA(String msisdn, String blNum)
    {

       p_Command = vmsConfig.ACT_OF_MCACREBL + "|MSISDN=" + param(msisdn)+ "|BLNUM=" + param(blNum);
       resp = this.transaction(p_Command);
       return resp;
    }
    /**
     * @param blId
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo deleteBlackListMCA(String blId)
    {

       p_Command = vmsConfig.ACT_OF_MCADELBL + "|BL_ID=" + param(blId);
       resp = this.transaction(p_Command);
       return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getBlackListMCA(String msisdn)
    {

       McaBlaLstInfo mcaBlackLstInfo = new McaBlaLstInfo();
       p_Command = vmsConfig.ACT_OF_MCADISBL + "|MSISDN=" + param(msisdn);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              for (j = dataResult.size(); j<=2; j++) dataResult.add("");
              mcaBlackLstInfo = new McaBlaLstInfo();
              mcaBlackLstInfo.setIsdn(msisdn);
              mcaBlackLstInfo.setBlackListId(dataResult.get(0).toString());
              mcaBlackLstInfo.setBlackListNumber(dataResult.get(1).toString());
              putDataResult.add(mcaBlackLstInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param staDate
     * @param endDate
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getHistoryMCA(String msisdn, java.util.Date staDate, java.util.Date endDate)
    {

       McaMisCalInfo mcaMisCalInfo = new McaMisCalInfo();
       p_Command = vmsConfig.ACT_OF_MCADISMCHIS + "|MSISDN=" + param(msisdn)+ "|STA_DATE="+dateLib.convertDate2String(staDate,vmsConfig.JAVA_DATE_FORMAT_SHORT)+ "|END_DATE="+dateLib.convertDate2String(endDate,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              for (j = dataResult.size(); j<=2; j++) dataResult.add("");
              mcaMisCalInfo = new McaMisCalInfo();
              mcaMisCalInfo.setIsdn(msisdn);
              mcaMisCalInfo.setStartDate(staDate);
              mcaMisCalInfo.setEndDate(endDate);
              mcaMisCalInfo.setCalling(dataResult.get(0).toString());
              mcaMisCalInfo.setCallTime(dateLib.convertString2Date(dataResult.get(1).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              putDataResult.add(mcaMisCalInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getAccountMCA(String msisdn)
    {
	    p_Command = vmsConfig.ACT_OF_MCADISACNT + "|MSISDN=" + param(msisdn);
       resp = this.transaction(p_Command);

       return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getServiceInfo(String msisdn)
    {

       MobSerInfo mobileServiceInfo = new MobSerInfo();
       p_Command = vmsConfig.ACT_OF_DISSERVICE + "|MSISDN=" + param(msisdn);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to four entries, and columns 0 to 2 are read.
              for (j = dataResult.size(); j<=3; j++) dataResult.add("");
              mobileServiceInfo = new MobSerInfo();
              mobileServiceInfo.setIsdn(msisdn);
              mobileServiceInfo.setServiceCode(dataResult.get(0).toString());
              mobileServiceInfo.setName(dataResult.get(1).toString());
              mobileServiceInfo.setStatus(dataResult.get(2).toString());
              putDataResult.add(mobileServiceInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param fromBillCycle
     * @param toBillCycle
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getLoyaltyDetail(String msisdn, java.util.Date fromBillCycle, java.util.Date toBillCycle)
    {

       LoyaltyMarkInfo loyaltyMarkInfo = new LoyaltyMarkInfo();
       p_Command = vmsConfig.ACT_OF_DISLOYDTL + "|MSISDN=" + param(msisdn)+ "|FROM_BILL_CYCLE="+dateLib.convertDate2String(fromBillCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT)+ "|TO_BILL_CYCLE="+dateLib.convertDate2String(toBillCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              for (j = dataResult.size(); j<=4; j++) dataResult.add("");
              loyaltyMarkInfo = new LoyaltyMarkInfo();
              loyaltyMarkInfo.setIsdn(msisdn);
              loyaltyMarkInfo.setFromBillCycle(fromBillCycle);
              loyaltyMarkInfo.setToBillCycle(toBillCycle);
              loyaltyMarkInfo.setBillCycle(dateLib.convertString2Date(dataResult.get(0).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              loyaltyMarkInfo.setSumDate(dateLib.convertString2Date(dataResult.get(1).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              loyaltyMarkInfo.setMark(dataResult.get(2).toString());
              loyaltyMarkInfo.setName(dataResult.get(3).toString());
              putDataResult.add(loyaltyMarkInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getLoyaltyMemInfo(String msisdn)
    {

       LoyaltyMemInfo loyaltyMemInfo = new LoyaltyMemInfo();
       p_Command = vmsConfig.ACT_OF_DISLOYACNT + "|MSISDN=" + param(msisdn);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              for (j = dataResult.size(); j<=3; j++) dataResult.add("");
              loyaltyMemInfo = new LoyaltyMemInfo();
              loyaltyMemInfo.setIsdn(msisdn);
              loyaltyMemInfo.setName(dataResult.get(0).toString());
              loyaltyMemInfo.setLoyaltyRegDate(dateLib.convertString2Date(dataResult.get(1).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              loyaltyMemInfo.setRankName(dataResult.get(2).toString());
              putDataResult.add(loyaltyMemInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param fromDate
     * @param toDate
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getLoyaltyRankHisInfo(String msisdn, java.util.Date fromDate, java.util.Date toDate)
    {

       LoyaltyRankHisInfo loyaltyRankHisInfo = new LoyaltyRankHisInfo();
       p_Command = vmsConfig.ACT_OF_DISLOYRANK + "|MSISDN=" + param(msisdn)+ "|FROM_DATE="+dateLib.convertDate2String(fromDate,vmsConfig.JAVA_DATE_FORMAT_SHORT)+ "|TO_DATE="+dateLib.convertDate2String(toDate,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              for (j = dataResult.size(); j<=3; j++) dataResult.add("");
              loyaltyRankHisInfo = new LoyaltyRankHisInfo();
              loyaltyRankHisInfo.setIsdn(msisdn);
              loyaltyRankHisInfo.setFromDate(fromDate);
              loyaltyRankHisInfo.setToDate(toDate);
              loyaltyRankHisInfo.setRankName(dataResult.get(0).toString());
              loyaltyRankHisInfo.setStaDate(dateLib.convertString2Date(dataResult.get(1).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              loyaltyRankHisInfo.setEndDate(dateLib.convertString2Date(dataResult.get(2).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              putDataResult.add(loyaltyRankHisInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }
    /**
     * @param msisdn
     * @param fromBillCycle
     * @param toBillCycle
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     */
    public RespInfo getLoyaltyRwdHisInfo(String msisdn, java.util.Date fromBillCycle, java.util.Date toBillCycle)
    {

       LoyaltyRwdHisInfo loyaltyRwdHisInfo = new LoyaltyRwdHisInfo();
       p_Command = vmsConfig.ACT_OF_DISLOYRWD + "|MSISDN=" + param(msisdn)+ "|FROM_BILL_CYCLE="+dateLib.convertDate2String(fromBillCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT)+ "|TO_BILL_CYCLE="+dateLib.convertDate2String(toBillCycle,vmsConfig.JAVA_DATE_FORMAT_SHORT);
       resp = this.transaction(p_Command);
       if ((resp.getResult()).equals(vmsConfig.STANDARD_TRUE))
       {
          getDataResult = new ArrayList(resp.getDataResult());
          putDataResult = new ArrayList();
          for (int i=0; i< getDataResult.size(); i++)
          {
              dataResult = new ArrayList((Collection)getDataResult.get(i));
              int j;
              // Pads to six entries, and columns 0 to 4 are read.
              for (j = dataResult.size(); j<=5; j++) dataResult.add("");
              loyaltyRwdHisInfo = new LoyaltyRwdHisInfo();
              loyaltyRwdHisInfo.setIsdn(msisdn);
              loyaltyRwdHisInfo.setFromBillCycle(fromBillCycle);
              loyaltyRwdHisInfo.setToBillCycle(toBillCycle);
              loyaltyRwdHisInfo.setBillCycle(dateLib.convertString2Date(dataResult.get(0).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              loyaltyRwdHisInfo.setReceiveDate(dateLib.convertString2Date(dataResult.get(1).toString(),vmsConfig.JAVA_DATE_FORMAT_SHORT,vmsConfig.JAVA_DATE_FORMAT_LONG));
              loyaltyRwdHisInfo.setUsageMark(dataResult.get(2).toString());
              loyaltyRwdHisInfo.setRewardAmount(dataResult.get(3).toString());
              loyaltyRwdHisInfo.setRewardDuration(dataResult.get(4).toString());
              putDataResult.add(loyaltyRwdHisInfo);
          }
          resp.setDataResult(putDataResult);
      }
      return resp;
    }

    /**
     * @param msisdn
     * @param name
     * @param birthDate
     * @param sex
     * @param address
     * @param idNo
     * @param idDate
     * @param idPlace
     * @param nationality
     * @param email
     * @param tel
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     * @throws java.rmi.RemoteException
     */
    public RespInfo registerLoyalty(java.lang.String msisdn, java.lang.String name, java.util.Date birthDate, java.lang.String sex, java.lang.String address, java.lang.String idNo, java.util.Date idDate, java.lang.String idPlace, java.lang.String nationality, java.lang.String email, java.lang.String tel) throws java.rmi.RemoteException
    {

       p_Command = vmsConfig.REGMCLOYALTY +  "|MSISDN=" + param(msisdn) +  "|NAME=" + param(name) +  "|BIRTH_DATE=" + dateLib.convertDate2String(birthDate,vmsConfig.JAVA_DATE_FORMAT_SHORT) +  "|SEX=" + param(sex)
           +  "|ADDRESS=" + param(address) +  "|ID_NO=" + param(idNo) +  "|ID_DATE=" + dateLib.convertDate2String(idDate,vmsConfig.JAVA_DATE_FORMAT_SHORT) +  "|ID_PLACE=" +  param(idPlace) +  "|NATIONALITY=" + param(nationality) +  "|EMAIL=" + param(email) +  "|TEL=" + param(tel);
        resp = this.transaction(p_Command);
        return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     * @throws java.rmi.RemoteException
     */
    public RespInfo getSubIsdn(java.lang.String msisdn) throws java.rmi.RemoteException
    {

       p_Command = vmsConfig.DISSUBISDN +  "|MSISDN=" + param(msisdn);
       resp = this.transaction(p_Command);
       return resp;
    }
    /**
     * @param msisdn
     * @return com.garbevik.portal.vmsgate.object.RespInfo
     * @throws java.rmi.RemoteException
     */
    public RespInfo getGprsStatus(java.lang.String msisdn) throws java.rmi.RemoteException
    {

        p_Command = vmsConfig.GPRSSUBSTATUS +  "|MSISDN=" + param(msisdn);
        resp = this.transaction(p_Command);
        return resp;
    }
    /**
     * Guards the command format: because fields are separated by '|', a value containing '|' would
     * add or split a field. Such a value is rejected with IllegalArgumentException, which is
     * thrown before transaction runs and so is not turned into a STANDARD_FALSE reply. null passes
     * through unchanged.
     */
    private String param(String value)
    {
        if (value != null && value.indexOf('|') >= 0) {
            throw new IllegalArgumentException("Parameter value must not contain '|'");
        }
        return value;
    }
    /**
     * Scratch lists shared by every query method: the copied reply rows, the typed output list,
     * and the current padded row. Each query method reassigns them, so they hold no meaning
     * between calls.
     */
    ArrayList getDataResult = null;
    ArrayList putDataResult = null;
    ArrayList dataResult    = null;

}
