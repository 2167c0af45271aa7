/*
 * Defines the read side of a serializable e-mail message: To, Cc and Bcc recipients given as
 * security roles, a subject, a body, and whether that body is HTML.
 */
package com.norvivo.hr.pes.smtp;

import com.norvivo.hr.pes.domain.SecurityRoleEnum;

import java.io.Serializable;
import java.util.Collection;

public interface EmailMessage
		extends Serializable
{
	public Collection<SecurityRoleEnum>			getToRecipients					(							);
	public Collection<SecurityRoleEnum>			getCcRecipients					(							);
	public Collection<SecurityRoleEnum>			getBccRecipients				(							);

	public String								getSubject						(							);
	public String								getBody							(							);
	public boolean								isHtmlMessage					(							);

	public String								toString						(							);
}
