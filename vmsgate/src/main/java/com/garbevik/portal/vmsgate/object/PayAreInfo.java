/*
 * Serializable code-and-name pair for a payment area, returned as a list by the pay-area query.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;

public class PayAreInfo implements Serializable
{
  public void setCode(String _code) { code = _code; }
  public void setName(String _name) { name = _name; }

  public String getCode() { return code; }
  public String getName() { return name; }

  String code = null;
  String name = null;
}
