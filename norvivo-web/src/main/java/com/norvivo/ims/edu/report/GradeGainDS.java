/*
 * Supplies a grade gain report with one row per inmate, comparing a first and a second TABE test.
 * The constructor takes a map of inmate id to an inner map, and next walks its keys. For each key,
 * next builds a TabeGLReportInfo from the inner map's "First" and "Second" tests. getFieldValue
 * reads the current row from that object, turning null text and dates into empty strings and
 * numbers into their string form.
 */
package com.norvivo.ims.edu.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.TabeInteraction;

import java.util.Iterator;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * 
 *  
 * The grade gain report data source lists first and last TABE scores. 
 *
 */
public class GradeGainDS implements JRDataSource {

    /**
     * Keys are cast to String by next, and values must be maps.
     */
    private Map                	  theTabList;
    /**
     * Current row, replaced on each successful next and read by getFieldValue.
     */
    private TabeGLReportInfo      theReportInfo;
    private Iterator             inmateIterator;
    /**
     * Counts every map entry, including any that next skips.
     */
    private int recordCount;
    
	
    /**
     * 
     * Initialize fields.
     */
    private void initFields()
    {
        inmateIterator = null;
    	recordCount = 0;
    }
    
    /**
     * 
     * Create grade gain data source from the map passed in.
     * @param inmList map of inmate id to a map holding the "First" and
     *        "Second" TABE tests. 
     * @throws ApplicationException
     */
    public GradeGainDS(Map inmList)
    		throws ApplicationException
    {
    	initFields();
    	theTabList = inmList;
    	inmateIterator   = inmList.keySet().iterator();
    	recordCount = inmList.size(); 
    	
    }

	public int getRecordCount() {
		return recordCount;
	}

	public boolean next()
	{
		boolean retrun = false;
		if (inmateIterator != null) {
			// Keeps advancing past entries that throw, until one builds a row or the keys run out.
			// For example, with three keys where the second fails, the report gets two rows.
			while (!retrun && inmateIterator.hasNext()) {
				try {
					String inmateId = (String)inmateIterator.next();
					// Each value must be a map holding "First" and "Second" TABE tests. An
					// entry that fails here is skipped and does not produce a row.
					Map theMap = (Map)theTabList.get(inmateId);
					TabeInteraction firstTabe = (TabeInteraction)theMap.get("First");
					TabeInteraction lastTabe = (TabeInteraction)theMap.get("Second");
					// Only the two tests are supplied; the other five constructor arguments are
					// passed as null.
					theReportInfo = new TabeGLReportInfo(firstTabe, lastTabe,
							null, null, null, null, null);
					retrun = true;
				}
				catch (Exception e) {
				}
			}
		}
	    return retrun;
	}

	public Object getFieldValue(JRField jrField) throws JRException {
		try {
			if(jrField.getName().equals("inmateName"))
			{
				if (theReportInfo.getName() != null)
					return theReportInfo.getName();
				else
					return "";
			} 
			else if(jrField.getName().equals("ccaId")) {
				if (theReportInfo.getCcaId() != null)
					return theReportInfo.getCcaId();
				else
					return "";
			}
			else if(jrField.getName().equals("agencyId")) {
				if (theReportInfo.getAgencyId() != null)
					return theReportInfo.getAgencyId();
				else
					return "";
			}
			else if(jrField.getName().equals("firstTest")) {
				if (theReportInfo.getFirstDate() != null)
					return theReportInfo.getFirstDate().getDateAsString();
				else
					return "";
			}
			else if(jrField.getName().equals("firstScore")) {
				// Scores are rendered with Double.toString, so a grade-equivalent of 6.0 becomes
				// "6.0".
				if (Double.toString(theReportInfo.getFirstGradeEquScore()) != null)
					return Double.toString(theReportInfo.getFirstGradeEquScore());
				else
					return "";
			}
			else if(jrField.getName().equals("secondTest")) {
				if (theReportInfo.getSecondDate() != null)
					return theReportInfo.getSecondDate().getDateAsString();
				else
					return "";
			}
			else if(jrField.getName().equals("secondScore")) {
				if (Double.toString(theReportInfo.getSecondGradeEquScore()) != null)
					return Double.toString(theReportInfo.getSecondGradeEquScore());
				else
					return "";
			}
			else if(jrField.getName().equals("days")) {
				// The day difference is rendered with Integer.toString, so 42 becomes "42".
				if (Integer.toString(theReportInfo.getDaysDiff()) != null)
					return Integer.toString(theReportInfo.getDaysDiff());
				else
					return "";
			}
			// Field names not matched above yield an empty string.
			return "";
		} catch (Exception ex) {
			// Any failure, for example no row built yet because next has not succeeded, reaches
			// JasperReports as a JRException.
			throw new JRException(ex);
		}
	}

}
