package com.norvivo.core.pas.bh;

import java.io.Serializable;
import java.util.Date;

/**
 * <p> Process Copy data transfer object. </p>.
 */

public class CoreProcessCopydto 
		implements Serializable {
	
	/**
	 * <p> Serializable class constant, for improved serialization and
	 * 		controlled versioning.</p>
	 */
	private static final long
		serialVersionUID					= 6327325359986069212L;



	/**
	 *  <p>The variable CopiedProcessName placeholder.</p>
	 */	
	private String 	processNewDesc;
	
	/**
	 *  <p>The variable CopiedProcess's start date.</p>
	 */	
	private Date  	startDate;

	/**
	 *  <p>The variable User id.</p>
	 */	
	private String 	userId;	
	
	
	/**
	 *  <p>The variable Copied process's id.</p>
	 */	
	private Integer processId;	
        
	/**
	 *  <p>The variable Copied process's description.</p>
	 */	
	private String processDesc;
	
	/**
	 *  <p>The variable Is this Data directed toward a Clone.</p>
	 */	
	private Boolean isClone;
        
	/**
	 *  <p>Creates a new CoreProcessCopydto.</p>
	 */
	public CoreProcessCopydto()
	{
		/////////////////////////////////////////////////////////////
		// BEGIN METHOD BODY.
		/////////////////////////////////////////////////////////////
		
		// NO INITIALIZATION IS NECESSARY

		
		return;

		// end CoreProcessCopydto()
	}

	/**                                                                   
	 *  Gets the processNewDesc attribute.    
	 *
	 *  @return Returns the processNewDesc.   
	 */                                                                   
	public String getProcessNewDesc() {                                         
		// Returns the stored reference, which is null until it is set.
		return processNewDesc;                                             
	}                                                                     


	/**                                                                      
	 *  Sets the processNewDesc attribute value.   
	 *                                                                        
	 *  @param inProcessNewDesc is the value to assign to the processNewDesc variable. 
	 */                                                                       
	public void setProcessNewDesc(String inProcessNewDesc) {                  
		// No validation is done, so null and empty values are accepted.
		this.processNewDesc = inProcessNewDesc;                            
	}
	
	
	/**                                                                   
	 *  Gets the startDate attribute.    
	 *
	 *  @return Returns the startDate.   
	 */                                                                   
	public Date getStartDate() {                                         
		// Date is mutable and is returned as the same stored reference, so changes made by the
		// caller affect this object.
		return startDate;                                             
	}                                                                     


	/**                                                                      
	 *  Sets the startDate attribute value.   
	 *                                                                        
	 *  @param inStartDate is the value to assign to the startDate variable. 
	 */                                                                       
	public void setStartDate(Date inStartDate) {                  
		// Stores the passed Date reference as is, with no copy and no null check.
		this.startDate = inStartDate;                            
	}
	
	
	/**                                                                   
	 *  Gets the userId attribute.    
	 *
	 *  @return Returns the userId.   
	 */                                                                   
	public String getUserId() {                                         
		// Null until it is set, since the constructor assigns nothing.
		return userId;                                             
	}                                                                     


	/**                                                                      
	 *  Sets the userId attribute value.   
	 *                                                                        
	 *  @param inUserId is the value to assign to the userId variable. 
	 */                                                                       
	public void setUserId(String inUserId) {                  
		// Accepts any value, including null.
		this.userId = inUserId;                            
	}
        
	
	/**                                                                   
	 *  Gets the processId attribute.    
	 *
	 *  @return Returns the processId.   
	 */                                                                   
	public Integer getProcessId() {                                         
		// A boxed Integer, so null means "not set" and unboxing it without a check throws
		// NullPointerException.
		return processId;                                             
	}                                                                     


	/**                                                                      
	 *  Sets the processId attribute value.   
	 *                                                                        
	 *  @param inProcessId is the value to assign to the processId variable. 
	 */                                                                       
	public void setProcessId(Integer inProcessId) {                  
		// Accepts null, because the field is boxed.
		this.processId = inProcessId;                            
	}
	
        
	/**                                                                   
	 *  Gets the processDesc attribute.    
	 *
	 *  @return Returns the processDesc.   
	 */                                                                   
	public String getProcessDesc() {                                         
		// Null until it is set.
		return processDesc;                                             
	}                                                                     


	/**                                                                      
	 *  Sets the processDesc attribute value.   
	 *                                                                        
	 *  @param inProcessDesc is the value to assign to the processDesc variable. 
	 */                                                                       
	public void setProcessDesc(String inProcessDesc) {                  
		// No validation is done on the description.
		this.processDesc = inProcessDesc;                            
	}
        
	/**                                                                   
	 *  Gets the isClone attribute.    
	 *
	 *  @return Returns the isClone.   
	 */                                                                   
	public Boolean getIsClone() {                                         
		// A boxed Boolean with three states: null, true or false. Using it directly in a condition
		// throws NullPointerException when it is null.
		return isClone;                                             
	}                                                                     


	/**                                                                      
	 *  Sets the isClone attribute value.   
	 *                                                                        
	 *  @param inIsClone is the value to assign to the isClone variable. 
	 */                                                                       
	public void setIsClone(Boolean inIsClone) {                  
		// Null is allowed and is distinct from false.
		this.isClone = inIsClone;                            
	}

	// end CoreProcessCopydto
}
