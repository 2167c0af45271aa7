/*
 * Stand-in for the PrizeTags tree node (outside library, not served): only the members this
 * project calls.
 */
package com.jenkov.prizetags.tree.impl;

import java.util.ArrayList;
import java.util.List;

import com.jenkov.prizetags.tree.itf.ITreeNode;

/** Nodes order by name, then id. */
public class TreeNode implements ITreeNode, Comparable {
	private String id;
	private String name;
	private String type;
	private Object object;
	private ITreeNode parent;
	private String parentId;
	private final List children = new ArrayList();

	public TreeNode(String id, String name) {
		this(id, name, null);
	}

	public TreeNode(String id, String name, String type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public ITreeNode getParent() {
		return parent;
	}

	public void setParent(ITreeNode parent) {
		this.parent = parent;
		this.parentId = parent == null ? null : parent.getId();
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public List getChildren() {
		return children;
	}

	public void addChild(ITreeNode child) {
		children.add(child);
		child.setParent(this);
	}

	public void removeChildren() {
		children.clear();
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public int compareTo(Object o) {
		TreeNode other = (TreeNode) o;
		int c = compare(name, other.name);
		return c != 0 ? c : compare(id, other.id);
	}

	private static int compare(String a, String b) {
		if (a == null) {
			return b == null ? 0 : -1;
		}
		return b == null ? 1 : a.compareTo(b);
	}

	public boolean equals(Object o) {
		return o instanceof TreeNode && compare(id, ((TreeNode) o).id) == 0;
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public String toString() {
		return name;
	}
}
