/*
 * Declares a tree node that holds one element and links to a parent and children, with queries for
 * ancestors, peers and descendants.
 */
package com.norvivo.core.common.util.tree;

import java.util.Iterator;

public interface ITree
{

  // accessors to elements
  public abstract Object getElement();

  public abstract void setElement(Object obj);

  // parent references
  public abstract Tree getParent();

  public abstract Tree[] getParents();

  public abstract Tree getTopNode();

  public abstract boolean isParent(Tree tree);

  public abstract boolean isDistantParent(Tree tree);

  // RE-Parenting
  public abstract boolean canReparent(Tree tree);

  /**
   * Tree rejects a new parent that is this node or one of its descendants with
   * CyclicTreeException.
   */
  public abstract void reParent(Tree tree) throws CyclicTreeException;

  // peer tree methods
  public abstract boolean isPeer(Tree tree);

  /**
   * In Tree, peers are all nodes at this node's depth below the same top node, this node included.
   */
  public abstract Tree[] getPeers();

  // child tree methods
  public abstract boolean hasChildren();

  public abstract Iterator getChildren();

  public abstract int getNumChildren();

  public abstract void addChild(Tree tree) throws CyclicTreeException;

  public abstract boolean isChild(Tree tree);

  public abstract boolean isDistantChild(Tree tree);

  public abstract void removeChild(Tree tree);

  public abstract void removeAllChildren();

}
