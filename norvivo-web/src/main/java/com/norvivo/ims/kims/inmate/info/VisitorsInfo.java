package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

/**
 *<br>
 * This object encapsulates the information about a visitor.
 * <br>
 *
 */
public class VisitorsInfo {
    /**
     * The Institute.
     */
    private String institute;
    
    /**
     * The identify number of the visitors
     */
    private String identifyNumber;
    
    /**
     * How many times the person's come visit the inmate.
     */
    private String howManyTimes;
    
    /**
     * The category of the visitor
     */
    private String category;
    
    /**
     * The visitor's Last Name
     */
    private String lastName;
    
    /**
     * The visitor's First Name
     */
    private String firstName;
    
    /**
     * The visitor's MiddleInitial
     */
    private String middleInitial;
    
    /**
     * The visitor's Address
     */
    private String address;
    
    /**
     * The visitor's City
     */
    private String city;
    
    /**
     * The State
     */
    private String state;
    
    /**
     * The zip code
     */
    private long zipCode;
    
    /**
     * The initial Year
     */
    private int initialYear;
    
    /**
     * The initial month
     */
    private int initialMonth;
    
    /**
     * The initial day
     */
    private int initialDay;
    
    /**
     * The last Year
     */
    private int lastYear;
    
    /**
     * The last Month
     */
    private int lastMonth;
    
    /**
     * The last day
     */
    private int lastDay;
    
    /**
     * The additional flag
     */
    private String flag1;
    
    /**
     * The additional flag
     */
    private String flag2;
    
    /**
     * The additional flag
     */
    private String flag3;
    
    /**
     * The userId
     */
    private String userId;
    
    /**
     * The dateCreated
     */
    private long dateCreated;
    
    /**
     * The SSN
     */
    private long ssn;
    
    /**
     * The additional field
     */
    private String text1;
    
  
    /**
     * The additional field
     */
    private String text2;
    
    /**
     * The additional field
     */
    private String text3;
    
    /**
     * The inmate visited
     */
    private String inmateVisited;
    
    /**
     * The purpose
     */
    private String purpose;
    
    /**
     * The person visited
     */
    private String personVisited;
    
    /**
     * The Representing
     */
    private String representing;
    
    /**
     * The Employee Function
     */
    private String employeeFunction;
    
    /**
     * The Title
     */
    private String title;
    
    /**
     * The Home Institute
     */
    private String homeInstitute;
    
    /**
     * The minors flag
     */
    private String minorsFlag;
    
    /**
     * The minors number
     */
    private long minorsNumber;
    
    
    /**
     * The registration year of expiration
     */
    private int registrationExpYear;
    
    
    /**
     * The registration month of expiration
     */
    private int registrationExpMonth;
    
    /**
     * The registration day of expiration
     */
    private int registrationExpDay;
    
    /**
     * The license number
     */
    private long licenseNumber;
    
    /**
     * The gender
     */
    private String gender;
    
    
    
    
    /**
     * Sets the institute.
     *
     * @param institute  the institute
     */
    public void setInstitute(String institute) {
        this.institute = institute;
    }

    /**
     * Gets the institute
     *
     * @return  the institute
     */
    public String getInstitute() {
        return institute;
    }
    
    /**
     * Sets the identify number.
     *
     * @param identifyNumber  the identify number
     */
    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    /**
     * Gets the identify number
     *
     * @return  the identify number
     */
    public String getIdentifyNumber() {
        return identifyNumber;
    }
    
    /**
     * Sets the howManyTimes.
     *
     * @param howManyTimes  the howManyTimes
     */
    public void setHowManyTimes(String howManyTimes) {
        this.howManyTimes = howManyTimes;
    }

    /**
     * Gets the howManyTimes
     *
     * @return  the howManyTimes
     */
    public String getHowManyTimes() {
        return howManyTimes;
    }
    
    
    /**
     * Sets the Category .
     *
     * @param category  the category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Gets the Category
     *
     * @return  the category 
     */
    public String getCategory() {
        return category;
    }
    
    /**
     * Sets the last name.
     *
     * @param lastName  the last name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Gets the last name
     *
     * @return  the last name
     */
    public String getLastName() {
        return lastName;
    }
    
    /**
     * Sets the first Name.
     *
     * @param firstName  the firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Gets the first Name
     *
     * @return  the first name 
     */
    public String getFirstName() {
        return firstName;
    }
    
    /**
     * Sets the middle initial.
     *
     * @param middleInitial  the middle initial
     */
    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    /**
     * Gets the middle initial
     *
     * @return  the middle initial
     */
    public String getMiddleInitial() {
        return middleInitial;
    }
    
    
    
    /**
     * Sets the address.
     *
     * @param address  the address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Gets the address
     *
     * @return  the address 
     */
    public String getAddress() {
        return address;
    }
    
    /**
     * Sets the city.
     *
     * @param city  the city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Gets the city
     *
     * @return  the city 
     */
    public String getCity() {
        return city;
    }
     
    /**
     * Sets the state.
     *
     * @param state  the state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Gets the state
     *
     * @return  the state  
     */
    public String getState() {
        return state;
    }
    
    /**
     * Sets the zip Code.
     *
     * @param zipCode  the zip Code
     */
    public void setZipCode(long zipCode) {
        // The zip code is stored as a long, so any leading zeros are not kept.
        this.zipCode = zipCode;
    }

    /**
     * Gets the zip Code
     *
     * @return  the zip Code 
     */
    public long getZipCode() {
        return zipCode;
    }
    
    /**
     * Sets the initial Year.
     *
     * @param initialYear  the initial Year
     */
    public void setInitialYear(int initialYear) {
        this.initialYear = initialYear;
    }

    /**
     * Gets the initial Year
     *
     * @return  the initial Year
     */
    public int getInitialYear() {
        return initialYear;
    }
    
    /**
     * Sets the initial Month.
     *
     * @param initialMonth  the initial Month
     */
    public void setInitialMonth(int initialMonth) {
        this.initialMonth = initialMonth;
    }

    /**
     * Gets the initial Month
     *
     * @return  the initial Month
     */
    public int getInitialMonth() {
        return initialMonth;
    }
    
    /**
     * Sets the initial Day.
     *
     * @param initialDay  the initial Day
     */
    public void setInitialDay(int initialDay) {
        this.initialDay = initialDay;
    }

    /**
     * Gets the initial Day
     *
     * @return  the initial Day
     */
    public int getInitialDay() {
        return initialDay;
    }
    
    /**
     * Sets the last Year.
     *
     * @param lastYear  the last Year
     */
    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }

    /**
     * Gets the last Year
     *
     * @return  the last Year
     */
    public int getLastYear() {
        return lastYear;
    }
    
    /**
     * Sets the last Month.
     *
     * @param lastMonth  the last Month
     */
    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    /**
     * Gets the last Month
     *
     * @return  the last Month
     */
    public int getLastMonth() {
        return lastMonth;
    }
    
    /**
     * Sets the last Day.
     *
     * @param lastDay  the last Day
     */
    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    /**
     * Gets the last Day
     *
     * @return  the last Day
     */
    public int getLastDay() {
        return lastDay;
    }
    
    /**
     * Sets the flag 1 .
     *
     * @param flag1  the flag 1 
     */
    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    /**
     * Gets the flag 1
     *
     * @return  the flag 1
     */
    public String getFlag1() {
        return flag1;
    }
    
    /**
     * Sets the flag 2 .
     *
     * @param flag2  the flag 2
     */
    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    /**
     * Gets the flag 2
     *
     * @return  the flag 2
     */
    public String getFlag2() {
        return flag2;
    }
    
    /**
     * Sets the flag 3 .
     *
     * @param flag3  the flag 3
     */
    public void setFlag3(String flag3) {
        this.flag3 = flag3;
    }

    /**
     * Gets the flag 3
     *
     * @return  the flag 3
     */
    public String getFlag3() {
        return flag3;
    }
    
    /**
     * Sets the user Id.
     *
     * @param userId  the user Id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Gets the user Id
     *
     * @return  the user Id 
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the date created.
     *
     * @param dateCreated  the date created
     */
    public void setDateCreated(long dateCreated) {
        // The creation date is a long with no stated unit or format, and it is stored as given.
        this.dateCreated = dateCreated;
    }

    /**
     * Gets the date created
     *
     * @return  the date created 
     */
    public long getDateCreated() {
        return dateCreated;
    }
    
    /**
     * Sets the social security .
     *
     * @param ssn  the social security
     */
    public void setSsn(long ssn) {
        // The SSN is held as a long, so leading zeros are lost and 0 is the default when it is
        // unset.
        this.ssn = ssn;
    }

    /**
     * Gets the social security
     *
     * @return  the social security 
     */
    public long getSsn() {
        return ssn;
    }
    
    /**
     * Sets the text 1.
     *
     * @param text1  the text 1
     */
    public void setText1(String text1) {
        this.text1 = text1;
    }

    /**
     * Gets the text 1
     *
     * @return  the text 1 
     */
    public String getText1() {
        return text1;
    }
    
    /**
     * Sets the text 2.
     *
     * @param text2  the text 2
     */
    public void setText2(String text2) {
        this.text2 = text2;
    }

    /**
     * Gets the text 2
     *
     * @return  the text 2 
     */
    public String getText2() {
        return text2;
    }
    
    /**
     * Sets the text 3.
     *
     * @param text3  the text 3
     */
    public void setText3(String text3) {
        this.text3 = text3;
    }

    /**
     * Gets the text 3
     *
     * @return  the text 3 
     */
    public String getText3() {
        return text3;
    }
    
    /**
     * Sets the inmate visited.
     *
     * @param inmateVisited  the inmate visited
     */
    public void setInmateVisited(String inmateVisited) {
        this.inmateVisited = inmateVisited;
    }

    /**
     * Gets the inmate visited
     *
     * @return  the inmate visited 
     */
    public String getInmateVisited() {
        return inmateVisited;
    }  

    /**
     * Sets the purpose.
     *
     * @param purpose  the purpose
     */
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * Gets the purpose
     *
     * @return  the purpose 
     */
    public String getPurpose() {
        return purpose;
    }  
    
    
    /**
     * Sets the person visited.
     *
     * @param personVisited  the person visited
     */
    public void setPersonVisited(String personVisited) {
        this.personVisited = personVisited;
    }

    /**
     * Gets the person visited
     *
     * @return  the person visited 
     */
    public String getPersonVisited() {
        return personVisited;
    }  
    
    /**
     * Sets the Representing.
     *
     * @param representing  the representing
     */
    public void setRepresenting(String representing) {
        this.representing = representing;
    }

    /**
     * Gets the representing
     *
     * @return  the representing 
     */
    public String getRepresenting() {
        return representing;
    }  
    
    /**
     * Sets the employee Function.
     *
     * @param employeeFunction  the employee Function
     */
    public void setEmployeeFunction(String employeeFunction) {
        this.employeeFunction = employeeFunction;
    }

    /**
     * Gets the employee function
     *
     * @return  the employee function 
     */
    public String getEmployeeFunction() {
        return employeeFunction;
    }  
    
    /**
     * Sets the title.
     *
     * @param title  the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gets the title
     *
     * @return  the title 
     */
    public String getTitle() {
        return title;
    }  
    
    /**
     * Sets the home Institute.
     *
     * @param homeInstitute  the home Institute
     */
    public void setHomeInstitute(String homeInstitute) {
        this.homeInstitute = homeInstitute;
    }

    /**
     * Gets the home Institute
     *
     * @return  the home Institute 
     */
    public String getHomeInstitute() {
        return homeInstitute;
    }  
    
    
    /**
     * Sets the minors Flag.
     *
     * @param minorsFlag  the minors Flag
     */
    public void setMinorsFlag(String minorsFlag) {
        this.minorsFlag = minorsFlag;
    }

    /**
     * Gets the minor flag 
     *
     * @return  the minors flag 
     */
    public String getMinorsFlag() {
        return minorsFlag;
    }  
    
    
    /**
     * Sets the minors Number.
     *
     * @param minorsNumber  the minors Number
     */
    public void setMinorsNumber(long minorsNumber) {
        // The minors number is a long, separate from the String minors flag. Nothing keeps the two
        // consistent.
        this.minorsNumber = minorsNumber;
    }
    
    /**
     * Gets the minor number
     *
     * @return  the minors Number
     */
    public long getMinorsNumber() {
        return minorsNumber;
    }
    
    /**
     * Sets the registrationExpYear.
     *
     * @param registrationExpYear  the registrationExpYear
     */
    public void setRegistrationExpYear(int registrationExpYear) {
        this.registrationExpYear = registrationExpYear;
    }
    
    /**
     * Gets the registrationExpYear
     *
     * @return  the registrationExpYear
     */
    public int getRegistrationExpYear() {
        return registrationExpYear;
    }
    
    /**
     * Sets the registrationExpMonth.
     *
     * @param registrationExpMonth  the registrationExpMonth
     */
    public void setRegistrationExpMonth(int registrationExpMonth) {
        this.registrationExpMonth = registrationExpMonth;
    }
    
    /**
     * Gets the registrationExpMonth
     *
     * @return  the registrationExpMonth
     */
    public int getRegistrationExpMonth() {
        return registrationExpMonth;
    }
    
    /**
     * Sets the registrationExpDay.
     *
     * @param registrationExpDay  the registrationExpDay
     */
    public void setRegistrationExpDay(int registrationExpDay) {
        this.registrationExpDay = registrationExpDay;
    }
    
    /**
     * Gets the registrationExpDay
     *
     * @return  the registrationExpDay
     */
    public int getRegistrationExpDay() {
        return registrationExpDay;
    }
        
   
    /**
     * Sets the license number.
     *
     * @param licenseNumber  the license number
     */
    public void setLicenseNumber(long licenseNumber) {
        // The license number is a long, so leading zeros and any non-digit characters cannot be
        // represented.
        this.licenseNumber = licenseNumber;
    }
    
    /**
     * Gets the licenseNumber
     *
     * @return  the licenseNumber
     */
    public long getLicenseNumber() {
        return licenseNumber;
    }
    
    /**
     * Sets the gender.
     *
     * @param gender  the gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }
    
    /**
     * Gets the gender
     *
     * @return  the gender
     */
    public String getGender() {
        return gender;
    }
    
    /**
     * Nothing shown calls this, and there is no constructor, so the converter for VisitorsInfo
     * arrays is not registered when an instance is created.
     */
    @SuppressWarnings("unused")
	private void register()
    {
        // The lookup guard registers the array converter only when none exists yet.
        if (CoreConvertUtils.lookup(VisitorsInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), VisitorsInfo[].class);
    }
    

}
