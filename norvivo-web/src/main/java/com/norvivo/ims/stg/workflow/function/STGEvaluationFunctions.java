/*
 * Workflow function that moves an STG packet between administer, review, confirm and complete
 * statuses and mails a newly chosen owner. doExecute stores the evaluation service from the
 * transient variables, then reflectively calls the public method named by the "method" argument
 * with the (Map, Map, PropertySet) signature. Every status step goes through modifyAllForms, which
 * updates and saves the root interaction, then points the shared service at each child interaction
 * in turn. The service field is instance state filled by doExecute, so the do* methods depend on
 * it having run first.
 */
package com.norvivo.ims.stg.workflow.function;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.inmate.interaction.IInmateInteractionHelper;
import com.norvivo.ims.stg.bh.STGEvaluationService;
import com.opensymphony.module.propertyset.PropertySet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class STGEvaluationFunctions extends CoreFunction
{

   /**
    * Null until setSTGService runs; the do* methods reach it only through getSTGService.
    */
   private STGEvaluationService STGService; 
   
   /* (non-Javadoc)
    * @see com.norvivo.core.workflow.function.CoreFunction#doExecute(java.util.Map, 
    *      java.util.Map, com.opensymphony.module.propertyset.PropertySet)
    */
   @Override
   public void doExecute(Map transientVars, Map args, PropertySet ps)
   {
      // invokeExactMethod needs a public method with exactly this name and a (Map, Map,
      // PropertySet) signature, e.g. "doToReview".
      String method = (String)args.get("method");
      Log logger = LogFactory.getLog(STGEvaluationFunctions.class);
      try {
         // Has to come before the reflective call, since every do* method reads the service
         // through getSTGService.
         setSTGService(transientVars, args, ps);
         MethodUtils.invokeExactMethod(this, method, new Object[] { transientVars, args,ps },
                                                     new Class[]  { Map.class, Map.class, PropertySet.class });
     } catch (Exception e) {
         logger.error("Error occured while calling method: "+method,e);
         // Any failure, including an unknown method name or an exception thrown inside the target,
         // is logged and rethrown unchecked with the method name attached.
         throw new RuntimeException("Error occured while calling method: "+method, e);
     }       
   }
 
   /** Move from administer to review status 
    * */
   public void doToReview(Map transientVars, Map args, PropertySet ps) throws Exception {
       
       // Adds an ADMINISTERED audit, then sets review status on the root and every child.
       modifyAllForms("ADMINISTERED",
               getSTGService().STG_PACKET_STATUS_REVIEW);
       
   }

  /** Move from review to administer status
   * */
   public void doBackToAdminister(Map transientVars, Map args, PropertySet ps) throws Exception {
      
       // Backward moves pass a null audit type, so only the status is changed and saved.
       modifyAllForms(null,getSTGService().STG_PACKET_STATUS_ADMINISTER);
      
   }   
   
   /** Move from review to confirm status
    * 
    * */
    public void doToConfirm(Map transientVars, Map args, PropertySet ps) throws Exception {
       
        modifyAllForms("REVIEWED",
                getSTGService().STG_PACKET_STATUS_CONFIRM);
        
    } 
    
    /** Move from confirm to review status
     * 
     * */
     public void doBackToReview(Map transientVars, Map args, PropertySet ps) throws Exception {
        
         modifyAllForms(null,getSTGService().STG_PACKET_STATUS_REVIEW);
        
     }      
     
     /** Move from confirm to complete status
      * 
      * */
      public void doComplete(Map transientVars, Map args, PropertySet ps) throws Exception {
         
          // Two full passes run: the first audits CONFIRMED and sets complete, the second adds a
          // COMPLETED audit and sets complete again. Every form is therefore saved twice and each
          // child is written to PDF twice.
          modifyAllForms("CONFIRMED",
                  getSTGService().STG_PACKET_STATUS_COMPLETE);
          
          modifyAllForms("COMPLETED",
                  getSTGService().STG_PACKET_STATUS_COMPLETE);
          
      }       
     
     
    /**
     * Modify the parent form status and all child forms within the STG packet
     * 
     * @param auditType
     *          the audit type to be added if not null
     * @param status
     *          the new status, applied if not null
     * @throws Exception
     */
    private void modifyAllForms(String auditType, String status) throws Exception {

        // The root gets its audit before its status change, and both are saved together below.
        if (auditType != null) {
            getSTGService().getInteractionHelperRoot().addInteractionAudit(auditType);
        }
        if (status != null) {
            getSTGService().getInteractionHelperRoot().setStatus(status, false);
        }

        // The root is saved here but never written to PDF; only children call saveAsPDF.
        getSTGService().getInteractionHelperRoot().save();

        // The child list is taken from the root helper once, before the loop starts changing the
        // service's interaction id.
        Iterator it = getSTGService().getInteractionHelperRoot().getChildInteractions().iterator();
        IInteraction childInteraction;
        while (it.hasNext()) {
            childInteraction = (IInteraction) it.next();

            // point the service at the child interaction to get its helper
            getSTGService().setInteractionId(childInteraction.getInteractionId());
            // getInteractionHelper is read after setInteractionId, so it returns the helper for
            // this child; once the loop ends the service's id is the last child's.
            IInmateInteractionHelper childHelper = getSTGService().getInteractionHelper();

            if (auditType != null) {
                childHelper.addInteractionAudit(auditType);
            }
            if (status != null) {
                childHelper.setStatus(status, false);
            }

            // Each child is saved before its PDF is produced.
            childHelper.save();
            childHelper.saveAsPDF();
        }
    }    
   
   private void setSTGService(Map transientVars, Map args, PropertySet ps) throws Exception{

       // Takes the object STGWorkflowEntryDescriptor.buildEntryInputMap put under
       // "interactionService"; the field is null if that key is absent.
       STGService = (STGEvaluationService)transientVars.get("interactionService");
   }
   private STGEvaluationService getSTGService() throws Exception{
       
       return STGService; 
   }  
   
   
   /** Send an email to notify the newly selected owner  
    * 
    * */
    public void doNotifyOwnerChange(Map transientVars, Map args, PropertySet ps)throws Exception{
 
      String editURL = (String)transientVars.get("editURL");
      // Mail is sent only when an owner was selected and it differs, ignoring case, from the
      // caller, so assigning a packet to oneself sends nothing.
      if (getSelectedOwner() != null &&
              !getSelectedOwner().equalsIgnoreCase(getCaller())) {
          UserProfileInfo userProfile = getUserProfile(getSelectedOwner());
          // Also skipped when no profile is found or its email is blank after trimming.
          if (userProfile != null && StringUtils.trimToNull(userProfile.getEmail()) != null) {

              ArrayList userEmailList = new ArrayList();
              userEmailList.add(userProfile.getEmail());
              StringBuffer message = new StringBuffer();
              // The platform line separator is used for the blank lines in the plain-text body.
              String newline = System.getProperty("line.separator");

              message.append("The following STG Packet requires action from you: ");
              message.append(newline);
              message.append(newline);
              message.append(getSTGService().getInteractionHelperRoot().getInteractionSummary());
              message.append(newline);
              message.append(newline);
              // The comments block is added only when the selected comment is not blank.
              if (StringUtils.trimToNull(getSelectedComment()) != null) {
                  message.append("Comments: ");
                  message.append(getSelectedComment());
                  message.append(newline);
                  message.append(newline);
              }
              message.append(editURL);
              CoreMailInfo mailInfo = new CoreMailInfo();
              // The sender is set to a fixed name rather than to the caller's address.
              mailInfo.setFrom("STG_Packet_Notifications");
              mailInfo.setToList(userEmailList);
              mailInfo.setSubject("A STG packet has been assigned to you.");
              mailInfo.setTextMessage(message.toString());
              mailInfo.sendMail();
          }      
      }
      
    }
}
