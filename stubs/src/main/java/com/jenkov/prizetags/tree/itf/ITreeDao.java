/*
 * Stand-in for the PrizeTags tree DAO interface (outside library, not served): only the members
 * this project calls.
 */
package com.jenkov.prizetags.tree.itf;

/** Reads the nodes of a tree from where its data lives. */
public interface ITreeDao {
	/** Reads the root node into the tree, with its children. */
	void readTree(ITree tree);

	/** Reads the children of the node anew and links them to it. */
	void readChildren(ITree tree, ITreeNode parentNode);
}
