/*
 * Turns one IMS2 inmate transaction into ledger entries, chosen by its transaction code and, in
 * most handlers, by whether getCcode() is "1" or "2". convertTransaction clears the instance's one
 * shared list and dispatches to one handler per code. Each handler appends zero, one or two
 * entries built through buildLedgerEntry and returns that same list, though a few paths return
 * null instead. Two-entry handlers post the inmate side to the customer id and a counter entry to
 * a fixed account such as CANTEEN or MEDCO, or to the facility taken from the location. Some paths
 * write back into the input's clerk and batch description fields.
 */
package com.norvivo.ims.kims.inmate.bh;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionInfo;
import com.norvivo.ims.kims.inmate.info.LedgerEntryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Converts IMS2 Transactions to Ledger Entries.
 */
public class IMS2TransactionConverter {

    private IMS2TransactionConverter ims2TransactionConverter;
    private Map transactionsMap;
    /**
     * Single-space placeholder for blank text fields such as address, city, origin and flags, and
     * for a missing clerk or comment in the phone time entries.
     */
    private static final String SPACE = " ";
    /**
     * Result list shared by every handler and handed to the caller as is. The next
     * convertTransaction on this instance clears it, so a caller keeping results across calls must
     * copy them first.
     */
    private List ledgerInfos = new ArrayList();

    /**
     * Default private constructor
     */
    private IMS2TransactionConverter()
    {
    	
    }

    /**
     * Builds a new converter on each call, so each instance owns its own result list and separate
     * instances never clear each other's results.
     */
    public static final IMS2TransactionConverter getInstance()
    {
        return new IMS2TransactionConverter();
    }
    
    /**
     * Returns the entries for itInfo, an empty list, or null. itInfo must be non-null. Handlers
     * that create entries read getTamt() and getTdate(), most also read getCcode(), and several
     * read getJlocat(), all without null checks, so a null there throws NullPointerException.
     */
    public List convertTransaction(InmateTransactionInfo itInfo){
    	// Drops the previous call's entries first; without this, each result would also hold
    	// entries from earlier transactions.
    	getInmateLedgerEntryList().clear();
        int transactionCode = itInfo.getTransactionCode();
        // The two conversion adjustments share a handler, and so do crimes victim reparations and
        // other. CCA restitution returns null instead of a list. Any code not listed goes to
        // getMiscDefault, which also returns null when getCcode() is neither "1" nor "2".
        switch(transactionCode) {
        case InmateTransactionInfo.CONVERSION_ADJUSTING_DEPOSIT:
        case InmateTransactionInfo.CONVERSION_ADJUSTING_WITHDRAWAL:
            return getAdjustingDepositWithdrawal(itInfo);
        case InmateTransactionInfo.AGENCY_FINES_WITHDRAWAL:
            return getAgencyFinesWithdrawal(itInfo);
        case InmateTransactionInfo.CASH_DEPOSIT:
            return getCashDeposit(itInfo);
        case InmateTransactionInfo.COPIES:
            return getCopies(itInfo);
        case InmateTransactionInfo.CHECK:
            return getCheck(itInfo);
        case InmateTransactionInfo.COMMISSARY_PURCHASE:
            return getCommissaryPurchase(itInfo);
        case InmateTransactionInfo.CCA_RESTITUTION:
            return getCcaRestitution(itInfo);
        case InmateTransactionInfo.COMMISSARY_REVERSAL:
            return getCommissaryReversal(itInfo);
        case InmateTransactionInfo.CASH_WITHDRAW:
            return getCashWithdraw(itInfo);
        case InmateTransactionInfo.CRIMES_VICTIM_REPARATIONS:
            return getOtherTransaction(itInfo);
        case InmateTransactionInfo.OTHER:
            return getOtherTransaction(itInfo);
        case InmateTransactionInfo.ESCROW_DEPOSIT:
            return getEscrowDeposit(itInfo);
        case InmateTransactionInfo.ESCROW_WITHDRAWAL:
            return getEscrowWithdrawal(itInfo);
        case InmateTransactionInfo.MISC_FINES:
            return getMiscFines(itInfo);
        case InmateTransactionInfo.MASS_INTER_FACILITY_TRANSFER:
            return getMassInterFacilityTransfer(itInfo);
        case InmateTransactionInfo.JOB_PAY_NONREIMBURSIBLE:
            return getInmatePay(itInfo);
        case InmateTransactionInfo.MAIL_ORDER_ITEM_MAGAZINE:
            return getMailOrderItemMagazine(itInfo);
        case InmateTransactionInfo.MEDICAL_CHARGE:
            return getMedicalCharge(itInfo);
        case InmateTransactionInfo.MONEY_ORDER:
            return getSendMoniesOut(itInfo);
        case InmateTransactionInfo.POSTAGE:
            return getPostage(itInfo);
        case InmateTransactionInfo.PHONE_TIME_RETURN:
            return getPhoneTimeReturn(itInfo);
        case InmateTransactionInfo.PHONE_TIME:
            return getPhoneTime(itInfo);
        case InmateTransactionInfo.RELEASED_CASH:
            return getReleasedCash(itInfo);
        case InmateTransactionInfo.RELEASED_CHECK:
            return getReleasedCheck(itInfo);
        // Transfers between old and new accounts ignore getCcode(). The old-account side always
        // becomes a single RMIS credit and the new-account side a single DMIS withdrawal.
        case InmateTransactionInfo.TRANSFER_FROM_OLD_ACCOUNT:
            return getMiscCredit(itInfo);
        case InmateTransactionInfo.TRANSFER_TO_NEW_ACCOUNT:
            return getMiscWithdrawal(itInfo);
        case InmateTransactionInfo.ABANDONED_FUNDS_RETURN:
            return getAbandonedFundsReturn(itInfo);
        case InmateTransactionInfo.ZERO_BALANCE_TRANSFERS:
            return getZeroBalanceTransfers(itInfo);
        case InmateTransactionInfo.INITIAL_BALANCE:
            return getInitialBalanceTransactions(itInfo);
        default:
            return getMiscDefault(itInfo);
        }
    }
    
    /**
     * Returns the shared result field, creating a new list only if it is null. Handlers read and
     * return the list through this method rather than through the field.
     */
    private List getInmateLedgerEntryList() {
    	if(ledgerInfos==null)
        	ledgerInfos = new ArrayList();
    	return ledgerInfos;
    }

    /**
     * Posts one positive BBAL entry to the customer id. The prefix has no trailing space, so a
     * depositor of "SELF" gives the correspondent "BEGINNING BALANCESELF", and a null depositor
     * gives "BEGINNING BALANCENONE ENTERED BY" followed by the clerk number.
     */
    private List getInitialBalanceTransactions(InmateTransactionInfo itInfo) {
    	String accountNumber = null;
    	String transactionCode = "BBAL";
    	boolean isPositive = true; 
    	String commentLg = null;
    	String correspondentPrefix = "BEGINNING BALANCE";
        LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
    	getInmateLedgerEntryList().add(lInfo);
        return getInmateLedgerEntryList();
    }

    /**
     * The direction lives in the code, not the amount. getCcode() "1" (any case) yields AD+, and
     * every other value, "2" included, yields AD-, while the amount stays as getTamt() in both.
     * For example, 25.00 with code "2" posts AD- with amount 25.00.
     */
    private List getAdjustingDepositWithdrawal(InmateTransactionInfo itInfo) {
        String transactionCode = itInfo.getCcode().equalsIgnoreCase("1")?"AD+":"AD-";
    	String accountNumber = null;
    	boolean isPositive = true; 
    	String commentLg = null;
    	String correspondentPrefix = "BEGINNING BALANCE";
        LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
    	getInmateLedgerEntryList().add(lInfo);
        return getInmateLedgerEntryList();
    }

    /**
     * Posts a single positive DMIS entry to the customer id with no prefix, so the correspondent
     * is just the trimmed depositor or the NONE ENTERED BY fallback.
     */
    private List getAgencyFinesWithdrawal(InmateTransactionInfo itInfo) {
    	String transactionCode = "DMIS";
    	String accountNumber = null;
    	boolean isPositive = true; 
    	String commentLg = null;
    	String correspondentPrefix = null;
        LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
    	getInmateLedgerEntryList().add(lInfo);
        return getInmateLedgerEntryList();
    }

    
    /**
     * Maps like the adjusting handler, AD+ for "1" and AD- for anything else with an unsigned
     * amount, but with no correspondent prefix.
     */
    private List getCashDeposit(InmateTransactionInfo itInfo) {
    	String transactionCode = itInfo.getCcode().equalsIgnoreCase("1")?"AD+":"AD-";
    	String accountNumber = null;
    	boolean isPositive = true; 
    	String commentLg = null;
    	String correspondentPrefix = null;
        LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
    	getInmateLedgerEntryList().add(lInfo);
        return getInmateLedgerEntryList();
    }
    
    
    /**
     * Same mapping as getCashDeposit: getCcode() "1" gives AD+, any other value gives AD-, the
     * amount is unsigned and there is no prefix.
     */
    private List getCashWithdraw(InmateTransactionInfo itInfo) {
    	String transactionCode = itInfo.getCcode().equalsIgnoreCase("1")?"AD+":"AD-";
    	String accountNumber = null;
    	boolean isPositive = true; 
    	String commentLg = null;
    	String correspondentPrefix = null;
        LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
    	getInmateLedgerEntryList().add(lInfo);
        return getInmateLedgerEntryList();
    }
    
    /**
     * Produces a pair of positive entries, one on the inmate's customer id and one on the facility
     * account, with RCPY and DCPY swapped between the two sides by direction. Every value set
     * before the branch is overwritten inside it.
     */
    private List getCopies(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
    	String transactionCode = "RCPY";
    	String accountNumber = null;
    	boolean isPositive = true; 
    	String commentLg = null;
    	String correspondentPrefix = "REFUND COPIES ";
        // The facility account is the location itself, except OTRCK, whose account is OCCC.
        String facility = itInfo.getJlocat().trim();
        if(itInfo.getJlocat().trim().equalsIgnoreCase("OTRCK"))
        	facility = "OCCC";
        // Only "1" counts as a refund; "2" and any other value, blank included, take the debit
        // path. For example, code "2" at location OTRCK gives DCPY on the customer id and RCPY on
        // account OCCC, both with prefix "COPIES ".
        if(itInfo.getCcode().equalsIgnoreCase("1")){
        	//REFUND
        	transactionCode = "RCPY";
        	accountNumber = null;
        	isPositive = true;
        	commentLg = null;
        	correspondentPrefix = "REFUND COPIES ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        	// The facility entry keeps the refund prefix and positive sign. Because an account
        	// number is now set, buildLedgerEntry posts it to that account and appends two spaces
        	// and the customer id to its correspondent.
        	transactionCode = "DCPY";
        	accountNumber = facility;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        }else{
        	//DEBIT
        	transactionCode = "DCPY";
        	accountNumber = null;
        	isPositive = true;
        	commentLg = null;
        	correspondentPrefix = "COPIES ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        	transactionCode = "RCPY";
        	accountNumber = facility;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        }
        return getInmateLedgerEntryList();
    }

    /**
     * Posts one positive entry to the customer id: RCKI when getCcode() is "1", DCKI for any other
     * value.
     */
    private List getCheck(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
    	if(itInfo.getCcode().equalsIgnoreCase("1")){
        	String transactionCode = "RCKI";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = "CHECK ";
        	//blank clerk and comment fields
        	itInfo.setOffrnum("");
        	itInfo.setBatchDesc("");
            // The blanking above writes through to itInfo, so the caller sees it too. Since
            // offrnum is now empty rather than null, the clerk id and user code become empty
            // instead of CCALOAD, the comment becomes empty, and a null depositor yields just
            // "CHECK NONE ENTERED BY".
            lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
    	}else{
        	// Non-refund checks keep the clerk and batch description, so the ledger comment and
        	// posting clerk come from the transaction.
        	String transactionCode = "DCKI";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = "CHECK ";
            lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
    	}
    	return getInmateLedgerEntryList();
    }

    /**
     * Only getCcode() "2" produces entries; every other value returns the cleared, empty list. The
     * fixed long comment replaces the batch description on both entries, since buildLedgerEntry
     * prefers commentLg whenever it is non-null.
     */
    private List getCommissaryPurchase(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
    	String transactionCode = "DCAN";
    	String accountNumber = null;
    	boolean isPositive = true; 
    	String commentLg = "CANTEEN TRIP - REGULAR PURCHASES";
    	String correspondentPrefix = null;
        String facility = null;
        if(itInfo.getJlocat().trim().equalsIgnoreCase("OTRCK"))
        	facility = "OCCC";
        if(itInfo.getCcode().equalsIgnoreCase("2")){
        	transactionCode = "DCAN";
        	accountNumber = null;
        	isPositive = true;
        	commentLg = "CANTEEN TRIP - REGULAR PURCHASES";
        	correspondentPrefix = null;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        	// The counter entry goes to the CANTEEN account with the same positive amount. Its
        	// correspondent is the depositor (or the fallback) plus two spaces and the customer
        	// id.
        	transactionCode = "RCAN";
        	accountNumber = "CANTEEN"; 
        	isPositive = true;
        	correspondentPrefix = null;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
       	}
       	return getInmateLedgerEntryList();
    }

    
    /**
     * Posts one positive entry to the customer id: RSPY for "1", DSOP with prefix "REVERSAL" for
     * "2", and nothing for any other value.
     */
    private List getInmatePay(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
        String facility = null;
    	if(itInfo.getJlocat().trim().equalsIgnoreCase("OTRCK"))
        	facility = "OCCC";
        if(itInfo.getCcode().equalsIgnoreCase("1")){
        	String transactionCode = "RSPY";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = null;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        }else if(itInfo.getCcode().equalsIgnoreCase("2")){
        	//INMATE PAYROLL
        	String transactionCode = "DSOP";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = "REVERSAL";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
       	}
       	return getInmateLedgerEntryList();
    }

    /**
     * Mirrors the commissary purchase with the codes swapped and both amounts negated, and only
     * for getCcode() "2". For example, 12.50 posts RCAN -12.50 on the customer id and DCAN -12.50
     * on CANTEEN, both under the refund comment.
     */
    private List getCommissaryReversal(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
        String facility = null;
        if(itInfo.getJlocat().trim().equalsIgnoreCase("OTRCK"))
        	facility = "OCCC";
        if(itInfo.getCcode().equalsIgnoreCase("2")){
        	String transactionCode = "RCAN";
        	String accountNumber = null;
        	boolean isPositive = false; 
        	String commentLg = "REFUND CANTEEN TRIP - REGULAR PURCHASES";
        	String correspondentPrefix = null;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        	transactionCode = "DCAN";
        	accountNumber = "CANTEEN";
        	isPositive = false;
        	correspondentPrefix = null;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
       	}
    	return getInmateLedgerEntryList();
    }
    

    /**
     * A reversal is shown by sign, not by swapping codes: both directions post DMED on the
     * customer id and RMED on MEDCO. "1" negates both amounts under the REVERSE prefix, "2" keeps
     * them positive, and any other value posts nothing. A 3.00 co-pay with code "1" gives -3.00 on
     * each entry.
     */
    private List getMedicalCharge(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
        String facility = null;
        if(itInfo.getJlocat().trim().equalsIgnoreCase("OTRCK"))
        	facility = "OCCC";
        if(itInfo.getCcode().equalsIgnoreCase("1")){
        	//REFUND
        	String transactionCode = "DMED";
        	String accountNumber = null;
        	boolean isPositive = false; 
        	String commentLg = null;
        	String correspondentPrefix = "REVERSE MEDICAL CO-PAY ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        	
    	
        	transactionCode = "RMED";
        	accountNumber = "MEDCO";  
        	isPositive = false; 
        	correspondentPrefix = "REVERSE MEDICAL CO-PAY ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        }else if(itInfo.getCcode().equalsIgnoreCase("2")){
        	//PURCHASE
        	String transactionCode = "DMED";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = "MEDICAL CO-PAY ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
            
        	transactionCode = "RMED";
        	accountNumber = "MEDCO";
        	isPositive = true;
        	correspondentPrefix = "MEDICAL CO-PAY ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
       	}
        return getInmateLedgerEntryList();
    }

    /**
     * Posts one positive entry to the customer id: DPMO when getCcode() is "2", RPMO for any other
     * value including "1".
     */
    private List getSendMoniesOut(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
        if(itInfo.getCcode().equalsIgnoreCase("2")){
        	//DEBIT
        	String transactionCode = "DPMO";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = null;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        }else{
        	//CREDIT
        	String transactionCode = "RPMO";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = null;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        }
        return getInmateLedgerEntryList();
    }
    
    

    /**
     * Shared by crimes victim reparations and other: DMIS for "2", RMIS for any other value, each
     * a single positive entry with no prefix.
     */
    private List getOtherTransaction(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
        if(itInfo.getCcode().equalsIgnoreCase("2")){
        			String transactionCode = "DMIS";
        			String accountNumber = null;
        			boolean isPositive = true; 
        			String commentLg = null;
        			String correspondentPrefix = null;
        	    	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	    	getInmateLedgerEntryList().add(lInfo);
        }else{
        	String transactionCode = "RMIS";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = null;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        }

		return getInmateLedgerEntryList();
    }
    
    
    /**
     * Works like getCopies, but any getCcode() other than "1" or "2" yields no entries. The
     * facility side goes to the location's account (OCCC for OTRCK).
     */
    private List getPostage(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
        String facility = itInfo.getJlocat().trim();
        if(itInfo.getJlocat().trim().equalsIgnoreCase("OTRCK"))
        	facility = "OCCC";
        if(itInfo.getCcode().equalsIgnoreCase("1")){
        	//REFUND
        	String transactionCode = "RPOS";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = "REVERSE POSTAGE ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        	
    	
        	// As in getCopies, the facility side keeps the refund prefix and carries the customer
        	// id appended to its correspondent.
        	transactionCode = "DPOS";
        	accountNumber = facility;   
        	isPositive = true; 
        	correspondentPrefix = "REVERSE POSTAGE ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
        }else if(itInfo.getCcode().equalsIgnoreCase("2")){
        	//PURCHASE
        	String transactionCode = "DPOS";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = "POSTAGE ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
            
        	transactionCode = "RPOS";
        	accountNumber = facility;
        	isPositive = true;
        	correspondentPrefix = "POSTAGE ";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
       	}
        return getInmateLedgerEntryList();
    }
    
    
    /**
     * Builds both entries directly with the seventeen-argument builder, so the 60-character
     * correspondent cap and the batch description truncation in the other builder do not apply
     * here. The sign follows getCcode(): "2" keeps getTamt() positive and any other value negates
     * it, so 5.00 with code "1" gives -5.00 on both entries.
     */
    private List getPhoneTime(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
        String facility = itInfo.getJlocat().trim();
        if(itInfo.getJlocat().trim().equalsIgnoreCase("OTRCK"))
        	facility = "OCCC";
        // Inmate side, DPHC on the customer id. The label is joined to the trimmed depositor
        // without a space, so "SELF" gives "PHONE TIMESELF", and a null depositor gives "PHONE
        // TIME ". A null clerk number falls back to CCALOAD for both the clerk id and the user
        // code.
        lInfo = buildLedgerEntry(
        		itInfo.getCustomerId(), 
        		itInfo.getCcode().equalsIgnoreCase("2")?
        			itInfo.getTamt().doubleValue():
        			(itInfo.getTamt().doubleValue())*-1,
        		"DPHC", 
        		new StandardCalendar(itInfo.getTdate()), 
        		"PHONE TIME" + (itInfo.getDepfrom()!=null && itInfo.getDepfrom().trim()!=null?itInfo.getDepfrom().trim():SPACE), 
        		SPACE, 
        		SPACE,
        		SPACE,
        		SPACE, 
        		itInfo.getBatchDesc()!=null && itInfo.getBatchDesc().trim()!=null?itInfo.getBatchDesc().trim():SPACE, 
        		itInfo.getOffrnum()!=null && itInfo.getOffrnum().trim()!=null?itInfo.getOffrnum().trim():"CCALOAD", 
        		SPACE, 
        		SPACE, 
        		SPACE, 
        		SPACE, 
        		0, 
        		itInfo.getOffrnum()!=null && itInfo.getOffrnum().trim()!=null?itInfo.getOffrnum().trim():"CCALOAD");
    	getInmateLedgerEntryList().add(lInfo);

        // Facility side, RMIS. facility came from the trimmed location, so it is non-null here and
        // the entry goes to that account (OCCC for OTRCK). Its label has a trailing space, and a
        // null depositor gives the label, seven spaces and the customer id.
        lInfo = buildLedgerEntry(
        		facility!=null?facility:itInfo.getCustomerId(), 
        		itInfo.getCcode().equalsIgnoreCase("2")?
            			itInfo.getTamt().doubleValue():
            			(itInfo.getTamt().doubleValue())*-1,
        		"RMIS", 
        		new StandardCalendar(itInfo.getTdate()), 
        		"PHONE TIME " + (itInfo.getDepfrom()!=null && itInfo.getDepfrom().trim()!=null?itInfo.getDepfrom().trim():"       "+itInfo.getCustomerId()), 
        		SPACE, 
        		SPACE, 
        		SPACE,
        		SPACE, 
        		itInfo.getBatchDesc()!=null && itInfo.getBatchDesc().trim()!=null?itInfo.getBatchDesc().trim():SPACE, 
        		itInfo.getOffrnum()!=null && itInfo.getOffrnum().trim()!=null?itInfo.getOffrnum().trim():"CCALOAD", 
        		SPACE, 
        		SPACE, 
        		SPACE, 
        		SPACE, 
        		0, 
        		itInfo.getOffrnum()!=null && itInfo.getOffrnum().trim()!=null?itInfo.getOffrnum().trim():"CCALOAD");
    	getInmateLedgerEntryList().add(lInfo);

    	return getInmateLedgerEntryList();
    }
    

    
    /**
     * Leaves the shared list cleared but not returned, so callers must test for null before
     * iterating.
     */
    private List getCcaRestitution(InmateTransactionInfo itInfo) {
    	//not converted
    	return null;
    }
    

    /**
     * Only getCcode() "1" posts: one RMIS entry with the amount negated, so a 40.00 deposit posts
     * -40.00 on the customer id under prefix "ESCROW DEPOSIT ". Other values yield an empty list.
     */
    private List getEscrowDeposit(InmateTransactionInfo itInfo) {
	    if(itInfo.getCcode().equalsIgnoreCase("1")){
	    	String transactionCode = "RMIS";
	    	String accountNumber = null;
	    	boolean isPositive = false; 
	    	String commentLg = null;
	    	String correspondentPrefix = "ESCROW DEPOSIT ";
            LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
	    	getInmateLedgerEntryList().add(lInfo);
	    }
	    return getInmateLedgerEntryList();
    }
    
    /**
     * Only getCcode() "2" posts one positive DMIS entry with prefix "ESCROW WITHDRAWAL "; other
     * values yield an empty list.
     */
    private List getEscrowWithdrawal(InmateTransactionInfo itInfo) {
	    if(itInfo.getCcode().equalsIgnoreCase("2")){
	    	String transactionCode = "DMIS";
	    	String accountNumber = null;
	    	boolean isPositive = true; 
	    	String commentLg = null;
	    	String correspondentPrefix = "ESCROW WITHDRAWAL ";
            LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
	    	getInmateLedgerEntryList().add(lInfo);
	    }
	    return getInmateLedgerEntryList();
    }
    
    /**
     * Posts one positive DMIS for "2" with prefix "FINE:  " (two spaces before the depositor);
     * other values post nothing.
     */
    private List getMiscFines(InmateTransactionInfo itInfo) {
	    if(itInfo.getCcode().equalsIgnoreCase("2")){
	    	//DEBIT
			String transactionCode = "DMIS";
			String accountNumber = null;
			boolean isPositive = true; 
			String commentLg = null;
			String correspondentPrefix = "FINE:  ";
	    	LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
	    	getInmateLedgerEntryList().add(lInfo);
	    }
	    return getInmateLedgerEntryList();
    }
    
    /**
     * Returns the list convertTransaction just cleared, so the caller gets an empty list, not
     * null. The same holds for the other no-entry handlers below.
     */
    private List getMassInterFacilityTransfer(InmateTransactionInfo itInfo) {
    	//no ledger entries for this transaction type
    	return getInmateLedgerEntryList();
    }
    
    /**
     * Pairs an inmate entry with a CANTEEN entry and swaps DSCN and RSCN by direction: "2" debits
     * the inmate with DSCN, "1" credits it with RSCN, and other values post nothing. Both amounts
     * stay positive. Only the inmate side has a prefix, joined to the depositor without a space.
     */
    private List getMailOrderItemMagazine(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
        String facility = null;
        if(itInfo.getJlocat().trim().equalsIgnoreCase("OTRCK"))
        	facility = "OCCC";
        if(itInfo.getCcode().equalsIgnoreCase("2")){
        	//DEBIT
        	String transactionCode = "DSCN";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = "CANTEEN SPECIAL";
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);

        	transactionCode = "RSCN";
        	accountNumber = "CANTEEN";
        	isPositive = true;
        	correspondentPrefix = null;
        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);

      }else if(itInfo.getCcode().equalsIgnoreCase("1")){
	    	//CREDIT
        		String transactionCode = "RSCN";
	        	String accountNumber = null;
	        	boolean isPositive = true; 
	        	String commentLg = null;
		    	String correspondentPrefix = "REFUND CANTEEN SPECIAL";
	            lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
		    	getInmateLedgerEntryList().add(lInfo);

	        	// The prefix is cleared for the CANTEEN side, so only the inmate entry's
	        	// correspondent begins with REFUND CANTEEN SPECIAL.
	        	transactionCode = "DSCN";
	        	accountNumber = "CANTEEN";
	        	isPositive = true;
	        	correspondentPrefix = null;
	        	lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
	        	getInmateLedgerEntryList().add(lInfo);

	    }
        return getInmateLedgerEntryList();
    }
    

    /**
     * Posts one positive DMIS with prefix "MISC " when getCcode() is "2"; any other value adds
     * nothing.
     */
    private List getMiscCostRecovery(InmateTransactionInfo itInfo) {
    	if(itInfo.getCcode().equalsIgnoreCase("2")){
	    	//DEBIT
			String transactionCode = "DMIS";
			String accountNumber = null;
			boolean isPositive = true; 
			String commentLg = null;
			String correspondentPrefix = "MISC ";
	    	LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
	    	getInmateLedgerEntryList().add(lInfo);
    	}
    	
    	return getInmateLedgerEntryList();
    }

    
    private List getReleasedCash(InmateTransactionInfo itInfo) {
    	//no ledger entries for this transaction type
    	return getInmateLedgerEntryList();
    }
    

    /**
     * Same branching and blanking as getCheck: "1" clears the input's clerk and batch description
     * and posts RCKI, while any other value posts DCKI with those fields intact.
     */
    private List getReleasedCheck(InmateTransactionInfo itInfo) {
    	LedgerEntryInfo lInfo = null;
    	if(itInfo.getCcode().equalsIgnoreCase("1")){
        	String transactionCode = "RCKI";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = "CHECK ";
        	//blank clerk and comment fields
        	itInfo.setOffrnum("");
        	itInfo.setBatchDesc("");
            lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
    	}else{
        	String transactionCode = "DCKI";
        	String accountNumber = null;
        	boolean isPositive = true; 
        	String commentLg = null;
        	String correspondentPrefix = "CHECK ";
            lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
        	getInmateLedgerEntryList().add(lInfo);
    	}
    	return getInmateLedgerEntryList();
    }
    

    private List getTransferFromOldAccount(InmateTransactionInfo itInfo) {
    	//no ledger entries for this transaction type
    	return getInmateLedgerEntryList();
    }
    
    private List getTransferToNewAccount(InmateTransactionInfo itInfo) {
    	//no ledger entries for this transaction type
    	return getInmateLedgerEntryList();
    }
    

    private List getAbandonedFundsReturn(InmateTransactionInfo itInfo) {
    	//no ledger entries for this transaction type
    	return getInmateLedgerEntryList();
    }
    
    private List getZeroBalanceTransfers(InmateTransactionInfo itInfo) {
    	//no ledger entries for this transaction type
    	return getInmateLedgerEntryList();
    }
    
    
    private List getPhoneTimeReturn(InmateTransactionInfo itInfo) {
    	//no ledger entries for this transaction type
    	return getInmateLedgerEntryList();
    }
    


    /**
     * For "2", posts one DMIS with the amount negated, so 10.00 posts -10.00, under prefix
     * "NOTARY: "; other values post nothing.
     */
    private List getNotary(InmateTransactionInfo itInfo) {
        if(itInfo.getCcode().equalsIgnoreCase("2")){
            String transactionCode = "DMIS";
            String accountNumber = null;
            boolean isPositive = false; 
            String commentLg = null;
            String correspondentPrefix = "NOTARY: ";
            LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
            getInmateLedgerEntryList().add(lInfo);
        }
        
        return getInmateLedgerEntryList();
    }
    
    /**
     * Fallback for codes the switch does not name. Either delegate adds exactly one entry to the
     * shared list and returns that list.
     */
    private List getMiscDefault(InmateTransactionInfo itInfo) {
    	if(itInfo.getCcode().equalsIgnoreCase("1")){
    		//REFUND or credit
    		return getMiscCredit(itInfo);
    	}else if(itInfo.getCcode().equalsIgnoreCase("2")){
    	return getMiscWithdrawal(itInfo);
    	}
    	return null;
    }
    
    /**
     * Always posts one positive DMIS on the customer id with prefix "Misc Withdraw: ", whatever
     * getCcode() holds. It is reached from the default "2" case and from new-account transfers.
     */
    private List getMiscWithdrawal(InmateTransactionInfo itInfo) {
    	String transactionCode = "DMIS";
		String accountNumber = null;
		boolean isPositive = true; 
		String commentLg = null;
		String correspondentPrefix = "Misc Withdraw: ";
        LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
    	getInmateLedgerEntryList().add(lInfo);

    	return getInmateLedgerEntryList();
    }
    
    /**
     * Always posts one positive RMIS with prefix "Misc Credit:  " (two trailing spaces). It is
     * reached from the default "1" case and from old-account transfers.
     */
    private List getMiscCredit(InmateTransactionInfo itInfo) {
    	String transactionCode = "RMIS";
		String accountNumber = null;
		boolean isPositive = true; 
		String commentLg = null;
		String correspondentPrefix = "Misc Credit:  ";
        LedgerEntryInfo lInfo = buildLedgerEntry(itInfo, transactionCode, accountNumber, isPositive,correspondentPrefix, commentLg);
    	getInmateLedgerEntryList().add(lInfo);
    	
    	return getInmateLedgerEntryList();
    }

	/**
	 * Derives a full entry from the transaction: the account, the signed amount, the date, a
	 * correspondent built from the prefix, depositor and customer id, and the comment and clerk
	 * fields. Address, origin, money order and flag fields get the SPACE placeholder, and counter
	 * is 0.
	 */
	private LedgerEntryInfo buildLedgerEntry(InmateTransactionInfo itInfo, String transactionCode, String accountNumber, boolean isPositive, String correspondentPrefix, String commentLg){
    	// A non-null accountNumber posts to that account (facility, CANTEEN or MEDCO); otherwise
    	// the entry posts to the customer id.
    	String inmateNumber = accountNumber!=null?accountNumber:itInfo.getCustomerId();
    	// An isPositive of false negates getTamt(), so 12.50 becomes -12.50; the amount is carried
    	// as a double.
    	double amountOfTransaction = (isPositive)?itInfo.getTamt().doubleValue():(itInfo.getTamt().doubleValue())*-1;
    	StandardCalendar transactionDate = new StandardCalendar(itInfo.getTdate());
    	String correspondent = (correspondentPrefix!=null?correspondentPrefix:"");
    	// A non-null depositor is used trimmed, so a blank one becomes empty text rather than the
    	// NONE ENTERED BY fallback, which appends the clerk number.
    	correspondent = correspondent + (itInfo.getDepfrom()!=null && itInfo.getDepfrom().trim()!=null?itInfo.getDepfrom().trim(): "NONE ENTERED BY"+itInfo.getOffrnum());
    	// Counter entries also name the customer: two spaces and the customer id follow, for
    	// example "COPIES SELF  12345".
    	correspondent = accountNumber==null?correspondent:correspondent+ "  "+ itInfo.getCustomerId();
    	// Above 60 characters, the prefix is dropped, the depositor is cut to 45 characters, and
    	// the customer id is added again for counter entries. For example, prefix "REFUND COPIES "
    	// (14 characters) plus a 50-character depositor makes 64, so the result is the depositor's
    	// first 45 characters.
    	if(correspondent.length()>60 ){
    		//drop the prefix and keep at most 45 characters of the depositor
    		String depfrom = itInfo.getDepfrom()!=null?itInfo.getDepfrom().trim():null;
    		correspondent = "";
    		correspondent = correspondent + (depfrom!=null?depfrom.substring(0,Math.min(45,depfrom.length())):"NONE ENTERED BY"+itInfo.getOffrnum());
    		correspondent = accountNumber==null?correspondent:correspondent+ "  "+ itInfo.getCustomerId();
    	}
    	
    	String address = SPACE;
    	String city = SPACE;
    	String state = SPACE;
    	String zipCode = SPACE;
    	
    	//some entries have length over 60
    	if(itInfo.getBatchDesc()!=null && itInfo.getBatchDesc().trim()!=null && itInfo.getBatchDesc().trim().length()>60){
    		// The truncation writes back into itInfo, so later entries built from the same
    		// transaction, and the caller, see the 60-character text.
    		itInfo.setBatchDesc(itInfo.getBatchDesc().trim().substring(0,60));
    	}
    	
    	// A batch description that is empty after trimming gives an empty comment; only null gives
    	// the single space.
    	String comment = itInfo.getBatchDesc()!=null && itInfo.getBatchDesc().trim()!=null?itInfo.getBatchDesc().trim():SPACE;
    	// Clerk id and user code both come from the trimmed officer number, falling back to
    	// CCALOAD only when it is null.
    	String postingClerkId = itInfo.getOffrnum()!=null && itInfo.getOffrnum().trim()!=null?itInfo.getOffrnum().trim():"CCALOAD";
    	String originPo = SPACE;
    	String moneyOrderNumber = SPACE;
    	String flag1 = SPACE;
    	String flag2 = SPACE;
    	int counter = 0;
    	String userCode = itInfo.getOffrnum()!=null && itInfo.getOffrnum().trim()!=null?itInfo.getOffrnum().trim():"CCALOAD";
    	// When commentLg is given, it replaces the batch description comment; the canteen handlers
    	// pass one.
    	LedgerEntryInfo lInfo = buildLedgerEntry(inmateNumber, amountOfTransaction, transactionCode, transactionDate, correspondent, address, city, state, zipCode, commentLg==null?comment:commentLg,
    			postingClerkId, originPo, moneyOrderNumber, flag1, flag2, counter, userCode);
    	return lInfo;
    }
    
	/**
	 * Copies each argument one-for-one into a new LedgerEntryInfo without trimming or defaulting,
	 * so callers must supply placeholders such as SPACE themselves.
	 */
	private LedgerEntryInfo buildLedgerEntry(String inmateNumber, double amountOfTransaction, 
			String transactionCode, StandardCalendar transactionDate, String correspondent, 
			String address, String city, String state, String zipCode, String commentLg, 
			String postingClerkId, String originPo, String moneyOrderNumber, String flag1, 
			String flag2, int counter, String userCode) {
		LedgerEntryInfo lInfo = new LedgerEntryInfo();
		lInfo.setInmateNumber(inmateNumber);
		lInfo.setAmountOfTransaction(amountOfTransaction);
		lInfo.setTransactionCode(transactionCode);
		lInfo.setTransactionDate(transactionDate);
		lInfo.setCorrespondent(correspondent);
		lInfo.setAddress(address);
		lInfo.setCity(city);
		lInfo.setState(state);
		lInfo.setZipCode(zipCode);
		lInfo.setCommentLg(commentLg);
		lInfo.setPostingClerkId(postingClerkId);
		lInfo.setOriginPo(originPo);
		lInfo.setMoneyOrderNumber(moneyOrderNumber);
		lInfo.setFlag1(flag1);
		lInfo.setFlag2(flag2);
		lInfo.setCounter(counter);
		lInfo.setuserCode(userCode);

		return lInfo;
	}
    

}
