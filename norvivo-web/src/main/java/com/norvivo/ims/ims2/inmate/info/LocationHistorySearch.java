package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Contains information specific to a search for LocationHistoryInfo objects.
 */
public class LocationHistorySearch {

    /** Integer id of the booking incarcerated relating to the charge. **/
    private Integer bookingId;
    /** Start of the received date range. **/
    private StandardCalendar receivedFromDate;
    /** End of the received date range. **/
    private StandardCalendar receivedToDate;
    /** Start of the sent date range. **/
    private StandardCalendar sentFromDate;
    /** End of the sent date range. **/
    private StandardCalendar sentToDate;
    /** From jail name. **/
    private String fromJail;
    /** Jail name the inmate was transfered to. **/
    private String toJail;
    /** Transit flag. **/
    private Boolean inTransit;
    /** Date the transfer was sent on. **/
    private StandardCalendar sentOnDate;

    /**
     * Public constructor to try and init the sent-on date.
     *
     * @param fromDate the sent-on date to search by.
     */
    public LocationHistorySearch(StandardCalendar fromDate) {
        // Passing null as the booking id makes the calls unambiguous. A bare null literal for
        // either single-argument constructor is ambiguous at compile time and must be cast.
        this(null, fromDate);
    }

    /**
     * Public constructor to try and init the bookingId.
     *
     * @param bookingId the booking ID to search by.
     */
    public LocationHistorySearch(Integer bookingId) {
        this(bookingId, null);
    }

    /**
     * Public constructor to try and init the bookingId AND sent-on date.
     *
     * @param bookingId the booking ID to search by.
     * @param fromDate the sent-on date to search by.
     */
    public LocationHistorySearch(Integer bookingId, StandardCalendar fromDate) {
        this.bookingId = bookingId;
        // These two-argument forms set sentOnDate, while the three- and five-argument forms set
        // the sentFromDate/sentToDate range instead; the received dates and inTransit are never
        // set by any constructor.
        this.sentOnDate = fromDate;
    }

    /**
     * Public constructor to try and init the bookingId AND sent date range.
     *
     * @param bookingId the booking ID to search by.
     * @param fromDate the initial sent date
     * @param toDate the final sent date
     */
    public LocationHistorySearch(Integer bookingId, StandardCalendar fromDate, StandardCalendar toDate) {
        // The jails default to null, so only the booking id and sent range are filled in.
        this(bookingId, fromDate, toDate, null, null);
    }

    /**
     * Public constructor to try and init the bookingId, sent date range
     * and the jails of the transfer.
     *
     * @param bookingId the booking ID to search by.
     * @param fromDate the initial sent date
     * @param toDate the final sent date
     * @param fromJail the jail to transfer from
     * @param toJail the jail to transfer to
     */
    public LocationHistorySearch(Integer bookingId, StandardCalendar fromDate, StandardCalendar toDate,
      String fromJail, String toJail) {
        this.bookingId = bookingId;
        this.sentFromDate = fromDate;
        this.sentToDate = toDate;
        this.fromJail = fromJail;
        this.toJail = toJail;
    }

    /**
     * @return the bookingId
     */
    public Integer getBookingId() {
        return this.bookingId;
    }

    /**
     * @param bookingId the bookingId to set
     */
    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * @return the receivedFromDate
     */
    public StandardCalendar getReceivedFromDate() {
        return this.receivedFromDate;
    }

    /**
     * @param receivedFromDate the receivedFromDate to set
     */
    public void setReceivedFromDate(StandardCalendar receivedFromDate) {
        this.receivedFromDate = receivedFromDate;
    }

    /**
     * @return the receivedToDate
     */
    public StandardCalendar getReceivedToDate() {
        return this.receivedToDate;
    }

    /**
     * @param receivedToDate the receivedToDate to set
     */
    public void setReceivedToDate(StandardCalendar receivedToDate) {
        this.receivedToDate = receivedToDate;
    }

    /**
     * @return the sentFromDate
     */
    public StandardCalendar getSentFromDate() {
        return this.sentFromDate;
    }

    /**
     * @param sentFromDate the sentFromDate to set
     */
    public void setSentFromDate(StandardCalendar sentFromDate) {
        this.sentFromDate = sentFromDate;
    }

    /**
     * @return the sentToDate
     */
    public StandardCalendar getSentToDate() {
        return this.sentToDate;
    }

    /**
     * @param sentToDate the sentToDate to set
     */
    public void setSentToDate(StandardCalendar sentToDate) {
        this.sentToDate = sentToDate;
    }

    /**
     * @return the fromJail
     */
    public String getFromJail() {
        return this.fromJail;
    }

    /**
     * @param fromJail the fromJail to set
     */
    public void setFromJail(String fromJail) {
        this.fromJail = fromJail;
    }

    /**
     * @return the toJail
     */
    public String getToJail() {
        return this.toJail;
    }

    /**
     * @param toJail the toJail to set
     */
    public void setToJail(String toJail) {
        this.toJail = toJail;
    }

    /**
     * @param inTransit the inTransit to set
     */
    public void setInTransit(Boolean inTransit) {
        this.inTransit = inTransit;
    }

    /**
     * @return the inTransit
     */
    public Boolean isInTransit() {
        // Returns the Boolean wrapper, so null means the search sets no transit condition;
        // unboxing it directly throws NullPointerException.
        return this.inTransit;
    }

    /**
     * @param sentOnDate the sentOnDate to set
     */
    public void setSentOnDate(StandardCalendar sentOnDate) {
        this.sentOnDate = sentOnDate;
    }

    /**
     * @return the sentOnDate
     */
    public StandardCalendar getSentOnDate() {
        return this.sentOnDate;
    }
}
