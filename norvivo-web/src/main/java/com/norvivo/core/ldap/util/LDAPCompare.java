package com.norvivo.core.ldap.util;

import com.norvivo.core.ldap.ILdapCompare;
import com.norvivo.core.ldap.exception.LdapUtilException;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation to run LDAP compares between and LDAP DN and LDAP attribute
 */
public class LDAPCompare extends LDAPUtilitiesBase implements ILdapCompare 
{
  private static Log m_logger = LogFactory.getLog(LDAPCompare.class);
	
	private String m_dn;
	private LDAPAttribute m_attribute;
	private String m_errorMsg; 
	
	private void initialize(){
		m_errorMsg = null;
	}
	/**
	 * Default constructor for the LDAPCompare class
	 *
	 */
	public LDAPCompare() 
    {
		initialize();
	}
	
	/**
	 * 
	 * @param theHost
	 * @param thePort
	 */
	public LDAPCompare (String theHost, int thePort) 
    {
		initialize();
		this.setHost(theHost);
		this.setPort(thePort);
	}
	
	/**
	 * Retrieves the distinguished name (DN) of the LDAP entry
	 * 
	 * @return String. Distinguished name (DN) of the LDAP entry to be compared
	 */
	public String getDN()
    {
		return m_dn;
	}
	
	/**
	 * Retrieves the LDAPAttribute of the LDAP entry to be compared 
	 * 
	 * @return LDAPAttribute. The attribute to be compared
	 */
	public LDAPAttribute getLDAPAttribute()
    {
		return m_attribute;
	}
	
	/**
	 * @param dn
	 */
	public void setDN(String dn)
    {
		this.m_dn = dn;
	}
	
	/**
	 * @param attr
	 */
	public void setLDAPAttribute(LDAPAttribute attr)
    {
		m_attribute = attr;
	}
	
	/**
	 * 
	 * @return true if the entry holds the attribute value
	 * @throws LdapUtilException
	 */
	public boolean attributeFound() throws LdapUtilException
    {
    	m_logger.debug("Enter ...");
    	m_logger.debug("DN was set to :"+getDN());
    	m_logger.debug("LDAPAttribute was set to :"+getLDAPAttribute());
    	boolean invalid = false;
		
		// Error codes used here: 1 means the DN or attribute is missing, 2 connect failed, 3 bind
		// failed, 4 compare failed. Invalid input returns false without touching the server.
		if ((getDN() == null) || (getDN().length() < 1))
        {
			m_logger.debug("No user DN");
			invalid = true;
		}
        else
        {
			// getName() is called on the attribute, so an attribute whose name is null throws a
			// NullPointerException here instead of being treated as invalid.
			if (getLDAPAttribute() == null || getLDAPAttribute().getName().equals(""))
            {
				m_logger.debug("Invalid LDAPAttribute name");
				invalid = true;
			}
		}

		if (invalid) 
        {
			setErrorCode(1);
			return false;
		}
		
		boolean found = false;
		LDAPConnection m_ldc = null;
		
		try 
        {
			// Connect to the server
			try 
            {
				m_logger.debug("Connecting to "+ getHost() + " "+ getPort());
                m_ldc = getConnection();
			}
            catch( LDAPException lda)
            {
				m_logger.error("Failed to connect to " + getHost() + ": " + lda.toString());
				setErrorCode(2);  
				// Cleared so the finally block disconnects a null connection rather than one that
				// failed to connect.
				m_ldc = null;
				throw new LdapUtilException("Failed to connect to " +
									   getHost()+ ": " + lda.getMessage());
			} 
		
			try 
            {
				// Authenticate to the server
				m_ldc.authenticate(3, getAuthDN(), getAuthPassword());
			} catch (LDAPException lda) 
            {
				String msg = "Failed to authenticate: " + lda.toString();
				m_logger.error(msg);
				setErrorCode(3);  
				throw new LdapUtilException(msg + " " + lda.getMessage());
			}
		

			try 
            {
				// compare the attribute value against the entry
				found = m_ldc.compare(getDN(),getLDAPAttribute()); 
			} catch (LDAPException lda) 
            {
				// The message mentions the filter, but the compare uses only the DN and attribute;
				// the filter plays no part in this operation.
				m_logger.error("Failed to search for " + getFilter() + ": " + lda.toString());
				setErrorCode(4);  
				throw new LdapUtilException("Failed to search for " +
									   getFilter()+ ": " + lda.getMessage());
			}
		} catch (Exception e) 
        {
			throw new LdapUtilException(e.getMessage());
		} 
        finally 
        {
			try 
            {
                disconnect(m_ldc);
			} catch (Exception e) 
            {
            	// Throwing from finally replaces any exception already propagating, and it would
            	// also discard a normal return.
            	throw new LdapUtilException(e.getMessage());
			} 
			
			m_logger.debug("... exit.");
		}
		return found;
	}
}
