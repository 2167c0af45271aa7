package com.norvivo.maptool.domain;

/**
 * This interface defines the functionality for map/CCA facility data objects.
 *
 *
 * @see  MapFeature
 */
public interface  MapFacility
{
	/*********************************************
	 *              Public methods.               *
	 *********************************************/

	/**
	 * This method is the accessor method for the map facility id property.
	 *
	 * @return  The map facility id property, <CODE>null</CODE> if not set.
	 */

	public Integer  getMapFacilityId();



	/**
	 * This method is the mutator method for the map facility id property.
	 *
	 * @param  p_ointMapFacilityId       The map facility id.
	 *
	 * @throws NullPointerException  If the parameter <CODE>p_ointMapFacilityId</CODE> is <CODE>null</CODE>.
	 */

	public void  setMapFacilityId(
			Integer p_ointMapFacilityId
			) throws NullPointerException;



	/**
	 * This method is the accessor method for the CCA facility id property.
	 *
	 * @return  The CCA facility id property.
	 */

	public Integer  getFacilityId();



	/**
	 * This method is the mutator method for the CCA facility id property.
	 *
	 * @param  p_ointFacilityId       The CCA facility id.
	 *
	 * @throws NullPointerException  If the parameter <CODE>p_ointFacilityId</CODE> is <CODE>null</CODE>.
	 */

	public void  setFacilityId(
			Integer p_ointFacilityId
			) throws NullPointerException;
	
	
	/**
	 * This method is the accessor method for the map context name property.
	 *
	 * @return  The map context name property, <CODE>null</CODE> if not set.
	 */

	public String  getMapContextName();



	/**
	 * This method is the mutator method for the map context name property.
	 *
	 * @param  p_strMapContextName       The map context name.
	 *
	 * @throws NullPointerException  If the parameter <CODE>p_strMapContextName</CODE> is <CODE>null</CODE>.
	 */

	public void  setMapContextName(
			String p_strMapContextName
			) throws NullPointerException;

	
	/**
	 * This method is the mutator method for the Min x lat long property.
	 *
	 * @param  BBoxMinX       The Min x value of the bounding box of this facility
	 */

	public void  setBBoxMinX(
			Double BBoxMinX
			);

	/**
	 * This method is the accessor method for the minx value property.
	 *
	 * @return  The min x value of this facilities bounding box
	 */
	
	public Double  getBBoxMinX();

	
	/**
	 * This method is the mutator method for the Min y lat long property.
	 *
	 * @param  BBoxMinY       The min y value of the bounding box of this facility
	 */

	public void  setBBoxMinY(
			Double BBoxMinY
			);
	
	/**
	 * This method is the accessor method for the miny value property.
	 *
	 * @return  The min y value of this facilities bounding box
	 */
	
	public Double  getBBoxMinY();


	
	/**
	 * This method is the mutator method for the Max x lat long property.
	 *
	 * @param  BBoxMaxX       The Max x value of the bounding box of this facility
	 */

	public void  setBBoxMaxX(
			Double BBoxMaxX
			);


	/**
	 * This method is the accessor method for the maxx value property.
	 *
	 * @return  The max x value of this facilities bounding box
	 */
	
	public Double  getBBoxMaxX();
	
	
	/**
	 * This method is the mutator method for the Max y lat long property.
	 *
	 * @param  BBoxMaxY       The max y value of the bounding box of this facility
	 */

	public void  setBBoxMaxY(
			Double BBoxMaxY
			);


	/**
	 * This method is the accessor method for the maxy value property.
	 *
	 * @return  The max y value of this facilities bounding box
	 */
	
	public Double  getBBoxMaxY();
	
	
	
} // End interface MapFacility.
