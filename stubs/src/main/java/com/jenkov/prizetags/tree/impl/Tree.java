/*
 * Stand-in for the PrizeTags tree (outside library, not served): only the members this project
 * calls.
 */
package com.jenkov.prizetags.tree.impl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import com.jenkov.prizetags.tree.itf.ITree;
import com.jenkov.prizetags.tree.itf.ITreeDao;
import com.jenkov.prizetags.tree.itf.ITreeNode;

/**
 * Keeps the ids of expanded and selected nodes. Expanding a node reads its children anew through
 * the DAO; in single selection mode selecting a node drops the former selection.
 */
public class Tree implements ITree {
	private ITreeNode root;
	private ITreeDao treeDao;
	private boolean singleSelectionMode;
	private final Set expanded = new HashSet();
	private final Set selected = new LinkedHashSet();

	public ITreeNode getRoot() {
		return root;
	}

	public void setRoot(ITreeNode root) {
		this.root = root;
	}

	public ITreeDao getTreeDao() {
		return treeDao;
	}

	public void setTreeDao(ITreeDao treeDao) {
		this.treeDao = treeDao;
		if (treeDao != null) {
			treeDao.readTree(this);
			if (root != null) {
				expanded.add(root.getId());
			}
		}
	}

	public boolean isSingleSelectionMode() {
		return singleSelectionMode;
	}

	public void setSingleSelectionMode(boolean singleSelectionMode) {
		this.singleSelectionMode = singleSelectionMode;
	}

	public ITreeNode findNode(String id) {
		return find(root, id);
	}

	private ITreeNode find(ITreeNode node, String id) {
		if (node == null || id == null) {
			return null;
		}
		if (id.equals(node.getId())) {
			return node;
		}
		for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
			ITreeNode found = find((ITreeNode) it.next(), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public void expand(String id) {
		ITreeNode node = findNode(id);
		if (node == null) {
			return;
		}
		if (treeDao != null) {
			treeDao.readChildren(this, node);
		}
		expanded.add(id);
	}

	public void collapse(String id) {
		expanded.remove(id);
	}

	public boolean isExpanded(String id) {
		return expanded.contains(id);
	}

	public void expandDescendantsAndSelf(String id) {
		ITreeNode node = findNode(id);
		if (node == null) {
			return;
		}
		expand(id);
		Object[] children = node.getChildren().toArray();
		for (int i = 0; i < children.length; i++) {
			ITreeNode child = (ITreeNode) children[i];
			if (!child.getChildren().isEmpty()) {
				expandDescendantsAndSelf(child.getId());
			}
		}
	}

	public void select(String id) {
		if (singleSelectionMode) {
			selected.clear();
		}
		selected.add(id);
	}

	public void unSelect(String id) {
		selected.remove(id);
	}

	public void unSelectAll() {
		selected.clear();
	}

	public void selectDescendantsAndSelf(String id) {
		ITreeNode node = findNode(id);
		if (node == null) {
			return;
		}
		select(id);
		for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
			selectDescendantsAndSelf(((ITreeNode) it.next()).getId());
		}
	}

	public boolean isSelected(String id) {
		return selected.contains(id);
	}

	public Set getSelectedNodes() {
		Set nodes = new LinkedHashSet();
		for (Iterator it = selected.iterator(); it.hasNext();) {
			ITreeNode node = findNode((String) it.next());
			if (node != null) {
				nodes.add(node);
			}
		}
		return nodes;
	}
}
