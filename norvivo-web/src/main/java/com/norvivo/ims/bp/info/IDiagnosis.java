package com.norvivo.ims.bp.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.IInteraction;

public interface IDiagnosis extends IInteraction {

	/**
	 * @param dsmIVAxisI the dsmIVAxisI to set
	 */
	public void setDsmIVAxisI(String dsmIVAxisI); 
	/**
	 * @return the dsmIVAxisI
	 */
	public String getDsmIVAxisI();
	/**
	 * @return the dsmIVAxisIText
	 */
	public String getDsmIVAxisIText() throws ApplicationException;
	/**
	 * @param dsmIVAxisII the dsmIVAxisII to set
	 */
	public void setDsmIVAxisII(Integer dsmIVAxisII);
	/**
	 * @return the dsmIVAxisII
	 */
	public Integer getDsmIVAxisII();
	/**
	 * @param dsmIVAxisIIText the dsmIVAxisIIText to set
	 */
	public void setDsmIVAxisIIText(String dsmIVAxisIIText);
	/**
	 * @return the dsmIVAxisIIText
	 */
	public String getDsmIVAxisIIText();
	/**
	 * @param dsmIVAxisIIIText the dsmIVAxisIIIText to set
	 */
	public void setDsmIVAxisIIIText(String dsmIVAxisIIIText);
	/**
	 * @return the dsmIVAxisIIIText
	 */
	public String getDsmIVAxisIIIText();
	/**
	 * @param dsmIVAxisIV the dsmIVAxisIV to set
	 */
	public void setDsmIVAxisIV(String dsmIVAxisIV);
	/**
	 * @return the dsmIVAxisIV
	 */
	public String getDsmIVAxisIV();
	/**
	 * @return the dsmIVAxisIVText
	 */
	public String getDsmIVAxisIVText() throws ApplicationException;
	/**
	 * @param dsmIVAxisV the dsmIVAxisV to set
	 */
	public void setDsmIVAxisV(Integer dsmIVAxisV);
	/**
	 * @return the dsmIVAxisV
	 */
	public Integer getDsmIVAxisV();
	/**
	 * @param dsmIVAxisVText the dsmIVAxisVText to set
	 */
	public void setDsmIVAxisVText(String dsmIVAxisVText);
	/**
	 * @return the dsmIVAxisVText
	 */
	public String getDsmIVAxisVText();
	/**
	 * @param gafScore the gafScore to set
	 */
	public void setGafScore(Integer gafScore);
	/**
	 * @return the gafScore
	 */
	public Integer getGafScore();

}
