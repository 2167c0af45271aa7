/*
 * Turns queued pub/sub notifications that carry inmate-trust transfer documents into temporary PTF
 * records and an XML audit report, run as a Quartz job. doExecute fetches the OPEN notifications,
 * and consume parses each one and files its transfer document under its facility code in
 * `transactions`. buildTPTFLists then looks up each inmate's latest booking and fills one
 * TemporaryPTFList per facility, sorting each transfer into successes or errors. writeTPTFRecords
 * saves those lists, createAuditReport writes the report file, and the FOP and mail jobs render
 * and send the documents. The steps share state only through instance fields, so buildTPTFLists
 * must run before writeTPTFRecords and createAuditReport, because it fills the batch numbers,
 * descriptions and success and error lists they read.
 */
package com.norvivo.ims.ims2.job.westernunion;

import com.norvivo.core.common.quartz.job.CoreFOPJob;
import com.norvivo.core.common.quartz.job.CoreSendMailJob;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.mapper.util.MapHelper;
import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationList;
import com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob;
import com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.correctionscorp.ims.ims2.inmateTrust.CCAInmateTransactionInfoType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportReportTransferDocument;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportTransferReportType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportTransferType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxReportErrorsType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxReportFacilityType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxTransactionReportGroupType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxTransactionType;

import inmateTrust.CreateTransactionDocument;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Overrides the fetch and consume hooks of the notification consumer job, and chains a FOP job and
 * a mail job onto the same execution context.
 */
public class LockboxTransferNotificationsConsumer extends IhubNotificationConsumerJob {

    /**
     * Written as the title of every audit report this job creates.
     */
    private static final String REPORT_TITLE = "Western Union Transfer Audit Report";

    private static Log m_logger = LogFactory.getLog( LockboxTransferNotificationsConsumer.class );

    /**
     * Transaction code stamped on every temporary PTF record that createTPTFInfo builds.
     */
    public static final String WESTERN_UNION_TRANSACTION_TYPE = "WU";

    /**
     * Job data map key for the directory of the audit report; its value is joined directly to the
     * base name, so it must end with a path separator.
     */
    public static final String XML_OUTPUT_FILE_PATH      = "XML Output File Path";

    public static final String XML_OUTPUT_FILE_BASE_NAME = "XML Output File Base Name";

    /**
     * Job data map key for the page size of each notification fetch; it is parsed with
     * Integer.parseInt, so a non-numeric value throws before anything is fetched.
     */
    public static final String MAX_RESULTS               = "Max Notifications";

    private LockboxImportTransferType            lockboxImportTransfer            ;

    private int fileRecordCount;

    private InmateBusinessHandler                inmateBusinessHandler;

    private String                               outputLocation;

    private String                               outputFileName;

    private String                               outputBaseFileName;

    /**
     * Holds the document parsed from the most recent notification and is overwritten for each one.
     */
    private CreateTransactionDocument            requestDoc;

    private IhubNotificationList notifications;

    /**
     * Shared loop variable, reassigned by both the fetch loop and the consume loop.
     */
    private IhubNotificationInfo notification;

    /**
     * Overwritten by consume while parsing and again by buildTPTFLists while building records, so
     * it only holds the transfer currently being handled.
     */
    private CCAInmateTransactionInfoType         transactionInfo;

    private LockboxImportReportTransferDocument lockboxImportReportTransferDocument;

    private LockboxImportTransferReportType               lockboxImportTransferReport;

    private LockboxTransactionReportGroupType lockboxTransactionReportAddedGroup;

    private LockboxReportFacilityType                     lockboxReportFacility;

    private LockboxReportErrorsType						  lockboxReportErrors;

    /**
     * Maps each trimmed facility code to an ArrayList of CCAInmateTransactionInfoType filled by
     * consume.
     */
    private HashMap transactions;

    /**
     * Maps each facility code to the TemporaryPTFList built for it by buildTPTFLists and saved by
     * writeTPTFRecords.
     */
    private HashMap facilityTransactions;

    /**
     * Maps each facility code to the single batch sequence reserved for it, which every record of
     * that facility shares.
     */
    private HashMap facilityBatchNumbers;

    /**
     * Maps each trimmed facility code to the batch description set by createTPTFInfo; it is used
     * as the facility title in the report.
     */
    private HashMap facilityBatchDescriptions;

    /**
     * Transfers that got no booking or no record, and transfers that became records; they make up
     * the error and success sections of the report.
     */
    private ArrayList transferErrors, transferSuccesses;

    private CoreFOPJob coreFopJob;
    private CoreSendMailJob coreSendMailJob;
    private List documentsCreated;
    /**
     * Notifications parsed without error in the current run; only these are later set to COMPLETED
     * or ERROR as a group.
     */
    private ArrayList consumedNotifications = new ArrayList();

    public static final String ENDPOINT_REFERENCE_KEY = "endPointReference";

    /**
     * Registers this job's own keys plus those of the FOP and mail jobs, so one job data map can
     * carry the parameters of all three; the same context is later handed to both helpers.
     */
    public LockboxTransferNotificationsConsumer() {
        getDataMapKeys().add( XML_OUTPUT_FILE_PATH );
        getDataMapKeys().add( XML_OUTPUT_FILE_BASE_NAME );
        getDataMapKeys().add( MAX_RESULTS );
        coreFopJob = new CoreFOPJob();
        coreSendMailJob = new CoreSendMailJob();
        getDataMapKeys().addAll(coreFopJob.getDataMapKeys());
        getDataMapKeys().addAll(coreSendMailJob.getDataMapKeys());
    }

    /**
     * Collects the open notifications, writes the temporary PTF records, builds the
     * audit report and mails the generated documents.
     *
     * @param context
     * @throws JobExecutionException
     */
    @Override
    public void doExecute( JobExecutionContext context ) throws JobExecutionException {

        // obtain the list of parameters
        JobDataMap data = context.getMergedJobDataMap();

        // the output file path
        outputLocation = data.getString( XML_OUTPUT_FILE_PATH );

        // Used as the file name prefix before the "_Audit_Report.xml" suffix is added.
        outputBaseFileName = data.getString( XML_OUTPUT_FILE_BASE_NAME );

        String maxRes  = context.getMergedJobDataMap().getString( MAX_RESULTS );

        // When the key is absent, the max results value already held by the inherited job stays in
        // force.
        if ( maxRes != null ) {
            setMaxResults( Integer.parseInt( maxRes ) );
        }

        super.doExecute( context );

        // check for notifications
        if ( getNotifications() != null && getNotifications().size() > 0 ) {

            // Failures here are handled per notification, so a bad message never reaches the try
            // block below; only successfully parsed ones are in consumedNotifications.
            consume( context, getNotifications() );
            TemporaryPTFList savedTemporaryPTFList = null;
            try {
                // A new handler is created on each run, replacing any handler set through
                // setInmateBusinessHandler.
                inmateBusinessHandler = new InmateBusinessHandler();
                // start processing.
                buildTPTFLists( transactions );
                // Records are saved only when at least one facility list exists; the audit report
                // is still written when there are none.
                if ((getFacilityTransactions()!=null) && (getFacilityTransactions().size()>0)) {
                    savedTemporaryPTFList = writeTPTFRecords();
                }
                // create the audit report.
                createAuditReport();

                // The FOP job runs with the same merged parameters, and its output list decides
                // whether mail is sent.
                coreFopJob.execute(context);
                documentsCreated = coreFopJob.getDocumentsCreated();
                if ( documentsCreated!= null && documentsCreated.size()>0) {
                    // The attachment list must be in the job data map before the mail job runs.
                    setAttachments(context, documentsCreated);
                    coreSendMailJob.execute(context);
                }

                // COMPLETED is set only after saving, reporting and mailing all succeed.
                Iterator cIter = consumedNotifications.iterator();
                while ( cIter.hasNext() ) {
                    setNotificationStatus( ( IhubNotificationInfo ) cIter.next(), "COMPLETED" );
                }

            } catch (Exception e) {
                // Any exception from building, saving, reporting or mailing sets every consumed
                // notification to ERROR and rethrows it wrapped as a JobExecutionException.
                Iterator eIter = consumedNotifications.iterator();
                while ( eIter.hasNext() ) {
                    setNotificationStatus( ( IhubNotificationInfo ) eIter.next(), "ERROR" );
                }
                throw new JobExecutionException(e);
            }
        }
    }

    /**
     * Fetches the open notifications, marking each as INPROCESS.
     *
     * @param context
     * @throws JobExecutionException
     * @see com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob#getNotifications(org.quartz.JobExecutionContext)
     */
    @Override
    protected void getNotifications(JobExecutionContext context)
    throws JobExecutionException {
        try {

            // Asks for at most getMaxResults() notifications that are still in OPEN status on this
            // job's endpoint and topic.
            IhubNotificationList fetched = getPubscribeSH().getIhubNotifications( getEndPointReference(),
                    getTopicReference(),
                    "OPEN" ,
                    getMaxResults());

            if ( fetched != null && fetched.size() > 0 ) {
                Iterator it = fetched.iterator();
                while( it.hasNext() ) {
                    // Each fetched notification is set to INPROCESS before it is added, so a later
                    // query for OPEN notifications does not return it again.
                    notification = ( IhubNotificationInfo ) it.next();

                    // put each notification in an INPROCESS state
                    setNotificationStatus( notification, "INPROCESS" );
                }
                getNotifications().addAll( fetched );

                // A full page means more OPEN notifications may remain, so the method calls itself
                // for the next page; with a page size of 50 and 120 open, it fetches 50, 50 and
                // then 20, and stops.
                if ( fetched.size() == getMaxResults() ) {
                    // iterate again
                    getNotifications( context );
                }
            }
        } catch ( Exception e ) {

            // Any failure, including a failed status update, aborts the fetch as a
            // JobExecutionException.
            throw new JobExecutionException( e );
        }
    }

    /**
     * Consumes each notification of the list.
     *
     * @param context
     * @param notifications
     * @throws JobExecutionException
     * @see com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob#consume(org.quartz.JobExecutionContext, com.norvivo.ihub.pubscribe.info.IhubNotificationList)
     */
    @Override
    public void consume(JobExecutionContext context,
            IhubNotificationList notifications)
    throws JobExecutionException {

        // The list is replaced on every call, so notifications consumed in an earlier call are not
        // reported again.
        consumedNotifications = new ArrayList();
        Iterator it = notifications.iterator();
        while ( it.hasNext() ) {
            notification = ( IhubNotificationInfo ) it.next();
            // A failing notification is set to ERROR and logged, and the loop goes on with the
            // next one; it is not added to consumedNotifications.
            try {

                // consume the notification first
                consume( context, notification );

                // the notification is set to complete status once its transfer is saved
                consumedNotifications.add( notification );

            } catch ( Exception e ) {
                // if an exception occurs, mark the notification error status
                setNotificationStatus( notification, "ERROR" );

                // log the error
                logMessage( ERROR_LOG_LEVEL, e.getMessage() );
            }
        }
    }

    /**
     * Parses the notification and adds its transfer document to the transactions of its facility.
     *
     * @param context
     * @param notification
     * @throws JobExecutionException
     * @see com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob#consume(org.quartz.JobExecutionContext, com.norvivo.ihub.pubscribe.info.IhubNotificationInfo)
     */
    @Override
    public void consume(JobExecutionContext context,
            IhubNotificationInfo notification)
    throws JobExecutionException {
        HashMap tMap = null;
        ArrayList tList = null;
        try {
            // consume the CreateTransactionDocument
            requestDoc = getCreateTransactionDocument( notification.getMessage().getMessage() );
            transactionInfo = requestDoc.getCreateTransaction().getTransferDocument();

            // Only the first facility code is used; it is trimmed so the same facility with
            // surrounding spaces groups under one key, and a document without a facility code
            // throws here.
            String facility = transactionInfo.getInmateInfo().getFacilityCodeArray(0).trim();
            tMap = getTransactions();
            // The list for a facility is created the first time that facility is seen.
            if (tMap.containsKey(facility)) {
                tList = (ArrayList)tMap.get(facility);
            } else {
                tList = new ArrayList();
                tMap.put(facility, tList);
            }

            // add the transferDocument to the list
            tList.add( transactionInfo );

        } catch (Exception e) {
            m_logger.error(e);
            // Adding to the list is the last step, so a notification that fails leaves
            // `transactions` unchanged.
            throw new JobExecutionException( e );
        }
    }

    /**
     * Create the Added Report from the added and errors arrays.
     *
     * @throws JobExecutionException
     */
    private void createAuditReport() throws JobExecutionException {

        // A new report document is built on each call, so nothing carries over from a previous
        // run.
        lockboxImportReportTransferDocument = LockboxImportReportTransferDocument.Factory.newInstance();

        // Create the root element
        lockboxImportTransferReport = lockboxImportReportTransferDocument.addNewLockboxImportReportTransfer();

        // Set report details.
        lockboxImportTransferReport.setReportDate(new StandardCalendar().toString());
        lockboxImportTransferReport.setReportTitle(REPORT_TITLE);

        // The errors section is always added, and it stays without items when no transfers failed.
        lockboxReportErrors = lockboxImportTransferReport.addNewLockboxReportErrors();
        lockboxReportErrors.setErrorsDescription("Western Union Transmission Errors"); //$NON-NLS-1$

        LockboxTransactionType tt = null;
        LockboxTransactionType[] ta = null;
        CCAInmateTransactionInfoType[] ca = null;

        if (transferErrors!=null && transferErrors.size() > 0) {

            ta = new LockboxTransactionType[transferErrors.size()];
            // The errors keep the order in which buildTPTFLists added them, facility by facility.
            ca = (CCAInmateTransactionInfoType[])transferErrors.toArray(new CCAInmateTransactionInfoType[transferErrors.size()]);

            for (int i=0;i<ca.length;i++) {
                tt = LockboxTransactionType.Factory.newInstance();
                // Amount, check number and date come from the remittance check info; the date is
                // stored as its toString text.
                tt.setCheckAmount(ca[i].getRemitInfo().getCurAmt().getAmt().doubleValue());
                tt.setCheckDate(ca[i].getRemitInfo().getChkInfo().getOrigDt().toString());
                tt.setCheckNumber(ca[i].getRemitInfo().getChkInfo().getChkNum());
                // The payor name is the sender's first last name, a space, then the first name,
                // for example "Smith John".
                tt.setCheckPayorName(ca[i].getSenderInfo().getPersonInfo().getPersonName().getLastNameArray(0)
                        + " "
                        + ca[i].getSenderInfo().getPersonInfo().getPersonName().getFirstName());
                tt.setFacilityCode(ca[i].getInmateInfo().getFacilityCodeArray(0));
                tt.setInmatelastName(ca[i].getInmateInfo().getPersonInfoArray(0).getPersonName().getLastNameArray(0));
                tt.setInmateNumber(ca[i].getInmateInfo().getInmateNumberArray(0));
                // Item numbers start at 1 and follow the error list order across all facilities.
                tt.setItemNumber(i+1);
                ta[i] = tt;
            }
            lockboxReportErrors.setLockBoxTransactionArray(ta);
        }

        // Adds one section per facility listing its successful items before the document is saved.
        groupAddedTransactions();

        lockboxImportReportTransferDocument.xmlText();

        // construct the file name
        outputFileName = outputLocation.trim() + outputBaseFileName;

        // append the file extension
        outputFileName = outputFileName + "_Audit_Report.xml"; //$NON-NLS-1$

        try {
            // resolve system properties if necessary
            outputFileName = MapHelper.replaceProperties( outputFileName );
        } catch ( Exception e ) {
            // construct the file name agin
            outputFileName = outputLocation.trim() + outputBaseFileName;

            // append the file extension
            outputFileName = outputFileName + "_Audit_Report.xml"; //$NON-NLS-1$

        }

        // save the document to the specified file location
        File outFile = new File( outputFileName );
        try {

            // An I/O failure here ends the run and is rethrown, so every consumed notification is
            // then set to ERROR.
            lockboxImportReportTransferDocument.save( outFile );

        } catch (IOException e) {
            m_logger.error(e);
            throw new JobExecutionException(e);
        }
    }

    /**
     *
     * Group the transactions by facility code
     *
     */
    private void groupAddedTransactions() {

        LockboxTransactionType[] ta = null;
        LockboxTransactionType tt=null;
        ArrayList tArray = null;
        CCAInmateTransactionInfoType[] ca = null;


        // Starts with an empty list for every facility that has a TemporaryPTFList, so each
        // facility gets a section even when it has no successful items.
        HashMap transactionsMap = new HashMap();

        // initialize the transactionsMap
        Iterator fIter = getFacilityTransactions().keySet().iterator();
        while (fIter.hasNext()) {
            String facilityId = (String)fIter.next();
            transactionsMap.put(facilityId.trim(), new ArrayList());
        }

        if (getTransferSuccesses()!=null && getTransferSuccesses().size() > 0) {

            ta = new LockboxTransactionType[getTransferSuccesses().size()];
            ca = (CCAInmateTransactionInfoType[])getTransferSuccesses().toArray(new CCAInmateTransactionInfoType[getTransferSuccesses().size()]);

            // Item numbers run from 1 across all successes, not per facility.
            for (int i=0;i<ca.length;i++) {
                tt = LockboxTransactionType.Factory.newInstance();
                tt.setCheckAmount(ca[i].getRemitInfo().getCurAmt().getAmt().doubleValue());
                // Unlike the error entries, the check date here is passed straight from the check
                // info.
                tt.setCheckDate(ca[i].getRemitInfo().getChkInfo().getOrigDt());
                tt.setCheckNumber(ca[i].getRemitInfo().getChkInfo().getChkNum());
                tt.setCheckPayorName(ca[i].getSenderInfo().getPersonInfo().getPersonName().getLastNameArray(0)
                        + " "
                        + ca[i].getSenderInfo().getPersonInfo().getPersonName().getFirstName());
                tt.setFacilityCode(ca[i].getInmateInfo().getFacilityCodeArray(0));
                tt.setInmatelastName(ca[i].getInmateInfo().getPersonInfoArray(0).getPersonName().getLastNameArray(0));
                tt.setInmateNumber(ca[i].getInmateInfo().getInmateNumberArray(0));
                tt.setItemNumber(i+1);
                // The inmate's OED institution, when present, is copied into the check DDA account
                // field.
                if (ca[i].getInmateInfo().getPersonInfoArray(0).getOEDInstitution() != null) {
                    tt.setCheckDDAAccount(ca[i].getInmateInfo().getPersonInfoArray(0).getOEDInstitution());
                }

                ta[i] = tt;
            }

            // for each transaction, add it to the correct map-ArrayList
            for (int i=0;i<ta.length;i++) {
                // Every success came from a facility that has an entry in facilityTransactions, so
                // its trimmed facility code finds a list here.
                tArray = (ArrayList)transactionsMap.get(ta[i].getFacilityCode().trim());
                tArray.add(ta[i]);
            }

        }

        LockboxTransactionType tType = null;
        String facilityId = null;
        String batchDescription = null;
        // HashMap order decides the order of facility sections, so that order is not fixed.
        Iterator tIter = transactionsMap.keySet().iterator();
        while (tIter.hasNext()) {
            facilityId = (String)tIter.next();
            // The description is null for a facility where no record was created, because only
            // createTPTFInfo stores descriptions.
            batchDescription = (String)getFacilityBatchDescriptions().get(facilityId);
            lockboxReportFacility = lockboxImportTransferReport.addNewLockboxReportFacility();
            lockboxReportFacility.setFacilityId(facilityId);
            lockboxReportFacility.setFacilityTitle(batchDescription);
            lockboxTransactionReportAddedGroup = lockboxReportFacility.addNewLockboxTransactionReportGroup();
            lockboxTransactionReportAddedGroup.setGroupDescription("Successfully Added Items"); //$NON-NLS-1$
            tArray = (ArrayList)transactionsMap.get(facilityId);

            // Sort the transactions by check date.
            if ((tArray!=null) && (tArray.size()>0)) {
                ta = (LockboxTransactionType[])tArray.toArray(new LockboxTransactionType[tArray.size()]);
                // Each facility's items are ordered by the check date text before they are set on
                // the group.
                Arrays.sort(ta, new WUTransactionDateComparator());
                lockboxTransactionReportAddedGroup.setLockboxTransactionArray(ta);
                tType = (LockboxTransactionType)tArray.get(0);
                lockboxReportFacility.setFacilityTitle((String)getFacilityBatchDescriptions().get(facilityId));
            }
        }
    }

    /**
     * Saves each facility's non-empty list through the business handler and returns all saved
     * records combined; nothing is saved when no handler is set.
     */
    public TemporaryPTFList writeTPTFRecords() throws ApplicationException, SystemException {
        TemporaryPTFList temporaryPTFList = null;
        TemporaryPTFList savedTemporaryPTFList = new TemporaryPTFList();

        Iterator tIter = getFacilityTransactions().keySet().iterator();
        while (tIter.hasNext()) {
            String facilityId = (String)tIter.next();
            temporaryPTFList = (TemporaryPTFList)getFacilityTransactions().get(facilityId);
            if ((inmateBusinessHandler!=null) && (temporaryPTFList.size()>=1)) {
                savedTemporaryPTFList.addAll(inmateBusinessHandler.saveTemporaryPTFs(temporaryPTFList));
            }
        }
        return savedTemporaryPTFList;
    }

    /**
     * Parse the CreateTransactionDocument from the notification message.
     *
     * @param documentText
     * @return
     * @throws XmlException
     * @throws JobExecutionException
     */
    private CreateTransactionDocument getCreateTransactionDocument(byte[] documentText)
    throws XmlException, JobExecutionException {

        CreateTransactionDocument createTransactionDocument = null;
        try {
            // Any parse failure is wrapped as a JobExecutionException.
            createTransactionDocument = CreateTransactionDocument.Factory.parse(new ByteArrayInputStream(documentText));
        } catch (Exception e) {
            throw new JobExecutionException( e );
        }
        return createTransactionDocument;
    }

    /*
     * Build the TPTF lists, one per facility.
     */
    private void buildTPTFLists(HashMap transactions) throws JobExecutionException  {

        // First pass: reserves one batch sequence per facility, which is one handler call each,
        // and creates an empty TemporaryPTFList for it.
        Iterator transIterator = transactions.keySet().iterator();
        Integer tempBatchSeq;

        // create and put empty TemporaryPTFList (facilityCode, i) objects into the map
        while (transIterator.hasNext()) {
            String fac = (String)transIterator.next();
            tempBatchSeq = getTempPTFBatchSeq();
            getFacilityBatchNumbers().put(fac,tempBatchSeq);
            getFacilityTransactions().put(fac, new TemporaryPTFList());
        }

        TemporaryPTFInfo temporaryPTFInfo = null;
        StandardCalendar batchDate = new StandardCalendar();
        // One search object is reused, and each transaction overwrites all three of its criteria
        // before the lookup.
        BookingSearch search = new BookingSearch();

        if (getFacilityTransactions()==null)        setFacilityTransactions(new HashMap());
        if (getFacilityBatchDescriptions()==null)   setFacilityBatchDescriptions(new HashMap());

        // now, iterate through the passed in data once again and attempt to fill the map values with TemporaryPTFInfo objects
        Iterator transactionsIterator;
        Iterator transKeyIterator = transactions.keySet().iterator();
        String transactionFacility = null;

        // outer loop by facility, inner loop by the transactions of that facility
        while (transKeyIterator.hasNext()) {

            transactionFacility = (String)transKeyIterator.next();
            // Keys come from `transactions` itself, so the list exists for every facility visited.
            List transactionsList = getTransactionsList(transactionFacility);
            transactionsIterator = transactionsList.iterator();

            while (transactionsIterator.hasNext()) {

                // this is a transaction to process; search for the inmate's booking.
                transactionInfo = (CCAInmateTransactionInfoType)transactionsIterator.next();
                // The booking is matched on inmate number, facility code and the inmate's first
                // last name as a fuzzy name.
                search.setPermanentID(transactionInfo.getInmateInfo().getInmateNumberArray(0));
                search.setJLocat(transactionInfo.getInmateInfo().getFacilityCodeArray(0));
                search.setFuzzyName(transactionInfo.getInmateInfo().getPersonInfoArray(0).getPersonName().getLastNameArray(0));

                // use the search to get the latest booking id.
                try {
                    // A null booking id means no booking was found, and the transfer goes to the
                    // error list.
                    Integer bookingId = getLatestBookingId(search);

                    if (bookingId!=null) {
                        // create a Temporary PTF record.
                        tempBatchSeq = null;
                        // Facility keys were trimmed in consume, so this lookup finds the sequence
                        // reserved in the first pass.
                        if (getFacilityBatchNumbers()!=null && getFacilityBatchNumbers().containsKey(transactionFacility.trim())) {
                            tempBatchSeq = (Integer)getFacilityBatchNumbers().get(transactionFacility.trim());
                        }

                        // create an TemporaryPTFInfo from the TransferDocument & add it to the data structure
                        temporaryPTFInfo = createTPTFInfo(transactionInfo, bookingId, tempBatchSeq, batchDate);

                        if (temporaryPTFInfo!=null) {
                            TemporaryPTFList tList = (TemporaryPTFList)getFacilityTransactions().get(transactionFacility.trim());
                            // A record goes into its facility's list and its transfer into the
                            // success list; both feed writeTPTFRecords and the report.
                            tList.add(temporaryPTFInfo);
                            getTransferSuccesses().add(transactionInfo);
                            continue;
                        } else {
                            getTransferErrors().add(transactionInfo);
                        }
                    } else {
                        getTransferErrors().add(transactionInfo);
                    }
                } catch (ApplicationException e) {
                    m_logger.error(e);
                    throw new JobExecutionException(e);
                } catch (SystemException e) {
                    m_logger.error(e);
                    throw new JobExecutionException(e);
                }
            }
        }
    }

    /**
     * Needs inmateBusinessHandler to be set already; doExecute creates it before buildTPTFLists
     * runs.
     */
    private Integer getTempPTFBatchSeq() throws JobExecutionException  {
        Integer tempBatchSeq = null;
        try {
            tempBatchSeq = inmateBusinessHandler.getTemporaryPTFBatchSeq();
        } catch (Exception e) {
            m_logger.error(e);
            throw new JobExecutionException(e);
        }
        return tempBatchSeq;
    }

    private Integer getLatestBookingId(BookingSearch search) throws SystemException, ApplicationException {
        return inmateBusinessHandler.getLatestBookingId(search);
    }

    /**
     * Every record of a run shares the same batchDate, so one facility's records share one batch
     * number and one description.
     */
    private TemporaryPTFInfo createTPTFInfo(CCAInmateTransactionInfoType transactionInfo,
            Integer bookingId,
            Integer batchCreditSequence,
            StandardCalendar batchDate) {

        String senderFirstName = transactionInfo.getSenderInfo().getPersonInfo().getPersonName().getFirstName();
        String senderLastName = transactionInfo.getSenderInfo().getPersonInfo().getPersonName().getLastNameArray(0);

        TemporaryPTFInfo tptf = new TemporaryPTFInfo();
        tptf.setTransactionDate(batchDate);
        tptf.setTransactionCode(WESTERN_UNION_TRANSACTION_TYPE);

        // shorten the first name if the full name is longer than 35 characters.
        if ((senderFirstName + " " + senderLastName).length() > 35) {
            if (senderFirstName.indexOf(" ")>0){
                senderFirstName = senderFirstName.substring(0, senderFirstName.indexOf(" "));
            } else {
                senderFirstName = senderFirstName.substring(0, 1) + ".";
            }
        }

        tptf.setDepositFrom(senderFirstName + " " + senderLastName);
        tptf.setDebitCreditCode("1");
        // The sequence must not be null; buildTPTFLists reserves one for every facility before any
        // record is built.
        long temp = batchCreditSequence.longValue();
        tptf.setBatchNumber(new Long(temp));
        // The description is the sequence, the facility code, a fixed deposit label and the batch
        // date-time, each separated by a space.
        tptf.setBatchDescription(batchCreditSequence + " " + transactionInfo.getInmateInfo().getFacilityCodeArray(0)
                + " WESTERN UNION LOCKBOX DEPOSIT "
                + batchDate.getDateTimeAsString());

        // Each record of a facility stores the same description, so the last write leaves the
        // facility title that the report uses.
        getFacilityBatchDescriptions().put(transactionInfo.getInmateInfo().getFacilityCodeArray(0).trim(),
                tptf.getBatchDescription());
        String checkNumber = null;
        // The deposit check number is taken from the payment id; a null or blank id becomes "N/A".
        if ((transactionInfo.getRemitInfo().getPmtId()!=null) && (transactionInfo.getRemitInfo().getPmtId().trim().length()!=0)) {
            checkNumber = transactionInfo.getRemitInfo().getPmtId();
        } else {
            checkNumber = "N/A";
        }

        tptf.setDepositCheckNumber(checkNumber);
        tptf.setEmployeeId("WUAUTO");
        tptf.setCashDrawer("999999");
        tptf.setVerifiedStatus("Y");
        tptf.setFacilityCode(transactionInfo.getInmateInfo().getFacilityCodeArray(0));
        // The amount is the remittance amount converted from its XML value to a Double.
        tptf.setTransactionAmount(new Double(transactionInfo.getRemitInfo().getCurAmt().getAmt().doubleValue()));
        // The booking id found by the search becomes the record's system id.
        tptf.setSysId(bookingId);
        return tptf;
    }

    /**
     * Lazy getters like this one create their collection on first use, so callers never receive
     * null.
     */
    public ArrayList getTransferErrors() {
        if (transferErrors==null) transferErrors = new ArrayList();
        return transferErrors;
    }

    public ArrayList getTransferSuccesses() {
        if (transferSuccesses==null) transferSuccesses = new ArrayList();
        return transferSuccesses;
    }

    public void setInmateBusinessHandler(InmateBusinessHandler inmateBusinessHandler) {
        this.inmateBusinessHandler = inmateBusinessHandler;
    }

    public InmateBusinessHandler getInmateBusinessHandler() {
        return inmateBusinessHandler;
    }

    public void setFacilityTransactions(HashMap facilityTransactions) {
        this.facilityTransactions = facilityTransactions;
    }

    public HashMap getFacilityTransactions() {
        if (facilityTransactions==null) setFacilityTransactions(new HashMap());
        return facilityTransactions;
    }

    public void setFacilityBatchNumbers(HashMap facilityBatchNumbers) {
        this.facilityBatchNumbers = facilityBatchNumbers;
    }

    public HashMap getFacilityBatchNumbers() {
        if (facilityBatchNumbers==null) setFacilityBatchNumbers(new HashMap());
        return facilityBatchNumbers;
    }

    public void setFacilityBatchDescriptions(HashMap facilityBatchDescriptions) {
        this.facilityBatchDescriptions = facilityBatchDescriptions;
    }

    public HashMap getFacilityBatchDescriptions() {
        if (facilityBatchDescriptions==null) setFacilityBatchDescriptions(new HashMap());
        return facilityBatchDescriptions;
    }

    /**
     * Joins the document names with ";", so ["a.pdf", "b.pdf"] gives "a.pdf;b.pdf", and stores the
     * result under "Mail:attachments" in the job detail's own data map, not the merged map.
     */
    private void setAttachments(JobExecutionContext context, List attachmentsList) {
        Iterator listIterator = attachmentsList.iterator();
        String list = StringUtils.join(listIterator, ";");
        JobDataMap jMap = context.getJobDetail().getJobDataMap();
        if (jMap!=null){
            jMap.put("Mail:attachments", list);
        }
    }

	public void setTransactions(HashMap transactions) {
		this.transactions = transactions;
	}

	public HashMap getTransactions() {
		if (transactions==null) setTransactions(new HashMap());
		return transactions;
	}

	/**
	 * Returns null for a facility that has no entry; buildTPTFLists only asks for keys taken from
	 * the same map.
	 */
	private ArrayList getTransactionsList(String facility) {
		ArrayList facilitiesList = null;
		if(getTransactions()!=null)
			if (getTransactions().containsKey(facility)) {
				facilitiesList = (ArrayList)getTransactions().get(facility);
			}
			return facilitiesList;
	}

	private void setNotifications(IhubNotificationList notifications) {
		this.notifications = notifications;
	}

	/**
	 * Holds the local notification list that getNotifications(context) fills and doExecute reads.
	 */
	private IhubNotificationList getNotifications() {
		if (notifications==null) notifications = new IhubNotificationList();
		return notifications;
	}

}
