/*
 * Gives a JasperReports report exactly one record describing one inmate. next returns true on its
 * first call only, and getFieldValue maps each field name to a value taken from the inmate.
 * Housing location and admit date come from the latest booking. Education attributes come from the
 * inmate's attribute list and become an empty string when absent. Any failure while reading a
 * value is rethrown as a JRException.
 */
package com.norvivo.ims.edu.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.inmate.info.InmateAttribute;
import com.norvivo.ims.inmate.info.InmateInfo;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * 
 *  
 * The data card data source supplies a single record for one inmate. 
 *
 */
public class DataCardDS implements JRDataSource {

	private InmateInfo	       theInmate;
	private InmateAttribute   attribute;
	/**
	 * Counts the calls to next that have produced a record; it holds either 0 or 1.
	 */
	int passes;
	
    /**
     * 
     * Create data card info data source for the inmate passed in.
     * @param theInmate inmate to be processed. 
     * @throws ApplicationException
     */
    public DataCardDS(InmateInfo  theInmate)
    		throws ApplicationException
    {
    	initFields();
    	this.theInmate = theInmate;
    	
    }
    
    private void initFields() {
    	passes = 0;
    }
    
	public boolean next()
	{
		boolean retValue = false;
		// The first call returns true and every later call returns false, so the report sees a
		// single row.
		if (passes == 0) {
			passes++;
			retValue = true;
		}
		return retValue;
	}

	public Object getFieldValue(JRField jrField) throws JRException {
		try {
			if(jrField.getName().equals("inmateName"))
				return theInmate.getFullName();
			else if(jrField.getName().equals("ccaId"))
				return theInmate.getPermanentId();
			
			else if(jrField.getName().equals("agencyId"))
				return theInmate.getAgencyInmateId();
			else if(jrField.getName().equals("location"))
				return theInmate.getLatestBooking().getCurrentHouse().getInmateHousingLocation();
			else if(jrField.getName().equals("sex"))
				return theInmate.getGender();
			else if(jrField.getName().equals("race"))
				return theInmate.getRace();
			else if(jrField.getName().equals("dob"))
				return theInmate.getBirthDate().getDateAsString();
			else if (jrField.getName().equals("admitDate"))
				return theInmate.getLatestBooking().getSupervisionStartDate().getDateAsString();
			else if(jrField.getName().equals("lastGradeComp")) {
				// attribute is reused for each of the five attribute fields. An attribute the
				// inmate lacks yields an empty string rather than null.
				attribute = theInmate.getAttributeList().getLastGradeCompleted();
				if (attribute != null)
					return attribute.getAttrValueString();
				else
					return "";
			}
			else if(jrField.getName().equals("ged")) {
				attribute = theInmate.getAttributeList().getHasGED();
				if (attribute != null)
					return attribute.getAttrValueString();
				else
					return "";
			}
			else if(jrField.getName().equals("diploma")) {
				attribute = theInmate.getAttributeList().getHasHSDiploma();
				if (attribute != null)
					return attribute.getAttrValueString();
				else
					return "";
			}
			else if(jrField.getName().equals("esl")) {
				attribute = theInmate.getAttributeList().getIsEnglish2ndLang();
				if (attribute != null)
					return attribute.getAttrValueString();
				else
					return "";
			}
			else if(jrField.getName().equals("specialEd")) {
				attribute = theInmate.getAttributeList().getIsSpecialEDU();
				if (attribute != null)
					return attribute.getAttrValueString();
				else
					return "";
			}
		
			// Field names not matched above yield an empty string.
			return "";
			
		} catch (Exception ex) {
			throw new JRException(ex);
		}
	}


}
