/*
 * Calls CoreConvertUtils.deregister once, when this class is first initialised.
 */
package com.norvivo.core.common.services;

import com.norvivo.core.common.util.CoreConvertUtils;

public class CoreWebService {
  static{
    CoreConvertUtils.deregister();
  }
}
