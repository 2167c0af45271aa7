/*
 * Describes one STG packet workflow entry: its reference, edit URI, fixed title, summary and the
 * inputs handed to workflow functions. The evaluation service is built on first use from the
 * current user and the entry reference. The URI, summary and input-map builders then share that
 * one cached instance, so any state one of them leaves on the service is seen by the others.
 */
package com.norvivo.ims.stg.workflow;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor;
import com.norvivo.ims.stg.bh.STGEvaluationService;

import java.util.HashMap;
import java.util.Map;

/**
 * STG Workflow Entry Descriptor.
 */
public class STGWorkflowEntryDescriptor extends ICoreWorkflowEntryDescriptor{
    
    /** Evaluation service for the workflow entry, created on first use */
    private STGEvaluationService evalSVC; 
    
    /**
     * Builds the service once from getCurrentUser() and getWorkflowEntryRef() and keeps it in
     * evalSVC; every later call returns that same object.
     */
    private STGEvaluationService getEvalSVC() throws ApplicationException{
        if(evalSVC == null)
            evalSVC = STGEvaluationService.newInstanceFromReference(getCurrentUser(), getWorkflowEntryRef());
        
        return evalSVC;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntryRef
     */
    @Override
    public String buildEntryRef() throws ApplicationException{
        return getWorkflowEntryRef();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntryURI
     */
    @Override
    public String buildEntryURI() throws ApplicationException{
        // The evaluation service derives the edit URI from the entry reference; buildEntryInputMap
        // adds the web context root in front of it.
        return getEvalSVC().buildEditURIFromWorkflowRef("", getWorkflowEntryRef());

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntryTitle
     */
    @Override
    public String buildEntryTitle() throws ApplicationException{
        return "Security Threat Group Packet";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntrySummary
     */
    @Override
    public String buildEntrySummary() throws ApplicationException{
        // The summary comes from the root interaction helper of the cached service.
        return getEvalSVC().getInteractionHelperRoot().getInteractionSummary();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntryInputMap
     */
    @Override
    public Map buildEntryInputMap() throws ApplicationException{
        // the packet's service, read by STGEvaluationFunctions.setSTGService, and its edit URL
        Map inputs = new HashMap();
        inputs.put("interactionService", getEvalSVC());
        // The context root is joined to buildEntryURI() here, and doNotifyOwnerChange puts this
        // editURL as the last line of its mail.
        inputs.put("editURL", getWebContextRoot() + buildEntryURI());
        return inputs;
    }
}
