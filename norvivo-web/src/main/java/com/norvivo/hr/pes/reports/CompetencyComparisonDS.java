/*
 * JasperReports data source that lists the evaluation interactions of one facility and process
 * whose overall scores are flagged as abnormal. The constructor runs the search, narrows the
 * result to those interactions and loads their goals and employee properties. It then keeps an
 * iterator over that list in memory. next moves to the following interaction and caches it.
 * getFieldValue turns the named report field into a string taken from the cached interaction,
 * using an empty string for any missing value.
 */
package com.norvivo.hr.pes.reports;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * 
 *         DataSource for running Reports based on Search / Interaction Results
 * 
 */
public class CompetencyComparisonDS implements JRDataSource {
	private EvaluationInteractionList interactionList;
	/**
	 * Current row, set by next and read by getFieldValue, so getFieldValue must not be called
	 * before the first next.
	 */
	private EvaluationInteractionInfo interaction;

	private Iterator interactionIterator;

	private void initFields() {
		interactionIterator = null;
	}

	/**
	 * 
	 * @param facilityId
	 * @param processId
	 * @throws ApplicationException
	 */
	public CompetencyComparisonDS(Integer facilityId, Integer processId)
			throws ApplicationException {
		super();
		initFields();
		// The search and all loading happen once here, and the report then iterates over this
		// fixed list.
		interactionList = getAbnormalScoresList(facilityId, processId);
		interactionIterator = interactionList.iterator();

	}

	/**
	 * 
	 * @param facilityId
	 * @param processId
	 * @return the interactions with abnormal overall scores
	 * @throws ApplicationException
	 */
	private EvaluationInteractionList getAbnormalScoresList(Integer facilityId,
			Integer processId) throws ApplicationException {
		EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
		EvaluationInteractionSearch theSearch = new EvaluationInteractionSearch();

		theSearch.setFacilityId(facilityId);
		theSearch.setProcessId(processId);

		EvaluationInteractionList searchList = sh.search(theSearch);
		// The list is replaced by its abnormal-score subset before loading, so goals and employee
		// properties are loaded only for the interactions that will be reported.
		searchList = searchList.findAbnormalOverallScores();
		sh.loadIndividualGoals(searchList);
		sh.loadEmployeeProps(searchList);
		return searchList;
	}

	/**
	 * Iterates through the in memory List
	 * 
	 * @return
	 */
	public boolean next() {
		boolean hasNext = false;
		if (interactionIterator != null) {
			// Returns false when no interactions remain, which ends the report; a search with no
			// abnormal scores gives no rows.
			hasNext = interactionIterator.hasNext();
			if (hasNext) {
				try {
					interaction = (EvaluationInteractionInfo) interactionIterator.next();

				} catch (Exception e) {
					System.out.println("problem");
				}
			}
		}
		return hasNext;
	}

	/**
	 * getFieldvalue for the Field declared in the Report Design
	 * 
	 * @param theField
	 * @return
	 * @throws JRException
	 */
	public Object getFieldValue(JRField theField) throws JRException {
		try {
			// Field names are compared exactly, and any name not listed returns an empty string.
			if (theField.getName().equals("facilityName")) {
				if (interaction.getFacilityName() != null) {
					return interaction.getFacilityName();
				} else {
					return "";
				}
			}

			else if (theField.getName().equals("facilityNbr")) {
				if (interaction.getFacilityId() != null) {
					// Numeric ids are printed in decimal, so for example facility id 12 gives
					// "12", while a null id gives "".
					return Integer.toString(interaction.getFacilityId());
				} else {
					return "";
				}
			} else if (theField.getName().equals("departName")) {
				if (interaction.getDepartmentDesc() != null) {
					return interaction.getDepartmentDesc();
				} else {
					return "";
				}
			} else if (theField.getName().equals("departNbr")) {
				if (interaction.getDepartmentId() != null) {
					return Integer.toString(interaction.getDepartmentId());
				} else {
					return "";
				}
			} else if (theField.getName().equals("evaluateeName")) {
				if (interaction.getEmployeeAlphaName() != null) {
					return interaction.getEmployeeAlphaName();
				} else {
					return "";
				}
			} else if (theField.getName().equals("evaluateeNbr")) {
				if (interaction.getEmployeeId() != null) {
					return Integer.toString(interaction.getEmployeeId());
				} else {
					return "";
				}
			} else if (theField.getName().equals("evaluateeJobCode")) {
				if (interaction.getJobCodeId() != null) {
					// The job code id is returned as it is, without conversion.
					return interaction.getJobCodeId();
				} else {
					return "";
				}
			} else if (theField.getName().equals("evaluatorName")) {
				if (interaction.getEvaluatorAlphaName() != null) {
					return interaction.getEvaluatorAlphaName();
				} else {
					return "";
				}
			} else if (theField.getName().equals("evaluatorNbr")) {
				if (interaction.getEvaluatorId() != null) {
					return Integer.toString(interaction.getEvaluatorId());
				} else {
					return "";
				}
			} else if (theField.getName().equals("lowestCompetencyName")) {
				// Both the lowest competency and its title may be absent, and either case yields
				// an empty string.
				if (interaction.getLowestCompetency() != null) {
					if (interaction.getLowestCompetency().getCompetencyTitle()!= null) {
						return interaction.getLowestCompetency().getCompetencyTitle();
					} else {
						return "";
					}
				} else {
					return "";
				}
			} else if (theField.getName().equals("lowestCompetencyNbr")) {
				if (interaction.getLowestCompetency() != null) {
					if (interaction.getLowestCompetency().getRating()!= null) {
					// Ratings print in Double.toString form, so for example a rating of 2 becomes
					// "2.0".
					return Double.toString(interaction
							.getLowestCompetency().getRating());
					} else {
						return "";
					}
				} else {
					return "";
				}
			} else if (theField.getName().equals("highestCompetencyName")) {
				if (interaction.getHighestCompetency() != null) {
					if (interaction.getHighestCompetency().getCompetencyTitle() != null) {
					return interaction.getHighestCompetency().getCompetencyTitle();
					} else {
						return "";
					}
				} else {
					return "";
				}
			} else if (theField.getName().equals("highestCompetencyNbr")) {
				if (interaction.getHighestCompetency() != null) {
					if (interaction.getHighestCompetency().getRating() != null) {
					return Double.toString(interaction
							.getHighestCompetency().getRating());
					} else {
						return "";
					}
				} else {
					return "";
				}
			} 
			else if (theField.getName().equals("overallScore")) {
				if (interaction.getOverallScore() != null) {
					// The score is converted to double before printing, so 3.25 prints as "3.25"
					// and 3 prints as "3.0".
					return Double.toString(interaction.getOverallScore().doubleValue());
				} else {
					return "";
				}
			}

			else {
				return "";
			}
		} catch (Exception e) {
			// Any exception, such as a call made with no current row, reaches the report engine as
			// a JRException.
			throw new JRException(e);
		}
	}
}
