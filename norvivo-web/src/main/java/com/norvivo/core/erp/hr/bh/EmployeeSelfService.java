package com.norvivo.core.erp.hr.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.dao.PayrollDAO;
import com.norvivo.core.erp.hr.info.PayStubDetailList;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * EmployeeSelfService reference implementation for "Employee Self Service" application service for access to Employee
 * information including paycheck stubs.
 * 
 */
public class EmployeeSelfService
{

    private static Log m_logger = LogFactory.getLog( EmployeeSelfService.class );


    private DaoManager daoManager = CoreDaoConfig.getDaomanager();
    private PayrollDAO payrollDAO;


    /**
     * EmployeeSelfService default constructor
     */
    public EmployeeSelfService()
        throws ApplicationException
    {
        try
        {
            // A DAO lookup failure is logged and rethrown, so an instance never exists without its
            // DAO.
            payrollDAO = (PayrollDAO) daoManager.getDao( PayrollDAO.class, "erp" );
        }
        catch ( Exception e )
        {
            m_logger.error( "Error initializing dao. ", e );
            throw new ApplicationException( e );
        }
    }


    /**
     * Gets the pay stub detail list for the specified check control number. Currently always returns null.
     * 
     * @param checkControlNumber the check control number to look up
     * @return the pay stub detail list, currently always null
     * @throws ApplicationException if failure occurs as a result of an error or exception
     */
    public PayStubDetailList getPayStubDetailList( Long checkControlNumber )
        throws ApplicationException
    {
        try
        {
            // No lookup is made; the DAO and the check control number are not used here, and
            // callers must handle null.
            return null;
        }
        catch ( Exception e )
        {
            m_logger.error( e );
            throw new ApplicationException( e );
        }
    }

}
