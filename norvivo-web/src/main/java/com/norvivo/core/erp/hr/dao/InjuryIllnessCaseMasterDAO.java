/*
 * Declares injury and illness case reads, extending ErpDao. It offers one case by key, a search
 * returning full case records, and the raw list of case file numbers that the search matches.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.erp.dao.ErpDao;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMaster;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterKey;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterList;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterSearch;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface InjuryIllnessCaseMasterDAO extends ErpDao {
	public InjuryIllnessCaseMaster getInjuryIllnessCaseMaster(
			InjuryIllnessCaseMasterKey masterKey) throws DaoException;

	public InjuryIllnessCaseMasterList searchInjuryIllnessCaseMaster(
			InjuryIllnessCaseMasterSearch search) throws DaoException;

	public List searchInjuryIllnessCaseFileNumbers(
			InjuryIllnessCaseMasterSearch search) throws DaoException;
}
