/*
 * Builds an inmate search from the suggest tag's parameter map and returns matching suggestion
 * entries for a multiple-suggest field. Each criterion is read under a key made of a shared prefix
 * plus the field name. A criterion is set only when it is non-blank, and the custody date only
 * when it also parses. The search is fuzzy, capped at ten matches, and handed to the inmate
 * business handler, whose result supplies the suggestion list.
 */
package com.norvivo.ims.inmate.struts;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateSearch;

import fr.calvedex.struts.taglib.layout.suggest.MultipleSuggestAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 *
 * This class will mimic the Suggest Action class of struts taglib.  It will populate the Multiple Suggestion tag
 * with inmate information.  The search criteria will be retrieved from the given parameter map.
 */

public class InmateMultipleSuggestAction extends MultipleSuggestAction
{
    /**
     * Returns the handler's suggestion list; on any exception it returns instead a one-element
     * list holding the exception message.
     */
    public Collection getMultipleSuggestionList(HttpServletRequest in_request, Map in_map)
    {
        Collection inmateSuggest = new ArrayList();
        InmateBusinessHandler inmateBH = new InmateBusinessHandler();

        //build search criteria
        InmateSearch inmSearch = new InmateSearch();
        inmSearch.setFuzzySearch(true);
        inmSearch.setMaxResults(new Integer(10));

        // Every later key is this prefix plus a field name: with prefix "inmate." the last name is
        // read from "inmate.lastName". A missing prefix makes Java concatenate "null", giving keys
        // such as "nulllastName".
        String propPrefix = (String) in_map.get("inmateSearchPropPrefix");

        String facilityId = (String) in_map.get(propPrefix + "facilityId");
        // trimToNull only tests for blankness; the value passed to the search keeps its original
        // surrounding spaces.
        if (StringUtils.trimToNull(facilityId) != null)
            inmSearch.setFacilityId(facilityId);

        String permanentId = (String) in_map.get(propPrefix + "permanentId");
        if (StringUtils.trimToNull(permanentId) != null)
            inmSearch.setPermanentId(permanentId);

        String agencyInmateId = (String) in_map.get(propPrefix + "agencyInmateId");
        if (StringUtils.trimToNull(agencyInmateId) != null)
            inmSearch.setAgencyInmateId(agencyInmateId);

        String middleName = (String) in_map.get(propPrefix + "middleName");
        if (StringUtils.trimToNull(middleName) != null)
            inmSearch.setMiddleName(middleName);

        String firstName = (String) in_map.get(propPrefix + "firstName");
        if (StringUtils.trimToNull(firstName) != null)
            inmSearch.setFirstName(firstName);

        String lastName = (String) in_map.get(propPrefix + "lastName");
        if (StringUtils.trimToNull(lastName) != null)
            inmSearch.setLastName(lastName);

        String inCustodyAsOfDate = (String) in_map.get(propPrefix + "inCustodyAsOfDate");
        if (StringUtils.trimToNull(inCustodyAsOfDate) != null)
        {
            // An unparseable date is dropped without error, so the search runs without the custody
            // date criterion rather than failing.
            StandardCalendar custDate = new StandardCalendar(inCustodyAsOfDate,StandardCalendar.getDateParsers());
            if (custDate.isValid()) inmSearch.setInCustodyAsOfDate(custDate);
        }
        try
        {
            //call business handler
            inmateSuggest.addAll(inmateBH.searchInmateInfo(inmSearch).getSuggestionList());
        }
        catch (Exception e)
        {
            // Any partial list is discarded so the tag shows only the error text, which is null if
            // the exception carries no message.
            inmateSuggest = new ArrayList();
            inmateSuggest.add(e.getMessage());
        }
        return inmateSuggest;
    }
}
