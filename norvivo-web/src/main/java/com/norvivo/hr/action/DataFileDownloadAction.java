/*
 * Streams a generated data file to the browser as an attachment. The form's requested file and
 * selected environment go to DataFileService.generateDataFile, whose result map supplies both the
 * name the user sees and the path of the file on the server. The inherited download action then
 * streams that file through the returned FileStreamInfo.
 */
package com.norvivo.hr.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.hr.bh.DataFileService;
import com.norvivo.hr.form.DataFileForm;

import java.io.File;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This will download the file based on the selections made by the user.
 */
public class DataFileDownloadAction extends CoreDownloadAction
{
    /*
     * (non-Javadoc)
     * 
     * @see com.norvivo.core.common.struts.CoreDownloadAction#getStreamInfo(com.norvivo.core.common.struts.CoreActionMapping,
     *      com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected StreamInfo getStreamInfo(CoreActionMapping mapping,
                                       CoreActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response) throws Exception
    {
        DataFileForm theForm = (DataFileForm) form;
        DataFileService dfSvc = new DataFileService();
        // The returned map is read under two keys: KEY_FILE_DOWNLOAD_NAME for the attachment name
        // and KEY_FILE_NAME for the server-side path.
        Map fileArgs = dfSvc.generateDataFile(theForm.getRequestedFile(),theForm.getSelectedEnvironment());

        String contentType = "text/plain";
        String fileName = (String) fileArgs.get(dfSvc.KEY_FILE_DOWNLOAD_NAME);
        // Only the suffix picks the type, so "paycard.pgp" is sent as application/pgp-encrypted
        // and any other name stays text/plain.
        if(fileName.endsWith(".pgp")){
          // use this type for downloading encrypted ASCII files 
          contentType = "application/pgp-encrypted";
        }
        // The header is added before the stream info is returned, so it is in place when streaming
        // starts; the name is written unquoted.
        response.addHeader("Content-disposition", "attachment; filename=" + fileName);
        return new FileStreamInfo(contentType, new File((String) fileArgs.get(dfSvc.KEY_FILE_NAME)));
    }

}
