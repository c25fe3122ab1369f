/*
 * Wraps each remote operation of the sVmsHandler session bean so callers get a RespInfo back
 * instead of an exception. create looks up the bean's home through JNDI for a given host and port,
 * creates the bean reference and remembers the host and port. Every business method first rejects
 * null required arguments with INVALID_DATA. It then calls create again with the remembered host
 * and port if there is no reference yet, forwards the call to the bean, and turns any exception
 * into a failure result. Results use the string "0" for success and "1" for failure, with a
 * VMSException code as the error. The expected call order is create, then business calls, then
 * remove, as main shows for a single service-info lookup.
 */
package com.garbevik.portal.vmsgate.client;

import com.garbevik.portal.vmsgate.VMSException;
import com.garbevik.portal.vmsgate.ejb.session.sVmsHandler;
import com.garbevik.portal.vmsgate.ejb.session.sVmsHandlerHome;
import com.garbevik.portal.vmsgate.library.TextLib;
import com.garbevik.portal.vmsgate.object.MobPorInfo;
import com.garbevik.portal.vmsgate.object.MobSerInfo;
import com.garbevik.portal.vmsgate.object.RespInfo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/** Client wrapper around the sVmsHandler session bean. */
public class cVmsHandler {

    private static final String ERROR_NULL_REMOTE =
        "Remote interface reference is null.  It must be created by calling one of the Home interface methods first.";
    private static final int MAX_OUTPUT_LINE_LENGTH = 100;
    private boolean logging = true;
    /**
     * Home interface found by create; the bean reference below is created from it, and nothing
     * else in this class reads it.
     */
    private sVmsHandlerHome	sVmsHandlerHomeObject = null;
    /**
     * Remote bean reference shared by all business methods; it stays null until create obtains
     * one, and each business method calls create again while it is null.
     */
    private sVmsHandler sVmsHandlerObject = null;
    /**
     * Result code for success; main compares the result with the same literal "0", so the two must
     * change together.
     */
    private String STANDARD_TRUE="0"; 
    /**
     * Result code for failure, written by setFailure and by each method's argument check.
     */
    private String STANDARD_FALSE="1"; 
    /**
     * Host and port from the most recent create call, stored before the lookup so the lazy
     * reconnect in the business methods reuses them even when that attempt failed; both start
     * empty, so a business call made before any create builds a provider URL of just ":".
     */
    private String ejbHost="";
    private String ejbPort="";
    /**
     * Connects to the bean and reports the outcome in the returned RespInfo instead of throwing.
     * The starting "-1" is overwritten on every normal path: a created reference gives "0" with
     * the error cleared, a null reference gives "1" with EJB_CONNECTION_FAIL, and any Exception
     * gives "1" with OTHER and the exception text.
     */
    public RespInfo create(String host,String port) {
    	RespInfo result=new RespInfo();
        result.setResult(Integer.toString(-1));
        Context context = null;
        	try{
            	this.ejbHost=host;
            	this.ejbPort=port;

            	// These properties select the JBoss JNP naming provider; the provider URL is host
            	// and port joined by a colon, so host "h" and port "1099" become "h:1099".
            	Properties p= new Properties();
            	p.setProperty(javax.naming.Context.INITIAL_CONTEXT_FACTORY,"org.jnp.interfaces.NamingContextFactory");
            	p.setProperty(javax.naming.Context.PROVIDER_URL,host+":"+port);
        	    p.setProperty("java.naming.factory.url.pkgs","org.jboss.naming:org.jnp.interfaces");
        	    
        	    context = new InitialContext(p);
                // The home is looked up under a fixed JNDI name and narrowed with
                // PortableRemoteObject, which remote references need before they can be cast to
                // the home interface.
                Object objRef=context.lookup("ejb/sVmsHandler");
                Object objPortableRemote = PortableRemoteObject.narrow(objRef, sVmsHandlerHome.class);
                sVmsHandlerHomeObject = (sVmsHandlerHome) objPortableRemote;
                // Each cVmsHandler instance creates and keeps its own bean reference here;
                // business methods reuse it until remove is called.
                sVmsHandlerObject=sVmsHandlerHomeObject.create();              

    	        // A null reference from create() counts as a connection failure rather than an
    	        // exception.
    	        if(sVmsHandlerObject == null){
    	        	result.setResult(this.STANDARD_FALSE);
    	        	result.setError(VMSException.EJB_CONNECTION_FAIL);
    	        }else
    	        {
                result.setResult(this.STANDARD_TRUE);
    	        	result.removeError();
    	        }
     	   }
     	   catch(RemoteException re){
     		  // Both catch blocks do the same thing: log to standard output, then mark the result
     		  // as failed with OTHER and the exception text.
     		  System.out.println("Error create() in cVmsHandler : "+re.toString());
 	        	  setFailure(result, VMSException.OTHER, re.toString());
     	   }
     	   catch(Exception ex){
    		  System.out.println("Error create() in cVmsHandler : "+ex.toString());
	        	  setFailure(result, VMSException.OTHER, ex.toString());
     	   }
     	   finally {
     		   // The naming context is closed whether or not the lookup worked, and the bean
     		   // reference stays in the field. A failure to close is ignored so it cannot replace
     		   // the result already built.
     		   try { if (context != null) context.close(); } catch (Exception ex) { }
     	   }
        return	result;
    }

    /**
     * Marks a result as failed with an error code and message; the catch blocks of create and of
     * every business method use it, so failures reported by this client share one shape.
     */
    private void setFailure(RespInfo result, int error, String message) {
        result.setResult(this.STANDARD_FALSE);
        result.setError(error);
        result.setErrorMessage(message);
    }
    
    /**
     * Ends the remote bean session. Every exception is discarded, including the one raised when
     * create never produced a reference, so callers can call this without checking first.
     */
    public void remove() {
    try{
    	this.sVmsHandlerObject.remove();
	    } catch (Exception ex) {
    	}
    }
            
	/**
	 * Shows the flow that the later business methods repeat. A null required argument returns
	 * INVALID_DATA without touching the network. The method then connects lazily and returns the
	 * RespInfo the bean produced. If the lazy create also fails, the reference stays null, the
	 * call below throws, and the caller gets OTHER with the exception text, not
	 * EJB_CONNECTION_FAIL.
	 */
	public RespInfo getAccountPermit(String accountNum) {
		RespInfo result=new RespInfo();
    	if(accountNum==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	// The result of this create is not checked; any failure shows up as the exception caught
    	// below.
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  // On success the local result is replaced by the bean's own object, so its code,
     		  // error and data all come from the server.
     		  result=sVmsHandlerObject.getAccountPermit(accountNum);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getAccountPermit :"+e.toString());
     		// Here result is still the fresh local object, because the assignment above never
     		// completed.
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}
	
	/**
	 * Same flow as getAccountPermit, with the account number as the only required argument.
	 */
	public RespInfo getAccountInfo(String accountNum) {
		RespInfo result=new RespInfo();
    	if(accountNum==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getAccountInfo(accountNum);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getAccountInfo :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Both the account number and the transaction date must be non-null before anything is sent to
	 * the bean.
	 */
	public RespInfo getBillCycleInfo(String accountNum, Date TransDate) {
		RespInfo result=new RespInfo();
    	if(accountNum==null||TransDate==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getBillCycleInfo(accountNum,TransDate);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getBillCycleInfo :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}
	 /**
	  * Same guard and flow as getBillCycleInfo, but forwards to the bean's getBillCycleInfo1.
	  */
	 public RespInfo getBillCycleInfo1(String accountNum, Date TransDate) {
			RespInfo result=new RespInfo();
	    	if(accountNum==null||TransDate==null){
		        result.setResult(this.STANDARD_FALSE);
		        result.setError(VMSException.INVALID_DATA);
		        return result;
	    	}
	    	if (sVmsHandlerObject == null) 
	        		this.create(this.ejbHost,this.ejbPort);
	     	   try {
	     		  result=sVmsHandlerObject.getBillCycleInfo1(accountNum,TransDate);     			  
	     	   } catch (Exception e) {
	     		System.out.println("Error in getBillCycleInfo :"+e.toString());
	     		setFailure(result, VMSException.OTHER, e.toString());
			}	
	        return	result;
		}
	/**
	 * All three arguments, including the detail type string, are required; none of them is
	 * converted before it is forwarded.
	 */
	public RespInfo getBillDetailInfo(String accountNum, Date TransDate,String DetailType) {
		RespInfo result=new RespInfo();
    	if(accountNum==null||TransDate==null||DetailType==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getBillDetailInfo(accountNum,TransDate,DetailType);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getBillDetailInfo : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}
	
	/**
	 * Requires the number and both dates; this client does not compare the two dates and passes
	 * them to the bean in the order given.
	 */
	public RespInfo getSubscriberHistoryInfo(String isdn, Date startdate, Date enddate) {
		RespInfo result=new RespInfo();
    	if(isdn==null||startdate==null||enddate==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getSubscriberHistoryInfo(isdn, startdate, enddate);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getSubscriberHistoryInfo: "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Only null is rejected; an empty account string passes the guard and is left to the bean to
	 * judge.
	 */
	public RespInfo createAccount(String account) {
		RespInfo result=new RespInfo();
    	if(account==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.createAccount(account);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in createAccount : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}
	
	/**
	 * Counterpart of createAccount, sending the same single required argument to the bean's
	 * removeAccount.
	 */
	public RespInfo removeAccount(String account) {
		RespInfo result=new RespInfo();
    	if(account==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.removeAccount(account);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in removeAccount : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * All three values are required; the address and its number are forwarded unchanged.
	 */
	public RespInfo changePayAddress(String account, String address, String address_number) {
		RespInfo result=new RespInfo();
    	if(account==null||address==null||address_number==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.changePayAddress(account,address,address_number);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in changePayAddress :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Only area is required here. pay_area and municipality may be null; each is passed through a
	 * new TextLib's toString, so the bean gets the converted values rather than the raw arguments.
	 */
	public RespInfo getPayAreaInfo(String pay_area, String municipality, String area) {
		RespInfo result=new RespInfo();
    	if(area==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getPayAreaInfo(new TextLib().toString(pay_area),new TextLib().toString(municipality),area);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getPayAreaInfo : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Precondition: info must be non-null, because the guard calls its getters directly and
	 * outside any try block. Isdn, email, address and handset must be set; other fields of info
	 * are not checked.
	 */
	public RespInfo updateMobilePortalInfo(MobPorInfo info) {
		RespInfo result=new RespInfo();
    	if(info.getIsdn()==null||info.getEmail()==null||info.getAddress()==null||info.getHandset()==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.updateMobilePortalInfo(info);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in updateMobilePortalInfo :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Requires the account number and the transaction date, like the billing lookups above.
	 */
	public RespInfo getDebitInfo(String accountNum, Date TransDate) {
		RespInfo result=new RespInfo();
    	if(accountNum==null||TransDate==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getDebitInfo(accountNum,TransDate);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getDebitInfo :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Same two required arguments as getDebitInfo, forwarded to the bean's getBillCycleArise.
	 */
	public RespInfo getBillCycleArise(String accountNum, Date TransDate) {
		RespInfo result=new RespInfo();
    	if(accountNum==null||TransDate==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getBillCycleArise(accountNum,TransDate);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getBillCycleArise :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}


	/**
	 * Requires both the account number and the date; the payment history is whatever the bean puts
	 * into the returned RespInfo.
	 */
	public RespInfo getPaymentHistory(String accountNum, Date TransDate) {
		RespInfo result=new RespInfo();
    	if(accountNum==null||TransDate==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getPaymentHistory(accountNum,TransDate);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getPaymentHistory :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Only isdn is required. Both email values go through TextLib before forwarding, so a null old
	 * or new email passes the guard.
	 */
	public RespInfo updateEmail(String isdn, String old_email, String new_email) {
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.updateEmail(isdn,new TextLib().toString(old_email),new TextLib().toString(new_email));     			  
     	   } catch (Exception e) {
     		System.out.println("Error in updateEmail :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Same shape as updateEmail: isdn is required, and the name and telephone are converted with
	 * TextLib.
	 */
	public RespInfo updateRelative(String isdn, String name, String Telephone) {
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.updateRelative(isdn,new TextLib().toString(name),new TextLib().toString(Telephone));     			  
     	   } catch (Exception e) {
     		System.out.println("Error in updateRelative :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * isdn is required; command and service are converted with TextLib, and their contents are not
	 * validated here.
	 */
	public RespInfo changeService(String isdn, String command, String service) {
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.changeService(isdn,new TextLib().toString(command),new TextLib().toString(service));     			  
     	   } catch (Exception e) {
     		System.out.println("Error in changeService :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Single-argument form of registerLoyalty; the eleven-argument overload further down sends
	 * full registration details.
	 */
	public RespInfo registerLoyalty(String isdn) {
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.registerLoyalty(isdn);     			  
     	   } catch (Exception e) {
     		System.out.println("Error registerLoyalty :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Requires isdn and both ends of the date range before it connects.
	 */
	public RespInfo getLoyaltyInfo(String isdn, Date date_from, Date date_to) {
		RespInfo result=new RespInfo();
    	if(isdn==null||date_from==null||date_to==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getLoyaltyInfo(isdn, date_from,date_to);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getLoyaltyInfo :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}
	
	

	/**
	 * Only isdn is checked. The voice product code and the number string are forwarded as given,
	 * nulls included, without TextLib conversion.
	 */
	public RespInfo createAccountMCA(String isdn,String voice_product_code,String subscriber_rc_number)	{
    	RespInfo result=new RespInfo();
    	
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.createAccountMCA(isdn,voice_product_code,subscriber_rc_number);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in createAccountMCA : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	
	/**
	 * Deletes by subscriber number alone, with the same lazy connect as the other methods.
	 */
	public RespInfo deleteAccountMCA(String isdn) {
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.deleteAccountMCA(isdn);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in deleteAccountMCA : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Both the subscriber number and the number to be added to that subscriber's list are
	 * required.
	 */
	public RespInfo createBlackListMCA(String  isdn,String black_isdn) {
		RespInfo result=new RespInfo();
    	if(isdn==null||black_isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.createBlackListMCA(isdn, black_isdn);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in createBlackListMCA : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	
	/**
	 * Needs only the subscriber number, whereas createBlackListMCA also needs the listed number.
	 */
	public RespInfo deleteBlackListMCA(String isdn) {
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.deleteBlackListMCA(isdn);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in removeBlackListMCA : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Single required argument; any list data comes back inside the bean's RespInfo.
	 */
	public RespInfo getBlackListMCA(String isdn) {
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getBlackListMCA(isdn);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getBlackListMCA : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Requires isdn and both dates, the same guard used by the loyalty history lookups.
	 */
	public RespInfo getHistoryMCA(String isdn, Date date_from, Date date_to) {
		RespInfo result=new RespInfo();
    	if(isdn==null||date_from==null||date_to==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getHistoryMCA(isdn, date_from,date_to);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getHistoryMCA : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}
	
	

	/**
	 * Looks up by subscriber number only and returns the bean's result unchanged.
	 */
	public RespInfo getAccountMCA(String isdn) {
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getAccountMCA(isdn);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getAccountMCA : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * main calls this one and reads its data result as an ArrayList of MobSerInfo.
	 */
	public RespInfo getServiceInfo(String isdn ) {
		
    	RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null)
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getServiceInfo(isdn);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getServiceInfo : "+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Same three required arguments as getLoyaltyInfo, forwarded to the bean's getLoyaltyDetail.
	 */
	public RespInfo getLoyaltyDetail(String isdn, Date date_from, Date date_to)
		{
		RespInfo result=new RespInfo();
    	if(isdn==null||date_from==null||date_to==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getLoyaltyDetail(isdn, date_from,date_to);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getLoyaltyDetail :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}

	/**
	 * Needs only isdn; the rest of the flow matches the other single-argument lookups.
	 */
	public RespInfo getLoyaltyMemInfo(String isdn)	{
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null)
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getLoyaltyMemInfo(isdn);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getLoyaltyMemInfo :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;

	}

	/**
	 * Requires isdn and both ends of the date range, like the other loyalty history calls.
	 */
	public RespInfo getLoyaltyRankHisInfo(String isdn, Date date_from,Date date_to)	{
		RespInfo result=new RespInfo();
    	if(isdn==null||date_from==null||date_to==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getLoyaltyRankHisInfo(isdn, date_from,date_to);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getLoyaltyRankHisInfo :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}
	
	/**
	 * Same guard as getLoyaltyRankHisInfo, forwarded to the bean's getLoyaltyRwdHisInfo.
	 */
	public RespInfo getLoyaltyRwdHisInfo(String isdn, Date date_from,Date date_to)	{
		RespInfo result=new RespInfo();
    	if(isdn==null||date_from==null||date_to==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getLoyaltyRwdHisInfo(isdn, date_from,date_to);     			  
     	   } catch (Exception e) {
     		System.out.println("Error in getLoyaltyRwdHisInfo :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}
	
	
	/**
	 * All eleven arguments must be non-null, including the three extra address lines. A single
	 * null returns INVALID_DATA before any connection attempt.
	 */
	public RespInfo registerLoyalty(String isdn,String title_or_name,
			Date dob_or_regno,String nationality, String oldic, String newic, 
			Date reg_date, String address, String address1, String address2,
			String address3) {
		RespInfo result=new RespInfo();
    	if((isdn==null)||(title_or_name==null)||
    			(dob_or_regno==null)||(nationality==null)||
    			(oldic==null)||(newic==null)||
    			(reg_date==null)||(address==null)||
    			(address1==null)||(address2==null)||(address3==null)){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.registerLoyalty(isdn, title_or_name, 
				dob_or_regno, nationality, oldic, newic, reg_date, address, 
				address1, address2, address3);	
     	   } catch (Exception e) {
     		System.out.println("Error registerLoyalty :"+e.toString());
     		setFailure(result, VMSException.OTHER, e.toString());
		}	
        return	result;
	}
	
	/**
	 * Requires isdn, connects lazily like the other methods, and returns the bean's RespInfo
	 * unchanged.
	 */
	public RespInfo getSubIsdn(String isdn) {
		RespInfo result=new RespInfo();
    	if(isdn==null){
	        result.setResult(this.STANDARD_FALSE);
	        result.setError(VMSException.INVALID_DATA);
	        return result;
    	}
    	if (sVmsHandlerObject == null) 
        		this.create(this.ejbHost,this.ejbPort);
     	   try {
     		  result=sVmsHandlerObject.getSubIsdn(isdn);     			  
     	   } catch (Exception ex) {
    		System.out.println("Error registerLoyalty :"+ex.toString());
    		setFailure(result, VMSException.OTHER, ex.toString());
		}	
        return	result;
	}



    /**
     * Manual check against a running server. The optional arguments are host, port and subscriber
     * number, and each has a built-in default when absent.
     */
    public static void main(String[] args) {
       long startTime = 0;
       long endTime= 0;

	int index=0;
	startTime=System.currentTimeMillis();
	// With a bound of 1 the loop runs once; raising the bound repeats connect, query and remove on
	// each pass, and the printed time covers all passes.
	while(index<1){


         cVmsHandler cls=new cVmsHandler();
	 // Success is detected by comparing the result with "0", the value of STANDARD_TRUE; the null
	 // check guards against a result that was never set.
	 RespInfo result=cls.create(args.length>0?args[0]:"10.252.2.16",args.length>1?args[1]:"1099");
 if (result.getResult() != null && result.getResult().equals(Integer.toString(0))) {
	


                System.out.println("Display Services");
                result=cls.getServiceInfo(args.length>2?args[2]:"900000001");
                // The printed status and the listing below are independent: data is listed
                // whenever it is present, even after an error status.
                if("0".equals(result.getResult()))
                	System.out.println("Display Services successfully!");
                else
                	System.out.println("Display Services Error!");
                if( result.getDataResult()!=null )
                {
                        // The cast assumes the bean returns an ArrayList of MobSerInfo for this
                        // call; any other type throws ClassCastException here.
                        ArrayList list = (ArrayList)result.getDataResult();
                        if ( list.size()>0)
                        {
                                for(int i=0;i<list.size();i++)
                                {
                                 MobSerInfo info=(MobSerInfo)list.get(i);
                                 System.out.println(info.getServiceCode()+" "+info.getName()+" "+info.getStatus());
                                }
                        }
                }
	}
	else
{
	System.out.println(result.getErrorMessage());
	// On connection failure the handler is removed and the loop ends early, and the timing line
	// after the loop still prints.
	cls.remove();
	break;
}
	// Each pass removes its own bean before the next pass creates a new handler.
	cls.remove();
	index++;
	}
	
endTime=System.currentTimeMillis();
       
      // Elapsed wall-clock time from before the first connect to after the last remove.
      System.out.println("All is executed in  "+ (endTime-startTime)+" ms." );

    }



		
	
}
