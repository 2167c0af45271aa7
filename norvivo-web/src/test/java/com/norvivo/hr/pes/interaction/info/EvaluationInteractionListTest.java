/*
 * Checks findAbnormalOverallScores on one evaluation with competency ratings 2.0, null and 4.0 and
 * an overall score of 5.0. The score lies above the highest rating, 4.0. The unrated competency
 * must not stop the evaluation from being reported, so exactly one abnormal evaluation is
 * expected.
 */
package com.norvivo.hr.pes.interaction.info;

import static org.junit.Assert.assertEquals;

import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;

import org.junit.Test;

/** Evaluations whose overall score lies outside their competency ratings. */
public class EvaluationInteractionListTest {

    @Test
    public void overallScoreAboveTheHighestRatingIsAbnormalWithAnUnratedCompetency() {
        EvaluationCompetencyList competencies = new EvaluationCompetencyList();
        competencies.add(competency(2.0));
        competencies.add(competency(null));
        competencies.add(competency(4.0));
        EvaluationInteractionInfo eval = new EvaluationInteractionInfo();
        eval.setCompetencyList(competencies);
        eval.setOverallScore(5.0);
        EvaluationInteractionList list = new EvaluationInteractionList();
        list.add(eval);
        assertEquals(1, list.findAbnormalOverallScores().size());
    }

    /**
     * Builds a competency with only its rating set; null stands for an unrated competency.
     */
    private static EvaluationCompetencyInfo competency(Double rating) {
        EvaluationCompetencyInfo info = new EvaluationCompetencyInfo();
        info.setRating(rating);
        return info;
    }
}
