/*
 * Checks that an SPServerFactory passes getSimTime, generateEntity and stopSimulation for a token
 * on to the model listener bound for it, and answers -1.0 or false when the token is unknown, the
 * model refuses or the model can no longer be reached. start connects in the same order as
 * SimulationModel: bind the factory, bind the listener, start the token's server, then tell that
 * server which listener to use.
 */
package com.ixnovia.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

public class SPServerFactoryTest {

	/** A model's listener that records what reaches it. */
	static class Model extends UnicastRemoteObject implements SPRemoteInterface {
		String generated;
		boolean stopped, refuses;

		Model() throws RemoteException {
		}

		public double getSimTime() {
			return 5.0;
		}

		public boolean generateEntity(String generatorName, String externalName, String entityName, double delay, int priority) {
			generated = generatorName + " " + externalName + " " + entityName + " " + delay + " " + priority;
			return true;
		}

		public boolean stopSimulation() {
			stopped = !refuses;
			return stopped;
		}
	}

	private SPServerFactoryInterface start(SPServerFactory factory, String token, Model model) throws Exception {
		SPServerFactory.bind("SPServer", factory);
		SPServerFactoryInterface app = (SPServerFactoryInterface) Naming.lookup("rmi://localhost/SPServer");
		// The listener's name is the URL-encoded token plus rl, so My Model becomes My+Modelrl;
		// the name is fixed here, so start works only for the token My Model.
		Naming.rebind("My+Modelrl", model);
		app.startNewServer(token);
		((SPServerInterface) Naming.lookup("rmi://localhost/My+Model")).setRemoteListener(token);
		return app;
	}

	@Test
	public void relaysEachCallToTheModelOfItsToken() throws Exception {
		SPServerFactory factory = new SPServerFactory(true);
		Model model = new Model();
		SPServerFactoryInterface app = start(factory, "My Model", model);
		assertEquals(5.0, app.getSimTime("My Model"), 0.0);
		assertTrue(app.generateEntity("My Model", "Generate1", "External1", "Entity9", 12.5, 2));
		assertEquals("Generate1 External1 Entity9 12.5 2", model.generated);
		assertTrue(app.stopSimulation("My Model"));
		assertTrue(model.stopped);

		// shutdown throws while a token's server is still running and succeeds once
		// terminateServer has removed it.
		assertEquals("Processes active", assertThrows(Exception.class, factory::shutdown).getMessage());
		app.terminateServer("My Model");
		assertThrows(NotBoundException.class, () -> Naming.lookup("rmi://localhost/My+Model"));
		factory.shutdown();
	}

	@Test
	public void unknownTokensAndFailedCallsAnswerMinusOneAndFalse() throws Exception {
		SPServerFactory factory = new SPServerFactory(true);
		Model model = new Model();
		SPServerFactoryInterface app = start(factory, "My Model", model);
		assertEquals(-1.0, app.getSimTime("Other"), 0.0);
		assertFalse(app.generateEntity("Other", "Generate1", "External1", null, -1.0, 0));
		assertFalse(app.stopSimulation("Other"));
		model.refuses = true;
		assertFalse(app.stopSimulation("My Model"));

		// With the listener unexported, each relayed call fails inside the factory, which must
		// still answer -1.0 and false.
		UnicastRemoteObject.unexportObject(model, true);
		assertEquals(-1.0, app.getSimTime("My Model"), 0.0);
		assertFalse(app.generateEntity("My Model", "Generate1", "External1", null, -1.0, 0));
		assertFalse(app.stopSimulation("My Model"));
		app.terminateServer("My Model");
	}
}
