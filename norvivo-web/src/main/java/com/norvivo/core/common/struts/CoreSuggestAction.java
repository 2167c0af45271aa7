/*
 * Answers suggestion requests for a typed word by building a new list; no entries are ever added,
 * so callers get an empty collection.
 */
package com.norvivo.core.common.struts;

import fr.calvedex.struts.taglib.layout.suggest.SuggestAction;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

@SuppressWarnings("unchecked")
public class CoreSuggestAction extends SuggestAction {
    public Collection getSuggestionList(HttpServletRequest in_request, String in_word) {
        ArrayList returnList = new ArrayList();
        
        String listPolicy = in_request.getParameter("list");
        String policy = in_request.getParameter("policy");
        
        // A fresh, empty list on each call, never null.
        return returnList;
    }
       
}
