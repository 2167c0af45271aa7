package com.norvivo.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.agreement.info.CoreAgreeLineInfo;
import com.norvivo.core.agreement.info.CoreAgreeLineList;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;

import fr.calvedex.struts.taglib.layout.datagrid.DatagridImpl;

import java.util.List;

import org.junit.Test;

/**
 * CoreUtil helpers applied to line lists, data grids and user groups.
 */
public class CoreUtilTest {

    /**
     * A row removed on the page leaves the list (remembered for the delete), a row added on
     * the page joins it, stamped with the user.
     */
    @Test
    public void processDataGridAppliesRemovedAndAddedRows() {
        CoreAgreeLineList lines = new CoreAgreeLineList();
        CoreAgreeLineInfo kept = new CoreAgreeLineInfo();
        CoreAgreeLineInfo removed = new CoreAgreeLineInfo();
        // Added first so it is row 0, the row the grid marks as removed.
        lines.add(removed);
        lines.add(kept);
        DatagridImpl grid = new DatagridImpl();
        grid.setDataClass(CoreAgreeLineInfo.class);
        grid.setData(lines);
        // Row 0's dataState set to "removed" is what drops it from the list.
        grid.set("dataState", 0, "removed");
        // Index 2 lies past the two existing rows, so the grid creates a new CoreAgreeLineInfo.
        grid.set("agreementId", 2, "7"); // a third row, added on the page

        CoreUtil.processDataGrid(grid, lines, "jdoe");

        // Two rows, less one removed, plus one added: 2 - 1 + 1 = 2.
        assertEquals(2, lines.size());
        assertSame(kept, lines.get(0));
        CoreAgreeLineInfo added = (CoreAgreeLineInfo) lines.get(1);
        assertEquals(new Integer(7), added.getAgreementId());
        assertEquals("jdoe", added.getCreatedBy());
        // The removed row leaves the list but is kept among the removed objects so it can still be
        // deleted.
        assertEquals(1, lines.getRemovedObjects().size());
        assertSame(removed, lines.getRemovedObjects().get(0));
    }

    /**
     * Member groups of member groups are listed once each, also when groups contain each
     * other.
     */
    @Test
    public void flattenWalksNestedGroupsOnce() throws Exception {
        UserGroupInfo a = group("A");
        UserGroupInfo b = group("B");
        UserGroupInfo c = group("C");
        a.getMemberUserGroups().add(b);
        b.getMemberUserGroups().add(c);
        // Closes the cycle A, B, C, A. Flattening must track the groups it has visited, or it
        // would not end.
        c.getMemberUserGroups().add(a);

        List flat = a.getFlattenedMemberUserGroups();

        // Each group is listed exactly once, and A is listed too because it is reached through C.
        assertEquals(3, flat.size());
        assertTrue(flat.contains(a) && flat.contains(b) && flat.contains(c));
    }

    private static UserGroupInfo group(String id) {
        UserGroupInfo group = new UserGroupInfo();
        group.setGroupId(id);
        group.setMemberUserGroups(new UserGroupList());
        return group;
    }
}
