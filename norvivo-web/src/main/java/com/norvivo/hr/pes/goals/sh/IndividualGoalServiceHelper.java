/*
 * Implements the individual-goal service by passing each goal, method and note operation, with its
 * argument unchanged, to one IndividualGoalBusinessHandler and returning that handler's result.
 * The handler is created lazily on the first call through getIndividualGoalBH and then reused by
 * every later call on the same helper instance, so all operations share it. validateInfo performs
 * no checks and returns null.
 */
package com.norvivo.hr.pes.goals.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.goals.bh.IndividualGoalBusinessHandler;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Its overrides declare only ApplicationException, which Java allows for an override, while
 * callers holding the interface type still face SystemException as declared there.
 */
public class IndividualGoalServiceHelper
					implements IServiceHelper, IIndividualGoalServiceHelper {

	private static Log m_logger = LogFactory.getLog(IndividualGoalServiceHelper.class);
	
	/**
	 * Null until getIndividualGoalBH first runs; every method here reads it through that getter,
	 * so none of them sees it null.
	 */
	private IndividualGoalBusinessHandler IndividualGoalBH;
	
	/**
	 * Does not create the business handler; that waits for the first service call.
	 */
	public IndividualGoalServiceHelper() {
		super();
	}
	
	/**
	 * Creates the handler on the first call and returns the same instance afterwards; for example,
	 * calling getIndividualGoal and then saveIndividualGoal builds one handler and uses it for
	 * both.
	 */
	private IndividualGoalBusinessHandler getIndividualGoalBH() throws ApplicationException {
		if (IndividualGoalBH == null) {
			IndividualGoalBH = new IndividualGoalBusinessHandler();
		}
		return IndividualGoalBH;
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.core.common.services.IServiceHelper#validateInfo(com.norvivo.core.common.info.IInfo)
	 */
	@Override
	public Status validateInfo(IInfo aInfo) {
		// No validation is performed
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#getIndividualGoal(java.lang.Integer)
	 */
	@Override
	public IndividualGoalsInfo getIndividualGoal(Integer aIndividualGoalId)
								throws ApplicationException {
		// A null id is passed straight through, and what happens then is up to the handler.
		return getIndividualGoalBH().getIndividualGoal(aIndividualGoalId);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#saveIndividualGoal(com.norvivo.hr.pes.goals.info.IndividualGoalsInfo)
	 */
	@Override
	public IndividualGoalsInfo saveIndividualGoal(IndividualGoalsInfo aTrackingGoal)
								throws ApplicationException {
		// Returns the handler's result as is; nothing is copied back into aTrackingGoal here.
		return getIndividualGoalBH().saveIndividualGoal(aTrackingGoal);
	}

	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#deleteIndividualGoal(java.lang.Integer)
	 */
	@Override
	public void deleteIndividualGoal(Integer individualGoalId)
								throws ApplicationException {
		// Returns nothing, so a failure reaches the caller only as an exception.
		getIndividualGoalBH().deleteIndividualGoal(individualGoalId);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#searchForIndividualGoals(com.norvivo.hr.pes.goals.info.IndividualGoalsSearch)
	 */
	@Override
	public IndividualGoalsList searchForIndividualGoals(IndividualGoalsSearch aIndividualGoalsSearch)
								throws ApplicationException {
		// The criteria object goes to the handler unchanged, with no defaults or validation
		// applied here.
		return getIndividualGoalBH().searchForIndividualGoals(aIndividualGoalsSearch);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#getIndividualGoalMethod(java.lang.Integer)
	 */
	@Override
	public IndividualGoalMethodsInfo getIndividualGoalMethod(Integer aMethodId)
								throws ApplicationException {
		// Methods and notes go to the same handler instance as the goals.
		return getIndividualGoalBH().getIndividualGoalMethod(aMethodId);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#saveIndividualGoalMethod(com.norvivo.hr.pes.goals.info.IndividualGoalMethodsInfo)
	 */
	@Override
	public IndividualGoalMethodsInfo saveIndividualGoalMethod(IndividualGoalMethodsInfo aTrackingMethod)
								throws ApplicationException {
		return getIndividualGoalBH().saveIndividualGoalMethod(aTrackingMethod);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#deleteIndividualGoalMethod(java.lang.Integer)
	 */
	@Override
	public IndividualGoalMethodsInfo deleteIndividualGoalMethod(Integer aMethodId)
								throws ApplicationException {
		// Unlike deleteIndividualGoal, this returns what the handler gives back for the deleted
		// method.
		return getIndividualGoalBH().deleteIndividualGoalMethod(aMethodId);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#searchForIndividualGoalMethods(com.norvivo.hr.pes.goals.info.IndividualGoalMethodsSearch)
	 */
	@Override
	public IndividualGoalMethodsList searchForIndividualGoalMethods(IndividualGoalMethodsSearch aIndividualGoalMethodsSearch)
								throws ApplicationException {
		return getIndividualGoalBH().searchForIndividualGoalMethods(aIndividualGoalMethodsSearch);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#getIndividualGoalNote(java.lang.Integer)
	 */
	@Override
	public IndividualGoalNotesInfo getIndividualGoalNote(Integer aNoteId)
								throws ApplicationException {
		return getIndividualGoalBH().getIndividualGoalNote(aNoteId);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#saveIndividualGoalNote(com.norvivo.hr.pes.goals.info.IndividualGoalNotesInfo)
	 */
	@Override
	public IndividualGoalNotesInfo saveIndividualGoalNote(IndividualGoalNotesInfo aTrackingNote)
								throws ApplicationException {
		return getIndividualGoalBH().saveIndividualGoalNote(aTrackingNote);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#deleteIndividualGoalNote(java.lang.Integer)
	 */
	@Override
	public IndividualGoalNotesInfo deleteIndividualGoalNote(Integer aNoteId)
								throws ApplicationException {
		// Returns the handler's IndividualGoalNotesInfo, as deleteIndividualGoalMethod does for
		// methods.
		return getIndividualGoalBH().deleteIndividualGoalNote(aNoteId);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#searchForIndividualGoalNotes(com.norvivo.hr.pes.goals.info.IndividualGoalNotesSearch)
	 */
	@Override
	public IndividualGoalNotesList searchForIndividualGoalNotes(IndividualGoalNotesSearch aIndividualGoalNotesSearch)
								throws ApplicationException {
		return getIndividualGoalBH().searchForIndividualGoalNotes(aIndividualGoalNotesSearch);
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.hr.pes.goals.sh.IIndividualGoalServiceHelper#getIndividualGoalMethodsNotes(java.lang.Integer)
	 */
	@Override
	public IndividualGoalMethodsNotesVO getIndividualGoalMethodsNotes(Integer aIndividualGoalId)
								throws ApplicationException {
		// Makes one handler call for both methods and notes rather than combining
		// searchForIndividualGoalMethods and searchForIndividualGoalNotes here.
		return getIndividualGoalBH().getIndividualGoalMethodsNotes(aIndividualGoalId);
	}
	
}
