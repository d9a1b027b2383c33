/*
 * Remote contract for opening named plot windows and feeding them. A plot must be created under a
 * name before points, legends or colors sent to that name have any effect. The DateFormat argument
 * is serialized to the server, because it is not a remote object.
 */
package com.ixnovia.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.text.DateFormat;

public interface SPPlotFactoryInterface extends Remote {
	public boolean createNewHistogram(String plotName, String title, String xUnit, String yUnit, String xLabel, String yLabel) throws RemoteException;
	/**
	 * For histograms, only yData is used.
	 */
	public void addPoint(String plotName, int dataset, double xData, double yData) throws RemoteException;
	public void addLegend(String plotName, int dataset, String legend) throws RemoteException;
	public void addColor(String plotName, int dataset, int red, int green, int blue) throws RemoteException;
	public void initColors(String plotName, int dataset) throws RemoteException; 
	public void reset() throws RemoteException;
	public void clearPlotMap() throws RemoteException;
	public boolean createNewPlot(String plotName, String title, String xUnit, String yUnit, String xLabel, String yLabel, boolean showLegend)  throws RemoteException;
	public boolean createNewPlot(String plotName, String title, String xUnit, String yUnit, String xLabel, String yLabel, boolean showLegend,
			DateFormat xformat, String xformattype) throws RemoteException;
	public void repaintPlot(String plotName) throws RemoteException;

}
