/*
 * Connects a filter-builder widget to domain data and stores the widget's filter criteria as
 * rules. loadFilterWidget creates a FilteredDomainList and a DomainConfig from class names in the
 * request map, runs the list, and turns each element into a map keyed by the config's field
 * look-up names; it also returns the column setup, any stored criteria and the grid size.
 * runBackgroundFilter repeats that load, then filters and sorts through FilterProcessorUtil and
 * sortList; printFilteredList and runBackgroundFilterCnt build on it to make an HSSF workbook or a
 * count. saveFilter and getRuleCriteria write and read criteria as XML bytes in a CoreRule. The
 * class has no fields, so calls share nothing but the maps passed in.
 */
package com.norvivo.core.common.util.filterbuilder;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.rule.bh.CoreRuleBusinessHandler;
import com.norvivo.core.rule.info.CoreRule;
import com.norvivo.core.rule.sh.RuleServiceHelper;
import com.ccaui.widget.filterbuilder.client.dto.DTOFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class FilterUtil {

    /**
     * Stores the "dtoCriteria" map as the text of the rule named by "filterRuleName". A new
     * CoreRule is created when findByRuleName returns null; otherwise the existing rule's type,
     * status and text are overwritten. Saves that give no name all fall back to the key
     * "someFilterKey" and so share one rule. The result holds "msg" ("Success" or the exception
     * message) and the name that was used.
     */
    public Map saveFilter(Map filterMap) {
        Map result = new HashMap ();
        // "dtoCriteria" must be present, because dtoCriteria.get on a missing entry throws a
        // NullPointerException that this method does not catch.
        Map dtoCriteria = (Map) filterMap.get("dtoCriteria");
        String operator = (String)dtoCriteria.get("operator");
        List value = (List) dtoCriteria.get("value");
        for (int i = 0; i < value.size(); i++) {
            Map tempMap = (Map) value.get(i);
        }

        String filterName = (String) filterMap.get("filterRuleName");
        if (filterName == null) {
            filterName = "someFilterKey";
        }

        Integer filterTypeId = (Integer)filterMap.get("filterTypeId");
        if (filterTypeId == null) {
            // The default is also written back into filterMap, so the caller sees the filled-in
            // type and status ids.
            filterMap.put("filterTypeId", new Integer (1));
            filterTypeId = new Integer (1);
        }

        Integer filterStatusId = (Integer)filterMap.get("filterStatusId");
        if (filterStatusId == null) {
            filterMap.put("filterStatusId", new Integer (1));
            filterStatusId = new Integer (1);
        }

        String message = "Success";
        try {
            CoreRuleBusinessHandler cbh = new CoreRuleBusinessHandler();
            CoreRule rule = cbh.findByRuleName(filterName);

            // The criteria are turned into bytes once, and the same bytes go to either the found
            // rule or the new one.
            byte[] dtoRuleText = FilterProcessorUtil.convertFilterMapToXmlBytes(dtoCriteria);
            if (rule == null) {
                rule = new CoreRule ();
                rule.setRuleKey(filterName);
            }

            rule.setRuleTypeDescriptionId(filterTypeId);
            rule.setStatusId(filterStatusId);
            rule.setRuleText(dtoRuleText);

            cbh.saveRule(rule);
        } catch (ApplicationException e) {
            e.printStackTrace();
            message = e.getMessage();
        }

        result.put("msg", message);
        result.put("filterRuleName", filterName);
        return result;
    }

    /**
     * Builds the widget's data only when "filterRuleName" is set; otherwise the result holds just
     * the grid size, a null "filterRuleName" and any text already in errorBuf. Any exception
     * during the build is appended to errorBuf and leaves a partly filled map, so errorBuf must be
     * non-null whenever a rule name is given.
     */
    public Map loadFilterWidget(Map param, StringBuffer errorBuf) {
        Map filterInfo = new HashMap();

        String filterRuleName = (String)param.get("filterRuleName");
        String listClassName = (String)param.get("listClassName");
        String configClassName = (String)param.get("configClassName");

        Integer filterTypeId = (Integer)param.get("filterTypeId");
        Integer filterStatusId = (Integer)param.get("filterStatusId");

        String dynamicMap = (String)param.get("isDynamicMap");

        Map listParams = (Map) param.get("listParams");

        if (filterRuleName != null) {
            try {
                if (listClassName == null) {
                    throw new ApplicationException("Missing filter parameter: listClassName");
                }

                if (configClassName == null) {
                    throw new ApplicationException("Missing filter parameter: configClassName");
                }

                if (filterTypeId == null) {
                    filterTypeId = new Integer (1);
                }
                if (filterStatusId == null) {
                    filterStatusId = new Integer (1);
                }

                if (listParams == null) {
                    listParams = new HashMap ();
                }

                // Each class name must name a class with a no-argument constructor; the list is
                // executed before the config is given it.
                FilteredDomainList filteredList = (FilteredDomainList) Class.forName(listClassName).newInstance();
                filteredList.execute(listParams);

                DomainConfig domainConfig = (DomainConfig) Class.forName(configClassName).newInstance();
                // The config gets listParams first and then the executed list; field types and the
                // stored rule are read only after setupDTOFieldTypes has run.
                domainConfig.init(listParams);
                domainConfig.init(filteredList);

                domainConfig.setupDTOFieldTypes();

                byte[] initialCriteria = domainConfig.getFilterRule(filterRuleName);

                ArrayList theList = new ArrayList ();
                theList.addAll(domainConfig.getDTOFieldTypes());
                List fieldSetup = theList;
                filterInfo.put("fieldSetUp", fieldSetup);

                List visibleColumnNames = new ArrayList ();
                Iterator it = fieldSetup.iterator();
                while(it.hasNext()) {
                    DTOFieldType ft = (DTOFieldType) it.next();
                    // isHidden is a Boolean; null counts as visible, and only an explicit true
                    // hides the column.
                    if (ft.isHidden() != null && ft.isHidden()) {
                        continue;
                    }
                    visibleColumnNames.add(ft.getFieldLookUpName());
                }
                filterInfo.put("visibleColumnNames", visibleColumnNames);

                ArrayList listDTO = new ArrayList ();
                // Unless "isDynamicMap" is exactly "true", each element is converted to a map of
                // look-up names; with "true" the list's elements are copied as they are.
                if (dynamicMap == null || !dynamicMap.equals("true")) {
                    for (Object object : filteredList) {
                        Map dto = convertObjectIntoMapForFilterBuilder(object, fieldSetup, errorBuf);
                        listDTO.add(dto);
                    }
                } else {
                    listDTO.addAll(filteredList);
                }
                filterInfo.put("dataList", listDTO);

                filterInfo.put("filterRuleName", filterRuleName);
                filterInfo.put("filterTypeId", filterTypeId);
                filterInfo.put("filterStatusId", filterStatusId);
                // Stored criteria are applied to the config only when the rule returned bytes;
                // otherwise "dtoCriteria" is left out of the result.
                if (initialCriteria != null) {
                    domainConfig.setInitialFilterCriteria(initialCriteria);
                    filterInfo.put("dtoCriteria", domainConfig.getInitialFilterCriteriaAsMap());
                }

                domainConfig.extras(filterInfo);
            } catch (Exception e) {
                errorBuf.append(e.getMessage());
            }
        }

        // errorBuf may also hold text from the caller or from row conversion, not only from the
        // catch above.
        if (errorBuf != null && errorBuf.length() > 0) {
            filterInfo.put("ErrorMsg", errorBuf.toString());
        }

        // The grid size defaults to "1200" by "400" and is set even when loading failed.
        String gridWidth = (String)param.get("gridWidth");
        if (gridWidth == null) {
            filterInfo.put("gridWidth", "1200");
        } else {
            filterInfo.put("gridWidth", gridWidth);
        }
        String gridHeight = (String)param.get("gridHeight");
        if (gridHeight == null) {
            filterInfo.put("gridHeight", "400");
        } else {
            filterInfo.put("gridHeight", gridHeight);
        }

        // Put again so the key is present even when the build above was skipped.
        filterInfo.put("filterRuleName", filterRuleName);

        return filterInfo;
    }

    /**
     * Reloads and filters the data through runBackgroundFilter, then renders it as a workbook. The
     * filter is applied only when "filterOn" is exactly "Filter On". With a "groupColumnName",
     * rows are grouped by that column's value before printing; otherwise the flat list is printed.
     */
    public Map printFilteredList(Map printInfoMap) throws ApplicationException {
        Map info = new HashMap ();
        String sortDirection = (String)printInfoMap.get("sortDirection");
        List sortSpecifier = (List)printInfoMap.get("sortSpecifiers");
        String groupColumnName = (String)printInfoMap.get("groupColumnName");
        String filterOn = (String)printInfoMap.get("filterOn");
        Integer filterStatusId = (Integer)printInfoMap.get("filterStatusId");
        Integer filterTypeId = (Integer)printInfoMap.get("filterTypeId");
        List visibleColumnNames = (List)printInfoMap.get("visibleColumnNames");
        String filterRuleName = (String)printInfoMap.get("filterRuleName");

        String listClassName = (String)printInfoMap.get("listClassName");
        String configClassName = (String)printInfoMap.get("configClassName");

        Map listParams = (Map) printInfoMap.get("listParams");

        Map dtoCriteria = (Map) printInfoMap.get("dtoCriteria");
        List fieldSetUp = (List) printInfoMap.get("fieldSetUp");

        boolean isFilterOn = (filterOn == null) ?  false : filterOn.equals("Filter On");
        boolean isAscending = (sortDirection == null) ?  true : sortDirection.equals("ascending");

        Map returnToClient = runBackgroundFilter(printInfoMap, isFilterOn);
        List finalList = (List)returnToClient.get("finalList");

        if (groupColumnName != null) {
            // nullLowComparator(null) puts null first and compares the other keys by their natural
            // order, so group values "B", null, "A" print in the order null, "A", "B".
            TreeMap groupTree = new TreeMap (ComparatorUtils.nullLowComparator(null));
            for (Object o: finalList) {
                Map row = (Map) o;
                // A lookup with a key that cannot be compared to the keys already in the tree
                // throws; that row is printed to the stack trace and left out.
                try {
                    Object groupColumn = row.get(groupColumnName);

                    List groupList = (List)groupTree.get(groupColumn);
                    if (groupList == null) {
                        groupList = new ArrayList ();
                    }
                    groupList.add(row);
                    groupTree.put(groupColumn, groupList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FilterPrintUtil filterPrintUtil = new FilterPrintUtil();
            HSSFWorkbook workBook = filterPrintUtil.printGroupedXLS(groupTree, printInfoMap);
            info.put("workBook", workBook);
            return info;
        } else {
            FilterPrintUtil filterPrintUtil = new FilterPrintUtil();
            HSSFWorkbook workBook = filterPrintUtil.printListXLS(finalList, printInfoMap);
            info.put("workBook", workBook);
            return info;
        }
    }

    @SuppressWarnings("unchecked")
    public void sortList (List finalList, List sortSpecifier) {
        List comparatorList = new ArrayList ();
        for (int i =0; i < sortSpecifier.size(); i++) {
            Map specifier = (Map)sortSpecifier.get(i);
            String direction = (String) specifier.get("direction");
            String sortColumn = (String)specifier.get("property");
            MapComparator orderBeanComparator = new MapComparator(sortColumn, direction);
            comparatorList.add(orderBeanComparator);
        }

        if (sortSpecifier.size() > 0) {
            Comparator theComparator = ComparatorUtils.chainedComparator(comparatorList);
            Collections.sort(finalList, theComparator);
        }
    }

    @SuppressWarnings("unchecked")
    public Map runBackgroundFilter(Map map, boolean filterOn) {
        StringBuffer errorBuf = new StringBuffer ();
        Map dataSet = loadFilterWidget(map, errorBuf);
        boolean fromBackground = false;
        String message = "Success";
        // A load error becomes the message, but filtering still goes ahead on whatever was loaded.
        if (errorBuf.length() > 0) {
            message = errorBuf.toString();
        }

        Map returnToClient = new HashMap ();

        Map dtoCriteria = (Map)map.get("dtoCriteria");

        if (dtoCriteria == null) {
            dtoCriteria = (Map) dataSet.get("dtoCriteria");
            fromBackground = true;
        }
        List dataList = (List)dataSet.get("dataList");
        List fieldSetList = (List)dataSet.get("fieldSetUp");

        List finalList = null;
        if (filterOn && dtoCriteria != null) {
            Map fieldSetMap = null;
            try {
                fieldSetMap = FilterProcessorUtil.convertToMap(fieldSetList);
                finalList = FilterProcessorUtil.processFilterList(dtoCriteria, dataList, fieldSetMap);
                List sortSpecifier = (List)map.get("sortSpecifiers");

                if (fromBackground) {
                    sortSpecifier = (List)dtoCriteria.get("sortSpecifiers");

                }

                if (sortSpecifier != null) {
                    sortList (finalList, sortSpecifier);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message = e.getMessage();
            }
            // If the conversion or filtering threw, finalList is still null; if only sorting
            // threw, it holds the filtered but unsorted rows.
            returnToClient.put("finalList", finalList);
        } else {
            returnToClient.put("finalList", dataList);
        }

        returnToClient.put("msg", message);

        return returnToClient;
    }

    /**
     * Always filters; returns 0 when the filtered list is null, which covers a filter failure and
     * a load that produced no data list.
     */
    public int runBackgroundFilterCnt(Map map) {
        Map returnToClient = runBackgroundFilter(map, true);
        List finalList =  (List)returnToClient.get("finalList");

        if (finalList == null) {
            return 0;
        }
        return finalList.size();
    }

    /**
     * Reads each field's look-up name from the object with PropertyUtils.getProperty, which also
     * accepts nested names such as "a.b". A property that cannot be read is stored as null, so
     * every field key is present in the map. The outer catch records other failures in errorBuf,
     * and the map built so far is returned.
     */
    public Map convertObjectIntoMapForFilterBuilder(Object object, List fieldSetup, StringBuffer errorBuf) {
        Map dto = new HashMap ();

        try {
            for (int fs = 0; fs < fieldSetup.size(); fs++) {
                DTOFieldType fieldType = (DTOFieldType)fieldSetup.get(fs);
                String lookUpName = fieldType.getFieldLookUpName();
                Object retobj = null;
                try {
                    retobj= PropertyUtils.getProperty(object, lookUpName);
                } catch (Exception e) {
                }

                dto.put(lookUpName, retobj);
            }
            return dto;
        } catch (Exception e) {
            e.printStackTrace();
            errorBuf.append(e.getMessage());
        }

        return dto;
    }

    /**
     * Loads, converts and optionally filters like loadFilterWidget, but with default Facility
     * class names. listParams go only to execute and not to the config. A failed execute is
     * recorded and processing goes on with the list. Errors are reported under "errorMsg" instead
     * of "ErrorMsg".
     */
    public Map getDataList(Map param) {
        Map returnMap = new HashMap();

        StringBuffer errorBuf = new StringBuffer();

        String listClassName = (String)param.get("listClassName");
        String configClassName = (String)param.get("configClassName");
        Map criteria = (Map)param.get("criteria");
        Map listParams = (Map)param.get("listParams");

        if (listClassName == null) {
            listClassName = "com.norvivo.core.facility.info.facility.FacilityFilteredList";
        }

        if (configClassName == null) {
            configClassName = "com.norvivo.core.facility.info.facility.FacilityFilterConfig";
        }

        if (listParams == null) {
            listParams = new HashMap ();
        }

        try {
            FilteredDomainList filteredList = (FilteredDomainList) Class.forName(listClassName).newInstance();
            try {
                filteredList.execute(listParams);
            } catch (ApplicationException ae) {
                errorBuf.append(ae.getMessage());
            }

            DomainConfig domainConfig = (DomainConfig) Class.forName(configClassName).newInstance();
            domainConfig.init(filteredList);

            domainConfig.setupDTOFieldTypes();

            try {
                ArrayList theList = new ArrayList ();
                theList.addAll(domainConfig.getDTOFieldTypes());
                List fieldSetup = theList;

                returnMap.put("fieldSetUp", fieldSetup);

                //get fieldSetUp Done

                List listDTO = new ArrayList ();
                for (Object object : filteredList) {
                    Map dto = convertObjectIntoMapForFilterBuilder(object, fieldSetup, errorBuf);
                    listDTO.add(dto);
                }

                // Criteria without an "operator" entry are ignored, and the full converted list is
                // returned.
                if (criteria != null && criteria instanceof Map) {
                    String operator = (String) criteria.get("operator");
                    if (operator != null) {
                        Map fieldSetMap = FilterProcessorUtil.convertToMap(fieldSetup);
                        listDTO = FilterProcessorUtil.processFilterList(criteria, listDTO, fieldSetMap);
                    }
                }

                returnMap.put("dataList", listDTO);

                domainConfig.extras(returnMap);
            } catch (Exception e) {
                errorBuf.append(e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception e) {
            // This catches failures in creating either class; any errorBuf text written below then
            // replaces this message.
            e.printStackTrace();
            returnMap.put("errorMsg", e.getMessage());
        }

        if (errorBuf.length() > 0) {
            returnMap.put("errorMsg", errorBuf.toString());
        }

        return returnMap;
    }

    /**
     * Looks the rule up by "ruleKey" through RuleServiceHelper and returns its criteria under
     * "ruleMap". The key is absent when no rule or no rule text is found; failures are printed,
     * and the map is returned empty.
     */
    public Map getRuleCriteria(Map params) {
        String ruleKey = (String)params.get("ruleKey");
        Map theMap = new HashMap ();
        RuleServiceHelper ruleSH = new RuleServiceHelper();
        try {
            CoreRule rule = ruleSH.getCoreRule(ruleKey);
            if (rule != null && rule.getRuleText() != null) {
                theMap.put("ruleMap", FilterProcessorUtil.convertXmlBytesToFilterMap(rule.getRuleText()));
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return theMap;
    }
}
