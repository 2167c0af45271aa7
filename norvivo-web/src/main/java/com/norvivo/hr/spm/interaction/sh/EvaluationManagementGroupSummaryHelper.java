/*
 * Builds per-group performance summaries. The context groups effective today are loaded as role
 * title to group id, and each group's employees are looked up. The latest released evaluation of
 * each employee is collected, and a PerformanceManagementGroupSummaryInfo is built from each
 * group's list and stored by role title. The constructor runs these steps in that order, then
 * loads the active competency ratings into a static list that getRatingsTitle reads. Intermediate
 * results stay in instance maps that their getters create lazily, so buildSummary can fill them
 * without prior setup.
 */
package com.norvivo.hr.spm.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.hr.pes.config.info.CompetencyRatingsList;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.pes.succession.info.CorContextGroupInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupList;
import com.norvivo.hr.pes.succession.info.CorContextGroupSearch;
import com.norvivo.hr.pes.succession.info.EmployeeInfo;
import com.norvivo.hr.pes.succession.info.EmployeeInfoList;
import com.norvivo.hr.pes.succession.sh.CoreContextGroupServiceHelper;
import com.norvivo.hr.pes.succession.sh.JobCodesServiceHelper;
import com.norvivo.hr.spm.info.PerformanceManagementGroupSummaryInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public class EvaluationManagementGroupSummaryHelper {

    public static final String AVERAGE_SCORE_KEY = "Score";
    public static final String AVERAGE_SCORE_DESCRIPTION_KEY = "Description";
    
    /**
     * Static, so every instance shares one list and each construction replaces it with a fresh
     * load; getRatingsTitle depends on at least one constructor having run.
     */
    private static CompetencyRatingsList scoreRanges;
    /**
     * Role title to group id, filled by loadCurrentGroups; when two groups share a title, only the
     * one put last is kept.
     */
    private HashMap<String,Integer> spmGroups;
    /**
     * Reverse of spmGroups, group id to role title, used to key the summaries by name.
     */
    private HashMap<Integer,String> spmGroupIds;
    private EmployeeInfoList employeesBygroup;
    /**
     * Group id to the latest released evaluations of its employees, at most one per employee.
     */
    private HashMap<Integer,EvaluationInteractionList> groupEvals;
    /**
     * Role title to the summary built from that group's evaluations; this is the main result of
     * construction.
     */
    private HashMap<String,PerformanceManagementGroupSummaryInfo> groupSummaries;
    private CoreContextGroupServiceHelper coreContextGroupServiceHelper;
    private JobCodesServiceHelper jobCodesServiceHelper;
    

    /**
     * Constructor
     */
    public EvaluationManagementGroupSummaryHelper() throws ApplicationException {
        // Must run before buildSummary, which reads getSpmGroups and would otherwise meet a
        // still-null map.
        loadCurrentGroups();
        buildSummary();
        loadCompetencyRating();
    }
    
    /**
     * Loads the currently effective context groups, keyed by role title.
     * @throws ApplicationException
     */
    private void loadCurrentGroups() throws ApplicationException {
        spmGroups = new HashMap<String, Integer>();
        CorContextGroupSearch searchParams = new CorContextGroupSearch();
        // A new StandardCalendar is taken as the current moment, so only groups effective now are
        // returned.
        searchParams.setEffectiveAsOfDate(new StandardCalendar());
        CorContextGroupList groupList =
            getCoreContextGroupServiceHelper().searchContextGroup(searchParams);
        CorContextGroupInfo group = null;
        for(Object o : groupList) {
            group = (CorContextGroupInfo)o;
            spmGroups.put(group.getRoleTitle(),group.getGroupId());
        }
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
        PerformanceManagementGroupSummaryInfo summary = null;
        Set groupNames = getSpmGroups().keySet();
        HashMap<Integer,String> spmGroupIds = getSpmGroupIds();
        
        Set groupIds = new HashSet();
        Integer groupId = null;
        String currentGroupName = null;
               
        String groupName = null;
        // First pass inverts spmGroups and gathers the ids into a set, so a group id reached by
        // several titles is processed once and is named by whichever of those titles is iterated
        // last.
        for (Object o : groupNames) {
            groupName = (String)o;
            groupId = (Integer)getSpmGroups().get(groupName);
            groupIds.add(groupId);
            spmGroupIds.put(groupId,groupName);
        }
        
        EmployeeInfoList empInfoList = null;
        EvaluationInteractionList evals = null;
        EvaluationInteractionInfo latestEval = null;
        Integer group = null;

        // Second pass collects one evaluation per employee for each group; employees with no
        // released evaluation are left out, and a group with none still gets an empty list.
        for (Object o : groupIds) {
            group = (Integer)o;
            empInfoList = getJobCodesServiceHelper().findEmployeesByGroupId(group);
            evals = new EvaluationInteractionList();
            EmployeeInfo eInfo = null;
            for (Object o1 : empInfoList) {
                eInfo = (EmployeeInfo)o1;
                Integer employeeId = (eInfo.getEmployeeId()).intValue();
                latestEval = getLatestEvaluation(employeeId);
                if (latestEval != null) {
                    evals.add(latestEval);
                }
            }
            getGroupEvals().put(group,evals);
        }
        
        // Third pass builds a summary for each group from its collected list and stores it under
        // the group's role title; HashMap iteration gives no set order, so groups are handled in
        // no fixed sequence.
        for (Object o : groupIds) {
            group = (Integer)o;
            evals = (EvaluationInteractionList)getGroupEvals().get(group);
            currentGroupName = (String)getSpmGroupIds().get(group);
            summary = new PerformanceManagementGroupSummaryInfo(evals);
            LinkedHashMap averages = summary.getAverageCompetencyScores();
            System.out.println(averages);
            getGroupSummaries().put(currentGroupName,summary);
        }
    }

    /**
     * Finds the latest released evaluation of an employee.
     * @param employeeId
     * @return the latest released evaluation, or null if there is none
     */
    private EvaluationInteractionInfo getLatestEvaluation(Integer employeeId) 
     throws ApplicationException {
        EvaluationInteractionInfo latestEval = null;
        EvaluationInteractionSearch evalSearch = new EvaluationInteractionSearch();
        // Filters by the RELEASED status description plus the employee id; which of several
        // matches counts as latest is decided by getLatestInteraction.
        evalSearch.setStatusIdDescription("RELEASED");
        evalSearch.setEmployeeId(employeeId);
        EvaluationInteractionServiceHelper esh = 
            new EvaluationInteractionServiceHelper();
        EvaluationInteractionList evals = esh.search(evalSearch);
        // A null or empty result leaves latestEval null, which buildSummary treats as no
        // evaluation for that employee.
        if (evals != null && evals.size() > 0) {
            latestEval = (EvaluationInteractionInfo)evals.getLatestInteraction();
        }
        return latestEval;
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
        // Widens the integer score to a Double, e.g. 3 becomes 3.0, for the lookup in the static
        // ratings list.
        Double dScore = new Double(score);
        title = list.findRatingsTitleByScore(dScore);
        return title;
    }

    /**
     * @return the coreContextGroupServiceHelper
     */
    public CoreContextGroupServiceHelper getCoreContextGroupServiceHelper() {
        // Created on first use and reused afterward, so all group searches of one instance go
        // through one helper.
        if (coreContextGroupServiceHelper == null) {
            coreContextGroupServiceHelper = new CoreContextGroupServiceHelper();
        }
        return coreContextGroupServiceHelper;
    }

    /**
     * @return the jobCodesServiceHelper
     */
    public JobCodesServiceHelper getJobCodesServiceHelper() {
        if (jobCodesServiceHelper == null) {
            jobCodesServiceHelper = new JobCodesServiceHelper();
        }
        return jobCodesServiceHelper;
    }
    
    /**
     * @param scoreRanges the scoreRanges to set
     */
    public void setScoreRanges(CompetencyRatingsList scoreRanges) {
        // Writes the static field, so the new list applies to every instance and to
        // getRatingsTitle.
        EvaluationManagementGroupSummaryHelper.scoreRanges = scoreRanges;
    }

    /**
     * @return the scoreRanges
     */
    public CompetencyRatingsList getScoreRanges() {
        return scoreRanges;
    }

    /**
     * @param spmGroups the spmGroups to set
     */
    public void setSpmGroups(HashMap<String,Integer> spmGroups) {
        // If the map is replaced and buildSummary is called again, the existing id, evaluation and
        // summary maps are reused, so entries for groups absent from the new map remain.
        this.spmGroups = spmGroups;
    }

    /**
     * @return the spmGroups
     */
    public HashMap<String,Integer> getSpmGroups() {
        return spmGroups;
    }

    public HashMap<Integer,String> getSpmGroupIds() {
        // Created lazily so buildSummary can put into it without prior setup; getGroupEvals and
        // getGroupSummaries follow the same pattern.
        if (spmGroupIds == null) {
            spmGroupIds = new HashMap<Integer,String>();
        }
        return spmGroupIds;
    }

    /**
     * @param employeesBygroup the employeesBygroup to set
     */
    public void setEmployeesBygroup(EmployeeInfoList employeesBygroup) {
        this.employeesBygroup = employeesBygroup;
    }

    /**
     * @return the employeesBygroup
     */
    public EmployeeInfoList get_employeesBygroup() {
        return employeesBygroup;
    }


    /**
     * @param groupEvals the groupEvals to set
     */
    public void setGroupEvals(HashMap<Integer,EvaluationInteractionList> groupEvals) {
        this.groupEvals = groupEvals;
    }

    /**
     * @return the groupEvals
     */
    public HashMap<Integer,EvaluationInteractionList> getGroupEvals() {
        if (groupEvals == null) {
            groupEvals = new HashMap<Integer,EvaluationInteractionList>();
        }
        return groupEvals;
    }

    /**
     * @return the groupSummaries
     */
    public HashMap<String,PerformanceManagementGroupSummaryInfo> getGroupSummaries() {
        if (groupSummaries == null) {
            groupSummaries = new HashMap<String,PerformanceManagementGroupSummaryInfo>();
        }
        return groupSummaries;
    }
}
