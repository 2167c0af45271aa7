package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that holds only CoreContextRoleInfo entries. add rejects any other type, so the casts in
 * the finders cannot fail for items added through it.
 */
public class CoreContextRoleList extends CoreList {

	public static String getSessionKey(){
		return CoreContextRoleList.class.getName();
	}

	/**
	 * A null object also fails the instanceof test and is rejected with IllegalArgumentException.
	 */
	public boolean add(Object object){
		if (!(object instanceof CoreContextRoleInfo)){
			throw new IllegalArgumentException("CorContextRoleList only deals with CorContextRoleInfo objects");
		}
		return super.add(object);
	}

	/**
	 * Returns the first match, or null when none matches. An item with a null contextRoleId throws
	 * NullPointerException.
	 */
	public CoreContextRoleInfo findByContextRoleId( java.lang.Integer i ){
		for( java.util.Iterator it = iterator(); it.hasNext(); ) {
			CoreContextRoleInfo item = (CoreContextRoleInfo)it.next();
				if (item.getContextRoleId().equals(i))
					return item;
		}
		return null;
	}
	/**
	 * A null s throws NullPointerException. Items with a null roleTypeDesc are skipped.
	 */
	public CoreContextRoleInfo findByContextRoleTypeDesc( String s ){
		for( java.util.Iterator it = iterator(); it.hasNext(); ) {
			CoreContextRoleInfo item = (CoreContextRoleInfo)it.next();
				if (s.equals(item.getRoleTypeDesc()))
					return item;
		}
		return null;
	}

	/**
	 * Returns a new list and never null. It is empty when nothing matches, and a null roletypeDesc
	 * throws NullPointerException.
	 */
	public CoreContextRoleList getListByContextRoleTypeDesc(String roletypeDesc){
		CoreContextRoleList returnlist = new CoreContextRoleList();
		Iterator it = iterator();
		while(it.hasNext()){
			CoreContextRoleInfo info = (CoreContextRoleInfo)it.next();
				if(roletypeDesc.equals(info.getRoleTypeDesc()))
					returnlist.add(info);
		}
		return returnlist;
	}


	/**
	* Finds a record by contextRoleConfId, personId, roleTypeId, roleTypePersonId
	* If you find more than one at a time, you will get the first one found.
	* @param conId - context role config id
	* @param pId - person id
	* @param rTypeId - role type id
	* @param rolePersonId - role type person id
	* @return CoreContextRoleInfo
	*/

	public CoreContextRoleInfo findByRoleForPerson(Integer conId, Integer pId, Integer rTypeId, Integer rolePersonId){
		for( java.util.Iterator it = iterator(); it.hasNext(); ) {
			CoreContextRoleInfo item = (CoreContextRoleInfo)it.next();
				// Each field is compared by calling equals on the item's value, so a null value in
				// any compared item field throws NullPointerException. The checks run in order and
				// stop at the first mismatch.
				if ( item.getContextRoleConfId().equals(conId) )
					if( item.getPersonId().equals(pId) )
					if( item.getRoleTypeId().equals(rTypeId) )
					if( item.getRoleTypePersonId().equals(rolePersonId) )
					return item;
		}
		return null;

	}	
	/**
	 * Find multiple records by personId
	 * @param pId
	 * @return CoreContextRoleList
	 */
	public CoreContextRoleList findByPersonId(Integer pId){
		// The result is a new list, empty if nothing matches. An item whose personId is null
		// throws NullPointerException.
		CoreContextRoleList list = new CoreContextRoleList();
		for( java.util.Iterator it = iterator(); it.hasNext(); ) {
			CoreContextRoleInfo item = (CoreContextRoleInfo)it.next();
				if (item.getPersonId().equals(pId))
					list.add(item);
		}
		return list;
	}

	
}
