/*
 * Declares no methods, so implementing it imposes no behaviour.
 */
package com.norvivo.core.security.info;

public interface IPolicyBuilder {

}
