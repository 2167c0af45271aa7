/*
 * Carries the inherited agreement data plus its lines as an array. The constructor registers a
 * converter for the line array type the first time any instance is built.
 */
package com.norvivo.core.agreement.ws.info;

import com.norvivo.core.agreement.info.CoreAgreeLineInfo;
import com.norvivo.core.agreement.info.CoreAgreementAbstractInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

/**
 * This encapsulates the agreement information wrapped in ws
 */
public class CoreAgreementWSInfo extends CoreAgreementAbstractInfo{

	/**
	 * Starts null until setAgreeLineList is called.
	 */
	private CoreAgreeLineInfo[] m_agreeLineList;

	public CoreAgreementWSInfo(){
		register();
	}
	public void setAgreeLineList(CoreAgreeLineInfo[] agreeLineList){
		m_agreeLineList = agreeLineList;
	}
	public CoreAgreeLineInfo[] getAgreeLineList(){
		return m_agreeLineList;
	}
	/**
	 * Looks up the converter by the array class CoreAgreeLineInfo[], not the element class, and
	 * registers one only if absent.
	 */
	public void register() {
		if (CoreConvertUtils.lookup (CoreAgreeLineInfo[].class) == null) {
			CoreConvertUtils.register (new CoreConverter (), CoreAgreeLineInfo[].class);
		}	
	}
}
