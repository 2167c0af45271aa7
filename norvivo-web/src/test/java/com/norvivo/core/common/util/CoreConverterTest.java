/*
 * Checks a BeanUtils round trip between the agreement info, which holds its lines in a
 * CoreAgreeLineList, and the web service info, which holds them in an array. Two lines with ids 1
 * and 2 are copied across and must arrive as the very same objects in list order. Copying back
 * must rebuild a list in which the line with id 2 can again be found by its id.
 */
package com.norvivo.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norvivo.core.agreement.info.CoreAgreeLineInfo;
import com.norvivo.core.agreement.info.CoreAgreeLineList;
import com.norvivo.core.agreement.info.CoreAgreementInfo;
import com.norvivo.core.agreement.ws.info.CoreAgreementWSInfo;

import org.apache.commons.beanutils.BeanUtils;
import org.junit.Test;

/**
 * The agreement web service copies between the info (line list) and the WS info (line
 * array) with BeanUtils; CoreConverter does the list/array conversion.
 */
public class CoreConverterTest {

    @Test
    public void copiesLineListToArrayAndBack() throws Exception {
        CoreConvertUtils.deregister(); // as CoreAction does at start
        CoreAgreementInfo info = new CoreAgreementInfo();
        CoreAgreeLineList lines = new CoreAgreeLineList();
        CoreAgreeLineInfo first = new CoreAgreeLineInfo();
        first.setAgreementLineId(new Integer(1));
        CoreAgreeLineInfo second = new CoreAgreeLineInfo();
        second.setAgreementLineId(new Integer(2));
        lines.add(first);
        lines.add(second);
        info.setAgreeLineList(lines);

        CoreAgreementWSInfo wsInfo = new CoreAgreementWSInfo();
        // BeanUtils.copyProperties takes the destination first and the source second.
        BeanUtils.copyProperties(wsInfo, info);
        assertEquals(2, wsInfo.getAgreeLineList().length);
        // assertSame rather than equality shows the conversion puts the original line objects into
        // the array, without copying them.
        assertSame(first, wsInfo.getAgreeLineList()[0]);
        assertSame(second, wsInfo.getAgreeLineList()[1]);

        CoreAgreementInfo back = new CoreAgreementInfo();
        BeanUtils.copyProperties(back, wsInfo);
        assertEquals(2, back.getAgreeLineList().size());
        // Looking up id 2 must return the second line, which shows the property came back as a
        // searchable CoreAgreeLineList and not only as a plain collection.
        assertEquals(new Integer(2), back.getAgreeLineList().findByAgreementLineId(new Integer(2)).getAgreementLineId());
    }
}
