package com.norvivo.ims.ims2.job.wachovia;

import com.norvivo.core.common.quartz.job.CoreFTPJob;
import com.norvivo.core.common.quartz.job.CoreSendMailJob;
import com.norvivo.core.ihub.pubscribe.job.IhubNotificationConsumerWSJob;
import com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;
import com.correctionscorp.ims.ims2.inmate.TransactionsXferEventDocument;

import java.rmi.RemoteException;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This job consumes batches of ihub notifications for Wachovia positive pay transfers.
 */
public class PositivePayTransferConsumerBatchJob extends IhubNotificationConsumerWSJob
{
    private static final String ALL_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_ALL_RECORDS";
    private static final String FILE_HEADER_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_POSITIVE_PAY_HEADER"; 
    private static final String DETAIL_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_POSITIVE_PAY_DETAIL";

    public static final String XML_OUTPUT_FILE_PATH = "XML Output File Path";
    public static final String XML_OUTPUT_FILE_BASE_NAME = "XML Output File Base Name";
    
    public static final String OUTPUT_FILE_PATH         = "Output File Path";
    public static final String OUTPUT_FILE_BASE_NAME    = "Output File Base Name";

    private int fileRecordCount;
    private InmateBusinessHandler inmateBusinessHandler;
        
    private String fileName;
    private String filePath;

    private String outputLocation;
    private String currentLocation;
    private String outputBaseFileName;

    private IhubNotificationType notification;
    private TransactionsXferEventDocument transactionsXferEventDocument;

    private CoreFTPJob coreFtpJob;
    private CoreSendMailJob coreSendMailJob;

    public static final String ENDPOINT_REFERENCE_KEY = "endPointReference";

    public PositivePayTransferConsumerBatchJob()
    {
        // Data Map Keys that need to be set in the jobData before the job can execute. (excluding the coreFTPJob)
        getDataMapKeys().add(OUTPUT_FILE_PATH);                 // Output file path.
        getDataMapKeys().add(OUTPUT_FILE_BASE_NAME);            // Output file base name. 
        getDataMapKeys().add(XML_OUTPUT_FILE_PATH);             // xml output file path
        getDataMapKeys().add(XML_OUTPUT_FILE_BASE_NAME);        // xml output file base name
        
        coreFtpJob = new CoreFTPJob();                          // Standard ftp job.          
        coreSendMailJob = new CoreSendMailJob();
        getDataMapKeys().addAll(coreFtpJob.getDataMapKeys());       // Append ftpJob map keys to job data map keys to be required to be set in job data map
        getDataMapKeys().addAll(coreSendMailJob.getDataMapKeys());
    }

    /**
     * Reads the output settings from the merged job data map and consumes each
     * notification in turn.
     */
    public void consume(JobExecutionContext context, IhubNotificationType[] notifications) 
        throws JobExecutionException, RemoteException
    {

        JobDataMap data = context.getMergedJobDataMap();
        outputLocation = data.getString(OUTPUT_FILE_PATH);
        outputBaseFileName = data.getString(OUTPUT_FILE_BASE_NAME);

        // Notifications are handled in array order. An exception from one stops the rest of the
        // batch.
        for (int i = 0; i < notifications.length; i++)
        {
            // The current notification is held in a field, so the instance must not run two
            // batches at once.
            notification = notifications[i];
            consume(context, notification);
            
        }
        System.out.println( "The End!");
    }

    /**
     * Does nothing; required to complete the IhubNotificationConsumerWSJob implementation.
     */
    public void consume(JobExecutionContext context, IhubNotificationType notification)
    {

    }

    public void doExecute(JobExecutionContext context) throws JobExecutionException
    {
      
    }

   
    /**
     * Sets the fileName.
     * @param fileName The fileName to set.
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
    /**
     * @return String Returns the fileName.
     */
    public String getFileName()
    {
        return fileName;
    }
    /**
     * Sets the filePath.
     * @param filePath The filePath to set.
     */
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }
    /**
     * @return String Returns the filePath.
     */
    public String getFilePath()
    {
        return filePath;
    }
    /**
     * Sets the coreFtpJob.
     * @param coreFtpJob The coreFtpJob to set.
     */
    public void setCoreFtpJob(CoreFTPJob coreFtpJob)
    {
        this.coreFtpJob = coreFtpJob;
    }
    /**
     * @return CoreFTPJob Returns the coreFtpJob.
     */
    public CoreFTPJob getCoreFtpJob()
    {
        return coreFtpJob;
    }
}
