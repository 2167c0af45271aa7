package com.norvivo.maptool.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.maptool.dao.IFacilityDao;
import com.norvivo.maptool.dao.IMapFeatureDao;
import com.norvivo.maptool.dao.IMapLayerDao;
import com.norvivo.maptool.dao.IMapServerConfigurationDao;
import com.norvivo.maptool.domain.MapFacility;
import com.norvivo.maptool.domain.MapFeature;
import com.norvivo.maptool.domain.MapServerConfiguration;
import com.norvivo.maptool.impl.basic.MapServerRequest;
import com.norvivo.maptool.info.FacilityList;
import com.norvivo.maptool.info.MapFeatureInfo;
import com.norvivo.maptool.info.MapFeatureList;
import com.norvivo.maptool.info.MapLayerInfo;
import com.norvivo.maptool.info.MapLayerList;
import com.norvivo.maptool.info.MapServerConfigurationList;
import com.ibatis.dao.client.DaoException;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import oracle.sql.STRUCT;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Handler performs all mapping-related operations.  The required information is obtained
 * from the Map Tool database and a Web (Mapping) Feature Service (WFS).
 */
public class MappingToolHandler implements IMappingToolHandler
{

  /**
   * The logger.
   */
  private static final Log LOGGER = LogFactory.getLog (MappingToolHandler.class);


  /**
   * Creates a new Mapping Tool handler.
   */
  public MappingToolHandler ()
  {

    // The handler holds no state. Each method obtains its DAOs anew from CoreDaoConfig.
    LOGGER.debug (getClass ().getName () + ".MappingToolHandler():  Inside.");
    LOGGER.debug (getClass ().getName () + ".MappingToolHandler():  Returning MappingToolHandler...");
  }


  /**
   * Returns the specified facility information.
   *
   * @param p_ointFacilityId CCA facility id.
   * @return The specified facility information.
   * @throws NullPointerException if the specified CCA facility id is null.
   * @throws IOException          if an error occurs while trying to retrieve the facility information.
   */
  public MapFacility getFacility (Integer p_ointFacilityId) throws NullPointerException, IOException
  {

    // A null id throws NullPointerException before any DAO lookup. A facility that is not found
    // returns null rather than throwing. DaoException is rethrown as IOException with the cause
    // kept.
    MapFacility oFacility = null;
    IFacilityDao oFacilityDao = null;

    /*
     * Make sure that the CCA facility id is not null.
     */
    LOGGER.debug (getClass ().getName () + ".getFacility(Integer):  Inside.");
    if (p_ointFacilityId == null) {
      LOGGER.error (getClass ().getName () + ".getFacility(Integer):  The specified CCA facility id is null.");
      throw new NullPointerException ("The specified CCA facility id is null.");
    }
    try {

      /*
       * Getting the facility.
       */
      LOGGER.trace (getClass ().getName () + ".getFacility(Integer):  Getting the facility DAO...");
      // This uses the DAO manager's default context, whereas map feature DAOs are taken from the
      // "maptool" context.
      oFacilityDao = (IFacilityDao)CoreDaoConfig.getDaomanager ().
          getDao (IFacilityDao.class);
      LOGGER.trace (getClass ().getName () + ".getFacility(Integer):  Got the facility DAO.");
      LOGGER.trace (getClass ().getName () + ".getFacility(Integer):  Getting the facility for the specified CCA " +
          "facility id (" + p_ointFacilityId + ")...");
      oFacility = oFacilityDao.getFacility (p_ointFacilityId);
      if (oFacility == null) {
        LOGGER.trace (getClass ().getName () + ".getFacility(Integer):  No facility was found for the specified " +
            "CCA facility id (" + p_ointFacilityId + ").");
        LOGGER.debug (getClass ().getName () + ".getFacility(Integer):  Returning null...");
        return null;
      }
      LOGGER.trace (getClass ().getName () + ".getFacility(Integer):  Got the facility for the specified CCA " +
          "facility id (" + p_ointFacilityId + ").");
      LOGGER.debug (getClass ().getName () + ".getFacility(Integer):  Returning the facility...");
      return oFacility;
    }
    catch (DaoException de) {
      LOGGER.error (getClass ().getName () + ".getFacility(Integer):  An error occurred while trying to retrieve the " +
          "facility.", de);
      throw new IOException ("An error occurred while trying to retrieve the facility.", de);
    }
  }

  /**
   * Returns the WFS map context name given a CCA facility id.
   *
   * @param p_ointFacilityId The CCA facility id.
   * @return The map context name.
   * @throws NullPointerException if the specified CCA facility id is null.
   * @throws IOException          if an error occurs while trying to retrieve the map context name.
   */
  public String getMapContextName (Integer p_ointFacilityId) throws NullPointerException, IOException
  {

    // A null id reaches getFacility and throws NullPointerException there. An unknown facility
    // gives null.
    MapFacility oFacility = null;

    /*
     * Get the map context name.
     */
    LOGGER.debug (getClass ().getName () + ".getMapContextName(Integer):  Inside.");
    LOGGER.trace (getClass ().getName () + ".getMapContextName(Integer):  Getting the facility for the specified " +
        "CCA facility id (" + p_ointFacilityId + ")...");
    oFacility = getFacility (p_ointFacilityId);
    if (oFacility == null) {
      LOGGER.trace (getClass ().getName () + ".getMapContextName(Integer):  No facility was found for the " +
          "specified CCA facility id (" + p_ointFacilityId + ").");
      LOGGER.debug (getClass ().getName () + ".getMapContextName(Integer):  Returning null...");
      return null;
    }
    LOGGER.trace (getClass ().getName () + ".getMapContextName(Integer):  Got the facility for the specified " +
        "CCA facility id (" + p_ointFacilityId + ").");
    LOGGER.debug (getClass ().getName () + ".getMapContextName(Integer):  Returning the map context name...");
    return oFacility.getMapContextName ();
  }

  /**
   * There is no null check or wrapping here, so any DaoException reaches the caller unwrapped
   * rather than as IOException.
   */
  public FacilityList getFacilities (Collection<Integer> p_collFacilityIds)
  {

    IFacilityDao oFacilityDao = (IFacilityDao) CoreDaoConfig.getDaomanager ().
        getDao (IFacilityDao.class);

    return oFacilityDao.getFacilities (p_collFacilityIds);
  }

  /**
   * Returns the map server configuration.
   *
   * @return The map server configuration.
   * @throws IOException if an error occurs while trying to retrieve the map server configuration.
   */
  public MapServerConfiguration getMapServerConfiguration () throws IOException
  {

    // Every call goes to the DAO. Null is returned when no configuration row exists, and the first
    // row is used when there are several.
    IMapServerConfigurationDao oMapServerConfigurationDao = null;
    MapServerConfigurationList lstMapServerConfigurations = null;

    /*
     * Get the map server configuration.
     */
    LOGGER.debug (getClass ().getName () + ".getMapServerConfiguration():  Inside.");
    try {
      LOGGER.trace (getClass ().getName () + ".getMapServerConfiguration():  Getting the map server configuration " +
          "DAO...");
      oMapServerConfigurationDao = (IMapServerConfigurationDao)CoreDaoConfig.getDaomanager ().
          getDao (IMapServerConfigurationDao.class);
      LOGGER.trace (getClass ().getName () + ".getMapServerConfiguration():  Got the map server configuration " +
          "DAO.");
      LOGGER.trace (getClass ().getName () + ".getMapServerConfiguration():  Getting the map server " +
          "configuration...");
      lstMapServerConfigurations = oMapServerConfigurationDao.getMapServerConfigurations ();
      if (lstMapServerConfigurations == null || lstMapServerConfigurations.size () == 0) {
        LOGGER.trace (getClass ().getName () + ".getMapServerConfiguration():  The map server configuration " +
            "was not found.");
        LOGGER.debug (getClass ().getName () + ".getMapServerConfiguration():  Returning null...");
        return null;
      }
      LOGGER.trace (getClass ().getName () + ".getMapServerConfiguration():  Got the map server configuration.");
      LOGGER.debug (getClass ().getName () + ".getMapServerConfiguration():  Returning the map server " +
          "configuration domain...");
      // With several configurations, the row returned depends on the order the DAO returns them
      // in.
      return (MapServerConfiguration)lstMapServerConfigurations.iterator ().next ();
    }
    catch (DaoException de) {
      LOGGER.error (getClass ().getName () + ".getMapServerConfiguration():  An error occurred while trying " +
          "to retrieve the map server configuration.", de);
      throw new IOException ("An error occurred while trying to retrieve the map server configuration.", de);
    }
  }


  /**
   * Returns the WFS map server URL.
   *
   * @return The map server URL.
   * @throws IOException if an error occurs while trying to retrieve the map server URL.
   */
  public URL getMapServerUrl () throws IOException
  {

    // Null when no map server configuration exists.
    MapServerConfiguration oMapServerConfiguration = null;

    /*
     * Return the map server URL.
     */
    LOGGER.debug (getClass ().getName () + ".getMapServerUrl():  Inside.");
    LOGGER.trace (getClass ().getName () + ".getMapServerUrl():  Retrieving the map server configuration from " +
        "the cache...");
    oMapServerConfiguration = getMapServerConfiguration ();
    if (oMapServerConfiguration == null) {
      LOGGER.trace (getClass ().getName () + ".getMapServerUrl():  The map server configuration was not found.");
      LOGGER.debug (getClass ().getName () + ".getMapServerUrl():  Returning null...");
      return null;
    }
    LOGGER.trace (getClass ().getName () + ".getMapServerUrl():  Retrieved the map server configuration from " +
        "the cache.");
    LOGGER.debug (getClass ().getName () + ".getMapServerUrl():  Returning the map server URL...");
    return oMapServerConfiguration.getMapServerUrl ();
  }


  /**
   * Returns an array of map layer names from Map Tool for the specified facility.
   *
   * @param p_ointFacilityId CCA facility id.
   * @return An array of map layer names for the specified facility.
   * @throws NullPointerException if the specified CCA facility id is null.
   * @throws IOException          if an error occurs while trying to retrieve the map layer names.
   */
  public String[] getMapLayerNames (Integer p_ointFacilityId) throws NullPointerException, IOException
  {

    // Returns null, not an empty array, when the facility is unknown or has no layers. Names
    // appear in the list's iteration order.
    MapLayerList lstMapLayers = null;
    String[] astrMapLayerNames = null;
    int intIndex = 0;
    Iterator<MapLayerInfo> oMapLayerIterator = null;

    /*
     * Get the map layer names.
     */
    try {
      lstMapLayers = getMapLayers (p_ointFacilityId);
      if (lstMapLayers == null || lstMapLayers.size () == 0) {
        LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  No map layers were found for the " +
            "specified CCA facility id (" + p_ointFacilityId + ").");
        LOGGER.debug (getClass ().getName () + ".getMapLayerNames(Integer):  Returning null...");
        return null;
      }
      LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  Got the map layers for the specified " +
          "CCA facility id (" + p_ointFacilityId + ").");

      /*
       * Create an array containing the map layer names.
       */
      LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  Building array of map layer " +
          "names...");
      // The array is sized from size() and filled by the iterator, so both must agree. Every
      // element must be a MapLayerInfo.
      astrMapLayerNames = new String[lstMapLayers.size ()];
      oMapLayerIterator = (Iterator<MapLayerInfo>)lstMapLayers.iterator ();
      while (oMapLayerIterator.hasNext ()) {
        astrMapLayerNames[intIndex++] = oMapLayerIterator.next ().getLayerName ();
      }
      LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  Built array of map layer names.");
      LOGGER.debug (getClass ().getName () + ".getMapLayerNames(Integer):  Returning array of map layer " +
          "names...");
      return astrMapLayerNames;
    }
    catch (DaoException de) {
      LOGGER.error (getClass ().getName () + ".getMapLayerNames(Integer):  An error occurred while trying to " +
          "retrieve the map layers for the specified CCA facility id (" + p_ointFacilityId + ").", de);
      throw new IOException ("An error occurred while trying to retrieve the map layers for the " +
          "specified CCA facility id (" + p_ointFacilityId + ").", de);
    }
  }


  /**
   * Returns the list of map layers from Map Tool for the specified facility.
   *
   * @param p_ointFacilityId CCA facility id.
   * @return The list of map layers from Map Tool for the specified facility.
   * @throws NullPointerException if the specified CCA facility id is null.
   * @throws IOException          if an error occurs while trying to retrieve the map layers.
   */
  public MapLayerList getMapLayers (Integer p_ointFacilityId) throws NullPointerException, IOException
  {

    // The facility is resolved first because the layer query takes the MapFacility, not the id. An
    // unknown facility returns null without querying layers.
    MapFacility oFacility = null;
    IMapLayerDao oMapLayerDao = null;
    MapLayerList lstMapLayers = null;

    /*
     * Get the map layers from the database.
     */
    LOGGER.debug (getClass ().getName () + ".getMapLayerNames(Integer):  Inside.");
    LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  Getting the facility for the " +
        "specified CCA facility id (" + p_ointFacilityId + ")...");
    oFacility = getFacility (p_ointFacilityId);
    if (oFacility == null) {
      LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  No facility was found for the " +
          "specified CCA facility id (" + p_ointFacilityId + ").");
      LOGGER.debug (getClass ().getName () + ".getMapLayerNames(Integer):  Returning null...");
      return null;
    }
    LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  Got the facility for the specified " +
        "CCA facility id (" + p_ointFacilityId + ").");
    try {
      LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  Getting the map layer DAO...");
      oMapLayerDao = (IMapLayerDao)CoreDaoConfig.getDaomanager ().
          getDao (IMapLayerDao.class);
      LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  Got the map layer DAO.");
      LOGGER.trace (getClass ().getName () + ".getMapLayerNames(Integer):  Getting the map layers for the " +
          "specified CCA facility id (" + p_ointFacilityId + ")...");
      lstMapLayers = oMapLayerDao.getMapLayers (oFacility);
      return lstMapLayers;
    }
    catch (DaoException de) {
      LOGGER.error (getClass ().getName () + ".getMapLayerNames(Integer):  An error occurred while trying to " +
          "retrieve the map layers for the specified CCA facility id (" + p_ointFacilityId + ").", de);
      throw new IOException ("An error occurred while trying to retrieve the map layers for the " +
          "specified CCA facility id (" + p_ointFacilityId + ").", de);
    }
  }


  /**
   * Returns a collection of map features from a Web Feature Service (WFS) for the specified facility and map layer name.
   *
   * @param p_ointFacilityId  CCA facility id.
   * @param p_strMapLayerName The map layer to filter the map features by.
   * @return A collection of map features from a WFS for the specified facility and map layer name.
   * @throws NullPointerException if either the specified CCA facility id or map layer name is null.
   * @throws IOException          if an error occurs while trying to retrieve the map feature information.
   */
  public Collection<MapFeature> getMapFeatures (Integer p_ointFacilityId, String p_strMapLayerName, String p_strFeatureId)
      throws NullPointerException, IOException
  {

    // Features come from the WFS, then stored database values are merged in by feature id. Returns
    // null when the configuration or facility is missing or the WFS has no features. A null
    // p_strFeatureId loads every stored feature of the layer, otherwise only that one.
    MapFacility oFacility = null;
    MapServerConfiguration oMapServerConfiguration = null;
    Collection<MapFeature> collMapFeatures = null;
    IMapFeatureDao oMapFeatureDao = null;
    MapFeatureList lstMapFeatures = null;
    HashMap<String, MapFeature> hshDbMapFeatures = null;
    String strNextFeatureId = null;
    MapFeature oNextDbMapFeature = null;

    /*
     * Getting the map features from the WFS.
     */
    LOGGER.debug (getClass ().getName () + ".getMapFeatures(Integer,String):  Inside.");
    // Both required arguments are checked before any remote call. p_strFeatureId may be null.
    if (p_ointFacilityId == null) {
      LOGGER.error (getClass ().getName () + ".getMapFeatures(Integer,String):  The specified CCA " +
          "facility id is null.");
      throw new NullPointerException ("The specified CCA facility id is null.");
    }
    if (p_strMapLayerName == null) {
      LOGGER.error (getClass ().getName () + ".getMapFeatures(Integer,String):  The specified map layer name " +
          "is null.");
      throw new NullPointerException ("The specified map layer name is null.");
    }

    /*
     * Get the map server configuration holding the map server URL.
     */
    LOGGER.debug (getClass ().getName () + ".getMapFeatures(Integer,String):  Getting the map server " +
        "configuration...");
    oMapServerConfiguration = getMapServerConfiguration ();
    if (oMapServerConfiguration == null) {
      LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  The map server " +
          "configuration was not found.");
      LOGGER.debug (getClass ().getName () + ".getMapFeatures(Integer,String):  Returning null...");
      return null;
    }
    LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Got the map server " +
        "configuration.");

    /*
     * Get the facility.
     */
    LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Getting the facility for the " +
        "specified CCA facility id (" + p_ointFacilityId + ")...");
    oFacility = getFacility (p_ointFacilityId);
    if (oFacility == null) {
      LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  No facility was found for " +
          "the specified CCA facility id (" + p_ointFacilityId + ").");
      LOGGER.debug (getClass ().getName () + ".getMapFeatures(Integer,String):  Returning null...");
      return null;
    }
    LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Got the facility for the " +
        "specified CCA facility id (" + p_ointFacilityId + ").");

    /*
     * Get the collection of map features from the WFS.
     */
    try {
      LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Getting the map features " +
          "for the specified CCA facility id (" + p_ointFacilityId + ") and map layer name (" + p_strMapLayerName + ").");
      // An IOException from the map server is rethrown with a message. Other exceptions pass
      // through unchanged.
      collMapFeatures = MapServerRequest.getMapFeatures (oMapServerConfiguration.getMapServerUrl (), oFacility,
          p_strMapLayerName, p_strFeatureId);
      LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Got the map features " +
          "for the specified CCA facility id (" + p_ointFacilityId + ") and map layer name (" + p_strMapLayerName + ").");
    }
    catch (IOException ioe) {
      LOGGER.error (getClass ().getName () + ".getMapFeatures(Integer,String):  An error occurred while trying " +
          "to retrieve the map features from the map server.", ioe);
      throw new IOException ("An error occurred while trying to retrieve the map features from the map " +
          "server.", ioe);
    }

    /*
     * Get the map feature data from the database to fill in additional information that the WFS map feature does not provide.
     */
    if (collMapFeatures == null || collMapFeatures.size () == 0) {
      LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  There are no map features " +
          "for the specified CCA facility id (" + p_ointFacilityId + ") and map layer name (" + p_strMapLayerName + ").");
      LOGGER.debug (getClass ().getName () + ".getMapFeatures(Integer,String):  Returning null...");
      return null;
    }
    LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Got the collection of map " +
        "features for the specified CCA facility id (" + p_ointFacilityId + ") and map layer name (" + p_strMapLayerName + ").");
    try {
      LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Getting the map feature DAO...");
      // Feature records are read from the "maptool" DAO context.
      oMapFeatureDao = (IMapFeatureDao)CoreDaoConfig.getDaomanager ().
          getDao (IMapFeatureDao.class, "maptool");
      LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Got the map feature DAO.");
      LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Getting the map features from " +
          "the database for the specified CCA facility id (" + p_ointFacilityId + ") and map layer name (" + p_strMapLayerName + ")...");
      // With a feature id only one record is looked up. A record whose map feature id is null
      // counts as not stored.
      if (p_strFeatureId == null) {
        lstMapFeatures = oMapFeatureDao.getMapFeatures (oFacility, p_strMapLayerName);
      } else {
        lstMapFeatures = new MapFeatureList();
        MapFeature search = new MapFeatureInfo();
        search.setFacility (oFacility);
        search.setMapLayerName (p_strMapLayerName);
        search.setFeatureId (p_strFeatureId);
        MapFeatureInfo theinfo = oMapFeatureDao.getMapFeature (search);
        if (theinfo != null && theinfo.getMapFeatureId () != null)
          lstMapFeatures.add (theinfo);
      }

      // With no stored rows, the WFS features are returned without the extra database fields.
      if (lstMapFeatures == null || lstMapFeatures.size () == 0) {
        LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  No map features were found " +
            "in the database for the specified CCA facility id (" + p_ointFacilityId + ") and map " +
            "layer name (" + p_strMapLayerName + ")...");
        LOGGER.debug (getClass ().getName () + ".getMapFeatures(Integer,String):  Returning the map " +
            "features...");
        return collMapFeatures;
      }
      LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Got the map features from " +
          "the database for the specified CCA facility id (" + p_ointFacilityId + ") and map layer name (" + p_strMapLayerName + ")...");
    }
    catch (DaoException de) {
      LOGGER.error (getClass ().getName () + ".getMapFeatures(Integer,String):  An error occurred while " +
          "trying to retrieve the map features from the database for the specified CCA facility id (" + p_ointFacilityId + ") " +
          "and map layer name (" + p_strMapLayerName + ").", de);
      throw new IOException ("An error occurred while trying to retrieve the map features from the " +
          "database for the specified CCA facility id (" + p_ointFacilityId + ") and map layer name (" +
          p_strMapLayerName + ").", de);
    }
    LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Setting map feature information " +
        "retrieved from the database for the collection of map features...");
    // Initial capacity of twice the row count avoids rehashing: 10 rows give 20, rounded by
    // HashMap to 32 with a threshold of 24. If two rows share a feature id, the later one wins.
    hshDbMapFeatures = new HashMap<String, MapFeature> (lstMapFeatures.size () * 2);
    for (MapFeature oDbMapFeature : (Iterable<MapFeature>)lstMapFeatures) {
      hshDbMapFeatures.put (oDbMapFeature.getFeatureId (), oDbMapFeature);
    }
    strNextFeatureId = null;
    oNextDbMapFeature = null;
    // WFS features are changed in place. A matched feature gets the five stored fields, replacing
    // what the WFS sent, and an unmatched one keeps its own values.
    for (MapFeature oNextMapFeature : collMapFeatures) {
      oNextDbMapFeature = hshDbMapFeatures.get (oNextMapFeature.getFeatureId ());
      if (oNextDbMapFeature != null) {
        oNextMapFeature.setFacilityLocation (oNextDbMapFeature.getFacilityLocation ());
        oNextMapFeature.setPopupText (oNextDbMapFeature.getPopupText ());
        oNextMapFeature.setUrl (oNextDbMapFeature.getUrl ());
        oNextMapFeature.setCentralPointLongitude (oNextDbMapFeature.getCentralPointLongitude ());
        oNextMapFeature.setCentralPointLatitude (oNextDbMapFeature.getCentralPointLatitude ());
      }
    }
    LOGGER.trace (getClass ().getName () + ".getMapFeatures(Integer,String):  Set map feature information " +
        "retrieved from the database for the collection of map features.");
    LOGGER.debug (getClass ().getName () + ".getMapFeatures(Integer,String):  Returning collection of map " +
        "features for the specified CCA facility id (" + p_ointFacilityId + ") and map layer name (" + p_strMapLayerName + ")...");
    return collMapFeatures;
  }


  /**
   * Saves the specified collection of map features to the database and updates the corresponding
   * Web Feature Service (WFS) feature properties.
   *
   * @param p_collMapFeatures The collection of map features that are to be saved.
   * @throws IOException if an error occurs while trying to save the specified collection of map features.
   */
  public void saveMapFeatures (Collection<MapFeature> p_collMapFeatures) throws IOException
  {

    // Per feature: find or create the record, save it, replace its shape with the WFS geometry,
    // then push LOC_NAME back to the WFS. Null or empty input returns without touching any DAO.
    IMapFeatureDao oMapFeatureDao = null;
    MapServerConfiguration oMapServerConfiguration = null;
    MapFeatureInfo oMapFeatureInfo = null;
    IMapLayerDao oMapLayerDao = null;

    if (p_collMapFeatures == null || p_collMapFeatures.size () == 0) {
      return;
    }

    oMapFeatureDao = (IMapFeatureDao)CoreDaoConfig.getDaomanager ().
        getDao (IMapFeatureDao.class, "maptool");
    // The configuration is read once and reused for every feature in the loop.
    oMapServerConfiguration = getMapServerConfiguration ();

    /*
     * Look up each feature in Map Tool's database.
     */
    oMapFeatureInfo = null;
    for (MapFeature oNextMapFeature : p_collMapFeatures) {
      oMapFeatureInfo = oMapFeatureDao.getMapFeature (oNextMapFeature);
      // Null means the feature is not stored yet, so the map layer id has to be resolved before
      // saving.
      if (oMapFeatureInfo == null) {

        /*
         * New feature: resolve the map layer id from the facility and map layer name.
         */
        oMapFeatureInfo = new MapFeatureInfo (oNextMapFeature);
        oMapLayerDao = (IMapLayerDao)CoreDaoConfig.getDaomanager ().
            getDao (IMapLayerDao.class);
        Integer ointFacilityId = null;
        String strMapLayerName = null;
        MapLayerInfo oMapLayerInfo = null;
        MapFacility oFacility = oMapFeatureInfo.getFacility ();
        ointFacilityId = oFacility.getFacilityId ();
        strMapLayerName = oMapFeatureInfo.getMapLayerName ();
        oMapLayerInfo = oMapLayerDao.getMapLayer (oFacility, strMapLayerName);

        // A missing layer throws and abandons the remaining features. Features earlier in the
        // collection have already been saved by then.
        if (oMapLayerInfo == null) {
          LOGGER.error (getClass ().getName () + ".saveMapFeatures(Collection<MapFeature>):  No map layer was " +
              "found for the CCA facility id (" + ointFacilityId + ") and map layer name (" + strMapLayerName + ".");
          throw new IOException ("No map layer was found for the CCA facility id (" + ointFacilityId +
              ") and map layer name (" + strMapLayerName + ").");
        }
        Integer ointMapLayerId = oMapLayerInfo.getMapLayerId ();
        oMapFeatureInfo.setMapLayerId (ointMapLayerId);
      } else {

        /*
         * Existing feature: copy the specified values onto the stored map feature.
         */
        oMapFeatureInfo.setFacilityLocation (oNextMapFeature.getFacilityLocation ());
        oMapFeatureInfo.setPopupText (oNextMapFeature.getPopupText ());
        oMapFeatureInfo.setUrl (oNextMapFeature.getUrl ());
        oMapFeatureInfo.setCentralPointLongitude (oNextMapFeature.getCentralPointLongitude ());
        oMapFeatureInfo.setCentralPointLatitude (oNextMapFeature.getCentralPointLatitude ());
      }
      LOGGER.trace (getClass ().getName () + ".saveMapFeatures(Collection<MapFeature>):  Saving next map " +
          "feature...");
      // The saved record is reassigned before its map feature id is read for the shape update.
      oMapFeatureInfo = oMapFeatureDao.saveMapFeature (oMapFeatureInfo);

      /*
       * The feature geometry as returned from the WFS service replaces the shape stored in the database.
       */
      Integer theID = oMapFeatureInfo.getMapFeatureId ();
      // The geometry is fetched from the WFS as GML by feature id. It is converted to an Oracle
      // STRUCT through the "finance" context DAO and then written to the "maptool" record.
      String theGml = MapServerRequest.getMapFeaturesGML (oMapServerConfiguration.getMapServerUrl (),
          oMapFeatureInfo.getFacility (), oMapFeatureInfo.getMapLayerName (),
          oMapFeatureInfo.getMapLayerSrsName (), oMapFeatureInfo.getFeatureId ());
      // now let's update the map feature (update into DB)
      IMapFeatureDao financeMapFeatureDao = (IMapFeatureDao) CoreDaoConfig.getDaomanager ().
          getDao (IMapFeatureDao.class, "finance");
      STRUCT struct = financeMapFeatureDao.convertGmlToGeometry (theGml);
      oMapFeatureDao.updateMapFeatureShape (theID, struct);
      // OK, MapFeatures saved, time to sync WFS service props
      HashMap props = getUpdateWFSFeatureProperties (oMapFeatureInfo);
      // An empty map means no WFS update is needed. Any error from the property update is
      // discarded, and the database save stands.
      if (props.size () > 0)   /* needs update */ {
        try {
          MapFacility oFacility = oMapFeatureInfo.getFacility ();
          String strMapLayerName = oMapFeatureInfo.getMapLayerName ();
          String msg = MapServerRequest.updateWFSFeatureProperty (oMapServerConfiguration.getMapServerUrl ().toString (),
              oFacility.getMapContextName (), strMapLayerName, oMapFeatureInfo.getFeatureId (), props);
          msg.toString ();
        }
        catch (Exception e) { }
      }
      LOGGER.trace (getClass ().getName () + ".saveMapFeatures(Collection<MapFeature>):  Saved next map " +
          "feature.");
    }
    LOGGER.debug (getClass ().getName () + ".saveMapFeatures(Collection<MapFeature>):  Returning...");
  }


  /**
   * Only LOC_NAME is ever produced. It is produced only for layers whose name does not contain
   * "LINES" (case-sensitive) and only when the facility location and its name are non-null.
   */
  private HashMap getUpdateWFSFeatureProperties (MapFeatureInfo oMapFeatureInfo)
  {

    HashMap props = new HashMap ();

    boolean hasLocNameProp = false;
    if (oMapFeatureInfo.getMapLayerName ().contains ("LINES") == false)
      hasLocNameProp = true;

    if (hasLocNameProp && oMapFeatureInfo.getFacilityLocation () != null &&
        oMapFeatureInfo.getFacilityLocation ().getName () != null)
      props.put ("LOC_NAME", oMapFeatureInfo.getFacilityLocation ().getName ());

    return props;
  }

  /**
   * Any exception from the map server call is wrapped in ApplicationException.
   */
  public String getSLD (String serverURL, String sldName, HashMap<String, String> replacementProps) throws ApplicationException
  {
    try {
      return MapServerRequest.getSLD (serverURL, sldName, replacementProps);
    }
    catch (Exception e) {
      throw new ApplicationException (e);
    }
  }

  /**
   * Any exception from the map server call is wrapped in ApplicationException.
   */
  public String getSLDLegendURL (String context, String layer, String wfsServerURL, String sldName, HashMap<String, String> replacementProps) throws ApplicationException
  {
    try {
      return MapServerRequest.getSLDLegendURL (context, layer, wfsServerURL, sldName, replacementProps);
    }
    catch (Exception e) {
      throw new ApplicationException (e);
    }
  }

  /**
   * An unstored feature returns without touching the WFS. The WFS properties are blanked before
   * the database row is deleted, so if the WFS update throws, the row is kept and the error is
   * wrapped in ApplicationException.
   */
  public void deleteMapFeature (MapFeature mapFeature) throws ApplicationException
  {
    try {
      IMapFeatureDao oMapFeatureDao = (IMapFeatureDao)CoreDaoConfig.getDaomanager ().
          getDao (IMapFeatureDao.class, "maptool");

      MapFeatureInfo delInfo = oMapFeatureDao.getMapFeature (mapFeature);
      if (delInfo == null) // we don't have anything to delete
        return;

      MapServerConfiguration oMapServerConfiguration = getMapServerConfiguration ();
      HashMap props = this.getUpdateWFSFeatureProperties (delInfo);
      if (props.size () > 0)   /* needs update */ {
        // Replacing values of existing keys is not a structural change, so iterating keySet while
        // calling put does not throw ConcurrentModificationException.
        for (Object o : props.keySet ()) {
          String key = (String) o;
          props.put (key, "");           /* blank them out */
        }
        MapFacility oFacility = delInfo.getFacility ();
        String strMapLayerName = delInfo.getMapLayerName ();
        MapServerRequest.updateWFSFeatureProperty (oMapServerConfiguration.getMapServerUrl ().toString (),
            oFacility.getMapContextName (), strMapLayerName, delInfo.getFeatureId (), props);
      }
      /* Delete the map feature from the database. */
      oMapFeatureDao.deleteMapFeature (delInfo);
    }
    catch (Exception e) {
      throw new ApplicationException (e);
    }
  }
}
