package com.norvivo.maptool.domain.impl.basic;

import com.norvivo.maptool.domain.DomainBean;
import com.norvivo.maptool.domain.MapServerConfiguration;

import java.net.URL;

/**
 * A bean holding only the map server URL. It is valid exactly when that URL is non-null.
 */
public class MapServerConfigurationBean implements MapServerConfiguration, DomainBean {

	//Private Instance Fields

	/**
	 * Defines the map server URL.
	 */
	private URL m_oMapServerUrl;


	//Private Methods

	/**
	 * Initializes the class members with default values.
	 */
	private void initFields() {

		//Initialize the class members with default values.
		m_oMapServerUrl = null;
	}


	//Constructors

	/**
	 * Constructs a <code>MapServerConfigurationBean</code>.
	 */
	public MapServerConfigurationBean() {

		//Initialize class members.
		initFields();
	}

	/**
	 * Constructs a <code>MapServerConfigurationBean</code>.
	 * 
	 * @param p_oMapServerUrl The specified map server URL.
	 * 
	 * @throws NullPointerException If <code>p_oMapServerUrl</code> is null.
	 */
	public MapServerConfigurationBean(URL p_oMapServerUrl) throws NullPointerException {

		//Initialize the class members.
		initFields();
		// Delegating to the setter means this constructor rejects a null URL. The no-argument
		// constructor leaves the URL null until it is set.
		setMapServerUrl(p_oMapServerUrl);
	}


	//Public Methods (as defined by DomainBean).

	/**
	 * {@inheritDoc}
	 */
	public boolean isValid() {

		//Verify that the map server URL is non-null.
		URL oMapServerUrl = getMapServerUrl();
		// This check can fail only on an instance built with the no-argument constructor whose URL
		// was never set.
		if (oMapServerUrl == null) {
			return false;
		}

		//All required fields are valid.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public void validate() throws IllegalStateException {

		//Verify that the map server URL is non-null.
		URL oMapServerUrl = getMapServerUrl();
		if (oMapServerUrl == null) {
			throw new IllegalStateException("The map server URL is null.");
		}
	}


	//Public Methods (as defined by MapServerConfiguration)

	/**
	 * {@inheritDoc}
	 */
	public URL getMapServerUrl() {

		//Return the map server URL.
		return m_oMapServerUrl;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setMapServerUrl(URL p_oMapServerUrl) throws NullPointerException {

		//Validate the specified parameter.
		if (p_oMapServerUrl == null) {
			// The setter never accepts null, so once the URL has been set it can never return to
			// null.
			throw new NullPointerException("The specified map server URL is null.");
		}

		//Set the map server URL.
		m_oMapServerUrl = p_oMapServerUrl;
	}
}
