package com.norvivo.hr.spm.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class NominationInteractionList extends InteractionList {
	/**
	 * Adds a NominationInteraction object to the list.
	 * @param object The object being added to the list.
	 * @return	{@code true} if this list changed as a result of the add method call,
	 * 			{@code false} otherwise.
	 * 
	 * @exception IllegalArgumentException if the object being added isn't
	 * of type NominationInteraction.
	 */
	@Override
	public boolean add(Object object) {
		// Type check up front so the casts in the find methods below cannot fail.
		if ( !(object instanceof NominationInteraction) ) {
			throw new IllegalArgumentException(
					"NominationInteractionList only deals with NominationInteraction objects");
		}

		return super.add(object);
	}

	/**
	 * Get a list of NominationInteraction objects which have a case decision and the given caseStatus
	 * If the caseStatus param is null, it will return all nominations
	 * @param caseStatus
	 * 
	 * @return NominationInteractionList with corresponding objects
	 */
	public NominationInteractionList findByCaseStatus(String caseStatus) {
		NominationInteractionList hList = new NominationInteractionList();

		NominationInteraction ni = null;
		Iterator iter = iterator();
		while (iter.hasNext()) {
			ni = (NominationInteraction) iter.next();
			// Nominations without a case decision never match a non-null filter. Surrounding
			// spaces are trimmed from the filter value, but the comparison is case-sensitive.
			if (caseStatus == null ||
					(ni.getCaseDecisionId() != null && caseStatus.trim().equals(ni.getCaseStatus().getStatusIdDescription()))) {
				hList.add(ni);
			}
		}
		return hList;
	}

	/**
	 * Get a list of NominationInteraction objects which have a case decision and the given caseStatus
	 * If the caseStatusId param is null, it will return all nominations
	 * @param caseStatusId
	 *
	 * @return NominationInteractionList with corresponding objects
	 */
	public NominationInteractionList findByCaseStatusId(Integer caseStatusId) {
		NominationInteractionList hList = new NominationInteractionList();

		NominationInteraction ni = null;
		Iterator iter = iterator();
		while (iter.hasNext()) {
			ni = (NominationInteraction) iter.next();
			// Same rule as findByCaseStatus, matched on the numeric status id instead of the
			// description.
			if (caseStatusId == null ||
					(ni.getCaseDecisionId() != null && caseStatusId.equals(ni.getCaseStatus().getStatusId()))) {
				hList.add(ni);
			}
		}
		return hList;
	}

	/**
	 * Get a list of NominationInteraction objects which represent the most recent interaction with each employee.
	 *
	 * @return NominationInteractionList
	 */
	public NominationInteractionList findLatestDistinctByEmployeeId() {
		NominationInteractionList distinctList = new NominationInteractionList();

		NominationInteractionList employeeList = null;
		// Keyed by employee id; all interactions with a null employee id fall into a single group.
		HashMap employees = new HashMap();

		NominationInteraction ni = null;
		Iterator iter = iterator();
		// build a map of lists containing interactions for each employee
		while (iter.hasNext()) {
			ni = (NominationInteraction) iter.next();
			if (!employees.containsKey(ni.getEmployeeId())) {
				employeeList = new NominationInteractionList();
				employeeList.add(ni);
				employees.put(ni.getEmployeeId(), employeeList);
			}
			else {
				employeeList = (NominationInteractionList) employees.get(ni.getEmployeeId());
				employeeList.add(ni);
			}
		}
		// iterate the map and get the most recent interaction for each employee
		Set employeeKeyset = employees.keySet();
		NominationInteractionList temp = null;
		Integer employeeId = null;
		iter = employeeKeyset.iterator();
		while (iter.hasNext()) {
			employeeId = (Integer) iter.next();
			temp = (NominationInteractionList) employees.get(employeeId);
			// Each group holds at least one entry, since a group is created only when its first
			// item is added.
			distinctList.add(temp.getLatestInteraction());
		}
		return distinctList;
	}
}
