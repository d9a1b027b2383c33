/*
 * Stand-in for the simulation program, the host that runs models and is not rebuilt here. It runs
 * one model with a steady clock and a single generator, and joins the SPServer and the plot servers
 * the way a running model does, so that they and the demo clients can be used end to end.
 */
package simulation;

import java.net.URLEncoder;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.TimeZone;

import com.ixnovia.demo.SPServerDemo;
import com.ixnovia.remote.SPPlotFactoryInterface;
import com.ixnovia.remote.SPRemoteInterface;
import com.ixnovia.remote.SPServerFactory;
import com.ixnovia.remote.SPServerFactoryInterface;
import com.ixnovia.remote.SPServerInterface;

/**
 * Usage: SimulationModel [model name, default Remote] [-internal, to run the SPServer in this JVM].
 * Generator Generate1 takes entities through its external External1, and StopSim ends the run.
 */
public class SimulationModel extends UnicastRemoteObject implements SPRemoteInterface {

	private record Entity(double time, String name, int priority) {}

	private final long start = System.currentTimeMillis();
	private final PriorityQueue<Entity> due = new PriorityQueue<Entity>(Comparator.comparingDouble(Entity::time));
	private int count;
	private boolean running = true;
	private SPPlotFactoryInterface plots;
	private SPServerDemo demo;

	public SimulationModel() throws RemoteException {
	}

	/**
	 * In hours: one passes each second.
	 */
	public double getSimTime() {
		return (System.currentTimeMillis() - start) / 1000.0;
	}

	/**
	 * delay is the simulation time at which the entity is due; a time already passed means now. A
	 * null entity name means Entity1, the generator's default.
	 */
	public synchronized boolean generateEntity(String generatorName, String externalName, String entityName, double delay, int priority) {
		if(!"Generate1".equals(generatorName))
			return false;
		if("StopSim".equals(externalName))
			return stopSimulation();
		if(!"External1".equals(externalName))
			return false;
		due.add(new Entity(Math.max(delay, getSimTime()), entityName == null ? "Entity1" : entityName, priority));
		notifyAll();
		return true;
	}

	/**
	 * Ends the run; the model shuts down after this returns.
	 */
	public synchronized boolean stopSimulation() {
		running = false;
		notifyAll();
		return true;
	}

	/**
	 * Releases each entity when the clock reaches it, until the run ends.
	 */
	private synchronized void run() throws Exception {
		while(running) {
			Entity next = due.peek();
			double now = getSimTime();
			if(next == null)
				wait();
			else if(next.time() > now)
				wait(Math.max(1, (long) ((next.time() - now) * 1000)));
			else {
				due.poll();
				count++;
				System.out.printf("%s priority %d at %.2f hours, count %d%n", next.name(), next.priority(), next.time(), count);
				if(plots != null) {
					plots.addPoint("Entities", 0, next.time(), count);
					plots.addPoint("Priorities", 0, 0, next.priority());
				}
				if(demo != null)
					demo.putPlotData(next.time(), count);
			}
		}
	}

	private static Remote lookup(String name) throws Exception {
		try {
			return Naming.lookup("rmi://localhost/" + name);
		}
		catch(NotBoundException e) {
			return null;
		}
	}

	public static void main(String[] args) throws Exception {
		String name = "Remote";
		SPServerFactory internal = null;
		for(String arg : args) {
			if(arg.equals("-internal"))
				internal = new SPServerFactory(true);
			else
				name = arg;
		}
		SPServerFactoryInterface server = internal;
		if(internal != null)
			SPServerFactory.bind("SPServer", internal);
		else
			server = (SPServerFactoryInterface) lookup("SPServer");
		SimulationModel model = new SimulationModel();
		String listener = URLEncoder.encode(name + "rl", "UTF-8");
		Naming.rebind(listener, model);
		server.startNewServer(name);
		((SPServerInterface) lookup(URLEncoder.encode(name, "UTF-8"))).setRemoteListener(name);

		model.plots = (SPPlotFactoryInterface) lookup("SPPlotFactory");
		if(model.plots != null) {
			SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
			clock.setTimeZone(TimeZone.getTimeZone("UTC"));
			model.plots.reset();
			model.plots.clearPlotMap();
			model.plots.createNewPlot("Entities", name + ": entities generated", "Hours", null, "", "Entities", false, clock, "Hours");
			model.plots.addLegend("Entities", 0, "Count");
			model.plots.createNewHistogram("Priorities", name + ": entity priorities", null, null, "Priority", "");
			model.plots.addColor("Priorities", 0, 0, 90, 200);
		}
		model.demo = (SPServerDemo) lookup("SPServerDemo");
		if(model.demo != null)
			model.demo.clearData();
		System.out.println("Model " + name + " running");

		model.run();
		System.out.printf("Run ended at %.2f hours with %d entities%n", model.getSimTime(), model.count);
		server.terminateServer(name);
		Naming.unbind(listener);
		if(internal != null)
			internal.shutdown();
		System.exit(0);
	}
}
