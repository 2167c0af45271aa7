package com.norvivo.core.common.struts;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The suggest action of the started application answers a type-ahead request with its
 * (empty) suggestion list as XML.
 */
public class CoreSuggestActionIT {

    @BeforeClass
    public static void login() throws Exception {
        new WebAppClient().login("admin", "admin123");
    }

    @Test
    public void answersSuggestionList() throws Exception {
        String answer = new WebAppClient().get("/core/suggest.do?value=ad&list=users&policy=all");
        // Matches the empty element exactly, so any suggestion for "ad" fails the test.
        assertTrue(answer, answer.contains("<suggestions></suggestions>"));
    }
}
