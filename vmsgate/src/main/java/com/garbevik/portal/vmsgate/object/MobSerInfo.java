/*
 * Pairs a subscriber number with one mobile service's code, name and status, all strings stored
 * and returned unchanged; GatewayTest reads a list of these for one subscriber.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;

public class MobSerInfo implements Serializable
{
  public void setIsdn(String _isdn) { isdn = _isdn; }
  public void setServiceCode(String _serviceCode) { serviceCode = _serviceCode; }
  public void setName(String _name) { name = _name; }
  public void setStatus(String _status) { status = _status; }

  public String getIsdn() { return isdn; }
  public String getServiceCode() { return serviceCode; }
  public String getName() { return name; }
  public String getStatus() { return status; }

  String isdn = null;
  String serviceCode = null;
  String name = null;
  String status = null;
}
