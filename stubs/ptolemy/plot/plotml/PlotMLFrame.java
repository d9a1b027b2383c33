/*
 * Stand-in for the ptolemy.plot library, which no package registry serves: a small working
 * replacement with only the members that this project calls.
 */
package ptolemy.plot.plotml;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import ptolemy.plot.Plot;
import ptolemy.plot.PlotBox;

/**
 * Window whose plot fills it.
 */
public class PlotMLFrame extends JFrame {

	public PlotMLFrame() {
		this("", new Plot());
	}

	/**
	 * No menu bar, unlike ptolemy.plot's frames, which add File and Special menus.
	 */
	public PlotMLFrame(String title, PlotBox plot) {
		super(title);
		getContentPane().add(plot, BorderLayout.CENTER);
	}
}
