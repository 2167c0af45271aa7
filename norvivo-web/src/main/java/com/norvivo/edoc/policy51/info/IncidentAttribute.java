package com.norvivo.edoc.policy51.info;

import com.norvivo.core.attr.info.CoreAttribute;

/**
 * Attribute tied to a single incident by incidentId.
 */
public class IncidentAttribute extends CoreAttribute {

	private Long incidentId;

	/**
	 * @param incidentId The incidentId to set.
	 */
	public void setIncidentId(Long incidentId) {
		this.incidentId = incidentId;
	}
	/**
	 * @return Returns the incidentId.
	 */
	public Long getIncidentId() {
		return this.incidentId;
	}
}
