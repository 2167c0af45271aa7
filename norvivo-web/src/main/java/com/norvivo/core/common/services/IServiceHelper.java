/*
 * Declares a single operation, validateInfo, which returns a Status for an IInfo.
 */
package com.norvivo.core.common.services;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;

public interface IServiceHelper {

  public Status validateInfo(IInfo aInfo);// validate objects before saving

}
