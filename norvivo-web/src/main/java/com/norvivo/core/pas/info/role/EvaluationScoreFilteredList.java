/*
 * Returns evaluation interactions, either one chosen by interaction id or all those of an
 * employee. Unless the "admin" entry is "3", the token is decrypted into a user id, that user's
 * security profile is loaded, and an EvaluationUI for the interaction must allow editing,
 * otherwise the call fails with "Invalid step!". In that case the evaluation comes from the UI
 * object. With admin "3", the single interaction is read straight from the service. For an
 * employee, each interaction found is read again by its id before being added.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.security.util.Cryptographer;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.pes.ui.EvaluationUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Role Filter
 **/

public class EvaluationScoreFilteredList extends FilteredDomainList {

    
    //**********************************************************************
    //                    Constructors
    //**********************************************************************
    /**
     *  Constructs a new instance of this class.
     *
     */
    public EvaluationScoreFilteredList() {
    	
    }
    
    
    //**********************************************************************
	//                      Methods 
	//**********************************************************************
    
    protected void execute(Map initialDomainCriteria) throws ApplicationException {
        try {
        	Long interactionId = (Long) initialDomainCriteria.get("interactionId");
        	String theToken = (String) initialDomainCriteria.get("token");
        	String admin = (String) initialDomainCriteria.get("admin");
        	
        	// The employee id may arrive as a Long, Integer or String. A Long is narrowed with
        	// intValue, so values beyond the int range wrap. A non-numeric String throws
        	// NumberFormatException, and any other type leaves the id null.
        	Integer employeeId = null;
        	Object evaluateeId = initialDomainCriteria.get("employeeId");
        	if(evaluateeId != null){
        		if(evaluateeId instanceof Long)
        			employeeId = new Integer( ((Long)evaluateeId).intValue() );
        		else if(evaluateeId instanceof Integer)
        			employeeId = (Integer) evaluateeId;
        		else if(evaluateeId instanceof String)
        			employeeId = new Integer( (String)evaluateeId );
        	}
        	
        	Cryptographer crypt = new Cryptographer();
        	
        	//check interaction ui
        	EvaluationInteractionInfo info = null;
        	// This check runs before either branch, so it also applies to the employee lookup, and
        	// it uses interactionId as given, even when that is null.
        	if(admin == null || !admin.equals("3")){
	        	String userId = crypt.decrypt(theToken);
	            //get the users security profile
	            SecurityServiceHelper secSH = new SecurityServiceHelper();
	            UserProfileInfo userProfile = secSH.getUserProfile(userId, null);
	        	EvaluationUI evalUI = new EvaluationUI(interactionId, userProfile, "");
	        	if(!evalUI.isShowEvalEdit())throw new ApplicationException("Invalid step!");
	        	info = evalUI.getEval();
        	}

        	EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
        	List list = new ArrayList();
        	if (interactionId != null) {
        		if(admin != null && admin.equals("3")){
        			info = sh.findByInteractionId(interactionId);
        		}
        		// When the interaction id is set but no evaluation was found, nothing is added and
        		// the list stays empty.
        		if(info != null)list.add(info);
				addAll(list);
			} else if (employeeId != null) {
				//lists require special calls for sub objects
				List updatedEvalList = new ArrayList();
				EvaluationInteractionList evaluationList = sh.findByEmployeeId(employeeId);
				
				if(evaluationList != null && evaluationList.size() > 0){
					for(int i=0; i<evaluationList.size(); i++){
						EvaluationInteractionInfo eval = (EvaluationInteractionInfo)evaluationList.get(i);
						// Each entry is replaced by the record fetched by its interaction id,
						// keeping the original order.
						eval =sh.findByInteractionId(eval.getInteractionId());
						updatedEvalList.add(eval);
					}
				}
				
				addAll(updatedEvalList);
			}
			
        } catch (Exception e) {
        	// The expected "Invalid step!" refusal is rethrown without a stack trace. Every other
        	// failure, including one with no message, is printed first.
        	if(e.getMessage() == null || (e.getMessage() != null && !e.getMessage().equalsIgnoreCase("Invalid step!")))e.printStackTrace();
            throw new ApplicationException(e.getMessage());
        }
    }
  	
}
