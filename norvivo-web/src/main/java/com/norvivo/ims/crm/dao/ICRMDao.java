/*
 * Declares the contract-management data operations that CRMDao implements: contracts, housing
 * rules and their cross references, amendments, count rules and jurisdiction agencies. Each group
 * offers search or get, save and, for most, delete. Every method declares DaoException.
 */
package com.norvivo.ims.crm.dao;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.crm.info.ContractAmmendment;
import com.norvivo.ims.crm.info.ContractAmmendmentList;
import com.norvivo.ims.crm.info.ContractCountRule;
import com.norvivo.ims.crm.info.ContractCountRuleList;
import com.norvivo.ims.crm.info.ContractCountRuleSearch;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.CorrContractHousingXref;
import com.norvivo.ims.crm.info.CorrectionsContract;
import com.norvivo.ims.crm.info.CorrectionsContractList;
import com.norvivo.ims.crm.info.CorrectionsContractSearch;
import com.norvivo.ims.crm.info.JurisdictionAgency;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.crm.info.JurisdictionAgencySearch;
import com.norvivo.ims.dao.IMSDao;
import com.ibatis.dao.client.DaoException;

/**
 * Extends IMSDao, so callers get the shared DAO contract along with these operations.
 */
public interface ICRMDao extends IMSDao {

    public CorrectionsContract getCorrectionsContract(Integer contractId) throws DaoException;

    public CorrectionsContractList searchCorrectionsContract(CorrectionsContractSearch search) throws DaoException;

    /**
     * In CRMDao, saving also saves the contract's housing list, and a new contract's id is set on
     * the returned object.
     */
    public CorrectionsContract saveCorrectionsContract(CorrectionsContract record) throws DaoException;

    public CorrContractHousingList searchContractHousing(CorrContractHousingSearch search) throws DaoException;

    public CorrContractHousing getContractHousing(Integer ruleId) throws DaoException;

    /**
     * In CRMDao, a new rule receives a sequence id, and its cross references are saved with that
     * rule id.
     */
    public CorrContractHousing saveContractHousing(CorrContractHousing info) throws DaoException;

    public void deleteContractHousing(CorrContractHousing info) throws DaoException;

    public CorrContractHousingXref saveContractHousingXref(CorrContractHousingXref xInfo) throws DaoException;

    public void deleteContractHousingXref(CorrContractHousingXref info) throws DaoException;

    /**
     * In CRMDao, this returns null rather than an empty list when the contract id is null or not
     * positive.
     */
    public ContractAmmendmentList getContractAmmendments(Integer contractId) throws DaoException;

    public ContractAmmendment saveContractAmmendment(ContractAmmendment info) throws DaoException;

    public void deleteContractAmmendment(ContractAmmendment info) throws DaoException;

    public ContractCountRuleList searchContractCountRule(ContractCountRuleSearch search) throws DaoException;

    public ContractCountRule getContractCountRule(Integer ruleId) throws DaoException;

    /**
     * In CRMDao, negative lookup ids are cleared to null, and a countSequence above zero selects
     * update over insert.
     */
    public ContractCountRule saveContractCountRule(ContractCountRule countRuleInfo) throws DaoException;

    public void deleteContractCountRule(ContractCountRule info) throws DaoException;

    public JurisdictionAgencyList searchJurisdictionAgency(JurisdictionAgencySearch search) throws DaoException;

    public JurisdictionAgency getJurisdictionAgency(Integer id) throws DaoException;

    /**
     * Also declares ApplicationException. In CRMDao, the agency is saved as an organization
     * carrying the JurisdictionAgency role.
     */
    public JurisdictionAgency saveJurisdictionAgency(JurisdictionAgency info) throws DaoException, ApplicationException;

}
