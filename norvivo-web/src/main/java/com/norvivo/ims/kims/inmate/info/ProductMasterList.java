package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * This class manipulates and stores a list of ProductMasterInfo objects.
 *
 */
public class  ProductMasterList extends CoreList {

    /**
     * Add a ProductMasterInfo object to the list.
     *
     * @param   o   an ProductMasterInfo object
     * @return  true if the add was successful, otherwise false
     */
    @Override
    public boolean add(Object o) {
        // Only ProductMasterInfo objects are accepted, null included, which lets the finders cast
        // without checks.
        if (!(o instanceof ProductMasterInfo)) {
            throw new IllegalArgumentException
                ("ProductMasterList only deals with ProductMasterInfo objects");
        }

        return super.add(o);
    }
    
    
    /**
     * Find an ProductMasterInfo by product description
     *
     * @param productDescription - Product description
     * @return - the ProductMasterInfo object or null
     */
    public ProductMasterInfo findByProductDescription(String productDescription) {
        Iterator i = iterator();

        while (i.hasNext()) {
        	ProductMasterInfo oD = (ProductMasterInfo) i.next();

            // The first entry whose description matches, ignoring case, is returned. An entry with
            // a null description throws.
            if (oD.getProductDescription().equalsIgnoreCase(productDescription)) {
                return oD;
            }
        }

        return null;
    }
    
    /**
     * Find an ProductMasterInfo by vendor
     *
     * @param vendor - the vendor
     * @return - the ProductMasterInfo object or null
     */
    public ProductMasterInfo findByVendor(String vendor) {
        Iterator i = iterator();

        while (i.hasNext()) {
        	ProductMasterInfo oD = (ProductMasterInfo) i.next();

            // This is a case-insensitive match on vendor that returns the first hit. A null vendor
            // on any entry scanned before a match throws.
            if (oD.getVendor().equalsIgnoreCase(vendor)) {
                return oD;
            }
        }

        return null;
    }

    /**
     * Find an ProductMasterInfo by product type
     *
     * @param productType - the product type
     * @return - the ProductMasterInfo object or null
     */
    public ProductMasterInfo findByProductType(String productType) {
        Iterator i = iterator();

        while (i.hasNext()) {
        	ProductMasterInfo oD = (ProductMasterInfo) i.next();

            // This is a case-insensitive match on product type that returns the first hit. Entries
            // with a null type throw when they are reached.
            if (oD.getProductType().equalsIgnoreCase(productType)) {
                return oD;
            }
        }

        return null;
    }
}
