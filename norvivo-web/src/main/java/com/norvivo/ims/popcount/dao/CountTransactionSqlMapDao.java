/*
 * Reads and writes count transactions and population figures through named statements, mostly in
 * the IMS_COUNT_TRANSACTIONS SQL map, using the queryForList, queryForObject, insert and update
 * calls inherited from CoreSqlMapDao. Each list query copies its rows into a new
 * CountTransactionList or PopcountList. The save methods choose insert or update by whether a
 * transaction already has an id, stamp audit fields with the user's login name, and change the
 * passed objects in place, so callers see the assigned id and dates afterwards.
 */
package com.norvivo.ims.popcount.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.popcount.info.CountTransactionInfo;
import com.norvivo.ims.popcount.info.CountTransactionList;
import com.norvivo.ims.popcount.info.CountTransactionSearch;
import com.norvivo.ims.popcount.info.PopcountList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;

public class CountTransactionSqlMapDao extends CoreSqlMapDao implements ICountTransactionDao {

	/**
	 * The DaoManager goes to CoreSqlMapDao, which runs every statement issued here.
	 */
	public CountTransactionSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Builds a search for the transaction ID; currently always returns null.
	 *
	 * @param transactoinId
	 * @return null
	 * @throws DaoException
	 */
	public CountTransactionList getCountTransaction(Integer transactoinId) throws DaoException {
		CountTransactionSearch search = new CountTransactionSearch();
		search.setTransactionId(new Long(transactoinId.intValue()));
		return null;
	}

	/**
	 * Search for count transactions
	 *
	 * @param search
	 * @return
	 * @throws DaoException
	 */
	public CountTransactionList searchCountTransactions(CountTransactionSearch search) throws DaoException {
		CountTransactionList list = new CountTransactionList();
		// The search object is the statement's parameter, so its filled-in fields decide which
		// rows match.
		list.addAll(this.queryForList("IMS_COUNT_TRANSACTIONS.searchCountTransactions",search));
		return list;
	}

	/**
	 * Saves each transaction through saveCountTransaction, in iteration order, one statement per
	 * item; an exception from one item stops the loop after earlier items were already written.
	 */
	public void saveCountTransactions(CountTransactionList list,UserProfileInfo user) throws DaoException {
		CountTransactionInfo info = null;
		// A null or empty list does nothing.
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				info = (CountTransactionInfo)it.next();
				this.saveCountTransaction(info,user);
			}
		}
		return;
	}


	/**
	 * Like saveCountTransactions, but each item goes through saveVerifyCountTransaction, so it is
	 * also marked verified by this user.
	 */
	public void saveVerifyCountTransactions(CountTransactionList list,UserProfileInfo user) throws DaoException {
		CountTransactionInfo info = null;
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				info = (CountTransactionInfo)it.next();
				this.saveVerifyCountTransaction(info,user);
			}
		}
		return;
	}

	/**
	 * Insert or update a count transaction, marking it as verified
	 *
	 * @param info A count transaction generated from a transaction within OMS
	 * @param user The user saving the transaction
	 * @throws DaoException
	 */
	public void saveVerifyCountTransaction(CountTransactionInfo info,UserProfileInfo user) throws DaoException {

	      Long transactionId = null;

	      // A null id marks a new transaction to insert; any other id marks an existing row to
	      // update.
	      if( info.getTransactionId() == null ) {

	          // The id is taken from the sequence query before the insert, so the inserted row and
	          // the caller's object carry the same id.
	          transactionId = (Long)this.queryForObject("IMS_COUNT_TRANSACTIONS.getCountTransactionSeq",null);
	          // A missing count date defaults to the current time.
	          if (info.getCountDate() == null) {
	              info.setCountDate(new StandardCalendar());
	          }
	          info.setTransactionId(transactionId);
	          info.setCreatedBy(user.getLoginName());
	          info.setCreatedDate(new StandardCalendar());
	          // New transactions saved through this path are verified at creation, by the same
	          // user who created them.
	          info.setVerifiedBy(user.getLoginName());
	          info.setVerifiedDate(new StandardCalendar());

	          this.insert("IMS_COUNT_TRANSACTIONS.insertCountTransaction",info);

	      } else {

	          // On update only the verified fields are stamped; created and edited fields keep
	          // whatever the passed object holds.
	          info.setVerifiedBy(user.getLoginName());
	          info.setVerifiedDate(new StandardCalendar());
	          this.update("IMS_COUNT_TRANSACTIONS.updateCountTransaction",info);
	      }

	}

	/**
	 * Same insert or update choice as saveVerifyCountTransaction, but an update stamps the edited
	 * fields and no verified fields are set.
	 */
	public void saveCountTransaction(CountTransactionInfo info,UserProfileInfo user) throws DaoException {

        Long transactionId = null;

        if( info.getTransactionId() == null ) {

            transactionId = (Long)this.queryForObject("IMS_COUNT_TRANSACTIONS.getCountTransactionSeq",null);
            // A missing count date defaults to the current time.
            if (info.getCountDate() == null) {
                info.setCountDate(new StandardCalendar());
            }
            info.setTransactionId(transactionId);
            info.setCreatedBy(user.getLoginName());
            info.setCreatedDate(new StandardCalendar());
            this.insert("IMS_COUNT_TRANSACTIONS.insertCountTransaction",info);

        } else {

            // Created fields are not touched on update, so they keep whatever the passed object
            // holds.
            info.setEditedBy(user.getLoginName());
            info.setEditedDate(new StandardCalendar());
            this.update("IMS_COUNT_TRANSACTIONS.updateCountTransaction",info);
        }
	}

	/**
	 * Returns a PopcountList, with the same signature as IPopcountDao's method;
	 * ICountTransactionDao does not declare it, and its statement name has no
	 * IMS_COUNT_TRANSACTIONS prefix.
	 */
	public PopcountList getFacilitiesTobeReminded() throws DaoException {
		PopcountList list = new PopcountList();
		list.addAll(queryForList("getFacilitiesTobeReminded",null));
		return list;
	}

	/**
	 * Returns a PopcountList of information about populations for the time
	 * frame.
	 * @param reportByDesc - "dailyForMonth" limits the report to the month
	 *        of reportBeginDate
	 * @param reportBeginDate
	 * @return PopcountList - if none then, its empty
	 */
	public PopcountList getPopulationReportRecords(String reportByDesc, StandardCalendar reportBeginDate) throws DaoException
	{
		PopcountList returnList = new PopcountList();
    	HashMap parms = new HashMap();
        // Only "dailyForMonth", matched ignoring case, adds a filter: a six-digit year-and-month
        // string in "yyyyMM" form taken from reportBeginDate.
        if ( "dailyForMonth".equalsIgnoreCase(reportByDesc) ) {
            parms.put("yearMonth", reportBeginDate.getDateTimeAsString("yyyyMM"));
        }
		// Any other reportByDesc, null included, passes an empty map, so the statement runs with
		// no yearMonth value.
		returnList.addAll(queryForList("getPopulationReport", parms));
		return returnList;
	}

    /**
	 * Returns a CountTransactionList of count transactions.
	 *
	 * @param search CountTransactionSearch - the search parameters
	 * @return CountTransactionList
	 * @throws DaoException
	 */
    public CountTransactionList getDailyPopcountEntryList(CountTransactionSearch search) throws DaoException {

		CountTransactionList returnList = new CountTransactionList();

		    // The search is passed whole to the statement.
		    returnList.addAll(queryForList("IMS_COUNT_TRANSACTIONS.getDailyPopcountEntry",search));
		return returnList;
    }

	public CountTransactionList getPopSheetRecords(CountTransactionSearch search) throws DaoException {

		CountTransactionList returnList = new CountTransactionList();

    		    returnList.addAll( queryForList( "IMS_COUNT_TRANSACTIONS.getPopSheetRecords", search ) );
        return returnList;
    }

	public CountTransactionList getPopSheetReportRecords(CountTransactionSearch search) throws DaoException {

		CountTransactionList returnList = new CountTransactionList();

    		    returnList.addAll( queryForList( "IMS_COUNT_TRANSACTIONS.getPopSheetReportRecords", search ) );
        return returnList;
    }

	public Integer getTotalTransactions ( CountTransactionSearch search) throws DaoException {

        Integer count = null;
        // The statement's single result is cast to Integer and returned as is.
        count = (Integer)queryForObject("IMS_COUNT_TRANSACTIONS.getTotalTransactions",search);

        return count;
	}


	public StandardCalendar getLastTransactionDate ( int facilityId) throws DaoException {

        StandardCalendar maxDate = null;
        // The int facility id is boxed because the statement parameter must be an object.
        maxDate = (StandardCalendar)queryForObject("IMS_COUNT_TRANSACTIONS.getLastTransactionDate", Integer.valueOf(facilityId));

        return maxDate;
	}


	public String getLastTransactionEditUser ( CountTransactionSearch search) throws DaoException {

        String editUser;

        // Returns the statement's single String result as is.
        editUser = (String)this.queryForObject("IMS_COUNT_TRANSACTIONS.getLastTransactionEditUser",search);

        return editUser;

	}

	public CountTransactionList getCountTransactions(CountTransactionSearch search) throws DaoException {
		CountTransactionList list = new CountTransactionList();

		list.addAll(this.queryForList("IMS_COUNT_TRANSACTIONS.getCountTransactions",search));
	    return list;
	}

	public CountTransactionList getDistinctTransactionTypes(CountTransactionSearch search) throws DaoException {
		CountTransactionList list = new CountTransactionList();

		list.addAll(this.queryForList("IMS_COUNT_TRANSACTIONS.getDistinctTransactionTypes",search));
	    return list;
	}


	public Integer getFacilityCapacities() throws DaoException {

        Integer count = null;
        // Takes no parameters, so the total is not narrowed by any search.
        count = (Integer)queryForObject("IMS_COUNT_TRANSACTIONS.getFacilityCapacities",null);

        return count;
	}


	public CountTransactionList getCountTransactionsTotals(CountTransactionSearch search) throws DaoException {
		CountTransactionList list = new CountTransactionList();

		// The search is passed whole to the statement; the totals come back as
		// CountTransactionList rows.
		list.addAll(this.queryForList("IMS_COUNT_TRANSACTIONS.getCountTransactionsTotals",search));
		return list;
	}

}
