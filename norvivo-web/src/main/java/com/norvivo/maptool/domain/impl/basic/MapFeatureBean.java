package com.norvivo.maptool.domain.impl.basic;

import com.norvivo.maptool.domain.DomainBean;
import com.norvivo.maptool.domain.FacilityLocation;
import com.norvivo.maptool.domain.MapFacility;
import com.norvivo.maptool.domain.MapFeature;

import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>MapFeatureBean</code> represents a simple map feature pertaining to a facility.
 *
 */
public class MapFeatureBean implements MapFeature, DomainBean {

	//Static Fields

	/**
	 * Defines the logger object for this class.
	 */
	private static final Log LOGGER = LogFactory.getLog(MapFeatureBean.class);


	//Private Instance Fields

	/**
	 * Defines the facility to which map feature belongs.
	 */
	private MapFacility m_oFacility;

	/**
	 * Defines the name of the map layer within the map server configuration to which this map
	 * feature belongs.
	 */
	private String m_strMapLayerName;

	/**
	 * Defines the feature identifier of this map feature or point within the appropriate world-map
	 * layer.
	 */
	private String m_strFeatureId;

	/**
	 * Provides the exact location of the map facility.
	 */
	private FacilityLocation m_oFacilityLocation;

	/**
	 * Provides the text that is displayed when a popup is defined for this map feature.
	 */
	private String m_strPopupText;

	/**
	 * Provides the map feature URL that is displayed below the text when a popup is defined for
	 * this map feature.
	 */
	private URL m_oUrl;

	/**
	 * Defines the longitude of the central point within this map feature.
	 */
	private Double m_odblCentralPointLongitude;

	/**
	 * Defines the latitude of the central point within this map feature.
	 */
	private Double m_odblCentralPointLatitude;


	//Private Methods

	/**
	 * Initializes the class members with default values.
	 */
	private void initFields() {

		//Initialize the class members with default values.
		m_oFacility = null;
		// The constructors set every required field through its setter. These nulls are only the
		// starting state and are overwritten before a constructor returns.
		m_strMapLayerName = null;
		m_strFeatureId = null;
		m_oFacilityLocation = null;
		m_strPopupText = null;
		m_oUrl = null;
		m_odblCentralPointLongitude = null;
		m_odblCentralPointLatitude = null;
	}


	//Constructor

	/**
	 * Constructs a <code>MapFeatureBean</code>.
	 * 
	 * @param p_oFacility The specified facility.
	 * @param p_strMapLayerName The specified map layer name.
	 * @param p_strFeatureId The specified feature id.
	 * 
	 * @throws NullPointerException If any of the required parameters are null.
	 */
	public MapFeatureBean(MapFacility p_oFacility, String p_strMapLayerName, String p_strFeatureId)
		throws NullPointerException {

		//Initialize class members.
		initFields();

		//Log entrance into this method.
		LOGGER.debug(getClass().getName() + ".MapFeatureBean(MapFacility,"
				+ "String,String):  Inside.");

		//Initialize the class members.
		LOGGER.trace(getClass().getName() + ".MapFeatureBean(MapFacility,"
				+ "String,String):  Initializing the class members...");
		// The setters run in this order, so a null facility is reported before a bad layer name or
		// feature id. Any failure throws NullPointerException and no object is returned.
		setFacility(p_oFacility);
		setMapLayerName(p_strMapLayerName);
		setFeatureId(p_strFeatureId);
		LOGGER.trace(getClass().getName() + ".MapFeatureBean(MapFacility,"
				+ "String,String):  Initialized the class members.");

		//Log exit from this method.
		LOGGER.debug(getClass().getName() + ".MapFeatureBean(MapFacility,"
				+ "String,String):  Returning...");
	}

	/**
	 * Constructs a <code>MapFeatureBean</code>.
	 * 
	 * @param p_oFacility The specified facility.
	 * @param p_strMapLayerName The specified map layer name.
	 * @param p_strFeatureId The specified feature id.
	 * @param p_oFacilityLocation The exact location of the map facility.
	 * 
	 * @throws NullPointerException If any of the required parameters are null.
	 */
	public MapFeatureBean(MapFacility p_oFacility, String p_strMapLayerName, String p_strFeatureId,
			FacilityLocation p_oFacilityLocation) throws NullPointerException {

		//Construct a MapFeatureBean.
		this(p_oFacility, p_strMapLayerName, p_strFeatureId);

		//Log entrance into this method.
		LOGGER.debug(getClass().getName() + ".MapFeatureBean(MapFacility,"
				+ "String,String,FacilityLocation):  Inside.");

		//Initialize the class members.
		LOGGER.trace(getClass().getName() + ".MapFeatureBean(MapFacility,"
				+ "String,String,FacilityLocation):  Initializing the class members...");
		// Null is accepted here, because setFacilityLocation has no null check and the location is
		// optional. isValid() and validate() never look at it.
		setFacilityLocation(p_oFacilityLocation);
		LOGGER.trace(getClass().getName() + ".MapFeatureBean(MapFacility,"
				+ "String,String,FacilityLocation):  Initialized the class members.");

		//Log exit from this method.
		LOGGER.debug(getClass().getName() + ".MapFeatureBean(MapFacility,"
				+ "String,String,FacilityLocation):  Returning...");
	}


	//Public Methods (as defined by DomainBean)

	/**
	 * {@inheritDoc}
	 */
	public boolean isValid() {

		//Log entrance into this method.
		LOGGER.debug(getClass().getName() + ".isValid():  Inside.");

		//Check the facility.
		MapFacilityBean oFacility = (MapFacilityBean) getFacility();
		// The cast to MapFacilityBean happens before this null check, so a facility of any other
		// MapFacility type throws ClassCastException here instead of returning false.
		if (oFacility == null) {
			LOGGER.trace(getClass().getName() + ".isValid():  The facility is null.");
			LOGGER.debug(getClass().getName() + ".isValid():  Returning false...");
			return false;
		}
		// Validity cascades, so a feature is valid only when its facility is valid too. The
		// facility is checked before the layer name and feature id, so a bad facility is the
		// reason reported even if other fields are also bad.
		if (!oFacility.isValid()) {
			LOGGER.trace(getClass().getName() + ".isValid():  The facility is invalid.");
			LOGGER.debug(getClass().getName() + ".isValid():  Returning false...");
			return false;
		}

		//Check the map layer name.
		String strMapLayerName = getMapLayerName();
		// The setter already rejects null and blank names, so this mostly matters for subclasses
		// or other paths that write the field directly. Trimming means a value such as "   "
		// counts as empty.
		if (strMapLayerName == null || strMapLayerName.trim().length() <= 0) {
			LOGGER.trace(getClass().getName() + ".isValid():  "
					+ "The map layer name is null or empty.");
			LOGGER.debug(getClass().getName() + ".isValid():  Returning false...");
			return false;
		}

		//Check the feature id.
		String strFeatureId = getFeatureId();
		// A blank id such as " " fails the same way as null. This matches the check done in
		// setFeatureId.
		if (strFeatureId == null || strFeatureId.trim().length() <= 0) {
			LOGGER.trace(getClass().getName() + ".isValid():  "
					+ "The feature id is null or empty.");
			LOGGER.debug(getClass().getName() + ".isValid():  Returning false...");
			return false;
		}

		//Log trace.
		LOGGER.trace(getClass().getName() + ".isValid():  All required fields are valid.");

		//Log exit from this method.
		LOGGER.debug(getClass().getName() + ".isValid():  Returning true...");

		//Return a value of true.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public void validate() throws IllegalStateException {

		//Log entrance into this method.
		LOGGER.debug(getClass().getName() + ".validate():  Inside.");

		//Verify that the facility is non-null and valid.
		MapFacilityBean oFacility = (MapFacilityBean) getFacility();
		// Same ClassCastException risk as in isValid(). A facility that is not a MapFacilityBean
		// throws before the null test is reached.
		if (oFacility == null) {
			LOGGER.error(getClass().getName() + ".validate():  The facility is null.");
			throw new IllegalStateException("The facility null.");
		}
		LOGGER.trace(getClass().getName() + ".validate():  Calling facility's validate()...");
		// Any IllegalStateException from the facility is passed on unchanged, so the caller cannot
		// tell whether the facility or this feature failed.
		oFacility.validate();
		LOGGER.trace(getClass().getName() + ".validate():  Facility is valid.");

		//Verify that the map layer name is non-null and non-empty.
		String strMapLayerName = getMapLayerName();
		// The checks run in this order, so only the first failing field is reported, even when
		// several are bad.
		if (strMapLayerName == null || strMapLayerName.trim().length() <= 0) {
			LOGGER.error(getClass().getName() + ".validate():  "
					+ "The map layer name is null or empty.");
			throw new IllegalStateException("The map layer name is null or empty.");
		}

		//Verify that the feature id is non-null and non-empty.
		String strFeatureId = getFeatureId();
		if (strFeatureId == null || strFeatureId.trim().length() <= 0) {
			LOGGER.error(getClass().getName() + ".validate():  "
					+ "The feature id is null or empty.");
			throw new IllegalStateException("The feature id is null or empty.");
		}

		//Log trace.
		LOGGER.debug(getClass().getName() + ".validate():  All required fields are valid.");

		//Log exit from this method.
		LOGGER.debug(getClass().getName() + ".validate():  Returning...");
	}


	//Public Methods (as defined by MapFeature)

	/**
	 * {@inheritDoc}
	 */
	public MapFacility getFacility() {

		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".getFacility():  Inside.");

		//Return the facility to which map feature belongs.
		LOGGER.trace(getClass().getName() + ".getFacility():  Returning facility...");
		return m_oFacility;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFacility(MapFacility p_oFacility) throws NullPointerException {

		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".setFacility(MapFacility):  Inside.");

		//Validate the specified parameter.
		if (p_oFacility == null) {
			LOGGER.error(getClass().getName() + ".setFacility(MapFacility):  "
					+ "The specified facility is null.");
			// A NullPointerException is used for rejected input here instead of
			// IllegalArgumentException. Callers that catch by type need to expect NPE.
			throw new NullPointerException("The specified facility is null.");
		}

		//Set the facility.
		LOGGER.trace(getClass().getName() + ".setFacility(MapFacility):  Setting facility...");
		m_oFacility = p_oFacility;
		LOGGER.trace(getClass().getName() + ".setFacility(MapFacility):  Set facility.");

		//Log exit from this method.
		LOGGER.trace(getClass().getName() + ".setFacility(MapFacility):  Returning...");
	}

	/**
	 * {@inheritDoc}
	 */
	public String getMapLayerName() {

		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".getMapLayerName():  Inside.");

		//Return the name of the map layer within the map server configuration to which this map
		//feature belongs.
		LOGGER.trace(getClass().getName() + ".getMapLayerName():  Returning map layer name...");
		return m_strMapLayerName;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setMapLayerName(String p_strMapLayerName) throws NullPointerException {

		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".setMapLayerName(String):  Inside.");

		//Validate the specified parameter.
		if (p_strMapLayerName == null || p_strMapLayerName.trim().length() == 0) {
			LOGGER.error(getClass().getName() + ".setMapLayerName(String):  "
					+ "The specified map layer name is null or empty.");
			// A blank or whitespace-only name also raises a NullPointerException, not only null.
			// For example, "  ".trim() has length 0, so it is rejected.
			throw new NullPointerException("The specified map layer name is null or empty.");
		}

		//Set the map layer name.
		LOGGER.trace(getClass().getName() + ".setMapLayerName(String):  Setting map layer name...");
		m_strMapLayerName = p_strMapLayerName;
		LOGGER.trace(getClass().getName() + ".setMapLayerName(String):  Set map layer name.");

		//Log exit from this method.
		LOGGER.trace(getClass().getName() + ".setMapLayerName(String):  Returning...");
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFeatureId() {

		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".getFeatureId():  Inside.");

		//Returns the feature identifier of this map marker or map feature.
		LOGGER.trace(getClass().getName() + ".getFeatureId():  Returning feature id...");
		return m_strFeatureId;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFeatureId(String p_strFeatureId) throws NullPointerException {

		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".setFeatureId(String):  Inside.");

		//Validate the specified parameter.
		if (p_strFeatureId == null || p_strFeatureId.trim().length() == 0) {
			LOGGER.error(getClass().getName() + ".setFeatureId(String):  "
					+ "The specified feature id is null or empty.");
			// Blank ids are rejected the same way as null ones, so m_strFeatureId is always
			// non-blank once the constructor has finished.
			throw new NullPointerException("The specified feature id is null or empty.");
		}

		//Set the feature identifier.
		LOGGER.trace(getClass().getName() + ".setFeatureId(String):  Setting feature id...");
		m_strFeatureId = p_strFeatureId;
		LOGGER.trace(getClass().getName() + ".setFeatureId(String):  Set feature id.");

		//Log exit from this method.
		LOGGER.trace(getClass().getName() + ".setFeatureId(String):  Returning...");
	}

	/**
	 * {@inheritDoc}
	 */
	public FacilityLocation getFacilityLocation() {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".getFacilityLocation():  Inside.");

		//Return the exact facility location.
		LOGGER.trace(getClass().getName() + ".getFacilityLocation():  Returning facility location...");
		return m_oFacilityLocation;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFacilityLocation(FacilityLocation p_oFacilityLocation) {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".setFacilityLocation(FacilityLocation):  Inside.");

		//Set the exact facility location.
		LOGGER.trace(getClass().getName() + ".setFacilityLocation(FacilityLocation):  "
				+ "Setting facility location...");
		// Null is allowed and clears the location.
		m_oFacilityLocation = p_oFacilityLocation;
		LOGGER.trace(getClass().getName() + ".setFacilityLocation(FacilityLocation):  "
				+ "Set facility location.");

		//Log exit from this method.
		LOGGER.trace(getClass().getName() + ".setFacilityLocation(FacilityLocation):  "
				+ "Returning...");
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getPopupText() {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".getPopupText():  Inside.");

		//Return the popup text.
		LOGGER.trace(getClass().getName() + ".getPopupText():  Returning popup text...");
		return m_strPopupText;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setPopupText(String p_strPopupText) {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".setPopupText(String):  Inside.");

		//Set the popup text.
		LOGGER.trace(getClass().getName() + ".setPopupText(String):  Setting popup text...");
		// The popup text has no validation, so it may be null or empty.
		m_strPopupText = p_strPopupText; 
		LOGGER.trace(getClass().getName() + ".setPopupText(String):  Set popup text.");

		//Log exit from this method.
		LOGGER.trace(getClass().getName() + ".setPopupText(String):  Returning...");
	}

	/**
	 * {@inheritDoc}
	 */
	public URL getUrl() {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".getUrl():  Inside.");

		//Return the map feature URL.
		LOGGER.trace(getClass().getName() + ".getUrl():  Returning map feature URL...");
		return m_oUrl;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setUrl(URL p_oUrl) {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".setUrl(URL):  Inside.");

		//Set the map feature URL.
		LOGGER.trace(getClass().getName() + ".setUrl(URL):  Setting map feature URL...");
		// The URL may be null.
		m_oUrl = p_oUrl; 
		LOGGER.trace(getClass().getName() + ".setUrl(URL):  Set map feature URL.");

		//Log exit from this method.
		LOGGER.trace(getClass().getName() + ".setUrl(URL):  Returning...");
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Double getCentralPointLongitude() {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".getCentralPointLongitude():  Inside.");

		//Return the central point longitude.
		LOGGER.trace(getClass().getName() 
				+ ".getCentralPointLongitude():  Returning central point longitude...");
		return m_odblCentralPointLongitude;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setCentralPointLongitude(Double p_odblCentralPointLongitude) {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".setCentralPointLongitude(Double):  Inside.");

		//Set the central point longitude.
		LOGGER.trace(getClass().getName() + ".setCentralPointLongitude(Double):  "
				+ "Setting central point longitude...");
		// The value is stored as given. There is no range check against -180 to 180, and null is
		// allowed.
		m_odblCentralPointLongitude = p_odblCentralPointLongitude; 
		LOGGER.trace(getClass().getName() + ".setCentralPointLongitude(Double):  "
				+ "Set central point longitude.");

		//Log exit from this method.
		LOGGER.trace(getClass().getName() + ".setCentralPointLongitude(Double):  Returning...");
	}

	/**
	 * {@inheritDoc}
	 */
	public Double getCentralPointLatitude() {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".getCentralPointLatitude():  Inside.");

		//Return the central point latitude.
		LOGGER.trace(getClass().getName() 
				+ ".getCentralPointLatitude():  Returning central point longitude...");
		return m_odblCentralPointLatitude;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setCentralPointLatitude(Double p_odblCentralPointLatitude) {
		
		//Log entrance into this method.
		LOGGER.trace(getClass().getName() + ".setCentralPointLatitude(Double):  Inside.");

		//Set the central point latitude.
		LOGGER.trace(getClass().getName() + ".setCentralPointLatitude(Double):  "
				+ "Setting central point latitude...");
		// The value is stored as given. There is no range check against -90 to 90, and null is
		// allowed.
		m_odblCentralPointLatitude = p_odblCentralPointLatitude; 
		LOGGER.trace(getClass().getName() + ".setCentralPointLatitude(Double):  "
				+ "Set central point latitude.");

		//Log exit from this method.
		LOGGER.trace(getClass().getName() + ".setCentralPointLatitude(Double):  Returning...");
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getMapFeatureId() {
		// This bean holds no map feature id. It always returns null, and setMapFeatureId ignores
		// its argument.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setMapFeatureId(Integer p_ointMapFeatureId) {
	}
}
