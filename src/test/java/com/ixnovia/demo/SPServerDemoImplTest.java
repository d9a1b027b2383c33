/*
 * Sends two points through the RMI stub of an SPServerDemoImpl and checks, by counting pixels of
 * the plot's line colour, that its window draws them and that clearData removes them.
 */
package com.ixnovia.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.rmi.Naming;

import org.junit.Test;

import com.ixnovia.remote.SPPlotFactoryTest;
import com.ixnovia.remote.SPServerFactory;

public class SPServerDemoImplTest {

	@Test
	public void windowTakesPointsThroughTheStub() throws Exception {
		SPServerDemoImpl server = new SPServerDemoImpl();
		SPServerFactory.bind("SPServerDemo", server);
		SPServerDemo demo = (SPServerDemo) Naming.lookup("rmi://localhost/SPServerDemo");
		// Proves that the calls below go through RMI rather than straight to the object.
		assertTrue(demo instanceof SPServerDemoImpl_Stub);
		Color line = new Color(0, 90, 200);
		server.myplot.myPlot.addColor(line, 1);
		assertTrue(demo.putPlotData(1.0, 1));
		assertTrue(demo.putPlotData(2.0, 3));
		assertTrue(SPPlotFactoryTest.pixels(server.myplot, line) > 0);
		assertTrue(demo.clearData());
		assertEquals(0, SPPlotFactoryTest.pixels(server.myplot, line));
		server.myplot.dispose();
		Naming.unbind("SPServerDemo");
	}
}
