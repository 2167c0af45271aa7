package com.norvivo.ims.inmate.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.ItemStructureList;
import com.norvivo.ims.inmate.interaction.IInmateInteractionHelper;
import com.opensymphony.workflow.InvalidInputException;

import java.util.Collection;

import org.apache.commons.vfs.FileObject;

/**
 * Defines the interface for a IMS interaction service, i.e., the methods needed
 * to search for and maintain individual inmate interactions.
 * 
 * An interaction service is for a single interaction.
 */
public interface IInteractionService
{
    /**
     * Given the purpose for this interaction module which states its workflow, returns the
     * the structure ID of the top level structure which is the supported creation candidate
     * in that workflow.
     */
    public Integer getRootStructureId();

    /**
     * Returns the list of item structures that are able to be created using this workflow
     * (i.e., the subtree rooted at the result of calling getRootStructureId()).
     */
    public ItemStructureList getCreateCandidatesList() throws ApplicationException;

    /**
     * Sets the interaction ID for this service.
     */
    public void setInteractionId( Long interactionId ) throws ApplicationException;

    /**
     * Returns the interaction ID being managed. Returns null if no 
     * interactions being managed.
     */
    public Long getInteractionId();

    /**
     * Returns the root (or only) interaction list for this interaction
     */
    public InteractionList getInteractionList() throws ApplicationException;

    /**
     * Returns the root (or primary) IIMS interaction helper for the helper
     * returned by {@link #getInteractionHelperRoot()}
     */
    public IInmateInteractionHelper getInteractionHelper() throws ApplicationException;

    /**
     * Returns true if the root interaction is editable, false if read only
     */
    public boolean isInteractionEditable() throws ApplicationException;

    /**
     * Returns the root (or only) IIMS interaction helper for the interaction list
     * returned by {@link #getInteractionList()}
     */
    public IInmateInteractionHelper getInteractionHelperRoot() throws ApplicationException;

    /**
     * Allows the interaction helper to be set for the root interaction. 
     */
    public void setInteractionHelperRoot( IInmateInteractionHelper interactionHelperRoot );

    /**
     * Allows the structure code to be set which will be used for new interaction creation.
     */
    public void setNewInteractionStructureId( Integer structureId );

    /**
     * Returns the structure code to be used for new interaction creation
     */
    public Integer getNewInteractionStructureId();

    /**
     * Sets the timestamp to be used for a new interaction.
     */
    public void setNewInteractionTimestamp( StandardCalendar timestamp );

    /**
     * Returns the timestamp set for a new interaction
     */
    public StandardCalendar getNewInteractionTimestamp();

    /**
     * Interaction creation method. At least StandardCalendar and structure ID
     * should be set. The helper for the root interaction will have its save()
     * method called to create the interaction.
     */
    public void createInteraction() throws ApplicationException;

    /**
     * Interaction update method. The interaction helper for the root 
     * interaction will have its save() method called.
     */
    public void saveInteraction() throws ApplicationException;

    /**
     * Saves this interaction as a PDF.
     */
    public void saveInteractionPdf() throws ApplicationException;

    /**
     * Interaction deletion method. The interaction helper for the root 
     * interaction will have its delete() method called.
     */
    public void deleteInteraction() throws ApplicationException;

    /**
     * Returns the inmate ID for this interaction
     */
    public String getInmateId();

    /**
     * Returns the view URL for the current item.
     */
    public String getViewUrl() throws ApplicationException;

    /**
     * Returns a list of RecordCrumb objects depicting the route of a record.
     */
    public Collection getInteractionCrumbs() throws ApplicationException;

    /**
     * Allows base path for navigating back to each crumb to be set  
     */
    public void setBaseActionPath( String baseActionPath );

    /**
     * Allows extra web action path that needs to be prefixed to each crumb action URL
     */
    public void setWebContextRoot( String webContextRoot );

    /**
     * Causes the workflow UI to be reset for this workflow.
     */
    public void resetUI();

    /**
     * Allows the workflow name for this service to be set.
     */
    public void setWorkflowName( String workflowName );

    /**
     * Returns the workflow name for this service.
     */
    public String getWorkflowName();

    /**
     * Allows the workflow wrapper associated with this service to be set.
     */
    public void setWorkflow( WorkflowWrapper workflow );

    /**
     * Returns the workflow wrapper associated with this service.
     */
    public WorkflowWrapper getWorkflow();

    /**
     * Returns the workflow entry wrapper representing the current state of the
     * loaded workflow.
     */
    public WorkflowEntryWrapper getWorkflowEntry() throws ApplicationException;

    /**
     * Invokes the currently selected workflow state action.
     */
    public void doSelectedWorkflowAction() throws ApplicationException, InvalidInputException;

    /**
     * Returns true if the workflow UI is updatable (i.e. editable).
     */
    public boolean isWorkflowUpdatable() throws ApplicationException;
    
    /**
     * Returns a read only view of the interaction letter XML in pdf format
     * as a VFS file object stored in the application thread scoped area.  This should
     * be locked before reading/adding files and unlocked immediately afterwards.
     */
    public FileObject getVFSRootObject() throws Exception;
}
