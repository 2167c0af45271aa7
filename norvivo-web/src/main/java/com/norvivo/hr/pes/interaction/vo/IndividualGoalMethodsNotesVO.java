package com.norvivo.hr.pes.interaction.vo;

import com.norvivo.core.common.info.CoreVO;
import com.norvivo.hr.pes.interaction.info.IndividualGoalInteraction;
import com.norvivo.hr.pes.interaction.info.IndividualGoalNoteInteractionList;

import java.util.ArrayList;

/**
 * This class is used for getting and containing value object information from Individual Goals Methods and Notes.
 * 
 *  Caters on the need to package main goal, and a collection of the Methods and Notes
 */

public class IndividualGoalMethodsNotesVO extends CoreVO {

     private IndividualGoalInteraction goalInfo;
     /**
      * Notes attached to the goal itself; per-method notes are held inside each GoalMethodNotesVO.
      */
     private IndividualGoalNoteInteractionList notesList;
     /**
      * Starts as an empty list so getMethods never returns null unless setMethods is given null.
      */
     private ArrayList<GoalMethodNotesVO> methodsList = new ArrayList<GoalMethodNotesVO>();

     /**
     * Constructs an Individual Goal Methods Notes value object.
     */
    public IndividualGoalMethodsNotesVO()
    {
    }

    public void setGoal(IndividualGoalInteraction aGoal) {this.goalInfo = aGoal;}
    public IndividualGoalInteraction getGoal() { return goalInfo; }
     
    public void setNotes(IndividualGoalNoteInteractionList aNotes) {this.notesList = aNotes;}
    public IndividualGoalNoteInteractionList getNotes() { return notesList; }
    
    /**
     * Replaces the list reference outright; the previous list is dropped, not merged.
     */
    public void setMethods(ArrayList<GoalMethodNotesVO> aMethodsList) {this.methodsList = aMethodsList;}
    public ArrayList<GoalMethodNotesVO> getMethods() { return methodsList; }
}
