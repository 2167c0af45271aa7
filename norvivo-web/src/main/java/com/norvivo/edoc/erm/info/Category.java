package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.edoc.erm.bh.DataService;

/**
 * ERM Category domain object (POJO). Additional getters/setter for handling 
 * transient and to-many properties are provided.
 * 
 */
public class Category extends CoreInfo {


  /**
   * Identity of the category; lazy loaders below treat null or non-positive values as "not yet
   * persisted".
   */
  private Integer categoryId;
  private Integer parentId;
  private Integer levelId;
  private String name;
  private String description;
  private String qualifiedName;
  private Integer statusId;
  /**
   * Loaded lazily by getBinaryImage, guarded by binaryImageLoaded rather than by a null check, so
   * a category without an image is fetched only once.
   */
  private byte[] binaryImage;
  // flag indicating if binary image needs to be loaded
  private boolean binaryImageLoaded;

  /**
   * Initializes some default values for new Categories
   * 
   */
  private void initialize() {
    // implicitly, all categories are on level one
    levelId = new Integer(1);
    // per default, categories are active
    statusId = new Integer(1);
  }

  /**
   * Creates a new DataService instance.
   * 
   * @return
   */
  private DataService getDataService() {
    // A fresh service is created on every call; no instance is shared or cached by this object.
    return new DataService();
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
   * @return the parentId
   */
  public Integer getParentId() {
    return parentId;
  }

  /**
   * @param parentId the parentId to set
   */
  public void setParentId(Integer parentId) {
    this.parentId = parentId;
  }

  /**
   * @return the levelId
   */
  public Integer getLevelId() {
    return levelId;
  }

  /**
   * @param levelId the levelId to set
   */
  public void setLevelId(Integer levelId) {
    this.levelId = levelId;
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
    // The flag, not the array, decides whether to load, so a null image from the data service is
    // cached too and not re-queried.
    if ( binaryImageLoaded == false ) {
      binaryImage = getDataService().getCategoryImage(getCategoryId());
      binaryImageLoaded = true;
    }
    return binaryImage;
  }

  /**
   * @param binaryImage the binaryImage to set
   */
  public void setBinaryImage(byte[] binaryImage) {
    // Marking the image as loaded stops a later getBinaryImage from overwriting a value set here,
    // including an explicit null.
    binaryImageLoaded = true;
    this.binaryImage = binaryImage;
  }

  /**
   * Returns a list of this categories direct child categories.
   * 
   * @throws ApplicationException
   * @return
   */
  public CategoryList getChildrenList() throws ApplicationException {
    CategoryList returnList = new CategoryList();

    // Unsaved categories (null or id <= 0) have no children in the store, so an empty list is
    // returned without a query.
    if (getCategoryId() != null && getCategoryId().intValue() > 0) {
      CategorySearch catSearch = new CategorySearch();
      catSearch.setParentCategoryId(getCategoryId());
      returnList = getDataService().searchCategory(catSearch);
    }

    return returnList;
  }

  /**
   * Returns a list of items that are assigned to this category.
   * 
   * @throws ApplicationException
   * @return
   */
  public ItemList getAssignedItemList() throws ApplicationException {
    ItemList returnList = new ItemList();

    // Same guard as getChildrenList: an unsaved category yields an empty item list without a
    // query.
    if (getCategoryId() != null && getCategoryId().intValue() > 0) {
      ItemSearch search = new ItemSearch();
      search.setCategoryId(getCategoryId());
      returnList = getDataService().searchItem(search);
    }

    return returnList;
  }

  /**
   * Sets the qualified name (esp. for import purpose).
   * 
   * @param qualifiedName
   */
  public void setQualifiedName(String qualifiedName) {
    this.qualifiedName = qualifiedName;
  }

  /**
   * Returns the fully qualified category name, like category rootcat1 / 
   * subcatA / subcatA-1 / subcatA-1-a.
   * 
   * @return
   * @throws ApplicationException
   */
  public String getQualifiedName() throws ApplicationException {
    // The computed name is cached and never invalidated; changing name or parentId afterwards will
    // not change the result unless setQualifiedName(null) is called.
    if (qualifiedName == null) {
      StringBuffer nameSB = new StringBuffer();

      if (getName() != null) {
        nameSB.append(getName());
      } else {
        nameSB.append("new category");
      }

      Integer parentCatId = getParentId();
      Category parentCat;
      DataService sh = getDataService();

      // Walks up the parent chain, prepending each ancestor, for example "root / sub / leaf". A
      // cycle in parentId values would loop forever, and one lookup is made per level.
      while (parentCatId != null) {
        parentCat = sh.getCategory(parentCatId);
        // The separator is inserted before the parent name so both end up in front of the text
        // already built.
        nameSB.insert(0, " / ");
        nameSB.insert(0, parentCat.getName());
        parentCatId = parentCat.getParentId();
      }

      qualifiedName = nameSB.toString();
    }
    return qualifiedName;
  }


  /**
   * Creates a new category and initailizes some fields.
   * 
   */
  public Category() {
    super();
    initialize();
  }

}
