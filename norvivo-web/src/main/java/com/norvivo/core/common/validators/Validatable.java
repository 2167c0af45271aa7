package com.norvivo.core.common.validators;

import com.norvivo.core.common.info.Status;

/**
 * validate receives the object to check as an argument rather than using this.
 */
public interface Validatable
{
	/**
	 * Abstract method for all validatable classes that indicates the return of a Status object
	 * @param obj interfacing object that this method applies to
	 * @return Status
	 */
	public abstract Status validate(Validatable obj);
}
