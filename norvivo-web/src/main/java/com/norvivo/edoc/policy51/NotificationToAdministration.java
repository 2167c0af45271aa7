/*
 * Records one notification to administration: location, summary, facility, description, preparer
 * details and a signature list, with two moments, notification and preparation, each held as one
 * StandardCalendar. Form code can read and write each moment in pieces (a date, an hour and a
 * minute) through paired accessors that all work on the same stored calendar. Each piece setter
 * builds a new StandardCalendar from the stored one, changes only its own part and stores the
 * result, so the three pieces merge into one value.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

import java.util.Calendar;

public class NotificationToAdministration {
	private String NTALocation;
	private String NTASummary;
	private String NTAFacility;
	/**
	 * Created in the constructor through initFields, so it is non-null on a new object until
	 * setSignatureList replaces it, which may pass null.
	 */
	private SignatureList signatureList;
	/**
	 * Backs getNotificationDate and the hour and minute accessors; the piece setters replace this
	 * reference rather than change the stored object in place.
	 */
	private StandardCalendar notificationDateTime;
	private String notificationDescription;
	private String preparedByPerson;
	private String preparedByPersonTitle;
	/**
	 * Backs the prepared date, hour and minute accessors in the same way as notificationDateTime.
	 */
	private StandardCalendar preparedDateTime;

	/**
	 * Initialize the objects for the form
	 */
	private void initFields() {
		signatureList = new SignatureList();
	}


	/**
	 * @param location - text box
	 */
	public void setNTALocation(String location) {
		NTALocation = location;
	}
	public String getNTALocation() {
		return NTALocation;
	}
	/**
	 * @param summary - blockstring field
	 */
	public void setNTASummary(String summary) {
		NTASummary = summary;
	}
	public String getNTASummary() {
		return NTASummary;
	}
	/**
	 * @param facility - populated by drop down box
	 */
	public void setNTAFacility(String facility) {
		NTAFacility = facility;
	}
	public String getNTAFacility() {
		return NTAFacility;
	}
	/**
	 * @param notificationDateTime set Date/Time of notification
	 */
	public void setNotificationDateTime(StandardCalendar notificationDateTime) {
		this.notificationDateTime = notificationDateTime;
	}
	public StandardCalendar getNotificationDateTime() {
		return notificationDateTime;
	}

	/**
	 * @param notificationDescription  - string text field
	 */
	public void setNotificationDescription(String notificationDescription) {
		this.notificationDescription = notificationDescription;
	}
	public String getNotificationDescription() {
		return notificationDescription;
	}

	/**
	 * @param preparedByPerson name of prepararee
	 */
	public void setPreparedByPerson(String preparedByPerson) {
		this.preparedByPerson = preparedByPerson;
	}
	public String getPreparedByPerson() {
		return preparedByPerson;
	}

	/**
	 * @param preparedByPersonTitle title of prepared by person
	 */
	public void setPreparedByPersonTitle(String preparedByPersonTitle) {
		this.preparedByPersonTitle = preparedByPersonTitle;
	}
	public String getPreparedByPersonTitle() {
		return preparedByPersonTitle;
	}

	/**
	 * @param preparedDateTime set data of preparation
	 */
	public void setPreparedDateTime(StandardCalendar preparedDateTime) {
		this.preparedDateTime = preparedDateTime;
	}
	public StandardCalendar getPreparedDateTime() {
		return preparedDateTime;
	}
	/**
	 * Returns the date part of notificationDateTime, null if it is not set
	 */
	public StandardCalendar getNotificationDate() {
		if (getNotificationDateTime() == null) {
			return null;
		}
		// The time is removed from a new StandardCalendar, so only the returned object loses it
		// and the stored notification time survives.
		StandardCalendar notifyDate = new StandardCalendar(getNotificationDateTime());
		return notifyDate.removeTimeStamp();
	}
	public void setNotificationDate(StandardCalendar notifyDate) {

		// A null or invalid date is ignored with no error, leaving the stored value as it was.
		if ((notifyDate != null) && (notifyDate.isValid())) {
			if (getNotificationDateTime() == null) {
				// With nothing stored yet, the date is laid on a no-argument StandardCalendar, so
				// the time of day comes from that object until the hour and minute setters change
				// it.
				setNotificationDateTime(new StandardCalendar());
			}
			StandardCalendar sc = new StandardCalendar(getNotificationDateTime());
			// Only year, month and day are set; for a stored time of 14:05 the new value still
			// reads hour 14 and minute 5.
			sc.set(notifyDate.getYears(),notifyDate.getMonths(),notifyDate.getDays());
			setNotificationDateTime(sc);
		}
	}
	public void setNotificationTimeHour(int hour) {
		if (getNotificationDateTime() == null) {
			setNotificationDateTime(new StandardCalendar());
		}
		StandardCalendar sc = new StandardCalendar(getNotificationDateTime());
		// The hour goes straight to the calendar with no range check.
		sc.set(Calendar.HOUR_OF_DAY,hour);
		setNotificationDateTime(sc);
	}
	public int getNotificationTimeHour() {
		if (getNotificationDateTime() == null) {
			// An unset time reads as hour 0, the same as midnight, so a caller cannot tell the two
			// apart from this value alone.
			return 0;
		}
		return getNotificationDateTime().get(Calendar.HOUR_OF_DAY);
	}
	public void setNotificationTimeMinute(int minute) {
		if (getNotificationDateTime() == null) {
			setNotificationDateTime(new StandardCalendar());
		}
		StandardCalendar sc = new StandardCalendar(getNotificationDateTime());
		sc.set(Calendar.MINUTE,minute);
		setNotificationDateTime(sc);
	}
	public int getNotificationTimeMinute() {
		if (getNotificationDateTime() == null) {
			return 0;
		}
		return getNotificationDateTime().get(Calendar.MINUTE);
	}
	/**
	 * Returns the date part of preparedDateTime, null if it is not set
	 */
	public StandardCalendar getPreparedDate() {
		if (getPreparedDateTime() == null) {
			return null;
		}
		StandardCalendar packDate = new StandardCalendar(getPreparedDateTime());
		return packDate.removeTimeStamp();
	}
	public void setPreparedDate(StandardCalendar packDate) {

		// Same rules as setNotificationDate: null or invalid input is ignored, and only year,
		// month and day of preparedDateTime change.
		if ((packDate != null) && (packDate.isValid())) {
			if (getPreparedDateTime() == null) {
				setPreparedDateTime(new StandardCalendar());
			}
			StandardCalendar sc = new StandardCalendar(getPreparedDateTime());
			sc.set(packDate.getYears(),packDate.getMonths(),packDate.getDays());
			setPreparedDateTime(sc);
		}
	}
	public void setPreparedTimeHour(int hour) {
		if (getPreparedDateTime() == null) {
			setPreparedDateTime(new StandardCalendar());
		}
		StandardCalendar sc = new StandardCalendar(getPreparedDateTime());
		sc.set(Calendar.HOUR_OF_DAY,hour);
		setPreparedDateTime(sc);
	}
	public int getPreparedTimeHour() {
		// As with the notification hour, an unset preparation time reads as 0.
		if (getPreparedDateTime() == null) {
			return 0;
		}
		return getPreparedDateTime().get(Calendar.HOUR_OF_DAY);
	}
	public void setPreparedTimeMinute(int minute) {
		if (getPreparedDateTime() == null) {
			setPreparedDateTime(new StandardCalendar());
		}
		StandardCalendar sc = new StandardCalendar(getPreparedDateTime());
		sc.set(Calendar.MINUTE,minute);
		setPreparedDateTime(sc);
	}
	public int getPreparedTimeMinute() {
		if (getPreparedDateTime() == null) {
			return 0;
		}
		return getPreparedDateTime().get(Calendar.MINUTE);
	}
	/**
	 * @param signatureList The signatureList to set.
	 */
	public void setSignatureList(SignatureList signatureList) {
		this.signatureList = signatureList;
	}

	public SignatureList getSignatureList() {
		return signatureList;
	}

	/**
	 * Runs initFields so signatureList starts as a new SignatureList rather than null.
	 */
	public NotificationToAdministration() {
		initFields();
	}

}
