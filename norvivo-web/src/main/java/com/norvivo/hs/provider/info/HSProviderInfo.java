/*
 * Full provider record. On top of the base id, name and entity type, it carries an individual or
 * organizational detail object, taxonomy codes, alternate ids, notes and service agreements. Notes
 * load lazily: getNoteList takes the party id from the detail object that matches the entity type
 * description and asks HSProviderServiceHelper for that party's notes. The notesLoaded flag,
 * shared with setNoteList, keeps later calls from searching again. The constructor registers
 * converters for every nested field type, and equality rests on the provider id alone.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.agreement.info.CoreAgreementList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.party.info.CorePartyAltIdList;
import com.norvivo.core.party.info.CorePartyNoteList;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;

public class HSProviderInfo extends HSProviderAbstractInfo {

	// ------------------------------------------------------------------------
	//
	// PRIVATE MEMBERS
	//
	// ------------------------------------------------------------------------

	private HSProviderTaxonomyList m_taxonomyList;

	private CorePartyAltIdList m_altIdList;
	
	private CorePartyNoteList m_noteList;
	
	private HSProvIndividualInfo m_individualProvider;

	private HSProvOrganizationalInfo m_organizationalProvider;
	
	private CoreAgreementList m_serviceAgreementList;
	
	/**
	 * True once notes were set through setNoteList or fetched by getNoteList; while it is false,
	 * each getNoteList call tries to fetch.
	 */
	private boolean notesLoaded;

	// ------------------------------------------------------------------------
	//
	// PRIVATE METHODS
	//
	// ------------------------------------------------------------------------

	// ------------------------------------------------------------------------
	/**
	 * Method initialize.
	 *
	 */
	private void initialize() {
		// Only the agreement list gets a default; the taxonomy, alternate id and note lists and
		// both detail objects stay null until set.
		m_serviceAgreementList = new CoreAgreementList();
		notesLoaded = false;
	}

	// ------------------------------------------------------------------------
	//
	// PUBLIC METHODS
	//
	// ------------------------------------------------------------------------

	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProviderInfo.
	 *
	 */
	public HSProviderInfo() {
		initialize();
		register();
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getSessionKey.
	 * @return String
	 *
	 */
	public static String getSessionKey() {
		return HSProviderInfo.class.getName();
	}

	// ------------------------------------------------------------------------
	/**
	 * Method setTaxonomyList.
	 * @param taxonomyList HSProviderTaxonomyList
	 *
	 */
	public void setTaxonomyList(HSProviderTaxonomyList taxonomyList) {
		m_taxonomyList = taxonomyList;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getTaxonomyList.
	 * @return HSProviderTaxonomyList
	 *
	 */
	public HSProviderTaxonomyList getTaxonomyList() {
		return m_taxonomyList;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setIndividualProvider.
	 * @param individualProvider HSProvIndividualInfo
	 * 
	 */
	public void setIndividualProvider(HSProvIndividualInfo individualProvider) {
		m_individualProvider = individualProvider;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getIndividualProvider.
	 * @return HSProvIndividualInfo
	 * 
	 */
	public HSProvIndividualInfo getIndividualProvider() {
		return m_individualProvider;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setOrganizationalProvider.
	 * @param organizationalProvider HSProvOrganizationalInfo
	 * 
	 */
	public void setOrganizationalProvider(HSProvOrganizationalInfo organizationalProvider) {
		m_organizationalProvider = organizationalProvider;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getOrganizationalProvider.
	 * @return HSProvOrganizationalInfo
	 * 
	 */
	public HSProvOrganizationalInfo getOrganizationalProvider() {
		return m_organizationalProvider;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setAltIdList.
	 * @param altIdList CorePartyAltIdList
	 * 
	 */
	public void setAltIdList(CorePartyAltIdList altIdList) {
		m_altIdList = altIdList;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getAltIdList.
	 * @return CorePartyAltIdList
	 * 
	 */
	public CorePartyAltIdList getAltIdList() {
		return m_altIdList;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method isNotesLoaded.
	 * @return boolean
	 * 
	 */
	public boolean isNotesLoaded() {
		return notesLoaded;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method setNoteList.
	 * @param noteList CorePartyNoteList
	 * 
	 */
	public void setNoteList(CorePartyNoteList noteList) {
		// Marks notes as loaded even when noteList is null, so a later getNoteList returns that
		// null instead of searching.
		notesLoaded = true;
		m_noteList = noteList;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getNoteList.
	 * Loads the notes of the provider's party on first access.
	 * @return CorePartyNoteList
	 * 
	 */
	public CorePartyNoteList getNoteList() {
		if (!notesLoaded) {

			Integer partyId = null;

			// The entity type description decides which detail object supplies the party id. For
			// example, an entity type whose description is "ORG" skips this block and reads the
			// organizational provider's party role below.
			if (PROVIDER_ENTITY_TYPE_INDIVIDUAL.equals(getEntityTypeDesc())
				&& getIndividualProvider() != null
				&& getIndividualProvider().getPartyRole() != null) {
				
				partyId = getIndividualProvider().getPartyRole().getPartyId();
			}
			if (PROVIDER_ENTITY_TYPE_ORGANIZATIONAL.equals(getEntityTypeDesc())
				&& getOrganizationalProvider() != null
				&& getOrganizationalProvider().getPartyRole() != null) {
				
				partyId = getOrganizationalProvider().getPartyRole().getPartyId();
			}
			// Without a positive party id nothing is fetched and notesLoaded stays false, so each
			// later call tries again, for instance after the detail objects or the entity type are
			// filled in.
			if (partyId != null && partyId.intValue() > 0) {
				HSProviderServiceHelper psh = new HSProviderServiceHelper();
				try {
					m_noteList = psh.searchProviderNotes(partyId, null, null, null);
				} catch (ApplicationException e) {}

				// Set after the attempt whether or not the search threw an ApplicationException;
				// after a failed search m_noteList keeps its prior value and the search is not run
				// again.
				notesLoaded = true;
			}
		}

		return m_noteList;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method setServiceAgreementList.
	 * @param serviceAgreementList CoreAgreementList
	 * 
	 */
	public void setServiceAgreementList(CoreAgreementList serviceAgreementList) {
		m_serviceAgreementList = serviceAgreementList;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method getServiceAgreementList.
	 * @return CoreAgreementList
	 * 
	 */
	public CoreAgreementList getServiceAgreementList() {
		return m_serviceAgreementList;
	}
	
	// ------------------------------------------------------------------------
	/**
	 * Method register.
	 * 
	 */
	public void register() {
		// Registers a CoreConverter for each of the six types held in this object's fields. Each
		// registration is guarded by lookup, so a class is registered only when no converter is
		// found for it.
		if (CoreConvertUtils.lookup(HSProvIndividualInfo.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				HSProvIndividualInfo.class);
		}

		if (CoreConvertUtils.lookup(HSProvOrganizationalInfo.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				HSProvOrganizationalInfo.class);
		}

		if (CoreConvertUtils.lookup(HSProviderTaxonomyList.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				HSProviderTaxonomyList.class);
		}

		if (CoreConvertUtils.lookup(CorePartyAltIdList.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				CorePartyAltIdList.class);
		}
		
		if (CoreConvertUtils.lookup(CorePartyNoteList.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				CorePartyNoteList.class);
		}
		
		if (CoreConvertUtils.lookup(CoreAgreementList.class) == null) {
			CoreConvertUtils.register(
				new CoreConverter(),
				CoreAgreementList.class);
		}
	}

	// ------------------------------------------------------------------------
	/**.
	 * @see com.norvivo.core.common.info.CoreInfo#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}

		// Passes when other's class is this object's class or a subclass of it, so the cast below
		// cannot fail.
		if (!getClass().isAssignableFrom(other.getClass())) {
			return false;
		}

		HSProviderInfo otherInfo = (HSProviderInfo) other;
		boolean isEqual = true;
		// Only provider ids are compared: two records with id 42 are equal whatever their names or
		// lists, and two records with null ids are equal too.
		isEqual &=
			getProviderId() == null
				? otherInfo.getProviderId() == null
				: getProviderId().equals(otherInfo.getProviderId());
		return isEqual;
	}

}
