package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

/**
 *<br>
 * This object encapsulates the information about the product master interface.
 * <br>
 *
 */
public class ProductMasterInfo {
	
	    /**
	     * The product code.
	     */
	    private String productCode;

	    /**
	     * The record year.
	     */
	    private int recYear;
	    
	    /**
	     * The record month.
	     */
	    private int recMonth;

	    /**
	    * The record day.
	     */
	    private int recDay;

	    /**
	     * The product description.
	     */
	    private String productDescription;
	    
	    /**
	     * The unit code.
	     */
	    private String unitCode;
	    
	    
	    /**
	     * The sale unit cost.
	     */
	    private double saleUnitCost;
	    
	    /**
	     * The whole sale unit cost.
	     */
	    private double wholeSaleUnitCost;
	    
	    /**
	     * On order cost.
	     */
	    private double onOrder;
	    
	    
	    /**
	     * The re order point.
	     */
	    private double reorderPoint;
	    
	    /**
	     * The product on hand.
	     */
	    private double onHand;
	    
	    /**
	     * The memo.
	     */
	    private String memo;
	    
	    
	    
	    /**
	     * The class code.
	     */
	    private String classCode;
	    
	    /**
	     * The order number.
	     */
	    private String orderNumber;
	    
	    /**
	     * The vendor code.
	     */
	    private String vendor;
	    
	    /**
	     * This field has no doc comment. It is stored and returned unchanged by setNewItem and
	     * getNewItem.
	     */
	    private String newItem;
	    
	    /**
	     * The flag 1.
	     */
	    private String flag1;
	    
	    /**
	     * The flag 2.
	     */
	    private String flag2;
	    
	    /**
	     * The flag 3.
	     */
	    private String flag3;
	    
	    
	    /**
	     * The flag 4.
	     */
	    private String flag4;
	    
	    /**
	     * The on hand last month.
	     */
	    private String onHandLastMonth;
	    
	    
	    /**
	     * New sales cost
	     */
	    private String newSalesCost;
	    
	    /**
	     * Product type
	     */
	    private String productType;
	    
	    
	      
	    /**
	     * Constructor
	     */
	    public ProductMasterInfo () {
	        // Each new instance makes sure a converter is registered for ProductMasterInfo arrays
	        // before the object is used.
	        register();
	    }

	    /**
	     * Sets the product code.
	     *
	     * @param productCode - the product code
	     */
	     public void setProductCode(String productCode) {
	    	 this.productCode = productCode;
	    }

	    /**
	     * Gets the product code.
	     *
	     * @return - the product code
	     */
	    public String getProductCode() {
	        return productCode;
	    }
	    
	    
	    /**
	     * Sets the record year.
	     *
	     * @param year - the record year
	     */
	    public void setRecYear(int year) {
	        // The date parts are plain ints with no range check, so a month of 13 or a day of 0 is
	        // stored as given.
	        recYear = year;
	    }

	    /**
		 * Gets the record year.
		 *
		 * @return - the record year
		 */
		public int getRecYear() {
	        return recYear;
	    }
	    
	    /**
	     * Sets the record month.
	     *
	     * @param month - the record month
	     */
	    public void setRecMonth(int month) {
	        recMonth = month;
	    }

	    /**
		 * Gets the record month.
		 *
		 * @return - the record month
		 */
		public int getRecMonth() {
	        return recMonth;
	    }
	    
	    /**
	     * Sets the record day.
	     *
	     * @param day - the record day
	     */
	    public void setRecDay(int day) {
	        recDay = day;
	    }

	    /**
		 * Gets the record day.
		 *
		 * @return - the record day
		 */
	    public int getRecDay() {
	        return recDay;
	    }
	    
	    
	    /**
		 * Sets the product description.
		 *
		 * @param productDescription - the product description
		 */
	    public void setProductDescription(String productDescription) {
	          this.productDescription = productDescription;
	    }

		 /**
		 * Gets the product description.
		 *
		 * @return - the product description
		 */
	    
	    public String getProductDescription() {
	            return productDescription;
	    }   
	    
	    
	    /**
		 * Sets the unit code.
		 *
		 * @param unitCode - the unit code
		 */
	    public void setUnitCode(String unitCode) {
	          this.unitCode = unitCode;
	    }

		 /**
		 * Gets the unit code.
		 *
		 * @return - the unit code
		 */
	    
	    public String getUnitCode() {
	            return unitCode;
	    }  
	    
	    /**
		 * Sets the sale unit cost.
		 *
		 * @param saleUnitCost - the sale unit cost
		 */
	    public void setSaleUnitCost(double saleUnitCost) {
	          // The costs and quantities are kept as double, with no rounding or sign check on
	          // set.
	          this.saleUnitCost = saleUnitCost;
	    }

		 /**
		 * Gets the sale unit cost.
		 *
		 * @return - the sale unit cost
		 */
	    
	    public double getSaleUnitCost() {
	            return saleUnitCost;
	    } 
	    
	    /**
		 * Sets the whole sale unit cost.
		 *
		 * @param wholeSaleUnitCost - the whole sale unit cost
		 */
	    public void setWholeSaleUnitCost(double wholeSaleUnitCost) {
	          this.wholeSaleUnitCost = wholeSaleUnitCost;
	    }

		 /**
		 * Gets the whole sale unit cost.
		 *
		 * @return - the whole sale unit cost
		 */
	    
	    public double getWholeSaleUnitCost() {
	            return wholeSaleUnitCost;
	    }     

	    
	    /**
		 * Sets the On order cost.
		 *
		 * @param onOrder - the On order cost
		 */
	    public void setOnOrder(double onOrder) {
	          this.onOrder = onOrder;
	    }

		 /**
		 * Gets the On order cost.
		 *
		 * @return - the On order cost
		 */
	    
	    public double getOnOrder() {
	            return onOrder;
	    }     
	    
	    
	    /**
		 * Sets the re order point.
		 *
		 * @param reorderPoint - the re order point
		 */
	    public void setReorderPoint(double reorderPoint) {
	          this.reorderPoint = reorderPoint;
	    }

		 /**
		 * Gets the re order point.
		 *
		 * @return - the re order point
		 */
	    
	    public double getReorderPoint() {
	            return reorderPoint;
	    }     
	    
	    /**
		 * Sets the product on hand.
		 *
		 * @param onHand - the product on hand
		 */
	    public void setOnHand(double onHand) {
	          this.onHand = onHand;
	    }

		 /**
		 * Gets the product on hand.
		 *
		 * @return - the product on hand
		 */
	    
	    public double getOnHand() {
	            return onHand;
	    }     
	    
	    
	    /**
		 * Sets the memo.
		 *
		 * @param memo - the memo
		 */
	    public void setMemo(String memo) {
	          this.memo = memo;
	    }

		 /**
		 * Gets the memo.
		 *
		 * @return - the memo
		 */
	    
	    public String getMemo() {
	            return memo;
	    }     
	    
	    
	    /**
		 * Sets the class code.
		 *
		 * @param classCode - the class code
		 */
	    public void setClassCode(String classCode) {
	          this.classCode = classCode;
	    }

		 /**
		 * Gets the class code.
		 *
		 * @return - the class code
		 */
	    
	    public String getClassCode() {
	            return classCode;
	    }     
	    
	    
	    /**
		 * Sets the order number.
		 *
		 * @param orderNumber - the order number
		 */
	    public void setOrderNumber(String orderNumber) {
	          this.orderNumber = orderNumber;
	    }

		 /**
		 * Gets the order number.
		 *
		 * @return - the order number
		 */
	    
	    public String getOrderNumber() {
	            return orderNumber;
	    }     
	    
	    /**
		 * Sets the vendor.
		 *
		 * @param vendor - the vendor
		 */
	    public void setVendor(String vendor) {
	          this.vendor = vendor;
	    }

		 /**
		 * Gets the vendor.
		 *
		 * @return - the vendor
		 */
	    
	    public String getVendor() {
	            return vendor;
	    }     
	    
	    
	    /**
		 * Sets the new item.
		 *
		 * @param newItem - the new item
		 */
	    public void setNewItem(String newItem) {
	          this.newItem = newItem;
	    }

		 /**
		 * Gets the new item.
		 *
		 * @return - the new item
		 */
	    
	    public String getNewItem() {
	            return newItem;
	    }         	    
	    

	    
	    /**
		 * Sets the flag 1.
		 *
		 * @param flag1 - the flag 1
		 */
	    public void setFlag1(String flag1) {
	          this.flag1 = flag1;
	    }

		 /**
		 * Gets the flag 1.
		 *
		 * @return - the flag 1
		 */
	    
	    public String getFlag1() {
	            return flag1;
	    }   
	    
	    /**
		 * Sets the flag 2.
		 *
		 * @param flag2 - the flag 2
		 */
	    public void setFlag2(String flag2) {
	          this.flag2 = flag2;
	    }

		 /**
		 * Gets the flag 2.
		 *
		 * @return - the flag 2
		 */
	    
	    public String getFlag2() {
	            return flag2;
	    }   
	    
	    
	    /**
		 * Sets the flag 3.
		 *
		 * @param flag3 - the flag 3
		 */
	    public void setFlag3(String flag3) {
	          this.flag3 = flag3;
	    }

		 /**
		 * Gets the flag 3.
		 *
		 * @return - the flag 3
		 */
	    
	    public String getFlag3() {
	            return flag3;
	    }   
	    
	    /**
		 * Sets the flag 4.
		 *
		 * @param flag4 - the flag 4
		 */
	    public void setFlag4(String flag4) {
	          this.flag4 = flag4;
	    }

		 /**
		 * Gets the flag 4.
		 *
		 * @return - the flag 4
		 */
	    
	    public String getFlag4() {
	            return flag4;
	    }   
	    
	    /**
		 * Sets the on hand last month.
		 *
		 * @param lastMonth - the on hand last month
		 */
	    public void setOnHandLastMonth(String lastMonth) {
	          // Unlike onHand, the on-hand amount for last month is held as a String, so no
	          // numeric conversion happens here.
	          this.onHandLastMonth = lastMonth;
	    }

		 /**
		 * Gets the on hand last month.
		 *
		 * @return - the on hand last month
		 */
	    
	    public String getOnHandLastMonth() {
	            return onHandLastMonth;
	    }  
	    
	    /**
		 * Sets the new sales cost.
		 *
		 * @param newSalesCost - the new sales cost
		 */
	    public void setNewSalesCost(String newSalesCost) {
	          // The new sales cost is a String, while saleUnitCost is a double, and the two are
	          // never kept in step.
	          this.newSalesCost = newSalesCost;
	    }

		 /**
		 * Gets the new sales cost.
		 *
		 * @return - the new sales cost
		 */
	    
	    public String getNewSalesCost() {
	            return newSalesCost;
	    }  
	    
	    
	    /**
		 * Sets the product type.
		 *
		 * @param productType - the product type
		 */
	    public void setProductType(String productType) {
	          this.productType = productType;
	    }

		 /**
		 * Gets the product type.
		 *
		 * @return - the product type
		 */
	    
	    public String getProductType() {
	            return productType;
	    }  
	    
	    
	    
	    /**
	     * The registration is guarded by a lookup so that repeated construction registers the
	     * converter only once. The check and the register are not atomic.
	     */
	    private void register()
	    {
	        if(CoreConvertUtils.lookup(ProductMasterInfo[].class) == null)
	        {
	            CoreConvertUtils.register(new CoreConverter(), ProductMasterInfo[].class);
	        }
	    }


}
