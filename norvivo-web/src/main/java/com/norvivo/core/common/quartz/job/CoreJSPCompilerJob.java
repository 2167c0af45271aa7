/*
 * Scheduled job that reads a folder URI from the merged job data, resolves it through the default
 * VFS file system manager and prints the URL of each child to standard output. Any exception,
 * including an unresolvable URI, is rethrown as a JobExecutionException.
 */
package com.norvivo.core.common.quartz.job;

import com.norvivo.core.common.vfs.CoreVFSUtil;

import org.apache.commons.vfs.FileObject;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class CoreJSPCompilerJob extends CoreJob {
	
	public static final String PROP_START_WITH_URI = "JSP Compiler: Start with URI";
	
	public CoreJSPCompilerJob() {
		// Publishes the one data-map key this job reads through getDataMapKeys.
		getDataMapKeys().add(CoreJSPCompilerJob.PROP_START_WITH_URI);
	}
	
	@Override
	public void doExecute(JobExecutionContext context)
			throws JobExecutionException {
		try {
			JobDataMap data = mergeJobDataMaps(context);
			
			String startWithURI = data.getString(PROP_START_WITH_URI);
			
			FileObject theFolder = CoreVFSUtil.getDefaultFileSystemManager().resolveFile(startWithURI);
			
			FileObject[] files = theFolder.getChildren();
			for (int i=0;i<files.length;i++) {
				FileObject childFile = files[i];
				System.out.println(childFile.getURL());
			} 
		    
		} catch (Exception e) {
			throw new JobExecutionException(e);
		}		
	}

}
