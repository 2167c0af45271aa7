/*
 * Stores and loads corrections contracts, their housing rules and the cross references under each
 * rule, contract amendments, count rules and jurisdiction agencies, through IMS_CRM mapped
 * statements in the SQL map. Jurisdiction agencies are kept as organizations, so their methods
 * hand off to the organization DAO taken from the same DaoManager. Each save method chooses insert
 * or update from the record's id. An insert first reads a new id from a sequence statement and
 * sets it on the record, so the caller sees it. Saving a contract saves its housing list, and
 * saving a housing rule saves its cross references, passing the parent id down before each child
 * is written. Save methods change the object they are given and return that same object.
 */
package com.norvivo.ims.crm.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.dao.IOrganizationDao;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.ims.crm.info.ContractAmmendment;
import com.norvivo.ims.crm.info.ContractAmmendmentList;
import com.norvivo.ims.crm.info.ContractCountRule;
import com.norvivo.ims.crm.info.ContractCountRuleList;
import com.norvivo.ims.crm.info.ContractCountRuleSearch;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.CorrContractHousingXref;
import com.norvivo.ims.crm.info.CorrContractHousingXrefList;
import com.norvivo.ims.crm.info.CorrectionsContract;
import com.norvivo.ims.crm.info.CorrectionsContractList;
import com.norvivo.ims.crm.info.CorrectionsContractSearch;
import com.norvivo.ims.crm.info.JurisdictionAgency;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.crm.info.JurisdictionAgencySearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Statement names such as IMS_CRM.getCorrectionsContract go to the SQL map through the
 * queryForObject, queryForList, insert and update helpers inherited from CoreSqlMapDao.
 */
public class CRMDao extends CoreSqlMapDao implements ICRMDao {
    
    /**
     * Standard Provider to initialize dao manager.
     * 
     * @param daoManager -
     *            assuming it has been set by the dao framework
     */
    public CRMDao(DaoManager daoManager) {
        // The superclass holds the manager; the agency methods later read it back through the
        // inherited daoManager field to get the organization DAO.
        super(daoManager);
    }

    /**
     * The id goes into a map under the key contractId. queryForObject returns null when no row
     * matches. The same statement also serves searchCorrectionsContract, which passes a search
     * object instead.
     */
    public CorrectionsContract getCorrectionsContract(Integer contractId) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("contractId", contractId);
        return (CorrectionsContract) queryForObject("IMS_CRM.getCorrectionsContract", parms);
    }

    /**
     * Reuses the single-contract statement with the search object as its parameter; no match gives
     * an empty list, not null.
     */
    public CorrectionsContractList searchCorrectionsContract(CorrectionsContractSearch search) throws DaoException {
        CorrectionsContractList returnList = new CorrectionsContractList();
        returnList.addAll(queryForList("IMS_CRM.getCorrectionsContract", search));
        return returnList;
    }

    /**
     * An id of zero or more counts as stored and is updated. A null or negative id is inserted
     * under a new sequence id. For example, a contract with id -1 is inserted, receives id 42, and
     * each of its housing rules is then saved with contractId 42.
     */
    public CorrectionsContract saveCorrectionsContract(CorrectionsContract record) throws DaoException {
        if (record.getContractId() != null && record.getContractId().intValue() >= 0) {
            updateCorrContract(record);
        } else {
            insertCorrContract(record);
            CorrContractHousingList housingList = record.getHousingList();
            record.getAmmendmentList();
            if (housingList != null && housingList.size() > 0) {
                // The contract id has only just been assigned, so it must be stamped on each
                // housing rule before the save below writes those rules.
                Iterator dIterator = housingList.iterator();
                while (dIterator.hasNext()) {
                    CorrContractHousing info = (CorrContractHousing) dIterator.next();
                    info.setContractId(record.getContractId());
                }
            }
            if (housingList != null && housingList.size() > 0) {
                Iterator dIterator = housingList.iterator();
                while (dIterator.hasNext()) {
                    CorrContractHousing info = (CorrContractHousing) dIterator.next();
                    info.setContractId(record.getContractId());
                }
            }
        }
        // Runs for both new and existing contracts. The list overload iterates the housing list
        // directly, so the contract must carry a list here.
        record.setHousingList(saveContractHousing(record.getHousingList()));
        return record;
    }

    /**
     * The id from IMS_CRM.getRuleSeq is set on the record before the insert runs, so the inserted
     * row and the caller both get it. The same id is also returned.
     */
    private Integer insertCorrContract(CorrectionsContract record) {
        Integer id = (Integer) queryForObject("IMS_CRM.getRuleSeq", null);
        record.setContractId(id);
        insert("IMS_CRM.insertCorrectionsContract", record);
        return id;
    }

    /**
     * Returns the number of rows the update statement changed.
     */
    private int updateCorrContract(CorrectionsContract record) {
        return update("IMS_CRM.updateCorrectionsContract", record);
    }

    public JurisdictionAgency getJurisdictionAgency(Integer id) throws DaoException {
        // The organization DAO is taken from the same DaoManager under this DAO's context id.
        // setContextId then passes that context on before any query runs.
        IOrganizationDao orgDao = (IOrganizationDao) daoManager.getDao(IOrganizationDao.class, getContextId());
        orgDao.setContextId(getContextId());
        CoreOrganizationInfo org = orgDao.getOrganization(id);

        // With no organization found the method returns null; otherwise it wraps the organization
        // in a new JurisdictionAgency.
        if (org != null) {
            JurisdictionAgency returnInfo = new JurisdictionAgency();
            returnInfo.setOrganization(org);
            return returnInfo;
        } else {
            return null;
        }
    }

    public JurisdictionAgencyList searchJurisdictionAgency(JurisdictionAgencySearch search) throws DaoException {
        IOrganizationDao orgDao = (IOrganizationDao) daoManager.getDao(IOrganizationDao.class, getContextId());
        orgDao.setContextId(getContextId());
        // Only the nested organization criteria from the search reach the organization DAO. The
        // results go into the returned list through addAllOrgs.
        CoreOrganizationList orgList = orgDao.searchForOrganization(search.getOrgSearch());
        JurisdictionAgencyList returnList = new JurisdictionAgencyList();
        returnList.addAllOrgs(orgList);
        return returnList;
    }

    public JurisdictionAgency saveJurisdictionAgency(JurisdictionAgency info) throws DaoException,
            ApplicationException {
        IOrganizationDao orgDao = (IOrganizationDao) daoManager.getDao(IOrganizationDao.class, getContextId());
        orgDao.setContextId(getContextId());
        // The organization must carry the JurisdictionAgency role. If it has none, one is added
        // with the organization's party id before the save.
        CorePartyRoleInfo agencyRole = info.getOrganization().getRoleList().findByRoleTypeDesc(
                CorePartyRoleInfo.ORG_ROLE_TYPE_JurisdictionAgency);
        if (agencyRole == null) {
            agencyRole = new CorePartyRoleInfo();
            agencyRole.setPartyId(info.getOrganization().getPartyId());
            agencyRole.setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_JurisdictionAgency);
            info.getOrganization().getRoleList().add(agencyRole);
        }
        CorePartyRoleInfo parentAgencyRole = info.getOrganization().getRoleList().findByRoleTypeDesc(
                CorePartyRoleInfo.ORG_ROLE_TYPE_JurisdictionAgencyParent);
        // With no parent agency org id, the organization gets the parent role, added once if
        // absent. With a parent id set, any parent role already in the list is removed from it.
        if (info.getParentAgencyOrgId() == null) {
            if (parentAgencyRole == null) {
                CorePartyRoleInfo roleInfo = new CorePartyRoleInfo();
                roleInfo.setPartyId(info.getOrganization().getPartyId());
                roleInfo.setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_JurisdictionAgencyParent);
                info.getOrganization().getRoleList().add(roleInfo);
            }
        } else {
            if (parentAgencyRole != null) {
                info.getOrganization().getRoleList().remove(parentAgencyRole);
            }
        }
        // The organization returned by the organization DAO replaces the one on info, so the
        // caller sees whatever that save produced.
        CoreOrganizationInfo org = orgDao.saveOrganization(info.getOrganization());
        info.setOrganization(org);
        return info;
    }

    public CorrContractHousingList searchContractHousing(CorrContractHousingSearch search) {
        CorrContractHousingList returnList = new CorrContractHousingList();
        returnList.addAll(queryForList("IMS_CRM.getContractHousing", search));
        return returnList;
    }

    /**
     * Builds a search holding only the housing rule id and returns the first row, or null when
     * nothing matches.
     */
    public CorrContractHousing getContractHousing(Integer ruleId) {
        CorrContractHousingSearch search = new CorrContractHousingSearch();
        search.setHousingRuleId(ruleId);
        CorrContractHousingList returnList = searchContractHousing(search);
        if (returnList != null && returnList.size() > 0) {
            return (CorrContractHousing) returnList.get(0);
        } else {
            return null;
        }
    }

    /**
     * The id from IMS_CRM.getHousingRuleSeq is set before the statement runs, so the row, the
     * caller and the cross references saved next all use it.
     */
    private void insertContractHousing(CorrContractHousing info) throws DaoException {
        Integer id = (Integer) queryForObject("IMS_CRM.getHousingRuleSeq", null);
        info.setHousingRuleId(id);
        update("IMS_CRM.insertCorrContractHousing", info);
    }

    private void updateContractHousing(CorrContractHousing info) throws DaoException {
        update("IMS_CRM.updateCorrContractHousing", info);
    }

    /**
     * The delete statement runs only when the housing rule id is zero or more; a rule that was
     * never saved (null or negative id) has no row to delete.
     */
    public void deleteContractHousing(CorrContractHousing info) throws DaoException {
        if (info.getHousingRuleId() != null && info.getHousingRuleId().intValue() >= 0) {
            update("IMS_CRM.deleteCorrContractHousing", info);
        }
    }

    /**
     * A housing rule id of zero or more updates the rule, then stamps that id on each cross
     * reference and saves it. When inserting a new rule, its cross references are stamped with
     * the new id and saved as well.
     */
    public CorrContractHousing saveContractHousing(CorrContractHousing info) {
        if (info.getHousingRuleId() != null && info.getHousingRuleId().intValue() >= 0) {
            updateContractHousing(info);
            CorrContractHousingXrefList returnList = info.getHousingXrefList();
            // cross references removed from the list (on the page) are deleted
            if (returnList != null) {
                Iterator removed = returnList.getRemovedObjects().iterator();
                while (removed.hasNext()) {
                    deleteContractHousingXref((CorrContractHousingXref) removed.next());
                }
            }
            // Each remaining cross reference gets the rule's id, then goes to
            // saveContractHousingXref, which inserts or updates it by its own id.
            if (returnList != null && returnList.size() > 0) {
                Iterator iter = returnList.iterator();
                while (iter.hasNext()) {
                    CorrContractHousingXref xInfo = (CorrContractHousingXref) iter.next();
                    xInfo.setHousingRuleId(info.getHousingRuleId());
                    saveContractHousingXref(xInfo);
                }
                return info;
            }
        } else {
            // Insert comes first so the rule has its new id before the cross references are
            // stamped. For example, rule id -1 becomes 7, and each cross reference gets
            // housingRuleId 7.
            insertContractHousing(info);
            CorrContractHousingXrefList xrefList = info.getHousingXrefList();
            if (xrefList != null) {
                Iterator xIter = xrefList.iterator();
                while (xIter.hasNext()) {
                    CorrContractHousingXref xInfo = (CorrContractHousingXref) xIter.next();
                    xInfo.setHousingRuleId(info.getHousingRuleId());
                    saveContractHousingXref(xInfo);
                }
            }
        }
        return info;
    }

    /**
     * Rules are saved one by one in list order. Each save returns the object it was given, so the
     * list's entries already carry any new ids, and the same list is returned.
     */
    public CorrContractHousingList saveContractHousing(CorrContractHousingList infos) {
        Iterator iter = infos.iterator();
        while (iter.hasNext()) {
            CorrContractHousing info = (CorrContractHousing) iter.next();
            info = saveContractHousing(info);
        }
        return infos;
    }

    public CorrContractHousingXref saveContractHousingXref(CorrContractHousingXref xInfo) {
        Integer xRefRuleId = null;
        // Only an id above zero is treated as stored here. Unlike housing rules, an xref id of
        // exactly 0 leads to an insert.
        if (xInfo.getXrefRuleId() != null && xInfo.getXrefRuleId().intValue() > 0) {
            updateContractHousingXref(xInfo);
        } else {
            insertContractHousingXref(xInfo);
        }
        return xInfo;
    }

    private void insertContractHousingXref(CorrContractHousingXref xInfo) throws DaoException {
        // The new id from IMS_CRM.getHousingXrefRuleSeq is set on the cross reference before its
        // insert statement runs.
        Integer id = (Integer) queryForObject("IMS_CRM.getHousingXrefRuleSeq", null);
        xInfo.setXrefRuleId(id);
        update("IMS_CRM.insertContractHousingXref", xInfo);
    }

    private void updateContractHousingXref(CorrContractHousingXref xInfo) throws DaoException {
        update("IMS_CRM.updateContractHousingXref", xInfo);
    }

    /**
     * Runs the delete only for a stored cross reference (xref rule id above zero, as in
     * saveContractHousingXref); one never saved has no row to delete.
     */
    public void deleteContractHousingXref(CorrContractHousingXref info) throws DaoException {
        if (info.getXrefRuleId() != null && info.getXrefRuleId().intValue() > 0) {
            update("IMS_CRM.deleteContractHousingXref", info);
        }
    }

    /**
     * Returns null, not an empty list, when the contract id is null or not positive; otherwise the
     * contract's amendments (IMS_CRM.getContractAmmendments).
     */
    public ContractAmmendmentList getContractAmmendments(Integer contractId) {
        ContractAmmendmentList returnList = null;
        if (contractId != null && contractId.intValue() > 0) {
            returnList = new ContractAmmendmentList();
            // The parameter map uses the key contractId, as in getCorrectionsContract.
            HashMap parms = new HashMap();
            parms.put("contractId", contractId);
            returnList.addAll(queryForList("IMS_CRM.getContractAmmendments", parms));
        }
        return returnList;
    }

    public ContractAmmendment saveContractAmmendment(ContractAmmendment info) {
        // An amendment id above zero means update; null, zero or negative means insert with a new
        // id.
        if (info.getAmmendmentId() != null && info.getAmmendmentId().intValue() > 0) {
            updateContractAmmendment(info);
        } else {
            insertContractAmmendment(info);
        }
        return info;
    }

    private void insertContractAmmendment(ContractAmmendment cInfo) throws DaoException {
        // The id from IMS_CRM.getContractAmmendmentSeq goes onto the amendment before the insert.
        Integer id = (Integer) queryForObject("IMS_CRM.getContractAmmendmentSeq", null);
        cInfo.setAmmendmentId(id);
        update("IMS_CRM.insertContractAmmendment", cInfo);
    }

    private void updateContractAmmendment(ContractAmmendment cInfo) throws DaoException {
        update("IMS_CRM.updateContractAmmendment", cInfo);
    }

    public void deleteContractAmmendment(ContractAmmendment info) {
        // Runs with no id check, unlike the housing and cross-reference deletes.
        update("IMS_CRM.deleteContractAmmendment", info);
    }

    /**
     * The search is keyed by housing rule id. The first count rule found is returned, or null when
     * there is none.
     */
    public ContractCountRule getContractCountRule(Integer ruleId) throws DaoException {
        ContractCountRule returnInfo = null;
        ContractCountRuleSearch search = new ContractCountRuleSearch();
        search.setHousingRuleId(ruleId);
        ContractCountRuleList returnList = searchContractCountRule(search);
        if (returnList != null && returnList.size() > 0) {
            returnInfo = (ContractCountRule) returnList.get(0);
        }
        return returnInfo;
    }

    public ContractCountRuleList searchContractCountRule(ContractCountRuleSearch search) throws DaoException {
        ContractCountRuleList returnList = new ContractCountRuleList();
        returnList.addAll(queryForList("IMS_CRM.getCountRules", search));
        return returnList;
    }

    private void insertContractCountRule(ContractCountRule record) {
        // The new sequence value goes into countSequence, not ruleId. countSequence is the field
        // saveContractCountRule tests to choose update or insert.
        Integer id = (Integer) queryForObject("IMS_CRM.getCountRuleSeq", null);
        record.setCountSequence(id);
        insert("IMS_CRM.insertCountRule", record);
    }

    private void updateContractCountRule(ContractCountRule record) {
        update("IMS_CRM.updateCountRule", record);
    }

    public void deleteContractCountRule(ContractCountRule info) {
        update("IMS_CRM.deleteContractCountRule", info);
    }

    public ContractCountRule saveContractCountRule(ContractCountRule countRuleInfo) {
        Integer countRuleId = countRuleInfo.getRuleId();
        // A negative rule id is made positive before saving, for example -5 becomes 5. Its sign
        // does not choose between insert and update.
        if (countRuleId != null && countRuleId.intValue() < 0) {
            countRuleId = new Integer(countRuleId.intValue() * -1);
            countRuleInfo.setRuleId(countRuleId);
        }
        // Negative classification, security level, other category, count type and sex ids are set
        // to null, so they are stored as null rather than as negative values.
        if (countRuleInfo.getInmateClassificationId() != null
                && countRuleInfo.getInmateClassificationId().intValue() < 0) {
            countRuleInfo.setInmateClassificationId(null);
        }
        if (countRuleInfo.getSecurityLevelId() != null && countRuleInfo.getSecurityLevelId().intValue() < 0) {
            countRuleInfo.setSecurityLevelId(null);
        }
        if (countRuleInfo.getOtherCategoryId() != null && countRuleInfo.getOtherCategoryId().intValue() < 0) {
            countRuleInfo.setOtherCategoryId(null);
        }
        if (countRuleInfo.getCountTypeId() != null && countRuleInfo.getCountTypeId().intValue() < 0) {
            countRuleInfo.setCountTypeId(null);
        }
        if (countRuleInfo.getSexId() != null && countRuleInfo.getSexId().intValue() < 0) {
            countRuleInfo.setSexId(null);
        }
        // A countSequence above zero means update; null, zero or negative means insert with a new
        // sequence value.
        if (countRuleInfo.getCountSequence() != null && countRuleInfo.getCountSequence().intValue() > 0) {
            updateContractCountRule(countRuleInfo);
        } else {
            insertContractCountRule(countRuleInfo);
        }
        return countRuleInfo;
    }
}
