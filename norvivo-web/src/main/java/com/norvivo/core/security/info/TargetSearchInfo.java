package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Criteria for a target search; with no target id given every target is found.
 */
public class TargetSearchInfo extends CoreSearchInfo {

	/**
	 * Boxed so that null can stand for "no target id given".
	 */
	private Integer targetId;

	public void setTargetId(Integer targetId) {
		this.targetId = targetId;
	}

	public Integer getTargetId() {
		return this.targetId;
	}
}
