package com.norvivo.ims.tw.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.tw.bh.TWBusinessHandler;
import com.norvivo.ims.tw.info.Appointment;
import com.norvivo.ims.tw.info.AppointmentList;
import com.norvivo.ims.tw.info.AppointmentSearch;
import com.norvivo.ims.tw.info.HousingList;
import com.norvivo.ims.tw.info.HousingSearch;
import com.norvivo.ims.tw.info.PatientList;
import com.norvivo.ims.tw.info.PatientSearch;
import com.norvivo.ims.tw.info.ProviderList;
import com.norvivo.ims.tw.info.ProviderSearch;
import com.norvivo.ims.tw.info.User;

import java.util.List;

/**
 * This is a gateway for calling the business handler.
 */
public class TWServiceHelper {
    /**
     * Environment name passed to every business handler this helper builds; it never changes after
     * construction.
     */
    private String m_environment;

    /** Lazy initialization for business handler */
    private TWBusinessHandler m_twBusinessHandler;

    /**
     * Constructor
     * 
     * @param environment
     *            Environment to connect to. Can be one of the constants defined in {@link TWBusinessHandler}.
     */
    public TWServiceHelper(String environment) {
        m_environment = environment;
    }

    /**
     * Lazy initialization for {@link TWBusinessHandler}.
     * 
     * @return {@link TWBusinessHandler}
     * @throws SystemException
     * @throws ApplicationException
     */
    private TWBusinessHandler getTWBusinessHandler() throws SystemException, ApplicationException {
        // The handler is rebuilt whenever its own environment no longer equals this helper's, so a
        // cached handler is never reused for a different environment.
        if ((m_twBusinessHandler == null) || (!m_twBusinessHandler.getEnvironment().equals(m_environment))) {
            // Not synchronized: two threads calling at once may each construct a handler, and the
            // later assignment wins.
            m_twBusinessHandler = new TWBusinessHandler(m_environment);
        }

        return m_twBusinessHandler;
    }

    /**
     * Method to get the list of values for a lookup table
     * 
     * @param aTableName
     *            table name
     * @return List
     *         list of values
     * @throws SystemException
     *             method throws SystemException
     * @throws ApplicationException
     *             method throws ApplicationException
     */
    public List getLookupValues(String aTableName) throws SystemException, ApplicationException {
        // All public methods delegate through the lazily created handler, so the first call of any
        // of them pays the construction cost and may throw its exceptions.
        return getTWBusinessHandler().getLookupValues(aTableName);
    }

    /**
     * Method to login the user
     * 
     * @param userName
     *            of the user
     * @param password
     *            of the user
     * @return User
     *         User details
     * @throws SystemException
     *             method throws SystemException
     * @throws ApplicationException
     *             method throws ApplicationException
     */
    public User login(String userName, String password) throws SystemException, ApplicationException {
        // Credentials are passed through unchanged; any checking happens in the business handler.
        return getTWBusinessHandler().login(userName, password);
    }

    /**
     * Method to validate the session of the user
     * 
     * @param userName
     *            of the user
     * @param sessionId
     *            of the user
     * @return User
     *         User details
     * @throws SystemException
     *             method throws SystemException
     * @throws ApplicationException
     *             method throws ApplicationException
     */
    public User validateSession(String userName, String sessionId) throws SystemException, ApplicationException {
        // The returned User comes straight from the handler; this method adds no session checks of
        // its own.
        return getTWBusinessHandler().validateSession(userName, sessionId);
    }

    /**
     * Method to search provider details
     * 
     * @param search
     *            provider criteria to search
     * @return ProviderList
     *         list of provider details
     * @throws SystemException
     *             method throws SystemException
     * @throws ApplicationException
     *             method throws ApplicationException
     */
    public ProviderList searchProvider(ProviderSearch search) throws SystemException, ApplicationException {
        return getTWBusinessHandler().searchProvider(search);
    }

    /**
     * Method to search housing details
     * 
     * @param search
     *            housing criteria to search
     * @return HousingList
     *         list of housing details
     * @throws SystemException
     *             method throws SystemException
     * @throws ApplicationException
     *             method throws ApplicationException
     */
    public HousingList searchHousing(HousingSearch search) throws SystemException, ApplicationException {
        return getTWBusinessHandler().searchHousing(search);
    }

    /**
     * Method to search patient details
     * 
     * @param search
     *            patient criteria to search
     * @return PatientList
     *         list of patient details
     * @throws SystemException
     *             method throws SystemException
     * @throws ApplicationException
     *             method throws ApplicationException
     */
    public PatientList searchPatient(PatientSearch search) throws SystemException, ApplicationException {
        return getTWBusinessHandler().searchPatient(search);
    }

    /**
     * Method to search appointment details
     * 
     * @param search
     *            appointment criteria to search
     * @return AppointmentList
     *         list of appointment details
     * @throws SystemException
     *             method throws SystemException
     * @throws ApplicationException
     *             method throws ApplicationException
     */
    public AppointmentList searchAppointment(AppointmentSearch search) throws SystemException, ApplicationException {
        return getTWBusinessHandler().searchAppointment(search);
    }

    /**
     * Method to save appointment details
     * 
     * @param info
     *            appointment details to be saved
     * @return Appointment
     *         details
     * @throws SystemException
     *             method throws SystemException
     * @throws ApplicationException
     *             method throws ApplicationException
     */
    public Appointment saveAppointment(Appointment info) throws SystemException, ApplicationException {
        // Returns whatever the handler returns for the save, which may differ from the instance
        // passed in.
        return getTWBusinessHandler().saveAppointment(info);
    }
}
