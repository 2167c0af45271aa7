/*
 * Holds the LookUp items of one named lookup table and indexes them by id for fast retrieval. The
 * constructor loads rows through getLookUpTables() for the name a subclass returns from
 * getLookUpTableName(), then builds an unmodifiable id map in m_searchableMap. Sublists are
 * LookUpSubList instances that skip loading and build their map lazily on the first id lookup.
 * Descriptions are first turned into ids by the table source and then looked up in the map. The
 * map is built once, and removeItemNamed and removeInActiveItems change only the list.
 */
package com.norvivo.core.lookup.util;

import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * This class represents a list of LookUp items, defined by a
 * lookup table.
 *
 */
public abstract class LookUpList extends ArrayList {
    
    private static Log m_logger = LogFactory.getLog(LookUpList.class);
    
    private void initFields() {
        m_searchableMap = null;
    }

    /**
     * Contruct list of all the look ups.
     */
    public LookUpList() { 
    	
        initFields();
        // This overridable call runs before subclass fields are assigned, so an override must not
        // rely on them; LookUpSubList overrides it to do nothing.
        loadFromLookUpTable();
        m_logger.debug("building searchable map for creating sublists...");
        m_searchableMap = buildSearchableMap(this);
    }
    
    protected abstract String getLookUpTableName();
    
    protected ILookUpTables getLookUpTables() { 
        return new LookUpTables(); }

    /**
     * Load the list of look ups.
     */
    protected  void loadFromLookUpTable() {
        List lookupList = getLookUpTables().getLookUpTableList(getLookUpTableName());
        m_logger.debug("loading lookupList = " + lookupList);
        if (lookupList != null) {
            addAll(lookupList);
        }
    }

    /**
     * Items that are null or not LookUp are skipped, and a repeated id keeps the later item, since
     * put overwrites. For example, two items with id "7" leave only the second in the map.
     */
    protected Map buildSearchableMap(List lookupList) {
        HashMap searchableMap = new HashMap(lookupList.size());
        Iterator iterator = lookupList.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if ((item != null) && (item instanceof LookUp)) {
                LookUp lookup = (LookUp) item;
                searchableMap.put(lookup.getID(), lookup);
            }
        }
        return Collections.unmodifiableMap(searchableMap);
    }

    /**
     * Elements are cast to String, so a non-String element throws ClassCastException. The result
     * keeps the input order, and an id listed twice is added twice.
     */
    public LookUpList getSubList(ArrayList listOfLookUpIds) {
       LookUpList subList = new LookUpSubList(getLookUpTableName());
        Iterator it = listOfLookUpIds.iterator();
        while (it.hasNext()) {
            // An unknown id is skipped, as in getSubListByDesc.
            LookUp alookup = getLookUpByID((String) it.next());
            if (alookup != null) {
                subList.add(alookup);
            }
        }
        return subList;
    }
    
    public LookUpList getSubListByDesc(ArrayList listOfLookUpDesc) {
        LookUpList subList = new LookUpSubList(getLookUpTableName());
         Iterator it = listOfLookUpDesc.iterator();
         while (it.hasNext()) {
        	 // Each description becomes an id through the table source, and that id is then looked
        	 // up in this list's map. A description whose id is not indexed gives null and is
        	 // skipped.
        	 LookUp alookup=getLookUpByID(getLookUpTables().getLookUpById(getLookUpTableName(),(String)it.next()));
        	 if (alookup!=null){
        		 subList.add(alookup);
        	 }
          }
         return subList;
     }

    public LookUpList getSubList(String[] arrayOfLookUpIds) {
        LookUpList subList = new LookUpSubList(getLookUpTableName());
        for (int i = 0; i < arrayOfLookUpIds.length; i++) {
            // For example, ids {"A","X"} where only "A" is indexed give a sublist holding just A.
            LookUp alookup = getLookUpByID(arrayOfLookUpIds[i]);
            if (alookup != null) {
                subList.add(alookup);
            }
        }
        return subList;
    }

    
    /**
     * 
     * This class represents a sub-list of look ups.
     *
     */
    public static class LookUpSubList extends LookUpList {
        private static Log m_logger = LogFactory.getLog(LookUpSubList.class);
        /**
         * Java runs the superclass constructor first: it loads nothing, because of the override
         * below, and builds a map from the still-empty list. Resetting the map to null makes the
         * first lookup build it from the items added afterward.
         */
        private LookUpSubList(String lookUpTableName) {
            m_lookUpTableName = lookUpTableName; 
            m_searchableMap = null;
        }

        protected void loadFromLookUpTable() { }

        /**
         * Builds the map with the same double-checked lock as getLookUpByID before delegating.
         * Items added after the first build are not in the map.
         */
        public boolean hasLookUp(String lookUpDesc) {
            if (m_searchableMap == null) {
                synchronized (this) {
                    if (m_searchableMap == null) {
                        m_searchableMap = super.buildSearchableMap(this);
                        m_logger.debug("built searchable map for sublist(" + this + "):" + m_searchableMap);
                    }
                }
            }
            
            return super.hasLookUp(lookUpDesc);
        }
        
        public LookUpList getSubList(String[] arrayOfLookUpIds) {
            if (m_searchableMap == null) {
                synchronized (this) {
                    if (m_searchableMap == null) {
                        m_searchableMap = super.buildSearchableMap(this);
                        m_logger.debug("built searchable map for sublist(" + this + "):" + m_searchableMap);
                    }
                }
            }
            return super.getSubList(arrayOfLookUpIds);
        }


        /**
         * Returns null while the superclass constructor runs, because the field is assigned only
         * after it.
         */
        protected String getLookUpTableName() { return m_lookUpTableName; }
        private String m_lookUpTableName;
    }

    /**
     * 
     * @return List of all look up IDs.
     * @see java.util.List
     */
    public List getIDsAsList() {
        String theString = null;
        LookUp lookUp = null;
        ArrayList arrayList = new ArrayList();
        // Ids come back in list order, and each item is cast to LookUp, so an item of another type
        // throws ClassCastException.
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            lookUp = (LookUp) iterator.next();
            arrayList.add(lookUp.getID());
        }
        return arrayList;
    }

    /**
     * 
     * Get look up IDS as a String which are separated by a delimeter.
     * 
     * @param delimiter (String)
     * @return String of IDs
     */
    public String getIDsAsString(String delimiter) {
        // For example, ids "A" and "B" with "," give "A,B", and an empty list gives an empty
        // string.
        return StringUtils.join(getIDsAsList().toArray(), delimiter);
    }

    /**
     * @return List of all look up descriptions
     */
    public List getDescriptionsAsList() {
        String theString = null;
        LookUp lookUp = null;
        ArrayList arrayList = new ArrayList();
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            lookUp = (LookUp) iterator.next();
            arrayList.add(lookUp.getDescription());
        }
        return arrayList;
    }
    
    public LookUp getLookUpByID(String lookupId) { 
        // Builds m_searchableMap from this list's items if it is still null, such as on a sublist.
        if (m_searchableMap == null) {
            synchronized (this) {
                if (m_searchableMap == null) {
                    m_searchableMap = buildSearchableMap(this);
                }
            }
        }
        // Returns null for an id that is not in the map.
        return (LookUp) m_searchableMap.get(lookupId); 
    }

    public LookUp getLookUpByIndex(int index) { 
        return (LookUp) get(index); 
    }

    public boolean hasLookUp(String lookupDesc) { 
        return getLookUpByID(getLookUpTables().getLookUpById(getLookUpTableName(),lookupDesc))!=null; 
    }

    
    protected Map m_searchableMap;
    
    /**
     * Removes every item whose description equals the argument, ignoring case, and a null argument
     * does nothing.
     */
    public void removeItemNamed(String description) {
        if (description == null) return;
        Iterator it = iterator();
        while (it.hasNext()) {
            LookUp lookup = (LookUp) it.next();
            if (description.equalsIgnoreCase(lookup.getDescription())) {
                it.remove();
            }
        }
    }
    
    public void removeInActiveItems() {
        Iterator it = iterator();
        while (it.hasNext()) {
            LookUp lookup = (LookUp) it.next();
            // Keeps only items whose active flag is "Y" in any case. A null flag removes the item,
            // because equalsIgnoreCase(null) is false.
            if (!"Y".equalsIgnoreCase(lookup.getActiveFlag())) {
                it.remove();
            }
        }
    }
}
