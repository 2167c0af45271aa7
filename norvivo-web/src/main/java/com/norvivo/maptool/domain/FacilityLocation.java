package com.norvivo.maptool.domain;

/**
 * Implementations are expected to reject a null facility location id, facility id or name in the
 * setters with a NullPointerException. Only the facility location id and name getters are
 * documented to return null when unset.
 */
public interface  FacilityLocation
{
  /*********************************************
  *              Public methods.               *
  *********************************************/

  /**
   * This method is the accessor method for the facility location id property.
   *
   * @return  The facility location id property, <CODE>null</CODE> if not set.
   */

  public Integer  getFacilityLocationId();



  /**
   * This method is the mutator method for the facility location id property.
   *
   * @param  p_ointFacilityLocationId       The facility location id.
   *
   * @throws NullPointerException  If the parameter <CODE>p_ointFacilityLocationId</CODE> is <CODE>null</CODE>.
   */

  public void  setFacilityLocationId(
    Integer p_ointFacilityLocationId
  ) throws NullPointerException;



  /**
   * This method is the accessor method for the facility id property.
   *
   * @return  The facility id property.
   */

  public Integer  getFacilityId();



  /**
   * This method is the mutator method for the facility id property.
   *
   * @param  p_ointFacilityId       The facility id.
   *
   * @throws NullPointerException  If the parameter <CODE>p_ointFacilityId</CODE> is <CODE>null</CODE>.
   */

  public void  setFacilityId(
    Integer p_ointFacilityId
  ) throws NullPointerException;


  /**
   * This method is the accessor method for the name of the location property.
   *
   * @return  The name of the location property, <CODE>null</CODE> if not set.
   */

  public String  getName();



  /**
   * This method is the mutator method for the name of the location property.
   *
   * @param  p_strName       The name of the location property.
   *
   * @throws NullPointerException  If the parameter <CODE>p_strName</CODE> is <CODE>null</CODE>.
   */

  public void  setName(
    String p_strName
  ) throws NullPointerException;
  
  
  
} // End interface FacilityLocation.
