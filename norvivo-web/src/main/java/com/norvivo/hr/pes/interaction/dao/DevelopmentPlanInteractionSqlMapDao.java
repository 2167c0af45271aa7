/*
 * Loads and saves development plan interactions together with their notes, using ERPInteraction
 * mapped statements on top of the shared interaction DAO. Every read, single or searched, fills
 * the employee's name, job and department from the employee master and attaches the plan's notes,
 * found by parent interaction id. Saving a plan updates or inserts it and rereads it. It then
 * stamps each of the caller's notes with the plan's interaction id and saves them one by one.
 * Notes are stored as plain note interactions and copied property by property into the development
 * plan note type when read.
 */
package com.norvivo.hr.pes.interaction.dao;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.interaction.dao.InteractionSqlMapDao;
import com.norvivo.core.pas.sh.EmployeeServiceHelper;
import com.norvivo.hr.interaction.info.NoteInteraction;
import com.norvivo.hr.interaction.info.NoteInteractionSearch;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionSearch;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.PropertyUtils;

public class DevelopmentPlanInteractionSqlMapDao extends InteractionSqlMapDao implements IDevelopmentPlanInteractionDao  {

	public DevelopmentPlanInteractionSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	@Override
	public DevelopmentPlanInteraction get(Long interactionId) throws DaoException, ApplicationException {
		DevelopmentPlanInteractionSearch search = new DevelopmentPlanInteractionSearch();
		search.setInteractionId(interactionId);
		// Searches by interaction id alone. A missing plan returns null, and no notes query runs.
		DevelopmentPlanInteraction info = (DevelopmentPlanInteraction) queryForObject("ERPInteraction.getDevelopmentPlanInteraction", search); 
		if (info!=null) {
		    info = setDescriptions(info);
		    // The note list returned here is attached to info.
		    info.setPlanNotes(loadNotes(info));
		}
	    return info;
	}

	@Override
	public DevelopmentPlanInteraction save(DevelopmentPlanInteraction info) throws DaoException, ApplicationException {
		DevelopmentPlanInteraction dp = null;
		Long interactionId = info.getInteractionId();
		// A non-null id with an existing plan is updated; otherwise the plan is inserted. Both
		// private helpers reread the plan, so dp carries descriptions and the notes already
		// stored.
		if (interactionId!=null && (interactionId == null || get(interactionId) != null)) {
            dp = update(info);
        } else {
            dp = insert(info);
        }
		// Notes are read from info, the object passed in, so the caller's plan notes are saved.
		if (info.getPlanNotes()!=null && info.getPlanNotes().size()>0) {
			DevelopmentPlanNoteInteraction note;
			for (Object o : info.getPlanNotes()) {
				note = (DevelopmentPlanNoteInteraction)o;
				// Each note is pointed at the saved plan's id, which after an insert is the id
				// read back, before any note is written.
				note.setParentInteractionId(dp.getInteractionId());
			}
			saveNotes(info.getPlanNotes());
			return dp;
		} else {
			return dp;
		}
	}

	private DevelopmentPlanInteraction insert(DevelopmentPlanInteraction info) throws DaoException, ApplicationException {
		// The insert's return value is not used. The reread uses the interaction id held on info
		// after the insert.
		insert("ERPInteraction.insertDevelopmentPlanInteraction", info);
		info=get(info.getInteractionId());
		return info;
	}

	private DevelopmentPlanInteraction update(DevelopmentPlanInteraction info) throws DaoException, ApplicationException {
		// Rereads after the update so the result has descriptions and the notes stored for this
		// plan.
		update("ERPInteraction.updateDevelopmentPlanInteraction", info);
		info = get(info.getInteractionId());
		return info;
	}

	@Override
	public DevelopmentPlanInteraction delete(DevelopmentPlanInteraction info) throws DaoException {
		return null;
	}

	@Override
	public DevelopmentPlanInteractionList search(DevelopmentPlanInteractionSearch search) throws DaoException, ApplicationException {
		DevelopmentPlanInteractionList list = new DevelopmentPlanInteractionList();
		// Each plan row gets its descriptions and a separate notes query. Three plans mean one
		// list query, three employee lookups and three notes queries.
		list.addAll(queryForList("ERPInteraction.getDevelopmentPlanInteraction", search));
		if (list!=null) {
			DevelopmentPlanInteractionList updatedList = new DevelopmentPlanInteractionList();
			for (Object obj : list) {
				DevelopmentPlanInteraction info = (DevelopmentPlanInteraction)obj;
				info = setDescriptions(info); 
				info.setPlanNotes(loadNotes(info));
				updatedList.add(info);
			}
		    return updatedList;
		} else {
			return list;
		}
	}

	/**
	 * Fills the employee's fields only when a master record is found, using the unformatted job
	 * description, cost center text and alpha name. Any exception, including one from a null
	 * employee id, is rethrown as ApplicationException.
	 */
	public DevelopmentPlanInteraction setDescriptions(DevelopmentPlanInteraction info) throws ApplicationException {
		try {
	        EmployeeServiceHelper esh = new EmployeeServiceHelper();
	        EmployeeMaster empMaster = esh.getEmployeeMasterByAddrNbr(info.getEmployeeId().longValue());
	        if (empMaster!=null) {
	            if (empMaster.getCurrentJobInformation()!=null) {
	                info.setJobCodeIdDesc(empMaster.getCurrentJobInformation().getDescription());
	            }
	            info.setDepartmentDesc(empMaster.getHomeCostCenterDesc());
	            info.setEmployeeAlphaName(empMaster.getAlphaName());
	        }
	        return info;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	private DevelopmentPlanNoteInteractionList loadNotes(DevelopmentPlanInteraction info) {
		DevelopmentPlanNoteInteractionSearch search = new DevelopmentPlanNoteInteractionSearch();
		// Notes belong to a plan through their parent interaction id.
		search.setParentInteractionId(info.getInteractionId());
		return getNotes(search);
	}

	@Override
	public DevelopmentPlanNoteInteractionList saveNotes(DevelopmentPlanNoteInteractionList infos) throws ApplicationException {
		DevelopmentPlanNoteInteraction info = null;
		// Notes are saved in list order. The reread returned by saveNote is discarded, so the
		// caller's own list objects are returned as saving left them.
		for (Object o : infos) {
			info = (DevelopmentPlanNoteInteraction)o;
			info = saveNote(info);
		}
		return infos;
	}

	@Override
	public void deleteNote(DevelopmentPlanNoteInteraction noteInteraction) {
	}

	@Override
	public DevelopmentPlanNoteInteraction getNote(Integer noteId) throws DaoException {
		DevelopmentPlanNoteInteraction noteInteraction = null;
		NoteInteractionSearch search = new NoteInteractionSearch();
		search.setNoteId(noteId);
		// Looks a note up by note id and copies the row's properties onto a development plan note
		// built from its nomination id. Returns null when no row matches.
		NoteInteraction ni = (NoteInteraction)queryForObject("ERPInteraction.getNoteInteraction", search);
	    if (ni!=null) {
	    	noteInteraction = new DevelopmentPlanNoteInteraction(ni.getNominationId());
		    try {
	    		PropertyUtils.copyProperties(noteInteraction, ni);
	    	} catch (NoSuchMethodException e) {
			} catch (InvocationTargetException e) {
			} catch (IllegalAccessException e) {
			}
	    }
	    return noteInteraction;
	}

	@Override
	public DevelopmentPlanNoteInteraction getNote(Long interactionId) throws DaoException {
		DevelopmentPlanNoteInteraction noteInteraction = null;
		NoteInteractionSearch search = new NoteInteractionSearch();
		search.setInteractionId(interactionId);
		// Same as the note-id lookup, but keyed by interaction id.
		NoteInteraction ni = (NoteInteraction)queryForObject("ERPInteraction.getNoteInteraction", search);
		if (ni!=null) {
	    	noteInteraction = new DevelopmentPlanNoteInteraction(ni.getNominationId());
		    try {
	    		PropertyUtils.copyProperties(noteInteraction, ni);
	    	} catch (NoSuchMethodException e) {
			} catch (InvocationTargetException e) {
			} catch (IllegalAccessException e) {
			}
	    }
	    return noteInteraction;
	}

	@Override
	public DevelopmentPlanNoteInteraction saveNote(DevelopmentPlanNoteInteraction info) throws DaoException, ApplicationException {
		// The inherited save is called with the note first, before its note row is updated or
		// inserted.
		super.save(info);
		Integer noteid = info.getNoteId();
		// An existing note, found by note id, is updated. A note without an id, or whose id finds
		// no row, is inserted.
		if (noteid != null && getNote(noteid)!=null) {
			update("ERPInteraction.updateNoteInteraction", info);
		} else {
			// Translate the NoteTypeIdDescription into the NoteTypeId
			if (info.getNoteTypeId()==null && info.getNoteTypeIdDescription()!=null) {
				// The lookup uses the trimmed description, so surrounding spaces do not affect the
				// match.
				Integer noteTypeId = (Integer)queryForObject("ERPInteraction.getERPNoteTypeInteractionSeq", info.getNoteTypeIdDescription().trim());
				info.setNoteTypeId(noteTypeId);
			}
			
			insert("ERPInteraction.insertNoteInteraction", info);
		}
		// The result is reread by interaction id, not by note id.
		info = getNote(info.getInteractionId());
		return info;
	}
	public void deleteNote(Integer noteId) throws DaoException {
	  	// Deletes by note id alone; the object only carries the id.
	  	DevelopmentPlanNoteInteraction info = new DevelopmentPlanNoteInteraction();
	  	info.setNoteId(noteId);
	  	delete("ERPInteraction.deleteNoteInteraction", info);
	}

	
	@Override
	public DevelopmentPlanNoteInteractionList getNotes(DevelopmentPlanNoteInteractionSearch search) throws DaoException {
		DevelopmentPlanNoteInteractionList list = new DevelopmentPlanNoteInteractionList();
		// Returns an empty list, never null, when no notes match. Each row is read as a plain note
		// interaction and copied into the development plan note type.
		for (Object o : queryForList("ERPInteraction.getNoteInteraction", search)) {
			NoteInteraction ni = (NoteInteraction)o;
			// Properties readable on the row and writable on the note are copied over the
			// constructed object. A copy failure is rethrown as DaoException.
			DevelopmentPlanNoteInteraction note = new DevelopmentPlanNoteInteraction(ni.getNominationId());
			try {
				PropertyUtils.copyProperties(note, ni);
			} catch (Exception e) {
				throw new DaoException(e);
			}
			list.add(note);
		}
		return list;
	}

	
}
