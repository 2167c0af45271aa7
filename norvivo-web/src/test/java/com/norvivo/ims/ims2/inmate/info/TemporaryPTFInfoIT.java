package com.norvivo.ims.ims2.inmate.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.edoc.EdocDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A Wachovia lockbox deposit for the seeded inmate (ims2-data.sql: inmate number 1, DOE, at J10) is
 * valid when J10 is one of the lockbox facilities of setting
 * InmateTrust.Wachovia.Lockbox.AllowedFacilities, so it is posted instead of waiting among the
 * invalid entries.
 */
public class TemporaryPTFInfoIT {

    @BeforeClass
    public static void bindDatabase() throws Exception {
        // isValid looks the booking up in the database, so the database must be bound first.
        EdocDatabase.bind();
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        EdocDatabase.unbind();
    }

    @Test
    public void aWachoviaDepositAtAnAllowedFacilityIsValid() throws Exception {
        TemporaryPTFInfo deposit = new TemporaryPTFInfo();
        deposit.setTransactionCode(TemporaryPTFInfo.TRANSACTION_TYPE_WACHOVIA);
        deposit.setInmateNumber("1");
        deposit.setInmateLastName("DOE");
        deposit.setFacilityCode("J10");
        // isValid runs before the message is read, so assertTrue shows the message that the
        // validation left.
        boolean valid = deposit.isValid();
        assertTrue(deposit.getValidationMessage(), valid);
        // Validation also fills in the system id of the matching booking.
        assertEquals(Integer.valueOf(1), deposit.getSysId());
    }
}
