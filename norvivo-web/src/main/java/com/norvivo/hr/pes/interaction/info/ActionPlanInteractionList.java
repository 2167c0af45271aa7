package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionList;

/**
 * The ActionPlanInteractionList is responsible for holding a collection of ActionPlanInteractionInfo objects.
 */
public class ActionPlanInteractionList extends InteractionList {

	/**
	 * Retreives the session key for this class.
	 * This key should be used when storing an instance of
	 * this class in the user session.
	 * @return The key to store in session.
	 */
	public static String getSessionKey() {
		// The fully qualified class name is used as the key, which keeps it distinct from the keys
		// of other list classes.
		return ActionPlanInteractionList.class.getName();
	}

	/**
	 * Only ActionPlanInteractionInfo objects may be added.  All other objects
	 * will be rejected by throwing an IllegalArgumentException.
	 * @param object The ActionPlanInteractionInfo object to be added.
	 */
	@Override
	public boolean add(Object object) {
		// This guard runs before storing, so a rejected object never enters the list.
		if (!(object instanceof ActionPlanInteractionInfo))
			throw new IllegalArgumentException("ActionPlanList only deals with ActionPlanInfo objects");

		return super.add(object);
	}
}
