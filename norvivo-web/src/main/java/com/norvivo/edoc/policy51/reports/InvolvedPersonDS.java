/*
 * Jasper data source over an InvolvedPersonList, giving one record per involved person with name,
 * ID number, title, person type, injury and a combined name-and-number field. After the last
 * person, next rewinds to the start of the list, so the same source can be walked again.
 */
package com.norvivo.edoc.policy51.reports;

import com.norvivo.edoc.policy51.InvolvedPerson;
import com.norvivo.edoc.policy51.InvolvedPersonList;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.lang.StringUtils;

public class InvolvedPersonDS implements JRDataSource {
    /**
     * Kept so that next can restart iteration with a fresh iterator once the end is reached.
     */
    private InvolvedPersonList involvedList;
    private InvolvedPerson thePerson;
    private Iterator personIterator;
    
    
    private void initFields() {
        personIterator = null;
    }
    
    public InvolvedPersonDS(InvolvedPersonList theList) {
        super();
        initFields();
        involvedList = theList;
        personIterator = theList.iterator();
    }

    public boolean next() {
        boolean hasNext = false; 
        
        // The iterator is set by the constructor from the list, which must be non-null, and is
        // replaced by the rewind below.
        hasNext = personIterator.hasNext();
        if (hasNext) {
          thePerson = (InvolvedPerson)personIterator.next();
        } else {
          // Example with two people: next returns true, true, false, and the following call starts
          // over and returns true for the first person again. thePerson keeps the last person
          // across the rewind until the next successful step.
          personIterator = involvedList.iterator();  
        }
        
        return hasNext;
    }

    public Object getFieldValue(JRField field) throws JRException {      
        try {
            // Before the first successful next, every field gives an empty string.
            if (thePerson != null) {
                if (field.getName().equals("name")) {
                    if (thePerson.getFullNameLast() != null) {
                        return thePerson.getFullNameLast();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("id")) {
                    if (thePerson.getPersonIdNumber() != null) {
                        return thePerson.getPersonIdNumber();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("jobTitle")) {     
                    if (thePerson.getEmployeeTitle() != null) {
                        return thePerson.getEmployeeTitle();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("personType")) {     
                    if (thePerson.getPersonType() != null) {
                        return thePerson.getPersonType();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("injury")) {     
                    if (thePerson.getInjuryNature() != null) {
                        return thePerson.getInjuryNature();        
                    } else {
                        return null;        
                    }
                } else if (field.getName().equals("nameNumber")) {                     
                    // Inmates show name plus number, others name only; both are trimmed, so a
                    // blank value gives null. A null person type is treated as a non-inmate
                    // and shows the name only.
                    if ("Inmate".equals(thePerson.getPersonType())) {
                        if (thePerson.getFullNameLastNumber() != null) {
                            return StringUtils.trimToNull(thePerson.getFullNameLastNumber());        
                        } 
                    } else {
                        if (thePerson.getFullNameLast() != null) {
                            return StringUtils.trimToNull(thePerson.getFullNameLast());               
                        } 
                    }        
                    // Reached when the chosen name is null, so this field gives null rather than
                    // the empty string used for unknown names.
                    return null;        
                }
            } 
            // Any field name not listed above yields an empty string.
            return "";
        } catch (Exception e) {
            throw new JRException(e);
        }
    }
}
