package com.norvivo.ims.tw.dao;

import com.norvivo.ims.ims2.inmate.info.Inmate;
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
import com.ibatis.dao.client.DaoException;

import java.util.List;

/**
 * Data access contract for the Touchworks side; every method reports database failures as
 * DaoException, and registerPatient may also throw a general Exception, so callers must handle
 * both.
 */
public interface TWDAO
{   
    /**
     * The context id for Touchworks entities / lookups
     */
    public static final String CONTEXT_ID_TOUCHWORKS = "Touchworks";
    
    /**
     * Return a user record for the specified user name from the Touchworks database
     * @param userName
     * @return A User bean populated with data from the database.
     * @throws DaoException
     */
    public User getUserInfo(String userName) throws DaoException;

    /**
     * Returns the lookup entries for the given context id; CONTEXT_ID_TOUCHWORKS is the one
     * context named here. The list is untyped, so callers cast each element themselves.
     */
    public List getLookupValues(String contextId) throws DaoException;

    /**
     * Return an Appointment record for the specified external appointment number from the database
     * @param externalApptNbr
     * @return A populated Appointment bean
     * @throws DaoException
     */
    public Appointment getAppointmentByExternalNbr(String externalApptNbr) throws DaoException;

    /**
     * Search the database for appointments matching the search criteria
     * @param searchCriteria
     * @return An AppointmentList bean containing the appropriate appointments
     * @throws DaoException
     */
    public AppointmentList searchAppointment(AppointmentSearch searchCriteria) throws DaoException;

    /**
     * Save the passed in Appointment to the database.
     * @param appt
     * @return An updated Appointment bean filled with the external appointment id from Touchworks
     * @throws DaoException
     */
    public Appointment saveAppointment(Appointment appt) throws DaoException;
    
    /**
     * Return a list of appointment ids that meet the specified search criteria
     * @param searchCriteria A search criteria containing the search parameters
     * @return List of Integers that represent the internal appointment ids
     * @throws DaoException
     */
    public List searchAppointmentIds(AppointmentSearch searchCriteria) throws DaoException;

    /**
     * Search the database for providers matching the search criteria
     * @param searchCriteria
     * @return An ProviderList bean containing the appropriate providers
     * @throws DaoException
     */
    public ProviderList searchProvider(ProviderSearch searchCriteria) throws DaoException;
    
    
    /**
     * Search the database for patients matching the criteria in the passed in PatientSearch bean.
     * @param searchCriteria
     * @return An PatientList bean containing the appropriate patients
     * @throws DaoException
     */
    public PatientList searchPatient(PatientSearch searchCriteria) throws DaoException;
    

    /**
     * Search the database for housings matching the criteria in the passed in HousingSearch bean.
     * @param searchCriteria
     * @return An HousingList bean containing the appropriate housings
     * @throws DaoException
     */
    public HousingList searchHousing(HousingSearch searchCriteria) throws DaoException;
    
    /**
     * Register the passed in inmate in the TouchworksEHR as a client
     * @param inmate
     * @param housingId
     * @return the new client ID for the inmate
     * @throws DaoException - when the inmate cannot be registered in touchworks
     */
    public String registerPatient(Inmate inmate, int housingId) throws DaoException, Exception;
}
