package com.norvivo.maptool.domain;

import java.net.URL;

/**
 * This interface defines the functionality for map configuration data objects.
 *
 *
 */
public interface  MapServerConfiguration
//==============================================

{
  /*********************************************
  *              Public methods.               *
  *********************************************/
  
  /**
   * This method is the accessor method for the map server url property.
   *
   * @return  The map server url.
   */
  
  public URL  getMapServerUrl();
  
 
  
 /**
  * This method is the mutator method for the map server url property.
  *
  * @param  p_objMapServerUrl       The map server url.
  *
  * @throws NullPointerException  If the parameter <CODE>p_objMapServerUrl</CODE> is <CODE>null</CODE>.
  */

 public void  setMapServerUrl(
		 URL p_objMapServerUrl
 ) throws NullPointerException;

 
  
  
} // End interface MapServerConfiguration.
