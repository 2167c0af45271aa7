/*
 * Holds one competency of an evaluation together with its score. It extends the job code
 * association data with the evaluation competency id, interaction id, rating, weight, first
 * comment, the color of the rating range and the competency's sorted rating behavior maps.
 * EvaluationScoreJobCompentencyFilteredList fills one of these for each evaluation competency.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsInfo;

import java.util.List;

public class EvaluationJobCodeCompentencyScoreInfo extends CompetencyJobcdAssnsInfo {

	private Integer evalCompId;
	private Long interactionId;
	private Double rating;
	private Double percentageWeight;
	
	//System fields
	private String colorRGBValue;
	/**
	 * Together with colorRGBValue, this is taken from the rating behavior whose range holds the
	 * truncated rating; both stay null when no range matches.
	 */
	private String colorLabel;
	
	/**
	 * Maps with keys such as "rangeLow", "rangeHigh" and "colorLabel", ordered by rangeLow when
	 * filled by the filtered list.
	 */
	private List ratingInfoList;
	/**
	 * Only the first comment of the evaluation competency is copied here.
	 */
	private String comment;
	
	
	public EvaluationJobCodeCompentencyScoreInfo() {
		
	}

	public void setEvalCompId(Integer evalCompId) {
		this.evalCompId = evalCompId;
	}

	public Integer getEvalCompId() {
		return evalCompId;
	}

	public void setInteractionId(Long interactionId) {
		this.interactionId = interactionId;
	}

	public Long getInteractionId() {
		return interactionId;
	}

	public void setRating(Double rating) {
		this.rating = rating;
	}

	public Double getRating() {
		return rating;
	}

	public void setPercentageWeight(Double percentageWeight) {
		this.percentageWeight = percentageWeight;
	}

	public Double getPercentageWeight() {
		return percentageWeight;
	}

	public void setColorRGBValue(String colorRGBValue) {
		this.colorRGBValue = colorRGBValue;
	}

	public String getColorRGBValue() {
		return colorRGBValue;
	}

	public void setColorLabel(String colorLabel) {
		this.colorLabel = colorLabel;
	}

	public String getColorLabel() {
		return colorLabel;
	}
	
	public void setRatingInfoList(List ratingInfoList) {
		this.ratingInfoList = ratingInfoList;
	}

	public List getRatingInfoList() {
		return ratingInfoList;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}
	
	
	
	
	
}
