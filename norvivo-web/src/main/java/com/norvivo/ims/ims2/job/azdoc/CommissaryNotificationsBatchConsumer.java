/*
 * Turns each received hub notification into a flat transaction file, uploads it and marks the
 * notification completed. The array overload of consume first copies the output path, base file
 * name and the fixed per-record values from the merged job data map into instance fields. It then
 * passes each notification to the single overload, which parses the message bytes as a transfer
 * event and searches inmate transactions with the event's criteria. Matching transactions are
 * written by buildMessage as records to one file, after which the FTP job runs on the same context
 * and the notification status is set through the base class stub. The single overload relies on
 * those fields, so it expects the array overload to have set them first.
 */
package com.norvivo.ims.ims2.job.azdoc;

import com.norvivo.core.common.quartz.job.CoreFTPJob;
import com.norvivo.core.common.quartz.job.CoreSendMailJob;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.ihub.pubscribe.job.IhubNotificationConsumerWSJob;
import com.norvivo.core.mapper.MapperException;
import com.norvivo.core.mapper.MapperRecord;
import com.norvivo.core.mapper.entity.FileEntityWriter;
import com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionList;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionSearch;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;
import com.correctionscorp.ims.ims2.inmate.TransactionsXferEventDocument;

import ihubPubscribe.UpdateNotificationStatusDocument;

import java.io.ByteArrayInputStream;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class CommissaryNotificationsBatchConsumer extends IhubNotificationConsumerWSJob {


    private static final String REPORT_TITLE = "AZDOC Commissary Transfer Audit Report";

	private static Log m_logger = LogFactory.getLog(CommissaryNotificationsBatchConsumer.class);

   	/**
   	 * Job data map keys: the constructor registers them and consume reads them. The transaction
   	 * type, batch type, current location and building bed values are trimmed and written unchanged
   	 * into every record of a file.
   	 */
   	public static final String AZDOC_TRANSACTION_TYPE ="AZDOC Transaction Type";

   	public static final String AZDOC_BATCH_TYPE ="AZDOC Batch Type";

   	public static final String AZDOC_CURRENT_LOCATION ="AZDOC Current Location";

	public static final String AZDOC_BUILDING_BED_TYPE ="AZDOC Building Bed Type";

	/**
	 * Path and base name are joined with no separator to form the output file name.
	 */
	public static final String OUTPUT_FILE_PATH = "Output File Path";

    public static final String OUTPUT_FILE_BASE_NAME = "Output File Base Name";

   	/**
   	 * Incremented once per buildMessage call and never reset, so it counts the files this instance
   	 * has built.
   	 */
   	private int fileRecordCount;

	private InmateBusinessHandler inmateBusinessHandler;

    private String outputLocation;

	private String currentLocation;

    private String outputBaseFileName;

    /**
     * Holds the notification most recently handed out by the array overload's loop.
     */
    private IhubNotificationType notification;


	private String AZDOCTransactionType;

	private String AZDOCBatchType;

	private String AZDOCBuildingBedType;


	/**
	 * Set by getTransactionsXferEventDocument and again by consume, so it holds the latest parsed
	 * event.
	 */
	private TransactionsXferEventDocument transactionsXferEventDocument;

    /**
     * Both helper jobs are created in the constructor and run with this job's context, so their
     * keys are merged into this job's key list.
     */
    private CoreFTPJob coreFtpJob;

    private CoreSendMailJob coreSendMailJob;

    /**
	 * Hash Map Key for Endpoint Reference param
	 */
	public static final String ENDPOINT_REFERENCE_KEY = "endPointReference";

    /**
     * Registers the job's own keys, then the FTP and mail keys, so one job configuration carries
     * every setting these steps read.
     */
    public CommissaryNotificationsBatchConsumer() {
        super();
        this.getDataMapKeys().add(AZDOC_TRANSACTION_TYPE);
        this.getDataMapKeys().add(AZDOC_BATCH_TYPE);
		this.getDataMapKeys().add(AZDOC_CURRENT_LOCATION);
		this.getDataMapKeys().add(OUTPUT_FILE_PATH);
		this.getDataMapKeys().add(OUTPUT_FILE_BASE_NAME);
		this.getDataMapKeys().add(AZDOC_BUILDING_BED_TYPE);
        coreFtpJob = new CoreFTPJob();
        coreSendMailJob = new CoreSendMailJob();
        this.getDataMapKeys().addAll((coreFtpJob.getDataMapKeys()));
        this.getDataMapKeys().addAll((coreSendMailJob.getDataMapKeys()));
    }


    /**
     * Caches settings before the loop, because the single overload reads them from fields rather
     * than from the context.
     */
    @Override
    public void consume(JobExecutionContext context, IhubNotificationType[] notifications)
            throws JobExecutionException, RemoteException {

        JobDataMap data = context.getMergedJobDataMap();

        this.outputLocation  = data.getString(OUTPUT_FILE_PATH);
        this.outputBaseFileName  = data.getString(OUTPUT_FILE_BASE_NAME);

        this.AZDOCTransactionType = data.getString((AZDOC_TRANSACTION_TYPE));
        this.AZDOCBatchType = data.getString((AZDOC_BATCH_TYPE));
		this.currentLocation = data.getString((AZDOC_CURRENT_LOCATION));
		this.AZDOCBuildingBedType = data.getString((AZDOC_BUILDING_BED_TYPE));
        // Notifications run in array order; an exception from one stops the loop, so later ones
        // are neither processed nor marked.
        for (int i = 0; i < notifications.length; i++) {
            notification = notifications[i];
            consume(context, notification);

        }

    }


    @Override
    public void consume(JobExecutionContext context, IhubNotificationType notification)
    throws JobExecutionException {

        HashMap tMap=null;
        ArrayList tList=null;

        try {

        transactionsXferEventDocument = getTransactionsXferEventDocument(notification.getMessage().getMessage());

        InmateTransactionList transactions = getTransactions(transactionsXferEventDocument);


        // With a null or empty result, no file is written and no upload runs, but the notification
        // is still marked completed below.
        if(transactions != null && transactions.size() > 0)
        {

            // The path must end with a separator, e.g. " /out/ " trimmed plus "trans.txt" gives
            // "/out/trans.txt".
            String fileName = outputLocation.trim() + outputBaseFileName ;

             // buildMessage closes the file before returning, so the FTP job sees the finished
             // file.
             buildMessage(transactions, fileName);

            //upload the generated file
            coreFtpJob.execute(context);

        }

		//mark notification as complete
		UpdateNotificationStatusDocument updateStatDoc =
		UpdateNotificationStatusDocument.Factory.newInstance();
		// Reached only if parsing, the search, writing and the upload all succeeded; records the
		// notification id, "COMPLETED" and the trigger's full name as the updater.
		UpdateNotificationStatusDocument.UpdateNotificationStatus updateStatType =
		updateStatDoc.addNewUpdateNotificationStatus();
		updateStatType.setNotificationId(notification.getNotificationId());
		updateStatType.setStatusDesc("COMPLETED");
		updateStatType.setUpdatedBy(context.getTrigger().getFullName());
		getStub().updateNotificationStatus(updateStatDoc);

        } catch (Exception e) {
        	// Any failure, including the status update itself, is logged and rethrown, so the
        	// notification is left unmarked.
        	m_logger.error(e);
            throw new JobExecutionException(e);
        }

    }


    /*****************************************************************************************/
    /** Private Methods **********************************************************************/
    /*****************************************************************************************/


    private InmateTransactionList getTransactions(TransactionsXferEventDocument transactionsXferEventDocument) throws JobExecutionException {

	 	// Builds the search from the event's agency, inmate id, date range, location, type and
	 	// code; a search failure is wrapped as JobExecutionException.
	 	InmateTransactionList transactionList=null;

        String agencyId = transactionsXferEventDocument.getTransactionsXferEvent().getAgency();
        String customerInmateId = transactionsXferEventDocument.getTransactionsXferEvent().getCustomerInmateId();

        String sformat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        SimpleDateFormat formatter = new SimpleDateFormat (sformat);
        Calendar fromDate = transactionsXferEventDocument.getTransactionsXferEvent().xgetFromTransactionDate().getCalendarValue();
        Calendar toDate = transactionsXferEventDocument.getTransactionsXferEvent().xgetToTransactionDate().getCalendarValue();

        String location = transactionsXferEventDocument.getTransactionsXferEvent().getLocation();
        String transactionType = transactionsXferEventDocument.getTransactionsXferEvent().getTransactionType();
        String transactionCode = transactionsXferEventDocument.getTransactionsXferEvent().getTransactionCode();

        

        InmateTransactionSearch search = new InmateTransactionSearch();
        search.setAgencyId(agencyId);
        // False, so the search is not limited to active records.
        search.setActiveOnly(false);
        search.setCustomerId(customerInmateId);
        search.setFromTransactionDate(StandardCalendar.getInstance(fromDate));
        search.setToTransactionDate(StandardCalendar.getInstance(toDate));

        formatter.format(fromDate.getTime());
        formatter.format(toDate.getTime());

        // The event's location, type and code map to Jlocat, Transcode and Ccode in that order.
        search.setJlocat(location);
        search.setTranscode(transactionType);
        search.setCcode(transactionCode);

        try {
        transactionList = this.getInmateBusinessHandler().searchInmateTransaction(search);
        } catch (Exception e) {
        	throw new JobExecutionException(e);
        }

		return transactionList;
	}


	/**
	 * Parses the raw bytes as XML, wraps any parse failure, and also stores the result in the
	 * shared field.
	 */
	private TransactionsXferEventDocument getTransactionsXferEventDocument(byte[] documentText) throws  XmlException, JobExecutionException {

		try {
			transactionsXferEventDocument = TransactionsXferEventDocument.Factory.parse(new ByteArrayInputStream (documentText));
			 } catch (Exception e) {

		 		throw new JobExecutionException(e);
			}

	return transactionsXferEventDocument;
	}



    /**
     * @param inmateBusinessHandler The inmateBusinessHandler to set.
     */
    public void setInmateBusinessHandler(InmateBusinessHandler inmateBusinessHandler) {
        this.inmateBusinessHandler = inmateBusinessHandler;
    }

    /**
     * Returns an instance of the inmate business handler.
     *
     * @return the handler
     *
     * @throws SystemException
     * @throws ApplicationException
     */
    public InmateBusinessHandler getInmateBusinessHandler()
            throws SystemException, ApplicationException {
        // Created lazily on first use; a handler passed in earlier through the setter is kept.
        if (this.inmateBusinessHandler == null) {
            this.setInmateBusinessHandler(new InmateBusinessHandler());
        }
        return this.inmateBusinessHandler;
    }


	/**
	 * Writes one record per transaction through the "AZDOC_TRANSACTIONS_RECORD" mapping and also
	 * returns the written record maps in order.
	 */
	private List buildMessage(InmateTransactionList transactionList, String fileName) throws MapperException {

        FileEntityWriter fileWriteEntity = new FileEntityWriter("ims", "AZDOC_TRANSACTIONS_RECORD", fileName);

        fileWriteEntity.setLineSeparator("\r\n");
        fileWriteEntity.open();
        ArrayList inmateTransactionsList = new ArrayList();

        MapperRecord recordMap = null;

        // Computed once, so every record in the file shares the same batch date.
        String batchDate = new StandardCalendar( new Date()).getDateAsString("yymmdd");

        // Incremented before use, so item numbers start at 1 and run to the transaction count.
        int item = 0;

        fileRecordCount++;
        int amount = 0;
        String name = null;

		Iterator fIter = transactionList.iterator();
		while (fIter.hasNext()) {

			InmateTransactionInfo inmateTransactionInfo = (InmateTransactionInfo) fIter.next();

			recordMap = new MapperRecord();

			item++;
			// Builds "Last,First M": e.g. "Ray ", " Ann" and "B" give "Ray,Ann B". The middle
			// initial is added only when a first name exists.
			name = inmateTransactionInfo.getLastName().trim();
			if(inmateTransactionInfo.getFirstName() != null) {
				name += ",";
				name += inmateTransactionInfo.getFirstName().trim();

                if(inmateTransactionInfo.getMiddleInitial() != null) {
                    name += " ";
                    name += inmateTransactionInfo.getMiddleInitial().trim();
                }

			}

			// amount in cents, unsigned
			amount = (int) Math.abs(Math.round(inmateTransactionInfo.getTamt().doubleValue()*100));

			// The amount stored above drops the sign, e.g. a tamt of -5.25 gives 525. The
			// location, batch, type and bed values are the same for every record.
			recordMap.put("CurrentLocation", this.currentLocation.trim());
			recordMap.put("BatchId", this.AZDOCBatchType.trim());

			recordMap.put("BatchDate", batchDate);
            recordMap.put("ItemNumber", new Integer(item).toString());

			recordMap.put("InmateNumber", inmateTransactionInfo.getCustomerId().trim());
			recordMap.put("Amount", new Integer(amount).toString());
			recordMap.put("InmateName", name);

			recordMap.put("TransactionType", this.AZDOCTransactionType.trim());
			recordMap.put("RefNum", inmateTransactionInfo.getRnum().trim());
			recordMap.put("BuildingBed", this.AZDOCBuildingBedType.trim());

			fileWriteEntity.writeRecord(recordMap);

			inmateTransactionsList.add(recordMap);

        }

        // Closed after the last record, so the file is complete when consume starts the upload.
        fileWriteEntity.close();

        return inmateTransactionsList;
    }

    /**
     * Joins the items with ";" into the "Mail:attachments" entry, e.g. ["a.txt","b.txt"] gives
     * "a.txt;b.txt". Nothing is stored if the job detail's map is null.
     */
    private void setAttachments(JobExecutionContext context, List attachmentsList) {

        Iterator listIterator = attachmentsList.iterator();

        String list = StringUtils.join(listIterator,";");

        JobDataMap jMap = context.getJobDetail().getJobDataMap();
        if (jMap != null){
            jMap.put("Mail:attachments", list) ;

        }
    }


}
