package com.norvivo.edoc.erm.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.edoc.erm.dao.RequestManagementDAO;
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
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;

/**
 * DataService for basic management of the erm database
 */
public class DataService
{

  /**
   * Set once in the constructor through init(); every DAO lookup goes through this manager, so it
   * must be non-null before any public method runs.
   */
  private DaoManager daoManager;
  /**
   * Cached after the first successful lookup in getRequestDao(); a failed lookup leaves it null so
   * the next call retries.
   */
  private RequestManagementDAO requestDao;
  private SecurityServiceHelper securitySH;

  private void init()
  {
    daoManager = CoreDaoConfig.getDaomanager();
  }

  private SecurityServiceHelper getSecuritySH()
  {
    if (securitySH == null)
      securitySH = new SecurityServiceHelper();
    // Every call builds a new helper; the cached field is assigned but not what gets returned.
    return new SecurityServiceHelper();
  }

  public UserProfileInfo getUserProfile(String loginName) throws ApplicationException
  {
    return getSecuritySH().getUserProfile(loginName, null);
  }

  /**
   * Wraps any lookup failure in ApplicationException so callers only see that one checked type.
   */
  private RequestManagementDAO getRequestDao() throws ApplicationException
  {
    try
    {
      if (requestDao == null)
        requestDao = (RequestManagementDAO) daoManager.getDao(RequestManagementDAO.class, "erm");
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
    return requestDao;
  }

  /**
   * Search method
   *
   * @param categorySearch - category search criteria
   * @return matching categories
   */
  public CategoryList searchCategory(CategorySearch categorySearch) throws ApplicationException
  {
    try
    {
      return getRequestDao().searchCategory(categorySearch);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * Gets category by id
   *
   * @param categoryId - where to search
   * @return Category
   */
  public Category getCategory(Integer categoryId) throws ApplicationException
  {
    try
    {
      return getRequestDao().getCategory(categoryId);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * Save category
   *
   * @param info - the record to be saved
   * @return refreshed record
   */
  public Category saveCategory(Category info) throws ApplicationException
  {
    try
    {
      // Clearing the qualified name and then reading it back makes the getter rebuild the value
      // before the record is saved.
      info.setQualifiedName(null);
      info.getQualifiedName();
      // The picture is loaded here too: loaded lazily while the save maps its parameters, its
      // DAO call would end the save's transaction.
      info.getBinaryImage();
      // The save result is reassigned so a newly created category's generated id is used for the
      // reload below.
      info = getRequestDao().saveCategory(info);
      // The reload returns the stored state rather than the caller's object, as the javadoc's
      // "refreshed record" says.
      return getCategory(info.getCategoryId());
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * get category image
   *
   * @param categoryId - the id of the category
   * @return image bytes
   */
  public byte[] getCategoryImage(Integer categoryId) throws ApplicationException
  {
    try
    {
      return getRequestDao().getCategoryImage(categoryId);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * Item Search method
   *
   * @param itemSearch - item search criteria
   * @return matching items
   */
  public ItemList searchItem(ItemSearch itemSearch) throws ApplicationException
  {
    try
    {
      return getRequestDao().searchItem(itemSearch);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * Gets item by id
   *
   * @param itemId - where to search
   * @return Item
   */
  public Item getItem(Integer itemId) throws ApplicationException
  {
    try
    {
      return getRequestDao().getItem(itemId);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * get item image
   *
   * @param itemId - the id of the item
   * @return image bytes
   */
  public byte[] getItemImage(Integer itemId) throws ApplicationException
  {
    try
    {
      return getRequestDao().getItemImage(itemId);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * Save item
   *
   * @param info - the record to be saved
   * @return refreshed record
   */
  public Item saveItem(Item info) throws ApplicationException
  {
    try
    {
      // Same clear-then-read step as saveCategory, so the item's qualified name is rebuilt before
      // saving.
      info.setQualifiedName(null);
      info.getQualifiedName();
      // The picture is loaded before the save for the reason given in saveCategory.
      info.getBinaryImage();
      info = getRequestDao().saveItem(info);
      // Reloads by the id the save returns, which matters for new items that had no id before.
      return getItem(info.getItemId());
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * get data from the item attribute!
   */
  public ItemAttribute getItemAttribute(Integer itemAttributeId) throws ApplicationException
  {
    try
    {
      return getRequestDao().getItemAttribute(itemAttributeId);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }


  /**
   * Request Service methods
   */

  /**
   * Gets the request by PK
   *
   * @throws ApplicationException
   */
  public Request getRequest(Long id) throws ApplicationException
  {
    try
    {
      return getRequestDao().getRequest(id);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  public RequestList searchRequest(RequestSearch info) throws ApplicationException
  {
    try
    {
      return getRequestDao().searchRequest(info);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  public Request saveRequest(Request info) throws ApplicationException
  {
    try
    {
      return getRequestDao().saveRequest(info);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  public RequestItem getRequestItem(Long id) throws ApplicationException
  {
    try
    {
      return getRequestDao().getRequestItem(id);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  public RequestItemList searchRequestItem(RequestItemSearch info) throws ApplicationException
  {
    try
    {
      return getRequestDao().searchRequestItem(info);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  public RequestItem saveRequestItem(RequestItem info) throws ApplicationException
  {
    try
    {
      return getRequestDao().saveRequestItem(info);
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  /**
   * The item status is written first, then the parent request is read back, so the item just
   * changed already carries newStatus when the close check runs.
   */
  public void updateRequestItemStatus(Long requestItemId, String newStatus, String loginName) throws ApplicationException
  {
    try
    {
      getRequestDao().updateRequestItemStatus(requestItemId, newStatus, loginName);
      RequestItem requestItem = getRequestItem(requestItemId);

      //get the request by id and figure out if it should be closed:
      Request req = getRequest(requestItem.getRequestId());

      // The request closes only if every item is COMPLETE, TERMINATED or VOID. A request with an
      // empty item list also closes, because the loop never clears the flag.
      boolean closeRequest = true;
      for (Iterator iterator = req.getRequestItemList().iterator(); iterator.hasNext();)
      {
        RequestItem aReqItm = (RequestItem) iterator.next();
        // The status constant is the receiver of equals, so a null item status counts as open
        // instead of throwing.
        if (!RequestItem.REQUEST_ITEM_STATUS_COMPLETE.equals(aReqItm.getStatus()) && !RequestItem.REQUEST_ITEM_STATUS_TERMINATED.equals(aReqItm.getStatus()) && !RequestItem.REQUEST_ITEM_STATUS_VOID.equals(aReqItm.getStatus()))
        {
          closeRequest = false;
        }
      }

      if (closeRequest)
      {
        // Only ever moves the request to CLOSED; a request that still has open items is left with
        // its current status.
        req.setStatus("CLOSED");
        saveRequest(req);
      }
    } catch (Exception e)
    {
      throw new ApplicationException(e);
    }
  }

  public DataService()
  {
    init();
  }
}
