package com.norvivo.core.party.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

/**
 * Relationship-level criteria such as the roles and the as-of date are delegated to a nested
 * relationship search.
 */
public class CorePartyEmploymentSearchInfo extends CorePartyEmploymentSearchAbstractInfo {

    private List m_positionTypeDescList;
    private CorePartyRelationshipSearchInfo m_partyRelationshipSearch;


    /**
     * Initialize fields
     */
    private void initFields() {
        m_partyRelationshipSearch   = new CorePartyRelationshipSearchInfo();
    }
    
    /**
     * Constructor
     */
    public CorePartyEmploymentSearchInfo() {
        initFields();    
        // Must run after initFields and on every construction. The converter is registered only
        // once, because of the lookup check.
        register();
    }

    /**
     * Registers a converter for the Party Relationship search if none is
     * registered yet.
     */
    public void register(){
        if (CoreConvertUtils.lookup(CorePartyRelationshipSearchInfo.class) == null){
            CoreConvertUtils.register(new CoreConverter(), CorePartyRelationshipSearchInfo.class);
        }
    }
  
  
    public static String getSessionKey() {
        return CorePartyEmploymentSearchInfo.class.getName();
    }
    
  public void setPartyRelationshipSearch(CorePartyRelationshipSearchInfo partyRelationshipSearch){
    m_partyRelationshipSearch = partyRelationshipSearch;
  }

  public CorePartyRelationshipSearchInfo getPartyRelationshipSearch(){
    return m_partyRelationshipSearch;
  }  

    
    /**
     * Indicates if this criteria is normally considered to be a search criteria
     * @return Boolean If it is or not search criteria
     */
    public Boolean isSearchCriteria() {

    boolean isSearchCriteria = false;

    //Run the tests from the parent class
    isSearchCriteria = super.isSearchCriteria().booleanValue();

    //Test the details for search criteria
    isSearchCriteria = (isSearchCriteria || getPartyRelationshipSearch().isSearchCriteria().booleanValue() ||
                        (getPositionTypeDescList() != null && getPositionTypeDescList().size() > 0));

    return new Boolean(isSearchCriteria);
    }



    /**
     * Set the list of position type descriptions requested for search criteria.
     */
    public void setPositionTypeDescList(List positionTypeDescList){
        m_positionTypeDescList = positionTypeDescList;
    }

    /**
     * Get the list of position type descriptions requested for search criteria.
     */
    public List getPositionTypeDescList(){
        return m_positionTypeDescList;
    }
    
    //EMPLOYEE SUPPORTING METHODS
  
    /**
     * Nested method using the party relationship search
     */
    public void setEmployeePartyRoleId(Integer partyRoleId) {
      getPartyRelationshipSearch().getFromRoleSearch().setPartyRoleId(partyRoleId);
    }
    /**
     * Nested method using the party relationship search
     */
    public Integer getEmployeePartyRoleId() {
      return getPartyRelationshipSearch().getFromRoleSearch().getPartyRoleId();
    }
  
    //EMPLOYER SUPPORTING METHODS
  
    /**
     * Nested method using the party relationship search
     */
    public void setEmployerPartyRoleId(Integer partyRoleId) {
      getPartyRelationshipSearch().getToRoleSearch().setPartyRoleId(partyRoleId);
    }
    /**
     * Nested method using the party relationship search
     */
    public Integer getEmployerPartyRoleId() {
      return getPartyRelationshipSearch().getToRoleSearch().getPartyRoleId();
    }
  
  
    //EMPLOYEMENT RELATIONSHIP SUPPORTING METHODS
      
    /**
     * The party relationship search keeps the as of date.
     */
    public void setAsOfDate(StandardCalendar asOfDate) {
        getPartyRelationshipSearch().setAsOfDate(asOfDate);
    }
    /**
     * The party relationship search keeps the as of date.
     */
    public StandardCalendar getAsOfDate() {
        return getPartyRelationshipSearch().getAsOfDate();
    }

}
