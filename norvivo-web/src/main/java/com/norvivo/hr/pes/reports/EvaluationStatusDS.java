/*
 * Builds a single-row JasperReports data source that reports evaluation counts per status for one
 * process, optionally narrowed by facility, division and department. The constructor runs the
 * search once through the evaluation service helper and keeps the resulting status-to-count map.
 * next() then yields exactly one row, and getFieldValue turns each report field into a count
 * string from that map. For the chart field, it instead returns a PNG pie chart that getChart
 * draws from the same map.
 */
package com.norvivo.hr.pes.reports;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.ChartUtils;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;

public class EvaluationStatusDS implements JRDataSource {

	/**
	 * Status name to count, filled once by the constructor; values are cast to BigDecimal when
	 * summed, and a null map makes every field come back as an empty string.
	 */
	private HashMap evalCountMap;
	/**
	 * Rows handed out so far; next() checks it so the report sees exactly one row.
	 */
	private int passes;

	private void init(){
		passes = 0;
	}

	public EvaluationStatusDS(	Integer facilityId, Integer processId, 
								String division, String department) throws ApplicationException{
		super();
		init();
		evalCountMap = getListByFacility(facilityId, processId, division, department);
	}
	
	
	/**
	 * Each filter is set only when it carries a real value, so facility -1, division "ALL" and an
	 * empty department all mean no restriction; the process id is set as given, even when null.
	 */
	public HashMap getListByFacility(	Integer facilityId, 
										Integer processId, 
										String division, 
										String department) throws ApplicationException {
		
		EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
		EvaluationInteractionSearch theSearch = new EvaluationInteractionSearch();
		if (facilityId != null && !facilityId.equals(new Integer(-1))){
			theSearch.setFacilityId(facilityId);
		}
		if (division != null && !division.equals("ALL")){
			theSearch.setDivisionCode(division);
		}
		if (department != null && !department.equals("") ){
			// The department arrives as text and must be numeric: "12" becomes 12, while a
			// non-numeric string throws NumberFormatException out of the constructor.
			Integer intDepartment = Integer.valueOf(department);
			theSearch.setDepartmentId(intDepartment);
		}
		
		theSearch.setProcessId(processId);
		
		HashMap theMap = sh.getCountByStatus(theSearch);
		
		return theMap;
	}


	/**
	 * Returns true on the first call only; a second pass over the same instance gets no rows
	 * because passes is never reset.
	 */
	public boolean next() {
		boolean hasNext = false;
		if (passes == 0){
			passes++;
			hasNext = true;
		}
		return hasNext;
	}

	/**
	 * Maps each report field to a status key and returns its count as a string, or "0" when that
	 * status is absent from the map. Unmatched field names, or a null map, fall through to the
	 * empty string at the end. Any exception, such as a count that is not a BigDecimal, is
	 * rethrown as JRException.
	 */
	public Object getFieldValue(JRField field) throws JRException {
	
		try{
			if (evalCountMap != null){
				String zero = "0";
				if (field.getName().equals("total")){
					BigDecimal count = BigDecimal.ZERO;
					// The total adds every status count, e.g. ASSIGNED 3 and COMPLETE 5 give "8".
					for (Object o:  evalCountMap.values()){
					 BigDecimal theCount = (BigDecimal) o;
					 count = count.add(theCount);
						
					}
					return count.toString();
				} else if (field.getName().equals("inProcess")){
					Object theCount = evalCountMap.get("IN PROCESS");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("unassigned")){
					
					Object theCount = evalCountMap.get("UNASSIGNED");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("assigned")){
					Object theCount = evalCountMap.get("ASSIGNED");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("notStarted")){
					Object theCount = evalCountMap.get("NOT STARTED");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("evaluateeReview")){
					// Field name and map key differ here and for completed below, so renaming
					// either side must keep the pairing.
					Object theCount = evalCountMap.get("EMPLOYEE REVIEW");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("approverReview")){
					Object theCount = evalCountMap.get("APPROVER REVIEW");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("reviewMeeting")){
					Object theCount = evalCountMap.get("REVIEW MEETING");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("completed")){
					Object theCount = evalCountMap.get("COMPLETE");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("onHold")){
					HashMap newMap = new HashMap();
					BigDecimal count = BigDecimal.ZERO;
					// Unlike the other fields, on-hold sums every status whose key contains "ON
					// HOLD", so two such keys holding 1 and 2 give "3".
					for (Object o: evalCountMap.keySet()){
						String key = (String)  o;
						Object value = evalCountMap.get(key);
						if (key.contains("ON HOLD")){
							
							newMap.put(key, value);
						}
					}
					if (newMap != null){
						for (Object o: newMap.values()){
							BigDecimal theCount = (BigDecimal) o;
							count = count.add(theCount);							
						}
						return count.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("deferred")){
					Object theCount = evalCountMap.get("DEFERRED");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("approved")){
				
					Object theCount = evalCountMap.get("APPROVED");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				}else if (field.getName().equals("released")){
					Object theCount = evalCountMap.get("RELEASED");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("terminated")){
					Object theCount = evalCountMap.get("TERMINATED");
					if (theCount != null){
						return theCount.toString();
					} else {
						return zero;
					}
				} else if (field.getName().equals("statusChart")){
					//get the pie chart
					
					ByteArrayInputStream bais = new ByteArrayInputStream(getChart());
					// The chart field gets a stream over freshly rendered PNG bytes, rebuilt on
					// each request for this field.
					return bais; 
				}
			}
		} catch (Exception e){
			throw new JRException(e);
		}
		return "";
	}
		
	

	/**
	 * Renders the status counts as a pie chart through the shared chart utility. It restyles the
	 * plot with white backgrounds, no outlines or label shadows, and labels up to 15% of the plot
	 * width, then encodes it as a 600 by 600 PNG. Any failure is wrapped in ApplicationException.
	 */
	public byte[] getChart() throws ApplicationException {
		try{
								
			JFreeChart chart = ChartUtils.createPropertyMixPieChart(evalCountMap, null, "");
				
			PiePlot plot = (PiePlot) chart.getPlot();
			plot.setSimpleLabels(false);
			plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
			plot.setCircular(true);
			plot.setOutlinePaint(null);
			plot.setLabelGap(0.02);
			plot.setLabelOutlinePaint(null);
			plot.setLabelShadowPaint(null);
			plot.setLabelBackgroundPaint(Color.WHITE);
			plot.setBackgroundPaint(Color.WHITE);
			plot.setInteriorGap(0.01);
			plot.setMaximumLabelWidth(.15);
			ByteArrayOutputStream baou = new ByteArrayOutputStream();
			ChartUtilities.writeChartAsPNG(baou,chart,600,600);
			return baou.toByteArray();
		}
		catch(Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	
	
}
