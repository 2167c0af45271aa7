/*
 * Reads booking, pbf and ptf rows for the OTRCK facility from an Oracle database over JDBC, for a
 * fixed set of customer ids and for bookings that are either unreleased or have both release
 * fields set. Each row's transaction columns are copied into an InmateTransactionInfo and passed
 * to the IMS2TransactionConverter singleton, and the resulting ledger entries are meant to be
 * saved one by one through an InmateBusinessHandler for OTRCK. Errors are printed to the console
 * rather than thrown.
 */
package com.norvivo.ims.kims.inmate.bh;

import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionInfo;
import com.norvivo.ims.kims.inmate.info.LedgerEntryInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * TestConverter.java
 */
public class TestConverter {

    /**
     * @param args
     */
    public static void main(String[] args) {
		TestConverter testConverter = new TestConverter();
		testConverter.go();
    }
    
    /**
     * An SQLException while walking the rows is printed and ends the loop, after which the
     * statement is still closed; any other exception skips the close and is printed by the outer
     * catch.
     */
    private void go() {
		try {
		    // Create a connection to the database
		    Class.forName("oracle.jdbc.driver.OracleDriver"); String url =
		    "jdbc:oracle:thin:@db-host.example:1521:ims2dt";
		    Connection con = DriverManager.getConnection(url,
		            "USERNAME", "PASSWORD"); 
		    Statement stmt = con.createStatement();
		    
		    
		    // The three tables are joined on sysid, with b.JLOCAT aliased so the
		    // getString("JLOCAT") call below finds it.
		    String sql =             "SELECT cid, b.sysid, COMDATE, CURRBAL, DLN, TDATE, TAMT, ";
		    sql = sql + "TRANSCODE, DEPFROM, DEPCK, CCODE, RNUM, b.JLOCAT JLOCAT, REVERSAL_REASON, OFFRNUM";
			sql = sql + "  FROM booking b, pbf p, ptf t";
			sql = sql + "  WHERE b.jlocat = 'OTRCK'"; 
			sql = sql + "    AND   p.sysid=b.sysid";
			sql = sql + "   AND   b.sysid=t.sysid";
			sql = sql + "   AND (";
			sql = sql + "    RELDATE IS NULL OR (RELDATE IS NOT NULL and RELSTDT IS NOT NULL))";
			// Comparing trim(cid) lets ids stored with padding match the listed values.
			sql = sql + "   and trim(cid) in ('140034','188391','164621','186920','162328','148450','129896','154446','168692','156074')";
			// Rows arrive grouped by transaction code, then customer, then date, so each
			// customer's entries for one code are processed in date order.
			sql = sql + "  order by transcode, cid, tdate";
	    
	    
		    ResultSet r = stmt.executeQuery(sql);
		    
		    String customerId = null;
		    String transcode = null;
		    Date tdate = null;
	    	String ccode = null;
	    	String offrnum = null;
	    	String depfrom = null;
	    	String jlocat = null;
	    	String dln = null;
	    	Double tamt = null;
	    	String depck = null;
	    	String reversalReason = null;
	    	try {
		    	while (r.next()){
		    		customerId = r.getString("cid");
		        	transcode = r.getString("TRANSCODE");
	        	    tdate = r.getDate("TDATE");
	            	ccode = r.getString("CCODE");
	            	offrnum = r.getString("OFFRNUM");
	            	depfrom = r.getString("DEPFROM");
	            	jlocat = r.getString("JLOCAT");
	            	dln = r.getString("DLN");
	            	// getDouble returns 0 for an SQL NULL, so a missing amount becomes 0.0 rather
	            	// than a null Double.
	            	tamt = new Double(r.getDouble("TAMT"));
	            	depck = r.getString("DEPCK");
	            	reversalReason = r.getString("REVERSAL_REASON");

	            	List theList = buildTransactionsList(customerId,transcode,tdate,ccode,offrnum,depfrom,jlocat,dln,tamt,depck,reversalReason);
	            	// A new handler is built for each row, so each row repeats the context lookup
	            	// and DAO resolution.
	            	InmateBusinessHandler bh = new InmateBusinessHandler("OTRCK");
	            	Iterator iterator = theList.iterator();
	            	LedgerEntryInfo ledgerEntry = null;
	            	while (iterator.hasNext()) {
	            		ledgerEntry = (LedgerEntryInfo) iterator.next();
	            		bh.saveLedgerEntry(ledgerEntry);
	            	}
		        }
            } catch (SQLException e) {
	            e.printStackTrace();
            }
		    stmt.close();
		} catch(Exception e) {
			System.out.println(e.getMessage());
		    e.printStackTrace();
		}
		
    }
    
    /**
     * Copies each column into one InmateTransactionInfo, prints it with toString, and passes it to
     * the shared converter.
     */
    private List buildTransactionsList(String customerId, String transcode, Date tdate, String ccode, String offrnum, String depfrom, String jlocat, String dln, Double tamt, String depck,String reversalReason) {
		InmateTransactionInfo info = new InmateTransactionInfo();
		info.setCustomerId(customerId);
		info.setTranscode(transcode);
		info.setTdate(tdate);
		info.setCcode(ccode);
		info.setOffrnum(offrnum);
		info.setDepfrom(depfrom);
		info.setJlocat(jlocat);
		info.setDln(dln);
		info.setTamt(tamt);
		info.setDepck(depck);
		info.setReversalReason(reversalReason);
		System.out.println(info);
		// getInstance supplies the converter, so every row goes through the same converter object.
		IMS2TransactionConverter converter = IMS2TransactionConverter.getInstance();
		converter.convertTransaction(info);
		return null;
    }

}
