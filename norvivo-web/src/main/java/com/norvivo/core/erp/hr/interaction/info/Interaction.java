/*
 * Holds one HR interaction record as a bean: its identity, its place in an item structure,
 * employee and organization details, type and status ids with their descriptions, and links to a
 * parent and to children. Most members only store values. The rest derive display text: the
 * reference split at its last slash, an HTML-indented structure name and a formatted date. The
 * audit trail is loaded lazily through InteractionServiceHelper, and type ids and descriptions are
 * resolved through LookupServiceHelper. Equality depends on the interaction id alone.
 */
package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.structure.info.ItemStructureInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.interaction.sh.InteractionServiceHelper;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.sh.LookupServiceHelper;

import org.apache.commons.lang.StringUtils;

/**
 * Represents an interaction.
 */
public class Interaction extends CoreInfo implements IInteraction {

  /**
   * Identity used by equals and as the key for loading the audit trail; while it is null,
   * getInteractionAuditList returns a new empty list instead of calling the service.
   */
  private Long interactionId;

  private String interactionName;

  private String interactionReference;

  private Integer structureId;

  /**
   * Depth in the structure; getStructureDisplayName adds one indent pair for each level above 1.
   */
  private Integer structureLevel;

  private Integer structureSortSeq;

  /**
   * Set independently of structureId, structureLevel and structureSortSeq; this class never
   * derives one from the others.
   */
  private ItemStructureInfo itemStructure;

  private Integer employeeId;

  /** Employee name. */
  private String employeeAlphaName;

  /** Associated facility id. */
  private Integer facilityId;

  private String facilityName;

  private String divisionCode;

  private Integer departmentId;

  private String departmentDesc;

  private String jobCodeId;

  /** Description of jobCodeId. */
  private String jobCodeIdDesc;

  /** Interaction type id taken from lookup. */
  private Integer interactionTypeId;

  private String interactionTypeDescription;

  /** Display Description of interaction type id from lookup. */
  private String interactionTypeDisplayDesc;

  /**
   * Protected, so subclasses can read it directly without the format change that
   * getInteractionDate applies.
   */
  protected StandardCalendar interactionDate;

  /**
   * Free-text status held apart from statusId; nothing in this class keeps the two in step.
   */
  private String interactionStatus;

  /** Status id. */
  private Integer statusId;

  /** Description of status id. */
  private String statusIdDescription;

  /** Description of the status id for display. */
  private String statusIdDisplayDescription;

  /**
   * Held separately from parentInteraction; setting one does not update the other.
   */
  private Long parentInteractionId;

  /** Related parent Interaction. */
  private IInteraction parentInteraction;

  /**
   * Unlike the audit list, this is never loaded here; it stays null until setChildInteractions is
   * called.
   */
  private InteractionList childInteractions;

  /**
   * Cached audit trail; null means it is loaded on the next getInteractionAuditList call.
   */
  private InteractionAuditList interactionAuditList;

  /**
   * Returns the part of the interaction reference before the last slash.
   */
  public String getInteractionReferenceBase() {

    // Example: "A/B/C" gives "A/B"; with no slash the whole reference comes back, and null gives
    // null.
    return StringUtils.substringBeforeLast(interactionReference, "/");
  }

  /**
   * Returns the part of the interaction reference after the last slash.
   */
  public String getInteractionReferenceName() {
    // Example: "A/B/C" gives "C"; with no slash the result is an empty string, and null gives
    // null.
    return StringUtils.substringAfterLast(interactionReference, "/");
  }

  /**
   * Get an interaction date.
   * 
   * @return interactionDate.
   */
  public StandardCalendar getInteractionDate() {
    if (interactionDate != null) {
      // The format is set on the same instance that was passed to setInteractionDate, not on a
      // copy, so it stays on that object after this call returns.
      interactionDate.setToStringFormat("MM/dd/yyyy HH:mm");
    }
    return interactionDate;
  }

  /**
   * Returns the structure Display name which will have indents based on the level.
   * 
   * @return structureDisplayname
   */
  public String getStructureDisplayName() {
    // Level 1 or below gets no indent; level 3 gets two "&nbsp;&nbsp;" pairs, so the result is
    // meant for HTML output, not plain text.
    if (getStructureLevel() != null) {
      StringBuffer sb = new StringBuffer();
      for (int i = 1; i < getStructureLevel(); i++) {
        sb.append("&nbsp;&nbsp;");
      }
      sb.append(getInteractionName());
      return sb.toString();
    }
    return getInteractionName();

  }

  /**
   * Compares interaction ids only, so two interactions with null ids are equal. The other object
   * must be an instance of this object's runtime class or one of its subclasses.
   */
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }

    if (!getClass().isAssignableFrom(other.getClass())) {
      return false;
    }

    // The cast cannot fail here, because other's class is this class or a subclass of it, and
    // Interaction implements IInteraction.
    IInteraction otherInfo = (IInteraction) other;

    boolean isEqual = true;

    isEqual &= (getInteractionId() == null) ? otherInfo.getInteractionId() == null
        : getInteractionId().equals(otherInfo.getInteractionId());

    return isEqual;
  }

  public void setInteractionId(Long interactionId) {
    this.interactionId = interactionId;
  }

  public Long getInteractionId() {
    return interactionId;
  }

  public void setInteractionName(String interactionName) {
    this.interactionName = interactionName;
  }

  public String getInteractionName() {
    return interactionName;
  }

  public void setInteractionReference(String interactionReference) {
    this.interactionReference = interactionReference;
  }

  public String getInteractionReference() {
    return interactionReference;
  }

  public void setStructureId(Integer structureId) {
    this.structureId = structureId;
  }

  public Integer getStructureId() {
    return structureId;
  }

  public void setStructureLevel(Integer structureLevel) {
    this.structureLevel = structureLevel;
  }

  public Integer getStructureLevel() {
    return structureLevel;
  }

  public void setStructureSortSeq(Integer structureSortSeq) {
    this.structureSortSeq = structureSortSeq;
  }

  public Integer getStructureSortSeq() {
    return structureSortSeq;
  }

  public void setItemStructure(ItemStructureInfo itemStructure) {
    this.itemStructure = itemStructure;
  }

  public ItemStructureInfo getItemStructure() {
    return itemStructure;
  }

  public void setInteractionTypeId(Integer interactionTypeId) {
    this.interactionTypeId = interactionTypeId;
  }

  public Integer getInteractionTypeId() {
    return interactionTypeId;
  }

  public void setInteractionTypeDescription(String interactionTypeDescription) {
    this.interactionTypeDescription = interactionTypeDescription;
  }

  public String getInteractionTypeDescription() {
    return interactionTypeDescription;
  }

  public void setInteractionTypeDisplayDesc(String interactionTypeDisplayDesc) {
    this.interactionTypeDisplayDesc = interactionTypeDisplayDesc;
  }

  public String getInteractionTypeDisplayDesc() {
    return interactionTypeDisplayDesc;
  }

  public void setInteractionDate(StandardCalendar interactionDate) {
    this.interactionDate = interactionDate;
  }

  public void setInteractionStatus(String interactionStatus) {
    this.interactionStatus = interactionStatus;
  }

  public String getInteractionStatus() {
    return interactionStatus;
  }

  public void setParentInteractionId(Long parentInteractionId) {
    this.parentInteractionId = parentInteractionId;
  }

  public Long getParentInteractionId() {
    return parentInteractionId;
  }

  public void setParentInteraction(IInteraction parentInteraction) {
    this.parentInteraction = parentInteraction;
  }

  public IInteraction getParentInteraction() {
    return parentInteraction;
  }

  public void setChildInteractions(InteractionList childInteractions) {
    this.childInteractions = childInteractions;
  }

  public InteractionList getChildInteractions() {
    return childInteractions;
  }

  public void setInteractionAuditList(InteractionAuditList interactionAuditList) {
    this.interactionAuditList = interactionAuditList;
  }

  /**
   * Loads lazily: with no interaction id it caches a new empty list, and otherwise it asks
   * InteractionServiceHelper for the list by id. A failed load is swallowed and leaves the field
   * null, so the method returns null and the next call tries the load again.
   */
  public InteractionAuditList getInteractionAuditList() {
    if (interactionAuditList == null) {
      if (getInteractionId() == null) {
        interactionAuditList = new InteractionAuditList();
      }
      else {
        try {
          InteractionServiceHelper intSH = new InteractionServiceHelper();
          interactionAuditList = intSH.getInteractionAuditList(getInteractionId());
        }
        catch (Exception e) {
          // could not retrieve audit list
        }
      }
    }
    return interactionAuditList;
  }

  public void refreshInteractionAuditList() {
    // Clears the cache only; the reload happens on the next getInteractionAuditList call.
    interactionAuditList = null;
  }

  public void setEmployeeId(Integer employeeId) {
    this.employeeId = employeeId;
  }

  public Integer getEmployeeId() {
    return employeeId;
  }

  public void setFacilityId(Integer facilityId) {
    this.facilityId = facilityId;
  }

  public Integer getFacilityId() {
    return facilityId;
  }

  public void setDivisionCode(String divisionCode) {
    this.divisionCode = divisionCode;
  }

  public String getDivisionCode() {
    return divisionCode;
  }

  public void setDepartmentId(Integer departmentId) {
    this.departmentId = departmentId;
  }

  public Integer getDepartmentId() {
    return departmentId;
  }

  public void setJobCodeId(String jobCodeId) {
    this.jobCodeId = jobCodeId;
  }

  public String getJobCodeId() {
    return jobCodeId;
  }

  public void setJobCodeIdDesc(String jobCodeIdDesc) {
    this.jobCodeIdDesc = jobCodeIdDesc;
  }

  public String getJobCodeIdDesc() {
    return jobCodeIdDesc;
  }

  public void setEmployeeAlphaName(String employeeAlphaName) {
    this.employeeAlphaName = employeeAlphaName;
  }

  public String getEmployeeAlphaName() {
    return employeeAlphaName;
  }

  public void setDepartmentDesc(String departmentDesc) {
    this.departmentDesc = departmentDesc;
  }

  public String getDepartmentDesc() {
    return departmentDesc;
  }

  public void setFacilityName(String facilityName) {
    this.facilityName = facilityName;
  }

  public String getFacilityName() {
    return facilityName;
  }

  public void setStatusId(Integer statusId) {
    this.statusId = statusId;
  }

  public Integer getStatusId() {
    return statusId;
  }

  public void setStatusIdDescription(String statusIdDescription) {
    this.statusIdDescription = statusIdDescription;
  }

  public String getStatusIdDescription() {
    return statusIdDescription;
  }

  public void setStatusIdDisplayDescription(String statusIdDisplayDescription) {
    this.statusIdDisplayDescription = statusIdDisplayDescription;
  }

  public String getStatusIdDisplayDescription() {
    return statusIdDisplayDescription;
  }

  /**
   * Resolves a type description to its id in two steps. It first finds the lookup type described
   * as ERPInteractionType, then the lookup with the given description inside that type. It returns
   * null when either is not found, and a non-numeric ID makes Integer.parseInt throw
   * NumberFormatException. The interactionTypeId field is not changed.
   */
  public Integer getInteractionTypeId(String interactionTypeDescription)
      throws SystemException, ApplicationException {
    Integer interactionType = null;
    LookupServiceHelper lsh = new LookupServiceHelper();
    LookUpType iType = null;
    LookUp lookup = null;

    iType = lsh.getLookUpTypeByDescription("ERPInteractionType");
    Integer iTypeId = null;

    if (iType != null) {
      iTypeId = Integer.parseInt(iType.getID());
      lookup = lsh.getLookUpByDescription(interactionTypeDescription, iTypeId);
      if (lookup != null) {
        interactionType = Integer.parseInt(lookup.getID());
      }

    }
    return interactionType;
  }

  /**
   * Looks up by id alone, without checking the lookup type, and returns the lookup's display
   * description rather than its plain description. A null id or an unknown lookup gives null, and
   * the field of the same name is not changed.
   */
  public String getInteractionTypeDescription(Integer interactionTypeId)
      throws SystemException, ApplicationException {
    String interactionType = null;

    LookupServiceHelper lsh = new LookupServiceHelper();
    LookUp lookup = null;

    if (interactionTypeId != null) {
      lookup = lsh.getLookUpById(interactionTypeId);
      if (lookup != null) {
        interactionType = lookup.getDisplayDescription();
      }
    }
    return interactionType;
  }

}
