/*
 * Jasper data source that yields one record per person in a PersonList, giving each person's
 * getFullNameLast value and employee title as the fields name and jobTitle.
 */
package com.norvivo.edoc.policy51.reports;

import com.norvivo.edoc.policy51.Person;
import com.norvivo.edoc.policy51.PersonList;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class PersonDS implements JRDataSource {
    private PersonList personList;
    private Person thePerson;
    private Iterator personIterator;
   
    
    private void initFields() {
        personIterator = null;
    }
    
    /**
     * The list must be non-null, as its iterator is taken at once.
     */
    public PersonDS(PersonList theList) {
        super();        
        initFields();
        personList = theList;
        personIterator = theList.iterator();
    }

    /**
     * Advances to the next person; after the end it keeps returning false, and thePerson keeps the
     * last person.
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
     * Null name or title values come back as null, while an unknown field, or a call before the
     * first successful next, returns an empty string.
     */
    public Object getFieldValue(JRField field) throws JRException {      
        try {
          if (thePerson != null) {
            if (field.getName().equals("name")) {
              if (thePerson.getFullNameLast()!= null) {
                return thePerson.getFullNameLast();        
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
