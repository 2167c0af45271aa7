/*
 * Drives the corrections contract pages over HTTP through one WebAppClient that every test shares;
 * its admin session opens once before the class and closes after it. Each web test first requests
 * reqCode=init and then steps through the action path itself, so it does not rely on what an
 * earlier test left in the session. Within a test the steps do depend on each other, because later
 * posts act on the contract or housing that earlier gets opened. Checks are string matches on the
 * returned HTML, direct database counts and one DAO round trip that bypasses the web client.
 */
package com.norvivo.ims.crm.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibatis.common.resources.Resources;
import com.ibatis.dao.client.DaoManagerBuilder;
import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ims.crm.dao.ICRMDao;
import com.norvivo.ims.crm.info.ContractAmmendment;
import com.norvivo.ims.crm.info.ContractAmmendmentList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Corrections contracts in the started application, logged in as admin: the seeded contract is
 * found by its number, opened with its housing, and its description saved; a new contract is
 * created; a cross-reference is added to a housing, read back when the contract is reopened and
 * removed; a count rule is added to the housing of an agency; an amendment saved for a contract
 * is among the contract's amendments.
 */
public class CorrectionsCMActionsIT {
    /**
     * Static so that the session opened by the login carries across every test of the class.
     */
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void contractIsFoundOpenedAndSaved() throws Exception {
        client.get("/crm/correctionsCM.do?reqCode=init");
        // The lowercase query must match the uppercase contract number, so the search has to
        // ignore case.
        String page = client.post("/crm/correctionsCM.do", "reqCode", "searchContracts", "UIService.contractSearch.contractNumber", "iga-2026");
        assertTrue(page, page.contains(">IGA-2026-01</a>"));
        // Opens contract 1 into the session; the saveContract post below carries no id and acts on
        // this opened contract.
        page = client.get("/crm/correctionsCM.do?reqCode=getContract&contractId=1");
        assertTrue(page, page.contains("value=\"State inmates at North County") && page.contains("<td>501</td>"));
        // The timestamp makes the description differ on every run, so finding it later proves this
        // save and not one from an earlier run.
        String description = "State inmates at North County " + System.currentTimeMillis();
        client.post("/crm/correctionsCM.do", "reqCode", "saveContract", "UIService.contract.contractDescription", description);
        page = client.post("/crm/correctionsCM.do", "reqCode", "searchContracts", "UIService.contractSearch.contractNumber", "IGA");
        assertTrue(page, page.contains("<td>" + description + "</td>"));
    }

    @Test
    public void contractIsCreatedByTheAdministrator() throws Exception {
        String page = client.get("/crm/correctionsCM.do?reqCode=init");
        assertTrue(page, page.contains("reqCode=createContract&amp;uiMode=admin\">New contract</a>"));
        // Uses the same uiMode=admin as the link checked above; the page must not carry the
        // refusal text.
        page = client.get("/crm/correctionsCM.do?reqCode=createContract&uiMode=admin");
        assertFalse(page, page.contains("not authorized"));
        String number = "NEW-" + System.currentTimeMillis();
        // Agency 601 is the same agency whose count rules are listed in another test.
        client.post("/crm/correctionsCM.do", "reqCode", "saveContract", "UIService.contract.contractNumber", number,
                "UIService.contract.contractDescription", "Local inmates", "UIService.contract.agencyId", "601");
        page = client.post("/crm/correctionsCM.do", "reqCode", "searchContracts", "UIService.contractSearch.contractNumber", number);
        assertTrue(page, page.contains(">" + number + "</a>"));
    }

    @Test
    public void savedAmendmentIsAmongTheContractsAmendments() throws Exception {
        // Builds a DAO manager from the test configuration on the classpath and takes the ICRMDao
        // registered under the id ims, going around the web layer.
        ICRMDao dao = (ICRMDao) DaoManagerBuilder.buildDaoManager(
                Resources.getResourceAsReader("properties/ims-case-test-dao.xml")).getDao(ICRMDao.class, "ims");
        ContractAmmendment amendment = new ContractAmmendment();
        amendment.setContractId(Integer.valueOf(1));
        amendment.setAmmendmentNumber("A-" + System.currentTimeMillis());
        dao.saveContractAmmendment(amendment);
        try {
            ContractAmmendmentList found = dao.getContractAmmendments(Integer.valueOf(1));
            // Expects the new amendment at the end of the list, so the list order must put the
            // latest save last.
            assertEquals(amendment.getAmmendmentNumber(), ((ContractAmmendment) found.get(found.size() - 1)).getAmmendmentNumber());
        } finally {
            // Deleted in finally, so a failed assertion still leaves no extra amendment on
            // contract 1.
            dao.deleteContractAmmendment(amendment);
        }
    }

    @Test
    public void housingCrossReferenceIsAddedReopenedAndRemovedOnThePage() throws Exception {
        client.get("/crm/correctionsCM.do?reqCode=init");
        client.get("/crm/correctionsCM.do?reqCode=getContract&contractId=1");
        // Housing 1 is opened only after its contract; the page must offer the addHousingXref
        // button.
        String page = client.get("/crm/correctionsCM.do?reqCode=getContractHousing&contractHousingId=1");
        assertTrue(page, page.contains("value=\"addHousingXref\""));
        page = client.post("/crm/correctionsCM.do", "reqCode", "addHousingXref");
        // Splitting on the field name gives one piece more than there are rows, so length minus 2
        // is the index of the last row, counted from 0. With three rows on the page, split yields
        // 4 pieces and row is 2, the row just added.
        int row = page.split("name=\"contractHousingXrefDatagrid.xrefIdValue\\[").length - 2;
        String value = "X" + System.currentTimeMillis();
        client.post("/crm/correctionsCM.do", "reqCode", "saveContractHousing", "contractHousingXrefDatagrid.xrefIdType[" + row + "]", "OMS",
                "contractHousingXrefDatagrid.xrefIdValue[" + row + "]", value);
        // The same query shows that the row exists after the save and is gone after the removal.
        String saved = "SELECT COUNT(*) FROM IMS_CORR_CONTRACT_HOUSING_XREF WHERE HOUSING_RULE_ID = 1 AND XREF_ID_VALUE = '" + value + "'";
        assertEquals(1, EdocDatabase.count(saved));
        // Leaving and reopening the contract and housing makes the page read the cross-reference
        // back instead of showing the posted form.
        client.get("/crm/correctionsCM.do?reqCode=backToSearchContracts");
        client.get("/crm/correctionsCM.do?reqCode=getContract&contractId=1");
        page = client.get("/crm/correctionsCM.do?reqCode=getContractHousing&contractHousingId=1");
        assertTrue(page, page.contains("name=\"contractHousingXrefDatagrid.xrefIdValue[" + row + "]\" value=\"" + value + "\""));
        // Here the row is only marked removed; the save that follows applies the removal to the
        // database.
        client.post("/crm/correctionsCM.do", "reqCode", "removeHousingXref", "contractHousingXrefDatagrid.dataState[" + row + "]", "removed");
        page = client.post("/crm/correctionsCM.do", "reqCode", "saveContractHousing");
        assertFalse(page, page.contains(value));
        assertEquals(0, EdocDatabase.count(saved));
    }

    @Test
    public void countRuleIsAddedToTheHousingOfAnAgency() throws Exception {
        client.get("/crm/correctionsCM.do?reqCode=init");
        client.get("/crm/correctionsCM.do?reqCode=getContract&contractId=1");
        String page = client.post("/crm/correctionsCM.do", "reqCode", "countRulesSearch", "UIService.agencyId", "601");
        assertTrue(page, page.contains("<td>State male general population</td>"));
        page = client.get("/crm/correctionsCM.do?reqCode=createCountRule");
        assertTrue(page, page.contains("name=\"UIService.countRule.countRuleDescription\""));
        String description = "State medical unit " + System.currentTimeMillis();
        // Sex and count type are posted as ids; the rule goes to the agency chosen in the count
        // rule search above.
        client.post("/crm/correctionsCM.do", "reqCode", "saveCountRule", "UIService.countRule.countRuleDescription", description,
                "UIService.countRule.sexId", "1", "UIService.countRule.countTypeId", "2");
        page = client.post("/crm/correctionsCM.do", "reqCode", "countRulesSearch", "UIService.agencyId", "601");
        // The seeded rule must still be listed beside the new one.
        assertTrue(page, page.contains("<td>" + description + "</td>") && page.contains("<td>State female general population</td>"));
    }

    @Test
    public void newCountRuleFiltersTheInmatesOfItsFacilityIntoAReport() throws Exception {
        client.get("/crm/correctionsCM.do?reqCode=init");
        // Contract 72 and agency 4 give the facility whose inmates the report lists; the report is
        // taken right after createCountRule in the same session.
        client.get("/crm/correctionsCM.do?reqCode=getContract&contractId=72");
        client.post("/crm/correctionsCM.do", "reqCode", "countRulesSearch", "UIService.agencyId", "4");
        client.get("/crm/correctionsCM.do?reqCode=createCountRule");
        String report = client.get("/filterBuilderReport?format=HTML");
        // the facility's (RCF) inmates in custody, one row each under the filter's columns
        assertTrue(report, report.contains("<td class=\"c3\">BookingId</td><td class=\"c3\">LastName</td>")
                && report.contains("<td class=\"c2\">6701</td><td class=\"c2\">ROE</td>"));
    }
}
