/*
 * Holds one subscriber's billing-cycle statement as a serializable value object. Each setter
 * stores its argument and each getter returns it, with no checks or conversion. Money amounts stay
 * strings exactly as supplied, so callers must parse them before adding or comparing. The three
 * date fields are java.util.Date.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable lets instances travel inside remote responses. Every field starts null, so a getter
 * returns null for any value the producer never set.
 */
public class BilCycInfo implements Serializable
{
  public void setIsdn(String _isdn) { isdn = _isdn; }
  /**
   * Stores the Date reference itself, not a copy, so changing the passed Date afterwards also
   * changes what getBillCycle returns; the same holds for the start and end dates.
   */
  public void setBillCycle(Date _billCycle) { billCycle = _billCycle; }
  public void setCustName(String _custName) { custName = _custName; }
  public void setAddress(String _address) { address = _address; }
  public void setStaDate(Date _staDate) { staDate = _staDate; }
  public void setEndDate(Date _endDate) { endDate = _endDate; }
  public void setPackageValue(String _packageValue) { packageValue = _packageValue; }
  public void setMonFee(String _monFee) { monFee = _monFee; }
  public void setDomCharge1(String _domCharge1) { domCharge1 = _domCharge1; }
  public void setDomCharge2(String _domCharge2) { domCharge2 = _domCharge2; }
  public void setDomCharge3(String _domCharge3) { domCharge3 = _domCharge3; }
  public void setInitCharge(String _initCharge) { initCharge = _initCharge; }
  public void setRoaVcharge(String _roaVcharge) { roaVcharge = _roaVcharge; }
  public void setRoaHcharge(String _roaHcharge) { roaHcharge = _roaHcharge; }
  public void setRoaService(String _roaService) { roaService = _roaService; }
  public void setSsCharge(String _ssCharge) { ssCharge = _ssCharge; }
  public void setPromAmount(String _promAmount) { promAmount = _promAmount; }
  public void setPriorDebit(String _priorDebit) { priorDebit = _priorDebit; }
  public void setTax(String _tax) { tax = _tax; }
  /**
   * In GatewayTest this class is returned by three different bill queries, and each query is
   * checked on different getters, such as the total, the package value or the tax.
   */
  public void setTotCharge(String _totCharge) { totCharge = _totCharge; }

  public String getIsdn() { return isdn; }
  public Date getBillCycle() { return billCycle; }
  public String getCustName() { return custName; }
  public String getAddress() { return address; }
  public Date getStaDate() { return staDate; }
  public Date getEndDate() { return endDate; }
  public String getPackageValue() { return packageValue; }
  public String getMonFee() { return monFee; }
  public String getDomCharge1() { return domCharge1; }
  public String getDomCharge2() { return domCharge2; }
  public String getDomCharge3() { return domCharge3; }
  public String getInitCharge() { return initCharge; }
  public String getRoaVcharge() { return roaVcharge; }
  public String getRoaHcharge() { return roaHcharge; }
  public String getRoaService() { return roaService; }
  public String getSsCharge() { return ssCharge; }
  public String getPromAmount() { return promAmount; }
  public String getPriorDebit() { return priorDebit; }
  public String getTax() { return tax; }
  public String getTotCharge() { return totCharge; }

  /**
   * Fields have package access, so code in this package can read or write them directly without
   * going through the setters.
   */
  String isdn = null;
  Date billCycle = null;
  String custName = null;
  String address = null;
  Date staDate = null;
  Date endDate = null;
  String packageValue = null;
  String monFee = null;
  String domCharge1 = null;
  String domCharge2 = null;
  String domCharge3 = null;
  String initCharge = null;
  String roaVcharge = null;
  String roaHcharge = null;
  String roaService = null;
  String ssCharge = null;
  String promAmount = null;
  String priorDebit = null;
  String tax = null;
  String totCharge = null;
}
