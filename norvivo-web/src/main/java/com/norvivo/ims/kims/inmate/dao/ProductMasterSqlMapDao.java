/*
 * Reads and writes product master rows through statement ids of the SQL map, using the query,
 * insert, update and delete helpers inherited from the superclass. A lookup wraps one product code
 * in a search object and returns one row, and a search returns every row the caller's search
 * object matches, wrapped in a list. Save counts rows for the product code and then calls the
 * private insert or update, so those two run only through it. No fields are kept, so each call
 * stands alone.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.ProductMasterInfo;
import com.norvivo.ims.kims.inmate.info.ProductMasterList;
import com.norvivo.ims.kims.inmate.info.ProductMasterSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Data access for product master records keyed by product code.
 */
public class ProductMasterSqlMapDao 
			extends      CoreSqlMapDao
			implements   IProductMasterDao
{
	//=============================================================
	//
	// Constructor
	//
	//=============================================================
	public ProductMasterSqlMapDao (
			DaoManager daoManager
			)
	{
		// The manager goes to the superclass unchanged; nothing else is set up.
		super(daoManager);
	}

	//=============================================================
	//
	// getProductMaster
	//
	//=============================================================
	public ProductMasterInfo getProductMaster (
			String productCode
			) throws DaoException
	{
		// A fresh search object per call holds only the product code, so the lookup filters on
		// that one field.
		ProductMasterSearch search=new ProductMasterSearch();
		// The code is set as given, with no null or blank check here.
		search.setProductCode(productCode);
		// Returns null when the product code has no row.
		return (ProductMasterInfo) queryForObject("getProductMaster",search);
	}

	//=============================================================
	//
	// searchProductMaster
	//
	//=============================================================
	public ProductMasterList searchProductMaster (
			ProductMasterSearch search
			) throws DaoException
	{
		// Made before the query, so an empty result still yields a list, never null.
		ProductMasterList infoList = new ProductMasterList();
		// Shares the single-row statement id; the search fields filter.
		infoList.addAll( super.queryForList("getProductMaster",search));
		return infoList;
	}
	
	//=============================================================
	//
	// saveProductMaster
	//
	//=============================================================
	public ProductMasterInfo saveProductMaster (
			ProductMasterInfo info
			) throws DaoException
	{
		// Counting rows for the product code picks insert or update; a null count would throw.
		Integer number = (Integer) queryForObject("getProductMasterCount",info);
	   	// Any count except zero, including several rows for one code, takes the update branch.
	   	if (number.intValue()==0)
	   	{
	   		// The count and this insert are separate calls, so a row added between them is not
	   		// seen.
	   		insertProductMaster(info);
	   	}
	   	else
	   	{
	   		updateProductMaster(info);
	   	}	
		// The same object passed in is returned; nothing is reloaded from the database.
		return info;
	}
	//=============================================================
	//
	// deleteProductMaster
	//
	//=============================================================
	public void deleteProductMaster (
			ProductMasterInfo info
			)
	{
		// The info object is the statement parameter as is, with no existence check, and the
		// delete's result is not returned.
		delete("deleteProductMaster",info);
	}

	//=============================================================
	//
	// insertProductMaster
	//
	//=============================================================
	private void insertProductMaster (
			ProductMasterInfo info
			) throws DaoException
	{
		// Private, so it runs only when saveProductMaster counted zero rows.
		insert("insertProductMaster",info);
	}

	//=============================================================
	//
	// updateProductMaster
	//
	//=============================================================
	private void updateProductMaster(
			ProductMasterInfo info
			) throws DaoException
	{
		// Private, so it runs only when saveProductMaster counted one or more rows.
		update("updateProductMaster",info);
	}

}
