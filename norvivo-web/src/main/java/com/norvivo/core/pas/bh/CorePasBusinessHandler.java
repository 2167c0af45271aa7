package com.norvivo.core.pas.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.pas.dao.IEmailMessageDao;
import com.norvivo.core.pas.info.NotificationMessageInfo;
import com.norvivo.hr.pes.domain.SecurityRoleEnum;
import com.norvivo.hr.pes.event.EventEnum;
import com.norvivo.hr.pes.event.EventStateEnum;
import com.norvivo.hr.pes.smtp.impl.basic.EmailMessage;

import java.util.Collection;
import java.util.HashSet;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Business handler for convenient access to the Core Processing Services.</p>
 *
 */

public class CorePasBusinessHandler 
{
	
	/////////////////////////////////////////////////////////////////
	// INSTANCE CONSTANTS DEFINITIONS
	/////////////////////////////////////////////////////////////////

	/**
	 * <p>Logger used by the instances of this class.</p>
	 */
	private static final Log BusinessHandlerLogger = LogFactory.getLog(CorePasBusinessHandler.class);
	
	
	/////////////////////////////////////////////////////////////////
	// INSTANCE VARIABLES DEFINITIONS
	/////////////////////////////////////////////////////////////////

	/**
	 *  <p> The Email Message DAO, allows the access to properly persisted 
	 *	Email Message configuration. </p>
	 */
	private IEmailMessageDao m_oEmailMessageDao
		= null;

	
	
	/////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	/////////////////////////////////////////////////////////////////

		
	// NOT SYNCHRONIZED
	/**
	 *  <p> Creates a new CorePasBusinessHandler object</p>
	 *	@throws ApplicationException upon any other error.
	 */
	public CorePasBusinessHandler()
		throws ApplicationException {
			
		/////////////////////////////////////////////////////////////
		// BEGIN METHOD BODY.
		/////////////////////////////////////////////////////////////
		
		BusinessHandlerLogger.debug( getClass().getName() + ".CorePasBusinessHandler():  Inside." );
		
		
		// INITIALIZING CLASS MEMBERS
		BusinessHandlerLogger.trace( getClass().getName() + ".CorePasBusinessHandler():  Initializing class members..." );
		
		// Any failure from the DAO manager, including a missing mapping for the interface, is
		// rethrown as ApplicationException, so a handler is never built without its DAO.
		try {

			// Initialize The Email Message Dao.

			m_oEmailMessageDao
				= (IEmailMessageDao) CoreDaoConfig.getDaomanager().getDao(IEmailMessageDao.class);
			
		} catch ( Exception e ) {

			// The exception is logged here before it is wrapped, so the original stack trace stays
			// in this class's log even if callers only log the wrapper.
			BusinessHandlerLogger.error( getClass().getName() + ".CorePasBusinessHandler():  Error!  Encountered an Exception while trying create the EmailMessageDao:  " + e.getMessage(), e );
			throw new ApplicationException( e );
			
		}
		
		// This point is reached only when the DAO lookup succeeded.
		BusinessHandlerLogger.trace( getClass().getName() + ".CorePasBusinessHandler():  Initialized class members." );
		
		
		// CLASS INITIALIZED
		BusinessHandlerLogger.debug( getClass().getName() + ".CorePasBusinessHandler():  Returning CorePasBusinessHandler..." );

		// The handler keeps no other state, so one instance can serve any number of lookups.
		return;

		// end CorePasBusinessHandler()
	}

	
	/////////////////////////////////////////////////////////////////
	// PUBLIC INSTANCE METHODS
	/////////////////////////////////////////////////////////////////

	/**
	 * <p>Retrieves the Email Message corresponding to the Event passed.</p>
	 * @param p_enumEvent The Event whose Email Message to retrieve.
	 * @return The Email Message mapping the passed Event,
	 *		or <CODE>null</CODE> if no such Email Message exists.
	 */
	public EmailMessage getEmailMessage( EventEnum p_enumEvent )
		throws ApplicationException {
	
		/////////////////////////////////////////////////////////////
		// BEGIN METHOD BODY.
		/////////////////////////////////////////////////////////////
		
		BusinessHandlerLogger.debug( getClass().getName() + ".getEmailMessage(EventEnum):  Inside." );

		// Passing a null state selects the event-only query in the two-argument overload, not a
		// state-specific one.
		BusinessHandlerLogger.debug( getClass().getName() + ".getEmailMessage(EventEnum):  Returning this.getEmailMessage(EventEnum,null)..." );
		// This applies the same rules as the overload: a null event or no stored message gives
		// null, and DAO failures become ApplicationException.
		return getEmailMessage( p_enumEvent, null );

		// end getEmailMessage(EventEnum)
	}

	
	/**
	 * <p>Retrieves the Email Message corresponding to the Event and Event State passed.</p>
	 * @param p_enumEvent The Event whose Email Message to retrieve.
	 * @param p_enumEventState The Event State, or <CODE>null</CODE> for none.
	 * @return The Email Message mapping the passed Event,
	 *		or <CODE>null</CODE> if no such Email Message exists.
	 */
	public EmailMessage getEmailMessage( EventEnum p_enumEvent, EventStateEnum p_enumEventState )
		throws ApplicationException {
	
		/////////////////////////////////////////////////////////////
		// BEGIN METHOD BODY.
		/////////////////////////////////////////////////////////////
		
		BusinessHandlerLogger.debug( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  Inside." );
		
		
		// EXERCISING GUARD CLAUSE: Necessary data was not provided
		if ( p_enumEvent == null ) {
			
			// A null event is treated as "no message" rather than an error, so callers must check
			// for null.
			BusinessHandlerLogger.trace( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  There is no specified Event." );

			BusinessHandlerLogger.debug( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  Returning null..." );
			// The DAO is never called when no event is given.
			return null;
		}
		
		
		// RETRIEVING THE EMAIL MESSAGE CONFIGURATION
		BusinessHandlerLogger.trace( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  Creating the NotificationMessageInfo..." );
		
		// This stays null if the DAO finds no configuration, which the guard below turns into a
		// null result.
		NotificationMessageInfo oNotificationMessageInfo
			= null;
		
		// Both DAO calls share one handler, so any exception from either query surfaces as
		// ApplicationException.
		try {
			
			// With no state, the query uses the event id alone. With a state, it uses the event id
			// plus the state's toString() text, so renaming a state constant changes which row
			// matches.
			if ( p_enumEventState == null ) {
				oNotificationMessageInfo
					= m_oEmailMessageDao.getNotificationMessage( p_enumEvent.getEventId() );
			}
			else {
				// This is keyed by the state's string form, for example a constant named APPROVED
				// is looked up as "APPROVED" unless toString is overridden.
				oNotificationMessageInfo
					= m_oEmailMessageDao.getNotificationMessage( p_enumEvent.getEventId(), p_enumEventState.toString() );
			}
				
		} catch ( Exception e ) {

			// The message is logged with the cause before it is wrapped, matching the
			// constructor's pattern.
			BusinessHandlerLogger.error( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  Error!  Encountered an Exception while trying create the NotificationMessageInfo:  " + e.getMessage(), e );
			throw new ApplicationException( e );
			
		}


		// EXERCISING GUARD CLAUSE: No notification message was found
		if ( oNotificationMessageInfo == null ) {
			
			// A missing configuration is a normal outcome, so it is traced rather than logged as
			// an error.
			BusinessHandlerLogger.trace( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  The NotificationMessageInfo returned is null." );

			BusinessHandlerLogger.debug( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  Returning null..." );
			// Callers get the same null for "no event given" and "no message configured" and
			// cannot tell them apart.
			return null;
		}
	
		// From here on the configuration is known to be non-null.
		BusinessHandlerLogger.trace( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  Created the NotificationMessageInfo." );
		

        // RETURNING THE EMAIL MESSAGE
		BusinessHandlerLogger.trace( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  Creating EmailMessage..." );

		// The body is stored as raw bytes and turned into text below.
		byte[] arrMessage
			= oNotificationMessageInfo.getMessageText();	
		

		// This stays null for a missing or zero-length body, so an empty stored body reaches
		// EmailMessage as null, not "".
		String strMessage
			= null;
		// Both checks are needed: a null array would fail on length, and an empty one is mapped to
		// null, not an empty string.
		if ( arrMessage != null
		  && arrMessage.length > 0 ) {
			
			// This decodes with the platform default charset, so the resulting text depends on the
			// JVM's encoding setting.
			strMessage
				= new String( arrMessage );	
		}


		// Each recipient list may come back as null when its column is empty or names no known
		// role. EmailMessage receives those nulls as they are.
		EmailMessage oEmailMessage
			= new EmailMessage( getSecurityRoleCollection(oNotificationMessageInfo.getSendTo()),
								getSecurityRoleCollection(oNotificationMessageInfo.getSendCc()),
								getSecurityRoleCollection(oNotificationMessageInfo.getSendBcc()),
								oNotificationMessageInfo.getSubject(), 
								strMessage );
		
		// The subject is passed through unchanged and may be null.
		BusinessHandlerLogger.trace( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  Created EmailMessage." );


		BusinessHandlerLogger.debug( getClass().getName() + ".getEmailMessage(EventEnum,EventStateEnum):  Returning EmailMessage..." );
		// A new EmailMessage is built on every call, so callers can change it without affecting
		// later lookups.
		return oEmailMessage;

		// end getEmailMessage(EventEnum,EventStateEnum)
	}

	
	/////////////////////////////////////////////////////////////////
	// PRIVATE CLASS METHODS
	/////////////////////////////////////////////////////////////////
	
	/**
	 * <p>Retrieves the Collection of security roles named in the
	 * indicated recipient list.</p>
	 * 
	 * @param p_strRecipients The security role names, separated by commas or spaces.
	 * @return The Collection of the recognized security roles,
	 * or null if no recipients are indicated or none is recognized.
	 */
	private Collection<SecurityRoleEnum> getSecurityRoleCollection( String p_strRecipients ) {

		/////////////////////////////////////////////////////////////
		// BEGIN METHOD BODY.
		/////////////////////////////////////////////////////////////
		
		BusinessHandlerLogger.debug( getClass().getName() + ".getSecurityRoleCollection(String):  Inside." );
		
	
		// EXERCISING GUARD CLAUSE: No recipients provided
		if ( p_strRecipients == null
		  || p_strRecipients.length() == 0 ) {
			
			// Both null and "" count as no recipients. A string of only separators passes this
			// check but still yields null after tokenizing.
			BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  There are no specified recipients." );
			
			BusinessHandlerLogger.debug( getClass().getName() + ".getSecurityRoleCollection(String):  Returning null..." );
			// Returns null rather than an empty collection, so EmailMessage must accept null
			// recipient sets.
			return null;
		}

					
        BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  Created EmailMessage." );


		// RETURNING THE COLLECTION
        BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  Creating Collection of SecurityRoleEnums..." );

		// Commas and spaces are both delimiters, and runs of them collapse. For example "ADMIN,
		// ,HR" yields the tokens ADMIN and HR.
		StringTokenizer oStringTokenizer
			= new StringTokenizer( p_strRecipients, ", " );

		// This is created only when the first valid role appears, so input with no recognized role
		// returns null.
		HashSet hshSecurityRoles
			= null;
		
		// Holds the last parsed role across iterations.
		SecurityRoleEnum	enumNextSecurityRole
					= null;
		
		// This is declared outside the try so the catch block can log the token that failed.
		String				strNextSecurityRole
					= null;
		
		// Each token is handled independently, so one bad name does not stop the rest.
		while ( oStringTokenizer.hasMoreElements() ) {

	        // Parsing happens one token per iteration.
	        BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  Retrieving the next SecurityRoleEnum..." );

	        // Only IllegalArgumentException is caught here, which is what enum valueOf throws for
	        // an unknown name.
	        try {

	        	// nextElement returns Object. StringTokenizer only produces Strings, so the cast
	        	// cannot fail.
	        	strNextSecurityRole 
	        				= (String) oStringTokenizer.nextElement();
	        		
	        	// The match is exact and case-sensitive against the constant names. For example
	        	// "admin" does not match a constant named ADMIN.
	        	enumNextSecurityRole
	        				= SecurityRoleEnum.valueOf( strNextSecurityRole );

	        } catch ( IllegalArgumentException iae ) {

	        	// An unknown role name is logged and skipped instead of failing the whole message.
	        	BusinessHandlerLogger.error( getClass().getName() + ".getSecurityRoleCollection(String):  Error!  Encountered an Exception while trying retrieve the next SecurityRoleEnum (" + strNextSecurityRole + "):  " + iae.getMessage(), iae );
	        
	        	// The skipped token leaves the collection unchanged.
	        	BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  Continuing loop..." );
	        	
				// Skips adding for this token.
				continue;
	        }
	        
	        
	        // EXERCISING GUARD CLAUSE: Undefined Security Role
	        if ( enumNextSecurityRole == null ) {
	        	
	        	// Logged at debug level, not error, unlike the exception path.
	        	BusinessHandlerLogger.debug( getClass().getName() + ".getSecurityRoleCollection(String):  The next security role (" + strNextSecurityRole + ") is not defined in SecurityRoleEnum." );

	        	// This also moves on to the next token.
	        	BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  Continuing loop..." );
				// Skips adding for this token.
				continue;
	        }       
			
			// At this point the role is a defined constant.
			BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  Retrieved the next SecurityRoleEnum." );
        	
			
			// The collection is created lazily on the first valid role.
			BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  Adding the next SecurityRoleEnum to the Collection..." );
				
			// Lazy creation keeps the "no valid role means null" contract.
			if ( hshSecurityRoles == null ) {
				
				// A raw HashSet is used, so duplicates collapse and order is not kept. For example
				// "HR,HR,ADMIN" gives two entries.
				hshSecurityRoles
					= new HashSet();
			}
			// Adding an existing role has no effect.
			hshSecurityRoles.add( enumNextSecurityRole );
		
			
			// The loop continues until the tokens are exhausted.
			BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  Added the next SecurityRoleEnum to the Collection." );
		}
		
		
		// The tokenizer is exhausted.
		BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  No more SecurityRoleEnums." );
		
		// The set may still be null here.
		BusinessHandlerLogger.trace( getClass().getName() + ".getSecurityRoleCollection(String):  Created Collection of SecurityRoleEnums." );
		

		// This returns a mutable set or null, never an empty set.
		BusinessHandlerLogger.debug( getClass().getName() + ".getSecurityRoleCollection(String):  Returning Collection of SecurityRoleEnums..." );
		// Owned by the caller, since a new set is built per call.
		return hshSecurityRoles;
		
		// end getSecurityRoleCollection(String)
	}


	// end CorePasBusinessHandler
}
