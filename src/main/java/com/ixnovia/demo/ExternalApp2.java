/*
 * Sends the same ten generate requests as ExternalApp through the SPServer factory for token
 * "Remote". It ends the run with stopSimulation instead of a StopSim request, and also stops it if
 * the sleep is interrupted or a remote call fails.
 */
package com.ixnovia.demo;

import com.ixnovia.remote.SPServerFactoryInterface;

import java.rmi.Naming;
import java.rmi.RemoteException;

public class ExternalApp2 {

	public static void main(String [] args) {
		SPServerFactoryInterface app = null;
		try {
			app = (SPServerFactoryInterface)Naming.lookup("rmi://localhost/SPServer");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		try {
			if(app != null) {
				boolean t;
				
				for(int i = 1; i < 11; i++) {
					double time = app.getSimTime("Remote") + 10;
					if(i < 3)
						t = app.generateEntity("Remote", "Generate1", "External1", "Entity9", time, 0);
					else {
						if(i < 6)
							t = app.generateEntity("Remote", "Generate1", "External1", "Entity6", time, 2);
						else
							t = app.generateEntity("Remote", "Generate1", "External1", null, -1.0, 0);
					}
					if(!t)
						System.out.println("Generate event failed");
					try {
						Thread.sleep(2000);
					} catch(Exception ee) {
						app.stopSimulation("Remote");
					}
					
				}
				app.stopSimulation("Remote");
			}
		} catch (RemoteException e) {
			// Here app is non-null, because a RemoteException can only come from the calls inside
			// the null check.
			try {
				app.stopSimulation("Remote");
			} catch (RemoteException e1) {
				e1.printStackTrace(System.out);
			}
			e.printStackTrace(System.out);
		}
	}

}
