package com.norvivo.ims.ims2.inmate.bh;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceInfo;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceList;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;

/**
 * Description: Created to handle out of sync balances. The New_Balances from
 * Arizona are compared to the System Of Record Balance in IMS/IRIS and an
 * adjustment is made as appropriate. A s a result, the balance must be changed
 * and a temporary_PTF transaction created The outputted list should be
 * persisted by the client.
 */
public class BalanceTransaction {

	private Integer batchCreditSequence;
	private Integer batchDebitSequence;
	private StandardCalendar batchDate;

	public BalanceTransaction() {
	}

	/**
	 * Create a list of Temporary PTFs from two lists of Balance Information.
	 * 
	 * @param inBals represents the Arizona new posted balances
	 * @param outBals represents the System Of Record Balances
	 * @param btchDate The date to use in creating these PTFs
	 * @return TemporaryPTFList otherwise empty list to persist (apply changes)
	 */
	public TemporaryPTFList createTPTFList(InmateBalanceList inBals,
			InmateBalanceList outBals, Integer batchCreditSeq,
			Integer batchDebitSeq, StandardCalendar btchDate) {

		InmateBalanceInfo inBal = null;
		InmateBalanceInfo outBal = null;

		TemporaryPTFList ptflist = new TemporaryPTFList();
		TemporaryPTFInfo tptfInfo = new TemporaryPTFInfo();
		setBatchCreditSequence(batchCreditSeq);
		setBatchDebitSequence(batchDebitSeq);
		// These values are stored on the instance, so one instance should not be shared by
		// concurrent calls.
		setBatchDate(btchDate);

		// Find match in out list based on id
		for (int i = 0; i < inBals.size(); i++) {
			inBal = (InmateBalanceInfo) inBals.get(i);
			outBal = outBals.findByCustomerId(inBal.getCustomerId());
			// Customers in the posted list with no system-of-record match are skipped without any
			// entry.
			if (outBal != null) {
				// A null return means the balances already agree, so that customer adds nothing to
				// the list.
				tptfInfo = this.createTPTFInfo(inBal, outBal,
						getBatchCreditSequence(), getBatchDebitSequence(),
						getBatchDate());

				if (tptfInfo != null) {
					ptflist.add(tptfInfo);
				}
			}
		}
		return ptflist;
	}

	private TemporaryPTFInfo createTPTFInfo(InmateBalanceInfo inBal,
			InmateBalanceInfo outBal, Integer batchCreditSeq,
			Integer batchDebitSeq, StandardCalendar btchDate) {

		double newBalance = 0.00;

		setBatchDebitSequence(batchDebitSeq);
		setBatchCreditSequence(batchCreditSeq);
		TemporaryPTFInfo tptf = new TemporaryPTFInfo();
		// This throws a NullPointerException if the system-of-record current balance is null. The
		// posted balance's current balance below has the same requirement.
		double oldBalance = outBal.getCurrentBalance().doubleValue();

		// Add the pending credit balances to the current balance
		Float crbal1 = outBal.getCrBalance1();
		Float crbal2 = outBal.getCrBalance2();
		Float crbal3 = outBal.getCrBalance3();
		Float crbal4 = outBal.getCrBalance4();
		Float crbal5 = outBal.getCrBalance5();
		Float crbal6 = outBal.getCrBalance6();
		Float crbal7 = outBal.getCrBalance7();
		Float crbal8 = outBal.getCrBalance8();
		Float crbal9 = outBal.getCrBalance9();
		Float crbal10 = outBal.getCrBalance10();

		oldBalance += (crbal1 == null ? 0.00 : crbal1.doubleValue());
		oldBalance += (crbal2 == null ? 0.00 : crbal2.doubleValue());
		oldBalance += (crbal3 == null ? 0.00 : crbal3.doubleValue());
		oldBalance += (crbal4 == null ? 0.00 : crbal4.doubleValue());
		oldBalance += (crbal5 == null ? 0.00 : crbal5.doubleValue());
		oldBalance += (crbal6 == null ? 0.00 : crbal6.doubleValue());
		oldBalance += (crbal7 == null ? 0.00 : crbal7.doubleValue());
		oldBalance += (crbal8 == null ? 0.00 : crbal8.doubleValue());
		oldBalance += (crbal9 == null ? 0.00 : crbal9.doubleValue());
		oldBalance += (crbal10 == null ? 0.00 : crbal10.doubleValue());

		// Determine if adjustment is needed
		newBalance = inBal.getCurrentBalance().doubleValue() - oldBalance;
		newBalance = Math.round(newBalance * 100.0) / 100.0;
		tptf.setSysId(outBal.getSysId());
		tptf.setTransactionDate(btchDate);
		tptf.setTransactionCode("AZ");
		// No Adjustment Needed
		if (newBalance == 0.00) {
			return null;
		} else {
			long temp = 0;
			if (newBalance < 0.00) {
				tptf.setDepositFrom("ARIZONA AIMS WITHDRAWAL ADJUSTMENT");
				tptf.setDebitCreditCode("2");
				// This throws a NullPointerException if no debit sequence was supplied and the
				// balance went down. The credit branch needs the credit sequence in the same way.
				temp = getBatchDebitSequence().longValue();
				tptf.setBatchNumber(new Long(temp));
				// A negative difference is posted as a positive amount under debit/credit code
				// "2". Example: posted 40.00 against 60.00 gives a 20.00 withdrawal.
				newBalance *= -1.00;
				tptf.setBatchDescription(getBatchDebitSequence()
						+ " ARIZONA AIMS WITHDRAWAL ADJUSTMENT "
						+ btchDate.getDateTimeAsString());
			} else {
				temp = getBatchCreditSequence().longValue();
				tptf.setDepositFrom("ARIZONA AIMS DEPOSIT ADJUSTMENT");
				tptf.setDebitCreditCode("1");
				tptf.setBatchNumber(new Long(temp));
				tptf.setBatchDescription(temp
						+ " ARIZONA AIMS DEPOSIT ADJUSTMENT "
						+ btchDate.getDateTimeAsString());
			}
		}
		tptf.setDepositCheckNumber("AIMS");
		tptf.setEmployeeId("AIMS");
		tptf.setCashDrawer("999999");
		tptf.setVerifiedStatus("Y");
		// This throws a NullPointerException if the posted balance has no facility id.
		tptf.setFacilityCode(inBal.getFacilityId().trim());
		tptf.setTransactionAmount(new Double(newBalance));

		return tptf;
	}

	/**
	 * @param batchCreditSequence
	 *            the batchCreditSequence to set
	 */
	public void setBatchCreditSequence(Integer batchCreditSequence) {
		this.batchCreditSequence = batchCreditSequence;
	}

	/**
	 * @return the batchCreditSequence
	 */
	public Integer getBatchCreditSequence() {
		return batchCreditSequence;
	}

	/**
	 * @param batchDebitSequence
	 *            the batchDebitSequence to set
	 */
	public void setBatchDebitSequence(Integer batchDebitSequence) {
		this.batchDebitSequence = batchDebitSequence;
	}

	/**
	 * @return the batchDebitSequence
	 */
	public Integer getBatchDebitSequence() {
		return batchDebitSequence;
	}

	/**
	 * @param batchDate
	 *            the batchDate to set
	 */
	public void setBatchDate(StandardCalendar batchDate) {
		this.batchDate = batchDate;
	}

	/**
	 * @return the batchDate
	 */
	public StandardCalendar getBatchDate() {
		return batchDate;
	}
}
