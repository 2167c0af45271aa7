/*
 * Runs contribution-request steps for the OpenSymphony workflow engine. The engine calls
 * doExecute, which first loads the request from the transient variable "contribution" into a field
 * and then reflectively calls the public method named by the "method" argument. Those methods set
 * the request's status, save it through a lazily built service helper and write the saved copy
 * back to transientVars. Other methods fill "dueDate" from the process configuration, raise a
 * ProvideFeedback event, or e-mail a newly selected owner. Process configuration comes from the
 * "processConfig" variable or, failing that, from the parent evaluation's process. Most step
 * methods read the field, so they rely on doExecute having set it first.
 */
package com.norvivo.hr.pes.workflow.function;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.pas.bh.ProcessInfoBusinessHandler;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.hr.pes.domain.Employee;
import com.norvivo.hr.pes.event.EventEnum;
import com.norvivo.hr.pes.event.EventStateEnum;
import com.norvivo.hr.pes.event.impl.basic.Event;
import com.norvivo.hr.pes.event.process.EventProcessor;
import com.norvivo.hr.pes.event.process.factory.Factory;
import com.norvivo.hr.pes.interaction.info.ContributionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.ContributionInteractionServiceHelper;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.loader.WorkflowDescriptor;
import com.opensymphony.workflow.spi.SimpleStep;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper classes for Workflow Functions, which are plugged into the workflow engine (
 * for execution).
 * 
 */
public class ContribFunctions
    extends CoreFunction
{

    /**
     * Request for the current call. doExecute reloads it from transientVars each time, and the
     * save methods replace it with the object the service helper returns.
     */
    private ContributionRequestInteractionInfo contribution;

    /**
     * Created on first use by getContribSH and then reused for the life of this instance.
     */
    private ContributionInteractionServiceHelper contribSH;

    /**
     * Callback method called by the workflow engine to notify a custom Function.  The
     * "method" argument names the method of this class that is invoked.
     */
    @Override
    public void doExecute( Map transientVars, Map args, PropertySet ps )
    {

        // Set the contribution on this class.
        try
        {
            // A failure here, such as a value of another type under "contribution", is only
            // logged, so the named method still runs.
            setContribution( transientVars, args, ps );
        }
        catch ( Exception e1 )
        {
            Log log = LogFactory.getLog( EvalFunctions.class );
            log.error( e1 );
        }

        // Without a "method" argument the call does nothing beyond loading the contribution.
        String method = (String) args.get( "method" );

        if ( method != null )
        {
            try
            {
                // invokeExactMethod needs the declared parameter types to match exactly; any
                // exception from the target, including a failed save, is caught below, logged and
                // rethrown to the engine so the transition fails.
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

                // doExecute declares no checked exceptions, so the failure reaches the engine as
                // an unchecked exception.
                throw new RuntimeException( "Error occured while calling method: " +
                                            method, e );

            }

        }

    }

    private void setContribution( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // Whatever the variable holds replaces the previous value, including null when the key is
        // missing.
        contribution =
            (ContributionRequestInteractionInfo) transientVars.get( "contribution" );

        if ( contribution == null )
        {
            // TODO LOOKUP by id
        }
    }

    private ContributionRequestInteractionInfo getContribution()
        throws Exception
    {
        return contribution;
    }

    private ContributionInteractionServiceHelper getContribSH()
    {
        if ( contribSH == null )
        {
            contribSH = new ContributionInteractionServiceHelper();
        }

        return contribSH;
    }

    /**
     * Updates the current status of the contribution request and stores the
     * saved request in the transient variables.
     */
    private ContributionRequestInteractionInfo saveContribStatus( String status,
                                                                  Map transientVars )
        throws Exception
    {

        // The field is overwritten with the returned request, so later calls in the same
        // invocation work on the saved copy.
        contribution =
            getContribSH().saveContributionRequestStatus( getContribution(),
                                                          status );

        transientVars.put( "contribution", contribution );

        return contribution;

    }

    /**
     * Sets the transient variable "dueDate" from the configured date property of the
     * process configuration item for the target step.
     */
    public void doSetDueDate( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // Must be an integer string such as "20". getDueDate parses it, and a null or non-numeric
        // value throws NumberFormatException.
        String toStep = (String) args.get( "toStep" );

        // Names a bean property of the config item, read through its getter, for example
        // "targetFinishDate".
        String configDateProp = (String) args.get( "configDateProp" );

        StandardCalendar theDate =
            getDueDate( toStep, configDateProp, transientVars, args, ps );

        // Null covers both a step with no config item and a config item whose property is null. In
        // either case the variable is still set, overwriting any earlier dueDate.
        if ( theDate != null )
        {
            transientVars.put( "dueDate", theDate.getUtilDate() );
        }
        else
        {
            transientVars.put( "dueDate", null );
        }
    }

    /**
     * Prefers the "processConfig" transient variable; only when it is absent does it load the
     * parent evaluation and fetch that process's detail. The loaded config is not stored back, so
     * each call repeats the lookup.
     */
    private CoreProcessConfigInfo getProcess( Map transientVars, Map args,
                                              PropertySet ps )
        throws Exception
    {
        CoreProcessConfigInfo processConfig =
            (CoreProcessConfigInfo) transientVars.get( "processConfig" );

        if ( processConfig == null )
        {
            EvaluationInteractionServiceHelper evalSH =
                new EvaluationInteractionServiceHelper();

            // Needs a contribution with a parent interaction id; the evaluation found here
            // supplies the process id.
            EvaluationInteractionInfo eval =
                evalSH.findByInteractionId( getContribution().getParentInteractionId() );

            ProcessInfoBusinessHandler procBH =
                new ProcessInfoBusinessHandler();

            processConfig = procBH.getProcessDetail( eval.getProcessId() );

        }

        return processConfig;
    }

    /**
     * Finds the config item for the running workflow's name and the given step number, and returns
     * its date property, or null when no item matches.
     */
    private StandardCalendar getDueDate( String toStep, String configDateProp,
                                         Map transientVars, Map args,
                                         PropertySet ps )
        throws Exception
    {
        CoreProcessConfigInfo processConfig =
            getProcess( transientVars, args, ps );

        WorkflowDescriptor descriptor =
            (WorkflowDescriptor) transientVars.get( "descriptor" );

        String workflowname = descriptor.getName();

        CoreProcessConfigItemInfo configItem =
            processConfig.getConfigItems().findByWorkflowStep( workflowname,
                                                               new Integer( toStep ) );

        if ( configItem != null )
        {
            // PropertyUtils throws NoSuchMethodException when the item has no such readable
            // property, and a value that is not a StandardCalendar fails the cast below.
            Object aStandardCal =
                PropertyUtils.getProperty( configItem, configDateProp );

            return (StandardCalendar) aStandardCal;
        }

        return null;
    }

    /**
     * Builds the event and hands it to a processor created from the XML configuration file. Any
     * exception, including a bad editURL or a missing process config, is logged and swallowed, so
     * a failed notification does not fail the workflow step.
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
            // The processor is built for this particular event; process runs only if canProcess
            // accepts the event, otherwise nothing happens.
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
     * Fills the event from the contribution's facility, the "editURL" variable, the process title
     * and three employees stored in transientVars. A missing employee key leaves that role null.
     */
    private Event getEvent( EventEnum anEnum, EventStateEnum stateEnum,
                            Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        Event evt = new Event( anEnum, stateEnum );
        evt.setFacility( getContribution().getFacilityName() );

        // editURL must be an absolute URL; a null or malformed value throws MalformedURLException,
        // which doEvent catches.
        evt.setEvaluationUrl( new URL(
                                       (String) transientVars.get( "editURL" ) ) );

        CoreProcessConfigInfo processConfig =
            getProcess( transientVars, args, ps );

        evt.setEvaluationProcessName( processConfig.getTitle() );

        evt.setEvaluatee( (Employee) transientVars.get( "Subject_EventEMP" ) );

        evt.setEvaluator( (Employee) transientVars.get( "Requester_EventEMP" ) );

        evt.setContributor( (Employee) transientVars.get( "Contributor_EventEMP" ) );

        return evt;
    }

    /**
     * Marks the request REQUESTED with a target date taken from step 20's targetFinishDate, saves
     * the whole request, then raises a ProvideFeedback event.
     */
    public void doToRequested( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        getContribution().setInteractionStatus( "REQUESTED" );

        //set the targetCompletionDate based on the ProcessConfig
        getContribution().setTargetCompletionDate( getDueDate( "20",
                                                               "targetFinishDate",
                                                               transientVars,
                                                               args, ps ) );

        // Saving the full request rather than only its status keeps the target completion date
        // that was just set; the returned copy replaces the field.
        contribution = getContribSH().saveContributionRequest( getContribution() );

        transientVars.put( "contribution", contribution );

        SimpleStep createdStep =
            (SimpleStep) transientVars.get( "createdStep" );

        // Late only when the created step has a due date earlier than now. For example, a due date
        // of yesterday gives Late, while no created step or no due date gives New.
        if ( ( createdStep != null ) && ( createdStep.getDueDate() != null ) &&
            new StandardCalendar( createdStep.getDueDate() ).isBefore( new StandardCalendar() ) )
        {
            doEvent( EventEnum.ProvideFeedback, EventStateEnum.Late,
                     transientVars, args, ps );
        }
        else
        {
            doEvent( EventEnum.ProvideFeedback, EventStateEnum.New,
                     transientVars, args, ps );
        }
    }

    public void doToDeclined( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // Only the status changes; no event is raised.
        saveContribStatus( "DECLINED", transientVars );
    }

    /**
     * Makes sure an accepted request carries a ContributionInfo, creating and saving one linked by
     * request id when absent, before the ACCEPTED status is saved.
     */
    public void doToAccepted( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // make sure the contribution is not null
        if ( getContribution().getContribution() == null )
        {
            ContributionInfo contrib = new ContributionInfo();

            contrib.setRequestId( getContribution().getRequestId() );

            ContributionInteractionServiceHelper sh =
                new ContributionInteractionServiceHelper();

            contrib = sh.saveContribution( contrib );

            // Attaching happens before saveContribStatus, so the request passed to the status save
            // already carries the new record.
            getContribution().setContribution( contrib );

            // Published right away, so the variable holds the request with its new record even if
            // the status save below throws.
            transientVars.put( "contribution", getContribution() );
        }

        //update status to accept
        saveContribStatus( "ACCEPTED", transientVars );
    }

    public void doToSubmitted( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // Status and completion date are both set on the field and then saved together through
        // saveContributionRequest.
        getContribution().setInteractionStatus( "SUBMITTED" );

        getContribution().setCompletionDate( new StandardCalendar().removeTimeStamp() );

        contribution = getContribSH().saveContributionRequest( getContribution() );

        transientVars.put( "contribution", contribution );
    }

    public void doToCompleted( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // Status only, as in doToDeclined.
        saveContribStatus( "COMPLETED", transientVars );
    }

    /**
     * Sends a notification e-mail to the selected owner when it differs from the caller.
     */
    public void doNotifyOwnerChange( Map transientVars, Map args, PropertySet ps )
        throws Exception
    {
        // Read before the checks; a missing value is appended as the text "null" at the end of the
        // message.
        String editURL = (String) transientVars.get( "editURL" );

        // The comparison ignores case, so an owner equal to the caller in any capitalisation gets
        // no mail. getSelectedOwner and getCaller are inherited from CoreFunction.
        if ( ( getSelectedOwner() != null ) &&
            !getSelectedOwner().equalsIgnoreCase( getCaller() ) )
        {
            UserProfileInfo userProfile = getUserProfile( getSelectedOwner() );

            // No mail is sent when the owner has no profile or a blank e-mail address.
            if ( ( userProfile != null ) &&
                ( StringUtils.trimToNull( userProfile.getEmail() ) != null ) )
            {

                ArrayList userEmailList = new ArrayList();

                userEmailList.add( userProfile.getEmail() );

                StringBuffer message = new StringBuffer();

                // Uses the platform line separator, so message line endings follow the server's
                // operating system.
                String newline = System.getProperty( "line.separator" );

                message.append( "The following Addictions Case requires action from you: " );
                message.append( newline );
                message.append( newline );
                message.append( newline );
                message.append( newline );
                message.append( newline );

                // The comments line, followed by two line separators, is added only when the
                // selected comment is not blank.
                if ( StringUtils.trimToNull( getSelectedComment() ) != null )
                {

                    message.append( "Comments: " );
                    message.append( getSelectedComment() );
                    message.append( newline );
                    message.append( newline );
                }

                message.append( editURL );

                CoreMailInfo mailInfo = new CoreMailInfo();

                mailInfo.setFrom( "Addictions_Packet_Notifications" );
                mailInfo.setToList( userEmailList );
                mailInfo.setSubject( "An Addiction packet has been assigned to you." );
                mailInfo.setTextMessage( message.toString() );

                // Exceptions from sendMail are not caught here, so they reach doExecute, which
                // logs and rethrows them.
                mailInfo.sendMail();

            }
        }

    }

}
