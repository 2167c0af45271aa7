/*
 * Declares the data-access operations for incident reports and the records around them: report
 * configurations with their per-configuration counters, priority change requests, category types
 * and groups, involved people and incident attributes. Every method throws the iBATIS DaoException
 * on failure. IncidentRptDAOImpl implements each one by running a named SQL map statement.
 */
package com.norvivo.edoc.policy51.dao;

import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.edoc.policy51.InvolvedPersonList;
import com.norvivo.edoc.policy51.InvolvedPersonSearch;
import com.norvivo.edoc.policy51.info.IncidentAttributeList;
import com.norvivo.edoc.policy51.info.IncidentCategoryGroupList;
import com.norvivo.edoc.policy51.info.IncidentCategoryType;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeList;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeSearch;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.IncidentRptConfig;
import com.norvivo.edoc.policy51.info.IncidentRptConfigList;
import com.norvivo.edoc.policy51.info.IncidentRptConfigSearch;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestInfo;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestList;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestSearch;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface IncidentRptDAO  {

	public IncidentRpt getIncidentReport(Long id) throws DaoException;
	/**
	 * Looks up by report number rather than by surrogate id. The implementation runs the same
	 * query as the Long overload, so a number with no matching row yields null.
	 */
	public IncidentRpt getIncidentReport(String incidentRptNbr) throws DaoException;
	public byte[] getIncidentReportXML(Long incidentId) throws DaoException;
	public IncidentRptList searchIncidentReport(IncidentRptSearch search) throws DaoException;
	/**
	 * Inserts when the record has no id, otherwise updates, and then synchronises its category
	 * links. The same record is returned, carrying the newly assigned id after an insert.
	 */
	public IncidentRpt saveIncidentReport(IncidentRpt record) throws DaoException;
	public void updateIncidentStatus(Long incidentId, String newStatus, String loginName) throws DaoException;
	/**
	 * The implementation binds the second argument as the new form queue value, not as a status.
	 */
	public void updateIncidentFormQueue(Long incidentId, String newStatus) throws DaoException;
	
	public PriorityChangeRequestInfo getPriorityChangeRequest(Long requestId) throws DaoException;
	public PriorityChangeRequestList searchPriorityChangeRequest(PriorityChangeRequestSearch search) throws DaoException;
	public PriorityChangeRequestInfo savePriorityChangeRequest(PriorityChangeRequestInfo info) throws DaoException;
	public void deletePriorityChangeRequest(Long requestId) throws DaoException;

	/**
	 * Each call increments the configuration's stored counter, persists it and returns the new
	 * value. After a stored 7, two successive calls return 8 and then 9.
	 */
	public long getNextIncidentReportSequence(Integer configurationId) throws DaoException;
	public long getNextIncidentNTASequence(Integer configurationId) throws DaoException;
	public IncidentRptConfig getIncidentReportConfig(Integer id) throws DaoException;
	public IncidentRptConfigList searchIncidentReportConfig(IncidentRptConfigSearch search) throws DaoException;
	public IncidentRptConfig saveIncidentReportConfig(IncidentRptConfig info) throws DaoException;
	
	public IncidentCategoryTypeList searchIncidentCategoryType(IncidentCategoryTypeSearch search) throws DaoException;
	public IncidentCategoryType getIncidentCategoryType(Integer id) throws DaoException;
	
	public InvolvedPersonList searchInvolvedPeople(InvolvedPersonSearch search) throws DaoException;
	
	public IncidentCategoryGroupList getCategoryGroups() throws DaoException;
	
	public IncidentAttributeList getIncidentAttributeList(Long incidentId) throws DaoException;
	/**
	 * Takes a raw list of incident ids, so attributes for many incidents come back from one query.
	 */
	public IncidentAttributeList searchIncidentAttributeList(List incidentIdList) throws DaoException;
	public IncidentAttributeList saveIncidentAttributeList(IncidentAttributeList info) throws DaoException;
	
	public CoreAttributeTypeList getIncidentAttrTypeList(String typeCode) throws DaoException;
	
}
