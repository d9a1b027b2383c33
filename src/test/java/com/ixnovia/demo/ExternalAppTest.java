package com.ixnovia.demo;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ixnovia.remote.SPServerFactory;

/**
 * Runs each client against the SPServer and the stand-in for the simulation program, which ends
 * only when the client ends its run.
 */
public class ExternalAppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		SPServerFactory.bind("SPServer", new SPServerFactory(true));
	}

	private static List<String> run(Runnable app) throws Exception {
		String java = ProcessHandle.current().info().command().orElse("java");
		// Error output is merged, so a stack trace from the model lands among the lines and breaks
		// the count.
		Process model = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "simulation.SimulationModel").redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(model.getInputStream()));
		assertEquals("Model Remote running", out.readLine());
		app.run();
		List<String> lines = new ArrayList<String>();
		for(String line = out.readLine(); line != null; line = out.readLine())
			lines.add(line);
		assertEquals(0, model.waitFor());
		return lines;
	}

	private static void assertTenEntities(List<String> lines) {
		// Ten entity lines, 2 + 3 + 5, plus the model's closing Run ended line give 11.
		assertEquals(2, lines.stream().filter(line -> line.startsWith("Entity9 priority 0 ")).count());
		assertEquals(3, lines.stream().filter(line -> line.startsWith("Entity6 priority 2 ")).count());
		assertEquals(5, lines.stream().filter(line -> line.startsWith("Entity1 priority 0 ")).count());
		assertEquals(11, lines.size());
	}

	@Test(timeout = 60000)
	public void externalAppEndsTheRunThroughStopSim() throws Exception {
		assertTenEntities(run(() -> ExternalApp.main(new String[0])));
	}

	@Test(timeout = 60000)
	public void externalApp2EndsTheRunThroughStopSimulation() throws Exception {
		assertTenEntities(run(() -> ExternalApp2.main(new String[0])));
	}
}
