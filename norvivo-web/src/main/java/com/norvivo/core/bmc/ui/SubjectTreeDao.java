/*
 * Supplies a prizetags tree with subject nodes. readRoot installs a fixed root node that carries
 * no Subject. readChildren expands a node in one of two ways: when the node's object is null it
 * asks BMCRemedyService for the top-level subjects, and when the object is a Subject it reads that
 * Subject's own child list. Each Subject becomes a node whose id is its sequence, whose label is
 * its description and whose object is the Subject, so the next expansion can continue from it. Any
 * failure is rethrown as IllegalArgumentException.
 */
package com.norvivo.core.bmc.ui;

import com.norvivo.core.bmc.bh.BMCRemedyService;
import com.norvivo.core.bmc.info.Subject;
import com.norvivo.core.bmc.info.SubjectList;
import com.norvivo.core.bmc.info.SubjectSearch;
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
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.lang.StringUtils;

public class SubjectTreeDao extends DaoBase implements ITreeDao {

	/**
	 * Filter text given to the constructor; only isSelectable reads it.
	 */
	private String selectFilter;
	
	public SubjectTreeDao(String selectedFilter) {
		super();
		try {
			this.selectFilter = selectedFilter;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);			
		}
	}
    
    protected ITreeNode readRoot(ITree tree) {
    	try {	    		
  			tree.setRoot(getRootNode());
  			return tree.getRoot();		
        } catch (Exception e) {
        	throw new IllegalArgumentException(e);			
        }   	
    }
	
    /**
     * A parent object that is neither null nor a Subject leaves subList null, so the empty set is
     * returned.
     */
    protected Set readChildren(ITreeNode parentNode) {
        // The set orders children by their "name" property, then by id, so two siblings with the
        // same name are both kept.
        SortedSet children = new TreeSet(ComparatorUtils.chainedComparator(
                new BeanComparator("name"), new BeanComparator("id")));
        try {
        	SubjectList subList = null;
        	ITreeNode child = null;
        	// Root Node
        	if (parentNode.getObject()==null) {
        		// A new service is created for each root expansion, so the root subjects are
        		// searched again on every such call.
        		BMCRemedyService bmcSVC = new BMCRemedyService();
        		SubjectSearch search = new SubjectSearch();
        		search.setRootRootSubjectsOnly(Boolean.TRUE);
        		subList = bmcSVC.searchSubject(search);
        	}
            if (parentNode.getObject() instanceof Subject) {
            	Subject parentSub = (Subject) parentNode.getObject();
            	subList = parentSub.getChildrenList();
            }
            if (subList!=null && subList.getSize()!=0) {
	            Iterator it = subList.iterator();
	            while (it.hasNext()) {
	            	Subject childSubject = (Subject)it.next();
	            	child = readSubjectNode(childSubject);
	            	// Links each new node back to the node being expanded; for example, children
	            	// of the root get the parent id "subjectRootID".
	            	child.setParentId(parentNode.getId());
	            	children.add(child);            	
	            }
            }	
        } catch (Exception e) {
        	throw new IllegalArgumentException(e);
        }
        return children;
    }
    
    /**
     * Expects parentNode's children to be loaded already. Each child is expanded again with
     * readChildren, and the results are merged into an unordered HashSet, so the name-then-id
     * order is not kept.
     */
    protected Set readGrandChildren(ITreeNode parentNode) {
        Set grandChildren = new HashSet();
        Iterator children = parentNode.getChildren().iterator();
        while(children.hasNext()) {
            ITreeNode child = (ITreeNode) children.next();
            grandChildren.addAll(readChildren(child));
        }
        return grandChildren;
    }
    
	private ITreeNode getRootNode() {
		ITreeNode node = null;
		try {				
			String nodeId = "subjectRootID";
			String nodeName = "Work Order/Incident Subjects";							
			node = new TreeNode(nodeId, nodeName);
			// The null object is what makes readChildren treat this node as the root and search
			// for top-level subjects.
			node.setObject(null);
			node.setType("notSelectable");
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return node;
	}    
	
	private ITreeNode readSubjectNode(Subject subject) {
		ITreeNode node = null;
		try {				
			// A Subject with sequence 42 gets node id "42". A null sequence throws
			// NullPointerException, which is rethrown as IllegalArgumentException.
			String nodeId = subject.getSubjectSeq().toString();
			String nodeName = subject.getDescription();							
			node = new TreeNode(nodeId, nodeName);
			node.setObject(subject);
			if (isSelectable(subject)) {
				node.setType("selectable");
			} else {
				node.setType("notSelectable");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return node;
	}    
	
	// Every subject is currently selectable; the filter is not applied.
	private boolean isSelectable(Subject subject) { 
		boolean selectable = true;		
		if (StringUtils.trimToNull(selectFilter)!=null)	{
		}
		return selectable;
	}
}
