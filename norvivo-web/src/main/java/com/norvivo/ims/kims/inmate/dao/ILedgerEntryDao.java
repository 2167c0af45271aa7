/*
 * Declares ledger entry operations, where one entry is addressed by inmate number, an input date
 * given as year, month and day, and an entry number.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.LedgerEntryInfo;
import com.norvivo.ims.kims.inmate.info.LedgerEntryList;
import com.norvivo.ims.kims.inmate.info.LedgerEntrySearch;
import com.ibatis.dao.client.DaoException;

public interface ILedgerEntryDao {

  public LedgerEntryInfo getLedgerEntry(String inmateNumber, int inputYear, int inputMonth, int inputDay,
                                        int inputEntryNumber) throws DaoException;

  public LedgerEntryList searchLedgerEntry(LedgerEntrySearch ledgerEntrySearch) throws DaoException;

  public LedgerEntryInfo saveLedgerEntry (LedgerEntryInfo ledgerEntryInfo) throws DaoException;

  /**
   * A list-based save for one inmate sits next to the single-record save. No delete operation is
   * declared.
   */
  public void saveLedgerEntry (String inmateNumber, LedgerEntryList ledgerEntryInfoArray) throws DaoException;

}
