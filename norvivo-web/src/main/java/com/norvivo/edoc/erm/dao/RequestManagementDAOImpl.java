/*
 * Implements request-management persistence by mapping each operation to a named iBATIS statement
 * in the RequestManagement namespace, through query, insert, update and delete helpers inherited
 * from CoreSqlMapDao. Saves cascade downward: saveItem writes the item row, then its attribute and
 * workflow-step lists. saveRequest writes the header, then each request item through
 * saveRequestItem, which writes that item's attributes. Generated keys come from a sequence
 * statement before insert and are set on the passed object, so children are written only once
 * their parent has a key.
 */
package com.norvivo.edoc.erm.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.edoc.erm.info.Category;
import com.norvivo.edoc.erm.info.CategoryList;
import com.norvivo.edoc.erm.info.CategorySearch;
import com.norvivo.edoc.erm.info.Item;
import com.norvivo.edoc.erm.info.ItemAttribute;
import com.norvivo.edoc.erm.info.ItemAttributeList;
import com.norvivo.edoc.erm.info.ItemList;
import com.norvivo.edoc.erm.info.ItemSearch;
import com.norvivo.edoc.erm.info.ItemWFStepConfig;
import com.norvivo.edoc.erm.info.ItemWFStepConfigList;
import com.norvivo.edoc.erm.info.Request;
import com.norvivo.edoc.erm.info.RequestItem;
import com.norvivo.edoc.erm.info.RequestItemAttribute;
import com.norvivo.edoc.erm.info.RequestItemAttributeList;
import com.norvivo.edoc.erm.info.RequestItemList;
import com.norvivo.edoc.erm.info.RequestItemSearch;
import com.norvivo.edoc.erm.info.RequestList;
import com.norvivo.edoc.erm.info.RequestSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Implementing class: Request Management DAO.</p>
 */
public class RequestManagementDAOImpl extends CoreSqlMapDao implements RequestManagementDAO {
    /**
     * The DaoManager goes to CoreSqlMapDao, which supplies the statement helpers used throughout.
     */
    public RequestManagementDAOImpl( DaoManager daoManager ) {
        super( daoManager );
    }


    // Category Methods
    public Category getCategory( Integer categoryId ) throws DaoException {
        // The key name categoryId is what the mapped statement reads from this map; queryForObject
        // yields null when no row matches.
        HashMap parms = new HashMap();
        parms.put("categoryId", categoryId);

        Category returnInfo = (Category) queryForObject( "RequestManagement.getCategory", parms);

        return returnInfo;
    }
    /** {@inheritDoc} */
    public byte[] getCategoryImage( Integer categoryId ) throws DaoException {
        // A null, zero or negative id returns null without touching the database.
        if ( categoryId != null && categoryId.intValue() > 0 ) {
            HashMap parms = new HashMap();
            parms.put("categoryId", categoryId);

            byte[] returnInfo = (byte[]) queryForObject( "RequestManagement.getCategoryImage", parms );

            return returnInfo;
        } else {
            return null;
        }
    }
    /** {@inheritDoc} */
    public CategoryList searchCategory( CategorySearch searchInfo ) throws DaoException {
        CategoryList returnList = new CategoryList();
        // Reuses the getCategory statement, passing the search object instead of the one-key map,
        // so that one statement serves both lookups; results are copied into a fresh CategoryList.
        returnList.addAll( queryForList("RequestManagement.getCategory", searchInfo) );
        return returnList;
    }
    /** {@inheritDoc} */
    public Category saveCategory( Category categoryInfo ) throws DaoException {
        // A null or negative id means new and takes the insert path; any other id, including 0, is
        // updated in place. E.g. id -1 is replaced by a sequence value such as 42 before the row
        // is inserted.
        if ( categoryInfo.getCategoryId() == null || categoryInfo.getCategoryId().intValue() < 0 ) {
            insertCategory( categoryInfo );
        } else {
            updateCategory( categoryInfo );
        }

        // Returns the same instance, which carries the generated id when an insert happened.
        return categoryInfo;
    }
    private Integer insertCategory( Category record ) {
        //Generate the primary key
        Integer id = (Integer) this.queryForObject( "RequestManagement.getCategorySeq", null );
        record.setCategoryId(id);

        this.insert( "RequestManagement.insertCategory", record );
        return id;
    }
    private int updateCategory( Category record ) {
        // saveCategory does not read the returned row count.
        int rows = this.update( "RequestManagement.updateCategory", record );
        return rows;
    }


    // Item Methods
    public Item getItem( Integer itemId ) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("itemId", itemId);

        Item returnInfo = (Item) queryForObject( "RequestManagement.getItem", parms);

        return returnInfo;
    }
    /** {@inheritDoc} */
    public byte[] getItemImage( Integer itemId ) throws DaoException {
        if ( itemId != null && itemId.intValue() > 0 ) {
            HashMap parms = new HashMap();
            parms.put("itemId", itemId);

            byte[] returnInfo = (byte[]) queryForObject( "RequestManagement.getItemImage", parms );

            return returnInfo;
        } else {
            return null;
        }
    }
    /** {@inheritDoc} */
    public ItemList searchItem( ItemSearch searchInfo ) throws DaoException {
        ItemList returnList = new ItemList();
        returnList.addAll( queryForList("RequestManagement.getItem", searchInfo) );
        return returnList;
    }
    /** {@inheritDoc} */
    public Item saveItem( Item itemInfo ) throws DaoException {
        // Same insert-or-update rule as saveCategory; the id left on itemInfo is then passed down
        // so new child rows link to this item.
        if ( itemInfo.getItemId() == null || itemInfo.getItemId().intValue() < 0 ) {
            insertItem( itemInfo );
        } else {
            updateItem( itemInfo );
        }

        // Now Save the Item Attributes
        saveItemAttributeList( itemInfo.getItemId(), itemInfo.getAttributeList() );
        saveItemWFStepConfigList( itemInfo.getItemId(), itemInfo.getWorkflowStepConfigList() );

        return itemInfo;
    }
    private Integer insertItem( Item record ) {
        //Generate the primary key
        Integer id = (Integer) this.queryForObject( "RequestManagement.getItemSeq", null );
        record.setItemId(id);

        this.insert( "RequestManagement.insertItem", record );
        return id;
    }
    private int updateItem( Item record ) {
        int rows = this.update( "RequestManagement.updateItem", record );
        return rows;
    }
    /**
     * Removed entries are deleted before the live list is written, and only those with a positive
     * id, since entries never stored have no row to delete.
     */
    public void saveItemAttributeList( Integer itemId, ItemAttributeList attributeList ) {
        if ( attributeList == null ) return;
        
        ItemAttribute info = null;

        // Handle deletions
        List deletList = attributeList.getRemovedObjects();
        if ( deletList != null && deletList.size() > 0 ) {
            Iterator it = deletList.iterator();
            while ( it.hasNext() ) {
                info = (ItemAttribute) it.next();
                if ( info.getAttributeId() != null && info.getAttributeId().intValue() > 0 ) {
                    // Delete from database
                    deleteItemAttribute( info );
                }
            }
        }

        // Inserts / Updates
        if ( attributeList != null && attributeList.size() > 0 ) {
            Iterator it = attributeList.iterator();
            while ( it.hasNext() ) {
                info = (ItemAttribute) it.next();

                // Unlike the item itself, an attribute id of 0 counts as new here. Only new
                // attributes get the parent itemId set; existing ones are updated with whatever
                // itemId they already carry.
                if ( info.getAttributeId() == null || info.getAttributeId().intValue() <= 0 ) {
                    info.setItemId( itemId );
                    // Insert to database.
                    insertItemAttribute( info );
                } else {
                    // Update to database.
                    updateItemAttribute( info );
                }
            }
        }
    }
    private Integer insertItemAttribute( ItemAttribute record ) {
        //Generate the primary key
        Integer id = (Integer) this.queryForObject( "RequestManagement.getItemAttributeSeq", null );
        record.setAttributeId( id );

        try {
            this.insert( "RequestManagement.insertItemAttribute", record );
        } catch ( DaoException e ) {
            // Reset the primary key
            record.setAttributeId( null );
            throw e;
        }
        
        return id;
    }
    private int updateItemAttribute( ItemAttribute record ) {
        int rows = this.update( "RequestManagement.updateItemAttribute", record );
        return rows;
    }
    private void deleteItemAttribute( ItemAttribute record ) {
        this.delete( "RequestManagement.deleteItemAttribute", record );
    }

    public ItemAttribute getItemAttribute( Integer attributeId ) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("attributeId", attributeId);

        ItemAttribute returnInfo = (ItemAttribute) queryForObject( "RequestManagement.getItemAttribute", parms );

        return returnInfo;
    }
    /**
     * Workflow step configs get no generated key, so both the delete pass and the upsert pass look
     * up each record, using the config itself as the query parameter, and branch on whether a row
     * came back.
     */
    public void saveItemWFStepConfigList( Integer itemId, ItemWFStepConfigList configList ) {
        if ( configList == null ) return;

        ItemWFStepConfig info = null;

        // Handle deletions
        List deletList = configList.getRemovedObjects();
        if ( deletList != null && deletList.size() > 0 ) {
            Iterator it = deletList.iterator();
            while ( it.hasNext() ) {
                info = (ItemWFStepConfig) it.next();

                // Get the record from database
                Object dbInfo = queryForObject( "RequestManagement.getItemWFStepConfig", info );

                if ( dbInfo != null ) {
                    // Delete from database
                    deleteItemWFStepConfig( info );
                }
            }
        }

        // Inserts / Updates
        if ( configList != null && configList.size() > 0 ) {
            Iterator it = configList.iterator();
            while ( it.hasNext() ) {
                info = (ItemWFStepConfig) it.next();
                
                // The parent item id is set before the lookup, so the existence check and the
                // write both use this item's key, including for a newly inserted item.
                info.setItemId(itemId);
                
                // Get the record from database, and perform insert / update accordingly
                Object dbInfo = queryForObject( "RequestManagement.getItemWFStepConfig", info );

                if ( dbInfo == null ) {
                    // Insert to database.
                    insertItemWFStepConfig( info );
                } else {
                    // Update to database.
                    updateItemWFStepConfig( info );
                }
            }
        }
    }
    private void insertItemWFStepConfig( ItemWFStepConfig record ) {
        this.insert( "RequestManagement.insertItemWFStepConfig", record );
    }
    private int updateItemWFStepConfig( ItemWFStepConfig record ) {
        int rows = this.update( "RequestManagement.updateItemWFStepConfig", record );
        return rows;
    }
    private void deleteItemWFStepConfig( ItemWFStepConfig record ) {
        this.delete( "RequestManagement.deleteItemWFStepConfig", record );
    }


    // Request Methods
    public Request getRequest( Long requestId ) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("requestId", requestId);

        Request returnInfo = (Request) queryForObject( "RequestManagement.getRequest", parms);

        return returnInfo;
    }
    /** {@inheritDoc} */
    public RequestList searchRequest( RequestSearch searchInfo ) throws DaoException {
        RequestList returnList = new RequestList();
        returnList.addAll( queryForList("RequestManagement.getRequest", searchInfo) );
        return returnList;
    }
    /** {@inheritDoc} */
    public Request saveRequest( Request requestInfo ) throws DaoException {
        // Same rule as the other saves: a null or negative id inserts with a sequence-generated
        // Long key, and anything else updates.
        if ( requestInfo.getRequestId() == null || requestInfo.getRequestId().longValue() < 0 ) {
            insertRequest( requestInfo );
        } else {
            updateRequest( requestInfo );
        }

        // Any exception from the item cascade, including a DaoException, is wrapped in a new
        // DaoException; by then the header row has already been written.
        try {
            saveRequestItemList( requestInfo.getRequestId(), requestInfo.getRequestItemList() );
        } catch ( Exception e ) {
            throw new DaoException(e);
        }
        
        return requestInfo;
    }
    private Long insertRequest( Request record ) {
        //Generate the primary key
        Long id = (Long) this.queryForObject( "RequestManagement.getRequestSeq", null );
        record.setRequestId(id);

        this.insert( "RequestManagement.insertRequest", record );
        return id;
    }
    private int updateRequest( Request record ) {
        int rows = this.update( "RequestManagement.updateRequest", record );
        return rows;
    }
    /**
     * Deletes removed request items that have a positive id, then sets requestId on every
     * remaining item and hands each to saveRequestItem, which chooses insert or update and writes
     * its attributes.
     */
    public void saveRequestItemList( Long requestId, RequestItemList itemList ) {
        if ( itemList == null ) return;

        RequestItem info = null;

        // Handle deletions
        List deletList = itemList.getRemovedObjects();
        if ( deletList != null && deletList.size() > 0 ) {
            Iterator it = deletList.iterator();
            while ( it.hasNext() ) {
                info = (RequestItem) it.next();

                if ( info.getRequestItemId() != null && info.getRequestItemId().longValue() > 0 ) {
                    // Delete from database
                    deleteRequestItem( info );
                }
            }
        }

        // Inserts / Updates
        if ( itemList != null && itemList.size() > 0 ) {
            Iterator it = itemList.iterator();
            while ( it.hasNext() ) {
                info = (RequestItem) it.next();

                // Every item, new or existing, gets the header id here, unlike
                // saveItemAttributeList, which sets the parent only on new rows.
                info.setRequestId( requestId );

                saveRequestItem( info );
            }
        }
    }


    // Request Item Methods
    public RequestItem getRequestItem( Long requestItemId ) throws DaoException {
        HashMap parms = new HashMap();
        parms.put("requestItemId", requestItemId);

        RequestItem returnInfo = (RequestItem) queryForObject( "RequestManagement.getRequestItem", parms);

        return returnInfo;
    }
    /** {@inheritDoc} */
    public RequestItemList searchRequestItem( RequestItemSearch searchInfo ) throws DaoException {
        RequestItemList returnList = new RequestItemList();
        returnList.addAll( queryForList("RequestManagement.getRequestItem", searchInfo) );
        return returnList;
    }
    /** {@inheritDoc} */
    public RequestItem saveRequestItem( RequestItem requestItemInfo ) throws DaoException {
        // An id of 0 goes to update, as with requests; a negative or null id draws a key from the
        // request item sequence.
        if ( requestItemInfo.getRequestItemId() == null || requestItemInfo.getRequestItemId().longValue() < 0 ) {
            insertRequestItem( requestItemInfo );
        } else {
            updateRequestItem( requestItemInfo );
        }

        // Attributes are written only after the item has its key, and failures are rewrapped as
        // DaoException in the same way saveRequest does it.
        try {
            saveRequestItemAttributeList( requestItemInfo.getRequestItemId(), requestItemInfo.getAttributeList() );
        } catch ( Exception e ) {
            throw new DaoException(e);
        }

        return requestItemInfo;
    }
    private Long insertRequestItem( RequestItem record ) {
        //Generate the primary key
        Long id = (Long) this.queryForObject( "RequestManagement.getRequestItemSeq", null );
        record.setRequestItemId(id);

        this.insert( "RequestManagement.insertRequestItem", record );
        return id;
    }
    private int updateRequestItem( RequestItem record ) {
        int rows = this.update( "RequestManagement.updateRequestItem", record );
        return rows;
    }
    private void deleteRequestItem( RequestItem record ) {
        this.delete( "RequestManagement.deleteRequestItem", record );
    }
    /**
     * The map keys must match the names the mapped statement references. Unlike saveRequestItem,
     * this issues a single update, writes no attributes and discards the row count.
     */
    public void updateRequestItemStatus( Long requestItemId, String status, String loginName ) throws DaoException {
        HashMap parms = new HashMap();
        parms.put( "requestItemId", requestItemId );
        parms.put( "newStatus", status );
        parms.put( "loginName", loginName );

        this.update( "RequestManagement.updateRequestItemStatus", parms );
    }


    // Request Item Attribute Methods
    public void saveRequestItemAttributeList( Long requestItemId, RequestItemAttributeList attributeList ) {
        if ( attributeList == null ) return;

        RequestItemAttribute info = null;

        // Inserts / Updates
        if ( attributeList != null && attributeList.size() > 0 ) {
            Iterator it = attributeList.iterator();
            while ( it.hasNext() ) {
                info = (RequestItemAttribute) it.next();

                info.setRequestItemId( requestItemId );

                Object dbInfo = queryForObject( "RequestManagement.getRequestItemAttribute", info );

                if ( dbInfo == null ) {
                    // Insert to database.
                    insertRequestItemAttribute( info );
                } else {
                    // Update to database.
                    updateRequestItemAttribute( info );
                }
            }
        }
    }
    /**
     * No sequence is drawn here, unlike insertItemAttribute; the record is inserted with the
     * fields it already carries.
     */
    private void insertRequestItemAttribute( RequestItemAttribute record ) {
        this.insert( "RequestManagement.insertRequestItemAttribute", record );
    }
    private int updateRequestItemAttribute( RequestItemAttribute record ) {
        int rows = this.update( "RequestManagement.updateRequestItemAttribute", record );
        return rows;
    }
}
