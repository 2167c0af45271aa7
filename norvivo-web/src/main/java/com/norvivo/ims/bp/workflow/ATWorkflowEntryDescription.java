package com.norvivo.ims.bp.workflow;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor;
import com.norvivo.ims.bp.bh.AddictionsService;

/**
 * Workflow entry descriptor for addictions treatment cases.
 * 
 */
public class ATWorkflowEntryDescription
extends ICoreWorkflowEntryDescriptor
{

	/**
	 * Created lazily by getTheSVC and then reused for the life of this descriptor.
	 */
	private AddictionsService theSVC = null;

	/**
	 * Constructor
	 */
	public ATWorkflowEntryDescription()
	{
		super();
	}

	/**
	 * Lazily creates the addictions service from the current user and
	 * the workflow entry reference.
	 */
	private AddictionsService getTheSVC()
	throws ApplicationException
	{
		AddictionsService aService = this.theSVC;

		if (aService == null)
		{
			aService = AddictionsService.newInstanceFromReference(
					this.getCurrentUser(), 
					this.getWorkflowEntryRef()
			);

			this.theSVC = aService;
		}

		return aService;
	}

	/**
	 * Return the base workflow entry reference.
	 */
	public String buildEntryRef()
	throws ApplicationException
	{
		return this.getWorkflowEntryRef();
	}

	/**
	 * Builds the edit page URI from the workflow entry reference.
	 */
	public String buildEntryURI()
	throws ApplicationException
	{
		// The URI is built with an empty first argument plus the entry reference.
		return this.getTheSVC().buildEditURIFromWorkflowRef("", this.getWorkflowEntryRef());
	}

	public String buildEntryTitle()
	throws ApplicationException
	{
		return "Addictions Treatment Case";
	}

	public String buildEntrySummary()
	throws ApplicationException
	{
		return this.getTheSVC().getInteractionHelperRoot().getInteractionSummary();
	}
}
