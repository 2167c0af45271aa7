package com.norvivo.ims.tw.util;

import com.norvivo.core.common.exception.ApplicationInitException;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.util.ILookUpTables;
import com.norvivo.core.lookup.util.LookUpValueNotFoundException;
import com.norvivo.ims.tw.bh.TWBusinessHandler;
import com.norvivo.ims.tw.sh.TWServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>The TWLookUpTables loads lookup data through the {@link TWServiceHelper}
 * and caches it for lookups by id or description.
 */
public class TWLookUpTables implements ILookUpTables {

    public static final String LOOKUP_TABLE_APPT_STATUS = "Appointment_Status_DE";
    public static final String LOOKUP_TABLE_APPT_TYPE = "Appointment_Type_DE";
    public static final String LOOKUP_TABLE_LOCATION = "Location_DE";
    /**
     * Only the tables named here are fetched by loadLookUpTables; a new table constant must also
     * be added below to be loaded.
     */
    private static List tableList = new ArrayList();

    static {
    	tableList.add(LOOKUP_TABLE_APPT_STATUS);
    	tableList.add(LOOKUP_TABLE_APPT_TYPE);
    	tableList.add(LOOKUP_TABLE_LOCATION);
    }

    public static final String INVALID_LOOKUP_DESC = "INVALID DESC";
    public static final String INVALID_LOOKUP_ID = "INVALID ID";

    private static Log m_logger = LogFactory.getLog(TWLookUpTables.class);

    /**
     * Serves as the "loaded" flag: loadLookUpTables returns early once this and the derived maps are set.
     */
    private static volatile Map m_LookupTable = null;
    private static volatile Map m_ModifiedLookUpTables = null; //lookup tables with unsorted Ids and Description.
    private static volatile Map m_LookUpTablesWithDisplayDescs = null; //retrieve display description of a lookup table.
    private static volatile Map m_LookUpTablesWithIdsForDescs = null; //map of id values for the descriptions of table

	/**
	 * This is a convenience method which converts a List of LookUp objects into
	 * a Map of descriptions to ids
	 *
	 * @param list
	 * @return the Map object
	 */
	public static Map convertLookUpToDescriptionMap(List list) {
	    Iterator iter = list.iterator();
	    // Descriptions become keys, so when two entries share a description the later one in the
	    // list wins.
	    Map aMap = new Hashtable();
	    while (iter.hasNext()) {
	        LookUp lookup = (LookUp) iter.next();
	        String lkup = lookup.getID();
	        String lkupdesc = lookup.getDescription();
	        if (lkup == null) {
	            // Hashtable rejects null keys and values, so nulls are stored as the text "null".
	            lkup = "null";
	        }
	        if (lkupdesc == null) {
	            lkupdesc = "null";
	        }
	        aMap.put(lkupdesc, lkup);
	    }
	    return aMap;
	}

    /**
	 * This is a convenience method which converts a List of LookUp objects into
	 * a Map of display descriptions to ids
	 *
	 * @param aList
	 * @return the Map object
	 */
	public static Map convertLookUpToDisplayDescriptionMap(List aList) {
	    Iterator iter = aList.iterator();
	    // As with descriptions, duplicate display descriptions keep only the last id seen.
	    Map aMap = new Hashtable();
	    while (iter.hasNext()) {
	        LookUp lookup = (LookUp) iter.next();
	        String lkup = lookup.getID();
	        String lkupdesc = lookup.getDisplayDescription();
	        if (lkup == null) {
	            lkup = "null";
	        }
	        if (lkupdesc == null) {
	            lkupdesc = "null";
	        }
	        aMap.put(lkupdesc, lkup);
	    }
	    return aMap;
	}

    /**
     * This is a convenience method which converts a List of LookUp objects into
     * a Map of ids to descriptions
     *
     * @param list
     * @return the Map object
     */
    public static Map convertLookUpToMap(List list) {
        Iterator iter = list.iterator();
        // Duplicate ids keep only the last description in the list.
        Map aMap = new Hashtable();
        while (iter.hasNext()) {
            LookUp lookup = (LookUp) iter.next();
            String lkup = lookup.getID();
            String lkupdesc = lookup.getDescription();
            if (lkup == null) {
                lkup = "null";
            }
            if (lkupdesc == null) {
                lkupdesc = "null";
            }
            aMap.put(lkup, lkupdesc);
        }
        return aMap;

    }


    /**
     * This is a convenience method which converts a List of LookUp objects into
     * a Map of ids to display descriptions
     *
     * @param list
     * @return the Map object
     */
    public static Map convertLookUpToMapDisplay(List list) {
        Iterator iter = list.iterator();
        Map aMap = new Hashtable();
        while (iter.hasNext()) {
            LookUp lookup = (LookUp) iter.next();
            String lkup = lookup.getID();
            String lkupdesc = lookup.getDisplayDescription();
            if (lkup == null) {
                lkup = "null";
            }
            if (lkupdesc == null) {
                lkupdesc = "null";
            }
            aMap.put(lkup, lkupdesc);
        }
        return aMap;

    }

    /**
     *
     * @param lookUpTableName
     * @param id
     * @return String
     */
    public static String getLookUpDescription(String lookUpTableName, Integer id) {
        // A null id becomes the empty string, which normally matches no entry and yields
        // INVALID_LOOKUP_ID.
        return getLookUpDescription(lookUpTableName, ((id == null) ? "" : id.toString()));
    }

    /**
     * This method gets a value for this code.
     *
     * @param aLookUpTableName
     *            The identifying string for this lookup table
     *
     * @param aLookUpId
     *            The code value to get a description for
     * @return the description, or INVALID_LOOKUP_ID if none is found
     */
    public static String getLookUpDescription(String aLookUpTableName, String aLookUpId) {

        // Checks the derived map rather than the raw table map, so a load that fails part way
        // through is retried here.
        if (m_ModifiedLookUpTables == null) {
            try {
                loadLookUpTables();
            } catch (Exception e) {
                m_logger.error(e);
                // Load failures are logged and surface as a null description, not as an exception.
                return null;
            }
        }

        Map tableMap = (Map) m_ModifiedLookUpTables.get(aLookUpTableName);
        // An unknown table name gives a null map and this line then throws NullPointerException.
        String description = (String) tableMap.get(aLookUpId);

        if(description == null){
        	description = INVALID_LOOKUP_ID;
        }
        return description;
    }

    /**
     *
     * @param lookUpTableName
     * @param id
     * @return String
     */
    public static String getLookUpDisplayDescription(String lookUpTableName, Integer id) {
        return getLookUpDisplayDescription(lookUpTableName, (id == null) ? "" : id.toString());
    }

    /**
     * This method gets a display value for this code.
     *
     * @param aLookUpTableName
     *            The identifying string for this lookup table
     *
     * @param aLookUpId
     *            The code value to get a description for
     * @return the display description, or INVALID_LOOKUP_ID if none is found
     */
    public static String getLookUpDisplayDescription(String aLookUpTableName, String aLookUpId) {

        // Loading also fills the display-description maps read below, which is why the check is on
        // a different field.
        if (m_ModifiedLookUpTables == null) {
        	m_logger.debug("non filtered tables null");
            try {
					loadLookUpTables();
            } catch (Exception e) {
                m_logger.error(e);
                return null;
            }
        }

        // An unknown table name yields null here and the next line throws.
        Map tableMap = (Map) m_LookUpTablesWithDisplayDescs.get(aLookUpTableName);
        String description = (String) tableMap.get(aLookUpId);

        if (description == null)
        	description = INVALID_LOOKUP_ID;

        m_logger.debug("END");
        return description;
    }

	/**
	 * This method returns a lookup ID, as an Integer, for a lookup description
	 * value.
	 *
	 * @param lookUpTableName
	 * @param lookUpDescription
	 * @return
	 * @throws LookUpValueNotFoundException the lookup id for the description is not a number
	 *
	 */
	public static Integer getIntegerLookUpId(String lookUpTableName, String lookUpDescription)
			throws LookUpValueNotFoundException {

		try {
			String lookupIdString = getLookUpId(lookUpTableName, lookUpDescription);
			// INVALID_LOOKUP_DESC and null both fail to parse, so a missing description ends up as
			// LookUpValueNotFoundException.
			return Integer.valueOf(lookupIdString);
		} catch (NumberFormatException e) {
			throw new LookUpValueNotFoundException("No lookup value found with description: "
					+ "'" + lookUpDescription + "' in table: '" + lookUpTableName + "'");
		}
	}

    /**
     * This method gets a value for this description.
     *
     * @param aLookUpTableName
     *            The identifying string for this lookup table
     *
     * @param aDescription
     *            The code description to get a value for
     * @return lkupId
     */
	public static String getLookUpId(String aLookUpTableName, String aDescription) {
	    // If loading fails this returns null, which getIntegerLookUpId turns into the not-found
	    // exception.
	    if(m_LookUpTablesWithIdsForDescs == null) {
	        try {
	        	loadLookUpTables();
	        } catch (Exception e) {
	            m_logger.error(e);
	            return null;
	        }
	    }

	    Map tableMap = (Map) m_LookUpTablesWithIdsForDescs.get(aLookUpTableName);
	    m_logger.debug("map=" + tableMap);

	    // The match is exact and case-sensitive against the stored description.
	    String theId = (String) tableMap.get(aDescription);

	    if(theId == null){
	    	theId = INVALID_LOOKUP_DESC;
	    }

	    return theId;
	}

    /**
     * This method gets the list of values for a lookup table.
     *
     * @see com.norvivo.core.lookup.util.ILookUpTables#getLookUpTableList(java.lang.String)
     */
    @Override
    public List getLookUpTableList(String aLookUpTableName) {
    	return getLookUpTable(aLookUpTableName);
    }

    /* (non-Javadoc)
	 * @see com.norvivo.core.lookup.util.ILookUpTables#getLookUpById(java.lang.String, java.lang.String)
	 */
	@Override
	public String getLookUpById(String aLookUpTableName, String aDescription) {
		return getLookUpId(aLookUpTableName, aDescription);
	}

    /**
     * This method gets the list of values for a lookup table, loading the tables if needed.
     *
     * @param lookUpTableName
     *            The lookup table
     * @return The list of values, or null if the tables could not be loaded
     */
    public static List getLookUpTable(String lookUpTableName) {

        if (m_LookupTable == null) {
            try {
                loadLookUpTables();
            } catch (Exception e) {
                m_logger.error(e);
                return null;
            }
        }

        // Returns null for a table name not in the table list.
        return (List) m_LookupTable.get(lookUpTableName);

    }

    /**
     *
     * <p>This is a method which invokes the business handler to load the lookup tables
     *
     * @throws ApplicationInitException
     */
    public static void loadLookUpTables() throws ApplicationInitException {
    	// Unsynchronized fast path; the check is repeated inside the lock so only one thread
    	// loads.
    	if (m_LookupTable != null && m_ModifiedLookUpTables != null) {
    		return;
    	}

    	synchronized (TWLookUpTables.class) {
    		if (m_LookupTable != null) {
    			return;
    		}

    		try {
    			// Filled locally and assigned only once every table is fetched.
    			Map tables = new HashMap();
    			// Lookup data is always fetched from the production environment, whatever
    			// environment other callers use.
    			TWServiceHelper sh = new TWServiceHelper(TWBusinessHandler.ENVIRONMENT_PROD);
    			Iterator iter = tableList.iterator();
    			while(iter.hasNext()) {
    				String tableName = (String)iter.next();
    				tables.put(tableName, sh.getLookupValues(tableName));
    			}
    			m_LookupTable = tables;

    			// Must run after every table is fetched, because it builds the derived maps from
    			// m_LookupTable.
    			modifyLookUpTables();
    		} catch (Exception e) {
    			m_logger.error(e);
    			// Reset so that a later call tries the load again instead of treating the failed
    			// load as complete.
    			m_LookupTable = null;

    			// log and rethrow
    			throw new ApplicationInitException(
    					"TWLookUpTables::loadLookUpTables(): Error in loading " + "(non-filtered) lookup tables ..Error = "
    							+ e.getMessage());
    		}
    	}
    }

    /**
     * This method marks the lookup tables in the local map as dirty causing them to be reloaded from the business
     * handler.
     * @throws ApplicationInitException
     */
    public static void refreshLookUpTables() throws ApplicationInitException  {
    	// The old derived maps stay in place until the reload replaces them; if the reload fails,
    	// m_LookupTable is null and those maps are stale.
    	m_LookupTable = null;
		loadLookUpTables();
    }

	/**
     *
     * <p>This is a method which builds, for each loaded lookup table, maps of ids to descriptions,
     * descriptions to ids, and ids to display descriptions.
     */
    private static void modifyLookUpTables(){

    	// New maps are built on every load rather than cleared, so readers holding the old ones
    	// are never changed under them.
    	Map modified = new Hashtable();
    	Map idsForDescs = new Hashtable();
    	Map displayDescs = new Hashtable();

    	Set mapkeys = m_LookupTable.keySet();
    	Iterator iter = mapkeys.iterator();

    	while(iter.hasNext()){
    		String lookUpTableName = (String) iter.next();

    		Map map = convertLookUpToMap((List)m_LookupTable.get(lookUpTableName));
    		modified.put(lookUpTableName, map);

    		Map mapdesc = convertLookUpToDescriptionMap((List)m_LookupTable.get(lookUpTableName));
    		idsForDescs.put(lookUpTableName, mapdesc);

    		Map map2 = convertLookUpToMapDisplay((List)m_LookupTable.get(lookUpTableName));
    		displayDescs.put(lookUpTableName, map2);
    	}
    	m_LookUpTablesWithIdsForDescs = idsForDescs;
    	m_LookUpTablesWithDisplayDescs = displayDescs;
    	m_ModifiedLookUpTables = modified;
    }
}
