/*
 * Describes one loyalty member as a serializable holder, with values stored and returned unchanged
 * and null until set.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class LoyaltyMemInfo implements Serializable
{
  public void setIsdn(String _isdn) { isdn = _isdn; }
  public void setName(String _name) { name = _name; }
  /**
   * Stores the caller's Date object, not a copy.
   */
  public void setLoyaltyRegDate(Date _loyaltyRegDate) { loyaltyRegDate = _loyaltyRegDate; }
  public void setRankName(String _rankName) { rankName = _rankName; }

  public String getIsdn() { return isdn; }
  public String getName() { return name; }
  public Date getLoyaltyRegDate() { return loyaltyRegDate; }
  public String getRankName() { return rankName; }

  String isdn = null;
  String name = null;
  Date loyaltyRegDate = null;
  String rankName = null;
}
