/*
 * Produces the discharge summary PDF for a BP interaction helper and exposes the loaded
 * interaction as the diagnosis. saveAsPDF resolves the target in a VFS store, creating the file if
 * it is absent. It then loads a compiled Jasper report from the transform URI and fills it from a
 * DischargeSummaryDS. That data source is built from the discharge interaction, the intake
 * interaction, the case TCU evaluation summary and the inmate, and the filled print is passed to
 * writePDF. Any failure surfaces as an ApplicationException.
 */
package com.norvivo.ims.bp.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.ims.bp.info.DischargeSummaryInt;
import com.norvivo.ims.bp.info.IDiagnosis;
import com.norvivo.ims.bp.report.DischargeSummaryDS;
import com.norvivo.ims.common.info.Interaction;

import java.io.File;
import java.util.HashMap;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.vfs.FileObject;

public class DischargeSummaryIH extends BPInteractionHelper 
{

    /** 
     * @see com.norvivo.ims.bp.interaction.BPInteractionHelper#getTheDiagnosis()
     */
    @Override
    public IDiagnosis getTheDiagnosis() throws ApplicationException
    {
        // The loaded interaction must implement IDiagnosis, or this cast throws a
        // ClassCastException.
        return (IDiagnosis)getInteraction();
    }
    
    /** 
     * @see com.norvivo.ims.bp.interaction.BPInteractionHelper#saveAsPDF()
     */
    @Override
    public void saveAsPDF() throws ApplicationException
    {
        try
        {
            //Resolve the PDF file location in the secure VFS store.
            FileObject thePDFFile = CoreVFSUtil.resolveFile(getPDFUri(), "vsf.auth.ccasecure");
            
            //Create the file in the specific VFS repository
            if (!thePDFFile.exists())
            {
                // The file is created only when it is absent, so an existing PDF location is
                // written over rather than recreated.
                thePDFFile.createFile();
            }
            
            // The report template is read as a local filesystem path, unlike the PDF output, which
            // goes through VFS.
            File reportFile = new File(getPDFTransformURI());

            JasperReport jasperReport = (JasperReport)JRLoader.loadObject(
                reportFile.getPath());

            // No need to pass in any parameters at this time.
            HashMap parameters = new java.util.HashMap();
            
            Interaction intake = getIntakeInteraction();
            
            // getInteraction() must be a DischargeSummaryInt for this cast to succeed.
            DischargeSummaryDS jasperDS = new DischargeSummaryDS(
                    (DischargeSummaryInt)getInteraction(),
                    intake,
                    getCaseTCUEvalSummary(),
                    this.getInmate());
            
            //Create a JasperPrint object using the compiled layout
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,
                    parameters,
                    jasperDS);
         
            writePDF(jasperPrint, thePDFFile);
        } catch (Exception e)
        {
            // Checked and runtime exceptions, including failed casts, are all wrapped, so callers
            // handle a single exception type.
            throw new ApplicationException(e);
        }
    }
    
}
