/*
 * Empty marker interface: implementers take on the type but no methods.
 */
package com.norvivo.core.common.services;

public interface IBusinessHandler {
}
