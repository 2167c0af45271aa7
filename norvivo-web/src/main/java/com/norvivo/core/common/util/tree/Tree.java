package com.norvivo.core.common.util.tree;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Implements our Tree interface
 */

public class Tree implements ITree
{
  Tree parent;

  Object element;

  /**
   * A HashSet of nodes compared by identity. Children have no fixed order, and a node is held at
   * most once.
   */
  HashSet children;

  public Tree(Object ele)
  {
    if (ele != null)
    {
      element = ele;
      children = new HashSet();
    } else
    {
      throw new IllegalArgumentException("Tree node must contain an element.");
    }
  }


  public Object getElement()
  {
    return element;
  }


  public void setElement(Object ele)
  {
    if (ele != null)
    {
      element = ele;
    } else
    {
      throw new IllegalArgumentException("Tree node must contain an element.");
    }
  }


  public Tree getParent()
  {
    // parent could equal null
    if (parent != null)
    {
      return parent;
    } else
    {
      return null;
    }
  }


  /**
   * Ancestors come nearest first and end with the top node. The first pass only counts them to
   * size the array.
   */
  public Tree[] getParents()
  {
    Tree currentParent;

    int depth = 0;
    currentParent = getParent();
    while (currentParent != null)
    {
      currentParent = currentParent.getParent();
      depth++;
    }

    Tree[] parents = new Tree[depth];

    int i = 0;
    currentParent = getParent();
    while (currentParent != null)
    {
      parents[i] = currentParent;
      currentParent = currentParent.getParent();
      i++;
    }

    return parents;
  }


  public Tree getTopNode()
  {
    Tree currentParent;
    Tree top = this;

    currentParent = getParent();
    while (currentParent != null)
    {
      top = currentParent;
      currentParent = currentParent.getParent();
    }

    return top;
  }


  private void setParent(Tree tree)
  {
    parent = tree;
  }


  public boolean isParent(Tree tree)
  {
    boolean btn = false;

    if (getParent() == tree)
    {
      btn = true;
    }

    return btn;
  }


  public boolean isDistantParent(Tree tree)
  {
    boolean btn = false;
    Tree record = getParent();
    if (record == tree)
    {
      btn = true;
    }

    while (record != null && btn != true)
    {
      record = record.getParent();
      if (record == tree)
      {
        btn = true;
      }    
    }
      return btn;
  } // end isDistantParent


  /**
   * A null newParent passes and, in reParent, detaches this node.
   */
  public boolean canReparent(Tree newParent)
  {
    boolean btn = false;
    // true unless newParent is this node or one of its descendants
    if (this != newParent && !(isDistantChild(newParent)))
    {
      btn = true;
    }

    return btn;
  }


  /**
   * User attempts to reparent this Tree with a new parent node newParent.
   */
  public void reParent(Tree newParent) throws CyclicTreeException
  {
    if (canReparent(newParent))
    {
      // Both sides are updated: the old parent drops this node and the new parent gains it.
      if (parent != null)
      {
        parent.removeChild(this);
      }
      parent = newParent;
      if (newParent != null)
      {
        newParent.children.add(this);
      }
    } else
    {
      throw new CyclicTreeException("Can't reParent newParent because it is a child of this Tree node or this Tree node itself.");
    }
  }


  public boolean isPeer(Tree tree)
  {
    Tree[] peers = getPeers();
    boolean btn = false;

    for (int i = 0; i < peers.length && btn != true; i++)
    {
      if (peers[i] == tree)
      {
        btn = true;
      }

    }
    return btn;
  }


  /**
   * Peers are all nodes at this node's depth under the same top node, cousins included, and the
   * list includes this node itself.
   */
  public Tree[] getPeers()
  {
    Tree[] parents = getParents();
    return getTreesAtLevel(parents.length);
  }


  /**
   * Level 0 is the top node alone. Each pass replaces the level with all children of its nodes.
   */
  private Tree[] getTreesAtLevel(int levelA)
  {
    // walk down level by level from the top node
    Tree topNode = getTopNode();
    Tree[] currentLevelTrees = {topNode};
    Iterator children;

    while (levelA > 0)
    {
      int numChildrenfromTree = 0;
      for (int i = 0; i < currentLevelTrees.length; i++)
      {
        numChildrenfromTree += currentLevelTrees[i].getNumChildren();
      }

      Tree[] newLevelTrees2 = new Tree[numChildrenfromTree];
      int i = 0;
      for (int j = 0; j < currentLevelTrees.length; j++)
      {

        children = currentLevelTrees[j].getChildren();
        while (children.hasNext())
        {
          newLevelTrees2[i] = (Tree)children.next();
          i++;
        }

      }
      currentLevelTrees = newLevelTrees2;
      levelA--;

    }
    return currentLevelTrees;
  }


  public boolean hasChildren()
  {
    if (children.isEmpty())
    {
      return false;
    } else
    {
      return true;
    }
  }


  public Iterator getChildren()
  {

    Iterator i = children.iterator();

    return i;
  }


  public int getNumChildren()
  {
    return children.size();
  }


  public void addChild(Tree tree) throws CyclicTreeException
  {
    // Refuses this node itself or any of its ancestors, either of which would form a cycle. A node
    // that already has a parent is moved, not shared.
    if (this != tree && !(isDistantParent(tree)))
    {
      if (tree.getParent() != null)
      {
        tree.getParent().removeChild(tree);
      }
      children.add(tree);
      // reparent
      tree.setParent(this);
    } else
    {
      throw new CyclicTreeException("Can't addChild to this Tree because it is a parent of this Tree node or this Tree node itself.");
    }
  }


  public boolean isChild(Tree tree)
  {
    return children.contains(tree);
  }


  /**
   * Depth-first search of all descendants. Returns false for null or for a node without children.
   */
  public boolean isDistantChild(Tree tree)
  {
    Iterator i = getChildren();

    boolean DistantChild = false;
    // search for this element and set flag equal to true if it is a child
    // or condition.
    while (i.hasNext() && !DistantChild)
    {

      Tree currentTree = (Tree)i.next();

      // return true if the current tree in array list matches tree
      // or if it is a distant child of the current members 
      // children that are trees.

      DistantChild = (currentTree == tree || currentTree.isDistantChild(tree));
    }
    return DistantChild;

  }


  /**
   * Remove the child node Tree.
   */
  public void removeChild(Tree tree)
  {
    children.remove(tree);
  }


  /**
   * Pluck a whole Branch out of the whole Tree.
   * 
   * @param branch - Branch Tree to remove
   */
  public static void removeTreeBranch(Tree branch)
  {
    // remove the parent's reference to this
    Tree parent = branch.getParent();

    // depth first removal of children
    branch.removeAllChildren();

    // remove this branch from parent
    if (parent != null)
    {
      parent.removeChild(branch);
    }
  }


  /**
   * Remove all children and children's children.
   */
  public void removeAllChildren()
  {
    // Clears descendants bottom-up. The removed nodes keep their own parent references.
    Iterator i = getChildren();

    while (i.hasNext())
    {
      ITree child = (ITree)i.next();

      child.removeAllChildren();
    }
    children.clear();
  }

}
