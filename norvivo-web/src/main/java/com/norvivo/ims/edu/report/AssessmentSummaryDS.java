/*
 * Feeds a JasperReports report with one row per assessment interaction of a single inmate. The
 * constructor takes an iterator over the list, and each call to next moves it on and caches the
 * current test and its first audit entry. getFieldValue answers inmate header fields from
 * theInmate and row fields from that cached test. Grade and score column labels come from the
 * query string of the interaction type config's view URI. Up to seven scales are flattened into
 * parallel CRLF-joined text columns.
 */
package com.norvivo.ims.edu.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StringUtil;
import com.norvivo.ims.common.info.EvaluationInteraction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionTypeConfig;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 *  
 * The assessment summary report data source lists all categories of 
 * assessments for an inmate. 
 *
 */
public class AssessmentSummaryDS implements JRDataSource {

	/**
	 * Shared by every row, so the inmate header fields repeat on each record.
	 */
	private InmateInfo	         theInmate;
    private InteractionList      testList;
    /**
     * Created once in the constructor and never reset, so the rows can be walked only once per
     * instance.
     */
    private Iterator             testIT;
    /**
     * Current row, set only by next; test fields and getInteractionConfig read it, so next must
     * have returned true before they are asked.
     */
    private EvaluationInteraction aTest;
    /**
     * Reused across rows while its type id matches the current test; replaced by
     * getInteractionConfig otherwise.
     */
    private InteractionTypeConfig interactionConfig;
    private InteractionAudit      anAudit;
    private int recordCount;
	
    /**
     * 
     * Initialize fields.
     */
    private void initFields()
    {
        testIT = null;
    	aTest = null;
    	anAudit  = null;
    	recordCount = 0;
    }
    
    /**
     * 
     * Create assessment summary data source from the list passed in.
     * @param intList list of all the interactions to process. 
     * @param theInmate inmate the assessments belong to.
     * @throws ApplicationException
     */
    public AssessmentSummaryDS(InteractionList intList, InmateInfo theInmate)
    		throws ApplicationException
    {
    	// Runs before the fields are filled from the arguments, so the constructor's assignments
    	// are the ones that stay.
    	initFields();
    	testList = intList;
    	this.theInmate = theInmate;
    	testIT   = intList.iterator();
    	// Taken at construction and not changed by next.
    	recordCount = intList.size(); /* Same as number of interactions. */
    	
    }

	public int getRecordCount() {
		return recordCount;
	}

	public boolean next()
	{
		boolean retrun = false;
		// Returns false once the iterator is exhausted, or when there is no iterator.
		if (testIT != null) {
			retrun = testIT.hasNext();
			if (retrun) {
				try {
					aTest = (EvaluationInteraction)testIT.next();
					// Only the first audit entry of the test is kept. If the cast or the lookup
					// throws, the message is printed and next still returns true.
					anAudit = (InteractionAudit)aTest.getInteractionAuditList().get(0);
				}
				catch (Exception e) {
					System.out.println("AssessmentSummary problem");
				}
			}
		}
	    return retrun;
	}

	public Object getFieldValue(JRField jrField) throws JRException {
		// A field with no name yields an empty string instead of failing the report.
		if(jrField.getName()==null) {
			return "";
		}
		try {
			if(jrField.getName().equals("InmateName"))
				return theInmate.getFullName();
			else if(jrField.getName().equals("InmateAgencyNbr"))
				return theInmate.getAgencyInmateId();
			else if(jrField.getName().equals("InmateCCANbr"))
				return theInmate.getPermanentId();
			else if(jrField.getName().equals("GradeLabel")) {
				// The label is the gradeLbl parameter in the text after the first "?" of the view
				// URI. With no "?", or no such parameter, it falls back to "Grade".
				String gradeLabel = getInteractionConfig().getViewURI(); 
				if (gradeLabel.contains("?")) {
					String theString = StringUtils.substringAfter(gradeLabel, "?" );
					Hashtable loginURLParms = StringUtil.parseQueryString(theString);
					if (loginURLParms.get("gradeLbl") != null) {
						return loginURLParms.get("gradeLbl").toString();
					}
					else {
						return "Grade";
					}
				}
				else {
					return "Grade";
				}
			}
			else if(jrField.getName().equals("ScoreLabel")) {
				// Same rule as GradeLabel, but with the scoreLbl parameter and the fallback
				// "Score".
				String scoreLabel = getInteractionConfig().getViewURI(); 
				if (scoreLabel.contains("?")) {
					String theString = StringUtils.substringAfter(scoreLabel, "?" );
					Hashtable loginURLParms = StringUtil.parseQueryString(theString);
					if (loginURLParms.get("scoreLbl") != null) {
						return loginURLParms.get("scoreLbl").toString();
					}
					else {
						return "Score";
					}
				}
				else {
					return "Score";
				}
			}
			else if (jrField.getName().equals("DateTaken"))
				return aTest.getInteractionTimestamp().toString();
			else if (jrField.getName().equals("AssessmentType"))
				return aTest.getInteractionName();
			else if (jrField.getName().equals("InstrumentName"))
				return aTest.getInstrumentName();
			else if (jrField.getName().equals("ScaleList")) {
				ArrayList values = new ArrayList();
				// Walks scales 1 to 7 by bean property name, such as scale3Desc. Only scales with
				// a description add a line, and the list fields use the same rule so their lines
				// stay aligned.
				for(int i=1; i< 8; i++) {
					String scaleDesc = BeanUtils.getProperty(aTest,"scale"+i+"Desc");
					String scaleScore = BeanUtils.getProperty(aTest,"scale"+i+"Score");
					if (scaleDesc != null) {
							values.add(scaleDesc);
					}
				}
				// Joined with CRLF so the whole list fits in one multi-line text field.
				return (StringUtils.join(values.iterator(),  "\r\n"));
			}
			else if (jrField.getName().equals("ScoreList")) {
				ArrayList values = new ArrayList();
				for(int i=1; i< 8; i++) {
					String scaleDesc = BeanUtils.getProperty(aTest,"scale"+i+"Desc");
					String scaleScore = BeanUtils.getProperty(aTest,"scale"+i+"Score");
					if (scaleDesc != null) {
						// A missing score becomes a single space, which keeps this line aligned
						// with its scale in ScaleList.
						if(scaleScore != null)
							values.add(scaleScore);
						else
							values.add(" ");
					}
				}
				return (StringUtils.join(values.iterator(),  "\r\n"));
			}
			else if (jrField.getName().equals("GradeList")) {
				boolean hasValues = false;
				ArrayList values = new ArrayList();
				for(int i=1; i< 8; i++) {
					String scaleDesc = BeanUtils.getProperty(aTest,"scale"+i+"Desc");
					String gradeVal  = BeanUtils.getProperty(aTest,"scale"+i+"Grade");
					if(scaleDesc != null) {
						if(gradeVal != null) {
							values.add(gradeVal);
							hasValues = true;
						}
						else
							values.add(" ");
					}
				}
				// Returns null instead of a column of blanks when no described scale has a grade.
				if (hasValues)
					return (StringUtils.join(values.iterator(),  "\r\n"));
				else return null;
			}
			else if (jrField.getName().equals("ScaleInstrList")) {
				boolean hasValues = false;
				ArrayList values = new ArrayList();
				for(int i=1; i< 8; i++) {
					String scaleDesc = BeanUtils.getProperty(aTest,"scale"+i+"Desc");
					String instrName  = BeanUtils.getProperty(aTest,"scale"+i+"InstrName");
					if(scaleDesc != null) {
						if(instrName != null) {
							values.add(instrName);
							hasValues = true;
						}
						else
							values.add(" ");
					}
				}
				// As in GradeList, blanks hold alignment, and null is returned when no described
				// scale names an instrument.
				if (hasValues)
					return (StringUtils.join(values.iterator(),  "\r\n"));
				else return null;
			}
			// Field names not matched above yield an empty string.
			return "";
		} catch (Exception ex) {
			// Any failure, for example a null aTest before the first next, reaches JasperReports
			// as a JRException.
			throw new JRException(ex);
		}
	}
	/**
	 * Set the interaction config used for the report labels.
	 * @param config interaction config object 
	 */
	public void setInteractionConfig(InteractionTypeConfig config) {
		// A config set here is used only while its type id equals the current test's type id.
		this.interactionConfig = config;
	}
	
	/**
	 * Retrieve the interaction config for the current test. The config
	 * is looked up again when none was set or when it belongs to a
	 * different interaction type than the current test.
	 * @return interaction config object 
	 * @throws ApplicationException
	 */
	public InteractionTypeConfig getInteractionConfig()
    	throws ApplicationException
    {
    	/* 
    	 * If an interaction config was not set or it does not match the
    	 * interaction type of the current test, look it up.
    	 */
        if (interactionConfig == null || 
        		interactionConfig.getInteractionTypeId() != aTest.getIntTypeId()) {
        	// The match is checked by type id, but the lookup is done by the test's type
        	// description.
        	InmateBusinessHandler inmBH = new InmateBusinessHandler();
        	interactionConfig = inmBH.getInteractionTypeConfig(aTest.getIntTypeDescription());
        }
    	
    	return interactionConfig;
    }
}
