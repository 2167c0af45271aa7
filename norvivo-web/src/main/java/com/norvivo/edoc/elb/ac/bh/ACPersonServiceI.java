/*
 * Contract shared by the per-source person services; ACService.getPersonService picks an
 * implementation by source system name and calls these for search, fetch by id and photograph.
 */
package com.norvivo.edoc.elb.ac.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.image.Image;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;

public interface ACPersonServiceI {
	public abstract Image getPersonPhotograph(String imageId) throws ApplicationException;

	public abstract ACPerson getACPerson(String personId) throws ApplicationException;

	public abstract ACPersonList searchPerson(ACPersonSearch search) throws ApplicationException;

}
