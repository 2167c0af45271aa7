package com.norvivo.hr.pes.event.process.strategy.impl.basic;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.pas.bh.CorePasBusinessHandler;
import com.norvivo.hr.pes.domain.Employee;
import com.norvivo.hr.pes.domain.SecurityRoleEnum;
import com.norvivo.hr.pes.event.Event;
import com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy;
import com.norvivo.hr.pes.smtp.EmailMessage;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <CODE>EventProcessorStrategySendEmail</CODE> class is the Event
 * processing strategy implementation that sends an e-mail based on the type of
 * Event.
 */

public class EventProcessorStrategySendEmail extends AbstractEventProcessorStrategy
{
	/**
	 * The <CODE>EventLogger</CODE> member is the Commons Logging logger of
	 * this class.
	 **/
	private static final Log EventLogger = LogFactory.getLog(EventProcessorStrategySendEmail.class);

	/**
	 * The <CODE>HTML_BEGIN_TAG</CODE> member is the HTML tag that marks the
	 * beginning of the HTML text of an e-mail message.
	 **/
	private static final String HTML_BEGIN_TAG = "<HTML>";

	/**
	 * The <CODE>HTML_END_TAG</CODE> member is the HTML tag that marks the end
	 * of the HTML text of an e-mail message.
	 **/
	private static final String HTML_END_TAG = "</HTML>";

	/**
	 * Constructor.
	 * 
	 * @see AbstractEventProcessorStrategy#AbstractEventProcessorStrategy()
	 **/
	public EventProcessorStrategySendEmail()
	{
		super();

		EventLogger.debug(getClass().getName()
				+ ".EventProcessorStrategySendEmail():  Inside.");
		EventLogger.debug(getClass().getName()
				+ ".EventProcessorStrategySendEmail():  Returning EventProcessorStrategySendEmail...");
	} // end Constructor.


  /**
   * Simply returns <CODE>true</CODE> because the
   * <CODE>EventProcessorStrategySendEmail</CODE> can process all types of
   * Events.
   *
   * @see Event
   * @see AbstractEventProcessorStrategy#doCanProcess(Event)
   **/
	@Override
	public boolean doCanProcess(Event p_oEvent)
	{
		EventLogger.debug(getClass().getName()
				+ ".doCanProcess(Event):  Inside.");
		EventLogger.debug(getClass().getName()
				+ ".doCanProcess(Event):  Returning true...");

		return true;
	} // end doCanProcess().


  /**
   * <p>The following general algorithm is used for processing the specified Event:</p>
   * <ol>
   * <li><p>Retrieve the <CODE>EmailMessage</CODE> for the <CODE>Event</CODE>.</p>
   * <li><p>If there is no <CODE>EmailMessage</CODE>, then return <CODE>false</CODE>.</p>
   * <li><p>Compose the e-mail message.</p>
   * <ol type="a">
   * <li><p>Set the "From" address.</p>
   * <li><p>Get the "To" recipients; if there are none, then return <CODE>false</CODE>.</p>
   * <li><p>Get the "Copy" (or "CC") recipients.</p>
   * <li><p>Get the "Blind Copy" (or "BCC") recipients.</p>
   * <li><p>Get the "Subject" <CODE>String</CODE>.</p>
   * <li><p>Get the "Body" <CODE>String</CODE>.</p>
   * </ol>
   * <li><p>Send the e-mail message.</p>
   * <ol type="a">
   * <li><p>If an exception is caught, then return <CODE>false</CODE>.</p>
   * </ol>
   * <li><p>Return <CODE>true</CODE>.</p>
   * </ol>
   *
   * @see Event
   * @see AbstractEventProcessorStrategy#doProcess(Event)
   **/
	@Override
	public boolean doProcess(Event p_oEvent)
	{
		// Every outcome is reported through the return value, never thrown. False covers a failed
		// template lookup, a missing template, no usable "To" recipients and a send failure. True
		// is returned only after sendMail() completes.
		String strMethodPrefix = ".doProcess(Event):  ";
		EventLogger.debug(getClass().getName() + strMethodPrefix
				+ "Inside.");
		EventLogger.trace(getClass().getName()
				+ strMethodPrefix
				+ "Processing the following Event:  ");
		EventLogger.trace(p_oEvent.toString());

		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Retrieving the EmailMessage...");

		// Get the appropriate e-mail message.
		EmailMessage oEmailMessage = null;

		try
		{
			// The template is looked up by the pair of event type and event state. The same event
			// type can therefore carry a different message, or none, in each state.
			oEmailMessage = new CorePasBusinessHandler()
					.getEmailMessage(p_oEvent.getEvent(), p_oEvent
							.getEventState());
		}
		catch (ApplicationException ae)
		{
			EventLogger
					.error(
							getClass().getName()
									+ strMethodPrefix
									+ "Error!  Encountered an ApplicationException while trying retrieve the EmailMessage:  "
									+ ae.getMessage(), ae);
			return false;
		}

		// A missing template is treated as "nothing to send" and logged at trace level only. An
		// ApplicationException, by contrast, is logged as an error.
		if (oEmailMessage == null)
		{
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "There is no EmailMessage for the Event.");
			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning false...");

			return false;
		}
		else
		{

			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Retrieved the EmailMessage.");
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Compose the e-mail message...");

			CoreMailInfo oCoreMailInfo = new CoreMailInfo();

			// Set the "From".
			oCoreMailInfo
					.setFrom("evaluations.notifier@sender.example");

			// Set the "To".
			Collection<String> collRecipients = getRecipientEmailAddressStrings(
					p_oEvent, oEmailMessage.getToRecipients());
			// Null here covers several cases: no "To" roles configured, a role with no address,
			// the "All Employees" role and an unknown role. Any one of them stops the whole
			// message, even if the other roles resolved.
			if (collRecipients == null)
			{
				// We need to have at least one "To" recipient to send the 
				// e-mail message.
				EventLogger.error(getClass().getName() + strMethodPrefix
						+ "Error!  No \"To\" recipients for Event:\n"
						+ p_oEvent.toString());
				EventLogger.trace(getClass().getName() + strMethodPrefix
						+ "There is no EmailMessage for the Event.");
				return false;
			}

			// We have at least one "To" recipient.
			oCoreMailInfo.setToList(new ArrayList<String>(collRecipients));

			// Set the "CC".
			collRecipients = getRecipientEmailAddressStrings(p_oEvent,
					oEmailMessage.getCcRecipients());
			// CC and BCC are optional. If any single CC or BCC role cannot be resolved, that
			// entire list is left unset and the mail is still sent to the other recipients.
			if (collRecipients != null)
			{
				oCoreMailInfo.setCCList(new ArrayList<String>(collRecipients));
			}

			// Set the "BCC".
			collRecipients = getRecipientEmailAddressStrings(
					p_oEvent, oEmailMessage.getBccRecipients());
			if (collRecipients != null)
			{
				oCoreMailInfo.setBCCList(new ArrayList<String>(collRecipients));
			}

			// Set the "Subject".
			oCoreMailInfo.setSubject(getDeparameterizedString(p_oEvent,
					oEmailMessage.getSubject()));

			// Set the "Body".
			String strBody = getDeparameterizedString(p_oEvent,
					oEmailMessage.getBody());
			// The body is always passed to setHtmlMessage. A plain-text template is wrapped so
			// that, for example, "Due soon" becomes "<HTML>Due soon</HTML>". Line breaks in such
			// text are not converted.
			if (!oEmailMessage.isHtmlMessage())
			{
				// The body is always sent as HTML, so wrap a non-HTML body
				// in "<HTML>" and "</HTML>" tags.
				strBody = HTML_BEGIN_TAG + strBody + HTML_END_TAG;
			}

			oCoreMailInfo.setHtmlMessage(strBody);
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Composed the e-mail message.");

			// Send the e-mail message.
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Sending the e-mail message...");

			// Only MessagingException is caught here. Any other exception from sendMail propagates
			// to the caller.
			try
			{
				oCoreMailInfo.sendMail();
			}
			catch (MessagingException me)
			{
				EventLogger.error("Unable to send e-mail message due to:  "
						+ me.getMessage(), me);
				EventLogger.debug(getClass().getName() + strMethodPrefix
						+ "Returning false...");

				return false;
			}

			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Sent the e-mail message.");
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Processed the Event.");
			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning true...");

			return true;
		} // end else.
	} // end doProcess().


  /**
   * Resolves the e-mail addresses of the Employees holding the given security
   * roles in the Event.
   *
   * @param p_oEvent the Event
   * @param p_collRecipients the security roles of the recipients
   * @return the e-mail addresses, or <CODE>null</CODE> if there are no
   *         recipients or a role cannot be resolved
   **/
	private Collection<InternetAddress> getRecipientEmailAddresses(Event p_oEvent,
			Collection<SecurityRoleEnum> p_collRecipients)
	{
		String strMethodPrefix = ".getRecipientEmailAddresses(Event,Collection):  ";
		EventLogger.debug(getClass().getName() + strMethodPrefix
				+ "Inside.");
		// An empty role collection is reported as null, the same as a missing one. Callers cannot
		// tell "no roles configured" apart from "a role failed to resolve".
		if ((p_collRecipients == null) || (p_collRecipients.size() == 0))
		{
			EventLogger.trace(getClass().getName()
					+ strMethodPrefix
					+ "The Collection of recipients is null or empty.");
			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning null...");

			return null;
		}
		else
		{
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Creating the Collection of recipient e-mail addresses...");

			// The list is sized to the number of roles because each role contributes exactly one
			// address.
			ArrayList<InternetAddress> alstInternetAddresses = new ArrayList<InternetAddress>(
					p_collRecipients.size());
			InternetAddress oNextInternetAddress = null;
			for (SecurityRoleEnum oNextSecurityRole : p_collRecipients)
			{
				EventLogger.trace(getClass().getName() + strMethodPrefix
						+ "Adding next recipient e-mail address...");

				// Each supported role is mapped to the matching Employee on the Event. A role
				// added to SecurityRoleEnum without a case here falls to the default branch and
				// fails the whole list.
				switch (oNextSecurityRole)
				{
					case Evaluatee:
					{
						// The Evaluatee.
						oNextInternetAddress = getEmailAddress(p_oEvent.getEvaluatee());
						break;
					}

					case Evaluator:
					{
						// The Evaluator.
						oNextInternetAddress = getEmailAddress(p_oEvent.getEvaluator());
						break;
					}

					case Contributor:
					{
						// The Contributor.
						oNextInternetAddress = getEmailAddress(p_oEvent.getContributor());
						break;
					}

					case Reviewer:
					{
						// The Reviewer.
						oNextInternetAddress = getEmailAddress(p_oEvent.getReviewer());
						break;
					}

					case PrimaryApprover:
					{
						// The primary approver.
						oNextInternetAddress = getEmailAddress(p_oEvent.getPrimaryApprover());
						break;
					}

					case ReleaseApprover:
					{
						// The release approver.
						oNextInternetAddress = getEmailAddress(p_oEvent.getReleaseApprover());
						break;
					}

					case HRAdministrator:
					{
						// The HR administrator.
						oNextInternetAddress = getEmailAddress(p_oEvent.getHrAdministrator());
						break;
					}

					case FacilityHRM:
					{
						// The facility HRM.
						oNextInternetAddress = getEmailAddress(p_oEvent.getFacilityHrm());
						break;
					}

					case FacilityAssignmentApprover:
					{
						// The Facility Assignment Approver.
						oNextInternetAddress = getEmailAddress(p_oEvent.getFacilityAssignmentApprover());
						break;
					}
          // This role never yields recipients. Listing it alongside others still makes the entire
          // result null.
          case AllEmployeesInCycle:
					{
						// The "All Employees" role is not supported as a
						// recipient.
						EventLogger
								.error(
										getClass().getName()
												+ strMethodPrefix
												+ "Error!  Waiting on clarification for the \"All Employees\" security role ("
												+ oNextSecurityRole
												+ ").  See \"fixme\" in "
												+ "EventProcessorStrategySendEmail"
												+ " for more detail on "
												+ "the problem.  Unable to "
												+ "process the following "
												+ "Event:\n"
												+ p_oEvent.toString());
						return null;
					}

					default:
					{
						EventLogger
								.error(
										getClass().getName()
												+ strMethodPrefix
												+ "Error!  Encountered an unknown security role ("
												+ oNextSecurityRole
												+ ") when processing the following Event:\n"
												+ p_oEvent.toString());

						return null;
					}
				} // end switch.

				// A role whose Employee has no e-mail address rejects the whole recipient list.
				// The list is never returned with that role silently left out.
				if (oNextInternetAddress == null)
				{
					// The recipient is likely unassigned for the Event.
					EventLogger
							.error(
									getClass().getName()
											+ strMethodPrefix
											+ "Error!  Encountered an unassigned security role ("
											+ oNextSecurityRole
											+ ") when processing the following Event:\n"
											+ p_oEvent.toString());

					return null;
				}
				EventLogger.trace(getClass().getName() + strMethodPrefix
						+ "Added next recipient e-mail address.");

				// Duplicates are kept. If two roles resolve to the same person, the address
				// appears twice.
				alstInternetAddresses.add(oNextInternetAddress);
			} // end for.

			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Creating the Collection of recipient e-mail "
					+ "addresses...");

			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning the list of e-mail addresses...");

			return alstInternetAddresses;
		} // end else.
	} // end getRecipientEmailAddresses().


	/**
	 * Returns the e-mail address of the given Employee, or <CODE>null</CODE>
	 * if the Employee is <CODE>null</CODE>.
	 **/
	private InternetAddress getEmailAddress(Employee p_oEmployee)
	{
		return (p_oEmployee == null) ? null : p_oEmployee.getEmailAddress();
	}


  /**
   * Resolves the e-mail addresses of the given security roles as Strings.
   *
   * @param p_oEvent the Event
   * @param p_collRecipients the security roles of the recipients
   * @return the e-mail address Strings, or <CODE>null</CODE> if there are none
   **/
	private Collection<String> getRecipientEmailAddressStrings(Event p_oEvent,
			Collection<SecurityRoleEnum> p_collRecipients)
	{
		String strMethodPrefix = ".getRecipientEmailAddressStrings(Event,Collection):  ";
		EventLogger.debug(getClass().getName() + strMethodPrefix
				+ "Inside.");
		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Getting recipient e-mail addresses...");

		// Get the recipient e-mail addresses.
		Collection<InternetAddress> collRecipientEmailAddresses = getRecipientEmailAddresses(
				p_oEvent, p_collRecipients);

		// An empty result is mapped to null as well, so callers only need a null check.
		if ((collRecipientEmailAddresses == null)
				|| (collRecipientEmailAddresses.size() == 0))
		{
			EventLogger.trace(getClass().getName()
					+ strMethodPrefix
					+ "The Collection of recipient e-mail addresses is null or empty.");
			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning null...");

			return null;
		}

		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Got recipient e-mail addresses.");
		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Creating Collection of recipient e-mail address "
				+ "Strings...");

		// We have the recipient e-mail addresses.  Now, convert them into
		// useful Strings.
		ArrayList<String> alstEmailAddressStrings = new ArrayList<String>(
				collRecipientEmailAddresses.size());
		for (InternetAddress oNextInternetAddress : collRecipientEmailAddresses)
		{
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Adding next recipient e-mail address String...");

			// InternetAddress.toString() yields the RFC 822 form, which includes the personal name
			// when one is set (for example "Ann Lee <ann@host>"). It does not give the bare
			// address.
			alstEmailAddressStrings.add(oNextInternetAddress.toString());
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "Added next recipient e-mail address String.");
		}

		EventLogger.trace(getClass().getName()
				+ strMethodPrefix
				+ "Created Collection of recipient e-mail address Strings.");
		EventLogger
				.debug(getClass().getName()
						+ strMethodPrefix
						+ "Returning Collection of recipient e-mail address Strings...");

		return alstEmailAddressStrings;
	} // end getRecipientEmailAddressStrings().


  /**
   * Replaces the known parameter tokens (such as "{Evaluatee}") in the given
   * String with the values of the Event.
   *
   * @param p_oEvent the Event
   * @param p_strParameterizedString the String holding the tokens
   * @return the String with the tokens replaced
   **/
	private String getDeparameterizedString(Event p_oEvent,
			String p_strParameterizedString)
	{
		String strMethodPrefix = ".getDeparameterizedString(Event,String):  ";
		EventLogger.debug(getClass().getName() + strMethodPrefix
				+ "Inside.");

		// With no Event there is nothing to substitute, so the text is returned with its tokens
		// still in place.
		if (p_oEvent == null)
		{
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "The Event is null.");
			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning parameterized string ("
					+ p_strParameterizedString + ")...");

			return p_strParameterizedString;
		}

		// A null template subject or body stays null.
		if (p_strParameterizedString == null)
		{
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "The parameterized string is null.");
			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning null...");

			return p_strParameterizedString;
		}

		if (p_strParameterizedString.length() == 0)
		{
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "The parameterized string is empty.");
			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning parameterized string ("
					+ p_strParameterizedString + ")...");

			return p_strParameterizedString;
		}

		// Strip out the parameters.
		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Search and replace known parameter tokens...");

		// The tokens are replaced one after another on the running result. Text inserted by an
		// earlier step that contains a later token, such as a facility name holding "{Evaluator}",
		// is substituted too. Unknown tokens are left as they are.
		String strDeparameterizedString = p_strParameterizedString;
		// Each token has a bracketed placeholder. Missing data therefore shows up visibly in the
		// mail and never leaves an empty gap.
		String strReplacementString = "[Unspecified Facility]";
		
		//Get the facility
    String strFacility = p_oEvent.getFacility();
    if (strFacility != null)
    {
    	strReplacementString = strFacility;
    }
		
    strDeparameterizedString = replaceAll(strDeparameterizedString,
        												"{Facility}", 
        												strReplacementString);
		
		strReplacementString = "[Unspecified Evaluatee]";
		Employee oEmployee = p_oEvent.getEvaluatee();
		if (oEmployee != null)
		{
			// If getCommonName returns null, replaceAll removes the token entirely and the
			// placeholder is not used.
			strReplacementString = oEmployee.getCommonName();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{Evaluatee}", 
														strReplacementString);

		strReplacementString = "[Unspecified Evaluator]";
		oEmployee = p_oEvent.getEvaluator();
		if (oEmployee != null)
		{
			strReplacementString = oEmployee.getCommonName();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{Evaluator}", 
														strReplacementString);

		strReplacementString = "[Unspecified Contributor]";
		oEmployee = p_oEvent.getContributor();
		if (oEmployee != null)
		{
			strReplacementString = oEmployee.getCommonName();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{Contributor}", 
														strReplacementString);

		strReplacementString = "[Unspecified Reviewer]";
		oEmployee = p_oEvent.getReviewer();
		if (oEmployee != null)
		{
			strReplacementString = oEmployee.getCommonName();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{Reviewer}", 
														strReplacementString);

		strReplacementString = "[Unspecified Primary Approver]";
		oEmployee = p_oEvent.getPrimaryApprover();
		if (oEmployee != null)
		{
			strReplacementString = oEmployee.getCommonName();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{PrimaryApprover}", 
														strReplacementString);

		strReplacementString = "[Unspecified Release Approver]";
		oEmployee = p_oEvent.getReleaseApprover();
		if (oEmployee != null)
		{
			strReplacementString = oEmployee.getCommonName();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{ReleaseApprover}", 
														strReplacementString);

		strReplacementString = "[Unspecified HR Administrator]";
		oEmployee = p_oEvent.getHrAdministrator();
		if (oEmployee != null)
		{
			strReplacementString = oEmployee.getCommonName();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{HRAdministrator}", 
														strReplacementString);

		strReplacementString = "[Unspecified Facility HRM]";
		oEmployee = p_oEvent.getFacilityHrm();
		if (oEmployee != null)
		{
			strReplacementString = oEmployee.getCommonName();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{FacilityHRM}", 
														strReplacementString);

		strReplacementString = "[Unspecified Facility Assignment Approver]";
		oEmployee = p_oEvent.getFacilityAssignmentApprover();
		if (oEmployee != null)
		{
			strReplacementString = oEmployee.getCommonName();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{FacilityAssignmentApprover}", 
														strReplacementString);

		strReplacementString = "[Unspecified Performance Evaluation URL]";
		URL oEvaluationUrl = p_oEvent.getEvaluationUrl();
		if (oEvaluationUrl != null)
		{
			// URL.toString() gives the full external form, so the link in the mail matches the URL
			// stored on the Event.
			strReplacementString = oEvaluationUrl.toString();
		}

		strDeparameterizedString = replaceAll(strDeparameterizedString,
														"{PerformanceEvaluationURL}", 
														strReplacementString);

		strReplacementString = "[Unspecified Evaluation Process Name]";
		String strEvaluationProcessName = p_oEvent.getEvaluationProcessName();
		if (strEvaluationProcessName != null)
		{
			strReplacementString = strEvaluationProcessName;
		}

		strDeparameterizedString = replaceAll(
																		strDeparameterizedString,
																		"{EvaluationProcessName}", 
																		strReplacementString);

		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Searched and replaced known parameter tokens.");
		EventLogger.debug(getClass().getName() + strMethodPrefix
				+ "Returning de-parameterized string ("
				+ strDeparameterizedString + ")...");

		return strDeparameterizedString;
	} // end getDeparameterizedString().

	
	/**
	 * Replaces every literal occurrence of <CODE>p_strRegex</CODE> in
	 * <CODE>p_strOriginal</CODE>; a <CODE>null</CODE> replacement removes it.
	 **/
	private String replaceAll(String p_strOriginal, String p_strRegex, String p_strReplacement) 
	{
		String strMethodPrefix = ".replaceAll(String,String,String):  ";
		EventLogger.debug(getClass().getName() + strMethodPrefix
				+ "Inside.");
		
		// A null source or token leaves the input unchanged. No exception is thrown.
		if (p_strOriginal == null || p_strRegex == null)
		{
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "The string (" + p_strOriginal
  			  + ") or regex (" + p_strRegex
					+ ") is null.  Nothing to do.");
			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning original string ("+p_strOriginal+")...");
			
			return p_strOriginal;
		}
		
		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Searching for regex ("+p_strRegex+")...");
		
		// The token is matched literally with indexOf. Braces and other regex characters need no
		// escaping, despite the parameter name.
		int intIndex = p_strOriginal.indexOf(p_strRegex);		
		if (intIndex < 0)
		{
			EventLogger.trace(getClass().getName() + strMethodPrefix
					+ "The regex ("+p_strRegex+") was not found.  Nothing to do.");
			EventLogger.debug(getClass().getName() + strMethodPrefix
					+ "Returning original string ("+p_strOriginal+")...");
			
			return p_strOriginal;
		}
		
		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Regex ("+p_strRegex+") found.");
		
		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Replacing regex ("+p_strRegex+")...");
		
		new StringBuilder();
		String strNewString = p_strOriginal;
		String strTemp = null;

		// Each pass rebuilds the string as prefix + replacement + suffix, then searches again from
		// the start of the rebuilt string.
		while (intIndex >= 0)
		{
			strTemp = strNewString.substring(0, intIndex);
			
			if (p_strReplacement != null)
			{
				strTemp += p_strReplacement;
			}
			
			// This step moves the index past the token in the old string. With "Hi {Evaluatee}!",
			// the token is found at 3 and is 11 characters long, so the index becomes 14 and the
			// suffix "!" is appended.
			intIndex += p_strRegex.length();
			
			// When the token ends the string, the index equals the length and there is no suffix
			// to append. For example, "Hi {Evaluatee}" gives 14 == 14.
			if (intIndex < strNewString.length())
			{
				strTemp += strNewString.substring(intIndex);
			}
			
			strNewString = strTemp;
			// The search covers the replacement text as well as the rest of the string, because it
			// starts again at index 0.
			intIndex = strNewString.indexOf(p_strRegex);
		}
		
		EventLogger.trace(getClass().getName() + strMethodPrefix
				+ "Replaced regex ("+p_strRegex+").");
		EventLogger.debug(getClass().getName() + strMethodPrefix
				+ "Returning replaced string ("+strNewString+")...");
		
		return strNewString;
	}
} // end EventProcessorStrategySendEmail.
