/*
 * Shared string constants for the inmate module: attribute type codes, assignment status values,
 * interaction event categories and sub-categories, interaction and event type names, and pay
 * types. Fields declared in an interface are implicitly final, so these public static fields
 * cannot be reassigned. InmateAttributeList searches attributes by the ATTR_ codes, which all
 * begin with IMS.INMATE., the prefix InmateFilterConfig matches with its IMS.INMATE.% pattern.
 */
package com.norvivo.ims.inmate.info;

public interface InmateConstants
{
	// Inmate attribute codes
	public static String ATTR_1 = "IMS.INMATE.EDU.GED";
	public static String ATTR_2 = "IMS.INMATE.EDU.HSD";
	public static String ATTR_3 = "IMS.INMATE.EDU.HIGHEST_EDU_COMPLETED";
	public static String ATTR_4 = "IMS.INMATE.EDU.SPECIAL_EDU";
	public static String ATTR_5 = "IMS.INMATE.EDU.ESL";
	public static String ATTR_6 = "IMS.INMATE.EPRD";
	public static String ATTR_7 = "IMS.INMATE.EDU.READING_GPL";
	
	/**
	 * InmateFilterConfig skips this code by comparing with its own copy of the literal, so
	 * renaming it here does not change that filter.
	 */
	public static String ATTR_49 = "IMS.INMATE.ASGN.STATUS";
	
	/**
	 * Each clearance code is followed by a _DATE code one number higher holding its date.
	 */
	public static String ATTR_50 = "IMS.INMATE.ASGN.CLR.MEDICAL";
	public static String ATTR_51 = "IMS.INMATE.ASGN.CLR.MEDICAL_DATE";
	
	public static String ATTR_52 = "IMS.INMATE.ASGN.CLR.OFF_UNIT";
	public static String ATTR_53 = "IMS.INMATE.ASGN.CLR.OFF_UNIT_DATE";
	
	public static String ATTR_54 = "IMS.INMATE.ASGN.CLR.WARDEN_APPR";
	public static String ATTR_55 = "IMS.INMATE.ASGN.CLR.WARDEN_APPR_DATE";
	
	public static String ATTR_56 = "IMS.INMATE.ASGN.CLR.CUSTODY_APPR";
	public static String ATTR_57 = "IMS.INMATE.ASGN.CLR.CUSTODY_APPR_DATE";
	
	public static String ATTR_100 = "IMS.INMATE.CDCR.WF_PG";
	public static String ATTR_101 = "IMS.INMATE.CDCR.WF_PG_DATE";
	public static String ATTR_102 = "IMS.INMATE.CDCR.CREDIT_CODE";
	public static String ATTR_103 = "IMS.INMATE.CDCR.PC_2933";
	public static String ATTR_104 = "IMS.INMATE.CDCR.PC_2933_05";
	public static String ATTR_105 = "IMS.INMATE.CDCR.CSRA_SCORE";
	public static String ATTR_106 = "IMS.INMATE.CDCR.CDCR_POINTS";
	public static String ATTR_107 = "IMS.INMATE.CDCR.RESTRICTIONS";
	
	
	/**
	 * Assignment status values; ASSIGNED has no qualifier while both unassigned values name a
	 * reason in parentheses.
	 */
	public static String ASGN_STAT_ASSIGNED = "ASSIGNED";
	public static String ASGN_STAT_UN_ORIENT = "UNASSIGNED(ORIENTATION)" ;
	public static String ASGN_STAT_UN_RELEASED = "UNASSIGNED(RELEASED)" ;
	
	public static String IMS_EDU_EVAL_TABE = "EduEvalInt_TABE";
	
	//IMS InteractionEvent Category 
	public static String IMS_EVT_CAT_ACADEDU =  "AcadEducation";
	public static String IMS_EVT_CAT_VOCEDU = "VocEducation";
	public static String IMS_EVT_CAT_POSTSECEDU = "PostSecondaryEdu";
	public static String IMS_EVT_CAT_ENRICH = "Enrichment";
	public static String IMS_EVT_CAT_BEHAVIOR = "Behavioral";
	public static String IMS_EVT_CAT_WORK = "Work";
	
	//IMS InteractionEvent Sub-Category 
	public static String IMS_EVT_SUBCAT_ABE_I =  "AcadEducation.ABE_I";
	/**
	 * Sub-category values are the AcadEducation category value, a dot, then the level, as in
	 * AcadEducation.ABE_III.
	 */
	public static String IMS_EVT_SUBCAT_ABE_II = "AcadEducation.ABE_II";
	public static String IMS_EVT_SUBCAT_ABE_III =  "AcadEducation.ABE_III";
	public static String IMS_EVT_SUBCAT_ABE_IV = "AcadEducation.ABE_IV";
	public static String IMS_EVT_SUBCAT_ABE_V =  "AcadEducation.ABE_V";
	
	//	IMS Interaction Type
	public static String IMS_INT_MULTI_ATTACHMENTS = "MultiAttachmentsInteractionType";
	/**
	 * Structure type and interaction names come in pairs, one pair for grievances and one for
	 * discipline.
	 */
	public static String IMS_GRIEVANCE_STRUCTURE = "InmateGrievanceStructureType";
	public static String IMS_INT_GRIEVANCE = "InmateGrievanceInteraction";
	public static String IMS_DISCIPLINE_STRUCTURE = "InmateDisciplineStructureType";
	public static String IMS_INT_DISCIPLINE = "InmateDisciplineInteraction";
	
	//IMS Inmate Event Type
	public static String IMS_EVENT_ASSIGNMENTS = "Assignments";
	public static String IMS_EVENT_TIME_CARD = "TimeCard";
	
	//IMS Paytype
	public static String ASGN_PAYTYPE_HR = "HR";
	public static String ASGN_PAYTYPE_DAY = "DAY";
}
