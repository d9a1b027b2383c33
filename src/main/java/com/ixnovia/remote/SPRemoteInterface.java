/*
 * Calls a running model exposes to its server. SPServerImpl looks it up under the model name plus
 * "rl".
 */
package com.ixnovia.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SPRemoteInterface extends Remote {
	
	public double getSimTime() throws RemoteException;
	public boolean generateEntity(String generatorName, String externalName, String entityName, double delay, int priority) throws RemoteException;
	public boolean stopSimulation() throws RemoteException;

}
