package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Data holder for one amendment of a contract. All fields are nullable wrappers and the setters
 * store values as given, with no validation or trimming.
 */
public class ContractAmmendment extends CoreInfo
{
	private Integer    contractId;
	/**
	 * Key of the amendment itself, separate from contractId, which names the contract it belongs
	 * to.
	 */
	private Integer    ammendmentId;
	private String     ammendmentNumber;
	private String     ammendmentText;
	/**
	 * Kept as a plain string; nothing here checks that it parses as a URI.
	 */
	private String     ammendmentURI;
	
	/**
	 * @param contractId the contractId to set
	 */
	public void setContractId(Integer contractId) 
	{
		this.contractId = contractId;
	}
	/**
	 * @return the contractId
	 */
	public Integer getContractId() 
	{
		return contractId;
	}
	/**
	 * @param ammendmentNumber the ammendmentNumber to set
	 */
	public void setAmmendmentNumber(String ammendmentNumber) 
	{
		this.ammendmentNumber = ammendmentNumber;
	}
	/**
	 * @return the ammendmentNumber
	 */
	public String getAmmendmentNumber() 
	{
		return ammendmentNumber;
	}
	/**
	 * @param ammendmentText the ammendmentText to set
	 */
	public void setAmmendmentText(String ammendmentText) 
	{
		this.ammendmentText = ammendmentText;
	}
	/**
	 * @return the ammendmentText
	 */
	public String getAmmendmentText() 
	{
		return ammendmentText;
	}
	/**
	 * @param ammendmentURI the ammendmentURI to set
	 */
	public void setAmmendmentURI(String ammendmentURI) 
	{
		this.ammendmentURI = ammendmentURI;
	}
	/**
	 * @return the ammendmentURI
	 */
	public String getAmmendmentURI() 
	{
		return ammendmentURI;
	}
	/**
	 * @param ammendmentId the ammendmentId to set
	 */
	public void setAmmendmentId(Integer ammendmentId) 
	{
		this.ammendmentId = ammendmentId;
	}
	/**
	 * @return the ammendmentId
	 */
	public Integer getAmmendmentId() 
	{
		return ammendmentId;
	}
}
