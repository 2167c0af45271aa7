package com.norvivo.ims.common.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.correctionscorp.core.questionnaire.QuestionnaireDocument;
import com.correctionscorp.core.questionnaire.QuestionnaireResultType;
import com.correctionscorp.ims.inmate.evaluation.InmateEvaluationDocument;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.xmlbeans.XmlOptions;

/**
 * Custom class for Inmate Evaluation Item interaction.
 */

public class EvaluationInteraction extends Interaction {

	private String scoreLocked;

	private Integer instrumentId;

	private String instrumentName;

	private Integer scale1InstrId;

	private String scale1InstrName;

	private String scale1InstrCode;

	private String scale1Code;

	private String scale1Desc;

	private String scale1Score;

	private String scale1Grade;

	private Integer scale2InstrId;

	private String scale2InstrName;

	private String scale2InstrCode;

	private String scale2Code;

	private String scale2Desc;

	private String scale2Score;

	private String scale2Grade;

	private Integer scale3InstrId;

	private String scale3InstrName;

	private String scale3InstrCode;

	private String scale3Code;

	private String scale3Desc;

	private String scale3Score;

	private String scale3Grade;

	private Integer scale4InstrId;

	private String scale4InstrName;

	private String scale4InstrCode;

	private String scale4Code;

	private String scale4Desc;

	private String scale4Score;

	private String scale4Grade;

	private Integer scale5InstrId;

	private String scale5InstrName;

	private String scale5InstrCode;

	private String scale5Code;

	private String scale5Desc;

	private String scale5Score;

	private String scale5Grade;

	private Integer scale6InstrId;

	private String scale6InstrName;

	private String scale6InstrCode;

	private String scale6Code;

	private String scale6Desc;

	private String scale6Score;

	private String scale6Grade;

	private Integer scale7InstrId;

	private String scale7InstrName;

	private String scale7InstrCode;

	private String scale7Code;

	private String scale7Desc;

	private String scale7Score;

	private String scale7Grade;

	private byte[] documentXML;

	private List instrumentOptions;

	private boolean instrumentOptsLoaded;

	/**
	 * Scores start locked; scoreLocked is "Y" until a caller changes it.
	 */
	private void initDefaults() {
		scoreLocked = "Y";
	}

	/**
	 * This method sets the scoreLocked.
	 * 
	 */
	public void setScoreLocked(String scoreLocked) {
		this.scoreLocked = scoreLocked;
	}

	/**
	 * This method gets the scoreLocked.
	 * 
	 * 
	 * @return String
	 */
	public String getScoreLocked() {
		return scoreLocked;
	}

	/**
	 * This method sets the scale1Code.
	 * 
	 * 
	 * @param scale1Code
	 *            The scale1Code to setScale1Code.
	 */
	public void setScale1Code(String scale1Code) {
		this.scale1Code = scale1Code;
	}

	/**
	 * This method gets the scale1Code.
	 * 
	 * 
	 * @return String
	 */
	public String getScale1Code() {
		return scale1Code;
	}

	/**
	 * This method sets the scale1Desc.
	 * 
	 * 
	 * @param scale1Desc
	 *            The scale1Desc to set.
	 */
	public void setScale1Desc(String scale1Desc) {
		this.scale1Desc = scale1Desc;
	}

	/**
	 * This method gets the scale1Desc.
	 * 
	 * 
	 * @return String
	 */
	public String getScale1Desc() {
		return scale1Desc;
	}

	/**
	 * This method sets the scale1Score.
	 * 
	 * 
	 * @param scale1Score
	 *            The scale1Score to set.
	 */
	public void setScale1Score(String scale1Score) {
		this.scale1Score = scale1Score;
	}

	/**
	 * This method gets the scale1Score.
	 * 
	 * 
	 * @return String
	 */
	public String getScale1Score() {
		return scale1Score;
	}

	/**
	 * This method sets the scale2Code.
	 * 
	 * 
	 * @param scale2Code
	 *            The scale2Code to set.
	 */
	public void setScale2Code(String scale2Code) {
		this.scale2Code = scale2Code;
	}

	/**
	 * This method gets the scale2Code.
	 * 
	 * 
	 * @return String
	 */
	public String getScale2Code() {
		return scale2Code;
	}

	/**
	 * This method sets the scale2Desc.
	 * 
	 * 
	 * @param scale2Desc
	 *            The scale2Desc to set.
	 */
	public void setScale2Desc(String scale2Desc) {
		this.scale2Desc = scale2Desc;
	}

	/**
	 * This method gets the scale2Desc.
	 * 
	 * 
	 * @return String
	 */
	public String getScale2Desc() {
		return scale2Desc;
	}

	/**
	 * This method sets the scale2Score.
	 * 
	 * 
	 * @param scale2Score
	 *            The scale2Score to set.
	 */
	public void setScale2Score(String scale2Score) {
		this.scale2Score = scale2Score;
	}

	/**
	 * This method gets the scale2Score.
	 * 
	 * 
	 * @return String
	 */
	public String getScale2Score() {
		return scale2Score;
	}

	/**
	 * This method sets the scale3Code.
	 * 
	 * 
	 * @param scale3Code
	 *            The scale3Code to set.
	 */
	public void setScale3Code(String scale3Code) {
		this.scale3Code = scale3Code;
	}

	/**
	 * This method gets the scale3Code.
	 * 
	 * 
	 * @return String
	 */
	public String getScale3Code() {
		return scale3Code;
	}

	/**
	 * This method sets the scale3Desc.
	 * 
	 * 
	 * @param scale3Desc
	 *            The scale3Desc to set.
	 */
	public void setScale3Desc(String scale3Desc) {
		this.scale3Desc = scale3Desc;

	}

	/**
	 * This method gets the scale3Desc.
	 * 
	 * 
	 * @return String
	 */
	public String getScale3Desc() {
		return scale3Desc;
	}

	/**
	 * This method sets the scale3Score.
	 * 
	 * 
	 * @param scale3Score
	 *            The scale3Score to set.
	 */
	public void setScale3Score(String scale3Score) {
		this.scale3Score = scale3Score;
	}

	/**
	 * This method gets the scale3Score.
	 * 
	 * 
	 * @return String
	 */
	public String getScale3Score() {
		return scale3Score;
	}

	/**
	 * This method sets the scale4Code.
	 * 
	 * 
	 * @param scale4Code
	 *            The scale4Code to set.
	 */
	public void setScale4Code(String scale4Code) {
		this.scale4Code = scale4Code;
	}

	/**
	 * This method gets the scale4Code.
	 * 
	 * 
	 * @return String
	 */
	public String getScale4Code() {
		return scale4Code;
	}

	/**
	 * This method sets the scale4Desc.
	 * 
	 * 
	 * @param scale4Desc
	 *            The scale4Desc to set.
	 */
	public void setScale4Desc(String scale4Desc) {
		this.scale4Desc = scale4Desc;
	}

	/**
	 * This method gets the scale4Desc.
	 * 
	 * 
	 * @return String
	 */
	public String getScale4Desc() {
		return scale4Desc;
	}

	/**
	 * This method sets the scale4Score.
	 * 
	 * 
	 * @param scale4Score
	 *            The scale4Score to set.
	 */
	public void setScale4Score(String scale4Score) {
		this.scale4Score = scale4Score;
	}

	/**
	 * This method gets the scale4Score.
	 * 
	 * 
	 * @return String
	 */
	public String getScale4Score() {
		return scale4Score;
	}

	/**
	 * This method sets the scale5Code.
	 * 
	 * 
	 * @param scale5Code
	 *            The scale5Code to set.
	 */
	public void setScale5Code(String scale5Code) {
		this.scale5Code = scale5Code;
	}

	/**
	 * This method gets the scale5Code.
	 * 
	 * 
	 * @return String
	 */
	public String getScale5Code() {
		return scale5Code;
	}

	/**
	 * This method sets the scale5Desc.
	 * 
	 * 
	 * @param scale5Desc
	 *            The scale5Desc to set.
	 */
	public void setScale5Desc(String scale5Desc) {
		this.scale5Desc = scale5Desc;
	}

	/**
	 * This method gets the scale5Desc.
	 * 
	 * 
	 * @return String
	 */
	public String getScale5Desc() {
		return scale5Desc;
	}

	/**
	 * This method sets the scale5Score.
	 * 
	 * 
	 * @param scale5Score
	 *            The scale5Score to set.
	 */
	public void setScale5Score(String scale5Score) {
		this.scale5Score = scale5Score;
	}

	/**
	 * This method gets the scale5Score.
	 * 
	 * 
	 * @return String
	 */
	public String getScale5Score() {
		return scale5Score;
	}

	/**
	 * This method sets the scale6Code.
	 * 
	 * 
	 * @param scale6Code
	 *            The scale6Code to set.
	 */
	public void setScale6Code(String scale6Code) {
		this.scale6Code = scale6Code;
	}

	/**
	 * This method gets the scale6Code.
	 * 
	 * 
	 * @return String
	 */
	public String getScale6Code() {
		return scale6Code;
	}

	/**
	 * This method sets the scale6Desc.
	 * 
	 * 
	 * @param scale6Desc
	 *            The scale6Desc to set.
	 */
	public void setScale6Desc(String scale6Desc) {
		this.scale6Desc = scale6Desc;
	}

	/**
	 * This method gets the scale6Desc.
	 * 
	 * 
	 * @return String
	 */
	public String getScale6Desc() {
		return scale6Desc;
	}

	/**
	 * This method sets the scale6Score.
	 * 
	 * 
	 * @param scale6Score
	 *            The scale6Score to set.
	 */
	public void setScale6Score(String scale6Score) {
		this.scale6Score = scale6Score;
	}

	/**
	 * This method gets the scale6Score.
	 * 
	 * 
	 * @return String
	 */
	public String getScale6Score() {
		return scale6Score;
	}

	/**
	 * This method sets the scale7Code.
	 * 
	 * 
	 * @param scale7Code
	 *            The scale7Code to setScale7Code.
	 */
	public void setScale7Code(String scale7Code) {
		this.scale7Code = scale7Code;
	}

	/**
	 * This method gets the scale7Code.
	 * 
	 * 
	 * @return String
	 */
	public String getScale7Code() {
		return scale7Code;
	}

	/**
	 * This method sets the scale7Desc.
	 * 
	 * 
	 * @param scale7Desc
	 *            The scale7Desc to setScale7Desc.
	 */
	public void setScale7Desc(String scale7Desc) {
		this.scale7Desc = scale7Desc;
	}

	/**
	 * This method gets the scale7Desc.
	 * 
	 * 
	 * @return String
	 */
	public String getScale7Desc() {
		return scale7Desc;
	}

	/**
	 * This method sets the scale7Score.
	 * 
	 * 
	 * @param scale7Score
	 *            The scale7Score to set.
	 */
	public void setScale7Score(String scale7Score) {
		this.scale7Score = scale7Score;
	}

	/**
	 * This method gets the scale7Score.
	 * 
	 * 
	 * @return String
	 */
	public String getScale7Score() {
		return scale7Score;
	}

	/**
	 * This method sets the documentXML.
	 * 
	 * 
	 * @param documentXML
	 *            The documentXML to set.
	 */
	public void setDocumentXML(byte[] documentXML) {
		this.documentXML = documentXML;
	}

	/**
	 * This method gets the documentXML.
	 * 
	 * 
	 * @return byte[]
	 */
	public byte[] getDocumentXML() throws ApplicationException {
		// The XML is loaded lazily only for a saved interaction (id above zero) and only while
		// nothing is cached; a fetched null leaves the field null, so the next call queries again.
		if (documentXML == null && getInteractionId() != null && getInteractionId().longValue() > 0) {
			// try to load document XML
			InmateBusinessHandler inBH = new InmateBusinessHandler();
			// The class name is passed so the handler fetches the XML stored for this interaction
			// type.
			documentXML = inBH.getInteractionXML(getInteractionId(), EvaluationInteraction.class.getName());
		}
		return documentXML;
	}

	/**
	 * Reports true whenever bytes are held, including bytes that were only lazily loaded by
	 * getDocumentXML, so it tracks presence rather than a real edit.
	 */
	public boolean isDocumentXMLModified() {
		if (documentXML == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * This method sets the instrumentId.
	 * 
	 * 
	 * @param instrumentId
	 *            The instrumentId to set.
	 */
	public void setInstrumentId(Integer instrumentId) {
		// see if we need to null out description
		if (instrumentId == null && this.instrumentId != null) {
			instrumentName = null;
		}
		this.instrumentId = instrumentId;
	}

	/**
	 * This method gets the instrumentId.
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getInstrumentId() {
		return instrumentId;
	}

	/**
	 * This method sets the instrumentName.
	 * 
	 * 
	 * @param instrumentName
	 *            The instrumentName to set.
	 */
	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	/**
	 * This method gets the instrumentName.
	 * 
	 * 
	 * @return String
	 */
	public String getInstrumentName() {
		return instrumentName;
	}

	/**
	 * This utility method returns a Map containing the values contained in the
	 * score fields, where the map key is the scale code, and the value is the
	 * score.
	 * 
	 * 
	 * @return Map
	 */
	public Map getScoreMap() throws ApplicationException {
		try {
			Map returnMap = new HashMap();
			String scaleCode;
			String score;
			for (int i = 1; i < 8; i++) {
				// Properties are read by name, so renaming a scaleNCode or scaleNScore accessor or
				// adding an eighth scale silently drops it from the map; the loop covers scales 1
				// to 7.
				scaleCode = BeanUtils.getProperty(this, "scale" + i + "Code");
				score = BeanUtils.getProperty(this, "scale" + i + "Score");
				// A scale with a null code is skipped, but a null score is still stored under its
				// code; when two scales share a code the higher-numbered scale wins.
				if (scaleCode != null) {
					returnMap.put(scaleCode, score);
				}
			}
			return returnMap;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * This method gets the documentXML in the form of an evaluation XML object.
	 * 
	 * 
	 * @return InmateEvaluationDocument
	 */
	public InmateEvaluationDocument getEvaluationXML() throws ApplicationException {
		try {
			// getDocumentXML may hit the handler on first use; after that the bytes are cached, so
			// the second call in the parse reuses them.
			if (getDocumentXML() == null) {
				return null;
			} else {
				// Parse errors are wrapped in ApplicationException by the catch below.
				return InmateEvaluationDocument.Factory.parse(new ByteArrayInputStream(getDocumentXML()));
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * This method stores an XML object as the documentXML.
	 * 
	 * 
	 * @param theXMLDoc
	 *            InmateEvaluationDocument
	 */
	public void setEvaluationXML(InmateEvaluationDocument theXMLDoc) throws ApplicationException {
		// A null document leaves the existing documentXML untouched rather than clearing it.
		if (theXMLDoc == null) {
			return; // do nothing
		}
		// save the XML
		XmlOptions xmlSaveOpts = new XmlOptions();
		HashMap saveSP = new HashMap();
		// Suggested prefixes keep the saved XML readable with stable prefixes; aggressive
		// namespaces declare them once at the root instead of on each element.
		saveSP.put("http://www.correctionscorp.com/ims/inmate", "inmate");
		saveSP.put("http://www.correctionscorp.com/ims/inmate/evaluation", "inmEval");
		saveSP.put("http://www.correctionscorp.com/core/questionnaire", "ccaQue");
		saveSP.put("http://www.correctionscorp.com/core", "core");
		xmlSaveOpts.setSaveSuggestedPrefixes(saveSP);
		xmlSaveOpts.setSaveAggressiveNamespaces();
		// The bytes are encoded as UTF-8, which is what getEvaluationXML expects when it parses
		// them back.
		setDocumentXML(theXMLDoc.xmlText(xmlSaveOpts).getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * This method find a question based on its ID.
	 * 
	 * 
	 * @return String
	 */
	public String findQuestionText(String questionId) throws ApplicationException {
		// get the questionnaire
		QuestionnaireDocument.Questionnaire questionaire = getQuestionnaire();
		// loop through the sections
		for (int iSec = 0; iSec < questionaire.sizeOfSectionArray(); iSec++) {
			QuestionnaireDocument.Questionnaire.Section queSection = questionaire.getSectionArray(iSec);
			// loop through the questions
			for (int iQue = 0; iQue < queSection.sizeOfQuestionArray(); iQue++) {
				QuestionnaireDocument.Questionnaire.Section.Question que = queSection.getQuestionArray(iQue);
				// check if it has multiple sub-questions
				if (que.sizeOfSubQuestionArray() > 1) {
					// loop through the sub-questions
					for (int iSubQue = 0; iSubQue < que.sizeOfSubQuestionArray(); iSubQue++) {
						QuestionnaireDocument.Questionnaire.Section.Question.SubQuestion subQue = que.getSubQuestionArray(iSubQue);
						// check if this is the question we're looking for
						if (subQue.getVarName().equals(questionId)) {
							return subQue.getText().getStringValue();
						}
					}
				}
				// check if it has multiple responses
				if (que.sizeOfResponseArray() > 1) {
					// loop through responses
					for (int iQueResp = 0; iQueResp < que.sizeOfResponseArray(); iQueResp++) {
						QuestionnaireDocument.Questionnaire.Section.Question.Response queResp = que.getResponseArray(iQueResp);
						// check if this is the question we're looking for
						if (queResp.getVarName().equals(questionId)) {
							// A matching response returns the parent question's first text, not
							// text of its own.
							return que.getTextArray(0).getStringValue();
						} else {
							// check if the response has categories
							QuestionnaireDocument.Questionnaire.Section.Question.Response.Fixed queRespFixed = queResp.getFixed();
							if (queRespFixed != null) {
								// loop through the categories
								for (int iQueRespCat = 0; iQueRespCat < queRespFixed.sizeOfCategoryArray(); iQueRespCat++) {
									QuestionnaireDocument.Questionnaire.Section.Question.Response.Fixed.Category queRespFixedCat = queRespFixed.getCategoryArray(iQueRespCat);
									// loop through contingent questions
									for (int iQueRespCatCont = 0; iQueRespCatCont < queRespFixedCat.sizeOfContingentQuestionArray(); iQueRespCatCont++) {
										QuestionnaireDocument.Questionnaire.Section.Question.Response.Fixed.Category.ContingentQuestion contQue = queRespFixedCat.getContingentQuestionArray(iQueRespCatCont);
										// check if this is the question we're
										// looking for
										if (contQue.getVarName().equals(questionId)) {
											return contQue.getText().getStringValue();
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// never found question
		throw new ApplicationException("Question with the following id was not found: " + questionId);
	}

	/**
	 * This method find a question answer based on the question's ID.
	 * 
	 * 
	 * @return String
	 */
	public String findQuestionAnswer(String questionId) throws ApplicationException {
		// get the question result
		QuestionnaireResultType.QuestionResult queResult = findQuestionResult(questionId);
		// return the answer
		return queResult.getAnswer();
	}

	/**
	 * This method finds a question result based on the question's ID.
	 * 
	 * 
	 * @return QuestionnaireResultType.QuestionResult
	 */
	public QuestionnaireResultType.QuestionResult findQuestionResult(String questionId) throws ApplicationException {
		// get the questionnaire results
		QuestionnaireResultType resultType = getQuestionnaireResult();
		// loop through results
		for (int i = 0; i < resultType.sizeOfQuestionResultArray(); i++) {
			QuestionnaireResultType.QuestionResult queResult = resultType.getQuestionResultArray(i);
			// check if this is the question result we're looking for
			if (questionId.equals(queResult.getQuestionId())) {
				return queResult;
			}
		}
		// if we didn't find it, throw an exception
		throw new ApplicationException("Question with the following id was not found: " + questionId);
	}

	/**
	 * This method gets the questionnaire XML object.
	 * 
	 * 
	 * @return QuestionnaireDocument.Questionnaire
	 */
	public QuestionnaireDocument.Questionnaire getQuestionnaire() throws ApplicationException {
		// Throws NullPointerException when no document XML exists, because getEvaluationXML then
		// returns null.
		return getEvaluationXML().getInmateEvaluation().getInstrument().getQuestionnaire();
	}

	/**
	 * This method gets the questionnaire result XML object.
	 * 
	 * 
	 * @return QuestionnaireResultType
	 */
	public QuestionnaireResultType getQuestionnaireResult() throws ApplicationException {
		// Same chain as getQuestionnaire: a missing document or missing result element gives
		// NullPointerException, not ApplicationException.
		return getEvaluationXML().getInmateEvaluation().getResult().getQuestionnaireResult();
	}

	/*
	 * The following methods provide alternate short-name setters and getters
	 * for the scale codes and descriptions.
	 */

	public void setS1C(String s1c) {
		setScale1Code(s1c);
	}

	public String getS1C() {
		return getScale1Code();
	}

	public void setS1D(String s1d) {
		setScale1Desc(s1d);
	}

	public String getS1D() {
		return getScale1Desc();
	}

	public void setS2C(String s2c) {
		setScale2Code(s2c);
	}

	public String getS2C() {
		return getScale2Code();
	}

	public void setS2D(String s2d) {
		setScale2Desc(s2d);
	}

	public String getS2D() {
		return getScale2Desc();
	}

	public void setS3C(String s3c) {
		setScale3Code(s3c);
	}

	public String getS3C() {
		return getScale3Code();
	}

	public void setS3D(String s3d) {
		setScale3Desc(s3d);
	}

	public String getS3D() {
		return getScale3Desc();
	}

	public void setS4C(String s4c) {
		setScale4Code(s4c);
	}

	public String getS4C() {
		return getScale4Code();
	}

	public void setS4D(String s4d) {
		setScale4Desc(s4d);
	}

	public String getS4D() {
		return getScale4Desc();
	}

	public void setS5C(String s5c) {
		setScale5Code(s5c);
	}

	public String getS5C() {
		return getScale5Code();
	}

	public void setS5D(String s5d) {
		setScale5Desc(s5d);
	}

	public String getS5D() {
		return getScale5Desc();
	}

	public void setS6C(String s6c) {
		setScale6Code(s6c);
	}

	public String getS6C() {
		return getScale6Code();
	}

	public void setS6D(String s6d) {
		setScale6Desc(s6d);
	}

	public String getS6D() {
		return getScale6Desc();
	}

	public void setS7C(String s7c) {
		setScale7Code(s7c);
	}

	public String getS7C() {
		return getScale7Code();
	}

	public void setS7D(String s7d) {
		setScale7Desc(s7d);
	}

	public String getS7D() {
		return getScale7Desc();
	}

	/**
	 * This method gets the list of available instruments for this interaction
	 * type.
	 * 
	 * 
	 * @return List
	 * @throws ApplicationException
	 */
	public List getInstrumentsOptions() throws ApplicationException {
		// The flag, not a null list, marks the load as done, so a missing list config is cached as
		// null and never looked up again for this object.
		if (!instrumentOptsLoaded) {
			CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
			// The list name is the type description plus ".Instruments", so a null description
			// produces the literal "null.Instruments".
			StringBuffer listName = new StringBuffer(getIntTypeDescription());
			listName.append(".Instruments");
			CoreCommonListConfigInfo configInfo = cclbh.getListConfig(listName.toString());
			if (configInfo == null) {
				instrumentOptions = null;
			} else {
				instrumentOptions = cclbh.getList(configInfo);
			}
			instrumentOptsLoaded = true;
		}
		return instrumentOptions;
	}

	/**
	 * This method sets the scale1InstrId.
	 * 
	 * 
	 * @param scale1InstrId
	 *            The scale1InstrId to setScale1InstrId.
	 */
	public void setScale1InstrId(Integer scale1InstrId) {
		this.scale1InstrId = scale1InstrId;
	}

	/**
	 * This method gets the scale1InstrId.
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getScale1InstrId() {
		return scale1InstrId;
	}

	/**
	 * This method sets the scale1Grade.
	 * 
	 * 
	 * @param scale1Grade
	 *            The scale1Grade to setScale1Grade.
	 */
	public void setScale1Grade(String scale1Grade) {
		this.scale1Grade = scale1Grade;
	}

	/**
	 * This method gets the scale1Grade.
	 * 
	 * 
	 * @return String
	 */
	public String getScale1Grade() {
		return scale1Grade;
	}

	/**
	 * This method sets the scale2InstrId.
	 * 
	 * 
	 * @param scale2InstrId
	 *            The scale2InstrId to setScale2InstrId.
	 */
	public void setScale2InstrId(Integer scale2InstrId) {
		this.scale2InstrId = scale2InstrId;
	}

	/**
	 * This method gets the scale2InstrId.
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getScale2InstrId() {
		return scale2InstrId;
	}

	/**
	 * This method sets the scale2Grade.
	 * 
	 * 
	 * @param scale2Grade
	 *            The scale2Grade to setScale2Grade.
	 */
	public void setScale2Grade(String scale2Grade) {
		this.scale2Grade = scale2Grade;
	}

	/**
	 * This method gets the scale2Grade.
	 * 
	 * 
	 * @return String
	 */
	public String getScale2Grade() {
		return scale2Grade;
	}

	/**
	 * This method sets the scale3InstrId.
	 * 
	 * 
	 * @param scale3InstrId
	 *            The scale3InstrId to setScale3InstrId.
	 */
	public void setScale3InstrId(Integer scale3InstrId) {
		this.scale3InstrId = scale3InstrId;
	}

	/**
	 * This method gets the scale3InstrId.
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getScale3InstrId() {
		return scale3InstrId;
	}

	/**
	 * This method sets the scale3Grade.
	 * 
	 * 
	 * @param scale3Grade
	 *            The scale3Grade to setScale3Grade.
	 */
	public void setScale3Grade(String scale3Grade) {
		this.scale3Grade = scale3Grade;
	}

	/**
	 * This method gets the scale3Grade.
	 * 
	 * 
	 * @return String
	 */
	public String getScale3Grade() {
		return scale3Grade;
	}

	/**
	 * This method sets the scale4InstrId.
	 * 
	 * 
	 * @param scale4InstrId
	 *            The scale4InstrId to setScale4InstrId.
	 */
	public void setScale4InstrId(Integer scale4InstrId) {
		this.scale4InstrId = scale4InstrId;
	}

	/**
	 * This method gets the scale4InstrId.
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getScale4InstrId() {
		return scale4InstrId;
	}

	/**
	 * This method sets the scale4Grade.
	 * 
	 * 
	 * @param scale4Grade
	 *            The scale4Grade to setScale4Grade.
	 */
	public void setScale4Grade(String scale4Grade) {
		this.scale4Grade = scale4Grade;
	}

	/**
	 * This method gets the scale4Grade.
	 * 
	 * 
	 * @return String
	 */
	public String getScale4Grade() {
		return scale4Grade;
	}

	/**
	 * This method sets the scale5InstrId.
	 * 
	 * 
	 * @param scale5InstrId
	 *            The scale5InstrId to setScale5InstrId.
	 */
	public void setScale5InstrId(Integer scale5InstrId) {
		this.scale5InstrId = scale5InstrId;
	}

	/**
	 * This method gets the scale5InstrId.
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getScale5InstrId() {
		return scale5InstrId;
	}

	/**
	 * This method sets the scale5Grade.
	 * 
	 * 
	 * @param scale5Grade
	 *            The scale5Grade to setScale5Grade.
	 */
	public void setScale5Grade(String scale5Grade) {
		this.scale5Grade = scale5Grade;
	}

	/**
	 * This method gets the scale5Grade.
	 * 
	 * 
	 * @return String
	 */
	public String getScale5Grade() {
		return scale5Grade;
	}

	/**
	 * This method sets the scale6InstrId.
	 * 
	 * 
	 * @param scale6InstrId
	 *            The scale6InstrId to setScale6InstrId.
	 */
	public void setScale6InstrId(Integer scale6InstrId) {
		this.scale6InstrId = scale6InstrId;
	}

	/**
	 * This method gets the scale6InstrId.
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getScale6InstrId() {
		return scale6InstrId;
	}

	/**
	 * This method sets the scale6Grade.
	 * 
	 * 
	 * @param scale6Grade
	 *            The scale6Grade to setScale6Grade.
	 */
	public void setScale6Grade(String scale6Grade) {
		this.scale6Grade = scale6Grade;
	}

	/**
	 * This method gets the scale6Grade.
	 * 
	 * 
	 * @return String
	 */
	public String getScale6Grade() {
		return scale6Grade;
	}

	/**
	 * This method sets the scale7InstrId.
	 * 
	 * 
	 * @param scale7InstrId
	 *            The scale7InstrId to setScale7InstrId.
	 */
	public void setScale7InstrId(Integer scale7InstrId) {
		this.scale7InstrId = scale7InstrId;
	}

	/**
	 * This method gets the scale7InstrId.
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getScale7InstrId() {
		return scale7InstrId;
	}

	/**
	 * This method sets the scale7Grade.
	 * 
	 * 
	 * @param scale7Grade
	 *            The scale7Grade to setScale7Grade.
	 */
	public void setScale7Grade(String scale7Grade) {
		this.scale7Grade = scale7Grade;
	}

	/**
	 * This method gets the scale7Grade.
	 * 
	 * 
	 * @return String
	 */
	public String getScale7Grade() {
		return scale7Grade;
	}

	/**
	 * This method sets the scale1InstrName.
	 * 
	 * 
	 * @param scale1InstrName
	 *            The scale1InstrName to setScale1InstrName.
	 */
	public void setScale1InstrName(String scale1InstrName) {
		this.scale1InstrName = scale1InstrName;
	}

	/**
	 * This method gets the scale1InstrName.
	 * 
	 * 
	 * @return String
	 */
	public String getScale1InstrName() {
		return scale1InstrName;
	}

	/**
	 * This method sets the scale2InstrName.
	 * 
	 * 
	 * @param scale2InstrName
	 *            The scale2InstrName to setScale2InstrName.
	 */
	public void setScale2InstrName(String scale2InstrName) {
		this.scale2InstrName = scale2InstrName;
	}

	/**
	 * This method gets the scale2InstrName.
	 * 
	 * 
	 * @return String
	 */
	public String getScale2InstrName() {
		return scale2InstrName;
	}

	/**
	 * This method sets the scale3InstrName.
	 * 
	 * 
	 * @param scale3InstrName
	 *            The scale3InstrName to setScale3InstrName.
	 */
	public void setScale3InstrName(String scale3InstrName) {
		this.scale3InstrName = scale3InstrName;
	}

	/**
	 * This method gets the scale3InstrName.
	 * 
	 * 
	 * @return String
	 */
	public String getScale3InstrName() {
		return scale3InstrName;
	}

	/**
	 * This method sets the scale4InstrName.
	 * 
	 * 
	 * @param scale4InstrName
	 *            The scale4InstrName to setScale4InstrName.
	 */
	public void setScale4InstrName(String scale4InstrName) {
		this.scale4InstrName = scale4InstrName;
	}

	/**
	 * This method gets the scale4InstrName.
	 * 
	 * 
	 * @return String
	 */
	public String getScale4InstrName() {
		return scale4InstrName;
	}

	/**
	 * This method sets the scale5InstrName.
	 * 
	 * 
	 * @param scale5InstrName
	 *            The scale5InstrName to setScale5InstrName.
	 */
	public void setScale5InstrName(String scale5InstrName) {
		this.scale5InstrName = scale5InstrName;
	}

	/**
	 * This method gets the scale5InstrName.
	 * 
	 * 
	 * @return String
	 */
	public String getScale5InstrName() {
		return scale5InstrName;
	}

	/**
	 * This method sets the scale6InstrName.
	 * 
	 * 
	 * @param scale6InstrName
	 *            The scale6InstrName to setScale6InstrName.
	 */
	public void setScale6InstrName(String scale6InstrName) {
		this.scale6InstrName = scale6InstrName;
	}

	/**
	 * This method gets the scale6InstrName.
	 * 
	 * 
	 * @return String
	 */
	public String getScale6InstrName() {
		return scale6InstrName;
	}

	/**
	 * This method sets the scale7InstrName.
	 * 
	 * 
	 * @param scale7InstrName
	 *            The scale7InstrName to setScale7InstrName.
	 */
	public void setScale7InstrName(String scale7InstrName) {
		this.scale7InstrName = scale7InstrName;
	}

	/**
	 * This method gets the scale7InstrName.
	 * 
	 * 
	 * @return String
	 */
	public String getScale7InstrName() {
		return scale7InstrName;
	}

	/**
	 * This method sets the scale1InstrCode.
	 * 
	 * 
	 * @param scale1InstrCode
	 *            The scale1InstrCode to setScale1InstrCode.
	 */
	public void setScale1InstrCode(String scale1InstrCode) {
		this.scale1InstrCode = scale1InstrCode;
	}

	/**
	 * This method gets the scale1InstrCode.
	 * 
	 * 
	 * @return String
	 */
	public String getScale1InstrCode() {
		return scale1InstrCode;
	}

	/**
	 * This method sets the scale2InstrCode.
	 * 
	 * 
	 * @param scale2InstrCode
	 *            The scale2InstrCode to setScale2InstrCode.
	 */
	public void setScale2InstrCode(String scale2InstrCode) {
		this.scale2InstrCode = scale2InstrCode;
	}

	/**
	 * This method gets the scale2InstrCode.
	 * 
	 * 
	 * @return String
	 */
	public String getScale2InstrCode() {
		return scale2InstrCode;
	}

	/**
	 * This method sets the scale3InstrCode.
	 * 
	 * 
	 * @param scale3InstrCode
	 *            The scale3InstrCode to setScale3InstrCode.
	 */
	public void setScale3InstrCode(String scale3InstrCode) {
		this.scale3InstrCode = scale3InstrCode;
	}

	/**
	 * This method gets the scale3InstrCode.
	 * 
	 * 
	 * @return String
	 */
	public String getScale3InstrCode() {
		return scale3InstrCode;
	}

	/**
	 * This method sets the scale4InstrCode.
	 * 
	 * 
	 * @param scale4InstrCode
	 *            The scale4InstrCode to setScale4InstrCode.
	 */
	public void setScale4InstrCode(String scale4InstrCode) {
		this.scale4InstrCode = scale4InstrCode;
	}

	/**
	 * This method gets the scale4InstrCode.
	 * 
	 * 
	 * @return String
	 */
	public String getScale4InstrCode() {
		return scale4InstrCode;
	}

	/**
	 * This method sets the scale5InstrCode.
	 * 
	 * 
	 * @param scale5InstrCode
	 *            The scale5InstrCode to setScale5InstrCode.
	 */
	public void setScale5InstrCode(String scale5InstrCode) {
		this.scale5InstrCode = scale5InstrCode;
	}

	/**
	 * This method gets the scale5InstrCode.
	 * 
	 * 
	 * @return String
	 */
	public String getScale5InstrCode() {
		return scale5InstrCode;
	}

	/**
	 * This method sets the scale6InstrCode.
	 * 
	 * 
	 * @param scale6InstrCode
	 *            The scale6InstrCode to setScale6InstrCode.
	 */
	public void setScale6InstrCode(String scale6InstrCode) {
		this.scale6InstrCode = scale6InstrCode;
	}

	/**
	 * This method gets the scale6InstrCode.
	 * 
	 * 
	 * @return String
	 */
	public String getScale6InstrCode() {
		return scale6InstrCode;
	}

	/**
	 * This method sets the scale7InstrCode.
	 * 
	 * 
	 * @param scale7InstrCode
	 *            The scale7InstrCode to setScale7InstrCode.
	 */
	public void setScale7InstrCode(String scale7InstrCode) {
		this.scale7InstrCode = scale7InstrCode;
	}

	/**
	 * This method gets the scale7InstrCode.
	 * 
	 * 
	 * @return String
	 */
	public String getScale7InstrCode() {
		return scale7InstrCode;
	}

	/**
	 * This utility method gets a score/grade combo.
	 * 
	 * 
	 * @return String
	 */
	public String getScale1Combo() {
		// Null or blank parts become empty, so a scale with nothing set gives just "/"; for
		// example score " 12 " and grade "B" gives "12/B".
		return StringUtils.trimToEmpty(scale1Score) + "/" + StringUtils.trimToEmpty(scale1Grade);
	}

	/**
	 * This utility method gets a score/grade combo.
	 * 
	 * 
	 * @return String
	 */
	public String getScale2Combo() {
		return StringUtils.trimToEmpty(scale2Score) + "/" + StringUtils.trimToEmpty(scale2Grade);
	}

	/**
	 * This utility method gets a score/grade combo.
	 * 
	 * 
	 * @return String
	 */
	public String getScale3Combo() {
		return StringUtils.trimToEmpty(scale3Score) + "/" + StringUtils.trimToEmpty(scale3Grade);
	}

	/**
	 * This utility method gets a score/grade combo.
	 * 
	 * 
	 * @return String
	 */
	public String getScale4Combo() {
		return StringUtils.trimToEmpty(scale4Score) + "/" + StringUtils.trimToEmpty(scale4Grade);
	}

	/**
	 * This utility method gets a score/grade combo.
	 * 
	 * 
	 * @return String
	 */
	public String getScale5Combo() {
		return StringUtils.trimToEmpty(scale5Score) + "/" + StringUtils.trimToEmpty(scale5Grade);
	}

	/**
	 * This utility method gets a score/grade combo.
	 * 
	 * 
	 * @return String
	 */
	public String getScale6Combo() {
		return StringUtils.trimToEmpty(scale6Score) + "/" + StringUtils.trimToEmpty(scale6Grade);
	}

	/**
	 * This utility method gets a score/grade combo.
	 * 
	 * 
	 * @return String
	 */
	public String getScale7Combo() {
		return StringUtils.trimToEmpty(scale7Score) + "/" + StringUtils.trimToEmpty(scale7Grade);
	}

	/**
	 * constructor
	 */
	public EvaluationInteraction() {
		initDefaults();
	}

}
