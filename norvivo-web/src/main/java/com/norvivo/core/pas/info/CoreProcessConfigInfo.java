/*
 * Describes one configured process: its ids, title, type and status with their description texts,
 * target dates, its step list and its attribute list. Most members are plain accessors. The
 * exception is getConfigAttrList: on first call it builds a CoreProcessAttributeSearch from
 * processId, fetches a list through the ICoreProcessAttributeDao obtained from CoreDaoConfig, and
 * caches the result in the field. Set processId before that first call, or the search runs with a
 * null processId.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.pas.dao.ICoreProcessAttributeDao;

/**
 * A configured process with its steps (items) and attributes.
 * 
 * @see CoreProcessConfigSearch
 */
public class CoreProcessConfigInfo extends CoreInfo {

  /**
   * This is the key for CoreProcessConfigList.findByProcessId and the search filter for the lazy
   * attribute load.
   */
  private Integer processId;

  private String title;

  /**
   * CoreProcessConfigList.findByProcessTypeId calls equals on this, so it must be non-null on
   * every element of a list searched by type.
   */
  private Integer processTypeId;

  private String processTypeDescription;

  private String description;

  private Integer statusId;

  private String processStatusDescription;

  private StandardCalendar targetStartDate;

  private StandardCalendar targetFinishDate;

  /**
   * Nothing here loads the steps; the field holds only what a caller sets.
   */
  private CoreProcessConfigItemList configItems;
  
  /**
   * Null means the attributes are not yet loaded; getConfigAttrList fills the field on demand.
   */
  private CoreProcessAttributeList configAttrList;

  // getters and setter
  public void setProcessId(Integer processId) {
    this.processId = processId;
  }

  public Integer getProcessId() {
    return processId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setProcessTypeId(Integer processTypeId) {
    this.processTypeId = processTypeId;
  }

  public Integer getProcessTypeId() {
    return processTypeId;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public void setStatusId(Integer statusId) {
    this.statusId = statusId;
  }

  public Integer getStatusId() {
    return statusId;
  }

  public void setTargetStartDate(StandardCalendar startDate) {
    this.targetStartDate = startDate;
  }

  /**
   * Reads the same field as getTargetStartDate.
   */
  public StandardCalendar getStartSDate() {
    return targetStartDate;
  }

  public void setTargetFinishDate(StandardCalendar completeDate) {
    this.targetFinishDate = completeDate;
  }

  public StandardCalendar getTargetFinishDate() {
    return targetFinishDate;
  }

  public void setProcessTypeDescription(String processTypeIdDesc) {
    this.processTypeDescription = processTypeIdDesc;
  }
  
  public String getProcessTypeDescription() {
    return processTypeDescription;
  }

  public void setProcessStatusDescription(String statusDescription) {
    this.processStatusDescription = statusDescription;
    
  }
  
  public String getProcessStatusDescription() {
    return processStatusDescription;
  }

  /**
   * @param configItems The configItems to set.
   */
  public void setConfigItems(CoreProcessConfigItemList configItems) {
    this.configItems = configItems;
  }

  /**
   * @return Returns the configItems.
   */
  public CoreProcessConfigItemList getConfigItems() {
    return configItems;
  }
  /**
   * @return Returns the targetStartDate.
   */
  public StandardCalendar getTargetStartDate() {
    return targetStartDate;
  }

  /**
   * Loads the attributes of this process on first access.
   * @return Returns the configAttrList.
   */
  public CoreProcessAttributeList getConfigAttrList() throws ApplicationException {
    // Once loaded, the list stays cached even if processId later changes. Calling
    // setConfigAttrList(null) makes the next call search again, and so does a null result from the
    // DAO.
    if (this.configAttrList == null){
      try {
        CoreProcessAttributeSearch attrSearch = new CoreProcessAttributeSearch();
        attrSearch.setProcessId(this.processId);
        ICoreProcessAttributeDao procAttrDao = (ICoreProcessAttributeDao) CoreDaoConfig.getDaomanager()
            .getDao(ICoreProcessAttributeDao.class);
        this.configAttrList = procAttrDao.searchCoreProcessAttributeList(attrSearch);
      }catch (Exception e){
        // Any failure, whether in the DAO lookup or in the search, is rethrown wrapped as
        // ApplicationException, and the field stays null.
        throw new ApplicationException(e);
      }
    }
    return this.configAttrList;
  }
  /**
   * @param configAttrList The configAttrList to set.
   */
  public void setConfigAttrList(CoreProcessAttributeList configAttrList) {
    this.configAttrList = configAttrList;
  }
}
