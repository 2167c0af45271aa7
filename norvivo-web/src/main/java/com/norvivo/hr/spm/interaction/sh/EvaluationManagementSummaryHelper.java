/*
 * Builds a performance summary for one employee: all of that employee's evaluations are searched,
 * those in the RELEASED process phase are kept, and a PerformanceManagementSummaryInfo is built
 * from them. The constructor stores the employee id, builds the summary, then loads the active
 * competency ratings into a static list that getRatingsTitle reads.
 */
package com.norvivo.hr.spm.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.config.info.CompetencyRatingsList;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.spm.info.PerformanceManagementSummaryInfo;

public class EvaluationManagementSummaryHelper {

    public static final String AVERAGE_SCORE_KEY = "Score";
    public static final String AVERAGE_SCORE_DESCRIPTION_KEY = "Description";
    public static final String EVAL_STATUS_RELEASED = "RELEASED";
    
    private Integer employeeId;
    /**
     * Static and shared by all instances; each construction reloads it, and getRatingsTitle works
     * only after some constructor has run.
     */
    private static CompetencyRatingsList scoreRanges;
    private PerformanceManagementSummaryInfo summary;
    

    /**
     * Constructor
     *
     * @param employeeId
     */
    public EvaluationManagementSummaryHelper(Integer employeeId) throws ApplicationException {
        // Must precede buildSummary, whose search reads getEmployeeId.
        setEmployeeId(employeeId);
        buildSummary();
        loadCompetencyRating();
    }
    
    /**
     * Loads the active competency ratings.
     * @throws ApplicationException
     */
    private static void loadCompetencyRating() 
     throws ApplicationException {
        CompetenciesServiceHelper crsh = new CompetenciesServiceHelper();
        scoreRanges = crsh.searchForCompetencyRatings("ACTIVE");
    }
    
    /**
     * Populates the summary data
     */
    public void buildSummary() throws ApplicationException {
        PerformanceManagementSummaryInfo summary = null;
        EvaluationInteractionSearch evalSearch = new EvaluationInteractionSearch();
        // Only the employee id is set in the search; the released filter is applied afterward to
        // the returned list, by process phase rather than by a status in the search.
        evalSearch.setEmployeeId(getEmployeeId());
        EvaluationInteractionServiceHelper esh = 
            new EvaluationInteractionServiceHelper();
        EvaluationInteractionList evals = esh.search(evalSearch);
        if (evals != null && evals.size() > 0) {
            evals = evals.findByProcessPhase(EVAL_STATUS_RELEASED);
            // If no evaluation exists or none is in the released phase, summary stays null and
            // getSummary returns null.
            if (evals.size() > 0) {
                summary = new PerformanceManagementSummaryInfo(evals);
            }
        }
        setSummary(summary);
    }
    
    /**
     * @param summary the summary to set
     */
    public void setSummary(PerformanceManagementSummaryInfo summary) {
        this.summary = summary;
    }

    /**
     * @return the summary
     */
    public PerformanceManagementSummaryInfo getSummary() {
        return summary;
    }

    /**
     * @param employeeId the employeeId to set
     */
    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * @return the employeeId
     */
    public Integer getEmployeeId() {
        return employeeId;
    }
    
    /**
     * Looks up the ratings title for a score.
     * @param score
     * @return the ratings title
     * @throws ApplicationException
     */
    public static String getRatingsTitle(int score) 
     throws ApplicationException {
        String title = null;
        CompetencyRatingsList list = scoreRanges;
        // Widens the score to a Double, e.g. 4 becomes 4.0, before the lookup.
        Double dScore = new Double(score);
        title = list.findRatingsTitleByScore(dScore);
        return title;
    }
}
