package com.norvivo.core.common.services;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;

/**
 * IInfoServiceHelper.java
 */
public interface IInfoServiceHelper extends IServiceHelper {

  /**
   * Gets information from database for data pased to the method as Info object
   * @param aInfo - the prototype object specifying the data
   * @returns Status object which will include request data object
   */
  public Status getInfo(IInfo aInfo);

  /**
   * Persist Info objects to the database.
   * @param aInfo - the object to be saved.
   * @returns status object incliding the  status of the operation
   */
  public Status saveInfo(IInfo aInfo);
}
