/*
 * Reads and saves booking records plus related data through named SqlMap statements: audit
 * selections, thumbnail images, threat group info and facility lists. A new booking gets four
 * values from separate sequences before the insert, and every save reads the booking back by id.
 * All image reads share one helper that runs a statement with a parameter map and copies the rows
 * into an ImageList. A booking-based image read falls back to the latest booking id when the
 * search names none. Failures in image and threat group reads are logged and rethrown as
 * DaoException.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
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
import com.ibatis.dao.client.DaoManager;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO class for Booking table that uses SqlMaps.
 */
public class BookingSqlMapDao extends CoreSqlMapDao implements IBookingDao {
	
	/**
	 * Shared by all instances, it logs failures before they are wrapped in DaoException.
	 */
	private static Log m_logger = LogFactory.getLog(BookingSqlMapDao.class);
	
	/**
	 * Constructor for BookingSqlMapDao.
	 * @param daoManager - DaoManager for sqlMap
	 */
	public BookingSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

    public BookingInfo getBooking(Integer id) throws DaoException {
    	BookingSearch bSearch = new BookingSearch();
    	bSearch.setBookingId(id);
        return (BookingInfo) queryForObject("getBooking", bSearch);
    }
    
	public BookingInfo saveBooking(BookingInfo info) throws DaoException {
    	// A positive bookingId means the row exists and is updated. A null or non-positive id goes
    	// through setBookingIds first, so the insert statement receives all the generated ids.
    	if (info.getBookingId() != null && info.getBookingId().intValue() > 0)
    		update("updateBooking", info);
    	else {
            setBookingIds(info);
    		insert("insertBooking", info);
    	}
    	// The id is set on info on both paths, so reading back by it returns the stored row rather
    	// than the caller's object.
    	return getBooking(info.getBookingId());
    }   
    
    public BookingList searchBooking(BookingSearch bSearch) throws DaoException {
    	BookingList returnlist = new BookingList();
        // Row cap: a positive maxResults is used as given, otherwise the cap is 500. For example,
        // a maxResults of null or 0 gives 500, and 25 gives 25.
        int max = (bSearch.getMaxResults() != null && bSearch.getMaxResults().intValue() > 0) ? bSearch.getMaxResults().intValue() : 500;      
        // An in-custody date with no time set is moved to 23:59 of that day, so the whole day is
        // covered. This changes the caller's search object.
        if (bSearch.getInCustodyAsOfDate() != null && ! bSearch.getInCustodyAsOfDate().isTimeSet()) {
            bSearch.getInCustodyAsOfDate().set(Calendar.HOUR_OF_DAY, 23);
            bSearch.getInCustodyAsOfDate().set(Calendar.MINUTE, 59);
        }
    	// Rows are read from offset 0, with at most max results.
    	returnlist.addAll(queryForList("getBooking", bSearch, 0, max));
    	return returnlist;
    }
    
    public Integer getLatestBookingId(BookingSearch bSearch) throws DaoException {
        return (Integer) queryForObject("getLatestBookingId", bSearch);
    }
    
    public HashMap getCurrentBookingMap(BookingSearch bSearch) throws DaoException {
        return (HashMap) queryForObject("getCurrentBookingMap", bSearch);
    }
    
    /**
     * Makes four separate sequence reads. The booking id stays an Integer, while the pin,
     * permanent and resource ids are stored as strings, so each of those three sequences must
     * return a non-null value.
     */
    private void setBookingIds(BookingInfo info) throws DaoException {
    	Integer id = (Integer) queryForObject("getBookingSeq", null);
        Integer pinId = (Integer) queryForObject("getPinSeq", null);
        Integer pcpId = (Integer) queryForObject("getPCPSeq", null);
        Integer resourceId = (Integer) queryForObject("getResourceSeq", null);
        info.setBookingId(id);
        info.setPinId(pinId.toString());
        info.setPermanentID(pcpId.toString());
        info.setResourceId(resourceId.toString());
    }

	/* (non-Javadoc)
	 * @see com.norvivo.ims.ims2.inmate.dao.IBookingDao#countAuditSysIds(com.norvivo.ims.ims2.inmate.info.AuditSearch)
	 */
	public Long countAuditSysIds(AuditSearch search) throws DaoException {
		return (Long) queryForObject("countAuditSysIds", search);
	}

	/* (non-Javadoc)
	 * @see com.norvivo.ims.ims2.inmate.dao.IBookingDao#getAuditSysIds(com.norvivo.ims.ims2.inmate.info.AuditSearch)
	 */
	public List getAuditSysIds(AuditSearch search) throws DaoException {
		List sysIdList = new ArrayList();
		sysIdList.addAll(queryForList("getAuditSysIds", search));
		return sysIdList;
	}
	
	// ----------------------------------------
	//  	THUMBNAIL METHODS
	// ----------------------------------------

    public BookingList getRecentlyPhotographedInmates(BookingSearch bSearch) throws DaoException {
    	BookingList bookingList = new BookingList();
    	List theList;

    	theList = queryForList("getRecentlyPhotographedInmates", bSearch);
    	bookingList.addAll(theList);
    	return bookingList;
    }
    
	public ImageList getImages(BookingSearch bSearch) throws DaoException {
		// When the search has no booking id, getLatestBookingId picks one using the same search
		// criteria. The private overload then loads that booking's images.
		Integer bookingId = null;
		if (bSearch.getBookingId() == null)
			bookingId = getLatestBookingId(bSearch);
		else
			bookingId = bSearch.getBookingId();
		return getImages(bookingId);
	}
	
	private ImageList getImages(Integer bookingId) throws DaoException {
		try {
			HashMap parms = new HashMap();
			parms.put("bookingId", bookingId);

			String methodName = "getLatestImageData";
			return getImagesList(parms, methodName);
		} catch (Exception e) {
			m_logger.error(e);
			throw new DaoException(e);
		}
	}
	
	/**
	 * Gets images for a customer id, limited to the given agency ids; both are passed as named
	 * parameters.
	 */
	public ImageList getImagesByCID(String customerId, List agencyIdList) throws DaoException {
		try {
			HashMap parms = new HashMap();
			parms.put("agencyIdList", agencyIdList);
			parms.put("customerId", customerId);

			String methodName = "getImagesDataByCID";
			return getImagesList(parms, methodName);
		} catch (Exception e) {
			m_logger.error(e);
			throw new DaoException(e);
		}
	}
	
	/**
	 * Takes the same parameters as getImagesByCID but runs the statement for the latest front
	 * image.
	 */
	public ImageList getLatestFrontImage(String customerId, List agencyIdList) throws DaoException {
		try {
			HashMap parms = new HashMap();
			parms.put("agencyIdList", agencyIdList);
			parms.put("customerId", customerId);
			
			String methodName = "getLatestFrontImageData";
			return getImagesList(parms, methodName);
		} catch (Exception e) {
			m_logger.error(e);
			throw new DaoException(e);
		}
	}
	
	/**
	 * Runs the named statement with the parameter map, then walks the rows, casting each to Image
	 * and adding it to a new ImageList in the same order. Any exception, including a failed cast,
	 * is logged and rethrown as DaoException.
	 */
	private ImageList getImagesList(HashMap parms, String methodName) throws DaoException {
		try {
			ImageList imgList = new ImageList();
			imgList.addAll(queryForList(methodName, parms));
			Image image = null;
			ByteArrayInputStream byteArrayInputStream = null;
			ImageList returnList = new ImageList();
				
			Iterator it = imgList.iterator();    		
			while (it.hasNext()) {
				image = (Image) it.next();
				byteArrayInputStream =  new ByteArrayInputStream(image.getImageObject());
				returnList.add(image);
			}
			
			return returnList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new DaoException(e);
		}
	}
	
	/**
	 * Fetches threat group info for a single booking, keyed by booking id.
	 */
	public STGInfo getSTGInfo(Integer bookingId) throws DaoException {
		try {
			STGSearch search = new STGSearch();
			search.setBookingID(bookingId);
			String methodName = "getThreatGroupInfo";
			return (STGInfo)queryForObject(methodName, search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new DaoException(e);
		}
	}
	
	public STGList searchSTGInfo(STGSearch search) throws DaoException {
		try {
			
			String methodName = "searchThreatGroupInfo";
			STGList stgList = new STGList();
			List theList = queryForList(methodName, search);			
			stgList.addAll(theList);
			return stgList;
		} catch (Exception e) {
			m_logger.error(e);
			throw new DaoException(e);
		}
	}
		
	
	/**
	 * Writes the image through updateThumbnail and returns that call's result unchanged.
	 */
	public Integer saveInmateThumbnail(Image image) throws DaoException {
			return update("updateThumbnail", image);
	}

	public Integer getPeriodAuditCount() throws DaoException {
		return (Integer) queryForObject("getPeriodAuditCount", null);
	}

	public OmsAuditList getAuditBooking(AuditSearch search) throws DaoException {
		OmsAuditList auditBookingList = new OmsAuditList();
		List theList = queryForList("getAuditInfo", search);
		auditBookingList.addAll(theList);
		return auditBookingList;
	}
	
	public FacilityList getFacilityList() throws DaoException {
		FacilityList facList = new FacilityList();
		List theList = queryForList("getOMSFacilities", null);			
		facList.addAll(theList);
		return facList;
	}

}
