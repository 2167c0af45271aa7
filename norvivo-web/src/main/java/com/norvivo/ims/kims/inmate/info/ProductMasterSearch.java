package com.norvivo.ims.kims.inmate.info;

/**
 * Search criteria for commissary products; null until set.
 */
public class ProductMasterSearch
{
    /**
     * Only field; null until set by setProductCode.
     */
    private String productCode;

    public String getProductCode()
    {
        return productCode;
    }

    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }
}
