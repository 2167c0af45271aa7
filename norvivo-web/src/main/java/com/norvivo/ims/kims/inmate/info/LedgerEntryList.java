package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * This class manipulates and stores a list of LedgerEntryInfo objects.
 *
 */
public class LedgerEntryList extends CoreList {

    /**
     * Add a LedgerEntryInfo object to the list.
     *
     * @param   o   an LedgerEntryInfo object
     * @return  true if the add was successful, otherwise false
     */
    @Override
    public boolean add(Object o) {
        // Anything other than a LedgerEntryInfo, null included, is rejected here, so every lookup
        // below can cast the iterator's elements without checking.
        if (!(o instanceof LedgerEntryInfo)) {
            throw new IllegalArgumentException
                ("LedgerEntryList only deals with LedgerEntryInfo objects");
        }

        return super.add(o);
    }

    /**
     * Find a LedgerEntryInfo by inmate number.
     *
     * @param inmateNumber - inmate number
     * @return - the LedgerEntryInfo object or null
     */
    public LedgerEntryInfo findByInmateNumber(String inmateNumber) {
        Iterator i = iterator();

        while (i.hasNext()) {
            LedgerEntryInfo oD = (LedgerEntryInfo) i.next();

            // The match ignores case, and only the first matching entry is returned even if
            // several share the number. An entry whose inmate number is null throws here.
            if (oD.getInmateNumber().equalsIgnoreCase(inmateNumber)) {
                return oD;
            }
        }

        return null;
    }

    /**
     * Find a LedgerEntryInfo by transaction date.
     *
     * @param day - transaction day
     * @param month - transaction month
     * @param year - transaction year
     * @return - the LedgerEntryInfo object or null
     */
    public LedgerEntryInfo findByDate(int day, int month, int year) {
    	Iterator i = iterator();

    	while (i.hasNext()) {
    		LedgerEntryInfo oD = (LedgerEntryInfo) i.next();

    		// The date is compared field by field with no validation, so the first entry with
    		// equal day, month and year wins whatever its inmate.
    		if ((oD.getTransactionDay() == day)
    				&& (oD.getTransactionMonth() == month)
    				&& (oD.getTransactionYear() == year)) {

    			return oD;
    		}
    	}

    	return null;
    }

    /**
     * Find a LedgerEntryInfo by inmate number, transaction code, and date.
     * An entry also matches the inmate number when its correspondent
     * ends with it.
     *
     * @param inmateNumber - inmate number
     * @param transactionCode - transaction code
     * @param day - transaction day
     * @param month - transaction month
     * @param year - transaction year
     * @return - the LedgerEntryInfo object or null
     */
    public LedgerEntryInfo findByInmateNumber(String inmateNumber, 
    		String transactionCode, int day, int month, int year) {
    	
    	Iterator i = iterator();

    	while (i.hasNext()) {
    		LedgerEntryInfo oD = (LedgerEntryInfo) i.next();
    		boolean found = false;
    		// A correspondent ending with the number counts as a match. For example, a
    		// correspondent "A-12345" matches "12345", and so does "912345". A null correspondent
    		// throws before the other tests run.
    		if (oD.getCorrespondent().endsWith(inmateNumber)) {
    			found = true;
    		}

    		// The inmate test is the case-insensitive number or the correspondent suffix, and the
    		// code and date must both match as well.
    		if ((oD.getInmateNumber().equalsIgnoreCase(inmateNumber) || found)
    				&& (oD.getTransactionCode().equalsIgnoreCase(transactionCode))
    				&& (oD.getTransactionDay() == day)
    				&& (oD.getTransactionMonth() == month)
    				&& (oD.getTransactionYear() == year)) {

    			return oD;
    		}
    	}

    	return null;
    }
}
