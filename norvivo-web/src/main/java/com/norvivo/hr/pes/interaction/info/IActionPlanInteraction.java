/*
 * Defines the contract for an action plan interaction, extending IInteraction with setter and
 * getter pairs for a title, description, plan type id and reason type id. It also covers target
 * and actual dates for start, completion and review. The interface requires only these accessors,
 * so any ordering between dates is left to implementations.
 */
package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.interaction.info.IInteraction;

public interface IActionPlanInteraction extends IInteraction {

    public void setTitle(String title);
    public String getTitle();

    public void setDescription(String description);
    public String getDescription();

    /**
     * Target and actual dates come in matching pairs, for start, completion and review, all typed
     * as StandardCalendar.
     */
    public void setTargetStartDate(StandardCalendar targetStartDate);
    public StandardCalendar getTargetStartDate();

    public void setTargetCompletionDate(StandardCalendar targetCompletionDate);
    public StandardCalendar getTargetCompletionDate();

    public void setActualStartDate(StandardCalendar actualStartDate);
    public StandardCalendar getActualStartDate();

    public void setActualCompletionDate(StandardCalendar actualCompletionDate);
    public StandardCalendar getActualCompletionDate();
    
    public void setPlanTypeId(Integer planTypeId);
    public Integer getPlanTypeId();

    public void setReasonTypeId(java.lang.Integer reasonTypeId);
    public java.lang.Integer getReasonTypeId();

    public void setTargetReviewDate(StandardCalendar targetReviewDate);
    public StandardCalendar getTargetReviewDate();

    public void setActualReviewDate(StandardCalendar actualReviewDate);
    public StandardCalendar getActualReviewDate();
}
