/*
 * Renders a one-page PDF stating that the inmate completed a milestone. writeDefaultFile reads the
 * inmate's name, agency id and housing block, the facility name, and the parent milestone's date
 * and titles. It puts them all into one map, fills a compiled Jasper report found at
 * getPDFTransformURI with that single row, and exports the result as PDF to the caller's stream.
 * isDefaultFileAvailable reports that this generated file can always be offered, and
 * getDefaultFileName names it after the interaction.
 */
package com.norvivo.ims.asgn.interaction;

import com.norvivo.core.common.jasper.CoreDS;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.inmate.interaction.FileUploadInteractionHelper;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Interaction helper for a 128B chrono.
 *
 */
public class Chrono128BIH extends FileUploadInteractionHelper {

    /**
     * Get a reference to the parent Milestone interaction.
     *
     * @return MilestoneInteraction
     */
    private MilestoneInteraction getParentMilestone() throws ApplicationException {
        // The milestone is fetched by this interaction's parent id, and the cast requires that
        // parent to be a MilestoneInteraction.
        return (MilestoneInteraction)
            getIntService().getInteraction(
                getInteraction().getParentInteractionId(), MilestoneInteraction.class.getName());
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDefaultFileAvailable() throws ApplicationException {
        // Returns true unconditionally, so the generated PDF is offered whatever the interaction's
        // state.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDefaultFileName() throws ApplicationException {
        // An interaction named "Chrono A" yields "Chrono A.pdf".
        return getInteraction().getInteractionName() + ".pdf";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeDefaultFile(OutputStream os) throws ApplicationException {
        try {
            Map theMap = null;
            MilestoneInteraction ms = getParentMilestone();
            // prepare the data source and map for the report
            theMap = new HashMap();
            theMap.put("inmateName", getInmate().getFullName());
            theMap.put("inmateAgencyId", getInmate().getAgencyInmateId());
            // look-up the inmate housing assignment
            if (getInmate().getLatestBooking().getCurrentHouse() != null) {
                theMap.put("inmateHouse", getInmate().getLatestBooking().getCurrentHouse().getBlock());
            } else {
                theMap.put("inmateHouse", "N/A");
            }
            // add the text
            StringBuffer theText = new StringBuffer("On ");
            // An incomplete milestone produces text beginning "On NOT COMPLETE, the above-named
            // inmate completed ...".
            if (ms.getMilestoneCompleteDate() != null) {
                theText.append(ms.getMilestoneCompleteDate().getDateTimeAsString("MM/dd/yyyy"));
            } else {
                theText.append("NOT COMPLETE");
            }
            theText.append(", the above-named inmate completed ");
            theText.append("<b> <u> ");
            theText.append(ms.getMilestoneType().getMilestoneSubTitle());
            theText.append(", ");
            theText.append(ms.getMilestoneType().getMilestoneNbr());
            theText.append(" </b> </u>");
            theText.append(" as part of the ");
            theText.append("<b> <u> ");
            theText.append(ms.getMilestoneType().getMilestoneTitle());
            theText.append(" </b> </u>");
            theText.append(" curriculum.  If this inmate is eligible for Milestone Completion Credits pursuant to PC Section 2933.05, the Inmate Assignment Office will notify the Correctional Case Records Manager.  Milestone Completion Credits will be applied only upon verified inmate eligibility.");

            // The sentence carries inline bold and underline tags, so it passes through
            // CoreDS.replaceHTMLMarkup before the report receives it.
            theMap.put("ms128BText", CoreDS.replaceHTMLMarkup(theText.toString()));
            theMap.put("msProgramAction", "chooose one ");
            theMap.put("facilityName", getInteraction().getFacility().getName());
            // A single map in a collection becomes a one-record data source, and each map key is
            // read as a report field.
            Collection theCollection = new ArrayList();
            theCollection.add(theMap);

            JRMapCollectionDataSource jasperDS = new JRMapCollectionDataSource(theCollection);

            String jasperURL = getPDFTransformURI();
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(jasperURL);
            // The parameter map stays empty because every value travels as a field of the single
            // record.
            HashMap parameters = new HashMap();
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, jasperDS);
            JRPdfExporter exporter = new JRPdfExporter();
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            // The PDF is written to the caller's stream, and this method never closes that stream.
            exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
            exporter.exportReport();
        } catch (Exception e) {
            // Any failure while loading data, filling or exporting reaches the caller as an
            // ApplicationException.
            throw new ApplicationException(e);
        }

    }
}
