/*
 * Serves a facility profile export as a download. It reads the fileType and facilityId request
 * parameters and builds a file path in the servlet container's temp directory, rejecting any path
 * that resolves outside it. It then has FacilityXMLService build the profile list document for the
 * id, saves it to that file, sets an attachment header and returns the file with its content type.
 */
package com.norvivo.core.facility.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.facility.bh.FacilityXMLService;
import com.correctionscorp.core.facility.FacilityProfileListDocument;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FacilityProfileDownloadAction extends CoreDownloadAction {
    private static Log m_logger = LogFactory.getLog(FacilityProfileDownloadAction.class);

    public static final String FILE_TYPE_KEY = "fileType";
    public static final String FACILITY_ID_KEY = "facilityId";

    protected StreamInfo getStreamInfo(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        String fileType = request.getParameter(FILE_TYPE_KEY);
        String facilityId = request.getParameter(FACILITY_ID_KEY);

        FacilityXMLService facilityService = new FacilityXMLService();

        StringBuffer fileNameBuf = new StringBuffer("FacilityProfile_");
        fileNameBuf.append(facilityId);
        // Spaces are stripped from the whole name, so facilityId "12 3" gives
        // "FacilityProfile_123", while the unstripped id is still what is looked up below.
        String fileName = fileNameBuf.toString().replaceAll(" ", "");
        // Requires the fileType parameter; its lower-cased value becomes the extension, so "XML"
        // gives ".xml".
        String fileExtension = fileType.toLowerCase();
        String contentType = "text/plain";
        File dir = (File) getServlet().getServletContext().getAttribute(
                "javax.servlet.context.tempdir");
        String absoluteFile = dir.getAbsolutePath() + File.separator + fileName;

        File theFile = new File(absoluteFile + "." + fileExtension);
        String dirPath = dir.getCanonicalPath();
        // The trailing separator keeps the prefix test from accepting a sibling such as
        // "/tmp/work2" when the temp directory is "/tmp/work".
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        // Canonical paths resolve ".." segments, so an id or type that leads outside the temp
        // directory is rejected before any file is written.
        if (!theFile.getCanonicalPath().startsWith(dirPath)) {
            m_logger.error("File name outside of temp directory: " + theFile.getPath());
            throw new IllegalArgumentException("Invalid facility id or file type");
        }

        FacilityProfileListDocument facListDoc = facilityService.getFacilityProfileListDoc(facilityId);
        facListDoc.save(theFile);
        
        if (fileType.equalsIgnoreCase("xml")) {
            contentType = "text/plain";
        }

        response.addHeader("Content-disposition", "attachment; filename=" + fileName + "." + fileExtension);

        return new FileStreamInfo(contentType, theFile);
    }

}
