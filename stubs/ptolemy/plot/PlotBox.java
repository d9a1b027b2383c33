/*
 * Stand-in for the ptolemy.plot library, which no package registry serves: a small working
 * replacement with only the members that this project calls.
 */
package ptolemy.plot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel that draws a title, axis labels, axes with tick values, a legend and the data of its
 * subclass. Data arrives on other threads than the one that paints, so both hold the panel's lock.
 */
public abstract class PlotBox extends JPanel {

	private static final Color[] COLORS = {Color.RED, Color.BLUE, new Color(0, 150, 0), Color.MAGENTA, Color.ORANGE, Color.CYAN, Color.GRAY, Color.PINK};
	private static final int TOP = 40, LEFT = 70, RIGHT = 20, BOTTOM = 50, TICKS = 5;
	private static final DecimalFormat NUMBER = new DecimalFormat("0.##");

	private String title = "", xLabel = "", yLabel = "";
	private final Map<Integer, String> legends = new TreeMap<Integer, String>();
	private final Map<Integer, Color> colors = new HashMap<Integer, Color>();
	private final JButton fillButton = new JButton("Fill");
	private double xMin = 0, xMax = 1, yMin = 0, yMax = 1;
	private double dataXMin, dataXMax, dataYMin, dataYMax;
	/** When set, x tick values are dates, an x value counting dateUnit milliseconds from time zero. */
	protected DateFormat dateFormat;
	protected double dateUnit;

	public PlotBox() {
		super(new FlowLayout(FlowLayout.RIGHT));
		setBackground(Color.WHITE);
		fillButton.addActionListener(e -> fillPlot());
		fillButton.setVisible(false);
		add(fillButton);
		forgetData();
	}

	public void setTitle(String title) {
		this.title = title;
		repaint();
	}

	public String getTitle() {
		return title;
	}

	public void setXLabel(String label) {
		xLabel = label;
		repaint();
	}

	public void setYLabel(String label) {
		yLabel = label;
		repaint();
	}

	public synchronized void setXRange(double min, double max) {
		xMin = min;
		xMax = max;
		repaint();
	}

	public synchronized void setYRange(double min, double max) {
		yMin = min;
		yMax = max;
		repaint();
	}

	/**
	 * Fits both ranges to the data. Without data the ranges stay as they are.
	 */
	public synchronized void fillPlot() {
		if(dataXMin <= dataXMax) {
			xMin = dataXMin;
			xMax = dataXMax;
			yMin = dataYMin;
			yMax = dataYMax;
		}
		repaint();
	}

	public synchronized void addLegend(int dataset, String legend) {
		legends.put(dataset, legend);
		repaint();
	}

	public synchronized void addColor(Color color, int dataset) {
		colors.put(dataset, color);
		repaint();
	}

	/**
	 * Gives the dataset its default colour back.
	 */
	public synchronized void initColors(int dataset) {
		colors.remove(dataset);
		repaint();
	}

	/**
	 * Shows or hides the button that fills the plot.
	 */
	public void setButtons(boolean visible) {
		fillButton.setVisible(visible);
	}

	/**
	 * Layouts ask for the preferred size, so it follows the size set here.
	 */
	public void setSize(int width, int height) {
		super.setSize(width, height);
		setPreferredSize(new Dimension(width, height));
	}

	/**
	 * Takes the point (x, y) into the data, and grows the ranges to show it.
	 */
	protected void include(double x, double y) {
		dataXMin = Math.min(dataXMin, x);
		dataXMax = Math.max(dataXMax, x);
		dataYMin = Math.min(dataYMin, y);
		dataYMax = Math.max(dataYMax, y);
		xMin = Math.min(xMin, x);
		xMax = Math.max(xMax, x);
		yMin = Math.min(yMin, y);
		yMax = Math.max(yMax, y);
	}

	protected void forgetData() {
		dataXMin = dataYMin = Double.POSITIVE_INFINITY;
		dataXMax = dataYMax = Double.NEGATIVE_INFINITY;
	}

	protected Color color(int dataset) {
		Color c = colors.get(dataset);
		return c != null ? c : COLORS[Math.floorMod(dataset, COLORS.length)];
	}

	/** Pixel column of x. */
	protected int px(double x) {
		return LEFT + (int) Math.round((x - xMin) / span(xMin, xMax) * (getWidth() - LEFT - RIGHT));
	}

	/** Pixel row of y. */
	protected int py(double y) {
		return getHeight() - BOTTOM - (int) Math.round((y - yMin) / span(yMin, yMax) * (getHeight() - TOP - BOTTOM));
	}

	private static double span(double min, double max) {
		return max > min ? max - min : 1;
	}

	/**
	 * Draws the data, clipped to the plot area, in the colour of each dataset.
	 */
	protected abstract void drawData(Graphics2D g);

	protected synchronized void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		Graphics2D g = (Graphics2D) graphics;
		FontMetrics fm = g.getFontMetrics();
		int width = getWidth() - LEFT - RIGHT, height = getHeight() - TOP - BOTTOM;
		g.setColor(Color.BLACK);
		g.drawString(title, (getWidth() - fm.stringWidth(title)) / 2, TOP / 2 + fm.getAscent() / 2);
		g.drawString(xLabel, LEFT + (width - fm.stringWidth(xLabel)) / 2, getHeight() - 10);
		AffineTransform upright = g.getTransform();
		g.rotate(-Math.PI / 2);
		g.drawString(yLabel, -TOP - (height + fm.stringWidth(yLabel)) / 2, fm.getAscent() + 5);
		g.setTransform(upright);
		g.drawRect(LEFT, TOP, width, height);
		// Only short ticks at five equal steps are drawn, unlike ptolemy.plot's PlotBox, which by
		// default draws a grid and picks rounded tick values.
		for(int i = 0; i <= TICKS; i++) {
			double x = xMin + (xMax - xMin) * i / TICKS, y = yMin + (yMax - yMin) * i / TICKS;
			int tx = LEFT + width * i / TICKS, ty = TOP + height - height * i / TICKS;
			String xText = dateFormat != null ? dateFormat.format(new Date(Math.round(x * dateUnit))) : NUMBER.format(x);
			String yText = NUMBER.format(y);
			g.drawLine(tx, TOP + height, tx, TOP + height + 5);
			g.drawLine(LEFT - 5, ty, LEFT, ty);
			g.drawString(xText, tx - fm.stringWidth(xText) / 2, TOP + height + 7 + fm.getAscent());
			g.drawString(yText, LEFT - 8 - fm.stringWidth(yText), ty + fm.getAscent() / 2);
		}
		Shape clip = g.getClip();
		g.clipRect(LEFT + 1, TOP + 1, width - 1, height - 1);
		drawData(g);
		g.setClip(clip);
		int widest = 0, row = TOP + 8;
		for(String legend : legends.values())
			widest = Math.max(widest, fm.stringWidth(legend));
		for(Map.Entry<Integer, String> legend : legends.entrySet()) {
			g.setColor(color(legend.getKey()));
			g.fillRect(LEFT + width - widest - 25, row, 10, 10);
			g.setColor(Color.BLACK);
			g.drawString(legend.getValue(), LEFT + width - widest - 10, row + 10);
			row += fm.getHeight() + 2;
		}
	}
}
