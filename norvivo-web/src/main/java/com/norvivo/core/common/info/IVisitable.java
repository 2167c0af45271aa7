/*
 * Visitor-pattern element: accept hands this object to the given visitor.
 */
package com.norvivo.core.common.info;

public interface IVisitable {
	public void accept(IVisitor v);
}
