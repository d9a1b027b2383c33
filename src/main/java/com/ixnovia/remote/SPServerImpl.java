/*
 * Relays calls from the factory to one model's listener over RMI. setRemoteListener records the
 * model name and looks up the listener bound as the URL-encoded name plus "rl". getSimTime,
 * generateEntity and stopSimulation then forward to that listener, turning RemoteException into
 * -1.0 or false.
 */
package com.ixnovia.remote;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class SPServerImpl extends UnicastRemoteObject implements SPServerInterface {
	
	/**
	 * Null until setRemoteListener succeeds. Calls made before then throw NullPointerException,
	 * which these methods do not catch.
	 */
	private SPRemoteInterface remoteListener;
	private String modelName;

	public SPServerImpl() throws RemoteException {
	}

	public double getSimTime() {
		double temp = -1.0;
		try {
			temp = remoteListener.getSimTime();
		}
		catch(RemoteException ex) {
			System.out.println("Error getting SimTime for model " + this.modelName +"." +
					" Make sure simulation has been started.");
			ex.printStackTrace(System.out);
		}
		return temp;
	}
	
	public boolean generateEntity(String name, String external, String entity, double delay, int priority) {
		boolean temp = true;
		try {
			temp = remoteListener.generateEntity(name, external, entity, delay, priority);
		}
		catch(RemoteException ex) {
			System.out.println("Error generating entity for model " + this.modelName +"." +
					" Make sure simulation has been started.");
			ex.printStackTrace(System.out);
			temp = false;
		}
		return temp;
	}

	public void setRemoteListener(String modelName) throws RemoteException {
		try {
			this.modelName = modelName;
			remoteListener = (SPRemoteInterface)Naming.lookup("rmi://localhost/" + URLEncoder.encode(modelName + "rl", "UTF-8"));
		} 
		catch(UnsupportedEncodingException e) {
		}
		catch(MalformedURLException e) {
			e.printStackTrace(System.out);
		} 
		catch(NotBoundException e) {
			e.printStackTrace(System.out);
		} 
		catch(RemoteException e) {
			e.printStackTrace(System.out);
		}
	}

	public boolean stopSimulation() {
		boolean temp = true;
		try {
			temp = remoteListener.stopSimulation();
		}
		catch(RemoteException e) {
			temp = false;
			System.out.println("Error stopping simulation for model " + this.modelName +"." +
					" Make sure simulation has been started.");
			e.printStackTrace(System.out);
		}
		return temp;
	}

}
