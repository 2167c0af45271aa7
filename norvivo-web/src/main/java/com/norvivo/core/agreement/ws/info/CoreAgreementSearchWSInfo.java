/*
 * Web-service agreement search that adds a relationship search and an array of status descriptions
 * to the inherited filters. The relationship search is private, so callers reach it only through
 * the consumer, supplier and as-of-date accessors, which write to its from-role search, to-role
 * search and the search itself. isSearchCriteria is not overridden, so the status array, party
 * filters and as-of date do not count as criteria; only the inherited fields do. The constructor
 * builds the nested search, then registers a converter for its class if none is registered.
 */
package com.norvivo.core.agreement.ws.info;

import com.norvivo.core.agreement.info.CoreAgreementSearchAbstractInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.ws.info.CorePartyRelationshipSearchWSInfo;

/**
 * This represents the ws info class for agreement search.
 */
public class CoreAgreementSearchWSInfo extends CoreAgreementSearchAbstractInfo{

	private CorePartyRelationshipSearchWSInfo m_partyRelationshipSearch;
	/**
	 * Starts null, unlike the web-layer list, because initFields does not create it.
	 */
	private String[] m_agreementStatusDescList;
	
	private void initFields() {
		m_partyRelationshipSearch = new CorePartyRelationshipSearchWSInfo();
	}
	
	public CoreAgreementSearchWSInfo(){
		initFields();
		register();
	}

	private void setPartyRelationshipSearch(CorePartyRelationshipSearchWSInfo partyRelationshipSearch){
		m_partyRelationshipSearch = partyRelationshipSearch;
	}
	private CorePartyRelationshipSearchWSInfo getPartyRelationshipSearch(){
		return m_partyRelationshipSearch;
	}
	public void setAgreementStatusDescList(String[] agreementStatusDescList){
		m_agreementStatusDescList = agreementStatusDescList;
	}
	public String[] getAgreementStatusDescList(){
		return m_agreementStatusDescList;
	}
	
	
	/**
	 * Consumer values are stored on the from-role search of the nested relationship search.
	 */
	public void setConsumerPartyRoleId(Integer partyRoleId){
		getPartyRelationshipSearch().getFromRoleSearch().setPartyRoleId(partyRoleId);
	}
	
	public Integer getConsumerPartyRoleId(){
		return getPartyRelationshipSearch().getFromRoleSearch().getPartyRoleId();
	}
	
	public String getConsumerPartyName(){
		return getPartyRelationshipSearch().getFromRoleSearch().getPartyName();		
	}
	
	public void setConsumerPartyName(String name){
		getPartyRelationshipSearch().getFromRoleSearch().setPartyName(name);		
	}
	
	/**
	 * Supplier values are stored on the to-role search of the nested relationship search.
	 */
	public void setSupplierPartyRoleId(Integer partyRoleId){
		getPartyRelationshipSearch().getToRoleSearch().setPartyRoleId(partyRoleId);
	}
	
	public Integer getSupplierPartyRoleId(){
		return getPartyRelationshipSearch().getToRoleSearch().getPartyRoleId();
	}

	public String getSupplierPartyName(){
		return getPartyRelationshipSearch().getToRoleSearch().getPartyName();		
	}
	
	public void setSupplierPartyName(String name){
		getPartyRelationshipSearch().getToRoleSearch().setPartyName(name);		
	}

	
	public void setAsOfDate(StandardCalendar asOfDate){
		getPartyRelationshipSearch().setAsOfDate(asOfDate);
	}
		
	
	public StandardCalendar getAsOfDate(){
		return getPartyRelationshipSearch().getAsOfDate();
	}	
	
	/**
	 * Registers a CoreConverter for CorePartyRelationshipSearchWSInfo only when CoreConvertUtils
	 * has none for that class yet.
	 */
	public void register() {
		if (CoreConvertUtils.lookup (CorePartyRelationshipSearchWSInfo.class) == null) {
			CoreConvertUtils.register (new CoreConverter (), CorePartyRelationshipSearchWSInfo.class);
		}	
	}
	
}
