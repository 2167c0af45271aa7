/*
 * Declares the data-access contract for bookings. It covers loading and saving a booking by id and
 * searching with a BookingSearch. It also covers audit counts, id lists and audit records, booking
 * images and inmate thumbnails, the facility list, and STG records. Several results are raw
 * HashMap and List types, so callers must cast their elements.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.image.Image;
import com.norvivo.core.image.ImageList;
import com.norvivo.ims.ims2.inmate.info.AuditSearch;
import com.norvivo.ims.ims2.inmate.info.FacilityList;
import com.norvivo.ims.ims2.inmate.info.OmsAuditList;
import com.norvivo.ims.ims2.inmate.info.STGInfo;
import com.norvivo.ims.ims2.inmate.info.STGList;
import com.norvivo.ims.ims2.inmate.info.STGSearch;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.ibatis.dao.client.DaoException;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public interface IBookingDao {

    /**
     * Bookings are keyed here by an Integer sysId.
     */
    BookingInfo getBooking(Integer sysId) throws DaoException;

    /**
     * Returns a BookingInfo, so a caller can continue with the returned object after saving.
     */
    BookingInfo saveBooking(BookingInfo info) throws DaoException;

    BookingList searchBooking(BookingSearch search) throws DaoException;

    /**
     * Returns a single Integer id chosen by the criteria in the search object, not a list of
     * bookings.
     */
    Integer getLatestBookingId(BookingSearch info) throws DaoException;

    /**
     * Takes the same BookingSearch type as the list search but returns a raw HashMap, so the keys
     * and values are untyped.
     */
    HashMap getCurrentBookingMap(BookingSearch info) throws DaoException;

    /**
     * Pairs with getAuditSysIds: both take the same AuditSearch, one returning a Long count and
     * the other a raw List of ids.
     */
    Long countAuditSysIds (AuditSearch search) throws DaoException;

    List getAuditSysIds (AuditSearch search) throws DaoException;

    // Recently photographed inmates
    BookingList getRecentlyPhotographedInmates (BookingSearch search) throws DaoException;
    
    // Booking Photos
    ImageList getImages (BookingSearch search) throws DaoException;
    
    // Inmate Thumbnail photo 
    Integer saveInmateThumbnail (Image image) throws DaoException;
    
    // Get the Booking Auditing period count
    Integer getPeriodAuditCount () throws DaoException;
    
    // Get a list of OMS Booking audit objects.
    OmsAuditList getAuditBooking (AuditSearch search) throws DaoException;

    /**
     * Takes no arguments, so the caller cannot narrow the facility list.
     */
    FacilityList getFacilityList() throws DaoException;
    
    // Find images by custid
    ImageList getImagesByCID(String customerId, List custIDList) throws DaoException;
    
    // Find the latest front image by custid
    ImageList getLatestFrontImage(String customerId, List custIDList) throws DaoException;
    
    
    // STG Module
    STGInfo getSTGInfo(Integer sysId)throws DaoException;
    
    // Get a list of all STG Inmates.
    STGList searchSTGInfo(STGSearch stgSearch) throws DaoException;
    
}
