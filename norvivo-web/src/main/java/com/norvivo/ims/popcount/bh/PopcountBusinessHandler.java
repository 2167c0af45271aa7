/*
 * Business layer over IPopcountDao for customer population counts, covering searching, saving,
 * finding facilities to remind, and building a population count report as an XmlBeans document.
 * The constructor obtains the DAO from the shared DaoManager. Every method wraps DAO or mapping
 * failures in ApplicationException after logging them. generatePopCountReport adjusts the report
 * period, fetches the records for that period and copies each one into a report record element,
 * normalizing the facility and customer numbers on the way.
 */
package com.norvivo.ims.popcount.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.popcount.dao.IPopcountDao;
import com.norvivo.ims.popcount.info.PopcountInfo;
import com.norvivo.ims.popcount.info.PopcountList;
import com.norvivo.ims.popcount.info.PopcountSearch;
import com.correctionscorp.edoc.ims.population.x10.PopulationCountRecordType;
import com.correctionscorp.edoc.ims.population.x10.PopulationCountReportDocument;
import com.correctionscorp.edoc.ims.population.x10.PopulationCountReportType;
import com.ibatis.dao.client.DaoManager;

import java.util.Calendar;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class hold the Popcount Business Layer logics.
 * 
 * 
 */
public class PopcountBusinessHandler {

	private static Log m_logger = LogFactory.getLog(PopcountBusinessHandler.class);
	private DaoManager daoManager;
	private IPopcountDao popcountDao;
	{ daoManager = CoreDaoConfig.getDaomanager(); }

	public PopcountBusinessHandler( ) throws ApplicationException {
		try{
			// Any failure to obtain the DAO leaves no usable handler; the exception is logged and
			// rethrown wrapped.
			this.popcountDao = (IPopcountDao)daoManager.getDao(IPopcountDao.class);
		} catch (Exception e){
			m_logger.error("Error initializing PopcountDao. ", e);
			throw new ApplicationException(e);
		}	
	}
	
	/**
	 * This method performs a search Popcount.
	 * @param bSearch
	 * @throws ApplicationException
	 */
	public PopcountList searchPopcount(PopcountSearch bSearch)throws ApplicationException{
    	PopcountList pList;		
		try { 
			pList = popcountDao.searchPopcount(bSearch);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);				
		}
		// The return sits after the try, so it is reached only when the search succeeded.
		return pList;
	}

	/**
	 * This method saves customer popcount.
	 * @param list
	 * @param user
	 * @throws ApplicationException
	 */
	public void saveCustomerPopcount( PopcountList list, UserProfileInfo user)throws ApplicationException{
		try {
			popcountDao.saveCustomerPopcount( list, user);
		} catch (Exception e) {
			m_logger.error( e);
			throw new ApplicationException(e);				
		}
		return;
	}
	
	
	public PopcountList getFacilitiesTobeReminded( ) throws ApplicationException {
		PopcountList list = null;
		try {
			list = popcountDao.getFacilitiesTobeReminded();
		} catch (Exception e) {
			m_logger.error( e);
			throw new ApplicationException(e);				
		}
		return list;
	}
	
	
	/**
	 * Generate a population count report xml document based on the parameter values.<br/>
	 * 1. Retrieve the population report records.<br/>
	 * 2. Populate the records into edoc XmlBeans.<br/>
	 * @param reportByDesc
	 * @param reportBeginDate
	 * @return
	 */
	public PopulationCountReportDocument generatePopCountReport( String reportByDesc, StandardCalendar reportBeginDate) throws ApplicationException {
		try {
			PopulationCountReportDocument popReportDoc = PopulationCountReportDocument.Factory.newInstance();
			PopulationCountReportType popReportType = popReportDoc.addNewPopulationCountReport();
			popReportType.setReportBy(reportByDesc);
			// For a dailyForMonth report a begin date such as the 17th becomes the 1st, and the
			// end date becomes the last day of that month; that adjusted date is also what the DAO
			// query below receives. Other report types leave both dates unset on the report and
			// query with the date as passed.
			if ("dailyForMonth".equalsIgnoreCase(reportByDesc)){
				reportBeginDate = reportBeginDate.getDateAsOfFirstDayOfMonth();
				popReportType.setReportBeginDate(reportBeginDate);
				popReportType.setReportEndDate(reportBeginDate.getDateAsOfLastDayOfMonth());
			}
			
        	PopcountList recordsList = popcountDao.getPopulationReportRecords( reportByDesc, reportBeginDate);
        	for (Iterator it = recordsList.iterator(); it.hasNext();) {
        		PopcountInfo record = (PopcountInfo)it.next();
				PopulationCountRecordType popRecordType = popReportType.addNewPopcountRecord();
				// The count date is stored without its time of day.
				popRecordType.setCountDate( new StandardCalendar( record.getPopcountDate().removeTimeStamp()));
				// In monthly daily reports the record number is the day of month of the count, for
				// example 17 for the 17th.
				if ("dailyForMonth".equalsIgnoreCase(reportByDesc))
					popRecordType.setCountRecordNbr( record.getPopcountDate().get( Calendar.DAY_OF_MONTH));
				String facilityNbr = record.getFacilityId();
				// Only the two-character "00" suffix is removed. For
				// example "1200" becomes "12" and "1000" becomes "10". A null facility id throws
				// here.
				if ( facilityNbr.endsWith("00")){
					facilityNbr = facilityNbr.substring(0, facilityNbr.length() - 2);
				}
				popRecordType.setFacilityNbr(facilityNbr);
				popRecordType.setFacilityName(record.getFacilityName());
				String divisionNbr = record.getFacilityDivision();
	        	// The division number is stored as given, with the business model unit derived
	        	// from it set alongside.
	        	String bmu = BusinessUnitMaster.translateDivisionToBMU(divisionNbr);
				popRecordType.setFacilityDivision( divisionNbr);
				popRecordType.setFacilityBusinessModelUnit( bmu);
				           		
				String customerNbr = record.getCustomerId();
            	// Passing the id through Integer drops leading zeros, for example "0042" becomes
            	// "42"; a null or non-numeric id throws, and that is wrapped below.
            	customerNbr = new Integer( customerNbr).toString();
				popRecordType.setCustomerNbr(customerNbr);
				popRecordType.setCustomerName(record.getCustomerName());
				popRecordType.setCustomerType(record.getCustomerType());
				popRecordType.setCountSubmittedTimestamp(record.getUploadDate());
				popRecordType.setPopulationCount(record.getPopulationCount());
			}
        	return popReportDoc;
		} catch ( Exception e) {
			m_logger.error( e);
			throw new ApplicationException(e);				
		}
	}	//end generatePopCountReport()
}
