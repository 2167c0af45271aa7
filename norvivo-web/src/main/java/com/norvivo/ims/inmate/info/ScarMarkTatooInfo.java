package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.image.Image;

/**
 * <p>
 * Title: ScarMarkTatooInfo
 * </p>
 * <p>
 * Description: Contains information for single instance of a scar, tatoo,
 * physical characteristic or marking
 * </p>
 */

public class ScarMarkTatooInfo extends CoreInfo
{
	private String SMTTypeCode;
	private String SMTDescription;
	private String SMTInfo;
	private Image smtImage;

	public void setSMTDescription(String SMTDescription)
	{
		this.SMTDescription = SMTDescription;
	}

	public String getSMTDescription()
	{
		return (this.SMTDescription);
	}

	public void setSMTInfo(String SMTInfo)
	{
		this.SMTInfo = SMTInfo;
	}

	public String getSMTInfo()
	{
		return (this.SMTInfo);
	}

	/**
	 * The parameter spelling differs from the field name; the assignment still targets
	 * SMTTypeCode.
	 */
	public void setSMTTypeCode(String sMTTypeCode)
	{
		this.SMTTypeCode = sMTTypeCode;
	}

	public String getSMTTypeCode()
	{
		return (this.SMTTypeCode);
	}
	
	public void setSmtImage(Image smtImage)
	{
		this.smtImage = smtImage;
	}

	public Image getSmtImage()
	{
		return (this.smtImage);
	}

	public ScarMarkTatooInfo()
	{
	}
}
