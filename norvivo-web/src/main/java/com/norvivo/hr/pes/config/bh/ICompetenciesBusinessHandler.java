/*
 * Declares the business operations for competency configuration. For competencies, competency
 * groups, levels, ratings, job code associations and behaviors it offers a fetch by integer id, a
 * save that returns an Info object, and one or more searches that return the matching List type. A
 * search takes either a single string, such as a job code or level text, or a dedicated Search
 * object. Three further lookups return plain ArrayLists of view objects and are keyed at least by
 * job code. It extends the shared IBusinessHandler contract, so implementations also serve as
 * business handlers.
 */
package com.norvivo.hr.pes.config.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.hr.pes.config.info.CompetenciesInfo;
import com.norvivo.hr.pes.config.info.CompetenciesList;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorInfo;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorList;
import com.norvivo.hr.pes.config.info.CompetencyGroupInfo;
import com.norvivo.hr.pes.config.info.CompetencyGroupList;
import com.norvivo.hr.pes.config.info.CompetencyGroupSearch;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsInfo;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsList;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsSearch;
import com.norvivo.hr.pes.config.info.CompetencyLevelsInfo;
import com.norvivo.hr.pes.config.info.CompetencyLevelsList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsInfo;
import com.norvivo.hr.pes.config.info.CompetencyRatingsList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsSearch;
import com.norvivo.hr.pes.vo.CompRatingsBehaviorVO;
import com.norvivo.hr.pes.vo.CompetencyJobcdAssnsVO;

import java.util.ArrayList;

/**
 * Description: All the business methods for Competencies should be
 * present in this interface. 
 * 
 * <p>Title: ICompetenciesBusinessHandler.java</p>
 */
public interface ICompetenciesBusinessHandler extends IBusinessHandler
{
	/**
	 * The competency, group, level and rating methods declare both SystemException and
	 * ApplicationException. The job code association and behavior methods and the three lookups
	 * declare only ApplicationException, so their implementations cannot throw SystemException as
	 * a checked exception.
	 */
	public CompetenciesInfo  getCompetency(Integer competencyId) throws SystemException, ApplicationException;
	public CompetenciesInfo saveCompetency(CompetenciesInfo competenciesInfo) throws SystemException, ApplicationException;
	/**
	 * Competencies are searched by a bare job code string rather than by a Search object.
	 */
	public CompetenciesList searchForCompetencies(String jobCode) throws SystemException, ApplicationException;
	public CompetencyGroupInfo getCompetencyGroup(Integer competencyGrpId) throws SystemException, ApplicationException;
	public CompetencyGroupInfo saveCompetencyGroup(CompetencyGroupInfo competencyGroupInfo) throws SystemException,ApplicationException;
	/**
	 * Groups are searched only through a CompetencyGroupSearch object; there is no plain text
	 * variant.
	 */
	public CompetencyGroupList searchForCompetencyGroups(CompetencyGroupSearch competencyGroupSearch) throws SystemException,ApplicationException;
	public CompetencyLevelsInfo getCompetencyLevels(Integer competencyLevelCd) throws SystemException,ApplicationException;
	public CompetencyLevelsInfo saveCompetencyLevels(CompetencyLevelsInfo competencyLevelsInfo) throws SystemException,ApplicationException;
	public CompetencyLevelsList searchForCompetencyLevels(String levelText) throws SystemException,ApplicationException; 
	public CompetencyRatingsInfo getCompetencyRatings(Integer competencyRatingId) throws SystemException,ApplicationException;
	public CompetencyRatingsInfo saveCompetencyRatings(CompetencyRatingsInfo competencyRatingsInfo) throws SystemException,ApplicationException;
	/**
	 * Ratings have two searches, one by rating text and one by a CompetencyRatingsSearch object,
	 * and both return the same list type.
	 */
	public CompetencyRatingsList searchForCompetencyRatings(String ratingText) throws SystemException, ApplicationException;
	public CompetencyRatingsList search(CompetencyRatingsSearch search) throws SystemException, ApplicationException;
	public CompetencyJobcdAssnsInfo getCompetencyJobcdAssns(Integer competencyJobcdAssnsid)throws ApplicationException;
	/**
	 * As with ratings, job code associations can be searched by a bare job code or by a
	 * CompetencyJobcdAssnsSearch object.
	 */
	public CompetencyJobcdAssnsList searchForCompetencyJobcdAssns(String jobCode) throws ApplicationException;
	public CompetencyJobcdAssnsList searchCompetencyJobcdAssns(CompetencyJobcdAssnsSearch search) throws ApplicationException;
	public CompetencyJobcdAssnsInfo saveCompetencyJobcdAssns(CompetencyJobcdAssnsInfo compjobAssnsInfo) throws ApplicationException;
	public CompetencyBehaviorInfo getCompetencyBehavior(Integer competencyBehaviorId) throws ApplicationException;
	public CompetencyBehaviorList searchForCompetencyBehavior(String behaviorText) throws ApplicationException;
	public CompetencyBehaviorInfo saveCompetencyBehavior(CompetencyBehaviorInfo compBehavInfo) throws ApplicationException;
	/**
	 * Takes a competency id, a rating id and a job code together. It returns an ArrayList of
	 * rating and behavior view objects rather than one of the List wrapper types.
	 */
	public ArrayList<CompRatingsBehaviorVO> getCompetencyRatingsBehavior(Integer competencyID, Integer competencyratingID, String jobCd) throws ApplicationException;
    /**
     * This method and the next both take only a job code and return the same view object type, so
     * the signature alone does not tell them apart.
     */
    public ArrayList<CompetencyJobcdAssnsVO> getCompetenciesJobAssociations(String jobCd) throws ApplicationException;
    public ArrayList<CompetencyJobcdAssnsVO> getJobAssociationsCompetencies(String jobCd) throws ApplicationException;
}
