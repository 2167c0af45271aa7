/*
 * Extends the evaluation filter field setup with one more field, "userToken", registered with the
 * type "unique". init ignores its options, and the parent's field list is returned.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.hr.pes.filter.EvaluationFilterConfig;

import java.util.List;

public class EvaluationScoreFilterConfig extends EvaluationFilterConfig {
	
	public EvaluationScoreFilterConfig() {
	
	}
	
	public void init(List options) {
		
	}
	public DTOFieldTypeList setupDTOFieldTypes(){
		
		DTOFieldTypeList fieldList = super.setupDTOFieldTypes();
		
		//add entries that are specific to the user
		
		addFieldDataType("userToken", "unique", "userToken");
		
		return fieldList;
	}
}
