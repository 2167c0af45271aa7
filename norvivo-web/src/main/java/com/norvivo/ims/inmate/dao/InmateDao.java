/*
 * Inmate data-access contract; declares nothing beyond what IMSDao already requires.
 */
package com.norvivo.ims.inmate.dao;

import com.norvivo.ims.dao.IMSDao;

public interface InmateDao extends IMSDao
{
	
}
