/*
 * Builds the XML payload for a transactions-transfer event from the job's merged data map.
 * buildEventMessage overrides the inherited hook: it reads location, agency, transaction type,
 * transaction code and customer inmate id and copies only non-blank ones into a new event
 * document. It then sets the from and to transaction dates through the inherited getFromDate and
 * getToDate and returns the document's XML text as bytes. The constructor registers all seven keys
 * it reads.
 */
package com.norvivo.ims.ims2.job;

import com.norvivo.core.ihub.pubscribe.job.IhubEventProducerWSJob;
import com.correctionscorp.ims.ims2.inmate.TransactionsXferEventDocument;
import com.correctionscorp.ims.ims2.inmate.TransactionsXferEventType;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TransactionsXferEventProducerJob extends IhubEventProducerWSJob {

    public static final String LOCATION_KEY = "location";
    public static final String AGENCY_KEY = "agency";
    public static final String TRANSACTION_TYPE_KEY = "transactionType";
    public static final String TRANSACTION_CODE_KEY = "transactionCode";
    public static final String CUST_INMATE_ID_KEY = "customerInmateId";
    public static final String TRANS_FROM_DATE_KEY = "transactionsFromDate";
    public static final String TRANS_TO_DATE_KEY = "transactionsToDate"; 
    
    
    public TransactionsXferEventProducerJob()
    {
        getDataMapKeys().add( LOCATION_KEY);
        getDataMapKeys().add( AGENCY_KEY);
        getDataMapKeys().add( TRANSACTION_TYPE_KEY);
        getDataMapKeys().add( TRANSACTION_CODE_KEY);
        getDataMapKeys().add( CUST_INMATE_ID_KEY);
        getDataMapKeys().add( TRANS_FROM_DATE_KEY);
        getDataMapKeys().add( TRANS_TO_DATE_KEY);
    }
    
    @Override
    protected byte[] buildEventMessage(JobExecutionContext context) throws JobExecutionException 
    {

        try{
            
            // Each value is read as a string; a key absent from the map yields null, which the
            // checks below treat like blank text.
            String location = context.getMergedJobDataMap().getString( LOCATION_KEY);
            String agency = context.getMergedJobDataMap().getString( AGENCY_KEY);
            String transactionType = context.getMergedJobDataMap().getString( TRANSACTION_TYPE_KEY);
            String transactionCode = context.getMergedJobDataMap().getString( TRANSACTION_CODE_KEY);
            String customerInmateId = context.getMergedJobDataMap().getString( CUST_INMATE_ID_KEY);
            
            TransactionsXferEventDocument transXferEventDoc = TransactionsXferEventDocument.Factory.newInstance();
            TransactionsXferEventType transXferEvent = transXferEventDoc.addNewTransactionsXferEvent();
            
            // A blank or whitespace-only value leaves the element unset instead of writing empty
            // text.
            if(null!=location && location.trim().length() > 0){
                transXferEvent.setLocation( location);
            }
            if(null!=agency && agency.trim().length() > 0){
                transXferEvent.setAgency( agency);
            }
            if(null!=transactionType && transactionType.trim().length() > 0){
                transXferEvent.setTransactionType( transactionType);
            }
            if(null!=transactionCode && transactionCode.trim().length() > 0){
                transXferEvent.setTransactionCode( transactionCode);
            }
            if(null!=customerInmateId && customerInmateId.trim().length() > 0){
                transXferEvent.setCustomerInmateId( customerInmateId);
            }
            // Both dates are set without a blank check, so what the inherited date helpers return
            // for a missing key is what the document carries.
            transXferEvent.setFromTransactionDate( getFromDate( context, TRANS_FROM_DATE_KEY));
            transXferEvent.setToTransactionDate(getToDate( context, TRANS_TO_DATE_KEY));
            String message = transXferEventDoc.xmlText();
            
            // getBytes uses the platform default charset, so the byte encoding depends on the host
            // running the job.
            return message.getBytes();
        
        }catch(Exception e){
            
            // Any failure, including one from the date helpers, becomes a JobExecutionException
            // carrying only the original message text.
            throw new JobExecutionException(e.getMessage());
        }    
    }
}
