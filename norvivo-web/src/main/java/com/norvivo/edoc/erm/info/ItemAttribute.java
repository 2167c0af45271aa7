package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * ERM Item Attribute domain object: a named value a request for the item carries, of a data type
 * from ItemAttributeDataTypeList, shown with a UI type ("date", "dateTime", ...).
 */
public class ItemAttribute extends CoreInfo
{
  private Integer attributeId;
  private Integer itemId;
  private String name;
  /**
   * The data type is kept as a plain string, and nothing in this class checks it against
   * ItemAttributeDataTypeList.
   */
  private String dataType;
  /**
   * The UI type is free text too. Setting it does not check or change the data type.
   */
  private String uiType;

  public Integer getAttributeId()
  {
    return attributeId;
  }

  public void setAttributeId(Integer attributeId)
  {
    this.attributeId = attributeId;
  }

  public Integer getItemId()
  {
    return itemId;
  }

  public void setItemId(Integer itemId)
  {
    this.itemId = itemId;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getDataType()
  {
    return dataType;
  }

  public void setDataType(String dataType)
  {
    this.dataType = dataType;
  }

  public String getUiType()
  {
    return uiType;
  }

  public void setUiType(String uiType)
  {
    this.uiType = uiType;
  }
}
