package com.norvivo.core.erp.info;

/**
 * Address book row. Every String setter trims its input, so values read back never have leading or
 * trailing blanks. Null is stored as null and is never turned into an empty string.
 */
public class AddressBookMaster extends AddressBookMasterKey
{

    private String alternateAddressKey;

    private String taxId;

    private String alphaName;

    private String descriptionCompressed;

    private String costCenter;

    private String standardIndustryCode;

    private String addressType1;

    private String addressType2;

    private String addressType3;

    private String addressType4;

    private String addressType5;
    
    private String addressTypePayables;
    
    private String addressTypeReceivables;
    
    private String addressTypeCode4Purch;
    
    private String addressBookMiscCode;
    
    private String addressTypeEmployee;

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADALKY
     */
    public String getAlternateAddressKey()
    {
        return (alternateAddressKey);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADALKY
     *
     * @param alternateAddressKey
     */
    public void setAlternateAddressKey(String alternateAddressKey)
    {
        // Trimming here means comparisons elsewhere can use the stored value directly. For
        // example, "ABC   " is stored as "ABC".
        if (alternateAddressKey != null)
        {
            alternateAddressKey = alternateAddressKey.trim();
        }

        this.alternateAddressKey = alternateAddressKey;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADTAX
     */
    public String getTaxId()
    {
        return (taxId);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADTAX
     *
     * @param taxId
     */
    public void setTaxId(String taxId)
    {
        // Same trim rule as the other setters. A value made only of blanks becomes an empty
        // string, not null.
        if (taxId != null)
        {
            taxId = taxId.trim();
        }

        this.taxId = taxId;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ABALPH
     */
    public String getAlphaName()
    {
        return (alphaName);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ABALPH
     *
     * @param alphaName
     */
    public void setAlphaName(String alphaName)
    {
        // Trims the name so that trailing padding is not kept. For example, "Smith  " is stored as
        // "Smith".
        if (alphaName != null)
        {
            alphaName = alphaName.trim();
        }

        this.alphaName = alphaName;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADDC
     */
    public String getDescriptionCompressed()
    {
        return (descriptionCompressed);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADDC
     *
     * @param descriptionCompressed
     */
    public void setDescriptionCompressed(String descriptionCompressed)
    {
        // Trims before storing. Null passes through unchanged.
        if (descriptionCompressed != null)
        {
            descriptionCompressed = descriptionCompressed.trim();
        }

        this.descriptionCompressed = descriptionCompressed;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADACL01
     */
    public String getCostCenter()
    {
        return (costCenter);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADACL01
     *
     * @param costCenter
     */
    public void setCostCenter(String costCenter)
    {
        // Trims before storing. Null passes through unchanged.
        if (costCenter != null)
        {
            costCenter = costCenter.trim();
        }

        this.costCenter = costCenter;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADASIC
     */
    public String getStandardIndustryCode()
    {
        return (standardIndustryCode);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADASIC
     *
     * @param standardIndustryCode
     */
    public void setStandardIndustryCode(String standardIndustryCode)
    {
        // Trims before storing. Null passes through unchanged.
        if (standardIndustryCode != null)
        {
            standardIndustryCode = standardIndustryCode.trim();
        }

        this.standardIndustryCode = standardIndustryCode;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADAT1
     */
    public String getAddressType1()
    {
        return (addressType1);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADAT1
     *
     * @param addressType1
     */
    public void setAddressType1(String addressType1)
    {
        // Address type setters 1 through 5 all apply the same null-safe trim.
        if (addressType1 != null)
        {
            addressType1 = addressType1.trim();
        }

        this.addressType1 = addressType1;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADAT2
     */
    public String getAddressType2()
    {
        return (addressType2);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADAT2
     *
     * @param addressType2
     */
    public void setAddressType2(String addressType2)
    {
        if (addressType2 != null)
        {
            addressType2 = addressType2.trim();
        }

        this.addressType2 = addressType2;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADAT3
     */
    public String getAddressType3()
    {
        return (addressType3);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADAT3
     *
     * @param addressType3
     */
    public void setAddressType3(String addressType3)
    {
        if (addressType3 != null)
        {
            addressType3 = addressType3.trim();
        }

        this.addressType3 = addressType3;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADAT4
     */
    public String getAddressType4()
    {
        return (addressType4);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADAT4
     *
     * @param addressType4
     */
    public void setAddressType4(String addressType4)
    {
        if (addressType4 != null)
        {
            addressType4 = addressType4.trim();
        }

        this.addressType4 = addressType4;
    }

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ADAT5
     */
    public String getAddressType5()
    {
        return (addressType5);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ADAT5
     *
     * @param addressType5
     */
    public void setAddressType5(String addressType5)
    {
        if (addressType5 != null)
        {
            addressType5 = addressType5.trim();
        }

        this.addressType5 = addressType5;
    }

	public String getAddressTypePayables() {
		return addressTypePayables;
	}

	/**
	 * This setter and the four below it have no column comment, but they follow the same null-safe
	 * trim rule as the generated setters.
	 */
	public void setAddressTypePayables(String addressTypePayables) {
        if (addressTypePayables != null)
        {
            addressTypePayables = addressTypePayables.trim();
        }
		this.addressTypePayables = addressTypePayables;
	}

	public String getAddressTypeReceivables() {
		return addressTypeReceivables;
	}

	public void setAddressTypeReceivables(String addressTypeReceivables) {
        if (addressTypeReceivables != null)
        {
            addressTypeReceivables = addressTypeReceivables.trim();
        }
		
		this.addressTypeReceivables = addressTypeReceivables;
	}

	public String getAddressTypeCode4Purch() {
		return addressTypeCode4Purch;
	}

	public void setAddressTypeCode4Purch(String addressTypeCode4Purch) {
        if (addressTypeCode4Purch != null)
        {
            addressTypeCode4Purch = addressTypeCode4Purch.trim();
        }
        this.addressTypeCode4Purch = addressTypeCode4Purch;
	}

	public String getAddressBookMiscCode() {
		return addressBookMiscCode;
	}

	public void setAddressBookMiscCode(String addressBookMiscCode) {
        if (addressBookMiscCode != null)
        {
            addressBookMiscCode = addressBookMiscCode.trim();
        }
		
		this.addressBookMiscCode = addressBookMiscCode;
	}

	public String getAddressTypeEmployee() {
		return addressTypeEmployee;
	}

	/**
	 * Trims before storing. Null passes through unchanged.
	 */
	public void setAddressTypeEmployee(String addressTypeEmployee) {
        if (addressTypeEmployee != null)
        {
            addressTypeEmployee = addressTypeEmployee.trim();
        }
		
		this.addressTypeEmployee = addressTypeEmployee;
	}

    
}
