package com.norvivo.core.common.info;

import java.io.Serializable;

/**
 * Marker interface for objects that can be stored in a user session.  All SessionObjects
 * will also implement the serializable interface.
 *  
 * @see com.norvivo.core.common.info.IInfo
 */
public interface ISessionObject extends Serializable {
}
