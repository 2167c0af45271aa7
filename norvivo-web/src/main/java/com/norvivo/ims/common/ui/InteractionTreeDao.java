package com.norvivo.ims.common.ui;

import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.jenkov.prizetags.tree.impl.DaoBase;
import com.jenkov.prizetags.tree.impl.TreeNode;
import com.jenkov.prizetags.tree.itf.ITree;
import com.jenkov.prizetags.tree.itf.ITreeDao;
import com.jenkov.prizetags.tree.itf.ITreeNode;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.beanutils.BeanComparator;

/**
 * Builds the interaction tree for one inmate and structure: root interactions are placed under a
 * fixed root node, and each node's children come from its interaction.
 */
public class InteractionTreeDao extends DaoBase implements ITreeDao {

	private String inmateId;
	private Integer structureId;

	/**
	 * Constructor.
	 * 
	 */
	public InteractionTreeDao(String inmateId, Integer structureId) {
		super();
		try {
			this.inmateId = inmateId;
			this.structureId = structureId;
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex);
		}
	}

	/**
	 * Creates and returns the root node. Also sets the root node of the passed ITree instance to the created root node.
	 * 
	 * @param tree -
	 *          The tree which is to get its root instance.
	 * 
	 * @return the Tree's root node
	 */
	protected ITreeNode readRoot(ITree tree) {
		try {
			// The id "0" marks the root; readChildren relies on it to search for root
			// interactions.
			ITreeNode node = new TreeNode("0", "Interactions");
			tree.setRoot(node);
			return tree.getRoot();
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}

	}

	/**
	 * Reads the children of the passed ITreeNode instance. The children of the ITreeNode instance must be linked to this instance after
	 * reading.
	 * 
	 * @param parentNode -
	 *          the parent node to which the children will be linked after reading.
	 * 
	 * @return a set containing the children
	 */
	protected Set readChildren(ITreeNode parentNode) {
		BeanComparator comparator = new BeanComparator("interactionName");
		// The comparator is unused; the TreeSet relies on the natural ordering of the nodes.
		SortedSet children = new TreeSet();
		InteractionList theList = null;
		try {
			if (parentNode.getId().equals("0")) {
				InteractionSearch intSearch = new InteractionSearch();
				intSearch.setInmateId(this.inmateId);
				intSearch.setStructureId(this.structureId);
				intSearch.setRootsOnly(Boolean.TRUE);
				InmateBusinessHandler inBH = new InmateBusinessHandler();
				theList = inBH.searchInteractions(intSearch);
			} else {
				IInteraction theInfo = (IInteraction) parentNode.getObject();
				theList = theInfo.getChildInteractions();
			}
			// Null or empty lists give an empty set.
			if (theList == null || theList.getSize() == 0)
				return children;

			Iterator it = theList.iterator();
			while (it.hasNext()) {
				IInteraction anInfo = (IInteraction) it.next();
				ITreeNode child = createNode(anInfo);
				child.setParentId(parentNode.getId());
				children.add(child);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return children;
	}

	/**
	 * Loads the children of every child node, and so queries one level below each existing child.
	 */
	protected Set readGrandChildren(ITreeNode parentNode) {
		Set grandChildren = new HashSet();
		Iterator children = parentNode.getChildren().iterator();
		while (children.hasNext()) {
			ITreeNode child = (ITreeNode) children.next();
			grandChildren.addAll(readChildren(child));

		}
		return grandChildren;
	}

	private ITreeNode createNode(IInteraction info) {
		ITreeNode node = null;
		try {
			// A null interaction id throws here, and the error is rethrown as
			// IllegalArgumentException.
			String nodeId = info.getInteractionId().toString();
			String nodeName = info.getInteractionName();
			node = new TreeNode(nodeId, nodeName);
			node.setObject(info);
			if (this.isSelectable(info)) {
				node.setType("selectable");
			} else {
				node.setType("notSelectable");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return node;
	}

	/**
	 * Currently always true, so every node gets the type "selectable".
	 */
	private boolean isSelectable(IInteraction info) {
		return true;
	}

}
