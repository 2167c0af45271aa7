package com.norvivo.core.common.util;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.info.IInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers of the core framework: data grid processing, flattening of nested
 * lists and small conversions.
 */
public class CoreUtil {

    /**
     * Applies the rows submitted through a data grid to the model list: added rows are
     * stamped as created by the login and appended, modified rows are stamped as edited,
     * deleted rows are removed (a CoreList remembers them for the delete).
     *
     * @param datagrid the grid posted by the page; nothing is done when null.
     * @param list the model list the grid shows; nothing is done when null.
     * @param loginName the user making the change.
     */
    public static void processDataGrid(Datagrid datagrid, List list, String loginName) {
        if (datagrid == null || list == null) {
            return;
        }
        // Rows are matched by identity, so an equal but distinct object is not removed. Deleted
        // rows are still marked DELETE when they are not in the list.
        for (Iterator it = nullSafe(datagrid.getDeletedData()).iterator(); it.hasNext();) {
            Object row = it.next();
            int index = indexOf(list, row);
            if (index >= 0) {
                if (list instanceof CoreList) {
                    ((CoreList) list).removeByIndex(index);
                } else {
                    list.remove(index);
                }
            }
            if (row instanceof IInfo) {
                ((IInfo) row).setModifyStatus(IInfo.DELETE);
            }
        }
        // Modified rows are only stamped, never looked up, so the list sees the change only when
        // the grid holds the list's own objects.
        for (Iterator it = nullSafe(datagrid.getModifiedData()).iterator(); it.hasNext();) {
            Object row = it.next();
            if (row instanceof IInfo) {
                IInfo info = (IInfo) row;
                info.setEditedBy(loginName);
                info.setEditedDate(new StandardCalendar());
                info.setModifyStatus(IInfo.UPDATE);
            }
        }
        for (Iterator it = nullSafe(datagrid.getAddedData()).iterator(); it.hasNext();) {
            Object row = it.next();
            if (row instanceof IInfo) {
                IInfo info = (IInfo) row;
                info.setCreatedBy(loginName);
                info.setCreatedDate(new StandardCalendar());
                info.setModifyStatus(IInfo.CREATE);
            }
            // A row that is already in the list is stamped but not added twice.
            if (indexOf(list, row) < 0) {
                list.add(row);
            }
        }
    }

    private static Collection nullSafe(Collection c) {
        // The empty list is immutable, which is enough because it is only iterated.
        return c == null ? Collections.EMPTY_LIST : c;
    }

    /**
     * Index of the very object in the list (not of an equal one), or -1.
     */
    private static int indexOf(List list, Object o) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == o) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns every element of the list and, recursively, of the lists that the method
     * methodName returns for each element (e.g. the member groups of the member groups),
     * each element once, in a new list of class listClass.
     *
     * @param list the first level; null gives an empty list.
     * @param listClass the List class to return.
     * @param parameterTypes the parameter types of methodName, null for none.
     * @param methodName the method of the elements that returns their children as a List.
     * @param args the arguments of methodName, null for none.
     */
    public static List flatten(List list, Class listClass, Class[] parameterTypes, String methodName, Object[] args) throws Exception {
        // listClass needs a public no-arg constructor.
        List result = (List) listClass.newInstance();
        flatten(list, result, parameterTypes, methodName, args);
        return result;
    }

    private static void flatten(List list, List result, Class[] parameterTypes, String methodName, Object[] args) throws Exception {
        if (list == null) {
            return;
        }
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object element = it.next();
            // contains() uses equals, which stops cycles and repeats. The order is depth first: if
            // A has B and C, and B has C, the result is A, B, C.
            if (element == null || result.contains(element)) {
                continue;
            }
            result.add(element);
            // Only a public method is found, looked up on each element's class. A null result adds
            // nothing, and a result that is not a List throws a ClassCastException.
            Method method = element.getClass().getMethod(methodName, parameterTypes);
            flatten((List) method.invoke(element, args), result, parameterTypes, methodName, args);
        }
    }

    /**
     * "true", "yes", "on", "y" and "1" (any case) give true; null, empty and anything else
     * give false.
     */
    public static boolean getBooleanFromStringOrFalseIfEmpty(String value) {
        // Trimming first makes " Yes " true; "1" must match exactly after the trim.
        value = StringUtils.trimToNull(value);
        if (value == null) {
            return false;
        }
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on")
            || value.equalsIgnoreCase("y") || value.equals("1");
    }

    /**
     * Removes all whitespace, e.g. "ou=Users, o=Org" gives "ou=Users,o=Org".
     */
    public static String stripSpaces(String value) {
        return StringUtils.deleteWhitespace(value);
    }

    /**
     * True when the JVM runs on Windows.
     */
    public static boolean isWindowsPlatform() {
        String os = System.getProperty("os.name");
        return os != null && os.toLowerCase().startsWith("windows");
    }

    /**
     * The Base64 encoding of the text's UTF-8 bytes.
     */
    public static String asciiToBase64(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Any text is encoded, not only ASCII, e.g. "abc" gives "YWJj". UTF-8 is always
            // supported, so the catch is not expected to run.
            return Base64.getEncoder().encodeToString(value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
