package com.norvivo.ims.crm.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

/**
 * This class is the form class for the corrections.
 *
 */
public class CorrectionsCMForm extends CoreActionForm {

	private CorrectionsContractUI UIService;
	private Datagrid contractHousingDatagrid;
	private Datagrid contractHousingXrefDatagrid;
	
	private ArrayList xrefIdTypeList;
	
	/**
	 * Indexes of the selectable display items.
	 */
	public static final int DISP_IDX_Male = 0;
	public static final int DISP_IDX_Female = 1;

	/**
	 * Internal vars used to assist in determining what fields to display
	 */
	private String[] selectedDisplayItems;
	/**
	 * selectedDisplayItems runs parallel to this array: slot i is selected when it holds a
	 * non-empty string, and a null slot (the state after construction) counts as unselected.
	 */
	private static final String[] displayItems = {"Male", "Female"};
	private boolean resetDisplayItems;

	/**
	 * This method performs initializations of non-managed bean members.
	 */
	private void initFields() {
		selectedDisplayItems = new String[displayItems.length];
		resetDisplayItems = false;
	}
	
	/**
	 * Returns the display item at the given index.
	 */
	public static String getDisplayItems(int index) {
		// An index outside 0..1 throws ArrayIndexOutOfBoundsException.
		return (displayItems[index]);
	}
	
	/**
	 * Set whether or not the 'Male' access is selected
	 */
	public void setDisplayMale(boolean displayName) {
		if (displayName)
			selectedDisplayItems[DISP_IDX_Male] = displayItems[DISP_IDX_Male];
		else
			selectedDisplayItems[DISP_IDX_Male] = "";
	}

	/**
	 * Returns whether or not the 'Male' access is selected
	 */
	public boolean isMale() {
		return (selectedDisplayItems[DISP_IDX_Male] != null && !selectedDisplayItems[DISP_IDX_Male].equals(""));
	}	
	
	/**
	 * Set whether or not the 'Female' access is selected
	 */
	public void setDisplayFemale(boolean displayName) {
		if (displayName)
			selectedDisplayItems[DISP_IDX_Female] = displayItems[DISP_IDX_Female];
		else
			selectedDisplayItems[DISP_IDX_Female] = "";
	}
	
	/**
	 * Returns whether or not the 'Female' access is selected
	 */
	public boolean isFemale() {
		return (selectedDisplayItems[DISP_IDX_Female] != null && !selectedDisplayItems[DISP_IDX_Female].equals(""));
	}
	
	/**
	 * Returns the selected display items
	 */
	public String[] getSelectedDisplayItems() {
		// Reading the array arms a one-time reset, so the next indexed set during form population
		// first blanks every slot; the submitted items then replace the earlier selection rather
		// than add to it.
		resetDisplayItems = true;
		return (selectedDisplayItems);
	}

	/**
	 * Method to set the selected display items
	 */
	public void setSelectedDisplayItems(int index, String displayItem) {
		if (resetDisplayItems) {
			for (int item=0;item<selectedDisplayItems.length;item++)
				selectedDisplayItems[item] = "";

			resetDisplayItems = false;
		}
		
		// Only the index decides the selection; displayItem is not read, and an unknown index
		// still clears the slots if a reset was pending.
		switch (index) {			
			case DISP_IDX_Male:
				setDisplayMale(true);
				break;
			case DISP_IDX_Female:
				setDisplayFemale(true);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Default constructor for a new empty form.
	 */
	public CorrectionsCMForm() {
		super();
		initFields();
	}

	/**
	 * Set the UIService to be utilized to initialize non-managed bean members.
	 * 
	 * @param uiService
	 */
	public void setUIService(CorrectionsContractUI uiService) {
		UIService = uiService;
	}

	/**
	 * Return the UIService being utilized.
	 * 
	 * @return CorrectionsContractUI
	 */
	public CorrectionsContractUI getUIService() {
		return UIService;
	}

	/**
	 * Set the contractHousingDatagrid field.
	 * 
	 * @param contractHousingDatagrid
	 */
	public void setContractHousingDatagrid(Datagrid contractHousingDatagrid) {
		this.contractHousingDatagrid = contractHousingDatagrid;
	}

	/**
	 * Return the contractHousingDatagrid.
	 * 
	 * @return contractHousingDatagrid
	 */
	public Datagrid getContractHousingDatagrid() {
		return contractHousingDatagrid;
	}
	/**
	 * Set contractHousingXrefDatagrid.
	 * 
	 * @param contractHousingXrefDatagrid
	 */
	public void setContractHousingXrefDatagrid(
			Datagrid contractHousingXrefDatagrid) {
		this.contractHousingXrefDatagrid = contractHousingXrefDatagrid;
	}

	/**
	 * Return the contractHousingXrefDatagrid.
	 * 
	 * @return Datagrid
	 */
	public Datagrid getContractHousingXrefDatagrid() {
		return contractHousingXrefDatagrid;
	}
	
	/**
	 * This method returns a list of id types.
	 */
	public ArrayList getXrefIdTypeList() {
		// A new two-entry list is built on every call, replacing the previous one; each entry uses
		// the same value as id and description.
		this.xrefIdTypeList = new ArrayList();
		
		LookUp option = new LookUp();
		option.setID("OMS");
		option.setDescription("OMS");
		this.xrefIdTypeList.add(option);	
		
		option = new LookUp();
		option.setID("JDE");
		option.setDescription("JDE");
		this.xrefIdTypeList.add(option);
		
		
		return this.xrefIdTypeList;
	}
	
	/**
	 * Nothing to reset on this form.
	 */
	@Override
	public void reset() {
	}
}
