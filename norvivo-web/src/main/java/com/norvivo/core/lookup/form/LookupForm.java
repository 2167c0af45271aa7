/*
 * Holds the state behind one lookup edit form: the lookup, its type, search criteria, a record
 * type and two option lists. The constructor fills every field through init and then seeds the
 * yes/no list, so each getter returns a non-null value until a setter stores null.
 */
package com.norvivo.core.lookup.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;

import java.util.ArrayList;
import java.util.List;

public class LookupForm extends CoreActionForm
{

	private LookUp lookUp;
	private ArrayList yesNoOptions;
	private List lookUpTypeList;
	private LookupSearch lookupSearch;
	private LookUpType lookUpType;
	private String recordType;

	private void init()
	{
		lookUp = new LookUp();
		yesNoOptions = new ArrayList();
		lookUpTypeList = new ArrayList();
		lookupSearch = new LookupSearch();
		lookUpType = new LookUpType();
		recordType  = new String();
	}

	public LookupForm()
	{
		this.init();
		// Runs after init because init swaps in a new empty list; each entry uses the same text as
		// ID and description, so the options print as Y::Y and N::N.
		this.getYesNoOptions().add(new LookUp("Y", "Y"));
		this.getYesNoOptions().add(new LookUp("N", "N"));
	}

	/**
	 * Writes the same field as setLookupSearch, so a value set here is returned by both getters.
	 */
	public void setSearchCriteria(LookupSearch searchInfo)
	{
		this.lookupSearch = searchInfo;
	}

	public LookupSearch getSearchCriteria()
	{
		return this.lookupSearch;
	}

	/**
	 * Clears nothing; every field keeps its last value.
	 */
	protected void reset()
	{}

	public void setLookUp(LookUp lookUp)
	{
		this.lookUp = lookUp;
	}

	/**
	 * @return  the lookUp
	 * @uml.property  name="lookUp"
	 */
	public LookUp getLookUp()
	{
		return lookUp;
	}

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

	/**
	 * @param lookupSearch  the lookupSearch to set
	 * @uml.property  name="lookupSearch"
	 */
	public void setLookupSearch(LookupSearch lookupSearch)
	{
		this.lookupSearch = lookupSearch;
	}

	/**
	 * @return  the lookupSearch
	 * @uml.property  name="lookupSearch"
	 */
	public LookupSearch getLookupSearch()
	{
		return lookupSearch;
	}

	/**
	 * @param lookUpType  the lookUpType to set
	 * @uml.property  name="lookUpType"
	 */
	public void setLookUpType(LookUpType lookUpType)
	{
		this.lookUpType = lookUpType;
	}

	/**
	 * @return  the lookUpType
	 * @uml.property  name="lookUpType"
	 */
	public LookUpType getLookUpType()
	{
		return lookUpType;
	}

	public void setRecordType(String recordType)
	{
		this.recordType = recordType;
	}

	public String getRecordType()
	{
		return recordType;
	}
}
