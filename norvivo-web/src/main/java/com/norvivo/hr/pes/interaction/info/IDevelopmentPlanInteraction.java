/*
 * Defines the contract for a development plan interaction. It carries the same title, description,
 * type-id and target/actual date accessors as IActionPlanInteraction. It adds two goal lists, one
 * of individual goals and one of organizational goals. Only accessors are required, so how the
 * lists are filled is left to implementations.
 */
package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.interaction.info.IInteraction;

public interface IDevelopmentPlanInteraction extends IInteraction {
    
    public void setTitle(String title);
    public String getTitle();

    public void setDescription(String description);
    public String getDescription();

    public void setTargetStartDate(StandardCalendar targetStartDate);
    public StandardCalendar getTargetStartDate();

    public void setTargetCompletionDate(StandardCalendar targetCompletionDate);
    public StandardCalendar getTargetCompletionDate();

    public void setActualStartDate(StandardCalendar actualStartDate);
    public StandardCalendar getActualStartDate();

    public void setActualCompletionDate(StandardCalendar actualCompletionDate);
    public StandardCalendar getActualCompletionDate();

    public void setPlanTypeId(java.lang.Integer planTypeId);
    public java.lang.Integer getPlanTypeId();

    public void setReasonTypeId(java.lang.Integer reasonTypeId);
    public java.lang.Integer getReasonTypeId();

    public void setTargetReviewDate(StandardCalendar targetReviewDate);
    public StandardCalendar getTargetReviewDate();

    public void setActualReviewDate(StandardCalendar actualReviewDate);
    public StandardCalendar getActualReviewDate();

    /**
     * IndividualGoalInteractionList rejects anything but IndividualGoalInteraction entries on add,
     * so this property carries only those goal objects.
     */
    public void setIndividualGoals(IndividualGoalInteractionList list);
    public IndividualGoalInteractionList getIndividualGoals();

    public void setOrganizationalGoals(OrganizationalGoalInteractionList list);
    public OrganizationalGoalInteractionList getOrganizationalGoals();
}
