/*
 * Stand-in for the ptolemy.plot library, which no package registry serves: a small working
 * replacement with only the members that this project calls.
 */
package ptolemy.plot;

import java.awt.Graphics2D;
import java.util.Map;
import java.util.TreeMap;

/**
 * Counts values in bins of width 1, the bins centred on the bin offset plus a whole number, and
 * draws each count as a bar.
 */
public class Histogram extends PlotBox {

	private double binOffset;
	/** Per dataset, the count of each bin. */
	private final Map<Integer, Map<Integer, Integer>> counts = new TreeMap<Integer, Map<Integer, Integer>>();

	public synchronized void setBinOffset(double offset) {
		binOffset = offset;
		repaint();
	}

	public synchronized void addPoint(int dataset, double value) {
		int bin = (int) Math.floor(value - binOffset + 0.5);
		int count = counts.computeIfAbsent(dataset, k -> new TreeMap<Integer, Integer>()).merge(bin, 1, Integer::sum);
		include(binOffset + bin - 0.5, 0);
		include(binOffset + bin + 0.5, count);
		repaint();
	}

	protected void drawData(Graphics2D g) {
		int zero = py(0);
		for(Map.Entry<Integer, Map<Integer, Integer>> set : counts.entrySet()) {
			g.setColor(color(set.getKey()));
			for(Map.Entry<Integer, Integer> bin : set.getValue().entrySet()) {
				double centre = binOffset + bin.getKey();
				int left = px(centre - 0.4), top = py(bin.getValue());
				g.fillRect(left, top, px(centre + 0.4) - left, zero - top);
			}
		}
	}
}
