/*
 * Calls the catalogue's DataService directly against the web application's database, bound before
 * the class runs and unbound afterwards. Each test saves new objects and then reads them back
 * through the objects that the saves return. The setup clears rows named "IT …" left by earlier
 * runs, so the counts checked below stay exact.
 */
package com.norvivo.edoc.erm.bh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.norvivo.edoc.EdocDatabase;
import com.norvivo.edoc.erm.info.Category;
import com.norvivo.edoc.erm.info.CategoryList;
import com.norvivo.edoc.erm.info.Item;
import com.norvivo.edoc.erm.info.ItemAttribute;
import com.norvivo.edoc.erm.info.ItemList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The resource request catalogue against the database of the web application (DAO context "erm"):
 * a category saved under another is found among its children with its qualified name and picture;
 * an item saved in a category is found there with its attributes.
 */
public class DataServiceIT {

    @BeforeClass
    public static void bindDatabase() throws Exception {
        // Binds the database before the cleanup SQL and before any DataService call.
        EdocDatabase.bind();
        // Deletes items first, then categories that have a parent, then the remaining "IT"
        // categories.
        EdocDatabase.sql("DELETE FROM ERM_ITEM WHERE NAME LIKE 'IT %'",
            "DELETE FROM ERM_CATEGORY WHERE PARENT_ID IS NOT NULL AND NAME LIKE 'IT %'",
            "DELETE FROM ERM_CATEGORY WHERE NAME LIKE 'IT %'");
    }

    @AfterClass
    public static void unbindDatabase() {
        EdocDatabase.unbind();
    }

    @Test
    public void savesCategoryUnderParent() throws Exception {
        DataService service = new DataService();
        Category root = new Category();
        // The root is replaced by the object saveCategory returns, and its id then becomes the
        // child's parent id.
        root.setCategoryId(new Integer(-1));
        root.setName("IT Office supplies");
        root = service.saveCategory(root);

        Category child = new Category();
        child.setCategoryId(new Integer(-1));
        child.setParentId(root.getCategoryId());
        child.setName("IT Paper");
        child.setBinaryImage(new byte[] {1, 2, 3});
        child = service.saveCategory(child);

        // The children are read from the root only after the child has been saved, so exactly one
        // is expected.
        CategoryList children = root.getChildrenList();
        assertEquals(1, children.size());
        Category found = (Category) children.get(0);
        // The qualified name joins the parent and child names with " / ".
        assertEquals("IT Office supplies / IT Paper", found.getQualifiedName());
        // The picture is read back by the found child's id and must equal the three bytes saved.
        assertArrayEquals(new byte[] {1, 2, 3}, service.getCategoryImage(found.getCategoryId()));
    }

    @Test
    public void savesItemWithAttributes() throws Exception {
        DataService service = new DataService();
        Category category = new Category();
        category.setCategoryId(new Integer(-1));
        category.setName("IT Keys");
        category = service.saveCategory(category);

        Item item = new Item();
        item.setItemId(new Integer(-1));
        item.setCategoryId(category.getCategoryId());
        item.setName("IT Office key");
        ItemAttribute room = new ItemAttribute();
        room.setName("Room number");
        room.setDataType("String");
        // The attribute is added to the item's own list before saving, so it is saved along with
        // the item.
        item.getAttributeList().add(room);
        service.saveItem(item);
        Item bare = new Item();
        bare.setItemId(new Integer(-1));
        bare.setCategoryId(category.getCategoryId());
        bare.setName("IT Spare key");
        service.saveItem(bare);

        // Both items are read through the saved category. The item with the attribute is expected
        // first and the bare item second, which keeps an empty attribute list.
        ItemList items = category.getAssignedItemList();
        assertEquals(2, items.size());
        Item found = (Item) items.get(0);
        assertEquals("IT Keys / IT Office key", found.getQualifiedName());
        assertEquals(1, found.getAttributeList().size());
        assertEquals("Room number", ((ItemAttribute) found.getAttributeList().get(0)).getName());
        assertEquals(0, ((Item) items.get(1)).getAttributeList().size());
    }
}
