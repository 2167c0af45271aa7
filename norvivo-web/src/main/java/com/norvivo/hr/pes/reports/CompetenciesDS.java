/*
 * JasperReports data source that lists the competencies of one evaluation interaction for a
 * subreport. The constructor runs the competency search once and keeps an iterator over the result
 * held in memory. next advances that iterator and caches the current row. getFieldValue maps each
 * report field name to a string taken from that row, with null values returned as empty strings.
 * Behaviour text is looked up separately for each row that has a behaviour id.
 */
package com.norvivo.hr.pes.reports;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.config.bh.CompetenciesBusinessHandler;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorInfo;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsInfo;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencySearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.util.JRStringUtil;

/**
 * DataSource for running Reports based on Search / Interaction Results
 * 
 */
public class CompetenciesDS implements JRDataSource {
	private EvaluationCompetencyList competencyList;
	/**
	 * Row cached by next and read by every getFieldValue call; it is null until the first next.
	 */
	private EvaluationCompetencyInfo competencyInfo;
	private Iterator competencyIterator;

	private void initFields() {

		competencyIterator = null;
	}

	/**
	 * 
	 * @param interactionId
	 *            the interaction whose competencies are listed
	 * @throws ApplicationException
	 */
	public CompetenciesDS(Long interactionId) throws ApplicationException {
		super();
		initFields();

		competencyList = getEvaluationCompetencySearch(interactionId);
		competencyIterator = competencyList.iterator();

	}

	/**
	 * 
	 * @param interactionId
	 *            the interaction to search competencies for
	 * @return the search result
	 * @throws ApplicationException
	 */
	private EvaluationCompetencyList getEvaluationCompetencySearch(
			Long interactionId) throws ApplicationException {
		EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
		EvaluationCompetencySearch theSearch = new EvaluationCompetencySearch();
		// The search is filtered on the interaction id alone.
		theSearch.setInteractionId(interactionId);
		EvaluationCompetencyList theList = sh
				.getEvaluationCompetencies(theSearch);
		return theList;
	}

	/**
	 * Iterates through the in memory List
	 * 
	 * @return
	 */
	public boolean next() {
		boolean hasNext = false;
		if (competencyIterator != null) {
			// Returns false once the list is exhausted, which ends the report; an empty search
			// result yields no rows.
			hasNext = competencyIterator.hasNext();
			if (hasNext) {
				try {
					competencyInfo = (EvaluationCompetencyInfo) competencyIterator.next();

				} catch (Exception e) {
					System.out.println("problem");
				}
			}
		}
		return hasNext;
	}

	/**
	 * getFieldvalue for the Field declared in the SubReport
	 * 
	 * @param theField
	 * @return
	 * @throws JRException
	 * 
	 */

	public Object getFieldValue(JRField theField) throws JRException {
		try {
			// Fields are matched by exact, case-sensitive name, and any name not listed returns an
			// empty string.
			if (theField.getName().equals("competencyName")) {
				if (competencyInfo.getCompetencyTitle() != null) {
					return competencyInfo.getCompetencyTitle();
				} else {
					return "";
				}
			} else if (theField.getName().equals("score")) {
				if (competencyInfo.getRating() != null) {
					// The rating is printed in Double.toString form, so for example a rating of 4
					// prints as "4.0".
					return Double.toString(competencyInfo.getRating());
				} else {
					return "";
				}
			} else if (theField.getName().equals("red")) {
				// The three colour fields always return an empty string.
				return "";
			} else if (theField.getName().equals("green")) {
				return "";
			} else if (theField.getName().equals("blue")) {
				return "";
			} else if (theField.getName().equals("colorPrint")) {
				if (competencyInfo.getColorLabel() != null) {
					return competencyInfo.getColorLabel();
				} else {
					return "";
				}
			} else if (theField.getName().equals("notes")) {
				// An empty comment list gives an empty string; a null list throws, and the error
				// is reported as a JRException.
				if (competencyInfo.getCommentList().size() > 0) {
					return buildCommentsString(competencyInfo.getCommentList());
				} else {
					return "";
				}

			} else if (theField.getName().equals("behavior")) {
				if (competencyInfo.getCompetencyBehaviorId() != null) {
					// Each call queries the business handler, so the report makes one lookup for
					// every row that has a behaviour id.
					return findBehavior(competencyInfo
							.getCompetencyBehaviorId());
				} else {
					return "";
				}
			}
			else if (theField.getName().equals("description")) {
				if (competencyInfo.getCompetencyId() != null) {
					return competencyInfo.getRatingDesc();
				} else {
					return "";
				}
			}
			else if (theField.getName().equals("compRatingDesc")) {
				if (competencyInfo.getCompetencyRatingId() != null) {
					return competencyInfo.getRatingTitle();
				} else {
					return "";
				}
			}
			else {
				return "";
			}
		} catch (Exception e) {
			// Any failure, including a call made before next has cached a row, is wrapped so the
			// report engine receives a JRException.
			throw new JRException(e);
		}
	}

	private String findBehavior(Integer behaviorId) throws ApplicationException {
		CompetenciesBusinessHandler bh = new CompetenciesBusinessHandler();
		CompetencyBehaviorInfo info = bh.getCompetencyBehavior(behaviorId);
		return info.getBehavior();

	}

	/**
	 * Formats the competency comments as styled text, one per line
	 * 
	 * @param commentList
	 * @return
	 */
	private String buildCommentsString(EvalCompCommentsList commentList) {
		// Each non-null comment becomes one italic line that starts with "-  " and ends in the
		// platform line separator. Null comments are skipped, and an empty list yields an empty
		// string. For the comments "Good" and "Late", the result is two such lines, one per
		// comment.
		String Italic = "<style isItalic=\"true\" >";
		String boldItalicBlue = "<style isItalic=\"true\" isBold=\"true\" pdfFontName=\"Times-BoldItalic\" forecolor=\"blue\">";

		String styleEnd = "</style>";
		String boldUnderline = "<style isUnderline=\"true\" isBold=\"true\" pdfFontName=\"Times-Bold\">";
		String normalText = "<style>";
		String newline = System.getProperty("line.separator");

		StringBuffer sb = new StringBuffer();

		for (Iterator it = commentList.iterator(); it.hasNext();) {
			EvalCompCommentsInfo theInfo = (EvalCompCommentsInfo) it.next();

			if (theInfo.getComments() != null) {

				sb.append(Italic);
				sb.append("-  ");
				// Comment text is XML-escaped so that characters such as < or & cannot break the
				// surrounding style markup.
				sb.append(JRStringUtil.xmlEncode(theInfo.getComments()));
				sb.append(styleEnd);
				sb.append(newline);
			}

		}
		return sb.toString();
	}

}
