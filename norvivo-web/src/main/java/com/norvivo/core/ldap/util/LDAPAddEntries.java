/*
 * Inserts one directory entry. The DN, the objectclass array and a map of attribute names to
 * collections of String values are set through the setters, and then addEntries is called.
 * addEntries takes a connection, binds with the base class credentials, builds the attribute set,
 * adds the entry and always disconnects. A server failure is rethrown as LdapUtilException, whose
 * flags are filled from the LDAPException.
 */
package com.norvivo.core.ldap.util;

import com.norvivo.core.ldap.ILdapAddEntries;
import com.norvivo.core.ldap.exception.LdapUtilException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPAttributeSet;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This LDAP utility implements the ILdapAddEntries interface. It is extended from
 * the BASE LDAP API utility LDAPUtilitiesBase that implements the ILdapUtilBase interface.
 *
 */
public class LDAPAddEntries extends LDAPUtilitiesBase implements ILdapAddEntries {
  
  private static Log m_logger = LogFactory.getLog( LDAPAddEntries.class );
  
  private Map m_attributeSet;
  private String m_dn;
  private String m_errorMsg;
  private String[] m_objectClass;
	
  /**
   * The object class defaults to just "top". setObjectClass replaces this array instead of adding
   * to it, so a list passed in must include "top" itself if it is wanted.
   */
  private void initialize(){
  	m_attributeSet = null;
  	m_dn = null;
  	m_errorMsg = null;
  	String[] temp = {"top"};
  	m_objectClass = temp;
  }

  public LDAPAddEntries(){
  	initialize();
  }
  
  /* (non-Javadoc)
   * @see com.norvivo.core.ldap.ILdapAddEntries#getObjectClass()
   */
  public String[] getObjectClass(){
  	return m_objectClass;
  }

  /* (non-Javadoc)
   * @see com.norvivo.core.ldap.ILdapAddEntries#setObjectClass(java.lang.String[])
   */
  public void setObjectClass(String[] objectClass){
	  m_objectClass = objectClass;	
  }

  /* (non-Javadoc)
   * @see com.norvivo.core.ldap.ILdapAddEntries#getAttributeSet()
   */
  public Map getAttributeSet(){
  	return m_attributeSet;
  }

  /* (non-Javadoc)
   * @see com.norvivo.core.ldap.ILdapAddEntries#setAttributeSet(java.util.Map)
   */
  public void setAttributeSet(Map attributeSet){
  	m_attributeSet = attributeSet;
  }

  /* (non-Javadoc)
   * @see com.norvivo.core.ldap.ILdapAddEntries#getDN()
   */
  public String getDN(){
  	return m_dn;
  }

  /* (non-Javadoc)
   * @see com.norvivo.core.ldap.ILdapAddEntries#setDN(java.lang.String)
   */
  public void setDN(String dn){
	  m_dn = dn;
  }
	
  /* (non-Javadoc)
   * @see com.norvivo.core.ldap.ILdapAddEntries#addEntries()
   */
  public void addEntries() throws LdapUtilException
  {
  	m_logger.debug("Enter ...");
    
    String dn = getDN();
    String[] objclass = getObjectClass();
    Map attribList = getAttributeSet();
    
    LDAPConnection ld = null;
    try 
    {
    	ld = getConnection();
    	m_logger.debug("Got conn ... authenticating with "+getAuthDN());
      // Binds with LDAP protocol version 3 before the write, so the add runs with the rights of
      // getAuthDN rather than the connection's earlier identity.
      ld.authenticate(3, getAuthDN(), getAuthPassword());

      // build the entry...
      LDAPAttributeSet attrs = new LDAPAttributeSet();

      // First the object classes...
      LDAPAttribute attrobj = new LDAPAttribute("objectclass", objclass);
      // The whole array becomes one multi-valued objectclass attribute. For example,
      // {"top","person"} yields a single attribute holding two values.
      attrs.add(attrobj);

      // Now all attributes...
      Iterator enumer = attribList.keySet().iterator();
      String attribName;
      String attribVal;

      // Expects a non-null map whose keys are Strings and whose values are Collections of Strings,
      // since both are cast. A null collection is skipped and an empty one adds nothing.
      while  (enumer.hasNext()) {
        attribName = (String) enumer.next();
        Collection list = (Collection) attribList.get(attribName);

        if (list != null) {
          Iterator it = list.iterator();
          while (it.hasNext()) {
            attribVal = (String) it.next();
            // Each value is added as its own LDAPAttribute. For example, "mail" mapped to
            // ["a","b"] makes two add calls with the same name.
            attrs.add(new LDAPAttribute(attribName,attribVal));
          }
        }
      }

      LDAPEntry theEntry = new LDAPEntry(dn,attrs);

      //create the entry
      m_logger.debug("About to perform ld.add() using ld auth'd as: "+ld.getAuthenticationDN());
      ld.add(theEntry);
    }
    catch (LDAPException lda) 
    {
      m_logger.error ("ldap exception="+ lda.toString());
      m_logger.error ("Failed to add: " + dn);
      // Passing the LDAPException as the cause makes LdapUtilException fill its flags, so callers
      // can use getLdapErrorCode or isIncorrectLogin.
      throw new LdapUtilException(lda, lda.getLDAPErrorMessage());
    }
    finally {
        try {
            // Runs on both success and failure. A disconnect error is only logged, so it neither
            // hides the original LDAPException nor turns a completed add into a failure.
            disconnect(ld);
          } 
          catch (Exception e) {
            m_logger.error ("Unsucessful LDAP disconnect - possible problem");
          }
    }
  }

  public static void main(String argv[]) throws Exception {
    System.exit(0);
  }
}
