/*
 * Runs the SPServer RMI factory that external programs use to reach running models by token.
 * startNewServer binds a fresh SPServerImpl under the URL-encoded token and records it.
 * getSimTime, generateEntity and stopSimulation forward to that record, and terminateServer
 * unbinds it. The bound SPServerImpl can only serve these calls once setRemoteListener has been
 * called on it.
 */
package com.ixnovia.remote;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SPServerFactory extends UnicastRemoteObject implements SPServerFactoryInterface {
	
	/**
	 * Keyed by the raw token, while the registry name is the URL-encoded token.
	 */
	private Map<String, SPServerImpl> serverMap = Collections.synchronizedMap(new HashMap<String, SPServerImpl>());
	
	public SPServerFactory() throws RemoteException { 
		try {
			System.setOut(new PrintStream(new FileOutputStream("server.log")));
		} catch (FileNotFoundException e) {}
	}
	
	/**
	 * Binds server under name in the RMI registry on this machine, first creating the registry in
	 * this JVM unless one already runs.
	 */
	public static void bind(String name, Remote server) throws Exception {
		// An ExportException means a registry cannot be created here, typically because one
		// already holds the port. rebind then uses it and replaces any earlier binding of name.
		try {
			LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
		}
		catch(ExportException e) {}
		Naming.rebind(name, server);
	}

	public static void main(String[] args) throws Exception {
		bind("SPServer", new SPServerFactory());
	}
	
	/**
	 * Skips the server.log redirect, so its messages stay on the current output.
	 */
	public SPServerFactory(boolean internal) throws RemoteException {
		System.out.println("Internal SPServer started up");
	}
	
	/**
	 * Refuses while any token is still registered.
	 */
	public void shutdown() throws Exception {
		if(serverMap.size() == 0)
			System.out.println("Internal SPServer shut down");
		else 
			throw new Exception("Processes active");
	}
	

	
	/**
	 * The token "my model" is bound as "my+model" but stored as "my model". The map is updated
	 * only after rebind succeeds, and every failure reaches the caller as RemoteException.
	 */
	public void startNewServer(String token) throws RemoteException {
		try {
			SPServerImpl s = new SPServerImpl();
			try {
		        Naming.rebind(URLEncoder.encode(token, "UTF-8"), s);
				serverMap.put(token, s);
			}
			catch(MalformedURLException ex)
			{
				ex.printStackTrace(System.out);
				throw new RemoteException("Exception in startNewServer", ex);
			}
			catch(RemoteException ex) {
				throw ex;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			throw new RemoteException("Exception in startNewServer", e);
		}
	}
	
	/**
	 * All unbind failures are ignored, so the token is always removed from the map even if it was
	 * never bound.
	 */
	public void terminateServer(String token) throws RemoteException {
    	try {
			Naming.unbind(URLEncoder.encode(token, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
		} catch (NotBoundException e) {
		} catch (MalformedURLException e) {
		} catch (RemoteException e) {
		}
		serverMap.remove(token);
	}
	
	/**
	 * Returns -1.0 for an unknown token or a failed call.
	 */
	public double getSimTime(String token) throws RemoteException { 
		SPServerImpl p = serverMap.get(token);
		double temp = -1.0;
		try {
			if(p != null)
				temp = p.getSimTime();
		}
		catch(Exception e) {
			System.out.println("Error getting SimTime for model " + token +"." +
					" Make sure simulation has been started.");
			e.printStackTrace(System.out);
		}
		return temp;
	}
	
	public boolean generateEntity(String token, String generatorName, String externalName, String entityName, double delay, int priority) throws RemoteException {
		boolean temp = true;
		try {
			// An unknown token throws NullPointerException here, which is caught and reported as
			// false.
			temp = serverMap.get(token).generateEntity(generatorName, externalName, entityName, delay, priority);
		}
		catch(Exception e) {
			System.out.println("Error generating entity for model " + token +"." +
					" Make sure simulation has been started.");
			e.printStackTrace(System.out);
			temp = false;
		}
		return temp;
	}
	
	/**
	 * Returns false for an unknown token or any failure.
	 */
	public boolean stopSimulation(String token) throws RemoteException {
		SPServerImpl p = serverMap.get(token);
		boolean temp = true;
		try {
			if(p != null)
				temp = p.stopSimulation();
			else
				temp = false;
		}
		catch(Exception e) {
			temp = false;
			System.out.println("Error stopping simulation for model " + token +"." +
					" Make sure simulation has been started.");
			e.printStackTrace(System.out);
		}
		return temp;
	}
}
