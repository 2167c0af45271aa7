/*
 * Scans bookings for inmate images and re-reads each stored thumbnail so that a smaller copy
 * replaces the saved one. processImages reads a record cap, date filters, an active-only flag and
 * a comma-separated facility list from the merged job data map into instance fields. If facilities
 * are given, it runs one booking search per facility; otherwise, only when an image-taken-after
 * date exists, it searches recently photographed inmates. Both paths pass their bookings to
 * updateImages, which relies on the fields processImages set first. doExecute rethrows any failure
 * as a JobExecutionException.
 */
package com.norvivo.ims.ims2.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.image.Image;
import com.norvivo.core.image.ImageList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class InmateThumbnailResizeJob extends CoreJob
{

    private Log m_logger;
	/**
	 * These display labels double as job data map keys; the constructor registers each one and
	 * processImages reads them back as strings.
	 */
	public static final String RELEASED_AFTER_DATE_KEY = "Released After Date";
	public static final String RELEASED_BEFORE_DATE_KEY = "Released Before Date";
	public static final String IN_CUSTODY_ASOF_DATE_KEY = "In Custody as of Date";
	public static final String IMAGE_TAKRN_AFTER_DATE_KEY = "Image Taken After Date";
	public static final String MAX_RECS_THRESHOLD_KEY = "Max records threshold";
	public static final String FACILITIES_KEY = "Facilities List (Comma Seperated)";
	public static final String ACTIVE_ONLY_KEY = "Active Only? (TRUE or FALSE)";

    private InmateServiceHelper inmateSH;
    private StandardCalendar releasedBeforeDate;
    private StandardCalendar releasedAfterDate;
    private StandardCalendar inCustodyAsOfDate;
    private StandardCalendar imageTakenAfterDate;
    private ArrayList facilities;
    private boolean activeOnly;
    /**
     * Set by processImages to the parsed threshold, or 200 when the threshold is blank.
     */
    private Integer maxResults; 

    private void initLogger()
    {
        m_logger = LogFactory.getLog( InmateThumbnailResizeJob.class);
    }

	
    public InmateThumbnailResizeJob() 
    {
        initLogger();
        getDataMapKeys().add( RELEASED_AFTER_DATE_KEY);
        getDataMapKeys().add( RELEASED_BEFORE_DATE_KEY);
        getDataMapKeys().add( IN_CUSTODY_ASOF_DATE_KEY);
        getDataMapKeys().add( MAX_RECS_THRESHOLD_KEY);
        getDataMapKeys().add( FACILITIES_KEY);
        getDataMapKeys().add( ACTIVE_ONLY_KEY);
        getDataMapKeys().add(IMAGE_TAKRN_AFTER_DATE_KEY);
        
    }
    
    @Override
    public void doExecute(JobExecutionContext context) throws JobExecutionException {
    	try
        {
           processImages(context);
        }
      
    	catch (Exception e) { throw new JobExecutionException(e); }
    }

	/**
	 * Fields are only assigned when their input is present, so a blank date leaves that filter as
	 * the field already held.
	 */
	private void processImages(JobExecutionContext context) throws SystemException, ApplicationException {

        JobDataMap data = context.getMergedJobDataMap();
		String maxString = data.getString(MAX_RECS_THRESHOLD_KEY);
		// A value such as "50" gives 50 and blank gives 200, but non-numeric text throws
		// NumberFormatException, which doExecute wraps.
		if (maxString != null && maxString.trim().length() > 0)
			maxResults = Integer.parseInt(maxString);
		else
			maxResults = new Integer(200);
		
		ArrayList facilityList = new ArrayList();


		// A new helper replaces any helper given through setInmateSH before this call.
		inmateSH = new InmateServiceHelper();
        String adate = data.getString(RELEASED_AFTER_DATE_KEY);
         if (adate != null && adate.trim().length() > 0)
			releasedAfterDate = getFromDate(context,RELEASED_AFTER_DATE_KEY);
         adate = data.getString(RELEASED_BEFORE_DATE_KEY);
        if (adate != null && adate.trim().length() > 0)
	          releasedBeforeDate = getFromDate(context,RELEASED_BEFORE_DATE_KEY);
        adate = data.getString(IN_CUSTODY_ASOF_DATE_KEY);
        if (adate != null && adate.trim().length() > 0)
	       inCustodyAsOfDate = getFromDate(context,IN_CUSTODY_ASOF_DATE_KEY);
        adate = data.getString(IN_CUSTODY_ASOF_DATE_KEY);
        // This date is fetched without a blank check, so what getFromDate returns for a missing
        // key decides whether the by-date path can run.
        imageTakenAfterDate = getFromDate(context,IMAGE_TAKRN_AFTER_DATE_KEY);
		String activeOnlyText = data.getString(ACTIVE_ONLY_KEY);
		// Only TRUE or FALSE in any letter case changes the flag; a value such as "yes" leaves
		// activeOnly at its current value.
		if (activeOnlyText != null && activeOnlyText.trim().length() > 0 && (activeOnlyText.equalsIgnoreCase("TRUE") || activeOnlyText.equalsIgnoreCase("FALSE")))
			activeOnly = Boolean.parseBoolean(activeOnlyText);
		String facs = data.getString(FACILITIES_KEY);
		if (facs != null && facs.trim().length() > 0)
		{
			// Tokens are not trimmed, so "A, B" yields "A" and " B" as facility codes.
			StringTokenizer st = new StringTokenizer(facs,",");
			while (st.hasMoreElements())
			{
				facilityList.add((String) st.nextElement());
			}
			facilities = facilityList;
			processByfacility(facilityList);
		}
		else
		{
			// With no facilities and no image-taken date, nothing is processed.
			if (imageTakenAfterDate != null)
				processByTakedDate();
	
		}
        
	}

 
	/**
	 * One BookingSearch is reused for every facility; only the facility code changes between
	 * searches, and the record cap applies to each search separately.
	 */
	private void processByfacility(ArrayList facilityList) throws SystemException, ApplicationException
    {
         


		BookingInfo info = null;
		String facility = null;
		Iterator idIterator = facilityList.iterator();
		BookingSearch bfs = new BookingSearch();
		List bl = null;
        while (idIterator.hasNext())
        {
            facility = (String) idIterator.next();
            bfs.setJLocat(facility);
            bfs.setMaxResults(getMaxResults());
            if (releasedBeforeDate != null)
                bfs.setReleasedBeforeDate(releasedBeforeDate);
            if (releasedAfterDate != null)
                bfs.setReleasedAfterDate(releasedAfterDate);
            if (inCustodyAsOfDate != null)
                bfs.setInCustodyAsOfDate(inCustodyAsOfDate);
            bl = getInmateSH().searchBooking(bfs);
            updateImages(bl);
         }

        
    }
	/**
	 * Selects bookings by image creation date instead of facility, ignoring the release and
	 * custody filters.
	 */
	private void processByTakedDate() throws SystemException, ApplicationException
	{
        
        
        
        BookingSearch bfs = new BookingSearch();
        bfs.setCreatedDateAfter(imageTakenAfterDate);
    	List bl = null;
        bfs.setMaxResults(getMaxResults());
        bl = getInmateSH().getRecentlyPhotographedInmates(bfs);
        updateImages(bl);
	}
	
    /**
     * Returns at once on a null or empty list; null entries are skipped.
     */
    private void updateImages(List bl)
    {
    	BookingInfo info = null;

        if (bl == null|| bl.size() < 1)
        	return;
        Iterator bli = bl.iterator();
		while (bli.hasNext())
        {
           	info = (BookingInfo)bli.next();
           	// With activeOnly set, bookings whose status is not ACTIVE are skipped.
           	if (info == null || (activeOnly  && info.getStatus() != BookingInfo.ACTIVE) )
           			continue;
           	// Images are fetched per booking id, one service call for each booking that passes the
           	// filter.
           	BookingSearch bs = new BookingSearch();
           	bs.setBookingId(info.getBookingId());
           	try
           		{
           		ImageList iList = getInmateSH().getImages(bs);
           		if (iList != null && iList.size() > 0)
           		{
           			Iterator iListIterator = iList.iterator();
           			while (iListIterator.hasNext())
           			{
           				Image image = (Image) iListIterator.next();

           				// Images without a stored thumbnail are left alone.
           				byte[] tn = image.getThumbnail();
           				if (tn != null)
           				{
           					int initialThumbSize = tn.length;
           					// Clearing the thumbnail first makes the next getThumbnail call
           					// produce a new one instead of returning the cached bytes.
           					image.setThumbnail(null);
           					
           					try {
           					//trigger a load
           					tn = image.getThumbnail();
           					int newThumbSize = tn.length;
           					// For example 12000 bytes before and 8000 after saves the image, while
           					// 15000 after saves nothing, so stored thumbnails never grow.
           					if (newThumbSize < initialThumbSize)
           					{
           						// only save when the regenerated thumbnail is smaller
           						getInmateSH().saveInmateThumbnail(image);
           					}
           					}
           					catch (Exception e)
           					{
           						
           					}
           				}
           			}
           		}
           		}
           	catch (Exception e)
           	{
           		// A failure while fetching a booking's images skips only that booking.
           		System.out.println("Bad image for this inmate--  skipping conversion " + e);
           	}
           	
           
       
        }

    }
    public void setInmateSH(InmateServiceHelper inmateSH) 
    {
        this.inmateSH = inmateSH;
    }
    public InmateServiceHelper getInmateSH() {
        return inmateSH;
    }


	public void setFacilities(ArrayList facilities) {
		this.facilities = facilities;
	}


	public ArrayList getFacilities() {
		return facilities;
	}


	public void setActiveOnly(boolean activeOnly) {
		this.activeOnly = activeOnly;
	}


	public boolean isActiveOnly() {
		return activeOnly;
	}


	/**
	 * processImages overwrites this value on every run.
	 */
	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}


	public Integer getMaxResults() {
		return maxResults;
	}



}
