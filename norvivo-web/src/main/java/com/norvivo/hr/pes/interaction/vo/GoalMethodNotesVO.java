package com.norvivo.hr.pes.interaction.vo;

import com.norvivo.core.common.info.CoreVO;
import com.norvivo.hr.pes.interaction.info.IndividualGoalMethodsInteraction;
import com.norvivo.hr.pes.interaction.info.IndividualGoalNoteInteractionList;

/**
 * This class is used for getting and containing value object information for an Individual Goal Method and its Notes.
 * 
 *  Packages a goal method together with the collection of its Notes
 */

public class GoalMethodNotesVO extends CoreVO {

     /**
      * Either field may be null until its setter is called; the constructor sets nothing.
      */
     private IndividualGoalMethodsInteraction goalMethod;
     private IndividualGoalNoteInteractionList methodNotes;

     /**
     * Constructs a Goal Method Notes value object.
     */
    public GoalMethodNotesVO()
    {
    }

    /**
     * Stores the caller's objects directly, so later edits to them are visible here.
     */
    public void setGoalMethod(IndividualGoalMethodsInteraction aMethod) {this.goalMethod = aMethod;}
    public IndividualGoalMethodsInteraction getGoalMethod() { return goalMethod; }
     
    public void setMethodNotes(IndividualGoalNoteInteractionList aNotes) {this.methodNotes = aNotes;}
    public IndividualGoalNoteInteractionList getMethodNotes() { return methodNotes; }
}
