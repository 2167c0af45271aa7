/*
 * Defines a custom HL7 v2.2 segment with sixteen optional, non-repeating fields covering county,
 * two dates, licence and contact details, a facility/section/block/cell/bed location, employer
 * details and a charge description. The constructor registers the fields in a fixed order, and
 * that order gives each field its 1-based number. Each getter reads the first repetition of its
 * number through getTypedField and casts it to the datatype registered at that position. Checked
 * HL7Exceptions from HAPI are rethrown as RuntimeExceptions, both when the fields are registered
 * and when they are read.
 */
package com.norvivo.core.hl7.v22.segment;

import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.model.AbstractSegment;
import ca.uhn.hl7v2.model.Group;
import ca.uhn.hl7v2.model.v22.datatype.ST;
import ca.uhn.hl7v2.model.v22.datatype.TS;
import ca.uhn.hl7v2.parser.ModelClassFactory;

/**
 * ZPD: county and inmate location of the patient (custom HL7 v2.2 segment).
 * Found by HAPI through the custom package list custom_packages/2.2 on the classpath.
 */
@SuppressWarnings("serial")
public class ZPD extends AbstractSegment {

    /**
     * The parent group and model factory go straight to AbstractSegment, and the field definitions
     * below are registered on top of them.
     */
    public ZPD(Group parent, ModelClassFactory factory) {
        super(parent, factory);
        try {
            // Each add call appends the next field. Its arguments are the datatype class, not
            // required, at most one repetition, the maximum length, and constructor arguments that
            // give every new field instance its owning message. This first call becomes field 1,
            // which getCounty reads.
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "County");
            add(TS.class, false, 1, 26, new Object[]{getMessage()}, "Release Date");
            add(TS.class, false, 1, 26, new Object[]{getMessage()}, "Com Date Begin Date");
            add(ST.class, false, 1, 25, new Object[]{getMessage()}, "Drivers License Number");
            add(ST.class, false, 1, 48, new Object[]{getMessage()}, "Emergency Contact Name");
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "Other Number");
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "Facility");
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "Section");
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "Block");
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "Cell");
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "Bed");
            add(ST.class, false, 1, 45, new Object[]{getMessage()}, "Patient Employer Name");
            add(ST.class, false, 1, 40, new Object[]{getMessage()}, "Patient Employer Telephone");
            add(ST.class, false, 1, 106, new Object[]{getMessage()}, "Patient Employer Address");
            add(ST.class, false, 1, 40, new Object[]{getMessage()}, "Emergency Telephone");
            // As the sixteenth add call, this defines field 16. A field added after it would
            // become number 17 and would need a getter asking for that number.
            add(ST.class, false, 1, 60, new Object[]{getMessage()}, "Chg Description First 60 Characters");
        } catch (HL7Exception e) {
            // HL7Exception is checked, so a failed registration is rethrown unchecked and no
            // half-built segment reaches the caller.
            throw new RuntimeException("Can't create the ZPD segment", e);
        }
    }

    public ST getCounty() {
        return (ST) getTypedField(1);
    }

    public TS getReleaseDate() {
        return (TS) getTypedField(2);
    }

    public TS getComDateBeginDate() {
        return (TS) getTypedField(3);
    }

    public ST getDriversLicenseNumber() {
        return (ST) getTypedField(4);
    }

    public ST getEmergencyContactName() {
        return (ST) getTypedField(5);
    }

    public ST getOtherNumber() {
        return (ST) getTypedField(6);
    }

    public ST getFacility() {
        return (ST) getTypedField(7);
    }

    public ST getSection() {
        return (ST) getTypedField(8);
    }

    public ST getBlock() {
        return (ST) getTypedField(9);
    }

    public ST getCell() {
        return (ST) getTypedField(10);
    }

    public ST getBed() {
        return (ST) getTypedField(11);
    }

    public ST getPatientEmployerName() {
        return (ST) getTypedField(12);
    }

    public ST getPatientEmployerTelephone() {
        return (ST) getTypedField(13);
    }

    public ST getPatientEmployerAddress() {
        return (ST) getTypedField(14);
    }

    public ST getEmergencyTelephone() {
        return (ST) getTypedField(15);
    }

    public ST getChgDescriptionFirst60Characters() {
        return (ST) getTypedField(16);
    }

    /**
     * Every getter goes through this helper. It asks for repetition 0 of the numbered field, which
     * HAPI creates on demand when the message held no value. A valid number therefore yields an
     * empty field rather than null.
     */
    private Object getTypedField(int number) {
        try {
            return getField(number, 0);
        } catch (HL7Exception e) {
            // A field number that the segment does not define makes getField throw. The checked
            // exception is rewrapped with the number in the message.
            throw new RuntimeException("Can't get field " + number + " of ZPD", e);
        }
    }
}
