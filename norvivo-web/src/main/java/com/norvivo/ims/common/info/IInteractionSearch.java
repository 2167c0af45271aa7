/*
 * Declares the getter and setter pairs of a search object for interactions: the interaction
 * reference, class name, interaction id and agency id, a timestamp window with separate after and
 * before bounds, and two boolean flags, one for casting to the implementation class and one for
 * loading the inmate.
 */
package com.norvivo.ims.common.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Interface For the Search Class Attributes *
 */
public interface IInteractionSearch {

	public void setInteractionReference(String newInteractionReference);

	public String getInteractionReference();

	public void setInteractionClass(String newInteractionClass);

	public String getInteractionClass();

	/**
	 * The boolean flags use is-prefixed getters, per JavaBeans naming.
	 */
	public void setCastToImplClass(boolean newCastToImplClass);

	public boolean isCastToImplClass();

	public void setInteractionId(Long newInteractionId);

	public Long getInteractionId();

	public void setLoadInmate(boolean loadInmate);

	public boolean isLoadInmate();

	public void setIntTimestampAfter(StandardCalendar newIntTimestampAfter);

	public StandardCalendar getIntTimestampAfter();

	public void setIntTimestampBefore(StandardCalendar newIntTimestampBefore);

	public StandardCalendar getIntTimestampBefore();

	public void setIntAgencyId(Integer intAgencyId);

	public Integer getIntAgencyId();
}
