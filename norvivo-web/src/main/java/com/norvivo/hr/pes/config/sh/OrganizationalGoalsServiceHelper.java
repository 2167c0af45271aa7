/*
 * Looks up, saves and deletes organizational goals by delegating to an
 * OrganizationalGoalsBusinessHandler held in a field that the constructors fill and a setter can
 * replace. The finders from IOrganizationalGoalsServiceHelper each build an
 * OrganizationalGoalsSearch with at most one criterion (parent ID, wildcard title or effective
 * date) and pass it through searchOrganizationalGoals, the single route to the handler's search.
 * getActiveOrganizationalGoals takes the current time and chains to
 * getActiveOrganizationalGoalsAsOf. Every delegating call reads the handler through
 * getOrgBusinessHandler, so a missing handler shows up only when such a call is made.
 */
package com.norvivo.hr.pes.config.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.hr.pes.config.bh.OrganizationalGoalsBusinessHandler;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsList;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsSearch;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service helper for organizational goals, delegating to the
 * <code>OrganizationalGoalsBusinessHandler</code>.
 * 
 */
public class OrganizationalGoalsServiceHelper implements IServiceHelper, IOrganizationalGoalsServiceHelper {
	
    private static Log m_logger = LogFactory.getLog(OrganizationalGoalsServiceHelper.class);
    
    /**
     * Package-private; set by either constructor or by setOrgBusinessHandler, and null if
     * construction failed.
     */
    OrganizationalGoalsBusinessHandler orgBusinessHandler;
    
    /**
     * A failure to create the handler is logged with the exception and not rethrown, leaving
     * orgBusinessHandler null; every later delegating call then fails with a NullPointerException
     * unless setOrgBusinessHandler supplies one.
     */
    public OrganizationalGoalsServiceHelper() {
        try {
            orgBusinessHandler = new OrganizationalGoalsBusinessHandler();
        } catch (ApplicationException e) {

            m_logger.error("ApplicationException error occurred creating OrganizationalGoalsBusinessHandler() ", e);


        }
    }

    /**
     * Passes the context string to the handler's constructor; a failure is logged and swallowed
     * exactly as in the no-argument constructor.
     */
    public OrganizationalGoalsServiceHelper(String context) {
        try {
            orgBusinessHandler = new OrganizationalGoalsBusinessHandler(context);
        } catch (ApplicationException e) {

            m_logger.error("ApplicationException error occurred creating OrganizationalGoalsBusinessHandler(context) ", e);

        }
    }

    /**
     * Goes through the getter, so a handler installed later with setOrgBusinessHandler is the one
     * used.
     */
    public OrganizationalGoalsInfo getOrganizationalGoal(Integer orgGoalId) throws ApplicationException {
         return getOrgBusinessHandler().getOrganizationalGoal(orgGoalId);
     }

     /**
      * Returns the handler's saved result, which may differ from the info passed in.
      */
     public OrganizationalGoalsInfo saveOrganizationalGoals(OrganizationalGoalsInfo info) throws ApplicationException {
         return getOrgBusinessHandler().saveOrganizationalGoal(info);
     }
     
     public void deleteOrganizationalGoal(Integer orgGoalId) throws ApplicationException {
          getOrgBusinessHandler().deleteOrganizationalGoal(orgGoalId);
      }
    
     
     /**
      * Replaces the handler for all later calls, which also lets a caller supply one after
      * construction left the field null.
      */
     public void setOrgBusinessHandler(OrganizationalGoalsBusinessHandler orgBusinessHandler) {
         this.orgBusinessHandler = orgBusinessHandler;
     }

     public OrganizationalGoalsBusinessHandler getOrgBusinessHandler() {
         return orgBusinessHandler;
     }



	@Override
	public OrganizationalGoalsInfo findByOrganizationalId(Integer id)
			throws ApplicationException {
		// Same lookup as getOrganizationalGoal under the interface's name.
		return getOrganizationalGoal(id);
	}

	@Override
	public OrganizationalGoalsList findByParentOrganizationalId(Integer parentId)
			throws ApplicationException {
		OrganizationalGoalsSearch search = new OrganizationalGoalsSearch();
		// Only the parent ID is set, so the result holds the direct matches for that parent as the
		// handler's search defines them.
		search.setOrgGoalParentId(parentId);
		return searchOrganizationalGoals(search);
	}

	@Override
	public OrganizationalGoalsList findByTitle(String title)
			throws ApplicationException {
		OrganizationalGoalsSearch search = new OrganizationalGoalsSearch();
		// wildcard match on any part of the title
		title = "%"+title.trim()+"%";
		search.setTitle(title);
		return searchOrganizationalGoals(search);
	}

	@Override
	public OrganizationalGoalsList searchOrganizationalGoals(
			OrganizationalGoalsSearch info) throws ApplicationException {
		return getOrgBusinessHandler().searchOrganizationalGoals(info);
	}


	/**
	 * Sends a search with no criteria and no effective date, so it returns the same list as
	 * getAllOrganizationalGoals.
	 */
	public OrganizationalGoalsList getAtiveOrganizationalGoals() throws ApplicationException {
		OrganizationalGoalsSearch search = new OrganizationalGoalsSearch();
		return searchOrganizationalGoals(search);
	}

	@Override
	public OrganizationalGoalsList getActiveOrganizationalGoalsAsOf(Date date)
			throws ApplicationException {
		OrganizationalGoalsSearch search = new OrganizationalGoalsSearch();
		// The date is wrapped in a StandardCalendar because the search object takes its effective
		// date in that type.
		StandardCalendar cal = new StandardCalendar(date);
		search.setEffectiveDate(cal);
		return searchOrganizationalGoals(search);
	}

	@Override
	public Status validateInfo(IInfo aInfo) {
		// Returns null for any input; no validation is performed.
		return null;
	}

	@Override
	public OrganizationalGoalsList getAllOrganizationalGoals()
			throws ApplicationException {
		// No criteria are set, so the handler's search is unfiltered.
		OrganizationalGoalsSearch search = new OrganizationalGoalsSearch();
		
		return searchOrganizationalGoals(search);
	}

	@Override
	public OrganizationalGoalsList getActiveOrganizationalGoals()
			throws ApplicationException {
		// Captures the current moment at call time, so two calls a moment apart may use different
		// effective dates.
		Date today = new Date();
		
		return getActiveOrganizationalGoalsAsOf(today);
	}



}
