/*
 * Adds a current housing record and an attr1 string to the inherited threat-group record, and
 * formats the inherited name fields last name first.
 */
package com.norvivo.ims.inmate.info;

/**
 * 
 * <p>
 * Description: Information for a single STG
 * </p>
 */

public class STGInfo extends com.norvivo.ims.ims2.inmate.info.STGInfo
{

	private InmateHousingInfo currentHousing;

	private String attr1;
	
	public STGInfo()
	{

	}

	public void setCurrentHousing(InmateHousingInfo currentHousing)
	{
		this.currentHousing = currentHousing;
	}

	public InmateHousingInfo getCurrentHousing()
	{
		return this.currentHousing;
	}

	public void setAttr1(String attr1)
	{
		// A null argument throws NullPointerException here, and the getter trims again, so it also
		// throws if attr1 was never set.
		this.attr1 = attr1.trim();
	}

	public String getAttr1()
	{
		return this.attr1.trim();
	}
	
	public String getFullNameLast()
    {
        StringBuffer sb = new StringBuffer();
        // For last "DOE", first "JOHN" and no middle name, this gives "DOE, JOHN " with a trailing
        // space.
        if(this.getLastName() != null)
        {
            sb.append(this.getLastName().trim());
            sb.append(", ");
        }
        if(this.getFirstName() != null)
        {
            sb.append(this.getFirstName().trim());
            sb.append(' ');
        }
        if(this.getMiddleName() != null)
        {
            sb.append(this.getMiddleName().trim());
        }

        return(sb.toString());
    }

}
