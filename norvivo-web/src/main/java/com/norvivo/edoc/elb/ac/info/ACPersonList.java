/*
 * A list restricted to ACPerson entries on top of CoreList: add rejects any other element, and
 * getSuggestionList turns the contents into suggestion strings in iteration order.
 */
package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ACPersonList extends CoreList
{
    public ACPersonList()
    {
        super();
    }
    public ACPersonList(ACPersonList listToBeCopied)
    {
        super(listToBeCopied);
    }

    public boolean add(Object object)
    {
        // instanceof is false for null, so a null element also triggers IllegalArgumentException.
        if (!(object instanceof ACPerson))
        {
            throw new IllegalArgumentException("PersonList only deals with Person objects");
        }
        return super.add(object);
    } 

    public Collection getSuggestionList()
    {
    	Collection suggestList = new ArrayList();
    	
    	// Produces one getSuggestString result per person, in iterator order; an empty list yields
    	// an empty collection.
    	Iterator it = iterator();
    	
    	while(it.hasNext())
    	{
    		ACPerson person = (ACPerson)it.next();
    		
    		suggestList.add(person.getSuggestString());
    	}
    	
    	return suggestList;
    }
}
