package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * This list accepts only HSTaxonomyInfo, which lets findByTaxonomyCode cast each element without
 * checking.
 */
public class HSTaxonomyList extends CoreList
{
    /**
     * default constructor
     */
    public HSTaxonomyList()
    {
        super();
    }

    public HSTaxonomyList(HSTaxonomyList list)
    { 
        super(list);
    } 

    public boolean add(Object object)
    {
        if(!(object instanceof HSTaxonomyInfo))
        {
            throw new IllegalArgumentException("HSTaxonomyList only deals with HSTaxonomyInfo objects");
        }
        else
        {
            return super.add(object);
        }
    }
    
    /**
     * findByTaxonomyCode
     * method finds and returns the HSTaxonomyInfo corresponding to the passed in primary key
     * 
     * @param taxonomyCode - the key to find
     * 
     * @return - the corresponding HSTaxonomyInfo, or null if not found
     */
    public HSTaxonomyInfo findByTaxonomyCode(String taxonomyCode)
    {
        for(Iterator itr = iterator(); itr.hasNext();)
        {
            HSTaxonomyInfo info = (HSTaxonomyInfo)itr.next();
            // A stored element with a null taxonomy code throws here. A null argument just matches
            // nothing, so the method returns null.
            if(info.getTaxonomyCode().equals(taxonomyCode))
            {
                return info;
            }
        }
        return null;
    }
}
