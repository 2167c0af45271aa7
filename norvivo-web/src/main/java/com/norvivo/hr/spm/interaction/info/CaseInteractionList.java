package com.norvivo.hr.spm.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionList;
import com.norvivo.hr.spm.info.CaseStatusInfo;
import com.norvivo.hr.spm.info.CaseStatusList;

public class CaseInteractionList extends InteractionList {
	/**
	 * Adds a CaseInteraction object to the list.
	 *
	 * @param object The object being added to the list.
	 * @return	{@code true} if this list changed as a result of the add method call,
	 * 			{@code false} otherwise.
	 * 
	 * @exception IllegalArgumentException if the object being added isn't
	 * of type CaseInteraction.
	 */
	@Override
	public boolean add(Object object) {
		// Rejects any other type up front so the unchecked casts in the find methods below cannot
		// fail.
		if ( !(object instanceof CaseInteraction) ) {
			throw new IllegalArgumentException(
					"CaseInteractionList only deals with CaseInteractionInfo objects");
		}

		return super.add(object);
	}

	/**
	 * Finds the CaseInteractions whose latest HiPo status matches the given
	 * status description, ignoring case.  For example, those that are in status "SelectedCurrent".
	 * 
	 * @param statusDescription The status description that denotes in what
	 * 		status the HiPo is in.
	 * 
	 * @return A CaseInteractionList containing all the HiPos in
	 * 		the given status.  An empty list, not null, if none are in the given
	 * 		status.
	 */
	public CaseInteractionList findByHipoStatus(String statusDescription) {
		CaseInteractionList interactions = new CaseInteractionList();
		CaseInteraction interaction = null;
		CaseStatusList hipoStatuses = null;
		CaseStatusInfo hipoStatus = null;

		// Cases with a null or empty status list are skipped rather than matched, so they never
		// appear in the result.
		for (Object o : this) {
			interaction = (CaseInteraction) o;

			if (interaction.getStatusList() != null && interaction.getStatusList().size() > 0) {
				hipoStatuses = interaction.getStatusList();
				// Only the latest status counts; a case that passed through the given status
				// earlier but has since moved on is not returned.
				hipoStatus = hipoStatuses.getLatestInfo();

				// The comparison is called on the stored description, so a null statusDescription
				// argument matches nothing rather than throwing.
				if (hipoStatus.getStatusIdDescription().equalsIgnoreCase(statusDescription)) {
					interactions.add(interaction);
				}
			}
		}

		return interactions;
	}

	/**
	 * Same as findByHipoStatus but compares the display description of the latest status, ignoring
	 * case; returns an empty list, not null, when nothing matches.
	 */
	public CaseInteractionList findByStatusDisplayDescription(String displayDescription) {
		CaseInteractionList interactions = new CaseInteractionList();
		CaseInteraction interaction = null;
		CaseStatusList hipoStatuses = null;
		CaseStatusInfo hipoStatus = null;

		for (Object o : this) {
			interaction = (CaseInteraction) o;

			if (interaction.getStatusList() != null && interaction.getStatusList().size() > 0) {
				hipoStatuses = interaction.getStatusList();
				hipoStatus = hipoStatuses.getLatestInfo();

				if (hipoStatus.getStatusIdDisplayDescription().equalsIgnoreCase(displayDescription)) {
					interactions.add(interaction);
				}
			}
		}

		return interactions;
	}
}
