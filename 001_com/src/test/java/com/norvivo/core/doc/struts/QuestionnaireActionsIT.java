package com.norvivo.core.doc.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Questionnaires in the started application: init selects a questionnaire context, then the
 * definition, custom bindings and result instance files of that context (kept under the directory
 * QuestionnaireService reads, /opt/applications/ccanet/questionnaire/) are served as XML.
 */
public class QuestionnaireActionsIT {
    private static final String CONTEXT = "it-questionnaire/";
    private static final File DIR = new File("/opt/applications/ccanet/questionnaire/" + CONTEXT);
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void setUp() throws Exception {
        DIR.mkdirs();
        Files.write(new File(DIR, "definitionInstance.xml").toPath(), "<definition><question id=\"q1\">Smoker?</question></definition>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(DIR, "customBindings.xml").toPath(), "<bindings><bind ref=\"q1\"/></bindings>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(DIR, "resultInstance.xml").toPath(), "<questionnaireResult><answer ref=\"q1\"/></questionnaireResult>".getBytes(StandardCharsets.UTF_8));
        client.login("jdoe", "jdoe123");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        client.get("/core/logout.do");
        for (File f : DIR.listFiles()) {
            f.delete();
        }
        DIR.delete();
    }

    @Test
    public void servesTheQuestionnaireOfTheContext() throws Exception {
        String page = client.get("/core/questionnaire.do?reqCode=init&queContext=" + CONTEXT);
        assertTrue(page, page.contains("<h3>Questionnaire</h3>"));
        assertTrue(client.get("/core/questionnaire.do?reqCode=getDefinition").contains("<question id=\"q1\">Smoker?</question>"));
        assertTrue(client.get("/core/questionnaire.do?reqCode=getCustomBindings").contains("<bind ref=\"q1\"/>"));
        assertTrue(client.get("/core/questionnaire.do?reqCode=getResult").contains("<answer ref=\"q1\"/>"));
    }
}
