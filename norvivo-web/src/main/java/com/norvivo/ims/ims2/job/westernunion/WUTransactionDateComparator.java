/*
 * Orders lockbox transactions by comparing their check-date strings, as the per-facility sort of
 * successful items needs.
 */
package com.norvivo.ims.ims2.job.westernunion;

import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxTransactionType;

import java.util.Comparator;

/**
 * Orders lockbox transactions by their check date.
 */
public class WUTransactionDateComparator implements  Comparator {

	@Override
	public int compare(Object transaction, Object anotherTransaction) {
		LockboxTransactionType trans = (LockboxTransactionType)transaction;
		String date1 = trans.getCheckDate();
		trans = (LockboxTransactionType)anotherTransaction;
		String date2 = trans.getCheckDate();
		// Plain String comparison requires both dates to be non-null.
		return date1.compareTo(date2);
	}

}
