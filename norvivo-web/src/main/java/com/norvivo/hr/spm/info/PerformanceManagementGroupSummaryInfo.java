/*
 * Summarises competency ratings over a list of evaluations. The constructor walks the list once;
 * for each evaluation it adds every titled competency to a sorted set and adds every positive
 * rating to a running total and count per title. getAverageCompetencyScores later divides each
 * total by its count. The maps and the set are created lazily and returned live, so callers that
 * change them change later results.
 */
package com.norvivo.hr.spm.info;

import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collects competency titles and score totals across a group of evaluations.
 */
public class PerformanceManagementGroupSummaryInfo {


    public String RELEASED_STATUS;

    private EvaluationInteractionList evals;
    /**
     * Totals and counts always receive the same keys together, in the order titles are first
     * rated; getAverageCompetencyScores reads a count for every total key and depends on that.
     */
    private LinkedHashMap<String, Long> competencyScoreTotals;
    private LinkedHashMap<String, Integer> competencyScoreCounts;
    private LinkedHashMap<String, Integer> averageScores;
    /**
     * Sorted by natural String order and filled with every titled competency, rated or not, so it
     * can hold titles that are absent from the score maps.
     */
    private Set<String> competencies;
    private CompetenciesServiceHelper compSH;

    private void initDefaults() {
        RELEASED_STATUS = "RELEASED";
    }


    /**
     * evals must not be null, since processEvals iterates it directly; the sums are computed once
     * here, so later changes to the list are not reflected.
     */
    public PerformanceManagementGroupSummaryInfo(EvaluationInteractionList evals) {
        initDefaults();
        setEvals(evals);
        processEvals(evals);
    }


    public void setEvals(EvaluationInteractionList evals) {
        this.evals = evals;
    }

    public EvaluationInteractionList getEvals() {
        return evals;
    }


    /**
     * Replacing the set after construction drops the titles the constructor collected.
     */
    public void setCompetencies(Set<String> competencies) {
        this.competencies = competencies;
    }

    public Set<String> getCompetencies() {
        if (competencies == null) {
            competencies = new TreeSet<String>();
        }
        return competencies;
    }


    /**
     * Only titles with at least one positive rating appear. The quotient is an integer division,
     * so it truncates: ratings 4, 3 and 3 give total 10, count 3, average 3.
     */
    public LinkedHashMap<String, Integer> getAverageCompetencyScores() {
        LinkedHashMap<String, Long> holdScoreTotals =  getCompetencyScoreTotals();
        LinkedHashMap<String, Integer> holdScoreCounts = getCompetencyScoreCounts();
        Set competencies = holdScoreTotals.keySet();


        long score = 0;
        int count = 0;
        int average = 0;
        String competency = null;
        for (Object o: competencies) {
            competency = (String)o;
            average = 0;
            score = holdScoreTotals.get(competency).longValue();
            count = holdScoreCounts.get(competency).intValue();
            if (count > 0) {
                average = (int)score / count;
            }
            // Results go into the stored averageScores map, so repeated calls overwrite the same
            // keys and the caller receives that map itself.
            getAverageScores().put(competency, average);
        }
        return getAverageScores();
    }







    /**
     * For each evaluation, its titles are collected first and then its scores are added.
     */
    private void processEvals(EvaluationInteractionList evals) {
        EvaluationInteractionList theList = evals;
        for (Object o : theList) {
            EvaluationInteractionInfo info = (EvaluationInteractionInfo)o;
            buildCompetenciesList(info);
            saveCompetencyScores(info);
        }
    }

    private void saveCompetencyScores(EvaluationInteractionInfo info) {
        EvaluationCompetencyList competencyList = info.getCompetencyList();

        // An evaluation with a null or empty competency list adds nothing.
        if (competencyList == null || competencyList.size() <=0 ) {
            return;
        }

        LinkedHashMap<String, Long> comps = getCompetencyScoreTotals();
        LinkedHashMap<String, Integer> compCounts = getCompetencyScoreCounts();
        Long score = null;
        Integer scoreCount = null;

        String competency = null;
        for (Object o: competencyList) {
            EvaluationCompetencyInfo cInfo = (EvaluationCompetencyInfo)o;
            // Entries without a title or with a missing, zero or negative rating are skipped, so
            // they count toward neither total nor count.
            if (cInfo.getCompetencyTitle() == null || cInfo.getRating() == null || cInfo.getRating().intValue() <= 0) {
                continue;
            }

            competency = cInfo.getCompetencyTitle();
            
            score = comps.get(cInfo.getCompetencyTitle());
            scoreCount = compCounts.get(cInfo.getCompetencyTitle());
            // The first rating for a title starts total and count at that rating and 1; later
            // ratings add to both, so Teamwork rated 4 then 2 gives total 6, count 2.
            if (score != null) {
                score = new Long(score.longValue() + cInfo.getRating().intValue());
                scoreCount = new Integer(scoreCount.intValue() + 1);
            }
            else if (score == null) {
                score = new Long(cInfo.getRating().intValue());
                scoreCount = new Integer(1);
            }

            comps.put(competency, score);
            compCounts.put(competency, scoreCount);
        }
    }

    /**
     * Returns null for an evaluation without competencies; otherwise returns the shared set after
     * adding that evaluation's titles.
     */
    private Set<String> buildCompetenciesList(EvaluationInteractionInfo info) {
        Set<String> comps = null;

        EvaluationCompetencyList competencyList =  info.getCompetencyList();

        if (competencyList == null || competencyList.size() <= 0 ) {
            return comps;
        }
        
        comps = getCompetencies();
        for (Object o: competencyList) {
            EvaluationCompetencyInfo cInfo = (EvaluationCompetencyInfo)o;
            // Every title is added, including unrated ones; a null title is skipped, since the
            // TreeSet cannot hold null.
            if (cInfo.getCompetencyTitle() != null) comps.add(cInfo.getCompetencyTitle());
        }
        
        return comps;
    }


    public CompetenciesServiceHelper getCompSH() {
        if (compSH == null) {
            compSH = new CompetenciesServiceHelper();
        }
        return compSH;
    }


    /**
     * Returns the stored map itself rather than a copy, so edits by a caller feed into
     * getAverageCompetencyScores.
     */
    public LinkedHashMap<String, Long> getCompetencyScoreTotals() {
        if (competencyScoreTotals == null) {
            competencyScoreTotals = new LinkedHashMap<String, Long>();
        }
        return competencyScoreTotals;
    }

    public LinkedHashMap<String, Integer> getCompetencyScoreCounts() {
        if (competencyScoreCounts == null) {
            competencyScoreCounts = new LinkedHashMap<String, Integer>();
        }
        return competencyScoreCounts;
    }


    public LinkedHashMap<String, Integer> getAverageScores() {
        if (averageScores == null) {
            averageScores = new LinkedHashMap<String, Integer>();
        }
        return averageScores;
    }



}
