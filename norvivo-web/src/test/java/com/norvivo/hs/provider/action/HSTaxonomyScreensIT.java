/*
 * Runs the taxonomy search and edit screens over HTTP in one admin session shared by both tests. A
 * search starts with reset so criteria left in the session by earlier requests do not narrow it.
 * The edit screen works on a current taxonomy that create, get and delete act on, and delete sends
 * no code.
 */
package com.norvivo.hs.provider.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The provider taxonomy screens in the started application: taxonomies are searched by privilege
 * (HCA) and a new one is saved, found again with the type and classification descriptions of its
 * codes, and deleted (by admin).
 */
public class HSTaxonomyScreensIT {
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
    public void searchesTaxonomiesByPrivilege() throws Exception {
        client.get("/hs/hsTaxonomySearch.do?reqCode=reset");
        String page = client.get("/hs/hsTaxonomySearch.do?reqCode=view");
        // The view page must already offer the privilege options the search posts.
        assertTrue(page, page.contains(">Admit</option>"));
        page = client.post("/hs/hsTaxonomySearch.do", "reqCode", "submitSearch", "searchCriteria.privilegeSearch.privilegeId", "1");
        // Privilege 1 must return the two taxonomies that offer it and leave out 207QA0505X, which
        // does not.
        assertTrue(page, page.contains(">207Q00000X<") && page.contains(">363L00000X<") && !page.contains(">207QA0505X<"));
        // A result row lists a taxonomy's privileges joined by a space.
        assertTrue(page, page.contains("Admit Prescribe"));
    }

    @Test
    public void savesFindsAndDeletesTaxonomy() throws Exception {
        client.get("/hs/hsTaxonomy.do?reqCode=create");
        // The type code 20 and classification code 7Q posted here are what the search shows as
        // descriptions at 171.
        String page = client.post("/hs/hsTaxonomy.do", "reqCode", "save", "HSTaxonomy.taxonomyCode", "207QG0300X",
                "HSTaxonomy.typeCode", "20", "HSTaxonomy.classificationCode", "7Q", "HSTaxonomy.specialtyCode", "G0300X",
                "HSTaxonomy.descripiton", "Geriatric Medicine", "HSTaxonomy.entityTypeId", "1",
                "HSTaxonomy.activeFlag", "Y", "HSTaxonomy.displayFlag", "Y");
        assertTrue(page, page.contains("The record was saved."));

        client.get("/hs/hsTaxonomySearch.do?reqCode=reset");
        // The trailing % makes the code a prefix criterion. Below, the & in a description appears
        // as &amp; in the HTML.
        page = client.post("/hs/hsTaxonomySearch.do", "reqCode", "submitSearch", "searchCriteria.taxonomyCode", "207QG%");
        assertTrue(page, page.contains(">207QG0300X<") && page.contains("<td>Allopathic &amp; Osteopathic Physicians</td>")
                && page.contains("<td>Family Medicine</td>") && page.contains("<td>INDV</td>"));

        client.get("/hs/hsTaxonomy.do?reqCode=get&taxonomyCode=207QG0300X");
        client.get("/hs/hsTaxonomy.do?reqCode=delete");
        // No reset here: the search runs again with the same code prefix, now without the deleted
        // row.
        page = client.post("/hs/hsTaxonomySearch.do", "reqCode", "submitSearch", "searchCriteria.taxonomyCode", "207QG%");
        assertFalse(page, page.contains(">207QG0300X<"));
    }
}
