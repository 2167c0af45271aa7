package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for taxonomies. Null fields appear to mean the criterion is unset. The active
 * and display flags default to "Y", so a search starts limited to active, displayed rows unless a
 * caller clears them.
 */
public class HSTaxonomySearchInfo extends CoreSearchInfo
{
    private String m_taxonomyCode;

    private String     m_typeCode;
    private String     m_classificationCode;
    private String     m_specialtyCode;
    private Integer    m_entityTypeId;
    private String m_activeFlag   = "Y";
    private String m_displayFlag = "Y";
    //search by privilege
    private HSProviderPrivilegeSearchInfo m_privilegeSearch    = new HSProviderPrivilegeSearchInfo();

    /**
     * default constructor
     */
    public HSTaxonomySearchInfo()
    {
        super();
    }
    
    /**
     * getSessionKey() - returns the session key which is 
     * actually the class name
     */
    public static String getSessionKey()
    {
        // The class name serves as the session key, so it must not change between storing and
        // reading.
        return HSTaxonomySearchInfo.class.getName();
    }




    /**
     * set the taxonomyCode to this member
     */
    public void setTaxonomyCode(String taxonomyCode)
    {
        // Unlike HSTaxonomyAbstractInfo, this setter does not trim, so surrounding spaces are
        // stored as given.
        m_taxonomyCode = taxonomyCode;
    }

    /**
     * return taxonomyCode to the caller
     */
    public String getTaxonomyCode()
    {
        return m_taxonomyCode;
    }
    
    
    
/**
     * set the privilegeSearch to this member
     */
    public void setPrivilegeSearch(HSProviderPrivilegeSearchInfo privilegeSearch)
    {
        m_privilegeSearch = privilegeSearch;
    }

    /**
     * return privilegeSearch to the caller
     */
    public HSProviderPrivilegeSearchInfo getPrivilegeSearch()
    {
     return m_privilegeSearch;
    }
    
    /**
     * set the typeCode to this member
     */
    public void setTypeCode(String typeCode)
    {
        m_typeCode = typeCode;
    }

    /**
     * return typeCode to the caller
     */
    public String getTypeCode()
    {
        return m_typeCode;
    }
    
    
    /**
     * set the classificationCode to this member
     */
    public void setClassificationCode(String classificationCode)
    {
        m_classificationCode = classificationCode;
    }
    
    /**
     * return classificationCode to the caller
     */
    public String getClassificationCode()
    {
        return m_classificationCode;
    }
    
    /**
     * set the specialtyCode to this member
     */
    public void setSpecialtyCode(String specialtyCode)
    {
        m_specialtyCode = specialtyCode;
    }

    /**
     * return specialtyCode to the caller
     */
    public String getSpecialtyCode()
    {
        return m_specialtyCode;
    }
    
    /**
     * set the entityTypeId to this member
     */
    public void setEntityTypeId(Integer entityTypeId)
    {
        m_entityTypeId = entityTypeId;
    }

    /**
     * return entityTypeId to the caller
     */
    public Integer getEntityTypeId()
    {
        return m_entityTypeId;
    }
    
 
    /**
     * set the activeFlag to this member
     */
    public void setActiveFlag(String activeFlag)
    {
        m_activeFlag = activeFlag;
    }

    /**
     * return activeFlag
     */
    public String getActiveFlag()
    {
        return m_activeFlag;
    }


    public void setDisplayFlag(String displayFlag) {
        this.m_displayFlag = displayFlag;
    }


    public String getDisplayFlag() {
        return m_displayFlag;
    }
    
    
    
    
}
