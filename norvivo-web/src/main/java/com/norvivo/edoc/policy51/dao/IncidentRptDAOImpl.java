/*
 * Implements incident-report data access on top of CoreSqlMapDao: each method builds a parameter
 * map or search object and runs a statement from the POLICY51_INCIDENT SQL map. Saves choose
 * insert or update from a null id, and inserts first draw a new id from a sequence query so the
 * record and its dependent rows can use it. Report searches attach each report's configuration
 * through searchIncidentReportConfig, which in turn attaches organizations through
 * OrganizationServiceHelper, so one report search runs three lookups. The two counter methods
 * serialise their read-increment-write on SEQ_LOCK.
 */
package com.norvivo.edoc.policy51.dao;

import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.edoc.policy51.InvolvedPersonList;
import com.norvivo.edoc.policy51.InvolvedPersonSearch;
import com.norvivo.edoc.policy51.info.IncidentAttribute;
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
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class IncidentRptDAOImpl extends CoreSqlMapDao implements IncidentRptDAO{


	/** Held over every read-increment-save of a config row's counters, grievance and discipline numbers included. */
	public static final Object SEQ_LOCK = new Object();

	public IncidentRptDAOImpl(DaoManager daoManager)
	{
		super( daoManager );
	} 

	public IncidentCategoryTypeList searchIncidentCategoryType(IncidentCategoryTypeSearch search) throws DaoException{
		IncidentCategoryTypeList returnList = new IncidentCategoryTypeList();
		returnList.addAll(this.queryForList("POLICY51_INCIDENT.getIncidentCategoryType", search));
		return(returnList);
	}
	
	public IncidentCategoryType getIncidentCategoryType(Integer id) throws DaoException{
		IncidentCategoryTypeSearch search = new IncidentCategoryTypeSearch();
		search.setCategoryTypeId(id);
		// Reuses the category list statement with only the id filter set, expecting at most one
		// row back.
		return((IncidentCategoryType)this.queryForObject("POLICY51_INCIDENT.getIncidentCategoryType", search));
	}
	
	/**
	 * Synchronises the report's category links with the list. Removed entries are deleted first,
	 * then each remaining entry is inserted only if no link row exists yet, so saving an unchanged
	 * list writes nothing. A null list leaves the links untouched.
	 */
	public void saveIncidentRptCategory(Long incidentRptId, IncidentCategoryTypeList list) throws DaoException{
		if(list == null) return;
        IncidentCategoryType info=null;
		
		List deletList = list.getRemovedObjects();
		if(deletList != null && deletList.size() > 0){
			Iterator it = deletList.iterator();
			while(it.hasNext()){
				info = (IncidentCategoryType)it.next();
				this.deleteIncidentRptCategory(incidentRptId, info);
			}
		}
                
                if(list != null && list.size() > 0){
			Iterator it = list.iterator();
			while(it.hasNext()){
				info = (IncidentCategoryType)it.next();
				// The existence check keeps repeated saves from inserting the same link twice.
				// Entries that are already linked are not updated, so their created-by and
				// created-date stay as first stored.
				if(this.getIncidentRptCategory(incidentRptId, info.getCategoryTypeId()) == null){
					this.insertIncidentRptCategory(incidentRptId, info);
				}
			}
		}
	}
        
	public IncidentCategoryType getIncidentRptCategory(Long incidentRptId, Integer categoryTypeId) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("incidentRptId", incidentRptId);
		parms.put("categoryTypeId", categoryTypeId);
		IncidentCategoryType returnType = (IncidentCategoryType)this.queryForObject("POLICY51_INCIDENT.getIncidentRptCategory", parms);
		return(returnType);
	}
	
	private void insertIncidentRptCategory(Long incidentRptId, IncidentCategoryType categoryType) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("incidentRptId", incidentRptId);
		parms.put("categoryTypeId", categoryType.getCategoryTypeId());
		// Audit values are taken from the category object as the caller set them; nothing here
		// fills them in.
		parms.put("createdBy", categoryType.getCreatedBy());
		parms.put("createdDate", categoryType.getCreatedDate());
		this.insert("POLICY51_INCIDENT.insertIncidentRptCategory", parms);
	}
	
	private void deleteIncidentRptCategory(Long incidentRptId, IncidentCategoryType categoryType) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("incidentRptId", incidentRptId);
		parms.put("categoryTypeId", categoryType.getCategoryTypeId());
		this.delete("POLICY51_INCIDENT.deleteIncidentRptCategory", parms);
	}
	
	public IncidentRpt getIncidentReport(String incidentRptNbr) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("incidentRptNbr", incidentRptNbr);
		// Same statement as the id lookup, keyed by report number instead; no matching row gives
		// null.
		IncidentRpt returnRpt = (IncidentRpt)this.queryForObject("POLICY51_INCIDENT.getIncidentRpt", parms);
		return(returnRpt);
	}
	
	public byte[] getIncidentReportXML(Long incidentId) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("incidentRptId", incidentId);
		// The statement's single result is cast to a byte array, so it must map to a binary column
		// or the cast fails.
		byte[] returnRptXML = (byte[])this.queryForObject("POLICY51_INCIDENT.getIncidentRptXML", parms);
		return(returnRptXML);
	}
	
	public IncidentRpt getIncidentReport(Long id) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("incidentRptId", id);
		IncidentRpt returnRpt = (IncidentRpt)this.queryForObject("POLICY51_INCIDENT.getIncidentRpt", parms);
		return(returnRpt);
	}
	
	public IncidentRptList searchIncidentReport(IncidentRptSearch search) throws DaoException{
		IncidentRptList returnList = new IncidentRptList();
		// Reuses the single-report statement, with the search object as its parameter.
		returnList.addAll(this.queryForList("POLICY51_INCIDENT.getIncidentRpt", search));
		if(returnList.size() > 0){
			IncidentRptConfigSearch configSearch = new IncidentRptConfigSearch();
			// One config query covers the configuration ids of all found reports, rather than one
			// query per report.
			configSearch.setConfigurationIdList(returnList.getConfigurationIdList());
			try{
				IncidentRptConfigList configList = this.searchIncidentReportConfig(configSearch);
				IncidentRpt rpt = null;
				Iterator it = returnList.iterator();
				while(it.hasNext()){
					rpt = (IncidentRpt)it.next();
					rpt.setConfiguration(configList.findByConfigurationId(rpt.getConfigurationId()));
				}
			}catch(Exception e){
				// Any failure while attaching configs, including errors from the organization
				// lookup inside the config search, is rethrown wrapped in DaoException.
				throw new DaoException(e);
			}
		}
		return(returnList);
	}
	
	public void updateIncidentStatus(Long incidentId, String newStatus, String loginName) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("incidentRptId", incidentId);
		parms.put("newStatus", newStatus);
		parms.put("loginName", loginName);
		this.update("POLICY51_INCIDENT.updateIncidentStatus", parms);
	}
	
	public void updateIncidentFormQueue(Long incidentId, String newFormQueue) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("incidentRptId", incidentId);
		parms.put("newFormQueue", newFormQueue);
		this.update("POLICY51_INCIDENT.updateIncidentFormQueue", parms);
	}
		
	public IncidentRpt saveIncidentReport(IncidentRpt record) throws DaoException{
		if(record.getIncidentRptId() == null)
			this.insertIncidentReport(record);
		else
			this.updateIncidentReport(record);
		
		try{
			// Runs after the insert, so a new report already carries the id drawn by
			// insertIncidentReport. The category links are written against that id.
			this.saveIncidentRptCategory(record.getIncidentRptId(), record.getCategoryTypeList());
			return(record);
		}catch(Exception e){
			throw new DaoException(e);
		}
	}

	private Long insertIncidentReport(IncidentRpt record){
		// The id is taken from the sequence statement and set on the record before the insert, so
		// the insert statement binds it and the caller sees it on the returned record.
		Long id = (Long)this.queryForObject("POLICY51_INCIDENT.getIncidentRptSeq", null);
		record.setIncidentRptId(id);
		this.insert("POLICY51_INCIDENT.insertIncidentRpt", record);
		return(id);
	}

	private int updateIncidentReport(IncidentRpt record){
		// The row count is ignored by saveIncidentReport, so an update that matches no row raises
		// no error.
		int rows = this.update("POLICY51_INCIDENT.updateIncidentRpt", record );
		return(rows);
	}
	
	public long getNextIncidentReportSequence(Integer configurationId) throws DaoException{
		synchronized(SEQ_LOCK){
		IncidentRptConfig rptConfig = this.getIncidentReportConfig(configurationId);
		// Read-modify-write under a lock shared with the NTA sequence and the grievance and
		// discipline numbers, so callers in this process for the same configuration get distinct
		// values. A config with no row, or a null last value, throws NullPointerException.
		// Example: a stored value of 41 returns 42 and writes 42 back.
		Long lastSeq = rptConfig.getLastRptSeqValue();
		long nextSeq = lastSeq.longValue()+1;
		rptConfig.setLastRptSeqValue(new Long(nextSeq));
		this.updateIncidentReportConfig(rptConfig);	
		return(nextSeq);
		}
	}

	public long getNextIncidentNTASequence(Integer configurationId) throws DaoException{
		synchronized(SEQ_LOCK){
		IncidentRptConfig rptConfig = this.getIncidentReportConfig(configurationId);
		Long lastSeq = rptConfig.getLastNTASeqValue();
		long nextSeq = lastSeq.longValue()+1;
		// The whole config object, including the report counter read at the same moment, is handed
		// to the update statement. Holding SEQ_LOCK stops the two counter methods from writing
		// back each other's stale values.
		rptConfig.setLastNTASeqValue(new Long(nextSeq));
		this.updateIncidentReportConfig(rptConfig);	
		return(nextSeq);
		}
	}
	
	public IncidentRptConfig getIncidentReportConfig(Integer id) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("configurationId", id);
		// Returns null when no configuration row matches the id.
		IncidentRptConfig returnRptConfig = (IncidentRptConfig)this.queryForObject("POLICY51_INCIDENT.getIncidentRptConfig", parms);
		return(returnRptConfig);
	}
	
	public IncidentRptConfigList searchIncidentReportConfig(IncidentRptConfigSearch search) throws DaoException{
		IncidentRptConfigList returnList = new IncidentRptConfigList();
		returnList.addAll(this.queryForList("POLICY51_INCIDENT.getIncidentRptConfig", search));
		if(returnList.size() > 0){
			// Organizations are fetched in one search by the organization ids of all found
			// configs, then matched back to each config by party id.
			OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
			CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
			orgSearch.getPartySearch().setPartyIdList(returnList.getOrganizationIdList());
			try{
				CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
				IncidentRptConfig config = null;
				Iterator it = returnList.iterator();
				while(it.hasNext()){
					config = (IncidentRptConfig)it.next();
					config.setOrganization(orgList.findByPartyId(config.getOrganizationId()));
				}
			}catch(Exception e){
				throw new DaoException(e);
			}
		}
		return(returnList);
	}

	public IncidentRptConfig saveIncidentReportConfig(IncidentRptConfig info) throws DaoException{
		// Always issues the update statement; no id check or insert happens here.
		this.updateIncidentReportConfig(info);
		return(info);
	}
	
	private int updateIncidentReportConfig(IncidentRptConfig record){
		int rows = this.update("POLICY51_INCIDENT.updateIncidentRptConfig", record );
		return(rows);
	}
	
	public InvolvedPersonList searchInvolvedPeople(InvolvedPersonSearch search) throws DaoException{
		InvolvedPersonList returnList = new InvolvedPersonList();
		returnList.addAll(this.queryForList("POLICY51_INCIDENT.getInvolvedPeople", search));
		return(returnList);
	}

	public PriorityChangeRequestInfo getPriorityChangeRequest(Long requestId) throws DaoException {
		PriorityChangeRequestSearch search = new PriorityChangeRequestSearch();
		search.setChangeRequestId(requestId);
		PriorityChangeRequestList returnRequests = this.searchPriorityChangeRequest(search);
		// The search is by change-request id, so the first row is the match; no rows gives null.
		if((returnRequests != null) && (returnRequests.size() > 0)){
			return((PriorityChangeRequestInfo)returnRequests.get(0));
		}
		else{
			return(null);
		}
	}

	public PriorityChangeRequestList searchPriorityChangeRequest(PriorityChangeRequestSearch search) throws DaoException {
		
		PriorityChangeRequestList returnRequests = new PriorityChangeRequestList();
		List theList = this.queryForList("POLICY51_INCIDENT.getPriorityChangeRequest", search);
		returnRequests.addAll(theList);
		return(returnRequests);
	}

	public PriorityChangeRequestInfo savePriorityChangeRequest(PriorityChangeRequestInfo info) throws DaoException {
		if(info.getChangeRequestId() == null)
			this.insertPriorityChangeRequest(info);
		else
			this.updatePriorityChangeRequest(info);
		return(info);
	}

	private Long insertPriorityChangeRequest(PriorityChangeRequestInfo info) throws DaoException {
		// Draws the id from the sequence and sets it on the info object before inserting, so the
		// caller gets it back through the returned object.
		Long id = (Long)this.queryForObject("POLICY51_INCIDENT.getPriorityChangeRequestSeq", null);
		info.setChangeRequestId(id);
		this.insert("POLICY51_INCIDENT.insertPriorityChangeRequest", info);
		return(id);
	}
	
	private int updatePriorityChangeRequest(PriorityChangeRequestInfo info) throws DaoException {
		int rows = this.update("POLICY51_INCIDENT.updatePriorityChangeRequest", info);
		return(rows);
	}

	public void deletePriorityChangeRequest(Long requestId) throws DaoException{
		// Passes the bare id as the statement parameter rather than a map.
		this.delete("POLICY51_INCIDENT.deletePriorityChangeRequest", requestId);
	}

	public IncidentCategoryGroupList getCategoryGroups() throws DaoException{
		IncidentCategoryGroupList returnList = new IncidentCategoryGroupList();
		HashMap parms = new HashMap();
		// An empty map is passed; the group statement gets no filter values.
		returnList.addAll(this.queryForList("POLICY51_INCIDENT.getCategoryGroup", parms));
		return(returnList);
	}

	public CoreAttributeTypeList getIncidentAttrTypeList(String typeCode) throws DaoException{
		CoreAttributeTypeList returnList = new CoreAttributeTypeList();
		HashMap parms = new HashMap();
		parms.put("typeCode", typeCode);
		returnList.addAll(this.queryForList("POLICY51_INCIDENT.getIncidentAttrTypeList", parms));
		return(returnList);
	}

	public IncidentAttributeList searchIncidentAttributeList(List incidentIdList) throws DaoException{
		IncidentAttributeList returnList = new IncidentAttributeList();
		HashMap parms = new HashMap();
		 // Both keys are set, one of them to null, so the list lookup and the single-incident
		 // lookup pass the same parameter shape to one statement.
		 parms.put("incidentId", null);
		 parms.put("incidentIdList", incidentIdList);
		returnList.addAll(this.queryForList("POLICY51_INCIDENT.getIncidentAttribute", parms));
		return(returnList);
	}

	public IncidentAttributeList getIncidentAttributeList(Long incidentId) throws DaoException{
		IncidentAttributeList returnList = new IncidentAttributeList();
		HashMap parms = new HashMap();
		parms.put("incidentId", incidentId);
		parms.put("incidentIdList", null);
		returnList.addAll(this.queryForList("POLICY51_INCIDENT.getIncidentAttribute", parms));
		return(returnList);
	}

	/**
	 * Saves every attribute in the list. An id of zero or more updates the row; a null or negative
	 * id draws a new id from the sequence and inserts. For example, ids 5, 0 and -1 give two
	 * updates and one insert, and the last attribute receives the sequence value.
	 */
	public IncidentAttributeList saveIncidentAttributeList(IncidentAttributeList records) throws DaoException{
		List deletList = records.getRemovedObjects();
		if(deletList != null && deletList.size() > 0){
			Iterator it = deletList.iterator();
			while(it.hasNext()){
				IncidentAttribute info = (IncidentAttribute)it.next();
				// removed attributes are not deleted from the database
				if(info.getAttributeId() != null && info.getAttributeId().longValue() > 0){
				}
			}
		}
		Iterator it = records.iterator();
		while(it.hasNext()){
			IncidentAttribute info = (IncidentAttribute)it.next();
			if(info.getAttributeId() != null && info.getAttributeId().longValue() >= 0){
				this.update("POLICY51_INCIDENT.updateIncidentAttribute", info);
			}else{
				Long id = (Long)this.queryForObject("POLICY51_INCIDENT.getIncidentAttributeSeq", null);
				info.setAttributeId(id);
				this.insert("POLICY51_INCIDENT.insertIncidentAttribute", info);
			}
		}
		// The same list is returned, with new ids filled in on the inserted attributes.
		return(records);
	}
	
}
