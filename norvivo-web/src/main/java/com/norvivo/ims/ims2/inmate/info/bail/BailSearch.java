package com.norvivo.ims.ims2.inmate.info.bail;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for bails: by bail id or by booking id; null until set.
 */
public class BailSearch extends CoreSearchInfo
{
    /**
     * Integer rather than int, so an unset criterion stays null and is told apart from an id of 0.
     */
    private Integer bailId;
    private Integer bookingId;

    public Integer getBailId()
    {
        return bailId;
    }

    public void setBailId(Integer bailId)
    {
        this.bailId = bailId;
    }

    public Integer getBookingId()
    {
        return bookingId;
    }

    public void setBookingId(Integer bookingId)
    {
        this.bookingId = bookingId;
    }
}
