/*
 * Base data holder for records that track who created and last edited them and when, plus a
 * numeric modify status, on top of CorePropChangeInfo. The date getters never return null: each
 * builds a StandardCalendar on first read. The edited date is also replaced by a new one whenever
 * isDirty() reports true. The original edited date is captured once, by the first setEditedDate
 * call or the first read of getOriginalEditedDate, and kept until setOriginalEditedDate replaces
 * it. Equality looks only at the two user names, and toString lists fields by reflection.
 */
package com.norvivo.core.common.info;

import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class CoreInfo extends CorePropChangeInfo implements IInfo {
  private String m_createdBy;
  private String m_editedBy;
  private StandardCalendar m_createdDate;
  private StandardCalendar m_editedDate;
  private StandardCalendar m_originalEditedDate;
  private int m_modifyStatus;
  /**
   * Set to "CoreInfo" by initFields; it is protected, so subclasses can assign their own name.
   */
  protected String m_ClassName;

  /**
   * This method was created to support default constructor This method is
   * called in each constructor. so, all instance field initializations can be
   * in one place. Since it is private, it can't be overridden.
   */
  private void initFields() {
    m_ClassName = "CoreInfo";
  }

  public CoreInfo() {
    super();
    initFields();
  }

  /**
   * @return java.lang.String
   */
  public String getCreatedBy() {
    // Null becomes the text "NOT FOUND", so callers and equals never receive null from this
    // getter.
    if (m_createdBy == null) {
      return "NOT FOUND";
    } else {
      return m_createdBy;
    }
  }

  /**
   * @return StandardCalendar
   */
  public StandardCalendar getCreatedDate() {
    if (m_createdDate == null) {
      if (m_createdDate == null) {
        // Locks on this instance so two threads reading at once create only one calendar; the
        // inner test repeats the check once the lock is held.
        synchronized (this) {
          if (m_createdDate == null) {
            m_createdDate = new StandardCalendar();
          }
        }
      }
    }
    return m_createdDate;
  }

  /**
   * @return java.lang.String
   */
  public String getEditedBy() {
    if (m_editedBy == null) {
      return "NOT FOUND";
    } else {
      return m_editedBy;
    }
  }

  /**
   * @return StandardCalendar
   */
  public StandardCalendar getEditedDate() {
    if (m_editedDate == null) {
      if (m_editedDate == null) {
        synchronized (this) {
          if (m_editedDate == null) {
            m_editedDate = new StandardCalendar();
          }
        }
      }
    }
    // Runs on every call, even right after the lazy creation above, so a dirty object gets a newly
    // constructed StandardCalendar on each read, replacing any date given to setEditedDate.
    if (isDirty()) {
      m_editedDate = new StandardCalendar();

    }
    return m_editedDate;
  }

  /**
   * @return int
   */
  public int getModifyStatus() {
    return m_modifyStatus;
  }

  /**
   * @return StandardCalendar
   */
  public StandardCalendar getOriginalEditedDate() {
    if (m_originalEditedDate == null) {
      if (m_originalEditedDate == null) {
        synchronized (this) {
          if (m_originalEditedDate == null) {
            // Falls back to the current edited date, which may itself have just been created by
            // the lazy step or the dirty check.
            m_originalEditedDate = getEditedDate();
          }
        }
      }
    }
    return m_originalEditedDate;
  }

  public String getCreatedDateStr() {
    // Formatting is left to StandardCalendar with this pattern string; getCreatedDate guarantees a
    // non-null calendar to call it on.
    return getCreatedDate().getDateAsString("mm/dd/yyyy");
  }

  public String getEditedDateStr() {
    return getEditedDate().getDateAsString("mm/dd/yyyy");
  }

  /**
   * @param createdBy
   *          java.lang.String
   */
  public void setCreatedBy(String createdBy) {
    m_createdBy = createdBy;
  }

  /**
   * @param createdDate
   *          StandardCalendar
   */
  public void setCreatedDate(StandardCalendar createdDate) {
    m_createdDate = createdDate;
  }

  /**
   * Set the editedBy attribute of the CoreInfo object
   * 
   * @param editedBy
   *          java.lang.String
   */
  public void setEditedBy(String editedBy) {
    m_editedBy = editedBy;
  }

  /**
   * @param editedDate
   *          StandardCalendar
   */
  public void setEditedDate(StandardCalendar editedDate) {
    m_editedDate = editedDate;
    // Only the first assignment fills the original edited date; later edits leave it alone, so it
    // keeps the earliest value.
    if (m_originalEditedDate == null) {
      m_originalEditedDate = m_editedDate;
    }
  }

  /**
   * @param newM_modifyStatus
   *          int
   */
  public void setModifyStatus(int newM_modifyStatus) {
    m_modifyStatus = newM_modifyStatus;
  }

  /**
   * @param aOriginalEditedDate
   *          StandardCalendar
   */
  public void setOriginalEditedDate(StandardCalendar aOriginalEditedDate) {
    m_originalEditedDate = aOriginalEditedDate;
  }

  /**
   * @return java.lang.String
   */
  public String toString() {

    // Reflection picks up every field, including those added by subclasses, without changes here.
    return ToStringBuilder
        .reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);

  }

  /**
   * @param visitor
   *          IVisitor
   */
  public void accept(IVisitor visitor) {
    // Hands this object to the visitor; subclasses that do not override accept are visited through
    // this same call.
    visitor.visit(this);
  }

  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    // Accepts other only when it is this object's class or a subclass of it, so a plain CoreInfo
    // may equal a subclass instance while the reverse comparison returns false.
    if (!this.getClass().isAssignableFrom(other.getClass())) {
      return false;
    }
    CoreInfo otherInfo = (CoreInfo) other;
    boolean isEqual = true;
    // Because the getters turn null into "NOT FOUND", an unset name equals another unset name and
    // also equals a name set to that literal text.
    isEqual &= (this.getCreatedBy() == null ? otherInfo.getCreatedBy() == null
        : this.getCreatedBy().equals(otherInfo.getCreatedBy()));
    isEqual &= (this.getEditedBy() == null ? otherInfo.getEditedBy() == null
        : this.getEditedBy().equals(otherInfo.getEditedBy()));
    // Dates, modify status and class name play no part in the result.
    return isEqual;
  }

}
