/*
 * Remote business interface of a session bean: clients obtain it as an EJBObject and call its
 * methods over RMI. Every method returns a RespInfo result and declares RemoteException, which the
 * container throws on communication or system failures, so callers must handle it on each call.
 * Most methods are keyed by an account string, with optional date ranges, free-text fields or an
 * operator name.
 */
package com.garbevik.portal.vmsgate.ejb.session;

import com.garbevik.portal.vmsgate.object.MobPorInfo;
import com.garbevik.portal.vmsgate.object.RespInfo;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface sVmsHandler extends EJBObject {
  public RespInfo transaction(String s) throws RemoteException;
  public RespInfo getAccountPermit(String account) throws RemoteException;
  public RespInfo getAccountInfo(String account) throws RemoteException;
  /**
   * getBillCycleInfo and getBillCycleInfo1 have identical parameter lists, so a caller picks one
   * only by its name, never by the arguments.
   */
  public RespInfo getBillCycleInfo(String account, Date timeissue) throws RemoteException;
  public RespInfo getBillCycleInfo1(String account, Date timeissue) throws RemoteException;
  public RespInfo getBillDetailInfo(String account, Date timeissue, String detail) throws RemoteException;
  public RespInfo getSubscriberHistoryInfo(String account, Date date, Date datePav) throws RemoteException;
  public RespInfo createAccount(String account) throws RemoteException;
  public RespInfo removeAccount(String account) throws RemoteException;
  public RespInfo changePayAddress(String account, String address, String user) throws RemoteException;
  /**
   * Unlike the neighbouring methods, timeIssue is a String here rather than a Date, so callers
   * must pass it already formatted as text.
   */
  public RespInfo getPayAreaInfo(String account, String timeIssue, String detail) throws RemoteException;
  
  /**
   * Remote arguments are passed by value, so MobPorInfo must be serializable, and changes the bean
   * makes to the order object never reach the caller's instance.
   */
  public RespInfo updateMobilePortalInfo(MobPorInfo order) throws RemoteException;
  public RespInfo getDebitInfo(String account, Date timeIssue) throws RemoteException;
  public RespInfo getBillCycleArise(String account, Date timeIssue) throws RemoteException;
  public RespInfo getPaymentHistory(String account, Date timeIssue) throws RemoteException;
  
  public RespInfo updateEmail(String accountExt, String email, String user) throws RemoteException;
  public RespInfo updateRelative(String account, String relative, String oper) throws RemoteException;
  public RespInfo changeService(String account, String service, String oper) throws RemoteException;
  public RespInfo registerLoyalty(String account) throws RemoteException;
  public RespInfo getLoyaltyInfo(String account, Date fromDate, Date endDate) throws RemoteException;
  
  public RespInfo createAccountMCA(String account, String email, String type) throws RemoteException;
  public RespInfo deleteAccountMCA(String account) throws RemoteException;
  public RespInfo createBlackListMCA(String account, String callNumber) throws RemoteException;
  public RespInfo deleteBlackListMCA(String account) throws RemoteException;
  public RespInfo getBlackListMCA(String account) throws RemoteException;
  public RespInfo getHistoryMCA(String account, Date fromDate, Date endDate) throws RemoteException;
  public RespInfo getAccountMCA(String account) throws RemoteException;
  public RespInfo getServiceInfo(String accountNumber) throws RemoteException;
  public RespInfo getLoyaltyDetail(String account, Date fromDate, Date endDate) throws RemoteException;
  public RespInfo getLoyaltyMemInfo(String account) throws RemoteException;
  public RespInfo getLoyaltyRankHisInfo(String account, Date fromDate, Date endDate) throws RemoteException;
  public RespInfo getLoyaltyRwdHisInfo(String account, Date fromDate, Date endDate) throws RemoteException;
  /**
   * Overloads the one-argument registerLoyalty; the compiler picks between them by the number of
   * arguments, and this form also carries the member's personal and identity details.
   */
  public RespInfo registerLoyalty(String account, String name, Date birthDate, String sex, String address, String idNo, Date idDate, String idPlace, String nationality, String email, String tel) throws RemoteException;
  public RespInfo getSubIsdn(String account) throws RemoteException;
  public RespInfo getGprsStatus(String account) throws RemoteException;
  
  
}
