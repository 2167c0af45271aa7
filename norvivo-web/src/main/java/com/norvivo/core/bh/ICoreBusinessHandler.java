/*
 * Empty interface; it places no methods on implementing classes.
 */
package com.norvivo.core.bh;

public interface ICoreBusinessHandler {

}
