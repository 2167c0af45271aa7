/*
 * Holds one attribute value attached to a process configuration, as a plain bean with no logic.
 * The value sits in one of several typed slots: text, date, integer, decimal, binary or large
 * text. The class does not enforce that only one slot is filled. CoreProcessAttributeList stores
 * these objects and looks them up by attrId, by the code of attributeType, or by procAttrConfId.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.attr.info.CoreAttributeType;
import com.norvivo.core.common.info.CoreInfo;

import java.util.Date;

public class CoreProcessAttributeInfo extends CoreInfo {
  /**
   * CoreProcessAttributeList.findByAttrId calls equals on this, so it must be non-null on every
   * element of a list searched that way.
   */
  private Integer attrId;
  private Integer procAttrConfId;
  private Integer attrSeq;
  private String textValue;
  private Date dateValue;
  private Integer integerValue;
  /**
   * Held as a Float, so fractional values carry single-precision rounding.
   */
  private Float decimalValue;
  private byte[] binaryValue;
  private String largeTextValue;
  /**
   * findAttributeByCode reads getCode() from this object, so it must be set on every element of a
   * list searched by code.
   */
  private CoreAttributeType attributeType;

  public void setAttrId(Integer attrId) {
    this.attrId = attrId;
  }
  public Integer getAttrId() {
    return attrId;
  }
  public void setProcAttrConfId(Integer procAttrConfId) {
    this.procAttrConfId = procAttrConfId;
  }
  public Integer getProcAttrConfId() {
    return procAttrConfId;
  }
  public void setAttrSeq(Integer attrSeq) {
    this.attrSeq = attrSeq;
  }
  public Integer getAttrSeq() {
    return attrSeq;
  }
  public void setTextValue(String textValue) {
    this.textValue = textValue;
  }
  public String getTextValue() {
    return textValue;
  }
  public void setDateValue(Date dateValue) {
    this.dateValue = dateValue;
  }
  public Date getDateValue() {
    return dateValue;
  }
  public void setIntegerValue(Integer integerValue) {
    this.integerValue = integerValue;
  }
  public Integer getIntegerValue() {
    return integerValue;
  }
  public void setDecimalValue(Float decimalValue) {
    this.decimalValue = decimalValue;
  }
  public Float getDecimalValue() {
    return decimalValue;
  }
  public void setBinaryValue(byte[] binaryValue) {
    this.binaryValue = binaryValue;
  }
  public byte[] getBinaryValue() {
    return binaryValue;
  }
  public void setLargeTextValue(String largeTextValue) {
    this.largeTextValue = largeTextValue;
  }
  public String getLargeTextValue() {
    return largeTextValue;
  }
  public void setAttributeType(CoreAttributeType attributeType) {
    this.attributeType = attributeType;
  }
  public CoreAttributeType getAttributeType() {
    return attributeType;
  }

}
