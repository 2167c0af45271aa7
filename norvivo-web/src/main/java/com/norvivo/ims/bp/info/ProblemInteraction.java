package com.norvivo.ims.bp.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.Interaction;

import java.util.List;

/**
 * ProblemInteraction is the object that records a BP Interaction
 */
public class ProblemInteraction extends Interaction
{
	/**
	 * Id and text are stored separately and are not kept in step with each other by this class.
	 */
	private Integer dsmIVDiagnosisId;
	private String dsmIVDiagnosisText;
	/**
	 * Problem and goal ids and their texts are independent fields; setting an id does not update
	 * the text.
	 */
	private Integer problemTextId;
	private String problemText;
	private Integer goalTextId;
	private String goalText;
	
	
    /**
     * Lookup the current values in the database and return them.
     * 
     * @return
     * @throws ApplicationException
     */
    public List getDsmIVDiagOptions() throws ApplicationException
    {
        CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
        CoreCommonListConfigInfo configInfo = cclbh.getListConfig("DSM-IVDiagnosesCodesType");
        return cclbh.getList(configInfo);
    }

	/**
	 * @param dsmIVDiagnosisId The dsmIVDiagnosisId to set.
	 */
	public void setDsmIVDiagnosisId(Integer dsmIVDiagnosisId) {
		this.dsmIVDiagnosisId = dsmIVDiagnosisId;
	}
	
	/**
	 * @return Returns the dsmIVDiagnosisId.
	 */
	public Integer getDsmIVDiagnosisId() {
		return dsmIVDiagnosisId;
	}
	
	/**
	 * @param dsmIVDiagnosisText The dsmIVDiagnosisText to set.
	 */
	public void setDsmIVDiagnosisText(String dsmIVDiagnosisText) {
		this.dsmIVDiagnosisText = dsmIVDiagnosisText;
	}
	
	/**
	 * @return Returns the dsmIVDiagnosisText.
	 */
	public String getDsmIVDiagnosisText() {
		return dsmIVDiagnosisText;
	}
	
	/**
	 * @param problemTextId The problemTextId to set.
	 */
	public void setProblemTextId(Integer problemTextId) {
		this.problemTextId = problemTextId;
	}
	
	/**
	 * @return Returns the problemTextId.
	 */
	public Integer getProblemTextId() {
		return problemTextId;
	}
	
	/**
	 * @param problemText The problemText to set.
	 */
	public void setProblemText(String problemText) {
		this.problemText = problemText;
	}
	
	/**
	 * @return Returns the problemText.
	 */
	public String getProblemText() {
		return problemText;
	}
	
	/**
	 * @param goalTextId The goalTextId to set.
	 */
	public void setGoalTextId(Integer goalTextId) {
		this.goalTextId = goalTextId;
	}
	
	/**
	 * @return Returns the goalTextId.
	 */
	public Integer getGoalTextId() {
		return goalTextId;
	}
	
	/**
	 * @param goalText The goalText to set.
	 */
	public void setGoalText(String goalText) {
		this.goalText = goalText;
	}
	
	/**
	 * @return Returns the goalText.
	 */
	public String getGoalText() {
		return goalText;
	}
	
}
