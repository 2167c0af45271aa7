/*
 * Carries out evaluation steps for the OpenSymphony workflow engine. doExecute loads the
 * evaluation from the "evaluation" transient variable into a field, then reflectively calls the
 * public method named by the "method" argument. Most of those methods write a fixed status string
 * through a lazily created service helper, and several then raise a notification event whose state
 * is Late or New depending on the created step's due date. The sign methods record an interaction
 * audit for the caller instead of changing status, and doSetDueDate copies a configured date into
 * "dueDate". Process configuration comes from the "processConfig" variable or from the
 * evaluation's own process id.
 */
package com.norvivo.hr.pes.workflow.function;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.pas.bh.ProcessInfoBusinessHandler;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemInfo;
import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.hr.pes.domain.Employee;
import com.norvivo.hr.pes.event.EventEnum;
import com.norvivo.hr.pes.event.EventStateEnum;
import com.norvivo.hr.pes.event.impl.basic.Event;
import com.norvivo.hr.pes.event.process.EventProcessor;
import com.norvivo.hr.pes.event.process.factory.Factory;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.loader.WorkflowDescriptor;
import com.opensymphony.workflow.spi.SimpleStep;

import java.io.File;
import java.net.URL;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EvalFunctions
    extends CoreFunction
{

    /**
     * Set at the start of every doExecute from transientVars. saveEvalStatus does not replace it
     * with the saved copy, so it keeps pointing at the object that was loaded.
     */
    private EvaluationInteractionInfo evaluation;

    /**
     * Built on first use and reused for this instance.
     */
    private EvaluationInteractionServiceHelper evalSH;

    /**
     * Callback method called by the workflow engine to notify a custom Function.  The
     * "method" argument names the method of this class that is invoked.
     */
    @Override
    public void doExecute( Map transientVars, Map args, PropertySet ps )
    {

        // Set the evaluation on this class.
        try
        {
            // Errors here are logged only, and the named method is still called.
            setEvaluation( transientVars, args, ps );
        }
        catch ( Exception e1 )
        {
            Log log = LogFactory.getLog( EvalFunctions.class );
            log.error( e1 );
        }

        // Dispatch mirrors ContribFunctions: the named public method must take exactly (Map, Map,
        // PropertySet), and its exceptions are logged and rethrown unchecked.
        String method = (String) args.get( "method" );

        // Without a "method" argument only the evaluation is loaded.
        if ( method != null )
        {
            try
            {
                MethodUtils.invokeExactMethod( this, method,
                                               new Object[]
                                               { transientVars, args, ps },
                                               new Class[]
                                               { Map.class, Map.class,
                                                   PropertySet.class } );

            }
            catch ( Exception e )
            {

                Log log = LogFactory.getLog( EvalFunctions.class );

                log.error( "Error occured while calling method: " + method, e );

                // doExecute declares no checked exceptions, so the engine receives the failure
                // unchecked.
                throw new RuntimeException( "Error occured while calling method: " +
                                                method, e );

            }

        }

    }

    private void setEvaluation( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // A missing key leaves the field null, replacing the evaluation from any earlier call.
        evaluation =
            (EvaluationInteractionInfo) transientVars.get( "evaluation" );

        if ( evaluation == null )
        {
            // TODO LOOKUP by id
        }
    }

    private EvaluationInteractionInfo getEvaluation()
        throws Exception
    {
        return evaluation;
    }

    private EvaluationInteractionServiceHelper getEvalSH()
    {
        if ( evalSH == null )
        {
            evalSH = new EvaluationInteractionServiceHelper();
        }

        return evalSH;
    }

    /**
     * Updates the current status of the evaluation
     */
    private EvaluationInteractionInfo saveEvalStatus( String status )
        throws Exception
    {

        // The saved object is returned but not kept in the field or in transientVars, and none of
        // the callers here use it.
        return getEvalSH().saveEvaluationStatus( getEvaluation(), status );

    }

    /**
     * Uses the "processConfig" variable when present, otherwise loads the detail for the
     * evaluation's process id. The result is not stored back, so getEvent and doSetDueDate each
     * repeat the load.
     */
    private CoreProcessConfigInfo getProcess( Map transientVars, Map args,
                                              PropertySet ps )
        throws Exception
    {
        CoreProcessConfigInfo processConfig =
            (CoreProcessConfigInfo) transientVars.get( "processConfig" );

        if ( processConfig == null )
        {

            ProcessInfoBusinessHandler procBH =
                new ProcessInfoBusinessHandler();

            processConfig = procBH.getProcessDetail( getEvaluation().getProcessId() );

        }

        return processConfig;
    }

    /**
     * Sets the transient variable "dueDate" from the configured date property of the
     * process configuration item for the target step, if that item exists.
     */
    public void doSetDueDate( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // The process config is loaded before toStep is read, so a missing config or evaluation
        // fails here first.
        CoreProcessConfigInfo processConfig =
            getProcess( transientVars, args, ps );

        WorkflowDescriptor descriptor =
            (WorkflowDescriptor) transientVars.get( "descriptor" );

        String workflowname = descriptor.getName();

        String toStep = (String) args.get( "toStep" );

        String configDateProp = (String) args.get( "configDateProp" );

        // toStep must parse as an integer, for example "30" selects step 30 of the running
        // workflow; a null or non-numeric value throws NumberFormatException.
        CoreProcessConfigItemInfo configItem =
            processConfig.getConfigItems().findByWorkflowStep( workflowname,
                                                               new Integer( toStep ) );

        // When no item matches the step, dueDate is left as it was rather than cleared.
        if ( configItem != null )
        {
            // configDateProp names a readable bean property of the item. An unknown name throws
            // NoSuchMethodException, and a value that is not a StandardCalendar throws
            // ClassCastException on the cast below.
            Object aStandardCal =
                PropertyUtils.getProperty( configItem, configDateProp );

            if ( aStandardCal != null )
            {
                transientVars.put( "dueDate",
                                   ( (StandardCalendar) aStandardCal ).getUtilDate() );
            }
            else
            {
                transientVars.put( "dueDate", null );
            }
        }
    }

    /**
     * Any exception while building or processing the event is logged and swallowed. The status the
     * caller saved beforehand stays saved, and the step does not fail.
     */
    private void doEvent( EventEnum anEnum, EventStateEnum stateEnum,
                          Map transientVars, Map args, PropertySet ps )
    {
        try
        {
            Factory oFactory =
                com.norvivo.hr.pes.event.process.factory.impl.basic.Factory.getInstance();
            Event oEvent =
                getEvent( anEnum, stateEnum, transientVars, args, ps );

            File oFile =
                new File(
                          "/opt/applications/ccanet/resources/pes/config/EventProcessorConfiguration.xml" );
            // process runs only when canProcess accepts the event for the processor created from
            // the configuration file.
            EventProcessor oEventProcessor =
                oFactory.createEventProcessor( oEvent, oFile );

            //check if the event can be processed in this event processor
            if ( oEventProcessor.canProcess( oEvent ) )
            {

                //process event
                oEventProcessor.process( oEvent );

            }

        }
        catch ( Exception e )
        {
            Log log = LogFactory.getLog( EvalFunctions.class );

            log.error( "Error occured while calling event processor: " +
                           anEnum.toString(), e );

        }
    }

    /**
     * Fills the event from the evaluation's facility, the absolute URL in "editURL", the process
     * title and the employees stored under the _EventEMP keys. A missing key leaves that role
     * null, and a bad URL throws MalformedURLException for doEvent to catch.
     */
    private Event getEvent( EventEnum anEnum, EventStateEnum stateEnum,
                            Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        Event evt = new Event( anEnum, stateEnum );
        evt.setFacility( getEvaluation().getFacilityName() );

        evt.setEvaluationUrl( new URL(
                                       (String) transientVars.get( "editURL" ) ) );

        CoreProcessConfigInfo processConfig =
            getProcess( transientVars, args, ps );

        evt.setEvaluationProcessName( processConfig.getTitle() );

        evt.setEvaluatee( (Employee) transientVars.get( "Evaluatee_EventEMP" ) );

        evt.setEvaluator( (Employee) transientVars.get( "Evaluator_EventEMP" ) );

        evt.setReviewer( (Employee) transientVars.get( "PrimaryApprover_EventEMP" ) );

        evt.setPrimaryApprover( (Employee) transientVars.get( "PrimaryApprover_EventEMP" ) );

        evt.setReleaseApprover( (Employee) transientVars.get( "ReleaseApprover_EventEMP" ) );

        evt.setFacilityAssignmentApprover( (Employee) transientVars.get( "FacilityAssignmentApprover_EventEMP" ) );

        evt.setFacilityHrm( (Employee) transientVars.get( "FacilityHRM_EventEMP" ) );

        return evt;
    }

    /**
     * Status only; no event is raised.
     */
    public void doPutOnHold( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        saveEvalStatus( "ON HOLD" );
    }

    /**
     * Keeps the text before the first " (". A current status of "ASSIGNED (note)" is saved as
     * "ASSIGNED", a status without " (" is saved unchanged, and a null status is passed on as
     * null.
     */
    public void doReleaseHold( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // we have to parse off the descriptions

        saveEvalStatus( StringUtils.substringBefore( getEvaluation().getInteractionStatus(),
                                                     " (" ) );
    }

    public void doDefer( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        saveEvalStatus( "DEFERRED" );
    }

    public void doToUnassigned( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        saveEvalStatus( "UNASSIGNED" );
    }

    public void doToAssigned( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        saveEvalStatus( "ASSIGNED" );
    }

    /**
     * Saves NOT STARTED, then raises PerformEvaluation. The state is Late when the created step's
     * due date is before now, otherwise New; a missing step or due date counts as New.
     */
    public void doToPerformEvalNotStarted( Map transientVars, Map args,
                                           PropertySet ps )
        throws Exception
    {
        saveEvalStatus( "NOT STARTED" );

        SimpleStep createdStep =
            (SimpleStep) transientVars.get( "createdStep" );

        if ( ( createdStep != null ) && ( createdStep.getDueDate() != null ) &&
            new StandardCalendar( createdStep.getDueDate() ).isBefore( new StandardCalendar() ) )
        {
            doEvent( EventEnum.PerformEvaluation, EventStateEnum.Late,
                     transientVars, args, ps );
        }
        else
        {
            doEvent( EventEnum.PerformEvaluation, EventStateEnum.New,
                     transientVars, args, ps );
        }

    }

    /**
     * Ownership is compared with equals, so unlike doNotifyOwnerChange in ContribFunctions the
     * match is case-sensitive. A null caller or null created step always goes on to the event.
     */
    public void doToPerformEvaluation( Map transientVars, Map args,
                                       PropertySet ps )
        throws Exception
    {
        saveEvalStatus( "IN PROCESS" );

        SimpleStep createdStep =
            (SimpleStep) transientVars.get( "createdStep" );

        //if the caller owns the created step, no event is raised
        if ( ( createdStep != null ) && ( getCaller() != null ) &&
            getCaller().equals( createdStep.getOwner() ) )
        {
            // Only the event is skipped; IN PROCESS was saved above either way.
            return;
        }

        if ( ( createdStep != null ) && ( createdStep.getDueDate() != null ) &&
            new StandardCalendar( createdStep.getDueDate() ).isBefore( new StandardCalendar() ) )
        {
            doEvent( EventEnum.PerformEvaluation, EventStateEnum.Late,
                     transientVars, args, ps );
        }
        else
        {
            doEvent( EventEnum.PerformEvaluation, EventStateEnum.New,
                     transientVars, args, ps );
        }

    }

    /**
     * Same status-then-event order as doToPerformEvalNotStarted, with ReviewEvaluationReviewer as
     * the event.
     */
    public void doToApproverReview( Map transientVars, Map args,
                                    PropertySet ps )
        throws Exception
    {
        saveEvalStatus( "APPROVER REVIEW" );

        SimpleStep createdStep =
            (SimpleStep) transientVars.get( "createdStep" );

        if ( ( createdStep != null ) && ( createdStep.getDueDate() != null ) &&
            new StandardCalendar( createdStep.getDueDate() ).isBefore( new StandardCalendar() ) )
        {
            doEvent( EventEnum.ReviewEvaluationReviewer, EventStateEnum.Late,
                     transientVars, args, ps );
        }
        else
        {
            doEvent( EventEnum.ReviewEvaluationReviewer, EventStateEnum.New,
                     transientVars, args, ps );
        }

    }

    /**
     * Same order again, with the EMPLOYEE REVIEW status and a ReviewEvaluationEvaluatee event.
     */
    public void doToEvaluateeReview( Map transientVars, Map args,
                                     PropertySet ps )
        throws Exception
    {

        saveEvalStatus( "EMPLOYEE REVIEW" );

        SimpleStep createdStep =
            (SimpleStep) transientVars.get( "createdStep" );

        if ( ( createdStep != null ) && ( createdStep.getDueDate() != null ) &&
            new StandardCalendar( createdStep.getDueDate() ).isBefore( new StandardCalendar() ) )
        {
            doEvent( EventEnum.ReviewEvaluationEvaluatee, EventStateEnum.Late,
                     transientVars, args, ps );
        }
        else
        {
            doEvent( EventEnum.ReviewEvaluationEvaluatee, EventStateEnum.New,
                     transientVars, args, ps );
        }

    }

    public void doToReviewMeeting( Map transientVars, Map args,
                                   PropertySet ps )
        throws Exception
    {

        // Set to now on the field before the status save, which receives this same object.
        getEvaluation().setReviewDate( new StandardCalendar() );

        saveEvalStatus( "REVIEW MEETING" );
    }

    /**
     * Records an EMPLOYEE SIGN audit for the caller's profile against the evaluation's interaction
     * id; the status is left unchanged.
     */
    public void doEvaluateeSign( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        //adds interaction audit item
        getEvalSH().addInteractionAudit( "EMPLOYEE SIGN",
                                         getCallerUserProfile(),
                                         getEvaluation().getInteractionId() );
        
        // Cleared only after the audit call returns. If that call throws, the list is left as it
        // was.
        getEvaluation().setInteractionAuditList( null );
    }

    /**
     * Same as doEvaluateeSign, with the EMPLOYEE REFUSE TO SIGN label.
     */
    public void doEvaluateeRefuseToSign( Map transientVars, Map args,
                                         PropertySet ps )
        throws Exception
    {
        //adds interaction audit item
        getEvalSH().addInteractionAudit( "EMPLOYEE REFUSE TO SIGN",
                                         getCallerUserProfile(),
                                         getEvaluation().getInteractionId() );

        getEvaluation().setInteractionAuditList( null );
    }

    /**
     * Same as doEvaluateeSign, with the EVALUATOR SIGN label.
     */
    public void doEvaluatorSign( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        //adds interaction audit item
        getEvalSH().addInteractionAudit( "EVALUATOR SIGN",
                                         getCallerUserProfile(),
                                         getEvaluation().getInteractionId() );

        getEvaluation().setInteractionAuditList( null );
    }

    /**
     * Adds an interaction audit for the PRIMARY APPROVER SIGN event and clears the
     * evaluation's interaction audit list.
     */
    public void doPrimaryApproverSign( Map transientVars, Map args,
                                       PropertySet ps )
        throws Exception
    {
        //adds interaction audit item
        getEvalSH().addInteractionAudit( "PRIMARY APPROVER SIGN",
                                         getCallerUserProfile(),
                                         getEvaluation().getInteractionId() );

        getEvaluation().setInteractionAuditList( null );
    }

    /**
     * Saves COMPLETE, then raises ApproveEvaluation, Late or New according to the created step's
     * due date.
     */
    public void doToComplete( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {

        saveEvalStatus( "COMPLETE" );

        SimpleStep createdStep =
            (SimpleStep) transientVars.get( "createdStep" );

        if ( ( createdStep != null ) && ( createdStep.getDueDate() != null ) &&
            new StandardCalendar( createdStep.getDueDate() ).isBefore( new StandardCalendar() ) )
        {
            doEvent( EventEnum.ApproveEvaluation, EventStateEnum.Late,
                     transientVars, args, ps );
        }
        else
        {
            doEvent( EventEnum.ApproveEvaluation, EventStateEnum.New,
                     transientVars, args, ps );
        }
    }

    /**
     * Status only, with no event, as in doToRelease and doToTerminate.
     */
    public void doToApprove( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {

        saveEvalStatus( "APPROVED" );
    }

    public void doToRelease( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        saveEvalStatus( "RELEASED" );
    }

    public void doToTerminate( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        saveEvalStatus( "TERMINATED" );
    }

}
