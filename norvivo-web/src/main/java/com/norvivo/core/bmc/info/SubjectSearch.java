package com.norvivo.core.bmc.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for subjects; unset fields are null and do not restrict the search.
 */
public class SubjectSearch extends CoreSearchInfo{

	private Integer subjectSeq;
	private Integer parentSubjectSeq;
	private Boolean rootRootSubjectsOnly;
	private Integer notSubjectSeq;
	private String subjectCode;
	private Integer inactiveSeq;
	
	/**
	 * A new search starts with inactiveSeq 0, so every SubjectSearch, including the one built by
	 * Subject.getChildrenList, carries that criterion until it is set to null.
	 */
	private void initDefaults(){
		inactiveSeq = new Integer(0);
	}
	/**
	 * @param subjectSeq the subjectSeq to set
	 */
	public void setSubjectSeq(Integer subjectSeq) {
		this.subjectSeq = subjectSeq;
	}
	/**
	 * @return the subjectSeq
	 */
	public Integer getSubjectSeq() {
		return subjectSeq;
	}
	
	/**
	 * The name is kept as it stands; the setter stores the flag without checking it against
	 * parentSubjectSeq.
	 */
	public void setRootRootSubjectsOnly(Boolean rootRootSubjectsOnly){
		this.rootRootSubjectsOnly = rootRootSubjectsOnly;
	}

	public Boolean getRootRootSubjectsOnly() {
		return rootRootSubjectsOnly;
	}
	
	public void setNotSubjectSeq(Integer notSubjectSeq) {
		this.notSubjectSeq = notSubjectSeq;
	}
	public Integer getNotSubjectSeq() {
		return notSubjectSeq;
	}
	/**
	 * @param parentSubjectSeq the parentSubjectSeq to set
	 */
	public void setParentSubjectSeq(Integer parentSubjectSeq) {
		this.parentSubjectSeq = parentSubjectSeq;
	}
	/**
	 * @return the parentSubjectSeq
	 */
	public Integer getParentSubjectSeq() {
		return parentSubjectSeq;
	}
	/**
	 * @param inactiveSeq the inactiveSeq to set
	 */
	public void setInactiveSeq(Integer inactiveSeq) {
		this.inactiveSeq = inactiveSeq;
	}
	/**
	 * @return the inactiveSeq
	 */
	public Integer getInactiveSeq() {
		return inactiveSeq;
	}
	/**
	 * @param subjectCode the subjectCode to set
	 */
	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}
	/**
	 * @return the subjectCode
	 */
	public String getSubjectCode() {
		return subjectCode;
	}
	
	public SubjectSearch(){
		initDefaults();
	}

}
