/*
 * Holds the session state behind an appointment schedule screen: the logged-in user, the chosen
 * system, provider, housing unit, date and date range, plus the search objects and lazily loaded
 * result lists. Setters that change a filter clear the matching cached list and copy the new value
 * into the AppointmentSearch. The next list getter queries through TWServiceHelper only when its
 * list is empty and the search reports changes or a refresh was requested. The selected date and
 * range together derive the begin and end timestamps. System-dependent calls look up the
 * SystemApplication through the user's list, so they rely on a user whose list holds the selected
 * application and system.
 */
package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.tw.sh.TWServiceHelper;

import java.util.Collections;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The primary "context" holder for the TW appointment home page.
 */
public class AppointmentSchedule extends CoreInfo {
	//	screen specific fields
	private boolean viewCalendar;
	
	//	application specific fields
	private User user;
	/**
	 * Starts as "GPMS" and, with selectedSystemId, forms the key for every SystemApplication
	 * lookup in this class.
	 */
	private String selectedApplicationId;

	// schedule master/detail screen context.
	private String selectedSystemId;
	
	//	provider filter context.
	private Integer selectedProviderId;
	
	//	housing unit filter context.
	private String selectedHousingUnit;

	//	a selected date.
	private StandardCalendar selectedDate;
	
	//	selected date range.  day, week, month.
	private int scheduleDateRange;
	
	//	the actual dates for queries and etc.  calcuated based on the selected date & range.
	private StandardCalendar schedBeginDate;
	/**
	 * Derived values: setDates recomputes both bounds whenever the selected date or range changes,
	 * and no public setter exists for them.
	 */
	private StandardCalendar schedEndDate;
	
	private AppointmentList appointmentList;
	private ProviderSearch providerSearch;
	private ProviderList providerList;
	private HousingSearch housingSearch;
	private HousingList housingList;
	private PatientList patientList;
	private PatientSearch patientSearch;
	private AppointmentSearch appointmentSearch;
	
	private Appointment selectedAppointment;
	
	/**
	 * Forces getAppointmentList to query even when the search has no recorded changes; it is
	 * cleared only after a query succeeds.
	 */
	private boolean refreshApptList;
	
	/**
	 * Values for scheduleDateRange; setDates treats any other value the same as a day range.
	 */
	public static final int SCHED_DATE_RANGE_DAY = 1;
	public static final int SCHED_DATE_RANGE_WEEK = 2;
	public static final int SCHED_DATE_RANGE_MONTH = 3;
	
	//	environment is based on the active data source this instance is pointed towards.
	private String environment;
	
	/**
	 * Every list and search gets a fresh empty instance, so the list getters can call size()
	 * without a null check.
	 */
	private void initFields(){
		viewCalendar = false;
		user = new User();
		selectedApplicationId = "GPMS";
		selectedDate = new StandardCalendar();
		appointmentList = new AppointmentList();
		providerSearch = new ProviderSearch();
		providerList = new ProviderList();
		housingSearch = new HousingSearch();
		housingList = new HousingList();
		patientList = new PatientList();
		patientSearch = new PatientSearch();
		appointmentSearch = new AppointmentSearch();
		refreshApptList = false;
	}
	
	private static Log m_logger = LogFactory.getLog(AppointmentSchedule.class);
	
    /**
     * Constructor
     */	
	public AppointmentSchedule(){
		super();
		initFields();
		// Set before setSelectedDate, which immediately computes the begin and end dates from this
		// range.
		scheduleDateRange = SCHED_DATE_RANGE_DAY;
		setSelectedDate(new StandardCalendar());
	}
	
	//	determines the session key name for this object.
	public static String getSessionKey(){
		// The fully qualified class name serves as the key.
		return AppointmentSchedule.class.getName();
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setUser(User user) {
		this.user = user;
		// Also selects the user's default system, which runs the list refresh and search resets in
		// setSelectedSystemId.
		setSelectedSystemId(user.getDefaultSystemId());
	}

	public User getUser() {
		return user;
	}

	public void setSelectedApplicationId(String selectedApplicationId) {
		this.selectedApplicationId = selectedApplicationId;
	}

	public String getSelectedApplicationId() {
		return selectedApplicationId;
	}

	/**
	 * Only a changed id flags the appointment list for refresh and replaces the patient list and
	 * search. The organization, client timezone and the provider and housing resets run on every
	 * call, even with the same id.
	 */
	public void setSelectedSystemId(String selectedSystemId) {
		//refresh if value changed.
		if(!isPropertyEqual(this.selectedSystemId,selectedSystemId)){
			refreshAppointmentList();
			setPatientList(new PatientList());
			setPatientSearch(new PatientSearch());
		}
		// Assigned before the lookups below because getSelectedSystemApplication reads this field.
		this.selectedSystemId = selectedSystemId;
		getAppointmentSearch().setOrganizationId(new Integer(getSelectedSystemApplication().getOrganization().getOrganizationId()));
		getAppointmentSearch().setClientSTDTZ(getSelectedSystemApplication().getSystemClientSTDTZ());
		resetProviderSearch(selectedSystemId);
		resetHousingSearch(selectedSystemId);
	}
	
	/**
	 * Replaces the provider search with a new one scoped to the system's organization and client
	 * timezone. The cached provider list is kept only when the organization is unchanged.
	 */
	public void resetProviderSearch(String systemId){
		SystemApplication sysApp = getUser().getSysAppList().findByAppIdSysId(getSelectedApplicationId(),systemId);		
		Integer orgId = new Integer(sysApp.getOrganization().getOrganizationId());
		// Compares against the old search before it is replaced: switching between two systems of
		// organization 7 keeps the list, while switching to organization 9 clears it.
		if(!orgId.equals(getProviderSearch().getOrganizationId()))
			setProviderList(new ProviderList());
		setProviderSearch(new ProviderSearch());
		getProviderSearch().setOrganizationId(orgId);
		getProviderSearch().setClientSTDTZ(sysApp.getSystemClientSTDTZ());
	}
	
	/**
	 * Follows the same pattern as resetProviderSearch, applied to the housing search and housing
	 * list.
	 */
	public void resetHousingSearch(String systemId){
		SystemApplication sysApp = getUser().getSysAppList().findByAppIdSysId(getSelectedApplicationId(),systemId);		
		Integer orgId = new Integer(sysApp.getOrganization().getOrganizationId());
		if(!orgId.equals(getHousingSearch().getOrganizationId()))
			setHousingList(new HousingList());
		setHousingSearch(new HousingSearch());
		getHousingSearch().setOrganizationId(orgId);
		getHousingSearch().setClientSTDTZ(sysApp.getSystemClientSTDTZ());
	}	
	
	/**
	 * Applies one cancel filter to all three searches so appointment, provider and housing queries
	 * agree.
	 */
	public void setApptNotCanceledOnly(Boolean apptNotCanceledOnly){
		getAppointmentSearch().setApptNotCanceledOnly(apptNotCanceledOnly);
		getProviderSearch().setApptNotCanceledOnly(apptNotCanceledOnly);
		getHousingSearch().setApptNotCanceledOnly(apptNotCanceledOnly);
	}
	
	/**
	 * Clears the appointment list only when the group differs, so setting the same value keeps the
	 * cached results.
	 */
	public void setApptStatusGroupFilter(String filterGroup){
		//refresh if value changed.
		if(!isPropertyEqual(getAppointmentSearch().getStatusGroup(),filterGroup))
			setAppointmentList(new AppointmentList());
		getAppointmentSearch().setStatusGroup(filterGroup);
	}
	
	public String getApptStatusGroupFilter(){
		return getAppointmentSearch().getStatusGroup();
	}
	
	public String getSelectedSystemId() {
		return selectedSystemId;
	}
	
	public SystemApplication getSelectedSystemApplication(){
		return getUser().getSysAppList().findByAppIdSysId(getSelectedApplicationId(), getSelectedSystemId());
	}
	
	/**
	 * Determine the date range based on the selected date and date range rules.
	 */
	private void setDates(){
		// Both bounds start as copies of the selected date, so a day range, or any unknown range
		// value, covers just that day. Week and month ranges replace them with the boundary dates.
		StandardCalendar startDate = StandardCalendar.getInstance(selectedDate);
		StandardCalendar endDate = StandardCalendar.getInstance(selectedDate);
		switch(getScheduleDateRange()) {
		case SCHED_DATE_RANGE_WEEK:
			startDate = selectedDate.getDateAsFirstDayOfWeek();
			endDate = selectedDate.getDateAsLastDayOfWeek();	
			break;
		case SCHED_DATE_RANGE_MONTH:
			startDate = selectedDate.getDateAsOfFirstDayOfMonth();
			endDate = selectedDate.getDateAsOfLastDayOfMonth();	
			break;
		case SCHED_DATE_RANGE_DAY:
		default:
			break;
		}
		// set the time stamp so that all appointments for the date selected are returned.
		startDate.setTimeStamp(0,0,1);
		endDate.setTimeStamp(23,59,59);
		// Each bound setter clears the appointment list when its value differs and copies the
		// bound into the appointment search.
		setSchedBeginDate(startDate);
		setSchedEndDate(endDate);
	}
	
	public void setSelectedDate(StandardCalendar selectedDate) {
		// remove the time stamp for consistency.
		this.selectedDate = new StandardCalendar(selectedDate).removeTimeStamp();
		// setDates reads the stored copy with its time removed, not the argument.
		setDates();	
	}

	public StandardCalendar getSelectedDate() {
		return selectedDate;
	}

	/**
	 * With a week range, moving the selected date to another day in the same week yields an equal
	 * begin date, so the cached list survives and no query runs.
	 */
	private void setSchedBeginDate(StandardCalendar schedBeginDate) {
		//refresh if value changed.
		if(!isPropertyEqual(this.schedBeginDate,schedBeginDate))
			setAppointmentList(new AppointmentList());
		this.schedBeginDate = schedBeginDate;
		getAppointmentSearch().setFromDate(schedBeginDate);
	}

	public StandardCalendar getSchedBeginDate() {
		return schedBeginDate;
	}

	private void setSchedEndDate(StandardCalendar schedEndDate) {
		//refresh if value changed.
		if(!isPropertyEqual(this.schedEndDate,schedEndDate))
			setAppointmentList(new AppointmentList());
		this.schedEndDate = schedEndDate;
		getAppointmentSearch().setToDate(schedEndDate);
	}

	public StandardCalendar getSchedEndDate() {
		return schedEndDate;
	}

	/**
	 * Does not clear the list itself; the bound setters called through setDates do that if the
	 * computed bounds change.
	 */
	public void setScheduleDateRange(int scheduleDateRange) {
		this.scheduleDateRange = scheduleDateRange;
		setDates();
	}

	public int getScheduleDateRange() {
		return scheduleDateRange;
	}

	private void setAppointmentList(AppointmentList appointmentList) {
		this.appointmentList = appointmentList;
	}

	/**
	 * Queries only when the list is empty, the search is dirty or a refresh is pending, and both
	 * dates are set. The user id is stamped onto the search first. On success the change record
	 * and refresh flag are cleared, so an empty result is not queried again on the next call. On
	 * failure the error is logged, the empty list stays and the flag remains set. The list is
	 * sorted in place by appointment time on every call, with null times last.
	 */
	public AppointmentList getAppointmentList() {
		if(appointmentList.size() == 0)
			try {
				if((getAppointmentSearch().isDirty() || refreshApptList) && getAppointmentSearch().getFromDate() != null && getAppointmentSearch().getToDate() != null){
					TWServiceHelper sh = new TWServiceHelper(getEnvironment());
					getAppointmentSearch().setUserId(getUser().getUserId());
					appointmentList = sh.searchAppointment(getAppointmentSearch());
					getAppointmentSearch().clearChangeRepository();
					refreshApptList = false;
				}
			} catch (Exception e) {
				//	log the error silently.  not really anything an application/system can do.
				m_logger.error(e);
			}
		//	return a sorted list.  sorted by appointment date.
		Collections.sort(appointmentList,new BeanComparator("appointmentDTTM",new NullComparator(true)));
		return appointmentList;
	}

	/**
	 * The flag makes the next getAppointmentList query even when no filter changed.
	 */
	public void refreshAppointmentList(){
		setAppointmentList(new AppointmentList());	
		refreshApptList = true;
	}
	
	public void refreshProviderList(){
		setProviderList(new ProviderList());		
	}	

	public void refreshHousingList(){
		setHousingList(new HousingList());		
	}	
	
	/**
	 * Returns null on any exception, so callers need a null check.
	 */
	public SystemApplicationList getSysAppOrgList(){
		try {
			return getUser().getSysAppList().getSysAppOrgListByAppId(getSelectedApplicationId());
		} catch (Exception e) {
			// only log this and return null.
			m_logger.error(e);
			return null;
		}
	}

	private void setPatientList(PatientList patientList) {
		this.patientList = patientList;
	}

	/**
	 * Unlike the other getters, a dirty search re-queries even when the list is non-empty, and
	 * nothing runs without search criteria. The user and organization are stamped before each
	 * query. While criteria remain, a search that found nothing is repeated on every call. On
	 * failure the previous list is kept.
	 */
	public PatientList getPatientList() {
		if((patientList.size() == 0 || getPatientSearch().isDirty()) && getPatientSearch().isSearchCriteria())
			try {
				TWServiceHelper sh = new TWServiceHelper(getEnvironment());
				getPatientSearch().setUserId(getUser().getUserId());
				getPatientSearch().setOrganizationId(new Integer(getSelectedSystemApplication().getOrganization().getOrganizationId()));
				patientList = sh.searchPatient(getPatientSearch());
				getPatientSearch().clearChangeRepository();
			} catch (Exception e) {
				//	log the error silently.  not really anything an application/system can do.
				m_logger.error(e);
			}
		return patientList;
	}

	public void setPatientSearch(PatientSearch patientSearch) {
		this.patientSearch = patientSearch;
	}

	public PatientSearch getPatientSearch() {
		return patientSearch;
	}

	public void setViewCalendar(boolean viewCalendar) {
		this.viewCalendar = viewCalendar;
	}

	public boolean isViewCalendar() {
		return viewCalendar;
	}

	private void setAppointmentSearch(AppointmentSearch appointmentSearch) {
		this.appointmentSearch = appointmentSearch;
	}

	/**
	 * Private, so outside code changes appointment filters only through this class's setters,
	 * which keep the cached list in step.
	 */
	private AppointmentSearch getAppointmentSearch() {
		return appointmentSearch;
	}

	public void setSelectedAppointment(Appointment selectedAppointment) {
		this.selectedAppointment = selectedAppointment;
	}

	public Appointment getSelectedAppointment() {
		return selectedAppointment;
	}

	public void setProviderSearch(ProviderSearch providerSearch) {
		this.providerSearch = providerSearch;
	}

	public ProviderSearch getProviderSearch() {
		return providerSearch;
	}

	/**
	 * Uses the same rule as the other filters: only a different id clears the cached appointments.
	 */
	public void setSelectedProviderId(Integer selectedProviderId) {
		//refresh if value changed.
		if(!isPropertyEqual(this.selectedProviderId,selectedProviderId))
			setAppointmentList(new AppointmentList());
		this.selectedProviderId = selectedProviderId;
		getAppointmentSearch().setProviderId(selectedProviderId);
	}

	public Integer getSelectedProviderId() {
		return selectedProviderId;
	}

	private void setProviderList(ProviderList providerList) {
		this.providerList = providerList;
	}

	/** Returns the Provider List, including the provider from the selected Apptment
	 * when that provider is not already on the list.
	 */
	public ProviderList getProviderList() {
		// Loads only when the list is empty and the provider search is dirty. The selected
		// appointment's provider is then added to the cached list when its id is positive and
		// absent. Because that entry makes the list non-empty, later calls skip the query until
		// the list is replaced. The list is sorted by displayName, with nulls last.
		if(providerList.size() == 0)
			try {
				if(getProviderSearch().isDirty()){
					TWServiceHelper sh = new TWServiceHelper(getEnvironment());
					getProviderSearch().setUserId(getUser().getUserId());
					providerList = sh.searchProvider(getProviderSearch());
					getProviderSearch().clearChangeRepository();
				}
			} catch (Exception e) {
				//	log the error silently.  not really anything an application/system can do.
				m_logger.error(e);
			}
		//	add the selected appt provider to the list if there is a selected provider and
		//	it's not on the list already.
		if(getSelectedAppointment() != null && getSelectedAppointment().getProviderId() > 0 && providerList.findByPersonId(getSelectedAppointment().getProviderId()) == null)
			providerList.add(getSelectedAppointment().getProvider());		
		Collections.sort(providerList,new BeanComparator("displayName",new NullComparator()));
		return providerList;
	}

	public void setHousingSearch(HousingSearch housingSearch) {
		this.housingSearch = housingSearch;
	}

	public HousingSearch getHousingSearch() {
		return housingSearch;
	}

	public void setHousingList(HousingList housingList) {
		this.housingList = housingList;
	}

	/**
	 * Loads only when the list is empty and the housing search is dirty. Unlike the appointment
	 * and provider queries, no user id is stamped on the search.
	 */
	public HousingList getHousingList() {
		if(housingList.size() == 0)
			try {
				if(getHousingSearch().isDirty()){
					TWServiceHelper sh = new TWServiceHelper(getEnvironment());
					housingList = sh.searchHousing(getHousingSearch());
					getHousingSearch().clearChangeRepository();
				}
			} catch (Exception e) {
				//	log the error silently.  not really anything an application/system can do.
				m_logger.error(e);
			}
		return housingList;
	}

	/**
	 * Only a changed unit clears the cached appointments, and the value is copied into the
	 * appointment search.
	 */
	public void setSelectedHousingUnit(String selectedHousingUnit) {
		//refresh if value changed.
		if(!isPropertyEqual(this.selectedHousingUnit,selectedHousingUnit))
			setAppointmentList(new AppointmentList());		
		this.selectedHousingUnit = selectedHousingUnit;
		getAppointmentSearch().setHousingUnit(selectedHousingUnit);
	}

	public String getSelectedHousingUnit() {
		return selectedHousingUnit;
	}
	
	/**
	 * A login is needed when the user, the user id or a non-blank environment is missing.
	 */
	public boolean isLoginRequired(){
		if(getUser() == null || getUser().getUserId() == null || StringUtils.trimToNull(getEnvironment()) == null)
			return true;
		else
			return false;
	}
}
