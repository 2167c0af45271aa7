/*
 * Builds a Prizetags location tree for one party by overriding the DaoBase read hooks. The root
 * node wraps the CorePartyInfo and cannot be selected; its children are the party's top-level
 * locations found through PartyServiceHelper. Deeper levels come from each location's own children
 * list. Whether a location node can be selected is decided by running the optional selectFilter as
 * a BeanShell script on it. Any failure is rethrown as IllegalArgumentException.
 */
package com.norvivo.core.common.ui.jenkov;

import bsh.Interpreter;

import com.norvivo.core.party.info.CorePartyInfo;
import com.norvivo.core.party.info.CorePartyLocation;
import com.norvivo.core.party.info.CorePartyLocationList;
import com.norvivo.core.party.info.CorePartyLocationSearch;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.jenkov.prizetags.tree.impl.DaoBase;
import com.jenkov.prizetags.tree.impl.TreeNode;
import com.jenkov.prizetags.tree.itf.ITree;
import com.jenkov.prizetags.tree.itf.ITreeDao;
import com.jenkov.prizetags.tree.itf.ITreeNode;
import com.opensymphony.util.TextUtils;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.lang.StringUtils;

public class PartyLocationTreeDao extends DaoBase implements ITreeDao {

	private CorePartyInfo rootParty = null;
	private String selectFilter = null;

	public PartyLocationTreeDao(CorePartyInfo rootParty, String selectFilter) {

		try {
			// This check is inside the try, so a missing id, or a null rootParty, reaches the
			// caller as an IllegalArgumentException wrapping the cause.
			if (rootParty.getPartyId() == null)
				throw new IllegalArgumentException(
						"The party root must have a partyID specified!");

			this.rootParty = rootParty;
			this.selectFilter = selectFilter;

		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	@SuppressWarnings("unchecked")
	protected ITreeNode readRoot(ITree tree) {
		try {
			tree.setRoot(readPartyNode(this.rootParty));
			return tree.getRoot();

		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	@SuppressWarnings("unchecked")
	protected Set readChildren(ITreeNode parentNode) {

		final BeanComparator nameComparator = new BeanComparator("name");
		final BeanComparator idComparator = new BeanComparator("id");
		Comparator nodeComparator = new Comparator() {
			public int compare(Object a, Object b) {
				int c = nameComparator.compare(a, b);
				return c != 0 ? c : idComparator.compare(a, b);
			}
		};
		// The set orders nodes by name and then by id; two nodes equal on both collapse into one.
		// For example, locations named Annex and Dock come out as Annex, then Dock, whatever order
		// the service returns them in.
		SortedSet children = new TreeSet(nodeComparator);

		try {
			CorePartyLocationList locList = null;

			// Only the root node holds a CorePartyInfo, so this branch runs just for the first
			// level and asks the service for the party's top-level locations.
			if (parentNode.getObject() instanceof CorePartyInfo) {

				// If the parent node is a CorePartyInfo, query all the root
				// locations (so top level) of a given party
				CorePartyInfo party = (CorePartyInfo) parentNode.getObject();

				PartyServiceHelper partySH = new PartyServiceHelper();

				CorePartyLocationSearch locSearch = new CorePartyLocationSearch();
				locSearch.setPartyId(party.getPartyId());
				locSearch.setRootLocationsOnly(Boolean.TRUE);

				locList = partySH.searchPartyLocation(locSearch);
			}

			// Below the root, children are read from the location object already in memory, with
			// no further service call.
			if (parentNode.getObject() instanceof CorePartyLocation) {

				// This means that the parent is a CorePartyLocation, so simply
				// grab all of its children
				CorePartyLocation parentLoc = (CorePartyLocation) parentNode
						.getObject();
				locList = parentLoc.getChildrenList();
			}

			// Any other node object leaves locList null, so it simply gets no children.
			if (locList == null || locList.getSize() == 0)
				return children;

			Iterator it = locList.iterator();

			while (it.hasNext()) {
				CorePartyLocation childLoc = (CorePartyLocation) it.next();
				ITreeNode child = readLocationNode(childLoc);
				child.setParentId(parentNode.getId()); // Set the id of the parent
				children.add(child);
			}
			return children;

		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * For a given parent node load the data for each of its children
	 */
	@SuppressWarnings("unchecked")
	protected Set readGrandChildren(ITreeNode parentNode) {

		// The result is a HashSet, so the name ordering of each TreeSet from readChildren is not
		// kept across the merged set.
		Set grandChildren = new HashSet();
		Iterator children = parentNode.getChildren().iterator();
		while (children.hasNext()) {
			ITreeNode child = (ITreeNode) children.next();
			grandChildren.addAll(this.readChildren(child));
		}
		return grandChildren;
	}

	private ITreeNode readPartyNode(CorePartyInfo party) {

		ITreeNode node = null;
		try {
			// The prefix keeps the root id from clashing with location ids, which are the bare
			// location id strings.
			String nodeId = "partyID_" + party.getPartyId().toString();
			String nodeName = party.getPartyName() + " Locations";

			node = new TreeNode(nodeId, nodeName);
			node.setObject(party);
			node.setType("notSelectable");
			return node;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private ITreeNode readLocationNode(CorePartyLocation location) {

		ITreeNode node = null;
		try {
			String nodeId = location.getLocationId().toString();
			String nodeName = location.getDescription();

			// Node types are the strings selectable and notSelectable, one per location.
			node = new TreeNode(nodeId, nodeName);
			node.setObject(location);
			
			//Determine if this location can be selected
			if(isSelectable(location))
				node.setType("selectable");
			else node.setType("notSelectable");
			
			return node;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private boolean isSelectable(CorePartyLocation location){
		
		// A blank or null filter leaves every location selectable.
		boolean selectable = true;
		try{
			if(StringUtils.trimToNull(selectFilter)!=null){

				// A fresh interpreter per location means no script variables leak between nodes.
				Interpreter i = new Interpreter();
				i.set("loc", location);
				
				// The script sees the location as loc; for example, a filter returning false for a
				// location marks that node notSelectable.
				Object o = i.eval(selectFilter);
				
				// A script with no value leaves the node selectable; otherwise the result's string
				// is passed to TextUtils.parseBoolean and only a false answer blocks selection.
				if(o==null)
					selectable = true;
				else
					if(!TextUtils.parseBoolean(o.toString()))
						selectable = false;
				
			}
			
			return selectable;
		}catch(Exception e){
			throw new IllegalArgumentException(e);
		}
	}
}
