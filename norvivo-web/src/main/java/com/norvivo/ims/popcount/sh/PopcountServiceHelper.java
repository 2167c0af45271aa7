/*
 * Thin helper that creates one PopcountBusinessHandler and passes each popcount search, save,
 * reminder lookup and report request to it unchanged.
 */
package com.norvivo.ims.popcount.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.popcount.bh.PopcountBusinessHandler;
import com.norvivo.ims.popcount.info.PopcountList;
import com.norvivo.ims.popcount.info.PopcountSearch;
import com.correctionscorp.edoc.ims.population.x10.PopulationCountReportDocument;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service helper that delegates popcount operations to the
 * PopcountBusinessHandler.
 */
public class PopcountServiceHelper {

	private static Log m_logger = LogFactory
			.getLog(InmateServiceHelper.class);

	private PopcountBusinessHandler popcountBusinessHandler;

	/**
	 * If creating the handler throws ApplicationException, the error is only logged and the field
	 * stays null for every later delegating call.
	 */
	public PopcountServiceHelper() {
		try {
			popcountBusinessHandler = new PopcountBusinessHandler();
		} catch (ApplicationException e) {
			m_logger
					.error("ApplicationException error occurred creating InmateBusinessHandler() ");
		}
	}

	private PopcountBusinessHandler getPopcountBusinessHandler() {
		return popcountBusinessHandler;
	}

	public PopcountList searchPopcount(PopcountSearch search) throws ApplicationException {

		return getPopcountBusinessHandler().searchPopcount(search);

	}

	public void saveCustomerPopcount(PopcountList list, UserProfileInfo user) throws ApplicationException {
		
		 getPopcountBusinessHandler().saveCustomerPopcount(list, user);

	}

	/**
	 * Used by the reminder job. Handler exceptions pass straight to the caller.
	 */
	public PopcountList getFacilitiesTobeReminded() throws ApplicationException {
		
		return getPopcountBusinessHandler().getFacilitiesTobeReminded();
	}

	/**
	 * Returns the handler's population count report document for the given description and begin
	 * date.
	 */
	public PopulationCountReportDocument generatePopCountReport(
			String reportByDesc, StandardCalendar reportBeginDate) throws ApplicationException
	{
		return (getPopcountBusinessHandler().generatePopCountReport(reportByDesc, reportBeginDate));
	}
}
