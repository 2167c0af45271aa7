/*
 * Builds an employee master search from form values in the map, runs it through
 * ErpHRServiceHelper, and returns the suggestion strings with ampersands escaped. Each criteria
 * key is read under the prefix stored at "employeeSearchPropPrefix". Name and address number
 * values become prefix matches by appending "%". Any exception from the search yields a
 * one-element list holding its message instead of results.
 */
package com.norvivo.core.erp.hr.action;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

import fr.calvedex.struts.taglib.layout.suggest.MultipleSuggestAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class EmployeeMultipleSuggestAction extends MultipleSuggestAction
{

    public Collection getMultipleSuggestionList( HttpServletRequest in_request, Map in_map )
    {
        Collection suggestList = new ArrayList();

        // call helper for results
        ErpHRServiceHelper empSH = new ErpHRServiceHelper();
        EmployeeMasterSearch search = new EmployeeMasterSearch();

        // TODO how to handle max results?
        String propPrefix = (String) in_map.get( "employeeSearchPropPrefix" );
        // Caps the suggestion list at 10 matches.
        search.setMaxResults( new Integer( 10 ) );

        // If no prefix is in the map, string concatenation yields "null" as the prefix, so keys
        // such as "nullemployeeSearchCriteria..." are looked up and nothing is found.
        String employerNbr = (String) in_map.get( propPrefix + "employeeSearchCriteria.employerAddressNumber" );
        if ( StringUtils.trimToNull( employerNbr ) != null )
        {
            // The trimmed value is parsed as a decimal number, so "010" becomes 10; a value with
            // letters throws NumberFormatException, which is not caught here.
            search.setEmployerAddressNumber( Long.valueOf( employerNbr.trim() ) );
        }

        // The "%" is appended to the untrimmed value, so "Sm " becomes "Sm %" and keeps the space
        // before the wildcard.
        String fuzzyAddrNbr = (String) in_map.get( propPrefix + "employeeSearchCriteria.fuzzyAddressNbr" );
        if ( StringUtils.trimToNull( fuzzyAddrNbr ) != null )
        {
            // add wildcards for search
            fuzzyAddrNbr += "%";
            search.setFuzzyAddressNbr( fuzzyAddrNbr );
        }

        String lastName = (String) in_map.get( propPrefix + "employeeSearchCriteria.lastName" );
        if ( StringUtils.trimToNull( lastName ) != null )
        {
            // add wildcards for search
            lastName += "%";
            search.setLastName( lastName );
        }
        String firstName = (String) in_map.get( propPrefix + "employeeSearchCriteria.firstName" );
        if ( StringUtils.trimToNull( firstName ) != null )
        {
            // add wildcards for search
            firstName += "%";
            search.setFirstName( firstName );
        }

        String middle = (String) in_map.get( propPrefix + "employeeSearchCriteria.middleName" );
        if ( StringUtils.trimToNull( middle ) != null )
        {
            // add wildcards for search
            middle += "%";
            search.setMiddleName( middle );
        }

        String employedAsOf =
            (String) in_map.get( propPrefix + "employeeSearchCriteria.employedAsOfDate" );
        if ( StringUtils.trimToNull( employedAsOf ) != null )
        {
            // The text is tried against the standard date parsers; an unparseable date is silently
            // dropped, so no employment date filter is applied.
            StandardCalendar employedDate =
                new StandardCalendar( employedAsOf, StandardCalendar.getDateParsers() );
            if ( employedDate.isValid() )
            {
                search.setEmployedAsOfDate( employedDate );
            }
        }

        try
        {
            suggestList.addAll( empSH.searchEmployeeMaster( search ).getSuggestionList() );
        }
        catch ( Exception e )
        {
            // have to handle exception here and produce a collection with the
            // error

            suggestList = new ArrayList();
            // Discards any partial results; a null message puts a null entry in the list, and that
            // entry passes through the escaping loop as null.
            suggestList.add( e.getMessage() );
        }

        // escape "&" as "&amp;" in each suggestion before returning the list
        Collection returnList = new ArrayList();
        Iterator it = suggestList.iterator();
        while ( it.hasNext() )
        {
            // Every element must be a String, otherwise this cast throws ClassCastException.
            String suggest = (String) it.next();
            StringUtils.replace( suggest, "&", "&amp;" );
            // For example "Smith & Co" becomes "Smith &amp; Co"; text that already holds "&amp;"
            // becomes "&amp;amp;".
            returnList.add( StringUtils.replace( suggest, "&", "&amp;" ) );
        }
        return returnList;
    }

}
