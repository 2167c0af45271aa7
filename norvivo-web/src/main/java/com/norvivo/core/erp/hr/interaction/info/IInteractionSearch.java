package com.norvivo.core.erp.hr.interaction.info;

/**
 * Search criteria for loading interactions by id or reference, optionally as a named implementing
 * class.
 */
public interface IInteractionSearch
	{

	/**
	 * @param theInteractionReference
	 *            the interactionReference to set
	 */
	public void setInteractionReference(String theInteractionReference);

	/**
	 * @return a String value containing interactionReference
	 */
	public String getInteractionReference();

	/**
	 * @param theInteractionClass
	 *            the className string
	 */
	public void setInteractionClass(String theInteractionClass);

	/**
	 * @return a String value containing the interaction class name
	 */
	public String getInteractionClass();

	/**
	 * @param theCastToImplClass
	 *            boolean indicator for cast to implementing class
	 */
	public void setCastToImplClass(boolean theCastToImplClass);

	/**
	 * @return boolean indicating whether to cast the search to a defined implementing class
	 */
	public boolean isCastToImplClass();

	/**
	 * @return the interactionId to search for
	 */
	public Long getInteractionId();

	/**
	 * @param theInteractionId
	 *            the interactionId to search for
	 */
	public void setInteractionId(Long theInteractionId);

	}
