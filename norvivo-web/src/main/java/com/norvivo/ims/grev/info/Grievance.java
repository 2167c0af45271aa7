/*
 * Carries one grievance record as an Interaction subtype, grouped into the informal resolution,
 * the grievance itself and the appeal, each with its own numbers, dates, lookup ids and note. The
 * grievance date has no field of its own. Its accessors route through the inherited
 * interactionTimestamp, whose overridden setter and getter adjust the calendar on the way in and
 * out. Lookup ids are kept apart from their Desc and DispDesc text, which callers fill separately.
 * getEditAction and getViewAction build request strings for inmate.do from the inherited inmate
 * and interaction ids.
 */
package com.norvivo.ims.grev.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.common.info.Interaction;

public class Grievance extends Interaction 
{
	// Grievance Info
	private String				grievanceNbr;
	/**
	 * Location id of the inmate's housing; its readable forms are held in inmateHouseLocDesc and
	 * inmateHouseLocQualifiedDesc, which are set separately.
	 */
	private Long 				inmateHouseLocationId;
	// Info about the Informal Resolution
	private String				infResLocalNbr;
	private StandardCalendar	infResReceivedDate;
	private Integer				infResOutcomeId;
	private String              infResNote;
	// Info about the Grievance
	private Integer				categoryId;
	/**
	 * The received, disposition and appeal dates are plain fields, unlike the grievance date, so
	 * their setters store the calendar untouched.
	 */
	private StandardCalendar	receivedDate;
	private String				localNbr;
	private Integer				dispositionId;
	private StandardCalendar	dispositionDate;
	private String              note;
	// Info about the Appeal
	private StandardCalendar	appealReceivedDate;
	private Integer				appealDispositionId;
	private StandardCalendar	appealDispositionDate;
	private String              appealNote;
	
	/**
	 * Text for the lookup ids above, in a Desc and DispDesc pair per id. Nothing here keeps them
	 * in step with the ids, so calling a setter on an id leaves its text as it was.
	 */
	private String				infResOutcomeDesc;   
	private String				infResOutcomeDispDesc; 
	private String				categoryDesc;        
	private String				categoryDispDesc;
	private String 				dispositionDesc;	
	private String              dispositionDispDesc;
	private String 				appealDispositionDesc;
	private String            	appealDispositionDispDesc;
	private String              inmateHouseLocDesc;
	private String              inmateHouseLocQualifiedDesc;

	
	public void setGrievanceNbr( String grievanceNbr )
	{
		this.grievanceNbr = grievanceNbr;
	}
	public String getGrievanceNbr()
	{
		return this.grievanceNbr;
	}
	/**
	 * Before storing the new calendar, calls removeTimeStamp on the one being replaced, not on the
	 * incoming value, which is stored as given. On the first call, while the field is still null,
	 * nothing is cleared.
	 */
	@Override
	public void setInteractionTimestamp(StandardCalendar interactionTimestamp)
    {
        if(this.interactionTimestamp!=null)
        {
           this.interactionTimestamp.removeTimeStamp();
        }
        this.interactionTimestamp = interactionTimestamp;
    }
 
  /**
   * @return Returns the interactionTimestamp.
   */
  @Override
  public StandardCalendar getInteractionTimestamp()
  {
      if(this.interactionTimestamp!=null)
      {
         // Sets the display format on the stored calendar itself on each read. Any caller holding
         // that calendar therefore sees its string form switch to the MM/dd/yyyy pattern too.
         this.interactionTimestamp.setToStringFormat("MM/dd/yyyy");    
      }
      return this.interactionTimestamp;
  }
     
	/**
	 * @param inmateHouseLocationId The inmateHouseLocationId to set.
	 */
	public void setInmateHouseLocationId(Long inmateHouseLocationId) {
		this.inmateHouseLocationId = inmateHouseLocationId;
	}
	/**
	 * @return Returns the inmateHouseLocationId.
	 */
	public Long getInmateHouseLocationId() {
		return inmateHouseLocationId;
	}
	public void setInfResLocalNbr( String internalNbr )
	{
		this.infResLocalNbr = internalNbr;
	}
	public String getInfResLocalNbr()
	{
		return this.infResLocalNbr;
	}
	public void setInfResReceivedDate( StandardCalendar informalReceivedDate )
	{
		this.infResReceivedDate = informalReceivedDate;
	}
	public StandardCalendar getInfResReceivedDate()
	{
		return this.infResReceivedDate;
	}
	public void setInfResOutcomeId( Integer informalOutcomeId )
	{
		this.infResOutcomeId = informalOutcomeId;
	}
	public Integer getInfResOutcomeId()
	{
		return this.infResOutcomeId;
	}
	public void setCategoryId( Integer categoryId )
	{
		this.categoryId = categoryId;
	}
	public Integer getCategoryId()
	{
		return this.categoryId;
	}
	/**
	 * Grievance date and interaction timestamp are one value: writing here goes through the
	 * overridden setter above, and reading goes through the formatting getter.
	 */
	public void setGrievanceDate( StandardCalendar grievanceDate )
	{
		this.setInteractionTimestamp(grievanceDate);
	}
	public StandardCalendar getGrievanceDate()
	{
		return this.getInteractionTimestamp();
	}
	public void setReceivedDate( StandardCalendar grievanceReceivedDate )
	{
		this.receivedDate = grievanceReceivedDate;
	}
	public StandardCalendar getReceivedDate()
	{
		return this.receivedDate;
	}
	public void setLocalNbr( String localExternalNbr )
	{
		this.localNbr = localExternalNbr;
	}
	public String getLocalNbr()
	{
		return this.localNbr;
	}
	public void setDispositionId( Integer dispositionId )
	{
		this.dispositionId = dispositionId;
	}
	public Integer getDispositionId()
	{
		return this.dispositionId;
	}
	public void setDispositionDate( StandardCalendar dispositionDate )
	{
		this.dispositionDate = dispositionDate;
	}
	public StandardCalendar getDispositionDate()
	{
		return this.dispositionDate;
	}
	/**
	 * Appeal stage fields. Like the other stages they are independent, and nothing here checks
	 * their order against the grievance dates.
	 */
	public void setAppealReceivedDate( StandardCalendar appealReceivedDate )
	{
		this.appealReceivedDate = appealReceivedDate;
	}
	public StandardCalendar getAppealReceivedDate()
	{
		return this.appealReceivedDate;
	}
	public void setAppealDispositionId( Integer appealDispositionId )
	{
		this.appealDispositionId = appealDispositionId;
	}
	public Integer getAppealDispositionId()
	{
		return this.appealDispositionId;
	}
	public void setAppealDispositionDate( StandardCalendar appealDispositionDate )
	{
		this.appealDispositionDate = appealDispositionDate;
	}
	public StandardCalendar getAppealDispositionDate()
	{
		return this.appealDispositionDate;
	}
	
	public void setInfResOutcomeDesc( String infResOutcomeDesc )
	{
		this.infResOutcomeDesc = infResOutcomeDesc;
	}
	public String getInfResOutcomeDesc()
	{
		return this.infResOutcomeDesc;
	}
	public void setInfResOutcomeDispDesc( String infResOutcomeDispDesc )
	{
		this.infResOutcomeDispDesc = infResOutcomeDispDesc;
	}
	public String getInfResOutcomeDispDesc()
	{
		return this.infResOutcomeDispDesc;
	}
	public void setCategoryDesc( String categoryDesc )
	{
		this.categoryDesc = categoryDesc;
	}
	public String getCategoryDesc()
	{
		return this.categoryDesc;
	}
	public void setCategoryDispDesc( String categoryDispDesc )
	{
		this.categoryDispDesc = categoryDispDesc;
	}
	public String getCategoryDispDesc()
	{
		return this.categoryDispDesc;
	}
	public void setDispositionDesc( String dispositionDesc )
	{
		this.dispositionDesc = dispositionDesc;
	}
	public String getDispositionDesc()
	{
		return this.dispositionDesc;
	}
	public void setDispositionDispDesc( String dispositionDispDesc )
	{
		this.dispositionDispDesc = dispositionDispDesc;
	}
	public String getDispositionDispDesc()
	{
		return this.dispositionDispDesc;
	} 
	public void setAppealDispositionDesc( String appealDispositionDesc )
	{
		this.appealDispositionDesc = appealDispositionDesc;
	}
	public String getAppealDispositionDesc()
	{
		return this.appealDispositionDesc;
	}
	public void setAppealDispositionDispDesc( String appealDispositionDispDesc )
	{
		this.appealDispositionDispDesc = appealDispositionDispDesc;
	}
	public String getAppealDispositionDispDesc()
	{
		return this.appealDispositionDispDesc;
	}
	
	public void setInmateHouseLocDesc(String inmateHouseLocDesc) {
		this.inmateHouseLocDesc = inmateHouseLocDesc;
	}
	public String getInmateHouseLocDesc() {
		return inmateHouseLocDesc;
	}
	/**
	 * @param inmateHouseLocQualifiedDesc The inmateHouseLocQualifiedDesc to set.
	 */
	public void setInmateHouseLocQualifiedDesc(
			String inmateHouseLocQualifiedDesc) {
		this.inmateHouseLocQualifiedDesc = inmateHouseLocQualifiedDesc;
	}
	/**
	 * @return Returns the inmateHouseLocQualifiedDesc.
	 */
	public String getInmateHouseLocQualifiedDesc() {
		return inmateHouseLocQualifiedDesc;
	}
	/**
	 * Builds the edit request in a fixed parameter order. For inmate id 12 and interaction id 34
	 * it yields inmate.do?reqCode=getInteraction&inmateId=12&uiMode=grevEdit&interactionId=34.
	 */
	public String getEditAction() throws ApplicationException
    {
		StringBuffer sb = new StringBuffer();
		sb.append("inmate.do?reqCode=getInteraction&inmateId=");
		sb.append(this.getInmateId());
		sb.append("&uiMode=grevEdit");
		sb.append("&interactionId=");
        sb.append(this.getInteractionId());
		
		return sb.toString();		
	}
    /**
     * Unlike the edit action, it requests the inmate rather than this interaction and carries no
     * interaction id. For inmate id 12 it yields
     * inmate.do?reqCode=getInmate&inmateId=12&uiMode=grevView.
     */
    public String getViewAction() throws ApplicationException
    {
        StringBuffer sb = new StringBuffer();
        sb.append("inmate.do?reqCode=getInmate&inmateId=");
        sb.append(this.getInmateId());
        sb.append("&uiMode=grevView");
        
        return sb.toString();        
    }
    /**
     * Free-text notes, one per stage: infResNote for the informal resolution, note for the
     * grievance and appealNote for the appeal.
     */
    public void setInfResNote(String infResNote) {
        this.infResNote = infResNote;
    }
    public String getInfResNote() {
        return infResNote;
    }
   /**
    * @param note The note to set.
    */
   public void setNote(String note) {
       this.note = note;
   }
   /**
    * @return Returns the note.
    */
   public String getNote() {
       return note;
   }
   /**
    * @param appealNote The appealNote to set.
    */
   public void setAppealNote(String appealNote) {
       this.appealNote = appealNote;
   }
   /**
    * @return Returns the appealNote.
    */
   public String getAppealNote() {
       return appealNote;
   }
   
}
