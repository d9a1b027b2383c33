/*
 * Serves ptolemy plot windows to remote callers over RMI, bound as SPPlotFactory. createNewPlot
 * and createNewHistogram open a window and register it under a caller-chosen name. Later calls
 * look the window up by that name and quietly return when it is absent. reset clears trace data on
 * the Swing event thread, and clearPlotMap forgets every name.
 */
package com.ixnovia.remote;

import java.awt.Color;
import java.awt.EventQueue;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.DateFormat;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ptolemy.plot.Histogram;
import ptolemy.plot.Plot;

public class SPPlotFactory extends UnicastRemoteObject implements SPPlotFactoryInterface {
	
	/**
	 * Concurrent map, so remote calls on separate threads can register and look up windows.
	 * Reusing a name replaces the entry but leaves the earlier window open.
	 */
	private ConcurrentHashMap<String,SPPlot> plotMap = new ConcurrentHashMap<String, SPPlot>();
	
	public SPPlotFactory() throws RemoteException {
		try {
			// From here on, console output goes to server.log in the working directory. If the
			// file cannot be opened, output stays on the console.
			System.setOut(new PrintStream(new FileOutputStream("server.log")));
		}
		catch(Exception e2) {}
	}

	public static void main(String[] args) throws Exception {
		SPServerFactory.bind("SPPlotFactory", new SPPlotFactory());
	}

	public boolean createNewHistogram(final String plotName, String title, String xUnit, String yUnit, String xLabel, String yLabel) throws RemoteException 
	{
		try {
			Histogram histogram = new Histogram();
			// Legends are always off for histograms, and the width argument is passed as 0.0.
			SPPlot plot = new SPPlot("histogram", title, xUnit, yUnit, 0.0, histogram, xLabel, yLabel, false);
			plotMap.put(plotName,plot);
			plot.setVisible(true);
		}
		catch(Exception e) {
			e.printStackTrace(System.out);
			return false;
		}
		return true;
	}

	/**
	 * Calls with an unknown name are ignored. Traces take x and y and connect the point to the
	 * previous one, while histograms use only yData.
	 */
	public void addPoint(String plotName, int dataset, double xData, double yData) throws RemoteException {
		SPPlot plot = plotMap.get(plotName);
		if(plot == null)
			return;
		if(plot.tracePlot)
			plot.trace.addPoint(dataset, xData, yData, true);
		else
			plot.histogram.addPoint(dataset, yData);	
	}

	
	public void addLegend(String plotName, int dataset, String legend) throws RemoteException {
		SPPlot plot = plotMap.get(plotName);
		if(plot == null)
			return;
		// Branches on trace != null rather than tracePlot. Windows made by this factory set both
		// together, so the two tests agree.
		if(plot.trace != null)
			plot.trace.addLegend(dataset, legend);
		else
			plot.histogram.addLegend(dataset, legend);
	}

	public void addColor(String plotName, int dataset, int red, int green, int blue) throws RemoteException {
		SPPlot plot = plotMap.get(plotName);
		if(plot == null)
			return;
		Color c = new Color(red,green,blue);
		if(plot.trace != null)
			plot.trace.addColor(c, dataset);
		else
			plot.histogram.addColor(c, dataset);
	}
	
	
	public void initColors(String plotName, int dataset) throws RemoteException {
		SPPlot plot = plotMap.get(plotName);
		if(plot == null)
			return;
		if(plot.trace != null)
			plot.trace.initColors(dataset);
		else
			plot.histogram.initColors(dataset);
	}
	
	/**
	 * Visits every registered window in turn, waiting for each on the event thread. Trace data is
	 * cleared, histograms are only repainted, and a failure is logged before the next window is
	 * handled.
	 */
	public void reset() throws RemoteException {
		Set<String> set = plotMap.keySet();
		Iterator<String> iter = set.iterator();
		while(iter.hasNext()) {
			final SPPlot p = plotMap.get(iter.next());
			Runnable c = new Runnable() {
				public void run() {
					if (p != null) {
						if(p.trace != null)
							p.trace.clear(false);
						p.repaint();
					}
				}
			};
			try {
				EventQueue.invokeAndWait(c);
			}
			catch(Exception e) {
				System.out.println("Exception in SPPlotFactory reset:  " + e);
				e.printStackTrace(System.out);
			}
		}
	}

	/**
	 * Drops all names without closing their windows, so later calls no longer reach them.
	 */
	public void clearPlotMap() throws RemoteException {
		plotMap.clear();
	}
	
	
	/**
	 * Delegates with no date format, so the x axis keeps numeric labels.
	 */
	public boolean createNewPlot(String plotName, String title, String xUnit, String yUnit, String xLabel, String yLabel, boolean showLegend) throws RemoteException {
		try {
			return this.createNewPlot(plotName, title, xUnit, yUnit, xLabel, yLabel, showLegend, null, null);
		}
		catch(Exception e) {
			e.printStackTrace(System.out);
			return false;
		}
	}

	public void repaintPlot(String plotName) throws RemoteException {
		SPPlot p = plotMap.get(plotName);
		if(p == null)
			return;
		else if( p.tracePlot)
			p.trace.repaint();
		else 
			p.histogram.repaint();
	}
	
	/**
	 * Builds a trace window and applies the date format, which is skipped when xformat is null. It
	 * registers and shows the window, and returns false with a logged trace on any exception.
	 */
	public boolean createNewPlot(String plotName, String title, String xUnit, String yUnit, String xLabel, String yLabel, boolean showLegend, DateFormat xformat, String xformattype) throws RemoteException {
		try {
			Plot trace = new Plot();
			SPPlot plot = new SPPlot("trace", title, xUnit, yUnit, 0.0, trace, xLabel, yLabel, showLegend);
			plot.setDateFormat(xformat, xformattype);
			plotMap.put(plotName,plot);
			plot.setVisible(true);
		}
		catch(Exception e) {
			e.printStackTrace(System.out);
			return false;
		}
		return true;
	}
}
