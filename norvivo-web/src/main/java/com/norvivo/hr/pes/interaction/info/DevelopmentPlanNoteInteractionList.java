package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.info.CoreList;

/**
 * A list of note interaction values for development plans.
 * 
 */
public class DevelopmentPlanNoteInteractionList extends CoreList{


	/**
	 * Constructor
	 */
	public DevelopmentPlanNoteInteractionList(){
		
	}
	/**
	 * Override to ensure that only {@link DevelopmentPlanNoteInteraction}s
	 * are being added.
	 * 
	 * @see java.util.ArrayList#add(java.lang.Object)
	 */
	@Override
	public boolean add(Object object) {
		// Null is rejected as well, since instanceof is false for null.
		if ( !(object instanceof DevelopmentPlanNoteInteraction)) {
			throw new IllegalArgumentException("DevelopmentPlanNoteInteractionList only deals with DevelopmentPlanNoteInteraction objects");
		}		
		return super.add(object);
		
	}	
	
}
