/*
 * Turns one lockbox import notification into temporary PTF records, an XML audit report, rendered
 * documents and a mail. consume parses the message bytes, then buildTPTFList converts each
 * transaction of the first file transmission and sorts it into a per-facility success list or an
 * error list. The helper saves the records and returns batch descriptions keyed by facility, and
 * createAuditReport builds the error section and the per-facility groups from that shared instance
 * state. The report is saved under the configured output path, then the FOP job renders documents;
 * only if it created some are they set as mail attachments and the mail job run. Because the
 * success map, error list and batch descriptions are fields filled step by step, createAuditReport
 * must run after buildTPTFList and setFacilityBatchDescriptions.
 */
package com.norvivo.ims.ims2.job.wachovia;

import com.norvivo.core.common.quartz.job.CoreFOPJob;
import com.norvivo.core.common.quartz.job.CoreSendMailJob;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.ihub.pubscribe.job.IhubNotificationConsumerWSJob;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxBatchType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxFileTransmissionType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportReportTransferDocument;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportTransferDocument;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportTransferReportType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportTransferType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxReportErrorsType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxReportFacilityType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxServiceType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxTransactionReportGroupType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxTransactionType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
 * Consumes a single notification through the single-argument consume; the FOP and mail sub-jobs
 * run against the same job context as this job.
 */
public class LockboxTransferNotificationsBatchConsumer extends IhubNotificationConsumerWSJob
{
	private static final String REPORT_TITLE = "Wachovia Lockbox Transfer Audit Report";
 
	private static Log m_logger = LogFactory.getLog(LockboxTransferNotificationsBatchConsumer.class);

    /**
     * Job data map key whose value is used as a raw string prefix for the audit report file name.
     */
    public static final String XML_OUTPUT_FILE_PATH = "XML Output File Path";
    
    /**
     * Job data map key registered as required in the constructor.
     */
    public static final String FILE_PROCESSED_PATTERN   = "Job: File Processed Pattern";
    
    public static final String FILE_PROCESSED_ARCHIVE_PATH   = "Job: File Processed Archive Path";
    
    private String outputLocation;
    private String outputFileName;
    
    /**
     * Transactions whose temporary PTF record failed validation, in input order; created lazily by
     * getTransferErrors.
     */
    private ArrayList transferErrors;
    /**
     * Maps facility code to an ArrayList of valid transactions for that facility; created lazily
     * by getTransferSuccessesMap.
     */
    private HashMap transferSuccessesMap;
    /**
     * Maps facility code to a batch description, taken from the saved PTF list and used as each
     * facility's title in the report.
     */
    private HashMap facilityBatchDescriptions;
    
    private CoreFOPJob coreFopJob;
    private CoreSendMailJob coreSendMailJob;

    public static final String ENDPOINT_REFERENCE_KEY = "endPointReference";
    
    /**
     * Registers this job's keys plus those of both sub-jobs, so the key set checked for this job
     * also covers what the nested FOP and mail jobs read from the shared context.
     */
    public LockboxTransferNotificationsBatchConsumer() 
    {
        getDataMapKeys().add(XML_OUTPUT_FILE_PATH);
        getDataMapKeys().add( FILE_PROCESSED_PATTERN );
        getDataMapKeys().add( FILE_PROCESSED_ARCHIVE_PATH );
        
        coreFopJob = new CoreFOPJob();
        coreSendMailJob = new CoreSendMailJob();
        
        getDataMapKeys().addAll(coreFopJob.getDataMapKeys());
        getDataMapKeys().addAll(coreSendMailJob.getDataMapKeys());
    }

    
    public void consume(JobExecutionContext context, 
                IhubNotificationType notification) 
                throws JobExecutionException 
    {
        JobDataMap data = context.getMergedJobDataMap();
        // Read from the merged map, so a trigger value takes precedence over the job detail's
        // value.
        outputLocation = data.getString(XML_OUTPUT_FILE_PATH);

        try 
        {
            // Parse failures come back already wrapped in JobExecutionException and are wrapped
            // again by the outer catch.
            LockboxImportTransferDocument lockboxImportTransferDocument = getLockboxImportTransferDocument(
                    notification.getMessage().getMessage());
            
            /* Build list of TemporaryPTFs, separate successful entries and failed entries */
            TemporaryPTFList tptfList = buildTPTFList(lockboxImportTransferDocument);

            /* Save the TPTF list via the InmateServiceHelper */
            InmateServiceHelper inmateSH = new  InmateServiceHelper();
            TemporaryPTFList savedTPTFList = inmateSH.saveTemporaryPTFs(tptfList);
            
            // Must come before createAuditReport, which looks up each facility's title in this
            // map.
            setFacilityBatchDescriptions(savedTPTFList.getBatchDescMapByFacility());

            /* Create audit report */
            LockboxImportReportTransferDocument theReport = createAuditReport();
            
            /* save audit report to the XML output file path */
            try
            {
                // The prefix is concatenated, not joined as a directory: "/data/out/" with base
                // name "LBX01" gives "/data/out/LBX01_Audit_Report.xml", while "/data/out" would
                // give "/data/outLBX01_Audit_Report.xml". Only the first original file base name
                // is used, so index 0 must exist.
                String outputPrefix = outputLocation.trim();
                outputFileName = outputPrefix + lockboxImportTransferDocument.getLockboxImportTransfer().getOriginalFileBaseNameArray(0);
                outputFileName += "_Audit_Report.xml";
                
                File outFile = new File(outputFileName);
                // Rejects a name whose base name part, for example one containing "..", resolves
                // to a canonical path outside the prefix's directory.
                if (!isWithinOutputLocation(outputPrefix, outFile))
                {
                    throw new IOException("Audit report file is outside the output location: " + outputFileName);
                }
                
                theReport.save(outFile);
            }
            catch (IOException e) 
            {
                m_logger.error(e);
                throw new JobExecutionException(e);
            }
 
            /* render the report documents via FOP */
            coreFopJob.execute(context);
            
            /* set attachments for mail */
            List documentsCreated = coreFopJob.getDocumentsCreated();
            // With no rendered documents no attachments are set and no mail is sent.
            if(documentsCreated!=null && documentsCreated.size()>0)
            {
                /* append attachment to list */
                setAttachments(context,documentsCreated);
                
                /* now mail it */
                coreSendMailJob.execute(context);
            }      
            
        }
        catch (Exception e) 
        {
            // Wraps every failure, including the JobExecutionException thrown by the inner catch,
            // so that one reaches the caller wrapped twice.
            throw new JobExecutionException(e);
        }
    }
    
    /**
     * Appending "x" and taking the parent yields the directory part of the prefix whether or not
     * it ends in a separator: "/data/out/" becomes "/data/out" and "/data/out/rep_" also becomes
     * "/data/out". A relative prefix resolves against the working directory. The trailing
     * separator added below keeps "/data/outer/a.xml" from matching base "/data/out".
     */
    private static boolean isWithinOutputLocation(String outputPrefix, File outFile) throws IOException
    {
        File baseDir = new File(outputPrefix + "x").getAbsoluteFile().getParentFile();
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator))
        {
            basePath += File.separator;
        }
        return outFile.getCanonicalPath().startsWith(basePath);
    }
    
    /**
     * Reads transferErrors and transferSuccessesMap as filled by buildTPTFList.
     */
    private LockboxImportReportTransferDocument createAuditReport() 
            throws JobExecutionException
    {
        LockboxImportReportTransferDocument lockboxImportReportTransferDocument = LockboxImportReportTransferDocument.Factory.newInstance();
        
        LockboxImportTransferReportType lockboxImportTransferReport = lockboxImportReportTransferDocument.addNewLockboxImportReportTransfer();
        
        lockboxImportTransferReport.setReportDate(new StandardCalendar().toString());
        lockboxImportTransferReport.setReportTitle(REPORT_TITLE);
        
        // The errors section is always present; its transactions are set only when at least one
        // error was collected.
        LockboxReportErrorsType lockboxReportErrors = lockboxImportTransferReport.addNewLockboxReportErrors();
        lockboxReportErrors.setErrorsDescription("Lockbox Transmission Errors");
        LockboxTransactionType[] ta = null;
        
        if (transferErrors!=null && transferErrors.size()>0) 
        {
            ta = (LockboxTransactionType[]) transferErrors.toArray(
            		new LockboxTransactionType[transferErrors.size()]);
            lockboxReportErrors.setLockBoxTransactionArray(ta);
        }
        
        groupAddedTransactions(lockboxImportTransferReport);
        
        return lockboxImportReportTransferDocument;
    }
    
    /**
     * Adds one facility element per key of the success map; HashMap iteration order is
     * unspecified, so facility order in the report can vary between runs.
     */
    private void groupAddedTransactions(LockboxImportTransferReportType lockboxImportTransferReport)
    {
        LockboxTransactionType[] ta = null;
        ArrayList tArray = null;
        LockboxTransactionType tType = null;
        String facilityId = null;
  
        for (Iterator tIter = getTransferSuccessesMap().keySet().iterator(); tIter.hasNext();) 
        {
            facilityId = (String) tIter.next();
            
            LockboxReportFacilityType lockboxReportFacility = lockboxImportTransferReport.addNewLockboxReportFacility();
            lockboxReportFacility.setFacilityId(facilityId);
            
            // Requires setFacilityBatchDescriptions to have been called with a non-null map,
            // otherwise this get throws NullPointerException; a facility missing from the map gets
            // a null title.
            String batchDescription = (String)getFacilityBatchDescriptions().get(facilityId);
            lockboxReportFacility.setFacilityTitle(batchDescription);
            
            LockboxTransactionReportGroupType lockboxTransactionReportAddedGroup = lockboxReportFacility.addNewLockboxTransactionReportGroup();
            lockboxTransactionReportAddedGroup.setGroupDescription("Successfully Added Items");

            tArray = (ArrayList) getTransferSuccessesMap().get(facilityId);
            
            // Lists built by buildTPTFList start with one item, so for those this branch is taken.
            if (tArray!=null && tArray.size()>0) 
            {
                ta = (LockboxTransactionType[]) tArray.toArray(new LockboxTransactionType[tArray.size()]);
                lockboxTransactionReportAddedGroup.setLockboxTransactionArray(ta);
                tType = (LockboxTransactionType) tArray.get(0);
                lockboxReportFacility.setFacilityTitle((String)getFacilityBatchDescriptions().get(facilityId));
            }                   
        }
        
    }

    /**
     * Any parse failure, XmlException included, is rethrown as JobExecutionException, so callers
     * see the declared XmlException only through that wrapper.
     */
    public LockboxImportTransferDocument getLockboxImportTransferDocument(byte[] documentText)
            throws        XmlException, 
                        JobExecutionException
    {
        LockboxImportTransferDocument lockboxImportTransferDocument = null;
        try 
        {
            lockboxImportTransferDocument = LockboxImportTransferDocument.Factory.parse(new ByteArrayInputStream(documentText));
            return lockboxImportTransferDocument;
        }
        catch (Exception e) 
        {
            throw new JobExecutionException(e);
        }
    }
    
    /**
     * Only the first file transmission is read; later transmissions are not converted. An empty
     * transmission array, batch array or transaction array yields no records for that level, and
     * the returned list holds every converted transaction, valid or not, in batch then transaction
     * order.
     */
    public TemporaryPTFList buildTPTFList(LockboxImportTransferDocument lockboxImportTransferDocument) 
            throws JobExecutionException
   {
        TemporaryPTFList returnlist = new TemporaryPTFList();
        
        LockboxFileTransmissionType[] lockboxFileTransmissions ;
        LockboxFileTransmissionType lockboxFileTransmission = null;
        LockboxServiceType lockboxService = null;
        LockboxBatchType[] lockboxBatchArray = null;
        LockboxBatchType lockboxBatch = null;
        LockboxTransactionType[] lockboxTransactionArray = null;
        LockboxTransactionType lockboxTransaction;
        TemporaryPTFInfo temporaryPTFInfo=null;

        LockboxImportTransferType lockboxImportTransfer = 
            lockboxImportTransferDocument.getLockboxImportTransfer();
        lockboxFileTransmissions = 
            lockboxImportTransfer.getLockboxFileTransmissionArray();

        StandardCalendar tCal = new StandardCalendar();
        
        if (lockboxFileTransmissions.length > 0) 
        {
            lockboxFileTransmission = lockboxFileTransmissions[0];
            lockboxService = lockboxFileTransmission.getLockboxService();
            lockboxBatchArray = lockboxService.getLockboxBatchArray();
            lockboxBatch = null;
            
            Integer tempBatchSeq = null;
            
            if (lockboxBatchArray.length > 0) 
            {
                // One StandardCalendar instance is shared as the transaction date of every record
                // built in this call.
                StandardCalendar transDate = new StandardCalendar();
                
			    for (int i = 0; i < lockboxBatchArray.length; i++) 
			    {
				    lockboxBatch = lockboxBatchArray[i];
				    lockboxTransactionArray = lockboxBatch.getLockboxTransactionArray();
				
				    if (lockboxTransactionArray.length > 0) 
				    {
					    for (int j = 0; j < lockboxTransactionArray.length; j++) 
					    {
					        lockboxTransaction = lockboxTransactionArray[j]; 
						
					        temporaryPTFInfo = createTPTFInfo(lockboxTransaction, transDate);
					        
					        /* ALWAYS add to the returned list, valid or not */
					        returnlist.add(temporaryPTFInfo);
					        
					        /* Sort valid items into the successes map by facility, invalid into the error list */
						    lockboxTransaction.setCheckDDAAccount(temporaryPTFInfo.getAgencyRestitutionInmateFlag());
					        // Validity is decided by the TemporaryPTFInfo; the transaction object
					        // itself, after its check DDA account field has been overwritten with
					        // the record's restitution flag, is what goes into the report lists.
					        if (temporaryPTFInfo.isValid()) 
					        {
					                               
					            // Records with the same facility code share one list, so two valid
					            // transactions for facility "F1" end up in a single two-item list.
					            if (getTransferSuccessesMap().containsKey(temporaryPTFInfo.getFacilityCode())) 
                                {
                                    ArrayList transList = (ArrayList)getTransferSuccessesMap().get(temporaryPTFInfo.getFacilityCode());
                                    
                                    transList.add(lockboxTransaction);
                                } 
                                else 
                                {
                                    ArrayList transList = new ArrayList();

                                    transList.add(lockboxTransaction);
                                    getTransferSuccessesMap().put(temporaryPTFInfo.getFacilityCode(), transList);
                                }
					            
					        } else 
					        {
					        	/*
					        	 * Invalid TPTF record
					        	 */
					        	getTransferErrors().add(lockboxTransaction);
					        }
    				    }
				    }
			    }
			    return returnlist;
			
            }
        }
        
        return returnlist;
    }


    /**
     * create a TempPTFinfo from a lockboxTransaction type
     * 
     * @param lockboxTransaction
     *            instance containing the wachovia transaction info
     * @param transDate
     *            date of transaction
     * @return temporary ptf info - cannot be null
     */
    private TemporaryPTFInfo createTPTFInfo(LockboxTransactionType lockboxTransaction, StandardCalendar transDate)
    {
		// Every record gets the same fixed transaction code, debit/credit code, employee id, cash
		// drawer and verified status; only the inmate, facility, payor, check number and amount
		// come from the transaction.
		TemporaryPTFInfo tptf = new TemporaryPTFInfo();
		
		tptf.setInmateNumber(StringUtils.trim(lockboxTransaction.getInmateNumber()));
		tptf.setInmateLastName(lockboxTransaction.getInmatelastName());
		tptf.setFacilityCode(lockboxTransaction.getFacilityCode());
		tptf.setTransactionDate(transDate); 
		tptf.setTransactionCode("WI");
		tptf.setDepositFrom(lockboxTransaction.getCheckPayorName());
		tptf.setDebitCreditCode("1");
		
		String checkNumber=null;
		// A null, empty or all-blank check number is stored as "N/A".
		if( lockboxTransaction.getCheckNumber() == null || lockboxTransaction.getCheckNumber().trim().length() == 0){
		    checkNumber="N/A";
		} else {
		    // Round-trips through Integer, so "000123" is stored as "123"; surrounding spaces,
		    // non-digits or values beyond int range throw NumberFormatException, which leaves
		    // buildTPTFList and is wrapped by consume.
		    checkNumber =new Integer(lockboxTransaction.getCheckNumber()).toString();
		}
		tptf.setDepositCheckNumber(checkNumber);
		tptf.setEmployeeId("WIAUTO");
		tptf.setCashDrawer("999999");
		tptf.setVerifiedStatus("Y");
		// Repeats the facility code already set above, with the same value.
		tptf.setFacilityCode(lockboxTransaction.getFacilityCode());
		tptf.setTransactionAmount(new Double(lockboxTransaction.getCheckAmount()));
		return tptf;
    }

    /**
     * Lazily creates the list so callers never see null; the same list is returned on later calls.
     */
    public ArrayList getTransferErrors() {
        if (transferErrors==null) {
            transferErrors = new ArrayList();
        }
        return transferErrors;
    }

    /**
     * Lazily creates the map so buildTPTFList and groupAddedTransactions never see null.
     */
    public HashMap getTransferSuccessesMap() {
        if (transferSuccessesMap==null) {
            transferSuccessesMap = new HashMap();
        }
        return transferSuccessesMap;
    }
    
    private void setAttachments(JobExecutionContext context, List attachmentsList) 
    {
        Iterator listIterator;
        listIterator = attachmentsList.iterator();
        
        // Joins each document's string form with ";", so ["a.pdf", "b.pdf"] becomes "a.pdf;b.pdf".
        String list = StringUtils.join(listIterator, ";");
        
        // Writes into the job detail's own data map, not the merged map read in consume; when that
        // map is null the attachments entry is not set.
        JobDataMap jMap = context.getJobDetail().getJobDataMap();
        if (jMap!=null) {
            jMap.put("Mail:attachments", list);
        }
    }

    /**
     * Stores the given map itself; groupAddedTransactions reads facility titles from it.
     */
    public void setFacilityBatchDescriptions(HashMap facilityBatchDescriptions) {
        this.facilityBatchDescriptions = facilityBatchDescriptions;
    }

    public HashMap getFacilityBatchDescriptions() {
        return facilityBatchDescriptions;
    }


}
