/*
 * JasperReports data source that produces one row per facility, with counts of evaluation
 * interactions in each status for a process. The constructor fetches the facilities that match the
 * facility, division and department filters. For each facility, next resolves the facility number
 * from its employer role, queries the status counts and keeps them in a map keyed by status name.
 * getFieldValue then returns the facility's name or division, a single status count, the on-hold
 * total or the grand total as a string. The count query filters only by facility and process, not
 * by division or department.
 */
package com.norvivo.hr.pes.reports;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class EvaluationStatusByFacilityDS implements JRDataSource {

	/**
	 * Map from status name to count for the current facility. It is replaced on every next and
	 * becomes an empty map when the count lookup fails.
	 */
	private HashMap facilityStatusMap;
	private CoreOrganizationList facilityList;
	private Iterator facilityIterator;
	private CoreOrganizationInfo facilityInfo;
	/**
	 * Process id kept for the per-facility count queries made in next.
	 */
	private Integer theProcessId;
	private Integer theFacilityId;

	/**
	 * Method EvaluationStatusByFacilityDS.
	 * 
	 * @param facilityId
	 * @param processId
	 * @param division
	 * @param department
	 * @throws ApplicationException
	 */
	public EvaluationStatusByFacilityDS(Integer facilityId, Integer processId,
			String division, String department) throws ApplicationException {

		facilityList = getListOfFacilities(facilityId, processId, division,
				department);

		theProcessId = processId;

		// Rows come from this list held in memory, and the counts for each facility are fetched
		// only when next reaches it.
		facilityIterator = facilityList.iterator();
	}

	/**
	 * Method getListOfFacilities. Returns a list of all the unique facilities
	 * for this process
	 * 
	 * @param facilityId
	 * @param processId
	 * @param division
	 * @param department
	 * @return CoreOrganizationList
	 * @throws ApplicationException
	 */
	public CoreOrganizationList getListOfFacilities(Integer facilityId,
			Integer processId, String division, String department)
			throws ApplicationException {
		EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
		EvaluationInteractionSearch theSearch = new EvaluationInteractionSearch();

		// A facility id of -1 means no facility filter, the same as null.
		if ((facilityId != null && !facilityId.equals(-1))) {
			theSearch.setFacilityId(facilityId);
		}

		// A division of "ALL", or null, leaves the division unfiltered.
		if (division != null && !division.equals("ALL")) {
			theSearch.setDivisionCode(division);
		}

		if (department != null && !department.equals("")) {
			// The department must be numeric; a value such as "abc" throws NumberFormatException
			// out of the constructor.
			Integer intDepartment = Integer.valueOf(department);
			theSearch.setDepartmentId(intDepartment);
		}

		theSearch.setProcessId(processId);

		CoreOrganizationList theList = sh
				.getEvaluationOrganizationList(theSearch);
		return theList;
	}

	/**
	 * Returns the interaction counts by status for the facility and process.
	 * 
	 * @param facilityId
	 * @param processId
	 * @return
	 * @throws ApplicationException
	 */
	public HashMap getListByFacility(Integer facilityId, Integer processId)
			throws ApplicationException {
		EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
		EvaluationInteractionSearch theSearch = new EvaluationInteractionSearch();

		if ((facilityId != null && !facilityId.equals(-1))) {
			theSearch.setFacilityId(facilityId);
		}

		theSearch.setProcessId(processId);

		// Only facility and process are set on this search, so the division and department filters
		// do not narrow the counts.
		return sh.getCountByStatus(theSearch);
	}

	/**
	 * 
	 * Iterates through the in memory List
	 */
	public boolean next() {
		boolean hasNext = false;
		if (facilityIterator != null) {
			hasNext = facilityIterator.hasNext();
			if (hasNext) {
				try {
					facilityInfo = (CoreOrganizationInfo) facilityIterator.next();
					// The facility number used for counting is the address-book number of the
					// employer role, not the organization's own id. A missing role or a missing
					// number also ends up in the catch below.
					CorePartyRoleInfo empRole = facilityInfo.getRoleList()
							.findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
					String theId = empRole.getErpAddressBookNbr().toString();
					// Integer.valueOf rejects numbers outside the int range; any such failure is
					// printed, and this row gets an empty count map so every count shows as zero.
					Integer facilityId = Integer.valueOf(theId).intValue();
					facilityStatusMap = getListByFacility(facilityId,
							theProcessId);

				} catch (Exception e) {
					facilityStatusMap = new HashMap();
					System.out.println("problem");
				}
			}
		}

		return hasNext;
	}

	/**
	 * 
	 * getFieldvalue for the Field declared in the Report Design
	 * 
	 * @throws JRException
	 */
	public Object getFieldValue(JRField field) throws JRException {
		try {
			String zero = "0";

			// Name and division come back as null, not "", when missing. With no current facility,
			// those two field names fall through to the final empty string.
			if (facilityInfo != null) {
				if (field.getName().equals("facilityName")) {
					if (facilityInfo.getName() != null) {
						return facilityInfo.getName();
					} else {
						return null;
					}
				} else if (field.getName().equals("divisionNbr")) {
					if (facilityInfo.getDivision() != null) {
						return facilityInfo.getDivision();
					}
					else {
						return null;
					}
				}
			}

			// Sums every status count in the map, so ASSIGNED 3 and COMPLETE 5 give "8", and an
			// empty map gives "0". Each value must be a BigDecimal, otherwise the cast fails and
			// surfaces as a JRException.
			if (field.getName().equals("total")) {
				BigDecimal theCount1;
				BigDecimal count = BigDecimal.ZERO;

				// Count of all interactions 
				for (Iterator it = facilityStatusMap.values().iterator(); it
						.hasNext();) {
					theCount1 = (BigDecimal) it.next();
					count = count.add(theCount1);
				}

				return count.toString();
			} else if (field.getName().equals("inProcess")) {
				// Each single status is an exact key lookup, and an absent status shows as "0".
				Object theCount = facilityStatusMap
						.get("IN PROCESS");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("unassigned")) {
				Object theCount = facilityStatusMap
						.get("UNASSIGNED");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("assigned")) {
				Object theCount = facilityStatusMap
						.get("ASSIGNED");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("notStarted")) {
				Object theCount = facilityStatusMap
						.get("NOT STARTED");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("evaluateeReview")) {
				Object theCount = facilityStatusMap
						.get("EMPLOYEE REVIEW");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("approverReview")) {
				Object theCount = facilityStatusMap
						.get("APPROVER REVIEW");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("reviewMeeting")) {
				Object theCount = facilityStatusMap
						.get("REVIEW MEETING");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("completed")) {
				Object theCount = facilityStatusMap
						.get("COMPLETE");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("onHold")) {

				// Every key that contains "ON HOLD" is included, so several on-hold sub-statuses
				// are added together; for example, two such keys with counts 2 and 1 give "3".
				// With no matching keys the sum stays at zero and "0" is returned.
				HashMap newMap = new HashMap();
				BigDecimal theCount1;
				BigDecimal count = BigDecimal.ZERO;

				// Populate a new HashMap with just the onHold status
				for (Iterator it = facilityStatusMap.keySet().iterator(); it
						.hasNext();) {
					String key = (String) it.next();
					Object value = facilityStatusMap.get(key);
					if (key
							.contains("ON HOLD")) {
						newMap.put(key, value);
					}
				}

				if (newMap != null) {
					// Count of all sub-interactions for onHold status
					for (Iterator it = newMap.values().iterator(); it.hasNext();) {
						theCount1 = (BigDecimal) it.next();
						count = count.add(theCount1);
					}
					return count.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("deferred")) {
				Object theCount = facilityStatusMap
						.get("DEFERRED");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("approved")) {
				Object theCount = facilityStatusMap
						.get("APPROVED");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("released")) {
				Object theCount = facilityStatusMap
						.get("RELEASED");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else if (field.getName().equals("terminated")) {
				Object theCount = facilityStatusMap
						.get("TERMINATED");
				if (theCount != null) {
					return theCount.toString();
				}
				else {
					return zero;
				}
			} else {
				// Unknown field names yield an empty string.
				return "";
			}

		} catch (Exception e) {
			// Failures, including a call made before next has set the count map, reach the report
			// engine as a JRException.
			throw new JRException(e);
		}
	}
}
