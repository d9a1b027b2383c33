/*
 * Wraps a ptolemy trace or histogram in a closable frame with the application icon. The type
 * string decides which field holds the plot and how axis labels are defaulted from units. The
 * nine-argument constructor sets titles, labels and legends for the factory.
 */
package com.ixnovia.remote;

import java.awt.Dimension;
import java.awt.Image;
import java.text.DateFormat;

import javax.swing.ImageIcon;
import javax.swing.WindowConstants;

import ptolemy.plot.Histogram;
import ptolemy.plot.Plot;
import ptolemy.plot.PlotBox;
import ptolemy.plot.plotml.PlotMLFrame;

public class SPPlot extends PlotMLFrame{

	/**
	 * Only one of trace and histogram is set, depending on the type passed to the constructor.
	 */
	public Plot			trace;
	public Histogram	histogram;
	public boolean		hidden;
	/**
	 * Set true only by the nine-argument constructor for non-histogram types. The three-argument
	 * constructor leaves it false even for a trace, so toString would then read histogram.
	 */
	public boolean		tracePlot;
	
	public SPPlot() {
		super();
	}

	/**
	 * Any type other than "histogram" casts plot to Plot, so the plot object must match the type
	 * string.
	 */
	public SPPlot(String title, PlotBox plot, String type) {
		super(title, plot);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(600,450);
		plot.setButtons(true);
		if(type.equals("histogram")) {
			histogram = (Histogram) plot;
			histogram.setBinOffset(0);
		}
		else {  
			trace = (Plot) plot;
		}
		// The icon is read from the classpath and scaled to 16 by 16 pixels.
		ImageIcon icon = new ImageIcon(getClass().getResource("/com/ixnovia/images/SPIcon.jpg"));
		ImageIcon smallIcon = new ImageIcon(icon.getImage().getScaledInstance( 16, 16, Image.SCALE_AREA_AVERAGING));
		setIconImage(smallIcon.getImage());
	}
	

	public SPPlot(String type, String title, String xunit, String yunit, double width, PlotBox plot, String xlabel, String ylabel, boolean legends) {
		this("SIMPROCESS Real-Time Graph", plot, type);
		Dimension minimumSize = new Dimension(400,300);
		if(type.equals("histogram")) {
			histogram.setMinimumSize(minimumSize);
			// An empty xlabel with yunit "kg" gives "Value in kg", and with a null yunit gives
			// "Value". The xlabel and ylabel must not be null, because equals is called on them.
			if(!xlabel.equals(""))
				histogram.setXLabel(xlabel);
			else if(yunit != null)
				histogram.setXLabel("Value in " + yunit);
			else
				histogram.setXLabel("Value");
			if(!ylabel.equals(""))
				histogram.setYLabel(ylabel);
			else
				histogram.setYLabel("Number");
			histogram.setTitle(title);
		}
		else {
			tracePlot = true;
			trace.setMinimumSize(minimumSize);
			trace.setTitle(title);
			if(!xlabel.equals(""))
				trace.setXLabel(xlabel);
			else if(xunit != null)
				trace.setXLabel("Simulation Time in " + xunit);
			else
				trace.setXLabel("Simulation Time");
			if(!ylabel.equals(""))
				trace.setYLabel(ylabel);
			else if(yunit != null) 
				trace.setYLabel("Value in " + yunit);
			else
				trace.setYLabel("Value");
			trace.setMarksStyle("none");
			trace.setImpulses(false);
			// Default legends go on datasets 0 and 1 only when legends is true.
			if(legends) {
				trace.addLegend(0, "Observations");
				trace.addLegend(1, "Mean");
			}
			
		}
	}
	
	public String toString() {
		if(tracePlot)
			return trace.getTitle();
		else
			return histogram.getTitle();
	}
	
	/**
	 * Does nothing for histograms or when no format is given.
	 */
	public void setDateFormat(DateFormat xformat, String xunit) {
		if(trace != null && xformat != null)
			trace.setDateFormat(xformat, xunit);
	}
}
