/*
 * Builds the suggestion list for an inmate search field. It copies the non-blank criteria from the
 * submitted parameter map into a fuzzy BookingSearch capped at ten results, runs the search and
 * returns the suggestions. Each key is the "inmateSearchPropPrefix" value followed by a property
 * path, so forms that nest the criteria under different prefixes can use the same action.
 */
package com.norvivo.ims.ims2.inmate.action;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import fr.calvedex.struts.taglib.layout.suggest.MultipleSuggestAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class InmateMultipleSuggestAction extends MultipleSuggestAction
{

    public Collection getMultipleSuggestionList(HttpServletRequest in_request, Map in_map)
    {
        Collection inmateSuggest = new ArrayList();
        InmateServiceHelper inmateSH = new InmateServiceHelper();
        BookingSearch bookSearch = new BookingSearch();
        bookSearch.setFuzzySearch(true);
        bookSearch.setMaxResults(new Integer(10));
        // If the prefix key is absent, concatenation turns null into the text "null", so every
        // lookup below uses keys starting with "null".
        String propPrefix = (String)in_map.get("inmateSearchPropPrefix");
        String JLocat = (String)in_map.get(propPrefix + "inmateSearchCriteria.bookingSearch.JLocat");
        if(StringUtils.trimToNull(JLocat) != null)
            bookSearch.setJLocat(JLocat);
        String permanentID = (String)in_map.get(propPrefix + "inmateSearchCriteria.bookingSearch.permanentID");
        // Name and ID values get a trailing % so a partial entry matches as a prefix, e.g. "12"
        // becomes "12%"; JLocat is passed as given.
        if(StringUtils.trimToNull(permanentID) != null)
            bookSearch.setPermanentID(permanentID + "%");
        String customerId = (String)in_map.get(propPrefix + "inmateSearchCriteria.bookingSearch.customerId");
        if(StringUtils.trimToNull(customerId) != null)
            bookSearch.setCustomerId(customerId + "%");
        String middle = (String)in_map.get(propPrefix + "inmateSearchCriteria.bookingSearch.middle");
        if(StringUtils.trimToNull(middle) != null)
            bookSearch.setMiddle(middle + "%");
        String firstName = (String)in_map.get(propPrefix + "inmateSearchCriteria.bookingSearch.firstName");
        if(StringUtils.trimToNull(firstName) != null)
            bookSearch.setFirstName(firstName + "%");
        // The fuzzyName field sets the last-name criterion.
        String lastName = (String)in_map.get(propPrefix + "inmateSearchCriteria.bookingSearch.fuzzyName");
        if(StringUtils.trimToNull(lastName) != null)
            bookSearch.setLastName(lastName + "%");
        String inCustodyAsOfDate = (String)in_map.get(propPrefix + "inmateSearchCriteria.bookingSearch.inCustodyAsOfDate");
        if(StringUtils.trimToNull(inCustodyAsOfDate) != null)
        {
            StandardCalendar custDate = new StandardCalendar(inCustodyAsOfDate, StandardCalendar.getDateParsers());
            // An unparseable date is silently dropped, so the search then runs without the
            // custody-date filter.
            if(custDate.isValid())
                bookSearch.setInCustodyAsOfDate(custDate);
        }
        try
        {
            inmateSuggest.addAll(inmateSH.searchBooking(bookSearch).getSuggestionList());
        }
        catch(Exception e)
        {
            // On failure the list is replaced with a single entry holding the exception message,
            // and results added before the failure are discarded.
            inmateSuggest = new ArrayList();
            inmateSuggest.add(e.getMessage());
        }
        return inmateSuggest;
    }
}
