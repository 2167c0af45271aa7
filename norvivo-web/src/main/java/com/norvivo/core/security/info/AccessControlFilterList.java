package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The AccessControlFilterList is a List of accessControlFilterInfo objects.
 * The AccessControlFilterList only accepts AccessControlFilter objects. As such,
 * if any other type is attempted to be added if results in illegal arguement exception.
 * This class extends <code>CoreList</code>
 */
public class AccessControlFilterList extends CoreList {

	/**
	 * Constructor
	 */
	public AccessControlFilterList() {
		super();
	}

	/**
	 * Constructor
	 *
	 * @param accessControlFilterList
	 */
	public AccessControlFilterList(AccessControlFilterList accessControlFilterList) {
		super(accessControlFilterList);
	}

	/**
	 * Override the add method so only AccessControlFilter objects can be added.
	 *
	 * @param object
	 * @return boolean
	 */
	public boolean add(Object object) {
		// Anything that is not an AccessControlFilterInfo is rejected here, which lets every other
		// method cast elements without checking.
		if (!(object instanceof AccessControlFilterInfo))
		{
			throw new IllegalArgumentException("AccessControlFilterList only deals with AccessControlFilterInfo objects");
		}
		return super.add(object);
	}
	
	/**
	 * Returns the <code>AccessControlFilterInfo</code> with the specified
	 * <code>filterId</code>
	 * 
	 * @param filterId the <code>filterId</code> to find
	 * @return the <code>AccessControlFilterInfo</code> object in the <code>AccessControlFilterList</code> with the specified <code>filterId</code>, or null.
	 */
	public AccessControlFilterInfo  findByFilterId(Integer filterId) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			AccessControlFilterInfo acf = (AccessControlFilterInfo) it.next();
			// The ids are compared as ints, so a null id on either side throws a
			// NullPointerException.
			if (acf.getFilterId().intValue() == filterId.intValue()) {
				return acf;  // return the first instance we based this on PK
			}
		}
		return null;
	}	
	
	/**
	 * Returns an <code>AccessControlFilterList</code> with the objects that have
	 * the specified filterType as <code>filterType</code>
	 * 
	 * @param filterType the <code>filterType</code> to find
	 * @return an <code>AccessControlFilterList</code> object in the <code>AccessControlFilterList</code> with the specified <code>filterType</code>.
	 */
	public AccessControlFilterList  getListByType(String filterType) {
		AccessControlFilterList returnList = new AccessControlFilterList();
		Iterator it = this.iterator();
		while (it.hasNext()) {
			AccessControlFilterInfo acf = (AccessControlFilterInfo) it.next();
			if (acf.getPrivilegeFilter().getPrivilegeFilterType().equalsIgnoreCase(filterType)) {
				returnList.add(acf);
			}
		}
		return returnList;
	}
	
	/**
	 * Returns an <code>AccessControlFilterList</code> with the objects whose
	 * filter value contains <code>valueContains</code>
	 * 
	 * @param valueContains the text the filter value must contain
	 * @return an <code>AccessControlFilterList</code> with the matching objects.
	 */
	public AccessControlFilterList  getListByValueContaining(String valueContains) {
		return getListByValueContaining(new String[]{valueContains});
	}	
	
	/**
	 * Returns an <code>AccessControlFilterList</code> with the objects whose
	 * filter value contains any of the <code>valueContainsArray</code> entries
	 * 
	 * @param valueContainsArray the texts to look for in the filter value
	 * @return an <code>AccessControlFilterList</code> with the matching objects.
	 */
	public AccessControlFilterList  getListByValueContaining(String[] valueContainsArray) {
		AccessControlFilterList returnList = new AccessControlFilterList();
		// The list is walked once for each search text, so an entry that matches two texts is
		// added twice; the result can hold duplicates.
		for (int i=0;i<valueContainsArray.length;i++) {
			String valueContains = valueContainsArray[i];
			Iterator it = this.iterator();
			while (it.hasNext()) {
				AccessControlFilterInfo acf = (AccessControlFilterInfo) it.next();
				// StringUtils.contains returns false when either argument is null, so a null
				// filter value never matches.
				if (StringUtils.contains(acf.getFilterValue(), valueContains)) {
					returnList.add(acf);
				}
			}
		}
		return returnList;
	}	
	
	/**
	 * Returns boolean is the <code>AccessControlFilterValue</code> contains the specified <code>valueContains</code>
	 * 
	 * @param valueContains the <code>valueContains</code> to test
	 * @return boolean true if the filter value contains the <code>valueContains</code>.
	 */
	public boolean  isListContainsValue(String valueContains) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			AccessControlFilterInfo acf = (AccessControlFilterInfo) it.next();
			if (StringUtils.contains(acf.getFilterValue(), valueContains)) {
				return true;
			}
		}
		return false;
	}	
	
	/**
	 * Returns an <code>AccessControlFilterInfo</code> with the specified
	 * <code>filterType</code>, <code>filterOperator</code> and <code>filterValue</code>
	 * 
	 * @param filterType the <code>filterType</code> to find
	 * @param filterOperator the <code>filterOperator</code> to find
	 * @param filterValue the <code>filterValue</code> to find
	 * @return an <code>AccessControlFilterInfo</code> object in the <code>AccessControlFilterList</code> with the specified values.
	 */
	public AccessControlFilterInfo  find(String filterType, String filterOperator, String filterValue) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			AccessControlFilterInfo acf = (AccessControlFilterInfo) it.next();
			if (acf.getPrivilegeFilter().getPrivilegeFilterType().equalsIgnoreCase(filterType)
				&& acf.getFilterOperator().equalsIgnoreCase(filterOperator)
				&& acf.getFilterValue().equalsIgnoreCase(filterValue)) {

				return acf;  // return the first instance we find
			}
		}
		return null;
	}
	
	/**
	 * Determines if this list has the filter value
	 * @param filterType
	 * @param filterOperator
	 * @param filterValue
	 * @param acfValueSubstitutions
	 * @return boolean
	 */
	public boolean hasFilterAccess(String filterType, String filterOperator, String filterValue, Map acfValueSubstitutions) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			AccessControlFilterInfo acf = (AccessControlFilterInfo) it.next();
			// A copy of the value is taken, so substitution never changes the stored filter. The
			// map is keyed by the raw value, for example the user facility placeholder, and gives
			// the value to compare instead.
			String acfFilterValue = new String(acf.getFilterValue());
			
			if(acfValueSubstitutions.containsKey(acfFilterValue)){
				acfFilterValue = (String) acfValueSubstitutions.get(acfFilterValue);
			}
				
			if (acf.getPrivilegeFilter().getPrivilegeFilterType().equalsIgnoreCase(filterType)
				&& acf.getFilterOperator().equalsIgnoreCase(filterOperator)
				&& acfFilterValue.equalsIgnoreCase(filterValue)) {

				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns an ArrayList of all filter values of a particular type and operator
	 * @param filterType
	 * @param operation
	 * @return ArrayList
	 */
	public ArrayList getFilterValues(String filterType, String operation) {
		// The type is matched case-sensitively here, unlike the case-insensitive matching used by
		// the other lookups. When no operator matches, an empty list is returned, never null.
		HashMap filterMap = getFilterMap(filterType);
		ArrayList values = new ArrayList();
		
		if (filterMap.containsKey(operation)) {
			values = (ArrayList)filterMap.get(operation);
		}
		
		return values;
	}
	
	/**
	 * Determines the filter values for a particular filter type by operator.
	 * @param filterType
	 * @return HashMap
	 */
	private HashMap getFilterMap(String filterType) {
		
		HashMap filterMap = new HashMap();
		AccessControlFilterInfo acf = null;
		
		Iterator it = this.iterator();
		while (it.hasNext()) {
			acf = (AccessControlFilterInfo) it.next();
			if (acf.getPrivilegeFilter().getPrivilegeFilterType().equals(filterType)) {
				String operation = acf.getFilterOperator();
				ArrayList valueList = new ArrayList();
				
				if(filterMap.containsKey(operation)) {
					valueList = (ArrayList)filterMap.get(operation);
				}

				// Values are kept unique within each operator, and their first-seen order is kept.
				if (!valueList.contains(acf.getFilterValue())) {
					valueList.add(acf.getFilterValue());
				}
				
				filterMap.put(operation,valueList);
			}
		}

		return filterMap;
	}
	
	/**
	 * Returns a list in which custom filters are replaced by the filters they contain.
	 * @return AccessControlFilterList
	 */
	public AccessControlFilterList getMergedACFilterList() {
		
		AccessControlFilterList theFilterList = new AccessControlFilterList();
		AccessControlFilterInfo acf = null;
		
		Iterator it = this.iterator();
		while (it.hasNext()) {
			acf = (AccessControlFilterInfo) it.next();
			// Each custom filter is replaced in place by its expanded parts; all other filters are
			// copied through as they are.
			if (acf.getPrivilegeFilter().getPrivilegeFilterType().equals(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM)) {
				AccessControlFilterList explodedCustFilters = explodeCustomFilterList(acf.getFilterValue());
				theFilterList.addAll(explodedCustFilters);
			}
			else {
				theFilterList.add(acf);
			}
		}

		return theFilterList;
	}
	
	/**
	 * This will break apart the custom filter in a AccessControlFilterInfo object into
	 * a AccessControlFilterList object.
	 * 
	 * @return AccessControlFilterList
	 */
	public static AccessControlFilterList explodeCustomFilterList(String customFilterValue) {
		AccessControlFilterList returnList = new AccessControlFilterList();
		
		// The value is expected to be wrapped in parentheses, as in (A=1)(B=2). The outer pair is
		// removed and the rest is split, giving A=1 and B=2.
		String custFilterValue = StringUtils.substring(customFilterValue,1,customFilterValue.length()-1);
		
		// StringUtils.split with ")(" splits on each of those characters one at a time, not on the
		// pair as a whole, so a parenthesis inside a part breaks it up.
		String[] custFilterValues = StringUtils.split(custFilterValue, ")(");
		for (int i=0;i<custFilterValues.length;i++) {
			AccessControlFilterInfo customFilter = new AccessControlFilterInfo();	
			customFilter.setPrivilegeFilter(new PrivilegeFilterInfo());
			
			// Parts of a custom filter always get the "=" operator. A part with no "=" in it gets
			// a null type and a null value.
			customFilter.setFilterOperator("=");
			customFilter.getPrivilegeFilter().setPrivilegeFilterType(extractFilterName(custFilterValues[i],"="));
			customFilter.setFilterValue(extractValue(custFilterValues[i],"="));
			returnList.add(customFilter);
		}
		return returnList;
	}
	
	/**
	 * extractFilterName
	 * @param filter
	 * @param filterOperator
	 * @return String
	 */
	public static String extractFilterName(String filter, String filterOperator) {
		String filterName = null;
		
		// Only the first occurrence of the operator counts: A=B=C gives the name A and the value
		// B=C.
		int operatorPos = filter.indexOf(filterOperator);
		if (operatorPos > -1) {
			filterName = filter.substring(0,operatorPos);
		}
		
		return filterName;
	}
	
	/**
	 * extractValue
	 * @param filter
	 * @param filterOperator
	 * @return String
	 */
	public static String extractValue(String filter, String filterOperator) {
		String filterValue = null;
		
		int operatorPos = filter.indexOf(filterOperator);
		if (operatorPos > -1) {
			filterValue = filter.substring(operatorPos+filterOperator.length());
		}
		
		return filterValue;
	}
	
	
    public String toString() {
        StringBuffer buf = new StringBuffer();
        AccessControlFilterInfo acf = null;
        int i = 1;
        Iterator it = this.iterator();
        while (it.hasNext()) {
        	acf = (AccessControlFilterInfo)it.next();
            buf.append(i++ + "." + acf.toString());
            if (it.hasNext()) {
				// The entries are separated with an HTML line break because this text is meant for
				// display as HTML.
				buf.append("<BR>");
            }
        }
               
        return buf.toString();
    }	
}
