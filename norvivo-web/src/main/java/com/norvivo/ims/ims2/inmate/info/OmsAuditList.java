package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Specialized List implementation for OmsAuditInfo objects.
 *
 */
public class OmsAuditList extends CoreList {

    /**
     * Constructor that call's super
     */
    public OmsAuditList() {
      super();
    }

    /**
     * Method that will add object to list if it's of the correct type.
     *
     * @param object Must not be null and must be instance of OmsAuditInfo
     *
     * @return result of the superclass add
     *
     * @exception IllegalArgumentException if object is not an OmsAuditInfo
     */
    public boolean add(Object object) {
      // A null is rejected here too, because instanceof is false for null.
      if (!(object instanceof OmsAuditInfo)) {
        throw new IllegalArgumentException(
            "AuditBookingList only deals with AuditBookingInfo objects");
      }
      return super.add(object);
    }

    /**
     * Method that will scan a list for an OmsAuditInfo object with a matching
     * numericKey field to the bookingId provided.
     *
     * @param bookingId - ID of the OmsAuditInfo to return.
     *
     * @return OmsAuditInfo matching the id provided or null.
     */
    public OmsAuditInfo findById(Long bookingId) {
      // This is a linear scan that returns the first match. If several entries share a key, later
      // ones are never returned.
      Iterator it = iterator();
      OmsAuditInfo info;
      while (it.hasNext()) {
        info = (OmsAuditInfo) it.next();
        // The bookingId must not be null. The Long is narrowed to int before comparing, so only
        // its low 32 bits take part; for example, 4294967297L matches key 1.
        if (info.getNumericKey() == bookingId.intValue()) {
          return info;
        }
      }
      // Also reached when the list is empty.
      return null;
    }

}
