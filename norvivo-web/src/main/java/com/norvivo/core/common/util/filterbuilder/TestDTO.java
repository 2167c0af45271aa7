/*
 * Builds fixed sample data: a list of DTOFieldType descriptors and a list of record maps. Each
 * descriptor pairs a lookup name with a display title and a type string. Each record uses those
 * same lookup names as its keys, with values of the matching types, so the two lists line up field
 * by field. Both methods build new lists on every call.
 */
package com.norvivo.core.common.util.filterbuilder;

import com.ccaui.widget.filterbuilder.client.dto.DTOFieldType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestDTO {

    /**
     * Returns seven descriptors in a fixed order, using the type strings text, date, float and
     * integer.
     */
    public static List getFieldTypes() {
        List fieldTypeList = new ArrayList();

        DTOFieldType lastName = new DTOFieldType();
        lastName.setFieldLookUpName("lastName");
        lastName.setTitle("LastName");
        lastName.setFieldType("text");
        fieldTypeList.add(lastName);

        DTOFieldType firstName = new DTOFieldType();
        firstName.setFieldLookUpName("firstName");
        firstName.setTitle("FirstName");
        firstName.setFieldType("text");
        fieldTypeList.add(firstName);

        DTOFieldType birthDate = new DTOFieldType();
        // The lookup name is birthDay rather than the variable's name, and the records use that
        // same key.
        birthDate.setFieldLookUpName("birthDay");
        birthDate.setTitle("BirthDay");
        birthDate.setFieldType("date");
        fieldTypeList.add(birthDate);

        DTOFieldType salary = new DTOFieldType();
        salary.setFieldLookUpName("salary");
        salary.setTitle("Salary");
        salary.setFieldType("float");
        fieldTypeList.add(salary);

        DTOFieldType facility = new DTOFieldType();
        facility.setFieldLookUpName("facility");
        facility.setTitle("Facility");
        facility.setFieldType("text");
        fieldTypeList.add(facility);

        DTOFieldType gender = new DTOFieldType();
        gender.setFieldLookUpName("gender");
        gender.setTitle("Gender");
        gender.setFieldType("text");
        // The legal values map each stored code to its label. The records store the codes M and F,
        // not the labels.
        Map genderMap = new HashMap();
        genderMap.put("M", "Male");
        genderMap.put("F", "Female");
        gender.setLegalValues(genderMap);
        fieldTypeList.add(gender);

        DTOFieldType inmateId = new DTOFieldType();
        inmateId.setFieldLookUpName("inmateId");
        inmateId.setTitle("inmateId");
        inmateId.setFieldType("integer");
        fieldTypeList.add(inmateId);

        return fieldTypeList;
    }

    /**
     * Returns five maps, each holding all seven keys. The numbers autobox to Integer and Double,
     * so values within one field compare through Comparable.
     */
    public static List getNewRecords() {
        List records = new ArrayList();
        Map records0 = new HashMap();
        records0.put("firstName", "PAUL");
        records0.put("lastName", "MERCER");
        // The deprecated String-parsing Date constructor reads this text as month/day/year in the
        // default time zone.
        records0.put("birthDay", new Date("07/02/1976"));
        records0.put("inmateId", 236189);
        records0.put("facility", "SILVR");
        records0.put("gender", "M");
        records0.put("salary", 25.10);

        records.add(records0);

        Map records1 = new HashMap();
        records1.put("firstName", "DAVID");
        records1.put("lastName", "HOLLOWAY");
        records1.put("birthDay", new Date("03/08/1984"));
        records1.put("inmateId", 247070);
        records1.put("facility", "GOLD");
        // A leading zero does not make a literal with a decimal point octal, so 01.0 is simply the
        // double 1.0.
        records1.put("salary", 01.0);
        records1.put("gender", "M");

        records.add(records1);

        Map records2 = new HashMap();
        records2.put("firstName", "ROSE");
        records2.put("lastName", "HOLLOWAY");
        records2.put("birthDay", new Date("03/12/1987"));
        records2.put("inmateId", 1218568);
        records2.put("facility", "BLUE");
        records2.put("gender", "F");
        records2.put("salary", 02.00);

        records.add(records2);

        Map records3 = new HashMap();
        records3.put("firstName", "PETER");
        records3.put("lastName", "LANGFORD");
        records3.put("birthDay", new Date("12/17/1980"));
        records3.put("inmateId", 240190);
        records3.put("facility", "GOLD");
        records3.put("gender", "M");
        records3.put("salary", 21.12);
        records.add(records3);

        Map records4 = new HashMap();
        records4.put("firstName", "NORA");
        records4.put("lastName", "QUILL");
        records4.put("birthDay", new Date("07/16/1973"));
        // This id equals the one in records1, so comparing by inmateId gives 0 for that pair.
        records4.put("inmateId", 247070);
        records4.put("facility", "SILVR");
        records4.put("gender", "F");
        records4.put("salary", 02.22);
        records.add(records4);

        return records;
    }
}
