/*
 * Typed list of IncidentRptConfig entries with a lookup by configuration id and a collection of
 * their organization ids.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IncidentRptConfigList extends CoreList
{  
  public IncidentRptConfigList()
  {
    super();
  }
  
  public IncidentRptConfigList(IncidentRptConfigList list)
  {
    super(list);
  }
  
  public boolean add(Object object)
  {
    // Rejects any other type, including null, so the casts below hold for elements added through
    // this method.
    if(!(object instanceof IncidentRptConfig))
      throw new IllegalArgumentException("IncidentRptConfigList only deals with IncidentRptConfig objects");
      
    return super.add(object);
  }
  
  /**
   * Linear scan returning the first match, or null when none matches.
   */
  public IncidentRptConfig findByConfigurationId(Integer id)
  {
    IncidentRptConfig info = null;
    Iterator it = iterator();
    
    while(it.hasNext())
    {
      info = (IncidentRptConfig) it.next();
      
      if(info.getConfigurationId().equals(id))
        return info;
    } 
    
    return null;
  }  
  
  /**
   * Collects organization ids in list order, skipping nulls and keeping duplicates, e.g. ids 4,
   * null, 4 give [4, 4].
   */
  public List getOrganizationIdList()
  {
    List returnList = new ArrayList();
    
    IncidentRptConfig info = null;
    Iterator it = iterator();
    
    while(it.hasNext())
    {
      info = (IncidentRptConfig) it.next();
      
      if(info.getOrganizationId()!=null)
        returnList.add(info.getOrganizationId());
    } 
    
    return returnList; 
    
  }
  
}
