/*
 * Holds one e-mail message whose To, Cc and Bcc recipients are security roles, kept in three hash
 * sets that are created only on first use, plus a required subject and body. Each constructor
 * chains to the next shorter one, so the three-argument constructor always runs first and checks
 * To, subject and body before Cc and Bcc are applied. The set and bulk-add methods pass every
 * element through the single-role add methods, which skip nulls and create the set when it is
 * first needed. Getters hand out copies of the sets and report an empty group as null, and
 * toString reads everything back through those getters.
 */
package com.norvivo.hr.pes.smtp.impl.basic;

import com.norvivo.hr.pes.domain.SecurityRoleEnum;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the message interface and adds mutators for each recipient group. Only the To group,
 * the subject and the body are checked as required, and only when they are set through
 * setToRecipients, setSubject, setBody or a constructor.
 */
public class EmailMessage
		implements com.norvivo.hr.pes.smtp.EmailMessage
{
	/**
	 * Shared static logger. Every message logged below starts with getClass().getName(), so a
	 * subclass would log under its own name instead of this class's.
	 */
	private static final Log EventLogger = LogFactory.getLog(EmailMessage.class);

	private static final String HTML_BEGIN_TAG   = "<HTML>";
	private static final String HTML_END_TAG     = "</HTML>";

	/**
	 * Each group is a HashSet, so adding a role that is already present still leaves one entry:
	 * adding the same role to To twice gives size 1. Iteration order is not defined. A field stays
	 * null until its first non-null role is added, while clearing or removing roles leaves an
	 * empty set rather than null.
	 */
	private HashSet<SecurityRoleEnum> m_hshToRecipients;
	private HashSet<SecurityRoleEnum> m_hshCcRecipients;
	private HashSet<SecurityRoleEnum> m_hshBccRecipients;

	/**
	 * Once a constructor finishes, both are non-null and non-empty, because every constructor sets
	 * them through the checking setters.
	 */
	private String m_strSubject;
	private String m_strBody;

	/**
	 * Puts every field at null before the setters run. The setters read a null set as nothing to
	 * clear, and the add methods create the set when the first role arrives.
	 */
	private void initFields(				)
	{
		m_hshToRecipients = null;
		m_hshCcRecipients = null;
		m_hshBccRecipients = null;

		m_strSubject = null;
		m_strBody = null;
	}

	/**
	 * Base constructor that the other two chain to. It throws NullPointerException for a null To
	 * collection, and IllegalArgumentException for an empty To collection or for a null or empty
	 * subject or body. If any setter throws, no object is returned.
	 */
	public EmailMessage(	final Collection<SecurityRoleEnum> p_collToRecipients,
							final String					p_strSubject,
							final String					p_strBody		) throws NullPointerException,
																				IllegalArgumentException
	{
		// Pre-initialize the class members.
			initFields(		);

		EventLogger.debug(getClass().getName() + ".EmailMessage(Collection,String,String):  Inside."							);
		EventLogger.trace(getClass().getName() + ".EmailMessage(Collection,String,String):  Initializing class members..."	);
			setToRecipients(p_collToRecipients	);
			setSubject(		p_strSubject		);
			setBody(		p_strBody			);
		EventLogger.trace(getClass().getName() + ".EmailMessage(Collection,String,String):  Initialized class members."	);
		EventLogger.debug(getClass().getName() + ".EmailMessage(Collection,String,String):  Returning EmailMessage..."		);
	}

	/**
	 * Runs the three-argument constructor first, so To, subject and body are checked before Cc is
	 * touched. A null or empty Cc collection leaves Cc unset and throws nothing.
	 */
	public EmailMessage(	final Collection<SecurityRoleEnum> p_collToRecipients,
							final Collection<SecurityRoleEnum> p_collCcRecipients,
							final String					  p_strSubject,
							final String					  p_strBody		   ) throws NullPointerException,
																				 IllegalArgumentException
	{
		this(			p_collToRecipients,
						p_strSubject,
						p_strBody				);

		EventLogger.debug(getClass().getName() + ".EmailMessage(Collection,Collection,String,String):  Inside."							);
		EventLogger.trace(getClass().getName() + ".EmailMessage(Collection,Collection,String,String):  Initializing class members..."	);
			setCcRecipients(p_collCcRecipients	);
		EventLogger.trace(getClass().getName() + ".EmailMessage(Collection,Collection,String,String):  Initialized class members."	);
		EventLogger.debug(getClass().getName() + ".EmailMessage(Collection,Collection,String,String):  Returning EmailMessage..."		);
}

	/**
	 * Chains through the four-argument constructor, so the order of steps is initFields, To,
	 * subject, body, Cc, then Bcc. A null or empty Bcc collection leaves Bcc unset.
	 */
	public EmailMessage(	final Collection<SecurityRoleEnum> p_collToRecipients,
							final Collection<SecurityRoleEnum> p_collCcRecipients,
							final Collection<SecurityRoleEnum> p_collBccRecipients,
							final String					  p_strSubject,
							final String					  p_strBody		   ) throws NullPointerException,
																					IllegalArgumentException
	{
		this(			p_collToRecipients,
						p_collCcRecipients,
						p_strSubject,
						p_strBody				);

		EventLogger.debug(getClass().getName() + ".EmailMessage(Collection,Collection,Collection,String,String):  Inside."							);
		EventLogger.trace(getClass().getName() + ".EmailMessage(Collection,Collection,Collection,String,String):  Initializing class members..."	);
			setBccRecipients(p_collBccRecipients);
		EventLogger.trace(getClass().getName() + ".EmailMessage(Collection,Collection,Collection,String,String):  Initialized class members."		);
		EventLogger.debug(getClass().getName() + ".EmailMessage(Collection,Collection,Collection,String,String):  Returning EmailMessage..."		);
	}

	/**
	 * Returns null, not an empty collection, when To is unset or has become empty, for example
	 * after removeToRecipient took out the last role. Otherwise it returns a clone of the set,
	 * which for HashSet is a shallow copy, so callers can add or remove roles in it without
	 * changing this message.
	 */
	public Collection<SecurityRoleEnum> getToRecipients(				)
	{
		EventLogger.debug(getClass().getName() + ".getToRecipients():  Inside.");

		if (		m_hshToRecipients == null
				||	m_hshToRecipients.size() == 0	)
		{
			EventLogger.trace(	getClass().getName()																								+
								".getToRecipients():  The \"To\" recipients are null or empty."													);
			EventLogger.debug(getClass().getName() + ".getToRecipients():  Returning null..."														);

			return null;
		}

		EventLogger.debug(getClass().getName() + ".getToRecipients():  Returning \"To\" recipients..."													);

		// The unchecked cast is needed because HashSet.clone is declared to return Object.
		return ((Collection<SecurityRoleEnum>)(m_hshToRecipients.clone()));
	}

	/**
	 * Replaces the whole To group. Null or empty input is rejected before anything is cleared, so
	 * a failed call leaves the existing recipients as they were. The new roles are copied in one
	 * by one through addToRecipients, so the caller's collection is not kept.
	 */
	public void setToRecipients(final Collection<SecurityRoleEnum> p_collToRecipients) throws NullPointerException,
																							  IllegalArgumentException
	{
		EventLogger.debug(getClass().getName() + ".setToRecipients(Collection):  Inside.");

		if (p_collToRecipients == null)
		{
			EventLogger.error(getClass().getName()																					+
							  ".setToRecipients(Collection):  The Collection of \"To\" recipients is null."							);

			throw new NullPointerException("The Collection of \"To\" recipients is null."											);
		}

		if (p_collToRecipients.size() == 0)
		{
			EventLogger.error(getClass().getName()																					+
							  ".setToRecipients(Collection):  The Collection of \"To\" recipients is empty."						);

			throw new IllegalArgumentException("The Collection of \"To\" recipients is empty."										);
		}

		// Clears the set in place rather than replacing it. Copies handed out earlier by
		// getToRecipients are separate sets and do not change.
		if (m_hshToRecipients != null)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".setToRecipients(Collection):  Clearing list of \"To\" recipients..."								);

			m_hshToRecipients.clear(		);

			EventLogger.trace(getClass().getName()																					+
							  ".setToRecipients(Collection):  Cleared list of \"To\" recipients."									);
		}

		EventLogger.trace(getClass().getName()																						+
						  ".setToRecipients(Collection):  Adding list of \"To\" recipients..."										);

			// A collection holding only nulls passes both checks but adds nothing. For example, a
			// list with one null element has size 1, so no exception is thrown, yet that element
			// is skipped and getToRecipients then returns null.
			addToRecipients(	p_collToRecipients	);

		EventLogger.trace(getClass().getName()																						+
						  ".setToRecipients(Collection):  Added list of \"To\" recipients."										);
		EventLogger.debug(getClass().getName() + ".setToRecipients(Collection):  Returning..."										);
	}

	/**
	 * Adds one role to To and creates the set on first use. A null role is ignored without error,
	 * so nulls never enter the set.
	 */
	public void addToRecipient(final SecurityRoleEnum p_enumToRecipient)
	{
		EventLogger.debug(getClass().getName() + ".addToRecipient(SecurityRoleEnum):  Inside.");

		if (p_enumToRecipient == null)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".addToRecipient(SecurityRoleEnum):  The \"To\" recipient is null."									);
			EventLogger.debug(getClass().getName() + ".addToRecipient(SecurityRoleEnum):  Returning..."								);

			return;
		}

		if (m_hshToRecipients == null)
		{
			m_hshToRecipients = new HashSet<SecurityRoleEnum>(	);
		}

		EventLogger.trace(getClass().getName() + ".addToRecipient(SecurityRoleEnum):  Adding \"To\" recipient..."					);

		m_hshToRecipients.add(	p_enumToRecipient	);

		EventLogger.trace(getClass().getName() + ".addToRecipient(SecurityRoleEnum):  Added \"To\" recipient."						);
		EventLogger.debug(getClass().getName() + ".addToRecipient(SecurityRoleEnum):  Returning..."									);
	}

	/**
	 * Adds each element through addToRecipient, so nulls inside the collection are skipped and
	 * duplicates collapse. A null or empty collection changes nothing. Existing roles are kept,
	 * whereas setToRecipients clears them first.
	 */
	public void addToRecipients(final Collection<SecurityRoleEnum> p_collToRecipients)
	{
		EventLogger.debug(getClass().getName() + ".addToRecipients(Collection):  Inside.");

		if (		p_collToRecipients == null
				||	p_collToRecipients.size() == 0	)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".addToRecipients(Collection):  The Collection of \"To\" recipients is null or empty."				);
			EventLogger.debug(getClass().getName() + ".addToRecipients(Collection):  Returning..."									);

			return;
		}

		Iterator<SecurityRoleEnum>	iterToRecipients	= p_collToRecipients.iterator(		);
		SecurityRoleEnum			enumNextToRecipient	;
		while (		iterToRecipients != null
				&&	iterToRecipients.hasNext()	)
		{
			enumNextToRecipient = iterToRecipients.next(				);

			EventLogger.trace(getClass().getName() + ".addToRecipients(Collection):  Adding next \"To\" recipient..."				);

				addToRecipient(	enumNextToRecipient	);

			EventLogger.trace(getClass().getName() + ".addToRecipients(Collection):  Added next \"To\" recipient."					);
		}

		EventLogger.debug(getClass().getName() + ".addToRecipients(Collection):  Returning..."										);
	}

	/**
	 * Returns true only when the role was present and has been removed. A null role, or a To group
	 * that is unset or empty, returns false without touching the set. Removing the last role
	 * leaves an empty set, which getToRecipients reports as null.
	 */
	public boolean removeToRecipient(final SecurityRoleEnum p_enumToRecipient)
	{
		EventLogger.debug(getClass().getName() + ".removeToRecipient(SecurityRoleEnum):  Inside.");

		if (p_enumToRecipient == null)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".removeToRecipient(SecurityRoleEnum):  The \"To\" recipient is null."								);
			EventLogger.debug(getClass().getName() + ".removeToRecipient(SecurityRoleEnum):  Returning false..."					);

			return false;
		}

		if (		m_hshToRecipients == null
				||	m_hshToRecipients.size() == 0	)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".removeToRecipient(SecurityRoleEnum):  The Collection of \"To\" recipients is null or empty."		);
			EventLogger.debug(getClass().getName() + ".removeToRecipient(SecurityRoleEnum):  Returning false..."					);

			return false;
		}

		EventLogger.debug(getClass().getName() + ".removeToRecipient(SecurityRoleEnum):  Returning..."								);

		return m_hshToRecipients.remove(	p_enumToRecipient	);
	}

	/**
	 * Same contract as getToRecipients: null when Cc is unset or empty, otherwise a shallow copy
	 * that callers may change freely.
	 */
	public Collection<SecurityRoleEnum> getCcRecipients(				)
	{
		EventLogger.debug(getClass().getName() + ".getCcRecipients():  Inside."														);

		if (		m_hshCcRecipients == null
				||	m_hshCcRecipients.size() == 0	)
		{
			EventLogger.trace(getClass().getName() + ".getCcRecipients():  The \"Cc\" recipients are null or empty."					);
			EventLogger.debug(getClass().getName() + ".getCcRecipients():  Returning null..."											);

			return null;
		}

		EventLogger.debug(getClass().getName() + ".getCcRecipients():  Returning \"Cc\" recipients..."								);

		return ((Collection<SecurityRoleEnum>)(m_hshCcRecipients.clone()));
	}

	/**
	 * Replaces the Cc group. Unlike setToRecipients, it accepts null or empty input, which only
	 * clears the existing roles. For example, calling setCcRecipients(null) after two roles were
	 * added leaves an empty set, and getCcRecipients then returns null.
	 */
	public void setCcRecipients(final Collection<SecurityRoleEnum> p_collCcRecipients)
	{
		EventLogger.debug(getClass().getName() + ".setCcRecipients(Collection):  Inside.");

		if (m_hshCcRecipients != null)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".setCcRecipients(Collection):  Clearing list of \"Cc\" recipients..."								);

			m_hshCcRecipients.clear(		);

			EventLogger.trace(getClass().getName()																					+
							  ".setCcRecipients(Collection):  Cleared list of \"Cc\" recipients."									);
		}

		EventLogger.trace(getClass().getName()																						+
						  ".setCcRecipients(Collection):  Adding list of \"Cc\" recipients..."										);

			addCcRecipients(	p_collCcRecipients	);

		EventLogger.trace(getClass().getName()																						+
						  ".setCcRecipients(Collection):  Added list of \"Cc\" recipients."										);
		EventLogger.debug(getClass().getName() + ".setCcRecipients(Collection):  Returning..."										);
	}

	/**
	 * Adds one Cc role, ignoring null and creating the set on first use. A role that is already
	 * present is not added a second time.
	 */
	public void addCcRecipient(final SecurityRoleEnum p_enumCcRecipient)
	{
		EventLogger.debug(getClass().getName() + ".addCcRecipient(SecurityRoleEnum):  Inside.");

		if (p_enumCcRecipient == null)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".addCcRecipient(SecurityRoleEnum):  The \"Cc\" recipient is null."									);
			EventLogger.debug(getClass().getName() + ".addCcRecipient(SecurityRoleEnum):  Returning..."								);

			return;
		}

		if (m_hshCcRecipients == null)
		{
			m_hshCcRecipients = new HashSet<SecurityRoleEnum>(	);
		}

		EventLogger.trace(getClass().getName() + ".addCcRecipient(SecurityRoleEnum):  Adding \"Cc\" recipient..."					);

		m_hshCcRecipients.add(	p_enumCcRecipient	);

		EventLogger.trace(getClass().getName() + ".addCcRecipient(SecurityRoleEnum):  Added \"Cc\" recipient."						);
		EventLogger.debug(getClass().getName() + ".addCcRecipient(SecurityRoleEnum):  Returning..."									);
	}

	/**
	 * Copies each element through addCcRecipient, so null elements are skipped. Null or empty
	 * input adds nothing and keeps the existing roles.
	 */
	public void addCcRecipients(final Collection<SecurityRoleEnum> p_collCcRecipients)
	{
		EventLogger.debug(getClass().getName() + ".addCcRecipients(Collection):  Inside.");

		if (		p_collCcRecipients == null
				||	p_collCcRecipients.size() == 0	)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".addCcRecipients(Collection):  The Collection of \"Cc\" recipients is null or empty."				);
			EventLogger.debug(getClass().getName() + ".addCcRecipients(Collection):  Returning..."									);

			return;
		}

		Iterator<SecurityRoleEnum>	iterCcRecipients	= p_collCcRecipients.iterator(		);
		SecurityRoleEnum			enumNextCcRecipient	;
		while (		iterCcRecipients != null
				&&	iterCcRecipients.hasNext()	)
		{
			enumNextCcRecipient = iterCcRecipients.next(				);

			EventLogger.trace(getClass().getName() + ".addCcRecipients(Collection):  Adding next \"Cc\" recipient..."				);

				addCcRecipient(	enumNextCcRecipient	);

			EventLogger.trace(getClass().getName() + ".addCcRecipients(Collection):  Added next \"Cc\" recipient."					);
		}

		EventLogger.debug(getClass().getName() + ".addCcRecipients(Collection):  Returning..."										);
	}

	/**
	 * Returns true only if the role was in Cc and has been removed. A null role, or an unset or
	 * empty Cc group, returns false.
	 */
	public boolean removeCcRecipient(final SecurityRoleEnum p_enumCcRecipient)
	{
		EventLogger.debug(getClass().getName() + ".removeCcRecipient(SecurityRoleEnum):  Inside.");

		if (p_enumCcRecipient == null)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".removeCcRecipient(SecurityRoleEnum):  The \"Cc\" recipient is null."								);
			EventLogger.debug(getClass().getName() + ".removeCcRecipient(SecurityRoleEnum):  Returning false..."					);

			return false;
		}

		if (		m_hshCcRecipients == null
				||	m_hshCcRecipients.size() == 0	)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".removeCcRecipient(SecurityRoleEnum):  The Collection of \"Cc\" recipients is null or empty."			);
			EventLogger.debug(getClass().getName() + ".removeCcRecipient(SecurityRoleEnum):  Returning false..."					);

			return false;
		}

		EventLogger.debug(getClass().getName() + ".removeCcRecipient(SecurityRoleEnum):  Returning..."								);

		return m_hshCcRecipients.remove(	p_enumCcRecipient	);
	}

	/**
	 * Same contract as the other two group getters: null when Bcc is unset or empty, otherwise a
	 * shallow copy of the set.
	 */
	public Collection<SecurityRoleEnum> getBccRecipients(				)
	{
		EventLogger.debug(getClass().getName() + ".getBccRecipients():  Inside."													);

		if (		m_hshBccRecipients == null
				||	m_hshBccRecipients.size() == 0	)
		{
			EventLogger.trace(getClass().getName() + ".getBccRecipients():  The \"Bcc\" recipients are null or empty."				);
			EventLogger.debug(getClass().getName() + ".getBccRecipients():  Returning null..."										);

			return null;
		}

		EventLogger.debug(getClass().getName() + ".getBccRecipients():  Returning \"Bcc\" recipients..."							);

		return ((Collection<SecurityRoleEnum>)(m_hshBccRecipients.clone()));
	}

	/**
	 * Replaces the Bcc group in the same way setCcRecipients does: null or empty input only clears
	 * the existing roles.
	 */
	public void setBccRecipients(final Collection<SecurityRoleEnum> p_collBccRecipients)
	{
		EventLogger.debug(getClass().getName() + ".setBccRecipients(Collection):  Inside.");

		if (m_hshBccRecipients != null)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".setBccRecipients(Collection):  Clearing list of \"Bcc\" recipients..."							);

			m_hshBccRecipients.clear(		);

			EventLogger.trace(getClass().getName()																					+
							  ".setBccRecipients(Collection):  Cleared list of \"Bcc\" recipients."								);
		}

		EventLogger.trace(getClass().getName()																						+
						  ".setBccRecipients(Collection):  Adding list of \"Bcc\" recipients..."									);

			addBccRecipients(	p_collBccRecipients	);

		EventLogger.trace(getClass().getName()																						+
						  ".setBccRecipients(Collection):  Added list of \"Bcc\" recipients."									);
		EventLogger.debug(getClass().getName() + ".setBccRecipients(Collection):  Returning..."										);
	}

	/**
	 * Adds one Bcc role, ignoring null and creating the set on first use.
	 */
	public void addBccRecipient(final SecurityRoleEnum p_enumBccRecipient)
	{
		EventLogger.debug(getClass().getName() + ".addBccRecipient(SecurityRoleEnum):  Inside.");

		if (p_enumBccRecipient == null)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".addBccRecipient(SecurityRoleEnum):  The \"Bcc\" recipient is null."									);
			EventLogger.debug(getClass().getName() + ".addBccRecipient(SecurityRoleEnum):  Returning..."								);

			return;
		}

		if (m_hshBccRecipients == null)
		{
			m_hshBccRecipients = new HashSet<SecurityRoleEnum>(	);
		}

		EventLogger.trace(getClass().getName() + ".addBccRecipient(SecurityRoleEnum):  Adding \"Bcc\" recipient..."				);

		m_hshBccRecipients.add(	p_enumBccRecipient	);

		EventLogger.trace(getClass().getName() + ".addBccRecipient(SecurityRoleEnum):  Added \"Bcc\" recipient."					);
		EventLogger.debug(getClass().getName() + ".addBccRecipient(SecurityRoleEnum):  Returning..."								);
	}

	/**
	 * Copies each element through addBccRecipient, so nulls are skipped and duplicates collapse.
	 * Null or empty input is a no-op.
	 */
	public void addBccRecipients(final Collection<SecurityRoleEnum> p_collBccRecipients)
	{
		EventLogger.debug(getClass().getName() + ".addBccRecipients(Collection):  Inside.");

		if (		p_collBccRecipients == null
				||	p_collBccRecipients.size() == 0	)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".addBccRecipients(Collection):  The Collection of \"Bcc\" recipients is null or empty."				);
			EventLogger.debug(getClass().getName() + ".addBccRecipients(Collection):  Returning..."								);

			return;
		}

		Iterator<SecurityRoleEnum>	iterBccRecipients	= p_collBccRecipients.iterator(		);
		SecurityRoleEnum			enumNextBccRecipient;
		while (		iterBccRecipients != null
				&&	iterBccRecipients.hasNext())
		{
			enumNextBccRecipient = iterBccRecipients.next(		);

			EventLogger.trace(getClass().getName() + ".addBccRecipients(Collection):  Adding next \"Bcc\" recipient..."				);

				addBccRecipient(enumNextBccRecipient);

			EventLogger.trace(getClass().getName() + ".addBccRecipients(Collection):  Added next \"Bcc\" recipient."				);
		}

		EventLogger.debug(getClass().getName() + ".addBccRecipients(Collection):  Returning..."									);
	}

	/**
	 * Returns true only if the role was in Bcc and has been removed. A null role, or an unset or
	 * empty Bcc group, returns false.
	 */
	public boolean removeBccRecipient(final SecurityRoleEnum p_enumBccRecipient)
	{
		EventLogger.debug(getClass().getName() + ".removeBccRecipient(SecurityRoleEnum):  Inside.");

		if (p_enumBccRecipient == null)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".removeBccRecipient(SecurityRoleEnum):  The \"Bcc\" recipient is null."								);
			EventLogger.debug(getClass().getName() + ".removeBccRecipient(SecurityRoleEnum):  Returning false..."					);

			return false;
		}

		if (		m_hshBccRecipients == null
				||	m_hshBccRecipients.size() == 0	)
		{
			EventLogger.trace(getClass().getName()																					+
							  ".removeBccRecipient(SecurityRoleEnum):  The Collection of \"Bcc\" recipients is null or empty."		);
			EventLogger.debug(getClass().getName() + ".removeBccRecipient(SecurityRoleEnum):  Returning false..."					);

			return false;
		}

		EventLogger.debug(getClass().getName() + ".removeBccRecipient(SecurityRoleEnum):  Returning..."								);

		return m_hshBccRecipients.remove(p_enumBccRecipient);
	}

	/**
	 * Never null on a constructed message, since every constructor sets the subject through
	 * setSubject.
	 */
	public String getSubject(				)
	{
		EventLogger.debug(getClass().getName() + ".getSubject():  Inside.");
		EventLogger.debug(getClass().getName() + ".getSubject():  Returning the e-mail \"Subject\"...");

		return m_strSubject;
	}

	/**
	 * Both checks throw IllegalArgumentException. Only a length of zero counts as empty, so a
	 * subject made only of spaces, such as one space with length 1, is accepted.
	 */
	public void setSubject(final String p_strSubject) throws NullPointerException,
															 IllegalArgumentException
	{
		EventLogger.debug(getClass().getName() + ".setSubject(String):  Inside.");

		if (p_strSubject == null)
		{
			EventLogger.error(getClass().getName() + ".setSubject(String):  The e-mail \"Subject\" is null."						);

			throw new IllegalArgumentException("The e-mail \"Subject\" is null."												);
		}

		if (p_strSubject.length() == 0)
		{
			EventLogger.error(getClass().getName() + ".setSubject(String):  The e-mail \"Subject\" is empty."						);

			throw new IllegalArgumentException("The e-mail \"Subject\" is empty."												);
		}

		EventLogger.trace(getClass().getName() + ".setSubject(String):  Setting e-mail \"Subject\"..."									);

		m_strSubject = p_strSubject;

		EventLogger.trace(getClass().getName() + ".setSubject(String):  Set e-mail \"Subject\"."										);
		EventLogger.debug(getClass().getName() + ".setSubject(String):  Returning..."												);
	}

	/**
	 * Never null on a constructed message, since every constructor sets the body through setBody;
	 * isHtmlMessage and toString rely on this.
	 */
	public String getBody(					)
	{
		EventLogger.debug(getClass().getName() + ".getBody():  Inside.");
		EventLogger.debug(getClass().getName() + ".getBody():  Returning the e-mail \"Body\"...");

		return m_strBody;
	}

	/**
	 * Both checks throw IllegalArgumentException. As with the subject, a body of only whitespace
	 * has a length above zero and is accepted.
	 */
	public void setBody(final String p_strBody) throws NullPointerException,
													   IllegalArgumentException
	{
		EventLogger.debug(getClass().getName() + ".setBody(String):  Inside.");

		if (p_strBody == null)
		{
			EventLogger.error(getClass().getName() + ".setBody(String):  The e-mail \"Body\" is null."								);

			throw new IllegalArgumentException("The e-mail \"Body\" is null."													);
		}

		if (p_strBody.length() == 0)
		{
			EventLogger.error(getClass().getName() + ".setBody(String):  The e-mail \"Body\" is empty."								);

			throw new IllegalArgumentException("The e-mail \"Body\" is empty."													);
		}

		EventLogger.trace(getClass().getName() + ".setBody(String):  Setting e-mail \"Body\"..."										);

		m_strBody = p_strBody;

		EventLogger.trace(getClass().getName() + ".setBody(String):  Set e-mail \"Body\"."										);
		EventLogger.debug(getClass().getName() + ".setBody(String):  Returning..."												);
	}

	/**
	 * Decides HTML by form alone and reads the body through getBody. Nothing between the tags is
	 * examined. Worked example: the body " <html><p>x</p></Html> " trims to 21 characters. Since
	 * 21 is at least 13, the first 6 characters upper-case to <HTML> and the last 7 to </HTML>, so
	 * the result is true. The body "<HTML>" trims to 6 characters, which is below 13, so the
	 * result is false.
	 */
	public boolean isHtmlMessage(			)
	{
		String strBody = getBody(				);

		// A body too short to hold both tags cannot be HTML.
		if (strBody.trim(			).length(			) < "<HTML>".length() + "</HTML>".length())
		{
			// Returning here also keeps the two substring calls below in range, since they need at
			// least 6 and 7 characters.
			return false;
		}

		// The trimmed body must start with <HTML> and end with </HTML>, ignoring case.
		String strBodyBegin = strBody.trim(			).substring(
																0,
				"<HTML>".length()
		).toUpperCase(		);
		// Comparing after toUpperCase is what makes the match case-blind, so <html>, <Html> and
		// <HTML> all pass.
		if (!(strBodyBegin.equals("<HTML>")		))
		{
			return false;
		}

		// The start index is the trimmed length minus 7, which selects the last seven characters:
		// 21 - 7 = 14 in the example above.
		String strBodyEnd = strBody.trim(			).substring(
																strBody.trim(			).length(			)		-
				"</HTML>".length()
		).toUpperCase(		);
		if (!(strBodyEnd.equals("</HTML>")		))
		{
			return false;
		}

		return true;
	}

	/**
	 * Renders a multi-line summary that starts with "Email Message:", followed by one block each
	 * for To, Cc and Bcc, and then Subject and Body. Because it reads through the getters, each
	 * group is a fresh copy, and an unset or empty group shows as <<<NONE>>>. Each label is
	 * right-aligned in a 13-character column.
	 */
	public String toString(					)
	{
		EventLogger.debug(getClass().getName() + ".toString():  Inside.");

		StringBuilder							strBuilder
																					= new StringBuilder(
																												"Email Message:\n"	);

		strBuilder.append(														"        To:  "				);
		Collection<SecurityRoleEnum>			collRecipients
																					= getToRecipients(		);
		if (		collRecipients == null
				||	collRecipients.size() == 0	)
		{
			strBuilder.append(													"<<<NONE>>>\n"				);
		}
		else
		{
			// isFirstAppend lets the first role follow the label directly. Each later role starts
			// on a new line padded with 13 spaces, so it lines up under the first. Two To roles R1
			// and R2 render as "        To:  R1", then "             R2", each ending in a
			// newline. Their order follows HashSet iteration and is not fixed.
			boolean								isFirstAppend
																					= true;
			Iterator<SecurityRoleEnum>			iterRecipients
																					= collRecipients.iterator(		);
			SecurityRoleEnum					enumNextRecipient;
			while (iterRecipients.hasNext(			))
			{
				enumNextRecipient = iterRecipients.next(		);

				if (!(isFirstAppend))
				{
					strBuilder.append(									"             "					);
				}
				else
				{
					isFirstAppend = false;
				}

				// StringBuilder.append(Object) writes the role's string form, the same text
				// String.valueOf gives.
				strBuilder.append(										enumNextRecipient						);
				strBuilder.append(										"\n"									);
			}
		}

		strBuilder.append(														"        Cc:  "					);
				// The same local variable is reused for Cc and then Bcc. It is reassigned before
				// each use, so no roles from the previous group carry over.
				collRecipients
																					= getCcRecipients(		);
		if (		collRecipients == null
				||	collRecipients.size() == 0	)
		{
			strBuilder.append(													"<<<NONE>>>\n"				);
		}
		else
		{
			boolean								isFirstAppend
																					= true;
			Iterator<SecurityRoleEnum>			iterRecipients
																					= collRecipients.iterator(		);
			SecurityRoleEnum					enumNextRecipient;
			while (iterRecipients.hasNext(			))
			{
				enumNextRecipient = iterRecipients.next(		);

				if (!(isFirstAppend))
				{
					strBuilder.append(									"             "					);
				}
				else
				{
					isFirstAppend = false;
				}

				strBuilder.append(										enumNextRecipient						);
				strBuilder.append(										"\n"									);
			}
		}

		strBuilder.append(														"       Bcc:  "					);
				collRecipients
																					= getBccRecipients(		);
		if (		collRecipients == null
				||	collRecipients.size() == 0	)
		{
			strBuilder.append(													"<<<NONE>>>\n"				);
		}
		else
		{
			boolean								isFirstAppend
																					= true;
			Iterator<SecurityRoleEnum>			iterRecipients
																					= collRecipients.iterator(		);
			SecurityRoleEnum					enumNextRecipient;
			while (iterRecipients.hasNext(			))
			{
				enumNextRecipient = iterRecipients.next(		);

				if (!(isFirstAppend))
				{
					strBuilder.append(									"             "					);
				}
				else
				{
					isFirstAppend = false;
				}

				strBuilder.append(										enumNextRecipient						);
				strBuilder.append(										"\n"									);
			}
		}

		strBuilder.append(														"   Subject:  "					);
		// The subject comes straight from the field; it is non-empty on any constructed message,
		// so this line never shows <<<NONE>>>.
		strBuilder.append(														getSubject(				)		);
		strBuilder.append(														"\n"							);

		strBuilder.append(														"      Body:  "					);
		// The body is appended unchanged, so a multi-line or HTML body carries on across several
		// lines after the label, without indentation.
		strBuilder.append(														getBody(				)		);
		strBuilder.append(														"\n"							);

		EventLogger.debug(getClass().getName() + ".toString():  Returning..."														);

		return strBuilder.toString(				);
	}
}
