package com.norvivo.edoc.erm.info;

import com.norvivo.core.bmc.bh.BMCRemedyService;
import com.norvivo.core.bmc.info.Subject;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.edoc.erm.bh.DataService;

import org.apache.commons.lang.StringUtils;

/**
 * ERM Item domain object (POJO). Additional getters/setter for handling 
 * transient and to-many properties are provided.
 * 
 */
public class Item extends CoreInfo {

	
  private Integer itemId;
  private Integer categoryId;
  private Category category;
  private String name;
  private String reference;
  private String qualifiedName;
  private String description;
  private Integer priorityId;
  private Integer serviceLevelId;
  private String workflowName;
  private Integer workOrderSubjectSeq;
  private Subject workOrderSubject;
  private Integer incidentSubjectSeq;
  private Subject incidentSubject;
  private Integer statusId;
  private Double standardCost;
  private byte[] binaryImage;
  // flag indicating if binary image needs to be loaded
  private boolean binaryImageLoaded;
  /**
   * Created empty in initialize, so it is non-null for new items unless replaced through the
   * setter.
   */
  private ItemAttributeList attributeList;

  /**
   * Unlike attributeList, this is not initialised and stays null until set.
   */
  private ItemWFStepConfigList workflowStepConfigList;

  /**
   * Initializes some default values for new Items.
   * 
   */
  private void initialize() {
    // per default, items are active
    statusId = new Integer(1);
    
    // Default empty list so callers can add attributes without a null check.
    attributeList = new ItemAttributeList();
  }
  
  /**
   * Creates a new DataService instance.
   * 
   * @return
   */
  private DataService getDataService() {
    return new DataService();
  }


  /**
	 * @return the itemId
	 */
	public Integer getItemId() {
		return itemId;
	}


	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}


	/**
	 * @return the categoryId
	 */
	public Integer getCategoryId() {
		return categoryId;
	}


	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}


	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}


	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}


	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}


	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * @return the priorityId
	 */
	public Integer getPriorityId() {
		return priorityId;
	}


	/**
	 * @param priorityId the priorityId to set
	 */
	public void setPriorityId(Integer priorityId) {
		this.priorityId = priorityId;
	}


  /**
   * @return the serviceLevelId
   */
  public Integer getServiceLevelId() {
    return serviceLevelId;
  }

  /**
   * @param serviceLevelId the serviceLevelId to set
   */
  public void setServiceLevelId(Integer serviceLevelId) {
    this.serviceLevelId = serviceLevelId;
  }


  /**
	 * @return the statusId
	 */
	public Integer getStatusId() {
		return statusId;
	}


	/**
	 * @param statusId the statusId to set
	 */
	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}
  
  /**
   * @return the binaryImage
   */
  public byte[] getBinaryImage() 
  throws ApplicationException {
    if ( binaryImageLoaded == false ) {
      // Loads on first access even when itemId is null; the flag then caches whatever the service
      // returns.
      binaryImage = getDataService().getItemImage(getItemId());
      binaryImageLoaded = true;
    }
    return binaryImage;
  }
  
  /**
   * @param binaryImage the binaryImage to set
   */
  public void setBinaryImage(byte[] binaryImage) {
    // Setting the image marks it loaded, so a later getter will not reload it from the store and
    // replace this value.
    binaryImageLoaded = true;
    this.binaryImage = binaryImage;
  }



	/**
	 * @param attributeList the attributeList to set
	 */
	public void setAttributeList(ItemAttributeList attributeList) {
		this.attributeList = attributeList;
	}


	/**
	 * @return the attributeList
	 */
	public ItemAttributeList getAttributeList() {
		return attributeList;
	}


  /**
   * @param workflowStepConfigList the workflowStepConfigList to set
   */
  public void setWorkflowStepConfigList(ItemWFStepConfigList workflowStepConfigList) {
    this.workflowStepConfigList = workflowStepConfigList;
  }


  /**
   * @return the workflowStepConfigList
   */
  public ItemWFStepConfigList getWorkflowStepConfigList() {
    return workflowStepConfigList;
  }


  /**
   * @param category the category to set
   */
  public void setCategory(Category category) {
    this.category = category;
  }


  /**
   * @return the category
   * @throws ApplicationException 
   */
  public Category getCategory() throws ApplicationException {
    // Reloads when nothing is cached or the cached category's id no longer matches categoryId. A
    // cached Category whose own id is null throws NullPointerException here. When categoryId is
    // null, any previously cached category is returned unchanged.
    if (
        ((category == null) || (!category.getCategoryId().equals(getCategoryId()))) &&
        (getCategoryId() != null)
      ) {
      category = getDataService().getCategory(getCategoryId());
    } 
    return category;
  }

  /**
   * @param standardCost the standardCost to set
   */
  public void setStandardCost(Double standardCost) {
    this.standardCost = standardCost;
  }


  /**
   * @return the standardCost
   */
  public Double getStandardCost() {
    return standardCost;
  }

  public void setWorkflowName(String workflowName) {
    // Blank or whitespace-only names are stored as null, so null is the only "no workflow" value.
    this.workflowName = StringUtils.trimToNull(workflowName);
  }


  /**
   * @return the workflowName
   */
  public String getWorkflowName() {
    return workflowName;
  }

  /**
   * @param workOrderSubjectSeq the subjectSeq of a subject the workOrderSubject to set
   */
  public void setWorkOrderSubjectSeq(Integer workOrderSubjectSeq) {
    this.workOrderSubjectSeq = workOrderSubjectSeq;
  }


  /**
   * @return the workOrderSubjectSeq
   */
  public Integer getWorkOrderSubjectSeq() {
    return workOrderSubjectSeq;
  }
  
  /**
   * Returns the work order subject for this item, or null,if no 
   * default work order subject is defined.
   * 
   * @return
   */
  public Subject getWorkOrderSubject() 
  throws ApplicationException {
    // The cached subject is reused only while its sequence still matches workOrderSubjectSeq; a
    // changed sequence triggers a fresh remote lookup. A cached subject with a null sequence
    // throws NullPointerException here.
    if ((workOrderSubject == null) ||
        (workOrderSubject.getSubjectSeq().equals(getWorkOrderSubjectSeq()) == false)) {
      if (getWorkOrderSubjectSeq() != null) {
        BMCRemedyService svc = new BMCRemedyService();
        workOrderSubject = svc.getSubject(getWorkOrderSubjectSeq());
      } else {
        // Clearing the cache keeps a stale subject from being returned after the sequence has been
        // set to null.
        workOrderSubject = null;
      }
    }
    return workOrderSubject;
  }


  /**
   * @param incidentSubjectSeq the the incidentSubjectSeq to set.
   */
  public void setIncidentSubjectSeq(Integer incidentSubjectSeq) {
    this.incidentSubjectSeq = incidentSubjectSeq;
  }
  
  /**
   * @return the incidentSubjectSeq
   */
  public Integer getIncidentSubjectSeq() {
    return incidentSubjectSeq;
  }
  
  /**
   * Returns the incident subject for this item, or null, if not default
   * incident subject is defined.
   * 
   * @return
   * @throws ApplicationException
   */
  public Subject getIncidentSubject()
  throws ApplicationException {
    // Same cache rule as getWorkOrderSubject: refetch when the sequence differs, drop the cached
    // subject when the sequence is null.
    if ((incidentSubject == null) ||
        (incidentSubject.getSubjectSeq().equals(getIncidentSubjectSeq()) == false)) {
      if (getIncidentSubjectSeq() != null) {
        BMCRemedyService svc = new BMCRemedyService();
        incidentSubject = svc.getSubject(getIncidentSubjectSeq());
      } else {
        incidentSubject = null;
      }
    }
    return incidentSubject;
  }


  /**
   * Sets the qualified name (esp. for import purpose).
   * @param qualifiedName the qualfied name to set.
   * 
   */
  public void setQualifiedName(String qualifiedName) {
    this.qualifiedName = qualifiedName;
  }
  
  /**
   * Returns the fully qualified name of the item.
   * 
   * @return
   * @throws ApplicationException
   */
  public String getQualifiedName()
  throws ApplicationException {
    // Cached on first call and not recomputed afterwards, even if the name or category changes.
    if ( qualifiedName == null ) {
      StringBuffer nameSB = new StringBuffer();
      
      if (getCategoryId() != null) {
        // Getting here with a category id means getCategory loaded a category for that id; if the
        // lookup returns null this throws NullPointerException.
        nameSB.append(getCategory().getQualifiedName());
        nameSB.append( " / " );
      }
      
      if (getName() != null) {
        nameSB.append(getName());
      }
      else {
        nameSB.append( "new item"  );
      }
      
      qualifiedName = nameSB.toString();
    }
    return qualifiedName;
  }
  
  /** 
   * @param reference the reference to set
   */
  public void setReference(String reference) {
    this.reference = reference;
  }
  
  /** 
   * @see #setReference
   */
  public String getReference() {
    return reference;
  }


  /**
   * Creates a new item and initializes some fields.
   *
   */
	public Item() {
		super();
		initialize();
	}

	
}
