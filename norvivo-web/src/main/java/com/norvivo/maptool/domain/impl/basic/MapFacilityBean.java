package com.norvivo.maptool.domain.impl.basic;

import com.norvivo.maptool.domain.DomainBean;
import com.norvivo.maptool.domain.MapFacility;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class defines a map facility bean.
 *
 *
 * @see  MapFacility
 * @see  DomainBean
 */

public class  MapFacilityBean
  implements  MapFacility, DomainBean
//==============================================

{
  /*********************************************
  *              Class members.                *
  *********************************************/
  
  /**
   * This attribute is a reference to the log object for use in this class.
   */
  
  private final static Log  LOGGER = LogFactory.getLog(MapFacilityBean.class);
  
  
  
  /*********************************************
  *           Instance members.                *
  *********************************************/
  
  /**
   * This attribute contains the map facility id.
   */
  
  private Integer  m_ointMapFacilityId = null;
  
  
  
  /**
   * This attribute contains the CCA facility id.
   */
  
  private Integer  m_ointFacilityId = null;
  
  
  
  /**
   * This attribute contains the map context name.
   */
  
  private String  m_strMapContextName = null;
  
  
  
	/**
	 * The bounding box of this facility.
	 */

	private Double BBoxMinX;
	/**
	 * The bounding box fields start as null, and no constructor sets them. Their setters accept
	 * null, and neither isValid nor validate checks them, so a valid bean may have no bounding
	 * box. Nothing here checks that the minimum is at most the maximum on either axis.
	 */
	private Double BBoxMinY;
	private Double BBoxMaxX;
	private Double BBoxMaxY;
	
	
	
  /*********************************************
  *              Constructors.                 *
  *********************************************/
  
  /**
   * This constructor creates a new MapFacilityBean object with
   * only the requried fields not null.
   *
   * @param	p_ointFacilityId     The CCA facility id.
   * @param	p_strMapContextName  The map context name.
   *
   * @throws NullPointerException  If the parameter <CODE>p_ointFacilityId</CODE> or 
   * the parameter <CODE>p_strMapContextName</CODE> is <CODE>null</CODE>.
   */
  
  public MapFacilityBean(
                    Integer  p_ointFacilityId,
                    String   p_strMapContextName
 
  )
    throws NullPointerException
  //============================================
  {
    // These log texts name FacilityBean with four parameters, not this constructor's real
    // signature, so search the logs by that text.
    LOGGER.debug(getClass().getName() + ".FacilityBean(Integer,String,String,String):  Inside.");
    
    LOGGER.trace(getClass().getName() + ".FacilityBean(Integer,String,String,String):  Initializing the class members...");
    
    // Both setters throw NullPointerException on null, so this constructor fails fast on null
    // arguments. It leaves the map facility id null, which makes isValid return false until
    // setMapFacilityId is called.
    setFacilityId(p_ointFacilityId);
    setMapContextName(p_strMapContextName);
 
    LOGGER.trace(getClass().getName() + ".FacilityBean(Integer,String,String,String):  Initialized the class members.");
    
    // We're done, so return.
    LOGGER.debug(getClass().getName() + ".FacilityBean(Integer,String,String,String):  Returning...");
    
  } // End MapFacilityBean(Integer,String).
  
  /**
   * This constructor creates a new MapFacilityBean object with
   * only the requried fields not null.
   *
   * @param   p_ointMapFacilityId	The map facility id.
   * @param		p_ointFacilityId	    The CCA facility id.
   * @param		p_strMapContextName		The map context name.
   *
   * @throws NullPointerException  If the parameter <CODE>p_ointMapFacilityId</CODE>,
   * <CODE>p_ointFacilityId</CODE> or <CODE>p_strMapContextName</CODE> is <CODE>null</CODE>.
   */
  
  public MapFacilityBean(
                    Integer p_ointMapFacilityId,
                    Integer  p_ointFacilityId,
                    String   p_strMapContextName
  )
    throws NullPointerException
  //============================================
  {
    // Initialize class members.
    this(p_ointFacilityId, p_strMapContextName);
    
    // This runs after the two-argument constructor has already logged its own Inside and Returning
    // lines, so one construction logs two such pairs.
    LOGGER.debug(getClass().getName() + ".FacilityBean(Integer,String,String,String):  Inside.");
    
    LOGGER.trace(getClass().getName() + ".FacilityBean(Integer,String,String,String):  Initializing the class members...");
    
    // This is set after the delegated setters, so a null facility id or context name throws before
    // this id is checked.
    setMapFacilityId(p_ointMapFacilityId);
 
    LOGGER.trace(getClass().getName() + ".FacilityBean(Integer,String,String,String):  Initialized the class members.");
    
    // We're done, so return.
    LOGGER.debug(getClass().getName() + ".FacilityBean(Integer,String,String,String):  Returning...");
    
  } // End MapFacilityBean(Integer,Integer,String).
  
  
  /*********************************************
  *              Public methods.               *
  *********************************************/

  /**
   * This method validates the data of this object instance is correct.
   *
   * @return  <CODE>true</CODE> if all the required fields are valid,
   *          <CODE>false</CODE> otherwise.
   */
  
  public boolean  isValid()
    //=================================
  {
      // Returns false at the first failing field, in this order: map facility id, CCA facility id,
      // map context name. The setters forbid null, but the map facility id is still null right
      // after the two-argument constructor.
      LOGGER.debug(getClass().getName() + ".isValid():  Inside.");
      
      // Local working variables.
      Integer  l_ointMapFacilityId = null;
      Integer  l_ointFacilityId = null;
      String  l_strMapContextName = null;
   
      /***************************
       *  Validate required data  *
       ***************************/
      
      // Validate map facility id.
      l_ointMapFacilityId = getMapFacilityId();
      if
        (
        l_ointMapFacilityId == null
        )
      //-------------------------------
      {
        LOGGER.trace(getClass().getName() + ".isValid():  The map facility id is null.");
        LOGGER.debug(getClass().getName() + ".isValid():  Returning false...");
        return false;
      } // End if the map facility is null.
      else if
        (
        l_ointMapFacilityId.intValue() <= 0
        )
      //---------------------------------
      {
        LOGGER.trace(getClass().getName() + ".isValid():  The map facility id is <= 0.");
        LOGGER.debug(getClass().getName() + ".isValid():  Returning false...");
        return false;
      } // End else if the map facility is <= 0.
      
      // Validate CCA facility id.
      l_ointFacilityId = getFacilityId();
      if
        (
        l_ointFacilityId == null
        )
      //--------------------------
      {
        LOGGER.trace(getClass().getName() + ".isValid():  The CCA facility id is null.");
        LOGGER.debug(getClass().getName() + ".isValid():  Returning false...");
        return false;
      } // End if the CCA facility id is null.
      else if
      (
         l_ointFacilityId.intValue() <= 0
      )
      //---------------------------------
      {
        LOGGER.trace(getClass().getName() + ".isValid():  The CCA facility id is <= 0.");
        LOGGER.debug(getClass().getName() + ".isValid():  Returning false...");
        return false;
      } // End else if the CCA facility id is <= 0.
      
      // Validate map context name.
      l_strMapContextName = getMapContextName();
      // Trimming means a name like three spaces counts as empty, even though setMapContextName
      // accepts it.
      if
        (
        (l_strMapContextName == null)
        || (l_strMapContextName.trim().length() <= 0)
      )
      //---------------------------------------------
      {
        LOGGER.trace(getClass().getName() + ".isValid():  The map context name is null or empty.");
        LOGGER.debug(getClass().getName() + ".isValid():  Returning false...");
        return false;
      } // End if the map context name is null or empty.
      
      /**************************************
       *  If we get here, all is well.      *
       **************************************/
      
      LOGGER.trace(getClass().getName() + ".isValid():  All required fields are valid.");
      LOGGER.debug(getClass().getName() + ".isValid():  Returning true...");
      return true;
      
    } // End isValid().
    
    
    
    /**
     * This method validates the data of this object instance is correct.
     * If the data is valid, this method does nothing.
     *
     * @throws IllegalStateException  If the data is not valid.
     */
    
    public void  validate()
      throws IllegalStateException
      //================================
    {
      // Uses the same rules and order as isValid, but throws IllegalStateException on the first
      // failure instead of returning false. Keep the two methods in step.
      LOGGER.debug(getClass().getName() + ".validate():  Inside.");
      
      // Local working variables.
      Integer  l_ointMapFacilityId = null;
      Integer  l_ointFacilityId = null;
      String  l_strMapContextName = null;
      /***************************
       *  Validate required data  *
       ***************************/
      
      // Validate map facility id.
      l_ointMapFacilityId = getMapFacilityId();
      if
        (
        l_ointMapFacilityId == null
        )
      //-------------------------------
      {
        LOGGER.error(getClass().getName() + ".validate():  The map facility id is null.");
        throw new IllegalStateException("The map facility id is null.");
      } // End if the map facility is null.
      else if
        (
        l_ointMapFacilityId.intValue() <= 0
        )
      //---------------------------------
      {
        // Only the id-range messages include the bad value. For example, -3 gives "The map
        // facility id (-3) is <= 0."
        LOGGER.error(getClass().getName() + ".validate():  The map facility id (" + l_ointMapFacilityId.intValue() + ") is <= 0.");
        throw new IllegalStateException("The map facility id (" + l_ointMapFacilityId.intValue() + ") is <= 0.");
      } // End else if the map facility is <= 0.
      
      // Validate CCA facility id.
      l_ointFacilityId = getFacilityId();
      if
        (
        l_ointFacilityId == null
        )
      //--------------------------
      {
        LOGGER.error(getClass().getName() + ".validate():  The CCA facility id is null.");
        throw new IllegalStateException("The CCA facility id is null.");
      } // End if the CCA facility id is null.
      else if
      (
         l_ointFacilityId.intValue() <= 0
      )
      //---------------------------------
      {
        LOGGER.error(getClass().getName() + ".validate():  The CCA facility id (" + l_ointFacilityId.intValue() + ") is <= 0.");
        throw new IllegalStateException("The CCA facility id (" + l_ointFacilityId.intValue() + ") is <= 0.");
      } // End else if the CCA facility id is <= 0.
      
      // Validate map context name.
      l_strMapContextName = getMapContextName();
      if
        (
        (l_strMapContextName == null)
        || (l_strMapContextName.trim().length() <= 0)
        )
      //---------------------------------------------
      {
        LOGGER.error(getClass().getName() + ".validate():  The map context name is null or empty.");
        throw new IllegalStateException("The map context name is null or empty.");
      } // End if the map context name is null or empty.
      
      /**************************************
       *  If we get here, all is well.      *
       **************************************/
      
      LOGGER.debug(getClass().getName() + ".validate():  All required fields are valid.");
      LOGGER.debug(getClass().getName() + ".validate():  Returning...");
      
    } // End validate().
    
  
 
  
  
  /**
   * This method is the accessor method for the map facility id property.
   *
   * @return  The map facility id property, <CODE>null</CODE> if not set.
   */
  
  public Integer  getMapFacilityId()
  {
    LOGGER.trace(getClass().getName() + ".getMapFacilityId():  Inside.");
    
    LOGGER.trace(getClass().getName() + ".getMapFacilityId():  Returning map facility id...");
    return m_ointMapFacilityId;
    
  } // End getMapFacilityId().
  
  
  
  /**
   * This method is the mutator method for the map facility id property.
   *
   * @param  p_ointMapFacilityId       The map facility id.
   *
   * @throws NullPointerException  If the parameter <CODE>p_ointMapFacilityId</CODE> is <CODE>null</CODE>.
   */
  
  public void  setMapFacilityId(
    Integer p_ointMapFacilityId
  )
    throws NullPointerException
  //===============================
  {
    LOGGER.trace(getClass().getName() + ".setMapFacilityId(Integer):  Inside.");
    
    // Null is rejected here, but zero and negative ids are accepted, so range problems show up
    // only in isValid or validate.
    if
      (
      p_ointMapFacilityId == null
      )
    //-------------------------
    {
      LOGGER.error(getClass().getName() + ".setMapFacilityId(Integer):  The specified map facility id is null.");
      throw new NullPointerException("The specified map facility id is null.");      
    } // End if the map facility is null.
    
    LOGGER.trace(getClass().getName() + ".setMapFacilityId(Integer):  Setting map facility id...");
    m_ointMapFacilityId = p_ointMapFacilityId;
		LOGGER.trace(getClass().getName() + ".setMapFacilityId(Integer):  Set map facility id.");
    
		LOGGER.trace(getClass().getName() + ".setMapFacilityId(Integer):  Returning...");
    
  } // End setMapFacilityId(Integer).
  
  
  
  
  
  
  /**
   * This method is the accessor method for the CCA facility id property.
   *
   * @return  The CCA facility id property.
   */
  
  public Integer  getFacilityId()
  {
    LOGGER.trace(getClass().getName() + ".getFacilityId():  Inside.");
    
    LOGGER.trace(getClass().getName() + ".getFacilityId():  Returning CCA facility id...");
    return m_ointFacilityId;
    
  } // End getFacilityId().
  
  
  
  /**
   * This method is the mutator method for the CCA facility id property.
   *
   * @param  p_ointFacilityId       The CCA facility id.
   *
   * @throws NullPointerException  If the parameter <CODE>p_ointFacilityId</CODE> is <CODE>null</CODE>.
   */
  
  public void  setFacilityId(
    Integer p_ointFacilityId
  )
    throws NullPointerException
  //===============================
  {
    LOGGER.trace(getClass().getName() + ".setFacilityId(Integer):  Inside.");
    
    if
      (
      p_ointFacilityId == null
      )
    //-------------------------
    {
      LOGGER.error(getClass().getName() + ".setFacilityId(Integer):  The specified CCA facility id is null.");
      throw new NullPointerException("The specified CCA facility id is null.");      
    } // End if the CCA facility is null.
    
    LOGGER.trace(getClass().getName() + ".setFacilityId(Integer):  Setting CCA facility id...");
    m_ointFacilityId = p_ointFacilityId;
		LOGGER.trace(getClass().getName() + ".setFacilityId(Integer):  Set CCA facility id.");
    
		LOGGER.trace(getClass().getName() + ".setFacilityId(Integer):  Returning...");
    
  } // End setFacilityId(Integer).
  
  
  
  
  
  
  /**
   * This method is the accessor method for the map context name property.
   *
   * @return  The map context name property, <CODE>null</CODE> if not set.
   */
  
  public String  getMapContextName()
  {
    LOGGER.trace(getClass().getName() + ".getMapContextName():  Inside.");
    
    LOGGER.trace(getClass().getName() + ".getMapContextName():  Returning map context name...");
    return m_strMapContextName;
    
  } // End getMapContextName().
    
    
    
  /**
   * This method is the mutator method for the map context name property.
   *
   * @param  p_strMapContextName       The map context name.
   *
   * @throws NullPointerException  If the parameter <CODE>p_strMapContextName</CODE> is <CODE>null</CODE>.
   */
  
  public void  setMapContextName(
    String  p_strMapContextName
  )
    throws NullPointerException
  //==================================
  {
    LOGGER.trace(getClass().getName() + ".setMapContextName(String):  Inside.");
    
    // An empty or blank name is stored without complaint, and only the validation methods reject
    // it.
    if
      (
      p_strMapContextName == null
      )
    //-------------------------
    {
      LOGGER.error(getClass().getName() + ".setMapContextName(String):  The specified map context name is null.");
      throw new NullPointerException("The specified map context name is null.");      
    } // End if the map context is null.
      
    LOGGER.trace(getClass().getName() + ".setMapContextName(String):  Setting map context name...");
    m_strMapContextName = p_strMapContextName;
		LOGGER.trace(getClass().getName() + ".setMapContextName(String):  Set map context name.");
    
		LOGGER.trace(getClass().getName() + ".setMapContextName(String):  Returning...");
    
  } // End setMapContextName(String).
    
  /**
   * The bounding box accessors do no null check and no logging, unlike the required-field
   * accessors above.
   */
  public void setBBoxMinX(Double BBoxMinX)
  {
  	this.BBoxMinX = BBoxMinX;
  }
  
  public Double getBBoxMinX()
  {
  	return BBoxMinX;
  }

  public void setBBoxMinY(Double BBoxMinY)
  {
  	this.BBoxMinY = BBoxMinY;
  }
  
  public Double getBBoxMinY()
  {
  	return BBoxMinY;
  }

  public void setBBoxMaxX(Double BBoxMaxX)
  {
  	this.BBoxMaxX = BBoxMaxX;
  }
  
  public Double getBBoxMaxX()
  {
  	return BBoxMaxX;
  }

  public void setBBoxMaxY(Double BBoxMaxY)
  {
  	this.BBoxMaxY = BBoxMaxY;
  }
  
  public Double getBBoxMaxY()
  {
  	return BBoxMaxY;
  }
    
    
    
  } // End class MapFacilityBean.
