/*
 * Gives the succession-planning code one entry point for case, case note, case role and nomination
 * records. It also builds person lists and organisation trees, where each person carries their
 * case, nominations and released evaluations. Most record calls go straight to one of two business
 * handlers, each created on first use and then reused for the life of the helper. The lookups that
 * return employees go from role or case rows to the case's employee id, then to the HR employee
 * master. Tree building turns flat hierarchy rows into nested OrgPerson nodes. It relies on
 * contains writing lastNode just before buildTree reads it, so that field is shared state during a
 * build.
 */
package com.norvivo.hr.spm.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.tree.Tree;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.info.JobInformation;
import com.norvivo.core.erp.hr.info.JobInformationKey;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.erp.hr.interaction.sh.InteractionServiceHelper;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.pas.info.CoreContextOrgRoleInfo;
import com.norvivo.core.pas.info.CoreContextOrgRoleList;
import com.norvivo.core.pas.info.CoreContextOrgRoleSearch;
import com.norvivo.core.pas.sh.CoreContextRoleServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hr.organization.OrgPerson;
import com.norvivo.hr.organization.OrgPersonList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.pes.succession.bh.CoreContextGroupJobCodesBusinessHandler;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesList;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesSearch;
import com.norvivo.hr.spm.info.CaseRolesInfo;
import com.norvivo.hr.spm.info.CaseRolesList;
import com.norvivo.hr.spm.info.CaseRolesSearch;
import com.norvivo.hr.spm.interaction.bh.NominationInteractionBusinessHandler;
import com.norvivo.hr.spm.interaction.bh.SuccessionPlanningCaseBusinessHandler;
import com.norvivo.hr.spm.interaction.info.CaseInteraction;
import com.norvivo.hr.spm.interaction.info.CaseInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseInteractionSearch;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteraction;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteractionList;
import com.norvivo.hr.spm.interaction.info.CaseNoteInteractionSearch;
import com.norvivo.hr.spm.interaction.info.NominationInteraction;
import com.norvivo.hr.spm.interaction.info.NominationInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationInteractionSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SPMServiceHelper extends InteractionServiceHelper {
    /**
     * Column keys read from each hierarchy row Hashtable in buildTree. The values for the three
     * numeric keys are cast to BigDecimal, so a row holding another number type fails that cast.
     */
    private static final String ROLE_TYPE_PERSON_ID = "ROLE_TYPE_PERSON_ID";
    private static final String HIER_PATH = "HIER_PATH";
    private static final String PERSON_ID = "PERSON_ID";
    private static final String HIERARCHY_LEVEL = "HIERARCHY_LEVEL";

    private static Log m_logger = LogFactory.getLog(SPMServiceHelper.class);
    /**
     * Created by getNominationBH on first use and reused for every nomination call on this
     * instance.
     */
    private NominationInteractionBusinessHandler nbh;
    /**
     * Created by getSPMCaseBH on first use and reused for every case, case note and case role call
     * on this instance.
     */
    private SuccessionPlanningCaseBusinessHandler spmbh;
    /**
     * Set to the case returned by the most recent createCaseInteraction call on this instance.
     */
    private CaseInteraction currentCase;

    /**
     * Return channel of contains, holding the child it matched. buildTree reads it right after a
     * true result to step down one level. The constructor resets it to null through initFields.
     */
    private OrgPerson lastNode;

    private void initFields() {
        lastNode = null;
    }

    private NominationInteractionBusinessHandler getNominationBH() throws ApplicationException {
        if (nbh == null) {
            nbh = new NominationInteractionBusinessHandler();
        }
        return nbh;
    }

    private SuccessionPlanningCaseBusinessHandler getSPMCaseBH() throws ApplicationException {
        if (spmbh == null) {
            spmbh = new SuccessionPlanningCaseBusinessHandler();
        }
        return spmbh;
    }

    //case interaction
    public CaseInteraction createCaseInteraction(EmployeeMaster emp) throws ApplicationException{

        // Keeps the new case in currentCase as well as returning it, so the last created case
        // stays on the helper.
        currentCase = getSPMCaseBH().createCaseInteraction(emp);
        return currentCase;
    }
    /**
     * Each call returns a fresh, empty search object, so criteria set by one lookup never carry
     * into the next.
     */
    private CaseInteractionSearch getCaseSearch() {
        CaseInteractionSearch search = null;
        if (search == null) {
            search = new CaseInteractionSearch();
        }
        return search;
    }

    public CaseInteraction getCaseInteraction(Integer caseId) throws ApplicationException {
        CaseInteraction info = null;
        CaseInteractionSearch cs = getCaseSearch();
        cs.setCaseId(caseId);

        // The case is found by id through the handler's search. The first row is returned, or null
        // when the handler gives back null or an empty list; any further rows are ignored.
        CaseInteractionList list = getSPMCaseBH().searchCaseInteraction(cs);
        if (list != null && list.size() > 0) {
            info = (CaseInteraction) list.get(0);
        }
        return info;
    }

    public CaseInteraction saveCaseInteraction(CaseInteraction info) throws ApplicationException {
        return getSPMCaseBH().saveCaseInteraction(info);
    }

    public CaseInteractionList searchCaseInteraction(CaseInteractionSearch search) throws ApplicationException {
        return getSPMCaseBH().searchCaseInteraction(search);
    }

    // case notes
    public CaseNoteInteraction getCaseNotes(Integer noteId) throws ApplicationException {
        CaseNoteInteraction info = null;
        // Same first-match pattern as getCaseInteraction: search by note id, take index 0, else
        // return null.
        CaseNoteInteractionSearch search = new CaseNoteInteractionSearch();
        search.setNoteId(noteId);

        CaseNoteInteractionList list = getSPMCaseBH().searchCaseNotes(search);
        if (list != null && list.size() > 0) {
            info = (CaseNoteInteraction) list.get(0);
        }
        return info;
    }

    public CaseNoteInteraction saveCaseNotes(CaseNoteInteraction info) throws ApplicationException {
        return getSPMCaseBH().saveCaseNotes(info);
    }

    public CaseNoteInteractionList searchCaseNotes(CaseNoteInteractionSearch search) throws ApplicationException {
        return getSPMCaseBH().searchCaseNotes(search);
    }

    // case roles
    public CaseRolesInfo getCaseRoles(Integer roleId) throws ApplicationException {
        CaseRolesInfo info = null;
        CaseRolesSearch cs = new CaseRolesSearch();
        // Same first-match pattern again, here on the case-role id.
        cs.setRoleId(roleId);

        CaseRolesList list = getSPMCaseBH().searchCaseRoles(cs);
        if (list != null && list.size() > 0) {
            info = (CaseRolesInfo) list.get(0);
        }
        return info;
    }

    public CaseRolesInfo saveCaseRoles(CaseRolesInfo info) throws ApplicationException {
        return getSPMCaseBH().saveCaseRoles(info);
    }

    public CaseRolesList searchCaseRoles(CaseRolesSearch search) throws ApplicationException {
        return getSPMCaseBH().searchCaseRoles(search);
    }

    public void deleteCaseRoles(Integer caseRolesId) throws ApplicationException {
        // Passes the id straight to the handler's delete; nothing is looked up first.
        getSPMCaseBH().deleteCaseRoles(caseRolesId);
    }

    /**
     * Like getCaseSearch, this hands out a new nomination search on every call, so setting one
     * criterion never leaves another behind.
     */
    private NominationInteractionSearch getNominationSearch() {
        NominationInteractionSearch search = null;
        if (search == null) {
            search = new NominationInteractionSearch();
        }
        return search;
    }

    public NominationInteraction findByInteractionId(Integer interactionId) throws ApplicationException {
        NominationInteraction info = null;
        // This Integer overload asks the nomination handler for the record directly, while the
        // Long overload further down goes through a search and takes the first row. A call with an
        // int argument resolves here, since Java boxes int only to Integer.
        info = getNominationBH().getNominationInteraction(interactionId);
        return info;
    }

    public NominationInteractionList findByProcessPhase(String processPhase) throws ApplicationException {
        NominationInteractionSearch search = getNominationSearch();
        search.setProcessPhase(processPhase);

        return getNominationBH().searchNominationInteractions(search);
    }

    public NominationInteraction findByProcessEntryId(Integer processEntryId) throws ApplicationException {
        NominationInteraction info = null;
        NominationInteractionSearch search = getNominationSearch();
        search.setProcessEntryId(processEntryId);
        // Goes through searchNominationInteraction and keeps only the first row; the result is
        // null when nothing matches.
        NominationInteractionList list = searchNominationInteraction(search);
        if (list != null && list.size() > 0) {
            info = (NominationInteraction) list.get(0);
        }
        return info;
    }

    public NominationInteractionList findByInteractionTypeId(Integer interactionTypeId) throws ApplicationException {
        NominationInteractionSearch search = getNominationSearch();
        search.setInteractionTypeId(interactionTypeId);
        return getNominationBH().searchNominationInteractions(search);
    }

    public NominationInteractionList findByFacilityId(Integer facilityId) throws ApplicationException {
        NominationInteractionSearch search = getNominationSearch();
        search.setFacilityId(facilityId);
        return getNominationBH().searchNominationInteractions(search);
    }

    public NominationInteraction saveNominationEmployeeComments(NominationInteraction info)
            throws ApplicationException {
        // Hands the whole nomination record to the handler's save, not only the comment fields,
        // and returns what the handler returns.
        return getNominationBH().saveNominationInteraction(info);
    }

    public NominationInteractionList searchNominationInteraction(NominationInteractionSearch search)
            throws ApplicationException {
        return getNominationBH().searchNominationInteractions(search);
    }

    public void deleteNominationInteraction(Long interactionId) throws ApplicationException {
        // The Long and Integer delete overloads both pass the id to the handler's delete method of
        // the same name. Which one runs depends on the static type of the caller's argument.
        getNominationBH().deleteNominationInteraction(interactionId);
    }

    public Interaction createNomination(Long caseInteractionId) throws ApplicationException {
        // Only calls the NominationInteraction constructor with the case id. No business handler
        // is called here, so this method does nothing further with the new object.
        return new NominationInteraction(caseInteractionId);
    }
    
    public NominationInteraction createNomination(
            UserProfileInfo initializedBy, String employeeId, boolean allowDuplicates, Integer nominatorId, Integer supervisorId) throws ApplicationException {
    	// Same as initializeNomination: the profile, employee id, duplicate flag, nominator and
    	// supervisor go unchanged to the nomination handler.
    	return initializeNomination(initializedBy, employeeId, allowDuplicates, nominatorId, supervisorId);
    }
    
    public CaseNoteInteraction createCaseNote(CaseInteraction theCase) throws ApplicationException {        
        // The case handler builds the note for the given case; no save happens in this method.
        return getSPMCaseBH().createCaseNote(theCase);
    }
    
    public void deleteNominationInteraction(Integer nominationId) throws ApplicationException {
    	getNominationBH().deleteNominationInteraction(nominationId);
    }    
    
    public NominationInteraction initializeNomination(UserProfileInfo initializedBy, String employeeId, boolean allowDuplicates, Integer nominatorId, Integer supervisorId)
    throws ApplicationException{
    	return getNominationBH().initializeNomination(initializedBy, employeeId, allowDuplicates, nominatorId, supervisorId);
    }

    public NominationInteraction findByInteractionId(Long interactionId) throws ApplicationException {
        NominationInteraction info = null;
        NominationInteractionSearch search = getNominationSearch();
        // This Long overload searches by interaction id and returns the first row, or null.
        search.setInteractionId(interactionId);
        NominationInteractionList list = getNominationBH().searchNominationInteractions(search);
        if (list != null && list.size() > 0) {
            info = (NominationInteraction) list.get(0);
        }
        return info;
    }

    public NominationInteraction findByNominationId(Integer NominationId) throws ApplicationException {
        NominationInteraction info = null;
        NominationInteractionSearch search = getNominationSearch();
        search.setNominationId(NominationId);
        NominationInteractionList list = searchNominationInteraction(search);
        if (list != null && list.size() > 0) {
            info = (NominationInteraction) list.get(0);
        }
        return info;
    }

    public NominationInteractionList findByInteractionName(String interactionName) throws ApplicationException {
        NominationInteractionSearch search = getNominationSearch();
        search.setInteractionName(interactionName);
        return getNominationBH().searchNominationInteractions(search);
    }

    public NominationInteractionList findByInteractionTypeDescription(String interactionTypeDescription)
            throws ApplicationException {
        NominationInteractionSearch search = getNominationSearch();
        search.setInteractionTypeDescription(interactionTypeDescription);
        return getNominationBH().searchNominationInteractions(search);
    }

    public NominationInteractionList findByParentInteractionId(Long parentInteractionId) throws ApplicationException {
        NominationInteractionSearch search = getNominationSearch();
        search.setParentInteractionId(parentInteractionId);
        return getNominationBH().searchNominationInteractions(search);
    }

    public NominationInteractionList findByEmployeeId(Integer employeeId) throws ApplicationException {
        NominationInteractionSearch search = new NominationInteractionSearch();
        search.setEmployeeId(employeeId);
        return getNominationBH().searchNominationInteractions(search);
    }

    public NominationInteractionList findByEmployeeOrgPerson(OrgPerson employee) throws ApplicationException {
        // The address number is narrowed with intValue to the Integer employee id the search
        // expects. A null employee or a null address number throws NullPointerException here.
        Integer employeeId = employee.getAddressNumber().intValue();
        NominationInteractionSearch search = new NominationInteractionSearch();
        search.setEmployeeId(employeeId);
        return getNominationBH().searchNominationInteractions(search);
    }

    public CaseInteraction findCaseByEmployeeOrgPerson(OrgPerson employee) throws ApplicationException {
        CaseInteraction interaction = null;
        Integer employeeId = employee.getAddressNumber().intValue();
        CaseInteractionSearch search = new CaseInteractionSearch();
        search.setEmployeeId(employeeId);
        // Returns the first case row for the employee, or null. When an employee has several
        // cases, only the first row the handler gives back is used.
        CaseInteractionList theList = getSPMCaseBH().searchCaseInteraction(search);
        if (theList != null && theList.size() > 0) {
            interaction = (CaseInteraction) theList.get(0);
        }
        return interaction;
    }

    public NominationInteractionList findByNominationDateRange(StandardCalendar afterDate, StandardCalendar beforeDate)
            throws ApplicationException {
        NominationInteractionSearch search = new NominationInteractionSearch();
        search.setIntTimestampAfter(afterDate);
        search.setIntTimestampBefore(beforeDate);

        return getNominationBH().searchNominationInteractions(search);
    }

    public NominationInteractionList findNominationsByCaseStatus(StandardCalendar afterDate,
            StandardCalendar beforeDate, String caseStatusdescription) throws ApplicationException {
        // Runs the date-range search first, then filters that result in memory by case status
        // description. A null or empty range result is returned as it is, so this method can
        // return null.
        NominationInteractionList list = findByNominationDateRange(afterDate, beforeDate);
        if (list != null && list.size() > 0) {
            list = list.findByCaseStatus(caseStatusdescription);
        }
        return list;
    }

    public NominationInteractionList findNominationsByCaseStatusId(StandardCalendar afterDate,
            StandardCalendar beforeDate, Integer caseStatusId) throws ApplicationException {
        // Same as findNominationsByCaseStatus, but the in-memory filter matches on the case status
        // id.
        NominationInteractionList list = findByNominationDateRange(afterDate, beforeDate);
        if (list != null && list.size() > 0) {
            list = list.findByCaseStatusId(caseStatusId);
        }
        return list;
    }

    public NominationInteractionList findNominationsByStatus(StandardCalendar afterDate, StandardCalendar beforeDate,
            String statusdescription) throws ApplicationException {
        NominationInteractionList list = findByNominationDateRange(afterDate, beforeDate);
        // Always returns a new list, empty when the range search finds nothing. The case-status
        // finders above instead return the search result itself.
        NominationInteractionList rList = new NominationInteractionList();

        if (list != null && list.size() > 0) {
            rList.addAll(list.getListByStatus(statusdescription));
        }
        return rList;
    }

    public NominationInteractionList findNominationsByStatusId(StandardCalendar afterDate, StandardCalendar beforeDate,
            Integer statusId) throws ApplicationException {
        NominationInteractionList list = findByNominationDateRange(afterDate, beforeDate);
        NominationInteractionList rList = new NominationInteractionList();

        // A null statusId means no filter, so every nomination in the date range is copied into
        // rList.
        if (statusId != null) {
            if (list != null && list.size() > 0) {
                rList.addAll(list.getListByStatusId(statusId));
            }
        } else {
            rList.addAll(list);
        }
        return rList;
    }

    private EmployeeMasterList findByPersonInRole(Integer rolePerson, String roleDescription, boolean currentOnly)
            throws ApplicationException {
        // Maps case roles held by one person to the employees those cases are about: role rows,
        // then each role's case by case id, then the case's employee id, then the employee master.
        // Example: person 5 holds this role on cases 10 and 11, which belong to employees 200 and
        // 201, so the masters for 200 and 201 are returned.
        CaseRolesSearch roleSearch = new CaseRolesSearch();
        roleSearch.setRolePersonId(rolePerson);

        roleSearch.setRoleTypeIdDescription(roleDescription);
        // With currentOnly, only roles effective as of now are matched. Otherwise the effective
        // date is left unset, so past roles count too.
        if (currentOnly) {
            roleSearch.setEffectiveAsOfDate(new StandardCalendar());
        }

        EmployeeMasterList masterList = new EmployeeMasterList();
        ErpHRServiceHelper empSH = new ErpHRServiceHelper();
        // One key object serves every lookup and is overwritten on each pass of the loop.
        EmployeeMasterKey empKey = new EmployeeMasterKey();
        EmployeeMaster emp = null;
        CaseRolesList caseRoles = searchCaseRoles(roleSearch);
        CaseRolesInfo info = null;
        CaseInteraction theCase = null;
        // The result is not deduplicated: two role rows pointing at the same case add that case's
        // employee twice. Roles whose case or employee record cannot be found are skipped.
        for (Object o : caseRoles) {
            info = (CaseRolesInfo) o;
            theCase = getCaseInteraction(info.getCaseId());
            if (theCase != null) {
                // The case's employee id is widened to Long to serve as the employee master's
                // address number.
                empKey.setAddressNumber(new Long(theCase.getEmployeeId().longValue()));
                emp = empSH.getEmployeeMaster(empKey);
                if (emp != null) {
                    masterList.add(emp);
                }
            }
        }
        return masterList;
    }

    private EmployeeMasterList findByPersonInRole(Integer rolePerson, Integer roleTypeId, boolean currentOnly)
            throws ApplicationException {
        // Same walk as the description overload, but roles are matched on the role type id
        // instead.
        CaseRolesSearch roleSearch = new CaseRolesSearch();
        roleSearch.setRolePersonId(rolePerson);

        roleSearch.setRoleTypeId(roleTypeId);
        if (currentOnly) {
            roleSearch.setEffectiveAsOfDate(new StandardCalendar());
        }

        EmployeeMasterList masterList = new EmployeeMasterList();
        ErpHRServiceHelper empSH = new ErpHRServiceHelper();
        EmployeeMasterKey empKey = new EmployeeMasterKey();
        EmployeeMaster emp = null;
        CaseRolesList caseRoles = searchCaseRoles(roleSearch);
        CaseRolesInfo info = null;
        CaseInteraction theCase = null;
        for (Object o : caseRoles) {
            info = (CaseRolesInfo) o;
            theCase = getCaseInteraction(info.getCaseId());
            if (theCase != null) {
                empKey.setAddressNumber(new Long(theCase.getEmployeeId().longValue()));
                emp = empSH.getEmployeeMaster(empKey);
                if (emp != null) {
                    masterList.add(emp);
                }
            }
        }
        return masterList;
    }

    public EmployeeMasterList findByPersonCurrentlyInRole(Integer rolePerson, String roleDescription)
            throws ApplicationException {
        // The Currently variants pass true and keep only roles effective today; the Ever variants
        // pass false and match roles from any date.
        return findByPersonInRole(rolePerson, roleDescription, true);
    }

    public EmployeeMasterList findByPersonEverInRole(Integer rolePerson, String roleDescription)
            throws ApplicationException {
        return findByPersonInRole(rolePerson, roleDescription, false);
    }

    public EmployeeMasterList findByPersonCurrentlyInRole(Integer rolePerson, Integer roleTypeId)
            throws ApplicationException {
        return findByPersonInRole(rolePerson, roleTypeId, true);
    }

    public EmployeeMasterList findByPersonEverInRole(Integer rolePerson, Integer roleTypeId)
            throws ApplicationException {
        return findByPersonInRole(rolePerson, roleTypeId, false);
    }

    public EmployeeMasterList findPersonBySPMOrgRole(String roleDescription) throws
        ApplicationException {
        // Finds everyone holding an org role with this type description as of today and returns
        // their employee masters. Each role's person id is used as the employee address number.
        CoreContextOrgRoleSearch search = new CoreContextOrgRoleSearch();
        search.setRoleTypeDesc(roleDescription);
        search.setEffectiveAsOfDate(new StandardCalendar());
        EmployeeMasterList masterList = new EmployeeMasterList();
        ErpHRServiceHelper empSH = new ErpHRServiceHelper();
        EmployeeMasterKey empKey = new EmployeeMasterKey();
        EmployeeMaster emp = null;

        CoreContextRoleServiceHelper helper = new CoreContextRoleServiceHelper();
        CoreContextOrgRoleList roleList = helper.searchOrgRole(search);
        CoreContextOrgRoleInfo roleInfo = null;
        if (roleList != null && roleList.size() > 0) {
            for (Object o : roleList) {
                roleInfo = (CoreContextOrgRoleInfo) o;
                // The role person id is narrowed with intValue and then widened to Long. Both
                // returns below yield the same list, which is empty when no roles match.
                empKey.setAddressNumber(
                    new Long(roleInfo.getRoleTypePersonId().intValue()));
                emp = empSH.getEmployeeMaster(empKey);
                if (emp != null) {
                    masterList.add(emp);
                }
            }

            return masterList;
        }
        return masterList;
    }

    public EmployeeMasterList findPersonById(List personIds) throws ApplicationException {
        EmployeeMasterList masterList = new EmployeeMasterList();

        // Looks up each id's employee master and leaves out ids with no record, so the result can
        // be shorter than the input. Every element must be an Integer, or the cast throws
        // ClassCastException. A null or empty list gives an empty, non-null result.
        if (!(personIds == null || personIds.size() <= 0)) {
            ErpHRServiceHelper empSH = new ErpHRServiceHelper();
            EmployeeMasterKey empKey = new EmployeeMasterKey();
            EmployeeMaster emp = null;
            Integer employeeId = null;
            for (Object o : personIds) {
                employeeId = (Integer) o;
                empKey.setAddressNumber(new Long(employeeId.intValue()));
                emp = empSH.getEmployeeMaster(empKey);
                if (emp != null) {
                    masterList.add(emp);
                }
            }
            return masterList;
        }
        return masterList;
    }

    public EmployeeMasterList findByJobCode(List jobCodes) throws ApplicationException {
        EmployeeMasterList masterList = null;
        // Returns null, not an empty list, when jobCodes is null or empty. Otherwise it runs one
        // employee search on the whole code list. Each employee then gets the JobInformation for
        // its own job code, with one lookup per employee even when several share a code.
        if (!(jobCodes == null || jobCodes.size() <= 0)) {
            ErpHRServiceHelper empSH = new ErpHRServiceHelper();
            EmployeeMasterSearch search = new EmployeeMasterSearch();
            search.setJobCodeList(jobCodes);
            masterList = empSH.searchEmployeeMaster(search);

            EmployeeMaster master = null;
            // One key object is reused and its job code overwritten for each employee.
            JobInformationKey key = new JobInformationKey();
            JobInformation info = null;
            for (Object o : masterList) {
                master = (EmployeeMaster) o;
                key.setJobCode(master.getJobCode());
                info = empSH.getJobInformation(key);
                master.setCurrentJobInformation(info);
            }
            return masterList;
        } else {
            return masterList;
        }
    }

    /**
     * Returns null when the role service gives back no hierarchy rows. Otherwise it returns a
     * fully built tree in which every node with an employee record has its case, nominations and
     * released evaluations filled in.
     */
    public OrgPerson getHierarchyStartingWithPerson(Integer context,
                                                    Integer roleTypeid,
                                                    Integer employeeId,
                                                    StandardCalendar effectiveAsOfdate,
                                                    Integer maxLevels) throws
        ApplicationException {
        OrgPerson root = null;
        CoreContextRoleServiceHelper ccrsh = new CoreContextRoleServiceHelper();
        // The role service returns rows as Hashtables keyed by the column names held in the
        // constants above, and buildTree reads them. The context, role type, date and level limit
        // pass straight to that service.
        List hierarchy =
            ccrsh.getHierarchyWithPerson(context, roleTypeid, employeeId,
                                         effectiveAsOfdate, maxLevels);
        if (hierarchy != null && hierarchy.size() > 0) {
            root = buildTree(hierarchy);
        }
        return root;
    }

    private OrgPerson buildTree(List hierarchy) throws ApplicationException {
        // Works in two passes. The first pass collects every person id and every distinct
        // hierarchy path from the rows. The second loads all employee masters in one call, then
        // walks each path from the root, creating nodes that are missing. The TreeSet collapses
        // duplicate paths and orders them as strings, so "/7/12" is walked before "/7/12/31".
        OrgPerson root = new OrgPerson();
        OrgPerson node = null;
        HashMap employees = new HashMap();
        Hashtable personMap = null;
        Integer employeeId = null;
        Integer rootPersonId = null;
        Integer level = null;
        Set hierPathSet = new TreeSet();
        for (Object o : hierarchy) {
            personMap = (Hashtable) o;
            employeeId =
                    ((BigDecimal) personMap.get(PERSON_ID)).intValue();
            level =
                    ((BigDecimal) personMap.get(HIERARCHY_LEVEL)).intValue();
            hierPathSet.add((String) personMap.get(HIER_PATH));

            // The root person is the ROLE_TYPE_PERSON_ID of the first level-1 row; later level-1
            // rows do not change it. With no level-1 row, rootPersonId stays null, the HashMap
            // lookup of null below returns null, and the root stays an empty OrgPerson that can
            // still receive children.
            if (rootPersonId == null && level.intValue() == 1) {
                rootPersonId =
                        ((BigDecimal) personMap.get(ROLE_TYPE_PERSON_ID)).
                        intValue();
                employees.put(rootPersonId, null);
            }
            // Values start as null placeholders, and the HashMap keys serve as the de-duplicated
            // id list passed to findPersonById.
            employees.put(employeeId, null);
        }

        List employeeIdList = null;
        if (employees != null && employees.size() > 0) {
            CoreContextRoleServiceHelper helper = new CoreContextRoleServiceHelper();
            employeeIdList = new ArrayList();
            employeeIdList.addAll(employees.keySet());
            EmployeeMasterList emps = null;
            EmployeeMaster info = null;
            // The try covers lookups, bean copying and number parsing. Any failure, including a
            // NumberFormatException from a path segment, leaves as an ApplicationException.
            try {
                emps = findPersonById(employeeIdList);
                if (emps != null && emps.size() > 0) {
                    employeeId = null;
                    for (Object o1 : emps) {
                        info = (EmployeeMaster) o1;
                        employeeId =
                                new Integer(info.getAddressNumber().intValue());
                        // Ids with no employee master keep their null value, and the path walk
                        // below skips those ids.
                        employees.put(employeeId, info);
                    }
                }

                // copyProperties copies by matching bean property names from the EmployeeMaster
                // onto the root OrgPerson. The lookups by address number depend on that copy
                // having filled the root's address number, so a root with no employee record
                // keeps no employee data, case, nominations or evaluations.
                info = (EmployeeMaster) employees.get(rootPersonId);
                if (info != null) {
                    BeanUtils.copyProperties(root, info);
                    root.setSPMCase(findCaseByEmployeeOrgPerson(root));
                    setNominations(root);
                    setEvaluations(root);
                }
                // For a path like "/7/12/31", split yields ["", "7", "12", "31"]. The walk starts
                // at index 2, so "12" and then "31" are placed below the root, and the segment at
                // index 1 is not attached.
                String delimiter = "/";
                String path = null;
                for (Object o : hierPathSet) {
                    path = (String) o;
                    String[] temp = path.split(delimiter);
                    OrgPerson currentNode = root;
                    for (int i = 2; i < temp.length; i++) {
                        // An existing child with this id is reused through lastNode, so paths that
                        // share a prefix share nodes instead of duplicating them.
                        if (contains(currentNode, temp[i])) {
                            currentNode = getLastNode();
                        } else {
                            employeeId = Integer.parseInt(temp[i]);
                            info =
                                    (EmployeeMaster) employees.get(employeeId);
                            // When the id has no employee master, no node is made and currentNode
                            // stays put, so the next segment attaches one level higher. Example:
                            // with no record for 12, employee 31 in "/7/12/31" becomes a direct
                            // child of the root.
                            if (info != null) {
                                node = new OrgPerson();
                                BeanUtils.copyProperties(node, info);
                                node.setSPMCase(findCaseByEmployeeOrgPerson(node));
                                setNominations(node);
                                setEvaluations(node);
                                // addChild takes the node's Tree wrapper. contains later gets the
                                // OrgPerson back through Tree.getElement.
                                currentNode.addChild(node.getTree());
                                currentNode = node;
                            }
                        }
                    } //end path for loop
                }

                return root;
            } catch (Exception e) {
                throw new ApplicationException(e);
            }
        }
        return root;
    }

    private void setNominations(OrgPerson orgPerson) throws ApplicationException {
        // Loads all nominations for the node's employee through a fresh search. The address number
        // must already be set, here by copyProperties.
        Integer employeeId = orgPerson.getAddressNumber().intValue();
        NominationInteractionSearch ns = getNominationSearch();
        ns.setEmployeeId(employeeId);
        orgPerson.setNominations(searchNominationInteraction(ns));
    }

    private void setEvaluations(OrgPerson orgPerson) throws ApplicationException {
        Integer employeeId = orgPerson.getAddressNumber().intValue();
        EvaluationInteractionSearch eis = new EvaluationInteractionSearch();
        eis.setEmployeeId(employeeId);
        // Only evaluations with status RELEASED are attached; no other status is searched for.
        eis.setInteractionStatus("RELEASED");
        EvaluationInteractionServiceHelper esh = new EvaluationInteractionServiceHelper();
        EvaluationInteractionList evals = esh.search(eis);
        orgPerson.setEvaluations(evals);
    }

    // Checks the direct children of node; a matching child is kept as lastNode.
    private boolean contains(OrgPerson node, String enployeeId) {
        // Returns at the first child whose address number equals the parsed id. Only a match
        // updates lastNode, so on a false result lastNode keeps its earlier value.
        boolean found = false;
        OrgPerson person = null;
        Tree tree = null;
        if (node.hasChildren()) {
            Iterator ni = node.getChildren();
            while (ni.hasNext()) {
                tree = (Tree) ni.next();
                person = (OrgPerson) tree.getElement();
                // The segment is parsed on every comparison. A non-numeric segment throws
                // NumberFormatException, which buildTree wraps.
                if (person.getAddressNumber().intValue() ==
                    Integer.parseInt(enployeeId)) {
                    found = true;
                    setLastNode(person);
                    break;
                }
            }
        }
        return found;
    }

    public void setLastNode(OrgPerson lastNode) {
        // Public, but in the code shown only contains writes it and buildTree reads it.
        this.lastNode = lastNode;
    }

    public OrgPerson getLastNode() {
        return lastNode;
    }

    public OrgPersonList getCurrentSPMEmployees() throws ApplicationException {
        // Collects the job codes of all context groups effective today and loads every employee
        // holding one of them. Each is returned as an OrgPerson with case, nominations and
        // released evaluations attached. The list is empty when no job codes are found.
        OrgPersonList employees = new OrgPersonList();
        List<Integer> jobCodeList = new ArrayList<Integer>();
        CorContextGroupJobCodesSearch searchParams = new CorContextGroupJobCodesSearch();
        StandardCalendar today = new StandardCalendar();
        searchParams.setEffectiveAsOfDate(today);
        CoreContextGroupJobCodesBusinessHandler bh = new CoreContextGroupJobCodesBusinessHandler();
        CorContextGroupJobCodesList jobCodesInfoList = bh.searchContextGroup(searchParams);
        if (jobCodesInfoList != null && jobCodesInfoList.size() > 0) {
            CorContextGroupJobCodesInfo jobCodeInfo = null;
            for (Iterator<CorContextGroupJobCodesInfo> iterator = jobCodesInfoList.iterator();
                 iterator.hasNext(); ) {
                jobCodeInfo = iterator.next();
                if (jobCodeList != null) {
                    jobCodeList.add(jobCodeInfo.getJobCode());
                }
            }
        }
        // The size check keeps findByJobCode from being called with an empty list, where it would
        // return null instead of a list to iterate.
        if (jobCodeList.size() > 0) {
            EmployeeMasterList empMastList = findByJobCode(jobCodeList);
            EmployeeMaster empMaster = null;
            OrgPerson orgPerson = null;
            for (Iterator<EmployeeMaster> iterator = empMastList.iterator(); iterator.hasNext(); ) {
                empMaster = iterator.next();
                if (empMaster != null) {
                    orgPerson = new OrgPerson();

                    try {
                        // Copies matching bean properties from the employee master. Checked
                        // exceptions from BeanUtils are wrapped as ApplicationException.
                        BeanUtils.copyProperties(orgPerson, empMaster);
                    } catch (Exception e) {
                        throw new ApplicationException(e);
                    }
                    // The address number copied above is the key used by the case, nomination and
                    // evaluation lookups.
                    orgPerson.setSPMCase(findCaseByEmployeeOrgPerson(orgPerson));
                    setNominations(orgPerson);
                    setEvaluations(orgPerson);
                    employees.add(orgPerson);
                }
            }
            return employees;
        }
        return employees;
    }

    public boolean isPersonInSPMOrgRole(Integer employeeId, String roleDescription) throws
        ApplicationException {
        // Becomes true as soon as the search returns at least one row for this person and role
        // type description, effective today.
        boolean retValue = Boolean.FALSE;
        CoreContextOrgRoleSearch search = new CoreContextOrgRoleSearch();
        search.setRoleTypeDesc(roleDescription);
        search.setRoleTypePersonId(employeeId);
        search.setEffectiveAsOfDate(new StandardCalendar());
        CoreContextRoleServiceHelper helper = new CoreContextRoleServiceHelper();
        CoreContextOrgRoleList roleList = helper.searchOrgRole(search);
        if (roleList != null && roleList.size() > 0) {
            retValue = Boolean.TRUE;
        }
        return retValue;
    }

    /**
     * Returns the employees of all cases that have a case role effective today.
     */  
    public EmployeeMasterList findDevelopmentPlanCasesForSPM() throws ApplicationException {
      CaseRolesSearch roleSearch = new CaseRolesSearch();
      // Only the effective date is set, so current roles of every type and every person match.
      roleSearch.setEffectiveAsOfDate(new StandardCalendar());
      
      EmployeeMasterList masterList = new EmployeeMasterList();
      ErpHRServiceHelper empSH = new ErpHRServiceHelper();
      EmployeeMasterKey empKey = new EmployeeMasterKey();
      EmployeeMaster emp = null;
      CaseRolesList caseRoles = searchCaseRoles(roleSearch);
      CaseRolesInfo info = null;
      CaseInteraction theCase = null;
      // Same walk as findByPersonInRole: role, then case, then employee master. Missing cases or
      // employees are skipped, and an employee whose case has several current roles is added once
      // per role.
      for(Object o : caseRoles){
        info = (CaseRolesInfo)o;
        theCase = getCaseInteraction(info.getCaseId());
        if (theCase != null)
        {
          empKey.setAddressNumber(new Long(theCase.getEmployeeId().longValue()));
          emp = empSH.getEmployeeMaster(empKey);
          if(emp != null){
            masterList.add(emp);
          }
        }
      }
      return masterList;
    }

    public SPMServiceHelper() {
        super();
        // Clears lastNode so a new helper starts tree building with no leftover match.
        initFields();
    }
}
