/*
 * Holds one contract housing rule: the contract, agency and facility ids, effective and expiration
 * dates, cross references, count rules and free-text terms. getAgency and getFacility load their
 * objects through service helpers and keep them cached while the cached object's id still matches
 * the stored id. The OMS contract list needs three inputs: the facility's JLOCAT alternate id, the
 * agency OMS numbers taken from "OMS" cross references, and the effective date. With all three, it
 * loads the facility's contracts at that date and keeps those whose customer matches an OMS
 * number. The summary and list getters all format that cached list.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.info.AddressBookMaster;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.ims2.inmate.info.contract.Contract;
import com.norvivo.ims.ims2.inmate.info.contract.ContractList;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Container for a contract housing rule: the agency and facility of a contract,
 * with its cross references and count rules.
 */
public class CorrContractHousing 
extends CoreInfo
{
	private Integer    contractId;
	private Integer    agencyId;
	/**
	 * Cache filled by getAgency and setAgency; it counts as valid only while its agency id equals
	 * agencyId.
	 */
	private JurisdictionAgency agency;
	private Integer    facilityId;
	/**
	 * Cache filled by getFacility and setFacility; it counts as valid only while its party id
	 * equals facilityId.
	 */
	private CoreOrganizationInfo facility;
	private Integer    housingRuleId;
	private StandardCalendar effectiveDateTime;
	private StandardCalendar expirationDateTime;
	private AddressBookMaster ERPAgency;
	private CorrContractHousingXrefList housingXrefList;
	/**
	 * Built once by getOMSContracts and reused; it is reset to null whenever a required input is
	 * missing.
	 */
	private ContractList OMSContracts;
	private String agencyName;
	private String facilityNk; 
	private ContractCountRuleList countRuleList;
	
	private String    renewal;
	private String    guarantee;
	private String    costDrivers;
	private String    agencyRestrictions;    
	
	
	/**
	 * Filled lazily from housingXrefList by getAgencyOMSNbrs, or set directly; once it is non-null
	 * it is never rebuilt from the cross references.
	 */
	List<String> agencyOMSNbrs;
	
	
	/**
	 * Gives every new object empty lists, so getHousingXrefList and getCountRuleList return
	 * non-null until a setter replaces them.
	 */
	private void initialize()
	{
		housingXrefList = new CorrContractHousingXrefList();
		countRuleList = new ContractCountRuleList();
	}
	/**
	 * @param contractId the contractId to set
	 */
	public void setContractId(Integer contractId) 
	{
		this.contractId = contractId;
	}
	/**
	 * @return the contractId
	 */
	public Integer getContractId() 
	{
		return contractId;
	}
	/**
	 * @param agencyId the agencyId to set
	 */
	public void setAgencyId(Integer agencyId) 
	{
		this.agencyId = agencyId;
	}
	/**
	 * @return the agencyId
	 */
	public Integer getAgencyId() 
	{
		return agencyId;
	}
	
	/**
	 * A null agencyId clears the cache. Otherwise a CRMService lookup runs when nothing is cached
	 * or the ids differ; for example, agencyId 5 with a cached agency 7 fetches agency 5.
	 */
	public JurisdictionAgency getAgency() throws ApplicationException
	{
		if (getAgencyId() == null)
			agency = null;
		else if(agency == null 
				|| !getAgencyId().equals(agency.getAgencyId()))
		{
			CRMService crmSVC = new CRMService();
			agency = crmSVC.getJurisdictionAgency(getAgencyId());
		}
		
		return agency;
		
	}
	
	/**
	 * @param facilityId the facilityId to set
	 */
	public void setFacilityId(Integer facilityId) 
	{
		this.facilityId = facilityId;
	}
	/**
	 * @return the facilityId
	 */
	public Integer getFacilityId() 
	{
		return facilityId;
	}
	
	/**
	 * Same pattern as getAgency, but the cached organization is matched on its party id and loaded
	 * through OrganizationServiceHelper.
	 */
	public CoreOrganizationInfo getFacility() throws ApplicationException
	{
		if (getFacilityId() == null)
			facility = null;
		else if(facility == null 
				|| !getFacilityId().equals(facility.getPartyId()))
		{			
			// use OrganizationSH to get this organization
			OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
			facility = orgSH.getOrganization(getFacilityId());
		}
		
		return facility;
		
	}
	
	/**
	 * Setting a list here, even an empty one, stops getAgencyOMSNbrs from reading the cross
	 * references; passing null lets it rebuild.
	 */
	public void setAgencyOMSNbr(List<String> omsNbr) 
	{
		this.agencyOMSNbrs = omsNbr;
	}
	public List<String> getAgencyOMSNbrs()
	{
		// A null cross-reference list returns null. Otherwise only entries whose type is exactly
		// "OMS" add their value, so having none gives an empty, non-null list.
		if (agencyOMSNbrs == null) {
			// need to load them from the housingXrefList
			if(getHousingXrefList() == null)
				return agencyOMSNbrs;
			agencyOMSNbrs = new ArrayList<String>();
			Iterator it = getHousingXrefList().iterator();
			while(it.hasNext()){
				CorrContractHousingXref occhx = (CorrContractHousingXref) it.next();
				if("OMS".equals(occhx.getXrefIdType()))
					agencyOMSNbrs.add(occhx.getXrefIdValue());
					
			}
		}
		
		return agencyOMSNbrs;
	}
	/**
	 * Gives "facility name | agency name". Any failure, including the NullPointerException a
	 * missing facility or agency id causes, returns the fixed error text instead.
	 */
	public String toString(){
		try{
		StringBuffer b =new StringBuffer();
		b.append(getFacility().getName());
		b.append(" | ");
		b.append(getAgency().getAgencyName());
		return b.toString();
		} catch (Exception e){
			return "Error building toString";
		}
	}
	
	/**
	 * Returns null when there is no facilityId or the facility has no alternate id of the JLOCAT
	 * type. It may load the facility through getFacility.
	 */
	public String getFacilityJLOCAT() throws ApplicationException
	{
		if(facilityId == null)
			return null;
		CorePartyAltIdInfo jlocatId = 
			getFacility().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
		if(jlocatId == null)
			return null;
		else
			return jlocatId.getAltIdValue();
	}
	
	/**
	 * Returns an empty string when getOMSContracts gives null. Names are joined by bare commas;
	 * for example, customers A and B give "A,B".
	 */
	public String getOMSAgencyNameList() throws ApplicationException
	{
		if(getOMSContracts() == null)
			return "";
		
		StringBuffer b = new StringBuffer();
		for (Iterator it = getOMSContracts().iterator() ; it.hasNext() ;){
			Contract cnt = (Contract) it.next();
			b.append(cnt.getCustomerName());
			if (it.hasNext()){
				b.append(",");
			}
		}
		
		return b.toString();
	}
	
	/**
	 * Same joining as getOMSAgencyNameList, using customer ids instead of names.
	 */
	public String getOMSAgencyIdList() throws ApplicationException
	{
		if(getOMSContracts() == null)
			return "";
		
		StringBuffer b = new StringBuffer();
		for (Iterator it = getOMSContracts().iterator() ; it.hasNext() ;){
			Contract cnt = (Contract) it.next();
			b.append(cnt.getCustId());
			if (it.hasNext()){
				b.append(",");
			}
		}
		
		return b.toString();
	}
	/**
	 * Unlike the name and id lists, this returns null when the inputs are missing. A newline, an
	 * underscore rule and a newline separate summaries, with nothing after the last.
	 */
	public String getOMSContractSummary() throws ApplicationException
	{
		if(getOMSContracts() == null)
			return null;
		
		StringBuffer b = new StringBuffer();
		for(Iterator i = getOMSContracts().iterator(); i.hasNext() ;){
			Contract cnt = (Contract) i.next();
			b.append(cnt.getContractSummary());
			if (i.hasNext()){
				b.append(System.getProperty("line.separator"));
				b.append("______________________________");
				b.append(System.getProperty("line.separator"));
				
			}
		}
		
		return b.toString();
	}
	
	/**
	 * Each summary goes in its own bordered div, with a "</br>" between divs but not after the
	 * last.
	 */
	public String getOMSContractSummaryHTML() throws ApplicationException
	{
		if(getOMSContracts() == null)
			return null;
		
		StringBuffer b = new StringBuffer();
		for( Iterator i = getOMSContracts().iterator(); i.hasNext() ;){
			Contract cnt = (Contract) i.next();
			b.append("<div style=\"border:1px solid;\">");
			b.append(cnt.getContractSummary());
			b.append("</div>");
			if (i.hasNext()){
				b.append("</br>");
			}
		}
		
		return b.toString();
	}
	
	/**
	 * Same layout as getOMSContractSummaryHTML, using each contract's payment summary.
	 */
	public String getOMSPaymentSummaryHTML() throws ApplicationException
	{
		if(getOMSContracts() == null)
			return null;
		
		StringBuffer b = new StringBuffer();
		for( Iterator i = getOMSContracts().iterator(); i.hasNext() ;){
			Contract cnt = (Contract) i.next();
			b.append("<div style=\"border:1px solid;\">");
			b.append(cnt.getPaymentSummaryHTML());
			b.append("</div>");
			if (i.hasNext()){
				b.append("</br>");
			}
		}
		
		return b.toString();
		
	}
	
	/**
	 * The checks run in order: JLOCAT (this may load the facility), then OMS numbers, then
	 * effective date. Any missing input clears the cache and returns null.
	 */
	private ContractList getOMSContracts() throws ApplicationException
	{
		if(getFacilityJLOCAT() == null){
			OMSContracts = null;
			return OMSContracts;
		}
		if(getAgencyOMSNbrs() == null){
			OMSContracts = null;
			return OMSContracts;
		}
		if(getEffectiveDateTime() == null){
			OMSContracts = null;
			return OMSContracts;
		}
			
		// The list is built only when it is null. A later change to the effective date or the
		// cross references is not seen while the cached list stands.
		if(OMSContracts == null){
			OMSContracts = new ContractList();
			InmateServiceHelper inmateSH = new InmateServiceHelper();
			// load all contracts of the facility, then keep those of the agency's OMS numbers
			ContractList ims2ContractList = inmateSH.getContracts(getFacilityJLOCAT(), getEffectiveDateTime());
			
			// Looks up one contract per OMS number, in list order; a number with no matching
			// contract adds nothing.
			Iterator xrefIter = getAgencyOMSNbrs().iterator();
			while(xrefIter.hasNext()){
				Contract cntr = ims2ContractList.findContractByCustomer((String)xrefIter.next());
				if(cntr != null)
					OMSContracts.add(cntr);					
			}			
		}
		
		return OMSContracts;		
	}
	
	/**
	 * Replaces the cache directly; if the new agency's id differs from agencyId, the next
	 * getAgency call reloads it.
	 */
	public void setAgency(JurisdictionAgency arg)
	{
		agency = arg;
	}
	
	/**
	 * Replaces the cache directly; if the new organization's party id differs from facilityId, the
	 * next getFacility call reloads it.
	 */
	public void setFacility(CoreOrganizationInfo fac)
	{
		facility = fac;
	}
		
	/**
	 * @param eRPAgency the eRPAgency to set
	 */
	public void setERPAgency(AddressBookMaster eRPAgency) 
	{
		ERPAgency = eRPAgency;
	}
	/**
	 * @param housingXrefList the housingXrefList to set
	 */
	public void setHousingXrefList(CorrContractHousingXrefList housingXrefList) 
	{
		this.housingXrefList = housingXrefList;
	}
	/**
	 * @return the housingXrefList
	 */
	public CorrContractHousingXrefList getHousingXrefList() 
	{
		return housingXrefList;
	}
	/**
	 * @param agencyName the agencyName to set
	 */
	public void setAgencyName(String agencyName) 
	{
		this.agencyName = agencyName;
	}
	/**
	 * @return the agencyName
	 */
	public String getAgencyName() 
	{
		return agencyName;
	}
	/**
	 * @param countRuleList the countRuleList to set
	 */
	public void setCountRuleList(ContractCountRuleList countRuleList) 
	{
		this.countRuleList = countRuleList;
	}
	/**
	 * @return the countRuleList
	 */
	public ContractCountRuleList getCountRuleList() 
	{
		return countRuleList;
	}

	/**
	 * @param housingRuleId the housingRuleId to set
	 */
	public void setHousingRuleId(Integer housingRuleId) 
	{
		this.housingRuleId = housingRuleId;
	}
	/**
	 * @return the housingRuleId
	 */
	public Integer getHousingRuleId() 
	{
		return housingRuleId;
	}
	/**
	 * @param effectiveDateTime the effectiveDateTime to set
	 */
	public void setEffectiveDateTime(StandardCalendar effectiveDateTime) 
	{
		this.effectiveDateTime = effectiveDateTime;
	}
	/**
	 * @return the effectiveDateTime
	 */
	public StandardCalendar getEffectiveDateTime() 
	{
		return effectiveDateTime;
	}
	/**
	 * @param expirationDateTime the expirationDateTime to set
	 */
	public void setExpirationDateTime(StandardCalendar expirationDateTime) 
	{
		this.expirationDateTime = expirationDateTime;
	}
	/**
	 * @return the expirationDateTime
	 */
	public StandardCalendar getExpirationDateTime() 
	{
		return expirationDateTime;
	}
	/**
	 * @param facilityNk the facilityNk to set
	 */
	public void setFacilityNk(String facilityNk) 
	{
		this.facilityNk = facilityNk;
	}
	/**
	 * @return the facilityNk
	 */
	public String getFacilityNk() 
	{
		return facilityNk;
	}
	/**
	 * @param renewal the renewal to set
	 */
	public void setRenewal(String renewal) 
	{
		this.renewal = renewal;
	}
	/**
	 * @return the renewal
	 */
	public String getRenewal() 
	{
		return renewal;
	}
	/**
	 * @param guarantee the guarantee to set
	 */
	public void setGuarantee(String guarantee) 
	{
		this.guarantee = guarantee;
	}
	/**
	 * @return the guarantee
	 */
	public String getGuarantee() 
	{
		return guarantee;
	}
	/**
	 * @param costDrivers the costDrivers to set
	 */
	public void setCostDrivers(String costDrivers) 
	{
		this.costDrivers = costDrivers;
	}
	/**
	 * @return the costDrivers
	 */
	public String getCostDrivers() 
	{
		return costDrivers;
	}
	/**
	 * @param agencyRestrictions the agencyRestrictions to set
	 */
	public void setAgencyRestrictions(String agencyRestrictions) 
	{
		this.agencyRestrictions = agencyRestrictions;
	}
	/**
	 * @return the agencyRestrictions
	 */
	public String getAgencyRestrictions() 
	{
		return agencyRestrictions;
	}
	/**
	 * Constructor
	 */
	public CorrContractHousing()
	{
		initialize();
	}
}
