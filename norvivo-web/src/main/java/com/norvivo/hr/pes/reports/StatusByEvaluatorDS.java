/*
 * Builds one report row per distinct evaluator in a process, optionally narrowed to one facility,
 * with counts of that evaluator's interactions in each process phase. The constructor searches
 * once and reduces the result to the first interaction found for each evaluator id. Interactions
 * lacking an evaluator are grouped under id -1 and named "Unassigned". Each call to next() moves
 * to the next such representative and runs a second search for all of that evaluator's
 * interactions, which getFieldValue then counts by phase. Unassigned rows use a search without an
 * evaluator criterion, filtered afterwards to interactions with a null or -1 evaluator.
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
 * Report data source giving evaluation status counts per evaluator.
 *
 */
public class StatusByEvaluatorDS implements JRDataSource {
  /**
   * Holds one representative interaction per evaluator, not the full search result.
   */
  private EvaluationInteractionList evalInteractionList;
  private EvaluationInteractionInfo theInteraction;
  /**
   * Every interaction of the current row's evaluator, refreshed by next() and counted by
   * getFieldValue.
   */
  private EvaluationInteractionList evaluatorsList;
  private Iterator interactionIterator;
  private int recordCount;

  /**
   * Only the count is reset; the constructor assigns the iterator afterwards.
   */
  private void initFields(){
    recordCount = 0;
  }

  public StatusByEvaluatorDS(Integer facilityId, Integer processId) throws ApplicationException{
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
    if(facilityId != null && !facilityId.equals(-1)){theSearch.setFacilityId(facilityId);}
    theSearch.setProcessId(processId);
    EvaluationInteractionList evaluatorList = new EvaluationInteractionList();
    EvaluationInteractionList theList = sh.search(theSearch);
    // The returned list is the per-evaluator reduction, not the search result; loadEmployeeProps
    // then runs on the full search result.
    evaluatorList = listOfEvaluators(theList);
    sh.loadEmployeeProps(theList);
    return evaluatorList;
  }

  /**
   * Method getByEvaluator
   */
  public EvaluationInteractionList getByEvaluator(Integer evaluatorId, Integer processId, Integer facilityId) throws ApplicationException{
    EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
    EvaluationInteractionSearch theSearch = new EvaluationInteractionSearch();
    // A -1 evaluator stands for unassigned rows; it is not passed to the search, and the result is
    // narrowed to interactions without an evaluator instead.
    if(evaluatorId == null || !evaluatorId.equals(-1)){theSearch.setEvaluatorId(evaluatorId);}
    theSearch.setProcessId(processId);
    if(facilityId != null && !facilityId.equals(-1)){theSearch.setFacilityId(facilityId);}
    EvaluationInteractionList evaluatorList = sh.search(theSearch);
    if(evaluatorId != null && evaluatorId.equals(-1)){
      evaluatorList = unassignedOnly(evaluatorList);
    }
    return evaluatorList;
  }

  /**
   * Keeps interactions whose evaluator id is null or -1, skipping null entries, in their original
   * order.
   */
  private EvaluationInteractionList unassignedOnly(EvaluationInteractionList interactionList) {
    EvaluationInteractionList theList = new EvaluationInteractionList();
    Iterator it = interactionList.iterator();
    while(it.hasNext()) {
      EvaluationInteractionInfo info = (EvaluationInteractionInfo)it.next();
      if(info != null && (info.getEvaluatorId() == null || info.getEvaluatorId().equals(-1))) {
        theList.add(info);
      }
    }
    return theList;
  }

  /**
   * Walks the list in order and keeps the first interaction seen for each evaluator id, comparing
   * each one against every entry kept so far. A null evaluator id is first rewritten in place to
   * -1 with the name "Unassigned", which changes the caller's objects. For evaluator ids 5, null,
   * 5, 7 the result holds the first 5, the former null as -1, and 7.
   */
  public EvaluationInteractionList listOfEvaluators(EvaluationInteractionList interactionList) {
    EvaluationInteractionList theList = new EvaluationInteractionList();
    Iterator it = interactionList.iterator();
    while(it.hasNext()) {
      boolean idInList = false;
      EvaluationInteractionInfo info = (EvaluationInteractionInfo)it.next();
      if(info != null) {
        if(info.getEvaluatorId() == null){
          info.setEvaluatorId(new Integer(-1));
          info.setEvaluatorAlphaName("Unassigned");
        }
        // When nothing has been kept yet, the inner scan is skipped and the interaction is added.
        if(theList.size() > 0) {
          Iterator itt = theList.iterator();
          while(itt.hasNext()) {
            EvaluationInteractionInfo info2 = (EvaluationInteractionInfo)itt.next();
            if(info2 != null) {
              // Repeats the null-to-(-1) rewrite on kept entries, so the equals call below always
              // has a non-null receiver.
              if(info2.getEvaluatorId() == null){
                info2.setEvaluatorId(new Integer(-1));
                info2.setEvaluatorAlphaName("Unassigned");
              }
              if(info2.getEvaluatorId().equals(info.getEvaluatorId())) {
                idInList = true;
                break;
              }
            }
          }
        }
      }
      // A null entry leaves idInList false and is therefore added to the result as well.
      if(!idInList){
        theList.add(info);
      }
    }
    return theList;
  }

  /**
   * Method next
   * Iterates through the list.
   */
  public boolean next() {
    boolean hasNext = false;
    if(interactionIterator != null){
      hasNext = interactionIterator.hasNext();
      if(hasNext) {
        try{
          theInteraction = (EvaluationInteractionInfo)interactionIterator.next();
          // The per-evaluator search takes its process and facility ids from the representative
          // interaction, not from the constructor arguments.
          evaluatorsList = getByEvaluator(theInteraction.getEvaluatorId(), theInteraction.getProcessId(), theInteraction.getFacilityId());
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
      // If no per-evaluator list has been loaded, every field yields an empty string.
      if (evaluatorsList != null) {
        // Each count field is the size of the evaluator's list filtered to one phase text. For
        // three interactions, two in "COMPLETE" and one in "ON HOLD", totalByEvaluator is "3",
        // completed "2", onHold "1" and the other phases "0".
        if(field.getName().equals("totalByEvaluator")){
          return Integer.toString(evaluatorsList.size());
        } else if(field.getName().equals("evaluatorName")) {
          // For the -1 group this is the "Unassigned" name set by listOfEvaluators.
          return theInteraction.getEvaluatorAlphaName();
        } else if (field.getName().equals("inProgress")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("IN PROCESS").size());
        } else if (field.getName().equals("unassigned")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("UNASSIGNED").size());
        } else if (field.getName().equals("assigned")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("ASSIGNED").size());
        } else if (field.getName().equals("notStarted")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("NOT STARTED").size());
        } else if (field.getName().equals("evaluateeReview")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("EMPLOYEE REVIEW").size());
        } else if (field.getName().equals("approverReview")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("APPROVER REVIEW").size());
        } else if (field.getName().equals("reviewMeeting")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("REVIEW MEETING").size());
        } else if (field.getName().equals("completed")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("COMPLETE").size());
        } else if (field.getName().equals("onHold")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("ON HOLD").size());
        } else if (field.getName().equals("deferred")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("DEFERRED").size());
        } else if (field.getName().equals("approved")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("APPROVED").size());
        } else if (field.getName().equals("released")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("RELEASED").size());
        } else if (field.getName().equals("terminated")) {
          return Integer.toString(evaluatorsList.findByProcessPhase("TERMINATED").size());
        } else {
          return "";
        }
      }
      return "";
    } catch (Exception e) {
      // Any exception is wrapped in a JRException for Jasper.
      throw new JRException(e);
    }
  }
}
