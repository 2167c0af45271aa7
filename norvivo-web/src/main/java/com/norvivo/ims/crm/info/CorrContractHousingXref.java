/*
 * Represents one cross-reference from a housing rule to an outside agency id, typed as "OMS" or
 * "JDE", and works out a readable agency name for it. For "JDE" the value is parsed as a number
 * and looked up as an address book record through ErpFoundationServiceHelper, which is then cached
 * in ERPAgency. For "OMS" it is looked up by id in the "OMSAgencyLookupList" common list.
 * getAgencyDescription picks between these by type on each call and falls back to a fixed text
 * when nothing is found.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.info.AddressBookMaster;
import com.norvivo.core.erp.sh.ErpFoundationServiceHelper;

public class CorrContractHousingXref extends CoreInfo {

	/**
	 * Type codes are compared with equalsIgnoreCase, so "jde" or "Oms" match too.
	 */
	public final static String OMS_HOUSING_XREF = "OMS";
	public final static String JDE_HOUSING_XREF = "JDE";
	
	private Integer housingRuleId;
	private String xrefIdType;
	private String xrefIdValue;
	private AddressBookMaster ERPAgency;
	private Integer statusId;
	private Integer xrefRuleId;
	private String agencyDescription;

	public void setXrefRuleId(Integer xrefRuleId) {
		this.xrefRuleId = xrefRuleId;
	}

	public Integer getXrefRuleId() {
		return xrefRuleId;
	}

	public void setHousingRuleId(Integer housingRuleId) {
		this.housingRuleId = housingRuleId;
	}

	public Integer getHousingRuleId() {
		return housingRuleId;
	}

	public void setXrefIdType(String xrefIdType) {
		this.xrefIdType = xrefIdType;
	}

	public String getXrefIdType() {
		return xrefIdType;
	}

	public void setXrefIdValue(String xrefIdValue) {
		this.xrefIdValue = xrefIdValue;
	}

	public String getXrefIdValue() {
		return xrefIdValue;
	}
	/**
	 * Returns null both when no ERP record is loaded and when the record's own name is null;
	 * getAgencyDescription turns either case into its fallback text.
	 */
	private String getAgencyERPName() throws ApplicationException {
		if (getERPAgency() != null) {
			return getERPAgency().getAlphaName();
		}
		return null;		
	}

	public AddressBookMaster getERPAgency() throws ApplicationException {
		// A lookup runs only while nothing is cached, so once a record is found, later calls reuse
		// it even if xrefIdValue or xrefIdType change; setERPAgency(null) empties the cache. A
		// null lookup result leaves the cache empty, so the next call looks up again.
		if (ERPAgency == null) {
			if (getXrefIdValue() != null && JDE_HOUSING_XREF.equalsIgnoreCase(xrefIdType)) {
				ErpFoundationServiceHelper erpFndSH = new ErpFoundationServiceHelper();
				// new Long(String) throws NumberFormatException unless the value is a plain
				// decimal number, so "12" becomes 12L while "12A" fails.
				ERPAgency = erpFndSH.getAddressBookMaster(new Long(getXrefIdValue()));
			}
		}
		return ERPAgency;		
	}
	
	public void setERPAgency(AddressBookMaster eRPAgency) {
		ERPAgency = eRPAgency;
	}

	private String getOMSAgencyName()throws ApplicationException{
		CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
		// The raw value is passed as the list id; getAgencyDescription calls this only when
		// xrefIdType is "OMS".
		IListable aListItem =  listBH.getListableById("OMSAgencyLookupList", getXrefIdValue());
		if (aListItem != null) {
			return aListItem.getDisplayDescription();
		}
		else {
			return null;
		}

	}
	public void setAgencyDescription(String desc){
		agencyDescription = desc;
	}
	/**
	 * For a JDE or OMS type the stored description is recomputed on every call, overwriting
	 * whatever setAgencyDescription stored; for any other or null type the stored value is kept. A
	 * null or empty result, for example an OMS value with no matching list item, is replaced by
	 * "Could not be found", and that text is stored as well.
	 */
	public String getAgencyDescription() throws Exception {
		if (xrefIdType != null && xrefIdType.equalsIgnoreCase(JDE_HOUSING_XREF)){
			agencyDescription = getAgencyERPName();
		}
		else if (xrefIdType != null && xrefIdType.equalsIgnoreCase(OMS_HOUSING_XREF)){
			agencyDescription = getOMSAgencyName();
		}
			
		if (agencyDescription == null || agencyDescription.equals("")) {
			agencyDescription = "Could not be found";
		}
		return agencyDescription;
	}
	
	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Integer getStatusId() {
		return statusId;
	}
	/**
	 * Yields "type | value", e.g. "JDE | 4021"; a null field prints as "null" because StringBuffer
	 * appends null strings that way.
	 */
	public String toString(){
		try {
		    StringBuffer sb = new StringBuffer();
		    sb.append( getXrefIdType() );
		    sb.append( " | " );
		    sb.append( getXrefIdValue() );
		    return sb.toString();
		}
		catch ( Exception e ) {
		    return "Error building toString";
		}		
	}	
}
