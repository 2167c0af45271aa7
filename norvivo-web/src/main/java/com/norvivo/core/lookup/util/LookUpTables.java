/*
 * Keeps lazily loaded, process-wide caches of lookup tables fetched through LookUpBusinessHandler,
 * and answers list, id-to-description and description-to-id queries from them. There are two
 * families of caches: an unfiltered one used when the caller passes "ALL" or "BATCH" in any case,
 * and a filtered one used for every other user id, including null. loadLookUpTables fetches the
 * raw table-name-to-List map for one family, then modifyLookUpTables derives per-table Hashtables
 * keyed by id or by description from it. Each query reads its cache field once, triggers a load
 * under the class lock if that field is null, and then works on its local snapshot.
 * refreshLookUpTables clears every cache and eagerly reloads only the unfiltered family.
 */
package com.norvivo.core.lookup.util;

import com.norvivo.core.common.exception.ApplicationInitException;
import com.norvivo.core.lookup.bh.LookUpBusinessHandler;
import com.norvivo.core.lookup.info.LookUp;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instance methods delegate to the static filtered lookups, so all instances share the same static
 * caches.
 */
public class LookUpTables implements ILookUpTables {

    private static Log m_logger = LogFactory.getLog(LookUpTables.class);

    // This object caches a list of lookup values for each table, filtered
    // specifically for each user.
    public static volatile Map m_lookUpTable = null;
	
	// This Map object caches a list of lookup values for each table,
	// for all the users (i.e not filtered for specific users)
	private static volatile Map m_NonFilteredLookupTable = null;

    /**
     * Filtered family: table name to a Hashtable of id to description, built by convertLookUpToMap
     * and read by getLookUpDescription.
     */
    private static volatile Map m_modifiedLookUpTables = null;
	
	// This map will hold a list of all applicable values for each table.
	// The KEY (of the Hashtable for that value) will be an ID and the VALUE
    // will be the DESCRIPTION. It holds values for all users (non filtered)
    private static volatile Map m_NonFilteredModifiedLookUpTables = null;

    /**
     * Filtered family: table name to a Hashtable of id to display description, read by
     * getLookUpDisplayDescription.
     */
    private static volatile Map m_ModifiedLookupDisplayDescInValue = null;

    /**
     * Unfiltered counterpart of the id-to-display-description maps, filled only by the ALL/BATCH
     * branch of modifyLookUpTables.
     */
    private static volatile Map m_NonFilteredLookUpTablesWithDisplayDescs = null;

    /**
     * Filtered family: table name to a Hashtable of description to id, read by getLookUpId.
     */
    private static volatile Map m_modifiedLookUpTablesForDesc = null;
    /**
     * Unfiltered counterpart of the description-to-id maps, read by getLookUpId for ALL or BATCH.
     */
    private static volatile Map m_NonFilteredLookUpTablesWithIdsForDescs = null;

    // method getModifiedLookUpTablesForDisplayDesc
    private static Map m_ModifiedLookUpTablesForDisplayDesc = null;
    /**
     * Set only through setDisplayLookUpTable and cleared by refreshLookUpTables; no load rebuilds
     * it.
     */
    private static Map m_DisplayLookUpTable = null;

    /**
     * Returns the filtered List for the table, or null when the table name is unknown or the load
     * fails.
     */
    @Override
    public List getLookUpTableList(String lookUpTableName) {
		return getLookUpTable(lookUpTableName);
	}

    /**
     * Resolves the given description to its id in the filtered cache; an unmatched description
     * yields the string INVALID DESC rather than null.
     */
    @Override
    public String getLookUpById(String lookUpTableName, String description) {
		return getLookUpId(lookUpTableName, description);
	}

	/**
	 * Builds description-to-id for one table. Null ids and descriptions become the string "null"
	 * because Hashtable rejects null keys and values. A repeated description overwrites, so the
	 * last one in list order wins: entries (1,"Home") and (2,"Home") give {"Home"->"2"}.
	 */
	public static Map convertLookUpToDescriptionMap( List lookUptable ) {
		Iterator lookUpIterator = lookUptable.iterator();

		Map mapOfLookUpEntries = new Hashtable();

		while ( lookUpIterator.hasNext() ) {
			LookUp lu = (LookUp) lookUpIterator.next();
			String id = lu.getID();
			String description = lu.getDescription();

			if ( id == null ) {
				id = "null";
			}

			if ( description == null ) {
				description = "null";
			}

			mapOfLookUpEntries.put( description, id );
		}

		return  mapOfLookUpEntries;
	}

	/**
	 * Same as convertLookUpToDescriptionMap but keyed by display description; modifyLookUpTables
	 * stores its result only in the filtered m_ModifiedLookUpTablesForDisplayDesc.
	 */
	public static Map convertLookUpToDisplayDescriptionMap( List lookUptable ) {
		Iterator lookUpIterator = lookUptable.iterator();

		Map mapOfLookUpEntries = new Hashtable();

		while ( lookUpIterator.hasNext() ) {
			LookUp lu = (LookUp) lookUpIterator.next();
			String id = lu.getID();
			String description = lu.getDisplayDescription();

			if ( id == null ) {
				id = "null";
			}

			if ( description == null ) {
				description = "null";
			}

			mapOfLookUpEntries.put( description, id );
		}

		return  mapOfLookUpEntries;
	}

	/**
	 * Builds id-to-description: entry (3,"Home") gives {"3"->"Home"}; a repeated id keeps the
	 * description of its last occurrence.
	 */
	public static Map convertLookUpToMap( List lookUptable ) {
		Iterator lookUpIterator = lookUptable.iterator();

		Map mapOfLookUpEntries = new Hashtable();

		while ( lookUpIterator.hasNext() ) {
			LookUp lu = (LookUp) lookUpIterator.next();
			String id = lu.getID();
			String description = lu.getDescription();

			if ( id == null ) {
				id = "null";
			}

			if ( description == null ) {
				description = "null";
			}

			mapOfLookUpEntries.put( id, description );
		}

		return  mapOfLookUpEntries;
	}

	// Creates a map with DisplayDescription in value

    public static Map convertLookUpToMapDisplay( List lookUptable ) {
		Iterator lookUpIterator = lookUptable.iterator();
		Map mapOfLookUpEntries = new Hashtable();

		while ( lookUpIterator.hasNext() ) {
			LookUp lu = (LookUp) lookUpIterator.next();
			String id = lu.getID();
			String displayDescription = lu.getDisplayDescription();

			if ( id == null ) {
				id = "null";
			}

			// A null display description is stored as the string "null", so lookups of that id
			// return "null" rather than INVALID ID.
			if ( displayDescription == null ) {
				displayDescription = "null";
			}

			mapOfLookUpEntries.put( id, displayDescription );
		}

		return mapOfLookUpEntries;
	}

    public static Map getDisplayLookUpTable() {
        return m_DisplayLookUpTable;
    }

    public static String getLookUpDescription(String lookUpTableName, String id) {
		return getLookUpDescription(lookUpTableName, id, null);
	}

    public static String getLookUpDescription(String lookUpTableName, Integer id) {
		// A null Integer becomes the empty string, which matches only an entry whose id is empty
		// and otherwise yields INVALID ID.
		return getLookUpDescription(lookUpTableName, ((id == null) ? "" : id.toString()), null);
	}

    /**
     * Passing ALL routes the lookup to the unfiltered cache.
     */
    public static String getLookUpDescriptionUnfiltered(String lookUpTableName, String id) {
		return getLookUpDescription(lookUpTableName, id, "ALL");
	}

    public static String getLookUpDescriptionUnfiltered(String lookUpTableName, Integer id) {
		return getLookUpDescription(lookUpTableName, ((id == null) ? "" : id.toString()), "ALL");
	}

    /**
     * Picks the cache by userId: ALL or BATCH read the unfiltered id-to-description maps, and any
     * other value, null included, reads the filtered ones. Returns INVALID ID for an unknown id,
     * and null when loading fails, with the error only logged.
     */
    public static String getLookUpDescription( String lookUpTableName,
			String id, String userId ) {

        m_logger.debug("table name = " + lookUpTableName + ", lookup ID = " + id);

		if ( isUserIdValid( userId ) ) {
			// Reading the field into a local once keeps the rest of the lookup on one snapshot
			// even if refreshLookUpTables clears the field in the meantime.
			Map tables = m_NonFilteredModifiedLookUpTables;
			if ( tables == null ) {
				try {
					// loadLookUpTables returns at once when another thread has already loaded, so
					// threads that raced past the null check do not fetch twice.
					synchronized ( LookUpTables.class ) {
						loadLookUpTables( userId );
						tables = m_NonFilteredModifiedLookUpTables;
					}
				} catch ( Exception e ) {
					m_logger.error( e );
					return null;
				}
			}

			Map mapOfIdsAndDescriptions = (Map) tables.get( lookUpTableName );
			String description = (String) mapOfIdsAndDescriptions.get( id );
			if ( description == null ) {
				description = "INVALID ID";
			}

			return description;
		}

		// When the filtered cache is empty, the first caller's user id goes to the loader, and the
		// maps built from it are shared by all later callers until a refresh.
		Map tables = m_modifiedLookUpTables;
		if ( tables == null ) {
			try {
				synchronized ( LookUpTables.class ) {
					loadLookUpTables( userId );
					tables = m_modifiedLookUpTables;
				}
			} catch ( Exception e ) {
				m_logger.error( e );
				return null;
			}
		}

		Map mapOfIdsAndDescriptions = (Map) tables.get( lookUpTableName );
		String description = (String) mapOfIdsAndDescriptions.get( id );
		if ( description == null ) {
			description = "INVALID ID";
		}

		return description;
	}

    public static String getLookUpDisplayDescription( String lookUpTableName, String id ) {
		return getLookUpDisplayDescription(lookUpTableName, id, null);
	}

    public static String getLookUpDisplayDescription( String lookUpTableName, Integer id ) {
		return getLookUpDisplayDescription(lookUpTableName, ((id == null) ? "" : id.toString()), null);
	}

    public static String getLookUpDisplayDescriptionUnfiltered( String lookUpTableName, String id ) {
		return getLookUpDisplayDescription( lookUpTableName, id, "ALL");
	}

    public static String getLookUpDisplayDescriptionUnfiltered( String lookUpTableName, Integer id) {
		return getLookUpDisplayDescription( lookUpTableName, ((id == null) ? "" : id.toString()), "ALL");
	}

    /**
     * Same routing and fallbacks as getLookUpDescription, but the values returned are display
     * descriptions produced by convertLookUpToMapDisplay.
     */
    public static String getLookUpDisplayDescription( String lookUpTableName, String id, String userId) {
        m_logger.debug("start");
		m_logger.debug("called with aLookUpTableName = "+ lookUpTableName +
                " and aLookUpId = "+ id + "aUserId = " + userId);

		if ( isUserIdValid( userId ) ) {
			m_logger.debug("all");
			Map tables = m_NonFilteredLookUpTablesWithDisplayDescs;
			if ( tables == null ) {
				m_logger.debug("non filtered tables null");
				try {
					synchronized ( LookUpTables.class ) {
						loadLookUpTables( userId );
						tables = m_NonFilteredLookUpTablesWithDisplayDescs;
					}
				} catch ( Exception e ) {
					m_logger.error( e );
					return null;
				}
			}

			// The non-filtered display map comes from the same load as
			// m_NonFilteredModifiedLookUpTables.
			Map mapOfIdsAndDisplayDescriptions =
                (Map) tables.get(lookUpTableName);
			String description = (String) mapOfIdsAndDisplayDescriptions.get( id );
			if ( description == null ) {
				description = "INVALID ID";
			}

            m_logger.debug("END");
			return description;
		}

		Map tables = m_ModifiedLookupDisplayDescInValue;
		if ( tables == null ) {
			try {
				synchronized ( LookUpTables.class ) {
					loadLookUpTables( userId );
					tables = m_ModifiedLookupDisplayDescInValue;
				}
			} catch ( Exception e ) {
				m_logger.error( e );
				return null;
			}
		}

		m_logger.debug("aLookUpTableName = "+ lookUpTableName +
                                " and aLookUpId = "+ id );
		Map mapOfIdsAndDisplayDescriptions =
            (Map) tables.get( lookUpTableName );
        m_logger.debug("map = " + mapOfIdsAndDisplayDescriptions);
        String description = (String) mapOfIdsAndDisplayDescriptions.get( id );
		if ( description == null ) {
			description = "INVALID ID";
		}

        m_logger.debug("END");
		return description;
	}


	/**
	 * Throws LookUpValueNotFoundException instead of returning a marker string.
	 */
	public static Integer getIntegerLookUpId( String lookUpTableName,
			String description ) throws LookUpValueNotFoundException{
		return getIntegerLookUpId( lookUpTableName, description, null );
	}

	public static Integer getIntegerLookUpIdUnfiltered( String lookUpTableName,
			String description )throws LookUpValueNotFoundException {
		return getIntegerLookUpId( lookUpTableName, description, "ALL" );
	}

	/**
	 * Any non-numeric result becomes LookUpValueNotFoundException: an unmatched description
	 * returns INVALID DESC, and a failed load returns null, and Integer.valueOf rejects both with
	 * NumberFormatException.
	 */
	public static Integer getIntegerLookUpId( String lookUpTableName,
			String description, String userId )throws LookUpValueNotFoundException{
        try {
            String lookupIdString = getLookUpId( lookUpTableName, description, userId );
            return Integer.valueOf(lookupIdString);
        } catch (NumberFormatException nfe) {
            throw new LookUpValueNotFoundException(
                    "No lookup value found with description: '" + description
                    + "' in table: '" + lookUpTableName + "'");
        }
    }

	public static String getLookUpId( String lookUpTableName,
			String description ) {
		return getLookUpId( lookUpTableName, description, null );
	}

	public static String getLookUpIdUnfiltered( String lookUpTableName,
			String description ) {
		return getLookUpId( lookUpTableName, description, "ALL" );
	}


	/**
	 * Reverse lookup from description to id. Returns INVALID DESC when the description is absent
	 * and null when loading fails.
	 */
	public static String getLookUpId( String aLookUpTableName,
			String aDescription, String aUserId ) {

		// Same ALL/BATCH test as isUserIdValid, written inline.
		if ( aUserId != null && ( aUserId.equalsIgnoreCase("ALL") ||
                aUserId.equalsIgnoreCase("BATCH"))) {

            Map tables = m_NonFilteredLookUpTablesWithIdsForDescs;
            if ( tables == null ) {
				try {
					synchronized ( LookUpTables.class ) {
						loadLookUpTables( aUserId );
						tables = m_NonFilteredLookUpTablesWithIdsForDescs;
					}
				} catch ( Exception e ) {
					m_logger.error( e );
					return null;
				}
			}
			Map idsAndDescriptions = (Map) tables.get( aLookUpTableName );
			m_logger.debug( "map=" + idsAndDescriptions );

            // get the ID for the description
            String theId = (String) idsAndDescriptions.get(aDescription);
			if ( theId == null )  {
				theId = "INVALID DESC";
			}

			return theId;
		}

		Map tables = m_modifiedLookUpTablesForDesc;
		if ( tables == null ) {
			try {
				synchronized ( LookUpTables.class ) {
					loadLookUpTables( aUserId );
					tables = m_modifiedLookUpTablesForDesc;
				}
			} catch ( Exception e ) {
				m_logger.error( e );
				return null;
			}
		}
        Map idsAndDescriptions = (Map) tables.get( aLookUpTableName );
		// Only the filtered path checks for an unknown table; LookUpTableNotFoundException must be
		// unchecked, since this method declares no throws clause.
		if ( idsAndDescriptions == null ) {
			throw new LookUpTableNotFoundException( "unable to find LookUpTable: " + aLookUpTableName );
		}

        // get the ID for this description
        String theId = (String) idsAndDescriptions.get( aDescription );
		if ( theId == null ) {
			theId = "INVALID DESC";
		}

		return theId;

	}

	public static List getLookUpTable( String lookUpTableName ) {
		return getLookUpTable( lookUpTableName, null );
	}

	public static List getLookUpTableUnfiltered( String lookUpTableName ) {
		return getLookUpTable( lookUpTableName, "ALL" );
	}

	/**
	 * Returns the raw List of LookUp entries for the table, or null for an unknown table or a
	 * failed load.
	 */
	public static List getLookUpTable( String lookUpTableName, String aUserId ) {
	   if ( isUserIdValid( aUserId ) ) {
	   
		  m_logger.debug("LookUpTables::getLookUpTable:user id is "+ aUserId);
	   	   
		   Map tables = m_NonFilteredLookupTable;
		   if ( tables == null ) {
			   try {
				   synchronized ( LookUpTables.class ) {
					   loadLookUpTables( aUserId );
					   tables = m_NonFilteredLookupTable;
				   }
			   } catch ( Exception e ) {
				   m_logger.error( e );
				   return null;
			   }
		   }
		   return (List)tables.get( lookUpTableName );
	   }
	   
	   Map tables = m_lookUpTable;
	   if ( tables == null ) {
		   try {
				synchronized ( LookUpTables.class ) {
					// The filtered path loads through the no-argument overload, which passes a
					// null user id to the loader whatever aUserId is.
					loadLookUpTables( );
					tables = m_lookUpTable;
				}
		   } catch ( Exception e ) {
			   m_logger.error( e );
			   return null;
		   }
	   }
	   return (List) tables.get( lookUpTableName );
	}

	public static Map getModifiedLookUpTablesForDisplayDesc(){
		return m_ModifiedLookUpTablesForDisplayDesc;
	}
	// For entities like phone numbers, lookup descriptions are in colon
	// delimited form--XXX:YYY etc.
	/**
	* @param aTableName -- String to specify table name
	* user might want to have a list with all sub values so will send
	* 'ALL' in such case 'ALL' sublist will be prepared
	*/

	public static List getSubTypes( String aTableName, String aContactType ) {
		return getSubTypes( aTableName, aContactType, null );
	}

	/**
	 * Keeps entries whose description starts with aContactType plus a colon, and returns new
	 * LookUp copies that keep the id but have the prefix stripped from both descriptions; contact
	 * type PHONE and description PHONE:HOME give HOME. The cached entries are left unchanged.
	 */
	public static List getSubTypes( String aTableName, String aContactType, String aUserId ) {
		LookUp lookUpTemp = null;
		//List to store the entries of the lookup table
		List tempList = null;
		// Values stored in lookup tables
		String tempDescription = null;
		String tempDisplayDesc = null;
		// LookUp operations to be populated with types and stored in the vector
		LookUp lookUp = null;
		String newDescription = null;
		String newDisplayDesc = null;
		List newTypeList = new Vector();

		// From the requested look up table get the entries corresponding to a particular contact Type
        tempList = getLookUpTable(aTableName , aUserId);
		Iterator iterator = tempList.iterator();
		m_logger.debug("LookUpTables::getSubTypes: Contact type is " + aContactType);

        while (iterator.hasNext() ) {
            lookUpTemp = (LookUp)iterator.next();
            tempDescription = lookUpTemp.getDescription();
			if (tempDescription.startsWith(aContactType + ":" )) {
                tempDisplayDesc = lookUpTemp.getDisplayDescription();
				// Cuts at the first colon only, so PHONE:WORK:FAX yields WORK:FAX.
				newDescription = tempDescription.substring(tempDescription.indexOf(":")+1);
				// The display description is cut at its own first colon; with no colon, indexOf
				// gives -1, the start index becomes 0 and the whole string is kept.
				newDisplayDesc = tempDisplayDesc.substring(tempDisplayDesc.indexOf(":")+1);
                lookUp = new LookUp();
                lookUp.setID(lookUpTemp.getID());
				lookUp.setDescription(newDescription);
				lookUp.setDisplayDescription(newDisplayDesc);
                newTypeList.add(lookUp);
            }
        }
        return newTypeList;
    }

	/**
	 * Loads the filtered family with a null user id, which makes the handler use its no-argument
	 * load.
	 */
	public static void loadLookUpTables() throws ApplicationInitException {
			loadLookUpTables( null );
    }
	
	// true when the user id asks for the non filtered tables ("ALL" or "BATCH")
	private static boolean isUserIdValid( String userId ) {
		
		if (  userId == null ) {
			return false;
		}
		
		if ( "ALL".equalsIgnoreCase( userId ) ) {
			return true;
		}

		if ( "BATCH".equalsIgnoreCase( userId ) ) {
			return true;
		}
		
		return false;
	}

	// for "ALL" or "BATCH" the unfiltered tables are kept in m_NonFilteredLookupTable

	public static synchronized void loadLookUpTables( String aUserId ) throws ApplicationInitException {

		// Each family is loaded at most once until refreshLookUpTables clears it; the null checks
		// before and inside the synchronized block make repeated calls return without a fetch.
		if ( isUserIdValid( aUserId ) ) {
			if ( m_NonFilteredLookupTable != null ) {
				return;
			}
			m_logger.debug("LookUpTables:loadLookUpTables -: " +
                "Getting lookup information from DB for non filtered...");
			synchronized ( LookUpTables.class ) {
				if ( m_NonFilteredLookupTable != null ) {
					return;
				}
				try {
					LookUpBusinessHandler bsLookUp = new LookUpBusinessHandler( );
					// The raw map is assigned before modifyLookUpTables runs, because that method
					// reads this field to build the derived maps.
					m_NonFilteredLookupTable =
						bsLookUp.loadLookUpTables( aUserId );
					modifyLookUpTables( aUserId );
				}
				catch ( Exception e ) {
					m_logger.error( e );
					// Resetting the raw map lets the next call retry the load; the caller gets
					// ApplicationInitException carrying the original message.
					m_NonFilteredLookupTable = null;
					throw new ApplicationInitException(
                        "LookUpTables::loadLookUpTables(): " +
                                "Error in loading (non-filtered) lookup tables ..Error = "+
								e.getMessage() );
				}
			}
		}
		else {
			if ( m_lookUpTable != null ) {
				return;
			}

			synchronized ( LookUpTables.class ) {
				m_logger.debug( "LookUpTables:loadLookUpTables -: " +
                    "Getting lookup information from DB ..." );
				if ( m_lookUpTable != null ) {
					return;
				}
				try {
					LookUpBusinessHandler bsLookUp = new LookUpBusinessHandler( );
					// A null user id uses the handler's no-argument load; any other id uses the
					// per-user load.
					if ( aUserId == null ) {
						m_lookUpTable =
							bsLookUp.loadLookUpTables();
					}
					else {
						m_lookUpTable =
							bsLookUp.loadLookUpTables( aUserId );
					}
					modifyLookUpTables( aUserId );
				} catch ( Exception e ) {
					m_logger.error( e );
					m_lookUpTable = null;
					throw new ApplicationInitException( "LookUpTables::loadLookUpTables(): " +
                            "Error in loading lookup tables ..Error = "+ e.getMessage() );
				}
			}
		}
    }

    /**
     * Runs under the class lock, the same monitor that loadLookUpTables and the lazy loaders use,
     * so no load interleaves with the clearing. Only the unfiltered family is reloaded here;
     * filtered caches rebuild on their next access. If this reload throws, the caches stay null
     * until a later call loads them.
     */
    public static synchronized void refreshLookUpTables() throws ApplicationInitException {
        m_lookUpTable = null;
        m_NonFilteredLookupTable = null;
        m_modifiedLookUpTables = null;
        m_NonFilteredModifiedLookUpTables = null;
        m_ModifiedLookupDisplayDescInValue = null;
        m_NonFilteredLookUpTablesWithDisplayDescs = null;
        m_modifiedLookUpTablesForDesc = null;
        m_NonFilteredLookUpTablesWithIdsForDescs = null;
        m_ModifiedLookUpTablesForDisplayDesc = null;
        m_DisplayLookUpTable = null;

        loadLookUpTables( "ALL" );
    }

	/**
	 * Derives the per-table Hashtables for the family that aUserId selects, from the raw map that
	 * loadLookUpTables has just set, so that map must be assigned first. The filtered branch
	 * builds four map sets and the unfiltered branch three; the extra one is keyed by display
	 * description.
	 */
	private static void modifyLookUpTables( String aUserId ) {
		if ( aUserId != null && ( aUserId.equalsIgnoreCase("ALL") ||
                aUserId.equalsIgnoreCase("BATCH"))) {

            // Each map is filled before it is published, so a reader never sees a half-built map.
            Map modifiedTables =  new Hashtable();
            Map tablesWithIdsForDescs = new Hashtable();
            Map tablesWithDisplayDescs = new Hashtable();
            Set entrySet = m_NonFilteredLookupTable.keySet();
            Iterator iterator = entrySet.iterator();
            while( iterator.hasNext() ) {
                String aLookUpTableName = (String)iterator.next();
                Map aMap = convertLookUpToMap( (List) m_NonFilteredLookupTable.get( aLookUpTableName ));
                modifiedTables.put( aLookUpTableName, aMap );
                Map aMapForDesc = convertLookUpToDescriptionMap((List) m_NonFilteredLookupTable.get(aLookUpTableName));
                tablesWithIdsForDescs.put(aLookUpTableName, aMapForDesc);
                convertLookUpToDisplayDescriptionMap((List) m_NonFilteredLookupTable.get(aLookUpTableName));
                Map aMapWithDisplayDescsInValue = convertLookUpToMapDisplay((List) m_NonFilteredLookupTable.get(aLookUpTableName));
                tablesWithDisplayDescs.put(aLookUpTableName, aMapWithDisplayDescsInValue);
            }
            // The derived maps are assigned only after every table is converted, so an exception
            // partway through the loop leaves these fields as they were.
            m_NonFilteredModifiedLookUpTables = modifiedTables;
            m_NonFilteredLookUpTablesWithIdsForDescs = tablesWithIdsForDescs;
            m_NonFilteredLookUpTablesWithDisplayDescs = tablesWithDisplayDescs;
        }
		else {
            Map modifiedTables =  new Hashtable();
            Map tablesForDesc = new Hashtable();
            Map tablesForDisplayDesc = new Hashtable();
            Map displayDescInValue = new Hashtable();
            Set entrySet = m_lookUpTable.keySet();
            Iterator iterator = entrySet.iterator();
            while( iterator.hasNext() ) {
                String aLookUpTableName = (String)iterator.next();
                Map aMap = convertLookUpToMap( (List) m_lookUpTable.get( aLookUpTableName ));
                modifiedTables.put( aLookUpTableName, aMap );
                Map aMapForDesc = convertLookUpToDescriptionMap((List) m_lookUpTable.get(aLookUpTableName));
                tablesForDesc.put(aLookUpTableName, aMapForDesc);
                Map aMapWithDisplayDescInKey = convertLookUpToDisplayDescriptionMap((List) m_lookUpTable.get(aLookUpTableName));
                tablesForDisplayDesc.put(aLookUpTableName, aMapWithDisplayDescInKey);
                Map aMapWithDisplayDescInValue = convertLookUpToMapDisplay((List) m_lookUpTable.get(aLookUpTableName));
                displayDescInValue.put(aLookUpTableName, aMapWithDisplayDescInValue);
            }
            m_modifiedLookUpTables = modifiedTables;
            m_modifiedLookUpTablesForDesc = tablesForDesc;
            m_ModifiedLookUpTablesForDisplayDesc = tablesForDisplayDesc;
            m_ModifiedLookupDisplayDescInValue = displayDescInValue;
        }
	}

    /**
     * Stores the caller's map reference as is; no load or conversion touches it.
     */
    public static void setDisplayLookUpTable(Map aDisplayLookUpTable) {
        m_DisplayLookUpTable = aDisplayLookUpTable;
    }

	/**
	 * Replaces the filtered maps keyed by display description until the next filtered load or
	 * refresh overwrites them.
	 */
	public static void setModifiedLookUpTablesForDisplayDesc(Map amodifiedLookUpTablesForDisplayDesc){
		 m_ModifiedLookUpTablesForDisplayDesc = amodifiedLookUpTablesForDisplayDesc;
	 }

}
