/*
 * Stand-in for the PrizeTags tree interface (outside library, not served): only the members this
 * project calls.
 */
package com.jenkov.prizetags.tree.itf;

import java.util.Set;

/**
 * A tree whose nodes are read through its ITreeDao as they are expanded, with expanded and
 * selected node sets.
 */
public interface ITree {
	ITreeNode getRoot();

	void setRoot(ITreeNode root);

	ITreeDao getTreeDao();

	/** Sets the DAO and reads the root and its children through it. */
	void setTreeDao(ITreeDao treeDao);

	boolean isSingleSelectionMode();

	void setSingleSelectionMode(boolean singleSelectionMode);

	ITreeNode findNode(String id);

	void expand(String id);

	void collapse(String id);

	boolean isExpanded(String id);

	void expandDescendantsAndSelf(String id);

	void select(String id);

	void unSelect(String id);

	void unSelectAll();

	void selectDescendantsAndSelf(String id);

	boolean isSelected(String id);

	/** @return the selected nodes. */
	Set getSelectedNodes();
}
