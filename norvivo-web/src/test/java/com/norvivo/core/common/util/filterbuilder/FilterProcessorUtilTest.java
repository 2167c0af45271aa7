package com.norvivo.core.common.util.filterbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ccaui.widget.filterbuilder.client.dto.DTOFieldType;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.event.info.FilterConfigInmateConflict;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Filtering rows of a list with the criteria of a filter rule: the rows whose field satisfies the
 * criterion are kept, in order. A loaded filter widget gives its initial criteria back as text, and
 * a list printed in groups keeps the rows without a value in the group column.
 */
public class FilterProcessorUtilTest {

    @Test
    public void keepsTheRowsOfTheDateWrittenMonthFirstWithDashes() {
        List rows = Arrays.asList(row("hireDate", "01-05-2020"), row("hireDate", "02-05-2020"));

        List found = FilterProcessorUtil.processFilterList(filter("hireDate", "equals", "2020-01-05"), rows, fields("hireDate", "date"));

        assertEquals(Arrays.asList(rows.get(0)), found);
    }

    @Test
    public void comparesAFloatFieldWithAWholeNumber() {
        List rows = Arrays.asList(row("score", Double.valueOf(4.5)), row("score", Double.valueOf(6.0)));

        List found = FilterProcessorUtil.processFilterList(filter("score", "greaterThan", Integer.valueOf(5)), rows, fields("score", "float"));

        assertEquals(Arrays.asList(rows.get(1)), found);
    }

    @Test
    public void givesBackTheInitialCriteriaOfTheLoadedWidget() {
        DomainConfig config = new FilterConfigInmateConflict();
        config.setInitialFilterCriteria("<java/>".getBytes());
        BaseFilterUtil util = new BaseFilterUtil(new CoreFilteredDomainList(), config);
        util.setFilterInfo(new HashMap());
        util.loadFilterWidget();

        assertEquals("<java/>", util.getInitialCriteria());
    }

    @Test
    public void printsTheRowWithoutADateInTheGroupColumn() throws Exception {
        Map kitchen = row("inmFullName", "DOE");
        kitchen.put("whenDay", new Date());
        Map print = groupedPrint(Arrays.asList(kitchen, row("inmFullName", "ROE")));
        print.put("summaryFields", new HashMap());

        HSSFSheet sheet = ((HSSFWorkbook) new FilterUtil().printFilteredList(print).get("workBook")).getSheetAt(0);
        List names = new ArrayList();
        for (int i = 5; i <= sheet.getLastRowNum(); i++) {
            names.add(sheet.getRow(i) == null ? null : sheet.getRow(i).getCell(2).getStringCellValue());
        }
        assertTrue(names.toString(), names.contains("DOE") && names.contains("ROE"));
    }

    /** A grouped print that fails, here for want of its summary fields, reaches the caller instead of giving a part-filled workbook. */
    @Test(expected = ApplicationException.class)
    public void aFailedGroupedPrintReachesTheCaller() throws Exception {
        Map kitchen = row("inmFullName", "DOE");
        kitchen.put("whenDay", new Date());

        new FilterUtil().printFilteredList(groupedPrint(Arrays.asList(kitchen)));
    }

    /** The print of the schedule conflicts of these rows, grouped by their whenDay column. */
    private static Map groupedPrint(List rows) throws Exception {
        Map print = new HashMap();
        print.put("listClassName", CoreFilteredDomainList.class.getName());
        print.put("configClassName", Config.class.getName());
        print.put("filterRuleName", "Inmate Schedule Conflicts");
        print.put("listParams", Collections.singletonMap("theList", rows));
        print.putAll(new FilterUtil().loadFilterWidget(print, new StringBuffer()));
        print.put("groupColumnName", "whenDay");
        return print;
    }

    /** The conflict report's fields and a date, with no saved rule to read from the database. */
    public static class Config extends FilterConfigInmateConflict {
        public DTOFieldTypeList setupDTOFieldTypes() {
            super.setupDTOFieldTypes();
            addFieldDataType("whenDay", "date", "Day");
            return getDTOFieldTypes();
        }

        protected byte[] getFilterRule(String ruleName) {
            return null;
        }
    }

    private static Map row(String field, Object value) {
        Map row = new HashMap();
        row.put(field, value);
        return row;
    }

    private static Map filter(String field, String operator, Object value) {
        Map criterion = new HashMap();
        criterion.put("fieldName", field);
        criterion.put("operator", operator);
        criterion.put("value", value);
        List criteria = new ArrayList();
        criteria.add(criterion);
        Map filter = new HashMap();
        filter.put("operator", "and");
        filter.put("value", criteria);
        return filter;
    }

    private static Map fields(String field, String type) {
        DTOFieldType fieldType = new DTOFieldType();
        fieldType.setFieldLookUpName(field);
        fieldType.setFieldType(type);
        Map fields = new HashMap();
        fields.put(field, fieldType);
        return fields;
    }
}
