package com.norvivo.hs.provider.info;

/**
 * This is a multi-primary key object
 */
 public class HSTaxonomyPrivilegeInfo extends HSProviderPrivilegeInfo
{
    private String m_taxonomyCode;

    /**
     * default constructor
     */
    public HSTaxonomyPrivilegeInfo()
    {
        super();
    }

    /**
     * set the taxonomyCode to this member
     */
    public void setTaxonomyCode(String taxonomyCode)
    {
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
     * equals
     * compares the privilege id and the taxonomy code.
     * 
     * @param other   - the other <code>Object</code>.
     * @return true for objects of the same class and field values.
     */
    public boolean equals(Object other)
    {        
        if(other == null)
        {
            return false;
        }
        // isAssignableFrom lets a subclass instance equal a base instance but not the other way
        // round, so equals may not be symmetric across subclasses.
        if(!getClass().isAssignableFrom(other.getClass()))
        {
            return false;
        }
            
        HSTaxonomyPrivilegeInfo otherPrivilegeTaxonomyInfo = (HSTaxonomyPrivilegeInfo)other;
     
        boolean isEqual = true;
        
        // check the primary keys
        isEqual &= (getPrivilegeId() == null) ? otherPrivilegeTaxonomyInfo.getPrivilegeId() == null : getPrivilegeId().equals(otherPrivilegeTaxonomyInfo.getPrivilegeId());
        
        if(isEqual)
        {
            isEqual &= (getTaxonomyCode() == null) ? otherPrivilegeTaxonomyInfo.getTaxonomyCode() == null : getTaxonomyCode().equals(otherPrivilegeTaxonomyInfo.getTaxonomyCode());
        }

        return isEqual;
    }

    /**
     * overrides toString() to return the privilege name
     * @return the name
     */
    public String toString()
    {       
         // Shows only the privilege name, which the list's toString numbers.
         StringBuffer buffer = new StringBuffer();
         buffer.append(getName());
         return buffer.toString();
    }
        
}
