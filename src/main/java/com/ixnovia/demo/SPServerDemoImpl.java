/*
 * Exports a plot window under the RMI name SPServerDemo through SPServerFactory.bind. Each remote
 * call forwards to an SPPlotDemo window and always answers true.
 */
package com.ixnovia.demo;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import com.ixnovia.remote.SPServerFactory;

public class SPServerDemoImpl extends UnicastRemoteObject implements SPServerDemo {
	
	
	/**
	 * Built with each instance, so the window appears as soon as the server object is constructed.
	 */
	SPPlotDemo myplot = new SPPlotDemo("Number Entities", "Simulation Time in Hours");

	public SPServerDemoImpl() throws RemoteException {
		super();
	}

	public static void main(String[] args) throws Exception {
		SPServerFactory.bind("SPServerDemo", new SPServerDemoImpl());
	}

	public boolean putPlotData(double time, int y) throws RemoteException {
		myplot.putTicks(time, y);
		return true;
	}

	public boolean clearData() throws RemoteException {
		myplot.clearData();
		return true;
	}

}
