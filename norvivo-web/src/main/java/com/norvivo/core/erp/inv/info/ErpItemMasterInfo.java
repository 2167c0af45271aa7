/*
 * Holds one record of item attributes as a mutable bean: private fields, each read and written
 * through a public getter and setter, with no other logic. The String setters in the main block
 * trim leading and trailing whitespace and pass null through, so the values read back never carry
 * surrounding spaces. The four String properties declared at the end (uom, relatedUom,
 * supplierItemCode, glCode) store their input unchanged, and numeric and date setters store values
 * without checks. The properties share no state and need no call order; a new instance has every
 * object-typed property null and the two primitive ones at zero.
 */
package com.norvivo.core.erp.inv.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * The class declares no constructor, no equals, no hashCode and no toString, so it gets the
 * implicit no-argument constructor and Object's identity-based equality: two instances holding
 * identical values are not equal. No method synchronizes, so an instance written by one thread and
 * read by another needs coordination outside this class. Each property is independent; setting one
 * never changes or checks another.
 */
public class ErpItemMasterInfo {
    /**
     * Integer wrapper rather than int, so null means the value was never set or was cleared.
     * Unboxing a null here, as in int id = getIdentifierShortItem(), throws NullPointerException.
     * Code that reads it should test for null first.
     */
    private Integer identifierShortItem;

    /**
     * From here on, every String field is written only through a setter that trims, so the field
     * is null, empty, or a string whose first and last characters are not whitespace. Only a
     * String of spaces becomes the empty string, not null: "   " is stored as "".
     */
    private String identifier2ndItem;

    private String identifier3rdItem;

    private String descriptionLine1;

    private String descriptionLine2;

    private String searchText;

    private String searchTextCompressed;

    /**
     * Ten sales reporting codes numbered 1 through 10, each an independent trimmed String. Nothing
     * enforces that a higher number is set only when the lower ones are, and the numbering lives
     * only in the names, so code that wants all ten must call each accessor by name.
     */
    private String salesReportingCode1;

    private String salesReportingCode2;

    private String salesReportingCode3;

    private String salesReportingCode4;

    private String salesReportingCode5;

    private String salesReportingCode6;

    private String salesReportingCode7;

    private String salesReportingCode8;

    private String salesReportingCode9;

    private String salesReportingCode10;

    /**
     * Codes 1 to 5 use the prefix purchasingReportCode while codes 6 to 10 use purchReportingCode,
     * and the accessors follow the field names exactly. Code that builds accessor names from a
     * pattern, or maps columns by name, must handle both spellings or it will miss half of the
     * set.
     */
    private String purchasingReportCode1;

    private String purchasingReportCode2;

    private String purchasingReportCode3;

    private String purchasingReportCode4;

    private String purchasingReportCode5;

    private String purchReportingCode6;

    private String purchReportingCode7;

    private String purchReportingCode8;

    private String purchReportingCode9;

    private String purchReportingCode10;

    private String commodityCode;

    /**
     * Trimmed like the other Strings; the name alone does not limit what values it may hold, and
     * no setter here checks it against any list.
     */
    private String productGroupFrom;

    private String pricingCategory;

    private String repriceBasketPriceCat;

    private String orderRepriceCategory;

    /**
     * Held as a Double, not a String or Integer, so fractional values are kept as given. Comparing
     * two of these Double getters with == compares the boxed objects, not the numbers; use equals
     * or unbox after a null check.
     */
    private Double buyer;

    private String revisionNumber;

    /**
     * The Double properties in this group are stored exactly as passed: no rounding, no range
     * check, and negative values, NaN and infinities are all accepted.
     */
    private Double volumeCubicDimensions;

    private Double carrier;

    private Double preferCarrierPurchasin;

    /**
     * Unit-of-measure Strings are trimmed on the way in, so "AB " and "AB" end up identical here.
     * The separate uom and relatedUom properties at the end of the class do not trim, so comparing
     * one of these with those can fail on whitespace that these fields have already lost.
     */
    private String unitOfMeasurePrimary;

    private String unitOfMeasureSecondary;

    private String unitOfMeasurePurchas;

    private String unitOfMeasurePricing;

    private String unitOfMeasureShipping;

    private String unitOfMeasureProduction;

    private String unitOfMeasureAllocation;

    private String unitOfMeasureWeight;

    private String unitOfMeasureVolume;

    private String unitOfMeasureStocki;

    /**
     * The accessors keep the lowercase "of" and the trailing letters of the field name:
     * getUnitofMeasureVolumeorWeI and setUnitofMeasureVolumeorWeI. Callers must match that
     * spelling exactly, including the lowercase "of" shared with the other unitofMeasure fields
     * further down.
     */
    private String unitofMeasureVolumeorWeI;

    private String cycleCountCategory;

    private String glCategory;

    private String priceLevel;

    private String levelPurchasingPrice;

    private String costLevel;

    private String potencyPricing;

    /**
     * Fields whose names end in YN are plain trimmed Strings; no code restricts them to particular
     * letters or case. A caller passing " y " stores "y", and any test for a specific value must
     * handle case itself.
     */
    private String checkAvailabilityYN;

    private String bulkPackedFlag;

    private String layerCodeSource;

    private String componentType;

    private String stockingType;

    private String lineType;

    private String contractItem;

    private String backordersAllowedYN;

    private String itemFlashMessage;

    private String temporaryItemFlashMessag;

    private String printMessage1;

    private String abcCode1SalesInv;

    private String abcCode2MarginInv;

    private String abcCode3InvestInv;

    /**
     * Like the other code fields, stored as a trimmed String; the three ABC code fields above it
     * are not checked against it or against each other.
     */
    private String abcCodeOverrideIndica;

    private String serialNumberRequired;

    private String methodOfPriceCalcula;

    private String fifoProcessing;

    private String lotStatusCode;

    /**
     * Integer day counts with no range check: zero and negative values are stored as given, and
     * null means unset. Unboxing a null into int throws NullPointerException.
     */
    private Integer shelfLifeDays;

    private Double addressNumberPlanner;

    private String planningCode;

    /**
     * Both percentages are Doubles stored unchanged; nothing here scales them, so whether a caller
     * passes 25.0 or 0.25 for the same amount is up to the code on each side, and this class
     * cannot tell them apart.
     */
    private Double percentMargin;

    private Double marginMaintenancePer;

    private String partStatusCode;

    private String stockNonstock;

    /**
     * Three separate Integer lead times; the class does not compute leadtimeCum from the other two
     * or check any ordering between them. Any of the three may be null on its own.
     */
    private Integer leadtimeLevel;

    private Integer leadtimeMfg;

    private Integer leadtimeCum;

    private String orderPolicyCode;

    private Double orderPolicyValue;

    /**
     * Double stored as given. A null read back cannot be added to a number without a
     * NullPointerException during unboxing, so arithmetic on it needs a null check.
     */
    private Double acctingCostQty;

    private Double leadtimePerUnit;

    private String fixedVariableLeadtime;

    private String issueTypeCode;

    private String orderWithYN;

    /**
     * Integer, independent of the other lead-time fields; null until set.
     */
    private Integer safetyLeadtime;

    private String makeBuyCode;

    private String coproductsByproducts;

    private String userReservedCode;

    /**
     * A StandardCalendar held as a reference: the setter assigns the argument directly and the
     * getter returns the same field, with no trimming, validation or conversion. Passing null
     * clears it.
     */
    private StandardCalendar userReservedDate;

    /**
     * Two Doubles stored without checks, each null until set.
     */
    private Double userReservedAmount;

    private Double userReservedNumber;

    private String userReservedReference;

    private String userId;

    private String programId;

    private String workStationId;

    /**
     * dateUpdated and timeOfDay are separate fields; no code here combines them or keeps them
     * consistent, so setting one leaves the other as it was.
     */
    private StandardCalendar dateUpdated;

    private Integer timeOfDay;

    /**
     * The field name starts with a lowercase letter followed by capitals, and its accessors are
     * getuPCNumber and setuPCNumber, with the lowercase u kept after get and set. Callers and any
     * tool that maps properties by name must use that exact spelling.
     */
    private String uPCNumber;

    private String aggregateSCCCodePI0;

    private String unitofMeasureUPC;

    private String unitofMeasureAggregateUPC;

    /**
     * Nine unit fields suffixed PI0 through PI8, each an independent trimmed String; nothing
     * requires them to be filled in order.
     */
    private String unitofMeasureSCCPI0;

    private String unitofMeasureSCCPI1;

    private String unitofMeasureSCCPI2;

    private String unitofMeasureSCCPI3;

    private String unitofMeasureSCCPI4;

    private String unitofMeasureSCCPI5;

    private String unitofMeasureSCCPI6;

    private String unitofMeasureSCCPI7;

    private String unitofMeasureSCCPI8;

    private String payonconsumption;

    /**
     * Both day counts are Integers stored as given, with no range check and null meaning unset.
     */
    private Integer bestBeforeDefaultDays;

    private Integer purchasingEffectiveDays;

    /**
     * As with uPCNumber, the accessors keep the lowercase first letter: getaPSPlanningUOM and
     * setaPSPlanningUOM.
     */
    private String aPSPlanningUOM;

    private String consumable;

    private String composition;

    private String vendorManagedInventory;

    private String methodOfCostCalcula;

    private String explodeItem10;

    /**
     * Two Double thresholds stored unchanged; no code relates them to each other or to
     * thresholdUOM.
     */
    private Double operationalThreshold;

    private Double cumulativeThreshold;

    private String thresholdUOM;

    /**
     * The last field of the trimmed block; declarations after the accessor block follow different
     * rules.
     */
    private String lineIdentifier;

    /**
     * Returns the stored Integer, which is null when the setter was never called or was called
     * with null.
     */
    public Integer getIdentifierShortItem() {
        return identifierShortItem;
    }

    /**
     * Stores the Integer as given, with no range check; null clears the value.
     */
    public void setIdentifierShortItem(Integer identifierShortItem) {
        this.identifierShortItem = identifierShortItem;
    }

    public String getIdentifier2ndItem() {
        return identifier2ndItem;
    }

    public void setIdentifier2ndItem(String identifier2ndItem) {
        // Trimming removes every leading and trailing character at or below U+0020, which covers
        // spaces, tabs and line breaks but not a non-breaking space. For example "  A1\t" is
        // stored as "A1". A null argument stores null instead of calling trim, which would throw
        // NullPointerException.
        this.identifier2ndItem = identifier2ndItem == null ? null : identifier2ndItem.trim();
    }

    public String getIdentifier3rdItem() {
        return identifier3rdItem;
    }

    public void setIdentifier3rdItem(String identifier3rdItem) {
        this.identifier3rdItem = identifier3rdItem == null ? null : identifier3rdItem.trim();
    }

    public String getDescriptionLine1() {
        return descriptionLine1;
    }

    /**
     * Same trim rule as the other String setters; inner spaces are kept, so "  two  words "
     * becomes "two  words".
     */
    public void setDescriptionLine1(String descriptionLine1) {
        this.descriptionLine1 = descriptionLine1 == null ? null : descriptionLine1.trim();
    }

    public String getDescriptionLine2() {
        return descriptionLine2;
    }

    public void setDescriptionLine2(String descriptionLine2) {
        this.descriptionLine2 = descriptionLine2 == null ? null : descriptionLine2.trim();
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText == null ? null : searchText.trim();
    }

    public String getSearchTextCompressed() {
        return searchTextCompressed;
    }

    /**
     * Trimmed like the plain search text, and nothing derives this value from searchText; each has
     * to be set on its own.
     */
    public void setSearchTextCompressed(String searchTextCompressed) {
        this.searchTextCompressed = searchTextCompressed == null ? null : searchTextCompressed.trim();
    }

    public String getSalesReportingCode1() {
        return salesReportingCode1;
    }

    public void setSalesReportingCode1(String salesReportingCode1) {
        this.salesReportingCode1 = salesReportingCode1 == null ? null : salesReportingCode1.trim();
    }

    public String getSalesReportingCode2() {
        return salesReportingCode2;
    }

    public void setSalesReportingCode2(String salesReportingCode2) {
        this.salesReportingCode2 = salesReportingCode2 == null ? null : salesReportingCode2.trim();
    }

    public String getSalesReportingCode3() {
        return salesReportingCode3;
    }

    public void setSalesReportingCode3(String salesReportingCode3) {
        this.salesReportingCode3 = salesReportingCode3 == null ? null : salesReportingCode3.trim();
    }

    public String getSalesReportingCode4() {
        return salesReportingCode4;
    }

    public void setSalesReportingCode4(String salesReportingCode4) {
        this.salesReportingCode4 = salesReportingCode4 == null ? null : salesReportingCode4.trim();
    }

    public String getSalesReportingCode5() {
        return salesReportingCode5;
    }

    public void setSalesReportingCode5(String salesReportingCode5) {
        this.salesReportingCode5 = salesReportingCode5 == null ? null : salesReportingCode5.trim();
    }

    public String getSalesReportingCode6() {
        return salesReportingCode6;
    }

    public void setSalesReportingCode6(String salesReportingCode6) {
        this.salesReportingCode6 = salesReportingCode6 == null ? null : salesReportingCode6.trim();
    }

    public String getSalesReportingCode7() {
        return salesReportingCode7;
    }

    public void setSalesReportingCode7(String salesReportingCode7) {
        this.salesReportingCode7 = salesReportingCode7 == null ? null : salesReportingCode7.trim();
    }

    public String getSalesReportingCode8() {
        return salesReportingCode8;
    }

    public void setSalesReportingCode8(String salesReportingCode8) {
        this.salesReportingCode8 = salesReportingCode8 == null ? null : salesReportingCode8.trim();
    }

    public String getSalesReportingCode9() {
        return salesReportingCode9;
    }

    public void setSalesReportingCode9(String salesReportingCode9) {
        this.salesReportingCode9 = salesReportingCode9 == null ? null : salesReportingCode9.trim();
    }

    public String getSalesReportingCode10() {
        return salesReportingCode10;
    }

    /**
     * The tenth sales code follows the same trim-and-null rule as the first nine.
     */
    public void setSalesReportingCode10(String salesReportingCode10) {
        this.salesReportingCode10 = salesReportingCode10 == null ? null : salesReportingCode10.trim();
    }

    public String getPurchasingReportCode1() {
        return purchasingReportCode1;
    }

    public void setPurchasingReportCode1(String purchasingReportCode1) {
        this.purchasingReportCode1 = purchasingReportCode1 == null ? null : purchasingReportCode1.trim();
    }

    public String getPurchasingReportCode2() {
        return purchasingReportCode2;
    }

    public void setPurchasingReportCode2(String purchasingReportCode2) {
        this.purchasingReportCode2 = purchasingReportCode2 == null ? null : purchasingReportCode2.trim();
    }

    public String getPurchasingReportCode3() {
        return purchasingReportCode3;
    }

    public void setPurchasingReportCode3(String purchasingReportCode3) {
        this.purchasingReportCode3 = purchasingReportCode3 == null ? null : purchasingReportCode3.trim();
    }

    public String getPurchasingReportCode4() {
        return purchasingReportCode4;
    }

    public void setPurchasingReportCode4(String purchasingReportCode4) {
        this.purchasingReportCode4 = purchasingReportCode4 == null ? null : purchasingReportCode4.trim();
    }

    public String getPurchasingReportCode5() {
        return purchasingReportCode5;
    }

    public void setPurchasingReportCode5(String purchasingReportCode5) {
        this.purchasingReportCode5 = purchasingReportCode5 == null ? null : purchasingReportCode5.trim();
    }

    public String getPurchReportingCode6() {
        return purchReportingCode6;
    }

    /**
     * Accessor spelling switches here from PurchasingReportCode to PurchReportingCode and stays
     * that way through code 10.
     */
    public void setPurchReportingCode6(String purchReportingCode6) {
        this.purchReportingCode6 = purchReportingCode6 == null ? null : purchReportingCode6.trim();
    }

    public String getPurchReportingCode7() {
        return purchReportingCode7;
    }

    public void setPurchReportingCode7(String purchReportingCode7) {
        this.purchReportingCode7 = purchReportingCode7 == null ? null : purchReportingCode7.trim();
    }

    public String getPurchReportingCode8() {
        return purchReportingCode8;
    }

    public void setPurchReportingCode8(String purchReportingCode8) {
        this.purchReportingCode8 = purchReportingCode8 == null ? null : purchReportingCode8.trim();
    }

    public String getPurchReportingCode9() {
        return purchReportingCode9;
    }

    public void setPurchReportingCode9(String purchReportingCode9) {
        this.purchReportingCode9 = purchReportingCode9 == null ? null : purchReportingCode9.trim();
    }

    public String getPurchReportingCode10() {
        return purchReportingCode10;
    }

    public void setPurchReportingCode10(String purchReportingCode10) {
        this.purchReportingCode10 = purchReportingCode10 == null ? null : purchReportingCode10.trim();
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode == null ? null : commodityCode.trim();
    }

    public String getProductGroupFrom() {
        return productGroupFrom;
    }

    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom == null ? null : productGroupFrom.trim();
    }

    public String getPricingCategory() {
        return pricingCategory;
    }

    public void setPricingCategory(String pricingCategory) {
        this.pricingCategory = pricingCategory == null ? null : pricingCategory.trim();
    }

    public String getRepriceBasketPriceCat() {
        return repriceBasketPriceCat;
    }

    public void setRepriceBasketPriceCat(String repriceBasketPriceCat) {
        this.repriceBasketPriceCat = repriceBasketPriceCat == null ? null : repriceBasketPriceCat.trim();
    }

    public String getOrderRepriceCategory() {
        return orderRepriceCategory;
    }

    public void setOrderRepriceCategory(String orderRepriceCategory) {
        this.orderRepriceCategory = orderRepriceCategory == null ? null : orderRepriceCategory.trim();
    }

    /**
     * Returns the stored Double; null means unset. Reading it as a primitive double without a null
     * check throws NullPointerException.
     */
    public Double getBuyer() {
        return buyer;
    }

    /**
     * Stores the Double unchanged; NaN and infinities are accepted because no check is made.
     */
    public void setBuyer(Double buyer) {
        this.buyer = buyer;
    }

    public String getRevisionNumber() {
        return revisionNumber;
    }

    public void setRevisionNumber(String revisionNumber) {
        this.revisionNumber = revisionNumber == null ? null : revisionNumber.trim();
    }

    public Double getVolumeCubicDimensions() {
        return volumeCubicDimensions;
    }

    public void setVolumeCubicDimensions(Double volumeCubicDimensions) {
        this.volumeCubicDimensions = volumeCubicDimensions;
    }

    public Double getCarrier() {
        return carrier;
    }

    public void setCarrier(Double carrier) {
        this.carrier = carrier;
    }

    public Double getPreferCarrierPurchasin() {
        return preferCarrierPurchasin;
    }

    public void setPreferCarrierPurchasin(Double preferCarrierPurchasin) {
        this.preferCarrierPurchasin = preferCarrierPurchasin;
    }

    public String getUnitOfMeasurePrimary() {
        return unitOfMeasurePrimary;
    }

    public void setUnitOfMeasurePrimary(String unitOfMeasurePrimary) {
        this.unitOfMeasurePrimary = unitOfMeasurePrimary == null ? null : unitOfMeasurePrimary.trim();
    }

    public String getUnitOfMeasureSecondary() {
        return unitOfMeasureSecondary;
    }

    public void setUnitOfMeasureSecondary(String unitOfMeasureSecondary) {
        this.unitOfMeasureSecondary = unitOfMeasureSecondary == null ? null : unitOfMeasureSecondary.trim();
    }

    public String getUnitOfMeasurePurchas() {
        return unitOfMeasurePurchas;
    }

    public void setUnitOfMeasurePurchas(String unitOfMeasurePurchas) {
        this.unitOfMeasurePurchas = unitOfMeasurePurchas == null ? null : unitOfMeasurePurchas.trim();
    }

    public String getUnitOfMeasurePricing() {
        return unitOfMeasurePricing;
    }

    public void setUnitOfMeasurePricing(String unitOfMeasurePricing) {
        this.unitOfMeasurePricing = unitOfMeasurePricing == null ? null : unitOfMeasurePricing.trim();
    }

    public String getUnitOfMeasureShipping() {
        return unitOfMeasureShipping;
    }

    public void setUnitOfMeasureShipping(String unitOfMeasureShipping) {
        this.unitOfMeasureShipping = unitOfMeasureShipping == null ? null : unitOfMeasureShipping.trim();
    }

    public String getUnitOfMeasureProduction() {
        return unitOfMeasureProduction;
    }

    public void setUnitOfMeasureProduction(String unitOfMeasureProduction) {
        this.unitOfMeasureProduction = unitOfMeasureProduction == null ? null : unitOfMeasureProduction.trim();
    }

    public String getUnitOfMeasureAllocation() {
        return unitOfMeasureAllocation;
    }

    public void setUnitOfMeasureAllocation(String unitOfMeasureAllocation) {
        this.unitOfMeasureAllocation = unitOfMeasureAllocation == null ? null : unitOfMeasureAllocation.trim();
    }

    public String getUnitOfMeasureWeight() {
        return unitOfMeasureWeight;
    }

    public void setUnitOfMeasureWeight(String unitOfMeasureWeight) {
        this.unitOfMeasureWeight = unitOfMeasureWeight == null ? null : unitOfMeasureWeight.trim();
    }

    public String getUnitOfMeasureVolume() {
        return unitOfMeasureVolume;
    }

    public void setUnitOfMeasureVolume(String unitOfMeasureVolume) {
        this.unitOfMeasureVolume = unitOfMeasureVolume == null ? null : unitOfMeasureVolume.trim();
    }

    /**
     * Returns the trimmed stored value, or null when unset; an empty string can come back if only
     * whitespace was set.
     */
    public String getUnitOfMeasureStocki() {
        return unitOfMeasureStocki;
    }

    public void setUnitOfMeasureStocki(String unitOfMeasureStocki) {
        this.unitOfMeasureStocki = unitOfMeasureStocki == null ? null : unitOfMeasureStocki.trim();
    }

    public String getUnitofMeasureVolumeorWeI() {
        return unitofMeasureVolumeorWeI;
    }

    /**
     * Trims like every other String setter in this block, despite the unusual spelling of the
     * name.
     */
    public void setUnitofMeasureVolumeorWeI(String unitofMeasureVolumeorWeI) {
        this.unitofMeasureVolumeorWeI = unitofMeasureVolumeorWeI == null ? null : unitofMeasureVolumeorWeI.trim();
    }

    public String getCycleCountCategory() {
        return cycleCountCategory;
    }

    public void setCycleCountCategory(String cycleCountCategory) {
        this.cycleCountCategory = cycleCountCategory == null ? null : cycleCountCategory.trim();
    }

    public String getGlCategory() {
        return glCategory;
    }

    public void setGlCategory(String glCategory) {
        this.glCategory = glCategory == null ? null : glCategory.trim();
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel == null ? null : priceLevel.trim();
    }

    public String getLevelPurchasingPrice() {
        return levelPurchasingPrice;
    }

    public void setLevelPurchasingPrice(String levelPurchasingPrice) {
        this.levelPurchasingPrice = levelPurchasingPrice == null ? null : levelPurchasingPrice.trim();
    }

    public String getCostLevel() {
        return costLevel;
    }

    public void setCostLevel(String costLevel) {
        this.costLevel = costLevel == null ? null : costLevel.trim();
    }

    public String getPotencyPricing() {
        return potencyPricing;
    }

    public void setPotencyPricing(String potencyPricing) {
        this.potencyPricing = potencyPricing == null ? null : potencyPricing.trim();
    }

    public String getCheckAvailabilityYN() {
        return checkAvailabilityYN;
    }

    public void setCheckAvailabilityYN(String checkAvailabilityYN) {
        this.checkAvailabilityYN = checkAvailabilityYN == null ? null : checkAvailabilityYN.trim();
    }

    public String getBulkPackedFlag() {
        return bulkPackedFlag;
    }

    public void setBulkPackedFlag(String bulkPackedFlag) {
        this.bulkPackedFlag = bulkPackedFlag == null ? null : bulkPackedFlag.trim();
    }

    public String getLayerCodeSource() {
        return layerCodeSource;
    }

    public void setLayerCodeSource(String layerCodeSource) {
        this.layerCodeSource = layerCodeSource == null ? null : layerCodeSource.trim();
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType == null ? null : componentType.trim();
    }

    public String getStockingType() {
        return stockingType;
    }

    public void setStockingType(String stockingType) {
        this.stockingType = stockingType == null ? null : stockingType.trim();
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType == null ? null : lineType.trim();
    }

    public String getContractItem() {
        return contractItem;
    }

    public void setContractItem(String contractItem) {
        this.contractItem = contractItem == null ? null : contractItem.trim();
    }

    public String getBackordersAllowedYN() {
        return backordersAllowedYN;
    }

    public void setBackordersAllowedYN(String backordersAllowedYN) {
        this.backordersAllowedYN = backordersAllowedYN == null ? null : backordersAllowedYN.trim();
    }

    public String getItemFlashMessage() {
        return itemFlashMessage;
    }

    public void setItemFlashMessage(String itemFlashMessage) {
        this.itemFlashMessage = itemFlashMessage == null ? null : itemFlashMessage.trim();
    }

    public String getTemporaryItemFlashMessag() {
        return temporaryItemFlashMessag;
    }

    public void setTemporaryItemFlashMessag(String temporaryItemFlashMessag) {
        this.temporaryItemFlashMessag = temporaryItemFlashMessag == null ? null : temporaryItemFlashMessag.trim();
    }

    public String getPrintMessage1() {
        return printMessage1;
    }

    public void setPrintMessage1(String printMessage1) {
        this.printMessage1 = printMessage1 == null ? null : printMessage1.trim();
    }

    public String getAbcCode1SalesInv() {
        return abcCode1SalesInv;
    }

    public void setAbcCode1SalesInv(String abcCode1SalesInv) {
        this.abcCode1SalesInv = abcCode1SalesInv == null ? null : abcCode1SalesInv.trim();
    }

    public String getAbcCode2MarginInv() {
        return abcCode2MarginInv;
    }

    public void setAbcCode2MarginInv(String abcCode2MarginInv) {
        this.abcCode2MarginInv = abcCode2MarginInv == null ? null : abcCode2MarginInv.trim();
    }

    public String getAbcCode3InvestInv() {
        return abcCode3InvestInv;
    }

    public void setAbcCode3InvestInv(String abcCode3InvestInv) {
        this.abcCode3InvestInv = abcCode3InvestInv == null ? null : abcCode3InvestInv.trim();
    }

    public String getAbcCodeOverrideIndica() {
        return abcCodeOverrideIndica;
    }

    public void setAbcCodeOverrideIndica(String abcCodeOverrideIndica) {
        this.abcCodeOverrideIndica = abcCodeOverrideIndica == null ? null : abcCodeOverrideIndica.trim();
    }

    public String getSerialNumberRequired() {
        return serialNumberRequired;
    }

    public void setSerialNumberRequired(String serialNumberRequired) {
        this.serialNumberRequired = serialNumberRequired == null ? null : serialNumberRequired.trim();
    }

    public String getMethodOfPriceCalcula() {
        return methodOfPriceCalcula;
    }

    public void setMethodOfPriceCalcula(String methodOfPriceCalcula) {
        this.methodOfPriceCalcula = methodOfPriceCalcula == null ? null : methodOfPriceCalcula.trim();
    }

    public String getFifoProcessing() {
        return fifoProcessing;
    }

    public void setFifoProcessing(String fifoProcessing) {
        this.fifoProcessing = fifoProcessing == null ? null : fifoProcessing.trim();
    }

    public String getLotStatusCode() {
        return lotStatusCode;
    }

    public void setLotStatusCode(String lotStatusCode) {
        this.lotStatusCode = lotStatusCode == null ? null : lotStatusCode.trim();
    }

    public Integer getShelfLifeDays() {
        return shelfLifeDays;
    }

    /**
     * No check that the number of days is positive; a negative or zero count is stored as is.
     */
    public void setShelfLifeDays(Integer shelfLifeDays) {
        this.shelfLifeDays = shelfLifeDays;
    }

    public Double getAddressNumberPlanner() {
        return addressNumberPlanner;
    }

    public void setAddressNumberPlanner(Double addressNumberPlanner) {
        this.addressNumberPlanner = addressNumberPlanner;
    }

    public String getPlanningCode() {
        return planningCode;
    }

    public void setPlanningCode(String planningCode) {
        this.planningCode = planningCode == null ? null : planningCode.trim();
    }

    public Double getPercentMargin() {
        return percentMargin;
    }

    public void setPercentMargin(Double percentMargin) {
        this.percentMargin = percentMargin;
    }

    public Double getMarginMaintenancePer() {
        return marginMaintenancePer;
    }

    public void setMarginMaintenancePer(Double marginMaintenancePer) {
        this.marginMaintenancePer = marginMaintenancePer;
    }

    public String getPartStatusCode() {
        return partStatusCode;
    }

    public void setPartStatusCode(String partStatusCode) {
        this.partStatusCode = partStatusCode == null ? null : partStatusCode.trim();
    }

    public String getStockNonstock() {
        return stockNonstock;
    }

    public void setStockNonstock(String stockNonstock) {
        this.stockNonstock = stockNonstock == null ? null : stockNonstock.trim();
    }

    public Integer getLeadtimeLevel() {
        return leadtimeLevel;
    }

    public void setLeadtimeLevel(Integer leadtimeLevel) {
        this.leadtimeLevel = leadtimeLevel;
    }

    public Integer getLeadtimeMfg() {
        return leadtimeMfg;
    }

    public void setLeadtimeMfg(Integer leadtimeMfg) {
        this.leadtimeMfg = leadtimeMfg;
    }

    public Integer getLeadtimeCum() {
        return leadtimeCum;
    }

    public void setLeadtimeCum(Integer leadtimeCum) {
        this.leadtimeCum = leadtimeCum;
    }

    public String getOrderPolicyCode() {
        return orderPolicyCode;
    }

    public void setOrderPolicyCode(String orderPolicyCode) {
        this.orderPolicyCode = orderPolicyCode == null ? null : orderPolicyCode.trim();
    }

    public Double getOrderPolicyValue() {
        return orderPolicyValue;
    }

    public void setOrderPolicyValue(Double orderPolicyValue) {
        this.orderPolicyValue = orderPolicyValue;
    }

    public Double getAcctingCostQty() {
        return acctingCostQty;
    }

    public void setAcctingCostQty(Double acctingCostQty) {
        this.acctingCostQty = acctingCostQty;
    }

    public Double getLeadtimePerUnit() {
        return leadtimePerUnit;
    }

    public void setLeadtimePerUnit(Double leadtimePerUnit) {
        this.leadtimePerUnit = leadtimePerUnit;
    }

    public String getFixedVariableLeadtime() {
        return fixedVariableLeadtime;
    }

    public void setFixedVariableLeadtime(String fixedVariableLeadtime) {
        this.fixedVariableLeadtime = fixedVariableLeadtime == null ? null : fixedVariableLeadtime.trim();
    }

    public String getIssueTypeCode() {
        return issueTypeCode;
    }

    public void setIssueTypeCode(String issueTypeCode) {
        this.issueTypeCode = issueTypeCode == null ? null : issueTypeCode.trim();
    }

    public String getOrderWithYN() {
        return orderWithYN;
    }

    public void setOrderWithYN(String orderWithYN) {
        this.orderWithYN = orderWithYN == null ? null : orderWithYN.trim();
    }

    public Integer getSafetyLeadtime() {
        return safetyLeadtime;
    }

    public void setSafetyLeadtime(Integer safetyLeadtime) {
        this.safetyLeadtime = safetyLeadtime;
    }

    public String getMakeBuyCode() {
        return makeBuyCode;
    }

    public void setMakeBuyCode(String makeBuyCode) {
        this.makeBuyCode = makeBuyCode == null ? null : makeBuyCode.trim();
    }

    public String getCoproductsByproducts() {
        return coproductsByproducts;
    }

    public void setCoproductsByproducts(String coproductsByproducts) {
        this.coproductsByproducts = coproductsByproducts == null ? null : coproductsByproducts.trim();
    }

    public String getUserReservedCode() {
        return userReservedCode;
    }

    public void setUserReservedCode(String userReservedCode) {
        this.userReservedCode = userReservedCode == null ? null : userReservedCode.trim();
    }

    /**
     * Returns the same StandardCalendar reference that was last set, or null.
     */
    public StandardCalendar getUserReservedDate() {
        return userReservedDate;
    }

    /**
     * Assigns the reference directly; there is no trimming or validation for this type.
     */
    public void setUserReservedDate(StandardCalendar userReservedDate) {
        this.userReservedDate = userReservedDate;
    }

    public Double getUserReservedAmount() {
        return userReservedAmount;
    }

    public void setUserReservedAmount(Double userReservedAmount) {
        this.userReservedAmount = userReservedAmount;
    }

    public Double getUserReservedNumber() {
        return userReservedNumber;
    }

    public void setUserReservedNumber(Double userReservedNumber) {
        this.userReservedNumber = userReservedNumber;
    }

    public String getUserReservedReference() {
        return userReservedReference;
    }

    public void setUserReservedReference(String userReservedReference) {
        this.userReservedReference = userReservedReference == null ? null : userReservedReference.trim();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId == null ? null : programId.trim();
    }

    public String getWorkStationId() {
        return workStationId;
    }

    public void setWorkStationId(String workStationId) {
        this.workStationId = workStationId == null ? null : workStationId.trim();
    }

    /**
     * Returns the date last set; the class never fills it in itself, so it is null until a caller
     * sets it.
     */
    public StandardCalendar getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(StandardCalendar dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    /**
     * Returns the stored Integer; nothing here ties it to dateUpdated or checks its range.
     */
    public Integer getTimeOfDay() {
        return timeOfDay;
    }

    public void setTimeOfDay(Integer timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /**
     * Getter name is getuPCNumber, matching the field spelling, not getUPCNumber.
     */
    public String getuPCNumber() {
        return uPCNumber;
    }

    /**
     * Trims like the other Strings; for example " 0123 " is stored as "0123". The value is kept as
     * text, so leading zeros survive.
     */
    public void setuPCNumber(String uPCNumber) {
        this.uPCNumber = uPCNumber == null ? null : uPCNumber.trim();
    }

    public String getAggregateSCCCodePI0() {
        return aggregateSCCCodePI0;
    }

    public void setAggregateSCCCodePI0(String aggregateSCCCodePI0) {
        this.aggregateSCCCodePI0 = aggregateSCCCodePI0 == null ? null : aggregateSCCCodePI0.trim();
    }

    public String getUnitofMeasureUPC() {
        return unitofMeasureUPC;
    }

    public void setUnitofMeasureUPC(String unitofMeasureUPC) {
        this.unitofMeasureUPC = unitofMeasureUPC == null ? null : unitofMeasureUPC.trim();
    }

    public String getUnitofMeasureAggregateUPC() {
        return unitofMeasureAggregateUPC;
    }

    public void setUnitofMeasureAggregateUPC(String unitofMeasureAggregateUPC) {
        this.unitofMeasureAggregateUPC = unitofMeasureAggregateUPC == null ? null : unitofMeasureAggregateUPC.trim();
    }

    public String getUnitofMeasureSCCPI0() {
        return unitofMeasureSCCPI0;
    }

    public void setUnitofMeasureSCCPI0(String unitofMeasureSCCPI0) {
        this.unitofMeasureSCCPI0 = unitofMeasureSCCPI0 == null ? null : unitofMeasureSCCPI0.trim();
    }

    public String getUnitofMeasureSCCPI1() {
        return unitofMeasureSCCPI1;
    }

    public void setUnitofMeasureSCCPI1(String unitofMeasureSCCPI1) {
        this.unitofMeasureSCCPI1 = unitofMeasureSCCPI1 == null ? null : unitofMeasureSCCPI1.trim();
    }

    public String getUnitofMeasureSCCPI2() {
        return unitofMeasureSCCPI2;
    }

    public void setUnitofMeasureSCCPI2(String unitofMeasureSCCPI2) {
        this.unitofMeasureSCCPI2 = unitofMeasureSCCPI2 == null ? null : unitofMeasureSCCPI2.trim();
    }

    public String getUnitofMeasureSCCPI3() {
        return unitofMeasureSCCPI3;
    }

    public void setUnitofMeasureSCCPI3(String unitofMeasureSCCPI3) {
        this.unitofMeasureSCCPI3 = unitofMeasureSCCPI3 == null ? null : unitofMeasureSCCPI3.trim();
    }

    public String getUnitofMeasureSCCPI4() {
        return unitofMeasureSCCPI4;
    }

    public void setUnitofMeasureSCCPI4(String unitofMeasureSCCPI4) {
        this.unitofMeasureSCCPI4 = unitofMeasureSCCPI4 == null ? null : unitofMeasureSCCPI4.trim();
    }

    public String getUnitofMeasureSCCPI5() {
        return unitofMeasureSCCPI5;
    }

    public void setUnitofMeasureSCCPI5(String unitofMeasureSCCPI5) {
        this.unitofMeasureSCCPI5 = unitofMeasureSCCPI5 == null ? null : unitofMeasureSCCPI5.trim();
    }

    public String getUnitofMeasureSCCPI6() {
        return unitofMeasureSCCPI6;
    }

    public void setUnitofMeasureSCCPI6(String unitofMeasureSCCPI6) {
        this.unitofMeasureSCCPI6 = unitofMeasureSCCPI6 == null ? null : unitofMeasureSCCPI6.trim();
    }

    public String getUnitofMeasureSCCPI7() {
        return unitofMeasureSCCPI7;
    }

    public void setUnitofMeasureSCCPI7(String unitofMeasureSCCPI7) {
        this.unitofMeasureSCCPI7 = unitofMeasureSCCPI7 == null ? null : unitofMeasureSCCPI7.trim();
    }

    public String getUnitofMeasureSCCPI8() {
        return unitofMeasureSCCPI8;
    }

    public void setUnitofMeasureSCCPI8(String unitofMeasureSCCPI8) {
        this.unitofMeasureSCCPI8 = unitofMeasureSCCPI8 == null ? null : unitofMeasureSCCPI8.trim();
    }

    public String getPayonconsumption() {
        return payonconsumption;
    }

    public void setPayonconsumption(String payonconsumption) {
        this.payonconsumption = payonconsumption == null ? null : payonconsumption.trim();
    }

    public Integer getBestBeforeDefaultDays() {
        return bestBeforeDefaultDays;
    }

    public void setBestBeforeDefaultDays(Integer bestBeforeDefaultDays) {
        this.bestBeforeDefaultDays = bestBeforeDefaultDays;
    }

    public Integer getPurchasingEffectiveDays() {
        return purchasingEffectiveDays;
    }

    public void setPurchasingEffectiveDays(Integer purchasingEffectiveDays) {
        this.purchasingEffectiveDays = purchasingEffectiveDays;
    }

    /**
     * Getter name is getaPSPlanningUOM, with the lowercase a kept after get.
     */
    public String getaPSPlanningUOM() {
        return aPSPlanningUOM;
    }

    public void setaPSPlanningUOM(String aPSPlanningUOM) {
        this.aPSPlanningUOM = aPSPlanningUOM == null ? null : aPSPlanningUOM.trim();
    }

    public String getConsumable() {
        return consumable;
    }

    public void setConsumable(String consumable) {
        this.consumable = consumable == null ? null : consumable.trim();
    }

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition == null ? null : composition.trim();
    }

    public String getVendorManagedInventory() {
        return vendorManagedInventory;
    }

    public void setVendorManagedInventory(String vendorManagedInventory) {
        this.vendorManagedInventory = vendorManagedInventory == null ? null : vendorManagedInventory.trim();
    }

    public String getMethodOfCostCalcula() {
        return methodOfCostCalcula;
    }

    public void setMethodOfCostCalcula(String methodOfCostCalcula) {
        this.methodOfCostCalcula = methodOfCostCalcula == null ? null : methodOfCostCalcula.trim();
    }

    public String getExplodeItem10() {
        return explodeItem10;
    }

    public void setExplodeItem10(String explodeItem10) {
        this.explodeItem10 = explodeItem10 == null ? null : explodeItem10.trim();
    }

    public Double getOperationalThreshold() {
        return operationalThreshold;
    }

    public void setOperationalThreshold(Double operationalThreshold) {
        this.operationalThreshold = operationalThreshold;
    }

    public Double getCumulativeThreshold() {
        return cumulativeThreshold;
    }

    public void setCumulativeThreshold(Double cumulativeThreshold) {
        this.cumulativeThreshold = cumulativeThreshold;
    }

    public String getThresholdUOM() {
        return thresholdUOM;
    }

    public void setThresholdUOM(String thresholdUOM) {
        this.thresholdUOM = thresholdUOM == null ? null : thresholdUOM.trim();
    }

    public String getLineIdentifier() {
        return lineIdentifier;
    }

    /**
     * The last trimming setter; the String setters after this point store their argument
     * unchanged.
     */
    public void setLineIdentifier(String lineIdentifier) {
        this.lineIdentifier = lineIdentifier == null ? null : lineIdentifier.trim();
    }

    /**
     * Unlike the String fields above, uom and relatedUom are set without trimming, so " AB" keeps
     * its leading space. Code comparing these with the trimmed unit-of-measure fields should trim
     * one side itself.
     */
    private String uom;
    private String relatedUom;
    /**
     * A primitive long, so it is never null and starts at 0; a reader cannot tell "not set" from
     * an explicit zero. It holds only whole numbers: a factor computed as 2.5 must be cast to long
     * before it can be passed, and the cast truncates it to 2.
     */
    private long conversionFactor;

    /**
     * Stores the argument as given, with no trim; null is kept as null.
     */
    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUom() {
        return uom;
    }

    /**
     * Stores the argument as given, with no trim, and makes no check that it differs from uom.
     */
    public void setRelatedUom(String relatedUom) {
        this.relatedUom = relatedUom;
    }

    public String getRelatedUom() {
        return relatedUom;
    }

    /**
     * Accepts any long, including zero and negative values; a caller that divides by this factor
     * must guard against 0 itself.
     */
    public void setConversionFactor(long conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    /**
     * Always returns a primitive, 0 when never set.
     */
    public long getConversionFactor() {
        return conversionFactor;
    }

    /**
     * Primitive double, so it starts at 0.0 and is never null. Passing a null Double to the setter
     * throws NullPointerException during unboxing, before the method body runs.
     */
    private double itemPrice;

    /**
     * Stores the price as given; no rounding, so binary floating-point rounding applies, and no
     * check for negative values.
     */
    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public double getItemPrice() {
        return this.itemPrice;
    }

    /**
     * Stored without trimming, unlike the String fields in the main block, so surrounding
     * whitespace from the caller is kept.
     */
    private String supplierItemCode;

    public void setSupplierItemCode(String supplierItemCode) {
        this.supplierItemCode = supplierItemCode;
    }

    /**
     * Returns exactly what was last set, including any surrounding whitespace, or null.
     */
    public String getSupplierItemCode() {
        return this.supplierItemCode;
    }

    /**
     * A separate field from glCategory; neither setter touches the other, and this one does not
     * trim its input.
     */
    private String glCode;

    public void setGlCode(String glCode) {
        this.glCode = glCode;
    }

    /**
     * Returns the stored value unchanged, or null when never set.
     */
    public String getGlCode() {
        return this.glCode;
    }
}
