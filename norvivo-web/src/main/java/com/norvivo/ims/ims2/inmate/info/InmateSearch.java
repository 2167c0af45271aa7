package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasSearch;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeSearch;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailSearch;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailSearch;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooSearch;

/**
 * Contains information specific to a search for all inmate window objects nested here.
 */
public class InmateSearch implements ISessionObject {

    /**
     * Default constructor.
     */
    public InmateSearch() {
        // Every nested search is created up front, so its getter returns non-null until a setter
        // replaces it with null.
        super();
        XAliasSearch = new XAliasSearch();
        bookingSearch = new BookingSearch();
        chargeSearch = new ChargeSearch();
        physicalDetailSearch = new PhysicalDetailSearch();
        socialDetailSearch = new SocialDetailSearch();
        scarMarkTatooSearch = new ScarMarkTatooSearch();
        stgSearch = new STGSearch();
    }

    /**
     * The session key is the fully qualified class name, so moving or renaming the class changes
     * the key and earlier session entries are no longer found.
     */
    public static String getSessionKey() {
        return InmateSearch.class.getName();
    }

    /**
     * the alias search object.
     */
    private XAliasSearch XAliasSearch;

    /**
     * setter for the xAliasSearch field.
     * @param aliasSearch - the xAliasSearch to set.
     */
    public void setXAliasSearch(XAliasSearch aliasSearch) {
        // The field shares its name with its type XAliasSearch; the assignment targets the field,
        // and the constructor's new XAliasSearch() still resolves to the type.
        XAliasSearch = aliasSearch;
    }

    /**
     * @return Returns the xAliasSearch.
     */
    public XAliasSearch getXAliasSearch() {
        return XAliasSearch;
    }

    /**
     * the booking search object.
     */
    private BookingSearch bookingSearch;

    /**
     * @return Returns the bookingSearch.
     */
    public BookingSearch getBookingSearch() {
        return this.bookingSearch;
    }

    /**
     * @param bookingSearch - The bookingSearch to set.
     */
    public void setBookingSearch(BookingSearch bookingSearch) {
        this.bookingSearch = bookingSearch;
    }

    /**
     * the charge search object.
     */
    private ChargeSearch chargeSearch;

    /**
     * @return Returns the chargeSearch.
     */
    public ChargeSearch getChargeSearch() {
        return this.chargeSearch;
    }

    /**
     * @param chargeSearch - The chargeSearch to set.
     */
    public void setChargeSearch(ChargeSearch chargeSearch) {
        this.chargeSearch = chargeSearch;
    }

    /**
     * the physicalDetail search object.
     */
    private PhysicalDetailSearch physicalDetailSearch;

    /**
     * @return Returns the physicalDetailSearch.
     */
    public PhysicalDetailSearch getPhysicalDetailSearch() {
        return this.physicalDetailSearch;
    }

    /**
     * @param physicalDetailSearch - The physicalDetailSearch to set.
     */
    public void setPhysicalDetailSearch(PhysicalDetailSearch physicalDetailSearch) {
        this.physicalDetailSearch = physicalDetailSearch;
    }

    /**
     * the socialDetail search object.
     */
    private SocialDetailSearch socialDetailSearch;

    /**
     * @return Returns the socialDetailSearch.
     */
    public SocialDetailSearch getSocialDetailSearch() {
        return this.socialDetailSearch;
    }

    /**
     * @param socialDetailSearch - The socialDetailSearch to set.
     */
    public void setSocialDetailSearch(SocialDetailSearch socialDetailSearch) {
        this.socialDetailSearch = socialDetailSearch;
    }

    /**
     * the scarMarkTatoo search object.
     */
    private ScarMarkTatooSearch scarMarkTatooSearch;

    /**
     * @return Returns the scarMarkTatooSearch.
     */
    public ScarMarkTatooSearch getScarMarkTatooSearch() {
        return this.scarMarkTatooSearch;
    }

    /**
     * @param scarMarkTatooSearch - The scarMarkTatooSearch to set.
     */
    public void setScarMarkTatooSearch(ScarMarkTatooSearch scarMarkTatooSearch) {
        this.scarMarkTatooSearch = scarMarkTatooSearch;
    }

    /**
     * the stg search object.
     */
    private STGSearch stgSearch;

    /**
     * @return Returns the stgSearch.
     */
    public STGSearch getStgSearch() {
        return this.stgSearch;
    }

    /**
     * @param stgSearch - The stgSearch to set.
     */
    public void setStgSearch(STGSearch stgSearch) {
        this.stgSearch = stgSearch;
    }
}
