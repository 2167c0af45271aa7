package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Collection;
import java.util.Iterator;

/**
 * Typed list of ContractCountRule with lookups by housing rule, rule id, new status and expiry.
 * add rejects any other type, including null.
 */
public class ContractCountRuleList extends CoreList
{
	/**
	 * Constructor
	 */
	public ContractCountRuleList()
	{
	}
	
	/**
	 * Constructor
	 * @param collection
	 */
	public ContractCountRuleList(Collection collection)
	{
		super(collection);
	}
	
	/**
	 * Only deals with ContractCountRule
	 * @param object The object to add.
	 * @return True if the object was added successfully
	 */
	public boolean add(Object object) 
	{
		if (!(object instanceof ContractCountRule)) 
        {
            throw new IllegalArgumentException("ContractCountRuleList only deals with ContractCountRule objects");
        }

        return super.add(object);
	}
	
	/**
	 * Find count rules associated with a particular housing rule
	 * @param housingRuleId
	 * @return
	 */
	public ContractCountRuleList findByHousingId(Integer housingRuleId)
	{
		// Returns a new list, so the result is never null; it is empty when nothing matches.
		ContractCountRuleList list = new ContractCountRuleList();
		
		Iterator i = iterator();
		while (i.hasNext()) 
		{
			ContractCountRule cRule = (ContractCountRule) i.next();
			// housingRuleId must not be null or this throws NullPointerException. Rules with a
			// null housing id never match.
			if (housingRuleId.equals(cRule.getHousingRuleId())) 
            {
				list.add(cRule);
            }
		}
		return list;
	}
	
	/**
	 * Find count rules based on rule Id
	 * @param ruleId
	 * @return
	 */
	public ContractCountRule findByCountRuleId(Integer ruleId)
	{
		Iterator i = iterator();
		while (i.hasNext()) 
		{
			ContractCountRule cRule = (ContractCountRule) i.next();
			// ruleId must not be null. Returns the first match, or null when none.
			if (ruleId.equals(cRule.getRuleId())) 
            {
				return cRule;
            }
		}
		return null;
	}
	
	/**
	 * Get the next negative countRuleId
	 * @return
	 */
	public Integer getNextNegativeId() 
	{
		// Starts at -1 and steps down once for every rule with a non-null id. With three such
		// rules this gives -4. Rules with a null id do not count.
		int negId = -1;
		Iterator i = iterator();
		while (i.hasNext()) 
		{
			ContractCountRule cRule = (ContractCountRule) i.next();
			if (cRule.getRuleId() != null) 
			{
				negId--;
			}
		}

		return new Integer(negId);
	}	
	
	/**
	 * Find newly added Rule
	 * @return the new rule
	 */
	public ContractCountRule findNewlyAdded()
	{
		Iterator i = iterator();
		while (i.hasNext()) 
		{
			ContractCountRule cRule = (ContractCountRule) i.next();
			// The first rule with a negative id counts as newly added; later ones are never
			// returned.
			if (cRule.getRuleId() != null && cRule.getRuleId().intValue() < 0) 
            {
				return cRule;
            }
		}
		return null;
	}
	
	/**
	 * Find active contract housing rules only. 
	 * @return list of active rules for a specified contract housing rule
	 */
	public ContractCountRuleList findActiveOnly()
	{
		ContractCountRuleList list = new ContractCountRuleList();
		// Taken once, so every rule is compared against the same instant.
		StandardCalendar today = new StandardCalendar();
		StandardCalendar cEexpiration = null;
		Iterator i = iterator();
		
		while (i.hasNext())
		{
			ContractCountRule cRule =  (ContractCountRule)i.next();
			cEexpiration = cRule.getExpirationDate();
			
			// compareToIgnoreTimeStamp <= 0 means today is on or before the expiration day. A rule
			// expiring today is still active; one that expired yesterday is dropped.
			if (cEexpiration!=null && today.compareToIgnoreTimeStamp(cEexpiration)<=0)
			{
				list.add(cRule);
			} 
			else if (cEexpiration==null)
			{
				list.add(cRule);
            }
		}
		
		return list;
	}
}
