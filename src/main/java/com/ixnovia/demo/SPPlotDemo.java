/*
 * Shows a Swing window holding one ptolemy line plot with fixed axes, from 0 to 20 on x and 0 to 1
 * on y. Callers append points one at a time and can wipe them.
 */
package com.ixnovia.demo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JFrame;

import ptolemy.plot.Plot;

public class SPPlotDemo extends JFrame {
	
	Plot myPlot = null;
	/**
	 * Set to false after the first point, so only that point starts the line unconnected.
	 */
	boolean first = true;
	
	public SPPlotDemo(String yLabel, String xLabel) {
		super();
		myPlot = new Plot();
		setSize(600,600);
		myPlot.setSize(550,550);
		myPlot.setButtons(true);
		myPlot.setTitle("My Plot");
		myPlot.setXLabel(xLabel);
		myPlot.setYLabel(yLabel);
		myPlot.setYRange(0.0d,1.0d);
		myPlot.setXRange(0.0,20);
		myPlot.setMarksStyle("none");
		myPlot.setImpulses(false,1);
		myPlot.setConnected(true,1);
		myPlot.setBars(false);
		myPlot.setSize(500,450);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		getContentPane().setLayout(gridbag);
		
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		gridbag.setConstraints(myPlot, c);
		getContentPane().add(myPlot);
		setVisible(true);
	}
	
	public void putTicks(double x, int y) {
		// Each point goes into dataset 1 and joins the previous one, except the very first.
		myPlot.addPoint(1, x, y, !first);
		first = false;
		myPlot.fillPlot();
	
	}
	
	public void clearData() {
		// Clearing does not reset first, so the next point still connects.
		myPlot.clear(true);
		myPlot.fillPlot();
	}

}
