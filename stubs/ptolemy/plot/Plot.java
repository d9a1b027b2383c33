/*
 * Stand-in for the ptolemy.plot library, which no package registry serves: a small working
 * replacement with only the members that this project calls.
 */
package ptolemy.plot;

import java.awt.Graphics2D;
import java.text.DateFormat;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Plot of points in datasets, drawn as lines, marks, impulses or bars.
 */
public class Plot extends PlotBox {

	/** Each point is x, y, and 1 when it joins the previous point of its dataset. */
	private final Map<Integer, List<double[]>> points = new TreeMap<Integer, List<double[]>>();
	private final Map<Integer, Boolean> connected = new HashMap<Integer, Boolean>();
	private final Map<Integer, Boolean> impulses = new HashMap<Integer, Boolean>();
	private boolean allImpulses, bars;
	private String marksStyle = "none";

	public synchronized void addPoint(int dataset, double x, double y, boolean connect) {
		points.computeIfAbsent(dataset, k -> new ArrayList<double[]>()).add(new double[] {x, y, connect ? 1 : 0});
		include(x, y);
		repaint();
	}

	/**
	 * false draws no lines between the points of the dataset.
	 */
	public synchronized void setConnected(boolean on, int dataset) {
		connected.put(dataset, on);
		repaint();
	}

	/**
	 * "none" draws no mark at the points; any other style a dot.
	 */
	public synchronized void setMarksStyle(String style) {
		// Any style but none draws the same small dot, unlike ptolemy.plot, whose styles such as
		// dots and various draw different marks.
		marksStyle = style;
		repaint();
	}

	/**
	 * Impulses are lines from each point down to y = 0.
	 */
	public synchronized void setImpulses(boolean on) {
		impulses.clear();
		allImpulses = on;
		repaint();
	}

	public synchronized void setImpulses(boolean on, int dataset) {
		impulses.put(dataset, on);
		repaint();
	}

	public synchronized void setBars(boolean on) {
		bars = on;
		repaint();
	}

	/**
	 * Drops the points. format also drops what setConnected, setMarksStyle, setImpulses and setBars
	 * set.
	 */
	public synchronized void clear(boolean format) {
		points.clear();
		forgetData();
		if(format) {
			connected.clear();
			impulses.clear();
			allImpulses = false;
			bars = false;
			marksStyle = "none";
		}
		repaint();
	}

	/**
	 * x tick values become dates, an x value counting unit (such as "Hours") from time zero.
	 */
	public synchronized void setDateFormat(DateFormat format, String unit) {
		dateFormat = format;
		dateUnit = ChronoUnit.valueOf(unit.toUpperCase()).getDuration().toMillis();
		repaint();
	}

	protected void drawData(Graphics2D g) {
		int zero = py(0);
		for(Map.Entry<Integer, List<double[]>> set : points.entrySet()) {
			int dataset = set.getKey();
			boolean join = connected.getOrDefault(dataset, true), impulse = impulses.getOrDefault(dataset, allImpulses);
			List<double[]> list = set.getValue();
			g.setColor(color(dataset));
			for(int i = 0; i < list.size(); i++) {
				double[] p = list.get(i);
				int x = px(p[0]), y = py(p[1]);
				if(join && p[2] == 1 && i > 0)
					g.drawLine(px(list.get(i - 1)[0]), py(list.get(i - 1)[1]), x, y);
				if(impulse)
					g.drawLine(x, zero, x, y);
				if(bars)
					g.fillRect(x - 2, Math.min(y, zero), 5, Math.abs(zero - y));
				if(!marksStyle.equals("none"))
					g.fillOval(x - 2, y - 2, 5, 5);
			}
		}
	}
}
