/*
 * Supplies a single report row for a discharge summary to JasperReports, reading values from the
 * discharge record, the intake interaction, the TCU evaluation summary and the inmate passed to
 * the constructor. The engine calls next() to get that one row and then getFieldValue() for each
 * report field. The field name picks the source: fixed names map to getters, prefixed names
 * resolve bean paths through getTCUProp, and continued-care options come out as two parallel
 * newline-joined columns from getLOSDescs and getLOSValue. Rank codes become words through
 * getLevelName, and any exception raised while reading a field is rethrown as a JRException.
 */
package com.norvivo.ims.bp.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.ims.bp.info.CaseTCUEvalSummary;
import com.norvivo.ims.bp.info.DischargeSummaryInt;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.ArrayList;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

public class DischargeSummaryDS implements JRRewindableDataSource
{
	private InmateInfo theInmate;
	private DischargeSummaryInt discharge;
	private CaseTCUEvalSummary caseTCUEvalSummary;
	private Interaction intakeInt;
		
	/**
	 * Counts rows already handed out by next(). It is 0 before the first call and 1 after, which
	 * is what limits this source to one row.
	 */
	private int passes;	
	private int recordCount;	
	
	/** Fields initialized. */
	private void initFields()
	{

		passes = 0;
		recordCount = 0;
		
	}
	    
	public DischargeSummaryDS(DischargeSummaryInt discharge,Interaction intakeInt,CaseTCUEvalSummary caseTCUEvalSummary,InmateInfo inmate) throws ApplicationException
	{

		initFields();
		
		this.discharge = discharge;		
		this.intakeInt = intakeInt;			
		this.theInmate = inmate;		
		this.caseTCUEvalSummary = caseTCUEvalSummary;
		// Exactly one row, since every value comes from a single discharge summary.
		this.recordCount = 1;

	} 
	
	public int getRecordCount() 
	{
		return this.recordCount;
	}  
	
	public void moveFirst()
	{
	   
	}
	   
	/**
	 * Returns true on the first call only: passes goes from 0 to 1, and every later call sees a
	 * non-zero passes and returns false.
	 */
	public boolean next()
	{

	    boolean hasNext = false;
	   	   
	    if (this.passes == 0)
	    {
	        hasNext = true;
	        if (hasNext)
			{
				this.passes++;				
	    	}				
	    }
	   	   
	    return hasNext;

    }
	    	    
	/**
	 * Get the JRField value for the current row.
	 */
	public Object getFieldValue(JRField field) throws JRException
	{
		
		try
		{				
						
			// Fields are selected by JRField name, and a name that matches no branch or prefix
			// yields an empty string. A null inmate, intake or discharge object makes its getter
			// call throw, and the catch below turns that into a JRException.
			if (field.getName().equals("inmateName")) 
			{
			    return this.theInmate.getFullName();				
			}
			if (field.getName().equals("inmateAgencyNbr")) 
			{
			    return this.theInmate.getAgencyInmateId();				
			}	
			else if(field.getName().equals("birthDate"))
			{
				if ((this.theInmate.getBirthDate() != null))
				{
					return this.theInmate.getBirthDate().getDateAsString();
				}
				else
				{		
					return "";
				}				
			}	
			else if(field.getName().equals("admitDate"))
			{
				if ((this.intakeInt.getInteractionTimestamp() != null))
				{				
					return this.intakeInt.getInteractionTimestamp().getDateAsString();
				}
				else
				{		
					return "";
				}					
			}						
			else if(field.getName().equals("facility"))
			{
				return this.discharge.getFacility().getName();
			}	
			else if(field.getName().equals("dischargeDate"))
			{
				if ((this.discharge.getInteractionTimestamp() != null))
				{				
					return this.discharge.getInteractionTimestamp().getDateAsString();
				}		
				else
				{		
					return "";
				}					
			}
			else if(field.getName().equals("dischargeStatus"))
			{
				return this.discharge.getDischargeStatDesc();
			}							
			else if(field.getName().equals("demographics"))
			{
				return this.discharge.getDemographics();
			}												
			else if(field.getName().equals("treatmentSummary"))
			{
				return this.discharge.getTreatmentProgText();
			}			
			//RankID1
			else if(field.getName().equals("1Level"))
			{
				// Each numbered pair reads one ranked dimension: the Level field turns the rank
				// code into a word, and the Evidence field returns the matching free text.
				return getLevelName(this.discharge.getWithdrawalOddsRank());
			}			
			else if(field.getName().equals("1Evidence"))
			{
				return this.discharge.getWithdrawalOddsText();
			}	
			//RankID2								
			else if(field.getName().equals("2Level"))
			{
				return getLevelName(this.discharge.getBiomedCondRank());
			}	
			else if(field.getName().equals("2Evidence"))
			{
				return this.discharge.getBiomedCondText();
			}
			//RankID3						
			else if(field.getName().equals("3Level"))
			{
				return getLevelName(this.discharge.getCognitiveCondRank());
			}
			else if(field.getName().equals("3Evidence"))
			{
				return this.discharge.getCognitiveCondText();
			}
			//RankID4										
			else if(field.getName().equals("4Level"))
			{
				return getLevelName(this.discharge.getReadyToChangeRank());
			}			
			else if(field.getName().equals("4Evidence"))
			{
				return this.discharge.getReadyToChangeText();
			}			
			//RankID5						
			else if(field.getName().equals("5Level"))
			{
				return getLevelName(this.discharge.getRelapseOddsRank());
			}
			else if(field.getName().equals("5Evidence"))
			{
				return this.discharge.getRelapseOddsText();
			}		
			//RankID6												
			else if(field.getName().equals("6Level"))
			{
				return getLevelName(this.discharge.getRecoveryEnvRank());
			}	
			else if(field.getName().equals("6Evidence"))
			{
				return this.discharge.getRecoveryEnvText();
			}					
			else if(field.getName().equals("planAxisI"))
			{
				return this.discharge.getDsmIVAxisIText();
			}
			else if(field.getName().equals("planAxisII"))
			{
				return this.discharge.getDsmIVAxisIIText();
			}				
			else if(field.getName().equals("planAxisIII"))
			{
				return this.discharge.getDsmIVAxisIIIText();
			}	
			else if(field.getName().equals("planAxisIV"))
			{
				return this.discharge.getDsmIVAxisIVText();
			}							
			else if(field.getName().equals("planAxisV"))
			{
				return this.discharge.getDsmIVAxisVText();
			}	
			else if(field.getName().equals("recommendation"))
			{
				return this.discharge.getContinuedCareText();
			}
			else if(field.getName().equals("gafScore"))
			{
				// A null GAF score prints as an empty string instead of failing on toString().
				if ((this.discharge.getGafScore() != null))
				{
					return this.discharge.getGafScore().toString();
				}
				else
				{		
					return "";
				}					
			}
			else if(field.getName().equals("serviceValue"))
			{
				// serviceValue and serviceOptions walk the same option list in the same order, so
				// line n of one sits beside line n of the other in the report.
				return getLOSValue();
			}				
			else if(field.getName().equals("serviceOptions"))
			{
				return getLOSDescs();
			}
			else if (field.getName().startsWith("cts"))
			{
				return getTCUProp(field);
			}
			else if (field.getName().startsWith("mot"))
			{
				return getTCUProp(field);
			}	
			else if (field.getName().startsWith("psy"))
			{
				return getTCUProp(field);
			}						
			else if (field.getName().startsWith("soc"))
			{
				return getTCUProp(field);
			}						
			else if (field.getName().startsWith("eng"))
			{
				return getTCUProp(field);
			}																																				
			else
			{
				return "";
			}															

						
		}		
		catch(Exception e)
		{	
			throw new JRException (e);
		}	

	}							  

	/**
	 * Resolves a two-level bean path from the field description. For "a.b" it reads property a
	 * from caseTCUEvalSummary, then property b of that result, and returns its toString(). A null
	 * description, a null intermediate bean or a null final value each yield an empty string. A
	 * description without a dot leaves a one-element array, so accessors[1] throws and the caller
	 * wraps the exception.
	 */
	private String getTCUProp(JRField field) throws Exception
	{					
		
			
		if(field.getDescription() == null)
		{
			return "";
		}
				
		String[] accessors = StringUtils.split(field.getDescription(), ".");
		
		Object theBean = PropertyUtils.getProperty(caseTCUEvalSummary,accessors[0]);
		if(theBean == null)
		{
			return "";
		}
		//PropertyUtils returns an object and we just want to display it
		Object theProp = PropertyUtils.getProperty(theBean, accessors[1]);
		if(theProp == null)
		{
			return "";
		}
		return theProp.toString();
	}	
				
	/**
	 * Collects each option's displayDescription through BeanUtils, which returns the property as a
	 * String, and joins the values with CRLF so each option takes one line. An empty option list
	 * gives an empty string.
	 */
	private String getLOSDescs() throws Exception
	{
		
		ArrayList descripts = new ArrayList();
		Object lookUp = null;
				
		Iterator it = this.discharge.getContinuedLvlOfSvcOptions().iterator();
		
		while(it.hasNext())
		{
			lookUp = it.next();
			descripts.add(BeanUtils.getProperty(lookUp,"displayDescription"));
		}
		
		return StringUtils.join(descripts.iterator(), "\r\n");		
	}
					
	/**
	 * Builds a marker column that lines up with getLOSDescs. For each option, in the same order,
	 * it adds "4" when the option's look-up id equals the discharge's chosen continued level of
	 * service, and a space otherwise. Options with ids 10, 11 and 12 and a chosen id of 11 give "
	 * \r\n4\r\n ". Every element must be a LookUp, or the cast throws.
	 */
	private String getLOSValue() throws Exception
	{
		
		ArrayList returnValues = new ArrayList();		
		Integer lookupId = null;
		LookUp lookup = null;
		Iterator it = this.discharge.getContinuedLvlOfSvcOptions().iterator();
		
		while (it.hasNext())
		{
			lookup = (LookUp)it.next();
			lookupId = lookup.getLookUpId();
			// Integer.equals compares values, so a null chosen level matches no option and every
			// line is a space.
			if (lookupId.equals(this.discharge.getContinuedLvlOfSvc()))
			{
				returnValues.add("4");
			}
			else
			{
				returnValues.add(" ");
			}
		}
		
		return StringUtils.join(returnValues.iterator(), "\r\n");
	}
	
	/**
	 * Maps rank codes L, M and H to Low, Medium and High. Null or any other code, including
	 * lowercase letters, gives an empty string.
	 */
	private String getLevelName(String selectedName) throws Exception
	{
		if (selectedName == null)
		{
			return "";
		}
		if (selectedName.equals("L"))
		{
			return "Low";
		}
		if (selectedName.equals("M"))
		{
			return "Medium";
		}	
		if (selectedName.equals("H"))
		{
			return "High";
		}
		return "";
	}
}
