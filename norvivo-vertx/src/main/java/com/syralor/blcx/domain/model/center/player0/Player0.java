/*
 * Concrete Player0 entity with no members of its own; Player0DaoImpl.model builds these from rows.
 */
package com.syralor.blcx.domain.model.center.player0;

public class Player0 extends Player0Impl {
}
