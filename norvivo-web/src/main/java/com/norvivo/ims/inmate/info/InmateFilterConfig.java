package com.norvivo.ims.inmate.info;

import com.norvivo.core.attr.info.CoreAttributeType;
import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;

import java.util.Iterator;
import java.util.Map;

/**
 * Define here all the properties in the 
 * Inmate DTO that are available for searching. 
 * For example, you might want to specify 
 * all Name, DOB, ClassCode, and even other attributes
 * of the Inmate Data Transfer Object here. 
 * 
 *
 */
public class InmateFilterConfig extends DomainConfig
{
    
    /**
     * Key into the init parameter map; its value must be a Boolean, or the cast in init throws
     * ClassCastException.
     */
    public static String PARM_DISPLAY_STG = "displaySTG";    
    
    protected boolean displaySTG;
    
    private void initFields()
    {
        displaySTG = false;
    }
    
    /**
     * Only displaySTG is read; a missing key keeps the current value, false after construction. A
     * null params map throws NullPointerException.
     */
    public void init( Map params )
    {
        // Override base fields stored in param map
        Boolean dispSTG = (Boolean) params.get( PARM_DISPLAY_STG );
        if ( dispSTG != null ) displaySTG = dispSTG.booleanValue();        
    }

    /**
     * Get the Filter Object Bean Property Prefix for including
     * Inmate Bean Properties.
     */
    public String getInmateBeanPrefix()
    {
        // Empty prefix, so field paths are relative to the inmate bean itself; subclasses can
        // override this to nest them.
        return "";
    }
    
    /**
     * Get the Included Attribute Type Codes that will be included in the configuration
     * for this Inmate Domain Configuration Object.
     */
    public CoreAttributeTypeList getIncludedAttributeTypes() throws ApplicationException
    {
        CoreAttributeTypeList returnList = new CoreAttributeTypeList();
        
        // Builds "IMS.INMATE.%", a pattern that matches every inmate attribute type code.
        StringBuffer sb = new StringBuffer("IMS.INMATE.");
        sb.append("%");

        InmateBusinessHandler innBH = new InmateBusinessHandler();
        
        returnList = innBH.getInmateAttrTypeList( sb.toString() );
                
        return returnList;
    }
    
    /**
     * Demographics always go first; STG fields are appended only when displaySTG is set, and
     * attribute fields are never added here.
     */
    public DTOFieldTypeList setupDTOFieldTypes()
    {
        // Setup DemographicFields
        this.setupDTOFieldTypes_InmateDemographics();

        // If we are to show STG information
        if ( displaySTG )
        {           
            // Setup STG Fields
            this.setupDTOFieldTypes_ThreatGroup();
        }
        
        return getDTOFieldTypes();
    }
    
    /**
     * Adds to the shared list and returns that same list, so calling it twice adds duplicate
     * fields.
     */
    public DTOFieldTypeList setupDTOFieldTypes_InmateDemographics()
    {
        DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
        
        // Facility ID
        addFieldDataType( getInmateBeanPrefix() + "permanentId", "string", "Facility ID" );     

        addFieldDataType( getInmateBeanPrefix() + "agencyInmateId", "string", "Agency ID" );          
        
        // First Name
        addFieldDataType( getInmateBeanPrefix() + "firstName", "string", "First Name", Boolean.valueOf(true) );       

        // Middle Name
        addFieldDataType( getInmateBeanPrefix() + "middleName", "string", "Middle Name", Boolean.valueOf(true) );       

        // Last Name
        addFieldDataType( getInmateBeanPrefix() + "lastName", "string", "Last Name", Boolean.valueOf(true) );       

        // Full Name
        addFieldDataType( getInmateBeanPrefix() + "fullName", "string", "Name" );    

        // Sex
        addFieldDataType( getInmateBeanPrefix() + "gender", "string", "Sex" );      

        // Race
        addFieldDataType( getInmateBeanPrefix() + "race", "string", "Race" );            

        // Birth Date
        addFieldDataType( getInmateBeanPrefix() + "birthDate.time", "date", "Birth Date" );            
        
        // Booking Commit Date
        addFieldDataType( getInmateBeanPrefix() + "latestBooking.supervisionStartDate.time", "date", "Commit Date" );            

        // Booking Release Date
        addFieldDataType( getInmateBeanPrefix() + "latestBooking.supervisionReleaseDate.time", "date", "Release Date" );            

        // Facility Class Code
        addFieldDataType( getInmateBeanPrefix() + "latestBooking.supervisionClassDesc", "string", "Facility Class" );     
        
        // Agency Class Code
        addFieldDataType( getInmateBeanPrefix() + "latestBooking.supervisionLevelText", "string", "Agency Class" );     

        // Current Bed Info Section
        addFieldDataType( getInmateBeanPrefix() + "latestBooking.currentHouse.section", "string", "Section" );                         

        // Current Bed Info Block
        addFieldDataType( getInmateBeanPrefix() + "latestBooking.currentHouse.block", "string", "Block" );           
        
        return fieldTypeList;
    }    
    
    
    /**
     * Adds one filter field per inmate attribute type, with path attributeList.attr<typeId> and
     * the type name as the label. Any exception is swallowed, so a failed lookup leaves the list
     * with whatever was added before the failure.
     */
    public DTOFieldTypeList setupDTOFieldTypes_InmateAttributes()
    {
        DTOFieldTypeList fieldTypeList = getDTOFieldTypes();

        // Get DTOFieldType List of all Attribute Types
        try
        {
            CoreAttributeTypeList attrTypeList = this.getIncludedAttributeTypes();
       
            Iterator it = attrTypeList.iterator();
            while ( it.hasNext() )
            {
                // Get the Attribute Type
                CoreAttributeType attrType = (CoreAttributeType) it.next();
                
                // Do Not Allow Work Assignment Status Attribute in Attribute List
                if ( "IMS.INMATE.ASGN.STATUS".equals( attrType.getCode() ) ) 
                {
                    continue; 
                }
                
                StringBuffer theProp = new StringBuffer( getInmateBeanPrefix() + "attributeList.attr" ); 
                // Uses the numeric type id, so a type with id 7 gives attributeList.attr7, which
                // maps to the getAttr methods only where the ids line up.
                theProp.append( attrType.getAttrTypeId() );

                String attrFieldType = "string";
                
                // If the attribute is a Date Field then change the type we return for
                // the Date
                if ( "DATE".equals( attrType.getDataType() ) )  
                {
                    attrFieldType = "date";
                    theProp.append(".dateValue.utilDate");
                }
                else
                {
                    theProp.append(".attrValueString");                                   
                }
                
                // Add the FieldType 
                addFieldDataType( theProp.toString(), attrFieldType, attrType.getName() );    
            }
        }
        catch (Exception e)
        {
            
        }
        
        return fieldTypeList;
    }     
    
    public DTOFieldTypeList setupDTOFieldTypes_ThreatGroup()
    {
        DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
        
        addFieldDataType( getInmateBeanPrefix() + "threatGroup.threatGroupName", "string", "STG Group Name" );        
              
        return fieldTypeList;
    }
                  
    
    public InmateFilterConfig()
    {
        super();
        
        // Runs after super(), so displaySTG starts false until init supplies a value.
        this.initFields();
    }
}
