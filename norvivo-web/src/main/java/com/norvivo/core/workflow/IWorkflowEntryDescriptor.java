/*
 * Describes one workflow entry for display. Three setters supply the entry, the current user and
 * the web context root, and five build methods produce its reference, URI, title, summary and
 * input map, each of which may throw ApplicationException.
 */
package com.norvivo.core.workflow;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.info.CoreWorkflowEntry;

import java.util.Map;

public interface IWorkflowEntryDescriptor {

	public void setWorkflowEntry(CoreWorkflowEntry workflowEntry);
	public void setCurrentUser(UserProfileInfo currentUser);
	public void setWebContextRoot(String webContextRoot);
	
	
	public String buildEntryRef()
			throws ApplicationException;

	public String buildEntryURI()
			throws ApplicationException;

	public String buildEntryTitle()
			throws ApplicationException;

	public String buildEntrySummary()
			throws ApplicationException;

	public Map buildEntryInputMap()
			throws ApplicationException;
	
	
}
