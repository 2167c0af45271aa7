/*
 * Checks that a facility's par-level list keeps only items whose on-hand quantity is under par, in
 * the order they were added.
 */
package com.norvivo.inv.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The items of a facility below their par quantity. */
public class FacilityParLevelListTest {

    @Test
    public void itemsBelowParAreAllReturned() {
        FacilityParLevelList list = new FacilityParLevelList();
        FacilityParLevelInfo rice = item(5, 20);
        // Soap's 30 on hand exceeds its par of 20, so it must be dropped.
        FacilityParLevelInfo soap = item(30, 20);
        FacilityParLevelInfo towels = item(0, 10);
        list.add(rice);
        list.add(soap);
        list.add(towels);
        FacilityParLevelList below = list.getItemsBelowPar();
        assertEquals(2, below.size());
        // Rice comes before towels, matching the order of adding.
        assertSame(rice, below.get(0));
        assertSame(towels, below.get(1));
    }

    /**
     * Sets only the two quantities compared against each other.
     */
    private static FacilityParLevelInfo item(long qtyOnHand, long parQty) {
        FacilityParLevelInfo info = new FacilityParLevelInfo();
        info.setQtyOnHand(qtyOnHand);
        info.setParQty(parQty);
        return info;
    }
}
