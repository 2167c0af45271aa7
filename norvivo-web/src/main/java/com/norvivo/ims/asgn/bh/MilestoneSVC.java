/*
 * Offers a thin service over the ims CommonDao for milestone types and milestones. Every call goes
 * through a DAO fetched on first use, and any exception is wrapped in ApplicationException.
 * getMilestoneType builds on searchMilestoneTypes by filtering on one type id.
 */
package com.norvivo.ims.asgn.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.asgn.info.MilestoneType;
import com.norvivo.ims.asgn.info.MilestoneTypeList;
import com.norvivo.ims.asgn.info.MilestoneTypeSearch;
import com.norvivo.ims.common.dao.CommonDao;

public class MilestoneSVC {

	/**
	 * Filled by the first getCommonDao call from the DAO manager under the ims key and reused
	 * afterwards.
	 */
	private CommonDao commonDao;
	private CommonDao getCommonDao() {
		if (commonDao==null) {
			commonDao = (CommonDao)CoreDaoConfig.getDaomanager().getDao(CommonDao.class,"ims");
		}
		return commonDao;
	}

	/**
	 * Perform search for milestone types
	 */
	public MilestoneTypeList searchMilestoneTypes(MilestoneTypeSearch search) throws ApplicationException {
		try {
			return getCommonDao().searchMilestoneTypes(search);
		} catch (Exception e)  {throw new ApplicationException(e);}
	}

	/**
	 * Persist a milestone type
	 */
	public MilestoneType saveMilestoneType(MilestoneType record) throws ApplicationException {
		try {
			return getCommonDao().saveMilestoneType(record);
		} catch (Exception e)  {throw new ApplicationException(e);}
	}

	/**
	 * Get a milestone type
	 */
	public MilestoneType getMilestoneType(Integer typeId) throws ApplicationException {
		try {

			MilestoneTypeSearch search = new MilestoneTypeSearch();
			search.setMilestoneTypeId(typeId);
			// An ApplicationException from this search is caught below and wrapped again.
			MilestoneTypeList theList = searchMilestoneTypes(search);
			// Exactly one match returns it; zero matches and several matches both give null, so a
			// caller cannot tell a missing id from a duplicate.
			if (theList.getSize()==1) {
				return (MilestoneType)theList.get(0);
			} else {
				return null;
			}

		} catch (Exception e)  {throw new ApplicationException(e);}
	}

	/**
	 * Persist a milestone
	 */
	public MilestoneInteraction saveMilestone(MilestoneInteraction record) throws ApplicationException {
		try {
			return getCommonDao().saveMilestone(record);
		} catch (Exception e)  {throw new ApplicationException(e);}
	}



}
