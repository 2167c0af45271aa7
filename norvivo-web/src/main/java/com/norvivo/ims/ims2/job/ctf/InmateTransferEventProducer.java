/*
 * Abstract base for hub event producer jobs about inmate transfers. Its constructor adds the from
 * and to location, connection context, from and to date, and target endpoint keys to the base
 * job's data map keys. The fields hold matching parameter values, an inmate service helper and a
 * location history entry, but nothing in this class reads or assigns them.
 */
package com.norvivo.ims.ims2.job.ctf;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.ihub.pubscribe.job.IhubEventProducerWSJob;
import com.norvivo.ims.ims2.inmate.info.LocationHistoryInfo;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Inmate Transfer Event Producer
 * 
 * Base class for Inmate Transfer
 */
public abstract class InmateTransferEventProducer extends IhubEventProducerWSJob {
    
    /**
     * Day name, month name, day, 24-hour time, zone, then year.
     */
    private static String JOB_DATE_FORMAT = "EEE MMM d H:mm:ss z yyyy";

    /**
     * Public, unlike the other keys, so code outside this class can use the same key string.
     */
    public static final String TARGET_ENDPOINT_KEY = "Target Endpoint";

    private static String FROM_LOCATION_KEY = "From Location";
    private static String TO_LOCATION_KEY = "To Location";
    private static String CONTEXT_KEY = "Connection Context";
    private static String FROM_DATE_KEY = "From Date";
    private static String TO_DATE_KEY = "To Date";

    static Log logger = LogFactory.getLog(InmateTransferEventProducer.class);
    
    /** From location parameter */
    private String fromLocation;

    /** To location parameter */
    private String toLocation;
   
    /** Connection context parameter */
    private String connectionContextKey;

    /** From date parameter */
    private StandardCalendar fromDate;
    
    /** To date parameter */
    private StandardCalendar toDate;
    
    /** Endpoint parameter */
    private String targetEndpoint;


    private InmateServiceHelper inmateSH;

	private LocationHistoryInfo locationHistoryInfo;	

    
    
    /**
     * Constructor
     */
    public InmateTransferEventProducer() {
        // Adds six keys, so a job configuration can supply these parameters alongside the base
        // job's own.
        super();
        this.getDataMapKeys().add(FROM_LOCATION_KEY);
        this.getDataMapKeys().add(TO_LOCATION_KEY);
        this.getDataMapKeys().add(CONTEXT_KEY);
        this.getDataMapKeys().add(FROM_DATE_KEY);
        this.getDataMapKeys().add(TO_DATE_KEY);
        this.getDataMapKeys().add(TARGET_ENDPOINT_KEY);        
    }
}
