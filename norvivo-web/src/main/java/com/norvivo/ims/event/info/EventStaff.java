package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;

/**
 * Holds the staff information for an event; includes convenience methods
 * for looking up the staff provider and badge number.
 */
public class EventStaff
    extends CoreInfo
{
  //****************************************************************************
  //  DECLARATIONS
  //****************************************************************************
  private Integer staffId;
  private String staffName;
  private HSProviderInfo staffProvider;

  //****************************************************************************
  //  GETTERS AND SETTERS
  //****************************************************************************
  public void setStaffId(Integer staffId)
  {
    this.staffId = staffId;
  }

  public Integer getStaffId()
  {
    return staffId;
  }

  public void setStaffName(String staffName)
  {
    this.staffName = staffName;
  }

  public String getStaffName()
  {
    return staffName;
  }

  
  /**
   * Lazily loads the individual provider whose id matches staffId, and a successful load
   * overwrites staffName with the provider's name. A null staffId clears both the cached provider
   * and staffName, so the returned value never refers to a stale id.
   */
  public HSProviderInfo getStaffProvider() throws ApplicationException
  {
    if(getStaffId()==null)
    {
      staffProvider=null;
      staffName=null;
    }
    else if(staffProvider==null || !staffProvider.getProviderId().equals(getStaffId()))
    {
      // no provider is loaded right now, or the current one doesn't match
      HSProviderServiceHelper provSH = new HSProviderServiceHelper();
      HSProviderSearchInfo search = new HSProviderSearchInfo();
      search.setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
      search.setProviderId(getStaffId());
      search.setRetrieveAllData(false);
      // Only a result of exactly one provider is taken. With zero or several matches the
      // staffProvider is cleared, and no exception is raised.
      HSProviderList theList = provSH.searchForHSProvider(search);
      // if it got loaded, reset the staff name
      if(theList.size()==1)
      {
        staffProvider = (HSProviderInfo)theList.get(0);
        staffName = staffProvider.getName();
      }
      else
      {
        staffProvider = null;
      }
    }
    // else use the existing staffProvider loaded
    return staffProvider;
  }
  
  /**
   * The provider set here is used as-is only while its id equals staffId; once they differ, the
   * next getStaffProvider call reloads it.
   */
  public void setStaffProvider(HSProviderInfo staffProvider)
  {
    this.staffProvider = staffProvider;
  }
  
  /**
   * Convenience function to get the badge number of the staff provider.
   * @return the badge number as a String, or null if there is none
   */
  public String getBadgeNumber() throws ApplicationException
  {
    if(getStaffProvider()!=null)
    {
      // getStaffProvider is called a second time here. That call finds the cached provider
      // matching staffId and so does not search again.
      CorePartyAltIdInfo badgeAltId = getStaffProvider().getAltIdList().findByAltIdTypeDesc(
          CorePartyAltIdInfo.BADGE_NBR_ALTID_TYPE);
      if(badgeAltId!=null)
        return badgeAltId.getAltIdValue();
    }
    return null;
  }
}
