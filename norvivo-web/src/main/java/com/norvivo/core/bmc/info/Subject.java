package com.norvivo.core.bmc.info;

import com.norvivo.core.bmc.bh.BMCRemedyService;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;

/**
 * The BMC Subject object, arranged in a parent/child hierarchy.
 */
public class Subject extends CoreInfo {

	private Integer subjectSeq;
	private Integer goupSeq;
	private Integer ownerSeq;
	private Integer ownerPermsSeq;
	private String subjectCode;
	private String description;
	private String qualifiedDesc;
	private Integer typeSeq;
	private Integer parentSubjectSeq;
	private Integer severitySeq;
	private Integer inactiveSeq;
	private Severity severity;
	
	/**
	 * @return the subjectSeq
	 */
	public Integer getSubjectSeq() {
		return subjectSeq;
	}
	/**
	 * @param subjectSeq the subjectSeq to set
	 */
	public void setSubjectSeq(Integer subjectSeq) {
		this.subjectSeq = subjectSeq;
	}
	/**
	 * @return the goupSeq
	 */
	public Integer getGoupSeq() {
		return goupSeq;
	}
	/**
	 * @param goupSeq the goupSeq to set
	 */
	public void setGoupSeq(Integer goupSeq) {
		this.goupSeq = goupSeq;
	}
	/**
	 * @return the ownerSeq
	 */
	public Integer getOwnerSeq() {
		return ownerSeq;
	}
	/**
	 * @param ownerSeq the ownerSeq to set
	 */
	public void setOwnerSeq(Integer ownerSeq) {
		this.ownerSeq = ownerSeq;
	}
	/**
	 * @return the ownerPermsSeq
	 */
	public Integer getOwnerPermsSeq() {
		return ownerPermsSeq;
	}
	/**
	 * @param ownerPermsSeq the ownerPermsSeq to set
	 */
	public void setOwnerPermsSeq(Integer ownerPermsSeq) {
		this.ownerPermsSeq = ownerPermsSeq;
	}
	/**
	 * @return the subjectCode
	 */
	public String getSubjectCode() {
		return subjectCode;
	}
	/**
	 * @param subjectCode the subjectCode to set
	 */
	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the typeSeq
	 */
	public Integer getTypeSeq() {
		return typeSeq;
	}
	/**
	 * @param typeSeq the typeSeq to set
	 */
	public void setTypeSeq(Integer typeSeq) {
		this.typeSeq = typeSeq;
	}
	/**
	 * @return the parentSubjectSeq
	 */
	public Integer getParentSubjectSeq() {
		return parentSubjectSeq;
	}
	/**
	 * @param parentSubjectSeq the parentSubjectSeq to set
	 */
	public void setParentSubjectSeq(Integer parentSubjectSeq) {
		this.parentSubjectSeq = parentSubjectSeq;
	}
	/**
	 * @return the severitySeq
	 */
	public Integer getSeveritySeq() {
		return severitySeq;
	}
	/**
	 * @param severitySeq the severitySeq to set
	 */
	public void setSeveritySeq(Integer severitySeq) {
		this.severitySeq = severitySeq;
	}
	/**
	 * @return the inactiveSeq
	 */
	public Integer getInactiveSeq() {
		return inactiveSeq;
	}
	/**
	 * @param inactiveSeq the inactiveSeq to set
	 */
	public void setInactiveSeq(Integer inactiveSeq) {
		this.inactiveSeq = inactiveSeq;
	}
	
	public void setSeverity(Severity severity) {
		this.severity = severity;
	}
	
	/**
	 * Returns null when severitySeq is null, even if a Severity object was assigned through
	 * setSeverity.
	 */
	public Severity getSeverity() throws ApplicationException {
		if (severitySeq == null) return null;
		
		// Reloads when nothing is cached or the cached Severity belongs to another severitySeq, so
		// changing severitySeq is picked up on the next call. A cached Severity with a null
		// severitySeq throws NullPointerException here.
		if(severity==null || !severity.getSeveritySeq().equals(severitySeq)){
			
			BMCRemedyService bmcSVC = new BMCRemedyService();
			severity = bmcSVC.getSeverity(severitySeq);
		}
		return severity;
	}
	
	/**
	 * Returns an empty list, without any lookup, when this subject has no positive subjectSeq,
	 * e.g. one not yet stored; otherwise it returns the service search result for direct children
	 * only.
	 */
	public SubjectList getChildrenList() throws ApplicationException{
		SubjectList returnList = new SubjectList();
		if(getSubjectSeq() != null && getSubjectSeq().intValue() > 0){
			BMCRemedyService svc = new BMCRemedyService();
			SubjectSearch search = new SubjectSearch();
			// Only parentSubjectSeq is set, so the search's default inactiveSeq of 0 also applies.
			search.setParentSubjectSeq(this.getSubjectSeq());
			returnList = svc.searchSubject(search);
		}
		return returnList;
	}
	
	public void setQualifiedDesc(String qualifiedDesc){
		this.qualifiedDesc = qualifiedDesc;
	}
	
	/**
	 * Builds the fully qualified description by walking the subject's ancestor
	 * nodes. The result is cached, so it can get out of date.
	 * 
	 * @return the descriptions of all ancestors and this subject, joined by " / "
	 * @throws ApplicationException if an ancestor subject cannot be loaded
	 */
	public String getQualifiedDesc() throws ApplicationException {
		// Computed only while qualifiedDesc is null; later parent or description changes are not
		// reflected until setQualifiedDesc(null) is called.
		if(qualifiedDesc==null){
			StringBuffer nameSB = new StringBuffer();
			if(getDescription()!=null){
				nameSB.append(getDescription());
			}else{
				// Placeholder label used for a subject that has no description yet.
				nameSB.append("new subject");
			}
			Integer parentSubjectSeq = getParentSubjectSeq();
			BMCRemedyService sh = new BMCRemedyService();
			Subject parentSubject;
			// Walks up to the root, one service lookup per ancestor. A parent chain that loops
			// back never ends.
			while(parentSubjectSeq!=null){
				parentSubject = sh.getSubject(parentSubjectSeq);
				// Each ancestor is prepended, so for root "Hardware" and parent "Printer" with
				// this subject "Jam" the result is "Hardware / Printer / Jam".
				nameSB.insert(0, " / ");
				// A null ancestor description is inserted as the text "null".
				nameSB.insert(0, parentSubject.getDescription());
				parentSubjectSeq = parentSubject.getParentSubjectSeq();
			}
			qualifiedDesc = nameSB.toString();
		}
		return qualifiedDesc;
	}

}
