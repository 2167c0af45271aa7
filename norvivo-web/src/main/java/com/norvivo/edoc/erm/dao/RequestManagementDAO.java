/*
 * Declares persistence operations for categories, items, requests and request items: each group
 * has a fetch by id, a search that returns a typed list, and a save that returns the saved object.
 * Items also offer attribute lookup, categories and items offer image bytes, and request items
 * offer a separate status change. Every method may throw the iBATIS DaoException.
 */
package com.norvivo.edoc.erm.dao;

import com.norvivo.edoc.erm.info.Category;
import com.norvivo.edoc.erm.info.CategoryList;
import com.norvivo.edoc.erm.info.CategorySearch;
import com.norvivo.edoc.erm.info.Item;
import com.norvivo.edoc.erm.info.ItemAttribute;
import com.norvivo.edoc.erm.info.ItemList;
import com.norvivo.edoc.erm.info.ItemSearch;
import com.norvivo.edoc.erm.info.Request;
import com.norvivo.edoc.erm.info.RequestItem;
import com.norvivo.edoc.erm.info.RequestItemList;
import com.norvivo.edoc.erm.info.RequestItemSearch;
import com.norvivo.edoc.erm.info.RequestList;
import com.norvivo.edoc.erm.info.RequestSearch;
import com.ibatis.dao.client.DaoException;

/**
 * <p>Interface: Request Management DAO.</p>
 */
public interface RequestManagementDAO {
    // Category.
    public Category getCategory( Integer categoryId ) throws DaoException;
    public byte[] getCategoryImage( Integer categoryId ) throws DaoException;
    public CategoryList searchCategory( CategorySearch searchInfo ) throws DaoException;
    /**
     * Callers should use the returned object; in the shown implementation it is the same instance,
     * now carrying any key assigned during the save.
     */
    public Category saveCategory( Category categoryInfo ) throws DaoException;


    // Item.
    public Item getItem( Integer itemId ) throws DaoException;
    public byte[] getItemImage( Integer itemId ) throws DaoException;
    public ItemList searchItem( ItemSearch searchInfo ) throws DaoException;
    public Item saveItem( Item itemInfo ) throws DaoException;

    public ItemAttribute getItemAttribute( Integer attributeId ) throws DaoException;


    // Request - Header
    public Request getRequest( Long requestId ) throws DaoException;
    public RequestList searchRequest( RequestSearch searchInfo ) throws DaoException;
    public Request saveRequest( Request requestInfo ) throws DaoException;

    // Request - Item
    public RequestItem getRequestItem( Long requestItemId ) throws DaoException;
    public RequestItemList searchRequestItem( RequestItemSearch searchInfo ) throws DaoException;
    public RequestItem saveRequestItem( RequestItem requestItemInfo ) throws DaoException;
    /**
     * Changes one request item's status and passes the acting login name with it, without the full
     * write done by saveRequestItem.
     */
    public void updateRequestItemStatus( Long requestItemId, String status, String loginName ) throws DaoException;
}
