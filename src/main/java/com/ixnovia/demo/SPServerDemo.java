/*
 * Remote contract for feeding points to a plot window, and clearing it, over RMI.
 */
package com.ixnovia.demo;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SPServerDemo extends Remote {
	public boolean putPlotData(double time, int value) throws RemoteException;
	public boolean clearData() throws RemoteException;

}
