/*
 * Manages portal user accounts kept in database tables and in a separate VMS account service
 * reached through cVmsHandler. It covers activation checks, copying registrations into the live
 * user table, PIN and password recovery by security answer, password strength checks and account
 * status lookups. Each instance owns one DBConnection and one messageService. Database methods
 * open a connection, run prepared statements through db.pstmt, and close it in a second try block
 * guarded by a setConnection flag, so cleanup runs only once a connection was opened. Lookups such
 * as getUserInfo, isActivated and isMember write what they find into the public fields, which
 * callers read after the call. Every method reuses the shared db object and its statement fields,
 * so one instance must not serve overlapping calls.
 */
package com.garbevik.portal.users;

import com.garbevik.portal.DBConnection;
import com.garbevik.portal.VMSConfig;
import com.garbevik.portal.messageService;
import com.garbevik.portal.security.SHA;
import com.garbevik.portal.util.File.WriteFile;
import com.garbevik.portal.vmsgate.client.cVmsHandler;
import com.garbevik.portal.vmsgate.object.AccountInfo;
import com.garbevik.portal.vmsgate.object.MobPorInfo;
import com.garbevik.portal.vmsgate.object.RespInfo;

import java.security.SecureRandom;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class user {
    public String error="";
    public DBConnection db=null;
    public messageService SMS=null;
    /**
     * These public fields carry lookup results: getUserInfo, isActivated, isMember and
     * isMember4sendPin fill them from the matching row, and updateAccountToCons later reads
     * mobile, email, address and handset from them.
     */
    public String username=null;
    public String fullname=null;
    public String mobile=null;
    public String classId=null;
    public String email=null;
    public String question=null;
    public String pin=null;
    public String password=null;
    public String webSetting=null;
    public String address=null;
    /**
     * Chooses the SMS text language: exactly "EN" selects the English message, and any other value
     * selects the Vietnamese one.
     */
    public String language="VN";
    /**
     * Set by getUserInfo from PREF_LANG, falling back to "VN" when the column is null or empty.
     */
    public String prefLang="VN";
    public String handset=null;
    /**
     * When true, getUserInfo runs a third query to fill handset; updateAccountToCons sets it and
     * never resets it, so later getUserInfo calls on the same instance also run that query.
     */
    private boolean getFullInfo=false;
    private WriteFile wf=new WriteFile();
    /**
     * Written literally into the ACTIVE_TYPE column by copyToTableUsers; the no-argument
     * constructor keeps 1.
     */
    private int active_type=1; //default active_type=1
    VMSConfig cfg=new VMSConfig();
    /**
     * Target passed to wf.writeToLog by the logging methods; main replaces it before use.
     */
    public String logfile="/var/www/log/active/";
    /**
     * Same setup as the no-argument constructor, plus the ACTIVE_TYPE value that copyToTableUsers
     * will insert.
     */
    public user(int active_type){
        SMS = new messageService();
        db     =new DBConnection();
        this.active_type=active_type;
    }
    public user(){
        SMS = new messageService();
        db     =new DBConnection();
    }
    /**
     * Returns true when the UPDATE ran without an exception, even if no row had that mobile
     * number; a failure while closing turns the result back to false.
     */
    public boolean setSpecialCode(String mobileNumber,String specialCode)
    {
        boolean result=false;
        boolean setConnection=false;
        try{
                // The flag is set only after setConnection returns, so the cleanup below never
                // closes a connection that was never opened.
                db.setConnection();
                setConnection=true;
                String query="update VMS.MB_USERS set special_code=?";
                query = query + " where mobile_number=?";
                db.setPrepareStatement(query);
                db.pstmt.setString(1,specialCode);
                db.pstmt.setString(2,mobileNumber);
                db.pstmt.executeUpdate();
                result=true;
        }catch(Exception e){

            System.out.println("Error:[com.garbevik.portal.users][setSpecialCode]: "+e.getMessage());
        }

        try{
            // pstmt is closed before removeConnection, and any exception here overrides an earlier
            // success.
            if(setConnection){db.pstmt.close();db.removeConnection();}
        }catch(Exception e){ result=false; System.out.println("Error:[com.garbevik.portal.users][setpassword] - removeConnection: "+e.getMessage());}

        return result;
    }
    /**
     * Stores a new code with setSpecialCode and texts it to the number, only for numbers that
     * isChangeAccountType accepts; returns true only when both the update and the SMS succeed.
     */
    public boolean createAndSendSpecialCode(String mobileNumber)
    {
        boolean result=false;
        // Without this check, any number could receive a code; the rejected case only prints a
        // message and returns false.
        if(isChangeAccountType(mobileNumber)){
            try{

                VMSConfig cfg=new VMSConfig();
                String msg="";
                if(language.equals("EN")){
                    msg="From Mobifone: The special code to activate your account again is: ";
                }
                else{
                    msg="Thong bao tu Mobifone: Ma so de khoi phuc tai khoan cua quy khach la: ";
                }
                // The code comes from randomPin, so it is 8 to 16 digits long, and it is stored as
                // is, because checkAndUpdateAccount compares it directly with the user's input.
                String newpwd=randomPin();
                // The code is saved before sending, so a failed SMS leaves a stored code the user
                // never received; that case is only logged.
                if(setSpecialCode(mobileNumber,newpwd))
                {
                    if(SMS.sendSms(cfg.SMS_SERVICE_NUMBER,mobileNumber,msg+newpwd,-1,cfg.SMS_SERVICE_NUMBER)){
                        wf.writeToLog("Ma so kich hoat tai khoan duoc gui toi so may "+mobileNumber+"\r\n",logfile);
                        result=true;
                    }
                    else
                    {
                        wf.writeToLog("Error: [com.garbevik.portal.users.User][createAndSendSpecialCode]:Tin nhan khong gui duoc toi so may "+mobileNumber+"\r\n",logfile);
                    }
                }
                else
                {
                    wf.writeToLog("Error: [com.garbevik.portal.users.User][createAndSendSpecialCode]:Update password in table mb_users for user "+mobileNumber+" error\r\n",logfile);
                }

            }
            catch(Exception e){
                System.out.println(e);
            }
        }
        else
        {
            System.out.println("createAndSendSpecialCode cho so may "+mobileNumber+" nhung so may nay khong thuoc dang chuyen doi loai hinh thue bao!");
        }
        return result;
    }
    /**
     * Confirms a special code and then creates the account in VMS; true only when the number is
     * eligible, the stored special_code equals the input, and insertUserIntoVms returns 0.
     */
    public boolean checkAndUpdateAccount(String mobileNumber,String specialCode)
    {
        boolean rsl=false;
        int check=0;
        boolean setConnection=false;
        // Both inputs pass through killSqlcmd, so spaces and '(' are removed and null becomes an
        // empty string before comparison.
        String mobnumber=killSqlcmd(mobileNumber);
        String speCode=killSqlcmd(specialCode);
        if(isChangeAccountType(mobnumber))
        {
        try{
            db.setConnection();
            setConnection=true;
            String query="select special_code from mb_users where mobile_number=";
            query+="?";
            db.setPrepareStatement(query);
            db.pstmt.setString(1,mobnumber);
            ResultSet rs=db.pstmt.executeQuery();
            if(rs.next())
            {
                 String pwd=rs.getString(1);
                 // A null stored code never matches, so a number that never got a code cannot pass
                 // even with empty input.
                 if((pwd!=null) && (pwd.equals(speCode))) check=1;
            }
            rs.close();
        }catch(Exception e){

            System.out.println("Error:[com.garbevik.portal.users][checkAndUpdateAccount]: "+e.getMessage());
        }
        try{
            if(setConnection){db.pstmt.close();db.removeConnection();}
        }catch(Exception e){ rsl=false; System.out.println("Error:[com.garbevik.portal.users][checkAndUpdateAccount] - removeConnection: "+e.getMessage());}
        // The VMS step runs after the database connection is released, because insertUserIntoVms
        // and the calls beneath it open their own connections on the same db object.
        if(check==1)
        {
            int ok=insertUserIntoVms(mobnumber);
            // Codes 1, 2, 3 and -1 from insertUserIntoVms all leave rsl false.
            if(ok==0) rsl=true;
        }
        }
        else
        {
            System.out.println("checkAndUpdateAccount cho so may "+mobnumber+" nhung so may nay khong thuoc dang chuyen doi loai hinh thue bao!");
        }

        return rsl;
    }
    /**
     * True only when getUserInfo does not report 4 and the VMS code is 10, 11 or 12. Example: user
     * status 0 with VMS code 11 gives true; status 4 gives false whatever the VMS code. Both calls
     * run in turn, so getUserInfo also refreshes the public fields.
     */
    public boolean isChangeAccountType(String mobileNumber)
    {
        int userStatus  =getUserInfo(mobileNumber);
        int accountInfo =getAccountInfoFromCons(mobileNumber);
        if((userStatus!=4) && 10<=accountInfo && accountInfo<=12) return true;
        else return false;
    }
    /**
     * Replaces the MB_USERS row for this number with a copy of its MB_USERS_REG row inside one
     * transaction; returns true only when the INSERT copied at least one row and the commit ran.
     */
    public boolean copyToTableUsers(String mobileNumber)
    {
        boolean result = false;
        boolean setConnection=false;
        try{
                db.setConnection();
                setConnection=true;
                // Autocommit is turned off first so the DELETE and INSERT stand or fall together.
                db.stmt.getConnection().setAutoCommit(false);
                String query="";
                //Xoa nguoi dung trong bang MB_Users neu da ton tai
                query = "Delete from VMS.MB_USERS where mobile_number=?";
                db.setPrepareStatement(query);
                db.pstmt.setString(1,mobileNumber);
                db.pstmt.executeUpdate();
                // Closing here matters because setPrepareStatement replaces db.pstmt with the
                // INSERT statement next.
                db.pstmt.close();
                //Them nguoi dung moi vao bang MB_Users
                query = " INSERT INTO VMS.MB_USERS(\n";
                query+= "\t\tFIRST_NAME,LAST_NAME,GENDER,ADDRESS1,CITY,COUNTRY,ZIPCODE,JOB,COMPANY,MOBILE_NUMBER,\n";
                query+= "\t\tMOBILE_PRODUCER_ID,MOBILE_PRODUCT_VERSION,USERNAME,PASSWORD,PASSWORD_HINT,PASSWORD_QUESTION,\n";
                query+= "\t\tMAIL,MOBILE_SERVICE_ID,ACTIVE_DATE,\n";
                query+= "\t\tREGISTRATION_DATE,USER_CLASS_ID,TIMESET,TIMEZONE,\n";
                query+= "\t\tLAST_ACCESS_DATE,ISGET_FREE_AD,\n";
                query+= "\t\tNUMBER_MESSAGE_FREE,WEB_SETTING_ID,BIRTHDAY,PREF_LANG,ACTIVE_TYPE,MAIL_OTHER\n";
                query+=" ) SELECT\n";
                query+="    FIRST_NAME,LAST_NAME,GENDER,ADDRESS1,CITY,COUNTRY,ZIPCODE,JOB,COMPANY,MOBILE_NUMBER,\n";
                query+="\t\tMOBILE_PRODUCER_ID,MOBILE_PRODUCT_VERSION,USERNAME,PASSWORD,PASSWORD_HINT,PASSWORD_QUESTION,\n";
                // ACTIVE_DATE becomes the database time of this copy rather than any value from
                // the registration row.
                query+="\t\tMAIL,MOBILE_SERVICE_ID,SYSDATE,\n";
                query+="\t\tREGISTRATION_DATE,USER_CLASS_ID,TIMESET,TIMEZONE,\n";
                query+="\t\tLAST_ACCESS_DATE,'T',\n";
                // The active_type field is written into the SQL text as a number, while
                // ISGET_FREE_AD is always set to 'T'.
                query+="\t\tNUMBER_MESSAGE_FREE,WEB_SETTING_ID,BIRTHDAY,PREF_LANG,"+active_type+",MAIL_OTHER\n";
                query+=" FROM VMS.MB_USERS_REG\n";
                query+=" WHERE MOBILE_NUMBER = ?";
                db.setPrepareStatement(query);
                db.pstmt.setString(1,mobileNumber);
                result=db.pstmt.executeUpdate()>0;
                // With no registration row, executeUpdate returns 0, nothing is committed, and the
                // rollback below restores the deleted row.
                if(result) db.stmt.getConnection().commit();
        }catch(Exception e){
            System.out.println("Error:[com.garbevik.portal.users][copyToTableUsers]: "+e.getMessage());
        }
        if(result){wf.writeToLog("So may "+mobileNumber+" da duoc copy vao bang MB_USERS\r\n", logfile);}
        else{wf.writeToLog("So may "+mobileNumber+" khong duoc copy vao bang MB_USERS\r\n", logfile);}
        try{
            if(setConnection)
                {
                if(db.pstmt!=null) db.pstmt.close();
                // Rolling back on failure also undoes the DELETE, so a failed copy leaves MB_USERS
                // as it was.
                if(!result) db.stmt.getConnection().rollback();
                db.removeConnection();
            }
        }catch(Exception e){ result=false; System.out.println("Error:[com.garbevik.portal.users][copyToTableUsers] - removeConnection: "+e.getMessage());}

        return result;
    }
    /**
     * Deletes the MB_USERS row for the number; true when the statement ran, whether or not a row
     * existed.
     */
    public boolean deleteFromTableUsers(String mobileNumber)
    {
        boolean result = false;
        boolean setConnection=false;
        try{
                db.setConnection();
                setConnection=true;
                String query="";
                //Xoa nguoi dung trong bang MB_Users neu da ton tai
                query = "Delete from VMS.MB_USERS where mobile_number=?";
                db.setPrepareStatement(query);
                db.pstmt.setString(1,mobileNumber);
                db.pstmt.executeUpdate();
                result=true;
        }catch(Exception e){
            System.out.println("Error:[com.garbevik.portal.users][deleteFromTableUsers]: "+e.getMessage());
        }
        if(result){wf.writeToLog("So may "+mobileNumber+" da duoc xoa tu MB_USERS", logfile);}
        else{wf.writeToLog("So may "+mobileNumber+" khong duoc xoa tu MB_USERS", logfile);}
        try{
            if(setConnection){db.pstmt.close();db.removeConnection();}
        }catch(Exception e){ result=false; System.out.println("Error:[com.garbevik.portal.users][deleteFromTableUsers]: removeConnection: "+e.getMessage());}

        return result;
    }
    /**
     * Calls the stored procedure remove_user through an anonymous PL/SQL block; true when the call
     * raised no exception.
     */
    public boolean deleteFromDatabase(String mobileNumber)
    {
        boolean result = false;
        boolean setConnection=false;
        try{
                db.setConnection();
                setConnection=true;
                String query="";
                //Xoa nguoi dung bang thu tuc remove_user
                query = "BEGIN remove_user(?);END;";
                db.setPrepareStatement(query);
                db.pstmt.setString(1,mobileNumber);
                db.pstmt.executeUpdate();
                result=true;
        }catch(Exception e){
            System.out.println("Error:[com.garbevik.portal.users][deleteFromDatabase]: "+e.getMessage());
        }
        if(result){wf.writeToLog("So may "+mobileNumber+" da duoc xoa tu ORACLE", logfile);}
        else{wf.writeToLog("So may "+mobileNumber+" khong duoc xoa tu ORACLE", logfile);}
        try{
            if(setConnection){db.pstmt.close();db.removeConnection();}
        }catch(Exception e){ result=false; System.out.println("Error:[com.garbevik.portal.users][deleteFromDatabase]: removeConnection: "+e.getMessage());}

        return result;
    }
    /**
     * flag 1 searches MB_USERS_REG by username and flag 2 by mobile number; any other flag returns
     * -1 without touching the database. Returns 2 when a row is found with all required columns, 1
     * when none is found, and -1 on a null required column or an error.
     */
    public int isActivated(String user, int flag) {
       if(flag!=1 && flag!=2) return -1;
       int result=-1;
       boolean setConnection=false;
       try{/*flag=1 -> user la username, flag=2-> user la mobile number*/
               user=killSqlcmd(user);
               db.setConnection();
               setConnection=true;
               String query="Select * from VMS.MB_USERS_REG ";
               if(flag==1) query+="where username=?";
               else query+="where mobile_number=?";
               db.setPrepareStatement(query);
               db.pstmt.setString(1,user);
               ResultSet rs=db.pstmt.executeQuery();
               if(rs.next())
               {
                    // 2 is set first and downgraded to -1 by any null column, while non-null
                    // values are still copied into the fields, so a -1 result can leave some
                    // fields updated.
                    result=2;/*Tim thay => da kich hoat*/
                    String m=rs.getString("MOBILE_NUMBER");
                    if(m==null) result=-1;else {mobile=m;}
                    String pin=rs.getString("ACTIVE_PIN_NUMBER");
                    // The local variable pin hides the field, hence this.pin.
                    if(pin==null) result=-1;else {this.pin=pin;}
                    String pwd=rs.getString("Password");
                    if(pwd==null) result=-1; else {password=pwd;}
                    m=rs.getString("username");
                    if(m==null) result=-1;else {username=m;}
                    m    =rs.getString("mail");
                    if(m==null) result=-1;else {email=m;}
                    m=rs.getString("user_class_id");
                    if(m==null) m="A";
                    // USER_CLASS_ID is limited to A, B or C; null or any other value becomes A, so
                    // "D" is stored as "A".
                    if(!m.equals("A") && !m.equals("B") && !m.equals("C")) m="A";
                    classId=m;

               }else result=1;/*Khong tim thay => chua kich hoat*/
               rs.close();
               }
       catch(Exception e){
           System.out.println("Error:[com.garbevik.portal.users][isActivated]: "+e.getMessage());
       }
       try{
        if(setConnection){db.pstmt.close();db.removeConnection();}
       }catch(Exception e){
           System.out.println("Error:[com.garbevik.portal.users][isActivated]-removeConnection: "+e.getMessage());
       }
       return result;
    }
    /**
     * Returns 5 when the number is in mb_redlist, 0 when an MB_USERS row joined to its
     * MB_WEB_SETTING row exists, 4 when not, and -1 on error. On 0 it fills the public fields and,
     * if getFullInfo is set, handset.
     */
    public int getUserInfo(String user)
    {
       int result=-1;
       boolean setConnection=false;
       ResultSet rs=null;
       try{
               user=killSqlcmd(user);
               db.setConnection();
               setConnection=true;
               String query="select mobile_number from mb_redlist where mobile_number=";
               query+="?";
               db.setPrepareStatement(query);
               db.pstmt.setString(1,user);
               rs=db.pstmt.executeQuery();
               // A number in mb_redlist returns 5 at once, skipping the user lookup, and none of
               // the public fields change.
               if(rs.next()) result=5;
               rs.close();
               db.pstmt.close();
               if(result!=5)
               {
               query="Select A.USERNAME,A.USER_CLASS_ID,A.MAIL,A.FIRST_NAME,A.LAST_NAME,A.ADDRESS1,A.CITY, B.CONTENT, A.PREF_LANG, A.PASSWORD_QUESTION\n";
               query+=" from VMS.MB_USERS A,VMS.MB_WEB_SETTING B";
               // The inner join means a user whose WEB_SETTING_ID has no matching setting row is
               // reported as 4, the same as a missing user.
               query+=" where mobile_number=? and B.WEB_SETTING_ID=A.WEB_SETTING_ID";
               db.setPrepareStatement(query);
               db.pstmt.setString(1,user);
               rs=db.pstmt.executeQuery();
               if(rs.next()){
                    username=rs.getString("USERNAME");
                    classId =rs.getString("USER_CLASS_ID");
                    mobile=user;
                    email =rs.getString("MAIL");
                    webSetting=rs.getString("CONTENT");
                    String fst=rs.getString("FIRST_NAME");
                    String lst=rs.getString("LAST_NAME");
                    if(fst==null) fst="";if(lst==null) lst="";
                    // Last name comes first: LAST_NAME B and FIRST_NAME A give "B A"; null parts
                    // become empty, so a single known name gets a leading or trailing space.
                    fullname=lst+" "+fst;
                    // String concatenation turns a null ADDRESS1 or CITY into the text "null"
                    // inside address.
                    address=rs.getString("ADDRESS1")+" "+rs.getString("CITY");
                    String lg=rs.getString("PREF_LANG");
                    if(lg==null) lg="VN";
                    if(lg.length()==0) lg="VN";
                    prefLang=lg;
                    question=rs.getString("PASSWORD_QUESTION");
                    result=0;
                    }
                else {result=4;/*k ton tai*/}
               rs.close();
               db.pstmt.close();
               // The handset query runs only after a successful lookup; otherwise handset keeps
               // its previous value.
               if(result==0 && getFullInfo)
               {
                    query="select A.Mobile_number,C.producer_name,B.version_name ";
                    query+="from vms.mb_users A, vms.mb_product_version B, vms.mb_producer C ";
                    query+="where A.mobile_product_version = B.Product_version_id ";
                    query+="and A.mobile_producer_id = C.producer_id ";
                    query+="and B.producer_id = C.producer_id ";
                    query+="and mobile_number = ? ";
                    db.setPrepareStatement(query);
                    db.pstmt.setString(1,user);
                    rs=db.pstmt.executeQuery();
                    if(rs.next())
                    {
                        handset = rs.getString("producer_name") + " "+
                                  rs.getString("version_name");
                    }else{
                        // A user whose producer or version ids find no matching rows gets an empty
                        // handset rather than null.
                        handset ="";
                    }
                    rs.close();
                    db.pstmt.close();
               }
               }}
       catch(Exception e){
               // Only the result set is closed here; the statement and connection are closed by
               // the block below.
               try{
               if(rs!=null) rs.close();}
               catch(Exception ex){
                   System.out.println("Error:[com.garbevik.portal.users][getUserInfo] close rs:"+ex.getMessage());
               }

           System.out.println("Error:[com.garbevik.portal.users][getUserInfo]:"+e);
       }
       try{
        if(setConnection){if(db.pstmt!=null) db.pstmt.close();db.removeConnection();}
       }catch(Exception e){
           System.out.println("Error:[com.garbevik.portal.users][getUserInfo]: removeConnection: "+e.getMessage());
           // A failure while releasing the connection turns any earlier result, including 0, into
           // -1.
           result=-1;
       }
       return result;
    }

    /**
     * The birthday must be text in dd/mm/yyyy form, because it is compared with
     * to_char(birthday,'dd/mm/yyyy'); a match also fills username, mobile, question and fullname
     * before ISALLOWED decides between 0 and 3.
     */
    public int isMember(String mobile,String birthday) {
    // 0: Thanh cong
    // 3: Thong tin ca nhan k chinh xac (ISALLOWED khac 'T')
    // -1: Khong tim thay hoac loi
     int result=-1;/*Ket qua khong biet*/
     boolean setConnection=false;
     try{
             mobile=killSqlcmd(mobile);
             birthday=killSqlcmd(birthday);
             db.setConnection();
             setConnection=true;
             String query="SELECT USERNAME,FIRST_NAME,LAST_NAME,ISALLOWED,PASSWORD_QUESTION from vms.mb_users ";
             query+="\t\t WHERE to_char(birthday,'dd/mm/yyyy')=? and MOBILE_NUMBER=?";
             db.setPrepareStatement(query);
             db.pstmt.setString(1,birthday);
             db.pstmt.setString(2,mobile);
             ResultSet rs=db.pstmt.executeQuery();
             if(rs.next())
             {
                   username=rs.getString("USERNAME");
                   this.mobile=mobile;
                   question=rs.getString("PASSWORD_QUESTION");
                   String allowed =rs.getString("ISALLOWED");
                   String fst=rs.getString("FIRST_NAME");
                   String lst=rs.getString("LAST_NAME");
                   if(fst==null) fst="";if(lst==null) lst="";
                   fullname=lst+" "+fst;
                   // A null ISALLOWED counts the same as any value other than "T".
                   if (allowed==null) { result=3;}
                   else
                   {
                       if (!allowed.equals("T")) result=3;
                       else result=0;
                   }

             }
             rs.close();
             }
     catch(Exception e){
         System.out.println("Error:[com.garbevik.portal.users][isMember] "+e.getMessage());
     }
     try{
               if(setConnection){db.pstmt.close();db.removeConnection();}
              }catch(Exception e){
                  System.out.println("Error:[com.garbevik.portal.users][isMember]:removeConnection: "+e.getMessage());
        }

        return result;
    }

    /**
     * Returns 2 when the number is already in mb_users, 0 when MB_USERS_REG has a row with that
     * number and birthday (dd/mm/yyyy), 1 when it has none, and -1 on error.
     */
    public int isMember4sendPin(String mobile, String birthday) {
    //Kiem tra mobile & birthday nhap vao co dung voi nhau hay khong
     int result=-1;/*Ket qua khong biet*/
     boolean setConnection=false;
     try{
             mobile=killSqlcmd(mobile);
             birthday=killSqlcmd(birthday);
             db.setConnection();
             setConnection=true;
             /*Kiem tra xem thong tin nay da duoc nhap chua?*/
             String query="SELECT * from vms.mb_users where MOBILE_NUMBER=?";
             db.setPrepareStatement(query);
             db.pstmt.setString(1,mobile);
             ResultSet rs=db.pstmt.executeQuery();
             // Presence in mb_users alone means already activated; the birthday is not checked in
             // that case.
             if (rs.next())
             {
                 rs.close(); result=2; //Da kich hoat
             }
             else
             {
             /*Kiem tra tiep*/
             rs.close();
             db.pstmt.close();
             // Only when no live account exists is the registration table checked; ISALLOWED is
             // read but does not affect the result.
             query="SELECT USERNAME,FIRST_NAME,LAST_NAME,ISALLOWED,PASSWORD_QUESTION from vms.mb_users_reg ";
             query+="\t\t WHERE to_char(birthday,'dd/mm/yyyy')=? and MOBILE_NUMBER=?";
             db.setPrepareStatement(query);
             db.pstmt.setString(1,birthday);
             db.pstmt.setString(2,mobile);
             rs=db.pstmt.executeQuery();
             if(rs.next())
             {
                   username=rs.getString("USERNAME");
                   this.mobile=mobile;
                   question=rs.getString("PASSWORD_QUESTION");
                   String allowed =rs.getString("ISALLOWED");
                   String fst=rs.getString("FIRST_NAME");
                   String lst=rs.getString("LAST_NAME");
                   if(fst==null) fst="";if(lst==null) lst="";
                   fullname=lst+" "+fst;
                   rs.close();
                   result=0;//Tim thay bao ban ghi phu hop
             }
             else result=1;
             }
             }
     catch(Exception e){
            System.out.println("Error:[com.garbevik.portal.users][isMember4sendPin]:"+e.getMessage());
     }
     try{
       if(setConnection){
                         db.pstmt.close();
                         db.removeConnection()
                         ;}
            }catch(Exception e){
                System.out.println("Error:[com.garbevik.portal.users][isMember4sendPin]:removeConnection: "+e.getMessage());
            }

     return result;
    }

    /**
     * Verifies the security answer and, within a daily limit, sets a new random password in the
     * database and the directory and texts it to the user. Returns 0 on success, 1 when the
     * directory reset fails, 2 when the SMS fails, 3 when number and answer do not match, 4 when
     * the daily limit is reached, and -1 on error.
     */
    public int checkAnswer(String mobile, String key) {
      int result=-1;/*Ket qua khong biet*/
      boolean setConnection=false;
      try{
           mobile=killSqlcmd(mobile);
           db.setConnection();
           setConnection=true;
           // The answer is turned into its SHA.pwCreate form, because PASSWORD_HINT holds that
           // form, as written by updateQuestion.
           String answer=SHA.pwCreate(key);
           // rcv_pwd_times stores D*10 plus a count, where D is the yyyymmdd date number of the
           // last reset; subtracting today's D*10 gives that day's count, e.g. D*10+2 for today
           // yields 2.
           String query="SELECT MOBILE_NUMBER,rcv_pwd_times - (to_number(to_char(sysdate,'yyyymmdd'))*10) solan,PASSWORD from vms.mb_users ";
           query+="\t\t WHERE PASSWORD_HINT=? and mobile_number=?";
           db.setPrepareStatement(query);
           db.pstmt.setString(1,answer);
           db.pstmt.setString(2,mobile);
           ResultSet rs=db.pstmt.executeQuery();
           if(rs.next())
           {
               int solan=rs.getInt(2);
               String oldPass=rs.getString(3);
               // A value from an earlier day gives a large negative difference, which becomes 0,
               // so the count restarts each day.
               if(solan<0) solan=0;
               rs.close();
               // Counts 0, 1 and 2 are allowed, so at most three resets per day; the fourth
               // request returns 4.
               if (solan<3)
               {
                    db.pstmt.close();
                    this.mobile=mobile;
                    String pass=randomPassword();
                    String pass2=SHA.pwCreate(pass);
                    query="Update vms.mb_users set password=?, rcv_pwd_times = (to_number(to_char(sysdate,'yyyymmdd'))*10+";
                    // The stored value becomes today's D*10 plus the new count, e.g. count 2 is
                    // stored as D*10+3.
                    query+=(solan+1)+")";
                    query+=" WHERE mobile_number=?";
                    db.setPrepareStatement(query);
                    db.pstmt.setString(1,pass2);
                    db.pstmt.setString(2,mobile);
                    // Autocommit is off before the update, so the new password only stands after
                    // the commit below.
                    db.stmt.getConnection().setAutoCommit(false);
                    db.pstmt.executeUpdate();
                    VMSConfig cfg=new VMSConfig();
                    CosaLdap ldap=new CosaLdap(cfg.LDAP_HOST,cfg.LDAP_PORT,"o=MBF");
                    // The directory entry name is "m0" plus the number without its first two
                    // characters, e.g. "84123" becomes "m0123"; a number shorter than two
                    // characters throws and ends in -1.
                    int res=ldap.resetPassword(cfg.LDAP_LOGINDN,cfg.LDAP_PASSWORD,"m0"+mobile.substring(2,mobile.length()),pass2);
                    String msg="";
                    if(language.equals("EN")){
                        msg="New password to login Mobifone Portal System is ";
                    }
                    else{
                        msg="Mat khau moi de truy cap he thong Mobifone Portal cua quy khach la: ";
                    }
                    if (res==0 && SMS.sendSms(cfg.SMS_SERVICE_NUMBER,mobile,msg+pass,-1,cfg.SMS_SERVICE_NUMBER)){ result=0;}
                    else
                    {
                        if(res!=0){
                                        System.out.println("Error: [com.garbevik.portal.users.User][checkAnswer]: error code="+res+";"+ldap.getError());
                                        result=1;
                        }
                        else {
                            System.out.println("Error: [com.garbevik.portal.users.User][checkAnswer]:Tin nhan khong gui duoc toi so may "+mobile);
                            // The directory is set back to oldPass, the PASSWORD value read
                            // earlier, so it matches the database after the rollback.
                            ldap.resetPassword(cfg.LDAP_LOGINDN,cfg.LDAP_PASSWORD,"m0"+mobile.substring(2,mobile.length()),oldPass);
                            result=2; /*Tin nhan khong gui duoc*/
                            }
                    }
                    // the new password stands only once the directory has it and the user is told it
                    if(result==0) db.stmt.getConnection().commit(); else db.stmt.getConnection().rollback();
               }
               else
               {
                System.out.print("Qua nhieu lan lay password trong ngay "+mobile);
                result=4; /*3 lan trong ngay */
               }
               }
           else
           {
               result=3; /*K ton tai  hoac sai mat khau*/
               rs.close();
           }
       }catch(Exception e){
           System.out.println(e.getMessage());
       }
       try{
         if(setConnection){db.pstmt.close();db.removeConnection();}
        }catch(Exception e){
            System.out.println("Error: [com.garbevik.portal.users.User][checkAnswer]:Loi khi removeConnection: "+e.getMessage());
        }
       return result;
    }

    /**
     * Verifies the security answer against MB_USERS_REG and, up to three times in total, stores a
     * new activation PIN and texts it. Returns 0 on success, 2 when the SMS fails, 3 on no match,
     * 4 at the limit, and -1 on error.
     */
    public int checkAnswer4sendPin(String mobile, String key) {
      int result=-1;/*Ket qua khong biet*/
      boolean setConnection=false;
      try{
           mobile=killSqlcmd(mobile);
           db.setConnection();
           setConnection=true;
           String answer=SHA.pwCreate(key);
           String query="SELECT ISALLOWED,MOBILE_NUMBER,SENDPINTIMES from vms.mb_users_reg ";
           query+="\t\t WHERE PASSWORD_HINT=? and mobile_number=?";
           db.setPrepareStatement(query);
           db.pstmt.setString(1,answer);
           db.pstmt.setString(2,mobile);
           ResultSet rs=db.pstmt.executeQuery();
           if(rs.next())
           {
               int solan=rs.getInt("SENDPINTIMES");
               rs.close();
               // SENDPINTIMES has no date part, unlike rcv_pwd_times in checkAnswer, so the limit
               // of three counts over the account's lifetime.
               if (solan<3)
               {
                    db.pstmt.close();
                    this.mobile=mobile;
                    String pin   =randomPin();
                    // Only the SHA.pwCreate form of the PIN is stored in active_pin_number; the
                    // plain PIN goes out only in the SMS.
                    String pin2  =SHA.pwCreate(pin);
                    query="Update vms.mb_users_reg set sendpintimes=sendpintimes+1,active_pin_number=?";
                    query+=" WHERE mobile_number=?";
                    db.setPrepareStatement(query);
                    db.pstmt.setString(1,pin2);
                    db.pstmt.setString(2,mobile);
                    // The counter increase and the new PIN are committed together only if the SMS
                    // was sent; otherwise both are rolled back.
                    db.stmt.getConnection().setAutoCommit(false);
                    db.pstmt.executeUpdate();
                    VMSConfig cfg=new VMSConfig();
                    if (language.equals("EN"))
                    {
                        if(SMS.sendSms(cfg.SMS_SERVICE_NUMBER,mobile,"New Pin Number to active your account of Mobifone Portal system is: "+pin,-1,cfg.SMS_SERVICE_NUMBER))
                        result=0;
                        else
                            {
                              System.out.println("Error: [com.garbevik.portal.users.User][checkAnswer4sendPin]:Tin nhan khong gui duoc toi so may "+mobile);
                              result=2; /*Tin nhan khong gui duoc*/
                            }
                    }
                    else
                    if(SMS.sendSms(cfg.SMS_SERVICE_NUMBER,mobile,"Ma Pin moi de khoi tao account cua he thong Mobifone Portal cua quy khach la: "+pin,-1,cfg.SMS_SERVICE_NUMBER))
                        result=0;
                        else
                            {
                              System.out.println("Error: [com.garbevik.portal.users.User][checkAnswer4sendPin]:Tin nhan khong gui duoc toi so may "+mobile);
                              result=2; /*Tin nhan khong gui duoc*/
                            }
                    // the new PIN stands only once the user is told it
                    if(result==0) db.stmt.getConnection().commit(); else db.stmt.getConnection().rollback();
               }
               else
               {
                   result=4; /*3 lan */
                   System.out.println("So may "+mobile+" qua nhieu lan yeu cau gui lai ma Pin");
               }
               }
           else    {
                   rs.close();
                   result=3; /*K ton tai  hoac sai password_hint*/
               }
       }catch(Exception e){
           System.out.println(e.getMessage());
       }
       try{
         if(setConnection){db.pstmt.close();db.removeConnection();}
        }catch(Exception e){
            System.out.println("Error:[com.garbevik.portal.users][checkAnswer4sendPin] removeConnection: "+e.getMessage());
       }
       return result;
    }
    /**
     * Builds a digit string from eight rounds: each round adds one digit and, when the first draw
     * is divisible by 3, an extra digit before it, so the length ranges from 8 to 16.
     */
    public String randomPassword(){
      String st="0123456789";
      String x="";
      Random r=new SecureRandom();
      for(int i=0;i<8;i++){
                int t=Math.abs(r.nextInt());
                if(t%3==0)
                    {t=Math.abs(r.nextInt())%10;
                     x+=st.charAt(t);
                    }
                t=Math.abs(r.nextInt())%10;
                x+=st.charAt(t);
                }
                return x;
    }
    /**
     * Same scheme as randomPassword: 8 to 16 digits, used for activation PINs and special codes.
     */
    public String randomPin(){
      String st="0123456789";
      String x="";
      Random r=new SecureRandom();
      for(int i=0;i<8;i++){
                int t=Math.abs(r.nextInt());
                if(t%3==0)
                    {t=Math.abs(r.nextInt())%10;
                     x+=st.charAt(t);
                    }
                t=Math.abs(r.nextInt())%10;
                x+=st.charAt(t);
                }
                return x;
    }
    /**
     * Stores the SHA.pwCreate form of the new password and sets LAST_PWD_CHANGE, which
     * checkEasyExpirePwd uses for expiry; returns 0 when the update ran, even if no row matched,
     * and -1 on error.
     */
    public int setPasswordOra(String mobile,String password)
    {
        int check=-1;
        boolean setConnection=false;
        try{
            // Parsing as a long rejects non-digit input with an exception, giving -1, and drops
            // leading zeros, so "084123" is looked up as "84123".
            String  mob=String.valueOf(Long.parseLong(mobile));
            db.setConnection();
            setConnection=true;
            String rpl =SHA.pwCreate(password);
            String query="Update vms.mb_users set LAST_PWD_CHANGE=SYSDATE, password=?";
            query+=" WHERE mobile_number=?";
            db.setPrepareStatement(query);
            db.pstmt.setString(1,rpl);
            db.pstmt.setString(2,mob);
            db.pstmt.executeUpdate();
            check=0;
       }catch(Exception e){
           System.out.println(e.getMessage());
       }
       try{
         if(setConnection){db.pstmt.close();db.removeConnection();}
        }catch(Exception e){
            System.out.println("Error: [com.garbevik.portal.users.User][SetPassword]:Loi khi removeConnection: "+e.getMessage());
        }
       return check;
    }
    /**
     * Grades a candidate password for the number. Returns 1 when it is listed in mb_easy_pwd, 2
     * when the last change is more than 180 days old, 3 to 6 when it contains the number, mail
     * name or birthday, 7 when it lacks the required character mix, 0 otherwise, and -1 when the
     * user is missing or on error.
     */
    public int checkEasyExpirePwd(String mobile,String password)
    {
        int result = -1;
        boolean set=false;
        try{
            String username = String.valueOf(Long.parseLong(mobile));
            db.setConnection();
            set=true;
            // The later containment tests use this altered copy, while the list lookup below uses
            // the password as given.
            String pwd         = password.replaceAll("'","''").replaceAll(" ","''");
            db.setPrepareStatement("select * from mb_easy_pwd where password=?");
            db.pstmt.setString(1,password);
            ResultSet rs2      = db.pstmt.executeQuery();
            if (rs2.next()) result=1;
            rs2.close();
            db.pstmt.close();
            // The user checks run only when the easy-password list had no match, so code 1 takes
            // priority over every other result.
            if (result==-1)
            {
                // username comes from Long.parseLong, so it contains only digits and an optional
                // minus sign; the fourth column is positive once more than 180.5 days have passed
                // since the last change, e.g. 181 days gives round(1) = 1, so code 2 takes
                // priority over the content checks.
                ResultSet rs       = db.stmt.executeQuery("select mail,to_char(birthday,'ddmmyy'), to_char(birthday,'ddmmyyyy'),round(sysdate-last_pwd_change-180) from mb_users where username='"+username+"'");
                if(rs.next())
                {
                    // The number without its first two characters is searched for, e.g. "84123"
                    // looks for "123" inside the password.
                    String phone       = username.substring(2,username.length());
                    String mailname    =rs.getString(1);
                    // Only the part of the mail address before the first '@' is matched, e.g.
                    // "ab.cd@x" tests "ab.cd".
                    if (mailname!=null && mailname.indexOf("@")!=-1) mailname= mailname.substring(0,mailname.indexOf("@"));
                    String birth       = rs.getString(2);
                    String birth2      = rs.getString(3);
                    if (rs.getInt(4)>0) result=2;
                    else if (pwd.indexOf(phone)!=-1) result=3;
                    else if (mailname!=null && pwd.indexOf(mailname)!=-1) result=4;
                    else if (birth!=null && pwd.indexOf(birth)!=-1) result=5;
                    else if (birth2!=null && pwd.indexOf(birth2)!=-1) result=6;
                    else
                    {
                        boolean isDigit=false;
                        boolean isChar=false;
                        // The loop stops once both a digit and a letter have been seen; only ASCII
                        // letters and digits count.
                        for(int j=0;j<pwd.length();j++)
                        {
                            if(isDigit && isChar) break;
                            char c=pwd.charAt(j);
                            if(c>='0' && c<='9') isDigit=true;
                            if(c>='a' && c<='z' || c>='A' && c<='Z') isChar=true;
                        }
                        // A password passes with both letters and digits, or with no digits and at
                        // least 8 characters: "abcdefgh" gives 0, while "12345678" and "abc" give
                        // 7.
                        if ((isDigit && isChar) || (!isDigit && pwd.length()>7)) result=0;
                        else result=7;
                    }
                }
                rs.close();
            }
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
       try{
         if(set) {if(db.stmt!=null) db.stmt.close();if(db.pstmt!=null) db.pstmt.close();db.removeConnection();}
       }catch(Exception e){
        System.out.println("Error: [com.garbevik.portal.users.User][checkEasyPassword]:Loi khi removeConnection: "+e.getMessage());
        }
       return result;
    }
    /**
     * Ensures VMS has an active account for the number. Returns 2 when VMS reports code 12, 0 when
     * the account is already usable or was created and then rechecked as usable, 3 when the
     * recheck fails, 1 when creation is refused, and -1 on error.
     */
    public int insertUserIntoVms(String mobileNumber) {
        int result=-1;
        String logger="";
        try{
            logger+="Checking infomation of user "+mobileNumber+" from VMS before activate....\r\n";
            int vmsinfo=getAccountInfoFromCons(mobileNumber);
            // Code 12 is refused before creation is tried; codes 10 and 11, or lookup errors such
            // as -2, go on to createAccount.
            if(vmsinfo==12)
            {
                logger+="So may "+mobileNumber+" bi khoa 2 chieu nen khong the activate\r\n";
                wf.writeToLog(logger,logfile);
                return 2;
            }
            // Codes 0 to 2 mean the account already exists and works, so nothing is created and
            // nothing is logged.
            if(vmsinfo==0 || vmsinfo==1 || vmsinfo== 2)
            {
                return 0;
            }
            VMSConfig cfg=new VMSConfig();
            // VMS is addressed by the number without its first two characters, e.g. "84123"
            // becomes "123".
            String isdn=mobileNumber.substring(2,mobileNumber.length());
            cVmsHandler vms=new cVmsHandler();
            vms.create(cfg.VMS_CONS_HOST,cfg.VMS_CONS_PORT);
            RespInfo res=vms.createAccount(isdn);
            Date ndate=new Date();
            if(res.getResult().equals("0"))
            {
                logger+=ndate+" Account 0"+isdn+" have been inserted into VMS!\r\n";
                logger+="Checking user 0"+isdn+" after inserting from VMS: ";
                // The recheck rebuilds the full number by prefixing "84", whatever the first two
                // characters of the input were.
                vmsinfo=getAccountInfoFromCons("84"+isdn);
                if(vmsinfo==0||vmsinfo==1 || vmsinfo== 2) {result=0;logger+="OK\r\n";}else{logger+="ERROR\r\n";result=3;}
            }
            else
            {
                logger+=ndate+" Account 0"+isdn+" could not insert into VMS!\r\n";
                result=1;
            }
            wf.writeToLog(logger,logfile);
        }
        catch(Exception e)
        {
            System.out.println("Error:[com.garbevik.portal.users][insertUserIntoVms] : "+e);
        }
        return result;
    }
    /**
     * Asks VMS to remove the account for the number without its first two characters; true only
     * when VMS answers "0", and every outcome except an exception is logged.
     */
    public boolean deleteUserFromVMS(String mobileNumber) {
        boolean rsl=false;
        try{
            String isdn=mobileNumber.substring(2,mobileNumber.length());
            cVmsHandler vms=new cVmsHandler();
            VMSConfig cfg=new VMSConfig();
            vms.create(cfg.VMS_CONS_HOST,cfg.VMS_CONS_PORT);
            RespInfo res=vms.removeAccount(isdn);
            if(res.getResult().equals("0"))
            {
                wf.writeToLog("Account 0"+isdn+" have been removed from VMS!\r\n",logfile);
                rsl=true;
            }
            else
            {
                wf.writeToLog("Account 0"+isdn+" could not remove from VMS!\r\n",logfile);
            }
        }
        catch(Exception e)
        {
            System.out.println("Error:[com.garbevik.portal.users][deleteUserFromVMS]: "+e);
        }
        return rsl;
    }
    /**
     * Turns the VMS account record into the status codes listed below; the number loses its first
     * two characters before the VMS request.
     */
    public int getAccountInfoFromCons(String mobileNumber)
    {
        /*
        0: So may kich hoat ga binh thuong
        1: So may bi khoa 1 chieu
        2: So may bi khoa 2 chieu
        3: So may khong su dung duoc (5, 6, 7, 9)
        10: So may sap chuyen doi ma khong bi khoa chieu goi
        11: So may sap chuyen doi ma bi khoa 1 chieu goi
        12: So may sap chuyen doi ma bi khoa 2 chieu
        -1: Loi ket noi VMS
        -2: Thong tin so may khong co trong VMS
        -3: Thong tin so may khong duoc active trong VMS
        */
    int st=-1;
    try{
            VMSConfig cfg=new VMSConfig();
            // Numbers listed in MB_SPECIAL report 0 without asking VMS, except for the one number
            // excluded here; this costs a database query on every call.
            if(isSpecial(mobileNumber) && !mobileNumber.equals("84900000001")) return 0; //So may chu
            String isdn=mobileNumber.substring(2,mobileNumber.length());
            AccountInfo ac=null;
            ArrayList list=new ArrayList();
            try{
               cVmsHandler vms=new cVmsHandler();
               vms.create(cfg.VMS_CONS_HOST,cfg.VMS_CONS_PORT);
               // Only the first AccountInfo in the returned list is used.
               list   = (ArrayList) vms.getAccountInfo(isdn).getDataResult();
               if(list==null){ list =new ArrayList();System.out.print("\nVMS Client error, return NULL from AS on sever 10.206.33.40!");}
               if (list.size()>0)
               ac=(AccountInfo)list.get(0);
            }
            catch(Exception e){
                System.out.print("\nVMS Client error, please check AS on sever 10.206.33.40!");
                return st; //-1 Loi ket noi VMS
            }
            // An empty list, including a null one replaced above, gives -2.
            if(list.size()>0)
            {

                String status=ac.getStatus();
                // A null status returns -1, the same code as a connection failure.
                if (status==null){
                    System.out.print("\nStatus of users "+mobileNumber+" is null!");
                    return st; //-1 Loi ket noi VMS
                }
                if(status.equals("1")) // So may Kich hoat
                {
                    // ConStatus "1" leads to codes 0 to 3; any other value, including a pending
                    // change, leads to 10 to 12.
                    if(ac.getConStatus().equals("1")){
                        String s=ac.getActStatus();
                        // ActStatus "00" is unblocked, "01", "10" or "11" is one-way blocked, and
                        // any other value is two-way blocked.
                        if(s.equals("00"))  st=0;//Bo khoa
                        else {
                                if(s.equals("11")||s.equals("10")||s.equals("01")) st=1;//Khoa 1 chieu chua tra gop cuoc
                                    else {
                                            st=2;
                                            //Kiem tra so ngay da bi khoa, neu qua 15 ngay thi tra ve 3
                                            if(ac.getLastBareDate()==null) st=3;
                                            else {
                                                    // This local Date named db hides the db field within
                                                    // this block only.
                                                    Date db=ac.getLastBareDate();
                                                    Date da=new Date();
                                                    // Whole days between now and the last block date,
                                                    // rounded toward zero: 16 days gives 16 and code 3,
                                                    // while exactly 15 days stays 2.
                                                    long i=(da.getTime()-db.getTime())/(24L*60*60*1000);
                                                    if(i>15 || i<-15) st=3;
                                                    }
                                         }
                                 }
                        }
                    else{
                        // getActStatus is read without a null check; a null makes equals throw,
                        // and the outer catch returns -1.
                        String s=ac.getActStatus();
                        if(s.equals("00"))  st=10;
                        else {
                                if(s.equals("11")||s.equals("10")||s.equals("01")) st=11;//Khoa 1 chieu chua tra gop cuoc
                                    else {
                                            st=12;
                                         }
                        }
                    }
                }
                else
                {
                    st=-3;
                }
            }
            else {
            System.out.println("No information about user "+mobileNumber+" in VMS");
            st=-2;

            }
        }catch(Exception e){
            System.out.println("[com.garbevik.portal.users.user][getAccountInfoFromCons] Error while get infomation from VMS "+e);
        }
       return st;
    }

    /**
     * note: string code instead of int code
     *
     * @param mobileNumber String
     * @return String
     */
    public String getAccountPermitFromCons(String mobileNumber)
    {
        // Returns the status string of the first AccountInfo from VMS's account permit request, or
        // "-1" when the list is empty or any step throws.
        String st="-1";
        try{
            VMSConfig cfg=new VMSConfig();
            String isdn=mobileNumber.substring(2,mobileNumber.length());
            AccountInfo ac=null;
            ArrayList list=new ArrayList();

            try{
                cVmsHandler vms=new cVmsHandler();
                vms.create(cfg.VMS_CONS_HOST,cfg.VMS_CONS_PORT);

                list   = (ArrayList) vms.getAccountPermit(isdn).getDataResult();
                if(list==null)
                {
                    list =new ArrayList();
                    System.out.print("\nVMS Client error, return NULL from AS on sever 10.206.33.40!");
                }

                if(list.size()<=0) return st;
                ac=(AccountInfo)list.get(0);
                // The status is returned as VMS gives it, including null.
                return ac.getStatus();
            }
            catch(Exception e){
                System.out.print("\nVMS Client error, please check AS on sever 10.206.33.40!");
                return st; //-1 Loi ket noi VMS
            }
        }catch(Exception e){
            System.out.println("[com.garbevik.portal.users.user][getAccountInfoFromCons] Error while get infomation from VMS "+e);
            return st;
        }
    }
    /**
     * 0: Cap nhat thanh cong
     * 1: Cap nhat that bai
     * 2: So may khong kich hoat
     * -1: Loi cap nhat
     * @param mobile String
     * @return int
     */
    public int updateAccountToCons(String mobile)
    {
        try
        {
            // Setting this makes the getUserInfo call below also fill handset, and it stays set
            // for this instance.
            getFullInfo=true;
            VMSConfig cfg=new VMSConfig();
            // Any getUserInfo result except 0, including redlist 5 and error -1, returns 2.
            if(getUserInfo(mobile)!=0) return 2;
            cVmsHandler vms=new cVmsHandler();
            vms.create(cfg.VMS_CONS_HOST,cfg.VMS_CONS_PORT);
            MobPorInfo mob = new MobPorInfo();
            // this.mobile was set by getUserInfo to the cleaned input, and VMS receives it without
            // its first two characters.
            mob.setIsdn(this.mobile.substring(2,this.mobile.length()));
            mob.setEmail(email);
            mob.setAddress(address);
            mob.setHandset(handset);
            RespInfo res=vms.updateMobilePortalInfo(mob);
            if(res.getResult().equals("0"))
            return 0;
            else
            return 1;
        }catch(Exception e){
            System.out.println("Warning [com.garbevik.portal.users.user][updateAccountToCons] - Could not update :"+e);
            return -1;
        }

    }
    /**
     * true neu so may co trong bang VMS.MB_SPECIAL
     * @param mobile String
     * @return boolean
     */
    public boolean isSpecial(String mobile)
    {
        // Returns true when VMS.MB_SPECIAL has a row for the number; a database error gives false
        // after attempting to close the statement and connection.
        boolean rsl=false;
        try
        {
            mobile=killSqlcmd(mobile);
            db.setConnection();
            String sql="select * from VMS.MB_SPECIAL"+ " where mobile_number=";
            sql+="?";
            db.setPrepareStatement(sql);
            db.pstmt.setString(1,mobile);
            ResultSet rs=db.pstmt.executeQuery();
            if(rs.next())
                rsl=true;
            else
                rsl=false;
            rs.close();
            db.pstmt.close();
            db.removeConnection();
        }catch(Exception e){
            try{db.pstmt.close();}catch(Exception e1){System.out.println("Warning [com.garbevik.portal.users.user][IsSpecial] error:"+e1);}
            try{db.removeConnection();}catch(Exception e1){System.out.println("Warning [com.garbevik.portal.users.user][IsSpecial] error:"+e1);}
            System.out.println("Warning [com.garbevik.portal.users.user][IsSpecial] error:"+e);
        }
        return rsl;
    }
    /**
     * Walks every MB_USERS number, prints a running counter, and prints each number whose VMS code
     * falls outside 0 to 3, followed by the total count.
     */
    public void specialList()
    {
        String mob="";
        try
        {
            db.setConnection();
            String sql="select mobile_number,registration_date from MB_Users";
            db.setPrepareStatement(sql);
            ResultSet rs=db.pstmt.executeQuery();
            int ss=0;
            while(rs.next())
             {
                 ss++;
                 mob=rs.getString(1);
                 System.out.print(ss+" ");
                 // Each row triggers a VMS request and, through isSpecial, another database query
                 // on the shared db object while this result set is still being read.
                 int status=getAccountInfoFromCons(mob);
                 if(!(0<=status && status <=3))
                 {
                     System.out.println("\n"+mob+" - Error - "+status+"\t"+rs.getString(2));
                }
             }
            System.out.println("Total: "+ss+" users");
            rs.close();
            db.pstmt.close();
            db.removeConnection();
        }catch(Exception e){
            try{db.pstmt.close();
                db.removeConnection();
            }catch(Exception e1){System.out.println("Warning [com.garbevik.portal.users.user][SpecialList] error:"+e1);}
            System.out.println("Warning [com.garbevik.portal.users.user][SpecialList] error:"+e);
        }
    }

    public void updateAccessTimes(String mobile)
    {
        String sql="";
        try
        {
            // The work is done by the stored procedure update_access_times; errors are printed
            // with the SQL and never reported to the caller.
            sql="BEGIN update_access_times(?);END;";
            db.setConnection();
            db.setPrepareStatement(sql);
            db.pstmt.setString(1,mobile);
            db.pstmt.executeUpdate();
            db.pstmt.close();
            db.removeConnection();
        }catch(Exception e){
            System.out.println("Warning [com.garbevik.portal.users.user][updateAccessTimes] error:"+e);
            System.out.println("SQL command: "+sql);
            try{db.pstmt.close();db.removeConnection();}
            catch(Exception e1){System.out.println("Warning [com.garbevik.portal.users.user][updateAccessTimes] error:"+e1);}
        }
    }

    /**
     * Stores the new security question and the SHA.pwCreate form of its answer, which checkAnswer
     * and checkAnswer4sendPin later compare against; true when the update ran, even if no row
     * matched.
     */
    public boolean updateQuestion(String mobile, String question,String ans)
    {
        String sql="";
        try
        {db.setConnection();
         ans       =SHA.pwCreate(ans);
            sql="Update vms.mb_users set PASSWORD_HINT=?,PASSWORD_QUESTION=?";
            sql=sql+"\nWHERE mobile_number=?";
            db.setPrepareStatement(sql);
            db.pstmt.setString(1,ans);
            db.pstmt.setString(2,question);
            db.pstmt.setString(3,mobile);
            db.pstmt.executeUpdate();
            db.pstmt.close();
            db.removeConnection();
            return true;
        }catch(Exception e){
        try{db.pstmt.close();db.removeConnection();}catch(Exception e1){System.out.println("Warning [com.garbevik.portal.users.user][updateQuestion] error:"+e1);}
        System.out.println("Warning [com.garbevik.portal.users.user][updateQuestion] error:"+e);
        System.out.println("SQL command: "+sql);
        return false;

        }
    }

    /**
     * Removes every space and every '(' from the input and turns null into an empty string, e.g.
     * "84 (12)" becomes "8412)"; other characters are kept.
     */
    private String killSqlcmd(String a)
    {
        String b=a;
        try{
            if(a==null) return "";
            b=b.replaceAll(" ","");
            b=b.replaceAll("\\(","");
        }
        catch(Exception e){
            System.out.println("Warning [com.garbevik.portal.users.user][killSqlcmd] error:"+e);
        }
        return b;
    }
    /**
     * Manual entry point that points logfile at another directory and removes one fixed number
     * from VMS.
     */
    public static void main(String[] args) {

        try{

            user u=new user();
            u.logfile="C:/";
            u.deleteUserFromVMS("84900000002");
        }
        catch(Exception e){
            System.out.println("Error: "+e);
        }
    }


}
