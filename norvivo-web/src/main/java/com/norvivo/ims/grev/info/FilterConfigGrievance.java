/*
 * Describes the grievance fields offered for filtering. setupDTOFieldTypes registers each
 * grievance property path with a data type and display label. It then appends the inmate
 * demographic fields from the parent class and returns the accumulated list. getInmateBeanPrefix
 * is overridden to return the prefix "inmate.".
 */
package com.norvivo.ims.grev.info;

import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.inmate.info.InmateFilterConfig;

public class FilterConfigGrievance extends InmateFilterConfig 
{
	public FilterConfigGrievance(){
		
	}
	@Override
	public String getInmateBeanPrefix()
	{
	   return "inmate.";
	}
	
	
	 /**
	  * Date fields name the time property of each calendar. For example, grievanceDate.time
	  * resolves through getGrievanceDate to the interaction timestamp.
	  */
	 @Override
	 public DTOFieldTypeList setupDTOFieldTypes() 
	  {
	    
		    // Setup fields based in inputDTO
		    addFieldDataType("interactionId", "integer", "Grievance Id", true, true);
		    // Only this field uses the long overload, passing null for every option except the
		    // last, which is Boolean.FALSE.
		    addFieldDataType("grievanceNbr", "string", "Grievance No.", null, null,null, null, null, null, null, null, null, null, null, null, null, null, Boolean.FALSE);
		    addFieldDataType("interactionStatus", "string", "Status");
		    addFieldDataType("categoryDispDesc", "string", "Category");
		    addFieldDataType("infResLocalNbr", "string", "Local Informal Resolution No.");
		    addFieldDataType("infResReceivedDate.time", "date", "Informal Resolution Date Recieved");
		    addFieldDataType("infResOutcomeDispDesc","string", "Informal Resolution Outcome");
		    // The three note fields alone pass Boolean.TRUE as a fourth argument.
		    addFieldDataType("infResNote", "string", "Informal Resolution Note", Boolean.TRUE);
		    addFieldDataType("grievanceDate.time", "date", "Grievance Date");
		    addFieldDataType("receivedDate.time", "date", "Grievance Date Recieved");
		    addFieldDataType("localNbr", "string", "Local Grievance No.");
		    addFieldDataType("dispositionDispDesc","string", "Grievance Disposition");
		    addFieldDataType("dispositionDate.time","date", "Grievance Disposition Date");
		    addFieldDataType("note", "string", "Grievance Note",Boolean.TRUE);
		    addFieldDataType("appealReceivedDate.time", "date", "Appeal Received Date");
		    addFieldDataType("appealDispositionDispDesc", "string", "Appeal Disposition");
		    addFieldDataType("appealDispositionDate.time", "date", "Appeal Disposition Date");
		    addFieldDataType("appealNote", "string", "Appeal Note",Boolean.TRUE);
		    // Called after the grievance fields, so the demographic fields follow them in the
		    // returned list.
		    super.setupDTOFieldTypes_InmateDemographics();
		 
		    return getDTOFieldTypes();
		  }

}
