/*
 * Implements the data access contract over the shared SQL map base class, sending each call to a
 * named BMC_Remedy statement. Single lookups wrap their key in a HashMap, while searches pass the
 * search object itself and copy the rows into a new list type. Saving an unsaved work order first
 * advances a stored sequence row to get its key, then runs the insert.
 */
package com.norvivo.core.bmc.dao;

import com.norvivo.core.bmc.info.Client;
import com.norvivo.core.bmc.info.ClientList;
import com.norvivo.core.bmc.info.ClientSearch;
import com.norvivo.core.bmc.info.HolidaySet;
import com.norvivo.core.bmc.info.Severity;
import com.norvivo.core.bmc.info.Subject;
import com.norvivo.core.bmc.info.SubjectList;
import com.norvivo.core.bmc.info.SubjectSearch;
import com.norvivo.core.bmc.info.WorkOrder;
import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;

public class BMCRemedyDAOImpl extends CoreSqlMapDao implements BMCRemedyDAO {

	public BMCRemedyDAOImpl(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Reads the named sequence's current value and writes back one more with a fresh timestamp;
	 * e.g. a stored 41 becomes 42 and 42 is returned. synchronized stops threads that share this
	 * DAO object from interleaving the read and the update. A null read fails at intValue.
	 */
	private synchronized Integer getNextSequence(String sequenceName) throws DaoException {

		// Find the next sequence number
		HashMap parms = new HashMap();
		parms.put("name", sequenceName);
		Integer currentSeq = (Integer)queryForObject("BMC_Remedy.getCurrentSequence",parms);
		Integer nextSeq = new Integer(1+currentSeq.intValue());

		// Update sequence
		parms.put("sequence", nextSeq);
		// The map still holds the name, so the update targets the row just read.
		parms.put("lastModified", new StandardCalendar());
		update("BMC_Remedy.updateSequence",parms);
		return nextSeq;
	}

	public boolean isHoliday(StandardCalendar date) throws DaoException {
		return false;
	}

	public HolidaySet  getHolidaySet(String name) throws DaoException {
		HashMap parms = new HashMap();
		parms.put("name", name);
		return (HolidaySet) queryForObject("BMC_Remedy.getHolidaySet", parms);
	}
	
	public HolidaySet getHolidaySet(Integer holidaySetSeq) throws DaoException {
		HashMap parms = new HashMap();
		parms.put("holidaySetSeq", holidaySetSeq);
		return (HolidaySet) queryForObject("BMC_Remedy.getHolidaySet", parms);
	}
	
	public Subject getSubject(Integer subjectSeq) throws DaoException {
		HashMap parms = new HashMap();
		parms.put("subjectSeq", subjectSeq);
		return (Subject) queryForObject("BMC_Remedy.getSubject", parms);
	}

	public SubjectList searchSubject(SubjectSearch search) throws DaoException {
		SubjectList returnList = new SubjectList();
		// Reuses the single-lookup getSubject statement, with the search object as its parameter.
		returnList.addAll(queryForList("BMC_Remedy.getSubject",search));
		return returnList;
	}

	public Severity getSeverity(Integer severitySeq) throws DaoException {
		HashMap parms = new HashMap();
		parms.put("severitySeq", severitySeq);
		return (Severity) queryForObject("BMC_Remedy.getSeverity", parms);
	}
	
	public Client getClient(Integer clientSeq) throws DaoException {
		HashMap parms = new HashMap();
		parms.put("clientSeq", clientSeq);
		return (Client) queryForObject("BMC_Remedy.getClient", parms);
	}

	public ClientList searchClient(ClientSearch search) throws DaoException {
		ClientList returnList = new ClientList();
		returnList.addAll(queryForList("BMC_Remedy.getClient", search));
		return returnList;
	}
	
	public WorkOrder getWorkOrder(Integer workOrderSeq) throws DaoException {
		HashMap parms = new HashMap();
		parms.put("workOrderSeq", workOrderSeq);
		return (WorkOrder) queryForObject("BMC_Remedy.getWorkOrder", parms);
	}
	
	public WorkOrder saveWorkOrder(WorkOrder record) throws DaoException {
		// A null or negative sequence marks an unsaved record, which gets a new key and an insert;
		// any other record is returned as passed, with no database call.
		if (record.getWorkOrderSeq() == null || record.getWorkOrderSeq() < 0) {
			insertWorkOrder(record);
		}
		return record;
	}
	
	private Integer insertWorkOrder(WorkOrder record) {
		Integer id = getNextSequence("_WORKORD_");
		// The key is stored on the record before the insert, so the caller's object carries it on
		// return.
		record.setWorkOrderSeq(id);
		insert("BMC_Remedy.insertWorkOrder",record);
		return id;
	}

}
