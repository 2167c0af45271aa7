/*
 * Saves evaluation interactions and renders them as PDF reports with score charts. save() records
 * whether the interaction had no id before saving, and renders a PDF only when it did. saveAsPDF()
 * parses the questionnaire definition and appends it as a new instrument to the evaluation XML. It
 * then fills a report with a score chart chosen by the type description, six scale descriptions
 * and scores, the inmate's identifiers, and two datasources over that XML.
 */
package com.norvivo.ims.bp.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.doc.bh.QuestionnaireService;
import com.norvivo.ims.bp.report.TCUFormDatasource;
import com.norvivo.ims.common.info.EvaluationInteraction;
import com.norvivo.ims.inmate.interaction.EvaluationInteractionHelper;
import com.norvivo.ims.inmate.report.InmateReportService;
import com.correctionscorp.core.questionnaire.QuestionnaireDocument;
import com.correctionscorp.ims.inmate.evaluation.InmateEvaluationDocument;
import com.correctionscorp.ims.inmate.evaluation.InmateEvaluationType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * This subclass overrides the save method so we can 
 * create pdf's for TCUEval interactions. Needs to test
 * to see if this is a new interaction and thus need to append
 * an additional questionnaire instance.
 * 
 */
public class TCUEvalInteractionHelper extends EvaluationInteractionHelper {


    
    @Override
    public void save() throws ApplicationException {
        // Captured before super.save(), so the choice reflects the interaction's state before this
        // save.
        boolean newEval = false;

        if (this.getInteractionId() == null) {
            newEval = true;
        }

        super.save();

        // Re-saving an existing evaluation does not produce a new PDF.
        if (newEval) {
            saveAsPDF();
        }
    }

    @Override
    public void saveAsPDF() throws ApplicationException {
        InmateEvaluationDocument theXMLDoc =
                ((EvaluationInteraction) this.getInteraction()).getEvaluationXML();

        try {
            QuestionnaireService queSVC = new QuestionnaireService();
            queSVC.setQuestionnaireContext( this.getQuestionnaireContext() );
            // Maps the empty default namespace to the questionnaire namespace, so a definition
            // without that namespace still parses as a QuestionnaireDocument.
            XmlOptions xmlOpts = new XmlOptions();
            Map ns = new HashMap();
            ns.put("", "http://www.correctionscorp.com/core/questionnaire");
            xmlOpts.setLoadSubstituteNamespaces(ns);
            QuestionnaireDocument questionnaireDoc = QuestionnaireDocument.Factory.parse(queSVC.getDefinitionInstanceIS(), xmlOpts);

            // Each run appends another instrument to the evaluation XML, which the datasources
            // below then read.
            InmateEvaluationType.Instrument instrumentXML = theXMLDoc.getInmateEvaluation().addNewInstrument();
            instrumentXML.setQuestionnaire(questionnaireDoc.getQuestionnaire());
            FileObject thePDFFile = CoreVFSUtil.resolveFile(getPDFUri(), "vsf.auth.ccasecure");

            if (!thePDFFile.exists()) {
                thePDFFile.createFile();
            }
            File reportFile = new File(getPDFTransformURI());
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(reportFile.getPath());
            HashMap parameters = new HashMap();

            InmateReportService rptSVC = new InmateReportService();

            EvaluationInteraction evalINT = (EvaluationInteraction) this.getInteraction();
            
            ByteArrayInputStream bais = null;
            
            // A chart is made only when scale 1 has a score. The checks are independent, so when
            // several names match, the last one wins: a description containing both CTSAssessment
            // and ENGAssessment gets the ENG chart. When none match, TCU_CHART is not set.
            if( evalINT.getScale1Score() != null ) {
            	String evalINTTypeDesc = evalINT.getIntTypeDescription();
            	if( StringUtils.contains(evalINTTypeDesc, "CTSAssessment")) 
            		bais = new ByteArrayInputStream( rptSVC.createTCUCTSScoreChart( evalINT.getScoreMap() )); 
            	if( StringUtils.contains(evalINTTypeDesc, "MOTAssessment")) 
            		bais = new ByteArrayInputStream( rptSVC.createTCUMOTScoreChart( evalINT.getScoreMap() )); 	
            	if( StringUtils.contains(evalINTTypeDesc, "PSYAssessment")) 
            		bais = new ByteArrayInputStream( rptSVC.createTCUPSYScoreChart( evalINT.getScoreMap() )); 
            	if( StringUtils.contains(evalINTTypeDesc, "SOCAssessment")) 
            		bais = new ByteArrayInputStream( rptSVC.createTCUSOCScoreChart( evalINT.getScoreMap() ));
            	if( StringUtils.contains(evalINTTypeDesc, "ENGAssessment"))
            		bais = new ByteArrayInputStream( rptSVC.createTCUENGScoreChart( evalINT.getScoreMap() ));

                if( bais != null )
                    parameters.put("TCU_CHART", bais );
            }
            // i runs 1 to 6, reading scale1Desc to scale6Desc and scale1Score to scale6Score by
            // name as strings; a missing property throws and is wrapped below.
            for( int i = 1; i < 7; i++ ) {
            	String scaleDesc = "scale" + i + "Desc";
            	String score = "scale" + i + "Score";
            	parameters.put( scaleDesc, BeanUtils.getProperty( evalINT, scaleDesc ) );
            	parameters.put( score, BeanUtils.getProperty( evalINT, score ) );
            }
            
            // The inmate's name and two identifiers are passed under the parameter names the
            // report reads.
            parameters.put("inmateName", this.getInmate().getFullName());
            parameters.put("CCAInmateId", this.getInmate().getPermanentId());
            parameters.put("AgencyInmateId", this.getInmate().getAgencyInmateId() );
            
            // Two separate datasources over the same XML, so the main report and the
            // QuestionScore_DS subreport each iterate their own.
            TCUFormDatasource jasperDS = new TCUFormDatasource(theXMLDoc);

            parameters.put("QuestionScore_DS", new TCUFormDatasource(theXMLDoc));
            JasperPrint jasperPrint =
                    JasperFillManager.fillReport(jasperReport, parameters, jasperDS);

            writePDF(jasperPrint, thePDFFile);
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }
}
