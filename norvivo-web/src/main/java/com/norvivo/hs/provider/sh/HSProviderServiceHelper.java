/*
 * Service-layer facade over provider data. Every public method except validateInfo passes its
 * arguments to one HSProviderBusinessHandler and returns that handler's result unchanged. The
 * methods cover provider, taxonomy, privilege, review-initialisation and note calls. No call adds
 * checks, logging or exception mapping, so ApplicationException and SystemException from the
 * handler reach the caller as thrown. The handler is created on first use, so callers need no
 * setup step before any method.
 */
package com.norvivo.hs.provider.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.party.info.CorePartyNoteList;
import com.norvivo.hs.provider.bh.HSProviderBusinessHandler;
import com.norvivo.hs.provider.info.HSProvIndvCredReviewInfo;
import com.norvivo.hs.provider.info.HSProvIndvPeerReviewInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderPrivilegeList;
import com.norvivo.hs.provider.info.HSProviderPrivilegeSearchInfo;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.info.HSTaxonomyInfo;
import com.norvivo.hs.provider.info.HSTaxonomyList;
import com.norvivo.hs.provider.info.HSTaxonomySearchInfo;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @ingroup hs_provider
 * <p/>
 * <pre>Description: This class handles the Provider Business Objects (BO).
 * </pre>
 */

public class HSProviderServiceHelper implements IServiceHelper{

	public HSProviderServiceHelper() {

	}
	private static Log m_logger = LogFactory.getLog(HSProviderServiceHelper.class);
	
	/**
	 * Stays null until the first call to getHSProvBH, then is reused by every later call on this
	 * helper instance.
	 */
	private HSProviderBusinessHandler hsProvBH;
	
	/**
	 * Returns the shared handler, building it on the first call. All delegating methods reach the
	 * handler through this method rather than the field, so none sees it null.
	 */
	private HSProviderBusinessHandler getHSProvBH() throws ApplicationException {		
		
		if (hsProvBH == null)
			hsProvBH = new HSProviderBusinessHandler();
		return hsProvBH;
	}	

	/*
	 * Getting HSProviderInfo using HSProviderServiceHelper
	 */
	public HSProviderInfo getHSProvider(Integer id)
			throws ApplicationException {
		
		HSProviderInfo result;
		result = getHSProvBH().getHSProvider(id);
		return result;
		
	}
		
	public HSProviderInfo saveHSProvider(HSProviderInfo info) throws ApplicationException {
		
		HSProviderInfo result;
		result = getHSProvBH().saveHSProvider(info);
		return result;
		
	}
	
	
	public void deleteHSProvider(Integer providerId) throws ApplicationException
	{

		getHSProvBH().deleteHSProvider(providerId);
	}
	
	
	public HSProviderList searchForHSProvider(HSProviderSearchInfo info) throws ApplicationException {
		
		HSProviderList list;
		list = getHSProvBH().searchForHSProvider(info);
		return list;
	}
	
	
	public HSTaxonomyList searchForHSTaxonomy(HSTaxonomySearchInfo info) throws ApplicationException {
		
		HSTaxonomyList list;
		list = getHSProvBH().searchForHSTaxonomy(info);
		return list;
	}
	
	
	public HSTaxonomyInfo getHSTaxonomy(String taxonomyCode)
	throws ApplicationException {
		HSTaxonomyInfo result;
		result = getHSProvBH().getHSTaxonomy(taxonomyCode);
		return result;
	}
	
	public HSTaxonomyInfo saveHSTaxonomy(HSTaxonomyInfo info) throws ApplicationException {
		
		HSTaxonomyInfo result;
		result = getHSProvBH().saveHSTaxonomy(info);
		return result;
		
	}
	
	
	public void deleteHSTaxonomy(String taxonomyCode) throws ApplicationException
	{

		getHSProvBH().deleteHSTaxonomy(taxonomyCode);
	}
	
	public HSProviderPrivilegeList searchForPrivilege(HSProviderPrivilegeSearchInfo info) throws ApplicationException {
		
		HSProviderPrivilegeList list;
		list = getHSProvBH().searchForPrivilege(info);
		return list;
		
	}
	
	/**
	 * Declares SystemException as well as ApplicationException because the handler's
	 * initPeerReview can raise either.
	 */
	public HSProvIndvPeerReviewInfo initPeerReview(HSProviderInfo info)
	throws SystemException, ApplicationException{
		
		HSProvIndvPeerReviewInfo pr;		
		pr =  getHSProvBH().initPeerReview(info);		
		return pr;
	}

	/**
	 * Same pattern as initPeerReview, producing a credential review object for the given provider.
	 */
	public HSProvIndvCredReviewInfo initCredReview(HSProviderInfo info)
	throws SystemException, ApplicationException{
		
		HSProvIndvCredReviewInfo cr;		
		cr = getHSProvBH().initCredReview(info);		
		return cr;
	}
	
	@Override
	public Status validateInfo(IInfo aInfo) {
		return null;
	}
	
	
	/**
	 * Forwards the badge number to the handler, which builds the individual provider.
	 */
	public HSProviderInfo initIndividualProvider(String badgeNbr) throws ApplicationException, SystemException

	{	
		
   		return getHSProvBH().initIndividualProvider(badgeNbr);	

	}
	
	/**
	 * All four filters go to the handler unchanged; none of them is checked here for null or
	 * empty.
	 */
	public CorePartyNoteList searchProviderNotes(Integer partyId,List<Integer> partyIdList,Integer parentNoteId, String noteTypeDesc) throws ApplicationException{	
		
		return  getHSProvBH().searchProviderNotes(partyId, partyIdList, parentNoteId, noteTypeDesc);
	}
		
	
	
}
