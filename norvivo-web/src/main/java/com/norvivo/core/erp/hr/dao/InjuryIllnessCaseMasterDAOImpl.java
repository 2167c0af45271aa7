/*
 * Loads injury and illness case records through iBATIS via CoreSqlMapDao. One mapped statement,
 * injuryIllness.getInjuryIllnessCaseMaster, takes either a single caseFileNumber or a
 * caseFileNumberList, with the unused key set to null. A search first fetches matching file
 * numbers, then loads full cases for them.
 */
package com.norvivo.core.erp.hr.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMaster;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterKey;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterList;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InjuryIllnessCaseMasterDAOImpl extends CoreSqlMapDao implements
		InjuryIllnessCaseMasterDAO {

	public InjuryIllnessCaseMasterDAOImpl(DaoManager manager) {
		super(manager);
	}

	public InjuryIllnessCaseMaster getInjuryIllnessCaseMaster(
			InjuryIllnessCaseMasterKey masterKey) throws DaoException {
		Map parms = new HashMap();
		parms.put("caseFileNumber", masterKey.getCaseFileNumber());
		// Only the single file number is filled; the list key is present but null.
		parms.put("caseFileNumberList", null);
		return
			(InjuryIllnessCaseMaster) queryForObject("injuryIllness.getInjuryIllnessCaseMaster", parms);
	}

	public InjuryIllnessCaseMasterList searchInjuryIllnessCaseMaster(
			InjuryIllnessCaseMasterSearch search) throws DaoException {

		InjuryIllnessCaseMasterList returnList =
			new InjuryIllnessCaseMasterList();
		Map parms = new HashMap();
		// The file-number query runs first. When it returns nothing, the detail query is skipped
		// and an empty list is returned.
		List idList = searchInjuryIllnessCaseFileNumbers(search);
		if (idList.size() > 0) {
			parms.put("caseFileNumberList", idList);
			parms.put("caseFileNumber", null);
			returnList.addAll(queryForList(
					"injuryIllness.getInjuryIllnessCaseMaster", parms));
		}
		return returnList;
	}

	public List searchInjuryIllnessCaseFileNumbers(
			InjuryIllnessCaseMasterSearch search) throws DaoException {
		return queryForList("injuryIllness.searchInjuryIllnessCaseFileNumbers",
				search);
	}
}
