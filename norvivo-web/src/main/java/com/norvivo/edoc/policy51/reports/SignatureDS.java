/*
 * Jasper data source that yields one record per signature in a SignatureList, with the signer's
 * full name, job title and signed date-time as fields.
 */
package com.norvivo.edoc.policy51.reports;

import com.norvivo.edoc.policy51.Signature;
import com.norvivo.edoc.policy51.SignatureList;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class SignatureDS implements JRDataSource {
    private SignatureList signList;
    private Signature theSignature;
    private Iterator signatureIterator;
    
    
    private void initFields() {
        signatureIterator = null;
    }
    
    public SignatureDS(SignatureList theList) {
        super();
        initFields();
        signList = theList;
        // The list must be non-null because its iterator is taken here; an empty list gives a
        // source whose first next returns false.
        signatureIterator = theList.iterator();
    }

    /**
     * Once the iterator is exhausted every call returns false, and theSignature stays on the last
     * entry.
     */
    public boolean next() {
        boolean hasNext = false;

        if (signatureIterator != null) {
            hasNext = signatureIterator.hasNext();
            if (hasNext) {
                try {
                  theSignature = (Signature)signatureIterator.next();
                } catch (Exception e) {
                  System.out.println("problem");
                }
            }
        }                
        
        return hasNext;
    }

    public Object getFieldValue(JRField field) throws JRException {
      
      try {
        if (theSignature != null) {
          if (field.getName().equals("name")) {
            if (theSignature.getFullName() != null) {
              return theSignature.getFullName();        
            } else {
              return null;        
            }
          } else if (field.getName().equals("jobTitle")) {     
            if (theSignature.getJobTitle() != null) {
              return theSignature.getJobTitle();        
            } else {
              return null;        
            }
          } else if (field.getName().equals("dateTimeSigned")) {     
            if (theSignature.getSignedDateTime() != null) {
              // The signed date-time is formatted by getDateTimeAsString; an unset one gives null.
              return theSignature.getSignedDateTime().getDateTimeAsString();        
            } else {
              return null;        
            }
          } 
          
        }
        
        // Unknown field names, and calls before the first next, get an empty string instead of
        // null.
        return "";
      } catch (Exception e) {
        throw new JRException(e);
      }
    }
}
