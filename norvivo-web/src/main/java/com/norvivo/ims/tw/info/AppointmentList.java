package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class AppointmentList extends CoreList
{
	/** 
	 * Create a new AppointmentList
	 */
	public AppointmentList()
    {		
	}
	
    public AppointmentList( final AppointmentList another) {
        super(another);
    }

	/**
	 * Ensures that <code>Object</code> is an instance of an 
	 * <code>Appointment</code> and if so adds it to the collection.
	 * 
	 * @param object the object to be added to the colllection
	 * @throws IllegalArgumentException if <code>Object</code>
	 * is not an instance of <code>Appointment</code>
	 */
	@Override
	public boolean add( Object object )
	{
		boolean retVal = false;
	
		// Anything that is not an Appointment, null included, is refused with an exception rather
		// than stored.
		if( object instanceof Appointment )
		{
			retVal = super.add( object );
		}
		else
		{
			throw new IllegalArgumentException( "AppointmentList only deals with Appointment objects" );
		}
		return retVal;
	}
	
	
	/** 
	 * Numbered listing of the appointments in the collection
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		Appointment info = null;
		int i = 1;
		
		for( Iterator it = iterator(); it.hasNext(); )
		{
			info = (Appointment) it.next();
			// Entries are numbered from 1 and separated by HTML line breaks for display.
			buf.append( i++ + "." + info.toString() + "<BR>" );
		}
		return buf.toString();
	}
	
	/** 
	 * Helper Method - Search through the collection and return the appointment with the
	 * id that matches the argument
	 * @param id ID of the Appointment to find
	 * @return Returns the Appointment with the ID or null if not found 
	 */
	public Appointment findByAppointmentId( int id )
	{
		Appointment info = null;
		for( Iterator it = iterator(); it.hasNext(); )
		{
			info = (Appointment) it.next();
			// Returns the first match; later appointments with the same id are not seen.
			if( info.getAppointmentID() == id )
				return info;
		}
		return null;
	}
	
    public Organization findOrganizationById(int id) {
        
        for (Iterator it = iterator(); it.hasNext();) {
            Appointment info = (Appointment) it.next();
            if (info.getOrganization().getOrganizationId() == id) {
                return info.getOrganization();
            }
        }
        return null;
    }
    
    /** 
     * Helper Method - Search through the collection and return the provider with the
     * id that matches the argument
     * @param id ID of the Provider to find
     * @return Returns the Provider with the ID or null if not found 
     */
    public Provider findProviderById(int id) {
        Appointment info = null;
        for (Iterator it = iterator(); it.hasNext();) {
            info = (Appointment) it.next();
            if (info.getProvider().getPersonId() == id)
                return info.getProvider();
        }
        return null;
    }

    /** 
     * Helper Method - Search through the collection and return the appointments 
     * on a given day of week
     * @param dayOfWeek day of week to find
     * @return AppointmentList list containing the matching results (empty if none found) 
     */
    public AppointmentList getListForDayOfWeek(int dayOfWeek) {
        AppointmentList returnList = new AppointmentList();
        Appointment info = null;
        for (Iterator it = iterator(); it.hasNext();) {
            info = (Appointment) it.next();
            // Day of week is taken in each appointment's client time zone, so it can differ from
            // the server-time day.
            if (info.getClientAppointmentDTTM() != null &&
                info.getClientAppointmentDTTM().get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
                returnList.add(info);
            }
        }
        
        return returnList;
    }

    /** 
     * Helper Method - Search through the collection and return the appointments 
     * for a given organization
     * @param id ID of the Organization to find
     * @return AppointmentList list containing the matching results (empty if none found) 
     */
    public AppointmentList getListForOrganization(int id) {
        AppointmentList returnList = new AppointmentList();
        Appointment info = null;
        for (Iterator it = iterator(); it.hasNext();) {
            info = (Appointment) it.next();
            if (info.getOrganization().getOrganizationId() == id) {
                returnList.add(info);
            }
        }
        
        return returnList;
    }

    /** 
     * Helper Method - Search through the collection and return the appointments 
     * for a given provider
     * @param id ID of the Provider to find
     * @return AppointmentList list containing the matching results (empty if none found) 
     */
    public AppointmentList getListForProvider(int id) {
        AppointmentList returnList = new AppointmentList();
        Appointment info = null;
        for (Iterator it = iterator(); it.hasNext();) {
            info = (Appointment) it.next();
            if (info.getProvider().getPersonId() == id) {
                returnList.add(info);
            }
        }
        
        return returnList;
    }

    /**
     * Gives a temporary id below every negative id in the list; with ids -1 and -2 in either
     * order the result is -3. The pass moves below each id at or below the current candidate.
     */
    public int getNextNegativeId() {
        int negativeId = -1;
        for (Iterator it = iterator(); it.hasNext();) {
            Appointment info = (Appointment) it.next();
            if (info.getAppointmentID() <= negativeId) negativeId = info.getAppointmentID() - 1;
        }
        
        return negativeId;
    }

    public ProviderList getDistinctProviders() {
        ProviderList returnList = new ProviderList();
        Appointment info = null;
        for (Iterator it = iterator(); it.hasNext();) {
            info = (Appointment) it.next();
            // Keeps the first provider seen for each person id, in list order.
            if (returnList.findByPersonId(info.getProvider().getPersonId()) == null)
                returnList.add(info.getProvider());
        }
        
        return returnList;
    }
    
    public OrganizationList getDistinctOrganizations() {
        OrganizationList returnList = new OrganizationList();
        Appointment info = null;
        for (Iterator it = iterator(); it.hasNext();) {
            info = (Appointment) it.next();
            // Keeps the first organization seen for each organization id, in list order.
            if (returnList.findByOrganizationId(info.getOrganization().getOrganizationId()) == null)
                returnList.add(info.getOrganization());
        }
        
        return returnList;
    }

    /**
     * Get a list of distinct patient MRNs for an appointment List
     * @return List containing the distinct MRNs found in the Appointment List
     */
    public List<String> getDistinctPatientMRNs() {
        List<String> returnList = new ArrayList<String>();
        Appointment info = null;
        for (Iterator it = iterator(); it.hasNext();) {
            info = (Appointment) it.next();
            // Null MRNs are kept as one null entry; order follows first appearance.
            if (!returnList.contains(info.getPatientMRN())) {
                returnList.add(info.getPatientMRN());
            }
        }
        return returnList;
    }


}
