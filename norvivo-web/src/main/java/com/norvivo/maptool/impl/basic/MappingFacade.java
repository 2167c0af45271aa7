package com.norvivo.maptool.impl.basic;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.maptool.bh.MappingToolHandler;
import com.norvivo.maptool.domain.MapFeature;
import com.norvivo.maptool.domain.MapServerConfiguration;
import com.norvivo.maptool.info.FacilityList;
import com.norvivo.maptool.info.MapLayerList;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Process-wide singleton that delegates every operation to one MappingToolHandler created in the
 * private constructor; obtain it only through getInstance().
 */
public class MappingFacade
implements com.norvivo.maptool.MappingFacade {
	private static final Log LOGGER = LogFactory.getLog(MappingFacade.class);
	/**
	 * Static so that every caller serializes on the same lock while the singleton is being
	 * created.
	 */
	private static final ReentrantLock MAPPING_FACADE_LOCK = new ReentrantLock();
	/**
	 * Volatile, so the unlocked null check in getInstance() only sees a fully constructed
	 * instance.
	 */
	private static volatile MappingFacade m_oMappingFacade = null;

	private MappingToolHandler m_oMappingToolHandler;

	private void initFields() {
		m_oMappingToolHandler = null;
	}

	/**
	 * Instantiates the <code>MappingFacade</code> by instantiating anything
	 * required to perform the operations requested of it.
	 */
	private MappingFacade() {
		super();

		initFields();

		LOGGER.debug(getClass().getName() + ".MappingFacade():  Inside.");

		LOGGER.trace(getClass().getName() + ".MappingFacade():  Initializing class members...");

		// Instantiate the mapping tool handler.
		m_oMappingToolHandler = new MappingToolHandler();

		LOGGER.trace(getClass().getName() + ".MappingFacade():  Initialized class members.");

		LOGGER.debug(getClass().getName() + ".MappingFacade():  Returning MappingFacade...");
	}

	/**
	 * Gets an instance of the mapping facade.
	 * 
	 * @return  Instance of the mapping facade.
	 */
	public static com.norvivo.maptool.MappingFacade getInstance() {
		LOGGER.debug(MappingFacade.class.getName() + ".getInstance():  Inside.");

		// First check skips the lock once the instance exists, so later calls do not contend on
		// it.
		if (m_oMappingFacade == null) {
			LOGGER.trace(MappingFacade.class.getName() + ".getInstance():  MappingFacade is null, lazily instantiating a new one...");

			LOGGER.trace(MappingFacade.class.getName() + ".getInstance():  Getting lock...");
			// If the constructor throws below, unlock is never reached and the lock stays held by
			// this thread; other threads would then block forever on the next lazy attempt.
			MAPPING_FACADE_LOCK.lock();
			LOGGER.trace(MappingFacade.class.getName() + ".getInstance():  Got lock.");
			// Second check under the lock stops two threads that both saw null from each building
			// an instance.
			if (m_oMappingFacade == null) {
				LOGGER.trace(MappingFacade.class.getName() + ".getInstance():  Instantiating Singleton MappingFacade...");
				m_oMappingFacade = new MappingFacade();
				LOGGER.trace(MappingFacade.class.getName() + ".getInstance():  Instantiated Singleton MappingFacade.");
			}
			LOGGER.trace(MappingFacade.class.getName() + ".getInstance():  Releasing lock...");
			MAPPING_FACADE_LOCK.unlock();
			LOGGER.trace(MappingFacade.class.getName() + ".getInstance():  Released lock.");
		}

		LOGGER.debug(MappingFacade.class.getName() + ".getInstance():  Returning the Singleton instance of the MappingFacade...");
		return (com.norvivo.maptool.MappingFacade)m_oMappingFacade;
	}

	/**
	 * Gets the map context name associated with the specified facility.
	 * 
	 * @param p_ointFacilityId  Identifier of the facility with which the map
	 *  context name to retrieved is associated.
	 * 
	 * @return  Map context name associated with the specified facility.
	 * 
	 * @throws NullPointerException  Thrown if the specified facility identifier
	 *  is null.
	 * @throws IOException  Thrown if a cache error occurs.
	 */
	@Override
	public String getMapContextName(Integer p_ointFacilityId)
	throws NullPointerException, IOException {
		LOGGER.debug(getClass().getName() + ".getMapContextName(Integer):  Inside.");

		LOGGER.debug(getClass().getName() + ".getMapContextName(Integer):  Returning the map context name...");
		// Null handling and cache errors come from the handler; this method adds nothing beyond
		// logging.
		return m_oMappingToolHandler.getMapContextName(p_ointFacilityId);
	}

	/**
	 * Gets the detailed facilities identified by the specified collection of
	 * facility identifiers.
	 * 
	 * @param p_collFacilityIds  Collection of identifiers for the facilities
	 *  to retrieve.
	 * 
	 * @return  Collection of facilities.
	 */
	@Override
	public FacilityList getFacilities(Collection<Integer> p_collFacilityIds) {
		// Passed straight through with no null check or logging, so behaviour on a null or empty
		// collection is whatever the handler does.
		return m_oMappingToolHandler.getFacilities(p_collFacilityIds);
	}

	/**
	 * Gets the map server URL.
	 * 
	 * @return  Map server URL, or null if no map server configuration is
	 *  found.
	 * 
	 * @throws IOException  Thrown if a cache error occurs.
	 */
	@Override
	public URL getMapServerUrl() throws IOException {
		LOGGER.debug(getClass().getName() + ".getMapServerUrl():  Inside.");

		MapServerConfiguration oMapServerConfiguration;

		// Retrieve the map server configuration so that we can get its
		// configured map server URL.
		LOGGER.trace(getClass().getName() + ".getMapServerUrl():  Retrieving the map server configuration from the cache...");
		oMapServerConfiguration = m_oMappingToolHandler.getMapServerConfiguration();

		// A missing configuration is reported as a null URL rather than an exception, so callers
		// must check for null.
		if (oMapServerConfiguration == null) {
			LOGGER.trace(getClass().getName() + ".getMapServerUrl():  The map server configuration was not found.");
			LOGGER.debug(getClass().getName() + ".getMapServerUrl():  Returning null...");
			return null;
		}
		LOGGER.trace(getClass().getName() + ".getMapServerUrl():  Retrieved the map server configuration from the cache.");

		LOGGER.debug(getClass().getName() + ".getMapServerUrl():  Returning the map server URL...");
		return oMapServerConfiguration.getMapServerUrl();
	}

	@Override
	public String[] getMapLayerNames(Integer p_ointFacilityId)
	throws NullPointerException, IOException {
		LOGGER.debug(getClass().getName() + ".getMapLayerNames(Integer):  Inside.");

		LOGGER.debug(getClass().getName() + ".getMapLayerNames(Integer):  " +
				"getMapServerUrl():  Returning the map layer names from the " +
				"cache...");
		return m_oMappingToolHandler.getMapLayerNames(p_ointFacilityId);
	}

	@Override
	public MapLayerList getMapLayers(Integer p_ointFacilityId)
	throws NullPointerException, IOException {
		// These log messages carry the getMapLayerNames label, so log lines for this method cannot
		// be told apart from that one by text.
		LOGGER.debug(getClass().getName() + ".getMapLayerNames(Integer):  Inside.");

		LOGGER.debug(getClass().getName() + ".getMapLayerNames(Integer):  " +
				"getMapServerUrl():  Returning the map layer names from the " +
				"cache...");
		return m_oMappingToolHandler.getMapLayers(p_ointFacilityId);
	}

	/**
	 * Gets all of the map features associated with the specified facility
	 * identifier, map layer name, and feature identifier.
	 * 
	 * @param p_ointFacilityId  Identifier of the facility with which the map
	 *  features to retrieve are associated.
	 * @param p_strMapLayerName  Name of the map layer with which the map
	 *  features to retrieve are associated.
	 * @param p_strFeatureId  Identifier of the map features to retrieve.
	 * 
	 * @return  Collection of map feature beans associated with the specified
	 *  facility identifier, map layer name, and feature identifier.
	 * 
	 * @throws NullPointerException  Thrown if any of the specified parameters
	 *  are null.
	 * @throws IOException  Thrown if a cache error occurs.
	 */
	@Override
	public Collection<MapFeature> getMapFeatures(Integer p_ointFacilityId, String p_strMapLayerName, String p_strFeatureId)
	throws NullPointerException, IOException {
		LOGGER.debug(getClass().getName() + ".getMapFeatures(Integer,String):  Inside.");

		LOGGER.debug(getClass().getName() + ".getMapFeatures(Integer,String):  " +
				"Returning the collection of map features from the cache...");
		return m_oMappingToolHandler.getMapFeatures(p_ointFacilityId, p_strMapLayerName, p_strFeatureId);
	}

	/**
	 * Saves the specified map feature beans.
	 * 
	 * @param p_collMapFeatures  Collection of map feature beans to save.
	 * 
	 * @throws IOException  Thrown if a cache error occurs.
	 */
	@Override
	public void saveMapFeatures(Collection<MapFeature> p_collMapFeatures)
	throws IOException {
		LOGGER.debug(getClass().getName() + ".saveMapFeatures(Collection<MapFeature>):  Inside.");

		LOGGER.trace(getClass().getName() + ".saveMapFeatures(Collection<MapFeature>):  " +
				"Saving the specified collection of map feature beans...");
		m_oMappingToolHandler.saveMapFeatures(p_collMapFeatures);
		LOGGER.trace(getClass().getName() + ".saveMapFeatures(Collection<MapFeature>):  " +
				"Saved the specified collection of map feature beans.");

		LOGGER.debug(getClass().getName() + ".saveMapFeatures(Collection<MapFeature>):  Returning...");
	}

	/**
	 * The SLD, legend and delete operations pass through without logging and surface handler
	 * failures as ApplicationException, not IOException.
	 */
	@Override
	public String getSLD(String serverUrl, String sldName, HashMap<String,String> replacementProps) throws ApplicationException {
		return m_oMappingToolHandler.getSLD(serverUrl, sldName, replacementProps);
	}

	@Override
	public String getSLDLegendURL(String context, String layer,
			String wfsServerURL, String sldName, HashMap<String, String> replacementProps) throws ApplicationException {
		return m_oMappingToolHandler.getSLDLegendURL(context, layer, wfsServerURL, sldName, replacementProps);
	}

	@Override
	public void deleteMapFeature(MapFeature mapFeature)
			throws ApplicationException {
		m_oMappingToolHandler.deleteMapFeature(mapFeature);
	}
}
