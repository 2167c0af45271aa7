/*
 * Holds a list of IndividualGoalInteraction entries on top of CoreList. The overridden add rejects
 * every other type, so each scan can cast without checking. Finders walk the list in iteration
 * order. findByIndividualGoalId returns the first match or null; the others return a new list of
 * matches in original order. findByType splits professional goals into deficiency and
 * non-deficiency groups by their reason description.
 */
package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/** 
 * The collection of individual goal interactions
 */
public class IndividualGoalInteractionList extends CoreList {

    public IndividualGoalInteractionList() {
        super();
    }

    public static String getSessionKey() {
        return IndividualGoalInteractionList.class.getName();
    }

    /**
     * Throws IllegalArgumentException for non-goal objects and for null, since instanceof is false
     * for null.
     */
    public boolean add(Object listItem) {
        if (!(listItem instanceof IndividualGoalInteraction))
            throw new IllegalArgumentException("IndividualGoalInteractionList only deals with IndividualGoalInteraction objects");

        return super.add(listItem);
    }

    /**
     * Returns the first goal whose id equals the argument, or null when there is none; a goal with
     * a null id throws NullPointerException.
     */
    public IndividualGoalInteraction findByIndividualGoalId(Integer goalId) {
        for (Iterator it = iterator(); it.hasNext();) {
            IndividualGoalInteraction individualGoalInteractionInfo = (IndividualGoalInteraction) it.next();

            if (individualGoalInteractionInfo.getGoalId().equals(goalId))
                return individualGoalInteractionInfo;

        }
        return null;
    }

    /**
     * The interaction id and status id getters come from the Interaction base. Matching uses
     * equals on each goal's value, so a null value on a goal throws NullPointerException.
     */
    public IndividualGoalInteractionList findByInteractionId(Long interactionId) {
        IndividualGoalInteractionList goals = new IndividualGoalInteractionList();

        for (Iterator it = iterator(); it.hasNext();) {
            IndividualGoalInteraction goal = (IndividualGoalInteraction)it.next();
            if (goal.getInteractionId().equals(interactionId)) goals.add(goal);
        }
        return goals;
    }
    
    public IndividualGoalInteractionList findByStatusId(Integer statusId) {
        IndividualGoalInteractionList goals = new IndividualGoalInteractionList();
        
        for (Iterator it = iterator(); it.hasNext();) {
            IndividualGoalInteraction goal = (IndividualGoalInteraction)it.next();
            if (goal.getStatusId().equals(statusId)) goals.add(goal);
        }
        return goals;
    }
    
    /**
     * Exact, case-sensitive match on the status description text.
     */
    public IndividualGoalInteractionList findByStatus(String statusIdDescription) {
        IndividualGoalInteractionList goals = new IndividualGoalInteractionList();
        
        for (Iterator it = iterator(); it.hasNext();) {
            IndividualGoalInteraction goal = (IndividualGoalInteraction)it.next();
            if (goal.getStatusIdDescription().equals(statusIdDescription)) goals.add(goal);
        }
        return goals;
    }
    
    /**
     * Only goals whose category description is "Professional Goal" can match. Asking for
     * "Deficiency Goal" keeps those whose reason is "Competency Improvement"; asking for
     * "Professional Goal" keeps the other professional goals. Example: A is professional and
     * deficient, B is professional with another reason, C is personal; these give [A], [B] and,
     * for any other type, an empty list. A null type also gives an empty list.
     */
    public IndividualGoalInteractionList findByType(String type) {
        IndividualGoalInteractionList goals = new IndividualGoalInteractionList();
        
        for (Iterator it = iterator(); it.hasNext();) {
        	
            IndividualGoalInteraction goal = (IndividualGoalInteraction)it.next();
            if (type != null) {
                if (goal.getCategoryIdDesc().equals(IndividualGoalInteraction.GOAL_TYPE_PROFESSIONAL) &&
                        type.equals(IndividualGoalInteraction.GOAL_TYPE_DEFICIENT) &&
                        goal.getReasonIdDesc().equals(IndividualGoalInteraction.GOAL_REASON_DEFICIENT)) {
                    goals.add(goal);
                }
                else if (goal.getCategoryIdDesc().equals(IndividualGoalInteraction.GOAL_TYPE_PROFESSIONAL) &&
                        type.equals(IndividualGoalInteraction.GOAL_TYPE_PROFESSIONAL) &&
                        !goal.getReasonIdDesc().equals(IndividualGoalInteraction.GOAL_REASON_DEFICIENT)){
                    goals.add(goal);    
                }
            }
        }
        return goals;
    }
}
