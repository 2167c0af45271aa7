/*
 * Holds one employee's HR master record as trimmed code strings and calendar dates, keyed by the
 * address number it inherits from EmployeeMasterKey. Setting alphaName also parses it into last,
 * first, middle and suffix parts, which the formatted-name getters and the display strings build
 * on. Several getters load data on first use and cache it in fields: code descriptions from
 * ErpTechServiceHelper, job details from ErpHRServiceHelper, and directory email and login name
 * through an LDAP search on workforceID. Evaluations and nominations are fetched again on every
 * call. The cached descriptions are not cleared when the codes behind them change.
 */
package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.erp.tech.sh.ErpTechServiceHelper;
import com.norvivo.core.ldap.ILdapGetEntries;
import com.norvivo.core.ldap.LdapUtilFactoryRegistry;
import com.norvivo.core.security.ldap.LdapConstants;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.spm.interaction.info.NominationInteractionList;
import com.norvivo.hr.spm.interaction.sh.NominationInteractionServiceHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public class EmployeeMaster extends EmployeeMasterKey {

    private EvaluationInteractionList evaluations;

    private String alphaName;
    private String employeeTaxId;
    private String altEmployeeNbr;
    private String gender;
    private String maritalTaxStatus;
    private String employmentStatus;
    private String payStatus;
    private String employeeClassificationStatus;
    private String homeState;

    private String workState;
    private String homeCity;

    private String workCity;
    private String workCounty;

    private String homeCompany;
    private String costCenter;
    private String costCenterDesc;
    private String homeCostCenter;
    private String homeCostCenterDesc;
    private Long homeCostCenterAddrNbr;
    private String homeCostCenterDivisionUDC;

    private String costCenterLastWorked;
    private String costCenterLastWorkedDesc;
    private String jobCode;
    /**
     * Cache for getCurrentJobInformation; the constructor sets it to an empty JobInformation, and
     * it is replaced whenever that getter loads a different job code.
     */
    private JobInformation currentJobInformation;
    private String jobStep;
    private String eeoJobCat;
    private String ethnicCode;
    private String workersComp;

    private StandardCalendar dateOfBirth;
    private StandardCalendar dateOfOriginalEmployment;
    private StandardCalendar dateTerminated;
    private StandardCalendar dateStarted;
    private StandardCalendar datePayStarts;
    private StandardCalendar datePayStops;
    private StandardCalendar dateInCurrentPosition;

    private String firstName;
    private String lastName;
    private String middleName;
    private String namePrefix;
    private String nameSuffix;

    /**
     * Description caches filled lazily by their getters from the ERP code tables; once non-null
     * they stay as they are even if the matching code is later changed.
     */
    private String maritalTaxStatusDesc;
    private String employmentStatusDesc;
    private String payStatusDesc;

    /**
     * Directory results cached by their getters; while a value is null, each call runs the LDAP
     * search again.
     */
    private String userVaultEmailAddress;
    private String userVaultLoginName;
    private String eeoJobCatDesc;
    private String payCycleCode;
    private String payType;

    // Initialize the component
    private void initialize()
    {
        currentJobInformation = new JobInformation();
    }

    public String getAlphaName() {
        return alphaName;
    }
    /**
     * Trims and stores the raw name, then splits it into the name parts, e.g. "SMITH JR, JOHN A"
     * gives lastName Smith, nameSuffix Jr, firstName John and middleName A, each lowercased then
     * capitalized.
     */
    public void setAlphaName(String alphaName) {
        if (alphaName != null) {
          alphaName = alphaName.trim();
        }
        this.alphaName = alphaName;

        // Put the pieces into our properties also (see #getFormattedName())
        try {
          // Without a comma this yields one element, so reading lAndFM[1] below throws and parsing
          // stops after lastName and any suffix are set; a null alphaName fails at lAndFM[0].
          String[] lAndFM = StringUtils.split(alphaName, ",");
          // Splitting on whitespace separates a trailing suffix word from the last name, e.g.
          // "SMITH JR" gives ["SMITH","JR"]; with more than two words no suffix is taken here.
          String[] lAndSuffix = StringUtils.split(lAndFM[0]);
          lastName = StringUtils.capitalize(StringUtils.lowerCase
              (StringUtils.trim(lAndSuffix[0])));
          if (lAndSuffix.length == 2) {
            nameSuffix = StringUtils.capitalize(StringUtils.lowerCase(lAndSuffix[1]));
          }
          // Given-name tokens are read as first, then middle when there are two, while a third
          // token such as "III" is stored as suffix "Iii" after lowercasing and capitalizing.
          String[] fAndM = StringUtils.split(StringUtils.trim(lAndFM[1]), " ");
          firstName = StringUtils.capitalize(StringUtils.lowerCase(fAndM[0]));
          if (fAndM.length == 2) {
            middleName = StringUtils.capitalize(StringUtils.lowerCase(fAndM[1]));
          }
          if (fAndM.length == 3) {
            nameSuffix = StringUtils.capitalize(StringUtils.lowerCase(fAndM[2]));
          }
        } catch (Exception e) {
          // Parse failures are only printed to standard output; alphaName is already stored above,
          // so this setter does not throw.
          System.out.println("EmployeeMaster name parsing error for address nbr: "
                +this.getAddressNumber() + " alphaName: " + alphaName);
        }
    }

    public String getFirstName () {
      return firstName;
    }

    public String getLastName () {
      return lastName;
    }

    public String getMiddleName () {
      return middleName;
    }
    public String getNamePrefix () {
      return namePrefix;
    }
    public String getNameSuffix () {
      return nameSuffix;
    }

    /**
     * Rebuilds "Last Suffix, Prefix First Middle" from the parsed parts, skipping null optional
     * pieces; for "SMITH JR, JOHN A" it returns "Smith Jr, John A". namePrefix is never assigned
     * in this class.
     */
    public String getFormattedName() {

      // An unparsed lastName is treated as empty, since StringBuffer cannot be built from null.
      StringBuffer name = new StringBuffer(StringUtils.defaultString(getLastName()));

      if (getNameSuffix()!=null)
        name.append(" "+getNameSuffix());

      name.append(", ");

      if (getNamePrefix()!=null)
        name.append(getNamePrefix() + " ");

      name.append(getFirstName());

      if (getMiddleName()!=null)
        name.append(" "+getMiddleName());

      return name.toString();
    }

    /**
     * Goes through getCurrentJobInformation, which may query the HR service when the job code
     * differs from the cached one.
     */
    public String getFormattedNameAndJob() {
        return getFormattedName() + " - " + getCurrentJobInformation().getFormattedDescription();
    }

    /**
     * Returns null when there is no address number; otherwise gives e.g. "1234 - Smith, John".
     */
    public String getEmployeeNbrAndName() {
      if (this.getAddressNumber() == null) return null;
      return this.getAddressNumber().toString() + " - " + this.getFormattedName();
    }

    /**
     * Reverses getEmployeeNbrAndName by keeping only the text before the first " - ": "1234 -
     * Smith, John" sets address number 1234. Null or empty input leaves the key unchanged, and the
     * name text is ignored.
     */
    public void setEmployeeNbrAndName(String nbrAndName) {
      if (nbrAndName!=null && nbrAndName.length()>0) {
          // Input without " - " is taken whole as the number; a non-numeric prefix
          // makes the Long constructor throw.
          int sepIdx = nbrAndName.indexOf(" - ");
          String empNbr = sepIdx>=0 ? nbrAndName.substring(0,sepIdx) : nbrAndName;
          if (empNbr!=null)
            this.setAddressNumber(new Long(empNbr));
      }
    }

    /**
     * Like getEmployeeNbrAndName, with the job's formatted description added in parentheses; it
     * can trigger the same job lookup.
     */
    public String getEmployeeNbrNameAndJob() {
      if (this.getAddressNumber() == null) return null;
      return this.getAddressNumber().toString() + " - " + this.getFormattedName() +
          " (" + getCurrentJobInformation().getFormattedDescription() + ")";
    }

    /**
     * Only the leading number is read, so the job text is discarded along with the name.
     */
    public void setEmployeeNbrNameAndJob(String nbrNameAndJob) {
      setEmployeeNbrAndName(nbrNameAndJob);
    }

    public String getEmployeeTaxId() {
        return employeeTaxId;
    }
    /**
     * Like the other trimming setters here, it strips surrounding whitespace and keeps null as
     * null, so stored codes compare without padding.
     */
    public void setEmployeeTaxId(String employeeTaxId) {
        if (employeeTaxId != null) {
          employeeTaxId = employeeTaxId.trim();
        }
        this.employeeTaxId = employeeTaxId;
    }
    public String getAltEmployeeNbr() {
        return altEmployeeNbr;
    }
    public void setAltEmployeeNbr(String altEmployeeNbr) {
      if (altEmployeeNbr != null) {
        altEmployeeNbr = altEmployeeNbr.trim();
      }
      this.altEmployeeNbr = altEmployeeNbr;
    }
    public String getGender() {
        return gender;
    }
    public void setGender(String gender) {
        if (gender != null) {
          gender = gender.trim();
        }
        this.gender = gender;
    }
    public String getMaritalTaxStatus() {
        return maritalTaxStatus;
    }
    public void setMaritalTaxStatus(String maritalTaxStatus) {
        if (maritalTaxStatus != null) {
          maritalTaxStatus = maritalTaxStatus.trim();
        }
        this.maritalTaxStatus = maritalTaxStatus;
    }

    /**
     * Looked up once through ErpTechServiceHelper with fixed table identifiers and the current
     * marital code, then cached; a null result is looked up again on the next call.
     */
    public String getMaritalTaxStatusDesc() {
      if (maritalTaxStatusDesc==null) {
        ErpTechServiceHelper erpTechSH = new ErpTechServiceHelper();
        maritalTaxStatusDesc = erpTechSH.getUDCDescription("06", "MS", getMaritalTaxStatus());
      }
      return maritalTaxStatusDesc;
    }

    public String getEmploymentStatus() {
      return employmentStatus;
    }
    public void setEmploymentStatus(String employmentStatus) {
      if (employmentStatus != null) {
        employmentStatus = employmentStatus.trim();
      }
      this.employmentStatus = employmentStatus;
    }

    /**
     * Same lazy lookup and caching as the marital description, using the employment status code.
     */
    public String getEmploymentStatusDesc() {
      if (employmentStatusDesc==null) {
        ErpTechServiceHelper erpTechSH = new ErpTechServiceHelper();
        employmentStatusDesc = erpTechSH.getUDCDescription("06", "ES", getEmploymentStatus());
      }
      return employmentStatusDesc;
    }

    public String getPayStatus() {
      return payStatus;
    }

    public void setPayStatus(String payStatus) {
      if (payStatus != null) {
        payStatus = payStatus.trim();
      }
      this.payStatus = payStatus;
    }

    /**
     * Same lazy lookup and caching, using the pay status code.
     */
    public String getPayStatusDesc() {
      if (payStatusDesc==null) {
        ErpTechServiceHelper erpTechSH = new ErpTechServiceHelper();
        payStatusDesc = erpTechSH.getUDCDescription("06", "PS", getPayStatus());
      }
      return payStatusDesc;
    }

    public String getEmployeeClassificationStatus() {
      return employeeClassificationStatus;
    }

    public void setEmployeeClassificationStatus(String employeeClassificationStatus) {
      if (employeeClassificationStatus != null) {
        employeeClassificationStatus = employeeClassificationStatus.trim();
      }
      this.employeeClassificationStatus = employeeClassificationStatus;
    }

    public String getHomeState() {
      return homeState;
    }

    public void setHomeState(String homeState) {
      if (homeState != null) {
        homeState = homeState.trim();
      }
      this.homeState = homeState;
    }

    public String getWorkState() {
      return workState;
    }

    public void setWorkState(String workState) {
      if (workState != null) {
        workState = workState.trim();
      }
      this.workState = workState;
    }

    public String getHomeCity() {
      return homeCity;
    }

    public void setHomeCity(String homeCity) {
      if (homeCity != null) {
        homeCity = homeCity.trim();
      }
      this.homeCity = homeCity;
    }

    public String getWorkCity() {
      return workCity;
    }

    public void setWorkCity(String workCity) {
      if (workCity != null) {
        workCity = workCity.trim();
      }
      this.workCity = workCity;
    }

    public String getWorkCounty() {
      return workCounty;
    }

    public void setWorkCounty(String workCounty) {
      if (workCounty != null) {
        workCounty = workCounty.trim();
      }
      this.workCounty = workCounty;
    }

    public String getHomeCompany() {
      return homeCompany;
    }
    public void setHomeCompany(String homeCompany) {
      if (homeCompany != null) {
        homeCompany = homeCompany.trim();
      }
      this.homeCompany = homeCompany;
    }

    public String getCostCenter() {
      return costCenter;
    }

    public void setCostCenter(String costCenter) {
      if (costCenter != null) {
        costCenter = costCenter.trim();
      }
      this.costCenter = costCenter;
    }

    public String getHomeCostCenter() {
      return homeCostCenter;
    }

    public void setHomeCostCenter(String homeCostCenter) {
      if (homeCostCenter != null) {
        homeCostCenter = homeCostCenter.trim();
      }
      this.homeCostCenter = homeCostCenter;
    }

    public String getCostCenterLastWorked() {
      return costCenterLastWorked;
    }

    public void setCostCenterLastWorked(String costCenterLastWorked) {
      if (costCenterLastWorked != null) {
        costCenterLastWorked = costCenterLastWorked.trim();
      }
      this.costCenterLastWorked = costCenterLastWorked;
    }

    public String getJobCode() {
        return jobCode;
    }
    public void setJobCode(String jobCode) {
        if (jobCode != null) {
          jobCode = jobCode.trim();
        }
        this.jobCode = jobCode;
    }

    public String getJobStep() {
        return jobStep;
    }
    public void setJobStep(String jobStep) {
        if (jobStep != null) {
          jobStep = jobStep.trim();
        }
        this.jobStep = jobStep;
    }

    public void setCurrentJobInformation(JobInformation currentJobInformation) {
      this.currentJobInformation = currentJobInformation;
    }

    /**
     * Returns the job details for the current jobCode and jobStep, reusing the cached object when
     * it still matches.
     */
    public JobInformation getCurrentJobInformation() {
        // With no job code, a fresh empty JobInformation replaces the cache on every call, so this
        // branch never returns null.
        if (getJobCode() == null) {
          currentJobInformation = new JobInformation();
          return currentJobInformation;
        }
        // Reloads only when nothing is cached or the cached object has a different non-null job
        // code; a cached object whose job code is null, such as the constructor's empty one, is
        // returned unchanged.
        if (currentJobInformation == null ||
            (currentJobInformation.getJobCode() != null &&
            !(getJobCode().equals(currentJobInformation.getJobCode())))) {
          try {
            JobInformationKey jobInfoKey = new JobInformationKey();
            jobInfoKey.setJobStep(getJobStep());
            jobInfoKey.setJobCode(getJobCode());
            ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
            // The job step goes into the lookup key, but a change of step alone does not cause a
            // reload.
            currentJobInformation = erpHRSH.getJobInformation(jobInfoKey);
          }
          catch (Exception e) {}
        }
        // A failed lookup is swallowed, leaving whatever was cached before as the result, which is
        // null if nothing was cached.
        return currentJobInformation;
    }

    /**
     * Gets the UserVaultEmailAddress from Uservault for the employee.
     * @return The UserVaultEmailAddress.
     */
    public String getUserVaultEmailAddress() throws ApplicationException {
        // see if this value has been cached
        if (userVaultEmailAddress != null) {
            return userVaultEmailAddress;
        }
        // Connection settings are read from configuration on each uncached call; the search binds
        // as the configured system user and requests only the mail attribute.
        try {
            ILdapGetEntries app = null;
            LdapUtilFactoryRegistry ldapUtilFactoryRegistry = new LdapUtilFactoryRegistry();

            app = ldapUtilFactoryRegistry.getLdapFactoryNetscape().getLdapGetEntryUtil();

            String host = ConfigProperties.getPropAsString("LDAP_SERVER_HOST.USERVAULT");
            int port = ConfigProperties.getPropAsInt("LDAP_SERVER_PORT.USERVAULT");
            String systemUserDN = ConfigProperties.getPropAsString("LDAP_SYSTEM_USER_DN.USERVAULT");
            String systemUserPassword = ConfigProperties.getPropAsString("LDAP_SYSTEM_USER_PASSWORD.USERVAULT");
            String userBase = ConfigProperties.getPropAsString("LDAP_USER_BASE_DN.USERVAULT");
            String[] attr = {"mail"};

            // For address number 1234 the filter is "(&( workforceID=1234 ))"; a null address
            // number is appended as the text "null".
            StringBuffer strFilter = new StringBuffer("(&");
            strFilter.append("( workforceID=");
            strFilter.append(this.getAddressNumber());
            strFilter.append(" ))");

            app.setHost(host);
            app.setPort(port);
            app.setAuthDN(systemUserDN);
            app.setAuthPassword(systemUserPassword);
            app.setBase(userBase);
            // Subtree scope searches every level below the configured user base DN.
            app.setScope(javax.naming.directory.SearchControls.SUBTREE_SCOPE);
            app.setFilter(strFilter.toString());
            app.setAttributes(attr);

            List entries = (Vector) app.getEntries();
            Map attributes = null;

            // When several entries match, the last one with a non-empty email value wins, and only
            // the first value of that attribute is taken.
            for (Iterator it = entries.iterator(); it.hasNext(); ) {
                attributes = (Map) it.next();
                Vector emailVect = (Vector)attributes.get(LdapConstants.USER_ATTR_EMAIL);
                if(emailVect != null && emailVect.size() > 0)
                    userVaultEmailAddress = (String)emailVect.elementAt(0);
            }
        } catch (Exception e) {
            // Any failure, whether in configuration, binding or the search, is wrapped in
            // ApplicationException and nothing is cached.
            throw new ApplicationException(e);
        }
      return userVaultEmailAddress;
    }

    /**
     * Gets the UserVaultLoginName from Uservault for the employee.
     * @return The UserVaultLoginName.
     */
    public String getUserVaultLoginName() throws ApplicationException {
        // see if this value has been cached
        if (userVaultLoginName != null) {
            return userVaultLoginName;
        }
        // Runs the same search as getUserVaultEmailAddress, but requests the cn attribute and
        // caches its first value as the login name.
        try {
            ILdapGetEntries app = null;
            LdapUtilFactoryRegistry ldapUtilFactoryRegistry = new LdapUtilFactoryRegistry();

            app = ldapUtilFactoryRegistry.getLdapFactoryNetscape().getLdapGetEntryUtil();

            String host = ConfigProperties.getPropAsString("LDAP_SERVER_HOST.USERVAULT");
            int port = ConfigProperties.getPropAsInt("LDAP_SERVER_PORT.USERVAULT");
            String systemUserDN = ConfigProperties.getPropAsString("LDAP_SYSTEM_USER_DN.USERVAULT");
            String systemUserPassword = ConfigProperties.getPropAsString("LDAP_SYSTEM_USER_PASSWORD.USERVAULT");
            String userBase = ConfigProperties.getPropAsString("LDAP_USER_BASE_DN.USERVAULT");
            String[] attr = {"cn"};

            StringBuffer strFilter = new StringBuffer("(&");
            strFilter.append("( workforceID=");
            strFilter.append(this.getAddressNumber());
            strFilter.append(" ))");

            app.setHost(host);
            app.setPort(port);
            app.setAuthDN(systemUserDN);
            app.setAuthPassword(systemUserPassword);
            app.setBase(userBase);
            app.setScope(javax.naming.directory.SearchControls.SUBTREE_SCOPE);
            app.setFilter(strFilter.toString());
            app.setAttributes(attr);

            List entries = (Vector) app.getEntries();
            Map attributes = null;

            // As with email, the last matching entry that has a common name decides the result.
            for (Iterator it = entries.iterator(); it.hasNext(); ) {
              attributes = (Map) it.next();
              Vector cnVect = (Vector)attributes.get(LdapConstants.USER_ATTR_COMMONNAME);
              if(cnVect != null && cnVect.size() > 0)
                  userVaultLoginName = (String)cnVect.elementAt(0);
            }
        } catch (Exception e) {
              throw new ApplicationException(e);
        }
    return userVaultLoginName;
    }

    public String getEeoJobCat() {
      return eeoJobCat;
    }
    public void setEeoJobCat(String eeoJobCat) {
      if (eeoJobCat != null) {
        eeoJobCat = eeoJobCat.trim();
      }
      this.eeoJobCat = eeoJobCat;
    }

    /**
     * Same lazy lookup and caching as the other descriptions, using the EEO job category code.
     */
    public String getEeoJobCatDesc() {
      if (eeoJobCatDesc==null) {
        ErpTechServiceHelper erpTechSH = new ErpTechServiceHelper();
        eeoJobCatDesc = erpTechSH.getUDCDescription("06", "J", getEeoJobCat());
      }
      return eeoJobCatDesc;
    }

    public String getEthnicCode() {
      return ethnicCode;
    }
    public void setEthnicCode(String ethnicCode) {
      if (ethnicCode != null) {
        ethnicCode = ethnicCode.trim();
      }
      this.ethnicCode = ethnicCode;
    }

    public String getWorkersComp() {
      return workersComp;
    }
    public void setWorkersComp(String workersComp) {
      if (workersComp != null) {
        workersComp = workersComp.trim();
      }
      this.workersComp = workersComp;
    }

    public StandardCalendar getDateOfBirth() {
        return dateOfBirth;
    }
    public void setDateOfBirth(StandardCalendar dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
    public StandardCalendar getDateOfOriginalEmployment() {
        return dateOfOriginalEmployment;
    }
    public void setDateOfOriginalEmployment(StandardCalendar dateOfOriginalEmployment) {
        this.dateOfOriginalEmployment = dateOfOriginalEmployment;
    }
    public StandardCalendar getDateTerminated() {
      return dateTerminated;
    }

    public void setDateTerminated(StandardCalendar dateTerminated) {
      this.dateTerminated = dateTerminated;
    }

    public StandardCalendar getDateStarted() {
      return dateStarted;
    }

    public void setDateStarted(StandardCalendar dateStarted) {
      this.dateStarted = dateStarted;
    }

    public StandardCalendar getDatePayStarts() {
      return datePayStarts;
    }

    public void setDatePayStarts(StandardCalendar datePayStarts) {
      this.datePayStarts = datePayStarts;
    }

    public StandardCalendar getDatePayStops() {
      return datePayStops;
    }

    public void setDatePayStops(StandardCalendar datePayStops) {
      this.datePayStops = datePayStops;
    }

    public StandardCalendar getDateInCurrentPosition() {
      return dateInCurrentPosition;
    }

    public void setDateInCurrentPosition(StandardCalendar dateInCurrentPosition) {
      this.dateInCurrentPosition = dateInCurrentPosition;
    }

    /**
     * Description setters store values as given, without the trimming applied to the code setters.
     */
    public void setCostCenterDesc(String costCenterDesc) {
      this.costCenterDesc = costCenterDesc;
    }

    public String getCostCenterDesc() {
      return costCenterDesc;
    }

    public void setHomeCostCenterDesc(String homeCostCenterDesc) {
      this.homeCostCenterDesc = homeCostCenterDesc;
    }

    public String getHomeCostCenterDesc() {
      return homeCostCenterDesc;
    }

    /**
     * Returns the stored home cost center description unchanged, the same value as
     * getHomeCostCenterDesc.
     */
    public String getFormattedHomeCostCenterDesc() {
      return homeCostCenterDesc;

    }

    public void setCostCenterLastWorkedDesc(String costCenterLastWorkedDesc) {
      this.costCenterLastWorkedDesc = costCenterLastWorkedDesc;
    }

    public String getCostCenterLastWorkedDesc() {
      return costCenterLastWorkedDesc;
    }

    public void setHomeCostCenterAddrNbr(Long homeCostCenterAddrNbr) {
      this.homeCostCenterAddrNbr = homeCostCenterAddrNbr;
    }

    public Long getHomeCostCenterAddrNbr() {
      return homeCostCenterAddrNbr;
    }

    /**
     * Builds a one-line label, e.g. "Smith, John ...[Dept=Sales] [Pos=Clerk] [ID=1234]".
     */
    public String getSuggestString() {
      StringBuffer sb = new StringBuffer();
      sb.append(getFormattedName());
      sb.append(" ...");
      // Each bracketed part is added only when its value is non-blank, and values are trimmed, so
      // a missing department just drops "[Dept=...] ".
      if (StringUtils.trimToNull(getHomeCostCenterDesc()) != null) {
        sb.append("[Dept=");
        sb.append(StringUtils.trim(getHomeCostCenterDesc()));
        sb.append("] ");
      }
      // Both calls go through getCurrentJobInformation, so building this label can trigger an HR
      // lookup.
      if (StringUtils.trimToNull(getCurrentJobInformation().getDescription()) != null) {
        sb.append("[Pos=");
        sb.append(StringUtils.trim(getCurrentJobInformation().getDescription()));
        sb.append("] ");
      }
      if (getAddressNumber() != null) {
        sb.append("[ID=");
        sb.append(getAddressNumber());
        sb.append("]");
      }
      return sb.toString();
    }

    public void setHomeCostCenterDivisionUDC(String homeCostCenterDivisionUDC) {
      if (homeCostCenterDivisionUDC != null) {
        homeCostCenterDivisionUDC = homeCostCenterDivisionUDC.trim();
      }
      this.homeCostCenterDivisionUDC = homeCostCenterDivisionUDC;
    }

    public String getHomeCostCenterDivisionUDC() {
      return homeCostCenterDivisionUDC;
    }

    public void setPayCycleCode(String payCycleCode) {
      this.payCycleCode = payCycleCode;
    }

    public String getPayCycleCode() {
      return payCycleCode;
    }

    public void setPayType(String payType) {
      this.payType = payType;
    }

    public String getPayType() {
      return payType;
    }

    /**
     * Exact, case-sensitive match on payType, which setPayType does not trim; "s" or "S " give
     * false, and any value other than "S" or "H" makes both isPaidSalary and isPaidHourly false.
     */
    public boolean isPaidSalary() {
      return ("S".equals(getPayType()));
    }

    public boolean isPaidHourly() {
      return ("H".equals(getPayType()));
    }

    public void setEvaluations(EvaluationInteractionList evaluations) {
      this.evaluations = evaluations;
    }

    /**
     * Queries the evaluation service on every call and keeps no result; the address number must be
     * non-null, and intValue keeps only the low 32 bits of larger numbers.
     */
    public EvaluationInteractionList getEvaluations() throws ApplicationException {
      EvaluationInteractionServiceHelper evalSH = new EvaluationInteractionServiceHelper();
      Integer employeeId = getAddressNumber().intValue();
      return evalSH.findByEmployeeId(employeeId);
    }

    /**
     * Fetches nominations fresh on each call, with the same int conversion of the address number
     * as getEvaluations.
     */
    public NominationInteractionList getNominations() throws ApplicationException {
      NominationInteractionServiceHelper niSH = new NominationInteractionServiceHelper();
      Integer employeeId = getAddressNumber().intValue();
      return niSH.findByEmployeeId(employeeId);

    }

    /**
     * initialize makes currentJobInformation non-null before any job code is set.
     */
    public EmployeeMaster () {
      initialize();
    }

}
