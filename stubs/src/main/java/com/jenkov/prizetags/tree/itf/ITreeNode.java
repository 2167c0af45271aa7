/*
 * Stand-in for the PrizeTags tree node interface (outside library, not served): only the members
 * this project calls.
 */
package com.jenkov.prizetags.tree.itf;

import java.util.List;

/**
 * A node of a tree: an id unique in its tree, a display name, a type the page styles it by and
 * the object it stands for.
 */
public interface ITreeNode {
	String getId();

	String getName();

	String getType();

	void setType(String type);

	Object getObject();

	void setObject(Object object);

	ITreeNode getParent();

	void setParent(ITreeNode parent);

	String getParentId();

	void setParentId(String parentId);

	/** @return the children, in display order. */
	List getChildren();

	void addChild(ITreeNode child);

	void removeChildren();
}
