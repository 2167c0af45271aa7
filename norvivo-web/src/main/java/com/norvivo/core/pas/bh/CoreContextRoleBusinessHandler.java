/*
 * Records and reads context role assignments, org roles and role configurations through three DAOs
 * taken from the shared DAO manager when the handler is built. Each assignment links a person, a
 * role type and the person who holds that role. Saving an assignment first searches for existing
 * ones with the same person, role type, context and effective date, and can refuse the save. Read
 * methods join role rows with employee records from the HR service helpers to fill in names, job
 * and department fields, using "Unknown" text when no record is found. Most of the remaining
 * methods hand their argument straight to one DAO call.
 */
package com.norvivo.core.pas.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.core.pas.dao.ICoreContextOrgRoleDao;
import com.norvivo.core.pas.dao.ICoreContextRoleConfigDao;
import com.norvivo.core.pas.dao.ICoreContextRoleDao;
import com.norvivo.core.pas.info.ContextRoleTypePersonInfo;
import com.norvivo.core.pas.info.ContextRoleTypePersonList;
import com.norvivo.core.pas.info.CoreContextOrgRoleInfo;
import com.norvivo.core.pas.info.CoreContextOrgRoleList;
import com.norvivo.core.pas.info.CoreContextOrgRoleSearch;
import com.norvivo.core.pas.info.CoreContextRoleConfigInfo;
import com.norvivo.core.pas.info.CoreContextRoleConfigList;
import com.norvivo.core.pas.info.CoreContextRoleConfigSearch;
import com.norvivo.core.pas.info.CoreContextRoleInfo;
import com.norvivo.core.pas.info.CoreContextRoleList;
import com.norvivo.core.pas.info.CoreContextRoleSearch;
import com.norvivo.core.pas.info.EmployeeRoleInfo;
import com.norvivo.core.pas.info.EmployeeRoleRelationInfo;
import com.norvivo.core.pas.info.EmployeeRoleRelationList;
import com.norvivo.core.pas.sh.EmployeeServiceHelper;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The only instance state is the DAO manager and three DAO references. All four are set in the
 * constructor and only read after that, so one instance can serve many calls.
 */
public class CoreContextRoleBusinessHandler implements ICoreContextRoleBusinessHandler {

    /**
     * Filled by initDaoManager and used only in the constructor to look up the three DAOs.
     */
    private DaoManager daoManager;

    // DAO interfaces
    private ICoreContextRoleDao iCoreContextRoleDao;
    private ICoreContextOrgRoleDao iCoreContextOrgRoleDao;
    private ICoreContextRoleConfigDao iCoreContextRoleConfigDao;
    
    /**
     * Has to run before any getDao call, because the constructor reads daoManager right after
     * this.
     */
    private void initDaoManager() {
        daoManager = CoreDaoConfig.getDaomanager();
    }
    
    /**
     * If any DAO lookup fails, the error is wrapped in ApplicationException, so no handler is
     * returned with missing DAOs.
     */
    public CoreContextRoleBusinessHandler() throws ApplicationException {
        
        super();
        initDaoManager();
        
        // The three lookups run in sequence inside one try, so a failure on any of them ends
        // construction.
        try {
            iCoreContextRoleDao = (ICoreContextRoleDao) daoManager.getDao(ICoreContextRoleDao.class);
            iCoreContextOrgRoleDao = (ICoreContextOrgRoleDao) daoManager.getDao(ICoreContextOrgRoleDao.class);
            iCoreContextRoleConfigDao = (ICoreContextRoleConfigDao) daoManager.getDao(ICoreContextRoleConfigDao.class);
        }
        catch (Exception e) {
            throw new ApplicationException(e);
        }
    }
    
    /**
     * @see com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler#saveContextRole(com.norvivo.core.pas.info.CoreContextRoleInfo)
     */
    public CoreContextRoleInfo saveContextRole(CoreContextRoleInfo info) throws ApplicationException {

        // Left null until one of the save branches below assigns the DAO's result.
        CoreContextRoleInfo savedInfo = null;
        // The duplicate and cardinality check matches on person, role type, context description
        // and effective date, so only assignments that are in force on the new row's effective
        // date are compared.
        CoreContextRoleSearch search = new CoreContextRoleSearch();
        search.setPersonId(info.getPersonId());
        search.setRoleTypeId(info.getRoleTypeId());
        search.setContextDescription(info.getContextTypeDescription());
        search.setEffectiveAsOfDate(info.getEffectiveDate());
        // The DAO's result list decides the path: empty or null saves directly, otherwise the
        // first row is inspected.
        CoreContextRoleList sList = iCoreContextRoleDao.searchCoreContextRole(search);
        
        // When no assignment matches, there is nothing to compare against and the row is saved
        // without checks.
        if (sList!=null && !sList.isEmpty()) {
            if (sList!=null && !sList.isEmpty()) {
                CoreContextRoleInfo sInfo = (CoreContextRoleInfo) sList.get(0);
                // Checks apply only to new rows, those with no contextRoleId. A row that already
                // has an id is an update and goes straight to the DAO, as does the case where the
                // first element is null.
                if (sInfo!=null && info.getContextRoleId()==null) {
                    // Only the first row's isMaxReached flag is consulted. For example, if the
                    // role allows 2 holders and 2 already exist, the save is rejected with a
                    // message that includes the value from getMaxAllowed.
                    if (sInfo.isMaxReached())
                                     throw new ApplicationException("Maximum cardinality of " + sInfo.getMaxAllowed() + " already reached for this role");
                    else {
                      if (!sInfo.isMaxReached()) {
                    
                      
                           // A non-null result from findByRoleForPerson means the list already has
                           // a row with the same role config id, person, role type and role type
                           // person. That row is treated as a duplicate, and the save is refused.
                           if (sList.findByRoleForPerson(info.getContextRoleConfId(),info.getPersonId(),info.getRoleTypeId(), info.getRoleTypePersonId())!=null)
                            throw new ApplicationException("Duplicate assignment attempted for this person and role");
                           // Reached only for a new row when capacity remains and no duplicate was
                           // found.
                           savedInfo = iCoreContextRoleDao.saveCoreContextRole(info);
                      }
                    }
                }
                else {
                    savedInfo = iCoreContextRoleDao.saveCoreContextRole(info);
                }
            }
        }
        else
             savedInfo = iCoreContextRoleDao.saveCoreContextRole(info);

        // Returns the object the DAO returned from its save call.
        return savedInfo;
    }
    
    
    /**
     * @see com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler#getContextRoleTypePersonList(java.lang.Long, java.lang.Integer)
     */
    public ContextRoleTypePersonList getContextRoleTypePersonList(Long facilityId, Integer roleTypeId) throws ApplicationException {
        // Passing null for roleTypePersonId makes the three-argument version search roles by the
        // person the role applies to, not by the role holder.
        return getContextRoleTypePersonList(facilityId, roleTypeId, null);
    }
    
    public ContextRoleTypePersonList getContextRoleTypePersonList(Long facilityId, Integer roleTypeId, 
                                                                  Integer roleTypePersonId) throws ApplicationException {
        
        // Gathers assignments of one role type for employees of a facility. Employees are taken as
        // employed as of a newly created StandardCalendar, with the HR search capped at 2000 rows.
        EmployeeServiceHelper empSH = new EmployeeServiceHelper();
        
        EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
        erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
        erpEmpSearch.setEmployerAddressNumber(facilityId);
        // With a roleTypePersonId, the employee search narrows to that one address number. Later,
        // roles are searched by role holder: for example, 42 returns the assignments that employee
        // 42 holds over other people.
        if (roleTypePersonId != null) {
            erpEmpSearch.setAddressNumber(roleTypePersonId.longValue());
        }
        erpEmpSearch.setMaxResults(2000);
        
        EmployeeMasterList empList = null;
        try {
            // Any failure from the employee search is wrapped so the method exposes only
            // ApplicationException.
            empList = empSH.searchEmployees(erpEmpSearch);
        }
        catch (Exception e) {
            throw new ApplicationException(e);
        }
        // The facility name is looked up once and copied onto every output row.
        String facilityName = empSH.getFacilityName(facilityId);
        ContextRoleTypePersonList crpList = new ContextRoleTypePersonList();
        
        EmployeeMaster empMaster;
        for (Iterator it = empList.iterator(); it.hasNext();) {
            
            empMaster = (EmployeeMaster) it.next();
            
            // The search is scoped to the "PES.EvalRoles" context. No effective date is set here,
            // so rows are not filtered by date.
            CoreContextRoleSearch search = new CoreContextRoleSearch("PES.EvalRoles");
            search.setRoleTypeId(roleTypeId);
            // Chooses which column matches the current employee's address number: roleTypePersonId
            // when a holder was requested, otherwise personId.
            if (roleTypePersonId != null) {
                search.setRoleTypePersonId(empMaster.getAddressNumber().intValue());
            } else {
                search.setPersonId(empMaster.getAddressNumber().intValue());
            }
            
            CoreContextRoleList ccrList = this.searchContextRole(search);
            // Each matching assignment becomes one output row, so an employee with no assignments
            // adds nothing.
            for (Iterator itCtxRole = ccrList.iterator(); itCtxRole.hasNext();) {
                CoreContextRoleInfo ctxRoleInfo = (CoreContextRoleInfo) itCtxRole.next();
                ContextRoleTypePersonInfo info = new ContextRoleTypePersonInfo();
                
                info.setContextRoleId(ctxRoleInfo.getContextRoleId());
                info.setFacilityId(facilityId.intValue());
                info.setFacilityName(facilityName);
                EmployeeMaster empMstPerson = null;
                try {
                    // Looks up the person the role applies to by the id on the role row, not the
                    // employee in the outer loop. The two differ when searching by role holder.
                    empMstPerson = empSH.getEmployeeMasterByAddrNbr(ctxRoleInfo.getPersonId().longValue());
                } 
                catch (Exception e) {
                    throw new ApplicationException(e);
                }
                
                info.setPersonId(ctxRoleInfo.getPersonId());
                
                info.setRoleTypeId(ctxRoleInfo.getRoleTypeId());
                info.setRoleTypeIdDesc(ctxRoleInfo.getRoleTypeIdDesc());
                info.setRoleTypePersonId(ctxRoleInfo.getRoleTypePersonId());
                // When the person's record exists, name, job code and department come from it, and
                // current job text is set only when job information is present.
                if (empMstPerson != null) {
                    info.setPersonAlphaName(empMstPerson.getFormattedName());
                    info.setJobCode(empMstPerson.getJobCode());
                    info.setDepartmentNbr(empMstPerson.getHomeCostCenter());
                    info.setDepartmentName(empMstPerson.getFormattedHomeCostCenterDesc());
                    if (empMstPerson.getCurrentJobInformation() != null) 
                        info.setCurrentJobInformation(empMstPerson.getCurrentJobInformation().getFormattedDescription()); 
                } else {
                    // Without a record, placeholders are used. For example, person id 1234 gives
                    // the name "Unknown, (1234)", and the job and department fields are set to
                    // "Unknown".
                    info.setPersonAlphaName("Unknown, (" + ctxRoleInfo.getPersonId() + ")");
                    info.setJobCode("Unknown");
                    info.setDepartmentNbr("Unknown");
                    info.setDepartmentName("Unknown");
                    info.setCurrentJobInformation("Unknown");
                }
                
                // The role holder's record fills the role type person fields. When current job
                // information exists, its formatted description replaces the job code set just
                // before.
                EmployeeMaster empMstRoleTypePerson = empSH.getEmployeeMasterByAddrNbr(ctxRoleInfo.getRoleTypePersonId().longValue());
                if (empMstRoleTypePerson != null)       {              
                    info.setRoleTypePersonJobDesc(empMstRoleTypePerson.getJobCode());
                    info.setRoleTypePersonAlphaName(empMstRoleTypePerson.getFormattedName());
                    info.setRoleTyepPersonDeptName(empMstRoleTypePerson.getFormattedHomeCostCenterDesc());
                    
                    if (empMstRoleTypePerson.getCurrentJobInformation() != null) 
                        info.setRoleTypePersonJobDesc(empMstRoleTypePerson.getCurrentJobInformation().getFormattedDescription());
                } else {
                    info.setRoleTypePersonAlphaName("Unknown, (" + ctxRoleInfo.getRoleTypePersonId() + ")");
                    info.setRoleTypePersonJobDesc("Unknown");
                    info.setRoleTyepPersonDeptName("Unknown");
                    info.setRoleTypePersonJobDesc("Unknown");
                }
                // Dates and audit fields are copied from the role row so the caller sees the
                // assignment's own history.
                info.setDisplaySeq(ctxRoleInfo.getDisplaySeq());
                info.setEffectiveDate(ctxRoleInfo.getEffectiveDate());
                info.setExpirationDate(ctxRoleInfo.getExpirationDate());
                info.setCreatedBy(ctxRoleInfo.getCreatedBy());
                info.setCreatedDate(ctxRoleInfo.getCreatedDate());
                info.setEditedBy(ctxRoleInfo.getEditedBy());
                info.setEditedDate(ctxRoleInfo.getCreatedDate());
                
                crpList.add(info);
            }
        }
        // Can be empty when no employee has a matching assignment.
        return crpList;
    }
   
    // role relations of an employee in the PES evaluation context
    public ContextRoleTypePersonList getEmployeeRoleRelationPerPerson(Integer personId, StandardCalendar effectiveAsOfDate) throws ApplicationException{
            // Supplies the "PES.EvalRoles" context description so callers need only a person and a
            // date.
            return getEmployeeRoleRelationPerPerson(personId, "PES.EvalRoles", effectiveAsOfDate);
    }
    
    public ContextRoleTypePersonList getEmployeeRoleRelationPerPerson(Integer personId, String contextDescription, 
                                                                      StandardCalendar effectiveAsOfDate) throws ApplicationException {
        // Turns the context description into a numeric context id in two lookups. First it finds
        // the lookup type described as "ContextType", then the entry with the given description
        // inside that type.
        LookupServiceHelper lsh = new LookupServiceHelper();
        LookUpType lookupType;
        try {
            lookupType = lsh.getLookUpTypeByDescription("ContextType");
        } catch (SystemException e) {
            throw new ApplicationException(e);
        }
        // The lookup type's ID is a string and is parsed here, so a non-numeric ID raises
        // NumberFormatException.
        Integer contextTypeId = Integer.parseInt(lookupType.getID());
        
        LookUp lookup;
        try {
            lookup = lsh.getLookUpByDescription(contextDescription, contextTypeId);
        } catch (SystemException e) {
            throw new ApplicationException(e);
        }
        // An unknown context description ends the call with an ApplicationException before any
        // role search runs.
        if (lookup == null) {
            throw new ApplicationException("Role Relation Context not found.");
        }
        // The entry's string ID is parsed the same way and handed to the id-based overload.
        return this.getEmployeeRoleRelationPerPerson(personId, Integer.parseInt(lookup.getID()), effectiveAsOfDate);
    }
    
    public ContextRoleTypePersonList getEmployeeRoleRelationPerPerson(Integer personId, Integer contextId, 
                                                                      StandardCalendar effectiveAsOfDate) throws ApplicationException {
        
        // Lists one person's assignments in the given context that are in force on
        // effectiveAsOfDate, each paired with details of the role holder.
        ContextRoleTypePersonList crpList = new ContextRoleTypePersonList();
        
        ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
        EmployeeMasterKey empMasterKey = new EmployeeMasterKey();
        empMasterKey.setAddressNumber(personId.longValue());
        // The person's own record is fetched once, and its name, job and department are copied
        // onto every output row.
        EmployeeMaster empMaster = erpHRSH.getEmployeeMaster(empMasterKey);
        
        // The search filters by context id, effective date and person id together.
        CoreContextRoleSearch search = new CoreContextRoleSearch(contextId);
        search.setEffectiveAsOfDate(effectiveAsOfDate);
        search.setPersonId(personId);
        
        CoreContextRoleList ccrList = this.searchContextRole(search);
        for (Iterator itCtxRole = ccrList.iterator(); itCtxRole.hasNext();) {
            CoreContextRoleInfo ctxRoleInfo = (CoreContextRoleInfo) itCtxRole.next();
            ContextRoleTypePersonInfo info = new ContextRoleTypePersonInfo();
            
            info.setContextRoleId(ctxRoleInfo.getContextRoleId());
            info.setPersonId(ctxRoleInfo.getPersonId());
            
            info.setPersonAlphaName(empMaster.getFormattedName());
            
            info.setRoleTypeId(ctxRoleInfo.getRoleTypeId());
            info.setRoleTypeIdDesc(ctxRoleInfo.getRoleTypeIdDesc());
            info.setRoleTypePersonId(ctxRoleInfo.getRoleTypePersonId());
                      
            info.setJobCode(empMaster.getJobCode());
            info.setDepartmentNbr(empMaster.getHomeCostCenter());
            info.setDepartmentName(empMaster.getFormattedHomeCostCenterDesc());
            if (empMaster.getCurrentJobInformation() != null) 
                info.setCurrentJobInformation(empMaster.getCurrentJobInformation().getFormattedDescription()); 
            
            // The role holder is looked up one row at a time by the roleTypePersonId on that row.
            EmployeeMasterKey empSearch = new EmployeeMasterKey();
            empSearch.setAddressNumber(ctxRoleInfo.getRoleTypePersonId().longValue());
            EmployeeMaster emp = erpHRSH.getEmployeeMaster(empSearch);            
            // Same fill and fallback rules as in getContextRoleTypePersonList: the formatted job
            // description replaces the job code when present, and "Unknown, (id)" is used when no
            // record exists.
            if (emp != null) {      
                info.setRoleTypePersonAlphaName(emp.getFormattedName());                    
                info.setRoleTypePersonJobDesc(emp.getJobCode());
                info.setRoleTyepPersonDeptName(emp.getFormattedHomeCostCenterDesc());
                if (emp.getCurrentJobInformation() != null) 
                    info.setRoleTypePersonJobDesc(emp.getCurrentJobInformation().getFormattedDescription());
            } else {
                info.setRoleTypePersonAlphaName("Unknown, (" + ctxRoleInfo.getRoleTypePersonId() + ")");
                info.setRoleTypePersonJobDesc("Unknown");
                info.setRoleTyepPersonDeptName("Unknown");
                info.setRoleTypePersonJobDesc("Unknown");
            }
            // Dates and audit fields come from the role row.
            info.setDisplaySeq(ctxRoleInfo.getDisplaySeq());
            info.setEffectiveDate(ctxRoleInfo.getEffectiveDate());
            info.setExpirationDate(ctxRoleInfo.getExpirationDate());
            info.setCreatedBy(ctxRoleInfo.getCreatedBy());
            info.setCreatedDate(ctxRoleInfo.getCreatedDate());
            info.setEditedBy(ctxRoleInfo.getEditedBy());
            info.setEditedDate(ctxRoleInfo.getCreatedDate());       
            
            crpList.add(info);
        }
        return crpList;
    }
    
    /**
     * Builds one relation summary for each employee of the facility employed as of a new
     * StandardCalendar, up to 2000 employees. Employees with no roles still get an entry whose
     * role lists are empty.
     */
    public EmployeeRoleRelationList getEmployeeRoleRelationListPerFacility(Long facilityId) throws ApplicationException {
        
        ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
        EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
        erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
        erpEmpSearch.setEmployerAddressNumber(facilityId);
        erpEmpSearch.setMaxResults(2000);
        
        // Uses ErpHRServiceHelper directly, not the EmployeeServiceHelper used by
        // getContextRoleTypePersonList.
        EmployeeMasterList empList = erpHRSH.searchEmployeeMaster(erpEmpSearch);
        
        EmployeeRoleRelationList empRoleList = new EmployeeRoleRelationList();
        
        EmployeeMaster empMaster;
        for (Iterator it = empList.iterator(); it.hasNext();) {
            empMaster = (EmployeeMaster) it.next();
            
            empRoleList.add(this.getEmployeeRoleRelationInfo(empMaster));
        }
        return empRoleList;
    }
    
    /**
     * Fills the employee's own fields, then sorts their current "PES.EvalRoles" assignments into
     * four lists by role type.
     */
    private EmployeeRoleRelationInfo getEmployeeRoleRelationInfo(EmployeeMaster empMaster) throws ApplicationException {
        ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
        EmployeeRoleRelationInfo info = new EmployeeRoleRelationInfo();
        
        info.setPersonId(empMaster.getAddressNumber().intValue());
        info.setPersonAlphaName(empMaster.getFormattedName());
        
        info.setJobCode(empMaster.getJobCode());
        info.setDepartmentNbr(empMaster.getHomeCostCenter());
        info.setDepartmentName(empMaster.getFormattedHomeCostCenterDesc());
        if (empMaster.getCurrentJobInformation() != null) 
            info.setCurrentJobInformation(empMaster.getCurrentJobInformation().getFormattedDescription()); 
        
        // Only assignments in force on a newly created StandardCalendar are included.
        CoreContextRoleSearch search = new CoreContextRoleSearch("PES.EvalRoles");
        search.setPersonId(empMaster.getAddressNumber().intValue());
        search.setEffectiveAsOfDate(new StandardCalendar());
        
        CoreContextRoleList ccrList = this.searchContextRole(search);
        List fscHrmList = new ArrayList();
        List evalList = new ArrayList();
        List appList = new ArrayList();
        List relAppList = new ArrayList();
        // Each assignment's role holder is looked up. An assignment whose holder has no employee
        // record is left out of all four lists.
        for (Iterator itCtxRole = ccrList.iterator(); itCtxRole.hasNext();) {
            CoreContextRoleInfo ctxRoleInfo = (CoreContextRoleInfo) itCtxRole.next();
            EmployeeMasterKey roleTypeEmpSearch = new EmployeeMasterKey();
            roleTypeEmpSearch.setAddressNumber(ctxRoleInfo.getRoleTypePersonId().longValue());
            EmployeeMaster emp = erpHRSH.getEmployeeMaster(roleTypeEmpSearch);  
            if (emp != null) {
                EmployeeRoleInfo empRoleInfo = new EmployeeRoleInfo();
                empRoleInfo.setEmployeeId(ctxRoleInfo.getRoleTypePersonId());
                empRoleInfo.setEmployeeName(emp.getFormattedName());
                empRoleInfo.setRoleTypeId(ctxRoleInfo.getRoleTypeId());
                empRoleInfo.setRoleTypeIdDesc(ctxRoleInfo.getRoleTypeIdDesc());
                
                empRoleInfo.setJobCode(emp.getJobCode());
                empRoleInfo.setDepartmentNbr(emp.getHomeCostCenter());
                empRoleInfo.setDepartmentName(emp.getFormattedHomeCostCenterDesc());
                if (emp.getCurrentJobInformation() != null) 
                    empRoleInfo.setCurrentJobInformation(emp.getCurrentJobInformation().getFormattedDescription());
                
                // Buckets are chosen by substring match on the role type description, tested in
                // this order, and the first match wins. "PES.EvalReleaseApprover" does not contain
                // "PES.EvalApprover", so it lands in the fourth list. Descriptions matching none
                // of the four are dropped.
                if (ctxRoleInfo.getRoleTypeDesc().contains("PES.AssignmentDelegator"))
                    fscHrmList.add(empRoleInfo);
                else if (ctxRoleInfo.getRoleTypeDesc().contains("PES.EvalEvaluator"))
                    evalList.add(empRoleInfo);
                else if (ctxRoleInfo.getRoleTypeDesc().contains("PES.EvalApprover"))
                    appList.add(empRoleInfo);
                else if (ctxRoleInfo.getRoleTypeDesc().contains("PES.EvalReleaseApprover"))
                    relAppList.add(empRoleInfo);
            }
        }
        // All four lists are set even when empty, so callers get empty lists rather than nulls for
        // these fields.
        info.setFscHrms(fscHrmList);
        info.setEvaluators(evalList);
        info.setApprovers(appList);
        info.setReleaseApprovers(relAppList);
        
        return info;
    }
    
    /**
     * @see com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler#searchContextRole(com.norvivo.core.pas.info.CoreContextRoleSearch)
     */
    public CoreContextRoleList searchContextRole(CoreContextRoleSearch search) {
        // The shared role search used by the read methods above. The search object is passed to
        // the DAO unchanged.
        return iCoreContextRoleDao.searchCoreContextRole(search);
    }

    /**
     * @see com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler#saveOrgRole(com.norvivo.core.pas.info.CoreContextOrgRoleInfo)
     */
    public CoreContextOrgRoleInfo saveOrgRole(CoreContextOrgRoleInfo info) throws ApplicationException {
        // Stores the org role through the DAO without the cardinality or duplicate checks applied
        // to context roles.
        return iCoreContextOrgRoleDao.saveCoreContextOrgRole(info);
    }

    
    /**
     * @see com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler#searchOrgRole(com.norvivo.core.pas.info.CoreContextOrgRoleSearch)
     */
    public CoreContextOrgRoleList searchOrgRole(CoreContextOrgRoleSearch search) throws ApplicationException {
        // The raw DAO rows are enriched with the role holders' names and job and department text
        // before being returned.
        CoreContextOrgRoleList returnList = iCoreContextOrgRoleDao.searchCoreContextOrgRoleList(search);
        loadEmployeeProps(returnList);
        return returnList;
    }

    
    /**
     * @see com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler#saveContextRoleConfig(com.norvivo.core.pas.info.CoreContextRoleConfigInfo)
     */
    public CoreContextRoleConfigInfo saveContextRoleConfig(CoreContextRoleConfigInfo info) {
        // Passes the config straight to the DAO and returns its result.
        return iCoreContextRoleConfigDao.saveCoreContextRoleConfig(info);
    }

    /**
     * @see com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler#getContextRoleConfig(java.lang.Integer)
     */
    public CoreContextRoleConfigInfo getContextRoleConfig(Integer contextRoleId) {
        // Takes the key named contextRoleId and passes it to the config DAO lookup.
        return iCoreContextRoleConfigDao.getCoreContextRoleConfig(contextRoleId);
    }



    public void deleteContextRole(Integer contextRoleId) {
        // Removes the assignment through the DAO with no checks here.
        iCoreContextRoleDao.deleteCoreContextRole(contextRoleId);
    }

    public void deleteCoreContextRoleConfig(Integer contextRoleConfigId) {
        // Removes the role configuration through the DAO with no checks here.
        iCoreContextRoleConfigDao.deleteCoreContextRoleConfig(contextRoleConfigId);
    }

    public CoreContextRoleConfigList searchContextRoleConfig(CoreContextRoleConfigSearch search) {
        // Passes the search to the config DAO unchanged.
        return iCoreContextRoleConfigDao.searchCoreContextRoleConfig(search);
    }

    public CoreContextRoleInfo getContextRole(Integer contextRoleId) {
        // Fetches a single assignment by its id through the DAO.
        return iCoreContextRoleDao.getCoreContextRole(contextRoleId);
    }


    /* (non-Javadoc)
     * @see com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler#deleteOrgRole(java.lang.Integer)
     */
    public void deleteOrgRole(Integer orgRoleId) {
        // Removes the org role through the DAO with no checks here.
        iCoreContextOrgRoleDao.deleteCoreContextOrgRole(orgRoleId);
    }

    /**
     * Adds an id only when it is non-null and not already present, so each employee is searched
     * once. For example, ids 7, 7, 9 give the list [7, 9]. The search's address number list must
     * already exist.
     */
    private void addEmpIdToSearch(EmployeeMasterSearch empSearch, Long empId) {
        if (empId != null && !empSearch.getAddressNumberList().contains(empId)) {
            empSearch.getAddressNumberList().add(empId);
        }
    }

    
    /* (non-Javadoc)
     * @see com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler#getOrgRole(java.lang.Integer)
     */
    public CoreContextOrgRoleInfo getOrgRole(Integer orgRoleId) {
        // Fetches a single org role by its id through the DAO.
        return iCoreContextOrgRoleDao.getCoreContextOrgRole(orgRoleId);
    }

    /**
     * Populate the employee properties in the list
     * @param list is a CoreContextOrgRoleList
     * @throws ApplicationException 
     */
    public void loadEmployeeProps(CoreContextOrgRoleList list) throws ApplicationException {
        // Collects every role holder id into one HR search, so there is a single call no matter
        // how many rows the list has. Any exception, including one from a null roleTypePersonId,
        // is rethrown as ApplicationException.
        try {
            // A null or empty list is left untouched and no HR call is made.
            if (list == null || list.size() == 0) return;
            EmployeeMasterSearch empSearch = new EmployeeMasterSearch();
            // The id list starts empty and is filled by addEmpIdToSearch.
            empSearch.setAddressNumberList(new ArrayList());

            // Create search criteria Erp Employees to look up by passing in the employee Id
            for (Iterator it = list.iterator(); it.hasNext();) {
                CoreContextOrgRoleInfo info = (CoreContextOrgRoleInfo) it.next();
                this.addEmpIdToSearch(empSearch, new Long (info.getRoleTypePersonId().longValue()));
            }
            // Skips the HR call when no ids were collected.
            if (empSearch.getAddressNumberList().size() == 0) return;
            
            //Get employee information from Erp Server
            ErpHRServiceHelper hrSH = new ErpHRServiceHelper();
            EmployeeMasterList empList = hrSH.searchEmployeeMaster(empSearch);

            // Set Employee information into the context org role list
            for (Iterator it = list.iterator(); it.hasNext();) {
                CoreContextOrgRoleInfo info = (CoreContextOrgRoleInfo) it.next();
                // Each row is matched to the batch result by address number. Rows with no match
                // keep whatever employee fields they already had.
                EmployeeMaster emp = empList.findByAddressNumber(new Long (info.getRoleTypePersonId().longValue()));
                if (emp != null ) {
                    info.setRoleTypePersonAlphaName(emp.getFormattedName());
                    // Job description is set only when current job information exists. The name
                    // and department description are set whenever a record is found.
                    if (emp.getCurrentJobInformation() != null)
                        info.setRoleTypePersonJobDesc(emp.getCurrentJobInformation().getFormattedDescription());
                    info.setRoleTypePersonDeptDesc(emp.getFormattedHomeCostCenterDesc());
                }
            }
        }
        catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

	/**
	 * Passes the search to the DAO unchanged and returns its raw list.
	 */
	public List getTopLevelEmployees(CoreContextRoleSearch search) {
		return iCoreContextRoleDao.getTopLevelEmployees(search);
	}

	/**
	 * Passes the search to the DAO unchanged and returns its raw list.
	 */
	public List getHierarchyWithPerson(CoreContextRoleSearch search) {
		return iCoreContextRoleDao.getHierarchyWithPerson(search);
	}


}
