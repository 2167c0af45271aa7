/*
 * A list that accepts only ACConfiguration objects, with a lookup by configuration id and a way to
 * collect its members' organization ids. The type check in add keeps the casts in both loops
 * valid. Items are visited in list order.
 */
package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Configuration List 
 * 
 */
public class ACConfigurationList extends CoreList {

    public ACConfigurationList() {
        super();
    }

    public ACConfigurationList(ACConfigurationList list) {
        super(list);
    }

    @Override
    public boolean add(Object object) {
        if (!(object instanceof ACConfiguration)) {
            throw new IllegalArgumentException(
                    "ConfigurationList only deals with Configuration objects");
        }
        return super.add(object);
    }

    public ACConfiguration findByConfigurationId(java.lang.Long id) {
        Iterator it = iterator();
        ACConfiguration info;
        while (it.hasNext()) {
        	info = (ACConfiguration) it.next();
            // Uses equals on the stored id, so a null argument never matches. The first match in
            // list order is returned, and null when none matches.
            if (info.getConfigurationId().equals(id)) {
                return info;
            }
        }
        return null;
    }
    
    /**
     * Gets a list of organization ids for the configuration list
     *
     */
    public List getOrganizationIdList() {
    	ArrayList returnList = new ArrayList();
    	Iterator it = iterator();
        while (it.hasNext()) {
        	ACConfiguration info = (ACConfiguration) it.next();
        	// Configurations without an organization id are skipped. Duplicates are kept, so two
        	// configurations for one organization add that id twice.
        	if (info.getOrganizationId() != null) {
        		returnList.add(info.getOrganizationId());
        	}
        }
        return returnList;
    }

}
