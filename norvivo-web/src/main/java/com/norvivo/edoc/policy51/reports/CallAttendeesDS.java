/*
 * Jasper data source that yields one record per person in a PersonList, exposing each person's
 * full name and employee title as the fields name and jobTitle.
 */
package com.norvivo.edoc.policy51.reports;

import com.norvivo.edoc.policy51.Person;
import com.norvivo.edoc.policy51.PersonList;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class CallAttendeesDS implements JRDataSource {
    private PersonList personList;
    private Person thePerson;
    private Iterator personIterator;
   
    
    private void initFields() {
        personIterator = null;
    }
    
    /**
     * The list must be non-null because its iterator is taken at once; an empty list gives a
     * source whose first next returns false.
     */
    public CallAttendeesDS(PersonList theList) {
        super();        
        initFields();
        personList = theList;
        personIterator = theList.iterator();
    }

    /**
     * Moves to the next person and reports whether one was there. Once the iterator is exhausted
     * it keeps returning false, and thePerson stays on the last person.
     */
    public boolean next() {
        boolean hasNext = false;

        if (personIterator != null) {
            hasNext = personIterator.hasNext();
            if (hasNext) {
                try {
                  thePerson = (Person)personIterator.next();
                } catch (Exception e) {
                  System.out.println("problem");
                }
            }
        }
        
        return hasNext;
    }

    /**
     * A null name or title gives null, while an unknown field name, or a call before the first
     * next, gives an empty string.
     */
    public Object getFieldValue(JRField field) throws JRException {
      
      try {
        if (thePerson != null) {
          if (field.getName().equals("name")) {
            if (thePerson.getFullName() != null) {
              return thePerson.getFullName();        
            } else {
              return null;        
            }
          } else if (field.getName().equals("jobTitle")) {     
            if (thePerson.getEmployeeTitle() != null) {
              return thePerson.getEmployeeTitle();        
            } else {
              return null;        
            }
          } 
          
        }
        
        return "";
      } catch (Exception e) {
        throw new JRException(e);
      }
    }
}
