/*
 * Visitor-pattern callback; visit receives each object being walked over.
 */
package com.norvivo.core.common.info;

public interface IVisitor {	
	public void visit(IVisitable visitableObject);
}
