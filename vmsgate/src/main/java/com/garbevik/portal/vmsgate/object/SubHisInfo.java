/*
 * Holds one subscription history record: the subscriber number, a from and to date, the action
 * with its reason and description, and the date and time it was issued. All seven fields start
 * null; setters store values unchecked and getters return them as stored.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class SubHisInfo implements Serializable
{
  public void setIsdn(String _isdn)
  {
    isdn = _isdn;
  }

  public void setFromDate(Date _fromDate) {
    fromDate = _fromDate; }

  public void setToDate(Date _toDate) {
    toDate = _toDate; }

  public void setAction(String _action) {
    action = _action; }

  public void setReason(String _reason) {
    reason = _reason; }

  /**
   * Keeps the caller's Date instance, so changing it afterwards also changes this record.
   */
  public void setIssueDatetime(Date _issueDatetime) {
    issueDatetime = _issueDatetime; }

  public void setDescription(String _description) {
    description = _description; }

  public String getIsdn()
  {
    return isdn;
  }

  public Date getFromDate() {
    return fromDate;
  }

  public Date getToDate() {
    return toDate;
  }

  public String getAction() {
    return action;
  }

  public String getReason() {
    return reason;
  }

  public Date getIssueDatetime() {
    return issueDatetime;
  }

  public String getDescription() {
    return description;
  }

  String isdn = null;
  Date fromDate = null;
  Date toDate = null;
  String action = null;
  String reason = null;
  Date issueDatetime = null;
  String description = null;
}
