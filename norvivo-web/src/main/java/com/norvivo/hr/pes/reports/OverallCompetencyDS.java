package com.norvivo.hr.pes.reports;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.ChartUtils;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;

/**
 * A class for generating a list of values for use in the
 * overall competency report.
 *
 */
public class OverallCompetencyDS implements JRDataSource {
  /**
   * Cursor over the interaction list; next() advances it and getFieldValue reads the row it last
   * returned.
   */
  private Iterator interactionIterator;
  private int recordCount;
  private EvaluationInteractionList theInteractionList;
  private EvaluationInteractionInfo interactionInfo;
  
  /**
   * Reset by initFields but never read or changed elsewhere in this class.
   */
  int passes;
  
  private void initFields() {
    interactionIterator = null;
    recordCount = 0;
    passes = 0;
  }
  
/**
 * Constructor for com.norvivo.hr.pes.reports.OverallCompetencyDS.
 * @param processId integer for defining interaction list.
 */
  public OverallCompetencyDS(Integer processId, Integer facilityId) throws ApplicationException {
    initFields();
    // The list is fetched once here; every row and the chart for the whole report come from this
    // single search.
    theInteractionList = getEvaluationSearch(processId, facilityId);
    interactionIterator = theInteractionList.iterator();
    // Taken once from the full list, so "totalNbrEvals" gives the same total on every row.
    recordCount = theInteractionList.size();
  } // end of constructor
  
  private EvaluationInteractionList getEvaluationSearch(Integer processId,
          Integer facilityId) throws ApplicationException {
    EvaluationInteractionServiceHelper sh =
            new EvaluationInteractionServiceHelper();
    EvaluationInteractionSearch theSearch =
            new EvaluationInteractionSearch();
      theSearch.setProcessId(processId);
      // A null or -1 facility leaves the search unfiltered by facility, so every facility in the
      // process is included.
      if (facilityId != null && !facilityId.equals(-1)) { theSearch.setFacilityId(facilityId); }
    EvaluationInteractionList theList = sh.search(theSearch);
    // Employee properties are loaded before any row is read so that names and departments are
    // filled in for getFieldValue.
    sh.loadEmployeeProps(theList);
    return theList;
  }

  /**
   * Method next
   * Iterates through the list.
   */
  public boolean next() {
    boolean hasNext = false;
    if (interactionIterator != null) {
      hasNext = interactionIterator.hasNext();
      if (hasNext) {
        try {
          // If the cast or next() throws, the error is only printed and true is still returned, so
          // the report reads the previous row again.
          interactionInfo = (EvaluationInteractionInfo) interactionIterator.next();
        } catch (Exception e) {
          System.out.println("problem");
        } // end of catch
      } // end of if...hasNext is true
    } // end of if...interactionIterator is not null
    return hasNext;
  } // end of next()

  /**
   * Method getFieldValue
   * @param field contains field name from jasper object
   * @return fieldVal returns value based on field name in jasper object
   */
  public Object getFieldValue(JRField field) throws JRException {
    // Every field falls back to "" when its value is null, so the report never receives a null
    // text value; any exception is wrapped as a JRException.
    try {
      if (field.getName().equals("departmentName")) {
        if (interactionInfo.getDepartmentDesc() != null) {
          return interactionInfo.getDepartmentDesc();
        } else {
          return "";
        } // end of if...department description is not null
    } else if (field.getName().equals("departmentNbr")) {
      if (interactionInfo.getDepartmentId() != null) {
       return Integer.toString(interactionInfo.getDepartmentId().intValue());
      } else {
        return "";
      } // end of if...department number is not null
    } else if (field.getName().equals("evaluateeName")) {
      if (interactionInfo.getEmployeeAlphaName() != null) {
        return interactionInfo.getEmployeeAlphaName();
      } else {
        return "";
      } // end of if...employee name is not null
    } else if (field.getName().equals("evaluateeNbr")) {
      if (interactionInfo.getEmployeeId() != null) {
        return Integer.toString(interactionInfo.getEmployeeId().intValue());
      } else {
        return "";
      } // end of if...employee id is not null
    } else if (field.getName().equals("evaluateeJobCode")) {
      if (interactionInfo.getJobCodeId() != null) {
        return interactionInfo.getJobCodeId();
      } else {
        return "";
      } // end if...job code id is not null
    } else if (field.getName().equals("overallScore")) {
        if (interactionInfo.getOverallScore() != null) {
          return Double.toString(interactionInfo.getOverallScore().doubleValue());
        } else {
          return "";
        } // end of if...the score is not null
    } else if (field.getName().equals("scoreColor")) {
        if (interactionInfo.getOverallScoreColor() != null) {
          return interactionInfo.getOverallScoreColor();
        } else {
         return "";
        } // end of if...the scoreColor is not null
    } else if (field.getName().equals("scoreRGBColor")) {
        if (interactionInfo.getOverallRGBColor() != null) {
          return interactionInfo.getOverallRGBColor();
        } else {
          return "";
        } // end if...the scoreRGBColor in not null
      } else if (field.getName().equals("competencyChart")) {
        // The chart is rebuilt from the whole list each time this field is asked for, and is
        // handed over as PNG bytes in a stream.
        return new ByteArrayInputStream(getChart());
        } else if (field.getName().equals("facilityName")) {
          if (interactionInfo.getFacilityName() != null) {
            return interactionInfo.getFacilityName();
          } else {
            return "";
          } // end of if...facility name is not null
        } else if (field.getName().equals("totalNbrEvals")) {
          return Integer.toString(recordCount);
      } else {
        return "";
      } // end of if..name is key.name
    } catch (Exception e) {
      throw new JRException(e);
    } // end of try...get field values
  } // end of getFieldValue...using field name

  /**
   * Method getChart
   * @return createPropertyMixPieChart
   */
  public byte[] getChart() throws ApplicationException {
    // Builds a pie chart of the whole list, reading each slice's label from "overallScoreColor"
    // and its paint from "overallRGBColor".
    try {
    JFreeChart chart = ChartUtils.createPropertyMixPieChart(theInteractionList,
            "",
            "overallScoreColor",
            "overallRGBColor");
    PiePlot plot = (PiePlot) chart.getPlot();
    plot.setSimpleLabels(false);
    plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
    plot.setCircular(true);
    plot.setOutlinePaint(null);
    plot.setLabelGap(0.02);
    plot.setLabelOutlinePaint(null);
    plot.setLabelShadowPaint(null);
    plot.setLabelBackgroundPaint( Color.WHITE );
    plot.setBackgroundPaint( Color.WHITE );
    plot.setInteriorGap( 0.01 );
    plot.setMaximumLabelWidth(.15);

    ByteArrayOutputStream baou = new ByteArrayOutputStream();
    // The chart is drawn as a PNG of 600 by 600 pixels; any failure is rethrown as an
    // ApplicationException.
    ChartUtilities.writeChartAsPNG( baou, chart, 600, 600 );
    byte[] theBytes = baou.toByteArray();
      return theBytes;
    } catch(Exception e) {
     throw new ApplicationException(e);
    } // end of try..create chart
  }

} // end of com.norvivo.hr.pes.reports.OverallCompetencyDS
