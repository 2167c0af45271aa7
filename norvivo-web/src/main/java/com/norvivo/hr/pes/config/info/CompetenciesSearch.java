package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Utility for searching for Competencies. 
 */
public class CompetenciesSearch extends CoreInfo {

	/**
	 * Search criteria for competencies; fields left null are meant as unset filters for the query
	 * that reads them.
	 */
	private Integer competencyId;
	private String  status;
	
	public CompetenciesSearch(){	
	}
	
	
	/**
	 * @param competencyId  The competencyId to set.
	 */
	public void setCompetencyId(Integer competencyId) {
		this.competencyId = competencyId;
	}
	/**
	 * @return Returns the competencyId.
	 */
	public Integer getCompetencyId() {
		return this.competencyId;
	}

	
	/**
	 * @param status  The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return this.status;
	}	
}
