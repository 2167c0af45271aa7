/*
 * Holds a map of dynamic group services keyed by name, and lets callers fetch one service by that
 * name.
 */
package com.norvivo.security.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.security.bh.DynamicGroupSVCI;

import java.util.Map;

public class DynamicGroupConfigForm extends CoreActionForm
{
	private Map<String, DynamicGroupSVCI> dynaGroupSVCMap;
	
	@Override
	public void reset()	{}

	public void setDynaGroupSVCMap(Map<String, DynamicGroupSVCI> dynaGroupSVCMap) {
		this.dynaGroupSVCMap = dynaGroupSVCMap;
	}

	public Map<String, DynamicGroupSVCI> getDynaGroupSVCMap() {
		return dynaGroupSVCMap;
	}
	
	/**
	 * The map must be set first, because the lookup uses it directly with no null check.
	 */
	public DynamicGroupSVCI getDynaGroupSVC(String dynaGroupSvcName) {
		return dynaGroupSVCMap.get(dynaGroupSvcName);
	}
}
