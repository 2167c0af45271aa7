package com.norvivo.ims.ims2.inmate.ws.info;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooInfo;
import com.norvivo.ims.ims2.inmate.ws.info.prebook.PreBookWSInfo;

/**
 * The information object for a booked inmate in the web service context.
 */
public class InmateWSInfo implements ISessionObject {

    /**
     * The constructor for the object.
     */
    public InmateWSInfo() {
        // Each construction calls register(), which checks for an existing converter before adding
        // one, so building many instances leaves a single converter per type.
        super();
        this.register();
    }

    /**
     * The inmate's physical details.
     * 
     * @param physicalDetail
     */
    public void setPhysicalDetail(PhysicalDetailInfo physicalDetail) {
        this.m_physicalDetail = physicalDetail;
    }

    public PhysicalDetailInfo getPhysicalDetail() {
        return this.m_physicalDetail;
    }

    public void setSocialDetail(SocialDetailInfo socialDetail) {
        this.m_socialDetail = socialDetail;
    }

    public SocialDetailInfo getSocialDetail() {
        return this.m_socialDetail;
    }

    public void setPreBook(PreBookWSInfo preBook) {
        this.m_preBook = preBook;
    }

    public PreBookWSInfo getPreBook() {
        return this.m_preBook;
    }

    public void setXAliasList(XAliasInfo[] xAliasList) {
        this.m_XAliasList = xAliasList;
    }

    public XAliasInfo[] getXAliasList() {
        return this.m_XAliasList;
    }

    public void setBooking(BookingInfo booking) {
        this.m_booking = booking;
    }

    public BookingInfo getBooking() {
        return this.m_booking;
    }

    public void setChargeList(ChargeInfo[] chargeList) {
        this.m_chargeList = chargeList;
    }

    public ChargeInfo[] getChargeList() {
        return this.m_chargeList;
    }

    public void setScarMarkTatooList(ScarMarkTatooInfo[] scarMarkTatooList) {
        this.m_scarMarkTatooList = scarMarkTatooList;
    }

    public ScarMarkTatooInfo[] getScarMarkTatooList() {
        return this.m_scarMarkTatooList;
    }

    /**
     * Makes sure a CoreConverter exists for every nested info type and array type held by this
     * object. Array types are registered separately from their element types, because
     * XAliasInfo[].class is looked up as its own key.
     */
    public void register() {
        // The lookup is not atomic with the register call, so two threads constructing at once may
        // both see null and both register.
        if (CoreConvertUtils.lookup(PhysicalDetailInfo.class) == null) {
            // no converter is registered yet, so register one
            CoreConvertUtils.register(new CoreConverter(), PhysicalDetailInfo.class);
        }
        if (CoreConvertUtils.lookup(SocialDetailInfo.class) == null) {
            // no converter is registered yet, so register one
            CoreConvertUtils.register(new CoreConverter(), SocialDetailInfo.class);
        }
        if (CoreConvertUtils.lookup(PreBookWSInfo.class) == null) {
            // no converter is registered yet, so register one
            CoreConvertUtils.register(new CoreConverter(), PreBookWSInfo.class);
        }
        if (CoreConvertUtils.lookup(XAliasInfo[].class) == null) {
            // no converter is registered yet, so register one
            CoreConvertUtils.register(new CoreConverter(), XAliasInfo[].class);
        }
        if (CoreConvertUtils.lookup(BookingInfo.class) == null) {
            // no converter is registered yet, so register one
            CoreConvertUtils.register(new CoreConverter(), BookingInfo.class);
        }
        if (CoreConvertUtils.lookup(ChargeInfo[].class) == null) {
            // no converter is registered yet, so register one
            CoreConvertUtils.register(new CoreConverter(), ChargeInfo[].class);
        }
        if (CoreConvertUtils.lookup(ScarMarkTatooInfo[].class) == null) {
            // no converter is registered yet, so register one
            CoreConvertUtils.register(new CoreConverter(), ScarMarkTatooInfo[].class);
        }
    }

    /**
     * Every field starts as null. The list getters hand back the stored array itself, and they can
     * return null instead of an empty array.
     */
    private PhysicalDetailInfo m_physicalDetail;

    private SocialDetailInfo m_socialDetail;

    private PreBookWSInfo m_preBook;

    private XAliasInfo[] m_XAliasList;

    private BookingInfo m_booking;

    private ChargeInfo[] m_chargeList;

    private ScarMarkTatooInfo[] m_scarMarkTatooList;
}
