package com.norvivo.hs.provider.form;

import com.norvivo.core.agreement.info.CoreAgreementInfo;
import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.hs.provider.info.HSProvIndvCredReviewInfo;
import com.norvivo.hs.provider.info.HSProvIndvPeerReviewInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.List;

/**
 * Struts form backing the provider screens; holds the provider, its linked person or organization,
 * the datagrids for each detail tab and the option lists for the select boxes.
 */
public class HSProviderForm extends CoreActionForm {

	/**
	 * Provider being edited; it stays null until setHSProvider is called.
	 */
	private HSProviderInfo m_hsProvider;
	
	private Datagrid m_taxonomyDataGrid;
	private Datagrid m_altIdDataGrid;
	private Datagrid m_noteDataGrid;
	
	/**
	 * Agreement currently chosen in the agreement grid; its lines appear in the agreement line
	 * grid.
	 */
	private CoreAgreementInfo m_selectedAgreement;
	private Datagrid m_agreementDataGrid;
	private Datagrid m_agreementLineDataGrid;
	
	private Datagrid m_peerReviewDataGrid;
	/**
	 * Peer review currently chosen in the peer review grid; it stays null until a row is selected.
	 */
	private HSProvIndvPeerReviewInfo m_selectedPeerReview;
	private Datagrid m_credReviewDataGrid;
	/**
	 * Credential review currently chosen in the credential review grid; it stays null until a row
	 * is selected.
	 */
	private HSProvIndvCredReviewInfo m_selectedCredReview;
	
	private Datagrid m_continuedEduDataGrid;
	private Datagrid m_educationDataGrid;
	private Datagrid m_specialtyCertificateDataGrid;
	private Datagrid m_liabilityInsDataGrid;
	private Datagrid m_privilegeDataGrid;
	private Datagrid m_workHistDataGrid;
	
	/**
	 * Loaded when the provider is an organization; the organization address, telecom and
	 * accreditation grids below belong to it.
	 */
	private CoreOrganizationInfo m_organization;
	private Datagrid m_coreOrgAddressDataGrid;
	private Datagrid m_coreOrgTelecomDataGrid;
	private Datagrid m_coreOrgAccredDataGrid;

	/**
	 * Loaded when the provider is an individual; the person address, email, telecom and employer
	 * grids below belong to it.
	 */
	private CorePersonInfo m_person;
	private Datagrid m_corePerAddressDataGrid;
	private Datagrid m_corePerEmailDataGrid;
	private Datagrid m_corePerTelecomDataGrid;
	private Datagrid m_corePerEmployerDataGrid;
	
	/**
	 * The option lists use raw ArrayList types, so nothing checks the element type; each select
	 * box reads whatever objects the action stores.
	 */
	private ArrayList m_regionalDirectorOptions;
	private ArrayList m_internalEmployerOptions;
	private ArrayList m_yesNoOptions;
	private ArrayList m_credReviewOptions;
	private ArrayList m_URProviderOptions;
	private ArrayList m_reviewByProviderOptions;
	private ArrayList m_educationInstOptions;
	private ArrayList m_workHistEmployerOptions;
	private ArrayList m_specialtyBoardOptions;
	private ArrayList m_taxonomyOptions;
	private ArrayList m_privilegeOptions;
	/**
	 * Left null until first read, unlike the other option lists, so that
	 * getSpecialtyCertTypeOptions can tell whether it still has to load it.
	 */
	private List specialtyCertTypeOptions;
	private ArrayList m_agreementConsumerOptions;
	private ArrayList m_agreementResourceOptions;
	private ArrayList m_reviewStatusOptions;
	private ArrayList m_peerReviewSupplierOptions;
	private ArrayList m_credReviewSupplierOptions;
	/**
	 * Plain holder for a badge number entered for a new provider; nothing in this form validates
	 * it.
	 */
	private String newProviderBadgeNbr;
	
	/**
	 * This flag indicates if the HSProvider for that user needs to be
	 * initialize with its information.
	 */
	private boolean m_initialize;
	
	//*****************************************************************
	// M E T H O D S
		
	public HSProviderForm() {
		// Runs the superclass setup before init so the option lists set here are the ones in place
		// once construction finishes.
		super();
		// Getters can return the option lists as soon as the form is built, without a null check,
		// because every list except the specialty certificate types starts empty here.
		init();
	}

	/**
	 * Initialize the content of the HSProviderForm.
	 */
	private void init() {
		// Starts false, so a new form does not request provider initialization until
		// setInitialize(true) is called.
		m_initialize = false;
		
		m_regionalDirectorOptions = new ArrayList();
		m_internalEmployerOptions = new ArrayList();
		m_yesNoOptions = new ArrayList();
		m_credReviewOptions = new ArrayList();
		m_URProviderOptions = new ArrayList();
		m_reviewByProviderOptions = new ArrayList();
		m_educationInstOptions = new ArrayList();
		m_workHistEmployerOptions = new ArrayList();
		m_specialtyBoardOptions = new ArrayList();
		m_taxonomyOptions = new ArrayList();
		m_privilegeOptions = new ArrayList();
		
		m_agreementConsumerOptions = new ArrayList();
		m_agreementResourceOptions = new ArrayList();
		
		m_reviewStatusOptions = new ArrayList();
		m_peerReviewSupplierOptions = new ArrayList();
		m_credReviewSupplierOptions = new ArrayList();
	}
	
	/**
	 * Get this HSProvider in session.
	 * 
	 * @return the m_hsProvider of this HSProviderForm.
	 */
	public HSProviderInfo getHSProvider() {
		return m_hsProvider;
	}

	/**
	 * Set this HSProvider in session.
	 * 
	 * @param pHSProvider the HS Provider to set.
	 */
	public void setHSProvider(HSProviderInfo pHSProvider) {
		// The reference is stored as given, so later edits made through the caller's object show
		// up here too.
		this.m_hsProvider = pHSProvider;
	}

	/**
	 * Get this Provider taxonomy Datagrid.
	 * 
	 * @return the selected Provider taxonomy Datagrid.
	 */
	public Datagrid getTaxonomyDataGrid() {
		return m_taxonomyDataGrid;
	}

	/**
	 * Set this Provider taxonomy Datagrid.
	 * 
	 * @param pDataGrid the Provider taxonomy Datagrid.
	 */
	public void setTaxonomyDataGrid(Datagrid pDataGrid) {
		this.m_taxonomyDataGrid = pDataGrid;
	}
	
	/**
	 * Get this Provider Alt Id Datagrid.
	 * 
	 * @return this Provider Alt Id Datagrid.
	 */
	public Datagrid getAltIdDataGrid() {
		return m_altIdDataGrid;
	}
	
	/**
	 * Set this Provider Alt Id Datagrid.
	 * 
	 * @param pDataGrid the Provider Alt Id Datagrid to set.
	 */
	public void setAltIdDataGrid(Datagrid pDataGrid) {
		this.m_altIdDataGrid = pDataGrid;		
	}

	/**
	 * Set note DataGrid.
	 */
	public void setNoteDataGrid(Datagrid noteDataGrid) {
		this.m_noteDataGrid = noteDataGrid;
	}

	/**
	 * Get note DataGrid.
	 */
	public Datagrid getNoteDataGrid() {
		return m_noteDataGrid;
	}
	
	/**
	 * Set agreement DataGrid.
	 */
	public void setAgreementDataGrid(Datagrid agreementDataGrid) {
		this.m_agreementDataGrid = agreementDataGrid;
	}

	/**
	 * Get agreement DataGrid.
	 */
	public Datagrid getAgreementDataGrid() {
		return m_agreementDataGrid;
	}	
	
	/**
	 * Set continued education DataGrid.
	 */
	public void setContinuedEduDataGrid(Datagrid continuedEduDataGrid) {
		this.m_continuedEduDataGrid = continuedEduDataGrid;
	}

	/**
	 * Get continued education DataGrid.
	 */
	public Datagrid getContinuedEduDataGrid() {
		return m_continuedEduDataGrid;
	}
	
	/**
	 * Set education DataGrid.
	 */
	public void setEducationDataGrid(Datagrid educationDataGrid) {
		this.m_educationDataGrid = educationDataGrid;
	}

	/**
	 * Get education DataGrid.
	 */
	public Datagrid getEducationDataGrid() {
		return m_educationDataGrid;
	}
	
	/**
	 * Set specialty certificate DataGrid.
	 */
	public void setSpecialtyCertificateDataGrid(Datagrid specialtyCertificateDataGrid) {
		this.m_specialtyCertificateDataGrid = specialtyCertificateDataGrid;
	}

	/**
	 * Get specialty certificate DataGrid.
	 */
	public Datagrid getSpecialtyCertificateDataGrid() {
		return m_specialtyCertificateDataGrid;
	}
	
	/**
	 * Set credential review DataGrid.
	 */
	public void setCredReviewDataGrid(Datagrid credReviewDataGrid) {
		this.m_credReviewDataGrid = credReviewDataGrid;
	}

	/**
	 * Get credential review DataGrid.
	 */
	public Datagrid getCredReviewDataGrid() {
		return m_credReviewDataGrid;
	}
	
	/**
	 * Set liability insurance DataGrid.
	 */
	public void setLiabilityInsDataGrid(Datagrid liabilityInsDataGrid) {
		this.m_liabilityInsDataGrid = liabilityInsDataGrid;
	}

	/**
	 * Get liability insurance DataGrid.
	 */
	public Datagrid getLiabilityInsDataGrid() {
		return m_liabilityInsDataGrid;
	}
	
	/**
	 * Set peer review DataGrid.
	 */
	public void setPeerReviewDataGrid(Datagrid peerReviewDataGrid) {
		this.m_peerReviewDataGrid = peerReviewDataGrid;
	}

	/**
	 * Get peer review DataGrid.
	 */
	public Datagrid getPeerReviewDataGrid() {
		return m_peerReviewDataGrid;
	}
	
	/**
	 * Set privilege DataGrid.
	 */
	public void setPrivilegeDataGrid(Datagrid privilegeDataGrid) {
		this.m_privilegeDataGrid = privilegeDataGrid;
	}

	/**
	 * Get privilege DataGrid.
	 */
	public Datagrid getPrivilegeDataGrid() {
		return m_privilegeDataGrid;
	}
	
	/**
	 * Set work history DataGrid.
	 */
	public void setWorkHistDataGrid(Datagrid workHistDataGrid) {
		this.m_workHistDataGrid = workHistDataGrid;
	}

	/**
	 * Get work history DataGrid.
	 */
	public Datagrid getWorkHistDataGrid() {
		return m_workHistDataGrid;
	}
	
	/**
	 * Set core organization address DataGrid.
	 */
	public void setCoreOrgAddressDataGrid(Datagrid coreOrgAddressDataGrid) {
		this.m_coreOrgAddressDataGrid = coreOrgAddressDataGrid;
	}

	/**
	 * Get core organization address DataGrid.
	 */
	public Datagrid getCoreOrgAddressDataGrid() {
		return m_coreOrgAddressDataGrid;
	}
	
	/**
	 * Set core organization telecom DataGrid.
	 */
	public void setCoreOrgTelecomDataGrid(Datagrid coreOrgTelecomDataGrid) {
		this.m_coreOrgTelecomDataGrid = coreOrgTelecomDataGrid;
	}

	/**
	 * Get core organization telecom DataGrid.
	 */
	public Datagrid getCoreOrgTelecomDataGrid() {
		return m_coreOrgTelecomDataGrid;
	}
	
	/**
	 * Set core organization accreditation DataGrid.
	 */
	public void setCoreOrgAccredDataGrid(Datagrid coreOrgAccredDataGrid) {
		this.m_coreOrgAccredDataGrid = coreOrgAccredDataGrid;
	}

	/**
	 * Get core organization accreditation DataGrid.
	 */
	public Datagrid getCoreOrgAccredDataGrid() {
		return m_coreOrgAccredDataGrid;
	}
	
	/**
	 * Set core person address DataGrid.
	 */
	public void setCorePerAddressDataGrid(Datagrid corePerAddressDataGrid) {
		this.m_corePerAddressDataGrid = corePerAddressDataGrid;
	}

	/**
	 * Get core person address DataGrid.
	 */
	public Datagrid getCorePerAddressDataGrid() {
		return m_corePerAddressDataGrid;
	}
	
	/**
	 * Set core person email DataGrid.
	 */
	public void setCorePerEmailDataGrid(Datagrid corePerEmailDataGrid) {
		this.m_corePerEmailDataGrid = corePerEmailDataGrid;
	}

	/**
	 * Get core person email DataGrid.
	 */
	public Datagrid getCorePerEmailDataGrid() {
		return m_corePerEmailDataGrid;
	}
	
	/**
	 * Set core person telecom DataGrid.
	 */
	public void setCorePerTelecomDataGrid(Datagrid corePerTelecomDataGrid) {
		this.m_corePerTelecomDataGrid = corePerTelecomDataGrid;
	}

	/**
	 * Get core person telecom DataGrid.
	 */
	public Datagrid getCorePerTelecomDataGrid() {
		return m_corePerTelecomDataGrid;
	}
	
	/**
	 * Left empty on purpose: nothing is cleared between requests, so the provider, datagrids and
	 * option lists stay set until a caller replaces them.
	 */
	@Override
	public void reset(){

	}

	/**
	 * Get this Organization in session.
	 * 
	 * @return the m_organization of this HSProviderForm.
	 */
	public CoreOrganizationInfo getOrganization() {
		return m_organization;
	}

	/**
	 * Set this Organization in session.
	 * 
	 * @param pOrganization the Organization to set.
	 */
	public void setOrganization(CoreOrganizationInfo pOrganization) {
		this.m_organization = pOrganization;
	}

	/**
	 * Get this Person in session.
	 * 
	 * @return the m_person of this HSProviderForm.
	 */
	public CorePersonInfo getPerson() {
		return m_person;
	}

	/**
	 * Set this Person in session.
	 * 
	 * @param pPerson the Person to set.
	 */
	public void setPerson(CorePersonInfo pPerson) {
		this.m_person = pPerson;
	}
	
	/**
	 * Get the education institution options for form.
	 *
	 * @return the educationInstOptions of this HSProviderForm.
	 */
	public ArrayList getEducationInstOptions() {
		return m_educationInstOptions;
	}
	/**
	 * Set the education institution options for form.
	 *
	 * @param pEducationInstOptions the educationInstOptions to set.
	 */
	public void setEducationInstOptions(ArrayList pEducationInstOptions) {
		// Replacing a list drops the empty one init made; passing null makes the getter return
		// null, which the select boxes must then handle.
		m_educationInstOptions = pEducationInstOptions;
	}
	
	/**
	 * Get the work history employer options for form.
	 *
	 * @return the workHistEmployerOptions of this HSProviderForm.
	 */
	public ArrayList getWorkHistEmployerOptions() {
		return m_workHistEmployerOptions;
	}
	/**
	 * Set the work history employer options for form.
	 *
	 * @param pWorkHistEmployerOptions the workHistEmployerOptions to set.
	 */
	public void setWorkHistEmployerOptions(ArrayList pWorkHistEmployerOptions) {
		m_workHistEmployerOptions = pWorkHistEmployerOptions;
	}
	
	/**
	 * Get the specialty board options for form.
	 *
	 * @return the specialtyBoardOptions of this HSProviderForm.
	 */
	public ArrayList getSpecialtyBoardOptions() {
		return m_specialtyBoardOptions;
	}
	/**
	 * Set the specialty board options for form.
	 *
	 * @param pSpecialtyBoardOptions the specialtyBoardOptions to set.
	 */
	public void setSpecialtyBoardOptions(ArrayList pSpecialtyBoardOptions) {
		m_specialtyBoardOptions = pSpecialtyBoardOptions;
	}
	
	/**
	 * Get the taxonomy options for form.
	 *
	 * @return the taxonomyOptions of this HSProviderForm.
	 */
	public ArrayList getTaxonomyOptions() {
		return m_taxonomyOptions;
	}
	/**
	 * Set the taxonomy options for form.
	 *
	 * @param pTaxonomyOptions the taxonomyOptions to set.
	 */
	public void setTaxonomyOptions(ArrayList pTaxonomyOptions) {
		m_taxonomyOptions = pTaxonomyOptions;
	}
	
	/**
	 * Get the yes/no options for form.
	 *
	 * @return the yesNoOptions of this HSProviderForm.
	 */
	public ArrayList getYesNoOptions() {
		return m_yesNoOptions;
	}
	/**
	 * Set the yes/no options for form.
	 *
	 * @param pYesNoOptions the yesNoOptions to set.
	 */
	public void setYesNoOptions(ArrayList pYesNoOptions) {
		m_yesNoOptions = pYesNoOptions;
	}
	
	/**
	 * Get the review by provider options for form.
	 *
	 * @return the reviewByProviderOptions of this HSProviderForm.
	 */
	public ArrayList getReviewByProviderOptions() {
		return m_reviewByProviderOptions;
	}
	/**
	 * Set the review by provider options for form.
	 *
	 * @param pReviewByProviderOptions the reviewByProviderOptions to set.
	 */
	public void setReviewByProviderOptions(ArrayList pReviewByProviderOptions) {
		m_reviewByProviderOptions = pReviewByProviderOptions;
	}
	
	/**
	 * Get the privilege options for form.
	 *
	 * @return the privilegeOptions of this HSProviderForm.
	 */
	public ArrayList getPrivilegeOptions() {
		return m_privilegeOptions;
	}
	/**
	 * Set the privilege options for form.
	 *
	 * @param pPrivilegeOptions the privilegeOptions to set.
	 */
	public void setPrivilegeOptions(ArrayList pPrivilegeOptions) {
		m_privilegeOptions = pPrivilegeOptions;
	}
	
	/**
	 * Get the credential review options for form.
	 *
	 * @return the credReviewOptions of this HSProviderForm.
	 */
	public ArrayList getCredReviewOptions() {
		return m_credReviewOptions;
	}
	/**
	 * Set the credential review options for form.
	 *
	 * @param pCredReviewOptions the credReviewOptions to set.
	 */
	public void setCredReviewOptions(ArrayList pCredReviewOptions) {
		m_credReviewOptions = pCredReviewOptions;
	}
	
	/**
	 * Get the agreement consumer options for form.
	 *
	 * @return the agreementConsumerOptions of this HSProviderForm.
	 */
	public ArrayList getAgreementConsumerOptions() {
		return m_agreementConsumerOptions;
	}
	/**
	 * Set the agreement consumer options for form.
	 *
	 * @param pAgreementConsumerOptions the agreementConsumerOptions to set.
	 */
	public void setAgreementConsumerOptions(ArrayList pAgreementConsumerOptions) {
		m_agreementConsumerOptions = pAgreementConsumerOptions;
	}
	
	/**
	 * Get the agreement resource options for form.
	 *
	 * @return the agreementResourceOptions of this HSProviderForm.
	 */
	public ArrayList getAgreementResourceOptions() {
		return m_agreementResourceOptions;
	}
	/**
	 * Set the agreement resource options for form.
	 *
	 * @param pAgreementResourceOptions the agreementResourceOptions to set.
	 */
	public void setAgreementResourceOptions(ArrayList pAgreementResourceOptions) {
		m_agreementResourceOptions = pAgreementResourceOptions;
	}
	
	/**
	 * Get the agreement line items Datagrid.
	 *
	 * @return the agreement line items Datagrid of this HSProviderForm.
	 */
	public Datagrid getAgreementLineDataGrid() {
		return m_agreementLineDataGrid;
	}
	/**
	 * Set the agreement line items Datagrid.
	 *
	 * @param pAgreementLineDataGrid the agreement line items Datagrid to set.
	 */
	public void setAgreementLineDataGrid(Datagrid pAgreementLineDataGrid) {
		m_agreementLineDataGrid = pAgreementLineDataGrid;
	}
	
	/**
	 * Get the selectedAgreement.
	 *
	 * @return the selectedAgreement of this HSProviderForm.
	 */
	public CoreAgreementInfo getSelectedAgreement() {
		return m_selectedAgreement;
	}
	/**
	 * Set the selectedAgreement.
	 *
	 * @param pSelectedAgreement the selectedAgreement to set.
	 */
	public void setSelectedAgreement(CoreAgreementInfo pSelectedAgreement) {
		m_selectedAgreement = pSelectedAgreement;
	}
	
	/**
	 * Set core person employer DataGrid.
	 */
	public void setCorePerEmployerDataGrid(Datagrid corePerEmployerDataGrid) {
		this.m_corePerEmployerDataGrid = corePerEmployerDataGrid;
	}

	/**
	 * Get core person employer DataGrid.
	 */
	public Datagrid getCorePerEmployerDataGrid() {
		return m_corePerEmployerDataGrid;
	}
	
	/**
	 * Get the internal employer options for form.
	 *
	 * @return the internalEmployerOptions of this HSProviderForm.
	 */
	public ArrayList getInternalEmployerOptions() {
		return m_internalEmployerOptions;
	}
	/**
	 * Set the internal employer options for form.
	 *
	 * @param pInternalEmployerOptions the internalEmployerOptions to set.
	 */
	public void setInternalEmployerOptions(ArrayList pInternalEmployerOptions) {
		m_internalEmployerOptions = pInternalEmployerOptions;
	}
	
	/**
	 * Get the UR provider options for form.
	 *
	 * @return the URProviderOptions of this HSProviderForm.
	 */
	public ArrayList getURProviderOptions() {
		return m_URProviderOptions;
	}
	/**
	 * Set the UR provider options for form.
	 *
	 * @param pURProviderOptions the URProviderOptions to set.
	 */
	public void setURProviderOptions(ArrayList pURProviderOptions) {
		m_URProviderOptions = pURProviderOptions;
	}
	
	/**
	 * Get the selectedPeerReview.
	 *
	 * @return the selectedPeerReview of this HSProviderForm.
	 */
	public HSProvIndvPeerReviewInfo getSelectedPeerReview() {
		return m_selectedPeerReview;
	}
	/**
	 * Set the selectedPeerReview.
	 *
	 * @param pSelectedPeerReview the selectedPeerReview to set.
	 */
	public void setSelectedPeerReview(HSProvIndvPeerReviewInfo pSelectedPeerReview) {
		m_selectedPeerReview = pSelectedPeerReview;
	}
	
	/**
	 * Get the selectedCredReview.
	 *
	 * @return the selectedCredReview of this HSProviderForm.
	 */
	public HSProvIndvCredReviewInfo getSelectedCredReview() {
		return m_selectedCredReview;
	}
	/**
	 * Set the selectedCredReview.
	 *
	 * @param pSelectedCredReview the selectedCredReview to set.
	 */
	public void setSelectedCredReview(HSProvIndvCredReviewInfo pSelectedCredReview) {
		m_selectedCredReview = pSelectedCredReview;
	}
	
	/**
	 * Get the peer review supplier options for form.
	 *
	 * @return the peerReviewSupplierOptions of this HSProviderForm.
	 */
	public ArrayList getPeerReviewSupplierOptions() {
		return m_peerReviewSupplierOptions;
	}
	/**
	 * Set the peer review supplier options for form.
	 *
	 * @param pPeerReviewSupplierOptions the peerReviewSupplierOptions to set.
	 */
	public void setPeerReviewSupplierOptions(ArrayList pPeerReviewSupplierOptions) {
		m_peerReviewSupplierOptions = pPeerReviewSupplierOptions;
	}
	
	/**
	 * Get the credential review supplier options for form.
	 *
	 * @return the m_credReviewSupplierOptions of this HSProviderForm.
	 */
	public ArrayList getCredReviewSupplierOptions() {
		return m_credReviewSupplierOptions;
	}
	/**
	 * Set the credential review supplier options for form.
	 *
	 * @param pCredReviewSupplierOptions the m_credReviewSupplierOptions to set.
	 */
	public void setCredReviewSupplierOptions(ArrayList pCredReviewSupplierOptions) {
		m_credReviewSupplierOptions = pCredReviewSupplierOptions;
	}
	
	/**
	 * Get the regional director options for form.
	 *
	 * @return the m_regionalDirectorOptions of this HSProviderForm.
	 */
	public ArrayList getRegionalDirectorOptions() {
		return m_regionalDirectorOptions;
	}
	/**
	 * Set the regional director options for form.
	 *
	 * @param pRegionalDirectorOptions the m_regionalDirectorOptions to set.
	 */
	public void setRegionalDirectorOptions(ArrayList pRegionalDirectorOptions) {
		m_regionalDirectorOptions = pRegionalDirectorOptions;
	}
	
	/**
	 * Get the review status options for form.
	 *
	 * @return the m_reviewStatusOptions of this HSProviderForm.
	 */
	public ArrayList getReviewStatusOptions() {
		return m_reviewStatusOptions;
	}
	/**
	 * Set the review status options for form.
	 *
	 * @param pReviewStatusOptions the m_reviewStatusOptions to set.
	 */
	public void setReviewStatusOptions(ArrayList pReviewStatusOptions) {
		m_reviewStatusOptions = pReviewStatusOptions;
	}
	
	/**
	 * Set the initialize flag for this HSProviderForm.
	 * 
	 * @param pInitialize the initialize flag.
	 */
	public void setInitialize(boolean pInitialize) {
		// Callers set this to true when the provider data still has to be loaded into the form; it
		// is only reset to false when a new form is built.
		this.m_initialize = pInitialize;
	}
	
	/**
	 * Get the initialize flag for this HSProviderForm.
	 * 
	 * @return the initialize flag.
	 */
	public boolean isInitialize() {
		return m_initialize;
	}

	/**
	 * Accepts any value, null included; the caller decides when a badge number is needed.
	 */
	public void setNewProviderBadgeNbr(String newProviderBadgeNbr) {
		this.newProviderBadgeNbr = newProviderBadgeNbr;
	}

	public String getNewProviderBadgeNbr() {
		return newProviderBadgeNbr;
	}

	/**
	 * Lazily loads the specialty certificate type options, with an empty
	 * entry appended.
	 */
	public List getSpecialtyCertTypeOptions() throws ApplicationException {
		// The list is loaded once per form instance and then cached, so later changes to the
		// common list are not seen until a new form is created.
		if (specialtyCertTypeOptions == null) {
			// A fresh business handler is made for this one load only; it is not kept on the form.
			CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
			// The list configuration is looked up by this name; renaming it breaks the lookup.
			CoreCommonListConfigInfo configInfo = cclbh.getListConfig("ProviderSpecialtyCertType");
			// Whatever list the handler returns is kept as is, and the empty entry is then added
			// to that same list.
			specialtyCertTypeOptions = cclbh.getList(configInfo);
			// An empty LookUp is appended to the end of the list, so it always holds at least one
			// entry, even when the configured list is empty.
			specialtyCertTypeOptions.add(new LookUp());
		}
		// The cached list itself is returned, so anything a caller adds or removes persists for
		// the life of this form.
		return specialtyCertTypeOptions;
	}
}
