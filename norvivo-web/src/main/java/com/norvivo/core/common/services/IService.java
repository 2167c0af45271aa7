/*
 * Empty marker interface: it declares no methods for implementers to provide.
 */
package com.norvivo.core.common.services;

public interface IService {
}
