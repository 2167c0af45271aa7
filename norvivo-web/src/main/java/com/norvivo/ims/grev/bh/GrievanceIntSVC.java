package com.norvivo.ims.grev.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.grev.info.Grievance;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.bh.InteractionService;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.ArrayList;

public class GrievanceIntSVC extends InteractionService 
{
	
	/**
	 * Static factory method for getting interaction svc given an interaction reference.
	 * @param currentUser
	 * @param ref - interaction type and interaction ID concatenated with a colon (':').
	 * @return A grievance interaction service to manipulate the data within the interaction.
	 * @throws ApplicationException
	 */
    public static GrievanceIntSVC newInstanceFromReference(UserProfileInfo currentUser, String ref)
	throws ApplicationException
    {
    	// Uses a general handler so the lookup is not tied to one interaction type.
    	InmateBusinessHandler intSvc = new InmateBusinessHandler(); // we need one that doesn't know anything about a specific interaction type
        IInteraction anInteraction = intSvc.getInteraction(ref, Interaction.class.getName());
        if( anInteraction == null )
        {
        	throw new ApplicationException("Invalid interaction selected.  Reference is: " + ref );
        }
        
        /* Get the Inmate Information */
        InmateInfo inm = intSvc.getInmate(anInteraction.getInmateId());
        
		// The structure type description of the stored interaction becomes the business object
		// type of the new service.
		GrievanceIntSVC returnSVC = new GrievanceIntSVC(anInteraction.getItemStructure().getStructureTypeDesc(), currentUser, inm);
		// The interaction ID is set after construction so the service works on the interaction
		// that was looked up.
		returnSVC.setInteractionId(anInteraction.getInteractionId());
		
		return returnSVC;
	}
    
    /**
	 * Constructor for Class
     * @param structureDesc - business object type.
     * @param user
     * @param inm
	 * @throws ApplicationException
	 */
	public GrievanceIntSVC(String structureDesc, UserProfileInfo user, InmateInfo inm) 
	throws ApplicationException
	{
		super( structureDesc, user, inm );
		// Grievance interactions are navigated as a grid.
		this.setInteractionNavMode("GRID");
	}
	
	/**
	 * @return the inmate's document library root with the grievance folder appended
	 * @throws ApplicationException if the inmate ID is not set
	 */
	@Override
	public String getVFSRootUri()
	throws ApplicationException
	{
        // Without an inmate ID there is no document library root, so an exception is thrown
        // instead of returning a partial path.
        if( this.getInmateId() != null )
        {
        	String docLibRoot = this.getInmateBH().generateInmateVFSRootUri( this.getInmateId() );
            StringBuffer docLibSB = new StringBuffer( docLibRoot );
            // The inmate root is taken to end with a slash, so the result ends as
            // ".../GRIEVANCE/".
            docLibSB.append("GRIEVANCE/");
            return docLibSB.toString(); 
        }
       	throw new ApplicationException("Inmate ID is not set.");
	}
	
    /**
     * @return the status list for the current grievance, or null if the current interaction is not a grievance
     * @throws ApplicationException
     */
    public ArrayList getGrevStatusList()
    throws ApplicationException
    {
    	// Returns null when the current interaction is not a Grievance, so callers must check for
    	// null.
    	if(this.getInteractionHelper().getInteraction() instanceof Grievance )
    	{
    		return getGrevStatusList((Grievance)this.getInteractionHelper().getInteraction());
    	}

		return null;
    }

    /**
     * Always returns the same three statuses, OPEN, CLOSED and VOID, whatever grievance is passed.
     */
    public ArrayList getGrevStatusList( Grievance theInfo)
    {
       	/* Add OPEN, CLOSED and VOID to the list */
		ArrayList returnList = new ArrayList();
		returnList.add(new LookUp("OPEN", "OPEN"));
		
	    //add CLOSED
		returnList.add(new LookUp("CLOSED", "CLOSED"));
		
		//add VOID
		returnList.add(new LookUp("VOID", "VOID"));
		
		return returnList;
    	
    }

	/**
	 * Grievances are never deletable, whatever the interaction or the user.
	 */
	@Override
	public boolean isInteractionDeletable(IInteraction info) throws ApplicationException 
	{
		// Grievances are never deletable
		return false;
	}
	
	
	
}
