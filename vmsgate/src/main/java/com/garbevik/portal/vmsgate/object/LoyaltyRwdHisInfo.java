/*
 * Holds one loyalty reward history record as a serializable bean. It stores a subscriber number,
 * four dates around the bill cycle, and the usage mark, reward amount and reward duration as text.
 * Each field starts null and is filled only through its setter or by code in the same package.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class LoyaltyRwdHisInfo implements Serializable
{
  public void setIsdn(String _isdn) {
    isdn = _isdn; }

  /**
   * Keeps the Date reference it is given, not a copy, so later changes the caller makes show
   * through the getter.
   */
  public void setFromBillCycle(Date _fromBillCycle) { fromBillCycle = _fromBillCycle; }

  public void setToBillCycle(Date _toBillCycle) {
    toBillCycle = _toBillCycle; }

  public void setBillCycle(Date _billCycle) { billCycle = _billCycle; }

  public void setReceiveDate(Date _receiveDate) { receiveDate = _receiveDate; }

  public void setUsageMark(String _usageMark) { usageMark = _usageMark; }

  public void setRewardAmount(String _rewardAmount) {
    rewardAmount = _rewardAmount; }

  public void setRewardDuration(String _rewardDuration) {
    rewardDuration = _rewardDuration; }

  public String getIsdn()
  {
    return isdn;
  }

  public Date getFromBillCycle() {
    return fromBillCycle;
  }

  public Date getToBillCycle() {
    return toBillCycle;
  }

  public Date getBillCycle() {
    return billCycle;
  }

  public Date getReceiveDate() {
    return receiveDate;
  }

  public String getUsageMark() {
    return usageMark;
  }

  /**
   * Returns rewardAmount, but bean tools derive the property name rewardAmout from this method, so
   * it does not pair with setRewardAmount.
   */
  public String getRewardAmout() {
    return rewardAmount;
  }

  public String getRewardDuration() {
    return rewardDuration;
  }

  String isdn = null;

  Date fromBillCycle = null;
  Date toBillCycle = null;
  Date billCycle = null;
  Date receiveDate = null;

  String usageMark = null;
  String rewardAmount = null;
  String rewardDuration = null;
}
