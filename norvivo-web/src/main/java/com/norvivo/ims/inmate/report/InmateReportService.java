/*
 * Builds inmate report graphics and documents: line charts that set scale scores against fixed
 * norm series, pie charts of distributions over an InmateList, and a data card rendered through
 * JasperReports. Each score chart has two forms: one parses String values out of a Map and returns
 * 600 by 600 PNG bytes, and one takes Doubles and returns the JFreeChart itself. The pie chart
 * writers render 700 by 378 PNGs straight into a stream the caller supplies. The data card path
 * loads one inmate and runs four interaction searches to build sub-report data sources. It then
 * hands them to runReport, which fills a compiled report and exports it in the requested format.
 * The class has no fields, so calls share no state.
 */
package com.norvivo.ims.inmate.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.ChartUtils;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.asgn.report.AssignmentSummaryDS;
import com.norvivo.ims.asgn.report.MilestoneSummaryDS;
import com.norvivo.ims.asgn.report.RegistrationSummaryDS;
import com.norvivo.ims.common.info.EvaluationInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.edu.report.AssessmentSummaryDS;
import com.norvivo.ims.edu.report.DataCardDS;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventAssignmentSearch;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.event.info.EventRegistrationSearch;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.InmateList;
import com.norvivo.ims.inmate.info.STGInfo;
import com.norvivo.ims.inmate.info.STGList;

import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.util.ShapeUtilities;

/**
 * One instance can serve any number of calls. The Map and write wrappers catch every Exception and
 * rethrow it wrapped in ApplicationException.
 */
public class InmateReportService {
	
	/**
	 * Each of EN, JU, PO, CH, CN and PI must map to a numeric String; "18.5", for example, parses
	 * to 18.5. A missing key, a non-String value or a non-numeric text throws before any chart is
	 * built, and the catch below wraps that failure.
	 */
	public byte[] createTCUCTSScoreChart(Map parms) throws ApplicationException {
		try {
			Double en = new Double((String)parms.get("EN"));
			Double ju = new Double((String)parms.get("JU"));
			Double po = new Double((String)parms.get("PO"));
			Double ch = new Double((String)parms.get("CH"));
			Double cn = new Double((String)parms.get("CN"));
			Double pi = new Double((String)parms.get("PI"));			
			JFreeChart chart = this.createTCUCTSScoreChart(en, ju, po, ch, cn, pi);
			java.io.ByteArrayOutputStream baou = new java.io.ByteArrayOutputStream();
			ChartUtilities.writeChartAsPNG(baou, chart, 600, 600);
			return baou.toByteArray();
		}catch(Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	
	/**
	 * Series go in as Score, 75th, 25th, Mean, and DefaultCategoryDataset keeps rows in insertion
	 * order, so these become series indexes 0 to 3. The renderer settings below rely on those
	 * indexes, so reordering these blocks moves the shapes onto other series.
	 */
	public JFreeChart createTCUCTSScoreChart(Double en, Double ju, 
								Double po, Double ch, 
								Double cn, Double pi) throws ApplicationException {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		
		/*
		* first, add user scale scores, then norms
		*/
		//user scores
		dataset.addValue(en, "Score", "EN");
		dataset.addValue(ju,"Score", "JU");
		dataset.addValue(po, "Score", "PO");
		dataset.addValue(ch, "Score", "CH");
		dataset.addValue(cn, "Score", "CN");
		dataset.addValue(pi, "Score", "PI");
		//75th percentile
		dataset.addValue(22.86d, "75th", "EN");
		dataset.addValue(25d,"75th", "JU");
		dataset.addValue(30d, "75th", "PO");
		dataset.addValue(26d, "75th", "CH");
		dataset.addValue(38.33d, "75th", "CN");
		dataset.addValue(26.67d, "75th", "PI");
		//25th percentile
		dataset.addValue(15.71d, "25th", "EN");
		dataset.addValue(16.67d,"25th", "JU");
		dataset.addValue(20d, "25th", "PO");
		dataset.addValue(18d, "25th", "CH");
		dataset.addValue(26.67d, "25th", "CN");
		dataset.addValue(16.67d, "25th", "PI");
		//mean
		dataset.addValue(19.74d, "Mean", "EN");
		dataset.addValue(21.30d,"Mean", "JU");
		dataset.addValue(25.76d, "Mean", "PO");
		dataset.addValue(22.93d, "Mean", "CH");
		dataset.addValue(32.32d, "Mean", "CN");
		dataset.addValue(21.88d, "Mean", "PI");
	
//		create chart
		JFreeChart chart = ChartFactory.createLineChart(
			"RDAP - Criminal Thinking Scales Scoresheet",
		 "Norms", 
		 "Score", 
		 dataset, 
		 PlotOrientation.VERTICAL, 
		 true, 
		 true, 
		 false);
		
		//get plot
		org.jfree.chart.plot.CategoryPlot plot = (org.jfree.chart.plot.CategoryPlot)chart.getPlot();
		plot.setRangeGridlinePaint(ChartColor.BLACK);
		plot.setBackgroundPaint(ChartColor.WHITE);

//		 customize the range axis
		org.jfree.chart.axis.NumberAxis rangeAxis = (org.jfree.chart.axis.NumberAxis)plot.getRangeAxis();
		// The value axis is fixed at 0 to 70 rather than auto-ranged, so charts for different
		// inmates share one scale, and a score outside that band falls outside the visible range.
		rangeAxis.setRange(0, 70);
		rangeAxis.setAxisLineVisible(true);
		
		//		 customize the renderer
		org.jfree.chart.renderer.category.LineAndShapeRenderer renderer = (org.jfree.chart.renderer.category.LineAndShapeRenderer)plot.getRenderer();
		// By insertion order, index 0 is Score and index 3 is Mean. Score points get 5-unit
		// diamonds and Mean points 8 by 8 ellipses, while the 75th and 25th series show as lines
		// only.
		renderer.setSeriesShapesVisible(0, true);
		renderer.setSeriesShapesVisible(1, false);
		renderer.setSeriesShapesVisible(2, false);
		renderer.setSeriesShapesVisible(3, true);
		renderer.setSeriesShape(0, ShapeUtilities.createDiamond(5f));
		renderer.setSeriesShape(3, new java.awt.geom.Ellipse2D.Double(-5.0, -5.0, 8.0, 8.0));

		return chart;
	}
	
	/**
	 * PR, DH, TR, PT and TN follow the same parse rule as the other wrappers, and each must be
	 * present and numeric. AC is cast to String and passed on without parsing.
	 */
	public byte[] createTCUMOTScoreChart(Map parms) throws ApplicationException {
		try {
			Double pr = new Double((String)parms.get("PR"));
			Double dh = new Double((String)parms.get("DH"));
			Double tr = new Double((String)parms.get("TR"));
			Double pt = new Double((String)parms.get("PT"));
			Double tn = new Double((String)parms.get("TN"));			
			String ac = (String)parms.get("AC");	
			JFreeChart chart = this.createTCUMOTScoreChart(pr, dh, tr, pt, tn, ac);
			java.io.ByteArrayOutputStream baou = new java.io.ByteArrayOutputStream();
			ChartUtilities.writeChartAsPNG(baou, chart, 600, 600);
			return baou.toByteArray();
		}catch(Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * The three categories DH, TR and TN each get all four series in the usual order, which keeps
	 * the renderer's indexes 0 to 3 valid.
	 */
	public JFreeChart createTCUMOTScoreChart(Double pr, Double dh, Double tr, Double pt, Double tn, String ac) throws ApplicationException {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
//		only three scales plotted			
		dataset.addValue(dh, "Score", "DH");
		dataset.addValue(tr, "Score", "TR");
		dataset.addValue(tn, "Score", "TN");
		//75th percentile
		dataset.addValue(45d,"75th", "DH");
		dataset.addValue(41.25d, "75th", "TR");
		dataset.addValue(38d, "75th", "TN");
		//25th percentile
		dataset.addValue(35d, "25th", "DH");
		dataset.addValue(28.75d, "25th", "TR");
		dataset.addValue(26d, "25th", "TN");
		//mean
		dataset.addValue(39.05d, "Mean", "DH");
		dataset.addValue(34.48d, "Mean", "TR");
		dataset.addValue(32.46d, "Mean", "TN");
	
//		create chart
		JFreeChart chart = ChartFactory.createLineChart(
			"TCU MOT Scales Scoresheet",
		 "Norms", 
		 "Score", 
		 dataset, 
		 PlotOrientation.VERTICAL, 
		 true, 
		 true, 
		 false);
		
		//get plot
		org.jfree.chart.plot.CategoryPlot plot = (org.jfree.chart.plot.CategoryPlot)chart.getPlot();
		plot.setRangeGridlinePaint(ChartColor.BLACK);
		plot.setBackgroundPaint(ChartColor.WHITE);

//		 customize the range axis
		org.jfree.chart.axis.NumberAxis rangeAxis = (org.jfree.chart.axis.NumberAxis)plot.getRangeAxis();
		rangeAxis.setRange(0, 70);
		rangeAxis.setAxisLineVisible(true);
		
		//		 customize the renderer
		org.jfree.chart.renderer.category.LineAndShapeRenderer renderer = (org.jfree.chart.renderer.category.LineAndShapeRenderer)plot.getRenderer();
		renderer.setSeriesShapesVisible(0, true);
		renderer.setSeriesShapesVisible(1, false);
		renderer.setSeriesShapesVisible(2, false);
		renderer.setSeriesShapesVisible(3, true);
		renderer.setSeriesShape(0, ShapeUtilities.createDiamond(5f));
		renderer.setSeriesShape(3, new java.awt.geom.Ellipse2D.Double(-5.0, -5.0, 8.0, 8.0));

		return chart;
	}
	
	/**
	 * SE, DP, AX, DM and EX must each map to a numeric String, and a failure at any key is
	 * rethrown as ApplicationException.
	 */
	public byte[] createTCUPSYScoreChart(Map parms) throws ApplicationException {
		try {
			Double se = new Double((String)parms.get("SE"));
			Double dp = new Double((String)parms.get("DP"));
			Double ax = new Double((String)parms.get("AX"));
			Double dm = new Double((String)parms.get("DM"));
			Double ex = new Double((String)parms.get("EX"));			
			String ac = (String)parms.get("AC");	
			JFreeChart chart = this.createTCUPSYScoreChart(se, dp, ax, dm, ex, ac);
			java.io.ByteArrayOutputStream baou = new java.io.ByteArrayOutputStream();
			ChartUtilities.writeChartAsPNG(baou, chart, 600, 600);
			return baou.toByteArray();
		}catch(Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * EX is added only to the Score series, so its category shows a Score point while the three
	 * norm lines end at DM. The dataset leaves the missing cells null, and the line renderer draws
	 * no segment to a null value.
	 */
	public JFreeChart createTCUPSYScoreChart(Double se, Double dp, Double ax, Double dm, Double ex, String ac) throws ApplicationException {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			
		dataset.addValue(se, "Score", "SE");
		dataset.addValue(dp, "Score", "DP");
		dataset.addValue(ax, "Score", "AX");
		dataset.addValue(dm, "Score", "DM");
		dataset.addValue(ex, "Score", "EX");
		//75th percentile
		dataset.addValue(43.33d,"75th", "SE");
		dataset.addValue(28.33d, "75th", "DP");
		dataset.addValue(32.86d, "75th", "AX");
		dataset.addValue(41.11d, "75th", "DM");
		//25th percentile
		dataset.addValue(33.33d, "25th", "SE");
		dataset.addValue(18.33d, "25th", "DP");
		dataset.addValue(21.43d, "25th", "AX");
		dataset.addValue(34.44d, "25th", "DM");
		//mean
		dataset.addValue(37.65d, "Mean", "SE");
		dataset.addValue(23.87d, "Mean", "DP");
		dataset.addValue(27.11d, "Mean", "AX");
		dataset.addValue(37.55d, "Mean", "DM");
	
//		create chart
		JFreeChart chart = ChartFactory.createLineChart(
			"TCU PSY Scales Scoresheet",
		 "Norms", 
		 "Score", 
		 dataset, 
		 PlotOrientation.VERTICAL, 
		 true, 
		 true, 
		 false);
		
		//get plot
		org.jfree.chart.plot.CategoryPlot plot = (org.jfree.chart.plot.CategoryPlot)chart.getPlot();
		plot.setRangeGridlinePaint(ChartColor.BLACK);
		plot.setBackgroundPaint(ChartColor.WHITE);

//		 customize the range axis
		org.jfree.chart.axis.NumberAxis rangeAxis = (org.jfree.chart.axis.NumberAxis)plot.getRangeAxis();
		rangeAxis.setRange(0, 70);
		rangeAxis.setAxisLineVisible(true);
		
		//		 customize the renderer
		org.jfree.chart.renderer.category.LineAndShapeRenderer renderer = (org.jfree.chart.renderer.category.LineAndShapeRenderer)plot.getRenderer();
		renderer.setSeriesShapesVisible(0, true);
		renderer.setSeriesShapesVisible(1, false);
		renderer.setSeriesShapesVisible(2, false);
		renderer.setSeriesShapesVisible(3, true);
		renderer.setSeriesShape(0, ShapeUtilities.createDiamond(5f));
		renderer.setSeriesShape(3, new java.awt.geom.Ellipse2D.Double(-5.0, -5.0, 8.0, 8.0));

		return chart;
	}
	
	/**
	 * Four numeric keys, HS, RT, SS and SD, plus the raw AC string.
	 */
	public byte[] createTCUSOCScoreChart(Map parms) throws ApplicationException {
		try {
			Double hs = new Double((String)parms.get("HS"));
			Double rt = new Double((String)parms.get("RT"));
			Double ss = new Double((String)parms.get("SS"));
			Double sd = new Double((String)parms.get("SD"));
			String ac = (String)parms.get("AC");	
			JFreeChart chart = this.createTCUSOCScoreChart(hs, rt, ss, sd, ac);
			java.io.ByteArrayOutputStream baou = new java.io.ByteArrayOutputStream();
			ChartUtilities.writeChartAsPNG(baou, chart, 600, 600);
			return baou.toByteArray();
		}catch(Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * SD carries only a Score value, as EX does in the PSY chart. HS, RT and SS get all four
	 * series, so the indexes still run Score 0, 75th 1, 25th 2 and Mean 3.
	 */
	public JFreeChart createTCUSOCScoreChart(Double hs, Double rt, Double ss, Double sd, String ac) throws ApplicationException {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			
		dataset.addValue(hs, "Score", "HS");
		dataset.addValue(rt, "Score", "RT");
		dataset.addValue(ss, "Score", "SS");
		dataset.addValue(sd, "Score", "SD");
		//75th percentile
		dataset.addValue(31.25d,"75th", "HS");
		dataset.addValue(34.29d, "75th", "RT");
		dataset.addValue(45d, "75th", "SS");
		//25th percentile
		dataset.addValue(18.75d, "25th", "HS");
		dataset.addValue(24.29d, "25th", "RT");
		dataset.addValue(33.78d, "25th", "SS");
		//mean
		dataset.addValue(25.09d, "Mean", "HS");
		dataset.addValue(29.36d, "Mean", "RT");
		dataset.addValue(40.71d, "Mean", "SS");
	
//		create chart
		JFreeChart chart = ChartFactory.createLineChart(
			"TCU SOC Scales Scoresheet",
		 "Norms", 
		 "Score", 
		 dataset, 
		 PlotOrientation.VERTICAL, 
		 true, 
		 true, 
		 false);
		
		//get plot
		org.jfree.chart.plot.CategoryPlot plot = (org.jfree.chart.plot.CategoryPlot)chart.getPlot();
		plot.setRangeGridlinePaint(ChartColor.BLACK);
		plot.setBackgroundPaint(ChartColor.WHITE);

//		 customize the range axis
		org.jfree.chart.axis.NumberAxis rangeAxis = (org.jfree.chart.axis.NumberAxis)plot.getRangeAxis();
		rangeAxis.setRange(0, 70);
		rangeAxis.setAxisLineVisible(true);
		
		//		 customize the renderer
		org.jfree.chart.renderer.category.LineAndShapeRenderer renderer = (org.jfree.chart.renderer.category.LineAndShapeRenderer)plot.getRenderer();
		renderer.setSeriesShapesVisible(0, true);
		renderer.setSeriesShapesVisible(1, false);
		renderer.setSeriesShapesVisible(2, false);
		renderer.setSeriesShapesVisible(3, true);
		renderer.setSeriesShape(0, ShapeUtilities.createDiamond(5f));
		renderer.setSeriesShape(3, new java.awt.geom.Ellipse2D.Double(-5.0, -5.0, 8.0, 8.0));

		return chart;
	}
	
	/**
	 * Reads TP, TS, CR and PS only, with no AC key.
	 */
	public byte[] createTCUENGScoreChart(Map parms) throws ApplicationException {
		try {
			Double tp = new Double((String)parms.get("TP"));
			Double ts = new Double((String)parms.get("TS"));
			Double cr = new Double((String)parms.get("CR"));
			Double ps = new Double((String)parms.get("PS"));
			JFreeChart chart = this.createTCUENGScoreChart(tp, ts, cr, ps);
			java.io.ByteArrayOutputStream baou = new java.io.ByteArrayOutputStream();
			ChartUtilities.writeChartAsPNG(baou, chart, 600, 600);
			return baou.toByteArray();
		}catch(Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * All four categories get every series, a full 4 by 4 grid. The Doubles are stored as given,
	 * so a null argument becomes an empty cell rather than an exception.
	 */
	public JFreeChart createTCUENGScoreChart(Double tp, Double ts, Double cr, 
									Double ps) throws ApplicationException {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		dataset.addValue(tp, "Score", "TP");
		dataset.addValue(ts, "Score", "TS");
		dataset.addValue(cr, "Score", "CR");
		dataset.addValue(ps, "Score", "PS");
		//75th percentile
		dataset.addValue(45d,"75th", "TP");
		dataset.addValue(40d, "75th", "TS");
		dataset.addValue(43.08d, "75th", "CR");
		dataset.addValue(40d, "75th", "PS");
		//25th percentile
		dataset.addValue(37.5d, "25th", "TP");
		dataset.addValue(27.14d, "25th", "TS");
		dataset.addValue(30.77d, "25th", "CR");
		dataset.addValue(28d, "25th", "PS");
		//mean
		dataset.addValue(40.41d, "Mean", "TP");
		dataset.addValue(33.06d, "Mean", "TS");
		dataset.addValue(36.26d, "Mean", "CR");
		dataset.addValue(33.86d, "Mean", "PS");
	
//		create chart
		JFreeChart chart = ChartFactory.createLineChart(
			"TCU ENG Scales Scoresheet",
		 "Norms", 
		 "Score", 
		 dataset, 
		 PlotOrientation.VERTICAL, 
		 true, 
		 true, 
		 false);
		
		//get plot
		org.jfree.chart.plot.CategoryPlot plot = (org.jfree.chart.plot.CategoryPlot)chart.getPlot();
		plot.setRangeGridlinePaint(ChartColor.BLACK);
		plot.setBackgroundPaint(ChartColor.WHITE);

//		 customize the range axis
		org.jfree.chart.axis.NumberAxis rangeAxis = (org.jfree.chart.axis.NumberAxis)plot.getRangeAxis();
		rangeAxis.setRange(0, 70);
		rangeAxis.setAxisLineVisible(true);
		
		//		 customize the renderer
		org.jfree.chart.renderer.category.LineAndShapeRenderer renderer = (org.jfree.chart.renderer.category.LineAndShapeRenderer)plot.getRenderer();
		renderer.setSeriesShapesVisible(0, true);
		renderer.setSeriesShapesVisible(1, false);
		renderer.setSeriesShapesVisible(2, false);
		renderer.setSeriesShapesVisible(3, true);
		renderer.setSeriesShape(0, ShapeUtilities.createDiamond(5f));
		renderer.setSeriesShape(3, new java.awt.geom.Ellipse2D.Double(-5.0, -5.0, 8.0, 8.0));

		return chart;
	}

	
	/**
	 * generates a pie chart for STG affiliation
	 */
	public void writeSTGAffiliationChartImage(InmateList inmateList, OutputStream os) throws ApplicationException{
		// The PNG is written into os, but the stream is not closed here; it stays with the caller.
		try {
			JFreeChart chart = createSTGAffiliationPieChart(inmateList);
			ChartUtilities.writeChartAsPNG(os, chart,700, 378);
		}catch(Exception e) {
			throw new ApplicationException(e);
		}		
	}
	
	/**
	 * Builds one STGInfo per inmate and substitutes a NO AFFILIATION entry for an inmate with no
	 * threat group. It then asks the list for counts grouped by facility and group name, and each
	 * count becomes one pie slice.
	 */
	public JFreeChart createSTGAffiliationPieChart(InmateList inmateList) throws ApplicationException {
		STGList stgList = new STGList(); 
		
		for(Iterator it=inmateList.iterator(); it.hasNext();) {
			InmateInfo anInmate = (InmateInfo)it.next();
			STGInfo anSTG = anInmate.getThreatGroup();
			if(anSTG == null) {
				anSTG = new STGInfo();
				// An inmate without a threat group needs a latest booking, because the placeholder
				// takes its facility and booking id from it, and that facility is what groups it
				// in the counts below.
				anSTG.setFacilityId(anInmate.getLatestBooking().getSupervisionFacility());
				anSTG.setThreatGroupName("NO AFFILIATION");
				anSTG.setThreatGroupDescription("NO AFFILIATION");
				// Integer.decode honours hex and octal prefixes, so "0x1F" gives 31, "010" gives 8
				// and "1234" stays 1234. A non-numeric id throws NumberFormatException, which the
				// write method wraps.
				anSTG.setBookingId(Integer.decode(anInmate.getLatestBooking().getSupervisionID()));
				anSTG.setFirstName(anInmate.getFirstName());
				anSTG.setLastName(anInmate.getLastName());
				anSTG.setMiddleName(anInmate.getMiddleName());
			}
			stgList.add(anSTG);
		}
		
		
		/*
		*	chart data = <STG Name, STG Count>
		*/
		org.jfree.data.general.DefaultPieDataset dataset = new org.jfree.data.general.DefaultPieDataset();
		if(stgList != null && stgList.size() > 0) {
			// The casts below read this as facility name mapped to a map of group name to Integer
			// count, for example {"F1": {"NO AFFILIATION": 3, "A": 1}}.
			HashMap facMap = stgList.getFacilityBySTGCount();
			if(facMap != null && facMap.size() > 0) {
				Set facilitySet = facMap.keySet();
				String facility = null;
				int facilityCount = 0;
				Integer count = null;
				String stgName = null;
				HashMap stgMap = null;	
				for(Iterator it=facilitySet.iterator(); it.hasNext();) {
					facility = (String)it.next();
					stgMap = (HashMap)facMap.get(facility);
					if(stgMap != null) {
						Set stgSet = stgMap.keySet();
						for(Iterator st=stgSet.iterator(); st.hasNext();) {
							stgName = (String)st.next();
							count = (Integer)stgMap.get(stgName);
							if(count != null) {
								facilityCount = facilityCount + count.intValue();
								// The count is part of the slice key. The same group name with
								// counts 2 and 3 in two facilities gives the separate slices "A
								// (2)" and "A (3)", while an equal name and count in two
								// facilities land on one key and form a single slice.
								dataset.setValue(stgName + " (" + count + ")", new Double(count.toString()));
							}
						}
					}
				}
			}
		}
	
		//create pie chart from data
		JFreeChart chart = ChartFactory.createPieChart (
		"STG Affiliation",
		dataset,
		true, // legend?
		true, // tooltips?
		false // URLs?
		);
			
		org.jfree.chart.title.TextTitle title = chart.getTitle();
		title.setToolTipText("A title tooltip!");

		org.jfree.chart.plot.PiePlot plot = (org.jfree.chart.plot.PiePlot)chart.getPlot();
		// This message is shown in place of an empty pie, for instance when inmateList is empty
		// and no slice was added.
		plot.setNoDataMessage("No data available");
		// {0} is the section key and {2} its share of the total. With slices "A (3)" and "B (1)",
		// the labels read "A (3) (75%)" and "B (1) (25%)".
		plot.setLabelGenerator(new org.jfree.chart.labels.StandardPieSectionLabelGenerator("{0} ({2})"));
		plot.setLabelGap(0.02);
		plot.setBackgroundPaint(ChartColor.WHITE);
		plot.setOutlineVisible(false);
		return chart;
	}
	
	/**
	 * The race, faith group and assignment status charts share one pattern: a write method that
	 * renders into the caller's stream and wraps any failure, and a create method that hands
	 * ChartUtils.createPropertyMixPieChart a title and a property name.
	 */
	public void writeRaceDistPieChart(InmateList inmateList, OutputStream os) throws ApplicationException{
		try {
			JFreeChart chart = createRaceDistPieChart(inmateList);
			ChartUtilities.writeChartAsPNG(os, chart,700, 378);
		}catch(Exception e) {
			throw new ApplicationException(e);
		}		
	}
	
	public JFreeChart createRaceDistPieChart(InmateList inmateList) throws ApplicationException {
		return ChartUtils.createPropertyMixPieChart(inmateList, "Race Distribution", "race");		
	}
	
	
	public void writeReligiousPrefDistPieChart(InmateList inmateList, OutputStream os) throws ApplicationException{
		try {
			JFreeChart chart = createReligiosPrefDistPieChart(inmateList);
			ChartUtilities.writeChartAsPNG(os, chart,700, 378);
		}catch(Exception e) {
			throw new ApplicationException(e);
		}		
	}
	
	public JFreeChart createReligiosPrefDistPieChart(InmateList inmateList) throws ApplicationException {
		// Same delegation, with the property name religiousPreference;
		// writeReligiousPrefDistPieChart calls this method under its createReligios spelling.
		return ChartUtils.createPropertyMixPieChart(inmateList, "Faith Group Affiliation", "religiousPreference");		
	}
	
	
	public void writeAssignmentStatDistPieChart(InmateList inmateList, OutputStream os) throws ApplicationException{
		try {
			JFreeChart chart = createAssignmentStatDistPieChart(inmateList);
			ChartUtilities.writeChartAsPNG(os, chart,700, 378);
		}catch(Exception e) {
			throw new ApplicationException(e);
		}		
	}
	
	public JFreeChart createAssignmentStatDistPieChart(InmateList inmateList) throws ApplicationException {
		return ChartUtils.createPropertyMixPieChart(inmateList, "Assignment Status Distribution", "assignmentStatus");		
	}
	
	/**
	 * The inmate lookup runs outside the try, so a null result raises its own ApplicationException
	 * unwrapped. Every later failure is caught and wrapped once more, including one runReport has
	 * already turned into ApplicationException.
	 */
	public void generateDataCard(String fileType, String inmateId, OutputStream os) throws ApplicationException {
		InmateBusinessHandler inmBH = new InmateBusinessHandler();		
		InmateInfo inmate = inmBH.getInmate(inmateId);
		if (inmate==null) throw new ApplicationException("Cannot generate roster because no event was selected.");		
		try {
			StringBuffer fileNameBuf = new StringBuffer("Data_Card_");
			fileNameBuf.append(inmate.getLastName());
			fileNameBuf.append(".");
			fileNameBuf.append(fileType);
			String rptFullName = fileNameBuf.toString();

			// The main data source wraps the inmate. The four summary data sources built below
			// travel as report parameters instead.
			DataCardDS rptDS = new DataCardDS(inmate);
			// prepare parameters for report
			HashMap parameters = new HashMap();
			// The reference pattern is the inmate's generated reference followed by the fixed
			// suffix EDU/Case_%. It is set as the fuzzy reference, so the assessment summary
			// covers only evaluation interactions matched by it.
			String fuzzyEduCaseRef = inmBH.generateInmateReference(inmate.getPermanentId())+"EDU/Case_%";
			InteractionSearch assessmentsSearch = new InteractionSearch();
			assessmentsSearch.setInteractionClass(EvaluationInteraction.class.getName());
			assessmentsSearch.setInmateId(inmateId);
			assessmentsSearch.setFuzzyIntRef(fuzzyEduCaseRef);
			InteractionList assessmentList = inmBH.searchInteractions(assessmentsSearch);
			AssessmentSummaryDS assessmentSum = new AssessmentSummaryDS(assessmentList, inmate);
			


			EventAssignmentSearch assgnSearch = new EventAssignmentSearch();
			assgnSearch.setInmateId(inmateId);
			assgnSearch.setInteractionClass(EventAssignment.class.getName());
			assgnSearch.setInteractionClassOnly(true);
			InteractionList assgnList = inmBH.searchInteractions(assgnSearch);
			// getListWherePropNotNull keeps only assignments whose eventSchedRoleId is set.
			AssignmentSummaryDS assignmentSum = new AssignmentSummaryDS(assgnList.getListWherePropNotNull("eventSchedRoleId"), inmate);



			InteractionSearch milestonesSearch = new InteractionSearch();
			milestonesSearch.setInteractionClass(MilestoneInteraction.class.getName());
			// Milestones are limited to this inmate's interactions with status COMPLETE.
			milestonesSearch.setInteractionStatus("COMPLETE");
			milestonesSearch.setInmateId(inmateId);
			InteractionList milestoneList = inmBH.searchInteractions(milestonesSearch);	
			MilestoneSummaryDS milestoneSum = new MilestoneSummaryDS(milestoneList, inmate);
						
			
			EventRegistrationSearch registrationsSearch = new EventRegistrationSearch();
			registrationsSearch.setInteractionClass(EventRegistration.class.getName());
			// Registrations with status OPEN, searched with a waiting-as-of value from a new
			// StandardCalendar, supply the registration section.
			registrationsSearch.setWaitingAsOf(new StandardCalendar());
			registrationsSearch.setInmateId(inmateId);
			registrationsSearch.setInteractionStatus("OPEN");
			InteractionList inmateWaitingList = inmBH.searchInteractions(registrationsSearch);
			RegistrationSummaryDS registrationSum = new RegistrationSummaryDS(inmateWaitingList, inmate);			

			// The four keys go into the fill by name, so each must match a parameter name the
			// compiled report declares for its data to reach that section.
			parameters.put("Assignments_DS", assignmentSum);
			parameters.put("Assessments_DS", assessmentSum);
			parameters.put("Milestone_DS", milestoneSum);
			parameters.put("Registration_DS", registrationSum);		
			
			// The compiled report is read from this fixed absolute path on every call, so the file
			// must exist on the server's file system.
			String reportName = "/opt/applications/ccanet/resources/ims/reports/edu/StudentDataCard.jasper";
			this.runReport(reportName, parameters, rptDS, fileType, os);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}

	/**
	 * Each test is separate and ignores case, so "PDF", "pdf" and "Pdf" all select JRPdfExporter.
	 * Any other value, such as "csv", leaves exporter null and raises ApplicationException naming
	 * the type, and a null fileType throws at the first comparison.
	 */
	private JRAbstractExporter getReportExporter(String fileType, HashMap parameters) throws ApplicationException {
		Object exporter = null;
		if (fileType.equalsIgnoreCase("html")) {
			parameters.put("IS_IGNORE_PAGINATION", true);
			exporter = new JRHtmlExporter();
		}
		if (fileType.equalsIgnoreCase("pdf"))
			exporter = new JRPdfExporter();
		if (fileType.equalsIgnoreCase("rtf"))
			exporter = new JRRtfExporter();
		if (fileType.equalsIgnoreCase("xls"))  {
			parameters.put("IS_IGNORE_PAGINATION", true);
			exporter = new JRXlsExporter();
		}		
		if (exporter==null) throw new ApplicationException("Report File Type is not defined: " + fileType);
		return (JRAbstractExporter)exporter;
	}
	
	/**
	 * The report is loaded and filled into a JasperPrint first; only then is an exporter chosen
	 * and given that print and os. Any failure, an unknown fileType included, is rethrown wrapped
	 * in ApplicationException, and os is not closed here.
	 */
	private void runReport(String jasperFileName, HashMap parameters, JRDataSource rptDS, String fileType, OutputStream os) throws ApplicationException {
		try {			
			File jasperFile = new File(jasperFileName);			
			// JRLoader reads the serialized compiled report, which is then cast to JasperReport.
			JasperReport jasperReport = (JasperReport)JRLoader.loadObject(jasperFile.getPath());
			JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, rptDS);
			rptDS = null;						
			JRAbstractExporter exporter = getReportExporter(fileType, parameters);
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
			exporter.exportReport();
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}

}
