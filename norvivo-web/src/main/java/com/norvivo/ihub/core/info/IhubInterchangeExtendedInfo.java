/*
 * Holds a display form of one interchange mapping as plain strings: code and description pairs for
 * the source endpoint, the target endpoint, the interchange domain, the reference type and the
 * source and target values. Unlike the other info beans here, its constructor does nothing, so
 * creating one registers no converter with CoreConvertUtils. Fields start null, and setters store
 * values as given.
 */
package com.norvivo.ihub.core.info;

public class IhubInterchangeExtendedInfo {
	public IhubInterchangeExtendedInfo() {
	}
	/**
	 * Codes are Strings here, whereas IhubInterchangeInfo keeps the endpoint, domain and reference
	 * type as Integer ids; the two beans share no fields by type.
	 */
	public void setSourceEndpointCode(String sourceEndpointCode) {
		this.sourceEndpointCode = sourceEndpointCode;
	}
	public String getSourceEndpointCode() {
		return sourceEndpointCode;
	}
	public void setTargetEndpointCode(String targetEndpointCode) {
		this.targetEndpointCode = targetEndpointCode;
	}
	public String getTargetEndpointCode() {
		return targetEndpointCode;
	}
	public void setSourceEndpointDescription(String sourceEndpointDescription) {
		this.sourceEndpointDescription = sourceEndpointDescription;
	}
	public String getSourceEndpointDescription() {
		return sourceEndpointDescription;
	}
	public void setTargetEndpointDescription(String targetEndpointDescription) {
		this.targetEndpointDescription = targetEndpointDescription;
	}
	public String getTargetEndpointDescription() {
		return targetEndpointDescription;
	}
	public void setInterchangeDomainCode(String interchangeDomainCode) {
		this.interchangeDomainCode = interchangeDomainCode;
	}
	public String getInterchangeDomainCode() {
		return interchangeDomainCode;
	}
	public void setInterchangeDomainDescription(String interchangeDomainDescription) {
		this.interchangeDomainDescription = interchangeDomainDescription;
	}
	public String getInterchangeDomainDescription() {
		return interchangeDomainDescription;
	}
	public void setRefTypeCode(String refTypeCode) {
		this.refTypeCode = refTypeCode;
	}
	public String getRefTypeCode() {
		return refTypeCode;
	}
	/**
	 * The bean property is spelled refTyppeDescription in both accessors, so any code that reads
	 * it by name must use that spelling.
	 */
	public void setRefTyppeDescription(String refTyppeDescription) {
		this.refTyppeDescription = refTyppeDescription;
	}
	public String getRefTyppeDescription() {
		return refTyppeDescription;
	}
	/**
	 * sourceValueCode and targetValueCode line up with sourceValue and targetValue in
	 * IhubInterchangeInfo by name only; nothing here copies between them.
	 */
	public void setSourceValueCode(String sourceValueCode) {
		this.sourceValueCode = sourceValueCode;
	}
	public String getSourceValueCode() {
		return sourceValueCode;
	}
	public void setTargetValueCode(String targetValueCode) {
		this.targetValueCode = targetValueCode;
	}
	public String getTargetValueCode() {
		return targetValueCode;
	}
	public void setSourceValueDescription(String sourceValueDescription) {
		this.sourceValueDescription = sourceValueDescription;
	}
	public String getSourceValueDescription() {
		return sourceValueDescription;
	}
	public void setTargetValueDescription(String targetValueDescription) {
		this.targetValueDescription = targetValueDescription;
	}
	public String getTargetValueDescription() {
		return targetValueDescription;
	}

	/**
	 * All twelve fields are Strings with no defaults.
	 */
	private  String sourceEndpointCode;
	private  String targetEndpointCode;
	private  String sourceEndpointDescription;
	private  String targetEndpointDescription;
	private  String interchangeDomainCode;
	private  String interchangeDomainDescription;
	private  String refTypeCode;
	private  String refTyppeDescription;
	private  String sourceValueCode;
	private  String targetValueCode;
	private  String sourceValueDescription;
	private  String targetValueDescription;	
}
