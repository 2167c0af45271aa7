package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Representing a location history record.
 */
public class LocationHistoryInfo extends CoreInfo {

    /** Customer response to transfer. **/
    private String acctverified;
    /** Integer id of the booking incarcerated relating to the charge. **/
    private Integer bookingId;
    /** Staff response to transfer. **/
    private String rdverified;
    /** Staff id that accepted the inmate. **/
    private String receivingOffid;
    /** Tracking number. **/
    private String rnum;
    /** Monetary amount transfered. **/
    private Double transferAmt;
    /** Inmates acceptance date. **/
    private StandardCalendar received;
    /** Last transfer date. **/
    private StandardCalendar sent;
    /** Staff id that signed off on the transfer. **/
    private String sendingOffid;
    /** From jail name. **/
    private String fromJail;
    /** Jail name the inmate was transfered to. **/
    private String toJail;
    /** Integer id of the w/o batch associated with this transaction. **/
    private Integer batchnum;
    /** Transit flag. **/
    private boolean inTransit;

    /**
     * Default constructor.
     */
    public LocationHistoryInfo() {
    }

    /**
     * @return the acctverified
     */
    public String getAcctverified() {
        return this.acctverified;
    }

    /**
     * @param acctverified the acctverified to set
     */
    public void setAcctverified(String acctverified) {
        this.acctverified = acctverified;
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
     * @return the rdverified
     */
    public String getRdverified() {
        return this.rdverified;
    }

    /**
     * @param rdverified the rdverified to set
     */
    public void setRdverified(String rdverified) {
        this.rdverified = rdverified;
    }

    /**
     * @return the receivingOffid
     */
    public String getReceivingOffid() {
        return this.receivingOffid;
    }

    /**
     * @param receivingOffid the receivingOffid to set
     */
    public void setReceivingOffid(String receivingOffid) {
        this.receivingOffid = receivingOffid;
    }

    /**
     * @return the rnum
     */
    public String getRnum() {
        return this.rnum;
    }

    /**
     * @param rnum the rnum to set
     */
    public void setRnum(String rnum) {
        this.rnum = rnum;
    }

    /**
     * @return the transferAmt
     */
    public Double getTransferAmt() {
        return this.transferAmt;
    }

    /**
     * @param transferAmt the transferAmt to set
     */
    public void setTransferAmt(Double transferAmt) {
        this.transferAmt = transferAmt;
    }

    /**
     * @return the received
     */
    public StandardCalendar getReceived() {
        return this.received;
    }

    /**
     * @param received the received to set
     */
    public void setReceived(StandardCalendar received) {
        this.received = received;
    }

    /**
     * @return the sent
     */
    public StandardCalendar getSent() {
        return this.sent;
    }

    /**
     * @param sent the sent to set
     */
    public void setSent(StandardCalendar sent) {
        this.sent = sent;
    }

    /**
     * @return the sendingOffid
     */
    public String getSendingOffid() {
        return this.sendingOffid;
    }

    /**
     * @param sendingOffid the sendingOffid to set
     */
    public void setSendingOffid(String sendingOffid) {
        this.sendingOffid = sendingOffid;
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
     * @return the batchnum
     */
    public Integer getBatchnum() {
        return this.batchnum;
    }

    /**
     * @param batchnum the batchnum to set
     */
    public void setBatchnum(Integer batchnum) {
        this.batchnum = batchnum;
    }

    /**
     * @param inTransit the inTransit to set
     */
    public void setInTransit(boolean inTransit) {
        this.inTransit = inTransit;
    }

    /**
     * Recomputes the flag from whether a received date is set.
     * @return the inTransit
     */
    public boolean isInTransit() {
        // The stored flag is overwritten on every call, so a value passed to setInTransit does not
        // last past the next read.
        if (getReceived() != null) {
            // A record with a received date has arrived; only one without it is in transit.
            inTransit = false;
        } else {
            inTransit = true;
        }
        return this.inTransit;
    }

}
