/*
 * A plain holder for one person's id and name, plus the names of the HR manager, evaluator,
 * primary approver and release approver linked to that person. Each field has one getter and one
 * setter and there is no other logic. Its property names match six of the columns that
 * EmployeeRoleRelationConfig declares.
 */
package com.norvivo.core.pas.info.role;

public class EmployeeRoleRelationDisplayInfo {
 
  private Integer personId ;
  private String personAlphaName;

  private String hrManagerName;
  private String evaluatorName;
  private String primaryApproverName;
  private String releaseApproverName;

  public EmployeeRoleRelationDisplayInfo() {
  }  
  public void setPersonId(Integer personId) {
    this.personId = personId;
  }
  public Integer getPersonId() {
    return personId;
  }
  public void setPersonAlphaName(String personAlphaName) {
    this.personAlphaName = personAlphaName;
  }
  public String getPersonAlphaName() {
    return personAlphaName;
  }
  public void setHrManagerName(String hrManagerName) {
    this.hrManagerName = hrManagerName;
  }
  public String getHrManagerName() {
    return hrManagerName;
  }
  public void setEvaluatorName(String evaluatorName) {
    this.evaluatorName = evaluatorName;
  }
  public String getEvaluatorName() {
    return evaluatorName;
  }
  public void setPrimaryApproverName(String primaryApproverName) {
    this.primaryApproverName = primaryApproverName;
  }
  public String getPrimaryApproverName() {
    return primaryApproverName;
  }
  public void setReleaseApproverName(String releaseApproverName) {
    this.releaseApproverName = releaseApproverName;
  }
  public String getReleaseApproverName() {
    return releaseApproverName;
  }  
}
