package com.norvivo.hr.pes.interaction.info;

import com.norvivo.hr.interaction.info.NoteInteraction;

/**
 * Interaction note info bean for development plan notes from PES.
 * 
 */
public class DevelopmentPlanNoteInteraction extends NoteInteraction{

	/**
	 * Constructor.
	 * @param noteType
	 * @param developmentPlanId the development plan id.
	 */
	private DevelopmentPlanNoteInteraction(String noteType, Integer developmentPlanId){
		// The note type is fixed by the public constructors; only this private one accepts another
		// type.
		super.setNoteTypeIdDescription(noteType);
		// The development plan id is carried in the inherited nomination id slot.
		super.setNominationId(developmentPlanId);
	}
	
	/**
	 * Constructor.
	 * @param developmentPlanId the id of the development plan.
	 */
	public DevelopmentPlanNoteInteraction(Integer developmentPlanId){
		this("PESDevelopmentPlanNote", developmentPlanId);
	}
	
	/**
	 * Default constructor
	 */
	public DevelopmentPlanNoteInteraction(){
		// The plan id stays null here and must be filled in later through the inherited nomination
		// id setter.
		this("PESDevelopmentPlanNote", null);
	}
}
