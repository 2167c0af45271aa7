/*
 * Holds one business-unit record with company, address numbers, descriptions and a set of category
 * codes. The cost center that keys the record is inherited from BusinessUnitMasterKey. Every
 * String setter trims a non-null argument and stores null unchanged, so values read back carry no
 * leading or trailing blanks. The two Long address numbers are stored as given. Two static helpers
 * map between two-character division codes and unit codes, and getBusinessModelUnit applies the
 * first of them to this record's division.
 */
package com.norvivo.core.erp.info;

import java.util.ArrayList;

/**
 * Extends the key class so a full record can be used wherever a key is expected; the cost center
 * lives only in the parent.
 */
public class BusinessUnitMaster extends BusinessUnitMasterKey {

	private String costCenterType; // F0006 - BM01CTPO
	
	private String descriptionCompressed; // F0006 - BM01MCU
	
	private String levelOfDetailCcCode; // F0006 - BM01OSUB
	
	private String company; // F0006 - CO
	
	/**
	 * Boxed Long so an unset address number reads as null rather than zero.
	 */
	private Long addressNumber; // F0006 - AN8
	
	private Long addressNumberJobAr; // F0006 - AN8A
	
	private String county; // F0006 - CTY1
	
	private String state; // F0006 - ADDSC
	
	private String modelAccountsFlag; // F0006 - CDMDLA
	
	private String description; // F0006 - DL01

	private String description2; // F0006 - DL02

	private String description3; // F0006 - DL03
	
	private String description4; // F0006 - DL04
	
	private String facilityUDC; // F0006 - BM01SUB -- 00/SB
	
	private String stateUDC; // F0006 - BM01SBL1 -- 00/SBL1
	
	private String facilityTypeUDC; // F0006 - BM01SBL2 -- 00/SBL2
	
	private String inmateTypeUDC; // F0006 - BM01SBL3 -- 00/SBL3
	
	private String departmentUDC; // F0006 - BM01DEPT -- 00/DP
	
	private String divisionUDC; // F0006 - BM01DIV -- 00/DV
	
	private String reportingCompanyUDC; // F0006 - BM01COAC -- 00/CO
	
	private String reportableSegmentUDC; // F0006 - BM01RSEG -- 00/RS
	
	private String accountingManagerUDC; // F0006 - BM01ACCM -- 00/AC
	
	private String purchaseOptionUDC; // F0006 - BM01PO -- 00/PO
	
	private String salesTerritoryUDC; // F0006 - BM01STR -- 00/ST
	
	private String facilityOperationUDC; // F0006 - BM01OUTY -- 01/OT
	
	private String taxEntityUDC; // F0006 - BM01TE -- for table 78/CM
	
	public String getCostCenterType() {
		return costCenterType;
	}
	
	/**
	 * Trimming here stores a padded value such as "AB   " as "AB"; null passes through, so an
	 * absent value stays distinct from an empty one.
	 */
	public void setCostCenterType(String costCenterType) {
		if (costCenterType != null) {
			costCenterType = costCenterType.trim();
		}
		this.costCenterType = costCenterType;
	}
	
	public String getDescriptionCompressed() {
		return descriptionCompressed;
	}
	
	public void setDescriptionCompressed(String descriptionCompressed) {
		if (descriptionCompressed != null) {
			descriptionCompressed = descriptionCompressed.trim();
		}
		this.descriptionCompressed = descriptionCompressed;
	}
	
	public String getLevelOfDetailCcCode() {
		return levelOfDetailCcCode;
	}
	public void setLevelOfDetailCcCode(String levelOfDetailCcCode) {
		if (levelOfDetailCcCode != null) {
			levelOfDetailCcCode = levelOfDetailCcCode.trim();
		}
		this.levelOfDetailCcCode = levelOfDetailCcCode;
	}	
	
	public String getCompany() {
		return company;
	}
	
	public void setCompany(String company) {
		if (company != null) {
			company = company.trim();
		}	
		this.company = company;
	}
	
	public Long getAddressNumber() {
		return addressNumber;
	}
	
	/**
	 * Address numbers are neither trimmed nor checked; null is kept as null.
	 */
	public void setAddressNumber(Long addressNumber) {
		this.addressNumber = addressNumber;
	}
	
	public Long getAddressNumberJobAr() {
		return addressNumberJobAr;
	}
	
	public void setAddressNumberJobAr(Long addressNumberJobAr) {
		this.addressNumberJobAr = addressNumberJobAr;
	}
	
	public String getCounty() {
		return county;
	}
	
	public void setCounty(String county) {
		if (county != null) {
			county = county.trim();
		}
		this.county = county;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		if (state != null) {
			state = state.trim();
		}
		this.state = state;
	}

	public String getModelAccountsFlag() {
		return modelAccountsFlag;
	}

	public void setModelAccountsFlag(String modelAccountsFlag) {
		if (modelAccountsFlag != null) {
			modelAccountsFlag = modelAccountsFlag.trim();
		}
		this.modelAccountsFlag = modelAccountsFlag;
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * Same trim-on-set rule as the other String fields, so "   " becomes an empty string, not
	 * null.
	 */
	public void setDescription(String description) {
		if (description != null) {
			description = description.trim();
		}	
		this.description = description;
	}
	
	public String getDescription2() {
		return description2;
	}
	
	public void setDescription2(String description2) {
		if (description2 != null) {
			description2 = description2.trim();
		}		
		this.description2 = description2;
	}
	
	public String getDescription3() {
		return description3;
	}	
	
	public void setDescription3(String description3) {
		if (description3 != null) {
			description3 = description3.trim();
		}		
		this.description3 = description3;
	}
	
	public String getDescription4() {
		return description4;
	}	
	
	public void setDescription4(String description4) {
		if (description4 != null) {
			description4 = description4.trim();
		}		
		this.description4 = description4;
	}
	
	public String getFacilityUDC() {
		return facilityUDC;
	}

	public void setFacilityUDC(String facilityUDC) {
		if (facilityUDC != null) {
			facilityUDC = facilityUDC.trim();
		}		
		this.facilityUDC = facilityUDC;
	}
	
	public String getStateUDC() {
		return stateUDC;
	}
	
	public void setStateUDC(String stateUDC) {
		if (stateUDC != null) {
			stateUDC = stateUDC.trim();
		}		
		this.stateUDC = stateUDC;
	}
	
	public String getFacilityTypeUDC() {
		return facilityTypeUDC;
	}
	
	public void setFacilityTypeUDC(String facilityTypeUDC) {
		if (facilityTypeUDC != null) {
			facilityTypeUDC = facilityTypeUDC.trim();
		}		
		this.facilityTypeUDC = facilityTypeUDC;
	}
	
	public String getInmateTypeUDC() {
		return inmateTypeUDC;
	}
	
	public void setInmateTypeUDC(String inmateTypeUDC) {
		if (inmateTypeUDC != null) {
			inmateTypeUDC = inmateTypeUDC.trim();
		}		
		this.inmateTypeUDC = inmateTypeUDC;
	}
	
	public String getDepartmentUDC() {
		return departmentUDC;
	}
	
	public void setDepartmentUDC(String departmentUDC) {
		if (departmentUDC != null) {
			departmentUDC = departmentUDC.trim();
		}		
		this.departmentUDC = departmentUDC;
	}
	
	public String getDivisionUDC() {
		return divisionUDC;
	}
	
	/**
	 * Trimming matters for getBusinessModelUnit: a stored " 03 " becomes "03" and maps to "2",
	 * where the untrimmed value would fall through to "0".
	 */
	public void setDivisionUDC(String divisionUDC) {
		if (divisionUDC != null) {
			divisionUDC = divisionUDC.trim();
		}		
		this.divisionUDC = divisionUDC;
	}
	
	/**
	 * Derives the unit code on every call from the current division; nothing is cached, so
	 * changing the division changes the result at once.
	 */
	public String getBusinessModelUnit() {
		return translateDivisionToBMU(getDivisionUDC());
	}
	
	/**
	 * Matches exact strings with equals, so codes need the two-character form with a leading zero:
	 * "07" gives "1", "04" gives "2" and "06" gives "3", while "7", null or any unlisted code
	 * gives "0". Being static, it works on raw division values without a record.
	 */
	public static String translateDivisionToBMU(String division) {
		
		if ("01".equals(division) || "02".equals(division) || "07".equals(division)) {
			return "1"; // Federal
		} else if ("03".equals(division) || "04".equals(division)) {
			return "2"; // Western
		} else if ("05".equals(division) || "06".equals(division)) {
			return "3"; // Eastern
		} else {
			return "0"; // Undefined
		}
	}
	
	/**
	 * Builds a fresh list on each call, so callers may change it freely. "01" returns
	 * ["01","02","07"] and "03" returns ["05","06"]. Any other value, null included, returns null
	 * rather than an empty list, so callers must check for null before iterating.
	 */
	public static ArrayList<String> divisionsByBMU(String bmu) {
		ArrayList<String> divisionList = new ArrayList<String>();
		
		// return the list of divisions associated with the provided BMU
		if ("01".equals(bmu)) // Federal
		{
			divisionList.add("01");
			divisionList.add("02");
			divisionList.add("07");
		}
		else if ("02".equals(bmu)) // Western
		{
			divisionList.add("03");
			divisionList.add("04");
		}
		else if ("03".equals(bmu)) // Eastern
		{
			divisionList.add("05");
			divisionList.add("06");
		}
		else
		{
			return null;
		}
		
		return divisionList;
	}
	
	public String getReportingCompanyUDC() {
		return reportingCompanyUDC;
	}
	
	public void setReportingCompanyUDC(String reportingCompanyUDC) {
		if (reportingCompanyUDC != null) {
			reportingCompanyUDC = reportingCompanyUDC.trim();
		}		
		this.reportingCompanyUDC = reportingCompanyUDC;
	}
	
	public String getReportableSegmentUDC() {
		return reportableSegmentUDC;
	}
	
	public void setReportableSegmentUDC(String reportableSegmentUDC) {
		if (reportableSegmentUDC != null) {
			reportableSegmentUDC = reportableSegmentUDC.trim();
		}		
		this.reportableSegmentUDC = reportableSegmentUDC;
	}
	
	public String getAccountingManagerUDC() {
		return accountingManagerUDC;
	}
	
	public void setAccountingManagerUDC(String accountingManagerUDC) {
		if (accountingManagerUDC != null) {
			accountingManagerUDC = accountingManagerUDC.trim();
		}		
		this.accountingManagerUDC = accountingManagerUDC;
	}
	
	public String getPurchaseOptionUDC() {
		return purchaseOptionUDC;
	}
	
	public void setPurchaseOptionUDC(String purchaseOptionUDC) {
		if (purchaseOptionUDC != null) {
			purchaseOptionUDC = purchaseOptionUDC.trim();
		}		
		this.purchaseOptionUDC = purchaseOptionUDC;
	}
	
	public String getSalesTerritoryUDC() {
		return salesTerritoryUDC;
	}
	
	public void setSalesTerritoryUDC(String salesTerritoryUDC) {
		if (salesTerritoryUDC != null) {
			salesTerritoryUDC = salesTerritoryUDC.trim();
		}		
		this.salesTerritoryUDC = salesTerritoryUDC;
	}
	
	public String getFacilityOperationUDC() {
		return facilityOperationUDC;
	}
	
	public void setFacilityOperationUDC(String facilityOperationUDC) {
		if (facilityOperationUDC != null) {
			facilityOperationUDC = facilityOperationUDC.trim();
		}		
		this.facilityOperationUDC = facilityOperationUDC;
	}
	
	public String getTaxEntityUDC() {
		return taxEntityUDC;
	}
	
	public void setTaxEntityUDC(String taxEntityUDC) {
		if (taxEntityUDC != null) {
			taxEntityUDC = taxEntityUDC.trim();
		}
		this.taxEntityUDC = taxEntityUDC;
	}
}
