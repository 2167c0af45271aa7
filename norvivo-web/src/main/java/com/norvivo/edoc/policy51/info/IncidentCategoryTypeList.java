/*
 * Holds IncidentCategoryType objects in a CoreList, rejecting anything else on add, and answers
 * questions about the whole set. Lookups scan in iteration order. Lookup by id returns the first
 * match, and lookup by priority code builds a new filtered list. The grouping check asks
 * IncidentReportSVC for the types in a named group and compares ids. Each isRequired51 method
 * reports true when at least one element has the matching flag set, so an empty list yields false.
 * The two display methods number entries from 1 and join their descriptions.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IncidentCategoryTypeList extends CoreList {


  /**
   * Default constructor
   */
  public IncidentCategoryTypeList() {
    super();
  }

  /**
   * This contructor will create a list from the given list.
   *
   * @param list
   */
  public IncidentCategoryTypeList(IncidentCategoryTypeList list) {
    super(list);
  }

  /**
   * Overrides the add function to restrict the type of objects in the collection
   * to 'IncidentCategoryType'
   *
   * @param  object Generic Object that hopefully is a IncidentCategoryType
   * @return boolean returns true if successfull, false otherwise
   */
  public boolean add(Object object)
  {
    // Anything that is not an IncidentCategoryType is refused here, including null, since null
    // instanceof is false. The caller gets an IllegalArgumentException rather than a false return,
    // so every element the other methods cast is known to be an IncidentCategoryType.
    if (!(object instanceof IncidentCategoryType))
    {
      throw (new IllegalArgumentException("IncidentCategoryList only deals with IncidentCategory objects"));
    }

    return super.add(object);
  }


  
  /**
   * Collects the distinct category type ids as strings, in first-seen order. Duplicates are
   * dropped by the contains check, which scans the result each time, so the pass grows
   * quadratically with list size. Example: ids 3, 7, 3 give ["3", "7"].
   */
  public List<String> getUniqueCategoryTypeIdList() {
    List<String> returnList = new ArrayList<String>();
    IncidentCategoryType info = null;
    for (Iterator it = iterator(); it.hasNext() ;) {
      info = (IncidentCategoryType)it.next();
      if (!returnList.contains(info.getCategoryTypeId().toString())) {
        returnList.add(info.getCategoryTypeId().toString());
      }

    }
    return returnList;
  }

  /**
   * Returns string containing the summary of the collection
   *
   * @return String
   */
  public String getDisplayDescription() {

    StringBuffer buf = new StringBuffer();
    String newline = System.getProperty("line.separator");

    IncidentCategoryType info = null;
    // i starts at 1 and is bumped in the loop update, so entries read "1.", "2.", and so on. Every
    // entry, the last included, ends with the platform line separator, and an empty list gives "".
    int i = 1;
    for(Iterator it = iterator(); it.hasNext(); i++) {
      info = (IncidentCategoryType)it.next();
      buf.append( i + "." + info.getDisplayDescription() + newline);
    }
    return buf.toString();
  }

  /**
   * Returns an HTML formatted string containing the summary of the collection
   * todo: need to create Constants class for the HTML text.
   * @return String
   */
  public String getHTMLDisplayDescription() {

    StringBuffer buf = new StringBuffer();

    IncidentCategoryType info = null;
    int i = 1;
    // Uses the same numbering as getDisplayDescription, but each entry is followed by an HTML line
    // break instead of the platform separator.
    for(Iterator it = iterator(); it.hasNext(); i++) {
      info = (IncidentCategoryType)it.next();
      buf.append( i + "." + info.getDisplayDescription() + "<BR>");
    }
    return buf.toString();
  }

  /**
   * Method to find a IncidentCategoryType in
   * the collection corresponding to the Category type id.
   *
   * @param categoryTypeId
   * @return IncidentCategoryType
   */
  public IncidentCategoryType findByCategoryTypeId(Integer categoryTypeId) {
    // Returns the first element whose id equals the argument, or null if none does. The argument
    // is the receiver of equals, so a null id throws NullPointerException.
    for (Iterator it = iterator() ;it.hasNext();) {
      IncidentCategoryType info = (IncidentCategoryType)it.next();
      if( categoryTypeId.equals(info.getCategoryTypeId()) )
      {
        return info;
      }
    }
    return null;
  }

  /**
   * Method to find a list of IncidentCategoryType in
   * the collection corresponding to the Category priority code.
   *
   * @param priorityType
   * @return IncidentCategoryTypeList
   */
  public IncidentCategoryTypeList findByPriorityCode(String priorityType) {
    // The result is a new list holding the same element objects whose priority code matches
    // exactly and case-sensitively. When nothing matches, an empty list is returned, never null.
    IncidentCategoryTypeList theList = new IncidentCategoryTypeList();
    for (Iterator it = iterator() ;it.hasNext();) {
      IncidentCategoryType info = (IncidentCategoryType)it.next();
      if( priorityType.equals(info.getPriorityCode()) )
      {
        theList.add(info);//theList has been already created.
      }
    }
    return theList;
  }

  /**
   * This method will accept IncidentCategoryTypeList  and a grouping string
   * and tell whether any category type of the list is in the grouping.
   *
   * @param catList IncidentCategoryTypeList
   * @param grouping
   * @return boolean
   * @throws com.norvivo.core.common.services.exception.ApplicationException
   *
   */
  public boolean findByCatTypeGroup(IncidentCategoryTypeList catList, String grouping) throws ApplicationException {
    // anyInGroup both holds the answer and stops both loops as soon as a match is found.
    boolean anyInGroup = false;
    IncidentCategoryTypeSearch theSearch = new IncidentCategoryTypeSearch();
    theSearch.setInCategoryGroup(grouping);
    // The group's members are fetched through the service on every call, so each call runs a fresh
    // search, and its ApplicationException propagates to the caller.
    IncidentReportSVC rptService = new IncidentReportSVC();
    IncidentCategoryTypeList groupList = rptService.searchIncidentCategoryType(theSearch);
    // Only catList is examined; the receiving list's own elements play no part. Example: catList
    // ids {4, 9} and group ids {9, 12} give 4 with no match, then 9 matching, so the result is
    // true and the loops end.
    for (Iterator it = catList.iterator() ;it.hasNext() && !anyInGroup;) {
      IncidentCategoryType catType = (IncidentCategoryType)it.next();
      boolean typeFound = false;
      for (Iterator itt = groupList.iterator() ;itt.hasNext() && !typeFound;) {
        IncidentCategoryType groupType = (IncidentCategoryType)itt.next();
        if( catType.getCategoryTypeId().equals(groupType.getCategoryTypeId()) )
        {
          typeFound = true;
          anyInGroup = true;
        }
      }
    }
    return anyInGroup;
  }

   /**
    * Visits every element without stopping early and returns true if any element reports
    * isRequired51A. The isRequired51B through 51I methods follow this same pattern for their own
    * flags.
    */
   public boolean isRequired51A() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51A()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   public boolean isRequired51B() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51B()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   public boolean isRequired51C() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51C()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   public boolean isRequired51C1() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51C1()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   public boolean isRequired51D() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51D()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   public boolean isRequired51E() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51E()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   public boolean isRequired51F() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51F()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   public boolean isRequired51G() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51G()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   public boolean isRequired51H() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51H()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   public boolean isRequired51I() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
       info = (IncidentCategoryType)it.next();
       if(info.isRequired51I()) {
          isRequired = true;
       }
     }
     return isRequired;
   }

   /**
    * Same any-element pattern for the attachment flag; an empty list returns false.
    */
   public boolean isRequired51Attachment() {
     IncidentCategoryType info = null;
     boolean isRequired = false;
     for (Iterator it = iterator(); it.hasNext() ;) {
      info = (IncidentCategoryType)it.next();
       if(info.isRequired51Attachment()) {
          isRequired = true;
       }
     }
     return isRequired;
   }






}
