/*
 * Plain bean holding one charge classification record: three Integer identifiers, seven String
 * descriptors and two Boolean indicators, each reached through a matching getter and setter with
 * no checks or conversion. Because all fields are boxed types, every property reads null until its
 * setter runs, so callers must handle null rather than zero or false.
 */
package com.norvivo.ims.inmate.info;

public class ChargeClassification
{
	/**
	 * Fields start with capitals, but bean tools derive property names from the accessors, so for
	 * example getClassificationId exposes the property classificationId.
	 */
	private Integer ClassificationId;
	private Integer ClassificationCategory;
	private Integer ClassificationAgency;
	private String ChargeApplicability;
	private String ChargeCategoryDescription;
	private String ChargeDegree;
	private String ChargeEnhancingFactor ;
	/**
	 * Boolean rather than boolean lets a record leave the indicator unknown; unboxing a null
	 * result into a primitive throws NullPointerException.
	 */
	private Boolean ChargeFelonyIndicator;
	private String ChargeQualifier;
	private String ChargeSentenceRange;
	private Boolean ChargeSeriousViolentIndicator;
	private String ChargeSeverity;

	public void setChargeApplicability(String ChargeApplicability)
	{
		this.ChargeApplicability = ChargeApplicability;
	}

	public String getChargeApplicability()
	{
		return this.ChargeApplicability ;
	}

	public void setChargeCategoryDescription(String ChargeCategoryDescription)
	{
		this.ChargeCategoryDescription = ChargeCategoryDescription;
	}

	public String getChargeCategoryDescription()
	{
		return this.ChargeCategoryDescription ;
	}

	public void setChargeDegree(String ChargeDegree)
	{
		this.ChargeDegree = ChargeDegree;
	}

	public String getChargeDegree()
	{
		return this.ChargeDegree ;
	}

	public void setChargeEnhancingFactor(String ChargeEnhancingFactor)
	{
		this.ChargeEnhancingFactor = ChargeEnhancingFactor;
	}

	public String getChargeEnhancingFactor()
	{
		return this.ChargeEnhancingFactor ;
	}

	public void setChargeFelonyIndicator(Boolean ChargeFelonyIndicator)
	{
		this.ChargeFelonyIndicator = ChargeFelonyIndicator;
	}

	/**
	 * Returns the stored Boolean as is; null means the setter was never called or was given null.
	 */
	public Boolean getChargeFelonyIndicator()
	{
		return this.ChargeFelonyIndicator ;
	}

	public void setChargeQualifier(String ChargeQualifier)
	{
		this.ChargeQualifier = ChargeQualifier;
	}

	public String getChargeQualifier()
	{
		return this.ChargeQualifier ;
	}

	public void setChargeSentenceRange(String ChargeSentenceRange)
	{
		this.ChargeSentenceRange = ChargeSentenceRange;
	}

	public String getChargeSentenceRange()
	{
		return this.ChargeSentenceRange ;
	}

	public void setChargeSeriousViolentIndicator(Boolean ChargeSeriousViolentIndicator)
	{
		this.ChargeSeriousViolentIndicator = ChargeSeriousViolentIndicator;
	}

	public Boolean getChargeSeriousViolentIndicator()
	{
		return this.ChargeSeriousViolentIndicator ;
	}

	public void setChargeSeverity(String ChargeSeverity)
	{
		this.ChargeSeverity = ChargeSeverity;
	}

	public String getChargeSeverity()
	{
		return this.ChargeSeverity ;
	}

	/**
	 * Setters store the reference as given, so any Integer, including null or a negative number,
	 * is accepted.
	 */
	public void setClassificationId(Integer ClassificationId)
	{
		this.ClassificationId = ClassificationId;
	}

	public Integer getClassificationId()
	{
		return this.ClassificationId ;
	}

	public void setClassificationCategory(Integer ClassificationCategory)
	{
		this.ClassificationCategory = ClassificationCategory;
	}

	public Integer getClassificationCategory()
	{
		return this.ClassificationCategory ;
	}

	public void setClassificationAgency(Integer ClassificationAgency)
	{
		this.ClassificationAgency = ClassificationAgency;
	}

	public Integer getClassificationAgency()
	{
		return this.ClassificationAgency ;
	}
	
}
