/*
 * Defines a custom HL7 v2.2 segment of 17 optional, non-repeating fields, with typed getters. The
 * constructor registers the fields in order with HAPI's AbstractSegment, and that order fixes each
 * field's 1-based number. Each getter reads the first repetition of its number through
 * getTypedField and casts it to the type registered there. HL7Exception from either step is
 * rethrown as RuntimeException.
 */
package com.norvivo.core.hl7.v22.segment;

import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.model.AbstractSegment;
import ca.uhn.hl7v2.model.Group;
import ca.uhn.hl7v2.model.v22.datatype.ID;
import ca.uhn.hl7v2.model.v22.datatype.NM;
import ca.uhn.hl7v2.model.v22.datatype.SI;
import ca.uhn.hl7v2.model.v22.datatype.ST;
import ca.uhn.hl7v2.model.v22.datatype.TS;
import ca.uhn.hl7v2.parser.ModelClassFactory;

/**
 * ZAM: miscellaneous account information of the patient (custom HL7 v2.2 segment).
 * Found by HAPI through the custom package list custom_packages/2.2 on the classpath.
 */
@SuppressWarnings("serial")
public class ZAM extends AbstractSegment {

    public ZAM(Group parent, ModelClassFactory factory) {
        super(parent, factory);
        try {
            // The add arguments are type, required flag, maximum repetitions, maximum length,
            // constructor arguments and name. The order of these calls is the numbering the
            // getters rely on, so inserting or moving a line shifts every later field number.
            add(SI.class, false, 1, 4, new Object[]{getMessage()}, "Set ID");
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "GPMS Account Miscellaneous 1");
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "GPMS Account Miscellaneous 2");
            add(ST.class, false, 1, 20, new Object[]{getMessage()}, "GPMS Account Miscellaneous 3");
            add(ST.class, false, 1, 60, new Object[]{getMessage()}, "Account Comment");
            add(ST.class, false, 1, 60, new Object[]{getMessage()}, "Account Notepad Line 1");
            add(ST.class, false, 1, 60, new Object[]{getMessage()}, "Account Notepad Line 2");
            add(ST.class, false, 1, 60, new Object[]{getMessage()}, "Account Notepad Line 3");
            add(ST.class, false, 1, 60, new Object[]{getMessage()}, "Account Notepad Line 4");
            add(ST.class, false, 1, 60, new Object[]{getMessage()}, "Account Notepad Line 5");
            add(ID.class, false, 1, 1, new Object[]{getMessage()}, "Account Never Go To Collections");
            add(NM.class, false, 1, 3, new Object[]{getMessage()}, "Account Statement Counter");
            add(TS.class, false, 1, 26, new Object[]{getMessage()}, "Account Credit Date");
            add(ST.class, false, 1, 60, new Object[]{getMessage()}, "Account Credit Message");
            add(NM.class, false, 1, 3, new Object[]{getMessage()}, "Account Courtesy Percentage");
            add(NM.class, false, 1, 12, new Object[]{getMessage()}, "GPMS Budget Amount");
            add(ID.class, false, 1, 4, new Object[]{getMessage()}, "GPMS Phone Or Full Registration");
        } catch (HL7Exception e) {
            // The constructor declares no checked exception, so a failed add surfaces as
            // RuntimeException with the HL7Exception kept as its cause.
            throw new RuntimeException("Can't create the ZAM segment", e);
        }
    }

    public SI getSetId() {
        return (SI) getTypedField(1);
    }

    public ST getGpmsAccountMiscellaneous1() {
        return (ST) getTypedField(2);
    }

    public ST getGpmsAccountMiscellaneous3() {
        return (ST) getTypedField(4);
    }

    public ST getAccountComment() {
        return (ST) getTypedField(5);
    }

    public ST getAccountNotepadLine1() {
        return (ST) getTypedField(6);
    }

    public ST getAccountNotepadLine2() {
        return (ST) getTypedField(7);
    }

    public ST getAccountNotepadLine3() {
        return (ST) getTypedField(8);
    }

    public ST getAccountNotepadLine4() {
        return (ST) getTypedField(9);
    }

    public ST getAccountNotepadLine5() {
        return (ST) getTypedField(10);
    }

    public ID getAccountNeverGoToCollections() {
        return (ID) getTypedField(11);
    }

    public NM getAccountStatementCounter() {
        return (NM) getTypedField(12);
    }

    public TS getAccountCreditDate() {
        return (TS) getTypedField(13);
    }

    public ST getAccountCreditMessage() {
        return (ST) getTypedField(14);
    }

    public NM getAccountCourtesyPercentage() {
        // Counter and percentage are NM fields of length 3, so a value such as "100" fits but
        // "1000" exceeds the declared length.
        return (NM) getTypedField(15);
    }

    public NM getGpmsBudgetAmount() {
        return (NM) getTypedField(16);
    }

    public ID getGpmsPhoneOrFullRegistration() {
        return (ID) getTypedField(17);
    }

    /**
     * Reads repetition 0 of the 1-based field number. The caller's cast holds only while the
     * number matches the add order in the constructor, and a number outside 1 to 17 makes getField
     * throw, which surfaces here as RuntimeException.
     */
    private Object getTypedField(int number) {
        try {
            return getField(number, 0);
        } catch (HL7Exception e) {
            throw new RuntimeException("Can't get field " + number + " of ZAM", e);
        }
    }
}
