/*
 * Declares the filter field layout for contribution request rows. It registers lookup name, type
 * and title for each field on the list from getDTOFieldTypes and returns that list. requestId is
 * the hidden primary key, set through the long addFieldDataType form. The other fields cover
 * contributor and requester ids with alpha names, status, four dates, the reason and the comments.
 * init does nothing.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

/**
 * 
 * Type: ContributionRequestFilterConfig
 * 
 */
public class ContributionRequestFilterConfig extends DomainConfig {

  public void init(List list) {
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.norvivo.core.common.util.filterbuilder.DomainConfig#setupDTOFieldTypes()
   */
  public DTOFieldTypeList setupDTOFieldTypes() {
    DTOFieldTypeList fieldTypeList = this.getDTOFieldTypes();
    String fieldLookUpName = null;
    String fieldDisplayName = null;
    String fieldType = null;

    // DTO constructor data type properties
    Boolean hidden = null;
    // Only hidden and primaryKey are ever changed from null, and only the requestId call passes
    // them.
    Boolean primaryKey = null;
    Boolean required = null;
    Map legalValues = null;
    String title = null;
    Integer length = null;
    Boolean canEdit = null;
    Boolean canSave = null;
    Boolean canSortClientOnly = null;
    Boolean detail = null;
    Boolean ignore = null;
    String javaClass = null;
    String javaCollectionClass = null;
    Boolean showFileInLine = null;
  
    fieldLookUpName = "requestId";
    title = "requestId";
    fieldType = "integer";
    primaryKey = true;
    hidden = true;
    this.addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
        required, legalValues, fieldDisplayName, length, canEdit, canSave,
        canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
        showFileInLine);
   
    // Each id and its alpha name are registered as separate integer and text fields, so every
    // person appears as two fields.
    fieldLookUpName = "contributorId"; 
    title = "contributorId";
    fieldType ="integer"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
    
    fieldLookUpName = "contributorAlphaName"; 
    title = "contributorAlphaName";
    fieldType ="text"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);

    fieldLookUpName = "requesterId"; 
    title = "requesterId";
    fieldType ="integer"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
    
    fieldLookUpName = "requesterAlphaName"; 
    title = "requesterAlphaName";
    fieldType ="text"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
    
    // Lookup name and title differ here: the row property read is interactionStatus, but the field
    // is titled status. Renaming one does not rename the other.
    fieldLookUpName = "interactionStatus"; 
    title = "status";
    fieldType ="text";
    this.addFieldDataType(fieldLookUpName,fieldType,title);

    fieldLookUpName = "requestDate.time"; 
    title = "requestDate";
    fieldType ="date"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);

    fieldLookUpName = "statusDate.time"; 
    title = "statusDate";
    fieldType ="date"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);

    fieldLookUpName = "completionDate.time"; 
    title = "completionDate";
    fieldType ="date"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);

    // targetCompletionDate is titled dueDate, another field whose title does not match its lookup
    // name. Its dotted .time path follows the other dates.
    fieldLookUpName = "targetCompletionDate.time"; 
    title = "dueDate";
    fieldType ="date"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);

    fieldLookUpName = "reasonId"; 
    title = "reasonId";
    fieldType ="integer"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
    
    fieldLookUpName = "reasonDescription"; 
    title = "reasonDescription";
    fieldType ="text"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
    
    // The comments come from the nested contribution object, the same shape that
    // ContributionCommentSave builds through setContribution and setComments.
    fieldLookUpName = "contribution.comments"; 
    title = "comments";
    fieldType ="text"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
   
    return fieldTypeList;
  }

}
