/*
 * Returns autocomplete suggestions from the facilities the session user may view under
 * "facility.population". Each facility becomes "name |number" and is kept when it starts with the
 * typed text, ignoring case. Null or empty input returns an empty list.
 */
package com.norvivo.inv.action;

import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.security.info.UserProfileInfo;

import fr.calvedex.struts.taglib.layout.suggest.SuggestAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * An implementation of SuggestAction dedicated to Facility search suggestions.
 */
public class ItemSuggestAction extends SuggestAction {

	public Collection getSuggestionList(HttpServletRequest in_request,String in_word) {
		
		FacilityList facilityList = new FacilityList();
		HttpSession session = 	in_request.getSession();
		UserProfileInfo user = (UserProfileInfo)session.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		
		try{
			// If the lookup throws, the empty FacilityList created above remains, so the user
			// simply gets no suggestions.
			facilityList = user.getSecureFacilityList("facility.population", "view");
		}catch(Exception e){
		}
		
		ArrayList suggestions = new ArrayList();

		FacilityInfo info = new FacilityInfo();

		if (in_word != null && in_word.length() > 0)
		{
			String currentWord;
			for (Iterator iter = facilityList.iterator(); iter.hasNext();) {
				info = (FacilityInfo) iter.next();
				// For example, a facility "North Clinic" with number 104 yields "North Clinic
				// |104", which matches "nor" or "NORTH", but not "clinic".
				currentWord = info.getName() + " |"+info.getFacilityNumber();
				if (currentWord.toLowerCase().startsWith(in_word.toLowerCase()))
					suggestions.add(currentWord);
			}
			return suggestions;
		} else
			return suggestions;
	}
	
   
}
