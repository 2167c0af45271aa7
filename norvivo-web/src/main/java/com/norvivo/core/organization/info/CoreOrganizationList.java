package com.norvivo.core.organization.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.party.info.CorePartyRoleInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A collection of CoreOrganization objects.
 */
public class CoreOrganizationList extends CoreList {
	/**
	 * default constructor
	 */
	public CoreOrganizationList() {
		super();
	}
	
	/**
	 * copy constructor
	 * @param orig the CoreOrganizationList to copy
	 */
	public CoreOrganizationList(CoreOrganizationList orig) {
		super(orig);
	}

	/**
	 * Subclass the Collection add method so we can accept only CoreOrganizationInfo objects.
	 * @param object CoreOrganizationInfo object
	 * @return result of the underlying add
	 * @exception throws IllegalArgumentException if object is not of type CoreOrganizationInfo
	 */
	public boolean add(Object object) {
		// Only CoreOrganizationInfo objects are accepted, which the casts in the finders rely on.
		if ( !(object instanceof CoreOrganizationInfo) ) {
			throw new IllegalArgumentException(
				"CoreOrganizationList only deals with CoreOrganizationInfo objects");
		}
		return super.add(object);
	}

	/**
	 * Find CoreOrganization object in collection with given id.
	 * @param id Integer party id to match
	 * @return CoreOrganizationInfo matching object
	 */
	public CoreOrganizationInfo findByPartyId(Integer id) {
		Iterator it = iterator();
		while ( it.hasNext() ) {
			CoreOrganizationInfo info = (CoreOrganizationInfo) it.next();
			// Calls equals on id, so id must not be null. Entries with a null party id never
			// match.
			if ( id.equals(info.getPartyId()) ) {
				return info;
			}
		}
		return null;
	}

	/**
	 * The name list has the same order as the bean list.
	 */
	public ArrayList getNameList() {
		ArrayList returnList = new ArrayList();
		Iterator it = iterator();
		while ( it.hasNext() ) {
			CoreOrganizationInfo info = (CoreOrganizationInfo) it.next();
			// Null names are kept, so the positions in this list match the organization list.
			returnList.add(info.getName());
		}
		return returnList;
	}

	/**
	 * Find CoreOrganization object in collection with given string.
	 * @param name String name to match
	 * @return CoreOrganizationInfo matching object
	 */
	public CoreOrganizationInfo findByName(String name) {
		Iterator it = iterator();
		while ( it.hasNext() ) {
			CoreOrganizationInfo info = (CoreOrganizationInfo) it.next();
			// Every entry must have a non-null name, since equals is called on it. The first match
			// in list order is returned.
			if ( info.getName().equals(name) ) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Find all CoreOrganization objects in collection with the given division.
	 * @param division String division to match
	 * @return CoreOrganizationList of matching objects, never null
	 */
	public CoreOrganizationList findByDivision(String division) throws ApplicationException {
		// Always returns a list, empty when nothing matches.
		CoreOrganizationList orgList = new CoreOrganizationList();
		Iterator it = iterator();
		while ( it.hasNext() ) {
			CoreOrganizationInfo info = (CoreOrganizationInfo) it.next();
			// Reading the division can trigger an ERP lookup and a save for each organization that
			// has no division yet.
			if ( (info.getDivision() != null) && (info.getDivision().equals(division)) ) {
				orgList.add(info);
			}
		}
		return orgList;
	}

	
	/**
	 * Find CoreOrganization object in collection with given desc and value
	 * @param String desc and value to match
	 * @return CoreOrganizationInfo matching object
	 */
	public CoreOrganizationInfo findByAltIdTypeDescAndValue(String desc, String value) {
		Iterator it = iterator();
		while ( it.hasNext() ) {
			CoreOrganizationInfo info = (CoreOrganizationInfo) it.next();
			// Every entry must have a non-null alt id list.
			if (info.getAltIdList().findByTypeDescAndValue(desc,value) != null) return info;
		}
		return null;
	}

	/**
	 * Find CoreOrganizationInfo object in collection with given role type and Erp Address Book Nbr.
	 * @param String roleType to match and Erp ABNbr
	 * @return CoreOrganizationInfo matching object
	 */
	public CoreOrganizationInfo findByRoleTypeDescAndErpNbr(String roleType, Long erpNbr) {
		Iterator it = iterator();
		CorePartyRoleInfo theRole;
		while ( it.hasNext() ) {
			CoreOrganizationInfo info = (CoreOrganizationInfo) it.next();
			// Every entry must have a role list, and erpNbr must not be null. Only the first role
			// of the given type is compared.
			theRole = info.getRoleList().findByRoleTypeDesc(roleType);
			if ( theRole != null && erpNbr.equals(theRole.getErpAddressBookNbr()) )
				return info;
		}
		return null;
	}

	/**
	 * @return List of Integer party ids, in list order
	 */
	public List getOrganizationIdList() {
		List returnList = new ArrayList();
		Iterator it = iterator();
		while ( it.hasNext() ) {
			CoreOrganizationInfo info = (CoreOrganizationInfo) it.next();
			// Null party ids are added as null, so the ids stay in list order.
			returnList.add(info.getPartyId());
		}
		return returnList;
	}

	/**
	 * Given a list of organizations, return another one containing only those that have a given Alt Id type Desc
	 * @param altIdTypeDesc String Alt Id type Desc to match
	 * @return CoreOrganizationList of matches, will be size 0 if no matches, will NEVER be null
	 */
	public CoreOrganizationList getListHavingAltId(String altIdTypeDesc) {
		CoreOrganizationList returnList = new CoreOrganizationList();
		Iterator it = iterator();
		while ( it.hasNext() ) {
			CoreOrganizationInfo info = (CoreOrganizationInfo) it.next();
			// Every entry must have a non-null alt id list.
			if ( info.getAltIdList().findByAltIdTypeDesc(altIdTypeDesc) != null ) {
				returnList.add(info);
			}
		}
		return returnList;
	}

}
