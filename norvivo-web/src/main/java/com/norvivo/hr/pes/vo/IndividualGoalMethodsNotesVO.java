/*
 * Groups an individual goal with its own notes and with a list of GoalMethodNotesVO entries, each
 * a method with that method's notes. The constructor creates an empty methods list, so
 * getMethodsList returns a list ready to add to unless setMethodsList replaces it.
 */
package com.norvivo.hr.pes.vo;

import com.norvivo.core.common.info.CoreVO;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsInfo;

import java.util.ArrayList;

public class IndividualGoalMethodsNotesVO extends CoreVO
{
  private IndividualGoalsInfo goalInfo;
  private IndividualGoalNotesList notesList;
  private ArrayList<GoalMethodNotesVO> methodsList;

  /**
   * Called only from the constructor; calling it later would discard any entries already added.
   */
  private void initialize(){
    methodsList = new ArrayList<GoalMethodNotesVO>();
  }

  public void setGoalInfo(IndividualGoalsInfo goalInfo) {
    this.goalInfo = goalInfo;
  }

  public IndividualGoalsInfo getGoalInfo() {
    return goalInfo;
  }

  public void setNotesList(IndividualGoalNotesList notesList) {
    this.notesList = notesList;
  }

  public IndividualGoalNotesList getNotesList() {
    return notesList;
  }

  /**
   * Replaces the list wholesale, and null is accepted, after which getMethodsList returns null.
   */
  public void setMethodsList(ArrayList<GoalMethodNotesVO> methodsList) {
    this.methodsList = methodsList;
  }

  public ArrayList<GoalMethodNotesVO> getMethodsList() {
    return methodsList;
  }

  public IndividualGoalMethodsNotesVO()
  {
    super();
    initialize();
  }
}
