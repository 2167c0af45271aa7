/*
 * Provides save, fetch and list operations for competencies, competency groups, levels, ratings,
 * job-code associations and behaviors, plus deletes for all of them except behaviors, each
 * delegating to one of five DAOs fetched from the shared iBATIS DaoManager when the handler is
 * built. The status-based list methods upper-case a non-null status before passing it on. Three
 * composite methods build view lists by calling the handler's own list and get methods and joining
 * the results in memory: ratings with behaviors, competencies with job-code associations, and
 * job-code associations with their competency and level. Each method catches any exception, logs
 * it and rethrows it as ApplicationException, so an error from a nested handler call arrives
 * wrapped twice.
 */
package com.norvivo.hr.pes.config.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.config.dao.ICompetenciesDao;
import com.norvivo.hr.pes.config.dao.ICompetencyBehaviorDao;
import com.norvivo.hr.pes.config.dao.ICompetencyJobcdAssnsDao;
import com.norvivo.hr.pes.config.dao.ICompetencyLevelsDao;
import com.norvivo.hr.pes.config.dao.ICompetencyRatingsDao;
import com.norvivo.hr.pes.config.info.CompetenciesInfo;
import com.norvivo.hr.pes.config.info.CompetenciesList;
import com.norvivo.hr.pes.config.info.CompetenciesSearch;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorInfo;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorList;
import com.norvivo.hr.pes.config.info.CompetencyGroupInfo;
import com.norvivo.hr.pes.config.info.CompetencyGroupList;
import com.norvivo.hr.pes.config.info.CompetencyGroupSearch;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsInfo;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsList;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsSearch;
import com.norvivo.hr.pes.config.info.CompetencyLevelsInfo;
import com.norvivo.hr.pes.config.info.CompetencyLevelsList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsInfo;
import com.norvivo.hr.pes.config.info.CompetencyRatingsList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsSearch;
import com.norvivo.hr.pes.vo.CompRatingsBehaviorVO;
import com.norvivo.hr.pes.vo.CompetencyJobcdAssnsVO;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thin service layer over the competency DAOs. Every DAO failure is logged and rethrown wrapped in
 * ApplicationException.
 */
public class CompetenciesBusinessHandler implements ICompetenciesBusinessHandler {

    /**
     * Shared by all instances. The constructor logs a message with the exception as its cause,
     * while the other methods pass the exception itself as the log message.
     */
    private static Log m_logger = LogFactory.getLog(CompetenciesBusinessHandler.class);

    /**
     * Set by initDaoManager and read only by the constructor's DAO lookups.
     */
    private DaoManager daoManager;

    /**
     * The five DAO references are assigned only in the constructor and then read by the delegating
     * methods.
     */
    private ICompetenciesDao competenciesDao;
    private ICompetencyLevelsDao competencyLevelsDao;
    private ICompetencyRatingsDao competencyRatingsDao;
    private ICompetencyJobcdAssnsDao competencyJobcdAssnsDao;
    private ICompetencyBehaviorDao competencyBehaviorDao;
    
	/**
	 * Must run before the lookups, which are made on the manager it stores. If it yields null, the
	 * first getDao call throws inside the constructor's try and is wrapped there.
	 */
	private void initDaoManager() {
		daoManager = CoreDaoConfig.getDaomanager();
	}

	/**
	 * All five DAOs are looked up at once, so a failure on any one of them stops construction.
	 */
	public CompetenciesBusinessHandler() throws ApplicationException {
		initDaoManager();
		try {
			
			// Each getDao result is cast to its interface. A failed cast throws
			// ClassCastException, which the catch below also wraps.
			competenciesDao = (ICompetenciesDao) daoManager
						.getDao(ICompetenciesDao.class);
			competencyLevelsDao = (ICompetencyLevelsDao) daoManager
			.getDao(ICompetencyLevelsDao.class);
			competencyRatingsDao = (ICompetencyRatingsDao) daoManager
					.getDao(ICompetencyRatingsDao.class);
			competencyJobcdAssnsDao = (ICompetencyJobcdAssnsDao) daoManager
			.getDao(ICompetencyJobcdAssnsDao.class);
			competencyBehaviorDao = (ICompetencyBehaviorDao) daoManager
			.getDao(ICompetencyBehaviorDao.class);
			
		} catch (Exception e) {
			m_logger.error("Error initializing Competencies DAO. ", e); //$NON-NLS-1$
			// The cause is kept so callers can tell which lookup failed.
			throw new ApplicationException(e);
		}
	}

	/**
	 * Hands the info to the DAO and returns the DAO's result unchanged. The handler adds no checks
	 * of its own, so any validation happens in the DAO or the caller.
	 */
	@Override
	public CompetenciesInfo saveCompetency(CompetenciesInfo info) throws ApplicationException{
		try{
			 return competenciesDao.saveCompetency(info);
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Deletes by id without first checking that the record exists; an unknown or null id is
	 * handled by the DAO.
	 */
	public void deleteCompetency(Integer competencyId) throws ApplicationException{
		 try{
			 competenciesDao.deleteCompetency(competencyId);
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
					
	}
	


	/**
	 * The DAO result is returned as is, so a null from the DAO reaches the caller.
	 * getJobAssociationsCompetencies tests for that null.
	 */
	@Override
	public CompetenciesInfo getCompetency(Integer competencyId) throws ApplicationException{
		CompetenciesInfo info = null;
		try{
			info = competenciesDao.getCompetency(competencyId);
		    return info;
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
		
	}
	
	
	/**
	 * Wraps the status in a CompetenciesSearch, whereas the other status searches pass the string
	 * itself to their DAO. getCompetenciesJobAssociations calls this with "active", which reaches
	 * the DAO as "ACTIVE".
	 */
	@Override
	public CompetenciesList searchForCompetencies(String status) throws ApplicationException{
		try{
			
			// Status is upper-cased so callers can pass "active" or "ACTIVE" alike. A null status
			// is passed on unchanged.
			if(status != null){
				status = status.toUpperCase();
			}	
			CompetenciesSearch search = new CompetenciesSearch();
			search.setStatus(status);
			return competenciesDao.getCompetencies(search);
			
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	
		
	}
	

	/**
	 * Groups have no DAO of their own and are saved through the competencies DAO.
	 */
	@Override
	public CompetencyGroupInfo saveCompetencyGroup(CompetencyGroupInfo info) throws ApplicationException{
		try{
			 return competenciesDao.saveCompetencyGroup(info);
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Group deletes also go through the competencies DAO.
	 */
	public void deleteCompetencyGroup(Integer groupId) throws ApplicationException{
		 try{
			 competenciesDao.deleteCompetencyGroup(groupId);
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
					
	}
	

	/**
	 * A null from the DAO is passed straight through to the caller.
	 */
	@Override
	public CompetencyGroupInfo getCompetencyGroup(Integer groupId) throws ApplicationException{
		CompetencyGroupInfo info = null;
		try{
			info = competenciesDao.getCompetencyGroup(groupId);
		    return info;
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
		
	}
	
	
	/**
	 * The search object is passed as given, so no status upper-casing happens here.
	 */
	@Override
	public CompetencyGroupList searchForCompetencyGroups(CompetencyGroupSearch search) throws ApplicationException{
		try{
			
			
			return competenciesDao.getCompetencyGroups(search);
			
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	
		
	}
	

	
	@Override
	public CompetencyLevelsInfo saveCompetencyLevels(CompetencyLevelsInfo info) throws ApplicationException{
		try{
			 return competencyLevelsDao.saveCompetencyLevels(info);
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Removes the level with the given id without checking first that it exists.
	 */
	public void deleteCompetencyLevels(Integer competencyCatgId) throws ApplicationException{
		 try{
			 competencyLevelsDao.deleteCompetencyLevels(competencyCatgId);
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
					
	}
	

	/**
	 * Both job-association methods call this with an association's competencyLevelId, and the
	 * title it returns is what they show as the level title.
	 */
	@Override
	public CompetencyLevelsInfo getCompetencyLevels(Integer competencyCatgId) throws ApplicationException{
		CompetencyLevelsInfo info = null;
		try{
			info = competencyLevelsDao.getCompetencyLevels(competencyCatgId);
		    return info;
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
		
	}
	
	
	/**
	 * The upper-cased status goes to the DAO as a bare string; for example "Active" becomes
	 * "ACTIVE".
	 */
	@Override
	public CompetencyLevelsList searchForCompetencyLevels(String status) throws ApplicationException{
		try{
			
			if(status != null){
				status = status.toUpperCase();
			}	
			return competencyLevelsDao.getCompetencyLevelsList(status);
			
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	
		
	}
	
	/**
	 * Ratings saved here supply the rows of getCompetencyRatingsBehavior, which reads back only
	 * the active ones.
	 */
	@Override
	public CompetencyRatingsInfo saveCompetencyRatings(CompetencyRatingsInfo info) throws ApplicationException{
		try{
			 return competencyRatingsDao.saveCompetencyRatings(info);
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public void deleteCompetencyRatings(Integer competencyRatingId) throws ApplicationException{
		 try{
			 competencyRatingsDao.deleteCompetencyRatings(competencyRatingId);
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
					
	}
	

	@Override
	public CompetencyRatingsInfo getCompetencyRatings(Integer competencyRatingId) throws ApplicationException{
		CompetencyRatingsInfo info = null;
		try{
			info = competencyRatingsDao.getCompetencyRatings(competencyRatingId);
		    return info;
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
		
	}
	
	
	/**
	 * Criteria search passed through unchanged. Unlike searchForCompetencyRatings, nothing in the
	 * search object is upper-cased.
	 */
	@Override
	public CompetencyRatingsList search(CompetencyRatingsSearch search) throws ApplicationException {
		try {
			return competencyRatingsDao.search(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * getCompetencyRatingsBehavior calls this with "active", so the DAO receives "ACTIVE".
	 */
	@Override
	public CompetencyRatingsList searchForCompetencyRatings(String status) throws ApplicationException{
		try{
			
			if(status != null){
				status = status.toUpperCase();
			}	
			return competencyRatingsDao.getCompetencyRatingsList(status);
			
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	
		
	}
	
	
	@Override
	public CompetencyJobcdAssnsInfo saveCompetencyJobcdAssns(CompetencyJobcdAssnsInfo info) throws ApplicationException{
		try{
			 return competencyJobcdAssnsDao.saveCompetencyJobcdAssns(info);
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public void deleteCompetencyJobcdAssns(Integer associationId) throws ApplicationException{
		 try{
			 competencyJobcdAssnsDao.deleteCompetencyJobcdAssns(associationId);
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
					
	}
	

	@Override
	public CompetencyJobcdAssnsInfo getCompetencyJobcdAssns(Integer associationId) throws ApplicationException{
		CompetencyJobcdAssnsInfo info = null;
		try{
			info = competencyJobcdAssnsDao.getCompetencyJobcdAssns(associationId);
		    return info;
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
		
	}
	
	
	/**
	 * Both job-association methods call this with "active" and then narrow the full result by job
	 * code.
	 */
	@Override
	public CompetencyJobcdAssnsList searchForCompetencyJobcdAssns(String status) throws ApplicationException{
		try{
			
			if(status != null){
				status = status.toUpperCase();
			}	
			
			return competencyJobcdAssnsDao.getCompetencyJobcdAssnsList(status);
			
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	
		
	}
	
	@Override
	public CompetencyBehaviorInfo saveCompetencyBehavior(CompetencyBehaviorInfo info) throws ApplicationException{
		try{
			 return competencyBehaviorDao.saveCompetencyBehavior(info);
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}


	@Override
	public CompetencyBehaviorInfo getCompetencyBehavior(Integer competencyBehaviorId) throws ApplicationException{
		CompetencyBehaviorInfo info = null;
		try{
			info = competencyBehaviorDao.getCompetencyBehavior(competencyBehaviorId);
		    return info;
		 }catch(Exception e){
			 m_logger.error(e);
			 throw new ApplicationException(e);
		 }
		
	}
	
	
	/**
	 * getCompetencyRatingsBehavior passes its caller's status here unchanged, so that status
	 * decides which behaviors can match.
	 */
	@Override
	public CompetencyBehaviorList searchForCompetencyBehavior(String status) throws ApplicationException{
		try{
			
			if(status != null){
				status = status.toUpperCase();
			}	
			
			return competencyBehaviorDao.getCompetencyBehaviorList(status);
			
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	
		
	}
	
	/**
	 *  Returns one CompRatingsBehaviorVO per active rating, filled with the
	 *  behavior of the given competency and level where one exists.
	 */	
	@Override
	public ArrayList getCompetencyRatingsBehavior(Integer competencyId,Integer competencyLevelId,String status) throws ApplicationException {
		// An ApplicationException from either nested search is caught below, logged again and
		// wrapped in a further ApplicationException.
		try {
			ArrayList compDetailsList = new ArrayList();
			// Behaviors are loaded once and rescanned for every rating, so the work grows with the
			// number of ratings times the number of behaviors.
			CompetencyBehaviorList compBehaviorList = searchForCompetencyBehavior(status);
			// Ratings are always limited to the active ones, whatever status the caller passed for
			// behaviors.
			CompetencyRatingsList compRateList = searchForCompetencyRatings("active");
					// Both branches return the same list, so an empty rating list gives an empty
					// result, not null.
					if(compRateList.size() >0 ){
						/** for each active rating */
						Iterator theListIterator = compRateList.iterator();
						while(theListIterator.hasNext()){
							// Example: with active ratings 1 and 2 and one behavior for rating 1,
							// competency 5 and level 3, a call with (5, 3) gives two VOs in rating
							// order. The first carries that behavior's fields, and both carry
							// their rating's title, colour and range. A call with (5, 4) gives two
							// VOs with no behavior fields.
							CompRatingsBehaviorVO compDetailsVO = new CompRatingsBehaviorVO();
							CompetencyRatingsInfo compRateInfo = new CompetencyRatingsInfo();
							compRateInfo = (CompetencyRatingsInfo) theListIterator.next();
							boolean matchFound = false;	
							// A fresh iterator for each rating, so every behavior is compared with
							// every rating.
							Iterator behaviorIterator = compBehaviorList.iterator();
							
							while(behaviorIterator.hasNext()){
								CompetencyBehaviorInfo compBehaviorInfo = new CompetencyBehaviorInfo();
								compBehaviorInfo = (CompetencyBehaviorInfo) behaviorIterator.next();
								// The behavior's own ids call equals, so a behavior with a null
								// rating, competency or level id raises an exception, which is
								// rethrown as ApplicationException.
								if(compBehaviorInfo.getCompetencyRateId().equals(compRateInfo.getCompetencyRatingId()) && 
										compBehaviorInfo.getCompetenciesId().equals(competencyId) && compBehaviorInfo.getCompetencyCatgId().equals(competencyLevelId)){
									// If several behaviors match one rating, the last one in list
									// order supplies the behavior fields.
									matchFound = true;
									compDetailsVO.setCompetenciesId(compBehaviorInfo.getCompetenciesId());
									compDetailsVO.setCompetencyCategoriesId(compBehaviorInfo.getCompetencyCatgId());
									compDetailsVO.setBehavior(compBehaviorInfo.getBehavior());
									compDetailsVO.setCompetencyBehaviorId(compBehaviorInfo.getCompetencyBehaviorId());
									compDetailsVO.setBehaviorEffDate(compBehaviorInfo.getEffectiveDate());
									compDetailsVO.setBehaviorExpDate(compBehaviorInfo.getExpirationDate());
							}
							}
							
								// These fields are set whether or not a behavior matched, so every
								// active rating appears exactly once in the result.
								compDetailsVO.setCompetenciesId(competencyId);
								compDetailsVO.setTitle(compRateInfo.getTitle());
								compDetailsVO.setCompetencyRatingId(compRateInfo.getCompetencyRatingId());
								compDetailsVO.setColorLabel(compRateInfo.getColorLabel());
								compDetailsVO.setColorRGBValue(compRateInfo.getColorRGBValue());
								compDetailsVO.setRangeLow(compRateInfo.getRangeLow());
								compDetailsVO.setRangeHigh(compRateInfo.getRangeHigh());
								// Rows are added in the order the rating list iterates.
								compDetailsList.add(compDetailsVO);
								compDetailsVO = new CompRatingsBehaviorVO();
							
						}
						return compDetailsList;
					 } else {
						 return compDetailsList;
					 }
			
	} catch(Exception e){
		 m_logger.error(e);
		 throw new ApplicationException(e);
	 }	
	}
	/**
	 * For each active competency, one entry is added per active association with the job code. A
	 * competency with two such associations therefore appears twice.
	 */
	@Override
	public ArrayList getCompetenciesJobAssociations(String jobcode) throws ApplicationException{
		try{
			ArrayList compJobcdAsscList = new ArrayList();
			CompetencyJobcdAssnsList jobcdAsscList = new CompetencyJobcdAssnsList();
			CompetenciesList compList = new CompetenciesList();
			CompetencyLevelsInfo compLvlInfo = new CompetencyLevelsInfo();
			
			// Loaded once before the competency loop, then compared against every competency.
			jobcdAsscList = searchForCompetencyJobcdAssns("active");
			// The job code is filtered in memory, after loading every active association.
			jobcdAsscList = jobcdAsscList.findByJobcode(jobcode);
			// Only active competencies produce entries, so an association whose competency is not
			// active never appears.
			compList = searchForCompetencies("active");	
			Iterator compIterator = compList.iterator();
			// Example: for job code J with active associations A1 and A2 to competency 7 and none
			// to competency 8, the result holds three entries. The first two are for 7 and carry
			// the ids, levels and dates of A1 and A2; the third is for 8 and holds only its id and
			// title.
			while(compIterator.hasNext()){
				boolean matchFound = false;	
				CompetenciesInfo compInfo = new CompetenciesInfo();
				CompetencyJobcdAssnsVO compJobcdAsscVO = new CompetencyJobcdAssnsVO();
				compInfo = (CompetenciesInfo) compIterator.next();
				Iterator asscIterator = jobcdAsscList.iterator();
				while(asscIterator.hasNext()){
					CompetencyJobcdAssnsInfo compJobcdAsscInfo = (CompetencyJobcdAssnsInfo) asscIterator.next();
					// equals is called on the competency's id, so a competency with a null id
					// throws and fails the whole call. A null id on the association just fails to
					// match.
					if(compInfo.getCompetencyId().equals(compJobcdAsscInfo.getCompetencyId())){
						matchFound = true;
						compJobcdAsscVO.setAssociationId(compJobcdAsscInfo.getAssociationId());
						compJobcdAsscVO.setJobcode(compJobcdAsscInfo.getJobcode());
						compJobcdAsscVO.setCompetencyLevelId(compJobcdAsscInfo.getCompetencyLevelId());
						compJobcdAsscVO.setEffDate(compJobcdAsscInfo.getEffectiveDate());
						compJobcdAsscVO.setExpDate(compJobcdAsscInfo.getExpirationDate());
						compJobcdAsscVO.setCompetencyId(compInfo.getCompetencyId());
						compJobcdAsscVO.setCompetencyTitle(compInfo.getTitle());
						// Each matched association needs an extra lookup to get the level title.
						compLvlInfo = getCompetencyLevels(compJobcdAsscInfo.getCompetencyLevelId());
						// If getCompetencyLevels returns null, getTitle throws here and the whole
						// call ends in an ApplicationException. getJobAssociationsCompetencies
						// checks for a null level instead.
						compJobcdAsscVO.setCompetencyLevelTitle(compLvlInfo.getTitle());
						compJobcdAsscList.add(compJobcdAsscVO);
						// A new VO is started so the next match does not overwrite the entry just
						// added.
						compJobcdAsscVO = new CompetencyJobcdAssnsVO();
					}
				}
				
				// competencies without an association for the job code are listed bare
				if(!matchFound){
					// These bare entries carry no association id, level or dates.
					compJobcdAsscVO.setCompetencyId(compInfo.getCompetencyId());
					compJobcdAsscVO.setCompetencyTitle(compInfo.getTitle());
					compJobcdAsscList.add(compJobcdAsscVO);
				}
				
			}
			// Entries follow the order of the active competency list, with each competency's
			// matches grouped together.
			return compJobcdAsscList;
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Builds one entry per active association for the job code, in association order, and joins
	 * each one to its competency and level through separate lookups. Unlike
	 * getCompetenciesJobAssociations, it lists no unassociated competencies and sets no
	 * association id, job code or dates.
	 */
	@Override
	public ArrayList getJobAssociationsCompetencies(String jobcode) throws ApplicationException{
		try{
			ArrayList compJobcdAsscList = new ArrayList();
			CompetencyJobcdAssnsList jobcdAsscList = new CompetencyJobcdAssnsList();
			CompetencyLevelsInfo compLvlInfo = new CompetencyLevelsInfo();
			
			jobcdAsscList = searchForCompetencyJobcdAssns("active");
			// The job code is filtered in memory here as well, after all active associations are
			// loaded.
			jobcdAsscList = jobcdAsscList.findByJobcode(jobcode);
			
			
				Iterator asscIterator = jobcdAsscList.iterator();
				while(asscIterator.hasNext()){
					CompetencyJobcdAssnsInfo compJobcdAsscInfo = (CompetencyJobcdAssnsInfo) asscIterator.next();
					// One competency lookup is made per association.
					CompetenciesInfo compInfo = getCompetency(compJobcdAsscInfo.getCompetencyId());
					CompetencyJobcdAssnsVO compJobcdAsscVO = new CompetencyJobcdAssnsVO();
					if(compInfo!=null){
						compJobcdAsscVO.setCompetencyId(compInfo.getCompetencyId());
						compJobcdAsscVO.setCompetencyTitle(compInfo.getTitle());
						// The level is looked up only once the competency is found. A missing
						// level leaves the level fields unset but keeps the competency fields.
						compLvlInfo = getCompetencyLevels(compJobcdAsscInfo.getCompetencyLevelId());
						if(compLvlInfo!=null){
						// The level id is read from the loaded level record, not from the
						// association.
						compJobcdAsscVO.setCompetencyLevelId(compLvlInfo.getCompetencyLevelId());
						compJobcdAsscVO.setCompetencyLevelTitle(compLvlInfo.getTitle());
						}
					}
					// The entry is added even when the competency is not found. In that case it
					// carries none of the fields set above.
					compJobcdAsscList.add(compJobcdAsscVO);
				}
				
				
			// The result is empty when no active association has the job code.
			return compJobcdAsscList;
		}catch(Exception e){
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	
	/**
	 * Criteria search passed straight to the DAO. Unlike searchForCompetencyJobcdAssns, it applies
	 * no upper-casing and no job-code filtering here.
	 */
	@Override
	public CompetencyJobcdAssnsList searchCompetencyJobcdAssns(CompetencyJobcdAssnsSearch search) throws ApplicationException {
		try {
			return competencyJobcdAssnsDao.search(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
}
