package com.norvivo.core.common.commonlist;

import com.norvivo.core.common.commonlist.sh.CommonListHelper;
import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.info.ICommonList;
import com.norvivo.core.common.properties.SQLProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.lookup.bh.LookUpBusinessHandler;
import com.norvivo.core.lookup.dao.ILookUpDao;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpConfig;
import com.norvivo.core.lookup.util.LookUpList;
import com.ibatis.dao.client.DaoManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @desc This class overrides LookUpList in order to load lookup tables.
 */
public class LookUpListProxy extends LookUpList implements
		ICommonList<LookUp, LookUp>
{
	/**
	 * Logs under the LookUpBusinessHandler category, not under this class.
	 */
	private static Log m_logger = LogFactory.getLog(LookUpBusinessHandler.class);

	/**
	 * The following tags and properties are used to load from the database
	 */
	private static String LOOKUP_TABLES = "LookUpTables";
	private static String LOOKUP_NAME = "LOOKUP_NAME";
	private static String LOOKUP_TYPE = "LOOKUP_TYPE";
	private static String CONTEXT_KEY = "CONTEXT";
	private static String TABLE_VIEW_KEY = "TABLE_VIEW";
	private static String ID_KEY = "ID";
	private static String DESCRIPTION_KEY = "DESCRIPTION";
	private static String DISPLAY_DESCRIPTION_KEY = "DISPLAY_DESCRIPTION";
	private static String SEQ_ORDER = "SEQ_ORDER";
	private static String LOOKUP_TYPE_ID_KEY = "LOOKUP_TYPE_ID";
	private static String SQL_FILTER = "SQL_FILTER";

	/**
	 * maps of the properties and configuration for each table.
	 */
	HashMap lookUpConfigMap;

	private String lookUpTableName;
	private String lookUpTableType;

	private String id;
	private String centext;
	private String tableView;
	private String description;
	private String displayDescription;
	private String sequenceOrder;
	private String lookupTypeId;
	private String sqlFilter;

	/**
	 * Set only by initialize; true when a TABLE_VIEW attribute was given, which selects the
	 * qualifier branch in getList.
	 */
	private boolean definedInQualifier;

	private ILookUpDao lookUpDao;
	private DaoManager daoManager;
	private LookUpBusinessHandler lookUpBusinessHandler;

	private void initFields()
	{
		lookUpConfigMap = null;
		// The DaoManager must be set before the constructor calls loadLookUpTableConfigs.
		daoManager = CoreDaoConfig.getDaomanager();
	}

	/**
	 * Loading is done on demand in getList, not from the lookup table.
	 */
	@Override
	protected void loadFromLookUpTable()
	{
	}

	public LookUpListProxy(String userId) throws SystemException,
			ApplicationException
	{
		super();
		initFields();
		lookUpBusinessHandler = new LookUpBusinessHandler();

		// The config map is built once per instance, so later property changes need a new
		// instance.
		lookUpConfigMap = (HashMap) loadLookUpTableConfigs(userId);
	}

	/**
	 * No-argument constructor, loads the configurations without a userId.
	 */
	public LookUpListProxy() throws SystemException, ApplicationException
	{
		// A null userId is stored in every LookUpConfig and later passed to the DAO.
		this(null);
	}

	/**
	 * Builds a Map with configuration objects for each lookup table configured
	 * in the properties file.
	 */
	private Map loadLookUpTablesList() throws SystemException,
			ApplicationException
	{
		return this.loadLookUpTableConfigs(null);
	}

	/**
	 * 
	 * @desc Loads a map with the list of lookup tables specified in the
	 *       configuration file. This map will hold the configuration values of
	 *       all the tables.
	 * 
	 * @param userId
	 *            - a userId
	 * @return A Map with the list of LookUpConfig objects.
	 * 
	 */
	public Map loadLookUpTableConfigs(String userId) throws SystemException,
			ApplicationException
	{
		Map lookUpTables = new HashMap();
		LookUpConfig lookUpConfig = null;
		try
		{
			m_logger.debug("Loading core lookup tables.");
			StringBuffer sBuffer = new StringBuffer();
			// Load the lookup tables from the SQL Properties
			Enumeration e = SQLProperties
					.getCommaSeparatedStrings(LOOKUP_TABLES);

			// Each comma-separated name in LookUpTables is itself a property key whose value is a
			// colon-separated config line; names without a value are skipped.
			while (e.hasMoreElements())
			{
				String lookupProp = (String) e.nextElement();
				String config = SQLProperties.getPropAsString(lookupProp);
				if (config != null)
				{
					lookUpConfig = buildLookUpConfig(config, userId);
					/**
					 * Adding the lookUpConfig to the map with its corresponding
					 * table name as key. This key will be later used
					 * whenBuilding the CommonList.
					 */
					if (lookUpConfig != null)
						lookUpTables.put(lookupProp, lookUpConfig);
				}
			}
		} catch (IOException ioe)
		{
			// Best effort approach. In case there is not configuration
			// available, we just log an error and return an empty table.
			m_logger.error("Configuration parameter " + LOOKUP_TABLES
					+ " not found, can't load lookup lists.", ioe);
		}
		// An empty map is returned when the LookUpTables property cannot be read.
		return lookUpTables;
	}

	/**
	 * Takes a line from the properties and breaks it to build a configuration
	 * object with the values.
	 * 
	 * @param config
	 * @param userId
	 * @return
	 * @throws ApplicationException
	 * @throws SystemException
	 */
	private LookUpConfig buildLookUpConfig(String config, String userId)
			throws SystemException, ApplicationException
	{
		LookUpConfig lookUpConfig = null;
		String context = null;
		String tableName = null;
		String primaryKeyName = null;
		String description = null;
		String displayDesc = null;

		try
		{
			StringTokenizer tokenizer = new StringTokenizer(config, ":");

			if (tokenizer != null)
			{
				// Exactly five tokens are expected in the order
				// context:table:key:description:displayDescription, for example
				// "core:T_X:X_ID:X_DESC:X_DISP".
				context = tokenizer.nextToken();
				tableName = tokenizer.nextToken();
				primaryKeyName = tokenizer.nextToken();
				description = tokenizer.nextToken();
				displayDesc = tokenizer.nextToken();
			}

		} catch (Exception e)
		{
			m_logger.error("Failed to load lookup config with loadString: "
					+ config, e);
		}
		// A short or malformed line is only logged; the config is still built with null for every
		// token not read, so the map always receives an entry.
		lookUpConfig = new LookUpConfig(context, tableName, primaryKeyName,
				description, displayDesc, userId);

		return lookUpConfig;
	}

	/**
	 * With the given attributes, this method gets the values of a Lookup table.
	 */
	public List<LookUp> getList()
	{
		List tempList = null;
		List iList = new ArrayList<LookUp>();
		LookUpConfig lookUpConfig = null;
		// Values loaded by an earlier call, perhaps for another table, are not kept.
		this.clear();

		// Sources are checked in priority order: configured table name, then lookup type, then
		// qualifier attributes.
		if (getLookUpTableName() != null)
		{
			// get the default configuration object from the map
			lookUpConfig = (LookUpConfig) this.getLookUpConfigMap().get(
					this.getLookUpTableName());

			if (lookUpConfig != null)
			{
				// Exceptions are swallowed, so a failed load simply yields an empty list.
				try
				{
					tempList = getLookupValues(lookUpConfig.getContext(),
							lookUpConfig.getTableName(),
							lookUpConfig.getPrimaryKeyName(),
							lookUpConfig.getDescription(),
							lookUpConfig.getDisplayDesc(),
							lookUpConfig.getUserId());
					// Add values to the return list
					if (tempList != null && tempList.size() > 0)
					{
						/**
						 * get the iterator of lookup objects from the temp list
						 * and add them to the return list
						 */
						for (Object o : tempList)
						{
							iList.add((LookUp) o);
						}
						// load the values to the super.
						this.addAll(iList);
					}
				} catch (ApplicationException e)
				{
				} catch (SystemException e)
				{
				}
			}
			// if the list is given by lookup type
		} else if (getLookUpTableType() != null)
		{
			try
			{
				tempList = getLookUpValuesByType(getLookUpTableType());
				if (tempList != null && tempList.size() > 0)
				{
					for (Object o : tempList)
					{
						iList.add((LookUp) o);
					}
					this.addAll(iList);
				}
			} catch (SystemException e)
			{
			}
			// if the list was defined in the qualifier
		} else if (this.isDefinedInQualifier())
		{
			try
			{
				// The filtered DAO query is used only when an SQL_FILTER attribute was given;
				// userId is always null here.
				tempList = getLookupValues(this.getCentext(), this.getTableView(),
						this.getId(), this.getDescription(), this
								.getDisplayDescription(), this
								.getSequenceOrder(), this.getLookupTypeId(),
						this.getSqlFilter(), null);

				if (tempList != null && tempList.size() > 0)
				{
					for (Object o : tempList)
					{
						iList.add((LookUp) o);
					}
					this.addAll(iList);
				}

			} catch (ApplicationException e)
			{
			} catch (SystemException e)
			{
			}
		}

		// The returned list is a copy of the values loaded by this call, never null.
		return buildList((List<LookUp>) (List) this);
	}

	/**
	 * This method takes a List and builds a list of LookUp list, since in this
	 * case both of them need to have the same representation.
	 */
	public List<LookUp> buildList(List<LookUp> ll)
	{

		List<LookUp> iList = new ArrayList<LookUp>();

		for (LookUp lu : ll)
		{
			iList.add(lu);
		}
		return iList;
	}

	/**
	 * Each method has an unique String that describes all the attributes that
	 * define the CommonList. This method parses out these attributes and
	 * initializes the CommonList accordingly
	 * 
	 * @param attributes
	 *            - An attribute String that describes the CommonList
	 */
	@Override
	public void initialize(String attributes)
	{
		CommonListHelper clh = new CommonListHelper();
		setLookUpTableType(null);
		// These are cleared first so a reused instance does not keep the source or filter from an
		// earlier initialize.
		setLookUpTableName(null);
		setLookupTypeId(null);
		setSqlFilter(null);

		if (attributes != null && attributes.trim().length() > 0)
		{
			clh.setInString(attributes);
			// Names are matched with a trailing "{" so that, for example, LOOKUP_TYPE does not
			// match inside LOOKUP_TYPE_ID.
			if (attributes.contains(LOOKUP_NAME + "{"))
			{
				clh.setColumnName(LOOKUP_NAME);
				setLookUpTableName(clh.getValueString());
			}
			// LOOKUP_TYPE_ID, SQL_FILTER and LOOKUP_TYPE are exclusive; only the first present in
			// this order is applied.
			if (attributes.contains(LOOKUP_TYPE_ID_KEY + "{"))
			{
				clh.setColumnName(LOOKUP_TYPE_ID_KEY);
				this.setLookupTypeId(clh.getValueString());
			} else if (attributes.contains(SQL_FILTER + "{"))
			{
				clh.setColumnName(SQL_FILTER);
				this.setSqlFilter(clh.getValueString());
			} else if (attributes.contains(LOOKUP_TYPE + "{"))
			{
				clh.setColumnName(LOOKUP_TYPE);
				setLookUpTableType(clh.getValueString());
			}
			if (attributes.contains(CONTEXT_KEY + "{"))
			{
				clh.setColumnName(CONTEXT_KEY);
				this.setCentext(clh.getValueString());
			}
			if (attributes.contains(TABLE_VIEW_KEY + "{"))
			{
				// definedInQualifier is reset on every call with attributes, but the other
				// qualifier fields keep earlier values when absent.
				this.setDefinedInQualifier(true);
				clh.setColumnName(TABLE_VIEW_KEY);
				this.setTableView(clh.getValueString());
			}else {
				this.setDefinedInQualifier(false);
			}
			// ID{ is matched by contains(), so LOOKUP_TYPE_ID{ in the string also matches; the
			// actual value read depends on CommonListHelper.
			if (attributes.contains(ID_KEY + "{"))
			{
				clh.setColumnName(ID_KEY);
				this.setId(clh.getValueString());
			}
			if (attributes.contains(DESCRIPTION_KEY + "{"))
			{
				clh.setColumnName(DESCRIPTION_KEY);
				this.setDescription(clh.getValueString());
			}
			if (attributes.contains(DISPLAY_DESCRIPTION_KEY + "{"))
			{
				clh.setColumnName(DISPLAY_DESCRIPTION_KEY);
				this.setDisplayDescription(clh.getValueString());
			}
			if (attributes.contains(SEQ_ORDER + "{"))
			{
				clh.setColumnName(SEQ_ORDER);
				this.setSequenceOrder(clh.getValueString());
			}
		}
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setIdKey(int idKey)
	{
	}

	/**
	 * 
	 * @desc Gets the description, keyValue and display description for a given
	 *       lookUpTable.
	 * 
	 * @param context
	 * @param tableName
	 * @param primaryKeyName
	 * @param description
	 * @param userId
	 * @return List with all the values for a Lookup table.
	 * 
	 * @throws ApplicationException
	 * @throws SystemException
	 */
	private List getLookupValues(String context, String tableName,
			String primaryKeyName, String description, String displayDesc,
			String userId) throws SystemException, ApplicationException
	{
		try
		{

			// The DAO is chosen by the config context, so a null context from a malformed config
			// line reaches getDao here.
			lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class,
					context);
			return lookUpDao.getLookupValues(tableName, primaryKeyName,
					description, displayDesc, userId);

		} catch (Exception e)
		{
			m_logger.error("Error getting lookup values. ", e);
			// Every failure, including unchecked ones, is wrapped as SystemException.
			throw new SystemException(e);
		}
	}

	/**
	 * 
	 * @desc Gets the description, keyValue and display description for a given
	 *       lookUpTable.
	 * 
	 * @param context
	 * @param tableName
	 * @param primaryKeyName
	 * @param description
	 * @param userId
	 * @return List with all the values for a Lookup table.
	 * 
	 * @throws ApplicationException
	 * @throws SystemException
	 */
	private List getLookupValues(String context, String tableName,
			String primaryKeyName, String description, String displayDesc,
			String sequenceOrder, String lookupTypeId, String lookupFilter,
			String userId) throws SystemException, ApplicationException
	{
		try
		{

			lookUpDao = (ILookUpDao) daoManager.getDao(ILookUpDao.class,
					context);
			if (lookupFilter == null)
			{
				return lookUpDao.getLookupValues(tableName, primaryKeyName,
						description, displayDesc, sequenceOrder, lookupTypeId,
						userId);
			} else
			{
				return lookUpDao.getLookupValuesWithFilter(tableName,
						primaryKeyName, description, displayDesc, sequenceOrder,
						lookupFilter, userId);
			}

		} catch (Exception e)
		{
			m_logger.error("Error getting lookup values. ", e);
			throw new SystemException(e);
		}
	}

	/**
	 * This methods takes a lookup type as parameter and returns a List with all
	 * the lookup values for that type.
	 * 
	 * @param lookUpTypeDesc
	 * @return
	 * @throws SystemException
	 */
	private List getLookUpValuesByType(String lookUpTypeDesc)
			throws SystemException
	{
		try
		{
			// Lookups by type always use the "core" DAO context regardless of any configured
			// context.
			ILookUpDao lookUpDao = (ILookUpDao) daoManager.getDao(
					ILookUpDao.class, "core");

			return lookUpDao.getLookupValuesByType(lookUpTypeDesc);

		} catch (Exception e)
		{
			m_logger.error("Error getting lookup values. ", e);
			throw new SystemException(e);
		}
	}

	public void setLookUpConfigMap(HashMap lookUpConfigMap)
	{
		this.lookUpConfigMap = lookUpConfigMap;
	}

	public HashMap getLookUpConfigMap()
	{
		return lookUpConfigMap;
	}

	public void setLookUpTableName(String lookUpTableName)
	{
		this.lookUpTableName = lookUpTableName;
	}

	@Override
	public String getLookUpTableName()
	{
		return lookUpTableName;
	}

	/**
	 * The lookup type used by getLookUpValuesByType.
	 */
	public void setLookUpTableType(String lookUpTableType)
	{
		this.lookUpTableType = lookUpTableType;
	}

	public String getLookUpTableType()
	{
		return lookUpTableType;
	}

	public void setLookUpBusinessHandler(
			LookUpBusinessHandler lookUpBusinessHandler)
	{
		this.lookUpBusinessHandler = lookUpBusinessHandler;
	}

	public LookUpBusinessHandler getLookUpBusinessHandler()
	{
		return this.lookUpBusinessHandler;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setCentext(String centext)
	{
		this.centext = centext;
	}

	public String getCentext()
	{
		return centext;
	}

	public void setTableView(String tableView)
	{
		this.tableView = tableView;
	}

	public String getTableView()
	{
		return tableView;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDisplayDescription(String displayDescription)
	{
		this.displayDescription = displayDescription;
	}

	public String getDisplayDescription()
	{
		return displayDescription;
	}

	public void setLookupTypeId(String lookupTypeId)
	{
		this.lookupTypeId = lookupTypeId;
	}

	public String getLookupTypeId()
	{
		return lookupTypeId;
	}

	public void setDefinedInQualifier(boolean definedInQualifier)
	{
		this.definedInQualifier = definedInQualifier;
	}

	public boolean isDefinedInQualifier()
	{
		return definedInQualifier;
	}

	public void setSqlFilter(String sqlFilter)
	{
		this.sqlFilter = sqlFilter;
	}

	public String getSqlFilter()
	{
		return sqlFilter;
	}

	public void setSequenceOrder(String sequenceOrder)
	{
		this.sequenceOrder = sequenceOrder;
	}

	public String getSequenceOrder()
	{
		return sequenceOrder;
	}
}
