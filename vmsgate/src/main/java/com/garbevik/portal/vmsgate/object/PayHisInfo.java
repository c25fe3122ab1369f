/*
 * Holds one payment history entry: the receipt date and the payment amount, with the amount kept
 * as text and not parsed.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Date;

public class PayHisInfo implements Serializable
{
  public PayHisInfo()
  {
  }

  public void setReceiptDate(Date _receiptDate) {
    receiptDate = _receiptDate; }

  public void setPaymentAmount(String _paymentAmount) {
    paymentAmount = _paymentAmount; }

  public Date getReceiptDate()
  {
    return receiptDate;
  }

  public String getPaymentAmount() {
    return paymentAmount;
  }

  /**
   * These fields are private, reachable only through the accessors.
   */
  private Date receiptDate = null;
  private String paymentAmount = null;
}
