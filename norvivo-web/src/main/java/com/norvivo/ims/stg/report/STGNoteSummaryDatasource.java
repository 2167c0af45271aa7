/*
 * Feeds notes to a Jasper report, one row per note. next moves an iterator along the list and
 * caches the current note and its first audit entry. getFieldValue answers each field by its
 * description, taking inmate fields from the fixed inmate and note and staff fields from the
 * cached row. moveFirst restarts the iteration so the report can be filled again.
 */
package com.norvivo.ims.stg.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.InmateNoteInteraction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

public class STGNoteSummaryDatasource implements JRRewindableDataSource {
	
	private InmateInfo theInmate;
	private InteractionList noteList;
	private Iterator noteIT;
	private InmateNoteInteraction aNote;
	private InteractionAudit anAudit;
	private int recordCount;



	private void initFields() {
		noteIT = null;
		aNote = null;
		anAudit = null;
		recordCount = 0;
	}

	public STGNoteSummaryDatasource(InteractionList noteList, InmateInfo inmate) throws ApplicationException {
		initFields();
		this.noteList = noteList;
		this.theInmate = inmate;
		noteIT = noteList.iterator();
		// The count is the list size at construction and does not follow later changes to the
		// list.
		recordCount = noteList.size();
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void moveFirst()
    {
        try
        {
        	// Only the iterator is reset here. The cached note and audit stay until the next call
        	// to next, and any exception is ignored.
        	noteIT = noteList.iterator();
        }
        catch (Exception sqle)
        {
            /* skip */
        }
    }

	public boolean next() {
		boolean hasNext = false;
		if (noteIT != null) {
			hasNext = noteIT.hasNext();
			if (hasNext) {
				try {
					// On a failed cast the note is left null, and on an empty audit list the audit
					// is left empty, so the row does not repeat earlier values.
					aNote = null;
					anAudit = new InteractionAudit();
					aNote = (InmateNoteInteraction) noteIT.next();
					// Only the first audit entry supplies the staff name and role.
					anAudit = (InteractionAudit) aNote.getInteractionAuditList().get(0);
				} catch (Exception e) {
					// soak it up
				}
			}
		}
		return hasNext;
	}

	public Object getFieldValue(JRField field) throws JRException {
		try {

			// Fields are matched by their description, not their name. An unknown description, or
			// STGGroupAffiliation when the inmate has no threat group, yields "".
			if (field.getDescription().equals("InmateName")) {
				return theInmate.getFullName();
			}
			if (field.getDescription().equals("InmateAgencyNbr")) {
				return theInmate.getAgencyInmateId();
			}
			if (field.getDescription().equals("InmateCCANbr")) {
				return theInmate.getPermanentId();
			}
			if (field.getDescription().equals("STGGroupAffiliation") && theInmate.getThreatGroup() != null) {
				return theInmate.getThreatGroup().getThreatGroupName();
			}
			if (field.getDescription().equals("NoteDate")) {
				// A note field read before the first call to next, or on a row whose cast failed,
				// hits a null note and surfaces as a JRException.
				return aNote.getInteractionTimestamp().toString();
			}
			if (field.getDescription().equals("NoteText")) {
				return aNote.getNoteText();
			}
			if (field.getDescription().equals("NoteType")) {
				return aNote.getIntTypeDisplayDesc();
			}
			if (field.getDescription().equals("StaffName")) {
				return anAudit.getActorFullName();
			}
			if (field.getDescription().equals("StaffRole")) {
				return anAudit.getActorRole();
			}
			return "";
		} catch (Exception e) {
			throw new JRException(e);
		}
	}


}
