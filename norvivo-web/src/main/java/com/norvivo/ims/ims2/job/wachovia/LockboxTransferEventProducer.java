/*
 * Turns lockbox files fetched by an embedded FTP job into XML event messages, building a fresh
 * transfer document for each retrieved file. doExecute runs the FTP job, then for each retrieved
 * file sets the file name, starts a new document and calls the inherited doExecute.
 * buildEventMessage reads that file line by line and re-parses each line with the layout for its
 * record type. From those records it builds a tree of transmission, service, batch and transaction
 * nodes. The update methods share the current node of each level in fields, so a header must come
 * before its detail and a detail before its overflow. After parsing, the file is moved to a
 * processed name and the document's XML text is returned as bytes.
 */
package com.norvivo.ims.ims2.job.wachovia;

import com.norvivo.core.common.quartz.job.CoreFTPJob;
import com.norvivo.core.common.util.FileUtils;
import com.norvivo.core.ihub.pubscribe.job.IhubEventProducerWSJob;
import com.norvivo.core.mapper.MapperRecord;
import com.norvivo.core.mapper.entity.FileEntityReader;
import com.norvivo.core.mapper.util.MapHelper;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxBatchType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxFileTransmissionType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportTransferDocument;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportTransferType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxServiceType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxTransactionType;

import java.io.File;
import java.math.BigDecimal;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * 
 * This class is job to consume the file and transform the file to xml.
 *
 */
public class LockboxTransferEventProducer extends IhubEventProducerWSJob {
	static Log logger = LogFactory.getLog(LockboxTransferEventProducer.class);
	
	/**
	 * Job data key whose value is appended to the input file name to form the name the file is
	 * moved to after parsing.
	 */
	public static final String FILE_PROCESSED_PATTERN =
		"Job: File Processed Pattern";
		/**
		 * Job data key read into fileProcessedArchivePath; the move target is built from the file
		 * name and pattern only.
		 */
		public static final String FILE_PROCESSED_ARCHIVE_PATH =
			"Job: File Processed Archive Path";
	
	/**
	 * Generic layout that readRecord applies to every line; it must expose RecordType and
	 * FullRecord, which the loop reads before re-parsing the line with one of the layouts below.
	 */
	private static final String ALL_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_ALL_RECORDS";
	private static final String FILE_HEADER_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_FILE_HEADER";
	private static final String FILE_TRAILER_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_FILE_TRAILER";
	private static final String SERVICE_HEADER_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_SERVICE_HEADER";
	private static final String SERVICE_TRAILER_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_SERVICE_TRAILER";
	private static final String BATCH_HEADER_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_BATCH_HEADER";
	private static final String BATCH_TRAILER_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_BATCH_TRAILER";
	private static final String DETAIL_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_DETAIL";
	private static final String DETAIL_OVERFLOW_RECORD_FORMAT = "IMS_IMS2_WACHOVIA_DETAIL_OVERFLOW";
	
	// record types
	{
		// The record type fields declared at the end of the class have no initializers of their
		// own, so these values stand. The switch in buildEventMessage uses the same numbers as
		// literals, so both places must change together.
		FILE_HEADER_RECORD = 1;
		FILE_TRAILER_RECORD = 9;
		SERVICE_HEADER_RECORD = 2;
		SERVICE_TRAILER_RECORD = 8;
		BATCH_HEADER_RECORD = 5;
		BATCH_TRAILER_RECORD = 7;
		DETAIL_RECORD = 6;
		DETAIL_OVERFLOW_RECORD = 4;
	}
	
	
	/**
	 * Path of the file being parsed: opened by the reader, cut down to a base name for the file
	 * header, and used as the move source.
	 */
	private String fileName;
	
	private String filePath;
	
	private String fileProcessedPattern;
	    
	private String fileProcessedArchivePath;
	
	private CoreFTPJob coreFtpJob;
	
	private LockboxImportTransferType lockboxImportTransferType;
	/**
	 * Most recent transmission, service, batch and transaction nodes. Each header or detail record
	 * replaces one of them, so later trailer, detail and overflow records attach to it. Nothing
	 * shown clears them between files.
	 */
	private LockboxFileTransmissionType lockboxFileTransmissionType;
	private LockboxServiceType lockboxServiceType;
	private LockboxBatchType lockboxBatchType;
	private int fileRecordCount;
	private LockboxTransactionType lockboxTransactionType;
	/**
	 * Document returned as the message, and its root, to which the file header adds the base name
	 * and the transmission; doExecute replaces both before each file.
	 */
	private LockboxImportTransferDocument transferDoc;
	private LockboxImportTransferType transferType;
	
	/**
	 * constructor
	 */
	public LockboxTransferEventProducer() {
		
		// Registers the FTP job's data map keys plus the two processed-file keys in this job's key
		// list. A coreFtpJob set later through the setter does not change this list.
		coreFtpJob = new CoreFTPJob();
		getDataMapKeys().addAll(coreFtpJob.getDataMapKeys());
		getDataMapKeys().add(FILE_PROCESSED_PATTERN);
		getDataMapKeys().add(FILE_PROCESSED_ARCHIVE_PATH);
	}

	/**
	 * @param context the job execution context
	 */
	@Override
	public void doExecute(JobExecutionContext context)
	throws JobExecutionException {
		
		try {
			// Created here if missing, then replaced for each retrieved file below, so each
			// message holds only that file's transmission.
			if ((transferDoc == null) || (transferType == null)) {
				// Ensures both exist even when no files are retrieved.
				transferDoc = LockboxImportTransferDocument.Factory.newInstance();
				transferType = transferDoc.addNewLockboxImportTransfer();
			}
			// Runs the transfer first so getRetrievedFiles reflects this run; an empty list means
			// nothing further happens.
			coreFtpJob.execute(context);
			String theFile = null;
			Iterator retrievedFilesIterator;
			
			if (coreFtpJob.getRetrievedFiles().size() > 0) {
				retrievedFilesIterator = coreFtpJob.getRetrievedFiles().iterator();
				
				while (retrievedFilesIterator.hasNext()) {
					// Entries are cast to String. The name is trimmed because buildEventMessage
					// uses it directly as a local path.
					theFile = (String) retrievedFilesIterator.next();
					setFileName(theFile.trim());
					transferDoc = LockboxImportTransferDocument.Factory.newInstance();
					transferType = transferDoc.addNewLockboxImportTransfer();
					// The file name and the fresh document must be set before this call, since
					// buildEventMessage reads both.
					super.doExecute(context);
				}
				
			}
		}
		catch (Exception e) {

			// Any failure, from the transfer or from any file, ends the loop, so files after the
			// failing one are not handled in this run; only the exception message is carried over.
			throw new JobExecutionException(e.getMessage());
		}
	}

	/**
	 * @param context the job execution context
	 * @return byte[]
	 * @throws JobExecutionException
	 */
	@Override
	protected byte[] buildEventMessage(JobExecutionContext context)
	throws JobExecutionException {
		try { 
			
			MapperRecord record;
			MapperRecord transformedRecord = null;
			int recordType;
			String fullRecord;
			// The reader starts with the generic layout; its map name is switched for each record
			// and reset after it.
			FileEntityReader fileReadEntity = new FileEntityReader("ims", ALL_RECORD_FORMAT, getFileName());
			fileReadEntity.open();
			while ((record = fileReadEntity.readRecord()) != null)  {
				// Empty records are skipped and not counted.
				if (record.isEmpty()) continue;
				fileRecordCount++;
				// A missing or non-numeric RecordType throws, aborting the whole file before the
				// move below, so the file stays where it was.
				recordType = Integer.parseInt((String) record.get("RecordType"));
				fullRecord = (String) record.get("FullRecord");
				// Example: a line with RecordType 6 is re-parsed with the detail layout and adds a
				// transaction to the current batch. An unknown type such as 3 falls to default and
				// is ignored.
				switch (recordType) {
					case 1:// file header
						fileReadEntity.setMapName(FILE_HEADER_RECORD_FORMAT);
						transformedRecord = fileReadEntity.transformLine(fullRecord);
						updateLockboxFileTransmission(recordType, transformedRecord);
						break;
					case 2: // service header
						fileReadEntity.setMapName(SERVICE_HEADER_RECORD_FORMAT);
						transformedRecord = fileReadEntity.transformLine(fullRecord);
						LockboxServiceType lockboxServiceType = updateLockboxService(recordType, transformedRecord);
						// Requires a file header earlier in the run, since updateLockboxService
						// adds the service to the current transmission.
						getLockboxFileTransmissionType().setLockboxService(lockboxServiceType);
						break;
					case 4: // detail overflow
						fileReadEntity.setMapName(DETAIL_OVERFLOW_RECORD_FORMAT);
						transformedRecord = fileReadEntity.transformLine(fullRecord);
						updateLockboxTransaction(recordType, transformedRecord);
						break;
					case 5: // batch header
						fileReadEntity.setMapName(BATCH_HEADER_RECORD_FORMAT);
						transformedRecord = fileReadEntity.transformLine(fullRecord);
						updateLockboxBatch(recordType, transformedRecord);
						break;
					case 6: // detail
						fileReadEntity.setMapName(DETAIL_RECORD_FORMAT);
						transformedRecord = fileReadEntity.transformLine(fullRecord);
						updateLockboxTransaction(recordType, transformedRecord);
						break;
					case 7: // batch trailer
						fileReadEntity.setMapName(BATCH_TRAILER_RECORD_FORMAT);
						transformedRecord = fileReadEntity.transformLine(fullRecord);
						updateLockboxBatch(recordType, transformedRecord);
						break;
					case 8: // service trailer
						fileReadEntity.setMapName(SERVICE_TRAILER_RECORD_FORMAT);
						transformedRecord = fileReadEntity.transformLine(fullRecord);
						updateLockboxService(recordType, transformedRecord);
						break;
					case 9: // file trailer
						fileReadEntity.setMapName(FILE_TRAILER_RECORD_FORMAT);
						transformedRecord = fileReadEntity.transformLine(fullRecord);
						updateLockboxFileTransmission(recordType, transformedRecord);
						break;
					default:
						break;
				}
				// Restores the generic layout so the next readRecord can find RecordType again.
				fileReadEntity.setMapName(ALL_RECORD_FORMAT);
			}
			fileReadEntity.close();
			
			// mark as processed
			
			fileProcessedPattern = context.getMergedJobDataMap().getString(FILE_PROCESSED_PATTERN);
			fileProcessedArchivePath = context.getMergedJobDataMap().getString(FILE_PROCESSED_ARCHIVE_PATH);
		
		
			// Example: file /in/lb01.dat with pattern .done gives /in/lb01.dat.done, before
			// MapHelper.replaceProperties is applied.
			String extendedArchiveFileName = getFileName() + fileProcessedPattern;
		    
		    extendedArchiveFileName =
		        MapHelper.replaceProperties(extendedArchiveFileName);
	
			// Create a File for local, and give it a relative path against the current
		    // working directory
		    File localFile = new File(getFileName());
	
		    // Create a new local file object
		    File processedFile = null;
			if (extendedArchiveFileName != null) {
			// A relative name resolves against the working directory, as the source file's name
			// does.
			processedFile = new File(extendedArchiveFileName.trim());
			
			    
		        // Move the file
		      boolean success = FileUtils.move(localFile, processedFile);
		      // The result is only logged; the message is returned whether or not the move
		      // succeeded.
		      if (success) {
		    	  logger.info("File name "+getFileName()+"Successfilly processed and moved to "+processedFile.getName()); 
		        }
		        else{
		        	logger.info("File name "+getFileName()+"Successfilly processed but Not moved."); 
		        }
			}
		
			// Holds only this file's transmission.
			return transferDoc.xmlText().getBytes();

		} catch(Exception e) {
			throw new JobExecutionException(e.getMessage());
		}
	}
	/**
	 * Header: adds the file's base name to the root and starts a new transmission that later
	 * service records attach to. Trailer: copies the trailer's own FileRecordCount onto the
	 * current transmission. Returns the current transmission, which the caller ignores.
	 */
	private LockboxFileTransmissionType updateLockboxFileTransmission(int recordType, MapperRecord record) {
		
		
		if (recordType == FILE_HEADER_RECORD) {
			
			// Example: /data/in/LB01.20.txt gives LB01.20.txt, then base name LB01, cut at the
			// first dot. With no slash, lastIndexOf returns -1, so the whole name is kept.
			String theFileName = getFileName().substring(getFileName().lastIndexOf("/")+1);
			// a file name without an extension is its own base name
			String inputFileBaseName = theFileName.indexOf(".") >= 0
				? theFileName.substring(0,theFileName.indexOf(".")) : theFileName;
			transferType.addOriginalFileBaseName(inputFileBaseName);
			lockboxFileTransmissionType = transferType.addNewLockboxFileTransmission();
			
			String pc = (String) record.get("PCode");
			// Numeric fields lose leading zeros: CreatedTime 0930 is stored as 930. A blank or
			// non-numeric value throws and aborts the file.
			int priorityCode = Integer.parseInt(pc);
			String destinationName = (String) record.get("DName");
			String origin = (String) record.get("Origin");
			String createdDate = (String) record.get("CreatedDate");
			String ct = (String) record.get("CreatedTime");
			int createdTime = Integer.parseInt(ct);
			
			lockboxFileTransmissionType.setPriorityCode(priorityCode);
			lockboxFileTransmissionType.setDestinationName(destinationName);
			lockboxFileTransmissionType.setOrigin(origin);
			lockboxFileTransmissionType.setCreatedDate(createdDate);
			lockboxFileTransmissionType.setCreatedTime(createdTime);
		} else if (recordType == FILE_TRAILER_RECORD) {
			
			String frc = (String) record.get("FileRecordCount");
			// The count comes from the trailer text, not from the records counted while reading. A
			// trailer with no header earlier in the run fails on a null transmission.
			int fileRecordCount = Integer.parseInt(frc);
			
			lockboxFileTransmissionType.setFileRecordCount(fileRecordCount);
		}
		
		return lockboxFileTransmissionType;
	}

	/**
	 * Header: adds a new service under the current transmission, fills it and keeps it as the
	 * current service. Trailer: fills the totals into the current service, or skips them if there
	 * is none. Returns the service touched, or null for a trailer with no current service.
	 */
	private LockboxServiceType updateLockboxService(int recordType, MapperRecord record) {
		LockboxServiceType lockboxServiceType = null;
		if (recordType == SERVICE_HEADER_RECORD) {
			lockboxServiceType = getLockboxFileTransmissionType().addNewLockboxService();
			String destinationOrigin = (String) record.get("Destination_Origin");
			String referenceCode = (String) record.get("ReferenceCode");
			String stc = (String) record.get("ServiceTypeCode");
			String rs = (String) record.get("RecordSize");
			String bs = (String) record.get("BlockSize");
			String f = (String) record.get("Format");
			
			int serviceTypeCode = Integer.parseInt(stc);
			int recordSize = Integer.parseInt(rs);
			int blockSize = Integer.parseInt(bs);
			int format = Integer.parseInt(f);
			
			lockboxServiceType.setRecordSize(recordSize);		
			lockboxServiceType.setBlockSize(blockSize);
			lockboxServiceType.setServiceTypeCode(serviceTypeCode);
			lockboxServiceType.setFormat(format);
			lockboxServiceType.setDestinationOrigin(destinationOrigin);
			lockboxServiceType.setReferenceCode(referenceCode);
			setLockboxServiceType(lockboxServiceType);
		} else if (recordType == SERVICE_TRAILER_RECORD) {
			
			// The service from the last service header, which may belong to an earlier file if
			// this file has none.
			lockboxServiceType = getLockboxServiceType();
			String bn = (String) record.get("BatchNumber");
			String itn = (String) record.get("ItemNumber");
			String lnb = (String) record.get("LockboxNumber");
			String trc = (String) record.get("TotalRecordCount");
			
			int batchNumber = Integer.parseInt(bn);
			int itemNumber = Integer.parseInt(itn);
			int lockboxNumber = Integer.parseInt(lnb);
			int totalRecordCount = Integer.parseInt(trc);
			
			String serviceDate = (String) record.get("ServiceDate");
			
			
			String td = (String) record.get("TotalDollars");
			double totalDollars = Double.parseDouble(td);
			// Amounts arrive in cents, so "12345" becomes 123.45. BigDecimal.valueOf uses the
			// double's shortest decimal form, so the total is stored as 123.45; without trailing
			// zeros, "3500" stays 35.
			totalDollars = totalDollars/100.00;
			if (lockboxServiceType != null) {
				lockboxServiceType.setBatchNumber(batchNumber);
				lockboxServiceType.setItemNumber(itemNumber);
				lockboxServiceType.setLockboxNumber(lockboxNumber);
				lockboxServiceType.setTotalRecordCount(totalRecordCount);
				lockboxServiceType.setTotalDollars(BigDecimal.valueOf(totalDollars).stripTrailingZeros());
				lockboxServiceType.setServiceDate(serviceDate);
			}
		}
		return lockboxServiceType;
	}

	/**
	 * Header: takes the service now on the transmission, stores it in the shared service field and
	 * adds a new current batch to it. Trailer: sets the count and total on the current batch, if
	 * there is one.
	 */
	private void updateLockboxBatch(int recordType, MapperRecord record) {
		LockboxBatchType lockboxBatchType = null;
		if (recordType == BATCH_HEADER_RECORD) {
			// Assigns the field rather than a local, so the shared current service follows the
			// transmission's service. Needs a service header earlier in the file.
			lockboxServiceType = getLockboxFileTransmissionType().getLockboxService();
			lockboxBatchType = lockboxServiceType.addNewLockboxBatch();
			String batchdate = (String) record.get("Batchdate");
			String destinationName = (String) record.get("DestinationName");
			String bn = (String) record.get("BatchNumber");
			String itm = (String) record.get("ItemNumber");
			String lbn = (String) record.get("LockboxNumber");
			String o = (String) record.get("Origin");
			
			int batchNumber = Integer.parseInt(bn);
			int itemNumber = Integer.parseInt(itm);
			int lockboxNumber = Integer.parseInt(lbn);
			// Unlike in the file header, Origin is parsed to an int here.
			int origin = Integer.parseInt(o);
			
			
			lockboxBatchType.setBatchdate(batchdate);
			lockboxBatchType.setDestinationName(destinationName);
			lockboxBatchType.setBatchNumber(batchNumber);
			lockboxBatchType.setItemNumber(itemNumber);
			lockboxBatchType.setLockboxNumber(lockboxNumber);
			lockboxBatchType.setOrigin(origin);
			setLockboxBatchType(lockboxBatchType);
		} else if (recordType == BATCH_TRAILER_RECORD) {
			lockboxBatchType = getLockboxBatchType();
			String brc = (String) record.get("BatchRecordCount");
			int batchRecordCount = Integer.parseInt(brc);

			String btd = (String) record.get("BatchTotalDollars");
			double batchTotalDollars = Double.parseDouble(btd);
			// Cents to dollars, kept as a double rather than converted to BigDecimal as the
			// service total is: 250 becomes 2.5.
			batchTotalDollars = batchTotalDollars/100.00;
			if (lockboxBatchType != null) {
				lockboxBatchType.setBatchRecordCount(batchRecordCount);
				lockboxBatchType.setBatchTotalDollars(batchTotalDollars);
			}
		}
	}
	
	/**
	 * Detail: adds a transaction to the current batch and makes it current. Overflow: fills the
	 * inmate and overflow fields on the current transaction. Several overflow records for one
	 * detail write the same fields, so the last one read wins.
	 */
	private void updateLockboxTransaction(int recordType, MapperRecord record) {
		LockboxTransactionType lockboxTransactionType = null;
		if (recordType == DETAIL_RECORD) {
			LockboxBatchType lockboxBatchType = getLockboxBatchType();
			
			// Fails on a null batch if no batch header has been read in this run.
			lockboxTransactionType = lockboxBatchType.addNewLockboxTransaction();
			String checkDate = (String) record.get("CheckDate");
			String checkPayorName = (String) record.get("CheckPayorName");
			String bn = (String) record.get("BatchNumber");
			String itn = (String) record.get("ItemNumber");
			String checkRT = (String) record.get("CheckRT");
			String checkDDAAccount = (String) record.get("CheckDDAAccount");
			String checkNumber = (String) record.get("CheckNumber");
			
			int batchNumber = Integer.parseInt(bn);
			int itemNumber = Integer.parseInt(itn);

			String ca = (String) record.get("CheckAmount");
			double checkAmount = Double.parseDouble(ca);
			// Example: CheckAmount 2500 becomes 25.0.
			checkAmount = checkAmount/100.00;;
			if (lockboxTransactionType != null) {
				lockboxTransactionType.setCheckDate(checkDate);
				lockboxTransactionType.setCheckPayorName(checkPayorName);
				lockboxTransactionType.setBatchNumber(batchNumber);
				lockboxTransactionType.setItemNumber(itemNumber);
				lockboxTransactionType.setCheckRT(checkRT);
				lockboxTransactionType.setCheckDDAAccount(checkDDAAccount);
				lockboxTransactionType.setCheckNumber(checkNumber);
				lockboxTransactionType.setCheckAmount(checkAmount);
			}
			setLockboxTransactionType(lockboxTransactionType);
		} else if (recordType == DETAIL_OVERFLOW_RECORD) {
			// The transaction from the last detail record; the fields below are skipped if there
			// is none.
			lockboxTransactionType = getLockboxTransactionType();
			String oft = (String) record.get("OverflowType");
			String ofs = (String) record.get("OverflowSequence");
			String ofi = (String) record.get("LastOverflowIndicator");
			
			int overflowType = Integer.parseInt(oft);
			int overflowSequence = Integer.parseInt(ofs);
			int lastOverflowIndicator = Integer.parseInt(ofi);
			
			String facilityCode = (String) record.get("FacilityCode");
			String inmateNumber = (String) record.get("InmateNumber");
			String inmatelastname = (String) record.get("Inmatelastname");
			
			if (lockboxTransactionType != null) {
				lockboxTransactionType.setOverflowType(overflowType);
				lockboxTransactionType.setOverflowSequence(overflowSequence);
				lockboxTransactionType.setLastOverflowIndicator(lastOverflowIndicator);
				lockboxTransactionType.setInmateNumber(inmateNumber);
				lockboxTransactionType.setInmatelastName(inmatelastname);
				lockboxTransactionType.setFacilityCode(facilityCode);
			}
		}
	}

	/**
	 * Set by doExecute for each retrieved file before the message is built.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setCoreFtpJob(CoreFTPJob coreFtpJob) {
		this.coreFtpJob = coreFtpJob;
	}

	public CoreFTPJob getCoreFtpJob() {
		return coreFtpJob;
	}

	public void setLockboxImportTransferType(LockboxImportTransferType lockboxImportTransferType) {
		this.lockboxImportTransferType = lockboxImportTransferType;
	}

	public LockboxImportTransferType getLockboxImportTransferType() {
		return lockboxImportTransferType;
	}

	public void setLockboxFileTransmissionType(LockboxFileTransmissionType lockboxFileTransmissionType) {
		this.lockboxFileTransmissionType = lockboxFileTransmissionType;
	}

	public LockboxFileTransmissionType getLockboxFileTransmissionType() {
		return lockboxFileTransmissionType;
	}

	public void setLockboxServiceType(LockboxServiceType lockboxServiceType) {
		this.lockboxServiceType = lockboxServiceType;
	}

	public LockboxServiceType getLockboxServiceType() {
		return lockboxServiceType;
	}

	public void setLockboxBatchType(LockboxBatchType lockboxBatchType) {
		this.lockboxBatchType = lockboxBatchType;
	}

	public LockboxBatchType getLockboxBatchType() {
		return lockboxBatchType;
	}

	public void setLockboxTransactionType(LockboxTransactionType lockboxTransactionType) {
		this.lockboxTransactionType = lockboxTransactionType;
	}

	public LockboxTransactionType getLockboxTransactionType() {
		return lockboxTransactionType;
	}

	public void setTransferDoc(LockboxImportTransferDocument transferDoc) {
		this.transferDoc = transferDoc;
	}

	public LockboxImportTransferDocument getTransferDoc() {
		return transferDoc;
	}

	public void setTransferType(LockboxImportTransferType transferType) {
		this.transferType = transferType;
	}

	public LockboxImportTransferType getTransferType() {
		return transferType;
	}
	
	private int FILE_HEADER_RECORD;
	private int FILE_TRAILER_RECORD;
	private int SERVICE_HEADER_RECORD;
	private int SERVICE_TRAILER_RECORD;
	private int BATCH_HEADER_RECORD;
	private int BATCH_TRAILER_RECORD;
	private int DETAIL_RECORD;
	private int DETAIL_OVERFLOW_RECORD;
}
