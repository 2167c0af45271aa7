package com.norvivo.hr.dataFile.job;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.hr.bh.DataFileService;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This class will serve as the Quartz Job that will execute the data file generation action
 */
public class DataFileExportJob extends CoreJob {
	/**
	 * Keys looked up in the merged JobDataMap. They are registered with getDataMapKeys() in the
	 * constructor, so a renamed value must also match the name the job data was stored under.
	 */
	private String DATA_FILE_TYPE_KEY;
	private String DATA_SOURCE_KEY;
	private String EXPORT_TO_KEY;
	private String JOB_PARMS_EMAIL_RECIPTIENTS;
	
	/**
	 * Built once per instance. The same buffer collects both the success report and the error
	 * report.
	 */
	String newline;
	StringBuffer message;
	
	private void initFields()
	{
		DATA_FILE_TYPE_KEY = "DataFile - File Type";
		DATA_SOURCE_KEY = "DataFile - DB Environment";
		EXPORT_TO_KEY = "DataFile - VFS Output Directory";
		JOB_PARMS_EMAIL_RECIPTIENTS = "DataFile - Notification Email Recipients";
		newline = System.getProperty("line.separator");
		message = new StringBuffer();
	}
	
	/**
	 * initFields() must run before the keys are registered. Until then the key fields are null,
	 * and null would be added to getDataMapKeys().
	 */
	public DataFileExportJob()
	{
		super();
		initFields();
		
		getDataMapKeys().add(DATA_FILE_TYPE_KEY);
		getDataMapKeys().add(DATA_SOURCE_KEY);
		getDataMapKeys().add(EXPORT_TO_KEY);
		getDataMapKeys().add(JOB_PARMS_EMAIL_RECIPTIENTS);
	}
	
	/**
	 * @param context The JobExecutionContext from Quartz.  It is 
	 * expected that this context will have an entry in the JobDataMap named DATA_SOURCE_KEY
	 * that will contain the name of the datasource to be used for the export.
	 * @throws JobExecutionException This exception is thrown if the export fails
	 * or if the notification mail cannot be sent.
	 */
	@Override
	public void doExecute(JobExecutionContext context) throws JobExecutionException 
	{
		/* Get the 3 main parms of the export 
		 * type - The type file to generate
		 * ds - the datasource to run the query
		 * url - the output destination to generate the file to
		*/
		String type = context.getMergedJobDataMap().getString(DATA_FILE_TYPE_KEY);
		// The datasource name is passed straight to DataFileService.generateDataFile together with
		// the file type.
		String ds = context.getMergedJobDataMap().getString(DATA_SOURCE_KEY);
		String url = context.getMergedJobDataMap().getString(EXPORT_TO_KEY);
		// Stays null if anything before the recipient split throws. The error mail in the catch
		// block is then given a null recipient list.
		ArrayList<String> adminEmailList = null;
		String emailRecepients = context.getMergedJobDataMap().getString(JOB_PARMS_EMAIL_RECIPTIENTS);
		
		try
		{
			message.append("------- CCABatch Environment  ----------");
			message.append(newline);
			message.append(newline);
			message.append("Executed From Server: ");
			message.append(InetAddress.getLocalHost().getHostName());
			message.append(newline);
			message.append(newline);
			message.append("Served From Server instance: ");
			message.append(System.getProperty("com.sun.aas.instanceName"));
			message.append(newline);
			message.append(newline);

			message.append("------- Data Export Activity ----------");
			message.append(newline);
			message.append(newline);
			message.append("File Type: ");
			message.append(type);
			message.append(newline);
			message.append(newline);
			message.append("Datasource: ");
			message.append(ds);
			message.append(newline);
			message.append(newline);
			message.append("Export To URL: ");
			message.append(url);
			message.append(newline);
			message.append(newline);
			
			// Blank or whitespace-only recipients count as unset, the same as a missing entry.
			if (StringUtils.trimToNull(emailRecepients) == null) {
				// Fall back to the admin list when no recipients are configured
				emailRecepients = ConfigProperties.getPropAsString("CCANet.Admin.EmailList");
			}
			adminEmailList = new ArrayList<String>(); 
			// Recipients are comma-separated. commons-lang split treats adjacent commas as one
			// separator and drops empty tokens, so "a@x,,b@x" yields two addresses. Spaces around
			// commas are kept as part of each address.
			adminEmailList.addAll(Arrays.asList(StringUtils.split(emailRecepients, ",")));
			
			// Generate the Data File		
			DataFileService dfs = new DataFileService();
			Map fileArgs = dfs.generateDataFile(type, ds);
			
			// Get a Commons VFS File Object so we can write the file
			StringBuffer urlSB = new StringBuffer(url);
			urlSB.append((String)fileArgs.get(dfs.KEY_FILE_DOWNLOAD_NAME));
			FileObject theFile = CoreVFSUtil.resolveVfsFileURL(urlSB.toString());
			// Any existing file at the destination is removed before writing. This happens before
			// the size check below, so a zero-byte export still deletes the old file.
			if (theFile.exists())
			{
				theFile.delete();
			}
			
			// Write the file to the destination
			FileInputStream fis = new FileInputStream((String)fileArgs.get(dfs.KEY_FILE_NAME));
			message.append("File Name: ");
			message.append(theFile.getName().getBaseName());
			message.append(newline);
			message.append(newline);
			message.append("File Size: ");
			// available() on a local FileInputStream that has not been read reports the remaining
			// bytes, which here is the whole file size.
			message.append( fis.available() );
			message.append(" bytes");
			message.append(newline);
			message.append(newline);
			
			// An empty export is treated as a failure. The throw routes it to the error mail and
			// fails the job instead of sending an empty file.
			if(fis.available() == 0) {
			
				throw new Exception("WARNING: THE FILE WAS NOT SENT.  THE FILE SIZE IS 0 BYTES");
			}
			
			CoreVFSUtil.saveFile(fis, theFile);
			message.append("File Sent To: ");
			message.append(theFile.getURL());

			// Closing the file system releases the VFS connection for this URL once the copy has
			// finished.
			theFile.close();
			theFile.getFileSystem().getFileSystemManager().closeFileSystem(theFile.getFileSystem());
			theFile = null;

			// Email the report
			CoreMailInfo mailInfo = new CoreMailInfo();
			mailInfo.setFrom("CCANET.DataFileExportJob");
			mailInfo.setToList(adminEmailList);
			mailInfo.setSubject("CCANet Data File Export - Report: "  + type);
			mailInfo.setTextMessage(message.toString());
			mailInfo.sendMail();
				
		}
		catch (Exception e)
		{
			// Email an error msg
			CoreMailInfo mailInfo = new CoreMailInfo();
			mailInfo.setFrom("CCANET.DataFileExportJob");
			mailInfo.setToList(adminEmailList);
			mailInfo.setSubject("CCANet Data File Export - Error: "  + type);
			message.append(newline);
			message.append(e.getMessage());
			mailInfo.setTextMessage(message.toString());
			// If the error mail itself fails, Quartz receives the mail exception, and the export
			// exception is not rethrown.
			try {
				mailInfo.sendMail();
			} catch (Exception mailE) {
				throw new JobExecutionException(mailE);
			}
			throw new JobExecutionException(e);	
		}
	}
}
