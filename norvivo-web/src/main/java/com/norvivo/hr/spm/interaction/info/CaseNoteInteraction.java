package com.norvivo.hr.spm.interaction.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.hr.interaction.info.NoteInteraction;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Note interaction implementation specific to Succession Planning Management
 * case notes.
 */
public class CaseNoteInteraction extends NoteInteraction {

	/**
	 * The note type goes through the parent setter; a null caseId leaves the note unattached until
	 * initializeCaseNote copies the case's properties.
	 */
	public CaseNoteInteraction(String noteType, Integer caseId) {
		super.setNoteTypeIdDescription(noteType);
		super.setCaseId(caseId);
	}

	public CaseNoteInteraction(String noteType) {
		this(noteType, null);
	}

	public CaseNoteInteraction() {
		this("SPMCaseNote");
	}

	/**
	 * Initializes the case note with the properties copied from a CaseInteraction,
	 * then resets the identifying fields and dates for a new note.
	 * 
	 * @param theCase The case this note will belong to.
	 */
	public void initializeCaseNote(CaseInteraction theCase)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		
		// Copies every readable property of the case that this note can write, including caseId
		// and employeeId. The fields reset below must come after this call, or the case's own id,
		// name and dates would be kept.
		PropertyUtils.copyProperties(this, theCase);

		this.setCreatedDate(new StandardCalendar());
		this.setInteractionId(null);
		// Uses the employee id just copied from the case, so this line must stay after the copy.
		this.setInteractionName("Case Note for Employee ID:" + getEmployeeId());
		this.setInteractionReference(null);
		// Links the note to its case through the case's interaction id.
		this.setParentInteractionId(theCase.getInteractionId());
		this.setStructureId(null);
		this.setInteractionDate(new StandardCalendar());
		
	}

}
