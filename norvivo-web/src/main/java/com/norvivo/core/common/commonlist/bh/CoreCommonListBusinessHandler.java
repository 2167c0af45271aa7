/*
 * Serves shared drop-down lists and their stored configurations. Configurations are read and
 * written through an iBATIS DAO taken from the common DaoManager. Each configuration names an
 * ICommonList class, which is created by reflection, optionally given a qualifier, and asked for
 * its items. Every item lookup that starts from a configuration or a list name loads through
 * getList(info), so all of them share its habit of returning null when no list can be built.
 * Lookups of a configuration by id or name fetch every configuration from the DAO on each call and
 * search them in memory. DAO failures are logged and rethrown as ApplicationException.
 */
package com.norvivo.core.common.commonlist.bh;

import com.norvivo.core.common.commonlist.dao.ICoreCommonListDao;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigList;
import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.info.ICommonList;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.bh.LookUpBusinessHandler;
import com.norvivo.core.lookup.info.LookUp;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CoreCommonListBusinessHandler
{
    private static Log m_logger = LogFactory.getLog( LookUpBusinessHandler.class );
    /**
     * Set by initFields in the constructor and used there to resolve the DAO.
     */
    private DaoManager daoManager;
    /**
     * Resolved once in the constructor; every configuration read and write goes through it.
     */
    private ICoreCommonListDao iCoreCommonListDao;
    
	private void initFields()
	{
	    daoManager = CoreDaoConfig.getDaomanager();
	}
    /**
     * Any failure to obtain the DAO, including a null DaoManager, is wrapped in
     * ApplicationException, so no handler is created without a DAO.
     */
    public CoreCommonListBusinessHandler() throws ApplicationException
    {
        initFields();
        
        try
        {
            iCoreCommonListDao = (ICoreCommonListDao)daoManager.getDao(ICoreCommonListDao.class);
        }
        catch(Exception e)
        {
            m_logger.error("Error initializing ICoreCommonListDao. ", e );
            throw new ApplicationException(e);
        }
    }

    
    /**
     * Yields one LookUp per stored configuration through CoreCommonListConfigList.getList. A null
     * result from the DAO ends in ApplicationException.
     */
    public List<LookUp> getListOfLists() throws ApplicationException
    {
        try
        {
            return getListConfigurations().getList();
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    
    /**
     * equals true - returns a list of records where the listable Ids are in the passed in list
     * equals false - returns a list of records where the listable Ids are NOT in the passed in list
     * */
    public List<IListable> getSubListByIdList(CoreCommonListConfigInfo info, List listOfLookUpIds, boolean equals) throws ApplicationException
    {
        // IDs are compared by toString, so an Integer 7 in listOfLookUpIds matches an item whose
        // ID is "7". The loaded list must not be null for the loops below.
        List<IListable> allList = getList(info);
        List<IListable> retunList = new ArrayList<IListable>();
        
        // Inclusion keeps the order of listOfLookUpIds and adds the first matching item for each
        // id. Ids [3, 1, 3] give items 3, 1, 3, and an id with no match adds nothing.
        if(equals)
        {
            Iterator idIT = listOfLookUpIds.iterator();
            IListable aListable = null;
            while(idIT.hasNext())
            {
                String theID = idIT.next().toString();
                
                Iterator allListIT = allList.iterator();
                while(allListIT.hasNext())
                {
                    aListable = (IListable)allListIT.next();
                    if(aListable.getID().equals(theID))
                    {
                        retunList.add(aListable);
                        // Stops at the first item with this ID, so repeated IDs in the loaded list
                        // add it only once per requested id.
                        break;
                    }
                }
            }
            
            return retunList;
        }
        
        // Exclusion keeps the order of the loaded list and drops each item whose ID appears
        // anywhere in listOfLookUpIds. An empty id list returns every item.
        Iterator allListIT = allList.iterator();
        IListable aListable = null;
        boolean matchFound;
        while(allListIT.hasNext())
        {
            aListable = (IListable)allListIT.next();
            // Reset for each item, so a match on one item does not exclude the next.
            matchFound = false;
            
            Iterator idIT = listOfLookUpIds.iterator();
            
            while(idIT.hasNext())
            {
                String theID = idIT.next().toString();
                if(aListable.getID().equals(theID))
                {
                    matchFound = true;
                    break;
                }
            }
            
            if(!matchFound)
            {
                retunList.add(aListable);
            }
        }
        
        return retunList;
    }
    
    /**
     * Returns null, not an empty list, when the configuration has no list class or when the class
     * cannot be created, cast or asked for its items. The inner catch logs and swallows those
     * errors, so only failures outside it, such as a null info, reach the caller as
     * ApplicationException.
     */
    public List<IListable> getList(CoreCommonListConfigInfo info) throws ApplicationException
    {
        List<IListable> theList = null;
        try
        {
            // name of the list class to load
            String listClassName = info.getListClass();
            // A name made only of spaces also counts as no class.
            if(listClassName == null || listClassName.trim().length() <= 0)
            {
                return theList;
            }
            
            try // loading the list
            {
                // Needs a public no-argument constructor, and a fresh instance is made on every
                // call.
                ICommonList listClass = (ICommonList)Class.forName(listClassName.trim()).newInstance();
                if(listClass != null)
                {
                    // A null or blank qualifier means initialize is never called.
                    if(info.getListQualifier() != null && info.getListQualifier().trim().length() > 0)
                    {
                        listClass.initialize(info.getListQualifier().trim());
                    }
                    
                    theList = listClass.getList();
                }
            }
            catch (Exception e)
            {
                m_logger.error(e);
            }
            
            return theList;
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }    
    
    /**
     * Returns the first item whose description equals the text exactly, or null. Items with a null
     * description never match.
     */
    public IListable findListableByDescription(CoreCommonListConfigInfo info, String description) throws ApplicationException
    {
        List<IListable> theList = getList(info);

        Iterator it = theList.iterator();
        IListable listable;
        while(it.hasNext())
        {
            listable = (IListable)it.next();
            if(description.equals(listable.getDescription()))
            {
                return listable;
            }
        }
        
        return null;
    }
    
    /**
     * Returns the first item whose ID equals the given string exactly, or null.
     */
    public IListable findListableByID(CoreCommonListConfigInfo info, String ID) throws ApplicationException
    {    
        List<IListable> theList = getList(info);

        Iterator it = theList.iterator();
        IListable listable;
        while(it.hasNext())
        {
            listable = (IListable)it.next();
            if(ID.equals(listable.getID()))
            {
                return listable;
            }
        }
        
        return null;
    }
    
    /**
     * A null, zero or negative key loads the list unchanged. Otherwise "ID_KEY{n}" is appended to
     * the qualifier for this load: qualifier "ACTIVE" with key 5 becomes "ACTIVEID_KEY{5}", and a
     * null or blank qualifier becomes "ID_KEY{5}".
     */
    public List<IListable> getList(CoreCommonListConfigInfo info, Integer listIdKey) throws ApplicationException
    {
        String qual = info.getListQualifier();
        // Keeps the caller's qualifier so it can be put back after loading.
        String hqual = info.getListQualifier();
        List<IListable> outList = null;
        if(listIdKey == null || listIdKey.intValue() <= 0)
        {
            outList = getList(info);
            return outList;
        }

        // append the ID_KEY{n} qualifier, restoring the original qualifier after loading
        if(qual != null && qual.trim().length() > 0)
            qual = qual + "ID_KEY{" +listIdKey.intValue() + "}";
        else
            qual = "ID_KEY{" +listIdKey.intValue() + "}";

        // The caller's info object is changed in place because getList reads the qualifier only
        // from it; it is set back straight after the load.
        info.setListQualifier(qual);
        outList = getList(info);
        info.setListQualifier(hqual);
        return outList;
    }
    
    /**
     * Reads every configuration from the DAO on each call.
     */
    public CoreCommonListConfigList getListConfigurations() throws ApplicationException
    {
        try
        {
            return iCoreCommonListDao.getListConfigs();
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }    
    
    /**
     * Linear search by list id over a fresh full read; null when absent.
     */
    public CoreCommonListConfigInfo getListConfigConfiguration(Integer listId) throws ApplicationException
    {
        try
        {
            return getListConfigurations().findById(listId);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    
    /**
     * Exact, case-sensitive match on list name over a fresh full read; null when absent.
     */
    public CoreCommonListConfigInfo getListConfig(String listName) throws ApplicationException
    {
        try
        {
            return getListConfigurations().findByName(listName);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    
    /**
     * Returns whatever the DAO returns; the SQL map version re-reads the inserted row or gives
     * null.
     */
    public CoreCommonListConfigInfo saveListConfig(CoreCommonListConfigInfo info) throws ApplicationException
    {
        try
        {
            return iCoreCommonListDao.saveListConfig(info);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }    
    
    /**
     * The SQL map version returns the number of rows deleted.
     */
    public Integer removeListConfig(Integer listId) throws ApplicationException
    {
        try
        {
            return iCoreCommonListDao.removeListConfig(listId);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    
    /**
     * An unknown name gives a null configuration, which getList turns into an
     * ApplicationException.
     */
    public List getCommonList(String listName) throws ApplicationException
    {
        CoreCommonListConfigInfo configInfo = this.getListConfig(listName);
        return getList(configInfo);
    }

    /**
     * An unknown list name throws; a known list with no matching item returns null.
     */
    public IListable getListableByDesc(String listName, String listableDesc) throws ApplicationException
    {
        CoreCommonListConfigInfo configInfo = this.getListConfig(listName);
        if (configInfo != null)
        {
            return findListableByDescription(configInfo, listableDesc);
        }
        else
        {
            throw new ApplicationException("Listable not found for: "+listName+" - "+listableDesc);
        }
    }
    /**
     * Searches a list the caller already holds, so one load can serve many lookups without
     * touching the DAO.
     */
    public IListable getListableByDesc(List aList,String listableDesc)
    {
        IListable anItem;
        for (Iterator it = aList.iterator(); it.hasNext();)
        {
            anItem = (IListable) it.next();
            if (listableDesc.equals(anItem.getDescription()))
            {
                return anItem;
            }
        }

        return null;
    }
    
    /**
     * An unknown list name throws; a known list with no matching ID returns null.
     */
    public IListable getListableById(String listName, String listableID) throws ApplicationException 
    {
        CoreCommonListConfigInfo configInfo = this.getListConfig(listName);
        if (configInfo != null)
        {
            return findListableByID(configInfo, listableID);
        }
        else
        {
            throw new ApplicationException("Listable not found for: "+listName+" - "+listableID);
        }
    }

    /**
     * Same search by ID over a list the caller already holds.
     */
    public IListable getListableById(List aList, String listableId)
    {
        IListable anItem;
        for (Iterator it = aList.iterator(); it.hasNext();)
        {
            anItem = (IListable) it.next();
            if (listableId.equals(anItem.getID()))
            {
                return anItem;
            }
        }

        return null;
    }


}
