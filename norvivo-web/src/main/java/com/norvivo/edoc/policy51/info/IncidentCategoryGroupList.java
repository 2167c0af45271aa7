package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only IncidentCategoryGroup objects, and builds the parent and child tree from
 * them.
 */
public class IncidentCategoryGroupList extends CoreList {

	public IncidentCategoryGroupList() {
		super();
	}
	/**
	 * Takes in an existing IncidentCategoryGroupList to create a new list of same data. 
	 * 
	 * @param theList
	 */
	public IncidentCategoryGroupList(IncidentCategoryGroupList theList) {
		super(theList);
	}

	@Override
	public boolean add(Object object) {
		// Rejects any other type, null included, so the casts in this class are always safe.
		if (!(object instanceof IncidentCategoryGroup))
			throw new IllegalArgumentException(
					"IncidentCategoryGroupList only deals with IncidentCategoryGroup objects");
		return super.add(object);
	}

	/**
	 * returns a list of IncidentCategoryGroups that are 
	 * "top-level"/uncategorized groups
	 * 
	 * @return
	 */
	public IncidentCategoryGroupList getTopLevelGroups() {
		IncidentCategoryGroupList returnList = new IncidentCategoryGroupList();
		
		for (Iterator itAll = this.iterator(); itAll.hasNext();) {
			IncidentCategoryGroup info = (IncidentCategoryGroup)itAll.next();
			if (info.getParentGroupId() == null) {
				returnList.add(info);
			}
		}
		return returnList;
	}
	
	/**
	 * Gets list of IncidentCategoryGroups that 
	 * have the specified parentGroupId
	 * 
	 * @param parentId
	 * @return
	 */
	public IncidentCategoryGroupList getListByParentId(Integer parentId) {
		IncidentCategoryGroupList returnList = new IncidentCategoryGroupList();
		
		for (Iterator itAll = this.iterator(); itAll.hasNext();) {
			IncidentCategoryGroup info = (IncidentCategoryGroup)itAll.next();
			
			// parentId must not be null. Use getTopLevelGroups for groups that have no parent.
			if (parentId.equals(info.getParentGroupId())) {
				returnList.add(info);
			}
		}
		
		return returnList;
	}
	
	/**
	 * finds a IncidentCategoryGroup by its group id
	 * 
	 * @param groupId
	 * @return
	 */
	public IncidentCategoryGroup findByGroupId(Integer groupId) {
		for (Iterator it = this.iterator(); it.hasNext();) {
			IncidentCategoryGroup info = (IncidentCategoryGroup)it.next();
			// A null groupId throws NullPointerException. The first match is returned and null is
			// returned when nothing matches.
			if (groupId.equals(info.getGroupId())) {
				return info;
			}
		}
		return null;
	}
		
	/**
	 * retuns a list of IncidentCategoryGroup's that 
	 * contain sub group members as specified by parent id links
	 * 
	 * @return
	 */
	public IncidentCategoryGroupList getStructuredList() {
		
		// Children are looked up in this whole list, so every group in the tree must be an element
		// here. Calling it again replaces the childGroups of the same objects.
		IncidentCategoryGroupList returnList = getTopLevelGroups();
		
		for (Iterator itTop = returnList.iterator(); itTop.hasNext();) {
			IncidentCategoryGroup topLevelGroup = (IncidentCategoryGroup)itTop.next();
			
			// build link tree...
			loadChildGroups(topLevelGroup);
		}
		
		return returnList;
	}

	/**
	 * Recursion depth follows the depth of the tree. A cycle in parent ids recurses until the
	 * stack overflows. A group with a null id throws when it is passed as the parentId.
	 */
	private void loadChildGroups(IncidentCategoryGroup parentGroup) {
		parentGroup.setChildGroups(
				this.getListByParentId(parentGroup.getGroupId()));
				
		for (Iterator it = parentGroup.getChildGroups().iterator(); it.hasNext();) {
			// recursively call load routine...
			IncidentCategoryGroup childGroup = (IncidentCategoryGroup)it.next();
			loadChildGroups(childGroup);
			
		}
		
	}
	
}
