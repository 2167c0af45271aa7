package com.norvivo.core.person.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.person.bh.PersonBusinessHandler;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.person.info.CorePersonList;
import com.norvivo.core.person.info.CorePersonSearchInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Service Helper layer acts as an interface between the web tier (i.e., JSPs, Servlets, etc) and the rules
 * defined within the Business Handlers.
 */
public class PersonServiceHelper implements IServiceHelper
{
    /**
     * Every business method builds a new PersonBusinessHandler per call and returns its result
     * directly. No handler state is kept between calls, and SystemException and
     * ApplicationException from the handler reach the caller unchanged.
     */
    private static Log m_logger = LogFactory.getLog(PersonServiceHelper.class);

    /**
     * Validate the Information object.
     * @param aInfo IInfo object.
     * @return Status object.
     */
    public Status validateInfo(IInfo aInfo)
    {
        // This returns null for every input, including a null aInfo, so a caller of validateInfo
        // always gets null rather than a Status object and must handle that.
        return null;
    }

    /*
     * ////////////////////////////////////////////////////////////////////////// Person
     * BUSINESS METHODS //////////////////////////////////////////////////////////////////////////
     */
    /**
     * Get a person information object and call the business handler method.
     * @param personId Primary key of person.
     * @return CorePersonInfo object.
     * @throws SystemException
     * @throws ApplicationException
     */
    public CorePersonInfo getPerson(Integer personId)
        throws SystemException, ApplicationException
    {
        // create the business handler
        PersonBusinessHandler bh = new PersonBusinessHandler();
        // now call the handler method
        return bh.getPerson(personId);
    }

    /**
     * Search for person(s) using input search information object and call the business handler method.
     * @param search CorePersonSearchInfo object.
     * @return CorePersonList object.
     * @throws SystemException
     * @throws ApplicationException
     */
    public CorePersonList searchForPerson(CorePersonSearchInfo search)
        throws SystemException, ApplicationException
    {
        // create the business handler
        PersonBusinessHandler bh = new PersonBusinessHandler();
        // now call the handler method
        return bh.searchForPerson(search);
    }

    /**
     * Save a person using input information object and call the business handler method.
     * @param person CorePersonInfo object.
     * @return CorePersonInfo object.
     * @throws SystemException
     * @throws ApplicationException
     */
    public CorePersonInfo savePerson(CorePersonInfo person)
        throws SystemException, ApplicationException
    {
        // create the business handler
        PersonBusinessHandler bh = new PersonBusinessHandler();
        // now call the handler method
        return bh.savePerson(person);
    }
}
