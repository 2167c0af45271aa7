/*
 * Business-layer facade for inmate records. It takes DAOs from the shared iBATIS DaoManager
 * supplied by CoreDaoConfig and forwards almost every call to exactly one of them, logging
 * failures and rethrowing them wrapped in ApplicationException. Most DAOs are fetched in the
 * constructor, from either the default context or a named one; the contract and
 * audit-ignore-facility DAOs are fetched lazily and cached on first use. A few methods combine
 * calls: searchInmate joins booking results with correctional-facility organizations by trimmed
 * jLocat, getInmate assembles one Inmate from a booking and its detail records, and
 * createBalanceTransaction reads active balances, builds transactions from old and new amounts and
 * saves them in one batch. The balances read by createBalanceTransaction are kept in a field, so
 * getLastBalanceListSearched only has a value after that method has run on the same instance.
 */
package com.norvivo.ims.ims2.inmate.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.image.Image;
import com.norvivo.core.image.ImageList;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.ims.ims2.inmate.dao.IAliasDao;
import com.norvivo.ims.ims2.inmate.dao.IAuditIgnoreFacilityDao;
import com.norvivo.ims.ims2.inmate.dao.IBailDao;
import com.norvivo.ims.ims2.inmate.dao.IBillingAllocationDao;
import com.norvivo.ims.ims2.inmate.dao.IBookingDao;
import com.norvivo.ims.ims2.inmate.dao.IChargeDao;
import com.norvivo.ims.ims2.inmate.dao.IContractDao;
import com.norvivo.ims.ims2.inmate.dao.IInmateBalanceDao;
import com.norvivo.ims.ims2.inmate.dao.IInmateHousingDao;
import com.norvivo.ims.ims2.inmate.dao.IInmateTransactionDao;
import com.norvivo.ims.ims2.inmate.dao.ILocationHistoryDao;
import com.norvivo.ims.ims2.inmate.dao.IPhysicalDetailDao;
import com.norvivo.ims.ims2.inmate.dao.IPreBookDao;
import com.norvivo.ims.ims2.inmate.dao.IPropertyDao;
import com.norvivo.ims.ims2.inmate.dao.IScarMarkTatooDao;
import com.norvivo.ims.ims2.inmate.dao.ISocialDetailDao;
import com.norvivo.ims.ims2.inmate.dao.ITemporaryPTFDao;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilityInfo;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilityList;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilitySearch;
import com.norvivo.ims.ims2.inmate.info.AuditSearch;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationInfo;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationList;
import com.norvivo.ims.ims2.inmate.info.BillingAllocationSearch;
import com.norvivo.ims.ims2.inmate.info.FacilityList;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceInfo;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceList;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceSearch;
import com.norvivo.ims.ims2.inmate.info.InmateHousingInfo;
import com.norvivo.ims.ims2.inmate.info.InmateList;
import com.norvivo.ims.ims2.inmate.info.InmateSearch;
import com.norvivo.ims.ims2.inmate.info.LocationHistoryInfo;
import com.norvivo.ims.ims2.inmate.info.LocationHistoryList;
import com.norvivo.ims.ims2.inmate.info.LocationHistorySearch;
import com.norvivo.ims.ims2.inmate.info.OmsAuditList;
import com.norvivo.ims.ims2.inmate.info.STGInfo;
import com.norvivo.ims.ims2.inmate.info.STGList;
import com.norvivo.ims.ims2.inmate.info.STGSearch;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFSearch;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasInfo;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasList;
import com.norvivo.ims.ims2.inmate.info.alias.XAliasSearch;
import com.norvivo.ims.ims2.inmate.info.bail.BailInfo;
import com.norvivo.ims.ims2.inmate.info.bail.BailList;
import com.norvivo.ims.ims2.inmate.info.bail.BailSearch;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeList;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeSearch;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionList;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionSearch;
import com.norvivo.ims.ims2.inmate.info.contract.ContractList;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookSearch;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothing;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothingList;
import com.norvivo.ims.ims2.inmate.info.property.InmateClothingSearch;
import com.norvivo.ims.ims2.inmate.info.property.IssuedClothing;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooInfo;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooList;
import com.norvivo.ims.ims2.inmate.info.smt.ScarMarkTatooSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance holds its own DAO references plus the balance list from its own last
 * createBalanceTransaction call, so that list is per instance and is not shared between handlers.
 */
public class InmateBusinessHandler implements IInmateBusinessHandler
{
    /**
     * Shared by all instances. Most catch blocks log here before wrapping the exception, but
     * getInmate, getContracts, getHousingStats, getPeriodAuditCount and isLatestRecord do not log.
     */
    private static Log m_logger = LogFactory.getLog(InmateBusinessHandler.class);

    /**
     * Set by initDaoManager before any getDao call and read again later by the two lazy DAO
     * getters, so it must stay set for the life of the instance.
     */
    private DaoManager daoManager;
    private IPreBookDao preBookDao;
    private IBookingDao bookingDao;
    private IChargeDao chargeDao;
    private IAliasDao aliasDao;
    private IPhysicalDetailDao physicalDao;
    private ISocialDetailDao socialDao;
    private IScarMarkTatooDao SMTDao;
    private IBillingAllocationDao billingAllocationDao;
    private ITemporaryPTFDao temporaryPTFDao;
    private IInmateBalanceDao inmateBalanceDao;
    private IInmateTransactionDao inmateTransactionDao;
    private IInmateHousingDao inmateHousingDao;
    private IBailDao bailDao;
    private ILocationHistoryDao locationHistoryDao;
    private IPropertyDao propertyDao;
    /**
     * Null after construction and assigned only inside getContractDao, so code in this class must
     * go through that getter rather than read the field directly.
     */
    private IContractDao contractDao;
    /**
     * Null after construction like contractDao; getAuditIgnoreFacilityDao fills it on first use.
     */
    private IAuditIgnoreFacilityDao auditIgnoreFacilityDao;

    /**
     *  Balance list last searched by createBalanceTransaction
     */
    InmateBalanceList lastBalanceListSearched;

    /**
     * Both constructors call this first because every getDao call that follows needs the manager
     * to be present.
     */
    private void initDaoManager()
    {
        daoManager = CoreDaoConfig.getDaomanager();
    }

    /**
     * Fetches each eagerly used DAO from the DaoManager's default context. Any failure is logged
     * and rethrown as ApplicationException, so the constructor throws and no partly initialised
     * handler reaches the caller.
     */
    public InmateBusinessHandler() throws ApplicationException
    {
        initDaoManager();
        try
        {
            bailDao = (IBailDao) daoManager.getDao(IBailDao.class);
            preBookDao = (IPreBookDao) daoManager.getDao(IPreBookDao.class);
            bookingDao = (IBookingDao) daoManager.getDao(IBookingDao.class);
            chargeDao = (IChargeDao) daoManager.getDao(IChargeDao.class);
            aliasDao = (IAliasDao) daoManager.getDao(IAliasDao.class);
            physicalDao = (IPhysicalDetailDao) daoManager.getDao(IPhysicalDetailDao.class);
            socialDao = (ISocialDetailDao) daoManager.getDao(ISocialDetailDao.class);
            SMTDao =
                (IScarMarkTatooDao) daoManager.getDao(IScarMarkTatooDao.class);
            billingAllocationDao =
                (IBillingAllocationDao) daoManager.getDao(IBillingAllocationDao.class);
            temporaryPTFDao = (ITemporaryPTFDao) daoManager.getDao(ITemporaryPTFDao.class);
            inmateBalanceDao = (IInmateBalanceDao) daoManager.getDao(IInmateBalanceDao.class);
            inmateTransactionDao =
                (IInmateTransactionDao) daoManager.getDao(IInmateTransactionDao.class);
            inmateHousingDao =
                (IInmateHousingDao) daoManager.getDao(IInmateHousingDao.class);
            locationHistoryDao =
                (ILocationHistoryDao) daoManager.getDao(ILocationHistoryDao.class);
            propertyDao = (IPropertyDao)daoManager.getDao(IPropertyDao.class);
        } 
        catch (Exception e)
        {
            m_logger.error("Error initializing IInmateDao. ", e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Same as the no-argument constructor, but each DAO comes from getDao(Class, context), so an
     * unusable context makes a lookup fail and the constructor throw. The context is included in
     * the log message for that case. The contract and audit-ignore DAOs fetched later by the lazy
     * getters do not use this context.
     */
    public InmateBusinessHandler(String context) throws ApplicationException
    {
        initDaoManager();
        try
        {
            bailDao = (IBailDao) daoManager.getDao(IBailDao.class, context);
            preBookDao = (IPreBookDao) daoManager.getDao(IPreBookDao.class, context);
            bookingDao = (IBookingDao) daoManager.getDao(IBookingDao.class, context);
            chargeDao = (IChargeDao) daoManager.getDao(IChargeDao.class, context);
            aliasDao = (IAliasDao) daoManager.getDao(IAliasDao.class, context);
            physicalDao = (IPhysicalDetailDao) daoManager.getDao(IPhysicalDetailDao.class, context);
            socialDao = (ISocialDetailDao) daoManager.getDao(ISocialDetailDao.class, context);
            SMTDao =
                (IScarMarkTatooDao) daoManager.getDao(IScarMarkTatooDao.class, context);
            billingAllocationDao =
                (IBillingAllocationDao) daoManager.getDao(IBillingAllocationDao.class, context);
            temporaryPTFDao = (ITemporaryPTFDao) daoManager.getDao(ITemporaryPTFDao.class, context);
            inmateBalanceDao = (IInmateBalanceDao) daoManager.getDao(IInmateBalanceDao.class, context);
            inmateTransactionDao =
                (IInmateTransactionDao) daoManager.getDao(IInmateTransactionDao.class, context);
            inmateHousingDao =
                (IInmateHousingDao) daoManager.getDao(IInmateHousingDao.class, context);
            locationHistoryDao =
                (ILocationHistoryDao) daoManager.getDao(ILocationHistoryDao.class, context);
            propertyDao = (IPropertyDao)daoManager.getDao(IPropertyDao.class, context);
        } 
        catch (Exception e)
        {
            m_logger.error("Error initializing IInmateDao. Possible invalid context: " + context, e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Saves a PreBook
     * @param info PreBookInfo
     * @return Saved PreBookInfo
     * @throws ApplicationException
     */
    @Override
    public PreBookInfo savePreBook(PreBookInfo info)
            throws ApplicationException
    {
        // Returns whatever the DAO returns. Any exception, checked or runtime, is logged and
        // rethrown inside ApplicationException, which is the pattern most single-DAO methods below
        // follow.
        try
        {
            return preBookDao.savePreBook(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Find PreBook ID based on search parameters
     * @param pbs PreBookSearch
     * @return Integer Prebook Id
     * @throws ApplicationException
     */
    @Override
    public Integer findPreBookId(PreBookSearch pbs)
            throws ApplicationException
    {
        // The DAO reduces the search criteria to a single prebook id; that value is passed through
        // unchanged.
        try
        {
            return preBookDao.findPreBookId(pbs);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Get PreBook
     * @param id Integer
     * @return PreBookInfo
     * @throws ApplicationException
     */
    @Override
    public PreBookInfo getPreBook(Integer id)
            throws ApplicationException
    {
        // Plain lookup by id; the DAO result is returned as is, and a failure is logged and
        // wrapped.
        try
        {
            return preBookDao.getPreBook(id);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Callers receive the DAO's returned BookingInfo, not the argument, so they should keep the
     * returned object for any generated values.
     */
    @Override
    public BookingInfo saveBooking(BookingInfo info) throws ApplicationException
    {
        try
        {
            return bookingDao.saveBooking(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }

    /**
     * getInmate calls this first and checks the result for null before loading any detail records.
     */
    @Override
    public BookingInfo getBooking(Integer id) throws ApplicationException
    {
        try
        {
            return bookingDao.getBooking(id);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Also the first step of searchInmate, which passes its nested BookingSearch here. A DAO
     * failure is logged here and reaches searchInmate's caller as this same ApplicationException.
     */
    public BookingList searchBooking(BookingSearch bSearch)
        throws ApplicationException
    {
        try
        {
            return bookingDao.searchBooking(bSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    private void setInmateFacilityOrg(Inmate inmate, String lastJLocat)
    {

    }

    /**
     * Searches for the inmate data. This consists of booking information,
     * as well as organization (facility) information.
     *
     * @param search
     * @return InmateList
     * @throws ApplicationException
     */
    public InmateList searchInmate(InmateSearch search) throws ApplicationException
    {
        // Created before the search, so the method returns an empty list, never null, when the
        // booking search yields null.
        InmateList returnList = new InmateList();
        // search must be non-null, because getBookingSearch is called on it directly and there is
        // no try block around this step.
        BookingList bookingList = searchBooking(search.getBookingSearch());
        if(bookingList != null)
        {
            CoreOrganizationList orgList = new CoreOrganizationList();
            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
            CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();

            // Limits organizations to the correctional-facility role type, marked internal with
            // "Y", and to those carrying the ORGANIZATION_OMSJLOCAT alt id type. That way the list
            // only holds facilities that can be matched by jLocat.
            orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac);
            orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
            orgSearch.getPartySearch().setPartyAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
            // There is one organization search per call, done before the loop, so its cost does
            // not grow with the number of bookings. It still runs when the booking list is
            // non-null but empty.
            orgList = orgSH.searchForOrganization(orgSearch);

            // Raw iterator over the booking list; each element is cast to BookingInfo, so the list
            // must hold only BookingInfo objects.
            Iterator it = bookingList.iterator();
            while(it.hasNext())
            {
                BookingInfo booking = (BookingInfo) it.next();
                // Bookings with a null jLocat are left out entirely rather than returned without a
                // facility. For example, 5 bookings of which 2 have no jLocat give 3 inmates.
                if(booking.getJLocat() == null)
                    continue;
                
                // jLocat is non-null here because of the check above. It is trimmed with
                // StringUtils.trim before matching, so a padded value such as " AB " still matches
                // an alt id value "AB".
                Inmate inmate = new Inmate();
                inmate.setBooking(booking);

                // facility is looked up by jLocat in the organizations fetched once above
                inmate.setFacilityOrg(orgList.findByAltIdTypeDescAndValue
                        (CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT, StringUtils.trim(booking.getJLocat())));
                // A booking whose jLocat matches no organization is still added; its facility org
                // is whatever findByAltIdTypeDescAndValue gives for a miss.
                returnList.add(inmate);
            }
            return returnList;
        }
        // Reached only when searchBooking returned null; returnList is still empty here.
        return returnList;
    }

    /**
     * Single save through the charge DAO. saveCharges repeats this call for each element of a
     * list.
     */
    @Override
    public ChargeInfo saveCharge(ChargeInfo info) throws ApplicationException
    {
        try
        {
            return chargeDao.saveCharge(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }


    /**
     * Lookup by charge id; the DAO result is passed through.
     */
    @Override
    public ChargeInfo getCharge(Integer id) throws ApplicationException
    {
        try
        {
            return chargeDao.getCharge(id);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Saves one charge at a time, in list order, and a null or empty input returns an empty list.
     * The first failure stops the loop and throws, dropping the partial result list. No rollback
     * of earlier saves is attempted here; whether they persist depends on the DAO.
     */
    @Override
    public ChargeList saveCharges(ChargeList infos) throws ApplicationException
    {
        ChargeList savedInfos = new ChargeList();

        if (infos != null && infos.size() > 0)
        {
            for (int i = 0; i < infos.size(); i++)
            {
                try
                {
                    // The cast to ChargeInfo happens inside the try, so an element of another type
                    // raises ClassCastException, which is wrapped like a DAO failure.
                    savedInfos.add(chargeDao
                            .saveCharge((ChargeInfo) infos.get(i)));
                }
                catch (Exception e)
                {
                    m_logger.error(e);
                    throw new ApplicationException(e);
                }
            }

        }
        // Holds the DAO's returned objects in input order, one for each input element.
        return savedInfos;
    }

    /**
     * getInmate calls this with a ChargeSearch holding only the booking id as sysId.
     */
    @Override
    public ChargeList getCharges(ChargeSearch cSearch)
        throws ApplicationException
    {
        try
        {
            return chargeDao.searchCharge(cSearch);

        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }


    }

    /**
     * Lookup by xKey through the alias DAO; the result is passed through.
     */
    @Override
    public XAliasInfo getAlias(Integer xKey) throws ApplicationException
    {
        try
        {
            return aliasDao.getXAlias(xKey);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }

    /**
     * Single alias save; saveAliases calls the same DAO method once for each element.
     */
    @Override
    public XAliasInfo saveAlias(XAliasInfo info) throws ApplicationException
    {
        try
        {
            return aliasDao.saveXAlias(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * getInmate calls this with an XAliasSearch holding only the booking id as sysId.
     */
    @Override
    public XAliasList getAliases(XAliasSearch aSearch)
        throws ApplicationException
    {
        try
        {
            return aliasDao.searchXAlias(aSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Same one-by-one, fail-fast saving as saveCharges: a null or empty input gives an empty list,
     * and the first failure ends the loop with an ApplicationException.
     */
    @Override
    public XAliasList saveAliases(XAliasList infos) throws ApplicationException
    {
        XAliasList savedInfos = new XAliasList();

        if (infos != null && infos.size() > 0)
        {
            for (int i = 0; i < infos.size(); i++)
            {
                try
                {
                    savedInfos.add(aliasDao
                            .saveXAlias((XAliasInfo) infos.get(i)));
                }
                catch (Exception e)
                {
                    m_logger.error(e);
                    throw new ApplicationException(e);
                }
            }

        }
        return savedInfos;
    }


    /**
     * Keyed by sysId. getInmate passes the booking id here, so for that lookup sysId and booking
     * id are the same number.
     */
    @Override
    public SocialDetailInfo getSocialDetail(Integer sysId)
        throws ApplicationException
    {
        try
        {
            return socialDao.getSocialDetail(sysId);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Single save through the social-detail DAO; the DAO's returned object is what the caller
     * gets.
     */
    @Override
    public SocialDetailInfo saveSocialDetail(SocialDetailInfo info)
        throws ApplicationException
    {
        try
        {
            return socialDao.saveSocialDetail(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Keyed by sysId like getSocialDetail; getInmate also passes the booking id here.
     */
    @Override
    public PhysicalDetailInfo getPhysicalDetail(Integer sysId)
        throws ApplicationException
    {
        try
        {
            return physicalDao.getPhysicalDetail(sysId);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Single save through the physical-detail DAO, with the usual log-and-wrap on failure.
     */
    @Override
    public PhysicalDetailInfo savePhysicalDetail(PhysicalDetailInfo info)
         throws ApplicationException
    {
        try
        {
            return physicalDao.savePhysicalDetail(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Lookup by iKey through the scar/mark/tattoo DAO.
     */
    @Override
    public ScarMarkTatooInfo getSMT(Integer iKey) throws ApplicationException
    {
        try
        {
            return SMTDao.getScarMarkTatoo(iKey);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }

    /**
     * Single save; saveSMTs calls the same DAO method once for each element.
     */
    @Override
    public ScarMarkTatooInfo saveSMT(ScarMarkTatooInfo info)
        throws ApplicationException
    {
        try
        {
            return SMTDao.saveScarMarkTatoo(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * getInmate calls this with a search holding only the booking id as sysId.
     */
    @Override
    public ScarMarkTatooList getSMTs(ScarMarkTatooSearch smtSearch)
        throws ApplicationException
    {
        try
        {
            return SMTDao.searchScarMarkTatoo(smtSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Same sequential, fail-fast saving as saveCharges; a null or empty input returns an empty
     * list.
     */
    @Override
    public ScarMarkTatooList saveSMTs(ScarMarkTatooList infos)
        throws ApplicationException
    {
        ScarMarkTatooList savedInfos = new ScarMarkTatooList();

        if (infos != null && infos.size() > 0)
        {
            for (int i = 0; i < infos.size(); i++)
            {
                try
                {
                    savedInfos.add(SMTDao
                            .saveScarMarkTatoo((ScarMarkTatooInfo) infos.get(i)));
                }
                catch (Exception e)
                {
                    m_logger.error(e);
                    throw new ApplicationException(e);
                }
            }

        }
        return savedInfos;
    }


    /**
     * Single billing allocation save; saveBillingAllocations repeats this call for each element of
     * a list.
     */
    @Override
    public BillingAllocationInfo saveBillingAllocation(BillingAllocationInfo info)
        throws ApplicationException
    {
        try
        {
            return billingAllocationDao.saveBillingAllocation(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * This lookup is keyed by a Long sysid, while most other lookups in this class take an
     * Integer.
     */
    @Override
    public BillingAllocationInfo getBillingAllocation(Long sysid)
        throws ApplicationException
    {
        try
        {
            return billingAllocationDao.getBillingAllocation(sysid);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Same sequential, fail-fast saving as saveCharges: a cast failure or DAO failure on any
     * element throws and discards the partial results.
     */
    public BillingAllocationList saveBillingAllocations(BillingAllocationList infos) throws ApplicationException
    {
        BillingAllocationList savedInfos = new BillingAllocationList();

        if (infos != null && infos.size() > 0)
        {
            for (int i = 0; i < infos.size(); i++)
            {
                try
                {
                    savedInfos.add(billingAllocationDao
                            .saveBillingAllocation((BillingAllocationInfo) infos.get(i)));
                }
                catch (Exception e)
                {
                    m_logger.error(e);
                    throw new ApplicationException(e);
                }
            }

        }
        return savedInfos;
    }

    /**
     * Search-based read through the billing allocation DAO; the result list is passed through.
     */
    public BillingAllocationList getBillingAllocations(BillingAllocationSearch bSearch)
        throws ApplicationException
    {
        try
        {
            return billingAllocationDao.searchBillingAllocation(bSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Saves one record. For many records, saveTemporaryPTFs hands the whole list to the DAO in one
     * call instead.
     */
    @Override
    public TemporaryPTFInfo saveTemporaryPTF(TemporaryPTFInfo info)
        throws ApplicationException
    {
        try
        {
            return temporaryPTFDao.saveTemporaryPTF(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }


    }


    /**
     * Lookup by sequence through the DAO's invalid-record query; the result is returned as is.
     */
    @Override
    public TemporaryPTFInfo getInvalidTemporaryPTF(Integer tptfSequence)
        throws ApplicationException
    {
        try
        {
            return temporaryPTFDao.getInvalidTemporaryPTF(tptfSequence);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * isLatestRecord compares this id against a given sysid to decide whether that record is the
     * latest one.
     */
    @Override
    public Integer getLatestBookingId(BookingSearch bSearch) throws ApplicationException
    {
        try
        {
            return bookingDao.getLatestBookingId(bSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Returns a raw HashMap whose keys and values are defined by the booking DAO.
     */
    @Override
    public HashMap getCurrentBookingMap(BookingSearch bSearch) throws ApplicationException
    {
        try
        {
            return bookingDao.getCurrentBookingMap(bSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }        
    }

    /**
     * Reads the next batch sequence from the DAO, usable for the batch sequence arguments of
     * createBalanceTransaction.
     */
    public Integer getTemporaryPTFBatchSeq() throws ApplicationException
    {
        try
        {
            return temporaryPTFDao.getBatchSequence();
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Unlike saveCharges, the whole list goes to the DAO in one call, and the DAO's returned list
     * is passed back. createBalanceTransaction saves through here.
     */
    public TemporaryPTFList saveTemporaryPTFs(TemporaryPTFList infos)
        throws ApplicationException
    {
        try
        {
            return temporaryPTFDao.saveTemporaryPTFs(infos);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }        
    }

    /**
     * Search counterpart of getInvalidTemporaryPTF, with the same log-and-wrap on failure.
     */
    @Override
    public TemporaryPTFList searchInvalidTemporaryPTF(TemporaryPTFSearch tSearch)
            throws ApplicationException
    {
        try
        {
            return temporaryPTFDao.searchInvalidTemporaryPTF(tSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Single balance save; the list overload below repeats this DAO call for each element.
     */
    @Override
    public InmateBalanceInfo saveInmateBalance(InmateBalanceInfo info)throws ApplicationException
    {
        try
        {
            return inmateBalanceDao.saveInmateBalance(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Lookup by sysid through the balance DAO.
     */
    @Override
    public InmateBalanceInfo getInmateBalance(Integer sysid)    throws ApplicationException
    {
        try
        {
            return inmateBalanceDao.getInmateBalance(sysid);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }

    /**
     * Overload chosen by argument type; a null or empty list returns an empty list without calling
     * the DAO.
     */
    public InmateBalanceList saveInmateBalance(InmateBalanceList balanceList) throws ApplicationException
    {
        InmateBalanceList inmateBalanceReturn = new InmateBalanceList();

        if (balanceList != null && balanceList.size() > 0)
        {
            Iterator i = balanceList.iterator();
            while(i.hasNext())
            {
                try
                {
                    // Both the cast and the save happen inside the try, so a wrong element type or
                    // a DAO failure stops the loop and discards what was collected so far.
                    inmateBalanceReturn.add(inmateBalanceDao.saveInmateBalance((InmateBalanceInfo) i.next()));
                }
                catch (Exception e)
                {
                    m_logger.error(e);
                    throw new ApplicationException(e);
                }
            }
        }
        return inmateBalanceReturn;
    }

    /**
     * createBalanceTransaction uses this to read the currently stored balances.
     */
    public InmateBalanceList getInmateBalances(InmateBalanceSearch bSearch)
        throws ApplicationException
    {
        try
        {
            return inmateBalanceDao.searchInmateBalance(bSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Create Debit or Credit transactions based on two InmateBalanceList.
     * The current balances are searched for the customers in the given list
     * and the created transactions are saved.
     * @param ibl InmateBalanceList the new amounts of the 
     * different categories. 
     * @param batchCreditSequence Integer 
     * @param batchDebitSequence Integer
     * @param batchDate StandardCalendar
     * @return TemporaryPTFList each transaction is a TemporaryPTFInfo 
     */
    @Override
    public TemporaryPTFList createBalanceTransaction(InmateBalanceList ibl, Integer batchCreditSequence, Integer batchDebitSequence,
                                                     StandardCalendar batchDate) throws ApplicationException
    {
        // ibl must be non-null because its size is read first. An empty ibl gives an empty
        // customer id list and a search with null agency and facility.
        List customerIds = new ArrayList(ibl.size());
        TemporaryPTFList tptfList = new TemporaryPTFList();
        InmateBalanceList obl; // old InmateBalanceList
        String agencyId = null;
        String facilityId = null;

        // Agency and facility come from the first element with a non-null agency id. Facility is
        // taken from that same element even if it is null. For example, with [A(agency null),
        // B(agency X, facility F)] the search uses X and F.
        for (int i=0;i<ibl.size();i++)
        {
            InmateBalanceInfo info = (InmateBalanceInfo) ibl.get(i);
            customerIds.add(info.getCustomerId());
            if(agencyId == null)
            {
                agencyId = info.getAgencyId();
                facilityId = info.getFacilityId();
            }
        }
        InmateBalanceSearch search = new InmateBalanceSearch();
        search.setCustomerIdList(customerIds);
        search.setAgencyId(agencyId);
        search.setFacilityId(facilityId);
        // Only active balances are read as the old amounts; customers without an active balance
        // are simply absent from obl.
        search.setActiveOnly(true);

        // A failure here is logged and thrown before lastBalanceListSearched is set, so the field
        // keeps the previous call's list.
        obl = getInmateBalances(search);
        // Recorded even when null, so getLastBalanceListSearched reflects this call's search once
        // the method returns.
        setLastBalanceListSearched(obl);
        
        // With a null search result no transactions are built, and the empty list created at the
        // top is returned unsaved.
        if(obl != null)
        {
            BalanceTransaction bt = new BalanceTransaction();
            // BalanceTransaction is given the new amounts ibl, the stored amounts obl, both batch
            // sequences and the batch date; the list it returns is what gets saved.
            tptfList = bt.createTPTFList(ibl, obl,batchCreditSequence, batchDebitSequence,batchDate);
            // An empty list skips the DAO entirely. Otherwise the whole list is saved in one batch
            // call, and the DAO's returned list replaces the built one.
            if(!tptfList.isEmpty())
            {
                TemporaryPTFInfo temp = (TemporaryPTFInfo)tptfList.get(0); 
                tptfList = saveTemporaryPTFs(tptfList);
            }
        }
        // This is the saved list, the empty list from createTPTFList, or the initial empty list.
        return tptfList;
    }

    /**
     * Get Inmate Transaction
     * @param sysId Integer
     * @param rnum String
     * @param tdate Date
     * @param transcode String
     * @return InmateTransactionInfo
     * @throws ApplicationException
     */
    public InmateTransactionInfo getInmateTransaction(Integer sysId, String rnum, Date tdate, String transcode)
            throws ApplicationException
    {
        // The record is identified by four values together: sysId, rnum, tdate and transcode.
        try
        {
            return inmateTransactionDao.getInmateTransaction(sysId, rnum, tdate, transcode);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Search-based read through the transaction DAO; the result list is passed through.
     */
    public InmateTransactionList searchInmateTransaction(InmateTransactionSearch search)
            throws ApplicationException
    {
        try
        {
            return inmateTransactionDao.searchInmateTransaction(search);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Save Inmate Transaction
     * @param info InmateTransactionInfo
     * @return InmateTransactionInfo
     * @throws ApplicationException
     */
    public InmateTransactionInfo saveInmateTransaction(InmateTransactionInfo info) throws ApplicationException
    {
        // Single save through the transaction DAO; the returned object comes from the DAO.
        try
        {
            return inmateTransactionDao.saveInmateTransaction(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Returns the count of audit sys ids.
     * @param search
     * @return Long
     * @throws ApplicationException
     */
    public Long countAuditSysIds(AuditSearch search) throws ApplicationException
    {
        // Audit queries go through the booking DAO; there is no separate audit DAO in this class.
        try
        {
            return bookingDao.countAuditSysIds(search);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Returns a raw List whose element type is set by the booking DAO.
     */
    public List getAuditSysIds(AuditSearch search) throws ApplicationException
    {
        try
        {
            return bookingDao.getAuditSysIds(search);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Returns null for a null bookingId. It returns an empty Inmate when no booking is found, and
     * otherwise an Inmate filled with the booking and eight further lookups, all keyed by the same
     * booking id.
     */
    public Inmate getInmate(Integer bookingId) throws ApplicationException
    {
        Inmate info = null;
        // Each lookup below already logs and wraps its own failure. This catch wraps the result
        // once more without logging, and the first failure aborts the remaining lookups.
        try
        {
            if (bookingId != null)
            {
                // Get the inmate for the given SysId
                info = new Inmate();
                // The Inmate is created before this check, so a missing booking still returns a
                // non-null, empty Inmate.
                BookingInfo bi = getBooking(bookingId);
                if (bi != null)
                {
                    info.setBooking(bi);

                    // The charge, alias and scar/mark/tattoo searches each carry only the booking
                    // id as sysId.
                    ChargeSearch cs = new ChargeSearch();
                    cs.setSysId(bookingId);
                    info.setChargeList(getCharges(cs));

                    XAliasSearch xs = new XAliasSearch();
                    xs.setSysId(bookingId);
                    info.setXAliasList(getAliases(xs));

                    ScarMarkTatooSearch smts = new ScarMarkTatooSearch();
                    smts.setSysId(bookingId);
                    info.setScarMarkTatooList(getSMTs(smts));

                    info.setSocialDetail(getSocialDetail(bookingId));
                    info.setPhysicalDetail(getPhysicalDetail(bookingId));
                    // Housing is keyed by Long, so the booking id is widened through intValue; for
                    // example 1234 becomes 1234L.
                    info.setHousingInfo(getInmateHousing(new Long(bookingId.intValue())));

                    InmateClothingSearch isc = new InmateClothingSearch();
                    isc.setSysId(bookingId);
                    // Clothing uses a search object, while issued clothing on the next call takes
                    // the id directly.
                    info.setInmateClothingList(getClothing(isc));

                    info.setIssuedClothing(getIssuedClothing(bookingId));
                }
            }
        }
        catch (Exception e)
        {
            // Not logged here; the log entry comes from whichever lookup failed.
            throw new ApplicationException(e);
        }
        return info;
    }

    /**
     * Returns the transaction DAO's facility list as a raw ArrayList whose element type is set by
     * the DAO.
     */
    @Override
    public ArrayList getWesternUnionFacilities() throws ApplicationException
    {
        try
        {
            return inmateTransactionDao.getWesternUnionFacilities();
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Same shape as the method above but reads a different facility list from the transaction DAO.
     */
    @Override
    public ArrayList getWachoviaFacilities() throws ApplicationException
    {
        try
        {
            return inmateTransactionDao.getWachoviaFacilities();
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public void setLastBalanceListSearched(InmateBalanceList lastBalanceListSearched)
    {
        this.lastBalanceListSearched = lastBalanceListSearched;
    }

    /**
     * Null until createBalanceTransaction has run on this instance; after that it holds that
     * call's active balance search result, which may itself be null.
     */
    public InmateBalanceList getLastBalanceListSearched()
    {
        return lastBalanceListSearched;
    }

    /**
     *
     * @param sysId
     * @return InmateHousingInfo
     * @throws ApplicationException
     */
    public InmateHousingInfo getInmateHousing(Long sysId) throws ApplicationException
    {
        // Keyed by Long. getInmate reaches this with the Integer booking id widened to Long.
        try
        {
            return inmateHousingDao.getInmateHousing(sysId);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     *
     * @param info
     * @return InmateHousingInfo
     * @throws ApplicationException
     */
    public InmateHousingInfo saveInmateHousing(InmateHousingInfo info) throws ApplicationException
    {
        // Single save through the housing DAO, with the usual log-and-wrap on failure.
        try
        {
            return inmateHousingDao.saveInmateHousing(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Returns a BookingList with partially filled BookingInfos
     * of recently photographed inmates.
     * @param bSearch
     * @return BookingList
     * @throws ApplicationException
     */
    public BookingList getRecentlyPhotographedInmates(BookingSearch bSearch) throws ApplicationException
    {
        // Returned BookingInfo objects are only partly filled, so callers should not rely on
        // fields outside what the DAO query sets.
        try
        {
            return bookingDao.getRecentlyPhotographedInmates(bSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }        
    }

    /**
     * Gets the latest FRONT image.
     * @param bSearch - search information, 
     * should contain either sysId or customerId+agencyIdList
     * @return Image
     * @throws ApplicationException
     */
    public Image getLatestImage(BookingSearch bSearch) throws ApplicationException
    {
        try
        {
            // Fetches every image that matches the search, and the choice of the latest one
            // happens in memory on the next line.
            ImageList imgList = bookingDao.getImages(bSearch);
            // Picks by the literal pose code "FRONT". A null list from the DAO would throw
            // NullPointerException here, which the catch wraps like any DAO failure.
            return imgList.findLatestByPoseCode("FRONT");
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     *  Get a list of images
     * @param bSearch
     * @return ImageList
     * @throws ApplicationException
     */
    public ImageList getImages(BookingSearch bSearch) throws ApplicationException
    {
        // Returns the full image list for the search without filtering by pose.
        try
        {
            return bookingDao.getImages(bSearch);
        } catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     *  Get a list of images
     * @param customerId String
     * @param agencyIdList List
     * @return ImageList
     * @throws ApplicationException
     */
    @Override
    public ImageList getImagesByCID(String customerId, List agencyIdList) throws ApplicationException
    {
        // Same as getImages, but takes a customer id and agency id list directly instead of a
        // BookingSearch.
        try
        {
            return bookingDao.getImagesByCID(customerId, agencyIdList);
        } catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Gets the latest FRONT image.
     * @param customerId String
     * @param agencyIdList List
     * @return ImageList
     * @throws ApplicationException
     */
    @Override
    public ImageList getLatestFrontImage(String customerId, List agencyIdList) throws ApplicationException
    {
        // Unlike getLatestImage, the selection is left to the DAO, and an ImageList is returned
        // rather than a single Image.
        try
        {
            return bookingDao.getLatestFrontImage(customerId, agencyIdList);
        } catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Get BailInfo by id
     * @param bailId Integer
     * @return BailInfo
     * @throws ApplicationException
     */ 
    @Override
    public BailInfo getBail(Integer bailId) throws ApplicationException
    {
        // Lookup by bail id through the bail DAO.
        try
        {
            return bailDao.getBail(bailId);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Get list of bail by booking id
     * @param bookingId Integer
     * @return BailList
     * @throws ApplicationException
     */
    @Override
    public BailList getBails(Integer bookingId) throws ApplicationException
    {
        // Lists bail records for one booking id; searchBail below takes general criteria instead.
        try
        {
            return bailDao.getBails(bookingId);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }        
    }

    /**
     * Get list of Bail based on search parameters
     * @param bSearch BailSearch
     * @return BailList
     * @throws ApplicationException
     */
    @Override
    public BailList searchBail(BailSearch bSearch)
            throws ApplicationException
    {
        // Search-based read through the bail DAO; the result is passed through.
        try
        {
            return bailDao.searchBail(bSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }

    /**
     * Save Bail
     * @param info BailInfo
     * @return BailInfo
     * @throws ApplicationException
     */
    @Override
    public BailInfo saveBail(BailInfo info) throws ApplicationException
    {
        // Single save through the bail DAO; the DAO's returned object goes back to the caller.
        try
        {
            return bailDao.saveBail(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Saves a new thumbnail
     * @param image
     * @return Integer
     * @throws ApplicationException
     */
    public Integer saveInmateThumbnail(Image image) throws ApplicationException
    {
        // Returns the Integer the booking DAO gives for the saved thumbnail.
        try
        {
            return bookingDao.saveInmateThumbnail(image);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Returns the count of records in the audit period.
     * @return Integer, or null if the count could not be read
     * @throws ApplicationException
     */
    @Override
    public Integer getPeriodAuditCount() throws ApplicationException
    {
        // Starts as null, so callers cannot tell a failed read from a DAO that itself returned
        // null.
        Integer count = null;
        try
        {
            count = bookingDao.getPeriodAuditCount();
        }
        catch (Exception e)
        {
            // failure leaves the count null
        }
        return count;
    }


    /**
     * Returns the OMS audit booking data.
     * @param search
     * @return OmsAuditList
     * @throws ApplicationException
     */
    public OmsAuditList getAuditBooking(AuditSearch search) throws ApplicationException
    {
        // Audit booking data also comes from the booking DAO, like the audit id counts above.
        try
        {
            return bookingDao.getAuditBooking(search);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * A location history entry is identified by booking id together with sent date.
     */
    public LocationHistoryInfo getLocationHistory(Integer bookingId, StandardCalendar sentDate) throws ApplicationException
    {
        try
        {
            return locationHistoryDao.getLocationHistory(bookingId, sentDate);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /** Returns a list of data from the LocationHistory.
     *
     * @param search
     * @return LocationHistoryList
     * @throws ApplicationException
     */
    public LocationHistoryList searchLocationHistory(LocationHistorySearch search) throws ApplicationException
    {
        // Search-based read through the location history DAO.
        try
        {
            return locationHistoryDao.searchLocationHistory(search);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Single save through the location history DAO.
     */
    public LocationHistoryInfo saveLocationHistory(LocationHistoryInfo info) throws ApplicationException
    {
        try
        {
            return locationHistoryDao.saveLocationHistory(info);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Removes the entry with this booking id and sent date, and returns what the DAO returns for
     * the removal.
     */
    public LocationHistoryInfo removeLocationHistory(Integer BookingId,StandardCalendar sentDate)
            throws  ApplicationException
    {
        try
        {
            return locationHistoryDao.removeLocationHistory(BookingId,sentDate);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Facilities come from the booking DAO here, not from the organization search used by
     * searchInmate.
     */
    @Override
    public FacilityList getFacilities() throws ApplicationException
    {
        try
        {
            return bookingDao.getFacilityList();
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


     /**
      * Lookup by sysId through the property DAO.
      */
     @Override
     public InmateClothing getInmateClothing(Integer sysId)
        throws ApplicationException {
         try {
             return propertyDao.getInmateClothing(sysId);

         } catch (Exception e) {
             m_logger.error(e);
             throw new ApplicationException(e);
         }
     }


    /**
     * getInmate calls this with a search holding only the booking id as sysId.
     */
    @Override
    public InmateClothingList getClothing(InmateClothingSearch search)
        throws ApplicationException
    {
        try
        {
            return propertyDao.searchInmateClothing(search);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Makes the same DAO call as getClothing, so both return what searchInmateClothing gives for
     * the same search.
     */
    @Override
    public InmateClothingList searchInmateClothing(InmateClothingSearch search)
        throws ApplicationException
    {
        try
        {
            InmateClothingList clothingList =
                propertyDao.searchInmateClothing(search);
            return clothingList;
        } 
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * getInmate passes the booking id here as sysId.
     */
    @Override
    public IssuedClothing getIssuedClothing(Integer sysId)
        throws ApplicationException
    {
        try
        {
            return propertyDao.getIssuedClothing(sysId);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }        
    }

    /**
     * True only when getLatestBookingId returns a non-null id equal to a non-null sysid. For
     * example, latest 42 and sysid 42 give true, while a null sysid gives false.
     */
    @Override
    public boolean isLatestRecord(BookingSearch search, Integer sysid) 
    {
       Integer inmateLatest=null;
       boolean isLatest=false;
       int count=0;
       try
       {
           inmateLatest = getLatestBookingId(search);
           // The values are compared with intValue because == on two Integer objects compares
           // references, which can differ for equal values outside the boxing cache.
           if(inmateLatest!=null && sysid != null
           && inmateLatest.intValue()==sysid.intValue())  //comparing latest sysId and current sysId
           {
               isLatest=true;            
           }     
       }
       catch(Exception ex)
       {
       }
       // Any exception, including ApplicationException, is caught above and leaves this false, so
       // a failed lookup reads the same as "not latest".
       return isLatest;
    }
    
    /**
     * Fetched on first use and then reused. It always comes from the default context, even for a
     * handler built with a context.
     */
    private IContractDao getContractDao() {
        if (contractDao == null)
            contractDao = (IContractDao) daoManager.getDao(IContractDao.class);
        return contractDao;
    }

    /**
     * Failures, including a getDao failure inside the lazy getter, are wrapped without logging.
     */
    @Override
    public ContractList getContracts(String facilityId, StandardCalendar validAsOfDate)
        throws ApplicationException {
        try {
            return getContractDao().getContracts(facilityId, validAsOfDate);
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }
    
    /**
     * Threat group records are read through the booking DAO by id.
     */
    @Override
    public STGInfo getThreatGroup(Integer id) throws ApplicationException
    {
        try
        {
           return bookingDao.getSTGInfo(id);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    /**
     * Search counterpart of getThreatGroup, also backed by the booking DAO.
     */
    @Override
    public STGList searchThreatGroup(STGSearch threatGroupSearch) throws ApplicationException
    {
        try
        {
           return bookingDao.searchSTGInfo(threatGroupSearch);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Get a list of AuditIgnoreFacilities
     * @param search AuditIgnoreFacilitySearch
     * @return AuditIgnoreFacilityList
     * @throws ApplicationException
     */
    public AuditIgnoreFacilityList getAuditIgnoreFacilities(AuditIgnoreFacilitySearch search) throws ApplicationException
    {
        // Goes through the lazy getter, so the first call on an instance also fetches the DAO.
        try
        {
            return getAuditIgnoreFacilityDao().getAuditIgnoreFacility(search);
        }
        catch (Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Save AuditIgnoreFacilityInfo
     * @param info AuditIgnoreFacilityInfo
     * @return AuditIgnoreFacilityInfo
     */
    public AuditIgnoreFacilityInfo saveAuditIgnoreFacilities(AuditIgnoreFacilityInfo info)
    {
        // There is no try block, so any runtime exception from the getter or the DAO reaches the
        // caller unwrapped; the method declares no checked exception.
        info = getAuditIgnoreFacilityDao().saveAuditIgnoreFacility(info);
        return info;
    }



    /**
     * The audit-ignore facility DAO is fetched on first use and cached, from the default context.
     */
    private IAuditIgnoreFacilityDao getAuditIgnoreFacilityDao() {
        // daoManager is already set here, because both constructors call initDaoManager before
        // returning.
        if (auditIgnoreFacilityDao == null)
            auditIgnoreFacilityDao = (IAuditIgnoreFacilityDao) daoManager.getDao(IAuditIgnoreFacilityDao.class);
        return auditIgnoreFacilityDao;
    }

    /**
     * Stats are keyed by a jlocat string and the map's contents come from the housing DAO;
     * failures are wrapped without logging.
     */
    public HashMap getHousingStats(String jlocat) throws ApplicationException {
       try {
           return inmateHousingDao.getHousingStats(jlocat);
       } catch (Exception e) {
           throw new ApplicationException(e);
       }
    }
}
