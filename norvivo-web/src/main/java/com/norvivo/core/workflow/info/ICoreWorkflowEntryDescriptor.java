/*
 * Abstract base for workflow entry descriptors. Setters inject the workflow entry, the current
 * user and the web context root, and protected getters expose them to subclasses. Subclasses
 * implement the four build methods to produce an entry's reference, URI, title and summary. The
 * entry getters call through the injected entry, so setWorkflowEntry must be called before
 * getWorkflowEntryRef or getWorkflowEntryId.
 */
package com.norvivo.core.workflow.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.IWorkflowEntryDescriptor;

import java.util.HashMap;
import java.util.Map;

abstract public class ICoreWorkflowEntryDescriptor implements
		IWorkflowEntryDescriptor {
	private CoreWorkflowEntry workflowEntry;
	private UserProfileInfo currentUser;
	private String webContextRoot;

	public void setWorkflowEntry(CoreWorkflowEntry workflowEntry) {
		this.workflowEntry = workflowEntry;
	}

	private CoreWorkflowEntry getWorkflowEntry() {
		return this.workflowEntry;
	}

	/**
	 * Throws NullPointerException if no entry has been set yet.
	 */
	protected String getWorkflowEntryRef() throws ApplicationException {
		return getWorkflowEntry().getWorkflowEntryRef();
	}

	protected Long getWorkflowEntryId() throws ApplicationException {
		return getWorkflowEntry().getWorkflowEntryId();
	}

	public void setCurrentUser(UserProfileInfo user) {
		this.currentUser = user;
	}

	protected UserProfileInfo getCurrentUser() throws ApplicationException {
		return this.currentUser;
	}

	public void setWebContextRoot(String root) {
		this.webContextRoot = root;
	}

	protected String getWebContextRoot() {
		return this.webContextRoot;
	}

	public abstract String buildEntryRef() throws ApplicationException;

	public abstract String buildEntryURI() throws ApplicationException;

	public abstract String buildEntryTitle() throws ApplicationException;

	public abstract String buildEntrySummary() throws ApplicationException;

	/**
	 * Default implementation returns an empty HashMap.
	 * 
	 * @return a <code>Map</code> value
	 */
	public Map buildEntryInputMap() throws ApplicationException {
		// A new map is built on each call, so callers may fill it without affecting later calls.
		return new HashMap();
	}

}
