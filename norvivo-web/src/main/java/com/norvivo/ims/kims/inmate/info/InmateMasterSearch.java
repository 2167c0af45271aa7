package com.norvivo.ims.kims.inmate.info;

/**
 * Search criteria for inmate master records; null until set.
 */
public class InmateMasterSearch
{
    /**
     * Only field; null until set by setInmateNumber.
     */
    private String inmateNumber;

    public String getInmateNumber()
    {
        return inmateNumber;
    }

    public void setInmateNumber(String inmateNumber)
    {
        this.inmateNumber = inmateNumber;
    }
}
