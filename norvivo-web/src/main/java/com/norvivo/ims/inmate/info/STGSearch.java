package com.norvivo.ims.inmate.info;

/**
 * 
 * <p>
 * Description: Contains data to do search for STG data.
 * </p>
 * 
 * @see com.norvivo.ims.ims2.inmate.info.STGInfo
 */

public class STGSearch extends com.norvivo.ims.ims2.inmate.info.STGSearch
{
	/**
	 * Adds nothing to the base STG search. It exists as this package's type.
	 */
	public STGSearch()
	{
	}
}
