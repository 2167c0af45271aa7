/*
 * Looks up the evaluation interactions of one process, narrowed to one facility unless the
 * facility id is null or -1, and serves each interaction as one row of a Jasper report. The
 * constructor runs the search once and keeps an iterator over the result. next() advances that
 * iterator and stores the current interaction, which getFieldValue then reads, so field values
 * only make sense after next() has returned true. Every value comes back as a String, and a null
 * value or an unknown field name gives an empty string.
 */
package com.norvivo.hr.pes.reports;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Report data source listing evaluation interactions with their status.
 *
 */
public class StatusByEvaluateeDS implements JRDataSource {
  /**
   * Full search result, kept for the life of the data source; the iterator below walks over it.
   */
  private EvaluationInteractionList evalInteractionList;
  /**
   * Current row, replaced by each successful call to next() and read by getFieldValue.
   */
  private EvaluationInteractionInfo theInteraction;
  private Iterator interactionIterator;
  private int recordCount;

  /**
   * Clears the iterator and count; the constructor calls it first and then overwrites both from
   * the search result.
   */
  private void initFields(){
    interactionIterator = null;
    recordCount = 0;
  }

  /**
   * Parameters come in facility-then-process order, the reverse of OverallCompetencyDS; the search
   * runs here, so an ApplicationException from the service helper stops construction.
   */
  public StatusByEvaluateeDS(Integer facilityId, Integer processId) throws ApplicationException{
    initFields();
    evalInteractionList = getListByFacility(facilityId, processId);
    interactionIterator = evalInteractionList.iterator();
    recordCount = evalInteractionList.size();
  }

  /**
   * Method getListByFacility
   */
  public EvaluationInteractionList getListByFacility(Integer facilityId, Integer processId) throws ApplicationException{
    EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
    EvaluationInteractionSearch theSearch = new EvaluationInteractionSearch();
    // A null or -1 facility leaves the facility criterion unset, so only the process id bounds the
    // search.
    if(facilityId != null && !facilityId.equals(-1)){theSearch.setFacilityId(facilityId);}
    theSearch.setProcessId(processId);
    EvaluationInteractionList theList = sh.search(theSearch);
    // Employee properties are loaded once for the whole list before any row is read, not per row
    // in getFieldValue.
    sh.loadEmployeeProps(theList);
    return theList;
  }

  /**
   * Method next
   * Iterates through the list.
   */
  public boolean next() {
    boolean hasNext = false;
    // Jasper calls next() before each row, and returning false ends the data.
    if(interactionIterator != null){
      hasNext = interactionIterator.hasNext();
      if(hasNext) {
        try{
          theInteraction = (EvaluationInteractionInfo)interactionIterator.next();
        }catch(Exception e){
          System.out.println("problem");
        }
      }
    }
    return hasNext;
  }

  /**
   * Method getFieldValue
   * @param field contains field name from jasper object
   * @return fieldVal returns value based on field name in jasper object
   */
  public Object getFieldValue(JRField field) throws JRException{
    try {
      // Field names are compared case-sensitively with the names declared in the report. Integer
      // ids are rendered as text, for example a department id of 42 becomes "42".
      if(field.getName().equals("facilityNbr")){
        if(theInteraction.getFacilityId() != null){
          return Integer.toString(theInteraction.getFacilityId().intValue());
        } else {
          return "";
        }
      } else if(field.getName().equals("facilityName")) {
        if(theInteraction.getFacilityName() != null) {
          return theInteraction.getFacilityName();
        } else {
                return "";
        }
      } else if(field.getName().equals("departId")) {
        if(theInteraction.getDepartmentId() != null) {
	      return Integer.toString(theInteraction.getDepartmentId().intValue());
        } else {
          return "";
        }
      } else if(field.getName().equals("departTitle")) {
        if(theInteraction.getDepartmentDesc() != null) {
          return theInteraction.getDepartmentDesc();
        } else {
          return "";
        }
      } else if(field.getName().equals("primaryApproverId")) {
        if(theInteraction.getApproverId() != null) {
          return Integer.toString(theInteraction.getApproverId().intValue());
        } else {
          return "";
        }
      } else if(field.getName().equals("primaryApproverName")) {
        if(theInteraction.getApproverAlphaName() != null) {
          return theInteraction.getApproverAlphaName();
        } else {
          return "";
        }
      } else if(field.getName().equals("evaluatorId")) {
        if(theInteraction.getEvaluatorId() != null) {
          return Integer.toString(theInteraction.getEvaluatorId().intValue());
        } else {
          return "";
        }
      } else if(field.getName().equals("evaluatorName")) {
        if(theInteraction.getEvaluatorAlphaName() != null) {
          return theInteraction.getEvaluatorAlphaName();
        } else {
          return "";
        }
      } else if(field.getName().equals("evaluateeId")) {
        if(theInteraction.getEmployeeId() != null){
          return Integer.toString(theInteraction.getEmployeeId().intValue());
        } else {
          return "";
        }
      } else if(field.getName().equals("evaluateeName")) {
        if(theInteraction.getEmployeeAlphaName() != null) {
          return theInteraction.getEmployeeAlphaName();
        } else {
          return "";
        }
      } else if(field.getName().equals("status")) {
        if(theInteraction.getProcessPhase() != null) {
          return theInteraction.getProcessPhase();
        } else {
          return "";
        }
      } else {
        // An unknown field name is not an error; it yields an empty string.
        return "";
      }
    } catch (Exception e) {
      // Any exception raised while reading a field is wrapped in a JRException, the only checked
      // exception this method may throw.
      throw new JRException(e);
    }
  }

}
