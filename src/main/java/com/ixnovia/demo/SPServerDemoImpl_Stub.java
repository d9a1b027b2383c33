/*
 * Client-side RMI stub for SPServerDemo. Each method sends its call through the RemoteRef given to
 * the constructor, naming it by a reflected Method and a fixed long hash, then unboxes the Boolean
 * reply. The static block resolves both Methods once, when the class loads.
 */
package com.ixnovia.demo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class SPServerDemoImpl_Stub extends RemoteStub implements SPServerDemo, Remote {
	
	private static final long serialVersionUID = 2L;
	private static Method $method_clearData_0;
	private static Method $method_putPlotData_1;
	/**
	 * Cached interface class, filled on first use so both lookups share it.
	 */
	static Class spServerDemoClass;

	static {
		try {
			// If a method is missing, initialization fails with NoSuchMethodError, and the stub
			// class becomes unusable.
			$method_clearData_0 = (spServerDemoClass != null ? spServerDemoClass : (spServerDemoClass = classForName("com.ixnovia.demo.SPServerDemo"))).getMethod("clearData", new Class[0]);
			$method_putPlotData_1 = (spServerDemoClass != null ? spServerDemoClass : (spServerDemoClass = classForName("com.ixnovia.demo.SPServerDemo"))).getMethod("putPlotData", new Class[]{(java.lang.Double.TYPE), (java.lang.Integer.TYPE)});
		} catch (NoSuchMethodException e) {
		  throw new NoSuchMethodError(
		    "stub class initialization failed");
		}
	}

    public SPServerDemoImpl_Stub(RemoteRef ref) {
		super(ref);
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, so the static initializer needs no
	 * checked-exception handling.
	 */
	static Class classForName(String c) {
		try {
			return Class.forName(c);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public boolean clearData() throws RemoteException {
		try {
		    Object result =
			ref.invoke(this, $method_clearData_0, null, 
				   471707607398014322L);
		    return ((java.lang.Boolean) result).booleanValue();
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public boolean putPlotData(double a0, int a1) throws RemoteException {
		try {
		    Object result =
			ref.invoke(this, $method_putPlotData_1, 
				   new Object[]{
				   new java.lang.Double(a0),
				   new java.lang.Integer(a1)}, 
				   -3768183790052348506L);
		    return ((java.lang.Boolean) result).booleanValue();
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
