/*
 * Extends the provider-individual search criteria with a nested person search, two event searches
 * for peer and credential reviews, and two lists of event ids. The constructor fills every nested
 * object with an empty instance and registers string converters for their types. isSearchCriteria
 * ORs the inherited check with the nested ones. getSessionKey gives one fixed key shared by every
 * instance.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.event.info.CoreEventSearchInfo;
import com.norvivo.core.person.info.CorePersonSearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Provider Individual Search Criteria Generator class.
 */
public class HSProvIndividualSearchInfo extends HSProvIndividualSearchAbstractInfo {

   	private CorePersonSearchInfo     m_personSearch;

	private CoreEventSearchInfo      m_peerReviewEventSearch;

	/**
	 * Raw list of event ids; it counts as a criterion whenever it is non-empty, whatever its
	 * elements are.
	 */
	private List                     m_peerReviewEventIdList;

	private CoreEventSearchInfo      m_credReviewEventSearch;

	private List                     m_credReviewEventIdList;

	public HSProvIndividualSearchInfo(){
        // Nested searches are created up front because isSearchCriteria calls methods on them
        // without null checks, so their setters must not be given null.
        m_personSearch = new CorePersonSearchInfo();
		m_peerReviewEventSearch = new CoreEventSearchInfo();
		m_peerReviewEventIdList = new ArrayList();
		m_credReviewEventSearch = new CoreEventSearchInfo();
		m_credReviewEventIdList = new ArrayList();
		register();
	}

	/**
	 * Return Session Key
	 * @return Session Key
	 */
	public static String getSessionKey() {
		// The fully qualified class name,
		// "com.norvivo.hs.provider.info.HSProvIndividualSearchInfo", so the key is the same for
		// every instance.
		return HSProvIndividualSearchInfo.class.getName();
	}

	public void setPersonSearch(CorePersonSearchInfo newValue){
		 m_personSearch = newValue;
	}

	public CorePersonSearchInfo getPersonSearch(){
		return m_personSearch;
	}

	/**
	 * @see HSProvIndividualSearchAbstractInfo#isSearchCriteria()
	 */
	public Boolean isSearchCriteria(){
		boolean isSearchCriteria = false;
		// Checks run in order: inherited criteria, person search, peer review event search, peer
		// review ids, credential review event search, credential review ids, stopping at the first
		// true. The id lists are null-checked; the nested searches are not.
		isSearchCriteria = (super.isSearchCriteria().booleanValue() ||
				            getPersonSearch().isSearchCriteria().booleanValue() ||
				            getPeerReviewEventSearch().isSearchCriteria().booleanValue() ||
					        (getPeerReviewEventIdList() != null && getPeerReviewEventIdList().size() > 0) ||
					        getCredReviewEventSearch().isSearchCriteria().booleanValue() ||
				            (getCredReviewEventIdList() != null && getCredReviewEventIdList().size() > 0));
		return new Boolean(isSearchCriteria);
	}

	public void setPeerReviewEventSearch(CoreEventSearchInfo newValue){
		m_peerReviewEventSearch = newValue;
	}

	public CoreEventSearchInfo getPeerReviewEventSearch(){
		return m_peerReviewEventSearch;
	}

	public void setPeerReviewEventIdList(List newValue){
		m_peerReviewEventIdList = newValue;
	}

	public List getPeerReviewEventIdList(){
		return m_peerReviewEventIdList;
	}

	public void setCredReviewEventSearch(CoreEventSearchInfo newValue){
		 m_credReviewEventSearch = newValue;
	}

	public CoreEventSearchInfo getCredReviewEventSearch(){
		return m_credReviewEventSearch;
	}

	public void setCredReviewEventIdList(List newValue){
		 m_credReviewEventIdList = newValue;
	}

	public List getCredReviewEventIdList(){
		return m_credReviewEventIdList;
	}

	/**
	 * Used to register String Converters for Enums and "id classes"
	 */
	public void register() {
		// Each converter is registered only when lookup finds none, so constructing many searches
		// leaves one converter per class; the List key serves both id lists.
		if(CoreConvertUtils.lookup(CorePersonSearchInfo.class) == null){
			CoreConvertUtils.register(new CoreConverter(), CorePersonSearchInfo.class);
	     }
		if(CoreConvertUtils.lookup(CoreEventSearchInfo.class) == null){
			CoreConvertUtils.register(new CoreConverter(), CoreEventSearchInfo.class);
	     }
		if(CoreConvertUtils.lookup(List.class) == null){
			CoreConvertUtils.register(new CoreConverter(), List.class);
	     }
	}

}
