/*
 * Remote contract external programs use to start, drive and stop a model identified by a token.
 */
package com.ixnovia.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SPServerFactoryInterface extends Remote {
	
	public void startNewServer(String token) throws RemoteException;
	public void terminateServer(String token) throws RemoteException;
	public double getSimTime(String token) throws RemoteException; 
	public boolean generateEntity(String token, String generatorName, String externalName, String entityName, double delay, int priority) throws RemoteException;
	public boolean stopSimulation(String token) throws RemoteException;


}
