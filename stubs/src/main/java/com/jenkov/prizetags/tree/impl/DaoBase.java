/*
 * Stand-in for the PrizeTags DAO base class (outside library, not served): only the members this
 * project calls or overrides.
 */
package com.jenkov.prizetags.tree.impl;

import java.util.Iterator;
import java.util.Set;

import com.jenkov.prizetags.tree.itf.ITree;
import com.jenkov.prizetags.tree.itf.ITreeDao;
import com.jenkov.prizetags.tree.itf.ITreeNode;

/**
 * Reads a node's children, then their children, so that the page can tell which children can be
 * expanded. Subclasses say how a root, children and grandchildren are read.
 */
public abstract class DaoBase implements ITreeDao {

	protected abstract ITreeNode readRoot(ITree tree);

	/** @return the children of the node; each has its parent id set. */
	protected abstract Set readChildren(ITreeNode parentNode);

	/** @return the children of the node's children; each has its parent id set. */
	protected abstract Set readGrandChildren(ITreeNode parentNode);

	public void readTree(ITree tree) {
		ITreeNode root = readRoot(tree);
		if (root != null) {
			readAndUpdateChildren(root);
		}
	}

	public void readChildren(ITree tree, ITreeNode parentNode) {
		readAndUpdateChildren(parentNode);
	}

	/** Replaces the node's children with those read now, and links the grandchildren to them. */
	protected void readAndUpdateChildren(ITreeNode parentNode) {
		parentNode.removeChildren();
		for (Iterator it = readChildren(parentNode).iterator(); it.hasNext();) {
			ITreeNode child = (ITreeNode) it.next();
			if (child != null) {
				parentNode.addChild(child);
			}
		}
		Set grandChildren = readGrandChildren(parentNode);
		for (Iterator it = grandChildren.iterator(); it.hasNext();) {
			ITreeNode grandChild = (ITreeNode) it.next();
			if (grandChild == null) {
				continue;
			}
			for (Iterator kids = parentNode.getChildren().iterator(); kids.hasNext();) {
				ITreeNode child = (ITreeNode) kids.next();
				if (child.getId().equals(grandChild.getParentId())) {
					child.addChild(grandChild);
					break;
				}
			}
		}
	}
}
