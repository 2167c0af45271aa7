/*
 * Declares the service operations on individual goals and on the methods and notes attached to
 * them: fetch by id, save, search by a criteria object and delete, plus one call that gathers a
 * goal's methods and notes into a single value object. Each operation declares both
 * SystemException and ApplicationException.
 */
package com.norvivo.hr.pes.goals.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsSearch;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesList;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesSearch;
import com.norvivo.hr.pes.goals.info.IndividualGoalsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsSearch;
import com.norvivo.hr.pes.vo.IndividualGoalMethodsNotesVO;

/**
 * Implemented by IndividualGoalServiceHelper, which forwards each of these calls to one business
 * handler.
 */
public interface IIndividualGoalServiceHelper {
	
	public IndividualGoalsInfo			getIndividualGoal(Integer aIndividualGoalId)
        						throws SystemException, ApplicationException;

	/**
	 * Save returns an IndividualGoalsInfo rather than void, and the shown implementation returns
	 * whatever the business handler gives back.
	 */
	public IndividualGoalsInfo			saveIndividualGoal(IndividualGoalsInfo aTrackingGoal)
											throws SystemException, ApplicationException;

	public IndividualGoalsList		searchForIndividualGoals(IndividualGoalsSearch aIndividualGoalsSearch)
											throws SystemException, ApplicationException;

	/**
	 * Unlike the method and note deletes, which return their info type, goal deletion returns
	 * nothing.
	 */
	public void					deleteIndividualGoal(Integer individualGoalId)
											throws SystemException, ApplicationException;

	public IndividualGoalMethodsInfo			getIndividualGoalMethod(Integer aMethodId)
											throws SystemException, ApplicationException;

	public IndividualGoalMethodsInfo			saveIndividualGoalMethod(IndividualGoalMethodsInfo aTrackingMethod)
											throws SystemException, ApplicationException;

	public IndividualGoalMethodsList			searchForIndividualGoalMethods(IndividualGoalMethodsSearch aIndividualGoalMethodsSearch)
											throws SystemException, ApplicationException;

	public IndividualGoalMethodsInfo			deleteIndividualGoalMethod(Integer aMethodId)
											throws SystemException, ApplicationException;

	public IndividualGoalNotesInfo				getIndividualGoalNote(Integer aNoteId)
											throws SystemException, ApplicationException;

	public IndividualGoalNotesInfo				saveIndividualGoalNote(IndividualGoalNotesInfo aTrackingNote)
											throws SystemException, ApplicationException;

	public IndividualGoalNotesList			searchForIndividualGoalNotes(IndividualGoalNotesSearch aIndividualGoalNotesSearch)
											throws SystemException, ApplicationException;

	public IndividualGoalNotesInfo			deleteIndividualGoalNote(Integer aNoteId)
											throws SystemException, ApplicationException;
	/**
	 * Takes a goal id, not a search object, and returns the methods and notes together in one
	 * IndividualGoalMethodsNotesVO.
	 */
	public IndividualGoalMethodsNotesVO		getIndividualGoalMethodsNotes(Integer aIndividualGoalId)
											throws SystemException, ApplicationException;

}
