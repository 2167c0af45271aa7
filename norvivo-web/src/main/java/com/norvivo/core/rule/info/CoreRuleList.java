package com.norvivo.core.rule.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;
import java.util.Iterator;

/**
 * List restricted to CoreRule entries so that findByRuleId can cast every element without
 * checking.
 */
public class CoreRuleList extends CoreList 
{
  /* ------------------------------------
   *  Public Methods
   * ------------------------------------*/
  public CoreRuleList()
  {
    super();
  }

  public CoreRuleList(Collection collection)
  {
    super(collection);
  }

  public boolean add(Object object)
  {
    // Anything that is not a CoreRule, including null, is rejected with IllegalArgumentException.
    if (object instanceof CoreRule)
    {
      return super.add(object);
    }

    throw new IllegalArgumentException("CoreRuleList only deals with CoreRule objects");
  }
  
  /**
   * This method will return a Rule object, given its unique ID
   * @param id the rule id
   * @return CoreRule
   */
  public CoreRule findByRuleId(Integer id)
  {
    // Linear scan returning the first match, so with duplicate ids the earliest added wins; null
    // when nothing matches. A null id throws NullPointerException.
    for(Iterator i = this.iterator(); i.hasNext();)
    {
      CoreRule thisRule = (CoreRule) i.next();
      if(id.equals(thisRule.getRuleId()))
      {
        return(thisRule);
      }
    }
    return null;
  }
}
