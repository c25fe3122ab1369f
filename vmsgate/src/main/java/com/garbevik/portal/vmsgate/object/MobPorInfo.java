/*
 * Holds a subscriber's contact and handset details as five plain string fields with matching
 * setters and getters, all null until set and none validated.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;

public class MobPorInfo implements Serializable
{
  public void setIsdn(String _isdn)
  {
    isdn = _isdn;
  }

  public void setEmail(String _email) {
    email = _email; }

  public void setAddress(String _address) {
    address = _address; }

  public void setHandset(String _handset) {
    handset = _handset; }

  public void setDisDtlStatus(String _disDtlStatus) {
    disDtlStatus = _disDtlStatus; }

  public String getIsdn()
  {
    return isdn;
  }

  public String getEmail() {
    return email;
  }

  public String getAddress() {
    return address;
  }

  public String getHandset() {
    return handset;
  }

  public String getDisDtlStatus() {
    return disDtlStatus;
  }

  /**
   * These fields have package access, so classes in this package may read or write them without
   * the accessors.
   */
  String isdn = null;
  String email = null;
  String address = null;
  String handset = null;
  String disDtlStatus = null;
}
