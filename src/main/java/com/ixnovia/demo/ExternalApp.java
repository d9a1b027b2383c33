/*
 * Drives a running simulation from outside over RMI. It looks up the factory bound as SPServer on
 * the local registry and sends ten generate requests for the token "Remote", two seconds apart,
 * then a final generate request naming StopSim. If the lookup fails, app stays null and nothing is
 * sent.
 */
package com.ixnovia.demo;

import com.ixnovia.remote.SPServerFactoryInterface;

import java.rmi.Naming;
import java.rmi.RemoteException;

public class ExternalApp {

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
				// Iterations 1–2 request Entity9 at priority 0 and 3–5 request Entity6 at priority
				// 2, both passing current simulation time plus 10. Iterations 6–10 pass a null
				// entity and -1.0.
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
					} catch(Exception ee) {}
				}
				app.generateEntity("Remote", "Generate1", "StopSim", null, -1.0, 0);
			}
		} catch (RemoteException e) {
			e.printStackTrace(System.out);
		}
	}

}
