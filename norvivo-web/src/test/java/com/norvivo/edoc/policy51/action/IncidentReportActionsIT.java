package com.norvivo.edoc.policy51.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A 5-1 incident report worked through the started application by admin (CCANET_ADMINS creates
 * reports at every facility, security-incident-data.sql): created at the Riverside facility (its
 * configuration in incident-data.sql) with a priority and an involved inmate, saved (number,
 * workflow entry at Initiate), 5-1A signed, submitted to Collect (action 4) with admin as the next
 * owner; then found by the search, in my incidents and through the involved-person type-ahead;
 * after admin joins the facility's view group on the workflow group configuration screen, the
 * getIncidents web service lists it with its view URL.
 */
public class IncidentReportActionsIT {
    private static final WebAppClient client = new WebAppClient();
    private static String incidentNbr;

    @BeforeClass
    public static void setUp() throws Exception {
        // an incident location of the facility
        EdocDatabase.sql("INSERT INTO COR_PRTY_LOCATION (LOCATION_ID, PARTY_ID, DESCRIPTION, DISPLAY_DESC, INCIDENT_LOCATION_FLAG, CREATED_BY, CREATED_DATE)"
                + " VALUES (4101, 2, 'Housing Unit A', 'Housing Unit A', 'Y', 'IT', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING");
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        client.get("/core/logout.do");
        // the forms queued by the saves are not rendered here (the queue job's test renders the
        // forms of its own report), so that test finds no queued report of ours
        EdocDatabase.sql("UPDATE EP51_INCIDENT_RPT SET FORM_QUEUE = NULL WHERE CONFIGURATION_ID = 1");
    }

    @Test
    public void createsSignsAndRoutesReport() throws Exception {
        String page = client.get("/edoc/incidentRpt51.do?reqCode=create");
        assertTrue(page, page.contains("Riverside Correctional Facility") && page.contains("INITIATE"));

        page = client.post("/edoc/incidentRpt51.do", "reqCode", "addPriority", "addedCategoryTypeId", "3");
        assertTrue(page, page.contains("Use of force"));

        // Only the type and role go with this request. The person's id and names are posted with
        // saveData below, through selectedInvolvedPerson.
        client.post("/edoc/incidentRpt51.do", "reqCode", "addInvolvedPerson",
                "newInvolvedPersonType", "Inmate", "newInvolvedPersonRole", "Participant");
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "saveData", "report.selectedFacilityId", "2",
                "report.selectedLocationId", "4101", "report.incidentTimeHour", "10", "report.incidentDescription", "fight in the yard",
                "selectedInvolvedPerson.personIdNumber", "IT4101", "selectedInvolvedPerson.lastName", "Yardley",
                "selectedInvolvedPerson.firstName", "Tom");
        // The number ends in the report's priority, II here. It is kept for the later searches and
        // the web service check.
        Matcher nbr = Pattern.compile("id=\"incidentNumber\">(A-0201-\\d{3}-II)<").matcher(page);
        assertTrue(page, nbr.find());
        incidentNbr = nbr.group(1);
        assertTrue(page, page.contains("<td class=\"stepName\">Initiate</td>") && page.contains("Yardley"));

        page = client.post("/edoc/incidentRpt51.do", "reqCode", "sign51A");
        assertTrue(page, page.contains("<li>admin"));

        page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                "report.workflowEntry.selectedActionId", "4", "report.workflowEntry.selectedOwner", "ADMIN");
        assertTrue(page, page.contains("<td class=\"stepName\">Collect</td>") && page.contains("<td class=\"stepOwner\">ADMIN</td>"));

        // the saved report opened again by its number, as the workflow entry's edit URL does
        page = client.get("/edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=" + incidentNbr);
        assertTrue(page, page.contains("Yardley") && page.contains("<li>admin") && page.contains("id=\"incidentStatus\">COLLECT<"));

        page = client.get("/edoc/incident51Search.do?reqCode=incidentReportSearch");
        page = client.post("/edoc/incident51Search.do", "reqCode", "submitSearch", "searchCriteria.incidentRptNbr", incidentNbr);
        assertTrue(page, page.contains(">" + incidentNbr + "</a>"));

        page = client.get("/edoc/incident51Search.do?reqCode=myIncidentsSearch");
        assertTrue(page, page.contains("My incidents") && page.contains(">" + incidentNbr + "</a>"));

        // searchPropPrefix names the prefix of the search parameters, so the last name is sent as
        // f.involvedPersonSearch.lastName. "Yard" matches by prefix.
        page = client.get("/edoc/involvedPersonMultipleSuggest.do?searchPropPrefix=f.&f.involvedPersonSearch.lastName=Yard");
        assertTrue(page, page.contains("Yardley, Tom (Inmate IT4101)"));

        // the facility's workflow groups: admin joins the group that views the reports (custom
        // filter of the facility), so the web service gives the report with its view URL
        page = client.get("/edoc/incidentWFConfig.do?reqCode=init");
        assertTrue(page, page.contains("Riverside Correctional Facility") && page.contains("WF_51Incident.data.20100.10"));
        client.post("/edoc/incidentWFConfig.do", "reqCode", "modifyViewIncidentGroupMembers",
                "incidentConfigSVC.viewIncidentGroups.dynaGroupGroupId", "51Incident.data.view.20",
                "incidentConfigSVC.viewIncidentGroups.dynaGroupLoginName", "admin",
                "incidentConfigSVC.viewIncidentGroups.dynaGroupAction", "add");

        // A fresh client with no login: the user is named in the SOAP body, not taken from a
        // session.
        String answer = new WebAppClient().postBody("/services/IncidentReportService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<opts:getIncidents xmlns:opts=\"http://www.correctionscorp.com/opts/incident\"><opts:OrganizationId>2</opts:OrganizationId>"
                + "<opts:UserName>admin</opts:UserName></opts:getIncidents></soapenv:Body></soapenv:Envelope>");
        assertTrue(answer, answer.contains(incidentNbr) && answer.contains("Use of force")
                && answer.contains("incidentRpt51.do?reqCode=get&amp;mode=view&amp;incidentNbr=" + incidentNbr));
    }

    /**
     * A priority II report routed to Facility Certify, where the 5-1D and H sections are signed;
     * a priority change (5-1K) is requested there, Assault on staff (I) added to it, submitted,
     * approved and certified: the report is back at Facility Certify with both priorities and
     * renumbered as a priority I report.
     */
    @Test
    public void changesPriorityAtFacilityCertify() throws Exception {
        // create replaces the report held in the shared session, so each test works on a report of
        // its own.
        client.get("/edoc/incidentRpt51.do?reqCode=create");
        client.post("/edoc/incidentRpt51.do", "reqCode", "addPriority", "addedCategoryTypeId", "3");
        String page = client.post("/edoc/incidentRpt51.do", "reqCode", "saveData", "report.selectedFacilityId", "2",
                "report.selectedLocationId", "4101", "report.incidentTimeHour", "9");
        Matcher nbr = Pattern.compile("id=\"incidentNumber\">A-0201-(\\d{3})-II<").matcher(page);
        assertTrue(page, nbr.find());
        // Only the sequence is kept, because the priority suffix of the number changes later in
        // this test.
        String seq = nbr.group(1);

        // Each pair is the action id to post and the step name expected after it, in workflow
        // order.
        String[][] route = {{"4", "Collect"}, {"21", "Compile"}, {"31", "Facility Review"}, {"41", "Facility Certify"}};
        for (String[] action : route) {
            page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                    "report.workflowEntry.selectedActionId", action[0], "report.workflowEntry.selectedOwner", "ADMIN");
            assertTrue(page, page.contains("<td class=\"stepName\">" + action[1] + "</td>"));
        }
        // The report is reopened by its number before signing, the same way an edit URL would open
        // it.
        page = client.get("/edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=A-0201-" + seq + "-II");
        assertTrue(page, page.contains("id=\"incidentStatus\">FACILITY CERTIFY<"));
        client.post("/edoc/incidentRpt51.do", "reqCode", "sign51D");
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "sign51H");
        assertTrue(page, page.contains("<ul id=\"signatures51D\"><li>admin</li></ul>")
                && page.contains("<ul id=\"signatures51H\"><li>admin</li></ul>"));

        // The priority change request is sent with a comment and no next owner.
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                "report.workflowEntry.selectedActionId", "53", "report.workflowEntry.selectedComment", "staff member was hit");
        assertTrue(page, page.contains("<td class=\"stepName\">Priority Change Request</td>"));
        page = client.get("/edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=A-0201-" + seq + "-II");
        assertTrue(page, page.contains("id=\"incidentStatus\">PRIORITY CHANGE REQUEST<") && page.contains("<td>OPEN</td><td>PENDING</td>"));
        // Category type 2 is added to the change request and kept by the saveData that follows.
        client.post("/edoc/incidentRpt51.do", "reqCode", "addChangeRequestCategory", "addChangeRequestCategoryTypeId", "2");
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "saveData");
        // The change request shows the current priorities (3) and the requested ones (3,2).
        assertTrue(page, page.contains("<td>3</td><td>3,2</td>"));

        String[][] change = {{"121", "Priority Change Review"}, {"131", "Priority Change Certify"}};
        for (String[] action : change) {
            page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                    "report.workflowEntry.selectedActionId", action[0], "report.workflowEntry.selectedOwner", "ADMIN");
            assertTrue(page, page.contains("<td class=\"stepName\">" + action[1] + "</td>"));
        }
        // The page of this last action is not checked. The report is reopened below under its new
        // number.
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction", "report.workflowEntry.selectedActionId", "141");
        // The suffix is now -I: certifying the change renumbers the report at the same sequence.
        page = client.get("/edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=A-0201-" + seq + "-I");
        assertTrue(page, page.contains("<td class=\"stepName\">Facility Certify</td>") && page.contains("Assault on staff")
                && page.contains("<td>CLOSED</td><td>APPROVED</td>") && page.contains("id=\"incidentStatus\">FACILITY CERTIFY<"));
    }

    /**
     * A death of an inmate (priority I) routed as the policy has it: at Compile the deceased inmate
     * is named on the 5-1F death record and 5-1F and the 5-1G investigation are signed; at Division
     * Certify the 5-1I debriefing is signed. The report opened again by its number shows all three.
     */
    @Test
    public void signsDeathInvestigationAndDebriefing() throws Exception {
        // Category type 1 gives a number with the -I suffix, as the pattern below expects.
        client.get("/edoc/incidentRpt51.do?reqCode=create");
        client.post("/edoc/incidentRpt51.do", "reqCode", "addPriority", "addedCategoryTypeId", "1");
        client.post("/edoc/incidentRpt51.do", "reqCode", "addInvolvedPerson",
                "newInvolvedPersonType", "Inmate", "newInvolvedPersonRole", "Deceased");
        String page = client.post("/edoc/incidentRpt51.do", "reqCode", "saveData", "report.selectedFacilityId", "2",
                "report.selectedLocationId", "4101", "report.incidentTimeHour", "6",
                "selectedInvolvedPerson.personIdNumber", "IT4301", "selectedInvolvedPerson.lastName", "Dunmore",
                "selectedInvolvedPerson.firstName", "Sam");
        Matcher nbr = Pattern.compile("id=\"incidentNumber\">(A-0201-\\d{3}-I)<").matcher(page);
        assertTrue(page, nbr.find());

        String[][] toCompile = {{"4", "Collect"}, {"21", "Compile"}};
        for (String[] action : toCompile) {
            page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                    "report.workflowEntry.selectedActionId", action[0], "report.workflowEntry.selectedOwner", "ADMIN");
            assertTrue(page, page.contains("<td class=\"stepName\">" + action[1] + "</td>"));
        }
        // At Compile the reopened report offers the 5-1F death record.
        page = client.get("/edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=" + nbr.group(1));
        assertTrue(page, page.contains("id=\"incidentStatus\">COMPILE<") && page.contains("Death of an inmate (5-1F)"));
        // The deceased inmate is named by his id number before 5-1F is signed, so the signatures
        // are listed under that id.
        client.post("/edoc/incidentRpt51.do", "reqCode", "setSelectedDeathInmate", "selectedDeathInmate.deathSubject.personIdNumber", "IT4301");
        client.post("/edoc/incidentRpt51.do", "reqCode", "sign51F");
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "sign51G");
        assertTrue(page, page.contains("IT4301 signatures:") && page.contains("<ul class=\"signatures51F\"><li>admin</li></ul>")
                && page.contains("<ul id=\"signatures51G\"><li>admin</li></ul>"));

        String[][] toDivisionCertify = {{"31", "Facility Review"}, {"41", "Facility Certify"}, {"51", "Division Review"}, {"61", "Division Certify"}};
        for (String[] action : toDivisionCertify) {
            page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                    "report.workflowEntry.selectedActionId", action[0], "report.workflowEntry.selectedOwner", "ADMIN");
            assertTrue(page, page.contains("<td class=\"stepName\">" + action[1] + "</td>"));
        }
        // The report is reopened before 5-1I is signed, as at Facility Certify in the test above.
        client.get("/edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=" + nbr.group(1));
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "sign51I");
        assertTrue(page, page.contains("<ul id=\"signatures51I\"><li>admin</li></ul>"));

        page = client.get("/edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=" + nbr.group(1));
        assertTrue(page, page.contains("id=\"incidentStatus\">DIVISION CERTIFY<")
                && page.contains("<ul class=\"signatures51F\"><li>admin</li></ul>")
                && page.contains("<ul id=\"signatures51G\"><li>admin</li></ul>")
                && page.contains("<ul id=\"signatures51I\"><li>admin</li></ul>"));
    }

    /**
     * The sub-records of a use-of-force and PREA report while it is initiated: a weapon, medical
     * personnel, a disciplinary action and a use-of-force subject for the involved inmate, the PREA
     * checklist with him as victim, signed; all of them kept in the report's XML.
     */
    @Test
    public void keepsSubRecordsInReport() throws Exception {
        client.get("/edoc/incidentRpt51.do?reqCode=create");
        client.post("/edoc/incidentRpt51.do", "reqCode", "addPriority", "addedCategoryTypeId", "3");
        // Category types 3 and 5 together give a number with the PREA suffix.
        client.post("/edoc/incidentRpt51.do", "reqCode", "addPriority", "addedCategoryTypeId", "5");
        client.post("/edoc/incidentRpt51.do", "reqCode", "addInvolvedPerson",
                "newInvolvedPersonType", "Inmate", "newInvolvedPersonRole", "Victim");
        String page = client.post("/edoc/incidentRpt51.do", "reqCode", "saveData", "report.selectedFacilityId", "2",
                "report.selectedLocationId", "4101", "report.incidentTimeHour", "8",
                "selectedInvolvedPerson.personIdNumber", "IT4201", "selectedInvolvedPerson.lastName", "Cellman",
                "selectedInvolvedPerson.firstName", "Ray");
        Matcher nbr = Pattern.compile("id=\"incidentNumber\">(A-0201-\\d{3}-PREA)<").matcher(page);
        assertTrue(page, nbr.find());

        client.post("/edoc/incidentRpt51.do", "reqCode", "addSelectedWeaponUsed");
        // The weapon's description is posted with the request that follows its creation. The XML
        // check below expects it kept.
        client.post("/edoc/incidentRpt51.do", "reqCode", "addMedicalPersonnel", "selectedWeaponUsed.weaponDescription", "sharpened toothbrush");
        // In the same way, the medical personnel's names travel with the next action.
        client.post("/edoc/incidentRpt51.do", "reqCode", "addDiscipline", "medicalPersonnel.firstName", "Nora",
                "medicalPersonnel.lastName", "Medic");
        client.post("/edoc/incidentRpt51.do", "reqCode", "setDiscipline", "selectedDisciplinedAction.disciplinedSubject.personIdNumber", "IT4201");
        client.post("/edoc/incidentRpt51.do", "reqCode", "addUseOfForceSubject", "addedUseOfForceSubjectId", "IT4201");
        client.post("/edoc/incidentRpt51.do", "reqCode", "addWitnessStatement");
        client.post("/edoc/incidentRpt51.do", "reqCode", "setWitness", "selectedWitnessStatement.witnessSubject.personIdNumber", "IT4201");
        client.post("/edoc/incidentRpt51.do", "reqCode", "addSelectedDeathInmate");
        client.post("/edoc/incidentRpt51.do", "reqCode", "setSelectedDeathInmate", "selectedDeathInmate.deathSubject.personIdNumber", "IT4201");
        client.post("/edoc/incidentRpt51.do", "reqCode", "sign51PREAChecklist", "report.preaChecklist.victim.personIdNumber", "IT4201");

        // The report's XML is stored as bytes and read as UTF-8 text. Each pattern then fixes the
        // order in which the terms must appear in it.
        String xml = "SELECT COUNT(*) FROM EP51_INCIDENT_RPT WHERE INCIDENT_RPT_NBR = '" + nbr.group(1) + "' AND convert_from(INCIDENT_RPT_XML, 'UTF8') LIKE ";
        // A count of 1 means the report with this number, and no other row, holds the sub-record.
        assertTrue(EdocDatabase.count(xml + "'%sharpened toothbrush%'") == 1);
        assertTrue(EdocDatabase.count(xml + "'%Medic%'") == 1);
        assertTrue(EdocDatabase.count(xml + "'%DisciplinedIndividual%IT4201%'") == 1);
        assertTrue(EdocDatabase.count(xml + "'%ForceSubject%IT4201%'") == 1);
        // The checklist must carry the signer (admin) and then the victim role with the inmate's
        // id.
        assertTrue(EdocDatabase.count(xml + "'%PREAChecklist%admin%Victim%IT4201%'") == 1);
        assertTrue(EdocDatabase.count(xml + "'%WitnessSubject%IT4201%'") == 1);
        assertTrue(EdocDatabase.count(xml + "'%DeathSubject%IT4201%'") == 1);
    }

    /**
     * A notification-only report offers the NTA priorities alone, takes its number from the NTA
     * sequence of the configuration and has its 5-1B notification signed.
     */
    @Test
    public void numbersAndSignsNotificationOnlyReport() throws Exception {
        // notifyOnly offers the NTA priorities only, so Use of force must be absent from the page.
        String page = client.get("/edoc/incidentRpt51.do?reqCode=create&notifyOnly=true");
        assertTrue(page, page.contains("Notification to administration") && !page.contains("Use of force"));
        client.post("/edoc/incidentRpt51.do", "reqCode", "addPriority", "addedCategoryTypeId", "6");
        // No saveData is posted here: signing 5-1B with the facility fields is what gives the
        // report its number.
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "sign51B", "report.selectedFacilityId", "2",
                "report.selectedLocationId", "4101", "report.incidentTimeHour", "7");
        // A notification-only report takes the N prefix and the NTA suffix from the NTA sequence.
        Matcher nbr = Pattern.compile("id=\"incidentNumber\">(N-0201-\\d{3}-NTA)<").matcher(page);
        assertTrue(page, nbr.find());
        assertTrue(EdocDatabase.count("SELECT COUNT(*) FROM EP51_INCIDENT_RPT WHERE INCIDENT_RPT_NBR = '" + nbr.group(1)
                + "' AND convert_from(INCIDENT_RPT_XML, 'UTF8') LIKE '%Notif%Signature%admin%'") == 1);
    }
}
