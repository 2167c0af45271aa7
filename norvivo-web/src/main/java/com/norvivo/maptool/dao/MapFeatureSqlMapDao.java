package com.norvivo.maptool.dao;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.maptool.domain.MapFacility;
import com.norvivo.maptool.domain.MapFeature;
import com.norvivo.maptool.info.MapFeatureInfo;
import com.norvivo.maptool.info.MapFeatureList;
import com.norvivo.maptool.info.MapFeatureSearch;
import com.norvivo.maptool.info.MapLayerInfo;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.sql.STRUCT;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The implementation of the interface for interacting with a datasource of
 * map features. This class should not be called directly, but instead should
 * be retrieved like this:
 * 
 * IMapFeatureDao oIMapFeatureDao = (IMapFeatureDao)
 * CoreDaoConfig.getDaomanager().getDao(IMapFeatureDao.class);
 * 
 */
public class MapFeatureSqlMapDao extends CoreSqlMapDao implements
		IMapFeatureDao {
	/* ---------- class fields (static) ---------- */
	// the logger
	private static final Log LOGGER = LogFactory
			.getLog(MapFeatureSqlMapDao.class);

	/**
	 * This DAO is built by the DaoManager, which it receives here; callers obtain it from
	 * CoreDaoConfig rather than creating it with new.
	 */
	public MapFeatureSqlMapDao(DaoManager p_oDaoManager) throws DaoException {
		super(p_oDaoManager);

		LOGGER.debug(getClass().getName()
				+ ".MapFeatureSqlMapDao(DaoManager):  Inside.");
		LOGGER.debug(getClass().getName()
				+ ".MapFeatureSqlMapDao(DaoManager):  Returning...");

		return;
	}

	/**
	 * Gets the map feature beans for the specified facility object. If the
	 * specified facility is null, then null will be returned.
	 * 
	 * @param p_oFacility
	 *            the facility object to use
	 * @return the list of map feature beans for the specified facility object,
	 *         or null if no map features for the specified facility object
	 *         can be found
	 * @throws DaoException
	 *             thrown if a database error occurred
	 */
	@Override
	public MapFeatureList getMapFeaturesByFacility(MapFacility p_oFacility)
			throws DaoException {
		LOGGER.debug(getClass().getName()
				+ ".getMapFeaturesByFacilityId(Integer):  Inside.");

		// A null facility returns null without running the query.
		if (p_oFacility == null) { // if the specified facility is null
			LOGGER.trace(getClass().getName()
					+ ".getMapFeaturesByFacilityId(Integer):  The specified facility is null.");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeaturesByFacilityId(Integer):  Returning null...");

			return null;
		} // end if the specified facility is null

		LOGGER.trace(getClass().getName()
				+ ".getMapFeaturesByFacilityId(Integer):  Building map feature search object...");
		MapFeatureSearch oMapFeatureSearch = new MapFeatureSearch();
		oMapFeatureSearch.setFacility(p_oFacility);
		LOGGER.trace(getClass().getName()
				+ ".getMapFeaturesByFacilityId(Integer):  Built map feature search object.");

		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeaturesByFacilityId(Integer):  Getting list of map features for the specified facility ("
				+ p_oFacility.getFacilityId() + ")...");
		// Every lookup in this class goes through the one searchMapFeatures statement. The search
		// bean's set fields decide which filters apply, so changing that statement affects every
		// getter here.
		Collection<MapFeatureInfo> collMapFeatures = (Collection<MapFeatureInfo>) queryForList(
				"MapToolMapFeature.searchMapFeatures", oMapFeatureSearch);

		// An empty result is reported as null rather than as an empty MapFeatureList, so callers
		// must null-check the result instead of testing its size.
		if (collMapFeatures == null || collMapFeatures.size() == 0) { // if
																		// there
																		// are
																		// no
																		// map
																		// features
			LOGGER.trace(getClass()
					.getName()
					+ ".getMapFeaturesByFacilityId(Integer):  There are no map features for the specified facility id ("
					+ p_oFacility.getFacilityId() + ").");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeaturesByFacilityId(Integer):  Returning null...");

			return null;
		} // end if there are no map features

		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeaturesByFacilityId(Integer):  Got list of map features for the specified facility id ("
				+ p_oFacility.getFacilityId() + ").");
		LOGGER.debug(getClass().getName()
				+ ".getMapFeaturesByFacilityId(Integer):  Returning the list of map features...");

		return new MapFeatureList(collMapFeatures);
	}

	/**
	 * Gets the map feature beans for the specified map layer id. If the
	 * specified map layer id is null, then null will be returned.
	 * 
	 * @param p_ointMapLayerId
	 *            the map layer id to use
	 * @return the list of map feature beans for the specified map layer id, or
	 *         null if map features for the specified map layer id cannot be
	 *         found
	 * @throws DaoException
	 *             thrown if a database error occurred
	 */
	@Override
	public MapFeatureList getMapFeaturesByMapLayerId(Integer p_ointMapLayerId)
			throws DaoException {
		LOGGER.debug(getClass().getName()
				+ ".getMapFeaturesByMapLayerId(Integer):  Inside.");

		// A null layer id returns null before the query runs. Without this check, an empty search
		// object could match features from every layer.
		if (p_ointMapLayerId == null) { // if the specified map layer id is null
			LOGGER.trace(getClass().getName()
					+ ".getMapFeaturesByMapLayerId(Integer):  The specified map layer id is null.");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeaturesByMapLayerId(Integer):  Returning null...");

			return null;
		} // end if the specified map layer id is null

		LOGGER.trace(getClass().getName()
				+ ".getMapFeaturesByMapLayerId(Integer):  Building map feature search object...");
		MapFeatureSearch oMapFeatureSearch = new MapFeatureSearch();
		oMapFeatureSearch.setMapLayerId(p_ointMapLayerId);
		LOGGER.trace(getClass().getName()
				+ ".getMapFeaturesByMapLayerId(Integer):  Built map feature search object.");

		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeaturesByMapLayerId(Integer):  Getting list of map features for the specified map layer id ("
				+ p_ointMapLayerId + ")...");
		Collection<MapFeatureInfo> collMapFeatures = (Collection<MapFeatureInfo>) queryForList(
				"MapToolMapFeature.searchMapFeatures", oMapFeatureSearch);

		// As in the facility search, no matching rows gives null, never an empty list.
		if (collMapFeatures == null || collMapFeatures.size() == 0) { // if
																		// there
																		// are
																		// no
																		// map
																		// features
			LOGGER.trace(getClass()
					.getName()
					+ ".getMapFeaturesByMapLayerId(Integer):  There are no map features for the specified map layer id ("
					+ p_ointMapLayerId + ").");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeaturesByMapLayerId(Integer):  Returning null...");

			return null;
		} // end if there are no map features

		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeaturesByMapLayerId(Integer):  Got list of map features for the specified map layer id ("
				+ p_ointMapLayerId + ").");
		LOGGER.debug(getClass().getName()
				+ ".getMapFeaturesByMapLayerId(Integer):  Returning the list of map features...");

		return new MapFeatureList(collMapFeatures);
	}

	/**
	 * Gets the map feature beans for the specified facility and map layer name.
	 * If the specified facility is null, then null will be returned. If the
	 * specified map layer name is null, then null will be returned.
	 * 
	 * @param p_oFacility
	 *            the facility to use
	 * @param p_strMapLayerName
	 *            the map layer name to use
	 * @return the list of map feature beans for the specified facility and map
	 *         layer name, or null if map features for the specified facility and
	 *         map layer name cannot be found
	 * @throws DaoException
	 *             thrown if a database error occurred
	 */
	@Override
	public MapFeatureList getMapFeatures(MapFacility p_oFacility,
			String p_strMapLayerName) throws DaoException {
		LOGGER.debug(getClass().getName()
				+ ".getMapFeatures(MapFacility,String):  Inside.");

		// Both arguments are checked before the layer lookup, so a null argument never reaches the
		// database.
		if (p_oFacility == null) { // if the specified facility is null
			LOGGER.trace(getClass().getName()
					+ ".getMapFeatures(MapFacility,String):  The specified facility is null.");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeatures(MapFacility,String):  Returning null...");

			return null;
		} // end if the specified facility is null

		// Only null is rejected here. An empty layer name is passed on to the layer lookup
		// unchanged.
		if (p_strMapLayerName == null) { // if the specified map layer name is
			// null
			LOGGER.trace(getClass().getName()
					+ ".getMapFeatures(MapFacility,String):  The specified map layer name is null.");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeatures(MapFacility,String):  Returning null...");

			return null;
		} // end if the specified map layer name is null

		LOGGER.trace(getClass().getName()
				+ ".getMapFeatures(MapFacility,String):  Getting the map layer DAO...");
		IMapLayerDao oMapLayerDao = (IMapLayerDao) CoreDaoConfig
				.getDaomanager().getDao(IMapLayerDao.class);
		LOGGER.trace(getClass().getName()
				+ ".getMapFeatures(MapFacility,String):  Got the map layer DAO.");

		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeatures(MapFacility,String):  Getting the map layer for the specified facility id ("
				+ p_oFacility.getFacilityId()
				+ ") and map layer name ("
				+ p_strMapLayerName + ")...");
		// The layer name is resolved to an id through the map layer DAO, which is fetched from the
		// shared DAO manager in the way the class comment describes. If no layer matches, this
		// returns null before any feature query runs.
		MapLayerInfo oMapLayerInfo = oMapLayerDao.getMapLayer(
				p_oFacility, p_strMapLayerName);

		if (oMapLayerInfo == null) { // if the map layer was not found
			LOGGER.trace(getClass()
					.getName()
					+ ".getMapFeatures(MapFacility,String):  No map layer was found for the specified facility id ("
					+ p_oFacility.getFacilityId()
					+ ") and map layer name ("
					+ p_strMapLayerName + ").");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeatures(MapFacility,String):  Returning null...");

			return null;
		} // end if the map layer was not found
		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeatures(MapFacility,String):  Got the map layer for the specified facility id ("
				+ p_oFacility.getFacilityId()
				+ ") and map layer name ("
				+ p_strMapLayerName + ").");

		LOGGER.trace(getClass().getName()
				+ ".getMapFeatures(MapFacility,String):  Building map feature search object...");
		Integer ointMapLayerId = oMapLayerInfo.getMapLayerId();
		MapFeatureSearch oMapFeatureSearch = new MapFeatureSearch();
		// The search is restricted by both the facility and the resolved layer id, so features
		// from another facility's layer with the same name are not returned.
		oMapFeatureSearch.setFacility(p_oFacility);
		oMapFeatureSearch.setMapLayerId(ointMapLayerId);
		LOGGER.trace(getClass().getName()
				+ ".getMapFeatures(MapFacility,String):  Built map feature search object.");

		LOGGER.trace(getClass().getName()
				+ ".getMapFeatures(MapFacility,String): Getting map feature "
				+ "for the specified facility id ("
				+ p_oFacility.getFacilityId() + ") and map layer id ("
				+ ointMapLayerId + ")...");
		Collection<MapFeatureInfo> collMapFeatures = (Collection<MapFeatureInfo>) queryForList(
				"MapToolMapFeature.searchMapFeatures", oMapFeatureSearch);

		// Both a missing layer and a layer with no features give the same null, so a caller cannot
		// tell the two cases apart.
		if (collMapFeatures == null || collMapFeatures.size() == 0) { // if
																		// there
																		// are
																		// no
																		// map
																		// features
			LOGGER.trace(getClass()
					.getName()
					+ ".getMapFeatures(MapFacility,String):  There are no map features for the specified facility id ("
					+ p_oFacility.getFacilityId()
					+ ") and map layer id ("
					+ ointMapLayerId + ").");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeatures(MapFacility,String):  Returning null...");

			return null;
		} // end if there are no map features

		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeatures(MapFacility,String):  Got map features for the specified facility id ("
				+ p_oFacility.getFacilityId()
				+ ") and map layer id ("
				+ ointMapLayerId + ").");
		LOGGER.debug(getClass().getName()
				+ ".getMapFeatures(MapFacility,String):  Returning the map features for the specified facility id ("
				+ p_oFacility.getFacilityId()
				+ ") and map layer id ("
				+ ointMapLayerId + ")...");

		return new MapFeatureList(collMapFeatures);
	}

	/**
	 * Gets the specified map feature bean based on the specified map feature id.
	 * If the specified map feature id is null, then null will be returned.
	 * 
	 * @param p_ointMapFeatureId
	 *            the map feature id to use
	 * @return the map feature bean for the specified map feature id, or null if
	 *         the map feature bean cannot be found
	 * @throws DaoException
	 *             thrown if a database error occurred or more than one map
	 *             feature was found
	 */
	@Override
	public MapFeatureInfo getMapFeature(Integer p_ointMapFeatureId)
			throws DaoException {
		LOGGER.debug(getClass().getName()
				+ ".getMapFeature(Integer):  Inside.");

		// A null id returns null before the query runs. An empty search object here could match
		// many rows and trigger the duplicate error below.
		if (p_ointMapFeatureId == null) { // if the specified map feature id is
			// null
			LOGGER.trace(getClass().getName()
					+ ".getMapFeature(Integer):  The specified map feature id is null.");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeature(Integer):  Returning null...");

			return null;
		} // end if the specified map feature id is null

		LOGGER.trace(getClass().getName()
				+ ".getMapFeature(Integer):  Building map feature search object...");
		MapFeatureSearch oMapFeatureSearch = new MapFeatureSearch();
		oMapFeatureSearch.setMapFeatureId(p_ointMapFeatureId);
		LOGGER.trace(getClass().getName()
				+ ".getMapFeature(Integer):  Built map feature search object.");

		LOGGER.trace(getClass().getName()
				+ ".getMapFeature(Integer):  Getting map feature for the specified map feature id ("
				+ p_ointMapFeatureId + ")...");
		Collection<MapFeatureInfo> collMapFeatures = (Collection<MapFeatureInfo>) queryForList(
				"MapToolMapFeature.searchMapFeatures", oMapFeatureSearch);

		// Not finding the feature is reported as null, not as an exception. Only the duplicate
		// case below throws.
		if (collMapFeatures == null || collMapFeatures.size() == 0) { // if
																		// there
																		// is no
																		// map
																		// feature
			LOGGER.trace(getClass()
					.getName()
					+ ".getMapFeature(Integer):  There is no map feature for the specified map feature id ("
					+ p_ointMapFeatureId + ").");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeature(Integer):  Returning null...");

			return null;
		} // end if there is no map feature

		// A map feature id should match at most one row. More than one is treated as a data error
		// and thrown, rather than quietly returning the first row.
		if (collMapFeatures.size() > 1) { // if there is more than one map
			// feature
			LOGGER.error(getClass()
					.getName()
					+ ".getMapFeature(Integer):  There is more than one map feature for the specified map feature id ("
					+ p_ointMapFeatureId + ").");

			throw new DaoException(
					"There is more than one map feature for the specified map feature id ("
							+ p_ointMapFeatureId + ").");
		} // end is there is more than one map feature

		LOGGER.trace(getClass().getName()
				+ ".getMapFeature(Integer):  Got map feature for the specified map feature id ("
				+ p_ointMapFeatureId + ").");
		LOGGER.debug(getClass().getName()
				+ ".getMapFeature(Integer):  Returning the map feature for the specified map feature id ("
				+ p_ointMapFeatureId + ")...");

		// At this point the collection holds exactly one element, so next() cannot fail.
		return collMapFeatures.iterator().next();
	}

	/**
	 * Gets the specified map feature bean based on the specified map feature
	 * bean.
	 * 
	 * @param p_oMapFeature
	 *            the map feature bean to use
	 * @return the map feature bean for the specified map feature bean, or null
	 *         if the map feature bean cannot be found
	 * @throws DaoException
	 *             thrown if a database error occurred or more than one map
	 *             feature was found
	 */
	@Override
	public MapFeatureInfo getMapFeature(MapFeature p_oMapFeature)
			throws DaoException {
		LOGGER.debug(getClass().getName()
				+ ".getMapFeature(MapFeature):  Inside.");

		// A null bean returns null, as in the other getters.
		if (p_oMapFeature == null) {
			LOGGER.trace(getClass().getName()
					+ ".getMapFeature(MapFeature):  The specified map feature bean is null.");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeature(MapFeature):  Returning null...");

			return null;
		}

		LOGGER.trace(getClass().getName()
				+ ".getMapFeature(MapFeature):  Building map feature search object...");
		MapFeatureSearch oMapFeatureSearch = new MapFeatureSearch();
		// All four values are copied over, including nulls. How a null criterion is handled
		// depends on the searchMapFeatures statement, not on this method.
		oMapFeatureSearch.setFacility(p_oMapFeature.getFacility());
		oMapFeatureSearch.setMapLayerName(p_oMapFeature.getMapLayerName());
		oMapFeatureSearch.setFeatureId(p_oMapFeature.getFeatureId());
		oMapFeatureSearch.setFacilityLocation(p_oMapFeature
				.getFacilityLocation());
		LOGGER.trace(getClass().getName()
				+ ".getMapFeature(MapFeature):  Built map feature search object.");

		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeature(MapFeature):  Getting map feature for the specified map feature bean...");
		Collection<MapFeatureInfo> collMapFeatures = (Collection<MapFeatureInfo>) queryForList(
				"MapToolMapFeature.searchMapFeatures", oMapFeatureSearch);

		if (collMapFeatures == null || collMapFeatures.size() == 0) {
			LOGGER.trace(getClass()
					.getName()
					+ ".getMapFeature(MapFeature):  There is no map feature for the specified map feature bean.");
			LOGGER.debug(getClass().getName()
					+ ".getMapFeature(MapFeature):  Returning null...");

			return null;
		}

		// The four bean fields together are treated as a unique key. Two matching rows raise a
		// DaoException rather than picking one, so callers must not widen this search by leaving
		// fields unset if they expect a single result.
		if (collMapFeatures.size() > 1) {
			LOGGER.error(getClass()
					.getName()
					+ ".getMapFeature(MapFeature):  There is more than one map feature for the specified map feature bean.");

			throw new DaoException(
					"There is more than one map feature for the specified map feature bean.");
		}

		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeature(MapFeature):  Got map feature for the specified map feature bean.");
		LOGGER.trace(getClass()
				.getName()
				+ ".getMapFeature(MapFeature):  Setting the map feature values to the specified map feature bean values...");

		MapFeatureInfo oMapFeatureInfo = collMapFeatures.iterator().next();

		LOGGER.trace(getClass().getName()
				+ ".getMapFeature(MapFeature):  Set the map feature values to "
				+ "the specified map feature bean values.");
		LOGGER.debug(getClass().getName()
				+ ".getMapFeature(MapFeature):  Returning the map feature for "
				+ "the specified map feature bean...");

		return oMapFeatureInfo;
	}

	/**
	 * Saves the specified map feature bean.
	 * 
	 * @param p_oMapFeatureInfo
	 *            the map feature bean to use
	 * @return the saved map feature bean as reloaded from the database, or
	 *         null if the specified map feature bean is null
	 * @throws DaoException
	 *             thrown if a database error occurred
	 */
	@Override
	public MapFeatureInfo saveMapFeature(MapFeatureInfo p_oMapFeatureInfo)
			throws DaoException {
		LOGGER.debug(getClass().getName()
				+ ".saveMapFeature(MapFeatureInfo):  Inside.");

		// A null bean returns null and no statement runs.
		if (p_oMapFeatureInfo == null) { // if the specified map feature bean is
			// null
			LOGGER.trace(getClass().getName()
					+ ".saveMapFeature(MapFeatureInfo):  The specified map feature bean is null.");
			LOGGER.debug(getClass().getName()
					+ ".saveMapFeature(MapFeatureInfo):  Returning null...");

			return null;
		} // end if the specified map feature bean is null

		LOGGER.trace(getClass().getName()
				+ ".saveMapFeature(MapFeatureInfo):  Inspecting map feature bean...");
		Integer ointMapFeatureId = p_oMapFeatureInfo.getMapFeatureId();

		if (ointMapFeatureId == null) { // if the map feature id is null
			LOGGER.trace(getClass().getName()
					+ ".saveMapFeature(MapFeatureInfo):  Map feature id is null.");

			LOGGER.trace(getClass()
					.getName()
					+ ".saveMapFeature(MapFeatureInfo):  Calling this.insert(\""
					+ "MapToolMapFeature.insertMapFeature"
					+ "\",MapFeatureInfo)...");
			// A null id is the only signal used to choose insert over update. A bean that carries
			// an id that is not in the table goes down the update path instead, which reports zero
			// rows and inserts nothing.
			ointMapFeatureId = (Integer) insert(
					"MapToolMapFeature.insertMapFeature", p_oMapFeatureInfo);
			LOGGER.trace(getClass().getName()
					+ ".saveMapFeature(MapFeatureInfo):  Called this.insert(\""
					+ "MapToolMapFeature.insertMapFeature" + "\",MapFeatureInfo).");
			LOGGER.trace(getClass().getName()
					+ ".saveMapFeature(MapFeatureInfo):  New primary key is "
					+ ointMapFeatureId);
			LOGGER.trace(getClass()
					.getName()
					+ ".saveMapFeature(MapFeatureInfo):  Setting bean primary key on the map feature database bean to "
					+ ointMapFeatureId + "...");
			// The key comes back from the insert statement and is copied onto the caller's bean.
			// The centre geometry update and the reload below both read the id from this bean, so
			// this step must stay ahead of them.
			p_oMapFeatureInfo.setMapFeatureId(ointMapFeatureId);
			LOGGER.trace(getClass()
					.getName()
					+ ".saveMapFeature(MapFeatureInfo):  Set bean primary key on the map feature database bean to "
					+ ointMapFeatureId + ".");
		} // end if the map feature id is null
		else { // the map feature id was not null
			LOGGER.trace(getClass().getName()
					+ ".saveMapFeature(MapFeatureInfo):  Map feature id is not null.");

			LOGGER.trace(getClass()
					.getName()
					+ ".saveMapFeature(MapFeatureInfo):  Calling this.update(\""
					+ "MapToolMapFeature.updateMapFeature"
					+ "\",MapFeatureInfo)...");
			// The updated row count is only logged and never checked. An update that matches no
			// row goes on without error to the geometry update and the reload, and the reload then
			// returns null.
			int intNumberOfUpdatedRows = update(
					"MapToolMapFeature.updateMapFeature", p_oMapFeatureInfo);
			LOGGER.trace(getClass().getName()
					+ ".saveMapFeature(MapFeatureInfo):  Called this.update(\""
					+ "MapToolMapFeature.updateMapFeature" + "\",MapFeatureInfo).");
			LOGGER.trace(getClass().getName()
					+ ".saveMapFeature(MapFeatureInfo):  Updated "
					+ intNumberOfUpdatedRows + " rows.");
		} // end if the map feature id was null

		LOGGER.debug(getClass().getName()
				+ ".saveMapFeature(MapFeatureInfo):  Returning map feature bean...");

		// Runs on both the insert and the update path, after the id is known, so the centre
		// geometry is rewritten from the row just saved. Moving it before the insert would pass a
		// bean whose map feature id is still null.
		update("MapToolMapFeature.updateFeatureCenterGeometry",
				p_oMapFeatureInfo);
		// Reloads the feature by id rather than returning the argument, so the caller gets any
		// columns the statements above filled in, such as the centre geometry. This can still
		// return null if the row cannot be read back, and it throws a DaoException if more than
		// one row shares the id.
		return getMapFeature(p_oMapFeatureInfo.getMapFeatureId());
	}

	/**
	 * Completely deletes the specified map feature bean.
	 * 
	 * @param p_oMapFeatureInfo
	 *            the map feature bean to delete.
	 * @throws DaoException
	 *             thrown if an error occurs while trying to delete the map
	 *             feature bean
	 */
	@Override
	public void deleteMapFeature(MapFeatureInfo p_oMapFeatureInfo)
			throws DaoException {

		// There is no null check here; the bean is passed straight to the delete statement.
		delete("MapToolMapFeature.deleteMapFeature", p_oMapFeatureInfo);
	}

	@Override
	public void updateMapFeatureShape(Integer featureId, STRUCT gml) throws DaoException {
		// The map keys must match the parameter names used in the updateFeatureShapeGeometry
		// statement.
		Map parms = new HashMap();
		parms.put("mapFeatureId", featureId);
		parms.put("featureShape", gml);
		update("MapToolMapFeature.updateFeatureShapeGeometry", parms);
		
	}

	@Override
	public STRUCT convertGmlToGeometry(String gml) throws DaoException {
		// The conversion is done by the database through the convertGmlToGeometry statement. The
		// result is cast to STRUCT, so the statement must return a single Oracle object value.
		Map parms = new HashMap();
		parms.put("gml", gml);		
		return (STRUCT) queryForObject("MapToolMapFeature.convertGmlToGeometry", parms);
	}
}
