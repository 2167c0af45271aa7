package com.norvivo.core.lookup.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.IListable;

import java.io.Serializable;

/**
 * This class represents the information related to a LookUp type.
 */

public class LookUpType extends CoreInfo implements IListable, Serializable {
  
  /**
   * Unlike LookUp, these setters keep values untrimmed and allow blanks.
   */
  private String ID;
  private String description;
  public String displayDescription;
  private String activeFlag;
  private String displayFlag;
  
  /**
   * Get the ID of the lookup type.
   * @return	String	the ID of the lookup type.
   * @uml.property  name="ID"
   */
  public String getID() { return this.ID; }

  /**
   * Get the description of the lookup type.
   * @return	String	the description of the lookup type.
   */
  public String getDescription() { return this.description; }

  public String getDisplayDescription() {
	// Falls back to the plain description when no display text has been set.
	return (displayDescription == null) ? description : displayDescription;
  }

  
  /**
   * Set the ID of the lookup type.
   * @param	String	the ID.
   * @uml.property  name="ID"
   */
  public void setID(String iD) { ID = iD; }

  /**
   * Set the description of the lookup type.
   * @param	String	the description.
   */
  public void setDescription(String description) { this.description = description; }

  public void setDisplayDescription(String displayDescription) {
	this.displayDescription = displayDescription; 
  }

  public void setActiveFlag(String activeFlag) {
	this.activeFlag = activeFlag;
  }

  public String getActiveFlag() {
	return activeFlag;
  }

  public void setDisplayFlag(String displayFlag) {
	this.displayFlag = displayFlag;
  }

  public String getDisplayFlag() {
	return displayFlag;
  }

  /**
   * Simple toString implementation.
   * @return	String that represents the conversion of this object.
   */
  public String toString() { return(this.ID + "::" + this.description);}

  
  /**
   * Static method to return the key used to store this object in a session context.
   * @return	<CODE>String</CODE>	that represents this objects key to store on a session context.
   */
  public static String getSessionKey()
  {
    return LookUpType.class.getName();
  }
  
}
