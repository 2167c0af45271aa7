/*
 * Holds one user's access control screen state: their permitted configurations, the selected
 * configuration, location, person and entry purpose, and per-source person services. setUser must
 * run first, because it loads the configurations for the organizations the user may reach under
 * the given target and mode and selects the first one. The selected location is derived lazily
 * from the selected configuration and the client IP address. searchLog merges local and OMS log
 * entries and sorts them. DAOs and person services are created on first use and reused.
 */
package com.norvivo.edoc.elb.ac.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.image.Image;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyLocation;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.edoc.elb.ac.dao.AccessControlDAO;
import com.norvivo.edoc.elb.ac.dao.oms.AcOmsDao;
import com.norvivo.edoc.elb.ac.info.ACBadge;
import com.norvivo.edoc.elb.ac.info.ACBadgeList;
import com.norvivo.edoc.elb.ac.info.ACBadgeSearch;
import com.norvivo.edoc.elb.ac.info.ACConfiguration;
import com.norvivo.edoc.elb.ac.info.ACConfigurationList;
import com.norvivo.edoc.elb.ac.info.ACConfigurationSearch;
import com.norvivo.edoc.elb.ac.info.ACLogEntry;
import com.norvivo.edoc.elb.ac.info.ACLogEntryList;
import com.norvivo.edoc.elb.ac.info.ACLogEntrySearch;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;
import com.norvivo.edoc.elb.ac.info.EntryPurposeList;
import com.ibatis.dao.client.DaoManager;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;

public class ACService implements Serializable {
	/**
	 * Created on first call to getDaoManager; the other DAO getters go through that method, not
	 * this field.
	 */
	private DaoManager daoManager;
	private AccessControlDAO acDao;
	/**
	 * Fetched from the "edocOMS" context, separate from the "edoc" context used for acDao.
	 */
	private AcOmsDao acOMSDao;
	/**
	 * These three services are cached by getPersonService, one per source system name.
	 */
	private ACPersonServiceI bmsPersonService;
	private ACPersonServiceI omsPersonService;
	private ACPersonServiceI acPersonService;
	/**
	 * The photo path is appended directly to this value, so it needs to end with a slash; a null
	 * value makes getPersonPhotographURL throw NullPointerException.
	 */
	private String baseURL;
	private String target;
	private String mode;

	private UserProfileInfo user;

	public final static String MODE_VIEW = "view";
	public final static String MODE_UPDATE = "update";

	/**
	 * Null until setUser first runs; afterwards it is a list, empty when the user has no
	 * organizations or matches.
	 */
	private ACConfigurationList userConfigList;

	private Long selectedConfigId;
	/**
	 * Cached copy of the configuration for selectedConfigId; getSelectedConfig reloads it when the
	 * two ids differ.
	 */
	private ACConfiguration selectedConfig;

	private Long selectedLocationId;
	/**
	 * Cached copy for selectedLocationId; getSelectedLocation reloads it when the ids differ.
	 */
	private CorePartyLocation selectedLocation;

	private ACPerson selectedPerson;
	/**
	 * Free text from a suggestion field; selectSuggestedPerson reads "[ID=...]" and "[SYS=...]"
	 * markers out of it.
	 */
	private String selectedPersonSuggest;

	private String selectedEntryPurpose;

	// *********************
	// GETTERS AND SETTERS
	// *********************

	public DaoManager getDaoManager() {
		if (daoManager == null) {
			daoManager = CoreDaoConfig.getDaomanager();
		}
		return daoManager;
	}

	public AccessControlDAO getAcDao() {
		if (acDao == null) {
			acDao = (AccessControlDAO) getDaoManager().getDao(AccessControlDAO.class, "edoc");
		}
		return acDao;
	}

	public AcOmsDao getAcOMSDao() {
		if (acOMSDao == null) {
			acOMSDao = (AcOmsDao) getDaoManager().getDao(AcOmsDao.class, "edocOMS");
		}
		return acOMSDao;
	}

	// *********************
	// CONSTRUCTOR
	// *********************
	public ACService() throws ApplicationException {
		super();
	}

	/**
	 * Target and mode are stored on every call, but the configuration list is rebuilt only when
	 * the user differs by equals, so a repeat call with the same user keeps the current list and
	 * selection.
	 */
	public void setUser(UserProfileInfo user, String target, String mode) throws ApplicationException {
		this.setTarget(target);
		this.setMode(mode);

		// update the configuration if the user has changed
		try {
			if ((this.user == null) || (!this.user.equals(user))) {
				this.user = user;

				// make sure the current list is reset
				userConfigList = new ACConfigurationList();

				CoreOrganizationList coreOrgList;
				// A null or empty organization list skips the search, leaving the list empty.
				coreOrgList = user.getSecureOrganizationList(getTarget(), getMode());
				if ((coreOrgList != null) && (coreOrgList.size() > 0)) {
					ACConfigurationSearch configSearch = new ACConfigurationSearch();
					configSearch.setOrganizationIdList(coreOrgList.getOrganizationIdList());
					userConfigList = getAcDao().searchConfig(configSearch);
				}

				// set the current configuration to the first one if there is one
				if (userConfigList.size() > 0) {
					ACConfiguration aconfig = (ACConfiguration) userConfigList.get(0);
					// Going through the setter clears the selected location when the id changes,
					// so a default location is derived for the new configuration.
					this.setSelectedConfigId(aconfig.getConfigurationId());
					// keep the selected configuration locally as well
					selectedConfig = aconfig;
				} else {
					// set directly, as InOutACService.setSelectedConfigId does not take null
					this.selectedConfigId = null;
					this.setSelectedLocationId(null);
					selectedConfig = null;
				}

			}
		} catch (Exception e) {
			// Every failure, runtime ones included, such as a null user, reaches the caller as
			// ApplicationException.
			throw new ApplicationException(e);
		}
	}

	public UserProfileInfo getUser() {
		return user;
	}

	/**
	 * An unknown source system gives a null service, so this call throws NullPointerException.
	 */
	public ACPersonList searchPerson(String sourceSystem, ACPersonSearch search) throws ApplicationException {
		return getPersonService(sourceSystem).searchPerson(search);
	}

	public Image getPersonPhotograph(String sourceSystem, String imageId) throws ApplicationException {
		Image photograph = getPersonService(sourceSystem).getPersonPhotograph(imageId);
		// The URL is filled in only when the source left the location unset; an existing location
		// is kept.
		if ((photograph != null) && (photograph.getImageLocation() == null)) {
			photograph.setImageLocation(getPersonPhotographURL(sourceSystem, imageId));
		}
		return photograph;
	}

	public String getPersonPhotographURL(String sourceSystem, String imageId) throws ApplicationException {
		// For sourceSystem "BMS" and imageId "42" the result is baseURL followed by
		// "edoc/elbACImageDownload.do?imageType=personPhoto&imageSystem=BMS&imageId=42"; neither
		// value is URL-encoded.
		StringBuffer imageURLSB = new StringBuffer(getBaseURL());
		imageURLSB.append("edoc/elbACImageDownload.do?imageType=personPhoto");
		imageURLSB.append("&imageSystem=");
		imageURLSB.append(sourceSystem);
		imageURLSB.append("&imageId=");
		imageURLSB.append(imageId);
		return imageURLSB.toString();
	}

	/**
	 * Only the exact names "BMS", "OMS" and "ACLog" match, case-sensitively; any other value, null
	 * included, returns null. Each service is built on first request and reused afterwards.
	 */
	public ACPersonServiceI getPersonService(String sourceSystem) throws ApplicationException {

		if ("BMS".equals(sourceSystem)) {
			if (bmsPersonService == null) {
				bmsPersonService = new BMSACService();
			}
			return bmsPersonService;
		} else if ("OMS".equals(sourceSystem)) {
			if (omsPersonService == null) {
				omsPersonService = new OMSACService();
			}
			return omsPersonService;
		} else if ("ACLog".equals(sourceSystem)) {
			if (acPersonService == null) {
				acPersonService = new ACPersonService();
			}
			return acPersonService;
		} else {
			return null;
		}

	}

	private void setMode(String mode) {
		this.mode = mode;
	}

	public String getMode() {
		return mode;
	}

	/**
	 * Reads straight from the DAO, without checking userConfigList, so it can return a
	 * configuration the user was not granted.
	 */
	public ACConfiguration getConfig(Long configId) {

		return getAcDao().getConfig(configId);
	}

	public ACLogEntry saveLogEntry(ACLogEntry record) throws ApplicationException {
		return getAcDao().saveLogEntry(record);
	}

	/**
	 * Queries each named source once and merges the results; a null or empty source list returns
	 * an empty list.
	 */
	public ACLogEntryList searchLog(ACLogEntrySearch search) throws ApplicationException {
		try {
			ACLogEntryList returnList = new ACLogEntryList();

			if ((search.getSourceSystemList() != null) && (search.getSourceSystemList().size() > 0)) {
				String sourceSystem = null;
				// each source once, as the report download adds its list to the default "ACLog"
				for (Iterator it = new LinkedHashSet(search.getSourceSystemList()).iterator(); it.hasNext();) {
					sourceSystem = (String) it.next();

					// Entries from "ACLog" are added to the list, whatever the order of the source
					// list.
					if ("ACLog".equals(sourceSystem)) {
						returnList.addAll(getAcDao().searchLogEntry(search));
					}

					if ("OMS".equals(sourceSystem)) {
						// A null configuration for the search's id makes the next line throw, and
						// that reaches the caller as ApplicationException.
						ACConfiguration theConfig = getConfig(search.getConfigurationId());
						if (theConfig.isInmateSystemIntegrated()) {
							String locationDesc = search.getLocationDesc();
							// The location filter is swapped for the configuration's inmate system
							// id for the OMS query and restored afterwards, so the caller sees its
							// own value again.
							search.setLocationDesc(theConfig.getInmateSystemId());

							ACLogEntryList omsEntryList = getAcOMSDao().searchLogEntry(search);
							search.setLocationDesc(locationDesc);
							ACLogEntry omsLogEntry = null;
							for (Iterator omsIt = omsEntryList.iterator(); omsIt.hasNext();) {
								omsLogEntry = (ACLogEntry) omsIt.next();
								// Each OMS entry is stamped with the configuration's id,
								// organization and time-in threshold.
								omsLogEntry.setConfigurationId(theConfig.getConfigurationId());
								omsLogEntry.setConfigOrgId(theConfig.getCoreOrg().getPartyId());
								omsLogEntry.setConfigOrgName(theConfig.getCoreOrg().getName());
								omsLogEntry.setConfigOrgTimeZoneId(theConfig.getCoreOrg().getTimeZoneId());
								omsLogEntry.setConfigTimeInThresholdMillis(theConfig.getTimeInThresholdMillis());
								returnList.add(omsLogEntry);
							}
						}
					}
				}
			}

			// sort the list by entry timestamp
			Collections.sort(returnList, new BeanComparator("timestampIn", new NullComparator(true)));

			return returnList;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Searches only within the selected configuration and returns a badge only when exactly one
	 * matches; zero or several matches give null.
	 */
	public ACBadge getBadge(String badgeNbr) {
		ACBadgeSearch search = new ACBadgeSearch();
		search.setIncludeAssignedLogEntryList(false); // leave out the assigned log entries
		search.setConfigurationId(this.getSelectedConfigId());
		search.setBadgeNbr(badgeNbr);
		ACBadgeList badgeList = getAcDao().searchBadge(search);

		if (badgeList.size() == 1) {
			return (ACBadge) badgeList.get(0);
		} else {
			return null;
		}
	}

	/**
	 * True exactly when getBadge finds a single match in the selected configuration.
	 */
	private boolean isBadgeInPool(String badgeNbr) {
		if (getBadge(badgeNbr) == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Saves the whole list under the currently selected configuration id.
	 */
	public void saveTempBadgePool(ACBadgeList tempBadgePool) throws ApplicationException {
		getAcDao().saveBadgeList(this.getSelectedConfigId(), tempBadgePool);
	}

	/**
	 * Unlike getBadge, this search includes each badge's assigned log entries.
	 */
	public ACBadgeList getTempBadgePool() {
		ACBadgeSearch badgeSearch = new ACBadgeSearch();
		badgeSearch.setIncludeAssignedLogEntryList(true);
		badgeSearch.setConfigurationId(this.getSelectedConfigId());
		ACBadgeList tempBadgePool = getAcDao().searchBadge(badgeSearch);

		return tempBadgePool;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	public void setBaseURL(String baseURL) {
		this.baseURL = baseURL;
	}

	public String getBaseURL() {
		return baseURL;
	}

	public ACConfigurationList getUserConfigList() {
		return userConfigList;
	}

	public ACPerson getSelectedPerson() throws ApplicationException {
		return selectedPerson;
	}

	public void setSelectedPerson(ACPerson person) throws ApplicationException {
		this.selectedPerson = person;
	}

	public void resetSelectedPerson() throws ApplicationException {
		setSelectedPerson(null);
	}

	/**
	 * Switching from 5 to 7, or to null, clears the location so a new default is derived; setting
	 * 5 again when 5 is current keeps the location.
	 */
	public void setSelectedConfigId(Long selectedConfigId) throws ApplicationException {
		if ((selectedConfigId == null) || (!selectedConfigId.equals(this.selectedConfigId))) {
			// reset the currently selected location too
			setSelectedLocationId(null);
		}
		this.selectedConfigId = selectedConfigId;
	}

	public Long getSelectedConfigId() {
		return selectedConfigId;
	}

	/**
	 * Uses the cached configuration while its id matches, otherwise looks in userConfigList and
	 * then the DAO, so ids outside the user's list still resolve.
	 */
	public ACConfiguration getSelectedConfig() {
		if (getSelectedConfigId() == null) {
			return null;
		} else { 
			if ( 
				(selectedConfig == null)
				|| 
				(!selectedConfig.getConfigurationId().equals(this.getSelectedConfigId()))
			) {
				if ( getUserConfigList() != null ) {
					selectedConfig = getUserConfigList().findByConfigurationId(getSelectedConfigId());
				}
				
				// if the selected configuration cannot be found in the security list, get it from the DAO
				if ( selectedConfig == null ) {
					selectedConfig = getConfig(getSelectedConfigId());
				}
			}
			return selectedConfig;
		}
	}

	public void setSelectedLocationId(Long selectedLocationId) {
		this.selectedLocationId = selectedLocationId;
	}

	/**
	 * With no location chosen, the default is the location whose access IP equals the client IP,
	 * else the one described "Main Entry"; if neither exists it stays null and is retried on the
	 * next call. When the configuration has locations, setUser must already have run, since
	 * getUser is dereferenced here.
	 */
	public Long getSelectedLocationId() {
		if (selectedLocationId == null) {
			ACConfiguration aconfig = this.getSelectedConfig();
			// figure out the most likely selected location for this configuration
			if ((aconfig != null) && (aconfig.getLocationList() != null) && (aconfig.getLocationList().size() > 0)) {
				CorePartyLocation defLoc = aconfig.getLocationList().findByAccessIPAddress(
						getUser().getClientIPAddress());
				if (defLoc == null) {
					defLoc = aconfig.getLocationList().findByDescription("Main Entry");
				}
				if (defLoc != null) {
					selectedLocationId = defLoc.getLocationId();
					selectedLocation = defLoc;
				}
			}
		}
		return selectedLocationId;
	}

	/**
	 * Returns null when no configuration is selected; otherwise it refreshes the cached location
	 * whenever its id differs from getSelectedLocationId.
	 */
	public CorePartyLocation getSelectedLocation() {
		if (getSelectedConfig() == null) {
			return null;
		}
		if ((selectedLocation == null) || (!selectedLocation.getLocationId().equals(getSelectedLocationId()))) {
			selectedLocation = getSelectedConfig().getLocationList().findByLocationId(getSelectedLocationId());
		}
		return selectedLocation;
	}

	/**
	 * Needs a selected person and a user. A null person id marks a new record and sets createdBy,
	 * otherwise editedBy; the DAO's returned person then replaces the selection.
	 */
	public void saveSelectedPerson() throws ApplicationException {
		if ( selectedPerson.getPersonId() == null ) {
			selectedPerson.setCreatedBy(getUser().getLoginName());
		} else {
			selectedPerson.setEditedBy(getUser().getLoginName());
		}
		selectedPerson = getAcDao().savePerson(getSelectedPerson());
	}

	/**
	 * For "X [ID=123] [SYS=BMS]" this fetches person "123" from the BMS service; a blank text or a
	 * missing marker leaves the selected person as it was.
	 */
	public void selectSuggestedPerson() throws ApplicationException {
		if (StringUtils.trimToNull(selectedPersonSuggest) != null) {
			String personId = StringUtils.substringBetween(selectedPersonSuggest, "[ID=", "]");
			String sourceSystem = StringUtils.substringBetween(selectedPersonSuggest, "[SYS=", "]");
			if ((personId != null) && (sourceSystem != null)) {
				selectedPerson = this.getPersonService(sourceSystem).getACPerson(personId);
			}
		}
	}

	public void setSelectedPersonSuggest(String selectedPersonSuggest) {
		this.selectedPersonSuggest = selectedPersonSuggest;
	}

	public String getSelectedPersonSuggest() {
		return selectedPersonSuggest;
	}

	/**
	 * With no selected person, only the purpose is stored. Inmate visit purposes use the
	 * configuration's inmate source only when the configuration is integrated; otherwise they fall
	 * through to "ACLog", because only the work purpose maps to "BMS".
	 */
	public void setSelectedEntryPurpose(String selectedEntryPurpose) throws ApplicationException {
		this.selectedEntryPurpose = selectedEntryPurpose;

		if (this.getSelectedPerson() != null) {
			if ((EntryPurposeList.ENTRY_PURPOSE_INMATE_APPR_VISIT.equals(this.selectedEntryPurpose) || EntryPurposeList.ENTRY_PURPOSE_INMATE_OFF_VISIT
					.equals(this.selectedEntryPurpose))
					&& (this.getSelectedConfig() != null)
					&& (this.getSelectedConfig().isInmateSystemIntegrated())) {
				this.getSelectedPerson().setSourceSystem(getSelectedConfig().getInmateSourceSystem());
			} else {
				if (EntryPurposeList.ENTRY_PURPOSE_WORK.equals(this.selectedEntryPurpose)) {
					this.getSelectedPerson().setSourceSystem("BMS");
				} else {
					this.getSelectedPerson().setSourceSystem("ACLog");
				}
			}
		}
	}

	public String getSelectedEntryPurpose() {
		return selectedEntryPurpose;
	}

	/**
	 * True only when the selected location's access IP equals the user's client IP; a missing
	 * location, user or client IP gives false.
	 */
	public boolean isLocationLocked() {
		CorePartyLocation selectedLoc = getSelectedLocation();
		if ((selectedLoc != null) && (getUser() != null) && (getUser().getClientIPAddress() != null)
				&& (getUser().getClientIPAddress().equals(selectedLoc.getAccessIPAddress()))) {
			return true;
		} else {
			return false;
		}
	}

}
