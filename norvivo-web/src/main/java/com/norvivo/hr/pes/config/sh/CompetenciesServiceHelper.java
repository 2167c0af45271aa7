/*
 * Delegates each competency-configuration call (competencies, groups, levels, ratings, behaviors
 * and job-code associations) to one CompetenciesBusinessHandler, passing arguments through
 * unchanged and returning the handler's result as is. The handler is created lazily by
 * getCompetenciesBH on the first call and then reused by this instance, so every public method
 * reaches it through that getter rather than the field. An ApplicationException from creating the
 * handler or from the handler call itself propagates to the caller; nothing here validates,
 * converts or caches the data.
 */
package com.norvivo.hr.pes.config.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.config.bh.CompetenciesBusinessHandler;
import com.norvivo.hr.pes.config.info.CompetenciesInfo;
import com.norvivo.hr.pes.config.info.CompetenciesList;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorInfo;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorList;
import com.norvivo.hr.pes.config.info.CompetencyGroupInfo;
import com.norvivo.hr.pes.config.info.CompetencyGroupList;
import com.norvivo.hr.pes.config.info.CompetencyGroupSearch;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsInfo;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsList;
import com.norvivo.hr.pes.config.info.CompetencyLevelsInfo;
import com.norvivo.hr.pes.config.info.CompetencyLevelsList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsInfo;
import com.norvivo.hr.pes.config.info.CompetencyRatingsList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsSearch;
import com.norvivo.hr.pes.vo.CompRatingsBehaviorVO;
import com.norvivo.hr.pes.vo.CompetencyJobcdAssnsVO;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CompetenciesServiceHelper implements IServiceHelper {

	private static Log m_logger = LogFactory
	.getLog(CompetenciesServiceHelper.class);

	/**
	 * Stays null until the first call to getCompetenciesBH, which is the only place that assigns
	 * it.
	 */
	private CompetenciesBusinessHandler competenciesBH = null;

	/**
	 * Builds the handler on first use and returns the same one afterwards; if the constructor
	 * throws, the field is left null and the next call tries to create it again.
	 */
	private CompetenciesBusinessHandler getCompetenciesBH()
	throws ApplicationException {
		if (competenciesBH == null)
			competenciesBH = new CompetenciesBusinessHandler();
		return competenciesBH;
	}

	/**
	 * Returns null for any input without inspecting it, so callers get no Status object from this
	 * helper.
	 */
	@Override
	public Status validateInfo(IInfo aInfo) {
		return null;
	}

	/**
	 * Maps to the handler's singular getCompetency; the ID is passed on unchanged, null included.
	 */
	public CompetenciesInfo getCompetencies(Integer competenciesId)
	throws ApplicationException {
		return getCompetenciesBH().getCompetency(competenciesId);
	}

	/**
	 * Returns whatever the handler returns from saveCompetency, not the argument that was passed
	 * in.
	 */
	public CompetenciesInfo saveCompetencies(CompetenciesInfo info)
	throws ApplicationException {
		return getCompetenciesBH().saveCompetency(info);
	}

	/**
	 * The status string is forwarded as the only filter; what an empty or null status matches is
	 * up to the handler.
	 */
	public CompetenciesList searchForCompetencies(String status)
	throws ApplicationException {
		return getCompetenciesBH().searchForCompetencies(status);
	}

	public CompetencyGroupInfo getCompetencyGroup(Integer groupId)
	throws ApplicationException {
		return getCompetenciesBH().getCompetencyGroup(groupId);
	}

	public CompetencyGroupInfo saveCompetencyGroup(CompetencyGroupInfo info)
	throws ApplicationException {
		return getCompetenciesBH().saveCompetencyGroup(info);
	}

	/**
	 * Forwards to the handler's plural searchForCompetencyGroups with the caller's search object
	 * unchanged.
	 */
	public CompetencyGroupList searchForCompetencyGroup(
			CompetencyGroupSearch search) throws ApplicationException {
		return getCompetenciesBH().searchForCompetencyGroups(search);
	}

	public CompetencyLevelsInfo getCompetencyLevels(Integer competencyLevelId)
	throws ApplicationException {
		return getCompetenciesBH().getCompetencyLevels(competencyLevelId);
	}

	public CompetencyLevelsInfo saveCompetencyLevels(CompetencyLevelsInfo info)
	throws ApplicationException {
		return getCompetenciesBH().saveCompetencyLevels(info);
	}

	public CompetencyLevelsList searchForCompetencyLevels(String status)
	throws ApplicationException {
		return getCompetenciesBH().searchForCompetencyLevels(status);
	}

	public CompetencyRatingsInfo getCompetencyRatings(
			Integer competencyRatingId) throws ApplicationException {
		return getCompetenciesBH().getCompetencyRatings(competencyRatingId);
	}

	public CompetencyRatingsInfo saveCompetencyRatings(
			CompetencyRatingsInfo info) throws ApplicationException {
		return getCompetenciesBH().saveCompetencyRatings(info);
	}

	public CompetencyRatingsList searchForCompetencyRatings(String status)
	throws ApplicationException {
		return getCompetenciesBH().searchForCompetencyRatings(status);
	}

	/**
	 * Filters ratings by a CompetencyRatingsSearch criteria object, unlike
	 * searchForCompetencyRatings, which filters by a status string alone.
	 */
	public CompetencyRatingsList search(CompetencyRatingsSearch search)
	throws ApplicationException {
		return getCompetenciesBH().search(search);
	}

	public CompetencyJobcdAssnsInfo getCompetencyJobcdAssns(
			Integer associationId) throws ApplicationException {
		return getCompetenciesBH().getCompetencyJobcdAssns(associationId);
	}

	public CompetencyJobcdAssnsInfo saveCompetencyJobcdAssns(
			CompetencyJobcdAssnsInfo info) throws ApplicationException {
		return getCompetenciesBH().saveCompetencyJobcdAssns(info);
	}

	public CompetencyJobcdAssnsList searchForCompetencyJobcdAssns(String status)
	throws ApplicationException {
		return getCompetenciesBH().searchForCompetencyJobcdAssns(status);
	}

	public CompetencyBehaviorInfo getCompetencyBehavior(
			Integer competencyBehaviorId) throws ApplicationException {
		return getCompetenciesBH().getCompetencyBehavior(competencyBehaviorId);
	}

	public CompetencyBehaviorInfo saveCompetencyBehavior(
			CompetencyBehaviorInfo info) throws ApplicationException {
		return getCompetenciesBH().saveCompetencyBehavior(info);
	}

	public CompetencyBehaviorList searchForCompetencyBehavior(String status)
	throws ApplicationException {
		return getCompetenciesBH().searchForCompetencyBehavior(status);
	}

	/**
	 * Passes the competency ID, level ID and status together in that order, so the handler can
	 * narrow the rating and behavior pairs by all three.
	 */
	public ArrayList<CompRatingsBehaviorVO> getCompetencyRatingsBehavior(
			Integer competencyId, Integer competencyLevelId, String status)
	throws ApplicationException {
		return getCompetenciesBH().getCompetencyRatingsBehavior(
				competencyId, competencyLevelId, status);
	}

	/**
	 * Takes a job code like getJobAssociationsCompetencies below but calls a different handler
	 * method, so the two are not interchangeable even though both return CompetencyJobcdAssnsVO
	 * lists.
	 */
	public ArrayList<CompetencyJobcdAssnsVO> getCompetenciesJobAssociations(
			String jobcode) throws ApplicationException {
		return getCompetenciesBH().getCompetenciesJobAssociations(
				jobcode);
	}

	/**
	 * Same argument and result type as getCompetenciesJobAssociations above, routed to the
	 * handler's getJobAssociationsCompetencies.
	 */
	public ArrayList<CompetencyJobcdAssnsVO> getJobAssociationsCompetencies(
			String jobcode) throws ApplicationException {
		return getCompetenciesBH()
				.getJobAssociationsCompetencies(jobcode);
	}
}
