/*
 * Charge bean that forwards most properties to an inner ims2 ChargeInfo, which it creates at
 * construction, and keeps only the classification id and NCIC code in its own fields. Each
 * construction also makes sure a CoreConverter is registered for ChargeInfo[], so array conversion
 * through CoreConvertUtils works once any instance exists.
 */
package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

public class ChargeInfo extends CoreInfo
{   	
	/**
	 * Held here, not on the inner charge object, so it exists only on this wrapper.
	 */
	private Integer ChargeClassificationId;
	private String ncicCode;
	/**
	 * Fully qualified because the inner type shares this class's simple name; it is created
	 * eagerly so forwarding accessors never dereference null.
	 */
	private com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo chargeInfo = new com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo();
	
	public ChargeInfo()
	{
        super();        
        // Runs after super() so the converter check happens on every new instance; after the first
        // registration the lookup finds it and nothing more is registered.
        register();
	}
	
	public void setChargeId(Integer ChargeId)
	{
		chargeInfo.setChargeId(ChargeId);
	}

	public Integer getChargeId()
	{
		return chargeInfo.getChargeId();
	}

	public void setChargeCode(String chargeCode)
	{
		chargeInfo.setChargeCode(chargeCode);
	}

	public String getChargeCode()
	{
		return chargeInfo.getChargeCode();
	}

	public void setOffenseGrade(String OffenseGrade)
	{
		chargeInfo.setOffenseGrade(OffenseGrade);
	}

	public String getOffenseGrade()
	{
		return chargeInfo.getOffenseGrade();
	}

	public void setDegree(String Degree)
	{
		chargeInfo.setDegree(Degree);
	}

	public String getDegree()
	{
		return chargeInfo.getDegree();
	}

	/**
	 * Forwards the Integer as given, null included, with no conversion here.
	 */
	public void setBAmount(Integer BAmount)
	{
		chargeInfo.setBAmount(BAmount);
	}

	public Integer getBAmount()
	{
		return chargeInfo.getBAmount();
	}

	public void setOffenseDisposition(String OffenseDisposition)
	{
		chargeInfo.setOffenseDisposition(OffenseDisposition);
	}

	public String getOffenseDisposition()
	{
		return chargeInfo.getOffenseDisposition();
	}

	public void setCommittingAuthority(String CommittingAuthority)
	{
		chargeInfo.setCommittingAuthority(CommittingAuthority);
	}

	public String getCommittingAuthority()
	{
		return chargeInfo.getCommittingAuthority();
	}

	public void setCommittingDate(StandardCalendar CommittingDate)
	{
		chargeInfo.setCommittingDate(CommittingDate);
	}

	public StandardCalendar getCommittingDate()
	{
		return chargeInfo.getCommittingDate();
	}

	public void setCommittingTime(String CommittingTime)
	{
		chargeInfo.setCommittingTime(CommittingTime);
	}

	public String getCommittingTime()
	{
		return chargeInfo.getCommittingTime();
	}

	public void setCounts(Integer Counts)
	{
		chargeInfo.setCounts(Counts);
	}

	public Integer getCounts()
	{
		return chargeInfo.getCounts();
	}
	
	/*
	 * Registers the array converter for this class only if none
	 * has been registered yet.
	 */
    private void register()
    {
        if (CoreConvertUtils.lookup(ChargeInfo[].class) == null)
        {
            CoreConvertUtils.register(new CoreConverter(), ChargeInfo[].class);           
        }
    }

	public void setChargeClassificationId(Integer ChargeClassificationId)
	{
		this.ChargeClassificationId = ChargeClassificationId;
	}
	
	public Integer getChargeClassificationId()
	{
		return this.ChargeClassificationId ;
	}

	/**
	 * Like the classification id, the NCIC code stays on this object and is not passed to the
	 * inner charge.
	 */
	public void setNcicCode(String ncic)
	{
		this.ncicCode = ncic;
	}
	
	public String getNcicCode()
	{
		return this.ncicCode;
	}

	public void setChargeDescription(String chargeDesc)
	{
		chargeInfo.setChargeDescription(chargeDesc);
	}
	
	public String getChargeDescription()
	{
		return chargeInfo.getChargeDescription();
	}
	
	
	
	public String getJudge()
	{
		return this.chargeInfo.getJudge();
	}
	
	public void setJudge(String judge)
	{
		this.chargeInfo.setJudge(judge);
	}

	
	
}
