package com.norvivo.edoc.erm.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The resource request catalogue in the started application: a category created under the one
 * selected is saved, listed among its children and shown with its qualified name; an item created
 * in it is saved and listed there.
 */
public class ERMActionsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void stopDirectory() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void createsCategoryUnderSelectedOne() throws Exception {
        String root = "Linen" + System.currentTimeMillis();
        client.get("/edoc/erm.do?reqCode=init");
        client.get("/edoc/erm.do?reqCode=createNewCategory");
        String page = client.post("/edoc/erm.do", "reqCode", "saveSelectedCategory", "uiService.selectedCategory.name", root);
        assertTrue(page, page.contains("<td id=\"qualifiedName\">" + root + "</td>"));

        client.get("/edoc/erm.do?reqCode=createNewCategory");
        page = client.post("/edoc/erm.do", "reqCode", "saveSelectedCategory", "uiService.selectedCategory.name", "Blankets");
        assertTrue(page, page.contains("<td id=\"qualifiedName\">" + root + " / Blankets</td>"));

        client.get("/edoc/erm.do?reqCode=createNewItem");
        page = client.post("/edoc/erm.do", "reqCode", "saveSelectedItem", "uiService.selectedItem.name", "Wool blanket",
                "uiService.selectedItem.reference", "WB-1");
        assertTrue(page, page.contains("<td id=\"itemQualifiedName\">" + root + " / Blankets / Wool blanket</td>")
                && page.contains(">Wool blanket</a>"));

        page = client.get("/edoc/erm.do?reqCode=selectCategory&selectCategoryId=home");
        assertTrue(page, page.contains(">" + root + "</a>") && !page.contains(">Blankets</a>"));
    }
}
