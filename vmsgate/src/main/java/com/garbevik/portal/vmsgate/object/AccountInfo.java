/*
 * Holds one subscriber account's details as a plain bean. Callers fill it through the setters and
 * read it back through the getters, with no checks, conversions or derived values in between.
 * Every field is a String or a Date, both serializable, and each starts as null, so any value
 * never set reads back as null.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class AccountInfo implements Serializable
{
  /**
   * Every setter stores its argument as given, with no trimming, validation or null check; passing
   * null clears the field, and an empty string stays empty.
   */
  public void setCenCode(String _cenCode) { cenCode = _cenCode; }
  public void setMobType(String _mobType) { mobType = _mobType; }
  public void setContactName(String _contactName) { contactName = _contactName; }
  public void setContactTitle(String _contactTitle) { contactTitle = _contactTitle; }
  public void setIsdn(String _isdn) { isdn = _isdn; }
  public void setImsi(String _imsi) { imsi = _imsi; }
  public void setFax(String _fax) { fax = _fax; }
  public void setData(String _data) { data = _data; }
  public void setName(String _name) { name = _name; }
  /**
   * Date setters keep the caller's Date object itself, not a copy, so changing that Date
   * afterwards changes what the matching getter returns; the same holds for every Date setter
   * below.
   */
  public void setBirthDate(Date _birthDate) { birthDate = _birthDate; }
  public void setNationality(String _nationality) { nationality = _nationality; }
  public void setSex(String _sex) { sex = _sex; }
  public void setVip(String _vip) { vip = _vip; }
  public void setIdNo(String _idNo) { idNo = _idNo; }
  public void setIdIssuePlace(String _idIssuePlace) { idIssuePlace = _idIssuePlace; }
  public void setIdIssueDate(Date _idIssueDate) { idIssueDate = _idIssueDate; }
  public void setBusPermitNo(String _busPermitNo) { busPermitNo = _busPermitNo; }
  public void setPopNo(String _popNo) { popNo = _popNo; }
  public void setPopIssuePlace(String _popIssuePlace) { popIssuePlace = _popIssuePlace; }
  public void setPopIssueDate(Date _popIssueDate) { popIssueDate = _popIssueDate; }
  public void setExpireDate(Date _expireDate) { expireDate = _expireDate; }
  public void setTelFax(String _telFax) { telFax = _telFax; }
  public void setEmail(String _email) { email = _email; }
  /**
   * Nothing ties the start time to the end time, so an end before the start is stored as it is.
   */
  public void setStaDatetime(Date _staDatetime) { staDatetime = _staDatetime; }
  public void setPayMethod(String _payMethod) { payMethod = _payMethod; }
  public void setEndDatetime(Date _endDatetime) { endDatetime = _endDatetime; }
  public void setContractNo(String _contractNo) { contractNo = _contractNo; }
  public void setContractType(String _contractType) { contractType = _contractType; }
  public void setContractDate(Date _contractDate) { contractDate = _contractDate; }
  public void setTin(String _tin) { tin = _tin; }
  public void setDeposit(String _deposit) { deposit = _deposit; }
  public void setPromProgramCode(String _promProgramCode) { promProgramCode = _promProgramCode; }
  /**
   * status, actStatus, conStatus, disDtlStatus and loyalStatus are free strings; no set of allowed
   * values is enforced here.
   */
  public void setStatus(String _status) { status = _status; }
  public void setActStatus(String _actStatus) { actStatus = _actStatus; }
  public void setPassword(String _password) { password = _password; }
  public void setLastBareDate(Date _lastBareDate) { lastBareDate = _lastBareDate; }
  public void setConStatus(String _conStatus) { conStatus = _conStatus; }
  public void setDisDtlStatus(String _disDtlStatus) { disDtlStatus = _disDtlStatus; }
  public void setLoyalStatus(String _loyalStatus) { loyalStatus = _loyalStatus; }
  public void setPin1(String _pin1) { pin1 = _pin1; }
  public void setPin2(String _pin2) { pin2 = _pin2; }
  public void setPuk1(String _puk1) { puk1 = _puk1; }
  public void setPuk2(String _puk2) { puk2 = _puk2; }

  /**
   * Getters return the stored reference, so a returned Date is the same mutable object the bean
   * holds, and changing it changes the bean.
   */
  public String getCenCode() { return cenCode; }
  public String getMobType() { return mobType; }
  public String getContactName() { return contactName; }
  public String getContactTitle() { return contactTitle; }
  public String getIsdn() { return isdn; }
  public String getImsi() { return imsi; }
  public String getFax() { return fax; }
  public String getData() { return data; }
  public String getName() { return name; }
  public Date getBirthDate() { return birthDate; }
  public String getNationality() { return nationality; }
  public String getSex() { return sex; }
  public String getVip() { return vip; }
  public String getIdNo() { return idNo; }
  public String getIdIssuePlace() { return idIssuePlace; }
  public Date getIdIssueDate() { return idIssueDate; }
  public String getBusPermitNo() { return busPermitNo; }
  public String getPopNo() { return popNo; }
  public String getPopIssuePlace() { return popIssuePlace; }
  public Date getPopIssueDate() { return popIssueDate; }
  public Date getExpireDate() { return expireDate; }
  public String getTelFax() { return telFax; }
  public String getEmail() { return email; }
  public Date getStaDatetime() { return staDatetime; }
  public String getPayMethod() { return payMethod; }
  public Date getEndDatetime() { return endDatetime; }
  public String getContractNo() { return contractNo; }
  public String getContractType() { return contractType; }
  public Date getContractDate() { return contractDate; }
  public String getTin() { return tin; }
  public String getDeposit() { return deposit; }
  public String getPromProgramCode() { return promProgramCode; }
  public String getStatus() { return status; }
  public String getActStatus() { return actStatus; }
  public String getPassword() { return password; }
  public Date getLastBareDate() { return lastBareDate; }
  public String getConStatus() { return conStatus; }
  public String getDisDtlStatus() { return disDtlStatus; }
  public String getLoyalStatus() { return loyalStatus; }
  public String getPin1() { return pin1; }
  public String getPin2() { return pin2; }
  public String getPuk1() { return puk1; }
  public String getPuk2() { return puk2; }

  /**
   * The fields have package access, so any class in com.garbevik.portal.vmsgate.object can read or
   * write them directly and bypass the setters; the explicit null initialisers match the Java
   * default.
   */
  String cenCode = null;
  String mobType = null;
  String contactName = null;
  String contactTitle = null;
  String isdn = null;
  String imsi = null;
  String fax = null;
  String data = null;
  String name = null;
  Date birthDate = null;
  String nationality = null;
  String sex = null;
  String vip = null;
  String idNo = null;
  String idIssuePlace = null;
  Date idIssueDate = null;
  String busPermitNo = null;
  String popNo = null;
  String popIssuePlace = null;
  Date popIssueDate = null;
  Date expireDate = null;
  String telFax = null;
  String email = null;
  Date staDatetime = null;
  String payMethod = null;
  Date endDatetime = null;
  String contractNo = null;
  String contractType = null;
  Date contractDate = null;
  String tin = null;
  String deposit = null;
  String promProgramCode = null;
  String status = null;
  String actStatus = null;
  String password = null;
  Date lastBareDate = null;
  String conStatus = null;
  String disDtlStatus = null;
  String loyalStatus = null;
  String pin1 = null;
  String pin2 = null;
  String puk1 = null;
  String puk2 = null;
}
