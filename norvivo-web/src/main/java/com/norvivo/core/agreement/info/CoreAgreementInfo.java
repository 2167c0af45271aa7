package com.norvivo.core.agreement.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

/**
* CoreAgreementInfo - Extends CoreAgreementAbstractInfo
*/

public class CoreAgreementInfo extends CoreAgreementAbstractInfo
{
    private CoreAgreeLineList m_agreeLineList;
    


    public CoreAgreementInfo()
    {
	// Registering in the constructor makes sure the line-list converter exists before any instance
	// is used; the check inside register stops it being added twice.
	register();
    }



    public void setAgreeLineList(CoreAgreeLineList agreeLineList) 
    {
	m_agreeLineList = agreeLineList;
    }

    public CoreAgreeLineList getAgreeLineList()
    {
	return m_agreeLineList;
    }



    /**
    * This method registers specialized converters. This method performs the following tasks:
    * <ul>
    *    <li> Locates the converter for the corresponding object.
    *    <li> Registers the specialized converter if none is registered yet.
    * </ul>
    */
    public void register()
    {
	if (CoreConvertUtils.lookup(CoreAgreeLineList.class) == null) 
	{
	    CoreConvertUtils.register(new CoreConverter(),
				      CoreAgreeLineList.class);
	}
    }
}
