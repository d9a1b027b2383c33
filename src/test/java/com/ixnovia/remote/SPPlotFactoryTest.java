/*
 * Drives an SPPlotFactory over RMI by plot name: creates a trace and a histogram, colours dataset
 * 0 of each, sends points, then finds their windows among the open frames and counts pixels of
 * those colours to see the data drawn and later cleared.
 */
package com.ixnovia.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.PrintStream;
import java.rmi.Naming;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class SPPlotFactoryTest {

	/** Paints the component as it stands and counts its pixels of the colour. */
	public static int pixels(Component component, Color color) throws Exception {
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Paints on the event dispatch thread and waits, so the image is complete and the paint
		// does not race Swing's own painting.
		EventQueue.invokeAndWait(() -> component.paint(image.getGraphics()));
		int count = 0;
		for(int rgb : image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()))
			if(rgb == color.getRGB())
				count++;
		return count;
	}

	private static SPPlot window(String title) {
		// Frame.getFrames also returns disposed frames, so only displayable ones count; the title
		// is compared with the frame's toString.
		for(Frame frame : Frame.getFrames())
			if(frame instanceof SPPlot && frame.isDisplayable() && frame.toString().equals(title))
				return (SPPlot) frame;
		throw new AssertionError("no window " + title);
	}

	@Test
	public void feedsTracesAndHistogramsByName() throws Exception {
		PrintStream out = System.out;
		SPServerFactory.bind("SPPlotFactory", new SPPlotFactory());
		// Puts back the System.out the test started with, whatever the bind did to it.
		System.setOut(out);
		SPPlotFactoryInterface plots = (SPPlotFactoryInterface) Naming.lookup("rmi://localhost/SPPlotFactory");
		assertTrue(plots.createNewPlot("trace", "Trace", "Hours", null, "", "", false, new SimpleDateFormat("HH:mm"), "Hours"));
		assertTrue(plots.createNewHistogram("histogram", "Histogram", null, null, "", ""));
		Color blue = new Color(0, 90, 200), brown = new Color(150, 80, 0);
		plots.addColor("trace", 0, blue.getRed(), blue.getGreen(), blue.getBlue());
		plots.addColor("histogram", 0, brown.getRed(), brown.getGreen(), brown.getBlue());
		plots.addPoint("trace", 0, 1.0, 2.0);
		plots.addPoint("trace", 0, 3.0, 4.0);
		plots.addPoint("histogram", 0, 0.0, 2.0);
		// Calls naming a plot that was never created must pass without an exception.
		plots.addPoint("unknown", 0, 1.0, 1.0);
		plots.addLegend("unknown", 0, "Unknown");
		plots.addColor("unknown", 0, 0, 0, 0);
		plots.initColors("unknown", 0);
		plots.repaintPlot("unknown");
		SPPlot trace = window("Trace"), histogram = window("Histogram");
		assertTrue(pixels(trace, blue) > 0);
		assertTrue(pixels(histogram, brown) > 0);

		plots.initColors("histogram", 0);
		assertEquals(0, pixels(histogram, brown));
		plots.reset();
		assertEquals(0, pixels(trace, blue));
		trace.dispose();
		histogram.dispose();
		Naming.unbind("SPPlotFactory");
	}
}
