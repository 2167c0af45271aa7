/*
 * Reconciles inmate account balances from nightly batch files against the balances held in OMS,
 * writes an XML audit report for each file, renders it and mails the result. The FTP helper job
 * fetches the files. For each file, buildMessage decodes the fixed-format records into per-record
 * maps and 500-entry balance chunks, and each chunk is passed to
 * InmateBusinessHandler.createBalanceTransaction. createReport and buildReport then sort every
 * record into hold, error, credit, debit or matched sections. The FOP and mail helper jobs then
 * run with the same Quartz context. Per-run and per-file state is kept in instance fields, so
 * buildEventMessage must set the ids, paths, date and batch sequences before the private helpers
 * read them.
 */
package com.norvivo.ims.ims2.job.azdoc;

import com.norvivo.core.common.quartz.job.CoreFOPJob;
import com.norvivo.core.common.quartz.job.CoreFTPJob;
import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.common.quartz.job.CoreSendMailJob;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.mapper.MapperException;
import com.norvivo.core.mapper.MapperRecord;
import com.norvivo.core.mapper.entity.FileEntityReader;
import com.norvivo.core.mapper.util.MapHelper;
import com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceInfo;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceList;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.correctionscorp.ims.ims2.inmateTrust.BalanceInfoType;
import com.correctionscorp.ims.ims2.inmateTrust.BalanceTransferAuditDocument;
import com.correctionscorp.ims.ims2.inmateTrust.BalanceTransferAuditDocument.BalanceTransferAudit;
import com.correctionscorp.ims.ims2.inmateTrust.BalanceTransferAuditDocument.BalanceTransferAudit.ReportSection;
import com.correctionscorp.ims.ims2.inmateTrust.CCAInmateInfoType;
import com.correctionscorp.ims.ims2.inmateTrust.CCAInmateTransactionInfoDocument;
import com.correctionscorp.ims.ims2.inmateTrust.CCAInmateTransactionInfoType;
import com.correctionscorp.ims.ims2.inmateTrust.CCATransactionsBatchDocument;
import com.correctionscorp.ims.ims2.inmateTrust.CCATransactionsBatchDocument.CCATransactionsBatch;

import ifxforumOrgXSD1.CurAmtType;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Quartz job that composes three helper jobs (FTP, FOP, mail) and runs them in that order, with
 * its own parsing and report building in between.
 */
public class BalanceTransferBatchProcessorJob extends CoreJob 
{
    /**
     * Created fresh on each run; between createBalanceTransaction calls it also carries the OMS
     * balance list last searched, which buildEventMessage reads and then clears.
     */
    private InmateBusinessHandler inmateBusinessHandler;
    
    private Log m_logger;
    
    String [] schr;
    String [] nchr;
    
    /**
     * Runs first in the constructor so the logger and the overpunch tables exist before any run.
     */
    private void initFields()
    {
        m_logger = LogFactory.getLog(BalanceTransferBatchProcessorJob.class);

        // Lookup tables for the signed-overpunch balance field used by convertSignedOverpunch. They must
        // keep the same length and order, because schr[i] decodes to digit nchr[i].
        schr = new String[] {"{","A","B", "C", "D", "E", "F", "G", "H", "I","}","J", "K", "L", "M", "N", "O", "P", "Q", "R"};
        // Entries at index 10 and above ('}' and J to R) mark a negative amount, because
        // convertSignedOverpunch negates the value when the matched index is greater than 9.
        nchr= new String[] {"0","1","2", "3", "4", "5", "6", "7", "8", "9","0","1", "2", "3", "4", "5", "6", "7", "8", "9"};

    }


    /**
     * The path value is joined to the base name with no separator added, so it must end with one.
     */
    public static final String XML_OUTPUT_FILE_PATH = "XML Output File Path";
    /**
     * buildReport appends " - " and the facility id to form the report title.
     */
    private static final String REPORT_TITLE          = "AZDOC Balance Transfer Audit Report";
    public static final String OMS_INMATE_FACILITY_ID = "OMS Inmate Facility";
    /**
     * Both ids are trimmed and stamped on every AIMS balance built in buildMessage, so they must
     * be present in the job data before any file is parsed.
     */
    public static final String OMS_INMATE_AGENCY_ID   = "OMS Inmate Agency";

    public static final String XML_OUTPUT_FILE_BASE_NAME = "XML Output File Base Name";

    public static String fileNameParameter = "azdoc filename";
    /**
     * Document names produced by the FOP job for the current file; they become the mail
     * attachments.
     */
    private List documentsCreated;
    /**
     * File names returned by the FTP job; each element is cast to String.
     */
    private List retrievedFiles;
    private String fileName;
    /**
     * Incremented for every non-empty record, including ones later skipped for a blank inmate
     * number; it is not reset between files.
     */
    private int fileRecordCount;
    /**
     * Chunks of AIMS balances for the current file, each an InmateBalanceList of at most 500
     * entries; buildMessage rebuilds it for every file.
     */
    private ArrayList inmateBalancesList;
    /**
     * Holds the chunk being filled in buildMessage, and later the chunk being processed in
     * buildEventMessage.
     */
    private InmateBalanceList aimsBalances;
    /**
     * OMS balances collected from the handler for the current file's chunks; createReport looks up
     * each inmate in it.
     */
    private InmateBalanceList omsBalances;

    /**
     * The helper jobs are created once and reused on every run; their data map keys are merged
     * into this job's keys.
     */
    private CoreFOPJob coreFopJob;
    private CoreFTPJob coreFtpJob;
    private CoreSendMailJob coreSendMailJob ;

    /**
     * Fetched once per run with two separate calls and shared by every file and chunk in that run.
     */
    private Integer creditBatchSeq;
    private Integer debitBatchSeq;
    private String outputLocation;
    private String outputFileName;
    private String outputBaseFileName;
    private String inmateFacilityId;
    private String inmateAgencyId;

    /**
     * Set once per run; passed to createBalanceTransaction and used as the audit report date.
     */
    private StandardCalendar currentDate;

    /**
     * The Default Constructor
     */
    public BalanceTransferBatchProcessorJob()
    {
        initFields();
        
        // Registers the keys this job reads from the job data map; buildEventMessage reads these
        // four.
        getDataMapKeys().add(OMS_INMATE_FACILITY_ID);
        getDataMapKeys().add(OMS_INMATE_AGENCY_ID);

        coreFopJob          = new CoreFOPJob();
        coreFtpJob          = new CoreFTPJob();
        coreSendMailJob     = new CoreSendMailJob();

        getDataMapKeys().add(XML_OUTPUT_FILE_PATH);
        getDataMapKeys().add(XML_OUTPUT_FILE_BASE_NAME);
        // The helper jobs execute with this job's context, so their keys are added here and one
        // data map configures all three.
        getDataMapKeys().addAll(coreFtpJob.getDataMapKeys());
        getDataMapKeys().addAll(coreFopJob.getDataMapKeys());
        getDataMapKeys().addAll(coreSendMailJob.getDataMapKeys());
    }

    //=========================================================================
    // Methods
    //=========================================================================
    public void doExecute(JobExecutionContext context)
        throws JobExecutionException
    {
        // The bytes returned by buildEventMessage are discarded here.
        buildEventMessage(context);
    }

    /**
     * Runs the whole job: FTP fetch, then for each file parsing, balance transactions, the audit
     * report, FOP rendering and mail. It returns the bytes of a document holding one empty
     * transaction-info element.
     */
    protected byte [] buildEventMessage(JobExecutionContext context)
        throws JobExecutionException
    {
        // Quartz merges the job detail and trigger data maps, with trigger values taking
        // precedence.
        JobDataMap data = context.getMergedJobDataMap();
        outputLocation        = data.getString(XML_OUTPUT_FILE_PATH);
        outputBaseFileName    = data.getString(XML_OUTPUT_FILE_BASE_NAME);

        CCAInmateTransactionInfoDocument inmateTransDoc = CCAInmateTransactionInfoDocument.Factory.newInstance();
        inmateTransDoc.addNewCCAInmateTransactionInfo();

        inmateFacilityId      = data.getString(OMS_INMATE_FACILITY_ID);
        inmateAgencyId        = data.getString(OMS_INMATE_AGENCY_ID);
        
        try
        {
            // Any failure in the FTP step reaches the catch below and ends the run before any file
            // is processed.
            coreFtpJob.execute(context);
            retrievedFiles   = coreFtpJob.getRetrievedFiles();
            m_logger.info(m_logger.getClass()+": FTP Process Completed Successfully");

            // The two sequence calls give the values passed as the credit and the debit batch
            // numbers.
            inmateBusinessHandler = new InmateBusinessHandler();
            creditBatchSeq = inmateBusinessHandler.getTemporaryPTFBatchSeq();
            debitBatchSeq  = inmateBusinessHandler.getTemporaryPTFBatchSeq();
            currentDate    = StandardCalendar.getInstance(new Date());

            // With no retrieved files nothing else runs, and the method still returns the document
            // bytes.
            if (retrievedFiles != null && retrievedFiles.size() > 0)
            {
                Iterator filesIterator = retrievedFiles.iterator();
                while (filesIterator.hasNext())
                {
                    fileName = (String)filesIterator.next();
                    // buildMessage must run before the chunk loop, because besides returning the
                    // record maps it rebuilds inmateBalancesList for this file.
                    List theRecords = buildMessage(fileName);
                    TemporaryPTFList tptfList = null;
                    // Reset for each file so OMS lookups from an earlier file are not reported
                    // against this one.
                    omsBalances = null;

                    Iterator balanceListIterator = inmateBalancesList.iterator();
                    while (balanceListIterator.hasNext())
                    {
                        aimsBalances = (InmateBalanceList)balanceListIterator.next();
                        // The first chunk creates tptfList and later chunks append to it. The
                        // handler's last searched list is cleared after each read so one chunk's
                        // lookup is not picked up again with the next.
                        if (tptfList == null)
                        {
                            tptfList = inmateBusinessHandler.createBalanceTransaction( aimsBalances
                                                                             , creditBatchSeq
                                                                             , debitBatchSeq
                                                                             , currentDate );
                            
                            // omsBalances was reset to null for this file, so this is always true
                            // on the first chunk.
                            if (omsBalances == null)
                            {
                                omsBalances = inmateBusinessHandler.getLastBalanceListSearched();
                                inmateBusinessHandler.setLastBalanceListSearched(null);
                            }
                            
                        }
                        else
                        {
                            tptfList.addAll(inmateBusinessHandler.createBalanceTransaction( aimsBalances
                                                                             , creditBatchSeq
                                                                             , debitBatchSeq
                                                                             , currentDate ));
                            // Still null here only if the first chunk's lookup returned null.
                            if (omsBalances == null)
                            {
                                omsBalances = inmateBusinessHandler.getLastBalanceListSearched();
                            }
                            else
                            {
                                // Later chunks append their OMS lookups to the list from the first
                                // chunk. omsBalances is reset for each file, so it holds only
                                // entries for the current file.
                                omsBalances.addAll(inmateBusinessHandler.getLastBalanceListSearched());
                            }    
                            inmateBusinessHandler.setLastBalanceListSearched(null);
                        }
                        
                        
                    }

            		// buildMessage always adds at least one chunk, so createBalanceTransaction has
            		// been called at least once before this line.
            		m_logger.info(m_logger.getClass()+":TPTF Count: "+tptfList.size());
                    
                    // Writes the audit XML for this file before the FOP job runs.
                    createReport(theRecords, omsBalances);

                    // The FOP job runs once per file, with the same context.
                    coreFopJob.execute(context);

                    documentsCreated = coreFopJob.getDocumentsCreated();
                    // Mail is sent only when FOP reported created documents; their names are set
                    // as attachments first.
                    if (documentsCreated != null && documentsCreated.size() > 0)
                    {
                        setAttachments(context, documentsCreated);
                        coreSendMailJob.execute(context);
                    }
                }
            }
            
            // String.getBytes() uses the platform default charset.
            return inmateTransDoc.xmlText().getBytes();
        }
        catch(Exception e)
        {
        	// Any exception, including a JobExecutionException from the helpers, is rewrapped with
        	// only its message.
        	throw new JobExecutionException(e.getMessage());
        }

    }
    
    /**
     * Turns the record maps into an intermediate transactions batch: one transaction per map, with
     * balances rounded to cents and the OMS balance attached when found. It passes the batch to
     * buildReport and saves the resulting audit document to the configured path.
     */
    private void createReport(List theRecords, InmateBalanceList omsBalances) throws JobExecutionException
    {
        HashMap recordsMap         = null;
        double totalBalance        = 0;
        double tempBalance         = 0;
        String inmateNumber        = null;
        String sName               = null;
        InmateBalanceInfo inmateBalance = null;

        
        CCATransactionsBatchDocument doc      = CCATransactionsBatchDocument.Factory.newInstance();
        CCATransactionsBatchDocument.CCATransactionsBatch transactionsBatch = doc.addNewCCATransactionsBatch();

        transactionsBatch.setBatchDate(Calendar.getInstance());  // Runtime

        CurAmtType totalAmount = transactionsBatch.addNewBatchTotal();
        CCAInmateTransactionInfoType transaction  = null;
        String bal = null;
        CCAInmateInfoType inmate = null;
        BalanceInfoType balanceInfo = null;
        BalanceInfoType currentOMSBalance = null;
        int recordOn = 0;
        
        try
        {
            Iterator recordsIterator = theRecords.iterator();
            while(recordsIterator.hasNext())
            {
                recordOn ++;

                recordsMap  = (HashMap)recordsIterator.next();
                // buildMessage never adds a null map, so this guard only matters for other
                // callers.
                if(recordsMap != null)
                {
                    transaction  = transactionsBatch.addNewCCAInmateTransactionInfo();
                    inmate       = transaction.addNewInmateInfo();

                    // buildMessage stores Double.toString of the decoded amount here, so this
                    // value is never blank for records it produced.
                    bal  = (String)recordsMap.get("SpendableBalance");
                    
                    long lBal    = 0;
                    if (bal != null && bal.trim().length() > 0)
                    {
                        tempBalance  = Double.parseDouble(bal);
                        // Rounds to whole cents, e.g. 45.678 gives 4567.8, which rounds to 4568
                        // and becomes 45.68.
                        lBal         = Math.round(tempBalance*100.00);
                        tempBalance  = lBal/100.0;
                        totalBalance = totalBalance + tempBalance;
                        
                        balanceInfo  = transaction.addNewBalanceInfo();
                        // Building the BigDecimal from Double.toString gives the short decimal
                        // text (45.68) rather than the exact binary expansion of the double.
                        balanceInfo.addNewBalAmt().setAmt( new BigDecimal(Double.toString(tempBalance)) );
                        // This status code is what buildReport sorts on: H for hold, A for active.
                        balanceInfo.addNewBankAcctStatus().setBankAcctStatusCode((String)recordsMap.get("AccountStatus"));
                    }
                    inmateNumber = (String)recordsMap.get("InmateNumber");
                    inmate.addInmateNumber(inmateNumber);
                    inmate.addFacilityCode((String)recordsMap.get("CurrentLocation"));
                    sName = (String)recordsMap.get("InmateName");

                    inmate.addNewPersonInfo().setFullName(sName);
                    
                    // With no match, CurrentOMSBalanceInfo stays absent, and buildReport then
                    // files an active account under errors.
                    inmateBalance = omsBalances.findByCustomerId(inmateNumber);
                    if (inmateBalance != null)
                    {
                        lBal         = 0;
                        // The OMS balance gets the same cent rounding, so buildReport compares two
                        // values rounded the same way.
                        tempBalance  = inmateBalance.getCurrentBalance().doubleValue();
                        lBal         = Math.round(tempBalance*100.00);
                        tempBalance  = lBal/100.0;
                        
                        currentOMSBalance  = transaction.addNewCurrentOMSBalanceInfo();
                        currentOMSBalance.addNewBalAmt().setAmt( new BigDecimal(Double.toString(tempBalance)) );
                    }                  

                } // if
            } // while

        }
        catch (Exception e)
        {
            // Wraps with the cause kept, unlike the wrapper in buildEventMessage.
            throw new JobExecutionException(e);
        }

        // The total is the sum of the cent-rounded doubles, converted through Double.toString.
        totalAmount.setAmt( new BigDecimal(Double.toString(totalBalance)) );
        BalanceTransferAuditDocument balDoc = buildReport( doc.getCCATransactionsBatch() );
        
        balDoc.xmlText();

        // For example, "/data/out/" and "azdoc" give "/data/out/azdoc_Audit_Report.xml". The name
        // does not depend on the input file, so every file in a run writes to the same path.
        outputFileName = outputLocation.trim() + outputBaseFileName;
        outputFileName = outputFileName + "_Audit_Report.xml";

        try
        {
            // If the substitution throws, the name falls back to the plain concatenation.
            outputFileName = MapHelper.replaceProperties(outputFileName);
        }
        catch (Exception e)
        {
            outputFileName = outputLocation.trim() + outputBaseFileName;
            outputFileName = outputFileName + "_Audit_Report.xml";
        }

        File outFile = new File(outputFileName);

        try
        {
            // A save failure is logged and rethrown, which ends the run.
            balDoc.save(outFile);

            m_logger.info(m_logger.getClass()+
                    ": Report File "+
                    " outputFileName "+
                    " Successfully Saved.");
        }
        catch (IOException e)
        {
            m_logger.error(m_logger.getClass()+":Error saving File: ", e);

            throw new JobExecutionException(e);
        }
        
    }

    /**
     * Creates five report sections in a fixed order (hold, errors, credits, debits, matched), then
     * files each transaction by status. H goes to hold. For A, a missing OMS balance goes to
     * errors; otherwise AIMS is compared with OMS: higher goes to credits, lower to debits, equal
     * to matched. Any other status, or none, is left out of the report.
     */
    private BalanceTransferAuditDocument buildReport(CCATransactionsBatch transactionsBatch)
    {
        BalanceTransferAuditDocument balDoc = BalanceTransferAuditDocument.Factory.newInstance();
        BalanceTransferAudit tranAudit = balDoc.addNewBalanceTransferAudit();
        
        tranAudit.setReportTitle(REPORT_TITLE+" - "+inmateFacilityId);
        tranAudit.setReportDate(currentDate);
        
        String holdAccounts = "HoldAccounts";
        String errors = "Errors";
        String credits = "Credits";
        String debits = "Debits";
        String neutral = "Neutral";
        
        // The map only gives lookup by key; sections appear in the document in the order
        // addNewReportSection is called.
        HashMap sections = new HashMap();
        sections.put(holdAccounts, tranAudit.addNewReportSection()); 
        ReportSection section = (ReportSection)sections.get(holdAccounts);
        section.setSectionTitle("AIMS Inmates Currently on Hold");
        
        sections.put(errors, tranAudit.addNewReportSection());
        section = (ReportSection)sections.get(errors);
        section.setSectionTitle("ERRORS - AIMS Inmate(s) Not Currently on OMS with Matching ID");
        
        sections.put(credits, tranAudit.addNewReportSection());
        section = (ReportSection)sections.get(credits);
        section.setSectionTitle("Deposit Transactions Created");
        
        sections.put(debits, tranAudit.addNewReportSection());
        section = (ReportSection)sections.get(debits);
        section.setSectionTitle("Withdrawal Transactions Created");
        
        sections.put(neutral, tranAudit.addNewReportSection()); 
        section = (ReportSection)sections.get(neutral);
        section.setSectionTitle("No Action Taken Balances Matched");
        
        ReportSection current = null;

        CCAInmateTransactionInfoType[] transactions = transactionsBatch.getCCAInmateTransactionInfoArray();
        CCAInmateTransactionInfoType transaction = null;
        double omsBalance = 0;
        double aimsBalance = 0;
        
        if (transactions != null && transactions.length > 0)
        {
        	String status = null;
            for (int i = 0; i < transactions.length; i++)
            {
                transaction = transactions[i];
                // Assumes every transaction has BalanceInfo, which createReport adds for each
                // record whose balance text is non-blank.
                status = transaction.getBalanceInfo().getBankAcctStatus()
                                                     .getBankAcctStatusCode();
                // The status is trimmed and compared case-insensitively, so " h" also counts as
                // hold.
                if (status != null && status.trim().equalsIgnoreCase("H"))
                {
                    current = (ReportSection)sections.get(holdAccounts);
                    // XmlObject.set copies the transaction's content into the new section element.
                    current.addNewCCAInmateTransactionInfo().set(transaction);
                }
                else 
                if (status != null && status.trim().equalsIgnoreCase("A"))
                {    
                    if (transaction.getCurrentOMSBalanceInfo() != null)
                    {
                        omsBalance = transaction.getCurrentOMSBalanceInfo()
                                                .getBalAmt().getAmt().doubleValue();
                        aimsBalance = transaction.getBalanceInfo()
                                                 .getBalAmt().getAmt().doubleValue();

                        // Exact comparison of cent-rounded values; e.g. AIMS 10.00 and OMS 12.50
                        // give a negative result, so the transaction goes to debits.
                        int comp = Double.compare(aimsBalance, omsBalance);

                        if(comp == 0)
                        {
                            current = (ReportSection)sections.get(neutral);
                        }
                        else 
                        if(comp < 0)
                        { 
                            current = (ReportSection)sections.get(debits);
                        }
                        else 
                        if(comp > 0)
                        { 
                            current = (ReportSection)sections.get(credits);
                        }
                        
                        current.addNewCCAInmateTransactionInfo().set(transaction);
                    }
                    else
                    {
                        current = (ReportSection) sections.get(errors);
                        current.addNewCCAInmateTransactionInfo().set(transaction);                        
                    }
                }
            }
        }
        
        return balDoc;
    }
    
    /**
     * Reads the file with the "ims" mapper definition, one record at a time. Each non-empty record
     * with a non-blank inmate number becomes a field map and an AIMS balance. As side effects it
     * replaces aimsBalances and inmateBalancesList for the current file.
     */
    private List buildMessage(String fileName) throws MapperException
    {
        FileEntityReader fileReadEntity = null;

        fileReadEntity = new FileEntityReader("ims"
                                                 , "AZDOC_NIGHTLY_BALANCE_RECORD"
                                                 , fileName);
        fileReadEntity.open();

        ArrayList theList  = new ArrayList();
        HashMap theMap     = null;
        MapperRecord record = null;
        aimsBalances       = new InmateBalanceList();
        InmateBalanceInfo aimsBalance      = null;
        inmateBalancesList = new ArrayList();

        while ((record = fileReadEntity.readRecord()) != null)
        {
            // ignore empty lines
            if (record.isEmpty()) { continue; }

            // Counted before the inmate-number check, so records skipped below are still included.
            fileRecordCount++;
            theMap = new HashMap();

            String currentLocation    = record.get("CurrentLocation").toString();
            String inmateNumber       = record.get("InmateNumber").toString();
            if (inmateNumber == null || inmateNumber.trim().length() == 0)
            {
                continue;
            }
            
            String accountStatus      = record.get("AccountStatus").toString();
            String spendableBalance   = record.get("SpendableBalance").toString();
            // The balance field is decoded from signed overpunch and stored back as
            // Double.toString, e.g. 123.45 becomes "123.45", which createReport parses again.
            double balance            = convertSignedOverpunch(spendableBalance);
            spendableBalance          = Double.toString(balance);

            String currentDate        = record.get("CurrentDate").toString();
            String inmateName         = record.get("InmateName").toString();
            String indigentHealthCare = record.get("IndigentHealthCare").toString();
            String indigentLegal      = record.get("IndigentLegal").toString();
            String oldLocation        = record.get("OldLocation").toString();
            String buildingBed        = record.get("BuildingBed").toString();
            
            aimsBalance = new InmateBalanceInfo();
            aimsBalance.setAgencyId(inmateAgencyId.trim());
            aimsBalance.setFacilityId(inmateFacilityId.trim());
            // The AIMS balance keeps the amount as a Float, while the record map keeps the double
            // text.
            aimsBalance.setCurrentBalance( new Float((float)balance));
            aimsBalance.setCustomerId(inmateNumber.trim());
            
            // Checking before adding gives full chunks of exactly 500; e.g. 1001 records give
            // chunks of 500, 500 and 1.
            if (aimsBalances.size() == 500)
            {
                inmateBalancesList.add(aimsBalances);
                aimsBalances = new InmateBalanceList();
            }
            
            aimsBalances.add(aimsBalance);

            theMap.put("CurrentLocation", currentLocation);
            theMap.put("InmateNumber", inmateNumber);
            theMap.put("AccountStatus", accountStatus);
            theMap.put("SpendableBalance", spendableBalance);
            theMap.put("CurrentDate", currentDate);
            theMap.put("InmateName", inmateName);
            theMap.put("IndigentHealthCare", indigentHealthCare);
            theMap.put("IndigentLegal", indigentLegal);
            theMap.put("OldLocation", oldLocation);
            theMap.put("BuildingBed", buildingBed);
            theMap.put("InmateFacilityId", inmateFacilityId);
            theMap.put("InmateAgencyId", inmateAgencyId);
            
            theList.add(theMap);
        }
        // The last chunk is always added, even when empty, so a file with no usable records still
        // yields one chunk.
        inmateBalancesList.add(aimsBalances);
        fileReadEntity.close();

        return theList;
    }


    /**
     * Collects the files whose names contain a case-insensitive match of the pattern anywhere
     * (find, not a full match), keyed by name.
     */
    private Map getMatches(File[] fileList, String localFileNamePattern)
    {
        HashMap matches = new HashMap();
        Pattern pattern = Pattern.compile(localFileNamePattern, Pattern.CASE_INSENSITIVE);

        if (fileList != null && fileList.length > 0)
        {
            String fileName = null;
            Matcher matcher = null;
            for (int i = 0; i < fileList.length; i++)
            {
                fileName = fileList[i].getName();
                matcher  = pattern.matcher(fileName);
                if (matcher.find())
                {
                    matches.put(fileName, fileList[i]);
                } // if
            } // for
            return matches;
        }
        return matches;
    }
    
    // Converts a signed-overpunch amount (last character carries digit and sign) to a decimal value.
    private double convertSignedOverpunch(String value)
    {
        // The value needs at least seven characters. The first seven plus the decoded last digit
        // are parsed as cents: "0001234E" gives 12345, or 123.45, and "0001234N" (index 15) gives
        // -123.45.
        String head = value.substring(0, 7);
        String digit="";
        String digits ="";
        String negativeSign = "N";
        String signChar = value.substring(7);
        int i = 0;
        int cents = 0;
        double amount = 0.0;
        double totalAmount = 0.0;
        int signIndex =0;

        // Sets both the decoded digit and its index; the index alone decides the sign below.
        for (i = 0; i < schr.length; i++) {
            if (signChar.equals(schr[i])) {
                digit=nchr[i];
                signIndex=i;
                break;
            }
        }

        // A plain digit in the last position is taken as an unsigned (positive) digit.
        if (digit.length() == 0 && StringUtils.isNumeric(signChar)) {
            digit = signChar;
        }

        // If the last character is neither in the table nor a plain digit, digit stays empty and
        // only the seven head digits are parsed. That value is read as whole cents with no sign,
        // so it comes out ten times smaller.
        digits=head+digit;

        // Integer.valueOf throws NumberFormatException if the head holds anything but an optional
        // sign and digits.
        cents = Integer.valueOf(digits).intValue();

        // The index stays 0 when no table entry matched, so a plain digit is read as positive.
        if (signIndex > 9) {
            cents = cents*-1;
        }

        if (cents < 0.0) {
            negativeSign = "Y";
        }

        // Converts whole cents to the amount, e.g. -12345 gives -123.45.
        amount = cents/100.0;

        String amountText=Double.toString(amount);
        
        return amount;
    }

    /**
     * Joins the document names with ';', e.g. "a.pdf;b.pdf". It stores the result under
     * "Mail:attachments" in the job detail's own data map, not the merged copy, before the mail
     * job runs.
     */
    private void setAttachments(JobExecutionContext context, List attachmentsList)
    {
        Iterator listIterator    = attachmentsList.iterator();
        String list              = StringUtils.join(listIterator, ";");

        // Set files to be attached to email in mail:attachments
        JobDataMap jMap = context.getJobDetail().getJobDataMap();
        // When the job detail has no data map, no attachments are set and the mail job still runs.
        if (jMap!= null)
        {
            jMap.put("Mail:attachments", list);  // JobData is from context
        }
    }
}
