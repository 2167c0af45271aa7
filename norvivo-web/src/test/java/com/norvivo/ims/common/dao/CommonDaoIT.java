/*
 * Tests CommonDao directly through iBATIS against the shared database. Each test builds records
 * with clock-based names or ids, saves them through the DAO, and reads them back by search, count
 * or list. Most tests then remove their records again. Seeded rows are read by fixed ids. One test
 * fires the maintenance job through the running application's scheduler, then checks the mail it
 * sends, the attendance it deletes and the status it clears.
 */
package com.norvivo.ims.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.action.SchedulerActionsIT;
import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ims.asgn.info.MilestoneType;
import com.norvivo.ims.asgn.info.MilestoneTypeStep;
import com.norvivo.ims.asgn.info.MilestoneTypeStepList;
import com.norvivo.ims.common.info.InmateNoteInteraction;
import com.norvivo.ims.disc.info.Discipline;
import com.norvivo.ims.disc.info.DisciplineSearch;
import com.norvivo.ims.inmate.info.InmateAttribute;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionAuditList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.common.info.ItemStructureList;
import com.norvivo.ims.event.info.EventSchedule;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.info.EventScheduleRoleList;
import com.norvivo.ims.event.info.EventScheduleRoleSearch;
import com.norvivo.ims.event.info.EventScheduleSearch;
import com.norvivo.ims.event.info.EventType;
import com.norvivo.ims.event.info.EventTypeList;
import com.norvivo.ims.event.info.EventTypeSearch;
import com.ibatis.common.resources.Resources;
import com.ibatis.dao.client.DaoManager;
import com.ibatis.dao.client.DaoManagerBuilder;

import javax.mail.internet.MimeMessage;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The case file's data access (CommonDaoImpl with the IMSCommon SQL map) on the database of
 * .ci/db-postgres.sh: an inmate note with its audit trail, and an event type.
 */
public class CommonDaoIT {

    /**
     * Built once in buildDao and shared by every test.
     */
    private static CommonDao dao;

    @BeforeClass
    public static void buildDao() throws Exception {
        // Reads the DAO configuration from the classpath, and getDao picks the CommonDao of the
        // ims context.
        DaoManager daoManager = DaoManagerBuilder.buildDaoManager(
                Resources.getResourceAsReader("properties/ims-case-test-dao.xml"));
        dao = (CommonDao) daoManager.getDao(CommonDao.class, "ims");
    }

    @Test
    public void noteIsSavedWithItsAuditFoundByInmateAndDeleted() throws Exception {
        // A clock-based inmate id keeps notes from earlier runs out of the search and count below.
        String inmateId = "IT" + System.currentTimeMillis();
        InmateNoteInteraction note = new InmateNoteInteraction();
        note.setInmateId(inmateId);
        note.setIntTypeDescription("Inmate Note");
        note.setInteractionName("Note");
        note.setInteractionTimestamp(new StandardCalendar());
        note.setNoteText("Asked for a transfer to the law library");
        InteractionAudit audit = new InteractionAudit();
        audit.setActivityType("Created");
        audit.setActorFullName("Test User");
        // The audit entry is added before saving so it is stored along with the note.
        note.getInteractionAuditList().add(audit);

        InmateNoteInteraction saved = (InmateNoteInteraction) dao.saveInteraction(note);
        assertNotNull(saved.getInteractionId());
        assertEquals("Asked for a transfer to the law library", saved.getNoteText());
        assertEquals("Inmate Note", saved.getIntTypeDescription());

        InteractionAuditList audits = dao.getInteractionAuditList(saved.getInteractionId());
        assertEquals(1, audits.size());
        // The single audit entry is numbered from 1.
        assertEquals(Integer.valueOf(1), ((InteractionAudit) audits.get(0)).getActivitySeq());

        InteractionSearch search = new InteractionSearch();
        search.setInteractionClass(InmateNoteInteraction.class.getName());
        search.setInmateId(inmateId);
        InteractionList found = dao.searchInteractions(search);
        assertEquals(1, found.size());
        assertEquals(saved.getInteractionId(), ((InmateNoteInteraction) found.get(0)).getInteractionId());
        // countInteractions takes the same search and must agree with the list size.
        assertEquals(Integer.valueOf(1), dao.countInteractions(search));

        dao.deleteInteraction(saved);
        // After the delete, the count for this inmate drops to 0.
        assertEquals(Integer.valueOf(0), dao.countInteractions(search));
    }

    /** The grievance file's structure (type 7 of ims-case-data.sql): its two items of ims-casefile-data.sql. */
    @Test
    public void structureListOfATypeHoldsItsItems() throws Exception {
        ItemStructureList list = dao.getStructureList(Integer.valueOf(7));
        assertEquals(2, list.size());
        assertEquals(Integer.valueOf(6706), ((ItemStructureInfo) list.get(0)).getStructureId());
        assertEquals(Integer.valueOf(6707), ((ItemStructureInfo) list.get(1)).getStructureId());
    }

    @Test
    public void eventTypeOfAFacilityIsFoundOnlyWhileEffective() throws Exception {
        EventType type = new EventType();
        type.setTypeName("GED class " + System.currentTimeMillis());
        type.setFacilityId(Integer.valueOf(-7));
        // The type is effective from the start of today, with the time of day removed.
        type.setEffectiveDate(new StandardCalendar().removeTimeStamp());
        EventType saved = dao.saveEventType(type);
        try {
            EventTypeSearch search = new EventTypeSearch();
            search.setFacilityId(Integer.valueOf(-7));
            // As of now the type is effective, so it is found among the facility's types.
            search.setEffectiveAsOfDate(new StandardCalendar());
            EventTypeList found = dao.searchEventTypes(search);
            assertNotNull(found.findByEventTypeId(saved.getTypeId()));

            StandardCalendar yesterday = new StandardCalendar();
            yesterday.add(java.util.Calendar.DATE, -1);
            // As of yesterday, one day before the effective date, the same search must leave it
            // out.
            search.setEffectiveAsOfDate(yesterday);
            assertNull(dao.searchEventTypes(search).findByEventTypeId(saved.getTypeId()));
        } finally {
            // The type is deleted even when an assertion fails.
            dao.deleteEventType(saved);
        }
    }

    @Test
    public void milestoneTypeStepsAreSavedWithTheType() throws Exception {
        MilestoneType type = new MilestoneType();
        type.setMilestoneTypeId(Integer.valueOf(-1));
        type.setMilestoneTitle("Parole hearing " + System.currentTimeMillis());
        type.setEffectiveDate(new StandardCalendar().removeTimeStamp());
        MilestoneType saved = dao.saveMilestoneType(type);
        assertEquals(type.getMilestoneTitle(), saved.getMilestoneTitle());

        MilestoneTypeStep step = new MilestoneTypeStep();
        step.setMilestoneTypeId(saved.getMilestoneTypeId());
        step.setMilestoneStepSeq(Integer.valueOf(1));
        step.setMilestoneStepDesc("Case plan reviewed");
        MilestoneTypeStepList steps = new MilestoneTypeStepList();
        steps.add(step);
        saved.setStepList(steps);
        // Saving the stored type again with a step list stores the step, and the returned type
        // carries it back.
        MilestoneType reloaded = dao.saveMilestoneType(saved);
        assertEquals(1, reloaded.getStepList().size());
        assertEquals("Case plan reviewed", ((MilestoneTypeStep) reloaded.getStepList().get(0)).getMilestoneStepDesc());
    }

    @Test
    public void disciplineCaseIsFoundByPartOfItsNumber() throws Exception {
        // The number is D followed by the clock's milliseconds, which makes it unique per run.
        String nbr = "D" + System.currentTimeMillis();
        Discipline disc = new Discipline();
        disc.setInmateId("IT-DISC");
        disc.setInteractionTimestamp(new StandardCalendar());
        disc.setDisciplineNbr(nbr);
        disc.setSanctionText("Loss of commissary, 14 days");
        disc.getInteractionAuditList();
        Discipline saved = (Discipline) dao.saveInteraction(disc);
        try {
            DisciplineSearch search = new DisciplineSearch();
            // substring(3) drops the D and the first two digits, so for D1700000000123 the pattern
            // is %00000000123% and the search must match on part of the number.
            search.setFuzzyDiscNbr("%" + nbr.substring(3) + "%");
            InteractionList found = dao.searchInteractions(search);
            assertEquals(1, found.size());
            assertEquals("Loss of commissary, 14 days", ((Discipline) found.get(0)).getSanctionText());
            search.setFuzzyDiscNbr("%X" + nbr + "%");
            // Putting X before the full number gives a pattern this number can't match, since it
            // starts with D, so the count is 0.
            assertEquals(Integer.valueOf(0), dao.countInteractions(search));
        } finally {
            // The discipline case is deleted even when an assertion fails.
            dao.deleteInteraction(saved);
        }
    }

    /**
     * AsgnMaintenanceJob fired on the scheduler console: the seeded attendance of inmate 1 taken the day
     * before the assignment began is deleted, the attendance within it kept, the inmate's assignment
     * status cleared, and the counts mailed to the admins (ims-event-data.sql, quartz_jobs.xml).
     */
    @Test
    public void maintenanceJobDropsTheAttendanceOutsideTheAssignmentAndClearsTheStatusAndMailsTheCounts() throws Exception {
        // SMTP on port 25 catches the mail the job sends.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        WebAppClient client = new WebAppClient();
        try {
            client.login("admin", "admin123");
            client.get("/core/scheduler.do?reqCode=get");
            // Fires the maintenance job through the console helper shared with SchedulerActionsIT,
            // after the scheduler page has been opened.
            SchedulerActionsIT.runNow("AsgnMaintenanceNow", "IMS.AsgnMaintenance");
            String mail = "";
            // Checks once a second for up to 30 seconds, rebuilding the subjects and bodies of all
            // received messages each time, until the information mail is there.
            for (int i = 0; i < 30 && !mail.contains("Maintenance - Information"); i++) {
                Thread.sleep(1000);
                mail = "";
                for (MimeMessage m : mailServer.getReceivedMessages()) {
                    mail += m.getSubject() + "\n" + GreenMailUtil.getBody(m) + "\n";
                }
            }
            // (?s) lets .* cross line breaks, and [1-9]\d* requires both counts to be at least 1.
            assertTrue(mail, mail.matches("(?s).*Maintenance - Information.*outside assignment: [1-9]\\d* deleted.*assignments\\): [1-9]\\d* updated.*"));
            // The sum over the two seeded ids is 6622 only when 6621 is gone and 6622 is kept;
            // both would give 13243, and 6621 alone would give 6621.
            assertEquals(6622, EdocDatabase.count("SELECT SUM(ATTEND_ID) FROM IMS_EVENT_ATTEND_INMATE WHERE ATTEND_ID IN (6621, 6622)"));
            // The text of inmate 1's first attribute is null once the status is cleared.
            assertNull(((InmateAttribute) dao.getInmateAttributeList("1").get(0)).getTextValue());
        } finally {
            mailServer.stop();
            // Logout runs in finally, alongside stopping the mail server.
            client.get("/core/logout.do");
        }
    }

    @Test
    public void scheduleIsSavedWithItsRolesAndFoundWithItsType() throws Exception {
        EventType type = new EventType();
        type.setTypeName("Laundry " + System.currentTimeMillis());
        // The type returned by the save replaces the local one, so the schedule and the search use
        // its id.
        type = dao.saveEventType(type);
        EventSchedule sched = new EventSchedule();
        sched.setTypeId(type.getTypeId());
        sched.setEventName("Laundry, day shift");
        EventScheduleRole role = new EventScheduleRole();
        role.setMaxHeadcount(Integer.valueOf(6));
        role.setPayRate(Double.valueOf(0.35));
        EventScheduleRoleList roles = new EventScheduleRoleList();
        roles.add(role);
        sched.setRoleList(roles);
        try {
            EventSchedule saved = dao.saveEventSchedule(sched);
            EventScheduleSearch search = new EventScheduleSearch();
            search.setEventTypeId(type.getTypeId());
            // With loadEventType set, the found schedule carries its type, which is checked by
            // name.
            search.setLoadEventType(true);
            EventSchedule found = (EventSchedule) dao.searchEventSchedules(search).get(0);
            assertEquals(saved.getSchedId(), found.getSchedId());
            assertEquals(type.getTypeName(), found.getEventType().getTypeName());

            EventScheduleRoleSearch roleSearch = new EventScheduleRoleSearch();
            roleSearch.setSchedId(saved.getSchedId());
            // The role is found by schedule id and comes back with its pay rate and the schedule's
            // event name.
            EventScheduleRole foundRole = (EventScheduleRole) dao.searchEventSchedRoles(roleSearch).get(0);
            assertEquals(Double.valueOf(0.35), foundRole.getPayRate());
            assertEquals("Laundry, day shift", foundRole.getSchedEventName());
            // The schedule is deleted before its type, which the finally block removes.
            dao.deleteEventSched(saved);
        } finally {
            dao.deleteEventType(type);
        }
    }
}
