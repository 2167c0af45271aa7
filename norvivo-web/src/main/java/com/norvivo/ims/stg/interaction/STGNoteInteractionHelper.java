/*
 * Builds one PDF summary of every note that sits under a parent interaction. It finds the parent's
 * note children, orders them by interaction id, fills a compiled Jasper report from
 * STGNoteSummaryDatasource and writes the result into the parent's folder. getPDFUri and saveAsPDF
 * form the path the same way, as the folder plus the folder's last segment plus ".pdf".
 */
package com.norvivo.ims.stg.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.ims.common.info.InmateNoteInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.interaction.InmateInteractionHelper;
import com.norvivo.ims.stg.report.STGNoteSummaryDatasource;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

public class STGNoteInteractionHelper extends InmateInteractionHelper {

	/** The summary that saveAsPDF writes: in the parent's folder, named as it. */
	@Override
	protected String getPDFUri() throws ApplicationException {
		// A base ending in ".../notes/42" gives ".../notes/42/42.pdf".
		String base = getIntService().prependInmateVFSRootUri(getInteraction().getInteractionReferenceBase());
		return base + "/" + StringUtils.substringAfterLast(base, "/") + ".pdf";
	}

	@Override
	public void saveAsPDF() throws ApplicationException {
		try {
			InteractionSearch sibSearch = new InteractionSearch();
			sibSearch.setInmateId(getInmateId());
			sibSearch.setParentInteractionId(getInteractionParentId());
			sibSearch.setCastToImplClass(true);
			// the notes only: files uploaded into the parent's folder are its children too
			sibSearch.setInteractionClass(InmateNoteInteraction.class.getName());

			InteractionList noteList = getIntService().searchInteractions(sibSearch);

		    // NullComparator(true) orders null ids after all others, so rows run by ascending
		    // interaction id and any notes without an id come last.
		    Collections.sort(noteList, new BeanComparator("interactionId", new NullComparator(true)));

			//First build the PDF Document file info.
			InmateBusinessHandler inmBH = new InmateBusinessHandler();
			StringBuffer fileBase = new StringBuffer(
					inmBH.prependInmateVFSRootUri(getInteraction().getInteractionReferenceBase()));
			fileBase.append("/" + StringUtils.substringAfterLast(fileBase.toString(), "/"));
			fileBase.append(".pdf");
			FileObject thePDFFile = CoreVFSUtil.resolveFile(fileBase.toString(), "vsf.auth.ccasecure");
			// The file is created only when it is absent, and an existing summary file is reused
			// as the target for writePDF.
			if (thePDFFile.exists() == false) {
				thePDFFile.createFile();
			}

			//build the report
			File reportFile = new File(this.getPDFTransformURI());
		    // The template is loaded as a compiled report object from the path that
		    // getPDFTransformURI gives. The parameter map stays empty, so every value comes from
		    // the data source.
		    JasperReport jasperReport = (JasperReport)JRLoader.loadObject(reportFile.getPath());

			STGNoteSummaryDatasource jasperDS = new STGNoteSummaryDatasource(noteList, getInmate());
			HashMap parameters = new HashMap();
			JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, jasperDS);

			writePDF(jasperPrint, thePDFFile);

		} catch (Exception e) {
			// A failure in the search, the file access, the load, the fill or the write is wrapped
			// as an ApplicationException.
			throw new ApplicationException(e);
		}
	}

}
