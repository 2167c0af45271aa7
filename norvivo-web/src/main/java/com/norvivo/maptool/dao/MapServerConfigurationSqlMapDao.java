/*
 * Reads and saves map server configuration rows through iBATIS SQL map statements in the
 * "MapToolMapServerConfiguration" namespace, using helpers inherited from CoreSqlMapDao. Every
 * lookup builds a MapServerConfigurationSearch and runs "searchMapServerConfigurations": the
 * no-argument list method delegates to the collection method with a null id collection, the
 * collection method passes the ids as given, and the single lookup adds one id. A null or empty
 * query result becomes a null return. The single lookup throws DaoException when several rows
 * match. Saving chooses insert or update from a null id and writes a generated key back into the
 * bean.
 */
package com.norvivo.maptool.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.maptool.info.MapServerConfigurationInfo;
import com.norvivo.maptool.info.MapServerConfigurationList;
import com.norvivo.maptool.info.MapServerConfigurationSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The class keeps no per-instance state, so its methods can be called in any order; the only field
 * is the static logger.
 */
public class MapServerConfigurationSqlMapDao
    extends CoreSqlMapDao implements IMapServerConfigurationDao
{
    /**
     * Debug logs method entry and exit, trace logs each step, and error is used only when one id
     * matches several rows.
     */
    private final static Log LOGGER =
        LogFactory.getLog(MapServerConfigurationSqlMapDao.class);

    public MapServerConfigurationSqlMapDao(
        DaoManager p_oDaoManager)
        throws DaoException
    {
        // The DaoManager goes straight to CoreSqlMapDao and is not stored here; the inherited
        // query helpers depend on the superclass for the SQL map they run.
        super(p_oDaoManager);

        LOGGER.debug(this.getClass().getName()+
            ".MapServerConfigurationSqlMapDao(DaoManager):  "+
            "Inside.");

        LOGGER.debug(this.getClass().getName()+
            ".MapServerConfigurationSqlMapDao(DaoManager):  "+
            "Returning...");

        return;
    }

    /**
     * Delegates with a null id collection, so its result and its null-on-empty behaviour are
     * exactly those of the collection overload; which rows a null id set selects is decided by the
     * search object and the mapped statement.
     */
    @Override
    public MapServerConfigurationList getMapServerConfigurations()
        throws DaoException
    {
        LOGGER.debug(this.getClass().getName()+
            ".getMapServerConfigurations():  Inside.");

        LOGGER.debug(this.getClass().getName()+
            ".getMapServerConfigurations():  Returning "+
            "the call to getMapServerConfigurations"+
            "(null)...");

        // The cast gives the null argument the Collection<Integer> parameter type, so the call
        // resolves to the collection overload at compile time.
        return (this.getMapServerConfigurations(
            (Collection<Integer>)null));
    }

    /**
     * Unlike the other methods, this one does not check its argument: a null or empty id
     * collection is passed into the search object unchanged and the query still runs.
     */
    @Override
    public MapServerConfigurationList getMapServerConfigurations(
        Collection<Integer> p_collMapServerConfigurationIds)
        throws DaoException
    {
        LOGGER.debug(this.getClass().getName()+
            ".getMapServerConfigurations(Collection<Integer>):  "+
            "Inside.");

        LOGGER.trace(this.getClass().getName()+
            ".getMapServerConfigurations(Collection<Integer>):  "+
            "Building map server configuration search object...");

        MapServerConfigurationSearch oMapServerConfigurationSearch =
            new MapServerConfigurationSearch();

        // The whole collection is set in one call, while the single lookup below builds its
        // criteria with addMapServerConfigurationId instead.
        oMapServerConfigurationSearch.setMapServerConfigurationIds(
            p_collMapServerConfigurationIds);

        LOGGER.trace(this.getClass().getName()+
            ".getMapServerConfigurations(Collection<Integer>):  "+
            "Built map server configuration search object.");

        LOGGER.trace(this.getClass().getName()+
            ".getMapServerConfigurations(Collection<Integer>):  "+
            "Getting list of map server configurations for the "+
            "specified criteria...");

        // The cast is unchecked, so any element of another type would only fail when a caller
        // reads it.
        Collection<MapServerConfigurationInfo> collMapServerConfigurations =
            (Collection<MapServerConfigurationInfo>)queryForList(
                "MapToolMapServerConfiguration.searchMapServerConfigurations",
                oMapServerConfigurationSearch);

        // Null and empty results both return null; for example, ids that match 0 rows give null,
        // not an empty MapServerConfigurationList.
        if (collMapServerConfigurations == null ||
            collMapServerConfigurations.size() == 0)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapServerConfigurations(Collection<Integer>):  "+
                "There are no map server configurations for the "+
                "specified criteria.");

            LOGGER.debug(this.getClass().getName()+
                ".getMapServerConfigurations(Collection<Integer>):  "+
                "Returning null...");

            return null;
        }

        LOGGER.trace(this.getClass().getName()+
            ".getMapServerConfigurations(Collection<Integer>):  "+
            "Got list of map server configurations for the specified "+
            "criteria.");

        LOGGER.debug(this.getClass().getName()+
            ".getMapServerConfigurations(Collection<Integer>):  "+
            "Returning the list of map server configurations...");

        // Only a non-empty collection gets here, so the returned list always holds at least one
        // configuration.
        return (new MapServerConfigurationList(
            collMapServerConfigurations));
    }

    /**
     * Looks up one configuration by id through the shared search statement: 0 rows returns null, 1
     * row returns it, and 2 or more rows throw DaoException.
     */
    @Override
    public MapServerConfigurationInfo getMapServerConfiguration(
        Integer p_ointMapServerConfigurationId)
        throws DaoException
    {
        LOGGER.debug(this.getClass().getName()+
            ".getMapServerConfiguration(Integer):  "+
            "Inside.");

        // A null id returns null before any search object is built, so no query runs; the list
        // overload has no such guard.
        if (p_ointMapServerConfigurationId == null)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapServerConfiguration(Integer):  "+
                "The specified map server configuration id "+
                "is null.");

            LOGGER.debug(this.getClass().getName()+
                ".getMapServerConfiguration(Integer):  "+
                "Returning null...");

            return null;
        }

        LOGGER.trace(this.getClass().getName()+
            ".getMapServerConfiguration(Integer):  "+
            "Building map server configuration search "+
            "object...");

        MapServerConfigurationSearch
            oMapServerConfigurationSearch =
            new MapServerConfigurationSearch();

        // Exactly one id is added to a fresh search object, so this query carries a single-id
        // criterion.
        oMapServerConfigurationSearch.addMapServerConfigurationId(
            p_ointMapServerConfigurationId);

        LOGGER.trace(this.getClass().getName()+
            ".getMapServerConfiguration(Integer):  "+
            "Built map server configuration search "+
            "object.");

        LOGGER.trace(this.getClass().getName()+
            ".getMapServerConfiguration(Integer):  "+
            "Getting map server configuration for the "+
            "specified map server configuration id ("+
            p_ointMapServerConfigurationId+")...");

        Collection<MapServerConfigurationInfo> collMapServerConfigurations =
            (Collection<MapServerConfigurationInfo>)queryForList(
                "MapToolMapServerConfiguration.searchMapServerConfigurations",
                oMapServerConfigurationSearch);

        if (collMapServerConfigurations == null ||
            collMapServerConfigurations.size() == 0)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapServerConfiguration(Integer):  "+
                "There is no map server configuration for "+
                "the specified map server configuration id "+
                "("+p_ointMapServerConfigurationId+").");

            LOGGER.debug(this.getClass().getName()+
                ".getMapServerConfiguration(Integer):  "+
                "Returning null...");

            return null;
        }

        // Several rows for one id are logged at error level and thrown rather than resolved by
        // taking the first; 2 matches end the call with DaoException.
        if (collMapServerConfigurations.size() > 1)
        {
            LOGGER.error(this.getClass().getName()+
                ".getMapServerConfiguration(Integer):  "+
                "There is more than one map server "+
                "configuration for the specified map server "+
                "configuration id ("+
                p_ointMapServerConfigurationId+").");

            throw
                (new DaoException(
                    "There is more than one map server "+
                    "configuration for the specified map "+
                    "server configuration id ("+
                    p_ointMapServerConfigurationId+")."));
        }

        LOGGER.trace(this.getClass().getName()+
            ".getMapServerConfiguration(Integer):  "+
            "Got map server configuration for the specified "+
            "map server configuration id ("+
            p_ointMapServerConfigurationId+").");

        LOGGER.debug(this.getClass().getName()+
            ".getMapServerConfiguration(Integer):  "+
            "Returning the map server configuration for the "+
            "specified map server configuration id ("+
            p_ointMapServerConfigurationId+")...");

        // The size is exactly 1 here, so next() always returns the single configuration and cannot
        // throw.
        return collMapServerConfigurations.iterator().next();
    }

    /**
     * Inserts a new map server configuration or updates an
     * existing one.  This method chooses between an
     * <code>INSERT</code> or an <code>UPDATE</code> on the
     * basis of whether or not the primary key is null:
     * <code>INSERT</code> when null, <code>UPDATE</code> when
     * not null.
     * 
     * @param   p_oMapServerConfigurationInfo   The map server
     *          configuration bean to insert/update.
     *
     * @return  Map server configuration bean inserted/updated,
     *          or null if the specified bean is null.  If an
     *          <code>INSERT</code> generated a new primary key
     *          value, it is set back into the bean you pass in
     *          and a reference to this modified bean is
     *          returned.  Otherwise the returned bean is the
     *          same exact bean as the one you pass in.
     */
    @Override
    public MapServerConfigurationInfo saveMapServerConfiguration(
        MapServerConfigurationInfo p_oMapServerConfigurationInfo)
        throws DaoException
    {
        LOGGER.debug(this.getClass().getName()+
            ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
            "Inside.");

        if (p_oMapServerConfigurationInfo == null)
        {
            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "The specified map server configuration bean is null.");

            LOGGER.debug(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Returning null...");

            return null;
        }

        LOGGER.trace(this.getClass().getName()+
            ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
            "Inspecting map server configuration bean...");

        // Only this id decides the branch; whether a row with that id exists is not checked before
        // the update.
        Integer ointMapServerConfigurationId =
            p_oMapServerConfigurationInfo.getMapServerConfigurationId();

        if (ointMapServerConfigurationId == null)
        {
            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Map server configuration id is null.");

            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Calling this.insert("+
                "\"MapToolMapServerConfiguration.insertMapServerConfiguration\","+
                "MapServerConfigurationInfo)...");

            // The value returned by insert is cast to Integer; if it is null, the bean's id
            // becomes null and the next save of the bean inserts again.
            ointMapServerConfigurationId =
                (Integer)this.insert(
                    "MapToolMapServerConfiguration.insertMapServerConfiguration",
                    p_oMapServerConfigurationInfo);

            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Called this.insert("+
                "\"MapToolMapServerConfiguration.insertMapServerConfiguration\","+
                "MapServerConfigurationInfo).");

            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "New primary key is "+ointMapServerConfigurationId);

            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Setting bean primary key to "+ointMapServerConfigurationId+
                "...");

            // Setting the key on the bean means a second save of this instance updates; for
            // example, id null, insert returns 7, the bean now holds 7, and the next call runs
            // updateMapServerConfiguration.
            p_oMapServerConfigurationInfo.setMapServerConfigurationId(
                ointMapServerConfigurationId);

            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Set bean primary key to "+ointMapServerConfigurationId+".");
        }
        else
        {
            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Map server configuration id is not null.");

            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Calling this.update("+
                "\"MapToolMapServerConfiguration.updateMapServerConfiguration\","+
                "MapServerConfigurationInfo)...");

            // The update count is only logged: 0 rows, as for an id absent from the table, raises
            // no error and the bean is returned unchanged.
            int intNumberOfUpdatedRows =
                this.update(
                    "MapToolMapServerConfiguration.updateMapServerConfiguration",
                    p_oMapServerConfigurationInfo);

            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Called this.update("+
                "\"MapToolMapServerConfiguration.updateMapServerConfiguration\","+
                "MapServerConfigurationInfo).");

            LOGGER.trace(this.getClass().getName()+
                ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
                "Updated "+intNumberOfUpdatedRows+" rows.");
        }

        LOGGER.debug(this.getClass().getName()+
            ".saveMapServerConfiguration(MapServerConfigurationInfo):  "+
            "Returning map server configuration bean...");

        return p_oMapServerConfigurationInfo;
    }
}
