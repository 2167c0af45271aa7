package com.norvivo.ims.inmate.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.doc.bh.QuestionnaireService;
import com.norvivo.core.doc.info.IQuestionnaire;
import com.norvivo.ims.common.info.EvaluationInteraction;
import com.correctionscorp.core.questionnaire.QuestionnaireDocument;
import com.correctionscorp.core.questionnaire.QuestionnaireResultDocument;
import com.correctionscorp.core.questionnaire.QuestionnaireResultType;
import com.correctionscorp.core.questionnaire.ScaleScore;
import com.correctionscorp.ims.inmate.evaluation.InmateEvaluationDocument;
import com.correctionscorp.ims.inmate.evaluation.InmateEvaluationType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Interaction helper for custom questionnaire evaluations
 * @see com.norvivo.core.doc.info.IQuestionnaire
 */
public class EvaluationInteractionHelper extends InmateInteractionHelper
		implements IQuestionnaire {

	public String getQuestionnaireContext() {
		return getInteractionTypeConfig().getQuestionnaireContext();
	}

	/**
     * Searches the XML<br/>QuestionnaireResult for a ScaleScore that matches the scaleid parameter
     * @param scaleid - String containing name of the scale id
     * @return ScaleScore - the scale score object if found, otherwise returns null
     * @throws ApplicationException
     * @see com.correctionscorp.core.questionnaire.ScaleScore
     */
    public ScaleScore findScaleScore(String scaleid) throws ApplicationException {
		QuestionnaireResultType resultType = getQuestionnaireResult();

	    // Linear scan in document order; the first score with a matching scale ID wins when
	    // several share an ID.
	    for (int i = 0; i < resultType.sizeOfQuestionnaireScoreArray(); i++) {
		    ScaleScore scaleScore = resultType.getQuestionnaireScoreArray(i);
		    // Called as scaleid.equals so a null scale ID in the result XML does not throw; a null
		    // argument does.
		    if(scaleid.equals(scaleScore.getScaleId())) {
			    return scaleScore;
		    }
	    }
	    return null;
    }

	/**
     * Gets the Questionnaire XML Object<br /><b>NOTE:</b> this is a read only object. Any modifications made to this object have no effect on interaction
     * @return XML Questionnaire Object
     * @throws ApplicationException
     * @see com.norvivo.core.doc.info.IQuestionnaire
     */
    public QuestionnaireDocument.Questionnaire getQuestionnaire() throws ApplicationException {
		return ((EvaluationInteraction)getInteraction()).getEvaluationXML().getInmateEvaluation().getInstrument().getQuestionnaire();
    }

	/**
     * Retrieves the result of the questionnaire as XML<br /><b>NOTE:</b> this is a read only object. Use setQuestionnaireResult to set
     * @return XML Result of the questionnaire
     * @throws ApplicationException
     * @see com.norvivo.core.doc.info.IQuestionnaire
     * @see #setQuestionnaireResult(com.correctionscorp.core.questionnaire.QuestionnaireResultType)
     */
    public QuestionnaireResultType getQuestionnaireResult() throws ApplicationException {
 		return ((EvaluationInteraction)getInteraction()).getEvaluationXML().getInmateEvaluation().getResult().getQuestionnaireResult();
    }

	/**
     * Sets the Result XML object for the questionnaire.
     * @throws ApplicationException
     * @param theResult - a QuestionnaireResultType object
     * @see com.norvivo.core.doc.info.IQuestionnaire
     * @see #getQuestionnaireResult()
     */
    public void setQuestionnaireResult(QuestionnaireResultType theResult) throws ApplicationException {
		// The document is set back after the edit so the interaction records the change instead of
		// relying on the returned object being shared.
		InmateEvaluationDocument saveDoc = ((EvaluationInteraction)getInteraction()).getEvaluationXML();
		saveDoc.getInmateEvaluation().getResult().setQuestionnaireResult(theResult);
		((EvaluationInteraction)getInteraction()).setEvaluationXML(saveDoc);
    }

	/**
     * Saves the interaction. If this is an EvaluationInteraction and Scale scores are locked then Scale Score Codes Text and Scores are set.
     * @throws ApplicationException
     * @see com.norvivo.ims.inmate.interaction.InmateInteractionHelper#save()
     */
    public void save() throws ApplicationException {
		// Compared by class name, so subclasses of EvaluationInteraction do not get scale fields
		// filled in.
		if(getInteractionClassName().equals(EvaluationInteraction.class.getName())) {
			EvaluationInteraction scoreEval = (EvaluationInteraction)getInteraction();
			// Throws NullPointerException when the score locked flag is null.
			if(scoreEval.getScoreLocked().equalsIgnoreCase("Y")) {
				// Fills the bean properties scale1 through scale7; the bound 8 must change if the
				// interaction gains more scale slots.
				for(int i = 1; i < 8; i++) {
					setScaleScore(scoreEval,"scale" + i);
				}
			}
		}
		super.save();
    }

	private void setScaleScore(EvaluationInteraction scoreEval, String scale) throws ApplicationException {
		try {
			// Bean properties are read by name, e.g. "scale3Code", so EvaluationInteraction must
			// expose matching Code, Desc and Score properties for each index.
			String scaleCode = BeanUtils.getProperty(scoreEval,scale + "Code");
			if(scaleCode != null) {
				ScaleScore scaleScore = findScaleScore(scaleCode);

				if(scaleScore != null) {
					BeanUtils.setProperty(scoreEval,scale + "Desc", scaleScore.getScaleName());
					BeanUtils.setProperty(scoreEval,scale + "Score", scaleScore.getScore());
				}
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
     * Creates a new interaction based on the passed in parameters
     * @param interactionTimestamp - StandardCalendar to represent the interaction timestamp
     * @param structureId - Integer representing the parent interaction structure id
     * @param parentInteractionId - Long representing the parent interaction id
     * @throws ApplicationException
     */
    public void createNew(StandardCalendar interactionTimestamp, Integer structureId, Long parentInteractionId) throws ApplicationException {
		// The base interaction must exist first because the inmate reference is read from it to
		// build the evaluation XML.
		super.createNew(interactionTimestamp, structureId, parentInteractionId);
		try {
			InmateEvaluationDocument theXMLDoc = InmateEvaluationDocument.Factory.newInstance();
			InmateEvaluationType theXMLType = theXMLDoc.addNewInmateEvaluation();
			theXMLType.setInmateRef(getInmate().getInmateRefType());

			QuestionnaireService queSVC = new QuestionnaireService();
			queSVC.setQuestionnaireContext(this.getQuestionnaireContext());

			XmlOptions xmlOpts = new XmlOptions();
			Map ns = new HashMap();
			// Loads the result template with its default namespace replaced by the questionnaire
			// namespace, so templates written without a namespace still parse into the generated
			// types.
			ns.put("", "http://www.correctionscorp.com/core/questionnaire");
			xmlOpts.setLoadSubstituteNamespaces(ns);

			QuestionnaireResultDocument resultDoc = QuestionnaireResultDocument.Factory.parse(queSVC.getResultInstanceIS(), xmlOpts);


			InmateEvaluationType.Result theResult = theXMLType.addNewResult();
			theResult.setQuestionnaireResult(resultDoc.getQuestionnaireResult());

			((EvaluationInteraction) getInteraction()).setEvaluationXML(theXMLDoc);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
     * Saves the questionnaire as PDF to the default interaction location using jasper reports.
     * @throws ApplicationException
     */
    public void saveAsPDF() throws ApplicationException {
		InmateEvaluationDocument theXMLDoc = ((EvaluationInteraction)getInteraction()).getEvaluationXML();

		try {
			// Changes the interaction's own XML: the audit list is set and a new Instrument is
			// added each call, so repeated calls add more instruments.
			theXMLDoc.getInmateEvaluation().setActivityAuditList(transformActivityAuditList());

			QuestionnaireService queSVC = new QuestionnaireService();
			queSVC.setQuestionnaireContext(this.getQuestionnaireContext());

			XmlOptions xmlOpts = new XmlOptions();
			Map ns = new HashMap();
			ns.put("", "http://www.correctionscorp.com/core/questionnaire");
			xmlOpts.setLoadSubstituteNamespaces(ns);

			QuestionnaireDocument questionnaireDoc = QuestionnaireDocument.Factory.parse(queSVC.getDefinitionInstanceIS(), xmlOpts);

			InmateEvaluationType.Instrument instrumentXML = theXMLDoc.getInmateEvaluation().addNewInstrument();
			instrumentXML.setQuestionnaire(questionnaireDoc.getQuestionnaire());

			XmlOptions xmlSaveOpts = new XmlOptions();
			HashMap saveSP = new HashMap();
			saveSP.put("http://www.correctionscorp.com/ims/inmate", "inmate");
			saveSP.put("http://www.correctionscorp.com/ims/inmate/evaluation", "inmEval");
			saveSP.put("http://www.correctionscorp.com/core/questionnaire", "ccaQue");
			saveSP.put("http://www.correctionscorp.com/core", "core");

			xmlSaveOpts.setSaveSuggestedPrefixes(saveSP);
			// Namespace declarations are moved to the root, which lets the prefix removal below
			// leave plain element names for the report's XPath, rooted at "/InmateEvaluation".
			xmlSaveOpts.setSaveAggressiveNamespaces();

			String theXMLString = theXMLDoc.xmlText(xmlSaveOpts);
			// Only these prefixes are stripped; elements under the "inmate" prefix keep it, so
			// report expressions must include it.
			theXMLString = StringUtils.replace(theXMLString, "inmEval:","");
			theXMLString = StringUtils.replace(theXMLString, "ccaQue:","");
			theXMLString = StringUtils.replace(theXMLString, "ques:","");
			theXMLString = StringUtils.replace(theXMLString, "core:","");

			FileObject thePDFFile = CoreVFSUtil.resolveFile(getPDFUri(), "vsf.auth.ccasecure");
 			// The PDF file is created if missing and its content is then overwritten through the
 			// output stream.
 			if (!thePDFFile.exists()) {
 				thePDFFile.createFile();
 			}

			File reportFile = new File(getPDFTransformURI());

			JasperReport jasperReport = (JasperReport) JRLoader.loadObject(reportFile.getPath());
			// getBytes uses the platform default charset, so non-ASCII text in the XML depends on
			// the server setting.
			JRXmlDataSource jrXMLDS = new JRXmlDataSource(new ByteArrayInputStream(theXMLString.getBytes()), "/InmateEvaluation");
            HashMap parameters = getPDFParameters();
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, jrXMLDS);
            writePDF(jasperPrint, thePDFFile);
		}  catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Empty by default; subclasses override to pass report parameters to the fill.
	 */
	protected HashMap getPDFParameters() throws ApplicationException {
		return new HashMap();
	}
}
