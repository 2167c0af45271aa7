/*
 * Checks the overall-rating row built from two evaluations: the first scored 3.6, the second
 * without a score. The expected row is "__", then 4 for the 3.6 score, then null for the unscored
 * evaluation, in the order the evaluations were added.
 */
package com.norvivo.hr.spm.info;

import static org.junit.Assert.assertEquals;

import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;

import java.util.Arrays;

import org.junit.Test;

/** The overall rating row of an employee's performance management summary. */
public class PerformanceManagementSummaryInfoTest {

    @Test
    public void evaluationWithoutAnOverallScoreShowsNoneAfterAScoredOne() {
        EvaluationInteractionList evals = new EvaluationInteractionList();
        evals.add(eval(1L, 3.6));
        evals.add(eval(2L, null));
        PerformanceManagementSummaryInfo summary = new PerformanceManagementSummaryInfo(evals);
        assertEquals(Arrays.asList("__", 4, null),
                summary.getOverallRatingsData().get(PerformanceManagementSummaryInfo.OVERALL_RATING_TEXT));
    }

    /**
     * Builds an evaluation with only its interaction id and overall score set.
     */
    private static EvaluationInteractionInfo eval(Long interactionId, Double overallScore) {
        EvaluationInteractionInfo info = new EvaluationInteractionInfo();
        info.setInteractionId(interactionId);
        info.setOverallScore(overallScore);
        return info;
    }
}
