package com.norvivo.ims.popcount.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.popcount.info.PopcountInfo;
import com.norvivo.ims.popcount.info.PopcountList;
import com.norvivo.ims.popcount.info.PopcountSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.ListIterator;

import org.apache.commons.lang.StringUtils;

public class PopcountSqlMapDao extends CoreSqlMapDao implements IPopcountDao {

	public PopcountSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public PopcountList searchPopcount(PopcountSearch search) throws DaoException {
		PopcountList list = new PopcountList();
		list.addAll(this.queryForList("getFacilityPopcount",search));
		return list;
	}

	public void saveCustomerPopcount(PopcountList list,
			UserProfileInfo user)
			throws DaoException {

		// Replaced on each iteration; the initial instance is never saved.
		PopcountInfo info = new PopcountInfo();

		if (list != null && list.size() > 0) {
			ListIterator li = list.listIterator();
			while (li.hasNext()) {
				info = (PopcountInfo)li.next();
				this.saveCustomerPopcount(info,user);
			}
		}

		return;
	}

	private void saveCustomerPopcount(PopcountInfo info, UserProfileInfo user)
			throws DaoException {

		// Approved counts cannot be changed.
		if (info.isApproved()) {
			return;
		}

		// Get employee.
		Integer employeeId = new Integer(0);
		if (user.getEmployeeNbr() != null) {
			HashMap parms = new HashMap();
			parms.put("employeeNumber", user.getEmployeeNbr());
			employeeId = (Integer)queryForObject("getEmployeeId", parms);
			if (employeeId == null) {
				employeeId = new Integer(0);
			}
		}

		// Ensure 8 character customer id and no ending 00 on facility id.
		String facilityNK = info.getFacilityId();
		if (info.getFacilityId().endsWith("00")) {
			// stripEnd removes any trailing run of "0" characters, not just one "00"; e.g. "1200"
			// becomes "12", "1000" becomes "1" (the form the statements of Popcount.xml search).
			info.setFacilityId(StringUtils.stripEnd(info.getFacilityId(), "00"));
		}
		if (info.getCustomerId().length() != 8) {
			// Customer ids are left-padded with zeros to 8 characters; e.g. "1234" becomes
			// "00001234". Longer ids are left unchanged.
			info.setCustomerId(StringUtils.leftPad(info.getCustomerId(), 8, "0"));
		}

		// Get count.
		Integer count = (Integer)queryForObject("getFacilityCustomerCount",info);

		// Insert if does not exist, otherwise update.
		if (count.intValue() == 0) {
			info.setEnteredBy(employeeId);
			info.setDateEntered(new StandardCalendar());
			this.insert("insertDailyPopcount",info);
		} else {
			info.setUpdatedBy(employeeId);
			info.setUpdateDate(new StandardCalendar());
			this.update("updateDailyPopcount",info);
		}

		// Facts - if uploaded and not already uploaded by date, then upload.
		if ("Y".equalsIgnoreCase(info.getUploaded())
				&& info.getUploadDate() == null) {
			info.setUploadDate(new StandardCalendar());

			// Keys - we are currently using the Natural Keys...

			HashMap parms = new HashMap();

			parms.put("calendarNK", info.getPopcountDate());

			// The facility id as given, before its zeros were stripped, is the facility natural
			// key; e.g. "1200", or "12" gives "1200".
			if (!facilityNK.endsWith("00")) facilityNK += "00";
			parms.put("facilityNK", facilityNK);

			parms.put("customerNK", info.getCustomerId());

			// The natural keys are translated to generated keys before the fact insert; a missing
			// key passes null into the insert.
			Integer calendarGK = (Integer)queryForObject("getCalendarGK",parms);
			Integer facilityGK = (Integer)queryForObject("getFacilityGK",parms);
			Integer customerGK = (Integer)queryForObject("getCustomerGK",parms);

			parms.put("calendarGK", calendarGK);
			parms.put("facilityGK", facilityGK);
			parms.put("customerGK", customerGK);
			parms.put("asOfDate", info.getUploadDate());
			parms.put("populationCount", info.getTotalCount());

			this.insert("insertPopulationDailyFacts", parms);

			this.update("updateDailyPopcount",info);

		}

		return;
	}

	public PopcountList getFacilitiesTobeReminded() throws DaoException{
		PopcountList list = new PopcountList();
		list.addAll(queryForList("getFacilitiesTobeReminded",null));
		return list;
	}

	/**
	 * Returns a PopcountList of information about populations for the time
	 * frame.
	 * @param reportByDesc - "dailyForMonth" limits the report to the month
	 *        of reportBeginDate
	 * @param reportBeginDate
	 * @return PopcountList - if none then, its empty
	 */
	public PopcountList getPopulationReportRecords(String reportByDesc, StandardCalendar reportBeginDate) throws DaoException
	{
		PopcountList returnList = new PopcountList();
    	HashMap parms = new HashMap();
        if ( "dailyForMonth".equalsIgnoreCase(reportByDesc) ) {
            parms.put("yearMonth", reportBeginDate.getDateTimeAsString("yyyyMM"));
        }
		returnList.addAll(queryForList("getPopulationReport", parms));
		return returnList;
	}

}
