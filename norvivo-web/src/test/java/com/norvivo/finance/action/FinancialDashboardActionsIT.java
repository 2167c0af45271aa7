package com.norvivo.finance.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * The financial dashboard in the started application, on the financial data mart's stand-in rows
 * (fdm-data.sql) and the installed designs (/opt/applications/ccanet/resources/finance/reports):
 * Riverside's March 2024 figures, a drill-down through revenue, an account and an invoice, back, and
 * the PDF and Excel workbook of the report shown; a failed request gives its connection back and
 * shows its error.
 */
public class FinancialDashboardActionsIT {

    private static final String DASHBOARD = "/finance/financialDashboard.do";

    @Test
    public void dashboardDrillsDownAndBack() throws Exception {
        WebAppClient client = new WebAppClient();
        client.login("admin", "admin123");
        String page = client.get(DASHBOARD + "?reqCode=init");
        assertTrue(page, page.contains("<option value=\"Riverside Correctional Facility\">") && page.contains("financeReportsFrame"));

        page = client.post(DASHBOARD, "reqCode", "buildReport", "selectedFacilityName", "Riverside Correctional Facility",
                "selectedMonth", "03", "selectedYear", "2024", "selectedReport", "DASHBOARD");
        // revenue 1,520,000 + 26,500 less fixed 950,000 and variable 209,000; from January 1,063,500
        assertTrue(page, page.contains("1,546,500.00") && page.contains("387,500.00") && page.contains("1,063,500.00"));
        assertTrue(page, page.contains(DASHBOARD + "?reqCode=buildReport&reportType=REVENUE\""));

        page = client.get(DASHBOARD + "?reqCode=buildReport&reportType=REVENUE");
        assertTrue(page, page.contains("Per diem billing") && page.contains("reportType=ACCTLEDGER&selectedAccountNbr=4000"));
        page = client.get(DASHBOARD + "?reqCode=buildReport&reportType=ACCTLEDGER&selectedAccountNbr=4000");
        assertTrue(page, page.contains("1,520,000.00") && page.contains("reportType=INVOICE&selectedInvoiceNbr=RCF-202403-4000"));
        page = client.get(DASHBOARD + "?reqCode=buildReport&reportType=INVOICE&selectedInvoiceNbr=RCF-202403-4000");
        assertTrue(page, page.contains("State Department of Corrections"));

        page = client.get(DASHBOARD + "?reqCode=buildPreviousReport");
        assertTrue(page, page.contains("Inmate days billed") && page.contains("reqCode=buildPreviousReport"));
        assertTrue(client.get(DASHBOARD + "?reqCode=generatePDF").startsWith("%PDF"));
        assertTrue(client.get(DASHBOARD + "?reqCode=generateExcel").contains("Inmate days billed"));
    }

    @Test
    public void reportIsBuiltAfterBacksWithNoReportToGoBackTo() throws Exception {
        WebAppClient client = new WebAppClient();
        client.login("admin", "admin123");
        client.get(DASHBOARD + "?reqCode=init");
        // one more than the five connections of jdbc/FDM_CCADS (context.xml)
        for (int i = 0; i < 6; i++) {
            client.get(DASHBOARD + "?reqCode=buildPreviousReport");
        }
        // a report that can't be built shows the error in place of a blank frame
        String failed = client.get(DASHBOARD + "?reqCode=buildReport&reportType=NOSUCH");
        assertTrue(failed, failed.contains("<ul class=\"errors\">"));
        String page = client.post(DASHBOARD, "reqCode", "buildReport", "selectedFacilityName", "Riverside Correctional Facility",
                "selectedMonth", "03", "selectedYear", "2024", "selectedReport", "DASHBOARD");
        assertTrue(page, page.contains("1,546,500.00"));
    }
}
