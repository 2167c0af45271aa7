package com.norvivo.core.doc.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Questionnaires in the started application: init selects a questionnaire context, then the
 * definition, custom bindings and result instance files of that context (those of the STG
 * evaluations, installed by the start under the directory QuestionnaireService reads,
 * /opt/applications/ccanet/questionnaire/) are served as XML.
 */
public class QuestionnaireActionsIT {
    /**
     * Context directory under the questionnaire directory; the trailing slash is part of the value
     * sent.
     */
    private static final String CONTEXT = "stg-evaluation/";
    /**
     * Static client shared by the tests, so the login of setUp stays in effect.
     */
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void setUp() throws Exception {
        client.login("jdoe", "jdoe123");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void servesTheQuestionnaireOfTheContext() throws Exception {
        // init must come first, because getDefinition, getCustomBindings and getResult carry no
        // context and use the one init stored in the session.
        String page = client.get("/core/questionnaire.do?reqCode=init&queContext=" + CONTEXT);
        assertTrue(page, page.contains("<h3>Questionnaire</h3>"));
        assertTrue(client.get("/core/questionnaire.do?reqCode=getDefinition").contains("<title>Gang affiliation</title>"));
        assertTrue(client.get("/core/questionnaire.do?reqCode=getCustomBindings").contains("<bindings "));
        assertTrue(client.get("/core/questionnaire.do?reqCode=getResult").contains("<questionnaireResult "));
        // opened again in the same session
        assertTrue(client.get("/core/questionnaire.do?reqCode=init&queContext=" + CONTEXT).contains("<h3>Questionnaire</h3>"));
    }
}
