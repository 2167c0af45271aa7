/*
 * Feeds a JasperReports fill with exactly one record describing a single progress note. The record
 * covers inmate identity, counselor, contact date and duration, the narrative texts, nine
 * attribute option lists with their selected marks, and optional problem details. The constructor
 * captures the note and the inmate, and setProblem may add a problem afterwards. next() yields
 * true only on its first call, so every getFieldValue call reads the same objects. Fields are
 * chosen by the report field's description, and attribute fields are read reflectively through
 * bean properties named attrN, attrNOptions and attrNValues.
 */
package com.norvivo.ims.bp.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.bp.info.ProblemInteraction;
import com.norvivo.ims.bp.info.ProgressInteraction;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

public class ProgressDatasource implements JRRewindableDataSource
{

	private InmateInfo theInmate;
	private ProgressInteraction progress;
	/**
	 * Null until setProblem is called; while null, the three problem fields fall back to an empty
	 * string.
	 */
	private ProblemInteraction problem;
	/**
	 * Counts successful next() calls; only the move from 0 to 1 is ever reported as a record.
	 */
	private int passes;
	/**
	 * Fixed at 1 once constructed, matching the single record next() produces.
	 */
	private int recordCount;

	private void initFields() 
	{
		passes = 0;
		recordCount = 0;
	}

	//pass the ProgressInteraction in, for the counselor and assessment info
	//and the InmateInfo in, for the inmate info
	//when the getFieldValue method gets an inmate fieldname, pull it from here.
	//when the getFieldValue method gets a counselor fieldname, pull it from here.
	public ProgressDatasource(ProgressInteraction progress, InmateInfo inmate) throws ApplicationException 
	{
		// Must run before recordCount is set, since it zeroes both counters.
		this.initFields();
		this.progress = progress;
		this.theInmate = inmate;
		this.recordCount = 1;
		
	}
	
	public int getRecordCount() 
	{
		return this.recordCount;
	}

	public void moveFirst() 
	{
		
	}

	public boolean next() 
	{
		boolean hasNext = false;
		
		// Only the first call sees passes == 0; after that hasNext stays false, so the report gets
		// exactly one row.
		if (passes == 0) 
		{
			//never been invoked - so it has at least one :)
			hasNext = true;
		} 
		
		if (hasNext) 
		{
			passes++;
		}

		return hasNext;
	}

	public Object getFieldValue(JRField field) throws JRException 
	{
		try 
		{
			// Description matching is exact and case-sensitive. A null description throws inside
			// the try and surfaces as a JRException, and any unmatched name returns an empty
			// string.
			if (field.getDescription().equals("inmateName")) 
				return this.theInmate.getFullName();
			else if (field.getDescription().equals("inmateAgencyNbr")) 
				return this.theInmate.getAgencyInmateId();
			else if (field.getDescription().equals("inmateCCANbr")) 
				return this.theInmate.getPermanentId();
			else if (field.getDescription().equals("counselorName")) 
				return this.progress.getCounselorDisplayName();
			else if (field.getDescription().equals("contactDate")) 
			{
				// Blank rather than null when the note has no start time, so the report prints
				// nothing.
				if (this.progress.getStartTimestamp() != null) 
					return this.progress.getStartTimestamp().getDateTimeAsString("MM/dd/yyyy");
				else 
					return "";
			}
			else if (field.getDescription().equals("contactDuration")) {
					// Duration needs both ends; with either timestamp missing the field is blank.
					// The unit name MINUTES is passed through to StandardCalendar.
					if (this.progress.getStartTimestamp() != null && this.progress.getEndTimestamp() != null) 
						return StandardCalendar.elapsedTimeUnitsDisplay(this.progress.getStartTimestamp(), this.progress.getEndTimestamp(), "MINUTES");
					else 
						return "";
			}
			else if (field.getDescription().equals("assessmentText")) 
				return this.progress.getAssessmentText();
			else if (field.getDescription().equals("dataText")) 
				return this.progress.getDataText();
			else if (field.getDescription().equals("planText")) 
				return this.progress.getPlanText();
			else if (field.getDescription().equals("attr1Options")) 
				return this.getAttrDesc("attr1");
			else if (field.getDescription().equals("attr1Values")) 
				return this.getAttrValue("attr1");
			else if (field.getDescription().equals("attr2Options")) 
				return this.getAttrDesc("attr2");
			else if (field.getDescription().equals("attr2Values")) 
				return this.getAttrValue("attr2");
			else if (field.getDescription().equals("attr3Options")) 
				return this.getAttrDesc("attr3");
			else if (field.getDescription().equals("attr3Values")) 
				return this.getAttrValue("attr3");
			else if (field.getDescription().equals("attr4Options")) 
				return this.getAttrDesc("attr4");
			else if (field.getDescription().equals("attr4Values")) 
				return this.getAttrValue("attr4");
			else if (field.getDescription().equals("attr5Options")) 
				return this.getAttrDesc("attr5");
			else if (field.getDescription().equals("attr5Values")) 
				return this.getAttrValue("attr5");
			else if (field.getDescription().equals("attr6Options")) 
				return this.getAttrDesc("attr6");
			else if (field.getDescription().equals("attr6Values")) 
				return this.getAttrValue("attr6");
			else if (field.getDescription().equals("attr7Options")) 
				return this.getAttrDesc("attr7");
			else if (field.getDescription().equals("attr7Values")) 
				return this.getAttrValue("attr7");
			else if (field.getDescription().equals("attr8Options")) 
				return this.getAttrDesc("attr8");
			else if (field.getDescription().equals("attr8Values")) 
				return this.getAttrValue("attr8");
			else if (field.getDescription().equals("attr9Options")) 
				return this.getAttrDesc("attr9");
			else if (field.getDescription().equals("attr9Values")) 
				return this.getAttrValue("attr9");
			else if (field.getDescription().equals("diagnosisText")) {
				if(this.problem != null)
					return this.problem.getDsmIVDiagnosisText();
				else
					return "";
			}
			else if (field.getDescription().equals("problemName")) 
			{
				if(this.problem != null)
					return this.problem.getInteractionName();
				else
					return "";
			}
			else if (field.getDescription().equals("problemText")) 
			{
				if(this.problem != null)
					return this.problem.getProblemText();
				else
					return "";
			}
			else 
				return "";
		}
		catch (Exception e) 
		{
			// Reflection failures and getter failures alike are wrapped, so the fill only ever
			// sees a JRException.
			throw new JRException(e);
		}
		
	}
	
	private String getAttrDesc(String prop) throws Exception{
		ArrayList descripts = new ArrayList();
		// The options property must hold a List; a null value fails here and is reported as a
		// JRException by getFieldValue.
		Iterator it = ((List)PropertyUtils.getProperty(this.progress, prop +"Options")).iterator();
		Object lookUp;
		while(it.hasNext()){
			lookUp = it.next();
			descripts.add(BeanUtils.getProperty(lookUp, "displayDescription"));
		}
		// Each option's description becomes one CRLF-separated line, so options Low and High give
		// Low\r\nHigh, aligned line for line with getAttrValue's output for the same attribute.
		return StringUtils.join(descripts.iterator(), "\r\n");
	}
	
	// One line per option: "4" when the option's ID is among the selected values, a blank otherwise.
	private String getAttrValue(String prop) throws Exception {
		ArrayList values = new ArrayList();
		ArrayList returnValues = new ArrayList();
		// The selected values are read only when the attrN property itself is non-null; otherwise
		// no option is marked.
		if(PropertyUtils.getProperty(progress, prop) != null){
			values = new ArrayList(Arrays.asList(BeanUtils.getArrayProperty(progress, prop+"Values")));
		}
		Iterator it = ((List)PropertyUtils.getProperty(this.progress, prop +"Options")).iterator();
		String lookupId = null;
		Object lookUp;
		while(it.hasNext()){
			lookUp = it.next();
			// IDs and selected values are compared as the strings BeanUtils produces. Example:
			// option IDs 10, 11 and 12 with selected values [11] yield a blank line, a 4 and a
			// blank line.
			lookupId = BeanUtils.getProperty(lookUp, "ID");
			if ( values.contains(lookupId) )
				returnValues.add("4");
			else
				returnValues.add(" ");
		}
		return StringUtils.join(returnValues.iterator(), "\r\n");
	}
	
	public void setProblem(ProblemInteraction problem) 
	{
		// Call before the report is filled, because the problem fields are read at field-value
		// time.
		this.problem = problem;
	}
	

	
}
