/*
 * Pairs one individual goal method with its list of notes. Both fields start null and are stored
 * and returned by reference, and IndividualGoalMethodsNotesVO keeps a list of these pairs.
 */
package com.norvivo.hr.pes.vo;

import com.norvivo.core.common.info.CoreVO;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesList;

public class GoalMethodNotesVO extends CoreVO
{
  private IndividualGoalMethodsInfo goalMethod;
  private IndividualGoalNotesList methodNotesList;

  public void setGoalMethod(IndividualGoalMethodsInfo goalMethod) {
    this.goalMethod = goalMethod;
  }

  public IndividualGoalMethodsInfo getGoalMethod() {
    return goalMethod;
  }

  public void setMethodNotesList(IndividualGoalNotesList methodNotesList) {
    this.methodNotesList = methodNotesList;
  }

  public IndividualGoalNotesList getMethodNotesList() {
    return methodNotesList;
  }
}
