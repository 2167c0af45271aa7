/*
 * Gives read access to HR data: injury and illness cases, employee master records and job
 * information, plus a file-number search and employee reference generation. Each public method
 * passes its key or search object unchanged to one ErpHRBusinessHandler and returns that handler's
 * result, so every query goes through the same handler instance. The handler is built lazily on
 * the first call.
 */
package com.norvivo.core.erp.hr.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.bh.ErpHRBusinessHandler;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMaster;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterKey;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterList;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterSearch;
import com.norvivo.core.erp.hr.info.JobInformation;
import com.norvivo.core.erp.hr.info.JobInformationKey;
import com.norvivo.core.erp.hr.info.JobInformationList;
import com.norvivo.core.erp.hr.info.JobInformationSearch;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ErpHRServiceHelper 
{	
	 private static Log m_logger = LogFactory.getLog(ErpHRServiceHelper.class);
	 
	 /**
	  * Null until getErpHRBH first runs; after that, the same handler serves every call on this
	  * helper.
	  */
	 private ErpHRBusinessHandler m_erpHRBusinessHandler;
	 
	 private ErpHRBusinessHandler getErpHRBH()
		 throws ApplicationException
	 {
		 if(m_erpHRBusinessHandler == null)
		 {
			 m_erpHRBusinessHandler = new ErpHRBusinessHandler();
		 }
		 return m_erpHRBusinessHandler;
	 }
	 
	 public InjuryIllnessCaseMaster getInjuryIllnessCaseMaster(InjuryIllnessCaseMasterKey key)
	 	throws ApplicationException
	 {
		 return getErpHRBH().getInjuryIllnessCaseMaster(key);
	 }
	 
	 public InjuryIllnessCaseMasterList searchInjuryIllnessCaseMaster(InjuryIllnessCaseMasterSearch search)
	 	throws ApplicationException
	 {
		 return getErpHRBH().searchInjuryIllnessCaseMaster(search);
	 }
	 
	 public EmployeeMaster getEmployeeMaster(EmployeeMasterKey key)
	 	throws ApplicationException
	 {
		 return getErpHRBH().getEmployeeMaster(key);
	 }
	 
	 public EmployeeMasterList searchEmployeeMaster(EmployeeMasterSearch search)
	 	throws ApplicationException
	 {
		 return getErpHRBH().searchEmployeeMaster(search);
	 }
	 
	 public JobInformation getJobInformation(JobInformationKey key)
	 	throws ApplicationException
	 {
		 return getErpHRBH().getJobInformation(key);
	 }
	 
	 public JobInformationList searchJobInformation(JobInformationSearch search)
	 	throws ApplicationException
	 {
		 return getErpHRBH().searchJobInformation(search);
	 }
	 
	 /**
	  * Returns a raw List whose element type is set by the handler, unlike the typed list results
	  * of the other search methods.
	  */
	 public List searchInjuryIllnessCaseFileNumbers(InjuryIllnessCaseMasterSearch search)
	 	throws ApplicationException
	 {
		 return getErpHRBH().searchInjuryIllnessCaseFileNumbers(search);
	 }
	 
	 /**
	  * The only method that takes a plain employee id string; the handler builds the reference and
	  * it is returned as-is.
	  */
	 public String generateEmployeeReference(String employeeID)
	 	throws ApplicationException
	 {
		 return getErpHRBH().generateEmployeeReference(employeeID);
	 }
}
