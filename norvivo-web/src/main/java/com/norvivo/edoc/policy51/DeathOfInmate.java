package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

import java.util.Calendar;

/**
 * Info class holding information collected as
 * part of the Policy 5.1 Incident Report
 */
public class DeathOfInmate {

///////////////////////////////////////////////////////////////////////////////
// Member variables
///////////////////////////////////////////////////////////////////////////////

    /**
     * System id of this inmate death record
     */
    private Integer inmateDeathId;

    /**
     * Date and time share one calendar, and the split getters and setters below each edit part of
     * it.
     */
    private StandardCalendar deathDateTime;
    private StandardCalendar deathReportCompleteDateTime;
    private String pronouncedDeadBy;
    private String deathLocation;

    /**
     * Created in initialize, so a new record never has a null list unless a setter replaces it.
     */
    private SignatureList signatureList;

    /**
     * Also created in initialize, and the list's subject collector dereferences it without a null
     * check.
     */
    private InvolvedPerson deathSubject;

///////////////////////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////////////////////

    private void initialize() {
        // Runs from the constructor, giving both references a non-null starting value.
        signatureList = new SignatureList();
    	deathSubject = new InvolvedPerson();
    }

    /**
     * @param deathDateTime The deathDateTime to set.
     */
    public void setDeathDateTime(StandardCalendar deathDateTime) {
        this.deathDateTime = deathDateTime;
    }

    /**
     * @return Returns the deathDateTime.
     */
    public StandardCalendar getDeathDateTime() {
        return deathDateTime;
    }

    /**
     * Return the deathReportCompleteDateTime
     */
    public StandardCalendar getDeathReportCompleteDateTime() {
        return deathReportCompleteDateTime;
    }

    /**
     * Set the deathReportCompleteDateTime field
     * @param reportCompleteDateTime
     */
    public void setDeathReportCompleteDateTime(StandardCalendar reportCompleteDateTime) {
        this.deathReportCompleteDateTime = reportCompleteDateTime;
    }

    /**
     * @param pronouncedDeadBy The pronouncedDeadBy to set.
     */
    public void setPronouncedDeadBy(String pronouncedDeadBy) {
        this.pronouncedDeadBy = pronouncedDeadBy;
    }

    /**
     * @return Returns the pronouncedDeadBy.
     */
    public String getPronouncedDeadBy() {
        return pronouncedDeadBy;
    }

    /**
	 * @param deathLocation The deathLocation to set.
	 */
	public void setDeathLocation(String deathLocation) {
		this.deathLocation = deathLocation;
	}
	/**
	 * @return Returns the deathLocation.
	 */
	public String getDeathLocation() {
		return deathLocation;
	}

    /**
	 * @param deathSubject The deathSubject to set.
	 */
	public void setDeathSubject(InvolvedPerson deathSubject) {
		this.deathSubject = deathSubject;
	}

	/**
	 * @return Returns the deathSubject.
	 */
	public InvolvedPerson getDeathSubject() {
		return deathSubject;
	}

    /**
     * Get just the deathDateTime date
     */
    public StandardCalendar getDeathDate() {
        // With no death time there is no date, so null is returned rather than an empty calendar.
        if (getDeathDateTime() == null)
            return null;

        // Works on a copy so removing the time never changes the stored value.
        StandardCalendar reviewDate = new StandardCalendar(getDeathDateTime());
        return reviewDate.removeTimeStamp();
    }

    /**
     * Set just the date portion of the deathDateTime
     */
    public void setDeathDate(StandardCalendar reviewDate) {
        //only set if this date is valid and not null
        if (reviewDate != null && reviewDate.isValid()) {
            // The first date or time part set on an empty record starts from a fresh calendar.
            if (getDeathDateTime() == null)
                setDeathDateTime(new StandardCalendar());

            // Edits a copy and stores it, so a calendar passed in earlier is not changed in place.
            StandardCalendar sc = new StandardCalendar(getDeathDateTime());
            // Keeps the hour and minute already stored. For example, 14:30 stays 14:30 when the
            // date changes.
            sc.set(reviewDate.getYears(), reviewDate.getMonths(), reviewDate.getDays());
            setDeathDateTime(sc);
        }
    }

    /**
     * Set just the hour portion of the deathDateTime time
     */
    public void setDeathTimeHour(int hour) {
        // Setting the hour on an empty record starts from a fresh calendar, and the other fields
        // keep whatever that calendar holds.
        if (getDeathDateTime() == null)
            setDeathDateTime(new StandardCalendar());

        StandardCalendar sc = new StandardCalendar(getDeathDateTime());
        sc.set(Calendar.HOUR_OF_DAY, hour);
        setDeathDateTime(sc);
    }

    /**
     * Get just the hour portion of the deathDateTime time
     */
    public int getDeathTimeHour() {
        // Returns 0 when no time is stored, which reads the same as midnight.
        if (getDeathDateTime() == null)
            return 0;

        return getDeathDateTime().get(Calendar.HOUR_OF_DAY);
    }
    /**
     * Set just the minute portion of the deathDateTime time
     */
    public void setDeathTimeMinute(int minute) {
        if (getDeathDateTime() == null)
            setDeathDateTime(new StandardCalendar());

        StandardCalendar sc = new StandardCalendar(getDeathDateTime());
        sc.set(Calendar.MINUTE, minute);
        setDeathDateTime(sc);
    }

    /**
     * Get just the minute portion of the deathDateTime time
     */
    public int getDeathTimeMinute() {
        // Returns 0 when no time is stored, so this cannot be told apart from minute zero.
        if (getDeathDateTime() == null)
            return 0;

        return getDeathDateTime().get(Calendar.MINUTE);
    }


    /**
     * Get just the report complete date
     */
    public StandardCalendar getReportCompleteDate() {
        // Same pattern as getDeathDate, applied to the report-complete timestamp.
        if (getDeathReportCompleteDateTime() == null)
            return null;

        StandardCalendar reviewDate = new StandardCalendar(getDeathReportCompleteDateTime());
        return reviewDate.removeTimeStamp();
    }

    /**
     * Set just the date portion of the deathReportCompleteDateTime
     */
    public void setReportCompleteDate(StandardCalendar reviewDate) {
        //only set if this date is valid and not null
        if (reviewDate != null && reviewDate.isValid()) {
            // An invalid or null date leaves this timestamp as it was.
            if (getDeathReportCompleteDateTime() == null)
                setDeathReportCompleteDateTime(new StandardCalendar());

            StandardCalendar sc = new StandardCalendar(getDeathReportCompleteDateTime());
            sc.set(reviewDate.getYears(), reviewDate.getMonths(), reviewDate.getDays());
            setDeathReportCompleteDateTime(sc);
        }
    }

    /**
     * Set just the hour portion of the deathReportCompleteDateTime time
     */
    public void setReportCompleteTimeHour(int hour) {
        if (getDeathReportCompleteDateTime() == null)
            setDeathReportCompleteDateTime(new StandardCalendar());

        // Edits a copy, so the stored calendar is replaced rather than changed in place.
        StandardCalendar sc = new StandardCalendar(getDeathReportCompleteDateTime());
        sc.set(Calendar.HOUR_OF_DAY, hour);
        setDeathReportCompleteDateTime(sc);
    }

    /**
     * Get just the hour portion of the deathReportCompleteDateTime time
     */
    public int getReportCompleteTimeHour() {
        // Returns 0 when no time is stored, the same as hour zero.
        if (getDeathReportCompleteDateTime() == null)
            return 0;

        return getDeathReportCompleteDateTime().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Set just the minute portion of the deathReportCompleteDateTime time
     */
    public void setReportCompleteTimeMinute(int minute) {
        if (getDeathReportCompleteDateTime() == null)
            setDeathReportCompleteDateTime(new StandardCalendar());

        StandardCalendar sc = new StandardCalendar(getDeathReportCompleteDateTime());
        sc.set(Calendar.MINUTE, minute);
        setDeathReportCompleteDateTime(sc);
    }

    /**
     * Get just the minute portion of the deathReportCompleteDateTime time
     */
    public int getReportCompleteTimeMinute() {
        if (getDeathReportCompleteDateTime() == null)
            return 0;

        return getDeathReportCompleteDateTime().get(Calendar.MINUTE);
    }


    /**
     * Set the inmate death id
     */
    public void setInmateDeathId(Integer systemId) {
        this.inmateDeathId = systemId;
    }
    /**
     * Get the inmate death id
     */
    public Integer getInmateDeathId() {
        return inmateDeathId;
    }

    /**
     * This method is used to determine whether or not two inmate death
     * info are equivalent.
     *
     * @param other The second object to compare with this one.
     *
     * @return TRUE when they have the same inmate death id, FALSE otherwise.
     */
    public boolean equals(Object other) {
        if (other == null)
            return false;

        // Also accepts instances of subclasses of this object's class.
        if (!getClass().isAssignableFrom(other.getClass()))
            return false;

        DeathOfInmate otherInfo = (DeathOfInmate)other;

        boolean isEqual = true;

        // Identity rests on the id alone, so two records with null ids are equal whatever else
        // they hold. hashCode below is also built from the id alone.
        isEqual &= getInmateDeathId() == null ? otherInfo.getInmateDeathId() == null :
                                                getInmateDeathId().equals(otherInfo.getInmateDeathId());

        return isEqual;
    }

    /**
     * @return A hash code built from the inmate death id, matching equals.
     */
    public int hashCode() {
        return getInmateDeathId() == null ? 0 : getInmateDeathId().hashCode();
    }

	/**
	 * @param signatureList The signatureList to set.
	 */
	public void setSignatureList(SignatureList signatureList) {
		this.signatureList = signatureList;
	}
	/**
	 * @return Returns the signatureList.
	 */
	public SignatureList getSignatureList() {
		return signatureList;
	}

    /**
     * Calls initialize, so the signature list and subject start non-null.
     */
    public DeathOfInmate() {
        super();
        initialize();
    }
}
