package com.norvivo.maptool.domain;

import java.net.URL;

/**
 * Only the facility setter is declared to throw NullPointerException on null. The map feature id,
 * layer name, feature id, facility location, popup text, URL and central point setters declare no
 * such check, so their getters may return null. The central point is held as separate boxed
 * longitude and latitude, so either one can be null while the other is set.
 */
public interface  MapFeature
//==========================

{
  /*********************************************
  *              Public methods.               *
  *********************************************/
  
  /**
   * This method is the accessor method for the map feature id property.
   *
   * @return  The map feature id property.
   */
  
  public Integer  getMapFeatureId();
  
  
  
  /**
   * This method is the mutator method for the map feature id property.
   *
   * @param  p_ointMapFeatureId       The map feature id.
   */
  
  public void  setMapFeatureId(
				 Integer p_ointMapFeatureId
				 );


  
  /**
   * This method is the accessor method for the map facility property.
   *
   * @return  The map facility property, <CODE>null</CODE> if not set.
   */
  
  public MapFacility  getFacility();

  
  
 /**
  * This method is the mutator method for the map facility property.
  *
  * @param  p_objFacility       The map facility.
  *
  * @throws NullPointerException  If the parameter <CODE>p_objFacility</CODE> is <CODE>null</CODE>.
  */

 public void  setFacility(
   MapFacility p_objFacility
 ) throws NullPointerException;
  

  
  
 /**
  * This method is the accessor method for the map layer name property.
  *
  * @return  The map layer name property, <CODE>null</CODE> if not set.
  */
 
 public String  getMapLayerName();

 
 
/**
 * This method is the mutator method for the map layer name property.
 *
 * @param  p_strMapLayerName       The map layer name.
 */

public void  setMapLayerName(
  String p_strMapLayerName
);


 /**
  * This method is the accessor method for the feature id property.
  *
  * @return  The feature id property, <CODE>null</CODE> if not set.
  */
 
 public String  getFeatureId();

 
 
/**
 * This method is the mutator method for the feature id property.
 *
 * @param  p_strFeatureId       The feature id.
 */

public void  setFeatureId(
  String p_strFeatureId
);


 
 
 /**
  * This method is the accessor method for the facility location property.
  *
  * @return  The facility location property, <CODE>null</CODE> if not set.
  */
 
 public FacilityLocation  getFacilityLocation();

 
 
/**
 * This method is the mutator method for the facility location property.
 *
 * @param  p_objFacilityLocation       The facility location.
 */

public void  setFacilityLocation(
  FacilityLocation p_objFacilityLocation
);

 
 
 /**
  * This method is the accessor method for the popup text property.
  *
  * @return  The popup text property, <CODE>null</CODE> if not set.
  */
 
 public String  getPopupText();



 /**
  * This method is the mutator method for the popup text property.
  *
  * @param  p_strPopupText       The popup text.
  */

 public void  setPopupText(
   String p_strPopupText
 );


 /**
  * This method is the accessor method for the URL property.
  *
  * @return  The URL property, <CODE>null</CODE> if not set.
  */
 
 public URL  getUrl();


 
/**
 * This method is the mutator method for the URL property.
 *
 * @param  p_objUrl       The URL
 */

public void  setUrl(
  URL p_objUrl
);


 /**
  * This method is the accessor method for the longitude property.
  *
  * @return  The longitude property, <CODE>null</CODE> if not set.
  */
 
 public Double  getCentralPointLongitude();


 
/**
 * This method is the mutator method for the longitude property.
 *
 * @param  p_dblLongitude       The longitude
 */

public void  setCentralPointLongitude(
  Double p_dblLongitude
);


 /**
  * This method is the accessor method for the latitude property.
  *
  * @return  The latitude property, <CODE>null</CODE> if not set.
  */
 
 public Double  getCentralPointLatitude();


 
/**
 * This method is the mutator method for the latitude property.
 *
 * @param  p_dblLatitude       The latitude
 */

public void  setCentralPointLatitude(
  Double p_dblLatitude
);


 
 
} // End interface MapFeature.
