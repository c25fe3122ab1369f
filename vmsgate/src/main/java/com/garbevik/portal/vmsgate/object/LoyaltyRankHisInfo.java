/*
 * Records one loyalty-rank period for a subscriber as a serializable holder. It keeps two date
 * pairs, fromDate/toDate and staDate/endDate, stored and returned unchanged. GatewayTest reads
 * endDate from the first row of a rank-history query given a from and a to cycle.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class LoyaltyRankHisInfo implements Serializable
{
  public void setIsdn(String _isdn) { isdn = _isdn; }
  public void setFromDate(Date _fromDate) { fromDate = _fromDate; }
  public void setToDate(Date _toDate) { toDate = _toDate; }
  public void setRankName(String _rankName) { rankName = _rankName; }
  public void setStaDate(Date _staDate) { staDate = _staDate; }
  public void setEndDate(Date _endDate) { endDate = _endDate; }

  public String getIsdn() { return isdn; }
  public Date getFromDate() { return fromDate; }
  public Date getToDate() { return toDate; }
  public String getRankName() { return rankName; }
  public Date getStaDate() { return staDate; }
  public Date getEndDate() { return endDate; }

  String isdn = null;
  Date fromDate = null;
  Date toDate = null;
  String rankName = null;
  Date staDate = null;
  Date endDate = null;
}
