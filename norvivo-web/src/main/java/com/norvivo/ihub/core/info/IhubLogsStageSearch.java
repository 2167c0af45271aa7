/*
 * Carries three values (creation date, log text and log id) through plain accessors with no
 * validation; a field left unset stays null.
 */
package com.norvivo.ihub.core.info;

import java.util.Date;

public class IhubLogsStageSearch {
    private Date createdDate;
    private String log;
    private Integer logId;

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getLog() {
        return log;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    public Integer getLogId() {
        return logId;
    }
}
