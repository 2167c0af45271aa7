/*
 * Feeds JasperReports one row per individual goal of a given type, taken from an evaluation's goal
 * list. The constructor filters the goals and keeps an iterator. next() advances it into
 * goalsInfo, and getFieldValue reads the current goal, so fields are only valid after next() has
 * returned true. The action field becomes a block of Jasper styled-text markup built by
 * buildActionsString. The organizational goal description is fetched per row through the business
 * handler.
 */
package com.norvivo.hr.pes.reports;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.hr.pes.config.bh.OrganizationalGoalsBusinessHandler;
import com.norvivo.hr.pes.config.info.OrganizationalGoalsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsList;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalsInfo;
import com.norvivo.hr.pes.goals.info.IndividualGoalsList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.util.JRStringUtil;

public class GoalsDS implements JRDataSource {

	/**
	 * Walks the filtered goals; next() pulls from it and stores the current goal.
	 */
	private Iterator goalIterator;
	private IndividualGoalsList theGoalList;
	/**
	 * Goal for the current row, replaced on each successful next().
	 */
	private IndividualGoalsInfo goalsInfo;

	private void init(){
		goalIterator = null;
	}

	public GoalsDS(EvaluationInteractionInfo interaction, String type) throws ApplicationException{
		super();
		init();
		// Only goals matching the type are reported; the goal list must be present or construction
		// fails.
		theGoalList = interaction.getGoalList().findByType(type);
		
		goalIterator = theGoalList.iterator();
		
	}
	public boolean next() {
		boolean hasNext = false;
		if (goalIterator != null){
			hasNext = goalIterator.hasNext();
			if (hasNext){
				try{
					this.goalsInfo = (IndividualGoalsInfo)goalIterator.next();
				} catch (Exception e){
					System.out.println("problem");
				}
			}
		}
		return hasNext;
	}

	/**
	 * Returns the requested field of the current goal as text, with "" for nulls and unknown
	 * names; dates are formatted through StandardCalendar. Exceptions are rethrown as JRException.
	 */
	public Object getFieldValue(JRField field) throws JRException {
	
		try{
			if (field.getName().equals("goalTitle")){
				if (goalsInfo.getTitle() != null){
					
					return goalsInfo.getTitle();
				} else {
					return "";
				}
			} else if (field.getName().equals("goalDesc")){
				if (goalsInfo.getDescription() != null){
					
					return goalsInfo.getDescription();
				} else {
					return "";
				}
				
			} else if (field.getName().equals("effectiveDate")){
				if (goalsInfo.getEffectiveDate() != null){
					StandardCalendar theCal = new StandardCalendar(goalsInfo.getEffectiveDate());
					return theCal.getDateAsString();
				}else {
					return "";
				}
				
			} else if (field.getName().equals("expirationDate")){
				if (goalsInfo.getExpirationDate() != null){
					StandardCalendar theCal = new StandardCalendar(goalsInfo.getExpirationDate());
					return theCal.getDateAsString();
				} else {
					return "";
				}
				
			} else if (field.getName().equals("orgGoalDesc")){
					if (goalsInfo.getOrgGoalId() != null){
					// Each row with an organizational goal id costs one lookup through the
					// business handler.
					return findOrgGoalDesc(goalsInfo.getOrgGoalId());
				} else {
					return "";
				}
			} else if (field.getName().equals("categoryDesc")){
					if (goalsInfo.getCategoryIdDesc() != null){
					return goalsInfo.getCategoryIdDesc();
				} else {
					return "";
				}
				
			} else if (field.getName().equals("competencyIdTitle")){
					if (goalsInfo.getCompetencyIdTitle() != null){
					return goalsInfo.getCompetencyIdTitle();
				} else {
					return "";
				}
				
			} else if (field.getName().equals("goalCompPercent")){
				if (goalsInfo.getPercentComplete() != null){
					return Integer.toString(goalsInfo.getPercentComplete());
				} else {
					return "";
				}
			} else if (field.getName().equals("action")){
				// The action text is built only when the goal has at least one method.
				if (goalsInfo.getGoalMethods().size() > 0){
					
					return buildActionsString(goalsInfo.getGoalMethods());
				}  else {
					return "";
				}
			}
		} catch (Exception e){
			throw new JRException(e);
		}
		return "";
	}
		
	/**
	 * Loads the organizational goal by id and returns its description.
	 */
	private String findOrgGoalDesc(Integer orgGoalId) throws ApplicationException {
		
		OrganizationalGoalsBusinessHandler bh  = new OrganizationalGoalsBusinessHandler();
		OrganizationalGoalsInfo info = bh.getOrganizationalGoal(orgGoalId);
		
		return info.getDescription();
	}
	/**
	 * Produces Jasper styled-text markup: a bold underlined heading, then for each method its
	 * title, a line of start date, completion date and percent, its description, indented notes
	 * and a blank line. User text is XML-encoded so characters like < or & cannot break the style
	 * tags.
	 */
	private String buildActionsString(IndividualGoalMethodsList theList){
		
		String boldItalic = "<style isItalic=\"true\" isBold=\"true\" pdfFontName=\"Times-BoldItalic\">";
		String styleEnd = "</style>";
		String bold = "<style isBold=\"true\" pdfFontName=\"Times-Bold\">";
		String boldUnderline = "<style isUnderline=\"true\" isBold=\"true\" pdfFontName=\"Times-Bold\">";
		String normalText = "<style>";
		String newline = System.getProperty("line.separator");
		
		StringBuffer sb = new StringBuffer();
		sb.append(boldUnderline);
		sb.append("Actions: List the actions that will be taken.");
		sb.append(styleEnd);
		sb.append(newline);
		Iterator it = theList.iterator();
		while (it.hasNext()){
			
			IndividualGoalMethodsInfo theInfo = (IndividualGoalMethodsInfo)it.next();
			
			if (theInfo.getTitle() != null){
				sb.append(bold);			
				sb.append("Title: ");		
				sb.append(styleEnd);		
				sb.append(normalText);
				// The title is XML-encoded like the description and notes.
				sb.append(JRStringUtil.xmlEncode(theInfo.getTitle()));
				sb.append(styleEnd);
				sb.append(newline);
			}

			// Start date, completion date and percent share one line. The newline comes after the
			// percent or from the else branch, so a method with a start date and 50% prints "Start
			// Date: <date>        Completion %:  50".
			if (theInfo.getTargetStartDate() != null){
				sb.append(bold);			
				sb.append("Start Date: ");	
				sb.append(styleEnd);
				sb.append(normalText);
				StandardCalendar theCal = new StandardCalendar(theInfo.getTargetStartDate());
				sb.append(theCal.getDateAsString());				
				sb.append(styleEnd);
			
			}
			if (theInfo.getTargetCompleteDate() != null){
				sb.append(bold);			
				sb.append("        Completion Date: ");	
				sb.append(styleEnd);
				
				sb.append(normalText);
				StandardCalendar theCal = new StandardCalendar(theInfo.getTargetCompleteDate());
				sb.append(theCal.getDateAsString());				
				sb.append(styleEnd);
			}
			if(theInfo.getPercentComplete() != null){
				
				sb.append(bold);			
				sb.append("        Completion %:  ");
				sb.append(styleEnd);
				sb.append(normalText);
				sb.append(Integer.toString(theInfo.getPercentComplete()));				
				sb.append(styleEnd);
				sb.append(newline);
			} else {
				sb.append(newline);
			}
			if (theInfo.getDescription() != null){
				sb.append(bold);			
				sb.append("Description: ");
				sb.append(styleEnd);
				sb.append(normalText);
				sb.append(JRStringUtil.xmlEncode(theInfo.getDescription()));
				sb.append(styleEnd);
				sb.append(newline);
			}
			// Each non-null note becomes its own indented line; null notes are skipped.
			Iterator itt  = theInfo.getNotesList().iterator();
			 while (itt.hasNext()){
				 
				 IndividualGoalNotesInfo theNote = (IndividualGoalNotesInfo)itt.next();
				 if (theNote.getNote() != null){
					 sb.append(normalText);			
				 	 sb.append("      Note: ");
				 	 sb.append(JRStringUtil.xmlEncode(theNote.getNote()));
				 	 sb.append(styleEnd);
				 	 sb.append(newline);
				 }
			}
			// Blank line separating consecutive methods.
			sb.append(newline);
		}
		return sb.toString();
	}
}
