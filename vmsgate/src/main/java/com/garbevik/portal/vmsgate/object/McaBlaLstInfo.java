/*
 * Carries one blacklist entry for a subscriber as three string fields, each null until set, none
 * checked or parsed.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;

public class McaBlaLstInfo implements Serializable
{
  public void setIsdn(String _isdn)
  {
    isdn = _isdn;
  }

  public void setBlackListId(String _blackListId) {
    blackListId = _blackListId; }

  public void setBlackListNumber(String _blackListNumber) {
    blackListNumber = _blackListNumber; }

  public String getIsdn()
  {
    return isdn;
  }

  public String getBlackListId() {
    return blackListId;
  }

  public String getBlackListNumber() {
    return blackListNumber;
  }

  /**
   * These fields have package access, so same-package code can bypass the setters.
   */
  String isdn = null;
  String blackListId = null;
  String blackListNumber = null;
}
