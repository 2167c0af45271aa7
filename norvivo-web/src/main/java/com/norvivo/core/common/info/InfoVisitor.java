package com.norvivo.core.common.info;

/**
 * Visitor for <code>IInfo</code> objects, used to iterate through a set of related infos.
 */
public abstract class InfoVisitor implements IVisitor {

	
	/**
	 * Forwards the visit to {@link #visit(IInfo)}.
	 * 
	 * @param ve
	 */
	public void visit(IVisitable ve) {
		// A visitable that is not an IInfo throws ClassCastException here.
		this.visit((IInfo)ve);
	}

	/**
	 * Does the work targeted to be done on the <code>Info</code>s you are visiting
	 * 
	 */
	public abstract void visit(IInfo info);

	/**
	 * @return true if visiting should continue
	 */
	public abstract boolean visitAgain();

}
