package com.norvivo.ims.kims.inmate.bh;

import static org.junit.Assert.assertEquals;

import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import org.junit.Test;

/**
 * On the database of the web application: an ims2 booking of an inmate that KIMS facility OTRCK
 * does not know yet is converted into a KIMS inmate with its master record.
 */
public class IMS2ToKimsInmateConverterIT {

    @Test
    public void aNewInmateGetsItsMasterRecord() throws Exception {
        EdocDatabase.bind();
        try {
            EdocDatabase.sql("INSERT INTO IMS_BOOKING (BOOKING_ID, CUSTOMER_ID, AGENCY_ID, JLOCAT, LAST_NAME, FIRST_NAME, BIRTH_DATE, SEX_CODE, COMMIT_DATE)"
                    + " VALUES (964, 'K964', '10', 'J10', 'ROE', 'RICHARD', '1990-01-02', 'M', '2026-02-01')",
                    "INSERT INTO IMS_INMATE_BALANCE (SYS_ID, CURRENT_BALANCE) VALUES (964, 7.50)");
            IMS2ToKimsInmateConverter converter = new IMS2ToKimsInmateConverter(964, "OTRCK");
            converter.setIms2Inmate(new InmateServiceHelper().getInmate(964));
            assertEquals("ROE", converter.convertInmate().getInmateMaster().getLastName());
        } finally {
            EdocDatabase.sql("DELETE FROM IMS_INMATE_BALANCE WHERE SYS_ID = 964", "DELETE FROM IMS_BOOKING WHERE BOOKING_ID = 964");
            EdocDatabase.unbind();
        }
    }
}
