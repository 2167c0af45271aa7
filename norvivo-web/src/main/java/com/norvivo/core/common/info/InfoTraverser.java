/*
 * Base for walking an InfoVisitor over infos: subclasses implement traverse on the held info, and
 * the static helpers pass one info or a list's infos to accept.
 */
package com.norvivo.core.common.info;

import java.util.Iterator;
import java.util.List;

public abstract class InfoTraverser {

	private IInfo m_Info;
	
	/**
	 * Creates a traverser for the given info.
	 */
	public InfoTraverser (IInfo info) {
		this.m_Info = info;
	}

	void setInfo(IInfo info){
		m_Info = info;
	}
	
	public abstract void traverse (InfoVisitor l_infoVisitor);

	/**
	 * @return the info being traversed
	 */
	public IInfo getInfo() {
		return m_Info;
	}



	public static void visitInfoList(List infoList, InfoVisitor infoVisitor){
		// A null list or visitor makes this a no-op.
		if ((infoList == null) || (infoVisitor == null)){
			return;
		}
		
		Iterator i = infoList.iterator();
		// visitAgain is checked before each element, letting the visitor stop early.
		while (i.hasNext() && infoVisitor.visitAgain()){
			IInfo info = (IInfo) i.next();
			info.accept(infoVisitor);
		}
	}
	
	public static void visitInfo(IInfo info, InfoVisitor infoVisitor){
		if ((info == null) || (infoVisitor == null)){
			return;
		}
		
		info.accept(infoVisitor);
	}
	
}
