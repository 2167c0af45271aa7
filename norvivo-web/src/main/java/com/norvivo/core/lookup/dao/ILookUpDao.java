package com.norvivo.core.lookup.dao;

import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;
import com.ibatis.dao.client.DaoException;

import java.util.List;

/**
 * Data access for lookup values and lookup types.
 */
public interface ILookUpDao {

    /**
     * The getLookupValues method is used to pull back valid values for a list
     * of items.
     * 
     * @param aTableName
     * @param aPrimaryKeyName
     * @param aDescription
     * @param aDisplayDesc
     * @param aUserId
     * 
     * @return an unmodifiable List with objects set to LookUp
     * @throws DaoException
     *  
     */
    List getLookupValues(String aTableName, String aPrimaryKeyName, String aDescription, String aDisplayDesc,
            String aUserId) throws DaoException;

    /**
     * <p>
     * This method takes an array of arguments used to pull back a list of
     * values that can be used to populate any lists of values that the user
     * will be selecting from.
     * </p>
     * 
     * 
     * @param aTableName
     * @param aPrimaryKeyName
     * @param aDescription
     * @param aDisplayDesc
     * @param sequenceOrder
     * @param aLookupTypeId
     * @param aUserId
     * @return An unmodifiable List with objects set to LookUp, sorted by
     *         sequence order and then by display description.
     * @throws DaoException
     *  
     */
    List getLookupValues(String aTableName, String aPrimaryKeyName, String aDescription, String aDisplayDesc,
            String sequenceOrder, String aLookupTypeId, String aUserId) throws DaoException;

    /**
     * <p>
     * This method takes an array of arguments used to pull back a list of
     * values that can be used to populate any lists of values that the user
     * will be selecting from. The filter parameter is used to query the
     * database (i.e. for different lines of business).
     * </p>
     * 
     * @param aTableName
     * @param aPrimaryKeyName
     * @param aDescription
     * @param aDisplayDesc
     * @param sequenceOrder
     * @param aFilter
     * @param aUserId
     * @return An unmodifiable List with objects set to LookUp, sorted by
     *         sequence order and then by display description.
     * @throws DaoException
     *  
     */
    List getLookupValuesWithFilter(String aTableName, String aPrimaryKeyName, String aDescription,
            String aDisplayDesc, String sequenceOrder, String aFilter, String aUserId) throws DaoException;

    /**
     * Using the keyword LookupTypeDescr, retrieve the associated drop down
     * values from the Lookup tables within the application data store.
     * 
     * @param lookupTypeDescr
     * @return List
     */
    List getLookupValuesByType(String lookupTypeDescr) throws DaoException;

    /**
     * Filters by any of ID, description, display description, active flag, display flag and lookup
     * type id taken from the search; a null search applies no filter. Returns an unmodifiable list
     * sorted by sequence order, then display description.
     */
    List getLookupValuesByAll(LookupSearch info) throws DaoException;

    /**
     * Same filtering and sorting as getLookupValuesByAll, applied to lookup types; the lookup type
     * id and its description also map onto the ID and description filters.
     */
    List getLookupTypeValuesByAll(LookupSearch info) throws DaoException;

    /**
     * Inserts when the lookup has no id, otherwise updates, then returns the record re-read from
     * the store.
     */
    public LookUp saveLookUp(LookUp info) throws DaoException;

    /**
     * Inserts when the type's ID is null or blank, otherwise updates, then returns the type
     * re-read from the store.
     */
    public LookUpType saveLookUpType(LookUpType info) throws DaoException;

}
