package com.garbevik.portal.users;

import com.garbevik.portal.DBConnection;
import com.garbevik.portal.VMSConfig;
import com.garbevik.portal.messageService;
import com.garbevik.portal.security.SHA;
import com.garbevik.portal.util.File.WriteFile;
import com.garbevik.portal.util.Listener;
import com.garbevik.portal.vmsgate.client.cVmsHandler;
import com.garbevik.portal.vmsgate.object.AccountInfo;
import com.garbevik.portal.vmsgate.object.LoyaltyInfo;
import com.garbevik.portal.vmsgate.object.MobPorInfo;
import com.garbevik.portal.vmsgate.object.RespInfo;

import java.security.SecureRandom;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Subscriber operations over the VMS.MB_USERS and MB_USERS_REG tables, the directory and the VMS
 * gateway. One object holds one DBConnection and keeps lookup results in its public fields
 * (username, mobile, email and so on), which each lookup overwrites, so an instance serves one
 * caller at a time. Mobile numbers are taken with a two-character prefix and the isdn is the rest:
 * "84900000001" gives "900000001".
 */
public class VMSuser {   
  public String error ="" ;  
  public DBConnection db = null ;
  public messageService SMS = null ;
  public String username = null;
  public String fullname = null ;
  public String mobile = null;
  public String classId = null;
  public String email= null;
  public String question = null;
  public String pin = null;
  public String password = null;
  public String webSetting = null;
  public String address = null;
  /**
   * Picks the SMS wording: "EN" gives English, any other value Vietnamese.
   */
  public String language = "VN";
  /**
   * Set by getUserInfo from PREF_LANG, or "VN" when that is null or empty.
   */
  public String prefLang = "VN";
  public String handset = null;
  /**
   * Set only by updateAccountToCons and never cleared, so from then on every getUserInfo on this
   * object also loads handset.
   */
  private boolean getFullInfo = false;
  private WriteFile wf = new WriteFile();
  /**
   * Written to MB_USERS.ACTIVE_TYPE by copyToTableUsers; 1 unless given to the second constructor.
   */
  private int active_type = 1;
  VMSConfig cfg = new VMSConfig();
  
  /**
   * With VMSConfig defaults this is "/var/www/html/datas/active/".
   */
  public String logfile = cfg.DIR_OF_DATA + "/active/";
  
  /**
   * constructor, creates the SMS service and the database connection object
   */
  public VMSuser() {
	  SMS = new messageService() ;
	  db = new DBConnection();
  }
  
  public VMSuser(int active_type){
	  SMS = new messageService() ;
	  db = new DBConnection();
	  this.active_type = active_type;
  }
  /**
	   * set SpeicalCode for mobile_number = mobileNumber in table VMS.MB_USERS
	   * @param mobileNumber
	   * @param specialCode
	   * @return true if update success else return false
	   */
	  public boolean setSpecialCode(String mobileNumber,String specialCode){
		  // Returns true once the update has run, even when no row has that mobile number; the
		  // code is stored as given.
		  boolean result = false;
		  boolean con = false;
		  try{
			  db.setConnection();
			  con=true;
			  String sql="update VMS.MB_USERS set special_code=?";
			  sql+=" where mobile_number=?";
			  db.setPrepareStatement(sql);
			  db.pstmt.setString(1, specialCode);
			  db.pstmt.setString(2, mobileNumber);
			  db.pstmt.executeUpdate();
			  result = true;
		  }
		  catch(Exception e){
			 System.out.println("Error:[com.garbevik.portal.users][setSpecialCode]: "+ e.getMessage());
		  }
		  try{ 
		    	if(con){
		    	db.pstmt.close();
		    	db.removeConnection()  ;		    	
		    	}
		   }
		    catch(Exception e){
		    	result = false ;
		    	System.out.println( "Error:[com.garbevik.portal.users][setpassword] - removeConnection: "+ e.getMessage() ) ;
		    }
		  return result;
	  }	  
	  
	  /**
	   * creates and sends a SMS which contains a special code to convert a particular subcriber 
	   * @param mobileNumber
	   * @return true if sends a SMS successfully else return false 
	   */
	  public boolean createAndSendSpecialCode(String mobileNumber){
		  boolean result = false;
		  // Only numbers that isChangeAccountType accepts get a code.
		  if(isChangeAccountType(mobileNumber)){
		      try{
		    	VMSConfig cfg = new VMSConfig();
		    	String mess = "";
		    	if ( language.equals("EN")) {
		    	  mess     = "From Sampletel: The special code to activate your account again is: ";
		    	}
			    else {
				  mess     = "Thong bao tu Sampletel: Ma so de khoi phuc tai khoan cua quy khach la: ";
			    }			    
			    // Stored plain, not hashed, because checkAndUpdateAccount compares it with equals.
			    String  code = randomPin();
			    // The code is saved before the SMS goes out, so a message is sent only for a code
			    // that checkAndUpdateAccount can match.
			    if(setSpecialCode(mobileNumber,code)){
			    	 if(SMS.sendSms(
			    			 cfg.SMS_SERVICE_NUMBER,
			    			 mobileNumber,
			    			 mess + code,
			    			 -1, 
			    			 cfg.SMS_SERVICE_NUMBER)) {
			    		    wf.writeToLog(	"Ma so kich hoat tai khoan" 
												+ " duoc gui toi so may "
												+ mobileNumber
												+ "\r\n",
												logfile);
			    			result =true;
	    					} else 
	    					{wf.writeToLog(	"Error: [com.garbevik.portal.users.User]"
											+ "[createAndSendSpecialCode]:" 
											+ "Tin nhan khong gui duoc toi so may " 
											+ mobileNumber+"\r\n",
											logfile);
	    				}
			    }
			    else {
			    	wf.writeToLog(	"Error: [com.garbevik.portal.users.User]"
										+ "[createAndSendSpecialCode]:" 
										+ "Update password in table mb_users for user " 
										+ mobileNumber + " error" + "\r\n",
										logfile);			    	
			    }
		        } catch (Exception e) {
		    	   System.out.println(e);
		        }
		  }else{
			  System.out.println("createAndSendSpecialCode cho so may "+ mobileNumber+ " nhung so may nay khong thuoc " +
	                  "dang chuyen doi loai hinh thue bao!" );
		  }
		  return result;
	  }
		
	  /**
	   * checks the special code match with the stored code or not , besides this function also
	   * inserts the user into VMS if the user does meet the condition.
	   * @param mobileNumber
	   * @param specialCode
	   * @return true if specialCode does match with mobileNumber stored on table VMS.mb_users
	   * and the user could be inserted into VMS, else return false.
	   */
	  public boolean checkAndUpdateAccount(String mobileNumber,String specialCode){
		  // True only when the stored code equals the given one and insertUserIntoVms then returns
		  // 0.
		  boolean result = false;
		  boolean match = false;
		  boolean con = false;
		  // killSqlcmd strips spaces and '(' before the lookup, so "8490 0000001" is looked up as
		  // "84900000001"; null becomes "".
		  mobileNumber = killSqlcmd(mobileNumber);
		  specialCode = killSqlcmd(specialCode);		
		  if(isChangeAccountType(mobileNumber)){
		        try{
				  db.setConnection();
				  con=true;
				  String sql="select special_code from mb_users where mobile_number=?";
				  db.setPrepareStatement(sql);
				  db.pstmt.setString(1, mobileNumber);
				  ResultSet rs = db.pstmt.executeQuery();
				  if(rs.next()){
					 String tmp = rs.getString(1);
					 // A null stored code never matches, not even an empty input.
					 if(tmp!=null){
						 if(tmp.equals(specialCode))match=true;
					 }
				  }		  
				  rs.close();
				}
				catch(Exception e){
				   System.out.println("Error:[com.garbevik.portal.users][checkAndUpdateAccount]: "+ e.getMessage());
				}
				try{ 
			    	if(con){
			    	db.pstmt.close();
			    	db.removeConnection()  ;		    	
			    	}
			   }
			    catch(Exception e){
			    	result = false ;
			    	System.out.println( "Error:[com.garbevik.portal.users][checkAndUpdateAccount] - removeConnection: "+ e.getMessage() ) ;
			    }
			    // Runs after the connection is closed; insertUserIntoVms talks only to the
			    // gateway.
			    if((match)&&(insertUserIntoVms(mobileNumber)==0))result=true;
		        
		  }else{
			  System.out.println("checkAndUpdateAccount cho so may "+ mobileNumber+ " nhung so may nay khong thuoc " +
	                  "dang chuyen doi loai hinh thue bao!" );
		  }
		    return result ;
	  }
	  
	  /**
	   * checks whether the account type of a subcriber can be changed.
	   * @param mobileNumber
	   * @return true if the user is in MB_USERS and its VMS status is between 10 and 12.
	   */
	  public boolean isChangeAccountType(String mobileNumber){
		  	// Rejects only getUserInfo's 4 (not found); the accepted range 10 to 12 is the special
		  	// and two-side-lock statuses of getAccountInfoFromCons. getUserInfo also refills this
		  	// object's fields.
		  	int usersStatus = getUserInfo(mobileNumber);
			int consStatus = getAccountInfoFromCons(mobileNumber);		
			if((usersStatus!=4) && (consStatus>=10) && (consStatus<=12)) return true;
			return false;
	  }
		 	  
	 
	 /**
	  * copies user's info from table vms.MB_USERS_REG to table vms.MB_USERS
	  * @param mobileNumber
	  * @return if the copy successes return true else, false
	  */
	public boolean copyToTableUsers(String mobileNumber) {
			// Replaces the MB_USERS row with a copy of the MB_USERS_REG row in one transaction:
			// the delete is committed only together with an insert that copied at least one row.
			boolean result = false ;
			boolean con = false;
				try {				
					    db.setConnection() ; con = true ;					
					    // stmt and pstmt come from the same Connection in DBConnection, so this
					    // puts both statements below in one transaction.
					    db.stmt.getConnection().setAutoCommit(false);
				        String sql = "";				        
						sql = "Delete from VMS.MB_USERS where mobile_number=?";
						db.setPrepareStatement(sql);
						db.pstmt.setString(1, mobileNumber);
						db.pstmt.executeUpdate();
						db.pstmt.close();
						// ACTIVE_DATE becomes the copy time, ISGET_FREE_AD 'T', and ACTIVE_TYPE
						// this object's active_type, written into the text as an int.
						sql = ""
							+" INSERT INTO VMS.MB_USERS(\n"
							+"		FIRST_NAME,LAST_NAME,GENDER,ADDRESS1,CITY,COUNTRY,ZIPCODE,JOB,COMPANY,MOBILE_NUMBER,\n"
							+"		MOBILE_PRODUCER_ID,MOBILE_PRODUCT_VERSION,USERNAME,PASSWORD,PASSWORD_HINT,PASSWORD_QUESTION,\n"
							+"		MAIL,MOBILE_SERVICE_ID,ACTIVE_DATE,\n"
							+"		REGISTRATION_DATE,USER_CLASS_ID,TIMESET,TIMEZONE,\n"
							+"		LAST_ACCESS_DATE,ISGET_FREE_AD,\n"
							+"		NUMBER_MESSAGE_FREE,WEB_SETTING_ID,BIRTHDAY,PREF_LANG,ACTIVE_TYPE\n"
							+" ) SELECT\n"
							+"    FIRST_NAME,LAST_NAME,GENDER,ADDRESS1,CITY,COUNTRY,ZIPCODE,JOB,COMPANY,MOBILE_NUMBER,\n"
							+"		MOBILE_PRODUCER_ID,MOBILE_PRODUCT_VERSION,USERNAME,PASSWORD,PASSWORD_HINT,PASSWORD_QUESTION,\n"
							+"		MAIL,MOBILE_SERVICE_ID,SYSDATE,\n"
							+"		REGISTRATION_DATE,USER_CLASS_ID,TIMESET,TIMEZONE,\n"
							+"		LAST_ACCESS_DATE,'T',\n"
							+"		NUMBER_MESSAGE_FREE,WEB_SETTING_ID,BIRTHDAY,PREF_LANG," + active_type + "\n"
							+" FROM VMS.MB_USERS_REG\n"
							+" WHERE MOBILE_NUMBER = ?";					
						db.setPrepareStatement(sql);
						db.pstmt.setString(1, mobileNumber);
						result = db.pstmt.executeUpdate() > 0 ;
						if (result) db.stmt.getConnection().commit();
			    }
				catch(Exception e) {					
					    System.out.println("Error:[com.garbevik.portal.users][copyToTableUsers]: " + e.getMessage());
			    }
				if(result == true) {
				   wf.writeToLog("So may "+mobileNumber+" da duoc copy vao bang MB_USERS\r\n",logfile);
				} 
				else {
				   wf.writeToLog("So may "+mobileNumber+" khong duoc copy vao bang MB_USERS\r\n",logfile);
				}				
				try {
					if (con){
					    if(db.pstmt!=null) db.pstmt.close();
					    // Without a committed insert this undoes the delete, so an existing
					    // MB_USERS row survives a failed copy.
					    if(!result) db.stmt.getConnection().rollback();
				        db.removeConnection();
					}
				}
				catch(Exception e) {
					result = false ;
					System.out.println("Error:[com.garbevik.portal.users][copyToTableUsers] - removeConnection: "+ e.getMessage() ) ;
				}
				return result ;
		}
		
		/**
		 * deletes the subcriber mobileNumber from table MB_USERS.
		 * @param mobileNumber
		 * @return true if the deletion is done successfully else, false
		 */
		public boolean deleteFromTableUsers(String mobileNumber) {
			// True once the delete has run, also when no row matched.
			boolean result = false ;
			boolean con = false ;
			try {
				    db.setConnection() ; con = true ;
				    String sql = "" ;
				    sql = "Delete from VMS.MB_USERS where mobile_number=?"  ;
				    db.setPrepareStatement(sql) ;
				    db.pstmt.setString(1, mobileNumber);
				    db.pstmt.executeUpdate();
                    result = true ;
			}
			catch(Exception e) {
				   System.out.println("Error:[com.garbevik.portal.users][deleteFromTableUsers]: "+e.getMessage());
			}
			if (result) {
				wf.writeToLog("So may "+mobileNumber+" da duoc xoa tu MB_USERS",logfile);
			}
			else wf.writeToLog("So may "+mobileNumber+" khong duoc xoa tu MB_USERS",logfile);
			try {
				if(con) {
					db.pstmt.close();
				    db.removeConnection() ;
			    }
			    		
			} 
			catch(Exception e) {
				result = false ;
				System.out.println("Error:[com.garbevik.portal.users][deleteFromTableUsers]: removeConnection: "+e.getMessage()) ;
			}
			return result ;
		}		
     
    /** 
     * checks whether the subcriber has registered in table MB_USERS_REG and loads its data.
     * @param   account: stores the string to execute the search , option: specifies whether it is a mobileNumber or username
     * @return if isActivated(...)=1, the user did not register in registration function yet.
     *         if isActivated(...)=2, the subcriber is registered.
     *         Ohters, occur a system error or a required field is missing
     */
     public int isActivated(String account, int option) {
     	// Option 1 searches by username, 2 by mobile number; any other option returns -1 before a
     	// connection is opened.
     	int status = -1;
     	boolean isConnectionOpened = false ;
     	if ( ( option != 1 ) && ( option != 2 ) ) {
     		return status;
     	}
     	try {
     		account = killSqlcmd(account) ;
     		db.setConnection() ; isConnectionOpened = true ;
     		String sql = "" ;
     		sql = "Select * from VMS.MB_USERS_REG " ;
     		if ( option == 1) {
     			sql += "where username=?";
     		}
     		else sql += "where mobile_number=?";
     		db.setPrepareStatement( sql );
     		db.pstmt.setString(1, account);
     		ResultSet rsUsers = db.pstmt.executeQuery();
     		if ( rsUsers.next() ) {   			
     			// A found row starts at 2 and drops to -1 if MOBILE_NUMBER, ACTIVE_PIN_NUMBER,
     			// Password, username or mail is null; fields read before that keep their new
     			// values.
     			status = 2 ;
     			String temp = rsUsers.getString( "MOBILE_NUMBER" ) ;
     			if ( temp != null ) mobile = temp;
     			else status = -1 ;
     			temp = rsUsers.getString("ACTIVE_PIN_NUMBER") ;
     			if ( temp != null ) pin = temp;
     			else status = -1;
     			temp = rsUsers.getString("Password") ;
     			if ( temp != null ) password = temp;
     			else status = -1;
     			temp = rsUsers.getString("username") ;
     			if ( temp != null ) username = temp;
     			else status = -1 ;
     			temp = rsUsers.getString("mail") ;
     			if ( temp != null ) email = temp;
     			else status = -1 ;
     			temp = rsUsers.getString("user_class_id") ;
     			// A null or unknown class becomes "A", so classId is always A, B or C after a
     			// found row.
     			if ( temp == null ) {
     				temp = "A";
     			}
     			if ( temp.equals("A") || temp.equals("B") || temp.equals("C") ) {
     				classId = temp ;
     			}
     			else classId = "A";
     		}
     		else status = 1;
     		rsUsers.close() ;
     	}
     	catch ( Exception e ) {
     		System.out.println( "Error:[com.garbevik.portal.users][isActivated]: " + e.getMessage() ) ;
     	}     	
     	try {
     		if ( isConnectionOpened ) {
     			db.pstmt.close() ;
     			db.removeConnection() ;
     		}
     	}
     	catch ( Exception e) {
     		System.out.println( "Error:[com.garbevik.portal.users][isActivated]-removeConnection: "+ e.getMessage() ) ;
     	}
     	return status ;
     }  
     /**
      * get all info of user ==> return fullname,handset,Email
      * @param mobileNumber
      * @return 0 if the user was found, 4 if not, -1 on error
      */
     public int getUserInfo(String mobileNumber){
    	   // Returns 0 found, 4 not found, -1 on error. Because of the inner join with
    	   // MB_WEB_SETTING, a user whose WEB_SETTING_ID has no match there also gives 4.
    	   int status=-1;    	   
    	   boolean con = false ;
    	   ResultSet rs=null;
    	   try{    		   
    	      mobileNumber = killSqlcmd(mobileNumber);
    		  db.setConnection() ; con = true ;
    		  String sql="";
    		  sql = "Select A.USERNAME,A.USER_CLASS_ID,A.MAIL,A.FIRST_NAME,A.LAST_NAME,A.ADDRESS1,A.CITY, B.CONTENT, A.PREF_LANG, A.PASSWORD_QUESTION\n";
    		  sql+=" from VMS.MB_USERS A,VMS.MB_WEB_SETTING B";
    		  sql+= " where mobile_number=? and B.WEB_SETTING_ID=A.WEB_SETTING_ID";    	    
    		  db.setPrepareStatement(sql);
    		  db.pstmt.setString(1, mobileNumber);
    		  rs = db.pstmt.executeQuery();
    		  if(rs.next())
    		  {
    			  username = rs.getString("USERNAME");
    			  classId = rs.getString("USER_CLASS_ID");
    			  mobile = mobileNumber;
    			  email = rs.getString("MAIL");
    			  webSetting = rs.getString("CONTENT");
    			  String firstname = rs.getString("FIRST_NAME");    			  
    			  String lastname = rs.getString("LAST_NAME");
    			  if(firstname==null) firstname="";
    			  if(lastname==null) lastname="";
    			  // LAST_NAME "B" and FIRST_NAME "A" give "B A"; both null give " ".
    			  fullname  = lastname + " " + firstname;
    			  // A null ADDRESS1 or CITY appears here as the text "null".
    			  address = rs.getString("ADDRESS1") + " " + rs.getString("CITY");  
    			  String tmp=rs.getString("PREF_LANG");
    			  if(tmp==null) tmp="VN";
    			  if(tmp.length()==0) tmp="VN";
    			  prefLang=tmp;    			  
    			  question=rs.getString("PASSWORD_QUESTION");
    			  status=0;    			  
    		  }
    		  else status=4;
   		      rs.close();
   		      db.pstmt.close();   		      
   		      // handset becomes "producer version", or "" when the product and producer rows do
   		      // not join.
   		      if(getFullInfo){
   		    	String sql1 = "select A.Mobile_number,C.producer_name,B.version_name "
   		    	            +"from vms.mb_users A, vms.mb_product_version B, vms.mb_producer C ";
   		    	sql1 += "where A.mobile_product_version = B.Product_version_id ";
   		    	sql1 += "and A.mobile_producer_id = C.producer_id ";
   		    	sql1 += "and B.producer_id = C.producer_id ";
   		    	sql1 += "and mobile_number = ? ";
   		    	db.setPrepareStatement(sql1) ;
   		    	db.pstmt.setString(1, mobileNumber);
   		    	rs=db.pstmt.executeQuery();
   		    	if(rs.next()){
   		    	   handset= rs.getString("producer_name")+" "+rs.getString("version_name");	    
   		    	}
   		    	else handset="";
   		    	rs.close();
   		    	db.pstmt.close();
   		      }    		 	  
    	    }
    	    catch(Exception e){    	      
    		try{    		   
    		   if(rs!=null)rs.close();   
    		}
    		catch(Exception ex){System.out.println("Error:[com.garbevik.portal.users][getUserInfo] close rs:"+ ex.getMessage() );}
    	    System.out.println("Error:[com.garbevik.portal.users][getUserInfo]:" + e );
    	  }
    	  try{ 
    	    	  if(con){
    	    	  if(db.pstmt!=null) db.pstmt.close();
    	    	  db.removeConnection()  ;
    		  }
    	  }
    	    catch(Exception e){
    	    	System.out.println( "Error:[com.garbevik.portal.users][getUserInfo]: removeConnection: "+ e.getMessage() ) ;
    	    	// A failure while closing turns a found user into -1.
    	    	status=-1;
    	    }   	 
    	  return status;
      }
     
     /** 
      * checks the subcriber is a member of the portal or not.
      * @param mobileNumber: the user need to inspect 
      * @param birthday: birthday of the subcriber
      * @return if isMember(...)=-1, system error ocurr or no user matches
      *         if isMember(...)=0,  a user already sign up the portal and is allowed.
      *         if isMember(...)=3, this subscriber is not allowed to access the portal.
      * 
      *         0=> usrename, mobilenumber, passwordquestion
      * 
      */
     public int isMember(String mobileNumber,String birthday) {
     	// birthday must be dd/mm/yyyy text, as in "05/03/1990", since it is compared with
     	// to_char(birthday,'dd/mm/yyyy'). Both no matching row and an error return -1.
     	int status = -1 ;
     	boolean con = false ;
     	try {
     		mobileNumber = killSqlcmd(mobileNumber);
     		birthday = killSqlcmd(birthday);
     		db.setConnection() ; con = true ;
     		String sql = "SELECT USERNAME,FIRST_NAME,LAST_NAME,ISALLOWED,PASSWORD_QUESTION from vms.mb_users ";
     		sql += "\t\t WHERE to_char(birthday,'dd/mm/yyyy')=?"
     			   +" and MOBILE_NUMBER=?";
     		db.setPrepareStatement(sql);
     		db.pstmt.setString(1, birthday);
     		db.pstmt.setString(2, mobileNumber);
     		ResultSet rs = db.pstmt.executeQuery();
     		if(rs.next()){
     			 username = rs.getString("USERNAME");
     			 mobile = mobileNumber;
     			 question=rs.getString("PASSWORD_QUESTION");
     			 String tmp = rs.getString("ISALLOWED");
     			 String firstname = rs.getString("FIRST_NAME");
     			 String lastname = rs.getString("LAST_NAME");
     			 if(firstname==null) firstname = "";
     			 if(lastname==null) lastname = "";
     			 fullname = (lastname + " " + firstname) + "";
     			 // The name fields are filled even when access is refused with 3.
     			 if(tmp == null) status = 3;
     			 else {
     			     if (!tmp.equals("T"))status = 3;
     			     else status=0;
     			 }
     		}
     		 rs.close();
     	}
     	catch( Exception e ) {
     		System.out.println( "Error:[com.garbevik.portal.users][isMember] " + e.getMessage() ) ;
     	}

     	try {
     		if( con ) {
     			db.pstmt.close() ;
     			db.removeConnection() ;
     		}
     	}
     	catch( Exception e ) {
     		System.out.println( "Error:[com.garbevik.portal.users][isMember]:removeConnection: "+ e.getMessage() ) ;
     	}
     	return status ;
     }

     /**
      * checks whether the subcriber mobileNumber with his/her birthday is registered but not yet
      * a member, so that a new pin can be sent to the subcriber.
      * @param mobileNumber
      * @param birthday
      * @return 2 if the subcriber is already in MB_USERS,
      *         0 if it is found in MB_USERS_REG,
      *         1 if it is not found,
      *         -1 on error
      */
	 public int isMember4sendPin(String mobileNumber,String birthday) {
	     	// MB_USERS is checked by number only; the birthday is used only in the MB_USERS_REG
	     	// check.
	     	int status = -1 ;
	     	boolean con = false ;
	     	try {
	     		mobileNumber = killSqlcmd(mobileNumber);
	     		birthday = killSqlcmd(birthday);
	     		db.setConnection() ; con = true ;
	     		String sql = "SELECT * from vms.mb_users where MOBILE_NUMBER=?";
	     		db.setPrepareStatement(sql);
	     		db.pstmt.setString(1, mobileNumber);
	     		ResultSet rs = db.pstmt.executeQuery();
	     		if(rs.next()){
	     			  rs.close();
	     			  status=2;
	     		}
	     		else {
	     			   rs.close() ;
	     			   db.pstmt.close();
	     			   sql = "SELECT USERNAME,FIRST_NAME,LAST_NAME,ISALLOWED,PASSWORD_QUESTION from vms.mb_users_reg ";
	     	     	   sql += "\t\t WHERE to_char(birthday,'dd/mm/yyyy')=?"
	     	     			  +" and MOBILE_NUMBER=?";
	     			   db.setPrepareStatement(sql);	     			 
	     			   db.pstmt.setString(1, birthday);
	     			   db.pstmt.setString(2, mobileNumber);
	     			   rs = db.pstmt.executeQuery();
	     			   if(rs.next()){	     				   
	     			      username = rs.getString("USERNAME");
	          			  mobile = mobileNumber;
	          			  question=rs.getString("PASSWORD_QUESTION");	          			 
	          			  String tmp = rs.getString("ISALLOWED");
	          			  String firstname = rs.getString("FIRST_NAME");
	          			  String lastname = rs.getString("LAST_NAME");
	          			  if(firstname==null) firstname = "";
	          			  if(lastname==null) lastname="";
	          			  fullname = lastname + " " + firstname;	          			  
	          			  rs.close();	          			  
	          			  status = 0;
	     			   }
	     			   else status = 1;
	     		}	     		
	     	}
	     	catch( Exception e ) {
	     		System.out.println( "Error:[com.garbevik.portal.users][isMember4sendPin]:" + e.getMessage() ) ;
	     	}
	     	try {
	     		if( con ) {
	     			db.pstmt.close() ;
	     			db.removeConnection() ;
	     		}
	     	}
	     	catch( Exception e ) {
	     		System.out.println( "Error:[com.garbevik.portal.users][isMember4sendPin]:removeConnection: "+ e.getMessage() ) ;
	     	}
	     	return status ;
	     }
	 /**
	  * checks the subcriber answer the question correctly or not.
	  * If correct, creates and assigns a new password to the subcriber.
	  * @param mobileNumber
	  * @param answer
	  * @return 0: success, update new pass and send via sms
	  *         1: error when resetting the password in LDAP
	  *         2: error when send sms
	  *         3: wrong answer
	  */
	 public int checkAnswer( String mobileNumber, String answer) {
	 	// The answer is hashed before the lookup because PASSWORD_HINT holds the SHA form written
	 	// by updateQuestion; no row gives 3, an exception -1.
	 	int status = -1 ;	 	
	 	boolean con = false ;
	 	try {
	 		mobileNumber = killSqlcmd(mobileNumber);	 		
	 		db.setConnection() ; con = true ;
	 		answer = SHA.pwCreate(answer);
	 		String sql = "SELECT ISALLOWED,MOBILE_NUMBER,PASSWORD from vms.mb_users ";
	 		sql += "\t\t WHERE PASSWORD_HINT=?"
	 		       +" and mobile_number=?";
	 		db.setPrepareStatement(sql);
	 		db.pstmt.setString(1, answer);
	 		db.pstmt.setString(2, mobileNumber);
	 		ResultSet rs = db.pstmt.executeQuery();
	 		if(rs.next()) {	 			 
	 			 // The stored hash is kept to put back into the directory if the SMS fails.
	 			 String oldPass = rs.getString(3);
	 			 rs.close();
	 			 db.pstmt.close();	 			 
	 			 mobile = mobileNumber;	 		
	 			 String pass = randomPassword();
	 			 answer = SHA.pwCreate(pass); //shacode
	 			 String sql1="Update vms.mb_users set password=?";
	 			 sql1+=" WHERE mobile_number=?";
	 			 db.setPrepareStatement(sql1);
	 			 db.pstmt.setString(1, answer);
	 			 db.pstmt.setString(2, mobileNumber);
	 			 // Autocommit goes off before the update so the table change can still be rolled
	 			 // back when the directory or the SMS fails.
	 			 db.stmt.getConnection().setAutoCommit(false);
	 			 db.pstmt.executeUpdate();;	 			
	 			 VMSConfig cfg = new VMSConfig();	 	        
	 	         CosaLdap lDAP = new CosaLdap(cfg.LDAP_HOST,cfg.LDAP_PORT,"o=MBF"); 			              
	 	         // The directory uid is "m0" plus the isdn: "84900000001" gives "m0900000001". The
	 	         // directory gets the same "{SHA}" value as the table.
	 	         int res = lDAP.resetPassword(cfg.LDAP_LOGINDN,cfg.LDAP_PASSWORD,"m0"+mobileNumber.substring(2,mobileNumber.length()),answer);	 	        
	 	         String meetMess = "";
	 	         if ( language.equals("EN")) {
	 		    meetMess = "New password to login Sampletel Portal System is ";
		         }
		         else meetMess = "Mat khau moi de truy cap he thong Sampletel Portal cua quy khach la: ";               
	 	         if (res==0){ 
	 	        	 if(SMS.sendSms(
	 	        			 cfg.SMS_SERVICE_NUMBER, 
	 	        			 mobileNumber,
	 	        			 meetMess + pass, 
	 	        			 -1, 
	 	        			 cfg.SMS_SERVICE_NUMBER)) {
	 	        		     wf.writeToLog(	"Mat khau" 
	 	        	                    		+ " duoc gui toi so may "
	 	        	                    		+ mobileNumber+"\r\n",
	 	        	                    		logfile);
	                          status = 0;	                          
	 	        	} else {
		                  System.out.println(
		                     "Error: [com.garbevik.portal.users.User][checkAnswer]:" 
		                   + "Tin nhan khong gui duoc toi so may " 
		                   + mobileNumber);
		            // Puts the old hash back so the directory matches the table after the rollback
		            // below.
		            lDAP.resetPassword(cfg.LDAP_LOGINDN,cfg.LDAP_PASSWORD,"m0"+mobileNumber.substring(2,mobileNumber.length()),oldPass);
		            status = 2;}
	 	         } else {
	 	           System.out.println(
	 	        		   "Error: [com.garbevik.portal.users.User][checkAnswer]: error code="
	 	        		   +res+";"+lDAP.getError()
	 	        		  );
	 	           status = 1;
	 	         }
	 	         // the new password stands only once the directory has it and the user is told it
	 	         if (status == 0) db.stmt.getConnection().commit(); else db.stmt.getConnection().rollback();
	 	 	}
	 		else
	 		{ status=3; rs.close();}
	 	}
	 	catch( Exception e ) {
	 		System.out.println( e.getMessage() ) ;
	 	}
	 	try {
	 		if( con ) {
	 			db.pstmt.close() ;
	 			db.removeConnection() ;
	 		}
	 	}
	 	catch( Exception e ) {
	 		System.out.println( "Error: [com.garbevik.portal.users.User][checkAnswer]:"
	 	        		      + "Loi khi removeConnection: " + e.getMessage() ) ;
	 	}
	 	return status ;
	 }
   
	 /**
	  * Same flow as checkAnswer, but on MB_USERS_REG: a right answer stores the SHA of a new PIN
	  * in active_pin_number and texts the plain PIN. Returns 0 sent, 2 SMS failed (update rolled
	  * back), 3 wrong answer, -1 error.
	  */
	 public int checkAnswer4sendPin( String mobileNumber, String answer ) {
		 	int status = -1 ;
		 	boolean con = false ;
		 	try {
		 		mobileNumber = killSqlcmd(mobileNumber);		 		
		 		db.setConnection() ; con = true ;
		 		answer = SHA.pwCreate(answer);
		 		String sql = "SELECT ISALLOWED,MOBILE_NUMBER from vms.mb_users_reg ";
		 		sql += "\t\t WHERE PASSWORD_HINT=?"
		 		       +" and mobile_number=?";
		 		db.setPrepareStatement(sql);
		 		db.pstmt.setString(1, answer);
		 		db.pstmt.setString(2, mobileNumber);
		 		ResultSet rs = db.pstmt.executeQuery();
		 		if(rs.next()) {		 			
		 			 rs.close();
		 			 db.pstmt.close();		 			 
		 			 mobile = mobileNumber;
		 			 String pin = randomPin();		 			 
		 			 answer = SHA.pwCreate(pin);//shacode
		 			 String sql1="Update vms.mb_users_reg set active_pin_number=?";
		 			 sql1+=" WHERE mobile_number=?";
		 			 db.setPrepareStatement(sql1);
		 			 db.pstmt.setString(1, answer);
		 			 db.pstmt.setString(2, mobileNumber);
		 			 // As in checkAnswer, autocommit is off before the update so a failed SMS can
		 			 // roll it back.
		 			 db.stmt.getConnection().setAutoCommit(false);
		 			 db.pstmt.executeUpdate();		 			
		 	         VMSConfig cfg = new VMSConfig();	 	         
		 	         CosaLdap lDAP = new CosaLdap(cfg.LDAP_HOST,cfg.LDAP_PORT,"o=MBF");
		 	         if ( language.equals("EN")) {
		 	           if(SMS.sendSms(
						    cfg.SMS_SERVICE_NUMBER   ,
						    mobileNumber             ,
						    "New Pin Number to active your account of Sampletel Portal system is: "
		 	                + pin                    ,
						    -1                       ,
						    cfg.SMS_SERVICE_NUMBER
						           )) {
		 	        	   wf.writeToLog(	"New Pin" 
		 	        	                    + " has been sent to user "
		 	        	                    + mobileNumber+"\r\n",
		 	        	                    logfile);
                         status = 0;  	        		   
		 	           } else {
		 		            System.out.println(
		 		               "Error: [com.garbevik.portal.users.User][checkAnswer4sendPin]:" 
		 		             + "Tin nhan khong gui duoc toi so may " 
		 		             + mobileNumber);
		 		          status = 2;
		 	           }
				     }   
		 	         else {
		 	        	   if(SMS.sendSms(
			 	        		    cfg.SMS_SERVICE_NUMBER   ,
						        mobileNumber             ,
			 	        		"Ma Pin moi de khoi tao account cua he thong Sampletel Portal cua quy khach la: "
			 	                + pin                    ,
			 	        		-1                       ,
			 	        		cfg.SMS_SERVICE_NUMBER
			 	        		              )) {
				 	        	    wf.writeToLog(	"Ma Pin moi" 
			 	        	                    		+ " duoc gui toi so may "
			 	        	                    		+ mobileNumber+"\r\n",
			 	        	                    		logfile);
	                                status = 0;	                          
			 	        	} else {
				                  System.out.println(
				                     "Error: [com.garbevik.portal.users.User][checkAnswer4sendPin]:" 
				                   + "Tin nhan khong gui duoc toi so may " 
				                   + mobileNumber);
				                  status = 2;
			 	        	}
		 	         }
		 	         // the new PIN stands only once the user is told it
		 	         if (status == 0) db.stmt.getConnection().commit(); else db.stmt.getConnection().rollback();
		 		}
		 		else {
		 			   rs.close();
		 			   status = 3;
		 		}
		 	}
		 	catch( Exception e ) {
		 		System.out.println( e.getMessage() ) ;
		 	}
		 	try {
		 		if( con ) {
		 			db.pstmt.close() ;
		 			db.removeConnection() ;
		 		}
		 	}
		 	catch( Exception e ) {
		 		System.out.println( "Error:[com.garbevik.portal.users][checkAnswer4sendPin] removeConnection: "
		 							+e.getMessage() 
		 		                    ) ;
		 	}
		 	return ( status ) ;
		 }
	/**
	 * random a digit password of 8 to 16 characters for the user
	 * @return a string of digits.
	 */
	public String randomPassword() {
		// Each of the 8 rounds adds one digit, plus one more when a draw is divisible by 3 (about
		// one round in three), giving 8 to 16 digits, about 10.7 on average.
		String chuoi = "0123456789";
		String pass = "";
		Random ran = new SecureRandom();
		for (byte i = 0; i < 8; i++) {
			int chon = ran.nextInt();
			chon = Math.abs(chon);
			int localChon = chon % 3;
			if (localChon == 0) {
				chon = ran.nextInt();
				chon = Math.abs(chon);
				localChon = chon % 10;
				pass += chuoi.charAt(localChon);
			}
			chon = ran.nextInt();
			chon = Math.abs(chon);
			localChon = chon % 10;
			pass += chuoi.charAt(localChon);
	  	}
		return pass;
	}
	/**
	 * random a digit pin of 8 to 16 characters for the user
	 * @return a string of digits.
	 */
	public String randomPin() {
		// Same digits and lengths as randomPassword.
		String chuoi = "0123456789";
		String pass = "";
		Random ran = new SecureRandom();
		for (byte i = 0; i < 8; i++) {
			int chon = ran.nextInt();
			chon = Math.abs(chon);
			int localChon = chon % 3;
			if (localChon == 0) {
				chon = ran.nextInt();
				chon = Math.abs(chon);
				localChon = chon % 10;
				pass += chuoi.charAt(localChon);
			}
			chon = ran.nextInt();
			chon = Math.abs(chon);
			localChon = chon % 10;
			pass += chuoi.charAt(localChon);
	  	}
		return pass;
	}
	
	/**
	 * sets a new password in table vms.mb_users.
	 * @param mobileNumber
	 * @param newPass
	 * @return -1, if a system error found 
	 *          0, if successfully
	 */
	public int setPasswordOra(String mobileNumber,String newPass){
	 	// Updates only the table, not the directory.
	 	int status = -1 ;	 	
	 	boolean con = false ;
	 	try {
	 		// Parsing reduces the number to digits and drops leading zeros ("084900000001" gives
	 		// "84900000001"); anything else throws and returns -1. The hashed password holds only
	 		// "{SHA}" and Base64 characters, so neither value written into the SQL text contains a
	 		// quote.
	 		mobileNumber = String.valueOf(Long.parseLong(mobileNumber));
	 		db.setConnection() ; con = true ;
	 		newPass = SHA.pwCreate(newPass);  
	 		String sql = "Update vms.mb_users set password='";
	 	    sql+=newPass+"'";
	 	    sql+=" WHERE mobile_number='" + mobileNumber + "'";
	 	    db.setPrepareStatement(sql);
	 	    db.pstmt.executeUpdate();	 
	 	    status = 0;	 	   
	 	}
	 	catch( Exception e ) {
		 	System.out.println( e.getMessage() ) ;
		}
	 	try {
		 	if( con ) {
		 		db.pstmt.close() ;
		 		db.removeConnection() ;
		 	}
	 	}
	 	catch( Exception e ) {
	 		System.out.println( "Error: [com.garbevik.portal.users.User][SetPassword]:Loi khi removeConnection: "
	 			                + e.getMessage() ) ;
	 	}
	 	return status ;
	}
	
    /** check whether a subcriber have been already expelled out of VMS database before activation
     *  if true, send a request to VMS to insert him/her again, otherwise inform the executor result.
     *  
     * @param mobileNumber
     * @return -1, an error occur in the process
     *  0, if the subcriber will be able to activate
     *  1, if occur an error when sending the request of inserting VMS
     *  2, if this subscriber contained in VMS by two side lock
     *  3, if occur an error when inserting him into VMS   
     */
	public int insertUserIntoVms(String mobileNumber) {
		// The statuses tested here are those of getAccountInfoFromCons.
		int status = -1;
		String logText = "";
		try {
			logText = logText + "Checking infomation of user " +
					  mobileNumber + " from VMS before activate....\r\n";
			int statusVmsInfo = getAccountInfoFromCons(mobileNumber);				    
			// A two-side lock returns 2 without asking the gateway to create anything.
			if (statusVmsInfo == 12) { 
				logText = logText + "So may " + mobileNumber +
						  " bi khoa 2 chieu nen khong the activate\r\n";
				wf.writeToLog(logText,logfile);
				return 2;
			}
			// Statuses 0 to 2 need no insert; every other status, -1 to -3 included, leads to
			// createAccount.
			if (statusVmsInfo == 0 || statusVmsInfo == 1|| statusVmsInfo ==2) {				
			   return 0;
			}			         
            VMSConfig cons = new VMSConfig();  
			String isdn = mobileNumber.substring(2, mobileNumber.length());
			cVmsHandler vms = new cVmsHandler();
			vms.create(cons.VMS_CONS_HOST,cons.VMS_CONS_PORT);
			RespInfo rp = vms.createAccount(isdn);	
			Date curDate = new Date();	
			if (rp.getResult().equals("0")){
			    logText = logText + curDate + " Account 0" + isdn + " have been inserted into VMS!\r\n";
			    logText = logText + "Checking user 0" + isdn + " after inserting from VMS: "; 					
				// The re-check always uses the "84" prefix, whatever prefix the input had.
				statusVmsInfo = getAccountInfoFromCons("84" + isdn);	
				// is the infomation of user correctly
				if ((statusVmsInfo == 0)||(statusVmsInfo == 1)||(statusVmsInfo ==2)){ 													    
					status = 0;
					logText = logText + "OK\r\n";
				} 
				else {				
					logText = logText + "ERROR\r\n";
					status = 3;
				}			
			}else {					
				logText = logText + curDate + " Account 0"+isdn+" could not insert into VMS!\r\n";
				status = 1;
			}
			wf.writeToLog(logText,logfile);	
		} catch (Exception e){
			System.out.println("Error:[com.garbevik.portal.users][insertUserIntoVms] : " + e);
		}	
		return status;
	}
	
	/**
	  * Sends request to VMS to remove the account of a subcriber
	  * @return true, if VMS accepts the removal otherwise return false. 
	  */
	public boolean deleteUserFromVMS( String mobileNumber ) {
			boolean result = false ;
			try {
				    // substring(2) removes the two-character prefix.
				    String isdn=mobileNumber.substring(2,mobileNumber.length());
			        cVmsHandler vms = new cVmsHandler() ;  
				    VMSConfig cfg = new VMSConfig();
			        vms.create(cfg.VMS_CONS_HOST,cfg.VMS_CONS_PORT) ;
					RespInfo rp = vms.removeAccount(isdn);	
				    if ( rp.getResult().equals("0") ) {
					   wf.writeToLog(	"Account 0" + isdn+" have been removed from VMS!\r\n"
						                    			, logfile);
					   result = true ;
				    }
				    else wf.writeToLog(	"Account 0" + isdn+" could not remove from VMS!\r\n",
						                logfile      );	
			}
			catch( Exception e ) {
				   System.out.println( "Error:[com.garbevik.portal.users][deleteUserFromVMS]: " + e ); 
			}
			return result ;
	}

	 /**
	  * get information about a subcriber from VMS and classify its account status
	  * @param mobileNumber: mobile number of subcriber
	  * @return status:
	  * -3: Status of SOAP call is different from 1 (See getStatus method in class AccountInfo)
	    -2: No information about user stored in VMS
	    -1: A Data Error occur 
		 0: common user
		 1: common user without gps
		 2: least contact
		 3: lock one side
		10: special user
		11: special user without gps
		12: lock two sides
 	  */
	public int getAccountInfoFromCons(String mobileNumber){
			// Returns -1 on any failure and prints acInfo details for every found account.
			int status = -1;
			try {                
				VMSConfig cfg = new VMSConfig();
				// isSpecial always returns false, so this never returns here.
				if(isSpecial(mobileNumber)) return 0;
				String isdn=mobileNumber.substring(2,mobileNumber.length());
				cVmsHandler vms;
				ArrayList rtnList = null;
				RespInfo rp = null;
				AccountInfo acInfo = null;
				ArrayList result = new ArrayList();
				try{				
				   vms = new cVmsHandler();
			       vms.create(cfg.VMS_CONS_HOST,cfg.VMS_CONS_PORT);
				   rp = vms.getAccountInfo(isdn);		    
				   rtnList = (ArrayList)rp.getDataResult();  
				   // A null list is treated as empty, which ends in -2 after the alert is sent.
				   if(rtnList==null){
					   rtnList = new ArrayList();
					   System.out.print("\nVMS Client error, return NULL from AS on sever 10.206.33.40!");
			      	   Listener.sendError(
			      			   			   5    , 
			      			   			   "Sampletel Portal\r\nLoi tra ve NULL tu sever 10.206.33.40\r\n"
			      			               +"Thu chay lai Webserver tren may 10.206.25.9!");
				   } 
				   if(rtnList.size()>0) acInfo = (AccountInfo) rtnList.get(0);
				   
				}catch(Exception e){
					System.out.print("\nVMS Client error, please check AS on sever 10.206.33.40!");
					Listener.sendError(
									   5    , 
									   "Sampletel Portal\r\nVMS Client loi hay kiem tra AS tren may 10.206.33.40\r\n"
									   +"Thu chay lai Webserver tren may 10.206.25.9!"
				                      );
				   // A gateway failure ends the call with -1.
				   return status;
				}		   
				
				
				
				if(rtnList.size()>0)
				{				
				    String rpvms = acInfo.getStatus();
				    if(rpvms==null)
				    {
				    	System.out.print("\nStatus of users " + mobileNumber+" is null!");
					    return status;
				    }
				    if (rpvms.equals("1")) {
					     // ConStatus "1" selects the common statuses 0 to 3, any other value the
					     // special ones 10 to 12.
					     if (acInfo.getConStatus().equals("1")) 
					     { 
						   // ActStatus "00" gives 0, and "11", "10" or "01" give 1; anything else
						   // gives 2 or 3 below. A null ActStatus throws and gives -1.
						   String code= acInfo.getActStatus();				  						
						   if ( code.equals("00") ) status = 0;// common user				
						   else if (	code.equals("11")
								|| code.equals("10") 
								|| code.equals("01")) {
								status = 1;//common user without gps 
						   } else {						 
								 status = 2;
								 if(acInfo.getLastBareDate()==null) status = 3;
								 else{
									 // Whole days since the last bare date, truncated toward zero
									 // at 86,400,000 ms a day: 16 days either way gives 3, 15
									 // stays 2. No date at all gives 3.
									 long vmsBare = ((new Date()).getTime() - acInfo.getLastBareDate().getTime()) / (24L*60*60*1000);								 
									 if ( vmsBare > 15 || vmsBare < -15) status = 3;								
								 }
						   }
					
					    } else { 
						 String code= acInfo.getActStatus();				  						
						 if ( code.equals("00") ) {						 
							 //special user
							 status = 10;
						 } else if (	code.equals("11")
										|| code.equals("10") 
										|| code.equals("01")) {
									status = 11;//special user without gps 
						 } else {
							 status = 12;//lock two sides 
						 } 
					   }			
				  } else {
					   //status of the call is not 1
					   status = -3;				   
				  }
			    // Reached for every found account, status -3 included.
			    System.out.println(acInfo.getActStatus());
			    System.out.println(acInfo.getContactName());
			    System.out.println(acInfo.getBirthDate());
			    System.out.println(acInfo.getMobType());
			    
			 } else {
			   // No information about user stored in VMS
			   System.out.println("No information about user " + 
					   			  mobileNumber 				 +
					   			  " in VMS"					);
			   status = -2;
			 }
		} catch (Exception e){
			System.out.println("[com.garbevik.portal.users.user][getAccountInfoFromCons]" + 
					   			   " Error while get infomation from VMS "        +
					               e                                               );
		}
		return status;
	 }
	
	/**
	 * sends the email, address and handset of a user to VMS
	 * @param mobileNumber
	 * @return 0,if update successfully
	 *         1,when VMS returns an error
	 *         2,when there is no information of user in mb_users
	 *         -1,when an exception occurs
	 */
	public int updateAccountToCons(String mobileNumber){
			// Turns on getFullInfo so getUserInfo also loads handset.
			try {	
				getFullInfo=true;
				VMSConfig cfg = new VMSConfig();			 
		    	int status = getUserInfo(mobileNumber);
		    	if(status!=0) return 2;
		    	cVmsHandler vms = new cVmsHandler();
		    	vms.create(cfg.VMS_CONS_HOST,cfg.VMS_CONS_PORT);
		    	MobPorInfo mobPorInfo = new MobPorInfo();
		    	// getUserInfo set mobile to the given number; the isdn drops its two-character
		    	// prefix.
		    	mobPorInfo.setIsdn(mobile.substring(2,mobile.length()));
		    	mobPorInfo.setEmail(email);
		    	mobPorInfo.setAddress(address);
		    	mobPorInfo.setHandset(handset);		    	
		    	RespInfo rp = vms.updateMobilePortalInfo(mobPorInfo);
		    	if(rp.getResult().equals("0")) return 0;		    		    	
			 } catch(Exception e){
				System.out.println(new StringBuffer().append("Warning ")
										.append("[com.garbevik.portal.users.user]")
										.append("[updateAccountToCons]")
										.append(" - Could not update :")
										.append(e).toString());
				return -1;
			 }
		    // Reached when the gateway answers anything but "0".
		    return 1;	
	}	
	
	 /**
	 * special users are not looked up; every user is treated as a normal one.
	 * @param mobileNumber
	 * @return always false
	 */
	public boolean isSpecial(String mobileNumber){
		  return false;
	}
	
	/**
	 * checks every subcriber in table MB_USERS against VMS and prints the ones with an error status
	 *
	 */
	public void specialList()
	{
		// Prints every MB_USERS number whose status is outside 0 to 3 (errors, specials and
		// locks), making one gateway call per row while the result set is open.
		try
		{
			   db.setConnection() ; 		   				 	   
		       db.setPrepareStatement("select mobile_number,registration_date from MB_Users");
		       int count=0;
	           ResultSet rs = db.pstmt.executeQuery();
	           while(rs.next()){
	        	  count++;
	        	  String mobile = rs.getString(1);
	        	  System.out.print(count + " ");
	        	  int tmp = getAccountInfoFromCons(mobile);
	        	  if((0<=tmp)&&(tmp<=3))continue; 
	        	  System.out.println("\n"+mobile+" - Error - "+tmp+"\t"+rs.getString(2));
	           }
	           System.out.println("Total: "+count + " users");
	           rs.close();
	           db.pstmt.close();
		       db.removeConnection()  ;		   			     
		}
		    catch(Exception e){
			   try{
				   db.pstmt.close();
				   db.removeConnection();
		       }
		       catch(Exception ex){
				   System.out.println("Warning [com.garbevik.portal.users.user][SpecialList] error:"+ex);	
		       }
		    System.out.println("Warning [com.garbevik.portal.users.user][SpecialList] error:"+e);
		}		
	}
	
	/**
	 * calls the stored procedure update_access_times for an user
	 * @param mobileNumber
	 */
	public void updateAccessTimes(String mobileNumber)
	{
		String sql="";
		try
		{
			   // An anonymous PL/SQL block around the procedure call.
			   sql="BEGIN update_access_times(?);END;";
			   db.setConnection() ; 		   				 	   
		       db.setPrepareStatement(sql);
		       db.pstmt.setString(1, mobileNumber);
		       db.pstmt.executeUpdate();
			   db.pstmt.close();
		       db.removeConnection()  ;		   			     
		}
		    catch(Exception e){
			   System.out.println("Warning [com.garbevik.portal.users.user][updateAccessTimes] error:"+e);	
		       System.out.println("SQL command: "+sql);
		       try{
				   db.pstmt.close();
				   db.removeConnection();
		       }
		       catch(Exception ex){
				   System.out.println("Warning [com.garbevik.portal.users.user][updateAccessTimes] error:"+ex);	
		       }
		}		
	}
	
	/**
	 * executes a sql command to update the question and its anwser for an particular user.
	 * @param mobileNumber: mobile number
	 * @param question: question of an user
	 * @param answer: answer of an user
	 * @return true if complete else return false
	 */
	public boolean updateQuestion(String mobileNumber,String question,String answer)
	{
		String sql="";
		try
		{
			   db.setConnection() ; 		
			   // Stored hashed to match the SHA comparison in checkAnswer.
			   answer = SHA.pwCreate(answer);
			   sql = "Update vms.mb_users set PASSWORD_HINT=?";
			   sql+= ",PASSWORD_QUESTION=?";
			   sql+= "\nWHERE mobile_number=?"; 			   
		       db.setPrepareStatement(sql);
		       db.pstmt.setString(1, answer);
		       db.pstmt.setString(2, question);
		       db.pstmt.setString(3, mobileNumber);
		       db.pstmt.executeUpdate();
			   db.pstmt.close();
		       db.removeConnection()  ;
		       return true;
		}
		    catch(Exception e){
		       try{
				  db.pstmt.close();
				  db.removeConnection();
		       }
		       catch(Exception ex){
				  System.out.println("Warning [com.garbevik.portal.users.user][updateQuestion] error:"+ex);	
		       }
			   System.out.println("Warning [com.garbevik.portal.users.user][updateQuestion] error:"+e);		
		       System.out.println("SQL command: "+sql);
		       return false;
		}		
	}
		/**
		 * removes spaces and '(' characters from a string
		 * @param str
		 * @return the string without spaces and '(', or "" if str is null
		 */
		private String killSqlcmd(String str){
	    	// Removes only spaces and '(': "84 (90)0000001" gives "8490)0000001".
	    	String result = str;
	    	try {
	    		if(str==null) return "";
	    		result = result.replaceAll(" ","");
	    		result = result.replaceAll("\\(","");
	    	}catch(Exception e){
	    		System.out.println("Warning [com.garbevik.portal.users.user][killSqlcmd] error:"+e);
	    	}
	    	return result;
	    }
	
	/**
	 * Returns 0 or 1 from the registration alone; the loyalty lookup after it only prints.
	 * isSpecial always returns false.
	 */
	public int registerLoyalty(String mobileNumber){
	  int status = -1;
	  try {
		  
		 VMSConfig cfg = new VMSConfig();				 
		 //special user
		 if(isSpecial(mobileNumber)) return 0;				 
		 String isdn=mobileNumber.substring(2,mobileNumber.length());	
		  cVmsHandler vms = new cVmsHandler();
	      vms.create(cfg.VMS_CONS_HOST,cfg.VMS_CONS_PORT);
	      RespInfo rp = vms.registerLoyalty(isdn);
	       
	      if (rp.getResult().equals("0")){      
	          System.out.println("Register Loyalty successfully!");
	          status = 0;
	      }else{
	       System.out.println("Cannot register Loyalty!");
	       status = 1;
	      } 
	      System.out.println("@getLoyaltyMarkInfo");
	      Date dateFrom = new Date();
	      Date dateTo = new Date();	      

		dateFrom.setDate(1);
		dateFrom.setMonth(0);
		dateFrom.setYear(105);

		dateTo.setDate(1);
		dateTo.setMonth(9);
		dateTo.setYear(105);

    	System.out.println(dateFrom   );

		rp = vms.getLoyaltyInfo(isdn, dateFrom,dateTo);

		  if (rp.getResult().equals("0")) {
		    ArrayList result = (ArrayList)rp.getDataResult();
		    for (int i=0; i<result.size();i++){
    	        LoyaltyInfo loi = (LoyaltyInfo)result.get(i);
    	        System.out.println("Diem dau ky: " + loi.getStaOfCycle());
    	        System.out.println("Diem cuoi ky: " + loi.getEndOfCycle());
    	        System.out.println("From bill: " + loi.getFromBillCycle()); 
    	        System.out.println("To bill: "+loi.getToBillCycle());
    	        System.out.println("Diem tru: " + loi.getMinusMark());
    	        System.out.println("Diem cong: " + loi.getBonusMark());
    	        System.out.println("Diem Usage: " + loi.getUsageMark());    	      
    	    }
		  }else {
			 System.out.println("Result is FALSE!");
		  }
	} catch (Exception e){
		e.printStackTrace();
	}
	return status ;
	}
	
	public static void main(String[] args){
		try{
		  VMSuser mobile = new VMSuser();
		  // Sends this run's log lines to "C:/".
		  mobile.logfile="C:/";
		  mobile.registerLoyalty("84900000001");
		   
		}catch(Exception e){
		   System.out.println("Error: "+e);
		}
	}
}
