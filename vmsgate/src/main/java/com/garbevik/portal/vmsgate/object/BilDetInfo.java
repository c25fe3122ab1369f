/*
 * Carries one itemised line of a subscriber's bill as a serializable value object; setters store
 * and getters return values unchanged. Duration and every charge are kept as strings as supplied.
 * The two date fields share their Date objects with the caller rather than copying them.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class BilDetInfo implements Serializable
{
  public void setIsdn(String _isdn) { isdn = _isdn; }
  public void setBillCycle(Date _billCycle) { billCycle = _billCycle; }
  /**
   * Type is unchecked text; GatewayTest filters detail rows by passing a type value to the query,
   * and this field holds that kind of value.
   */
  public void setType(String _type) { type = _type; }
  public void setStaDatetime(Date _staDatetime) { staDatetime = _staDatetime; }
  public void setPoName(String _poName) { poName = _poName; }
  public void setCalledNumber(String _calledNumber) { calledNumber = _calledNumber; }
  /**
   * Duration is text, with no unit or format enforced here.
   */
  public void setDuration(String _duration) { duration = _duration; }
  public void setDomCharge(String _domCharge) { domCharge = _domCharge; }
  public void setIntCharge(String _intCharge) { intCharge = _intCharge; }
  public void setRoaVcharge(String _roaVcharge) { roaVcharge = _roaVcharge; }
  public void setReroutAir(String _reroutAir) { reroutAir = _reroutAir; }
  public void setReroutIdd(String _reroutIdd) { reroutIdd = _reroutIdd; }
  public void setAreaCode(String _areaCode) { areaCode = _areaCode; }

  public String getIsdn() { return isdn; }
  public Date getBillCycle() { return billCycle; }
  public String getType() { return type; }
  public Date getStaDatetime() { return staDatetime; }
  public String getPoName() { return poName; }
  public String getCalledNumber() { return calledNumber; }
  public String getDuration() { return duration; }
  public String getDomCharge() { return domCharge; }
  public String getIntCharge() { return intCharge; }
  public String getRoaVcharge() { return roaVcharge; }
  public String getReroutAir() { return reroutAir; }
  public String getReroutIdd() { return reroutIdd; }
  public String getAreaCode() { return areaCode; }

  /**
   * Package-access fields default to null, so any value that is never set comes back as null.
   */
  String isdn = null;
  Date billCycle = null;
  String type = null;
  Date staDatetime = null;
  String poName = null;
  String calledNumber = null;
  String duration = null;
  String domCharge = null;
  String intCharge = null;
  String roaVcharge = null;
  String reroutAir = null;
  String reroutIdd = null;
  String areaCode = null;
}
