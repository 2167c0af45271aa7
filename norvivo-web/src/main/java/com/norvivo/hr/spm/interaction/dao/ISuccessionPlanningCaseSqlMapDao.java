package com.norvivo.hr.spm.interaction.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.spm.info.CaseRolesInfo;
import com.norvivo.hr.spm.info.CaseRolesList;
import com.norvivo.hr.spm.info.CaseRolesSearch;
import com.norvivo.hr.spm.info.CaseStatusInfo;
import com.norvivo.hr.spm.info.CaseStatusList;
import com.norvivo.hr.spm.info.CaseStatusSearch;
import com.norvivo.hr.spm.info.PromotableConsiderationInfo;
import com.norvivo.hr.spm.info.PromotableConsiderationList;
import com.norvivo.hr.spm.info.PromotableConsiderationSearch;
import com.norvivo.hr.spm.interaction.info.CaseInteraction;
import com.norvivo.hr.spm.interaction.info.CaseInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseInteractionSearch;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteraction;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteractionSearch;
import com.ibatis.dao.client.DaoException;

/**
 * <p>
 * Interface for SuccessionPlanningCaseSqlMapDao
 * </p>
 */
public interface ISuccessionPlanningCaseSqlMapDao extends ICoreDao
{
	/**
	 * 
	 * @param interactionId
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseInteraction getCaseInteraction(Integer interactionId) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param cInfo
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseInteraction saveCaseInteraction(CaseInteraction cInfo) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param search
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseInteractionList searchCaseInteraction(CaseInteractionSearch search) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param interactionId
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public void deleteCaseInteraction(Integer interactionId) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param noteId
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseNoteInteraction getCaseNotes(Integer noteId) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param cnInfo
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseNoteInteraction saveCaseNotes(CaseNoteInteraction cnInfo) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param search
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseNoteInteractionList searchCaseNotes(CaseNoteInteractionSearch search) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param noteId
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public void deleteCaseNotes(Integer noteId) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param roleId
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseRolesInfo getCaseRoles(Integer roleId) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param crInfo
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseRolesInfo saveCaseRoles(CaseRolesInfo crInfo) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param search
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseRolesList searchCaseRoles(CaseRolesSearch search) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param roleId
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public void deleteCaseRoles(Integer roleId) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param promotionStatusId
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public PromotableConsiderationInfo getPromotionStatus(Integer promotionStatusId) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param psInfo
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public PromotableConsiderationInfo savePromotionStatus(PromotableConsiderationInfo psInfo) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param search
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public PromotableConsiderationList searchPromotionStatus(PromotableConsiderationSearch search) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param promotionStatusId
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public void deletePromotionStatus(Integer promotionStatusId) throws DaoException, ApplicationException;


	/**
	 * 
	 * @param caseStatusId
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseStatusInfo getCaseStatus(Integer caseStatusId) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param csInfo
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseStatusInfo saveCaseStatus(CaseStatusInfo csInfo) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param search
	 * @return
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public CaseStatusList searchCaseStatus(CaseStatusSearch search) throws DaoException, ApplicationException;

	/**
	 * 
	 * @param caseStatusId
	 * @throws DaoException
	 * @throws ApplicationException
	 */
	public void deleteCaseStatus(Integer caseStatusId) throws DaoException, ApplicationException;
}
