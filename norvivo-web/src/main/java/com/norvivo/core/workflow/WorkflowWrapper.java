package com.norvivo.core.workflow;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.dao.WorkflowDao;
import com.norvivo.core.workflow.info.CoreWorkflowEntry;
import com.norvivo.core.workflow.info.CoreWorkflowEntryList;
import com.ibatis.dao.client.DaoManager;
import com.opensymphony.user.UserManager;
import com.opensymphony.workflow.Workflow;
import com.opensymphony.workflow.basic.BasicWorkflow;
import com.opensymphony.workflow.config.Configuration;
import com.opensymphony.workflow.config.DefaultConfiguration;
import com.opensymphony.workflow.loader.DescriptorFactory;
import com.opensymphony.workflow.query.Expression;
import com.opensymphony.workflow.query.FieldExpression;
import com.opensymphony.workflow.query.NestedExpression;
import com.opensymphony.workflow.query.WorkflowExpressionQuery;
import com.opensymphony.workflow.spi.SimpleWorkflowEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Per-user session facade over OSWorkflow and the CoreWorkflowEntry table. That table links
 * OSWorkflow entry IDs to application reference strings and caches each entry's display text.
 */
public class WorkflowWrapper implements ISessionObject {
	
    private UserProfileInfo userProfile;

	
    /*
     * Open Symphony Workflow User object for the current logged in user
     */
    private com.opensymphony.user.User osUser;

    /**
     * Not serialized with the session. getWorkflow rebuilds it on first use after deserialization.
     */
    private transient Workflow workflow;
    
    /**
     *  Boolean flag to determine if we display or hide the link to the workflow entry for the steps
     *    the user currently has in their task list.
     */
    private boolean dispCurrStepsInTaskList = true;

    private static DescriptorFactory descFactory = DescriptorFactory.getFactory();	
    
    /*
     * The web context root of the web app. Used by descriptor class.
     */
    private String webContextRoot;

    
    /**
     * The login name is upper-cased here and in getWorkflow, so the OSWorkflow user and the
     * workflow caller always use the same name. A missing OSWorkflow user is created, and a
     * failure to create it becomes an ApplicationException.
     */
    public WorkflowWrapper(UserProfileInfo userProfile, String webContextRoot) throws ApplicationException {
      this.userProfile = userProfile;
      this.webContextRoot = webContextRoot;
      String loginName = userProfile.getLoginName().toUpperCase();
      //Check workflow user and create if needed
      UserManager um = UserManager.getInstance();
      try {
        osUser = um.getUser(loginName);
      } catch (com.opensymphony.user.EntityNotFoundException nfe) {
        try { 
          osUser = um.createUser(loginName);
        } catch (Exception e) { throw new ApplicationException(e); }
      }

    }

    
	public static DescriptorFactory getDescFactory() {
		return descFactory;
	}

	public void setWorkflow( Workflow workflow ) {
		this.workflow = workflow;
	}


	/**
	 * Built lazily with a default configuration, using the upper-cased login name as the caller.
	 */
	public Workflow getWorkflow() {
		if ( this.workflow == null )
		{
			this.workflow = new BasicWorkflow( this.userProfile.getLoginName().toUpperCase() );
			Configuration config = new DefaultConfiguration();			
			workflow.setConfiguration(config);
		}
		return workflow;
	}

    /**
     *  Convenience method that returns the OSWorkflow entry IDs of the workflow WorkflowEntry records
     *    that are owned by the current logged in user.
     *    
     *  @returns java.util.List of OSWorkflow ID Long values that are owned by the current user.
     */
    public List getUserOwnedEntryIdList()
       throws ApplicationException {
    	return getUserOwnedEntryIdList( null );    	
    }

    /**
     *  Convenience method that returns the OSWorkflow entry IDs for the WorkflowEntry records
     *    that are owned by the current logged in user and the corresponding workflows names are
     *    in the WFNameList.
     *    
     *  @param WFNameList The list of the specific workflow names that we want workflow entry ID objects for.
     *    
     *  @returns java.util.List of OSWorkflow ID Long values that are owned by the current user for the 
     *    specified workflow names.
     */
    public List getUserOwnedEntryIdList(List<String> WFNameList)
       throws ApplicationException {
    	try {
    	  
    	    List expList = new ArrayList();
    	    
    		// The owner filter is always the first expression. The workflow-name group is added
    		// only for a non-null, non-empty list.
    		FieldExpression stepOwner  = new FieldExpression(1, 2, 1, getOsUser().getName());
    		expList.add(stepOwner);

    		if (WFNameList != null && WFNameList.size() > 0) {
    		  //We only will add the workflow name query expressions if we have an workflow names in the workflow name list
    		  List wfNameExpList = new ArrayList();
    		  Iterator it = WFNameList.iterator();
    		  while (it.hasNext()) {
    		    String name = (String)it.next();
    	        FieldExpression wfName  = new FieldExpression(8, 2, 1, name);
    	        wfNameExpList.add(wfName);
    		  }
			  Expression[] wfNameArray = 
				  ( Expression[] ) wfNameExpList.toArray( new Expression[ WFNameList.size() ] );
    		  // All workflow-name expressions are nested into one group, which is then combined
    		  // with the owner filter.
    		  NestedExpression nestedWFName = new NestedExpression(wfNameArray, 7);
  			  expList.add(nestedWFName);
    		}
    		
    		// With only the owner filter, that single expression is queried directly rather than
    		// wrapped in a nested expression.
    		if (expList.size() == 1) {
    	        WorkflowExpressionQuery q = new WorkflowExpressionQuery((Expression)expList.get(0));
    	    	return getWorkflow().query(q);
    		}

    		Expression[] nestedArray = ( Expression[] ) expList.toArray( new Expression[ expList.size() ] );
    		NestedExpression nested = new NestedExpression(nestedArray, 6);

    		WorkflowExpressionQuery q = new WorkflowExpressionQuery(nested);
    		return getWorkflow().query(q);
    	} catch (Exception e) {throw new ApplicationException(e); }
    }

    /**
     *  Convenience method that returns an workflow CoreWorkflowEntryList object that
     *    contains a LIST of CoreWorkflowEntry objects that represent the WorkflowEntry records
     *    that are owned by the current logged in user.
     *    
     *  @returns CoreWorkflowEntryList object that has the workflow entries owned by the 
     *    current user.
     */
    public CoreWorkflowEntryList getUserOwnedCoreEntries()
       throws ApplicationException { 
    	// Descriptors are loaded with no wrapper, so missing cached columns are filled in and
    	// saved, but nothing else is built.
    	try {
    		CoreWorkflowEntryList returnList = 
  	   		  getWorkflowDao().searchWorkflowEntryList(null, getOsUser().getName());
  	   		Iterator it = returnList.iterator();
  	   		while (it.hasNext()) {
  	   		  loadWorkEntryDescriptors((CoreWorkflowEntry)it.next(), null);
  	   		}
  	   		return returnList;
		} catch (Exception e) {throw new ApplicationException(e); }
    }

    /**
     *  Convenience method that returns an workflow CoreWorkflowEntryList object that
     *    contains a LIST of CoreWorkflowEntry objects that represent the WorkflowEntry records
     *    that are owned by the current logged in user and the corresponding workflows names are
     *    in the WFNameList.
     *    
     *  @param WFNameList The list of the specific workflow names that we want workflow entry objects for.
     *    
     *  @returns CoreWorkflowEntryList object that has the workflow entries owned by the 
     *    current user for the specified workflow names.
     */
    public CoreWorkflowEntryList getUserOwnedCoreEntries(List<String> WFNameList)
       throws ApplicationException {
    	try {
            CoreWorkflowEntryList returnList = 
     	   		  getWorkflowDao().searchWorkflowEntryList(WFNameList, getOsUser().getName());
     	   		Iterator it = returnList.iterator();
     	   		while (it.hasNext()) {
     	   		  loadWorkEntryDescriptors((CoreWorkflowEntry)it.next(), null);
     	   		}
     	   		return returnList;
		} catch (Exception e) {throw new ApplicationException(e); }
    }

    /**
     *  Convenience method that returns an workflow CoreList object that
     *    contains a LIST of WorkflowEntryWrapper objects that represent the WorkflowEntry records
     *    that are owned by the current logged in user.
     *    
     *  @returns CoreList object that has the workflow entrys owned by the 
     *    current user.
     */
    public CoreList getUserOwnedEntries()
       throws ApplicationException {
    	// Passing null for the name list runs the same DAO search as the overload given a null
    	// list.
    	try {
    		return getEntries( 
    	   		  getWorkflowDao().searchWorkflowEntryList(null, getOsUser().getName()) );
		} catch (Exception e) {throw new ApplicationException(e); }
    }

    /**
     *  Convenience method that returns an workflow CoreList object that
     *    contains a LIST of WorkflowEntryWrapper objects that represent the WorkflowEntry records
     *    that are owned by the current logged in user and the corresponding workflows names are
     *    in the WFNameList.
     *    
     *  @param WFNameList The list of the specific workflow names that we want workflow entry objects for.
     *    
     *  @returns CoreList object that has the workflow entries owned by the 
     *    current user for the specified workflow names.
     */
    public CoreList getUserOwnedEntries(List<String> WFNameList)
       throws ApplicationException {
    	try {
    		return getEntries( getWorkflowDao().searchWorkflowEntryList( WFNameList,
    				    getOsUser().getName() ) );
 	   } catch( Exception e ) { throw new ApplicationException(e); 
	   	}
    }
    
 
       /**
        * Each wrapper is built from the stored ID, name and state. The entry is not read back from
        * OSWorkflow.
        */
       private CoreList getEntries(CoreWorkflowEntryList coreWFEntryList)
       throws ApplicationException {
	   	 	CoreList returnList = new CoreList();
	   	 	Iterator it = coreWFEntryList.iterator();
	   	 	
	   	 	while (it.hasNext()) {
	   	 		CoreWorkflowEntry coreWFEntry = (CoreWorkflowEntry)it.next();
	   	 		WorkflowEntryWrapper entry = new WorkflowEntryWrapper( new SimpleWorkflowEntry(coreWFEntry.getWorkflowEntryId().longValue(),
	   	 				coreWFEntry.getWorkflowEntryName(), coreWFEntry.getWorkflowEntryState()), this );
	            loadWorkEntryDescriptors(coreWFEntry, entry);
	            returnList.add(entry);
	   	 	}
	   	 	return returnList;
       }
      
       /**
        *  Obtain the OSWorkflow entry described by the long passed in.
        * 
        *  @param id Long ID of the OSWorkflow  which is stored in the 
        *        CoreWorkflowEntry table.
        */
       public WorkflowEntryWrapper getEntry(Long id)
           throws ApplicationException {
    	   
    	   // A null ID returns null, but an ID with no stored row throws.
    	   if (id == null) {
    		   return null;
    	   }
           long longId = id.longValue();
   		   CoreWorkflowEntry coreWFEntry = getWorkflowDao().getWorflowEntryById(id);
   		   if (coreWFEntry == null) {
   			throw new ApplicationException("This workflow does not exist. Contact Support." +
        	   	  "  Workflow Entry ID is: " + id);
   		   } else {
               return getEntryWrapper(coreWFEntry);
   		   }
       }

       /**
        *  Obtain the OSWorkflow entry description class that is associated with the 
        *    CoreWorkflowEntry that is passed in. If the class is not found return null.
        *    
        *  @param coreWFEntry The CoreWorkflowEntry we want to get the descriptor for.
        */
       protected IWorkflowEntryDescriptor 
         getEntryDescriptor(CoreWorkflowEntry coreWFEntry) throws ApplicationException {
         // The class name comes from the property "WF_ENTRY_DESC_CLASS.<workflow name>", and a
         // blank or missing property returns null. The class needs a public no-arg constructor and
         // must implement IWorkflowEntryDescriptor; any load or cast failure is wrapped in
         // ApplicationException.
         try {
       	   //We get the URI Description Class defined in the properties file.
           StringBuffer propString = new StringBuffer("WF_ENTRY_DESC_CLASS.");
           propString.append(coreWFEntry.getWorkflowEntryName());
    	   String theURIClassName = ConfigProperties.getPropAsString(propString.toString());
    	   if (StringUtils.trimToNull(theURIClassName) == null) {
    		 return null;
    	   }
    	   IWorkflowEntryDescriptor  theDescClass = (IWorkflowEntryDescriptor)Class.forName(theURIClassName).newInstance();
    	   theDescClass.setWorkflowEntry(coreWFEntry);
    	   theDescClass.setCurrentUser(getUserProfile());
    	   theDescClass.setWebContextRoot(getWebContextRoot());
    	   return theDescClass;
         }
         catch (Exception e) { throw new ApplicationException(e); }
       }
       
       /**
        *  Load the CoreWorkflowEntry summary, title, and URI using the descriptor from the 
        *    property file but only if the database has not already been loaded. Also, if the 
        *    WorkflowEntryWrapper is passed in set the association and these values.
        *    
        * @param coreWFEntry The CoreWorkflowEntry that will hold the description info.
        * @param wfEntryWrap The association of this descriptor class to. May be null.
        */
       private void loadWorkEntryDescriptors(CoreWorkflowEntry coreWFEntry, WorkflowEntryWrapper wfEntryWrap)
       throws ApplicationException {
      	try {
      		// Blank values are set first so the wrapper holds empty strings, not stale values, if
      		// the method returns early or throws later.
      		if (wfEntryWrap != null) {
        	  //We set the values here in case the try block code after fails.
      		  wfEntryWrap.setEntryURI("");
      		  wfEntryWrap.setEntrySummary("");
      		  wfEntryWrap.setEntryTitle("");
      		}
      	    // The descriptor is consulted only when one of the four cached columns is null.
      	    // Otherwise the stored values are used as they are.
      	    if (coreWFEntry.getWorkflowEntryRef() == null || coreWFEntry.getWorkflowEntryURI() == null || coreWFEntry.getWorkflowEntryTitle() == null ||
      			coreWFEntry.getWorkflowEntrySummary() == null) {
      	      IWorkflowEntryDescriptor theDescClass = getEntryDescriptor(coreWFEntry);
      	      if (theDescClass == null) {
      	        //We could not load the descriptor class so just return.
      	        return;
      	      }
             // An existing reference is never overwritten. URI, title and summary are all rebuilt,
             // and blank results are stored as null.
             if (coreWFEntry.getWorkflowEntryRef() == null) {
        			coreWFEntry.setWorkflowEntryRef(theDescClass.buildEntryRef());
             }
      	      coreWFEntry.setWorkflowEntryURI(StringUtils.trimToNull(theDescClass.buildEntryURI()));
        	  coreWFEntry.setWorkflowEntryTitle(StringUtils.trimToNull(theDescClass.buildEntryTitle()));
      		   coreWFEntry.setWorkflowEntrySummary(StringUtils.trimToNull(theDescClass.buildEntrySummary()));
             // Only entries that have a reference are written back to the table.
             if (coreWFEntry.getWorkflowEntryRef() != null) {
          	  //Update the CoreWorkflowEntry with these new values
          	  getWorkflowDao().saveWorkflowEntry(coreWFEntry);
             }
      	    }
        	if (wfEntryWrap != null) {
           		// trimToEmpty, so the wrapper never receives null text.
           		wfEntryWrap.setEntryURI(StringUtils.trimToEmpty(coreWFEntry.getWorkflowEntryURI()));
           		wfEntryWrap.setEntryTitle(StringUtils.trimToEmpty(coreWFEntry.getWorkflowEntryTitle()));
           		wfEntryWrap.setEntrySummary(StringUtils.trimToEmpty(coreWFEntry.getWorkflowEntrySummary()));
        	}
            return;
      	}
          catch (Exception e) { throw new ApplicationException(e); }
       }
       
       private WorkflowEntryWrapper getEntryWrapper(CoreWorkflowEntry coreWFEntry)
       throws ApplicationException {
           WorkflowEntryWrapper entry = new WorkflowEntryWrapper( new SimpleWorkflowEntry(coreWFEntry.getWorkflowEntryId().longValue(),
	   	 				coreWFEntry.getWorkflowEntryName(), coreWFEntry.getWorkflowEntryState()), this );
           loadWorkEntryDescriptors(coreWFEntry, entry);
           return entry;
       }

	public void setUserProfile(UserProfileInfo userProfile) {
		this.userProfile = userProfile;
	}

	public UserProfileInfo getUserProfile() {
		return userProfile;
	}

	public void setOsUser(com.opensymphony.user.User osUser) {
		this.osUser = osUser;
	}

	public com.opensymphony.user.User getOsUser() {
		return osUser;
	}

	public void setWebContextRoot(String webContextRoot) {
		this.webContextRoot = webContextRoot;
	}

	/**
	 * Falls back to the config property when the field is blank, and the result is kept in the
	 * field. Lookup errors are swallowed, and the blank value is returned.
	 */
	public String getWebContextRoot() {
		if (StringUtils.trimToNull(webContextRoot) == null) {
	   	  try {
	   	    //Get the default value from the config file
	        webContextRoot = ConfigProperties.getPropAsString("CCANet.WebContext.Root");
	   	  } catch (Exception e) {}
	   	}
		return webContextRoot;
	}
	
	/**
	 * Looked up from the "core" DAO manager on every call, so nothing DAO-related is held in this
	 * session object.
	 */
	private WorkflowDao getWorkflowDao() {
	         DaoManager daoManager = CoreDaoConfig.getDaomanager();
	         return (WorkflowDao) daoManager.getDao(
		   	   		      WorkflowDao.class, "core");
	 }

	public CoreWorkflowEntry getCoreWorkflowEntryByRef(String wfEntryRef)
	throws ApplicationException {
		try {
			return getWorkflowDao().getWorkflowEntry(wfEntryRef);
		}
		catch (Exception e) {throw new ApplicationException(e); }
	}

	public CoreWorkflowEntry getCoreWorkflowEntryById(Long entryId)
	throws ApplicationException {
		try {
			return getWorkflowDao().getWorflowEntryById(entryId);
		}
		catch (Exception e) {throw new ApplicationException(e); }
	}

	private CoreWorkflowEntry saveCoreWorkflowEntry(CoreWorkflowEntry record)
	throws ApplicationException {
		try {
			return getWorkflowDao().saveWorkflowEntry(record);
		}
		catch (Exception e) {throw new ApplicationException(e); }
	}

    /**
     *  Obtain the OSWorkflow entry described by the reference string.
     * 
     *  @param wfEntryRef The reference string that ties the OSWorkflow  to the 
     *        CoreWorkflowEntry.
     */
	public WorkflowEntryWrapper getEntryByRef(String wfEntryRef)
	   throws ApplicationException {
   		// An unknown reference throws rather than returning null, unlike
   		// getCoreWorkflowEntryByRef.
   		CoreWorkflowEntry coreEntry = getCoreWorkflowEntryByRef(wfEntryRef);
   		if (coreEntry == null) {
   		  throw new ApplicationException("This workflow needs to be deleted. Contact Support." +
   		      "  Workflow Entry Reference is: " + wfEntryRef);
   		}
   		else {
   		  return getEntryWrapper(coreEntry);
   		}
	}
	
	  /**
     *  Initialize a new OSWorkflow instance and save a CoreWorkflowEntry
     *  that ties it to the reference string.
     * 
     *  @param wfEntryRef The reference string that ties the OSWorkflow  to the 
     *        CoreWorkflowEntry.
     * @param args Optional map of arguments to pass to the workflow initialization.
     */
	public WorkflowEntryWrapper initializeEntryWithRef(String wfEntryRef, String workflowName, HashMap args)
	throws ApplicationException {
		try {
			// A reference maps to at most one entry. The check runs before OSWorkflow creates an
			// instance, so a duplicate never starts a workflow.
			CoreWorkflowEntry wfEntry = getCoreWorkflowEntryByRef(wfEntryRef);
			if (wfEntry != null) {
				throw new ApplicationException(
						"A workflow entry with this reference already exists: " + wfEntryRef);
			}
			wfEntry = new CoreWorkflowEntry();

			wfEntry.setWorkflowEntryRef(wfEntryRef);
			wfEntry.setWorkflowEntryName(workflowName);
			
		    //Without args, we build the entry input map from the entry descriptor class.
			if (args == null) {
			   // Caller-supplied args bypass the descriptor entirely. With null args and no
			   // descriptor configured, the workflow starts with an empty map.
			   IWorkflowEntryDescriptor entDesc = getEntryDescriptor(wfEntry);
			   args = new HashMap();
			   if (entDesc != null) {
			     args.putAll(entDesc.buildEntryInputMap());
			   }
			}
		
			// Use OSWorkflow to initialize workflow instance
			Long entryId = getWorkflow().initialize(workflowName, 1, args);
			// The OSWorkflow ID must be on the record before it is saved, because every later
			// lookup builds its wrapper from that ID.
			wfEntry.setWorkflowEntryId(entryId);
   	   
			// Save our workflow entry
			wfEntry = saveCoreWorkflowEntry(wfEntry);

			// Descriptors are not loaded here, unlike getEntry and getEntryByRef.
			WorkflowEntryWrapper entry = new WorkflowEntryWrapper( new SimpleWorkflowEntry(wfEntry.getWorkflowEntryId().longValue(),
					wfEntry.getWorkflowEntryName(), wfEntry.getWorkflowEntryState()), this );

			return entry;

		} catch ( Exception e ) {
			throw new ApplicationException(e);
		}
	}

	public void setDispCurrStepsInTaskList(boolean dispCurrStepsInTaskList) {
		this.dispCurrStepsInTaskList = dispCurrStepsInTaskList;
	}


	public boolean isDispCurrStepsInTaskList() {
		return dispCurrStepsInTaskList;
	}

}
