package com.norvivo.ims.kims.job;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.ihub.pubscribe.job.IhubNotificationConsumerWSJob;
import com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;
import com.correctionscorp.ims.ims2.inmate.TransactionsXferEventDocument;

import java.io.ByteArrayInputStream;

import org.apache.xmlbeans.XmlException;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Quartz job that receives an iHub notification carrying a transactions transfer event as XML
 * bytes.
 */
public class CommissaryTransactionsTransferBatchConsumer extends IhubNotificationConsumerWSJob {

    // CONSTANTS
    public static final String WACHOVIA_TRANSACTION_TYPE = "WI";

    public static final String WESTERN_UNION_TRANSACTION_TYPE = "WU";
    
    private int fileRecordCount;

	private InmateBusinessHandler inmateBusinessHandler;

  	public static final String ENDPOINT_REFERENCE_KEY = "endPointReference";
  	
    /**
     * Parses the notification message as a TransactionsXferEventDocument.
     * 
     * @throws JobExecutionException
     */
    @Override
    public void consume(final JobExecutionContext context, final IhubNotificationType ihubNotification)
            throws JobExecutionException {
        try {
            // Only the parse outcome matters here; a message that will not parse fails the job.
            getTransactionsXferEventDocument(ihubNotification.getMessage().getMessage());
        } catch (final Exception e) {
            // Wraps every failure, including a null message, so Quartz sees a
            // JobExecutionException.
            throw new JobExecutionException(e);
        }
    }

    /**
     * Convert an XML form of a TransactionsXferEventInfo
     * 
     * @param documentText text representation of a TransactionsXferEventInfo object
     * @return TransactionsXferEventDocument
     * @throws XmlException, JobExecutionException
     */
    public TransactionsXferEventDocument getTransactionsXferEventDocument(final byte[] documentText)
            throws XmlException, JobExecutionException {
        TransactionsXferEventDocument transactionsXferEventDocument = null;
        try {
            // Any parse or stream error is rethrown as JobExecutionException. XmlException is
            // declared but never reaches the caller from this block.
            transactionsXferEventDocument = TransactionsXferEventDocument.Factory.parse(new ByteArrayInputStream(
                    documentText));
        } catch (final Exception e) {
            throw new JobExecutionException(e);
        }
        return transactionsXferEventDocument;
    }

    /**
     * This is a method that will write the TPTF records.
     * 
     * @param temporaryPTFList Contains data for tptf file creation
     * @return The saved list, or null if nothing was saved.
     */
    public TemporaryPTFList writeTPTFRecords(TemporaryPTFList temporaryPTFList)
            throws ApplicationException, SystemException {

        TemporaryPTFList savedTemporaryPTFList = null;
        // Returns null without saving when no handler has been set or the list is empty. A null
        // list throws NullPointerException here.
        if ((inmateBusinessHandler != null) && (temporaryPTFList.size() >= 1)) {
            // save tptf records
        	savedTemporaryPTFList = inmateBusinessHandler.saveTemporaryPTFs(temporaryPTFList);
        }
        return savedTemporaryPTFList;
    }
    
    /**
     * Get the latest bookingId based on the search criteria passed in
     * 
     * @return The latest BookingId.
     */
    private Integer getLatestBookingId(BookingSearch bookingSearch) throws SystemException, ApplicationException {
    	// Needs the handler to be set; otherwise this throws NullPointerException.
    	return inmateBusinessHandler.getLatestBookingId(bookingSearch);
    }

	/**
	 * @param inmateBusinessHandler the inmateBusinessHandler to set
	 */
	public void setInmateBusinessHandler(InmateBusinessHandler inmateBusinessHandler) {
		this.inmateBusinessHandler = inmateBusinessHandler;
	}

	/**
	 * @return the inmateBusinessHandler
	 */
	public InmateBusinessHandler getInmateBusinessHandler() {
		return inmateBusinessHandler;
	}
}
