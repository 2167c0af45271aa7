/*
 * Reads and writes lookup values and lookup types through named SQL map statements, and returns
 * query results sorted and wrapped as unmodifiable lists. Each query first builds a parameter map
 * from its arguments and runs the "LookUp."-qualified statement. Only on a SqlMapException does it
 * rerun the same statement under its unqualified name. Value lists sort by sequence order and then
 * by display description, with nulls last, while type lists sort by display description alone.
 * Saves insert when no ID is set, taking the new ID from a sequence statement, or update
 * otherwise. They then reread the record by ID through the search queries, so the caller gets back
 * the stored row.
 */
package com.norvivo.core.lookup.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;
import com.ibatis.sqlmap.client.SqlMapException;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SQL map implementation of the lookup DAO. Queries are first tried with the
 * "LookUp" namespace and fall back to the unqualified statement name.
 */
public class LookUpSqlMapDao extends CoreSqlMapDao implements ILookUpDao {

    /** the logger */
    private static Log m_logger = LogFactory.getLog(LookUpSqlMapDao.class);

    /**
     * @param daoManager
     */
    public LookUpSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

    public List getLookupValues(String aTableName, String aPrimaryKeyName, String aDescription, String aDisplayDesc,
            String aUserId) throws DaoException {

        // Delegates with a null sequence order and a null lookup type id, so the statement
        // receives null for LOOKUP_SEQ_ORDER and LOOKUP_TYPE_ID.
        return getLookupValues(aTableName, aPrimaryKeyName, aDescription, aDisplayDesc, null, null, aUserId);

    }

    public List getLookupValues(String aTableName, String aPrimaryKeyName, String aDescription, String aDisplayDesc,
            String sequenceOrder, String aLookupTypeId, String aUserId) throws DaoException {

        // The key names are the property names the getLookUp statement reads. Every key is put
        // even when its value is null, so this map and the one in getLookupValuesWithFilter carry
        // the same seven keys.
        Map parms = new HashMap();
        List list = null;

        parms.put("LOOKUP_TABLE_NAME", aTableName);
        parms.put("LOOKUP_PRIMARY_KEY_NAME", aPrimaryKeyName);
        parms.put("LOOKUP_DESCRIPTION", aDescription);
        parms.put("LOOKUP_DISPLAY_DESC", aDisplayDesc);
        parms.put("LOOKUP_TYPE_ID", aLookupTypeId);
        // This variant never filters, so LOOKUP_FILTER is present but null.
        // getLookupValuesWithFilter does the reverse: it sets the filter and leaves LOOKUP_TYPE_ID
        // null.
        parms.put("LOOKUP_FILTER", null);
        parms.put("LOOKUP_SEQ_ORDER", sequenceOrder);

        try {
            list = queryForList("LookUp.getLookUp", parms);
        }
        catch (Throwable th) {
            // Only a SqlMapException leads to the retry with the unqualified statement name. Any
            // other failure is wrapped in a DaoException, and a failure of the retry itself
            // propagates from the second queryForList call.
            if (!(th instanceof SqlMapException)) {
                throw new DaoException(th);
            }
            list = queryForList("getLookUp", parms);
        }

        // BeanComparator reads each property through its getter, and NullComparator(true) orders
        // nulls after every non-null value. The second comparator only breaks ties of the first.
        // For example, rows (2,"Beta"), (1,"Zeta"), (null,"Alpha") and (1,"Alpha") sort as
        // (1,"Alpha"), (1,"Zeta"), (2,"Beta"), (null,"Alpha").
        Comparator theComparator = ComparatorUtils.chainedComparator(new BeanComparator("sequenceOrder",
                new NullComparator(true)), new BeanComparator("displayDescription", new NullComparator(true)));

        // Sorting works in place on the list from queryForList, so that list must accept set
        // operations. It happens before the wrap below because the wrapper rejects changes.
        Collections.sort(list, theComparator);

        // Callers get a read-only view: add, remove or set on it throws
        // UnsupportedOperationException.
        list = Collections.unmodifiableList(list);

        return list;
    }

    /**
     * Follows the same flow as the seven-argument getLookupValues, except that the filter takes
     * the place of the lookup type id in the parameter map.
     */
    public List getLookupValuesWithFilter(String aTableName, String aPrimaryKeyName, String aDescription,
            String aDisplayDesc, String sequenceOrder, String aFilter, String aUserId) throws DaoException {

        Map parms = new HashMap();
        List list = null;

        parms.put("LOOKUP_TABLE_NAME", aTableName);
        parms.put("LOOKUP_PRIMARY_KEY_NAME", aPrimaryKeyName);
        parms.put("LOOKUP_DESCRIPTION", aDescription);
        parms.put("LOOKUP_DISPLAY_DESC", aDisplayDesc);
        parms.put("LOOKUP_FILTER", aFilter);
        parms.put("LOOKUP_SEQ_ORDER", sequenceOrder);
        parms.put("LOOKUP_TYPE_ID", null);

        try {
            list = queryForList("LookUp.getLookUp", parms);
        }
        catch (Throwable th) {
            if (!(th instanceof SqlMapException)) {
                throw new DaoException(th);
            }
            list = queryForList("getLookUp", parms);
        }

        Comparator theComparator = ComparatorUtils.chainedComparator(new BeanComparator("sequenceOrder",
                new NullComparator(true)), new BeanComparator("displayDescription", new NullComparator(true)));

        Collections.sort(list, theComparator);

        list = Collections.unmodifiableList(list);

        return list;
    }

    public List getLookupValuesByType(String lookupTypeDescr) throws DaoException {

        Map parms = new HashMap();
        List list = null;

        // The description is passed as given, with no trimming and no wildcards added, under the
        // key lookupTypeDesc.
        parms.put("lookupTypeDesc", lookupTypeDescr);

        try {
            list = queryForList("LookUp.getLookUpByType", parms);
        }
        catch (Throwable th) {

            if (!(th instanceof SqlMapException)) {
                throw new DaoException(th);
            }
            list = queryForList("getLookUpByType", parms);

        }

        Comparator theComparator = ComparatorUtils.chainedComparator(new BeanComparator("sequenceOrder",
                new NullComparator(true)), new BeanComparator("displayDescription", new NullComparator(true)));

        Collections.sort(list, theComparator);

        list = Collections.unmodifiableList(list);

        return list;
    }

    /**
     * Used to retrieve one specific lookup record
     * 
     * @param id
     * @return the lookup record, or null if none was found
     * @throws DaoException
     *  
     */
    public LookUp getLookUp(Integer id) throws DaoException {
        LookUp lookUp = null;
        LookupSearch search = new LookupSearch();
        search.setSearchId(id);

        // Reuses the general search with only the id set. If several rows come back, the first one
        // after sorting wins, and an empty result yields null.
        List list = this.getLookupValuesByAll(search);

        if (list != null && list.size() > 0) {
            lookUp = (LookUp) list.get(0);
        }

        return lookUp;
    }

    public List getLookupValuesByAll(LookupSearch search) throws DaoException {
        Map parms = new HashMap();
        List list = null;

        // A null search sends an empty map, so the statement gets no criteria keys at all. Each
        // criterion adds a key only when it is set, and blank strings count as unset.
        if (search != null) {
            if (search.getSearchId() != null) {
                parms.put("ID", search.getSearchId());
            }
            if (search.getDescription() != null && search.getDescription().trim().length() > 0) {
                // Text criteria are trimmed and wrapped in % for a pattern match; for example, "
                // Red " becomes "%Red%".
                parms.put("description", "%" + search.getDescription().trim() + "%");
            }
            if (search.getDisplayDescription() != null && search.getDisplayDescription().trim().length() > 0) {
                parms.put("displayDescription", "%" + search.getDisplayDescription().trim() + "%");
            }
            if (search.getActiveFlag() != null && search.getActiveFlag().trim().length() > 0) {
                // Flags are tested in trimmed form but passed on untrimmed.
                parms.put("activeFlag", search.getActiveFlag());
            }
            if (search.getDisplayFlag() != null && search.getDisplayFlag().trim().length() > 0) {
                parms.put("displayFlag", search.getDisplayFlag());
            }
            // A negative type id such as -1 counts as no filter and adds no key. The search id
            // above has no such range check.
            if (search.getLookupTypeId() != null && search.getLookupTypeId().intValue() >= 0) {
                parms.put("lookupTypeId", search.getLookupTypeId());
            }
        }

        try {
            list = queryForList("LookUp.getLookUpByAll", parms);
        }
        catch (Throwable th) {
            if (!(th instanceof SqlMapException)) {
                throw new DaoException(th);
            }
            list = queryForList("getLookUpByAll", parms);
        }

        Comparator theComparator = ComparatorUtils.chainedComparator(new BeanComparator("sequenceOrder",
                new NullComparator(true)), new BeanComparator("displayDescription", new NullComparator(true)));

        Collections.sort(list, theComparator);

        list = Collections.unmodifiableList(list);

        return list;
    }

    /**
     * Builds its criteria the same way as getLookupValuesByAll, with two extra type fields, and
     * runs the lookup type statements instead of the lookup value ones.
     */
    public List getLookupTypeValuesByAll(LookupSearch search) throws DaoException {
        Map parms = new HashMap();
        List list = null;

        if (search != null) {
            if (search.getSearchId() != null) {
                parms.put("ID", search.getSearchId());
            }
            if (search.getDescription() != null && search.getDescription().trim().length() > 0) {
                parms.put("description", "%" + search.getDescription().trim() + "%");
            }
            if (search.getDisplayDescription() != null && search.getDisplayDescription().trim().length() > 0) {
                parms.put("displayDescription", "%" + search.getDisplayDescription().trim() + "%");
            }
            if (search.getActiveFlag() != null && search.getActiveFlag().trim().length() > 0) {
                parms.put("activeFlag", search.getActiveFlag());
            }
            if (search.getDisplayFlag() != null && search.getDisplayFlag().trim().length() > 0) {
                parms.put("displayFlag", search.getDisplayFlag());
            }
            if (search.getLookupTypeId() != null && search.getLookupTypeId().intValue() >= 0) {
                parms.put("ID", search.getLookupTypeId());
            }
            if (search.getLookupTypeIdDescription() != null && search.getLookupTypeIdDescription().trim().length() > 0) {
                parms.put("description", "%" + search.getLookupTypeIdDescription().trim() + "%");
            }
        }

        try {
            list = queryForList("LookUp.getLookUpTypeByAll", parms);
        }
        catch (Throwable th) {
            if (!(th instanceof SqlMapException)) {
                throw new DaoException(th);
            }
            list = queryForList("getLookUpTypeByAll", parms);
        }

        // LookUpType has no sequence order: types sort by display description alone.
        Comparator theComparator = new BeanComparator("displayDescription", new NullComparator(true));

        Collections.sort(list, theComparator);

        list = Collections.unmodifiableList(list);

        return list;
    }

    /**
     * @see com.norvivo.core.lookup.dao.ILookUpDao#saveLookUp(com.norvivo.core.lookup.info.LookUp)
     */
    public LookUp saveLookUp(LookUp info) throws DaoException {

        // A null lookup id selects insert; any other value selects update of the existing row.
        if (info.getLookUpId() == null) {
            insertLookUp(info);
        }
        else {
            updateLookUp(info);
        }
        Integer lookUpId = null;
        try {

            // After insertLookUp, getID holds the new sequence value, so the key is read the same
            // way on both paths. A null ID or one that does not parse as an integer throws here
            // and falls back to -1.
            lookUpId = new Integer(info.getID());
        }
        catch (Exception e) {

            lookUpId = new Integer(-1);
        }
        // The result is the record reread from the database, not the argument. With the -1
        // fallback the search still runs with ID -1, since the search id has no range check, and
        // null comes back when no row matches.
        return getLookUp(lookUpId);
    }

    /**
     * Inserts a new lookup record into the database, using the next value of
     * the lookup sequence as its ID
     * 
     * @param info -
     *            the lookup object containing the data
     */
    private void insertLookUp(LookUp info) throws DaoException {

        // The sequence is read before the insert and written onto info. This lets the insert
        // statement and the later reread in saveLookUp both see the new id. A null sequence result
        // would throw at toString before anything is inserted.
        Integer id = (Integer) queryForObject("LookUp.getLookUpSeq", null);
        info.setID(id.toString());

        insert("LookUp.insertLookUp", info);

    }

    /**
     * Updates an existing lookup record into the database
     * 
     * @param info -
     *            the lookup object containing the data (with the required ID
     *            field on it)
     */
    private void updateLookUp(LookUp info) throws DaoException {
        update("LookUp.updateLookUp", info);
    }

    // tries to save a lookup type to the database
    public LookUpType saveLookUpType(LookUpType type) throws DaoException {
        LookUpType lookUpType = null;

        // A null or blank ID such as "  " selects insert. Any other value is treated as an
        // existing key and updated.
        if ((type.getID() == null) || (type.getID().trim().length() == 0)) {
            // Lookup Type ID based on auto generated sequence
            insertLookUpType(type);
        }
        else {
            updateLookUpType(type);
        }
        Integer lookUpTypeId = null;
        try {

            // Uses the same parse fallback as saveLookUp: an ID that is not an integer becomes -1
            // before the reread.
            lookUpTypeId = new Integer(type.getID());
        }
        catch (Exception e) {

            lookUpTypeId = new Integer(-1);
        }
        lookUpType = getLookUpType(lookUpTypeId);

        return lookUpType;
    }

    /**
     * Inserts a new lookup type record into the database, using the next
     * value of the lookup type sequence as its ID
     * 
     * @param info -
     *            the lookup type object containing the data
     */

    private void insertLookUpType(LookUpType info) throws DaoException {

        // As in insertLookUp, the new id must be set on info before the insert so the reread in
        // saveLookUpType can find the row.
        Integer id = (Integer) queryForObject("LookUp.getLookUpTypeSeq", null);
        info.setID(id.toString());

        insert("LookUp.insertLookUpType", info);

    }

    /**
     * Updates an existing lookup type record into the database
     * 
     * @param info -
     *            the lookup type object containing the data (with the
     *            required ID field on it)
     */
    private void updateLookUpType(LookUpType info) throws DaoException {
        update("LookUp.updateLookUpType", info);
    }

    /**
     * Used to retrieve one specific lookup record type from ID
     * 
     * @param id
     * @return the lookup type, or null if none was found
     * @throws DaoException
     *  
     */
    public LookUpType getLookUpType(Integer id) throws DaoException {
        LookUpType lookUpType = null;
        LookupSearch search = new LookupSearch();
        search.setSearchId(id);

        // Runs the type search with only the id set and returns the first row after sorting by
        // display description, or null when none match.
        List list = this.getLookupTypeValuesByAll(search);

        if (list != null && list.size() > 0) {
            lookUpType = (LookUpType) list.get(0);
        }

        return lookUpType;
    }
}
