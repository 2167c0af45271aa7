/*
 * Concrete order type with no members of its own; everything the DAOs read and write on it comes
 * from OrderImpl.
 */
package com.syralor.blcx.domain.model.center.order;

public class Order extends OrderImpl {
}
