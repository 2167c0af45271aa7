package com.norvivo.hs.provider.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

/**
 * Extends HSTaxonomyAbstractInfo to add the extension information
 */
public class HSTaxonomyInfo extends HSTaxonomyAbstractInfo
{
    /**
     * HSTaxonomyInfo adds the list of privileges tied to this taxonomy.
     */
    private HSTaxonomyPrivilegeList m_associatedPrivilegeList;
    
    /**
     * default constructor
     */
    public HSTaxonomyInfo()
    {
        // Registering in the constructor makes sure the list converter exists before any instance
        // is populated.
        register();
    }
    
    /**
     * @return the session key
     */
    public static String getSessionKey()
    {
        // The class name serves as the session attribute key, so it must not change between
        // storing and reading.
        return HSTaxonomyInfo.class.getName();
    }    
    
    public void setAssociatedPrivilegeList(HSTaxonomyPrivilegeList associatedPrivilegeList)
    {
        m_associatedPrivilegeList = associatedPrivilegeList;
    }    
    public HSTaxonomyPrivilegeList getAssociatedPrivilegeList()
    {
        return m_associatedPrivilegeList;
    }    
  
    
    /**
     * method register
     * register the Collections converter required for this HSTaxonomyInfo class
     */
    public void register()
    {
        // Checking lookup first means only the first instance registers the converter, and later
        // instances do not replace it.
        if(CoreConvertUtils.lookup(HSTaxonomyPrivilegeList.class) == null)
        {  
            CoreConvertUtils.register(new CoreConverter(), HSTaxonomyPrivilegeList.class);
        }       
    } 

}
