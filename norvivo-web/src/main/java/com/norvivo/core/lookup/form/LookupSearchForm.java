package com.norvivo.core.lookup.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpTableSearch;
import com.norvivo.core.lookup.info.LookupSearch;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.List;

/**
 * Form backing the lookup search pages; it holds the criteria, the option lists for the combo
 * boxes and the two result grids.
 */
public class LookupSearchForm extends CoreActionForm
{
	private ArrayList  allLookUps;
	private Datagrid   resultsDataGrid;
	private Datagrid   resultsDataGridLookUpType;
	private LookupSearch lookupSearch;
	private List       lookupTableOptions;
	private ArrayList  yesNoOptions;
	private List       lookUpTypeList; // List to hold the options for the "LookUp Type"
	
	private void init()
	{
		allLookUps  = new ArrayList();

		// Both grids start null and stay null until a search sets them, so pages must test them
		// before rendering.
		resultsDataGrid = null;
		resultsDataGridLookUpType = null;
		
		lookupSearch = new LookupSearch();
		
		lookupTableOptions = new ArrayList();
		yesNoOptions = new ArrayList() ;
		lookUpTypeList = new ArrayList(); // initialize the list
	}
	
	public LookupSearchForm()
	{
		// Must run first, because the option lists the constructor fills are created here.
		init();
		
		//Add the options for the combo box for the lookupTableOptions
		getLookupTableOptions().add(new LookUpTableSearch("LOOKUP", "LOOKUP"));
		// These IDs select which table is searched, so a new table option needs a matching entry
		// here.
		getLookupTableOptions().add(new LookUpTableSearch("LOOKUP_TYPE", "LOOKUP_TYPE"));
		
		//Add the options for the combo box for the yesNoOptions
		getYesNoOptions().add(new LookUp("Y", "Y"));
		getYesNoOptions().add(new LookUp("N", "N"));
	}
	
	/**
	 * Empty on purpose; criteria and results survive between requests until they are replaced.
	 */
	protected void reset ()
	{
		
	}
	
	/**
	 * Set the search criteria info object to a value.
	 * @param	searchInfo	the search criteria.
	 */
	public void setSearchCriteria(LookupSearch searchInfo)
	{
		// Same field as setLookupSearch; either setter replaces the criteria used by both getters.
		this.lookupSearch = searchInfo;
	}
	
	/**
	 * Get the search criteria info object.
	 * @return	<CODE>LookupSearch</CODE>	the search criteria (or a valid, empty if not set).
	 */
	public LookupSearch getSearchCriteria()
	{
		return this.lookupSearch;
	}

	/**
	 * Set the complete list of lookups.
	 * @param	ArrayList	an ArrayList of lookups.
	 */
	public void setAllLookUpsList(ArrayList allLookUps)
	{
		this.allLookUps = allLookUps;
	}

	/**
	 * Get the list of all lookups
	 * @return	ArrayList the list of all lookups
	 */
	public ArrayList getAllLookUpsList()
	{
		// Returns the held list itself, so changes made by callers show up in this form.
		return this.allLookUps;
	}

	/**
	 * Set the results of a lookup search.
	 * @param	Datagrid	the DataGrid of LookUp objects.
	 */
	public void setResultsDataGrid(Datagrid dataGrid)
	{
		this.resultsDataGrid = dataGrid;
	}
	
	/**
	 * Get the results of a lookup search
	 * @return	Datagrid return the DataGrid of LookUp objects
	 */
	public Datagrid getResultsDataGrid()
	{
		return this.resultsDataGrid;
	}

	/**
	 * Set the values for a lookup table options.
	 * @param 	the List of the lookup table fields
	 */
	public void setLookupTableOptions(List lookupTableOptions)
	{
		this.lookupTableOptions = lookupTableOptions;
	}
	
	/**
	 * Get the values for a lookup table options.
	 * @return	List the List of the lookup table fields
	 */
	public List getLookupTableOptions()
	{
		return this.lookupTableOptions;
	}

	/**
	 * @param resultsDataGridLookUpType  the resultsDataGridLookUpType to set
	 * @uml.property  name="resultsDataGridLookUpType"
	 */
	public void setResultsDataGridLookUpType(Datagrid resultsDataGridLookUpType)
	{
		this.resultsDataGridLookUpType = resultsDataGridLookUpType;
	}

	/**
	 * @return  the resultsDataGridLookUpType
	 * @uml.property  name="resultsDataGridLookUpType"
	 */
	public Datagrid getResultsDataGridLookUpType()
	{
		return resultsDataGridLookUpType;
	}
	
	/**
	 * @param yesNoOptions  the yesNoOptions to set
	 * @uml.property  name="yesNoOptions"
	 */
	public void setYesNoOptions(ArrayList yesNoOptions)
	{
		this.yesNoOptions = yesNoOptions;
	}

	/**
	 * @return  the yesNoOptions
	 * @uml.property  name="yesNoOptions"
	 */
	public ArrayList getYesNoOptions()
	{
		return yesNoOptions;
	}

	/**
	 * @param lookUpTypeList  the lookUpTypeList to set
	 * @uml.property  name="lookUpTypeList"
	 */
	public void setLookUpTypeList(List lookUpTypeList)
	{
		this.lookUpTypeList = lookUpTypeList;
	}

	/**
	 * @return  the lookUpTypeList
	 * @uml.property  name="lookUpTypeList"
	 */
	public List getLookUpTypeList()
	{
		return lookUpTypeList;
	}
}
