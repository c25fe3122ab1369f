/*
 * Holds a subscriber's loyalty-mark movement for a bill cycle as a serializable holder. Marks at
 * the start of the cycle, marks added, removed and used, and marks at the end are all strings
 * stored unchanged. Besides the single cycle date it keeps a from and a to cycle; GatewayTest
 * queries with both bounds and reads the start and end marks.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class LoyaltyInfo implements Serializable
{
  public void setIsdn(String _isdn) { isdn = _isdn; }
  public void setFromBillCycle(Date _fromBillCycle) { fromBillCycle = _fromBillCycle; }
  public void setToBillCycle(Date _toBillCycle) { toBillCycle = _toBillCycle; }
  public void setBillCycle(Date _billCycle) { billCycle = _billCycle; }
  public void setStaOfCycle(String _staOfCycle) { staOfCycle = _staOfCycle; }
  public void setBonusMark(String _bonusMark) { bonusMark = _bonusMark; }
  public void setMinusMark(String _minusMark) { minusMark = _minusMark; }
  public void setUsageMark(String _usageMark) { usageMark = _usageMark; }
  public void setEndOfCycle(String _endOfCycle) { endOfCycle = _endOfCycle; }

  public String getIsdn() { return isdn; }
  public Date getFromBillCycle() { return fromBillCycle; }
  public Date getToBillCycle() { return toBillCycle; }
  public Date getBillCycle() { return billCycle; }
  public String getStaOfCycle() { return staOfCycle; }
  public String getBonusMark() { return bonusMark; }
  public String getMinusMark() { return minusMark; }
  public String getUsageMark() { return usageMark; }
  public String getEndOfCycle() { return endOfCycle; }

  /**
   * Fields default to null and are package-accessible.
   */
  String isdn = null;
  Date fromBillCycle = null;
  Date toBillCycle = null;
  Date billCycle = null;
  String staOfCycle = null;
  String bonusMark = null;
  String minusMark = null;
  String usageMark = null;
  String endOfCycle = null;
}
