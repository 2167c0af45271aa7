package com.norvivo.core.common.structure.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.structure.info.ItemStructureInfo;
import com.norvivo.core.common.structure.info.ItemStructureList;
import com.norvivo.core.common.structure.info.ItemStructureSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Manage hierarchical relationships.
 */
public class ItemStructureSqlMapDao extends CoreSqlMapDao implements
		IItemStructureDao {

	/**
	 * Create a context-specific DAO.
	 */
	public ItemStructureSqlMapDao(DaoManager mgr) {
		super(mgr);
	}

	/**
	 * Get the item structure for a structure id.
	 * 
	 * @param pk
	 *            Structure id.
	 * @return Defined structure or null if not found.
	 */
	public ItemStructureInfo getItemStructure(Integer pk) throws DaoException {
		// The key goes into an ItemStructureInfo, while searchItemStructures passes an
		// ItemStructureSearch to the same mapped statement, so that statement must accept both
		// parameter types.
		ItemStructureInfo search = new ItemStructureInfo();
		search.setStructureId(pk);

		Object obj = queryForObject("CorItemStructure.getItemStructure", search);

		// queryForObject yields null when no row matches, so a missing id returns null rather than
		// throwing.
		if (obj == null) {
			return null;
		} else {
			return (ItemStructureInfo) obj;
		}
	}

	/**
	 * Save changes to an item structure, or create it if it does not exist yet.
	 * 
	 * @param structure
	 *            Structure to save or create.
	 * @return Saved structure or null if not found.
	 */
	public ItemStructureInfo saveItemStructure(ItemStructureInfo structure)
			throws DaoException {

		Integer id = structure.getStructureId();

		// An id that is set but has no stored row falls through to insert. So a caller-chosen id
		// that does not exist creates a new row rather than failing.
		if ((id != null) && (getItemStructure(id) != null)) {
			update("CorItemStructure.updateItemStructure", structure);
		} else {
			// insert returns the key produced by the mapped statement; the cast requires it to be
			// an Integer.
			id = (Integer) insert("CorItemStructure.insertItemStructure",
					structure);
		}
		// Re-reading returns the stored row, including any database-filled columns, instead of the
		// argument object.
		return getItemStructure(id);
	}

	/**
	 * Delete structure definition for a structure id.
	 * 
	 * @param pk
	 *            Structure id of definition to remove.
	 */
	public void deleteItemStructure(Integer pk) throws DaoException {
		ItemStructureInfo search = new ItemStructureInfo();
		search.setStructureId(pk);

		delete("CorItemStructure.deleteItemStructure", search);
	}

	/**
	 * Get a list of structures by a structure type id.
	 * 
	 * @param type
	 *            Search value.
	 * @return Matching structures.
	 */
	public ItemStructureList getItemStructures(Integer type) throws DaoException {

		ItemStructureSearch search = new ItemStructureSearch();
		// Only the type criterion is set; every other search field stays null.
		search.setStructureTypeId(type);

		return searchItemStructures(search);
	}

	/**
	 * Search for ItemStructures.
	 * 
	 * @param search
	 *            Search criteria.
	 * @return A list of all ItemStructures matching the criteria.
	 */
	public ItemStructureList searchItemStructures(ItemStructureSearch search)
			throws DaoException {

		ItemStructureList list = new ItemStructureList();

		// Rows are copied into a fresh ItemStructureList. A search with no matches returns an
		// empty list, not null.
		list.addAll(queryForList("CorItemStructure.getItemStructure", search));

		return list;
	}
}
