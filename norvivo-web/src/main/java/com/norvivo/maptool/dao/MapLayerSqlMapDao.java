/*
 * Reads and saves map layer rows through iBATIS SQL map statements, using the queryForList, insert
 * and update helpers inherited from CoreSqlMapDao. All three lookups fill a fresh MapLayerSearch
 * with different criteria (facility, layer id, or facility plus layer name) and run the same
 * mapped statement, "MapToolMapLayer.searchMapLayers", so the rows that come back depend on which
 * search fields are set. Lookups return null for a null argument or an empty result rather than
 * throwing. The two single-layer lookups throw DaoException when more than one row matches.
 * saveMapLayer chooses insert or update from whether the bean's id is null, and writes a newly
 * generated key back into that same bean.
 */
package com.norvivo.maptool.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.maptool.domain.MapFacility;
import com.norvivo.maptool.info.MapLayerInfo;
import com.norvivo.maptool.info.MapLayerList;
import com.norvivo.maptool.info.MapLayerSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The class holds no state of its own apart from the static logger, so one instance can serve
 * calls in any order; all database work goes through the inherited helpers.
 */
public class MapLayerSqlMapDao extends CoreSqlMapDao implements IMapLayerDao
{
    /**
     * Shared by all instances: debug marks method entry and exit, trace marks each step, and error
     * is used only for the duplicate-row cases.
     */
    private final static Log LOGGER =
        LogFactory.getLog(MapLayerSqlMapDao.class);

    public MapLayerSqlMapDao(
        DaoManager p_oDaoManager)
        throws DaoException
    {
        // The DaoManager is handed straight to CoreSqlMapDao and this class keeps no reference of
        // its own, so the SQL map the helpers run against comes from the superclass.
        super(p_oDaoManager);

        LOGGER.debug(this.getClass().getName()+
            ".MapLayerSqlMapDao(DaoManager):  Inside.");

        LOGGER.debug(this.getClass().getName()+
            ".MapLayerSqlMapDao(DaoManager):  Returning...");

        return;
    }

    /**
     * Returns null in two different cases, a null facility and a facility with no layers, so
     * callers cannot tell them apart and must null-check; an empty MapLayerList is never returned.
     */
    @Override
    public MapLayerList getMapLayers(
        MapFacility p_oFacility)
        throws DaoException
    {
        LOGGER.debug(this.getClass().getName()+
            ".getMapLayers(Integer):  Inside.");

        // This guard must come before the trace calls below, because they call
        // p_oFacility.getFacilityId() and would throw NullPointerException on a null facility.
        if (p_oFacility == null)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapLayers(Integer):  The specified facility is null.");

            LOGGER.debug(this.getClass().getName()+
                ".getMapLayers(Integer):  Returning null...");

            return null;
        }

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayers(Integer):  Building map layer "+
            "search object...");

        // Only the facility is set on this search object; the layer id and layer name stay unset,
        // unlike in the two getMapLayer overloads.
        MapLayerSearch oMapLayerSearch = new MapLayerSearch();

        oMapLayerSearch.setFacility(p_oFacility);

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayers(Integer):  Built map layer "+
            "search object.");

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayers(Integer):  Getting list of "+
            "map layers for the specified facility ("+
            p_oFacility.getFacilityId()+")...");

        // The cast is unchecked, so a result holding other element types would only fail later,
        // when callers read the elements.
        Collection<MapLayerInfo> collMapLayers =
            (Collection<MapLayerInfo>)queryForList(
                "MapToolMapLayer.searchMapLayers",oMapLayerSearch);

        // A null result and an empty result both end in a null return; for example, a facility
        // with 0 layers yields null rather than a list of size 0.
        if (collMapLayers == null ||
            collMapLayers.size() == 0)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapLayers(Integer):  There are "+
                "no map layers for the specified "+
                "facility ("+p_oFacility.getFacilityId()+
                ").");

            LOGGER.debug(this.getClass().getName()+
                ".getMapLayers(Integer):  Returning null...");

            return null;
        }

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayers(Integer):  Got list of "+
            "map layers for the specified facility ("+
            p_oFacility.getFacilityId()+").");

        LOGGER.debug(this.getClass().getName()+
            ".getMapLayers(Integer):  Returning the "+
            "list of map layers...");

        // Only a non-empty collection reaches this point, so any MapLayerList returned here wraps
        // at least one layer.
        return (new MapLayerList(collMapLayers));
    }

    /**
     * Looks up one layer by id through the same search statement, with only the map layer id set:
     * 0 rows returns null, 1 row returns that row, and 2 or more rows throw DaoException.
     */
    @Override
    public MapLayerInfo getMapLayer(
        Integer p_ointMapLayerId)
        throws DaoException
    {
        LOGGER.debug(this.getClass().getName()+
            ".getMapLayer(Integer):  Inside.");

        // A null id returns null before any search object is built, so no query runs.
        if (p_ointMapLayerId == null)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapLayer(Integer):  The specified "+
                "map layer id is null.");

            LOGGER.debug(this.getClass().getName()+
                ".getMapLayer(Integer):  Returning null...");

            return null;
        }

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayer(Integer):  Building map layer "+
            "search object...");

        MapLayerSearch oMapLayerSearch = new MapLayerSearch();

        oMapLayerSearch.setMapLayerId(p_ointMapLayerId);

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayer(Integer):  Built map layer "+
            "search object.");

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayer(Integer):  Getting map layer "+
            "for the specified map layer id ("+
            p_ointMapLayerId+")...");

        Collection<MapLayerInfo> collMapLayers =
            (Collection<MapLayerInfo>)queryForList(
                "MapToolMapLayer.searchMapLayers",oMapLayerSearch);

        if (collMapLayers == null ||
            collMapLayers.size() == 0)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapLayer(Integer):  There is "+
                "no map layer for the specified "+
                "map layer id ("+p_ointMapLayerId+
                ").");

            LOGGER.debug(this.getClass().getName()+
                ".getMapLayer(Integer):  Returning null...");

            return null;
        }

        // Several rows for a single id are not resolved by picking one; they are logged at error
        // level and thrown, so 2 matching rows end the call with DaoException.
        if (collMapLayers.size() > 1)
        {
            LOGGER.error(this.getClass().getName()+
                ".getMapLayer(Integer):  There is more "+
                "than one map layer for the specified "+
                "map layer id ("+p_ointMapLayerId+").");

            throw
                (new DaoException("There is more than "+
                    "one map layer for the specified "+
                    "map layer id ("+p_ointMapLayerId+
                    ")."));
        }

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayer(Integer):  Got map layer for "+
            "the specified map layer id ("+
            p_ointMapLayerId+").");

        LOGGER.debug(this.getClass().getName()+
            ".getMapLayer(Integer):  Returning the map "+
            "layer for the specified map layer id ("+
            p_ointMapLayerId+")...");

        // The size is exactly 1 at this point, so next() always finds an element and cannot throw
        // NoSuchElementException.
        return collMapLayers.iterator().next();
    }

    /**
     * Needs both a facility and a layer name; either one null returns null. It follows the same 0,
     * 1 or many rule as the id lookup.
     */
    @Override
    public MapLayerInfo getMapLayer(
        MapFacility p_oFacility,
        String p_strMapLayerName)
        throws DaoException
    {
        LOGGER.debug(this.getClass().getName()+
            ".getMapLayer(Integer,String):  Inside.");

        if (p_oFacility == null)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapLayer(Integer,String):  The "+
                "specified facility is null.");

            LOGGER.debug(this.getClass().getName()+
                ".getMapLayer(Integer,String):  "+
                "Returning null...");

            return null;
        }

        // A null name returns null rather than falling back to a facility-only search, which could
        // match every layer of the facility.
        if (p_strMapLayerName == null)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapLayer(Integer,String):  The "+
                "specified map layer name is null.");

            LOGGER.debug(this.getClass().getName()+
                ".getMapLayer(Integer,String):  "+
                "Returning null...");

            return null;
        }

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayer(Integer,String):  Building "+
            "map layer search object...");

        MapLayerSearch oMapLayerSearch = new MapLayerSearch();

        // Both criteria go into the same search object, so the one query is filtered by facility
        // and by name together.
        oMapLayerSearch.setFacility(p_oFacility);
        oMapLayerSearch.setLayerName(p_strMapLayerName);

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayer(Integer,String):  Built "+
            "map layer search object.");

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayer(Integer,String): Getting "+
            "map layer for the specified facility ("+
            p_oFacility.getFacilityId()+") and map "+
            "layer name ("+p_strMapLayerName+")...");

        Collection<MapLayerInfo> collMapLayers =
            (Collection<MapLayerInfo>)queryForList(
                "MapToolMapLayer.searchMapLayers",oMapLayerSearch);

        if (collMapLayers == null ||
            collMapLayers.size() == 0)
        {
            LOGGER.trace(this.getClass().getName()+
                ".getMapLayer(Integer,String):  There "+
                "is no map layer for the specified "+
                "facility ("+p_oFacility.getFacilityId()+
                ") and map layer name ("+
                p_strMapLayerName+").");

            LOGGER.debug(this.getClass().getName()+
                ".getMapLayer(Integer,String):  "+
                "Returning null...");

            return null;
        }

        // Two layers with the same name in one facility are treated as an error and thrown as
        // DaoException instead of returning the first one.
        if (collMapLayers.size() > 1)
        {
            LOGGER.error(this.getClass().getName()+
                ".getMapLayer(Integer,String):  There "+
                "is more than one map layer for the "+
                "specified facility ("+
                p_oFacility.getFacilityId()+") and map "+
                "layer name ("+p_strMapLayerName+").");

            throw
                (new DaoException("There is more than "+
                    "one map layer for the specified "+
                    "facility ("+
                    p_oFacility.getFacilityId()+") and "+
                    "map layer name ("+
                    p_strMapLayerName+")."));
        }

        LOGGER.trace(this.getClass().getName()+
            ".getMapLayer(Integer,String):  Got map "+
            "layer for the specified facility ("+
            p_oFacility.getFacilityId()+") and map "+
            "layer name ("+p_strMapLayerName+").");

        LOGGER.debug(this.getClass().getName()+
            ".getMapLayer(Integer,String):  Returning "+
            "the map layer for the specified facility ("+
            p_oFacility.getFacilityId()+") and map "+
            "layer name ("+p_strMapLayerName+")...");

        // Exactly one element remains here, so this returns the single matching layer.
        return collMapLayers.iterator().next();
    }

    /**
     * Returns the same bean instance it was given, never a copy; a null bean returns null and
     * touches no table.
     */
    @Override
    public MapLayerInfo saveMapLayer(
        MapLayerInfo p_oMapLayerInfo)
        throws DaoException
    {
        LOGGER.debug(this.getClass().getName()+
            ".saveMapLayer(MapLayerInfo):  Inside.");

        if (p_oMapLayerInfo == null)
        {
            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  The "+
                "specified map layer bean is null.");

            LOGGER.debug(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  "+
                "Returning null...");

            return null;
        }

        LOGGER.trace(this.getClass().getName()+
            ".saveMapLayer(MapLayerInfo):  "+
            "Inspecting map layer bean...");

        // The bean's id alone decides the branch: null means insert, any value means update,
        // whether or not that row actually exists.
        Integer ointMapLayerId =
            p_oMapLayerInfo.getMapLayerId();

        if (ointMapLayerId == null)
        {
            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  "+
                "Map layer id is null.");

            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  "+
                "Calling this.insert("+
                "\"MapToolMapLayer.insertMapLayer\","+
                "MapLayerInfo)...");

            // The value returned by insert is cast to Integer and taken as the new key; if the
            // insert statement yields null, the bean's id is set to null and a later save would
            // insert again.
            ointMapLayerId = (Integer)
                this.insert(
                    "MapToolMapLayer.insertMapLayer",
                    p_oMapLayerInfo);

            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  Called "+
                "this.insert("+
                "\"MapToolMapLayer.insertMapLayer\","+
                "MapLayerInfo).");

            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  New "+
                "primary key is "+ointMapLayerId);

            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  Setting "+
                "bean primary key to "+ointMapLayerId+
                "...");

            // Writing the key back makes the next save of the same bean take the update branch;
            // for example, id null, insert returns 42, the bean now holds 42, and the next save
            // runs updateMapLayer.
            p_oMapLayerInfo.setMapLayerId(
                ointMapLayerId);

            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  Set "+
                "bean primary key to "+ointMapLayerId+
                ".");
        }
        else
        {
            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  "+
                "Map layer id is not null.");

            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  "+
                "Calling this.update("+
                "\"MapToolMapLayer.updateMapLayer\","+
                "MapLayerInfo)...");

            // The row count is only logged; 0 updated rows, such as for an id missing from the
            // table, is not treated as an error and the bean is still returned.
            int intNumberOfUpdatedRows =
                this.update(
                    "MapToolMapLayer.updateMapLayer",
                    p_oMapLayerInfo);

            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  Called "+
                "this.update("+
                "\"MapToolMapLayer.updateMapLayer\","+
                "MapLayerInfo).");

            LOGGER.trace(this.getClass().getName()+
                ".saveMapLayer(MapLayerInfo):  Updated "+
                intNumberOfUpdatedRows+" rows.");
        }

        LOGGER.debug(this.getClass().getName()+
            ".saveMapLayer(MapLayerInfo):  Returning "+
            "map layer bean...");

        // Both branches reach this return, and the instance handed back is the one passed in,
        // carrying the new id after an insert.
        return p_oMapLayerInfo;
    }
}
