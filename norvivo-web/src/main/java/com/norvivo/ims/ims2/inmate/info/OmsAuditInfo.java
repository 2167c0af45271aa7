/*
 * Plain holder for the audit details of one record: an int key, creation and last-edit
 * StandardCalendar values, a table name and an elapsed-time count. Each field is set and read
 * through its own accessor pair, with no checks and no derived values.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.util.StandardCalendar;

public class OmsAuditInfo {

    /**
     * OmsAuditList.findById matches entries by comparing this key with the int value of the Long
     * it is given.
     */
    private int numericKey;
    private StandardCalendar createdDate;
    private StandardCalendar lastEditedDate;
    private String tableName;
    private long timeElapsed;

    public void setNumericKey(int numericKey) {
      this.numericKey = numericKey;
    }

    public void setCreatedDate(StandardCalendar createdDate) {
      this.createdDate = createdDate;
    }

    public void setLastEditedDate(StandardCalendar editedDate) {
      this.lastEditedDate = editedDate;
    }

    public void setTableName(String tableName) {
      this.tableName = tableName;
    }

    public void setTimeElapsed(long timeInterval) {
      this.timeElapsed = timeInterval;
    }

    public int getNumericKey() {
      return this.numericKey;
    }

    public StandardCalendar getCreatedDate() {
      return this.createdDate;
    }

    public StandardCalendar getLastEditedDate() {
      return this.lastEditedDate;
    }

    public String getTableName() {
      return this.tableName;
    }

    public long getTimeElapsed() {
      return this.timeElapsed;
    }


}
