/*
 * Stores and reads nomination interactions and their notes through named iBATIS statements in the
 * ERPInteraction namespace, using the query, insert, update and delete helpers inherited from
 * InteractionSqlMapDao. Both single reads and the search run the same nomination statement; which
 * filter applies depends only on which field of the search object is filled. When a row carries a
 * case decision id, a second query fetches the case status whose history id equals that decision
 * id and attaches it. Saves first read the record to choose update or insert, then read it back so
 * the caller gets the stored state. Note reads fetch generic note rows and copy their bean
 * properties into nomination note objects.
 */
package com.norvivo.hr.spm.interaction.dao;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.dao.InteractionSqlMapDao;
import com.norvivo.hr.interaction.info.NoteInteraction;
import com.norvivo.hr.interaction.info.NoteInteractionSearch;
import com.norvivo.hr.spm.info.CaseStatusInfo;
import com.norvivo.hr.spm.info.CaseStatusList;
import com.norvivo.hr.spm.info.CaseStatusSearch;
import com.norvivo.hr.spm.interaction.info.NominationInteraction;
import com.norvivo.hr.spm.interaction.info.NominationInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationInteractionSearch;
import com.norvivo.hr.spm.interaction.info.NominationNoteInteraction;
import com.norvivo.hr.spm.interaction.info.NominationNoteInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationNoteInteractionSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * <p>
 * This class <code>NominationInteractionSqlMapDao</code> Queries data using the iBATIS2 Framework
 * </p>
 */
public class NominationInteractionSqlMapDao extends InteractionSqlMapDao implements INominationInteractionDao
{
	/**
	 * Constructor Method
	 * 
	 * @param daoManager
	 */
	public NominationInteractionSqlMapDao(DaoManager daoManager)
	{
		// The DAO manager is handed to the parent, which owns the connection to the SQL maps used
		// by every method below.
		super(daoManager);
	}

	/**
	 * @throws ApplicationException
	 */
	public NominationInteraction getNominationInteraction(Long interactionId) throws DaoException, ApplicationException
	{
		NominationInteractionSearch search = new NominationInteractionSearch();
		// Only the interaction id is set, so the shared statement filters by that alone.
		search.setInteractionId(interactionId);
		NominationInteraction info = (NominationInteraction) queryForObject("ERPInteraction.getNominationInteraction", search);
		// The case status lookup runs only when a decision id exists; otherwise the object is
		// returned without a case status.
		if ((info != null) && (info.getCaseDecisionId() != null))
		{
			setCaseStatus(info);
		}
		return info;
	}

	/**
	 * @throws ApplicationException
	 */
	public NominationInteraction getNominationInteraction(Integer nominationId) throws DaoException, ApplicationException
	{
		NominationInteractionSearch search = new NominationInteractionSearch();
		// Same statement as the Long overload, filtered by nomination id instead.
		search.setNominationId(nominationId);
		NominationInteraction info = (NominationInteraction) queryForObject("ERPInteraction.getNominationInteraction", search);
		if ((info != null) && (info.getCaseDecisionId() != null))
		{
			setCaseStatus(info);
		}
		return info;
	}

	/**
	 * @throws ApplicationException
	 */
	public NominationInteraction saveNominationInteraction(NominationInteraction info) throws DaoException, ApplicationException
	{
		// Look up by nomination id (Integer overload), not by interaction id
		if (((info.getNominationId() != null) && (getNominationInteraction(Integer.valueOf(info.getNominationId().intValue())) != null)))
			update("ERPInteraction.updateNominationInteraction", info);
		else
			insert("ERPInteraction.insertNominationInteraction", info);
		// The reload uses the Long overload, keyed by interaction id, so that id must be present
		// on info after the update or insert. The existence check above also triggers a case
		// status query when the stored row has a decision id.
		info = getNominationInteraction(info.getInteractionId());
		return info;
	}

	/**
	 * @throws DaoException
	 */
	public void updateNominationEmployeeComments(NominationInteraction info) throws DaoException
	{
		// This update and the two after it are not declared on INominationInteractionDao and are
		// not called by saveNominationInteraction.
		update("ERPInteraction.updateNominationEmployeeComments", info);
	}

	/**
	 * @throws DaoException
	 */
	public void updateNominationAssignments(NominationInteraction info) throws DaoException
	{
		update("ERPInteraction.updateNominationAssignments", info);
	}

	/**
	 * @throws DaoException
	 */
	public void updateNominationPhase(NominationInteraction info) throws DaoException
	{
		update("ERPInteraction.updateNominationPhase", info);
	}

	/**
	 * @throws DaoException
	 */
	public void deleteNominationInteraction(Integer nominationId) throws DaoException
	{
		// Both delete overloads use one statement; the map holds a single key, nominationId here
		// or interactionId in the Long overload, which selects the filter.
		HashMap theMap = new HashMap();
		theMap.put("nominationId", nominationId);
		delete("ERPInteraction.deleteNominationInteraction", theMap);
	}

	/**
	 * @throws DaoException
	 */
	public void deleteNominationInteraction(Long interactionId) throws DaoException
	{
		HashMap theMap = new HashMap();
		theMap.put("interactionId", interactionId);
		delete("ERPInteraction.deleteNominationInteraction", theMap);
	}

	/**
	 * @throws ApplicationException
	 */
	public NominationInteractionList searchNominationInteractions(NominationInteractionSearch search) throws DaoException,
			ApplicationException
	{
		NominationInteractionList list = new NominationInteractionList();
		// Every matching row is added, so an empty result gives an empty list.
		list.addAll(queryForList("ERPInteraction.getNominationInteraction", search));

		if ((list != null) && (list.size() > 0))
		{
			NominationInteraction ni = null;
			CaseStatusInfo ci = null;
			// Each row with a decision id costs one more case status query; ten such rows mean ten
			// extra queries.
			for (Object o : list)
			{
				ni = (NominationInteraction) o;
				if (ni.getCaseDecisionId() != null)
				{
					setCaseStatus(ni);
				}
			}
		}
		else
			return list;

		return list;
	}

	/**
	 * @param ni
	 */
	private void setCaseStatus(NominationInteraction ni)
	{
		// The decision id is used as the history id; when no status is found the nomination keeps
		// its current case status.
		CaseStatusInfo info = this.getCaseStatus(ni.getCaseDecisionId());
		if (info != null)
			ni.setCaseStatus(info);
	}

	/**
	 * Method to get the CaseStatusInfo from CaseStatusList by historyId
	 * 
	 * @param historyId
	 * @return CaseStatusInfo
	 */
	public CaseStatusInfo getCaseStatus(Integer historyId)
	{
		CaseStatusSearch search = new CaseStatusSearch();
		search.setHistoryId(historyId);
		CaseStatusList list = this.searchCaseStatus(search);
		CaseStatusInfo info = null;
		// When several rows share the history id, the first one returned wins; no rows gives null.
		if ((list != null) && (list.size() > 0) && (list.get(0) != null))
		{
			info = (CaseStatusInfo) list.get(0);
		}
		return info;
	}

	/**
	 * Method to Case Status Information based on the search criteria
	 * 
	 * @param CaseStatusSearch
	 *            search
	 * @return CaseStatusList
	 */
	public CaseStatusList searchCaseStatus(CaseStatusSearch search)
	{
		CaseStatusList list = new CaseStatusList();
		// A new list is always returned, empty when the statement yields no rows.
		list.addAll(queryForList("ERPInteraction.getCaseStatus", search));
		return list;
	}

	/**
	 * @see com.norvivo.hr.spm.interaction.dao.INominationInteractionDao#getNominationStatusCountMap(NominationInteractionSearch)
	 */
	public HashMap getNominationStatusCountMap(NominationInteractionSearch search) throws DaoException, ApplicationException
	{
		// Result of the query is HashMap with Status as key and Count as value
		return (HashMap) queryForMap("ERPInteraction.getNominationStatusCountMap", search, "STATUS", "COUNT");
	}

	/**
	 * @throws DaoException
	 */
	public NominationNoteInteraction getNominationNoteInteraction(Integer noteId) throws DaoException
	{
		NominationNoteInteraction nominationNoteInteraction = null;
		NoteInteractionSearch search = new NoteInteractionSearch();
		search.setNoteId(noteId);
		NoteInteraction ni = (NoteInteraction) queryForObject("ERPInteraction.getNoteInteraction", search);

		if (ni != null)
		{
			// The nomination id goes to the constructor first; copyProperties then overwrites
			// every property that is readable on the source and writable on the target.
			nominationNoteInteraction = new NominationNoteInteraction(ni.getNominationId());
			try
			{
				PropertyUtils.copyProperties(nominationNoteInteraction, ni);
			}
			catch (Exception e)
			{
				// Any reflection failure is wrapped so callers only see DaoException.
				throw new DaoException(e);
			}
		}
		return nominationNoteInteraction;
	}

	/**
	 * @throws DaoException
	 */
	public NominationNoteInteraction saveNominationNoteInteraction(NominationNoteInteraction info) throws DaoException,
			ApplicationException
	{
		// The inherited save runs before this method writes the note row.
		super.save(info);
		Integer noteid = info.getNoteId();
		// An existing note id with a stored row means update; a null id or missing row means
		// insert.
		if ((noteid != null) && (this.getNominationNoteInteraction(noteid) != null))
			update("ERPInteraction.updateNoteInteraction", info);
		else
		{
			// Get the NoteTypeId from description
			Integer noteTypeId = (Integer) queryForObject("ERPInteraction.getERPNoteTypeInteractionSeq", info.getNoteTypeIdDescription());
			// The type id comes from the description; if no type matches, the note is inserted
			// with a null type id.
			info.setNoteTypeId(noteTypeId);
			insert("ERPInteraction.insertNoteInteraction", info);
		}
		if (info != null)
		{
			// The read back uses the note id, so after an insert it relies on the statement having
			// filled noteId on info.
			info = this.getNominationNoteInteraction(info.getNoteId());
		}
		return info;
	}

	/**
	 * @throws DaoException
	 */
	public void deleteNominationNoteInteraction(Integer noteId) throws DaoException
	{
		// The delete statement receives an object with only noteId set.
		NominationNoteInteraction info = new NominationNoteInteraction();
		info.setNoteId(noteId);
		delete("ERPInteraction.deleteNoteInteraction", info);
	}

	/**
	 * @throws DaoException
	 */
	public NominationNoteInteractionList getNominationNoteInteractions(NominationNoteInteractionSearch search) throws DaoException
	{
		NominationNoteInteractionList list = new NominationNoteInteractionList();
		// Each row is read as a plain note interaction and copied into the nomination note type.
		for (Object o : queryForList("ERPInteraction.getNoteInteraction", search))
		{
			NoteInteraction ni = (NoteInteraction) o;
			// One failed copy aborts the whole list rather than skipping that row.
			NominationNoteInteraction note = new NominationNoteInteraction(ni.getNominationId());
			try
			{
				PropertyUtils.copyProperties(note, ni);
			}
			catch (Exception e)
			{
				throw new DaoException(e);
			}
			list.add(note);
		}
		return list;
	}

}
