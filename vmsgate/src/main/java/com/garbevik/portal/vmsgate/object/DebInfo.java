/*
 * Summarises a subscriber's debt for one bill cycle as a serializable holder, with every amount
 * kept as a string and the cycle as a Date. Nothing here checks that the closing figure agrees
 * with the opening balance, charges, payments, adjustments and promotions; each value is stored
 * exactly as set.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class DebInfo implements Serializable
{
  public void setBillCycle(Date _billCycle) { billCycle = _billCycle; }
  public void setStaOfCycle(String _staOfCycle) { staOfCycle = _staOfCycle; }
  public void setTotCharge(String _totCharge) { totCharge = _totCharge; }
  public void setPayment(String _payment) { payment = _payment; }
  public void setAdjustment(String _adjustment) { adjustment = _adjustment; }
  public void setPromAmount(String _promAmount) { promAmount = _promAmount; }
  public void setEndOfCycle(String _endOfCycle) { endOfCycle = _endOfCycle; }

  public Date getBillCycle() { return billCycle; }
  public String getStaOfCycle() { return staOfCycle; }
  public String getTotCharge() { return totCharge; }
  public String getPayment() { return payment; }
  public String getAdjustment() { return adjustment; }
  public String getPromAmount() { return promAmount; }
  public String getEndOfCycle() { return endOfCycle; }

  /**
   * Each field starts null and has package access.
   */
  Date billCycle = null;
  String staOfCycle = null;
  String totCharge = null;
  String payment = null;
  String adjustment = null;
  String promAmount = null;
  String endOfCycle = null;
}
