/*
 * Client-side wrapper around a remote session bean. create looks up the bean's home through JNDI,
 * narrows it and creates one remote instance, which every other public method then reuses through
 * the shared sVmsHandlerObject field. Each service method follows the same path. A null required
 * argument gives result "1" with INVALID_DATA. A missing remote reference gives
 * EJB_CONNECTION_FAIL. Otherwise the call is forwarded and the bean's RespInfo is returned, while
 * any exception becomes result "1" with error OTHER and the exception text. Callers read outcomes
 * from RespInfo rather than catching exceptions, call create before any service method and remove
 * when done, as main does once.
 */
package com.garbevik.portal.vmsgate.client;

import com.garbevik.portal.vmsgate.VMSException;
import com.garbevik.portal.vmsgate.ejb.session.sVmsHandler;
import com.garbevik.portal.vmsgate.ejb.session.sVmsHandlerHome;
import com.garbevik.portal.vmsgate.library.TextLib;
import com.garbevik.portal.vmsgate.object.AccountInfo;
import com.garbevik.portal.vmsgate.object.LoyaltyInfo;
import com.garbevik.portal.vmsgate.object.MobPorInfo;
import com.garbevik.portal.vmsgate.object.RespInfo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Each instance keeps its own home and remote references, so two objects made with new
 * cVmsHandler() connect and are released independently of each other.
 */
public class cVmsHandler {
    /**
     * Used both as console text and as the RespInfo error message whenever a service method runs
     * while the remote reference is still null, that is before a successful create.
     */
    private static final String ERROR_NULL_REMOTE =
        "Remote interface reference is null.  " + "It must be created by calling one of the Home interface methods first.";
    private static final int MAX_OUTPUT_LINE_LENGTH = 100;
    private boolean logging = true;

    /**
     * Only create writes or reads this home reference; it is kept as a field but every later call
     * goes through the remote object below.
     */
    private sVmsHandlerHome sVmsHandlerHomeObject = null;
    /**
     * Remote reference shared by all service methods; it stays null until create succeeds, and
     * each method tests it after checking arguments and before forwarding.
     */
    private sVmsHandler sVmsHandlerObject = null;

    /**
     * Success code. The convention here is "0" for success and "1" for failure, and main's
     * comparisons against "0" depend on it.
     */
    private String STANDARD_TRUE = "0";
    /**
     * Failure code written by setFailure and by every null-argument check.
     */
    private String STANDARD_FALSE = "1";


    /** Creates a new instance of cVmsHandler */
    public cVmsHandler() {
    }   

    /**
     * Builds a naming context for ejbHost:ejbPort, looks up ejb/sVmsHandler and stores a new
     * remote instance. It returns result "0" with errors cleared on success, and "1" with an error
     * code otherwise. For example, create("localhost","1099") sets the provider URL to
     * localhost:1099. Calling it again replaces both stored references without calling remove on
     * the earlier bean.
     */
    public RespInfo create(String ejbHost,String ejbPort) {
        RespInfo returnValue = new RespInfo();
        // Placeholder -1. Every return path below overwrites it with "0" or "1", through the null
        // branch, the success branch or setFailure in either catch.
        returnValue.setResult(Integer.toString(-1));
        // Declared outside the try so the finally block can close it even when the lookup or bean
        // creation fails part way.
        InitialContext jndiContext = null;
        try {
            Properties props = new Properties();
            
            //set the factory class
            props.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
     
            //names the service provider who is responsible for naming context resolution
            props.setProperty("java.naming.provider.url", ejbHost + ":" + ejbPort);
           // URL package prefixes for the naming provider, set together with the factory class
           // above; all three properties go into the one InitialContext.
           props.setProperty("java.naming.factory.url.pkgs","org.jboss.naming:org.jnp.interfaces");
            
            // A context or lookup failure is not a RemoteException, so it reaches the generic
            // Exception handler and ends as result "1" with error OTHER.
            jndiContext = new InitialContext(props);
            // The JNDI name must match the bean's binding on the server. A missing binding throws
            // a NamingException, handled by the second catch.
            Object homeObject = jndiContext.lookup("ejb/sVmsHandler");            
            // narrow is used instead of a plain cast, as remote home objects require. It throws
            // ClassCastException if the bound object is not this home type, which the generic
            // catch turns into OTHER.
            sVmsHandlerHomeObject =
                (sVmsHandlerHome)PortableRemoteObject.narrow(homeObject, sVmsHandlerHome.class);
            // The home's create() may throw a RemoteException or a creation exception. Both end in
            // setFailure with OTHER and the exception text.
            sVmsHandlerObject = sVmsHandlerHomeObject.create();
            // A null instance is reported as EJB_CONNECTION_FAIL with result "1", and no message
            // is set on this path.
            if(sVmsHandlerObject == null){
                
                returnValue.setResult(STANDARD_FALSE);
                returnValue.setError(VMSException.EJB_CONNECTION_FAIL);
            }else{
                
                returnValue.setResult(STANDARD_TRUE);
                // Clears any error on the response so a successful connect carries no leftover
                // error code.
                returnValue.removeError();
            }
            return returnValue;
        } catch (RemoteException ex) {
            System.out.println(
                "Error create() in cVmsHandler : " + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
            return returnValue;
        } catch (Exception ex) {
            System.out.println(
                "Error create() in cVmsHandler : " + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
            return returnValue;
        } finally {
            // Close errors are ignored so they cannot change the result that the try or catch
            // blocks have already returned.
            try {
                if (jndiContext != null) jndiContext.close();
            } catch (Exception ex) {}
        }

    }

    /**
     * Marks a response failed with code "1", the given error code and a message. Connection and
     * exception failures use it, while null-argument checks set only result and error and leave
     * the message untouched.
     */
    private void setFailure(RespInfo returnValue, int error, String message) {
        returnValue.setResult(STANDARD_FALSE);
        returnValue.setError(error);
        returnValue.setErrorMessage(message);
    }

    /**
     * Releases the remote bean. Any exception is swallowed, including a NullPointerException when
     * create never succeeded, so callers get no signal either way. The field keeps its value
     * afterwards.
     */
    public void remove() {
        try {
            sVmsHandlerObject.remove();
        }catch(Exception ex){}
    }

    /**
     * First wrapper in the shared pattern. A null msisdn gives result "1" and INVALID_DATA with no
     * log line, a null remote gives EJB_CONNECTION_FAIL, and otherwise the bean's RespInfo is
     * returned unchanged.
     */
    public RespInfo getAccountPermit(String msisdn) {
        RespInfo returnValue = new RespInfo();
        // The argument check runs before the connection check, so a null msisdn reports
        // INVALID_DATA even when create was never called.
        if (msisdn == null) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getAccountPermit : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            // On success the local RespInfo is discarded and the bean's object is returned. If the
            // call throws, the assignment never happens, so setFailure fills the fresh local
            // response instead.
            returnValue = sVmsHandlerObject.getAccountPermit(msisdn);
        } catch (Exception ex) {
            System.out.println("Error in getAccountPermit :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Same pattern as getAccountPermit. main reads the data result as a list and takes its first
     * element as an AccountInfo.
     */
    public RespInfo getAccountInfo(String msisdn) {
     RespInfo returnValue = new RespInfo();
     if (msisdn == null) {            
         returnValue.setResult(STANDARD_FALSE);
         returnValue.setError(VMSException.INVALID_DATA);
         return returnValue;
     }
     if (sVmsHandlerObject == null) {
         System.out.println("Error in getAccountInfo : " + ERROR_NULL_REMOTE);
         setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
         return returnValue;
     }
     try {
         returnValue = sVmsHandlerObject.getAccountInfo(msisdn);
     } catch (Exception ex) {
         System.out.println("Error in getAccountInfo :" + ex.toString());
         setFailure(returnValue, VMSException.OTHER, ex.toString());
     }
     return returnValue;
    }
    
    /**
     * Both msisdn and billCycle are required; if either is null the method fails before any remote
     * call is attempted.
     */
    public RespInfo getBillCycleInfo(String msisdn, Date billCycle ) {
     RespInfo returnValue = new RespInfo();
     if (msisdn == null || billCycle == null) {            
         returnValue.setResult(STANDARD_FALSE);
         returnValue.setError(VMSException.INVALID_DATA);
         return returnValue;
     }
     if (sVmsHandlerObject == null) {
         System.out.println("Error in getBillCycleInfo : " + ERROR_NULL_REMOTE);
         setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
         return returnValue;
     }
     try {
         returnValue = sVmsHandlerObject.getBillCycleInfo(msisdn , billCycle );
     } catch (Exception ex) {
         System.out.println("Error in getBillCycleInfo :" + ex.toString());
         setFailure(returnValue, VMSException.OTHER, ex.toString());
     }
     return returnValue;
    }
    
    /**
     * Same checks as getBillCycleInfo but forwards to the bean's getBillCycleInfo1. Its log lines
     * use the getBillCycleInfo label, so console output alone does not tell the two apart.
     */
    public RespInfo getBillCycleInfo1(String msisdn, Date billCycle) {
     RespInfo returnValue = new RespInfo();
     if (msisdn == null || billCycle == null) {            
         returnValue.setResult(STANDARD_FALSE);
         returnValue.setError(VMSException.INVALID_DATA);
         return returnValue;
     }
     if (sVmsHandlerObject == null) {
         System.out.println("Error in getBillCycleInfo : " + ERROR_NULL_REMOTE);
         setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
         return returnValue;
     }
     try {
         returnValue = sVmsHandlerObject.getBillCycleInfo1(msisdn , billCycle );
     } catch (Exception ex) {
         System.out.println("Error in getBillCycleInfo :" + ex.toString());
         setFailure(returnValue, VMSException.OTHER, ex.toString());
     }
     return returnValue;
    }
    
    /**
     * All three arguments are required. callType is forwarded unchanged, so which values are
     * accepted is decided on the bean's side.
     */
    public RespInfo getBillDetailInfo(String msisdn, Date billCycle, String callType) {
        RespInfo returnValue = new RespInfo();
        if (msisdn == null || billCycle == null || callType == null) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getBillDetailInfo : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getBillDetailInfo(msisdn , billCycle, callType);
        } catch (Exception ex) {
            System.out.println("Error in getBillDetailInfo : " +ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Both ends of the date range are required. Their order is not compared here, so a fromDate
     * later than toDate reaches the bean as given.
     */
    public RespInfo getSubscriberHistoryInfo(String msisdn, Date fromDate, Date toDate) {
        RespInfo returnValue = new RespInfo();
        if (msisdn == null || fromDate == null || toDate == null) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getSubscriberHistoryInfo : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getSubscriberHistoryInfo(msisdn , fromDate, toDate);
        } catch (Exception ex) {
            System.out.println("Error in getSubscriberHistoryInfo: " +ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Only msisdn is required. On the success path the result and error codes are whatever the
     * bean sets.
     */
    public RespInfo createAccount(String msisdn){
        RespInfo returnValue = new RespInfo();
        if (msisdn == null ) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in createAccount : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.createAccount(msisdn);
        } catch (Exception ex) {
            System.out.println("Error in createAccount : " +ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    /**
     * Mirror of createAccount with the same single null check and the same failure mapping.
     */
    public RespInfo removeAccount(String msisdn){
        RespInfo returnValue = new RespInfo();
        if (msisdn == null ) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in removeAccount : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.removeAccount(msisdn);
        } catch (Exception ex) {
            System.out.println("Error in removeAccount : " +ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
         
    /**
     * Three strings are required. Only null is rejected, so empty name or address strings are
     * forwarded.
     */
    public RespInfo changePayAddress(String msisdn, String name,String address){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null) || (name == null) || (address == null) ) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in changePayAddress : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.changePayAddress(msisdn,name,address);
        } catch (Exception ex) {
            System.out.println("Error in changePayAddress :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
         
    /**
     * Only cenCode is required. province and district may be null and each goes through its own
     * new TextLib's toString before the call, while cenCode is sent as is.
     */
    public RespInfo getPayAreaInfo(String province, String district, String cenCode){
        RespInfo returnValue = new RespInfo();
        if (cenCode == null){     
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getPayAreaInfo : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getPayAreaInfo(new TextLib().toString(province),new TextLib().toString(district),cenCode);
        } catch (Exception ex) {
            System.out.println("Error in getPayAreaInfo : " +ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Requires non-null isdn, email, address and handset on the MobPorInfo. Any other fields it
     * carries are forwarded without checks.
     */
    public RespInfo updateMobilePortalInfo(MobPorInfo mobPorInfo){
        RespInfo returnValue = new RespInfo();
        if ((mobPorInfo.getIsdn() == null) || (mobPorInfo.getEmail() == null) || (mobPorInfo.getAddress() == null) || (mobPorInfo.getHandset() == null) ) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in updateMobilePortalInfo : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.updateMobilePortalInfo(mobPorInfo);
        } catch (Exception ex) {
            System.out.println("Error in updateMobilePortalInfo :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
         
    /**
     * Both msisdn and cyclicTime are required; the date is forwarded unchanged.
     */
    public RespInfo getDebitInfo(String msisdn, Date cyclicTime){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null) || (cyclicTime == null)) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getDebitInfo : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getDebitInfo(msisdn,cyclicTime);
        } catch (Exception ex) {
            System.out.println("Error in getDebitInfo :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Same two-argument null check as getDebitInfo, forwarding msisdn and billCycle to the bean's
     * getBillCycleArise.
     */
    public RespInfo getBillCycleArise(String msisdn, Date billCycle){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null) || (billCycle == null)) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getBillCycleArise : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getBillCycleArise(msisdn,billCycle);
        } catch (Exception ex) {
            System.out.println("Error in getBillCycleArise :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Only a start time is sent with the msisdn; no end bound is passed from this side.
     */
    public RespInfo getPaymentHistory(String msisdn, Date startTime){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null) || (startTime == null)) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getPaymentHistory : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getPaymentHistory(msisdn,startTime);
        } catch (Exception ex) {
            System.out.println("Error in getPaymentHistory :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Only msisdn is checked. rem and reg may be null and pass through TextLib.toString first, the
     * same conversion used by updateRelative and changeService.
     */
    public RespInfo updateEmail(String msisdn,String rem, String reg){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null)) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in updateEmail : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.updateEmail(msisdn, new TextLib().toString(rem), new TextLib().toString(reg));
        } catch (Exception ex) {
            System.out.println("Error in updateEmail :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Same shape as updateEmail: msisdn required, rem and reg converted with TextLib before
     * forwarding to updateRelative.
     */
    public RespInfo updateRelative(String msisdn,String rem, String reg){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null)) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in updateRelative : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.updateRelative(msisdn, new TextLib().toString(rem), new TextLib().toString(reg));
        } catch (Exception ex) {
            System.out.println("Error in updateRelative :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Same shape as updateEmail: msisdn required, the two extra strings converted with TextLib
     * before forwarding to changeService.
     */
    public RespInfo changeService(String msisdn,String rem, String reg){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null)) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in changeService : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.changeService(msisdn, new TextLib().toString(rem), new TextLib().toString(reg));
        } catch (Exception ex) {
            System.out.println("Error in changeService :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Single-argument wrapper. main treats a "0" result as successful registration and anything
     * else as failure.
     */
    public RespInfo registerLoyalty(String msisdn){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null)) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in registerLoyalty : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.registerLoyalty(msisdn);
        } catch (Exception ex) {
            System.out.println("Error registerLoyalty :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * The public name differs from the remote call: it forwards to the bean's getLoyaltyMarkInfo,
     * and its log lines use that remote name. All three arguments must be non-null.
     */
    public RespInfo getLoyaltyInfo (String msisdn, Date fromBillCycle, Date toBillCycle){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null) || (fromBillCycle == null) || (toBillCycle == null)) {            
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getLoyaltyMarkInfo : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getLoyaltyMarkInfo(msisdn,fromBillCycle,toBillCycle);
        } catch (Exception ex) {
            System.out.println("Error in getLoyaltyMarkInfo :" + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    /**
     * Only msisdn is checked. imsi and mobType may be null and are forwarded as is, unlike the
     * TextLib-converted strings in updateEmail.
     */
    public RespInfo createAccountMCA(String msisdn, String imsi,String mobType) {
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null)) {
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in createAccountMCA : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.createAccountMCA(msisdn, imsi, mobType);
        } catch (Exception ex) {
            System.out.println("Error in createAccountMCA : "+ ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }

    /**
     * Single-argument wrapper forwarding to the bean's deleteAccountMCA with the usual null and
     * connection checks.
     */
    public RespInfo deleteAccountMCA(String msisdn) {
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null)) {
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in deleteAccountMCA : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.deleteAccountMCA(msisdn);
        } catch (Exception ex) {
            System.out.println("Error in deleteAccountMCA : " + ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }

    /**
     * Both the owner msisdn and the number to add to the blacklist are required.
     */
    public RespInfo createBlackListMCA(String msisdn, String blackListNumber) {
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null) || (blackListNumber == null)) {
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in createBlackListMCA : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.createBlackListMCA(msisdn, blackListNumber);
        } catch (Exception ex) {
            System.out.println("Error in createBlackListMCA : "+ ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }

    /**
     * Takes a blacklist entry id rather than a phone number. Its log lines label the call
     * removeBlackListMCA.
     */
    public RespInfo deleteBlackListMCA(String blackListId) {
        RespInfo returnValue = new RespInfo();
        if ((blackListId == null)) {
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in removeBlackListMCA : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.deleteBlackListMCA(blackListId);
        } catch (Exception ex) {
            System.out.println("Error in removeBlackListMCA : "+ ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }

    /**
     * Single-argument lookup forwarding to the bean's getBlackListMCA.
     */
    public RespInfo getBlackListMCA(String msisdn) {
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null)) {
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getBlackListMCA : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getBlackListMCA(msisdn);
        } catch (Exception ex) {
            System.out.println("Error in getBlackListMCA : "+ ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }

    /**
     * Requires msisdn and both range dates; as with getSubscriberHistoryInfo, their order is not
     * checked here.
     */
    public RespInfo getHistoryMCA(String msisdn, Date startDate, Date endDate){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null) || (startDate == null) || (endDate == null)) {
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getHistoryMCA : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getHistoryMCA(msisdn, startDate, endDate);
        } catch (Exception ex) {
            System.out.println("Error in getHistoryMCA : "+ ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Single-argument lookup forwarding to the bean's getAccountMCA.
     */
    public RespInfo getAccountMCA(String msisdn){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null) ) {
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getAccountMCA : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getAccountMCA(msisdn);
        } catch (Exception ex) {
            System.out.println("Error in getAccountMCA : "+ ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
    
    /**
     * Single-argument lookup forwarding to the bean's getServiceInfo; the last wrapper in the
     * shared pattern.
     */
    public RespInfo getServiceInfo(String msisdn){
        RespInfo returnValue = new RespInfo();
        if ((msisdn == null) ) {
            returnValue.setResult(STANDARD_FALSE);
            returnValue.setError(VMSException.INVALID_DATA);
            return returnValue;
        }
        if (sVmsHandlerObject == null) {
            System.out.println("Error in getServiceInfo : " + ERROR_NULL_REMOTE);
            setFailure(returnValue, VMSException.EJB_CONNECTION_FAIL, ERROR_NULL_REMOTE);
            return returnValue;
        }
        try {
            returnValue = sVmsHandlerObject.getServiceInfo(msisdn);
        } catch (Exception ex) {
            System.out.println("Error in getServiceInfo : "+ ex.toString());
            setFailure(returnValue, VMSException.OTHER, ex.toString());
        }
        return returnValue;
    }
       
    /**
     * Manual run of the client. It connects, calls getAccountInfo, registerLoyalty and
     * getLoyaltyInfo, prints selected fields, removes the bean and prints total elapsed
     * milliseconds.
     */
    public static void main(String[] args) {
        long startTime = 0;
        long endTime   = 0;
        
        startTime = System.currentTimeMillis();
        
        // A bound of 1 runs the sequence once. Raising it repeats connect, calls and remove with a
        // new client each pass, and the timing covers every pass.
        for (int i=0;i<1;i++){
        cVmsHandler client = new cVmsHandler();
        // Connects to a fixed host on port string "1099"; change these two arguments to target
        // another naming service.
        RespInfo result  = client.create("10.206.33.40","1099");
        
        // The null check comes first because the result is compared as a string. Success is "0",
        // the value of STANDARD_TRUE.
        if((result.getResult() !=null) && (result.getResult().equals(Integer.toString(0)))){
            System.out.println("@getAccountInfo");
            result = client.getAccountInfo("900000001");
            if(result.getResult().equals("0")){
                // The data result is cast to ArrayList with no type check, and only its first
                // element is printed.
                ArrayList c_ret = (ArrayList)result.getDataResult();
                // This placeholder is replaced by element 0 when the list is non-empty, and is
                // never printed otherwise.
                AccountInfo accountInfo = new AccountInfo();
                if(c_ret.size()>0){
                    accountInfo = (AccountInfo)c_ret.get(0);
                    System.out.println(accountInfo.getName());
                    System.out.println(accountInfo.getIdIssuePlace());
                    System.out.println(accountInfo.getBirthDate());
                    System.out.println(accountInfo.getActStatus());
                    System.out.println(accountInfo.getConStatus());
                    System.out.println(accountInfo.getContactName());
                    System.out.println(accountInfo.getPopIssuePlace());
                    System.out.println(accountInfo.getLoyalStatus());
                }
            }else{
                System.out.println("Result is FALSE!");
            }
            System.out.println("@registerLoyalty");
            result  = client.registerLoyalty("900000002");
            if(result.getResult().equals("0")){
                System.out.println("Register Loyalty successfully!");
            }else{
                System.out.println("Cannot register Loyalty!");
            }
            
            System.out.println("@getLoyaltyMarkInfo");
            // Both bounds come from the current time, so the requested range is essentially zero
            // length.
            result = client.getLoyaltyInfo("900000002",new Date(),new Date());
            if(result.getResult().equals("0")){
                ArrayList c_ret = (ArrayList)result.getDataResult();
                if(c_ret.size()>0){
                    LoyaltyInfo loyaltyInfo = new LoyaltyInfo();
                    loyaltyInfo = (LoyaltyInfo)c_ret.get(0);
                    System.out.println(loyaltyInfo.getStaOfCycle());
                }
            }else{
                System.out.println("Result is FALSE!");
            }
            // Releases the bean at the end of each successful pass, before the loop starts the
            // next one.
            client.remove(); 
        }else{
            // Failure path: prints the error message, prints the timing so far, calls remove
            // (whose exceptions are swallowed) and returns, so the final timing print below is
            // skipped.
            System.out.println(result.getErrorMessage());
            endTime   = System.currentTimeMillis();
            System.out.println("All is executed in  " + (endTime-startTime) + " ms.");
            client.remove();
            return;
        }          
        } /// end for
        
            // Reached only when every pass connected. The elapsed time includes lookup, remote
            // calls and removal.
            endTime   = System.currentTimeMillis();
            System.out.println("All is executed in  " + (endTime-startTime) + " ms.");
    }
}
