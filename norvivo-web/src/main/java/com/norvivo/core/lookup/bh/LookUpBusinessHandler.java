package com.norvivo.core.lookup.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.properties.SQLProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.lookup.dao.ILookUpDao;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;
import com.ibatis.dao.client.DaoManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LookUpBusinessHandler {
	private static Log m_logger = LogFactory.getLog(LookUpBusinessHandler.class);
	private static String LOOKUP_TABLES = "LookUpTables";
	private static String SQL_LOOKUP_VIEWS = "SQL_LOOKUP_VIEWS";
	private static String CORE_LOOKUP_TYPES = "CORE_LOOKUP_TYPES";
	private DaoManager daoManager;
	private ILookUpDao lookUpDao;

	{
		// Runs before the constructor body, so every handler gets its DaoManager from
		// CoreDaoConfig at construction.
		daoManager = CoreDaoConfig.getDaomanager();
	}

	public LookUpBusinessHandler() throws SystemException,
			ApplicationException {
		super();
	}

	/**
	 * Load Lookup Tables
	 * 
	 * @return <code>Map</code>
	 * @exception <code>SystemException</code>
	 * @exception <code>ApplicationException</code>
	 */
	public Map loadLookUpTables() throws SystemException, ApplicationException {
		return loadLookUpTables(null);
	}

	/**
	 * Loads all saved LookUps
	 * 
	 * @return <code>List</code>
	 * @exception <code>SystemException</code>
	 * @exception <code>ApplicationException</code>
	 */
	public List loadLookUpByAll(LookupSearch search) throws SystemException, ApplicationException {

		// All finders below share one contract: any exception is logged and swallowed. The caller
		// then gets an empty list or a blank object, never an exception, so an empty result cannot
		// be told apart from a failure.
		List lookUpList = new ArrayList();
		try {
			ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, "core");
			lookUpList = lookUpDao.getLookupValuesByAll(search);
		} catch (Exception ioe) {
			m_logger.error("Configuration parameter " + SQL_LOOKUP_VIEWS
					+ " not found, can't load additional lookup lists.", ioe);
		}
		return lookUpList;
	}

	/**
	 * This method takes an id (as an <code>Integer</code> argument) and
	 * returns a lookup type as a <code>LookUpType</code>
	 * 
	 * @param id
	 *            An <code>Integer</code> value
	 * @return A <code>LookUpType</code> value
	 * @exception SystemException
	 *                if an error occurs
	 * @exception ApplicationException
	 *                if an error occurs
	 */
	public LookUpType getLookUpTypeById(Integer id) throws SystemException, ApplicationException {
		// The caller always gets a non-null value: a new empty LookUpType when no match or on
		// error. Only the first row is used when several match.
		LookUpType lookUpType = new LookUpType();
		try {
			List lookUpTypeList = new ArrayList();
			LookupSearch search = new LookupSearch();
			search.setSearchId(id);
			ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, "core");
			lookUpTypeList = lookUpDao.getLookupTypeValuesByAll(search);
			if (lookUpTypeList != null && lookUpTypeList.size() > 0) {
				lookUpType = (LookUpType) lookUpTypeList.get(0);
			}
		} catch (Exception ioe) {
			m_logger.error("Configuration parameter " + SQL_LOOKUP_VIEWS
					+ " not found, can't load additional lookUpType lists.", ioe);
		}
		return lookUpType;
	}

	/**
	 * This method takes a description (as a <code>String</code> argument) and
	 * returns a lookup type as a <code>LookUpType</code>
	 * 
	 * @param description
	 *            A <code>String</code> value
	 * @return A <code>LookUpType</code> value
	 * @exception SystemException
	 *                if an error occurs
	 * @exception ApplicationException
	 *                if an error occurs
	 */
	public LookUpType getLookUpTypeByDescription(String description) throws SystemException, ApplicationException {
		// Same contract as getLookUpTypeById: first match or an empty LookUpType, never null.
		LookUpType lookUpType = new LookUpType();
		try {
			List lookUpTypeList = new ArrayList();
			LookupSearch search = new LookupSearch();
			search.setLookupTypeIdDescription(description);
			ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, "core");
			lookUpTypeList = lookUpDao.getLookupTypeValuesByAll(search);
			if (lookUpTypeList != null && lookUpTypeList.size() > 0) {
				lookUpType = (LookUpType) lookUpTypeList.get(0);
			}
		} catch (Exception ioe) {
			m_logger.error("Configuration parameter " + SQL_LOOKUP_VIEWS
					+ " not found, can't load additional lookUpType lists.", ioe);
		}
		return lookUpType;
	}

	/**
	 * This method takes an id (as an <code>Integer</code> argument) and
	 * returns a lookup value as a <code>LookUp</code>
	 * 
	 * @param id
	 *            An <code>Integer</code> value
	 * @return A <code>LookUp</code> value
	 * @exception SystemException
	 *                if an error occurs
	 * @exception ApplicationException
	 *                if an error occurs
	 */
	public LookUp getLookUpById(Integer id) throws SystemException, ApplicationException {
		// First match or an empty LookUp, never null. An error is logged and also yields the empty
		// LookUp.
		LookUp lookUp = new LookUp();
		try {
			List lookUpList = new ArrayList();
			LookupSearch search = new LookupSearch();
			search.setSearchId(id);
			ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, "core");
			lookUpList = lookUpDao.getLookupValuesByAll(search);
			if (lookUpList != null && lookUpList.size() > 0) {
				lookUp = (LookUp) lookUpList.get(0);
			}
		} catch (Exception ioe) {
			m_logger.error("Configuration parameter " + SQL_LOOKUP_VIEWS
					+ " not found, can't load additional lookup lists.", ioe);
		}
		return lookUp;
	}

	/**
	 * This method takes a description and a lookup type id and
	 * returns a lookup value as a <code>LookUp</code>
	 * 
	 * @param description
	 *            A <code>String</code> value
	 * @param lookupTypeId
	 *            An <code>Integer</code> value
	 * @return A <code>LookUp</code> value
	 * @exception SystemException
	 *                if an error occurs
	 * @exception ApplicationException
	 *                if an error occurs
	 */
	public LookUp getLookUpByDescription(String description, Integer lookupTypeId) throws SystemException,
			ApplicationException {
		// Both description and type id are set on the search. First match or an empty LookUp.
		LookUp lookUp = new LookUp();
		try {
			List lookUpList = new ArrayList();
			LookupSearch search = new LookupSearch();
			search.setDescription(description);
			search.setLookupTypeId(lookupTypeId);
			ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, "core");
			lookUpList = lookUpDao.getLookupValuesByAll(search);
			if (lookUpList != null && !lookUpList.isEmpty()) {
				lookUp = (LookUp) lookUpList.get(0);
			}
		} catch (Exception ioe) {
			m_logger.error("Configuration parameter " + SQL_LOOKUP_VIEWS
					+ " not found, can't load additional lookup lists.", ioe);
		}
		return lookUp;
	}

	/**
	 * Loads all saved LookUpsType
	 * 
	 * @return <code>List</code>
	 * @exception <code>SystemException</code>
	 * @exception <code>ApplicationException</code>
	 */
	public List loadLookUpTypeUpByAll(LookupSearch search) throws SystemException, ApplicationException {

		List lookUpList = new ArrayList();
		try {
			ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, "core");
			lookUpList = lookUpDao.getLookupTypeValuesByAll(search);
		} catch (Exception ioe) {
			m_logger.error("Configuration parameter " + SQL_LOOKUP_VIEWS
					+ " not found, can't load additional lookup lists.", ioe);
		}
		return lookUpList;
	}

	/**
	 * load the base lookup list along with any global client extension lists
	 * 
	 * @return <code>Map</code>
	 * @exception <code>SystemException</code>
	 * @exception <code>ApplicationException</code>
	 */
	public Map loadLookUpTables(String userId) throws SystemException, ApplicationException {
		// Returns a Hashtable, so a null key or null value from a DAO throws NullPointerException.
		// In the first and third phases that ends the rest of the phase. Three phases run in
		// order: configured lookup types, core tables, then module or client tables, and later
		// puts win on equal keys.
		Map lookUpTables = new Hashtable();
		// Load all lookup types
		try {
			String lookupTypes = SQLProperties.getPropAsString(CORE_LOOKUP_TYPES);
			StringTokenizer lookUpTypesTokenizer = new StringTokenizer(lookupTypes, ",");
			while (lookUpTypesTokenizer.hasMoreTokens()) {
				String lookUpTypeDesc = lookUpTypesTokenizer.nextToken();
				if (lookUpTypeDesc != null) {
					ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, "core");
					lookUpTables.put(lookUpTypeDesc, lookUpDao.getLookupValuesByType(lookUpTypeDesc));
				}
			}
		} catch (Exception ioe) {
			m_logger.error("Configuration parameter " + SQL_LOOKUP_VIEWS
					+ " not found, can't load additional lookup lists.", ioe);
		}
		// Load core lookup tables.
		try {
			m_logger.debug("Loading core lookup tables.");
			StringBuffer lookupTableList = new StringBuffer();
			// Each entry of LookUpTables names another property whose value is a load-string list.
			// The values are joined with commas, so "A,B" with A="x,y" and B="z" gives "x,y,z".
			Enumeration e = SQLProperties.getCommaSeparatedStrings(LOOKUP_TABLES);
			while (e.hasMoreElements()) {
				String lookupProp = (String) e.nextElement();
				lookupTableList.append(SQLProperties.getPropAsString(lookupProp));
				if (e.hasMoreElements()) {
					lookupTableList.append(",");
				}
			}
			loadLookUpTablesFromList(lookUpTables, lookupTableList.toString(), userId);
		} catch (IOException ioe) {
			m_logger.error("Configuration parameter " + LOOKUP_TABLES
					+ " not found, can't load lookup lists.", ioe);
		}
		// Load any additional module/client customized lookup tables
		m_logger.debug("Loading other lookup tables (module or client customized).");
		try {
			String additionalLookupLists = SQLProperties.getPropAsString(SQL_LOOKUP_VIEWS);
			StringTokenizer additionalLookupsTokenizer = new StringTokenizer(additionalLookupLists, ",");

			while (additionalLookupsTokenizer.hasMoreTokens()) {
				String additionalLookupProperty = additionalLookupsTokenizer.nextToken();
				if (additionalLookupProperty != null) {
					loadLookUpTablesFromProperty(lookUpTables, additionalLookupProperty, userId);
				}
			}
			return lookUpTables;
		} catch (IOException ioe) {
			m_logger.error("Configuration parameter " + SQL_LOOKUP_VIEWS
					+ " not found, can't load additional lookup lists.", ioe);
		}

		return lookUpTables;

	}

	/**
	 * Given a property name, lookup the value of that property as a
	 * comma-delimited list of lookup tables and build those tables
	 * 
	 * @param lookUpTables
	 *            <code>Map</code>
	 * @param propertyName
	 *            <code>String</code>
	 * @exception <code>SystemException</code> If a system error occurs.
	 * @exception <code>ApplicationException</code> If an application error
	 *                occurs.
	 */
	protected void loadLookUpTablesFromProperty(Map lookUpTables, String propertyName, String userId)
			throws SystemException, ApplicationException {
		String lookUpTableList;
		try {
			// A missing property is logged and skipped. The caller's map keeps whatever was
			// already loaded.
			lookUpTableList = SQLProperties.getPropAsString(propertyName);
			m_logger.debug("lookUpTableList=" + lookUpTableList);
			loadLookUpTablesFromList(lookUpTables, lookUpTableList, userId);
		} catch (IOException ioe) {
			m_logger.error("Configuration parameter " + SQL_LOOKUP_VIEWS
					+ " not found, can't load lookup tables.", ioe);
		}
	}

	/**
	 * load an entire comma-delimited list of lookup tables
	 * 
	 * @param lookUpTables
	 *            <code>Map</code>
	 * @param lookUpTableList
	 *            <code>String</code>
	 * @exception <code>SystemException</code>
	 * @exception <code>ApplicationException</code>
	 */
	protected void loadLookUpTablesFromList(Map lookUpTables, String lookUpTableList, String userId)
			throws SystemException, ApplicationException {
		// Empty entries between commas are skipped by StringTokenizer. Each token is trimmed, so
		// "a:b:c:d:e, f:g:h:i:j" yields two clean load strings.
		StringTokenizer lookupTablesTokenizer = new StringTokenizer(lookUpTableList, ",", false);
		while (lookupTablesTokenizer.hasMoreTokens()) {
			String lookUpTableLoadString = lookupTablesTokenizer.nextToken();
			if (lookUpTableLoadString != null) {
				loadSingleLookUpTable(lookUpTables, lookUpTableLoadString.trim(), userId);
			}
		}
	}

	/**
	 * load a single lookup table from load string, consisting of context,
	 * table name, primary key, description and display description,
	 * colon-delimited.
	 * 
	 * @param lookUpTables
	 *            <code>Map</code>
	 * @param lookUpTableLoadString
	 *            <code>String</code> a single lookup table load string
	 * @exception <code>SystemException</code>
	 * @exception <code>ApplicationException</code>
	 */
	protected void loadSingleLookUpTable(Map lookUpTables, String lookUpTableLoadString, String userId)
			throws SystemException, ApplicationException {
		String context = null;
		String tableName = null;
		String primaryKey = null;
		String description = null;
		String displayDesc = null;
		// Format is context:tableName:primaryKey:description:displayDesc. A string with fewer than
		// five parts makes nextToken throw NoSuchElementException, which is caught below, so that
		// table is skipped rather than failing the whole load.
		try {
			StringTokenizer tokenizer = new StringTokenizer(lookUpTableLoadString, ":");
			if (tokenizer != null) {
				context = tokenizer.nextToken();
				tableName = tokenizer.nextToken();
				primaryKey = tokenizer.nextToken();
				description = tokenizer.nextToken();
				displayDesc = tokenizer.nextToken();
				m_logger.debug("loading values for tableName=" + tableName + ", primaryKey=" + primaryKey
						+ ", description=" + description);
				List lookUp = getLookupValues(context, tableName, primaryKey, description, displayDesc, userId);
				// The table name is the map key, so a later load string naming the same table
				// replaces the earlier list. The configured type descriptions are keyed the same
				// way and can be replaced here too.
				lookUpTables.put(tableName, lookUp);
			}
		} catch (Exception e) {
			m_logger.error("Failed to load lookup table with loadString: " + lookUpTableLoadString, e);
			m_logger.error("No lookup table will be available by the name: " + tableName);
		}
	}

	public static void main(String[] args) {

	}

	private List getLookupValues(String context, String tableName, String primaryKeyName, String description,
			String displayDesc) throws SystemException, ApplicationException {
		return getLookupValues(context, tableName, primaryKeyName, description, displayDesc, null);
	}

	/**
	 * The DAO is looked up by the context token from the load string, not the fixed "core" context
	 * the other methods use. The result is kept in the instance field, so concurrent calls on one
	 * handler share and overwrite it.
	 */
	private List getLookupValues(String context, String tableName, String primaryKeyName, String description,
			String displayDesc, String userId) throws SystemException, ApplicationException {
		try {
			lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, context);
			return lookUpDao.getLookupValues(tableName, primaryKeyName, description, displayDesc, userId);
		} catch (Exception e) {
			m_logger.error("Error getting lookup values. ", e);
			throw new SystemException(e);
		}
	}

	/**
	 * Four-part load strings here (no display description). A missing property becomes
	 * ApplicationException, but a short string's NoSuchElementException is not caught and aborts
	 * the remaining entries.
	 */
	private void appendLookUpTables(Hashtable lookUpTables, String propertyKey, String aUserId) throws SystemException,
			ApplicationException {
		Enumeration luEnum = null;
		try {
			luEnum = SQLProperties.getCommaSeparatedStrings(propertyKey);
		} catch (IOException ex) {
			m_logger.error(ex);
			throw new ApplicationException("Thenumfield  {" + propertyKey
					+ "} could not benumlocated in thenumconfiguration files.");
		}

		while (luEnum.hasMoreElements()) {
			String s = (String) luEnum.nextElement();
			m_logger.debug("String ffrom config : " + s);
			StringTokenizer tokenizer = new StringTokenizer(s, ":");
			String context = null;
			String tableName = null;
			String primaryKey = null;
			String description = null;
			if (tokenizer != null) {
				context = tokenizer.nextToken();
				tableName = tokenizer.nextToken();
				primaryKey = tokenizer.nextToken();
				description = tokenizer.nextToken();
				m_logger.debug("appending values for tableName=" + tableName + ", primaryKey=" + primaryKey
						+ ", description=" + description);
				List lookUp = getLookupValues(context, tableName, primaryKey, description, aUserId);
				lookUpTables.put(tableName, lookUp);
			}
		}
		m_logger.debug("Loaded Map = " + lookUpTables);
	}

	/**
	 * Save a Lookup
	 * 
	 * @param info
	 *            the lookup to save
	 * @return A value
	 * @exception SystemException
	 *                An exception
	 */
	public LookUp saveLookUp(LookUp info) throws SystemException, ApplicationException {
		// Unlike the finders, save failures are not swallowed; any exception is wrapped as
		// ApplicationException.
		try {
			ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, "core");
			return lookUpDao.saveLookUp(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Save a Lookup Type
	 * 
	 * @param type
	 *            the lookup type to save
	 * @return A value
	 * @exception SystemException
	 *                An exception
	 */
	public LookUpType saveLookUpType(LookUpType type) throws SystemException, ApplicationException {
		// Save failures are wrapped as ApplicationException, as in saveLookUp.
		try {
			ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class, "core");
			return lookUpDao.saveLookUpType(type);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

}
