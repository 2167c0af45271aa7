package com.norvivo.edoc.elb.ac.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.StringUtil;
import com.norvivo.edoc.elb.ac.info.ACBadge;
import com.norvivo.edoc.elb.ac.info.ACLogEntry;
import com.norvivo.edoc.elb.ac.info.ACLogEntryList;
import com.norvivo.edoc.elb.ac.info.ACLogEntrySearch;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.EntryPurposeList;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * This service class provides logic to handle checking people in and out by badge number.
 */
public class InOutACService extends ACService {

	private String selectedBadgeNbr;

	private String selectedEntryComment;

	private String selectedEntryPhoneNbr;

	private String selectedEntryWithPhone;

	/**
	 * Starts with the phone flag at "NO", the same value used when the selection is reset.
	 */
	private void initFields() {
		this.selectedEntryWithPhone = "NO";
	}

	/**
	 * Placeholder times used for entries whose actual times are not tracked.
	 */
	public static final StandardCalendar dummyTimeIn = new StandardCalendar(
		"01/01/1955 01:00:00.000",
		StandardCalendar.getDateParsers());

	public static final StandardCalendar dummyTimeOut = new StandardCalendar(
		"01/01/1955 02:00:00.000",
		StandardCalendar.getDateParsers());

	public InOutACService() throws Exception {
		initFields();
	}

	/**
	 * Given the read value of a badge queue up the selected person in the IN/OUT badging view.
	 */
	private ACPerson getBadgedPerson(String badgeNbr) throws ApplicationException {
		ACLogEntrySearch search;
		ACLogEntryList whoInLog;
		ACPerson person;
		ACLogEntry personInLog;

		// A null badge number yields no person, and no lookup is made.
		if (null == badgeNbr) {
			return null;
		}

		ACBadge theBadge = getBadge(badgeNbr);

		if (null != theBadge) {
			ACLogEntry theLogEntry = null;
			person = null;

			/* Look up this badge to see if it is checked in */
			search = new ACLogEntrySearch();
			search.getSourceSystemList().add("ACLog");
			search.setConfigurationId(getSelectedConfigId());
			search.setCheckedIn(Boolean.TRUE);
			search.setBadgeNbr(badgeNbr);
			whoInLog = searchLog(search);
			personInLog = whoInLog.findByAssignedBadgeNbr(badgeNbr);

			// A badge that is checked in at the selected configuration returns the person from the
			// open entry, with the badge loaded as a temporary assignment.
			if (null != personInLog) {
				theLogEntry = personInLog;
				person = theLogEntry.getPerson();
				loadTempAssignedBadge(person, theBadge);
				return theLogEntry.getPerson();
			}

			// Person is always null here, because the checked-in case returned above. So every
			// known badge without an open entry becomes a new ACLog person with purpose OTHER.
			if (null == person) {
				/* It's a visitor badge - badge not registered in system. = TEMP badge */
				person = new ACPerson();
				person.setSourceSystem("ACLog");
				loadTempAssignedBadge(person, theBadge);
				setSelectedEntryPurpose(EntryPurposeList.ENTRY_PURPOSE_OTHER);
			}

			return person;
		} else {
			setSelectedEntryPurpose(EntryPurposeList.ENTRY_PURPOSE_WORK);
		}

		// Only badges that getBadge does not know reach the BMS person service. The badge number
		// is used as its lookup key, and the purpose defaults to WORK.
		return getPersonService("BMS").getACPerson(badgeNbr);
	}

	@Override
	public void resetSelectedPerson() throws ApplicationException {
		/* Release selected person object */
		setSelectedBadgeNbr(null);
	}

	/**
	 * Set the selected badge. This will try to lookup a person based on the given badge number so
	 * getSelectedPerson() is good. Will throw an ApplicationException especially if someone from BMS is needed but not
	 * available.
	 * @param selectedBadgeNbr
	 *            the badge to look up.
	 */
	public void setSelectedBadgeNbr(String selectedBadgeNbr) throws ApplicationException {
		int twoOfFiveKeyIndex;
		String twoOfFiveKey;

		// Trim the badge and make whole thing upper case
		selectedBadgeNbr = StringUtils.upperCase(StringUtils.trimToNull(selectedBadgeNbr));

		// Check for two of five encoding: a trailing 3232 key (optionally followed by 0's) is stripped,
		// along with any leading 0's of the remaining badge number.
		if (null != selectedBadgeNbr) {
			// Only a key found after the first character counts; a badge that starts with 3232 is
			// kept as read. Example: "0012343232000" has key "3232000", which strips to "3232", so
			// the badge becomes "1234".
			twoOfFiveKeyIndex = StringUtils.lastIndexOf(selectedBadgeNbr, "3232");

			if (twoOfFiveKeyIndex > 0) {
				twoOfFiveKey = StringUtils.substring(selectedBadgeNbr, twoOfFiveKeyIndex);

				// The key must be exactly 3232 plus trailing zeros. In "1234323299" the tail keeps
				// its 99, so the badge number is left as read.
				if ("3232".equals(StringUtil.removeTrailing(twoOfFiveKey, '0'))) {
					selectedBadgeNbr = StringUtils.left(selectedBadgeNbr, twoOfFiveKeyIndex);
					selectedBadgeNbr = StringUtil.removeLeading(selectedBadgeNbr, '0');
				}
			}
		}

		// if the new value is different from the old or if the new value is null then reset some things.
		if ((null == selectedBadgeNbr) || !(selectedBadgeNbr.equals(this.selectedBadgeNbr))) {
			setSelectedPerson(null);
			setSelectedPersonSuggest(null);
			setSelectedEntryComment(null);
			setSelectedEntryWithPhone("NO");
			setSelectedEntryPurpose(null);
		}

		this.selectedBadgeNbr = selectedBadgeNbr;

		// The person is looked up again only when none is selected or the selected person's
		// assigned badge differs, ignoring case. This keeps a person chosen by suggestion for the
		// same badge.
		if ((null == getSelectedPerson())
			|| !(getSelectedBadgeNbr().equalsIgnoreCase(getSelectedPerson().getAssignedBadge().getBadgeNbr()))) {
			setSelectedPerson(getBadgedPerson(getSelectedBadgeNbr()));
		}

	}

	public String getSelectedBadgeNbr() {
		return selectedBadgeNbr;
	}

	/**
	 * Returns the log entries of the selected badge at the selected configuration and location.
	 *
	 * @return list of entries with person object populated.
	 */
	private ACLogEntryList getSelectedPersonEntries(Boolean checkedIn) throws ApplicationException {
		try {
			ACLogEntrySearch acLogSearch = new ACLogEntrySearch();
			acLogSearch.getSourceSystemList().add("ACLog");
			acLogSearch.setConfigurationId(getSelectedConfigId());
			acLogSearch.setLocationId(getSelectedLocationId());
			acLogSearch.setBadgeNbr(getSelectedBadgeNbr());
			acLogSearch.setCheckedIn(checkedIn);

			return searchLog(acLogSearch);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public boolean isSelectedPersonAccessGranted() throws ApplicationException {

		boolean hasAccess = true;

		// Throws NullPointerException when no person is selected.
		hasAccess = getSelectedPerson().isAccessGranted();

		return hasAccess;
	}

	public boolean isSelectedPersonCheckedIn() throws ApplicationException {

		if (null == getSelectedPerson()) {
			return false;
		}

		ACLogEntryList checkedInLogList = getSelectedPersonEntries(Boolean.TRUE);

		if ((null != checkedInLogList) && (0 < checkedInLogList.size())) {
			return true;
		}

		return false;

	}

	/**
	 * Checks whether the first open entry of the selected person has an entry phone number, and if so makes it the
	 * selected entry phone number.
	 */
	public boolean isSelectedPersonEntryPhone() throws ApplicationException {
		if (null == getSelectedPerson()) {
			return false;
		}

		ACLogEntryList checkedInLogList = getSelectedPersonEntries(Boolean.TRUE);

		if ((null != checkedInLogList) && (0 < checkedInLogList.size())) {
			ACLogEntry entry = (ACLogEntry) checkedInLogList.get(0);

			if ((null != entry)
				&& (null != entry.getEntryPhoneNbr())
				&& !("").equals(entry.getEntryPhoneNbr())) {
				setSelectedEntryPhoneNbr(entry.getEntryPhoneNbr());

				return true;
			}
		}

		return false;
	}

	/**
	 * Checks whether the first open entry of the selected person was made with a phone ("YES"), and if so makes it
	 * the selected entry-with-phone value.
	 */
	public boolean isSelectedPersonEntryWithPhone() throws ApplicationException {
		if (null == getSelectedPerson()) {
			return false;
		}

		ACLogEntryList checkedInLogList = getSelectedPersonEntries(Boolean.TRUE);

		if ((null != checkedInLogList) && (0 < checkedInLogList.size())) {
			ACLogEntry entry = (ACLogEntry) checkedInLogList.get(0);

			if ((null != entry)
				&& (null != entry.getEntryWithPhone())
				&& !("").equals(entry.getEntryWithPhone())
				&& ("YES".equals(entry.getEntryWithPhone()))) {
				setSelectedEntryWithPhone(entry.getEntryWithPhone());

				return true;
			}
		}

		return false;
	}

	public boolean isSelectedPersonEditable() throws ApplicationException {
		if (null == getSelectedPerson()) {
			return false;
		}

		// Only ACLog visitor records that are not checked in may be edited.
		if (("ACLog").equals(getSelectedPerson().getSourceSystem()) && !(isSelectedPersonCheckedIn())) {
			return true;
		}

		return false;
	}

	public boolean isSelectedPersonSearchable() throws ApplicationException {
		if (null == getSelectedPerson()) {
			return false;
		}

		// A person counts as searchable when it has no person id and is not checked in.
		if ((("OMS").equals(getSelectedPerson().getSourceSystem())
			|| ("ACLog").equals(getSelectedPerson().getSourceSystem())
			|| ("BMS").equals(getSelectedPerson().getSourceSystem()))
			&& ((null == getSelectedPerson().getPersonId()) && !(isSelectedPersonCheckedIn()))) {
			return true;
		}

		return false;
	}

	/**
	 * Checks the selected badge out of all its open entries at the selected location, or checks it in if there are
	 * none.
	 */
	public void checkInOutSelectedPerson() throws ApplicationException {
		if (null == getSelectedBadgeNbr()) {
			return;
		}

		try {
			ACLogEntryList checkedInLogList = getSelectedPersonEntries(Boolean.TRUE);

			// Any open entry at the selected location means this is a check-out. Every open entry
			// for the badge is closed, not just the first.
			if ((null != checkedInLogList) && (0 < checkedInLogList.size())) {
				/* Check out person, for all checked in records */
				for (Iterator it = checkedInLogList.iterator(); it.hasNext();) {
					ACLogEntry logEntry = (ACLogEntry) it.next();

					// Entries whose times are not tracked get the fixed placeholder out time
					// instead of the current time.
					if (logEntry.isTimeTracked()) {
						logEntry.setTimestampOut(new StandardCalendar());
					} else {
						logEntry.setTimestampOut(dummyTimeOut);
					}

					/* setting the client local time zone timestamp out (for reporting for the client) */
					String localTimeZoneId = getSelectedConfig().getCoreOrg().getTimeZoneId();

					// With no organization time zone, the client timestamp is the same object as
					// the server timestamp.
					if (null != localTimeZoneId) {
						logEntry.setTimestampOutClient(logEntry.getTimestampOut().getDateWithTimeZone(
							localTimeZoneId));
					} else {
						logEntry.setTimestampOutClient(logEntry.getTimestampOut());
					}

					logEntry.setEditedBy(getUser().getLoginName());
					logEntry.setEditedDate(new StandardCalendar());
					logEntry = saveLogEntry(logEntry);
				}

				// Clearing the badge also clears the selected person and the entry fields. The
				// screen is then ready for the next badge.
				setSelectedBadgeNbr(null);

				return;
			}

			/* Check in person */
			boolean trackActualTimes = true;

			ACLogEntry newLogEntry = new ACLogEntry();
			newLogEntry.setEntryDate(getSelectedDate());
			newLogEntry.setConfigurationId(getSelectedConfigId());
			newLogEntry.setLocationId(getSelectedLocationId());

			if (trackActualTimes) {
				newLogEntry.setTimestampIn(new StandardCalendar());
			} else {
				newLogEntry.setTimestampIn(InOutACService.dummyTimeIn);
			}

			newLogEntry.setEntryPurpose(getSelectedEntryPurpose());
			newLogEntry.setEntryWithPhone(getSelectedEntryWithPhone());
			newLogEntry.setEntryComment(getSelectedEntryComment());

			/* setting the client local time zone timestamp in */
			String localTimeZoneId = getSelectedConfig().getCoreOrg().getTimeZoneId();

			if (null != localTimeZoneId) {
				newLogEntry.setTimestampInClient(newLogEntry.getTimestampIn().getDateWithTimeZone(localTimeZoneId));
			} else {
				newLogEntry.setTimestampInClient(newLogEntry.getTimestampIn());
			}

			newLogEntry.setCreatedDate(new StandardCalendar());
			newLogEntry.setCreatedBy(getUser().getLoginName());

			/* If the selected person is not in BMS - save as new TEMP employee. */
			if (("ACLog").equals(getSelectedPerson().getSourceSystem())) {
				saveSelectedPerson();
				loadTempAssignedBadge(getSelectedPerson(), getBadge(this.getSelectedBadgeNbr()));
			}

			newLogEntry.setPerson(getSelectedPerson());
			newLogEntry = saveLogEntry(newLogEntry);

			setSelectedBadgeNbr(null);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	private void loadTempAssignedBadge(ACPerson person, ACBadge theBadge) throws ApplicationException {
		// Overwrites the person's assigned badge fields in place. The badge must be non-null and
		// have an id. Attribute1 holds the organization party name.
		person.getAssignedBadge().setSourceSystem("ACLog");
		person.getAssignedBadge().setBadgeID(theBadge.getBadgeId().toString());
		person.getAssignedBadge().setBadgeNbr(theBadge.getBadgeNbr());
		person.getAssignedBadge().setBadgeColor(theBadge.getBadgeColor());
		person.getAssignedBadge().setAttribute1(this.getSelectedConfig().getCoreOrg().getPartyName());
	}

	@Override
	public void setSelectedConfigId(Long selectedConfigId) throws ApplicationException {
		// Throws NullPointerException for a null id. Changing the configuration drops the badge
		// and location, since both belong to the old configuration.
		if (!(selectedConfigId.equals(getSelectedConfigId()))) {
			setSelectedBadgeNbr(null);
			setSelectedLocationId(null);
		}

		super.setSelectedConfigId(selectedConfigId);
	}

	/**
	 * Today's date with the time part removed, used as the entry date.
	 */
	public StandardCalendar getSelectedDate() {
		return new StandardCalendar().removeTimeStamp();
	}

	@Override
	public void selectSuggestedPerson() throws ApplicationException {
		super.selectSuggestedPerson();

		if (null != this.getSelectedPerson()) {
			// The suggested person takes the scanned badge as a temporary ACLog assignment.
			ACBadge theBadge = getBadge(this.getSelectedBadgeNbr());

			if (null != theBadge) {
				loadTempAssignedBadge(getSelectedPerson(), theBadge);
			}
		}
	}

	/**
	 * @param selectedEntryComment
	 *            The selectedEntryComment to set.
	 */
	public void setSelectedEntryComment(String selectedEntryComment) {
		this.selectedEntryComment = selectedEntryComment;
	}

	/**
	 * @return Returns the selectedEntryComment.
	 */
	public String getSelectedEntryComment() {
		return this.selectedEntryComment;
	}

	/**
	 * @param selectedEntryPhoneNbr
	 *            The selectedEntryPhoneNbr to set.
	 */
	public void setSelectedEntryPhoneNbr(String selectedEntryPhoneNbr) {
		this.selectedEntryPhoneNbr = selectedEntryPhoneNbr;
	}

	/**
	 * @return Returns the selectedEntryPhoneNbr.
	 */
	public String getSelectedEntryPhoneNbr() {
		return this.selectedEntryPhoneNbr;
	}

	public void setSelectedEntryWithPhone(String selectedEntryWithPhone) {
		this.selectedEntryWithPhone = selectedEntryWithPhone;
	}

	/**
	 * @return Returns the selectedEntryWithPhone.
	 */
	public String getSelectedEntryWithPhone() {
		return this.selectedEntryWithPhone;
	}
}
