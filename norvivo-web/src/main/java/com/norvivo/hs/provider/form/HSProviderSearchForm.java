/*
 * Holds the state of a provider search screen: the search criteria, the results datagrid, the
 * popup and advanced-search flags, several option lists and the choice of result columns to show.
 * The column choice lives in a six-slot array. A slot that holds its column label from
 * displayItems means the column is shown, and an empty string means it is hidden. The per-column
 * boolean accessors and the indexed setter all read and write this one array. Reading the whole
 * array sets a flag, so the next indexed write clears every slot first and a fresh batch of
 * indexed writes replaces the earlier selection.
 */
package com.norvivo.hs.provider.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HSProviderSearchForm extends CoreActionForm
{	
	/**
	 * Search-type value for provider selection. It is static and not final, so it is one
	 * assignable value shared by every instance.
	 */
	public static String SEARCH_TYPE_SELECT_PROVIDER = "selectProvider";
	
	private static Log m_logger = LogFactory.getLog(HSProviderSearchForm.class);

	//===========================================================================
	private boolean advancedSearch;
	
	/**
	 * Column indexes used by both displayItems and selectedDisplayItems. The values 0 to 5 must
	 * stay within both arrays' length of six and follow the label order in displayItems.
	 */
	public static final int DISP_IDX_Name = 0;
	public static final int DISP_IDX_AltIds = 1;
	public static final int DISP_IDX_Taxonomy = 2;
	public static final int DISP_IDX_ServiceAgreements = 3;
	public static final int DISP_IDX_PeerReview = 4;
	public static final int DISP_IDX_CredReview = 5;
	/**
	 * Set true by getSelectedDisplayItems. The first setSelectedDisplayItems call after that sets
	 * it back to false, after emptying every slot.
	 */
	private boolean resetDisplayItems;
	/**
	 * One slot per column: the column label means shown and an empty string means hidden. Slots
	 * must stay non-null, because each isDisplay accessor calls equals on its slot.
	 */
	private String[] selectedDisplayItems;

	
	//setup initial variable states
	private void initFields()
	{
		advancedSearch = false;
		resetDisplayItems = false;
		selectedDisplayItems = new String[6];

		m_popupMode = false;
		dispOnlyActiveServiceAgreements = "Y";
		dispOnlyScheduledCredReviews = "Y";
		dispOnlyScheduledPeerReviews = "Y";
		
		m_reviewConsumerOptions = new ArrayList();
		m_reviewStatusOptions = new ArrayList();
		m_agreementConsumerOptions = new ArrayList();
		m_agreementResourceOptions = new ArrayList();
		m_internalEmployerOptions = new ArrayList();
		m_taxonomyOptions = new ArrayList();
		m_privilegeOptions = new ArrayList();
		m_yesNoOptions = new ArrayList();
	}

	/**
	 * Column labels in index order. Each setDisplay method copies the label at its index into
	 * selectedDisplayItems, so the slot of a shown column equals its label.
	 */
	private static final String[] displayItems = {"Name","Alt ID","Taxonomy","Agreement","Peer Review","Cred Review"};
	
	/**
	 * Criteria and datagrid are not assigned in initFields, so both stay null until their setters
	 * run.
	 */
	private HSProviderSearchInfo m_providerSearch;
	private Datagrid m_searchResultsDatagrid; 
	private String m_searchType;
	private boolean m_popupMode;
	private String dispOnlyActiveServiceAgreements;
	private String dispOnlyScheduledCredReviews;
	private String dispOnlyScheduledPeerReviews;
	private ArrayList m_reviewConsumerOptions;
	private ArrayList m_reviewStatusOptions;
	private ArrayList m_agreementConsumerOptions;
	private ArrayList m_agreementResourceOptions;
	private ArrayList m_internalEmployerOptions;
	private ArrayList m_taxonomyOptions;
	private ArrayList m_privilegeOptions;
	private ArrayList m_yesNoOptions;
	
	//=========================================================
	public HSProviderSearchForm () 
	{
		// Must run before the display setters below, because they write into the array that
		// initFields allocates. Afterwards only the Name slot holds a label and the other five
		// slots are empty strings.
		initFields();
		//also initialize other variables
		setDisplayName(true);
		setDisplayAltIds(false);
		setDisplayCredReview(false);
		setDisplayPeerReview(false);
		setDisplayServiceAgreements(false);
		setDisplayTaxonomy(false);
	}
	//=========================================================
	public boolean isPopupMode()
	{
		return m_popupMode;
	}
	//=========================================================
	public void setPopupMode(boolean isPopup)
	{
		m_popupMode = isPopup;
	}
	//=========================================================
	public void setSearchCriteria(HSProviderSearchInfo searchInfo)
	{
		m_providerSearch = searchInfo;
	}
	//=========================================================
	public HSProviderSearchInfo getSearchCriteria()
	{
		return m_providerSearch;
	}
	//=========================================================
	public void setSearchResultsDatagrid(Datagrid searchResults)
	{
		m_searchResultsDatagrid = searchResults;
	}
	//=========================================================
	public Datagrid getSearchResultsDatagrid()
	{
		return m_searchResultsDatagrid;
	}
	//=========================================================	
	@Override
	public void reset()
	{
	}
	//===========================================================================
	public void setSearchType(String searchType)
	{
		m_searchType = searchType;
	}
	//===========================================================================			
	public String getSearchType()
	{
		return m_searchType;
	}
	//===========================================================================			
	public void setReviewConsumerOptions(ArrayList reviewConsumerOptions)
	{
		// Stores the given list reference as is; passing null makes the matching getter return
		// null. The same holds for every option-list setter in this class.
		m_reviewConsumerOptions = reviewConsumerOptions;
	}
	//===========================================================================			
	public ArrayList getReviewConsumerOptions()
	{
		return m_reviewConsumerOptions;
	}
	//===========================================================================			
	public void setAgreementConsumerOptions(ArrayList agreementConsumerOptions)
	{
		m_agreementConsumerOptions = agreementConsumerOptions;
	}
	//===========================================================================			
	public ArrayList getAgreementConsumerOptions()
	{
		return m_agreementConsumerOptions;
	}
	//===========================================================================			
	public void setAgreementResourceOptions(ArrayList agreementResourceOptions)
	{
		m_agreementResourceOptions = agreementResourceOptions;
	}
	//===========================================================================			
	public ArrayList getAgreementResourceOptions()
	{
		return m_agreementResourceOptions;
	}
	//===========================================================================			
	public void setInternalEmployerOptions(ArrayList internalEmployerOptions)
	{
		m_internalEmployerOptions = internalEmployerOptions;
	}	
	//===========================================================================			
	public ArrayList getInternalEmployerOptions()
	{
		return m_internalEmployerOptions;
	}
	//===========================================================================			
	public void setTaxonomyOptions(ArrayList taxonomyOptions)
	{
		m_taxonomyOptions = taxonomyOptions;
	}
	//===========================================================================			
	public ArrayList getTaxonomyOptions()
	{
		return m_taxonomyOptions;
	}
	//===========================================================================			
	public void setPrivilegeOptions(ArrayList privilegeOptions)
	{
		m_privilegeOptions = privilegeOptions;
	}
	//===========================================================================			
	public ArrayList getPrivilegeOptions()
	{
		return m_privilegeOptions;
	}
	//===========================================================================			
	public void setYesNoOptions(ArrayList yesNoOptions)
	{
		m_yesNoOptions = yesNoOptions;
	}
	//===========================================================================			
	public ArrayList getYesNoOptions()
	{
		return m_yesNoOptions;
	}
	//===========================================================================
	public void setAdvancedSearch(boolean advancedSearch)
	{
		this.advancedSearch = advancedSearch;
	}
	//===========================================================================
	public boolean isAdvancedSearch()
	{
		return this.advancedSearch;
	}
	//===========================================================================
	public void setDisplayPeerReview(boolean displayPeerReview)
	{
		// Shown stores the column label and hidden stores an empty string. Every other column
		// setter below follows the same pattern on its own index.
		if(displayPeerReview)
		{
			selectedDisplayItems[DISP_IDX_PeerReview] = displayItems[DISP_IDX_PeerReview];
		}
		else
		{
			selectedDisplayItems[DISP_IDX_PeerReview] = "";
		}
	}
	//===========================================================================
	public boolean isDisplayPeerReview()
	{
		// True when the slot holds anything other than an empty string. A null slot would throw a
		// NullPointerException here.
		return !(selectedDisplayItems[DISP_IDX_PeerReview].equals(""));
	}
	//===========================================================================
	public void setDisplayCredReview(boolean displayCredReview)
	{
		if(displayCredReview)
		{
			selectedDisplayItems[DISP_IDX_CredReview] = displayItems[DISP_IDX_CredReview];
		}
		else
		{
			selectedDisplayItems[DISP_IDX_CredReview] = "";
		}
	}
	//===========================================================================
	public boolean isDisplayCredReview()
	{	
		return !(selectedDisplayItems[DISP_IDX_CredReview].equals(""));
	}
	//===========================================================================
	public void setDisplayServiceAgreements(boolean displayServiceAgreements)
	{
		if(displayServiceAgreements)
		{
			selectedDisplayItems[DISP_IDX_ServiceAgreements] = displayItems[DISP_IDX_ServiceAgreements];
		}
		else
		{
			selectedDisplayItems[DISP_IDX_ServiceAgreements] = "";
		}
	}
	//===========================================================================
	public boolean isDisplayServiceAgreements()
	{
		return !(selectedDisplayItems[DISP_IDX_ServiceAgreements].equals(""));
	}
	//===========================================================================
	public void setDisplayTaxonomy(boolean displayTaxonomy)
	{
		if(displayTaxonomy)
		{
			selectedDisplayItems[DISP_IDX_Taxonomy] = displayItems[DISP_IDX_Taxonomy];
		}
		else
		{
			selectedDisplayItems[DISP_IDX_Taxonomy] = "";
		}
	}
	//===========================================================================
	public boolean isDisplayTaxonomy()
	{
		return !(selectedDisplayItems[DISP_IDX_Taxonomy].equals(""));
	}
	//===========================================================================
	public void setDisplayAltIds(boolean displayAltIds)
	{
		if(displayAltIds)
		{
			selectedDisplayItems[DISP_IDX_AltIds] = displayItems[DISP_IDX_AltIds];
		}
		else
		{
			selectedDisplayItems[DISP_IDX_AltIds] = "";
		}
	}
	//===========================================================================
	public boolean isDisplayAltIds()
	{
		return !(selectedDisplayItems[DISP_IDX_AltIds].equals(""));
	}
	//===========================================================================
	public void setDisplayName(boolean displayName)
	{
		if(displayName)
		{
			selectedDisplayItems[DISP_IDX_Name] = displayItems[DISP_IDX_Name];
		}
		else
		{
			selectedDisplayItems[DISP_IDX_Name] = "";
		}
	}
	//===========================================================================
	public boolean isDisplayName()
	{
		// Name is the only column shown after construction, so this returns true on a new form.
		return !(selectedDisplayItems[DISP_IDX_Name].equals(""));
	}
	//===========================================================================
	public static String getDisplayItems(int i)
	{
		// Any index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		return displayItems[i];
	}
	//===========================================================================
	public String[] getSelectedDisplayItems()
	{
		// Arms the clearing in setSelectedDisplayItems. The returned array is the field itself, so
		// changes the caller makes to it alter this form's selection.
		resetDisplayItems = true;
		return selectedDisplayItems;
	}
	//===========================================================================
	public void setSelectedDisplayItems(int i, String displayItem)
	{
		// The first indexed write after the whole array was read blanks all six slots, so a new
		// batch of writes replaces the old selection instead of adding to it. Example: with Name
		// and Taxonomy shown, calling getSelectedDisplayItems and then writing indexes 1 and 4
		// leaves only Alt ID and Peer Review shown, because only the first write clears.
		if(resetDisplayItems)
		{
			for(int item = 0; item < selectedDisplayItems.length; item++)
			{
				selectedDisplayItems[item] = "";
			}
			resetDisplayItems = false;
		}
		
		// The displayItem argument is ignored, and the stored label comes from displayItems for
		// index i. An index outside 0 to 5 matches no case, but any clearing above has already
		// happened.
		switch(i)
		{
			case DISP_IDX_Name:
				setDisplayName(true);
				break;
			case DISP_IDX_AltIds:
				setDisplayAltIds(true);		
				break;
			case DISP_IDX_Taxonomy:
				setDisplayTaxonomy(true);		
				break;
			case DISP_IDX_ServiceAgreements:
				setDisplayServiceAgreements(true);		
				break;
			case DISP_IDX_PeerReview:
				setDisplayPeerReview(true);		
				break;
			case DISP_IDX_CredReview:
				setDisplayCredReview(true);		
				break;
		}
	}
	//===========================================================================			
	public void setReviewStatusOptions(ArrayList reviewStatusOptions)
	{
		m_reviewStatusOptions = reviewStatusOptions;
	}
	//===========================================================================			
	public ArrayList getReviewStatusOptions()
	{
		return m_reviewStatusOptions;
	}

	//===========================================================================
	
	public void setDispOnlyActiveServiceAgreements(String dispOnlyActiveServiceAgreements)
	{
		// Defaults to "Y" from initFields, and the string is stored without checks, so any value
		// or null is kept. The two review flags below behave the same way.
		this.dispOnlyActiveServiceAgreements = dispOnlyActiveServiceAgreements;
	}
	
	public String getDispOnlyActiveServiceAgreements()
	{
		return this.dispOnlyActiveServiceAgreements;
	}
	//===========================================================================
	
	public void setDispOnlyScheduledCredReviews(String dispOnlyScheduledCredReviews)
	{
		this.dispOnlyScheduledCredReviews = dispOnlyScheduledCredReviews;
	}
	
	public String getDispOnlyScheduledCredReviews()
	{
		return this.dispOnlyScheduledCredReviews;	
	}
	
	//===========================================================================
	
	public void setDispOnlyScheduledPeerReviews(String dispOnlyScheduledPeerReviews)
	{
		this.dispOnlyScheduledPeerReviews = dispOnlyScheduledPeerReviews;
	}	
	public String getDispOnlyScheduledPeerReviews()
	{
		return this.dispOnlyScheduledPeerReviews;
	}
}
