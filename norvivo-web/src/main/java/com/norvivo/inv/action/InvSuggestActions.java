/*
 * Feeds a Struts-Layout suggest field with facility completions. It reads the user profile from
 * the session and fetches the facilities that profile may view for "facility.population". It keeps
 * each facility whose "name |number" label starts with the typed word, ignoring case.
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

public class InvSuggestActions extends SuggestAction {

	/**
	 * Returns the facilities the user may view, formatted as
	 * "name |number", whose text starts with the given word.
	 */
	public Collection getSuggestionList(HttpServletRequest request,
			String word) {

		FacilityList facilityList=new FacilityList();
		HttpSession session = request.getSession();		
		UserProfileInfo user = (UserProfileInfo) session
				.getAttribute(HtmlConstants.SESSION_USER_PROFILE);
		// Any failure here, including a missing profile in the session, is swallowed and leaves
		// the empty list, so the result is simply no suggestions.
		try{
		facilityList=user.getSecureFacilityList("facility.population", "view") ;
		} catch(Exception nst){}
		
		// Word completion
		ArrayList suggestions = new ArrayList();

		FacilityInfo info=new FacilityInfo();


    // A null or empty word skips matching and returns the empty list.
    if (word != null && word.length() > 0) {
   
    	
      Iterator iter = facilityList.iterator();
      while (iter.hasNext()) {
        info = (FacilityInfo) iter.next();
        String currentWord = info.getName() + " |" + info.getFacilityNumber();
        // Matching is on the start of the whole label, so "main" matches "Main Clinic |12" but
        // "12" does not.
        if (currentWord.toLowerCase().startsWith(word.toLowerCase()))
          suggestions.add(currentWord);
      }

      return suggestions;
   }		

			return suggestions;

	}

}
