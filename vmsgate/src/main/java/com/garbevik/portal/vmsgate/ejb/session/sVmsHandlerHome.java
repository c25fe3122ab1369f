/*
 * EJB home whose create() hands a client a remote sVmsHandler.
 */
package com.garbevik.portal.vmsgate.ejb.session;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface sVmsHandlerHome extends EJBHome {
  public sVmsHandler create() throws CreateException, RemoteException;
}
