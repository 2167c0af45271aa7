/*
 * Holds one item transaction row along with the fields used to show it: item and location
 * descriptions, quantities and their units, par levels, totals, and figures for each month. The
 * constructor runs init after CoreInfo's constructor, so the nested ItemBranchMaster and
 * MonthlyReportInfo objects exist from the start. Six string setters trim their argument and keep
 * null as null. Every other setter stores its argument unchanged. Most numeric fields are
 * primitives that read as zero until set; issueArea and price are boxed and start as null.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class ItemTransactionInfo extends CoreInfo {

	/**
	 * A primitive long, so a transaction whose id was never set reads as 0 and looks the same as
	 * one with id 0.
	 */
	private long transactionId;

    private long itemId;

    /**
     * Both facility number fields are trimmed on the way in, so getters never return surrounding
     * spaces.
     */
    private String ittFacilitynumberhome;
    
    private String ittFacilitynumberdest;

    /**
     * A string location held apart from the int location and issueLocation fields and the
     * issueAreaLocation string; setStockLocation writes only this one.
     */
    private String stockLocation;

    /**
     * A boxed Short, unlike the other numeric codes here, so it starts as null; unboxing it into a
     * short while null throws NullPointerException.
     */
    private Short issueArea;
    
    private String issueAreaDescription;

    private String transactionType;

    private String reasonCode;

    /**
     * Any long is accepted, negative or zero included; no rule ties it to quantityOnHand or
     * beginningBal.
     */
    private long transactionQuantity;

    private String itemCategoryCode;

    private long accountNumber;

    private long buyerNumber;

    private StandardCalendar updatedDate;

    private String updatedBy;
    
    /**
     * Set on its own; nothing in this class derives quantityOnHand from beginningBal and
     * transactionQuantity.
     */
    private long quantityOnHand;
    
    private long beginningBal;
    
    private StandardCalendar transactionDate;
    
    /**
     * The two unit strings are stored as given and not trimmed, unlike transactionType.
     */
    private String transactionUom;
    
    private String qohUom;
    
    private int issueLocation;
    
    private int location;
	
	private String notes;
	
	private String issueAreaLocation;
	
	private String transactionTypeDesc;
	
	/**
	 * A primitive double, while price is a boxed Double; code mixing the two must allow for a null
	 * price.
	 */
	private double qohValue; 
	
	private String reasonDesc;
	
	/**
	 * Created empty by init, so getItemBranchMaster returns an object even before data is loaded
	 * into it.
	 */
	private ItemBranchMaster itemBranchMaster;
	
	private String itemDesc;
	
	private Double price;
	
	private String jdeItemCode;
	
	private String vendorItemCode;
	
	private String locationDesc;
	
	/**
	 * Par quantities and currentVariance are independent longs; the class computes none of them
	 * from the others.
	 */
	private long parMaxQty;
	
	private long parReorderQty;
	
	private long currentVariance;
	
	private String itemStatus;
	
	private String glCode;
	
	private String glCodeDesc;
	
	/**
	 * A free string, with no check that ties it to transactionDate or to the month fields.
	 */
	private String transactionMonth;
	
	/**
	 * Both totals are plain ints set from outside; no getter sums them from the month fields.
	 */
	private int issueAreaTotal;
	
	private int issueLocationTotal;
	
	/**
	 * Stored as a raw int and never applied by this class; it is 0 until set.
	 */
	private int conversionFactor;
	
	private String issueUomDesc;
	
	private String orderUomDesc;
	
	/*
	 * Monthly Report
	 */
	private MonthlyReportInfo monthlyReportInfo;
	
	/**
	 * The twelve int fields jan through dec each hold one month's whole-number figure, and the
	 * twelve double *Amount fields hold that month's amount. Each is set separately, so nothing
	 * keeps a month's figure and its amount in step.
	 */
	private int jan;
	
	private int feb;
	
	private int mar;
	
	private int apr;
	
	private int may;
	
	private int jun;
	
	private int jul;
	
	private int aug;
	
	private int sep;
	
	private int oct;
	
	private int nov;
	
	private int dec;
	
	/**
	 * Amount fields read as 0.0 for any month that was never set.
	 */
	private double janAmount;
	
	private double febAmount;
	
	private double marAmount;
	
	private double aprAmount;
	
	private double mayAmount;
	
	private double junAmount;
	
	private double julAmount;
	
	private double augAmount;
	
	private double sepAmount;
	
	private double octAmount;
	
	private double novAmount;
	
	private double decAmount;  

	/**
	 * Creates the nested info objects.
	 */
	private void init() {
		// Called only from the constructor; a later call to either setter replaces these objects,
		// and passing null makes the matching getter return null.
		this.setItemBranchMaster(new ItemBranchMaster());
		this.setMonthlyReportInfo(new MonthlyReportInfo());
	}
	
	public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getIttFacilitynumberhome() {
        return ittFacilitynumberhome;
    }

    /**
     * A null argument stays null; any other value is trimmed, so "  12 " is stored as "12". The
     * same rule applies in the dest, transactionType, reasonCode, itemCategoryCode and updatedBy
     * setters.
     */
    public void setIttFacilitynumberhome(String ittFacilitynumberhome) {
        this.ittFacilitynumberhome = ittFacilitynumberhome == null ? null : ittFacilitynumberhome.trim();
    }
    
    public String getIttFacilitynumberdest() {
        return ittFacilitynumberdest;
    }

    public void setIttFacilitynumberdest(String ittFacilitynumberdest) {
        this.ittFacilitynumberdest = ittFacilitynumberdest == null ? null : ittFacilitynumberdest.trim();
    }

    public String getStockLocation() {
        return stockLocation;
    }

    /**
     * The parameter is named location, but this writes stockLocation, not the int location field.
     */
    public void setStockLocation(String location) {
        this.stockLocation = location;
    }

    public Short getIssueArea() {
        return issueArea;
    }

    /**
     * Accepts null; this is the only short-valued code, and it keeps the boxed type from end to
     * end.
     */
    public void setIssueArea(Short issueArea) {
        this.issueArea = issueArea;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        // Trimmed, so equality checks against transaction type codes see no padding.
        this.transactionType = transactionType == null ? null : transactionType.trim();
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        // Trimmed in the same way as transactionType.
        this.reasonCode = reasonCode == null ? null : reasonCode.trim();
    }

    public long getTransactionQuantity() {
        return transactionQuantity;
    }

    public void setTransactionQuantity(long transactionQuantity) {
        this.transactionQuantity = transactionQuantity;
    }

    public String getItemCategoryCode() {
        return itemCategoryCode;
    }

    public void setItemCategoryCode(String itemCategoryCode) {
        // Trimmed; a blank string becomes "" rather than null.
        this.itemCategoryCode = itemCategoryCode == null ? null : itemCategoryCode.trim();
    }

    public long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public long getBuyerNumber() {
        return buyerNumber;
    }

    public void setBuyerNumber(long buyerNumber) {
        this.buyerNumber = buyerNumber;
    }

    public StandardCalendar getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(StandardCalendar updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        // Trimmed, although updatedDate beside it is stored unchanged.
        this.updatedBy = updatedBy == null ? null : updatedBy.trim();
    }
    
    public long getQuantityOnHand() {
		return quantityOnHand;
	}

	public void setQuantityOnHand(long quantityOnHand) {
		this.quantityOnHand = quantityOnHand;
	}

	public long getBeginningBal() {
		return beginningBal;
	}

	public void setBeginningBal(long beginningBal) {
		this.beginningBal = beginningBal;
	}

	public void setTransactionDate(StandardCalendar transactionDate) {
		this.transactionDate = transactionDate;
	}

	public StandardCalendar getTransactionDate() {
		return transactionDate;
	}
	
	/**
	 * Not trimmed, unlike transactionType, so padding from the source reaches the getter.
	 */
	public void setTransactionUom(String transactionUom) {
		this.transactionUom = transactionUom;
	}

	public String getTransactionUom() {
		return transactionUom;
	}
	
	public void setQohUom(String qohUom) {
		this.qohUom = qohUom;
	}

	public String getQohUom() {
		return qohUom;
	}
	
	public void setIssueLocation(int issueLocation) {
		this.issueLocation = issueLocation;
	}

	public int getIssueLocation() {
		return issueLocation;
	}
	
	/**
	 * Sets the int location; stockLocation and issueLocation are separate fields.
	 */
	public void setLocation(int location) {
		this.location = location;
	}

	public int getLocation() {
		return location;
	}
	
	public void setIssueAreaDescription(String issueAreaDescription) {
		this.issueAreaDescription = issueAreaDescription;
	}

	public String getIssueAreaDescription() {
		return issueAreaDescription;
	}
	
	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getNotes() {
		return notes;
	}
	
	public void setIssueAreaLocation(String issueAreaLocation) {
		this.issueAreaLocation = issueAreaLocation;
	}
	
	public String getIssueAreaLocation() {
		return issueAreaLocation;
	}
	
	public void setTransactionTypeDesc(String transactionTypeDesc) {
		this.transactionTypeDesc = transactionTypeDesc;
	}
	
	public String getTransactionTypeDesc() {
		return transactionTypeDesc;
	}
	
	public void setQohValue(double qohValue) {
		this.qohValue = qohValue;
	}
	
	public double getQohValue() {
		return qohValue;
	}
	
	public void setReasonDesc(String reasonDesc) {
		this.reasonDesc = reasonDesc;
	}
	
	public String getReasonDesc() {
		return reasonDesc;
	}
	
	/**
	 * Overwrites the instance that init created; passing null is allowed and is stored as is.
	 */
	public void setItemBranchMaster(ItemBranchMaster itemBranchMaster) {
		this.itemBranchMaster = itemBranchMaster;
	}
	
	public ItemBranchMaster getItemBranchMaster() {
		return itemBranchMaster;
	}
	
	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}
	
	public String getItemDesc() {
		return itemDesc;
	}
	
	/**
	 * Accepts null, and getPrice then returns null; callers unboxing it must check for that first.
	 */
	public void setPrice(Double price) {
		this.price = price;
	}
	
	public Double getPrice() {
		return price;
	}
	
	/**
	 * Stored as given; the jdeItemCode and vendorItemCode setters do not trim.
	 */
	public void setJdeItemCode(String jdeItemCode) {
		this.jdeItemCode =jdeItemCode;
	}
	
	public String getJdeItemCode() {
		return jdeItemCode ;
	}
	
	public void setVendorItemCode(String vendorItemCode) {
		this.vendorItemCode =vendorItemCode;
	}
	
	public String getVendorItemCode() {
		return vendorItemCode;
	}
	
	public void setLocationDesc(String locationDesc) {
		this.locationDesc =locationDesc;
	}
	
	public String getLocationDesc() {
		return locationDesc;
	}

	public void setParMaxQty(long parMaxQty) {
		this.parMaxQty =parMaxQty;
	}
	
	public long getParMaxQty() {
		return parMaxQty;
	}
	
	public void setParReorderQty(long parReorderQty) {
		this.parReorderQty =parReorderQty;
	}

	public long getParReorderQty() {
		return parReorderQty;
	}
	
	/**
	 * No range check, so a negative variance is kept.
	 */
	public void setCurrentVariance(long currentVariance) {
		this.currentVariance =currentVariance;
	}
	
	public long getCurrentVariance() {
		return currentVariance;
	}
	
	public void setItemStatus(String itemStatus) {
		this.itemStatus =itemStatus;
	}
	
	public String getItemStatus() {
		return itemStatus;
	}
	
	public void setGlCode(String glCode) {
		this.glCode = glCode;
	}
	
	public String getGlCode() {
		return glCode;
	}
	public void setGlCodeDesc(String glCodeDesc) {
		this.glCodeDesc = glCodeDesc;
	}
	
	public String getGlCodeDesc() {
		return glCodeDesc;
	}
	
	/**
	 * Any string is stored; the month is not parsed or checked here.
	 */
	public void setTransactionMonth(String transactionMonth) {
		this.transactionMonth =transactionMonth;
	}
	
	public String getTransactionMonth() {
		return transactionMonth;
	}
	
	public void setIssueAreaTotal(int issueAreaTotal) {
		this.issueAreaTotal =issueAreaTotal;
	}
	
	public int getIssueAreaTotal() {
		return issueAreaTotal;
	}
	
	public void setIssueLocationTotal(int issueLocationTotal) {
		this.issueLocationTotal =issueLocationTotal;
	}
	
	public int getIssueLocationTotal() {
		return issueLocationTotal;
	}
	
	/* Monthly Report Info */
	
	public MonthlyReportInfo getMonthlyReportInfo() {
		return monthlyReportInfo ;
	}
	
	/**
	 * Replaces the MonthlyReportInfo made by init, with null allowed; the flat month fields on
	 * this class are not touched.
	 */
	public void setMonthlyReportInfo(MonthlyReportInfo monthlyReportInfo ) {
		this.monthlyReportInfo =monthlyReportInfo;
	}
	
	
	/**
	 * Every month setter stores its value unchanged, and negative values are not rejected.
	 */
	public void setJan(int jan) {
		this.jan =jan;
	}
	
	public int getJan() {
		return jan;
	}
	
	
	public void setFeb(int feb) {
		this.feb =feb;
	}
	
	public int getFeb() {
		return feb;
	}
	
	public void setMar(int mar) {
		this.mar =mar;
	}
	
	public int getMar() {
		return mar;
	}
		
	public void setApr(int apr) {
		this.apr =apr;
	}
	
	public int getApr() {
		return apr;
	}
	
	public void setMay(int may) {
		this.may =may;
	}
	
	public int getMay() {
		return may;
	}
	
	public void setJun(int jun) {
		this.jun =jun;
	}
	
	public int getJun() {
		return jun;
	}
	
	public void setJul(int jul) {
		this.jul =jul;
	}
	
	public int getJul() {
		return jul;
	}
	
	public void setAug(int aug) {
		this.aug =aug;
	}
	
	public int getAug() {
		return aug;
	}
	
	public void setSep(int sep) {
		this.sep =sep;
	}
	
	public int getSep() {
		return sep;
	}
	
	public void setOct(int oct) {
		this.oct =oct;
	}
	
	public int getOct() {
		return oct;
	}
	
	public void setNov(int nov) {
		this.nov =nov;
	}
	
	public int getNov() {
		return nov;
	}
	
	public void setDec(int dec) {
		this.dec =dec;
	}
	
	public int getDec() {
		return dec;
	}
	
	/**
	 * Every amount setter stores the double unchanged, NaN and negatives included.
	 */
	public void setJanAmount(double janAmount) {
		this.janAmount =janAmount;
	}
	
	public double getJanAmount() {
		return janAmount;
	}	
	
	public void setFebAmount(double febAmount) {
		this.febAmount =febAmount;
	}
	
	public double getFebAmount() {
		return febAmount;
	}	
	
	public void setMarAmount(double marAmount) {
		this.marAmount =marAmount;
	}
	
	public double getMarAmount() {
		return marAmount;
	}	
	
	public void setAprAmount(double aprAmount) {
		this.aprAmount =aprAmount;
	}
	
	public double getAprAmount() {
		return aprAmount;
	}	
	
	public void setMayAmount(double mayAmount) {
		this.mayAmount =mayAmount;
	}
	
	public double getMayAmount() {
		return mayAmount;
	}	
	
	public void setJunAmount(double junAmount) {
		this.junAmount =junAmount;
	}
	
	public double getJunAmount() {
		return junAmount;
	}	
	
	public void setJulAmount(double julAmount) {
		this.julAmount =julAmount;
	}
	
	public double getJulAmount() {
		return julAmount;
	}	
	
	public void setAugAmount(double augAmount) {
		this.augAmount =augAmount;
	}
	
	public double getAugAmount() {
		return augAmount;
	}	

	
	public void setSepAmount(double sepAmount) {
		this.sepAmount =sepAmount;
	}
	
	public double getSepAmount() {
		return sepAmount;
	}	
	
	public void setOctAmount(double octAmount) {
		this.octAmount =octAmount;
	}
	
	public double getOctAmount() {
		return octAmount;
	}	
	
	public void setNovAmount(double novAmount) {
		this.novAmount =novAmount;
	}
	
	public double getNovAmount() {
		return novAmount;
	}	
	
	public void setDecAmount(double decAmount) {
		this.decAmount =decAmount;
	}
	
	public double getDecAmount() {
		return decAmount;
	} 
	
	/**
	 * Zero is accepted, and because the class never divides by this value, no error arises here.
	 */
	public void setConversionFactor(int conversionFactor) {
		this.conversionFactor = conversionFactor;
	}
	
	public int getConversionFactor() {
		return conversionFactor;
	}
	
	public void setIssueUomDesc(String issueUomDesc) {
		this.issueUomDesc =issueUomDesc;
	}
	
	public String getIssueUomDesc() {
		return issueUomDesc;
	}
	
	public void setOrderUomDesc(String orderUomDesc) {
		this.orderUomDesc =orderUomDesc;
	}
	
	public String getOrderUomDesc() {
		return orderUomDesc;
	}
	
	/**
	 * The only constructor; it takes no arguments, so bean-style tools can create an instance and
	 * then fill it through the setters.
	 */
	public ItemTransactionInfo() {
		super();
		// Without this call, itemBranchMaster and monthlyReportInfo would start as null.
		this.init();
	}

}
