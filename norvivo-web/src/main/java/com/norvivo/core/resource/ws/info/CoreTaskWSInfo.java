package com.norvivo.core.resource.ws.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.party.ws.info.CorePartyWSInfo;
import com.norvivo.core.resource.info.CoreTaskAbstractInfo;

/**
 *  Core Task WS Info
 *  
 *  <ul>
 *  <li>Inherits from CoreTaskAbstractInfo
 *  <li>Provides AssignedToParty as a CorePartyWSInfo
 *  </ul>
 */
public class CoreTaskWSInfo extends CoreTaskAbstractInfo {

    /**
     * The party is created before register() runs, so getAssignedToParty returns a non-null value
     * until a caller sets null.
     */
    public CoreTaskWSInfo() {
        m_assignedToParty = new CorePartyWSInfo();
        register();
    }
    
    private CorePartyWSInfo m_assignedToParty;
    
    /**
     * @param assignedToParty the assignedToParty to set
     */
    public void setAssignedToParty(CorePartyWSInfo assignedToParty) {
        this.m_assignedToParty = assignedToParty;
    }

    /**
     * @return the assignedToParty
     */
    public CorePartyWSInfo getAssignedToParty() {
        return m_assignedToParty;
    }  
    
    public void register() {
        // Registers the converter only when none exists, so building many task infos adds
        // CorePartyWSInfo to the shared registry once.
        if (CoreConvertUtils.lookup(CorePartyWSInfo.class)==null)
        {
            CoreConverter converter = new CoreConverter();
            CoreConvertUtils.register(converter, CorePartyWSInfo.class);
        }
    }    
}
