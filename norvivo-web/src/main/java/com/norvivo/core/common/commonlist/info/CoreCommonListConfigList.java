/*
 * Holds loaded list configurations and presents them as an ICommonList of LookUp entries; the
 * handler's getListOfLists takes its result from here. The object casts itself to a List of
 * CoreCommonListConfigInfo for both searching and building, so every element must be of that type.
 * Lookups by id or name scan in order and return the first match or null.
 */
package com.norvivo.core.common.commonlist.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.info.ICommonList;
import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CoreCommonListConfigList extends CoreList implements ICommonList<CoreCommonListConfigInfo,LookUp>
{
    
    /**
     * Selects the list id as the LookUp ID; it is also the default.
     */
    public static final int ID_KEY = 0;
    /**
     * Any value other than ID_KEY leaves each LookUp's ID unset.
     */
    private int idKey;
	private void initFields()
	{
	    idKey = ID_KEY;
	}    
	
	public CoreCommonListConfigList()
	{
	    initFields();
	}
    public CoreCommonListConfigInfo findById(Integer configId)
    {
        List<CoreCommonListConfigInfo> thisList = (List) this;
        
        Iterator iterator = thisList.iterator();
        CoreCommonListConfigInfo info;
        while(iterator.hasNext())
        {
            info = (CoreCommonListConfigInfo)iterator.next();
            if(info.getListId().equals(configId))
            {
                return info;
            }
        }

        return null;
    }
    
    public CoreCommonListConfigInfo findByName(String listName)
    {
        List<CoreCommonListConfigInfo> thisList = (List) this;
        
        Iterator iterator = thisList.iterator();
        CoreCommonListConfigInfo info;
        while(iterator.hasNext())
        {
            info = (CoreCommonListConfigInfo)iterator.next();
            if(info.getListName().equals(listName))
            {
                return info;
            }
        }

        return null;
    }
    /**
     * The qualifier is ignored; this list always covers every configuration it holds.
     */
    public void initialize(String qual)
    {
        
    }

    public List<LookUp> getList()
    {
        return buildList((List) this);
    }
    public int getIdKey()
    {
        return idKey;
    }
    public void setIdKey(int idKey)
    {
        this.idKey = idKey;
    }
    
    public List<LookUp> buildList(List<CoreCommonListConfigInfo> c)
    {
        
        List<LookUp> iList = new ArrayList<LookUp>();
        // Each configuration becomes one LookUp in the same order, with the list name as
        // description and the configuration's description as display text.
        for (CoreCommonListConfigInfo cclc : c)
        {
            LookUp lu = new LookUp();

            lu.setDescription(cclc.getListName());
            lu.setDisplayDescription(cclc.getDescription());

            // set the ID
            if (this.getIdKey() == CoreCommonListConfigList.ID_KEY)
            {
                lu.setID(cclc.getListId().toString());
            }

            iList.add(lu);
        }

        return iList;
    }
}
