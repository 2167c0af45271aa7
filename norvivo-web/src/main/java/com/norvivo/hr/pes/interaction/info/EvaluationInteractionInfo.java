/*
 * Holds one evaluation's data as a bean on top of Interaction, mostly plain fields with getters
 * and setters. A few getters do more: the color getters store a default when the field is null,
 * and getMergedCompetencyList lazily joins the evaluated competencies with the job-code competency
 * associations. The lowest and highest competency getters sort competencyList in place to find
 * their answer. The process name and dates are fetched through ProcessInfoBusinessHandler on first
 * use and kept in fields. The nested comparator orders evaluations by interaction id, then by
 * interaction name.
 */
package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.interaction.info.Interaction;
import com.norvivo.core.pas.bh.ProcessInfoBusinessHandler;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsInfo;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsList;

import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.collections.comparators.ReverseComparator;

/**
 * Interaction info bean for evaluations.
 *     
 */
public class EvaluationInteractionInfo extends Interaction {

	/**
	 * Key for the process lookups in getEvalProcessName and getEvalProcessDates; while it is null,
	 * both of those return null without any lookup.
	 */
	private Integer processId;
	private String processPhase;
	private String evaluatorComments;
	private String evaluateeComments;
	private StandardCalendar reviewDate;
	private Double overallScore;
	private Double averageScore;
	/**
	 * The four color fields are never returned as null: their getters store "" or "#FFFFFF" into
	 * the field on first read, so the field itself changes.
	 */
	private String overallScoreColor;
	private String overallRGBColor;
	private String averageScoreColor;
	private String averageRGBColor;
	private Integer processEntryId;
	private Integer evaluationId;
	private Integer statusReasonId;
	private Integer evaluatorId;
	private String evaluatorAlphaName;
	private String evaluatorCurrentJobDesc;
	private Integer approverId;
	private String approverAlphaName;
	private String approverCurrentJobDesc;
	private Integer releaseApproverId;
	private String releaseApproverAplhaName;
	private String releaseApproverCurrentJobDesc;
	private EvaluationCompetencyList competencyList;
	private CompetencyJobcdAssnsList competencyAssnsList;
	/**
	 * Built on demand by buildMergedList rather than kept in step with competencyList; a value
	 * from the setter is used as is unless it is null or empty.
	 */
	private EvaluationCompetencyList mergedCompetencyList;
	private IndividualGoalsList goalList;
	private Integer ratingId;
	private String overallRatingTitle;
	private String overallRatingDesc;
	/**
	 * Cache for getEvalProcessName and getEvalProcessDates; setProcessId does not clear them, so
	 * once filled they keep the first process's values.
	 */
	private String evalProcessName;
	private String evalProcessDates;
	
	public void setProcessId(Integer processId){
		this.processId = processId;
	}
	public Integer getProcessId(){
		return processId;
	}
	public void setProcessPhase(String processPhase){
		this.processPhase = processPhase;
	}
	public String getProcessPhase(){
		return processPhase;
	}
	public void setEvaluatorComments(String evaluatorComments){
		this.evaluatorComments = evaluatorComments;
	}
	public String getEvaluatorComments(){
		return evaluatorComments;
	}
	public void setEvaluateeComments(String evaluateeComments){
		this.evaluateeComments = evaluateeComments;
	}
	public String getEvaluateeComments(){
		return evaluateeComments;
	}
	public void setReviewDate(StandardCalendar reviewDate){
		this.reviewDate = reviewDate;
	}
	public StandardCalendar getReviewDate(){
		return reviewDate;
	}
	public void setOverallScore(Double overallScore){
		this.overallScore = overallScore;
	}
	public Double getOverallScore(){
		return overallScore;
	}
	public void setAverageScore(Double averageScore){
		this.averageScore = averageScore;
	}
	public Double getAverageScore(){
		return averageScore;
	}
	public void setCompetencyList(EvaluationCompetencyList competencyList){
		this.competencyList = competencyList;
	}
	public EvaluationCompetencyList getCompetencyList(){
		return competencyList;
	}
	public void setProcessEntryId(Integer processEntryId){
		this.processEntryId = processEntryId;
	}
	public Integer getProcessEntryId(){
		return processEntryId;
	}
	public void setEvaluationId(Integer evaluationId){
		this.evaluationId = evaluationId;
	}
	public Integer getEvaluationId(){
		return evaluationId;
	}
	public void setCompetencyAssnsList(CompetencyJobcdAssnsList competencyAssnsList){
		this.competencyAssnsList = competencyAssnsList;
	}
	public CompetencyJobcdAssnsList getCompetencyAssnsList(){
		return competencyAssnsList;
	}	
	public void setStatusReasonId(Integer statusReasonId){
		this.statusReasonId = statusReasonId;
	}
	public Integer getStatusReasonId(){
		return statusReasonId;
	}
	public void setEvaluatorId(Integer evaluatorId){
		this.evaluatorId = evaluatorId;
	}
	public Integer getEvaluatorId(){
		return evaluatorId;
	}
	public void setApproverId(Integer approverId){
		this.approverId = approverId;
	}
	public Integer getApproverId(){
		return approverId;
	}	
	public void setReleaseApproverId(Integer releaseApproverId){
		this.releaseApproverId = releaseApproverId;
	}
	public Integer getReleaseApproverId(){
		return releaseApproverId;
	}
	public void setEvaluatorAlphaName(String evaluatorAlphaName){
		this.evaluatorAlphaName = evaluatorAlphaName;
	}
	public String getEvaluatorAlphaName(){
		return evaluatorAlphaName;
	}	
	public void setApproverAlphaName(String approverAlphaName){
		this.approverAlphaName = approverAlphaName;
	}
	public String getApproverAlphaName(){
		return approverAlphaName;
	}	
	public void setReleaseApproverAplhaName(String releaseApproverAplhaName){
		this.releaseApproverAplhaName = releaseApproverAplhaName;
	}
	public String getReleaseApproverAplhaName(){
		return releaseApproverAplhaName;
	}
	public void setGoalList(IndividualGoalsList goalList){
		this.goalList = goalList;
	}
	public IndividualGoalsList getGoalList(){
		return goalList;
	}
	public void setOverallScoreColor(String overallScoreColor){
		this.overallScoreColor = overallScoreColor;
	}
	public String getOverallScoreColor(){
		// Writes the default back, so a second call sees "" in the field, not null.
		if (overallScoreColor == null){
			overallScoreColor = "";
		}
		return overallScoreColor;
	}
	public void setOverallRGBColor(String overallRGBColor){
		this.overallRGBColor = overallRGBColor;
	}
	public String getOverallRGBColor(){
		// A null RGB color falls back to "#FFFFFF" and that value is stored.
		if (overallRGBColor == null){
			overallRGBColor = "#FFFFFF";
		}
		return overallRGBColor;
	}
	public void setAverageScoreColor(String averageScoreColor){
		this.averageScoreColor = averageScoreColor;
	}
	public String getAverageScoreColor(){
		if (averageScoreColor == null){
			averageScoreColor = "";
		}
		return averageScoreColor;
	}
	public void setAverageRGBColor(String averageRGBColor){
		this.averageRGBColor = averageRGBColor;
	}
	public String getAverageRGBColor(){
		if (averageRGBColor == null){
			averageRGBColor = "#FFFFFF";
		}
		return averageRGBColor;
	}
	public void setMergedCompetencyList(EvaluationCompetencyList mergedCompetencyList){
		this.mergedCompetencyList = mergedCompetencyList;
	}
	public EvaluationCompetencyList getMergedCompetencyList(){
		// A null or empty list triggers a rebuild; if there are no associations the build does
		// nothing, so this can still return null or the same empty list.
		if (mergedCompetencyList == null || mergedCompetencyList.isEmpty()){
			buildMergedList();
		}
		return mergedCompetencyList;
	}
	/**
	 * Starts from a copy of the evaluated competencies and appends a placeholder for each
	 * associated competency id not yet present. Example: competencyList holds ids 1 and 2, the
	 * associations hold 2 and 3; the result holds 1, 2 and a new entry for 3.
	 */
	private void buildMergedList(){
		// if there is no assnsList we cannot perform the merge;
		if ( competencyAssnsList == null || competencyAssnsList.isEmpty()){
			// Without associations there is nothing to merge, and mergedCompetencyList is left
			// untouched.
			return;
		}
		// A fresh list each time, so a previous merged list is replaced, not extended.
		mergedCompetencyList = new EvaluationCompetencyList();
		// if there is an evalCompetencyList, add it to the merged list
		if ( competencyList != null && !competencyList.isEmpty()){
			// addAll puts the same element objects in both lists; changing an entry through the
			// merged list changes it in competencyList too.
			mergedCompetencyList.addAll(competencyList);
		}
		EvaluationCompetencyInfo ci = null;
		// search for each competencyAssnsInfo in the mergedList based on the competencyId
		for ( Object o : competencyAssnsList){
			CompetencyJobcdAssnsInfo info = (CompetencyJobcdAssnsInfo)o;
			// The search runs against the growing merged list, so an id that appears twice in the
			// associations gets only one placeholder.
			EvaluationCompetencyList cl = mergedCompetencyList.findByCompetencyId(info.getCompetencyId());
			// if it exists, do nothing
			if (cl != null && !cl.isEmpty() ){
				
			}
			// if it does not exist, create a new instance of evaluationCompetency and add it to the merged list
			else{
				// The placeholder carries only id, title and this evaluation's interaction id; its
				// other fields, such as rating, are left at their defaults.
				ci = new EvaluationCompetencyInfo();
				ci.setCompetencyId(info.getCompetencyId());
				ci.setCompetencyTitle(info.getCompetencyTitle());
				ci.setInteractionId(this.getInteractionId());
				mergedCompetencyList.add(ci);
			}
		}
	}
	public void setEvaluatorCurrentJobDesc(String evaluatorCurrentJobDesc){
		this.evaluatorCurrentJobDesc = evaluatorCurrentJobDesc;
	}
	public String getEvaluatorCurrentJobDesc(){
		return evaluatorCurrentJobDesc;
	}	
	public void setApproverCurrentJobDesc(String approverCurrentJobDesc){
		this.approverCurrentJobDesc = approverCurrentJobDesc;
	}
	public String getApproverCurrentJobDesc(){
		return approverCurrentJobDesc;
	}
	public void setReleaseApproverCurrentJobDesc(String releaseApproverCurrentJobDesc){
		this.releaseApproverCurrentJobDesc = releaseApproverCurrentJobDesc;
	}
	public String getReleaseApproverCurrentJobDesc(){
		return releaseApproverCurrentJobDesc;
	}
	public EvaluationCompetencyInfo getLowestCompetency(){
		if (competencyList != null && competencyList.size() > 0){
			// The sort reorders competencyList itself. NullComparator(true) puts null ratings
			// last, so index 0 holds the lowest non-null rating, or a null-rated entry when every
			// rating is null.
			Collections.sort(competencyList, new BeanComparator("rating", new NullComparator(true)));
			return (EvaluationCompetencyInfo) competencyList.get(0);
		}
		return null;
	}
	public EvaluationCompetencyInfo getHighestCompetency(){
		if (competencyList != null && competencyList.size() > 0){
			// With NullComparator(false), null ratings sort low, so the reversed order puts them
			// last and the highest rating ends up at index 0.
			Collections.sort(competencyList, new ReverseComparator(new BeanComparator("rating", new NullComparator(false))));
			// After this call competencyList stays in descending rating order, so a following
			// getLowestCompetency sorts it again.
			return (EvaluationCompetencyInfo) competencyList.get(0);
		}
		return null;
	}
	public String getEvalProcessName() throws ApplicationException {
		if (getProcessId() == null){
			return null;
		}
		if (evalProcessName == null) {
			// Each of the two process getters makes its own getProcessDetail call the first time
			// it runs; the title fills only this field.
			ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
			CoreProcessConfigInfo evalProcessConfig = procBH.getProcessDetail(getProcessId());
			evalProcessName = evalProcessConfig.getTitle();
		}
		return evalProcessName;
	}
	public String getEvalProcessDates() throws ApplicationException {
		if (getProcessId() == null){
			return null;
		}
		if (evalProcessDates == null) {
			ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
			CoreProcessConfigInfo evalProcessConfig = procBH.getProcessDetail(getProcessId());
			// The target start and finish dates are joined as "start - finish"; both dates must be
			// present in the process config for this line to succeed.
			evalProcessDates = evalProcessConfig.getTargetStartDate().getDateAsString() + " - " + evalProcessConfig.getTargetFinishDate().getDateAsString();
		}
		return evalProcessDates;
	}
	public void setRatingId(Integer ratingId){
		this.ratingId = ratingId;
	}
	public Integer getRatingId(){
		return ratingId;
	}
	public void setOverallRatingDesc(String overallRatingDesc){
		this.overallRatingDesc = overallRatingDesc;
	}
	public String getOverallRatingDesc(){
		return overallRatingDesc;
	}
	public void setOverallRatingTitle(String overallRatingTitle){
		this.overallRatingTitle = overallRatingTitle;
	}
	public String getOverallRatingTitle(){
		return overallRatingTitle;
	}
	/**
	 * Orders by interaction id ascending, then by interaction name ignoring case; both ids must be
	 * non-null, and the names must be non-null when the ids are equal.
	 */
	public static class EvaluationInteractionIdSort implements Comparator<EvaluationInteractionInfo>{
		@Override
		public int compare(EvaluationInteractionInfo o1, EvaluationInteractionInfo o2){
			int diff = o1.getInteractionId().compareTo(o2.getInteractionId());
			// if they are the same sort by interaction name
			if (diff == 0){
				// Reached only on equal ids, e.g. ids 7 and 7 with names "beta" and "Alpha" put
				// "Alpha" first.
				diff = o1.getInteractionName().compareToIgnoreCase(o2.getInteractionName());
			}
			return diff;
		}		
	}
}
