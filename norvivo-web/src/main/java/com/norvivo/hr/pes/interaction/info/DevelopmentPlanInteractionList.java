package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionList;

/**
 * Holds a list of Development Plan interactions
 * 
 */
public class DevelopmentPlanInteractionList extends InteractionList {

	/**
	 * Return the key to be used for storing this list in the session.
	 */
	public static String getSessionKey() {
		// The fully qualified class name serves as the session key, so every instance of this list
		// shares one key.
		return DevelopmentPlanInteractionList.class.getName();
	}

	/**
	 * Override to ensure that only {@link DevelopmentPlanInteraction}s are
	 * being added.
	 * 
	 * {@inheritDoc}
	 * 
	 * @see java.util.ArrayList#add(java.lang.Object)
	 */
	@Override
	public boolean add(Object object) {
		// Rejects null too, since instanceof is false for null, so the list never holds null
		// entries.
		if (!(object instanceof DevelopmentPlanInteraction)) {
			throw new IllegalArgumentException(
					"DevelopmentPlanList only deals with DevelopmentPlanInfo objects");
		}
		// Elements are added only through this check; other ways of adding that the superclass
		// offers are not checked here.
		return super.add(object);
	}

}
