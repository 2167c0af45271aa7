/*
 * Declares data access calls for clients, subjects, severities, holiday sets and work orders.
 * Single lookups take an integer sequence, searches take a search object and return a list type,
 * and work orders can also be saved. Every call may throw the iBATIS DaoException.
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
import com.norvivo.core.common.util.StandardCalendar;
import com.ibatis.dao.client.DaoException;

public interface BMCRemedyDAO {

	Subject getSubject(Integer subjectSeq) throws DaoException;

	SubjectList searchSubject(SubjectSearch search) throws DaoException;
	
	Client getClient(Integer clientSeq) throws DaoException;
	
	ClientList searchClient(ClientSearch search) throws DaoException;
	
	WorkOrder getWorkOrder(Integer workOrderSeq) throws DaoException;

	WorkOrder saveWorkOrder(WorkOrder record) throws DaoException;
	
	Severity getSeverity(Integer severitySeq) throws DaoException;
	
	HolidaySet getHolidaySet(String name) throws DaoException;
	
	/**
	 * Overloads the name lookup so a holiday set can also be found by its sequence number.
	 */
	HolidaySet getHolidaySet(Integer holidaySetSeq) throws DaoException;

	boolean isHoliday(StandardCalendar date) throws DaoException;

}
