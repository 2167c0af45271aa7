package com.norvivo.core.common.struts;

import com.norvivo.core.common.vfs.CoreVFSUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.vfs.FileContent;
import org.apache.commons.vfs.FileObject;

/**
 * This action will automate the processing of downloading a file.  It will process
 * a request with a fileName and authProp parameter corresponding to a file and
 * authentication properties related to that file.  The file must lie in the
 * file library folder (setting vfs.file.library.root).
 * 
 * @see com.norvivo.core.common.vfs.CoreVFSUtil#resolveFile(String, String)
 */
public class CoreFileDownloadAction extends CoreDownloadAction
{
	/**
	 * This is the name of the file to download to the client.
	 */
	public static final String PARM_FILE_NAME = "fileName";
	
	/**
	 * This is the property string required to connect to a file.
	 * 
	 * @see com.norvivo.core.common.vfs.CoreVFSUtil#resolveFile(String, String)
	 */
	public static final String PARM_AUTH_PROP = "authProp";
	
	/**
	 * If this is "attachment" (the default) the file will be sent as a
	 * save as file download.  Any other value displays the file inline
	 * with the response.
	 */
	public static final String PARM_DISPOSITION = "disposition";
		
	/** 
	 * @see com.norvivo.core.common.struts.CoreDownloadAction#getStreamInfo(com.norvivo.core.common.struts.CoreActionMapping, com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected StreamInfo getStreamInfo(
		CoreActionMapping coreMapping,
		CoreActionForm coreForm,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		// get parms
		String fileName = 
				request.getParameter(PARM_FILE_NAME);
		
		String authProp = 
				request.getParameter(PARM_AUTH_PROP);
		
		String disposition = 
				request.getParameter(PARM_DISPOSITION);
		
		if (disposition == null) {
			disposition = "attachment";
		}
				
		// resolve to an object we can interact with, inside the file library
		FileObject theFile = 
				CoreVFSUtil.keepInLibraryRoot(CoreVFSUtil.resolveFile(
				fileName, 
				authProp));

		// resolve the items needed to download
		FileContent fileContent =
				theFile.getContent();
				
		// get the extension 
		String extension = theFile.getName().getExtension();

		// convert to a content type
		String contentType = 
				CoreVFSUtil.getContentType(theFile);

		// determine if this should be disposed in line
		// or as an attachment
		if ("attachment".equals(disposition)) {						
			response.addHeader(
					"Content-disposition", 
					"attachment; filename=" + theFile.getName().getBaseName());
		}
		else {
			response.addHeader(
					"Content-disposition", 
					"inline; filename=" + theFile.getName().getBaseName());
		}
		
		// create stream info for super
		return 
			new InputStreamInfo(
				contentType, 
				fileContent.getInputStream());
	}
}
