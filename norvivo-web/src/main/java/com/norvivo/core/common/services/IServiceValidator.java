package com.norvivo.core.common.services;

import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.validators.Validatable;

/**
 * IServiceValidator.java Basic contract for validators that validate data of a type Validatable.
 */
public interface IServiceValidator {

  /**
   * Validates validatable properties and reports back errors (if any).
   *
   * @param aInfo Info to be validated
   * @return Status object with any validation errors.  Status status property will be SUCCESS if
   * no validation exceptions occur
   */
    public Status validateInfo(Validatable aInfo);
}
