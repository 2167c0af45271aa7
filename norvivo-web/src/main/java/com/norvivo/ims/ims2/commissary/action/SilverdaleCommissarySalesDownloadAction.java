/*
 * Builds a DBF file of Silverdale commissary sales for a date range and streams it to the browser
 * as an attachment. The mapping parameter gives a name suffix, the export form supplies the dates,
 * the commissary DAO returns the rows, and the DBF writer writes them into a temp file. The file
 * is then loaded into memory and deleted before the stream is handed back to the base download
 * action.
 */
package com.norvivo.ims.ims2.commissary.action;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDownloadAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.mapper.MapperRecord;
import com.norvivo.core.mapper.entity.DBFFileEntityWriter;
import com.norvivo.ims.ims2.commissary.dao.ICommissaryDao;
import com.norvivo.ims.ims2.commissary.form.CommissaryExportsForm;
import com.ibatis.dao.client.DaoManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.MessageResources;

public class SilverdaleCommissarySalesDownloadAction extends CoreDownloadAction {
    private static Log m_logger = LogFactory.getLog(SilverdaleCommissarySalesDownloadAction.class);

    protected StreamInfo getStreamInfo(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        StreamInfo streamInfo;
        String fileName;
        fileName = coreMapping.getParameter();
        // Without a mapping parameter, the error is logged, a 500 response is sent and null is
        // returned.
        if (fileName == null) {
            MessageResources resources = getResources(request);
            String message = resources.getMessage("coreTextFileDownload.parameter", request.getPathInfo());
            m_logger.error(message);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, message);
            return null;
        }
        // Read the data into dbf file
        DaoManager daoManager = CoreDaoConfig.getDaomanager();
        ICommissaryDao commissaryDao = (ICommissaryDao) daoManager.getDao(ICommissaryDao.class);

        CommissaryExportsForm exportsForm = (CommissaryExportsForm) coreForm;
        // Each row comes back as a HashMap and is cast that way in the loop below; a null date is
        // passed straight on to the DAO.
        List records =
            commissaryDao.getSilverdaleCommissary(exportsForm.getSilverDaleSalesFromDate(), exportsForm.getSilverDaleSalesToDate());
        // The servlet specification requires the container to provide this temp directory
        // attribute for each web application.
        File dir = (File) super.getServlet().getServletContext().getAttribute("javax.servlet.context.tempdir");
        // Each download gets its own file, ending with the name from the mapping.
        String absoluteFile = File.createTempFile("sales", "_" + fileName, dir).getAbsolutePath();

        // The entity definition named here decides which map keys become DBF columns; the file
        // must be opened before the first write and closed before it is read back.
        DBFFileEntityWriter dbfWriter = new DBFFileEntityWriter("ims", "SILVERDALE_COMMISSARY_SALES", absoluteFile);
        dbfWriter.open();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            dbfWriter.writeRecord(new MapperRecord((HashMap)it.next()));
        }
        dbfWriter.close();

        String contentType = "application/octet-stream";
        StandardCalendar today = new StandardCalendar();
        // The name is "itminv_", then month, day, four-digit year, hours, minutes, seconds and the
        // two-character SS part, then ".dbf".
        String dowloadFileName = "itminv_" + today.getDateTimeAsString("MMddyyyyHHmmssSS") + ".dbf";
        response.addHeader("Content-disposition", "attachment; filename=" + dowloadFileName);
        // The download's own file is read and deleted, so no file stays behind per download.
        File dbfFile = new File(absoluteFile);
        // All bytes are read into memory first, which allows the file to be deleted before the
        // response is streamed.
        streamInfo = new InputStreamInfo(contentType, new ByteArrayInputStream(Files.readAllBytes(dbfFile.toPath())));
        dbfFile.delete();
        return streamInfo;
    }

}
