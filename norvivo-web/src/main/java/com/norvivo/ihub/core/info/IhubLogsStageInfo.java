/*
 * Holds one log entry as a mutable bean: an Integer logId, the log text, and who created it and
 * when. Construction registers a CoreConverter for IhubLogsStageInfo[] with CoreConvertUtils if
 * lookup finds none.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Date;

public class IhubLogsStageInfo {

	public IhubLogsStageInfo()
	{
		register();
	}

	private void register() {
		if (CoreConvertUtils.lookup(IhubLogsStageInfo[].class) == null)
			CoreConvertUtils.register(new CoreConverter(), IhubLogsStageInfo[].class);
	}

	/**
	 * Keeps the caller's Date by reference.
	 */
	public void setCreatedDate( Date createdDate ) {
		this.createdDate = createdDate;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedBy( String createdBy ) {
		this.createdBy = createdBy;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * The log text is a String kept as given, with no length limit applied here.
	 */
	public void setLog( String log ) {
		this.log = log;
	}

	public String getLog() {
		return log;
	}

	public void setLogId( Integer logId ) {
		this.logId = logId;
	}

	public Integer getLogId() {
		return logId;
	}

	private Date createdDate;
	private String createdBy;
	private String log;
	private Integer logId;
}
