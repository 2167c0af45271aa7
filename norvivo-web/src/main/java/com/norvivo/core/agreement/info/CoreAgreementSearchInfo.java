/*
 * Web-layer agreement search that adds party relationship filters and a list of status
 * descriptions to the inherited filters. Consumer accessors read and write the relationship's
 * from-role search, supplier accessors its to-role search, and the as-of date lives on the
 * relationship search itself. These values therefore exist only inside the nested object, and
 * replacing it through setPartyRelationshipSearch drops them. The constructor builds the nested
 * search and an empty status list before registering a converter for the relationship search
 * class.
 */
package com.norvivo.core.agreement.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.info.CorePartyRelationshipSearchInfo;

/**
 * This represents the info class for agreement search
 */
public class CoreAgreementSearchInfo extends CoreAgreementSearchAbstractInfo {
	
	/**
	 * Dereferenced by isSearchCriteria and by every consumer, supplier and as-of-date accessor, so
	 * setting it to null makes those calls throw NullPointerException.
	 */
	private CorePartyRelationshipSearchInfo m_partyRelationshipSearch;
        /**
         * Raw list of status descriptions; starts empty, and a null or empty list adds no
         * criterion.
         */
        private java.util.List m_agreementStatusDescList;
        

	private void initFields() {
		m_partyRelationshipSearch = new CorePartyRelationshipSearchInfo();
                m_agreementStatusDescList = new java.util.ArrayList();
	}
	
	/**
	 * initFields runs first so the nested search and list exist before any accessor can be called.
	 */
	public CoreAgreementSearchInfo(){
		initFields();
		register();
	}
	
        /**
         * Returns the fully qualified class name, so every instance shares one key.
         */
        public static String getSessionKey()
	{
		return (CoreAgreementSearchInfo.class.getName());
	}
	
	
	public Boolean isSearchCriteria(){
        boolean isSearchCriteria = false;
		
        // The nested relationship check is evaluated only when the inherited filters are all
        // unset, and the status list is checked only if both earlier checks are false.
        isSearchCriteria = (super.isSearchCriteria().booleanValue() ||

		getPartyRelationshipSearch().isSearchCriteria().booleanValue() ||
		
                (getAgreementStatusDescList() != null && getAgreementStatusDescList().size() > 0));
		
		return(new Boolean(isSearchCriteria));
	}

	public void setPartyRelationshipSearch(CorePartyRelationshipSearchInfo partyRelationshipSearch){
		m_partyRelationshipSearch = partyRelationshipSearch;
	}
	public CorePartyRelationshipSearchInfo getPartyRelationshipSearch(){
		return m_partyRelationshipSearch;
	}
        
        public void setAgreementStatusDescList(java.util.List agreementStatusDescList){
		m_agreementStatusDescList = agreementStatusDescList;
	}
	public java.util.List getAgreementStatusDescList(){
		return m_agreementStatusDescList;
	}
	
	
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
         * Copies the from-role party name list into a new String array of the same size; the typed
         * array passed to toArray makes the cast hold.
         */
        public String[] getConsumerPartyNameArray(){
            return (String[])getPartyRelationshipSearch().getFromRoleSearch().getPartyNameList().toArray(new String[getPartyRelationshipSearch().getFromRoleSearch().getPartyNameList().size()]);
        }
        
        /**
         * Replaces the from-role name list with a fresh list, then keeps each name that is not
         * blank and not "All" in any case. For example, {"all", "North", " "} leaves only "North".
         * A null array or element throws NullPointerException.
         */
        public void setConsumerPartyNameArray(String[] names){
            getPartyRelationshipSearch().getFromRoleSearch().setPartyNameList(new java.util.ArrayList());
            for (int i = 0; i < names.length; i++){
                if ( ! names[i].equalsIgnoreCase("All") && names[i].trim().length() != 0){                
                    getPartyRelationshipSearch().getFromRoleSearch().getPartyNameList().add(names[i]);
                }
            }
        }
        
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
	
        public String[] getSupplierPartyNameArray(){
            return (String[])getPartyRelationshipSearch().getToRoleSearch().getPartyNameList().toArray(new String[getPartyRelationshipSearch().getToRoleSearch().getPartyNameList().size()]);
        }
        
        /**
         * Same filtering as the consumer version, applied to the to-role name list.
         */
        public void setSupplierPartyNameArray(String[] names){
            getPartyRelationshipSearch().getToRoleSearch().setPartyNameList(new java.util.ArrayList());
            for (int i = 0; i < names.length; i++){
                if ( ! names[i].equalsIgnoreCase("All") && names[i].trim().length() != 0){
                    getPartyRelationshipSearch().getToRoleSearch().getPartyNameList().add(names[i]);
                }
            }
        }
        
	public void setAsOfDate(StandardCalendar asOfDate){
		getPartyRelationshipSearch().setAsOfDate(asOfDate);
	}
	
	public StandardCalendar getAsOfDate(){
		return getPartyRelationshipSearch().getAsOfDate();
	}	
	
	/**
	 * Registers a CoreConverter for CorePartyRelationshipSearchInfo only when CoreConvertUtils has
	 * none yet, so building many searches registers it once.
	 */
	public void register() {
		if (CoreConvertUtils.lookup (CorePartyRelationshipSearchInfo.class) == null) {
			CoreConvertUtils.register (new CoreConverter (), CorePartyRelationshipSearchInfo.class);
		}	
	}
}
