/*
 * Maps each data request of the IMS common area onto a named iBATIS statement in the IMSCommon
 * namespace, and copies results into typed list classes. Most saves follow one pattern: a positive
 * id means update; otherwise a sequence statement supplies a new id, which is set on the record
 * before the insert so that children saved afterward can carry it. Interactions are polymorphic:
 * the runtime class name, with dots turned into underscores, selects class-specific statements,
 * and subclass rows are written after the base interaction row. Several saves end by re-reading
 * the record, so callers get the stored state in a new object rather than the one they passed in.
 */
package com.norvivo.ims.common.dao;

import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.asgn.info.MilestoneIntStep;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.asgn.info.MilestoneType;
import com.norvivo.ims.asgn.info.MilestoneTypeAgencyAttr;
import com.norvivo.ims.asgn.info.MilestoneTypeList;
import com.norvivo.ims.asgn.info.MilestoneTypeSearch;
import com.norvivo.ims.asgn.info.MilestoneTypeStep;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.IInteractionSearch;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionAuditList;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.common.info.InteractionTypeConfig;
import com.norvivo.ims.common.info.InteractionTypeConfigList;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.common.info.ItemStructureList;
import com.norvivo.ims.common.info.ItemStructureSearch;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAssignPayRate;
import com.norvivo.ims.event.info.EventAssignment;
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
import com.norvivo.ims.inmate.info.InmateAttribute;
import com.norvivo.ims.inmate.info.InmateAttributeList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Base ibatis DataAccessObject
 */
public class CommonDaoImpl extends CoreSqlMapDao implements CommonDao{

    /**
     * Constructor for DaoManager
     *
     * @param daoManager The DaoManager that manages this Dao
     */

    public CommonDaoImpl(DaoManager daoManager){
        // Passes the manager to CoreSqlMapDao; every queryForList, queryForObject, insert, update
        // and delete call in this class is inherited from that base class.
        super(daoManager);
    }

    /**
     * Get Structure List for search
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public ItemStructureList searchStructure(ItemStructureSearch search) throws DaoException {
        ItemStructureList returnList = new ItemStructureList();
        // Copies the rows into a fresh ItemStructureList so callers always get the typed list
        // class; with no matches that list is simply empty.
        returnList.addAll(this.queryForList("IMSCommon.searchStructure",search));
        return returnList;
    }

    /**
     * Get an individual Structure by ID
     *
     * @param structureId
     * @return
     * @throws DaoException
     */

    public ItemStructureInfo getStructureItem(Integer structureId) throws DaoException {
        // Reuses the general searchStructure statement with only the structure id set, and reads a
        // single object instead of a list.
        ItemStructureSearch search = new ItemStructureSearch();
        search.setStructureId(structureId);
        return (ItemStructureInfo) this.queryForObject("IMSCommon.searchStructure",search);
    }

    /**
     * Get a list of Structure by Structure Type ID
     *
     * @param structureTypeId
     * @return
     * @throws DaoException
     */

    public ItemStructureList getStructureList(Integer structureTypeId) throws DaoException {
        ItemStructureSearch search = new ItemStructureSearch();
        search.setStructureTypeId(structureTypeId);
        // Delegates to searchStructure so that lookups by type and free searches share one
        // statement and one way of building the list.
        return this.searchStructure(search);
    }

    /**
     * Insert/Update a Structure List
     *
     * @param structureList
     * @return
     * @throws DaoException
     */

    public ItemStructureList saveStructureList(ItemStructureList structureList) throws DaoException {
        // Each element is saved in place; for inserts saveStructureItem sets the new id on the
        // same object, so the returned list is the input list with its ids filled in.
        for (Object o : structureList) {
            ItemStructureInfo si = (ItemStructureInfo) o;
            si = saveStructureItem(si);
        }
        return structureList;
    }

    /**
     * Insert/Update a Structure
     *
     * @param info
     * @return
     * @throws DaoException
     */

    public ItemStructureInfo saveStructureItem(ItemStructureInfo info) throws DaoException {
        // A null or non-positive id marks a new record: null or 0 leads to an insert, while 12
        // leads to an update of row 12.
        if(info.getStructureId() != null && info.getStructureId() > 0){
            this.updateStructure(info);
        }else{
            // insertStructure has already set the id on info; assigning its return value again
            // keeps the object and the returned id in agreement.
            info.setStructureId(insertStructure(info));
        }
        return info;
    }

    /**
     * Structure Record Insert
     *
     * @param info
     * @return
     * @throws DaoException
     */

    private Integer insertStructure(ItemStructureInfo info) throws DaoException {
        // The id is drawn from a sequence statement before the insert, so the insert statement
        // writes a known id and the caller can read it back from the object.
        Integer id = (Integer) queryForObject("IMSCommon.getItemStructureSeq",null);
        info.setStructureId(id);
        this.update("IMSCommon.insertStructure", info);
        return id;
    }

    /**
     * Update and existing Structure Record
     *
     * @param info
     * @throws DaoException
     */

    private void updateStructure(ItemStructureInfo info) throws DaoException {
        this.update("IMSCommon.updateStructure", info);
    }

    /**
     * Count Interactions matching the search
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public Integer countInteractions(IInteractionSearch search) throws DaoException{
        // The statement name comes from the search's interaction class. For example, a.b.C gives
        // IMSCommon.count_a_b_C, so each interaction class that is counted needs its own count_
        // statement in the map.
        return (Integer) this.queryForObject("IMSCommon.count_" + classToStatement(search.getInteractionClass()),search);
    }

    /**
     * Execute query to search Interactions
     *
     * @param search
     * @return If search request argument CastToInmplClass then the list returned includes the IInteraction subclass
     * @throws DaoException
     */

    public InteractionList searchInteractions(IInteractionSearch search) throws DaoException{
        InteractionList returnList = new InteractionList();
        // Same naming rule as the count, with the get_ prefix, so count and search for one class
        // share the same search object and filters.
        returnList.addAll(this.queryForList("IMSCommon.get_" + classToStatement(search.getInteractionClass()),search));
        // With castToImplClass set, each row is checked against the class configured for its type
        // description and re-read as that class when they differ. This costs one config query per
        // row, plus one extra read per mismatched row.
        if(search.isCastToImplClass()){
            InteractionList implReturnList = new InteractionList();
            Iterator it = returnList.iterator();
            while(it.hasNext()){
               IInteraction theItem = (IInteraction) it.next();
               // The next line dereferences the config, so every type description found in the
               // results needs a matching config row here.
               InteractionTypeConfig theItemConfig = getInteractionTypeConfig(theItem.getIntTypeDescription());
                if(!theItemConfig.getInteractionClassName().equals(theItem.getClass().getName())){
                    // The re-read uses the configured class name, so the element placed in the
                    // list is an instance of that class, loaded through that class's get_
                    // statement.
                    theItem = getInteraction(theItem.getInteractionId(),theItemConfig.getInteractionClassName());
                }
               implReturnList.add(theItem);
            }
            return implReturnList;
        }
        return returnList;
    }

    /**
     * Read a Interaction by ID
     *
     * @param interactionId
     * @return
     * @throws DaoException
     */

    public IInteraction getInteraction(Long interactionId, String interactionClass) throws DaoException{
        try {
            // A new instance of the named class is created by reflection, which needs a public
            // no-argument constructor, and is passed as the result object for iBATIS to fill.
            IInteraction returnInfo = (IInteraction) Class.forName(interactionClass).newInstance();
            IInteractionSearch search = new InteractionSearch();
            search.setInteractionId(interactionId);
            returnInfo = (IInteraction)this.queryForObject("IMSCommon.get_"+ classToStatement(interactionClass),search,returnInfo);
            return returnInfo;
        }catch (Exception e){
            throw new DaoException(e);
        }
    }

    /**
     * Read an XML representation of a Ineraction
     *
     * @param interactionId
     * @param interactionClass
     * @return
     * @throws DaoException
     */

    public byte[] getInteractionXML(Long interactionId, String interactionClass) throws DaoException{
        // The id travels in a map under the key interactionId; the class-specific getXML_
        // statement returns its value as a byte array.
        HashMap parms = new HashMap();
        parms.put("interactionId",interactionId);
        return (byte[])this.queryForObject("IMSCommon.getXML_"+ classToStatement(interactionClass),parms);
    }

    /**
     * Replace '.' with '_' so Interaction constant can be use in a statement name
     *
     * @param interactionClass
     * @return
     */

    private String classToStatement(String interactionClass){
        // For example, com.norvivo.ims.common.info.Interaction becomes
        // com_norvivo_ims_common_info_Interaction. StringUtils.replace returns null for a null
        // input, so the statement name would then end in null.
        return StringUtils.replace(interactionClass,".","_");
    }

    /**
     * Read a Interaction by Reference String
     *
     * @param interactionReference
     * @return
     * @throws DaoException
     */

    public IInteraction getInteraction(String interactionReference, String interactionClass) throws DaoException{
        try {
            // Same as the id-based read, but keyed by reference string; the search object carries
            // only interactionReference.
            IInteraction returnInfo = (IInteraction) Class.forName(interactionClass).newInstance();
            InteractionSearch search = new InteractionSearch();
            search.setInteractionReference(interactionReference);
            returnInfo = (IInteraction)this.queryForObject("IMSCommon.get_"+ classToStatement(interactionClass),search,returnInfo);
            return returnInfo;
        }catch (Exception e){
            throw new DaoException(e);
        }
    }

    /**
     * Insert/Update an Interaction
     *
     * @param theInteraction
     * @return
     * @throws DaoException
     */

    public IInteraction saveInteraction(IInteraction theInteraction) throws DaoException{
        // The order is base and class rows first, then subclass extras, then audit entries. Both
        // later steps need the interaction id, which a new interaction only gets inside
        // insertInteraction.
        if(theInteraction.getInteractionId() != null && theInteraction.getInteractionId() > 0){
            updateInteraction(theInteraction);
        }else{
            insertInteraction(theInteraction);
        }
        // Subclass-specific children such as pay rates are saved only after the interaction row
        // exists, so they can point to its id.
        theInteraction = saveInteractionEXT(theInteraction);
        try{
            // Any exception from the audit save is rethrown as DaoException, but the interaction
            // rows written above have already been sent by then.
            saveInteractionAuditList(theInteraction.getInteractionId(),theInteraction.getInteractionAuditList());
            // Called only after every new audit entry has been inserted, so the object's audit
            // list is refreshed against what was just saved.
            theInteraction.refreshInteractionAuditList();
        }catch (Exception e){
            throw new DaoException(e);
        }
        //Subclass interactions are re-read from the database
        if(!theInteraction.getClass().getName().equals(Interaction.class.getName())){
            // A subclass caller gets a new object produced by the class's get_ statement, not the
            // instance passed in. For a plain Interaction the argument itself is returned, so
            // callers should always use the return value.
            return getInteraction(theInteraction.getInteractionId(),theInteraction.getClass().getName());
        }else{
            return theInteraction;                
        }
    }

    /**
     * Standard Interaction Record Insert
     *
     * @param record
     * @return
     */

    private Long insertInteraction(IInteraction record){
        // The Long id from the interaction sequence is set on the record before both inserts, so
        // the base row and any subclass row share the same interactionId.
        Long id  = (Long) queryForObject("IMSCommon.getInteractionSeq",null);
        record.setInteractionId(id);
        this.insert("IMSCommon.insertInteraction",record);
        String interactionClass = record.getClass().getName();
        // A plain Interaction gets only the base row. A subclass also gets an insert_ statement
        // named from its class; for example, EventAssignment gives
        // IMSCommon.insert_com_norvivo_ims_event_info_EventAssignment.
        if(!interactionClass.equals(Interaction.class.getName())){
            interactionClass = StringUtils.replace(interactionClass,".","_");
            this.insert("IMSCommon.insert_"+interactionClass,record);
        }
        return id;
    }

    /**
     * Update existing Interaction Record
     *
     * @param record
     */

    private void updateInteraction(IInteraction record){
        // The base row is updated first, then the subclass uses the update_ statement named the
        // same way as insert_ in insertInteraction.
        this.update("IMSCommon.updateInteraction",record);
        String interactionClass = record.getClass().getName();
        if(!interactionClass.equals(Interaction.class.getName())){
            interactionClass = StringUtils.replace(interactionClass,".","_");
            this.update("IMSCommon.update_"+interactionClass,record);
        }
    }

    /**
     * Delete an Interaction
     *
     * @param theInteraction
     * @throws DaoException
     */

    public void deleteInteraction(IInteraction theInteraction) throws DaoException{
        // Only records with a positive id reach the statement, and only the base deleteInteraction
        // statement runs; unsaved records are ignored without error.
        if(theInteraction.getInteractionId() != null && theInteraction.getInteractionId() > 0){
            this.delete("IMSCommon.deleteInteraction",theInteraction);
        }
    }

    /**
     * Call any sub-class specific save logic.
     *
     * @param theInt
     * @throws DaoException
     */

    private IInteraction saveInteractionEXT(IInteraction theInt) throws DaoException {
        // Only EventAssignment has extra work here, its pay rates; every other class passes
        // through unchanged.
        if(theInt instanceof EventAssignment){
            saveEventAssignmentPayRates((EventAssignment) theInt);
        }
        return theInt;
    }
        /**
     * Update PDF Flag
     *
     * @param interactionId
     * @param genPDFFLag
     * @throws DaoException
     */

    public void updateInterationPDFFlag(Long interactionId, String genPDFFLag) throws DaoException {
        // Both values are passed in a map whose keys are the parameter names the statement reads.
        HashMap parms = new HashMap();
        parms.put("interactionId",interactionId);
        parms.put("genPDFFLag",genPDFFLag);
        this.update("IMSCommon.updateInteractionPDFGenFlag",parms);
    }

    /**
     * Get Interaction Structure ID
     *
     * @param structureTypeDesc
     * @param interactionTypeDesc
     * @param interactionParentId
     * @return
     * @throws DaoException
     */

    public Integer getInteractionStructureId(String structureTypeDesc,String interactionTypeDesc,Long interactionParentId)throws DaoException {
        // The three inputs are passed under their own names in one map to a single query that
        // returns the structure id.
        HashMap parms = new HashMap();
        parms.put("structureTypeDesc", structureTypeDesc);
        parms.put("interactionTypeDesc", interactionTypeDesc);
        parms.put("interactionParentId", interactionParentId);
        return (Integer)this.queryForObject("IMSCommon.getInteractionStructureId",parms);
    }

    /**
     * Read a single Interaction Type Configuration by type description
     *
     * @param interactionTypeDesc
     * @return
     */

    public InteractionTypeConfig getInteractionTypeConfig(String interactionTypeDesc) {
        // The lookup is by type description, not by type id, and the result is a single object.
        HashMap parms = new HashMap();
        parms.put("interactionTypeDesc", interactionTypeDesc);
        return (InteractionTypeConfig) this.queryForObject("IMSCommon.getInteractionTypeConfig", parms);
    }

    /**
     * Get a List of Interaction Type Configurations
     *
     * @return
     */

    public InteractionTypeConfigList getInteractionTypeConfigList() {
        InteractionTypeConfigList infos = new InteractionTypeConfigList();
        // The same statement with a null parameter is used to read all configurations as a list.
        infos.addAll(this.queryForList("IMSCommon.getInteractionTypeConfig", null));
        return infos;
    }

    /**
     * Insert/Update a single Interaction Type Configuration
     *
     * @param typeConfig
     * @return
     */

    public InteractionTypeConfig saveInteractionTypeConfig(InteractionTypeConfig typeConfig) {
        // A null config, or one without an interaction type id, writes nothing and returns null.
        if(typeConfig != null && typeConfig.getInteractionTypeId() != null){
            // Whether a row exists is decided by looking up the description, not the type id: a
            // row with that description is updated, otherwise a new one is inserted.
            InteractionTypeConfig config = getInteractionTypeConfig(typeConfig.getInteractionTypeDesc());
            if(config != null){
                this.update("IMSCommon.updateInteractionTypeConfig",typeConfig);
            }else{
                this.insert("IMSCommon.insertInteractionTypeConfig",typeConfig);
            }
            // The result is re-read by description, so the caller gets the stored values rather
            // than the argument.
            return getInteractionTypeConfig(typeConfig.getInteractionTypeDesc());
        }else{
            return null;
        }
    }

    /**
     *  Get a Interaction's Audit History
     *
     * @param interactionId
     * @return
     * @throws DaoException
     */

    public InteractionAuditList getInteractionAuditList(Long interactionId) throws DaoException{
        InteractionAuditList returnList = new InteractionAuditList();
        // A null id returns an empty list without querying the database.
        if(interactionId == null){
            return returnList;
        }
        HashMap parms = new HashMap();
        parms.put("interactionId",interactionId);
        returnList.addAll(this.queryForList("IMSCommon.getInteractionAudit",parms));
        return returnList;

    }

    /**
     * Insert new Audit changes
     *
     * @param interactionId
     * @param theList
     * @throws DaoException
     */

    private void saveInteractionAuditList(Long interactionId, InteractionAuditList theList)throws DaoException{
        // Entries that already have an activitySeq are skipped, so only entries without one are
        // inserted, each after being given the interaction id.
        Iterator it = theList.iterator();
        while(it.hasNext()){
            InteractionAudit record = (InteractionAudit) it.next();
            if(record.getActivitySeq() == null){
                // Set here because a new interaction has an id only after insertInteraction, which
                // runs before this in saveInteraction.
                record.setInteractionId(interactionId);
                insertInteractionAudit(record);
            }
        }
    }

    /**
     * Inset Audit History
     *
     * @param record
     * @throws DaoException
     */

    private void insertInteractionAudit(InteractionAudit record)throws DaoException{
       this.insert("IMSCommon.insertInteractionAudit",record);
    }

    /**
     *  Get a list of Event Types
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public EventTypeList searchEventTypes(EventTypeSearch search) throws DaoException{
        EventTypeList returnList = new EventTypeList();
        // Rows are wrapped in an EventTypeList; getEventType and saveEventType both build on this
        // search.
        returnList.addAll(this.queryForList("IMSCommon.getEventType",search));
        return returnList;
    }

   /**
     *  Get Event Type
     *
     * @return
     * @throws DaoException
     */

    public EventType getEventType(Integer id) throws DaoException {
        EventTypeSearch search = new EventTypeSearch();
        search.setEventTypeId(id);
        // Searches by the single id and returns the first element of the list.
        EventTypeList theList = searchEventTypes(search);
        return (EventType) theList.get(0);
    }

   /**
     *  Insert/Update a Event Type
     *
     * @param record
     * @return
     * @throws DaoException
     */

    public EventType saveEventType(EventType record) throws DaoException{
        // Event types and their roles both take new ids from the shared getEventAdminSeq sequence.
        if(record.getTypeId() != null && record.getTypeId() > 0){
            this.update("IMSCommon.updateEventType",record);
        }else{
            Integer id  = (Integer) queryForObject("IMSCommon.getEventAdminSeq",null);
            record.setTypeId(id);
            this.insert("IMSCommon.insertEventType",record);
        }
        // Roles in the list are updated or inserted; roles removed from the list are not deleted
        // here, because deleteEventTypeRole handles that separately.
        if(record.getRoleList() != null){
            Iterator it = record.getRoleList().iterator();
            while(it.hasNext()){
                EventTypeRole rolRec = (EventTypeRole) it.next();
                if(rolRec.getTypeRoleId() != null && rolRec.getTypeRoleId() > 0){
                    this.update("IMSCommon.updateEventTypeRole",rolRec);
                }else{
                    Integer id  = (Integer) queryForObject("IMSCommon.getEventAdminSeq",null);
                    rolRec.setTypeRoleId(id);
                    // Only new roles are given the parent type id here; existing roles are updated
                    // with the typeId they already hold.
                    rolRec.setTypeId(record.getTypeId());
                    this.insert("IMSCommon.insertEventTypeRole",rolRec);
                }
            }
        }
        // Returns a fresh read through getEventType rather than the argument.
        return getEventType(record.getTypeId());
    }

   /**
     *  Get a list of Event Type roles
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public EventTypeRoleList searchEventTypeRoles(EventTypeRoleSearch search) throws DaoException{
        EventTypeRoleList returnList = new EventTypeRoleList();
        returnList.addAll(this.queryForList("IMSCommon.getEventTypeRole",search));
        return returnList;
    }

  /**
     *  Get a list of Event Schedules
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public EventScheduleList searchEventSchedules(EventScheduleSearch search) throws DaoException{
        EventScheduleList returnList = new EventScheduleList();
        returnList.addAll(this.queryForList("IMSCommon.getEventSched",search));
        // When loadEventType is set, all needed types are read in one query using the distinct
        // type ids of the schedules, then attached in memory to each schedule.
        if(search.isLoadEventType()){
            EventTypeSearch evtSearch = new EventTypeSearch();
            evtSearch.setEventTypeIdList(returnList.getUniqueEventTypeId());
            EventTypeList evtList = searchEventTypes(evtSearch);
            //Merge lists
            Iterator it = returnList.iterator();
            while(it.hasNext()){
                EventSchedule sched = (EventSchedule) it.next();
                // Matching is done in memory against the single type query, which avoids one type
                // query per schedule.
                EventType type = evtList.findByEventTypeId(sched.getTypeId());
                sched.setEventType(type);
            }
            return returnList;
        }
        return returnList;
    }

  /**
     *  Get a count of Event Schedules
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public Integer countEventSchedules(EventScheduleSearch search) throws DaoException{
        // Takes the same search object as searchEventSchedules, so a page of results and its total
        // can share one set of filters.
        return (Integer) this.queryForObject("IMSCommon.countEventSched",search);
    }

  /**
     *  Get Event Schedule
     *
     * @return
     * @throws DaoException
     */

    public EventSchedule getEventSchedule(Integer id) throws DaoException {
        EventScheduleSearch search = new EventScheduleSearch();
        // The schedule search takes a list of ids, so the single id is wrapped in a one-element
        // list.
        ArrayList idList = new ArrayList();
        idList.add(id);
        search.setEventSchedIdList(idList);
        EventScheduleList theList = searchEventSchedules(search);
        return (EventSchedule) theList.get(0);
    }

  /**
     *  Insert/Update a Event Schedule
     *
     * @param record
     * @return
     * @throws DaoException
     */

    public EventSchedule saveEventSchedule(EventSchedule record)throws DaoException {
        // The same upsert pattern as event types, drawing from the same admin sequence for the
        // schedule and its children.
        if(record.getSchedId() != null && record.getSchedId() > 0){
            this.update("IMSCommon.updateEventSched",record);
        }else{
            Integer id  = (Integer) queryForObject("IMSCommon.getEventAdminSeq",null);
            record.setSchedId(id);
            this.insert("IMSCommon.insertEventSched",record);
        }
        if(record.getRoleList() != null){
            Iterator it = record.getRoleList().iterator();
            while(it.hasNext()){
                EventScheduleRole rolRec = (EventScheduleRole) it.next();
                // Every role gets the schedule id, whether new or existing, so all roles point to
                // this schedule after the save.
                rolRec.setSchedId(record.getSchedId());
                if(rolRec.getSchedRoleId() != null && rolRec.getSchedRoleId() > 0){
                    this.update("IMSCommon.updateEventSchedRole",rolRec);
                }else{
                    Integer id  = (Integer) queryForObject("IMSCommon.getEventAdminSeq",null);
                    rolRec.setSchedRoleId(id);
                    this.insert("IMSCommon.insertEventSchedRole",rolRec);
                }
            }
        }
        if(record.getStaffList() != null){
            Iterator it = record.getStaffList().iterator();
            while(it.hasNext()){
                EventScheduleStaff staffRec = (EventScheduleStaff) it.next();
                // Staff entries, like roles, all get the schedule id before their own update or
                // insert.
                staffRec.setSchedId(record.getSchedId());
                if(staffRec.getSchedStaffId() != null && staffRec.getSchedStaffId() > 0){
                    this.update("IMSCommon.updateEventSchedStaff",staffRec);
                }else{
                    Integer id  = (Integer) queryForObject("IMSCommon.getEventAdminSeq",null);
                    staffRec.setSchedStaffId(id);
                    this.insert("IMSCommon.insertEventSchedStaff",staffRec);
                }
            }
        }
        // Returns a fresh read through getEventSchedule, which searches by a one-element id list.
        return getEventSchedule(record.getSchedId());
    }

  /**
     *  Get a list of Event Schedule Roles
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public EventScheduleRoleList searchEventSchedRoles(EventScheduleRoleSearch search) throws DaoException{
        EventScheduleRoleList returnList = new EventScheduleRoleList();
        returnList.addAll(this.queryForList("IMSCommon.getEventSchedRole",search));
        return returnList;
    }

  /**
     *  Count of Event Schedule Roles
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public Integer countEventSchedRoles(EventScheduleRoleSearch search) throws DaoException{
        return (Integer) this.queryForObject("IMSCommon.countEventSchedRole",search);
    }

   /**
     *  Get a list of Event Schedule Staff
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public EventScheduleStaffList searchEventScheduleStaff(EventScheduleStaffSearch search) throws DaoException{
        EventScheduleStaffList returnList = new EventScheduleStaffList();
        returnList.addAll(this.queryForList("IMSCommon.getEventSchedStaff",search));
        return returnList;
    }

    /**
     *  Count of Event Schedule Staff
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public Integer countEventSchedStaff(EventScheduleStaffSearch search) throws DaoException{
        return (Integer) this.queryForObject("IMSCommon.countEventSchedStaff",search);
    }

   /**
     *  Get a list of Events
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public EventList searchEvents(EventSearch search) throws DaoException{
        EventList returnList = new EventList();
        // Rows are wrapped in an EventList; countEvents takes the same search type for totals.
        returnList.addAll(this.queryForList("IMSCommon.getEvent",search));
        return returnList;
    }

  /**
     *  Count of Events
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public Integer countEvents(EventSearch search) throws DaoException{
        return (Integer) this.queryForObject("IMSCommon.countEvents",search);
    }

   /**
     *  Get a list Staff Attendance Records
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public EventAttendStaffList searchEventAttendStaff(EventAttendStaffSearch search) throws DaoException{
        EventAttendStaffList returnList = new EventAttendStaffList();
        returnList.addAll(this.queryForList("IMSCommon.getEventAttendStaff",search));
        return returnList;
    }

   /**
     *  Count of Staff Attendance Records
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public Integer countEventAttendStaff(EventAttendStaffSearch search) throws DaoException{
        return (Integer) this.queryForObject("IMSCommon.countEventAttendStaff",search);
    }

  /**
     *  Get a List of Interkates Attendance Records
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public EventAttendInmateList searchEventAttendInmate(EventAttendInmateSearch search) throws DaoException{
        EventAttendInmateList returnList = new EventAttendInmateList();
        returnList.addAll(this.queryForList("IMSCommon.getEventAttendInmate",search));
        return returnList;
    }

   /**
     *  Count of Interkates Attendance Records
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public Integer countEventAttendInmate(EventAttendInmateSearch search) throws DaoException{
        return (Integer) this.queryForObject("IMSCommon.countEventAttendInmate",search);
    }

  /**
     *  Insert/Update an Event
     *
     * @param record
     * @return
     * @throws DaoException
     */

    public Event saveEvent(Event record)throws DaoException {
        // Events take Long ids from getEventSeq; the argument itself is returned with its id set,
        // not re-read.
        if(record.getEventId() != null && record.getEventId() > 0){
            this.update("IMSCommon.updateEvent",record);
        }else{
            Long id  = (Long) queryForObject("IMSCommon.getEventSeq",null);
            record.setEventId(id);
            this.insert("IMSCommon.insertEvent",record);
        }
        return record;
    }

 /**
     *  Insert/Update an Inmate Attendance Record
     *
     * @param record
     * @return
     * @throws DaoException
     */

    public EventAttendInmate saveEventAttendInmate(EventAttendInmate record)throws DaoException {
        if(record.getAttendId() != null && record.getAttendId() > 0){
            this.update("IMSCommon.updateEventAttendInmate",record);
        }else{
            // Inmate attendance ids are also drawn from the event sequence.
            Long id  = (Long) queryForObject("IMSCommon.getEventSeq",null);
            record.setAttendId(id);
            this.insert("IMSCommon.insertEventAttendInmate",record);
        }
        // After saving, the record is re-read by attendance id, and the inmate object held by the
        // argument is copied onto the re-read copy before it is returned.
        EventAttendInmateSearch search = new EventAttendInmateSearch();
        search.setAttendanceId(record.getAttendId());
        EventAttendInmate savedAtt = (EventAttendInmate) this.queryForObject("IMSCommon.getEventAttendInmate",search);
        savedAtt.setInmate(record.getInmate());
        return savedAtt;
    }

   /**
     *  Delete an Inmate Attendance Record
     *
     * @param record
     * @throws DaoException
     */

    public void deleteEventAttendInmate(EventAttendInmate record) throws DaoException {
        // Unlike the type and schedule deletes below, no id check is made before the statement
        // runs.
        this.delete("IMSCommon.deleteEventAttendInmate",record);
    }

   /**
     *  Insert/Update an Staff Attendance Record
     *
     * @param record
     * @return
     * @throws DaoException
     */

    public EventAttendStaff saveEventAttendStaff(EventAttendStaff record)throws DaoException {
        // Staff attendance uses the event sequence as well, and returns the argument with its id
        // set rather than a re-read copy.
        if(record.getAttendanceId() != null && record.getAttendanceId() > 0){
            this.update("IMSCommon.updateEventAttendStaff",record);
        }else{
            Long id  = (Long) queryForObject("IMSCommon.getEventSeq",null);
            record.setAttendanceId(id);
            this.insert("IMSCommon.insertEventAttendStaff",record);
        }
        return record;
    }

 /**
     *  Delete a Staff Attendance Record
     *
     * @param record
     * @throws DaoException
     */

    public void deleteEventAttendStaff(EventAttendStaff record)throws DaoException {
        // Like the inmate attendance delete, the statement runs without checking the id first.
        this.delete("IMSCommon.deleteEventAttendStaff",record);
    }

  /**
     *  Delete a Event Type
     *
     * @param record
     * @throws DaoException
     */

    public void deleteEventType(EventType record)throws DaoException {
        // A null or non-positive id skips the statement, so deleting a record that was never saved
        // does nothing; the deletes that follow use the same check.
        if(record.getTypeId() != null && record.getTypeId() > 0){
            this.delete("IMSCommon.deleteEventType",record);
        }
    }

   /**
     *  Delete a Event Type Role
     *
     * @param record
     * @throws DaoException
     */

    public void deleteEventTypeRole(EventTypeRole record)throws DaoException {
       if(record.getTypeRoleId() != null && record.getTypeRoleId() > 0){
           this.delete("IMSCommon.deleteEventTypeRole",record);
       }
    }

    /**
     *  Delete a Schedule
     *
     * @param record
     * @throws DaoException
     */

    public void deleteEventSched(EventSchedule record)throws DaoException {
        if(record.getSchedId() != null && record.getSchedId() > 0){
            this.delete("IMSCommon.deleteEventSched",record);
        }
    }

  /**
     *  Delete a Scedule Role
     *
     * @param record
     * @throws DaoException
     */

    public void deleteEventSchedRole(EventScheduleRole record)throws DaoException {
        if(record.getSchedRoleId() != null && record.getSchedRoleId() > 0){
            this.delete("IMSCommon.deleteEventSchedRole",record);
        }
    }

    /**
     *  Delete a Scedule Staff
     *
     * @param record
     * @throws DaoException
     */

    public void deleteEventSchedStaff(EventScheduleStaff record)throws DaoException {
        if(record.getSchedStaffId() != null &&  record.getSchedStaffId() > 0){
            this.delete("IMSCommon.deleteEventSchedStaff",record);
        }
    }

 /**
     * Read a list of Assignment Change Reports
     *
     * @param intSearch
     * @return
     * @throws DaoException
     */

    public List<HashMap> searchEventAssignmentChange(InteractionSearch intSearch) throws DaoException{
        List<HashMap> returnList = new ArrayList<HashMap>();
        // Rows come back as HashMap objects rather than typed info classes and are copied into a
        // new list.
        returnList.addAll(this.queryForList("IMSCommon.getEventAssignmentChangeMap",intSearch));
        return returnList;
    }

  /**
     * Save Pay Rates
     *
     * @param record
     * @throws DaoException
     */

    private void saveEventAssignmentPayRates(EventAssignment record) throws DaoException {
        // Removed pay rates are deleted first, then the current ones are updated or inserted. Each
        // current rate is tied to the assignment's interaction id, which exists because this runs
        // after the interaction save.
        if(record.getPayRateList() != null){
            List deletList = record.getPayRateList().getRemovedObjects();
            if(deletList != null && deletList.size() > 0){
                Iterator it = deletList.iterator();
                while(it.hasNext()){
                    EventAssignPayRate info = (EventAssignPayRate) it.next();
                    // Removed items with no positive id were never stored, so they need no delete.
                    if(info.getPayRateId() != null && info.getPayRateId() > 0){
                        this.delete("IMSCommon.deleteAsgnPayRate",info);
                    }
                }
            }
            Iterator it = record.getPayRateList().iterator();
            while(it.hasNext()){
                EventAssignPayRate info = (EventAssignPayRate) it.next();
                info.setAssignmentId(record.getInteractionId());
                if(info.getPayRateId() != null && info.getPayRateId() > 0){
                    this.update("IMSCommon.updateAsgnPayRate",info);
                }else{
                    // New pay rates take Integer ids from their own sequence, getAsgnPayRateSeq.
                    Integer id  = (Integer) queryForObject("IMSCommon.getAsgnPayRateSeq",null);
                    info.setPayRateId(id);
                    this.insert("IMSCommon.insertAsgnPayRate",info);
                }
            }
        }
    }

   /**
     * Run Auto Procedures
     *
     * @return
     */

    public String autoInvalidEventAttend() throws DaoException{
        // Builds a one-line status message. For example, 3 deleted rows give "Attendance Records
        // falling outside assignment: 3 deleted."
        StringBuffer sb = new StringBuffer();
        sb.append("Attendance Records falling outside assignment: ");
        // The number appended to the message is the count of deleted rows returned by delete.
        sb.append(this.delete("IMSCommon.deleteInvalidEventAttendInmate",null));
        sb.append(" deleted.");
        return sb.toString();
    }

  /**
     * Run Auto Procedures
     *
     * @return
     */

    public String autoInvalidInmateAsgnStat() throws DaoException{
        StringBuffer sb = new StringBuffer();
        sb.append("Inmate Assignment Status set to null (inmate has active assignments): ");
        // Appends the value returned by update. For example, 5 gives "Inmate Assignment Status set
        // to null (inmate has active assignments): 5 updated."
        sb.append(this.update("IMSCommon.updateInvalidInmateAsgnStatus",null));
        sb.append(" updated.");
        return sb.toString();
    }

   /**
     *  Get a list of Milestone Types
     *
     * @param search
     * @return
     * @throws DaoException
     */

    public MilestoneTypeList searchMilestoneTypes(MilestoneTypeSearch search) throws DaoException{
        MilestoneTypeList returnList = new MilestoneTypeList();
        // Rows are wrapped in a MilestoneTypeList; getMilestoneType and saveMilestoneType both
        // build on this search.
        returnList.addAll(this.queryForList("IMSCommon.getMilestoneType",search));
        return returnList;
    }

   /**
     *  Get Milestone Type
     *
     * @return
     * @throws DaoException
     */

    public MilestoneType getMilestoneType(Integer id) throws DaoException {
        MilestoneTypeSearch search = new MilestoneTypeSearch();
        // Searches by the single type id and returns the first element of the list.
        search.setMilestoneTypeId(id);
        MilestoneTypeList theList = searchMilestoneTypes(search);
        return (MilestoneType) theList.get(0);
    }

   /**
     *  Insert/Update a Milestone Type
     *
     * @param record
     * @return
     * @throws DaoException
     */

    public MilestoneType saveMilestoneType(MilestoneType record) throws DaoException{
        if(record.getMilestoneTypeId() != null && record.getMilestoneTypeId() > 0){
            this.update("IMSCommon.updateMilestoneType",record);
        }else{
            // Milestone types, their agency attributes and their steps all take ids from
            // getMilestoneAdminSeq.
            Integer id  = (Integer) queryForObject("IMSCommon.getMilestoneAdminSeq",null);
            record.setMilestoneTypeId(id);
            this.insert("IMSCommon.insertMilestoneType",record);
        }
        // Agency attributes follow the pay rate pattern: stored removed items are deleted, then
        // current items are updated or inserted. Unlike schedule roles, children are not given the
        // milestone type id here.
        if(record.getAgencyAttrList() != null){
            List deletList = record.getAgencyAttrList().getRemovedObjects();
            if(deletList != null && deletList.size() > 0){
                Iterator it = deletList.iterator();
                while(it.hasNext()){
                    MilestoneTypeAgencyAttr info = (MilestoneTypeAgencyAttr) it.next();
                    if(info.getMilestoneAttrId() != null && info.getMilestoneAttrId() > 0){
                        this.delete("IMSCommon.deleteMSTypeAgencyAttr",info);
                    }
                }
            }
            Iterator it = record.getAgencyAttrList().iterator();
            while(it.hasNext()){
                MilestoneTypeAgencyAttr info = (MilestoneTypeAgencyAttr) it.next();
                if(info.getMilestoneAttrId() != null && info.getMilestoneAttrId() > 0){
                    this.update("IMSCommon.updateMSTypeAgencyAttr",info);
                }else{
                    Integer id  = (Integer) queryForObject("IMSCommon.getMilestoneAdminSeq",null);
                    info.setMilestoneAttrId(id);
                    this.insert("IMSCommon.insertMSTypeAgencyAttr",info);
                }
            }
        }
        // Steps are handled the same way as agency attributes, with their own delete, update and
        // insert statements.
        if(record.getStepList() != null){
            List deletList = record.getStepList().getRemovedObjects();
            if(deletList != null && deletList.size() > 0){
                Iterator it = deletList.iterator();
                while(it.hasNext()){
                    MilestoneTypeStep info = (MilestoneTypeStep) it.next();
                    if(info.getMilestoneStepId() != null && info.getMilestoneStepId() > 0){
                        this.delete("IMSCommon.deleteMSTypeStep",info);
                    }
                }
            }
            Iterator it = record.getStepList().iterator();
            while(it.hasNext()){
                MilestoneTypeStep info = (MilestoneTypeStep) it.next();
                if(info.getMilestoneStepId() != null &&  info.getMilestoneStepId() > 0){
                    this.update("IMSCommon.updateMSTypeStep",info);
                }else{
                    Integer id  = (Integer) queryForObject("IMSCommon.getMilestoneAdminSeq",null);
                    info.setMilestoneStepId(id);
                    this.insert("IMSCommon.insertMSTypeStep",info);
                }
            }
        }
        // Returns a fresh read through getMilestoneType rather than the argument.
        return getMilestoneType(record.getMilestoneTypeId());
    }

   /**
     * Save a Milestone
     *
     * @param record
     * @return
     */

    public MilestoneInteraction saveMilestone(MilestoneInteraction record)throws DaoException {
        saveInteraction(record);
        if(record.getInteractionId() != null && record.getInteractionId() > 0){
            this.updateInteraction(record);
        }else{
            this.insertInteraction(record);
        }
        try{
            saveInteractionAuditList(record.getInteractionId(),record.getInteractionAuditList());
            record.refreshInteractionAuditList();
        }catch (Exception e){
            throw new DaoException(e);
        }
        if(record.getStepList() != null){
            List deletList = record.getStepList().getRemovedObjects();
            if(deletList != null && deletList.size() > 0){
                Iterator it = deletList.iterator();
                while(it.hasNext()){
                    MilestoneIntStep info = (MilestoneIntStep) it.next();
                    if(info.getMilestoneStepId() != null && info.getMilestoneStepId() > 0){
                    }
                }
            }
            // Each step is matched by milestone id and step id: with no existing row it is
            // inserted, otherwise updated. Both ids must already be set on the step, because no
            // sequence is drawn here.
            Iterator it = record.getStepList().iterator();
            while(it.hasNext()){
                MilestoneIntStep info = (MilestoneIntStep) it.next();
                HashMap parms = new HashMap();
                parms.put("milestoneId", info.getMilestoneId());
                parms.put("milestoneStepId", info.getMilestoneStepId());
                MilestoneIntStep existingInfo = (MilestoneIntStep) this.queryForObject("IMSCommon.getMilestoneIntStep",parms);
                if(existingInfo == null){
                    this.insert("IMSCommon.insertMilestoneIntStep",info);
                }else{
                    this.update("IMSCommon.updateMilestoneIntStep",info);
                }
            }
        }
        // Returns the argument itself, not a re-read copy.
        return record;
    }

   /**
     *  Get a List of Inmate Attribute Types to be used
     *
     * @param typeCode
     * @return
     * @throws DaoException
     */

    public CoreAttributeTypeList getInmateAttrTypeList(String typeCode) throws DaoException{
        CoreAttributeTypeList returnList = new CoreAttributeTypeList();
        HashMap parms = new HashMap();
        // The type code is passed in a map under the key typeCode.
        parms.put("typeCode",typeCode);
        returnList.addAll(this.queryForList("IMSCommon.getInmateAttrTypeList",parms));
        return returnList;
    }

  /**
     *  Get a List of Inmate Attributes
     *
     * @param inmateIdList
     * @return
     * @throws DaoException
     */

    public InmateAttributeList searchInmateAttributeList(List inmateIdList) throws DaoException{
        // Uses the same statement as getInmateAttributeList. Here inmateId is null and the id list
        // is set, which selects attributes for several inmates in one query.
        InmateAttributeList returnList = new InmateAttributeList();
        HashMap parms = new HashMap();
        parms.put("inmateId",null);
        parms.put("inmateIdList",inmateIdList);
        returnList.addAll(this.queryForList("IMSCommon.getInmateAttribute",parms));
        return returnList;
    }

    /**
     *  Get a List of Inmate Attributes
     *
     * @param inmateId
     * @return
     * @throws DaoException
     */

    public InmateAttributeList getInmateAttributeList(String inmateId) throws DaoException{
        InmateAttributeList returnList = new InmateAttributeList();
        HashMap parms = new HashMap();
        // The single-id form sets inmateId and leaves the list null, the reverse of
        // searchInmateAttributeList.
        parms.put("inmateId",inmateId);
        parms.put("inmateIdList",null);
        returnList.addAll(this.queryForList("IMSCommon.getInmateAttribute",parms));
        return returnList;
    }

    /**
     *  Insert/Update Inmate Attributes
     *
     * @param records
     * @return
     * @throws DaoException
     */

    public InmateAttributeList saveInmateAttributeList(InmateAttributeList records) throws DaoException{
        List deletList = records.getRemovedObjects();
        if(deletList != null && deletList.size() > 0){
            Iterator it = deletList.iterator();
            while(it.hasNext()){
                InmateAttribute info = (InmateAttribute) it.next();
                if(info.getAttributeId() != null && info.getAttributeId() > 0){
                }
            }
        }
        Iterator it = records.iterator();
        while(it.hasNext()){
            InmateAttribute info = (InmateAttribute) it.next();
            // Here an attribute id of 0 counts as existing and is updated; only null or negative
            // ids get a new id. For example, 0 leads to an update and -1 to an insert.
            if(info.getAttributeId() != null && info.getAttributeId() >= 0){
                this.update("IMSCommon.updateInmateAttribute",info);
            }else{
                // New attribute ids are drawn from the interaction sequence as Long values.
                Long id  = (Long) queryForObject("IMSCommon.getInteractionSeq",null);
                info.setAttributeId(id);
                this.insert("IMSCommon.insertInmateAttribute",info);
            }
        }
        return records;
    }


}
