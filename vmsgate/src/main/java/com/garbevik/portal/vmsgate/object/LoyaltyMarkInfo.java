/*
 * Carries one loyalty mark entry as a serializable holder with a cycle range, a cycle, a summary
 * date, the mark and a name. Setters and getters only store and return.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class LoyaltyMarkInfo implements Serializable
{
  public void setIsdn(String _isdn) { isdn = _isdn; }
  public void setFromBillCycle(Date _fromBillCycle) { fromBillCycle = _fromBillCycle; }
  public void setToBillCycle(Date _toBillCycle) { toBillCycle = _toBillCycle; }
  public void setBillCycle(Date _billCycle) { billCycle = _billCycle; }
  public void setSumDate(Date _sumDate) { sumDate = _sumDate; }
  /**
   * The mark is text; GatewayTest compares it as a string, so any numeric formatting comes from
   * whatever fills it.
   */
  public void setMark(String _mark) { mark = _mark; }
  public void setName(String _name) { name = _name; }

  public String getIsdn() { return isdn; }
  public Date getFromBillCycle() { return fromBillCycle; }
  public Date getToBillCycle() { return toBillCycle; }
  public Date getBillCycle() { return billCycle; }
  public Date getSumDate() { return sumDate; }
  public String getMark() { return mark; }
  public String getName() { return name; }

  String isdn = null;
  Date fromBillCycle = null;
  Date toBillCycle = null;
  Date billCycle = null;
  Date sumDate = null;
  String mark = null;
  String name = null;
}
