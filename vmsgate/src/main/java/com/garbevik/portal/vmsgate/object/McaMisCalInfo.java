/*
 * Holds one missed-call record: the subscriber number, a start and end date, the calling number
 * and the call time, each null until its setter runs.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class McaMisCalInfo implements Serializable
{
  public void setIsdn(String _isdn)
  {
    isdn = _isdn;
  }

  /**
   * Stores the Date object passed in, not a copy, so changes the caller makes later are seen by
   * getStartDate.
   */
  public void setStartDate(Date _startDate) {
    startDate = _startDate; }

  public void setEndDate(Date _endDate) {
    endDate = _endDate; }

  public void setCalling(String _calling) {
    calling = _calling; }

  public void setCallTime(Date _callTime) {
    callTime = _callTime; }

  public String getIsdn()
  {
    return isdn;
  }

  public Date getStartDate() {
    return startDate;
  }

  public Date getEndDate() {
    return endDate;
  }

  public String getCalling() {
    return calling;
  }

  public Date getCallTime() {
    return callTime;
  }

  String isdn = null;
  Date startDate = null;
  Date endDate = null;
  String calling = null;
  Date callTime = null;
}
