/*
 * Declares the data-access operations the application calls to read and write structure items,
 * interactions with their audit list and type configuration, events with their types, schedules,
 * roles and attendance, milestones, and inmate attributes. It extends IMSDao and adds these
 * operations to it, and every method declares the iBATIS DaoException, so callers face the same
 * failure type for each call. Several lookups come as search and count pairs that take the same
 * search object. Each save returns an object of the type it was given, and each delete returns
 * nothing.
 */
package com.norvivo.ims.common.dao;

import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.asgn.info.MilestoneType;
import com.norvivo.ims.asgn.info.MilestoneTypeList;
import com.norvivo.ims.asgn.info.MilestoneTypeSearch;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.IInteractionSearch;
import com.norvivo.ims.common.info.InteractionAuditList;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.common.info.InteractionTypeConfig;
import com.norvivo.ims.common.info.InteractionTypeConfigList;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.common.info.ItemStructureList;
import com.norvivo.ims.common.info.ItemStructureSearch;
import com.norvivo.ims.dao.IMSDao;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAttendInmate;
import com.norvivo.ims.event.info.EventAttendInmateList;
import com.norvivo.ims.event.info.EventAttendInmateSearch;
import com.norvivo.ims.event.info.EventAttendStaff;
import com.norvivo.ims.event.info.EventAttendStaffList;
import com.norvivo.ims.event.info.EventAttendStaffSearch;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.info.EventSchedule;
import com.norvivo.ims.event.info.EventScheduleList;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.info.EventScheduleRoleList;
import com.norvivo.ims.event.info.EventScheduleRoleSearch;
import com.norvivo.ims.event.info.EventScheduleSearch;
import com.norvivo.ims.event.info.EventScheduleStaff;
import com.norvivo.ims.event.info.EventScheduleStaffList;
import com.norvivo.ims.event.info.EventScheduleStaffSearch;
import com.norvivo.ims.event.info.EventSearch;
import com.norvivo.ims.event.info.EventType;
import com.norvivo.ims.event.info.EventTypeList;
import com.norvivo.ims.event.info.EventTypeRole;
import com.norvivo.ims.event.info.EventTypeRoleList;
import com.norvivo.ims.event.info.EventTypeRoleSearch;
import com.norvivo.ims.event.info.EventTypeSearch;
import com.norvivo.ims.inmate.info.InmateAttributeList;
import com.ibatis.dao.client.DaoException;

import java.util.HashMap;
import java.util.List;

/**
 * Callers that depend on this interface, not on a concrete class, get both these methods and those
 * inherited from IMSDao.
 */
public interface CommonDao extends IMSDao {

	// Structure Items
	ItemStructureInfo getStructureItem(Integer itemID) throws DaoException;
	/**
	 * Takes the same Integer item ID as getStructureItem but yields an ItemStructureList instead
	 * of a single ItemStructureInfo.
	 */
	ItemStructureList getStructureList(Integer itemID) throws DaoException;
	ItemStructureList searchStructure(ItemStructureSearch searchObj) throws DaoException;
	ItemStructureList saveStructureList(ItemStructureList items) throws DaoException;
	ItemStructureInfo saveStructureItem(ItemStructureInfo item) throws DaoException;

	InteractionList searchInteractions(IInteractionSearch iSearch) throws DaoException;
	/**
	 * Takes the same IInteractionSearch type as searchInteractions, so one criteria object can
	 * drive both the result list and its count.
	 */
	Integer countInteractions(IInteractionSearch iSearch) throws DaoException;
	/**
	 * Two overloads accept the interaction ID as either a String or a Long, and both also require
	 * the interaction type string alongside it.
	 */
	IInteraction getInteraction(String interactionId, String interactionType) throws DaoException;
	IInteraction getInteraction(Long interactionId, String interactionType) throws DaoException;
	/**
	 * Returns the interaction's XML as raw bytes rather than a String, which leaves character
	 * decoding to the caller.
	 */
	byte[] getInteractionXML(Long interactionId, String interactionType) throws DaoException;
	IInteraction saveInteraction(IInteraction iInteraction) throws DaoException;
	/**
	 * Uses the same ID and type pair as the Long overload of getInteraction, and returns nothing,
	 * so the caller gets no updated interaction back.
	 */
	void updateInterationPDFFlag(Long interactionId, String interactionType) throws DaoException;
	void deleteInteraction(IInteraction iInteraction) throws DaoException;
	/**
	 * Needs the interaction type, the structure type and the reference ID together, and yields an
	 * Integer, the same type as the item IDs taken by getStructureItem.
	 */
	Integer getInteractionStructureId(String interactionType, String structureType, Long referenceId) throws DaoException;

	InteractionAuditList getInteractionAuditList(Long interactionId) throws DaoException;

	/**
	 * Takes a single String key and returns one configuration, while getInteractionTypeConfigList
	 * returns them all with no filter.
	 */
	InteractionTypeConfig getInteractionTypeConfig(String interactionId) throws DaoException;

	InteractionTypeConfigList getInteractionTypeConfigList() throws DaoException;

	InteractionTypeConfig saveInteractionTypeConfig(InteractionTypeConfig config) throws DaoException;

	//::: EVENT MANAGEMENT METHOD :::
	EventTypeList searchEventTypes(EventTypeSearch eventTypeSearch) throws DaoException;
	EventType saveEventType(EventType eventType) throws DaoException;
	EventTypeRoleList searchEventTypeRoles(EventTypeRoleSearch eventTypeRoleSearch) throws DaoException;
	EventScheduleList searchEventSchedules(EventScheduleSearch eventScheduleSearch) throws DaoException;
	/**
	 * Pairs with searchEventSchedules on the same EventScheduleSearch type, and the other count
	 * methods below follow the same pattern with their own search types.
	 */
	Integer countEventSchedules(EventScheduleSearch eventScheduleSearch) throws DaoException;
	EventSchedule saveEventSchedule(EventSchedule eventSchedule) throws DaoException;
	EventScheduleRoleList searchEventSchedRoles(EventScheduleRoleSearch eventSchedRoleSearch) throws DaoException;
	Integer countEventSchedRoles(EventScheduleRoleSearch eventSchedRoleSearch) throws DaoException;
	EventScheduleStaffList searchEventScheduleStaff(EventScheduleStaffSearch eventScheduleStaffSearch) throws DaoException;
	Integer countEventSchedStaff(EventScheduleStaffSearch eventScheduleStaffSearch) throws DaoException;
	EventList searchEvents(EventSearch esrch) throws DaoException;
	Integer countEvents(EventSearch esrch) throws DaoException;
	EventAttendInmateList searchEventAttendInmate(EventAttendInmateSearch eventAttInmateSrch) throws DaoException;
	Integer countEventAttendInmate(EventAttendInmateSearch eventAttInmateSrch) throws DaoException;
	EventAttendStaffList searchEventAttendStaff(EventAttendStaffSearch eventAttStaffSrch) throws DaoException;
	Integer countEventAttendStaff(EventAttendStaffSearch eventAttStaffSrch) throws DaoException;
	/**
	 * Returns rows as raw HashMap objects with no declared key or value types, so callers must
	 * know the column keys and cast the values themselves.
	 */
	List<HashMap> searchEventAssignmentChange(InteractionSearch eventAttStaffSrch) throws DaoException;

	Event saveEvent(Event event) throws DaoException;
	EventAttendInmate saveEventAttendInmate(EventAttendInmate attendInmate) throws DaoException;
	void deleteEventAttendInmate(EventAttendInmate attendInmate) throws DaoException;
	EventAttendStaff saveEventAttendStaff(EventAttendStaff attendStaff) throws DaoException;
	void deleteEventAttendStaff(EventAttendStaff attendStaff) throws DaoException;

	/**
	 * Both methods take no arguments and report their outcome only as a String, so everything they
	 * act on comes from the implementation.
	 */
	String autoInvalidEventAttend() throws DaoException;
	String autoInvalidInmateAsgnStat() throws DaoException;
	
	MilestoneTypeList searchMilestoneTypes(MilestoneTypeSearch milestoneTypeSearch) throws DaoException;
	MilestoneType saveMilestoneType(MilestoneType milestoneType) throws DaoException;
	MilestoneInteraction saveMilestone(MilestoneInteraction milestone) throws DaoException;
	
	InmateAttributeList getInmateAttributeList(String inmateId) throws DaoException;
	/**
	 * The parameter is a raw List with no element type, so the compiler does not check what kind
	 * of entries the caller passes in.
	 */
	InmateAttributeList searchInmateAttributeList(List taxonomyList) throws DaoException;
	InmateAttributeList saveInmateAttributeList(InmateAttributeList attrList) throws DaoException;
	/**
	 * Returns a CoreAttributeTypeList from the core attribute package, selected by an external
	 * system code string, unlike the inmate-keyed lookup above.
	 */
	CoreAttributeTypeList getInmateAttrTypeList(String externalSystemCode) throws DaoException;

	/**
	 * Each of these deletes takes the whole entity object rather than its ID, and none of them
	 * reports back what was removed.
	 */
	void deleteEventType(EventType eventType) throws DaoException;
	void deleteEventTypeRole(EventTypeRole eventTypeRole) throws DaoException;
	void deleteEventSched(EventSchedule eventSched) throws DaoException;
	void deleteEventSchedRole(EventScheduleRole eventSchedRole) throws DaoException;
	void deleteEventSchedStaff(EventScheduleStaff eventSchedStaff) throws DaoException;
}
