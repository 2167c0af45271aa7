package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

 /**
  * Base data for one taxonomy row: a code split into type, classification and specialty parts,
  * each with its own description. New instances start active and displayed.
  */
 public abstract class HSTaxonomyAbstractInfo extends CoreInfo
{
    private String  m_taxonomyCode;
    private String  m_descripiton;
    private String  m_descriptionSource;
    private String  m_credentialDescription;
    private Integer m_entityTypeId;
    private String m_typeCode;
    private String m_classificationCode;
    private String m_specialtyCode;
    private String m_typeDescription;
    private String m_classificationDescription;
    private String m_specialtyDescription;
    /**
     * Defaults to "Y", so an instance counts as active until a setter says otherwise.
     */
    private String m_activeFlag = "Y";
    private String m_displayFlag = "Y";
    
    /**
     * default constructor
     */
    public HSTaxonomyAbstractInfo()
    {
        super();
    }
    
    
/**
     * set the taxonomy code, trimmed of surrounding whitespace, to this member
     */
    public void setTaxonomyCode(String taxonomyCode)
    {
       if (taxonomyCode != null)
       {
           // Trimming here means lookups by equals in HSTaxonomyList match codes stored with stray
           // padding. Null is stored as null.
           taxonomyCode = taxonomyCode.trim();   
       }
        m_taxonomyCode = taxonomyCode;
    }
    /**
     * return the taxonomy code to the caller
     */
    public String getTaxonomyCode()
    {
        return m_taxonomyCode;
    }

    
    /**
     * set the descripiton to this member
     */
    public void setDescripiton(String descripiton)
    {
        m_descripiton = descripiton;
    }

    /**
     * return descripiton to the caller
     */
    public String getDescripiton()
    {
        return m_descripiton;
    }
    
    /**
     * Builds "type:classification:specialty - code". It skips the classification part when its
     * code is "00" and the specialty part when its code is "00000X". For example, type "A",
     * classification "00", specialty "12345X" with description "S" and code "T1" give "A:S - T1".
     * The classification and specialty codes must be non-null, or equals throws a
     * NullPointerException. Null descriptions are appended as the text "null".
     */
    public String getDisplayDescription()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getTypeDescription());
        
        if (!getClassificationCode().equals("00"))
        {
            buffer.append(":");    
            buffer.append(getClassificationDescription());
        }
        
        if (!getSpecialtyCode().equals("00000X"))
        {
            buffer.append(":");
            buffer.append(getSpecialtyDescription());
        }
        buffer.append(" - ");
        buffer.append(getTaxonomyCode());
        return buffer.toString();
    }

    /**
     * set the descriptionSource to this member
     */
    public void setDescriptionSource(String descriptionSource)
    {
        m_descriptionSource = descriptionSource;
    }

    /**
     * return descriptionSource to the caller
     */
    public String getDescriptionSource()
    {
        return m_descriptionSource;
    }

    /**
     * set the credentialDescription to this member
     */
    public void setCredentialDescription(String credentialDescription)
    {
        m_credentialDescription = credentialDescription;
    }

    /**
     * return credentialDescription to the caller
     */
    public String getCredentialDescription()
    {
        return m_credentialDescription;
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
     * Returns null for a null or zero id without calling the lookup table, so zero acts as "no
     * entity type".
     */
    public String getEntityType()
    {
        if(getEntityTypeId() == null || getEntityTypeId().intValue() == 0)
        {
            return null;
        }
        return LookUpTables.getLookUpDescriptionUnfiltered("HS_PROV_ENTITY_TYPE", getEntityTypeId());            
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
     * return classificationCode codes to the caller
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
     * return specialtyCode codes to the caller
     */
    public String getSpecialtyCode()
    {
        return m_specialtyCode;
    }
    
    /**
     * set the typeDescription to this member
     */
    public void setTypeDescription(String typeDescription)
    {
        m_typeDescription = typeDescription;
    }
    
    /**
     * return typeDescription to the caller
     */
    public String getTypeDescription()
    {
        return m_typeDescription;
    }
    
    /**
     * set the classificationDescription to this member
     */
    public void setClassificationDescription(String classificationDescription)
    {
        m_classificationDescription = classificationDescription;
    }
    
   
    /**
     * return classificationDescription to the caller
     */
    public String getClassificationDescription()
    {
        return m_classificationDescription;
    }
    /**
     * set the specialtyDescription to this member
     */
    public void setSpecialtyDescription(String specialtyDescription)
    {
        m_specialtyDescription = specialtyDescription;
    }
    
   
    /**
     * return specialtyDescription to the caller
     */
    public String getSpecialtyDescription()
    {
        return m_specialtyDescription;
    }

    /**
     * Uses the display description, so the same non-null rules for the classification and
     * specialty codes apply here.
     */
    public String toString()
    {
        return getDisplayDescription();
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
