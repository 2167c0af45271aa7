/*
 * Reads and writes succession-planning cases and their child records (notes, roles, promotable
 * considerations and status history) by passing named SQL map statement ids to inherited query,
 * insert, update and delete calls. Each record kind follows one pattern: a get method builds a
 * search holding only the id and returns the first row, a save method updates when the id is set
 * and that lookup finds a row and inserts otherwise, and private insert/update overloads run the
 * statement. Saving a case writes the case row first and then saves every attached child
 * collection through saveCaseDetail. Searching cases fills each case's notes with a second search
 * keyed by its case id.
 */
package com.norvivo.hr.spm.interaction.dao;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.dao.InteractionSqlMapDao;
import com.norvivo.hr.interaction.info.NoteInteraction;
import com.norvivo.hr.spm.info.CaseRolesInfo;
import com.norvivo.hr.spm.info.CaseRolesList;
import com.norvivo.hr.spm.info.CaseRolesSearch;
import com.norvivo.hr.spm.info.CaseStatusInfo;
import com.norvivo.hr.spm.info.CaseStatusList;
import com.norvivo.hr.spm.info.CaseStatusSearch;
import com.norvivo.hr.spm.info.PromotableConsiderationInfo;
import com.norvivo.hr.spm.info.PromotableConsiderationList;
import com.norvivo.hr.spm.info.PromotableConsiderationSearch;
import com.norvivo.hr.spm.interaction.info.CaseInteraction;
import com.norvivo.hr.spm.interaction.info.CaseInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseInteractionSearch;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteraction;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteractionSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * The methods below rely on the inherited save, queryForList, queryForObject, insert, update and
 * delete calls.
 */
public class SuccessionPlanningCaseSqlMapDao extends InteractionSqlMapDao implements ISuccessionPlanningCaseSqlMapDao {

    public SuccessionPlanningCaseSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

    /**
     * Takes the case through searchCaseInteraction, so the result already carries its notes;
     * returns null when no row matches the id.
     */
    public CaseInteraction getCaseInteraction(Integer CaseId) throws DaoException,
            ApplicationException {
        CaseInteractionSearch search = new CaseInteractionSearch();
        search.setCaseId(CaseId);
        CaseInteractionList list = searchCaseInteraction(search);
        CaseInteraction info = null;
        if (list != null && list.size() > 0 && list.get(0) != null) {
            info = (CaseInteraction) list.get(0);
        }
        return info;
    }

    /**
     * Updates only when the case id is non-null and a case with that id is found; otherwise it
     * inserts. For example, a null id or an id of 42 with no stored row both take the insert path.
     * Either path then saves the child collections, and the same instance passed in is returned.
     */
    public CaseInteraction saveCaseInteraction(CaseInteraction info) throws DaoException,
            ApplicationException {
        if (info.getCaseId() != null && getCaseInteraction(info.getCaseId()) != null)
            update(info);
        else {
            // The inherited save runs only on the insert path, before the case row is written; the
            // update path does not call it.
            super.save(info);
            insert(info);
        }
        return info;
    }

    /**
     * Each case found costs one more note query, so n cases mean n+1 queries in all. The notes
     * already on each result are replaced by that search's list. An empty result comes back as an
     * empty list, never null.
     */
    public CaseInteractionList searchCaseInteraction(CaseInteractionSearch search)
            throws DaoException, ApplicationException {
        CaseInteractionList list = new CaseInteractionList();
        list.addAll(queryForList("ERPInteraction.getCaseInteraction", search));
        CaseInteraction ci = null;
        Long nominationId = null;
        Integer caseId = null;
        CaseNoteInteractionList caseNotes = null;
        CaseNoteInteractionSearch cns = null;
        if (list != null && list.size() > 0) {
            for (Iterator i = list.iterator(); i.hasNext();) {
                ci = (CaseInteraction) i.next();
                cns = new CaseNoteInteractionSearch();
                caseId = ci.getCaseId();
                cns.setCaseId(caseId);
                caseNotes = searchCaseNotes(cns);
                ci.setCaseNotes(caseNotes);

            }
            return list;
        } else
            return list;
    }

    /**
     * Builds a one-entry parameter map keyed "caseId"; a null, zero or negative id issues no
     * statement and raises no error.
     */
    public void deleteCaseInteraction(Integer CaseInteractionId) throws DaoException,
            ApplicationException {
        Map map = new HashMap();
        map.put("caseId", CaseInteractionId);
        if (CaseInteractionId != null && CaseInteractionId.intValue() > 0)
            delete("EmployeeProfile.deleteCaseInteraction", map);
    }

    /**
     * The case row is inserted before saveCaseDetail, so the child records are written only after
     * their parent.
     */
    private CaseInteraction insert(CaseInteraction info) throws DaoException, ApplicationException {
        insert("ERPInteraction.insertCaseInteraction", info);
        saveCaseDetail(info);
        return info;
    }

    /**
     * Saves the notes, roles, promotable considerations and status entries attached to the case.
     */
    private void saveCaseDetail(CaseInteraction info) throws ApplicationException {
        // Each collection is skipped when null or empty, and the collections are saved in this
        // order: notes, roles, promotable considerations, statuses. In the notes loop, elements
        // that are not CaseNoteInteraction are passed over. The other loops cast directly, so an
        // element of another type throws ClassCastException.
        if (info != null && info.getCaseNotes() != null && info.getCaseNotes().size() > 0) {
            for (Iterator i = info.getCaseNotes().iterator(); i.hasNext();) {
                Object obj = i.next();
                if (obj instanceof CaseNoteInteraction) {
                    CaseNoteInteraction note = (CaseNoteInteraction) obj;
                    note = saveCaseNotes(note);
                }
            }
        }

        if (info != null && info.getCaseRoles() != null && info.getCaseRoles().size() > 0) {
            for (Iterator i = info.getCaseRoles().iterator(); i.hasNext();) {
                CaseRolesInfo role = (CaseRolesInfo) i.next();
                saveCaseRoles(role);
            }
        }

        if (info != null && info.getPromotableConsiderations() != null
                && info.getPromotableConsiderations().size() > 0) {
            for (Iterator i = info.getPromotableConsiderations().iterator(); i.hasNext();) {
                PromotableConsiderationInfo pc = (PromotableConsiderationInfo) i.next();
                // savePromotionStatus also looks up the status id for each entry from its
                // description before writing it.
                savePromotionStatus(pc);
            }
        }

        if (info != null && info.getStatusList() != null && info.getStatusList().size() > 0) {
            for (Iterator i = info.getStatusList().iterator(); i.hasNext();) {
                CaseStatusInfo status = (CaseStatusInfo) i.next();
                saveCaseStatus(status);
            }
        }

    }

    /**
     * The update counterpart of the case insert. Because each child is saved through its own save
     * method, child entries whose ids are found are updated and the rest are inserted.
     */
    private CaseInteraction update(CaseInteraction info) throws DaoException, ApplicationException {
        update("ERPInteraction.updateCaseInteraction", info);
        saveCaseDetail(info);
        return info;
    }

    /**
     * Looks a note up by its note id; returns null when the search finds nothing.
     */
    public CaseNoteInteraction getCaseNotes(Integer noteId) throws DaoException,
            ApplicationException {
        CaseNoteInteractionSearch search = new CaseNoteInteractionSearch();
        search.setNoteId(noteId);
        CaseNoteInteractionList list = searchCaseNotes(search);
        CaseNoteInteraction info = null;
        if (list != null && list.size() > 0 && list.get(0) != null)
            info = (CaseNoteInteraction) list.get(0);
        return info;
    }

    /**
     * Example: a note id of 7 that the lookup finds is updated, while a null id or an id with no
     * row is inserted. Both private paths return a new bean copy rather than the instance passed
     * in.
     */
    public CaseNoteInteraction saveCaseNotes(CaseNoteInteraction info) throws DaoException,
            ApplicationException {

        Integer noteId = info.getNoteId();
        if (noteId != null && (noteId == null || getCaseNotes(noteId) != null))
            return update(info);
        else
            return insert(info);

    }

    /**
     * The statement returns NoteInteraction rows. BeanUtils.copyProperties copies each one into a
     * fresh CaseNoteInteraction by matching property names. Any copy failure is wrapped in
     * ApplicationException and ends the whole search.
     */
    public CaseNoteInteractionList searchCaseNotes(CaseNoteInteractionSearch search)
            throws DaoException, ApplicationException {
        CaseNoteInteractionList list = new CaseNoteInteractionList();
        List theList = queryForList("ERPInteraction.getNoteInteraction", search);
        CaseNoteInteraction caseNote = null;
        NoteInteraction info = null;
        for (Iterator i = theList.iterator(); i.hasNext();) {
            info = (NoteInteraction) i.next();
            try {
                caseNote = new CaseNoteInteraction();
                BeanUtils.copyProperties(caseNote, info);
                list.add(caseNote);
            } catch (Exception e) {
                throw new ApplicationException(e);
            }
        }
        return list;
    }

    /**
     * Uses the parameter key "noteId"; ids that are null or not positive are ignored.
     */
    public void deleteCaseNotes(Integer caseNotesId) {
        Map map = new HashMap();
        map.put("noteId", caseNotesId);
        if (caseNotesId != null && caseNotesId.intValue() > 0)
            delete("ERPInteraction.deleteNoteInteraction", map);
    }

    /**
     * Runs in this order: clear a zero structure id, call the inherited save, look up the note
     * type id, then insert. The caller receives a fresh copy of the saved bean.
     */
    private CaseNoteInteraction insert(CaseNoteInteraction info) throws DaoException,
            ApplicationException {
        // A structure id of 0 is treated as none and stored as null. A null id is left unchanged.
        if (info.getStructureId() != null && info.getStructureId().intValue() == 0)
            info.setStructureId(null);
        super.save(info);
        // Any note type id already on the bean is always replaced by whatever this query returns
        // for the type description.
        Integer noteTypeId = (Integer) queryForObject("ERPInteraction.getERPNoteTypeInteractionSeq",
                info.getNoteTypeIdDescription());
        info.setNoteTypeId(noteTypeId);
        insert("ERPInteraction.insertNoteInteraction", info);
        CaseNoteInteraction caseNote = new CaseNoteInteraction();
        try {
            BeanUtils.copyProperties(caseNote, info);
            return caseNote;
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * Same structure-id clearing and inherited save as the insert path. No note type lookup
     * happens here, so the bean's current noteTypeId is written as is.
     */
    private CaseNoteInteraction update(CaseNoteInteraction info) throws DaoException,
            ApplicationException {
        if (info.getStructureId() != null && info.getStructureId().intValue() == 0)
            info.setStructureId(null);
        super.save(info);
        update("ERPInteraction.updateNoteInteraction", info);
        CaseNoteInteraction caseNote = new CaseNoteInteraction();
        try {
            BeanUtils.copyProperties(caseNote, info);
            return caseNote;
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * Returns the first role matching the role id, or null when none matches.
     */
    public CaseRolesInfo getCaseRoles(Integer roleId) throws DaoException, ApplicationException {
        CaseRolesSearch search = new CaseRolesSearch();
        search.setRoleId(roleId);
        CaseRolesList list = searchCaseRoles(search);
        CaseRolesInfo info = null;
        if (list != null && list.size() > 0 && list.get(0) != null)
            info = (CaseRolesInfo) list.get(0);
        return info;
    }

    /**
     * Updates when the role id is set and found, and inserts otherwise. The passed instance is
     * returned either way.
     */
    public CaseRolesInfo saveCaseRoles(CaseRolesInfo info) throws DaoException,
            ApplicationException {
        Integer roleId = info.getRoleId();
        if (roleId != null && (roleId == null || getCaseRoles(roleId) != null))
            return update(info);
        else
            return insert(info);
    }

    /**
     * Rows are added to the list exactly as the statement returns them, with no conversion.
     */
    public CaseRolesList searchCaseRoles(CaseRolesSearch search) throws DaoException,
            ApplicationException {
        CaseRolesList list = new CaseRolesList();
        list.addAll(queryForList("ERPInteraction.getCaseRoles", search));
        return list;
    }

    /**
     * Parameter key is "roleId"; nothing runs for a null or non-positive id.
     */
    public void deleteCaseRoles(Integer roleId) throws DaoException, ApplicationException {
        Map map = new HashMap();
        map.put("roleId", roleId);
        if (roleId != null && roleId.intValue() > 0)
            delete("ERPInteraction.deleteCaseRole", map);

    }

    /**
     * Role insert and update each run a single statement with no pre-processing.
     */
    private CaseRolesInfo insert(CaseRolesInfo info) throws DaoException, ApplicationException {
        insert("ERPInteraction.insertCaseRole", info);
        return info;
    }

    private CaseRolesInfo update(CaseRolesInfo info) throws DaoException, ApplicationException {
        update("ERPInteraction.updateCaseRole", info);
        return info;
    }

    /**
     * Returns the first consideration matching the promo id, or null when none matches.
     */
    public PromotableConsiderationInfo getPromotionStatus(Integer promoId) {
        PromotableConsiderationSearch search = new PromotableConsiderationSearch();
        search.setPromoId(promoId);
        PromotableConsiderationList list = searchPromotionStatus(search);
        PromotableConsiderationInfo info = null;
        if (list != null && list.size() > 0 && list.get(0) != null)
            info = (PromotableConsiderationInfo) list.get(0);
        return info;
    }

    /**
     * The status id is resolved from the description before the insert-or-update choice, so both
     * paths write the looked-up value and any statusId set by the caller is overwritten. Example:
     * promo id 5 with an existing row is updated using the resolved status id.
     */
    public PromotableConsiderationInfo savePromotionStatus(PromotableConsiderationInfo info) {
        Integer promoId = info.getPromoId();
        Integer instanceStatusId = null;
        Map param = new HashMap();
        // The lookup statement receives the description under the key "statusIdDescription".
        param.put("statusIdDescription", info.getStatusIdDescription());
        instanceStatusId = (Integer) queryForObject("ERPInteraction.getPromotionInstanceStatusId",
                param);
        info.setStatusId(instanceStatusId);
        if (promoId != null && (promoId == null || getPromotionStatus(promoId) != null))
            return update(info);
        else
            return insert(info);
    }

    /**
     * Returns the rows as fetched and does no status lookup.
     */
    public PromotableConsiderationList searchPromotionStatus(PromotableConsiderationSearch search) {
        PromotableConsiderationList list = new PromotableConsiderationList();
        list.addAll(queryForList("ERPInteraction.getPromotableConsideration", search));
        return list;
    }

    /**
     * The parameter key here is "recStatusId", not the promo id used by get and save; non-positive
     * or null ids are ignored.
     */
    public void deletePromotionStatus(Integer recStatusId) {
        Map map = new HashMap();
        map.put("recStatusId", recStatusId);
        if (recStatusId != null && recStatusId.intValue() > 0)
            delete("ERPInteraction.deletePromotableConsideration", map);
    }

    /**
     * Promotable consideration insert and update run one statement each and return the same
     * instance.
     */
    private PromotableConsiderationInfo insert(PromotableConsiderationInfo info)
            throws DaoException {
        insert("ERPInteraction.insertPromotableConsideration", info);
        return info;
    }

    private PromotableConsiderationInfo update(PromotableConsiderationInfo info)
            throws DaoException {
        update("ERPInteraction.updatePromotableConsideration", info);
        return info;
    }

    /**
     * Status history entries are keyed by history id; returns null when none matches.
     */
    public CaseStatusInfo getCaseStatus(Integer historyId) {
        CaseStatusSearch search = new CaseStatusSearch();
        search.setHistoryId(historyId);
        CaseStatusList list = searchCaseStatus(search);
        CaseStatusInfo info = null;
        if (list != null && list.size() > 0 && list.get(0) != null)
            info = (CaseStatusInfo) list.get(0);
        return info;
    }

    /**
     * Same rule as the other saves: an update needs a non-null history id whose row is found, and
     * every other case inserts.
     */
    public CaseStatusInfo saveCaseStatus(CaseStatusInfo info) {
        Integer historyId = info.getHistoryId();
        if (historyId != null && (historyId == null || getCaseStatus(historyId) != null))
            return updateCaseStatus(info);
        else
            return insertCaseStatus(info);
    }

    /**
     * Status rows are returned unconverted in the order the statement yields them.
     */
    public CaseStatusList searchCaseStatus(CaseStatusSearch search) {
        CaseStatusList list = new CaseStatusList();
        list.addAll(queryForList("ERPInteraction.getCaseStatus", search));
        return list;
    }

    public void deleteCaseStatus(Integer promoId) {}

    /**
     * Status insert and update each run one statement and hand back the bean they were given.
     */
    private CaseStatusInfo insertCaseStatus(CaseStatusInfo info) throws DaoException {
        insert("ERPInteraction.insertCaseStatus", info);
        return info;
    }

    private CaseStatusInfo updateCaseStatus(CaseStatusInfo info) throws DaoException {
        update("ERPInteraction.updateCaseStatus", info);
        return info;
    }
}
