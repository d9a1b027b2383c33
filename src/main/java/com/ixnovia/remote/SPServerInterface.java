/*
 * Remote hook through which a model names itself so its server can find its listener.
 */
package com.ixnovia.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SPServerInterface extends Remote {
	public void setRemoteListener(String modelName) throws RemoteException;
}
