/*
 * Declares the development-plan operations: lookup by id, search by title or criteria, list all,
 * find by employee, save, and a set of note operations. Every method may throw SystemException or
 * ApplicationException.
 */
package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionSearch;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionSearch;

public interface IDevelopmentPlanInteractionServiceHelper {
	
	public DevelopmentPlanInteraction findByDevelopmentPlanId(final Long developmentPlanId) throws SystemException, ApplicationException;

	/**
	 * In the helper shown, the title is trimmed and wrapped in % signs, so it matches any plan
	 * whose title contains the text.
	 */
	public DevelopmentPlanInteractionList findByTitle(final String title) throws SystemException, ApplicationException;
	
	public DevelopmentPlanInteractionList searchDevelopmentPlans(final DevelopmentPlanInteractionSearch search) throws SystemException, ApplicationException;

	public DevelopmentPlanInteractionList findAllDevelopmentPlans() throws SystemException, ApplicationException;

	public DevelopmentPlanInteraction saveDevelopmentPlan(final DevelopmentPlanInteraction info) throws SystemException, ApplicationException;
	
	/**
	 * Narrows a search to one employee and returns every matching plan.
	 */
	public DevelopmentPlanInteractionList findByEmployeeId(final Integer employeeId) throws SystemException, ApplicationException;

	/**
	 * Takes both the plan and the note, so the note is added to the plan that is passed in.
	 */
	public void addNote(DevelopmentPlanInteraction plan, DevelopmentPlanNoteInteraction planNote) throws SystemException, ApplicationException;
	
	public void updateNote(DevelopmentPlanNoteInteraction planNote)throws SystemException, ApplicationException;
	
	public void deleteNote(DevelopmentPlanNoteInteraction planNote)throws SystemException, ApplicationException;
	
	/**
	 * Returns nothing, so any notes found cannot come back to the caller through the return value.
	 */
	public void getNotes(DevelopmentPlanNoteInteractionSearch noteSearch)throws SystemException, ApplicationException;

	/**
	 * Also returns void and takes a note id that is an Integer, while the plans themselves use
	 * Long ids.
	 */
	public void getNote(Integer noteId)throws SystemException, ApplicationException;

}
