/*
 * Holds one inmate's person data for display and XML export, filling itself from a booking-based
 * Inmate record and fetching related data lazily on first use. Names, gender, birth date, SSN,
 * phone and address live in a wrapped CorePersonInfo, and the booking, agency, agency-inmate and
 * permanent IDs are kept in that person's alternate ID list under the type constants below. Most
 * other getters call the service helper or business handler once, keyed by booking ID, permanent
 * ID or agency inmate ID, and keep the result in a field for later calls. Those keys are read back
 * from the alternate ID list, so the IDs must be set, by the Inmate constructor or the setters,
 * before the lazy getters can find anything. getAssignmentStatus and getInmateRefType then combine
 * the cached booking, threat group, attribute and assignment data into one status string or one
 * XML bean.
 */
package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.image.ImageList;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyTelecomInfo;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.person.info.CorePersonList;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;
import com.norvivo.ims.common.info.EvaluationInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.disc.info.Discipline;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.grev.info.Grievance;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingList;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.info.person.PhysicalDetailInfo;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.correctionscorp.core.DateType;
import com.correctionscorp.core.IDType;
import com.correctionscorp.core.OrganizationType;
import com.correctionscorp.core.PersonNameType;
import com.correctionscorp.ims.inmate.InmateRefType;
import com.correctionscorp.ims.inmate.STGType;
import com.correctionscorp.ims.inmate.SupervisionHousingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.collections.comparators.ReverseComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

/**
 * <P>
 * Inmate-Person Info Object <br>
 * This Value Object object holds all of the returnable data for a Inmate.
 * </P>
 * 
 */
public class InmateInfo extends CoreInfo {
    // OMS ID Codes
    public static final String BOOKING_ID_TYPE = "OMS_BOOKING_ID_TYPE";

    /**
     * Each ID-type constant is the type description under which setIdValue stores and getIdValue
     * finds a value in the person's alternate ID list, so changing one makes values stored under
     * the old text unreachable.
     */
    public static final String AGENCY_INMATE_ID_TYPE = "OMSCUSTID";

    public static final String AGENCY_ID_TYPE = "OMS_AGENCY_ID_TYPE";

    public static final String PERMANENT_ID_TYPE = "OMS_PERMANENT_ID_TYPE";

    /**
     * Set to a fixed code only by the Inmate constructor; the other two constructors leave it null
     * unless setSourceSystem is called, and getSuggestString prints it as it stands.
     */
    private String sourceSystem;

    /**
     * Backs the name, gender, birth date, SSN, phone, address and every alternate ID;
     * getCorePerson creates an empty one on demand when it is null.
     */
    private CorePersonInfo corePerson;

    /**
     * The physical descriptors below are kept here rather than in the core person, stored as given
     * and trimmed to empty only when read.
     */
    private String skinComplexion;

    private String faceHairDescription;

    private String hairLength;

    private String glassesIndicator;

    private String leftRightHandIndicator;

    /**
     * Kept outside the core person and, unlike the name fields, neither trimmed when set nor when
     * read.
     */
    private String race;

    private SocialDetailInfo demographicInfo;

    private STGInfo threatGroup;

    private CorePersonList aliases;

    private List<ScarMarkTatooInfo> SMTs;

    /**
     * Full booking history, loaded by permanent ID on the first getBookings call unless set
     * beforehand.
     */
    private SupervisonList bookings;

    private ImageList images;

    // Transient Attributes

    private SocialDetailInfo ims2SocialDetail;

    /**
     * Scratch slot overwritten by every setIdValue and getIdValue call with the last alternate ID
     * entry looked up; its value means nothing between calls.
     */
    private CorePartyAltIdInfo id;

    /**
     * Created by initFields, and recreated by getIMS2InmateServiceHelper if it is ever null.
     */
    InmateServiceHelper ims2ServiceHelper;

    /**
     * Built from the current booking only; the full history is in bookings.
     */
    private SupervisionInfo latestBooking;

    // Resource Manager attributes

    private String VFSRootUri;

    /**
     * Resolved from the root URI on first read and cached, so setting a new URI later does not
     * change an already resolved object.
     */
    private FileObject VFSRootObject;

    // add support for Hub summary data
    InteractionList assignmentHist;

    InteractionList assignmentWaitList;

    InteractionList tabeAssessmentList;

    InteractionList grievanceHist;

    InteractionList disciplineHist;

    IncidentRptList incidentParticipantHist;

    /**
     * Sorted by attribute type display sequence whenever it is read or set, so the indexes used by
     * getAttrValueString and setAttrValueString follow display order.
     */
    InmateAttributeList attributeList;

    /**
     * When non-null this overrides the status getAssignmentStatus would otherwise derive from
     * attributes and assignments.
     */
    private String assignmentStatus;

    private String stgPacketStatus;

    /**
     * An empty core person must exist before load runs, because load writes names and IDs through
     * it.
     */
    public InmateInfo(Inmate inmate) throws ApplicationException {
        initFields();
        this.sourceSystem = "OMS";
        this.corePerson = new CorePersonInfo();
        load(inmate);
    }

    /**
     * Leaves every Hub summary list null so that its getter loads it on first use.
     */
    private void initFields() {
        ims2ServiceHelper = new InmateServiceHelper();
        assignmentHist = null;
        assignmentWaitList = null;
        tabeAssessmentList = null;
        grievanceHist = null;
        disciplineHist = null;
        incidentParticipantHist = null;
        attributeList = null;
    }

    private InmateServiceHelper getIMS2InmateServiceHelper() {
        if (ims2ServiceHelper == null) {
            ims2ServiceHelper = new InmateServiceHelper();
        }
        return ims2ServiceHelper;
    }

    /**
     * Copies booking, physical and social detail into this object, skipping any part that is null;
     * a null inmate leaves everything empty. Any exception, checked or not, is rethrown wrapped in
     * ApplicationException.
     */
    private void load(Inmate inmate) throws ApplicationException {
        try {
            if (inmate != null) {
                if (inmate.getBooking() != null) {
                    BookingInfo b = inmate.getBooking();

                    // Name
                    setFirstName(b.getFirstName());
                    setMiddleName(b.getMiddle());
                    setLastName(b.getLastName());
                    setNameSuffix(b.getAffix());

                    setGender(b.getSexCode());
                    setRace(b.getRaceCode());
                    setBirthDate(b.getBirthDate());
                    setSSN(b.getSsNumber());

                    // These go through setIdValue, so the IDs are kept only if the new core person
                    // already has an alternate ID list.
                    setBookingId(b.getBookingId());
                    setAgencyInmateId(b.getCustomerId());
                    setPermanentId(b.getPermanentID());
                    setAgencyId(b.getAgencyId());

                    // A phone entry is created whenever a booking exists, even if the booking's
                    // phone value is null.
                    CorePartyTelecomInfo phone = new CorePartyTelecomInfo();
                    phone.setNumber(b.getPhone());
                    this.corePerson.setHomePhone(phone);

                    // The latest booking is built only from the inmate's current booking record.
                    // It stays null when the inmate has no booking; getAssignmentStatus and
                    // getInmateRefType allow for that.
                    setLatestBooking(transformSupervision(b));

                    Integer theBookingId = b.getBookingId();
                }
                if (inmate.getPhysicalDetail() != null) {
                    PhysicalDetailInfo pd = inmate.getPhysicalDetail();
                    // Physical values are copied as the raw codes from the record, not translated
                    // into descriptions.
                    this.corePerson.setHairColorDesc(pd.getHairColorCode());
                    this.corePerson.setEyeColorDesc(pd.getEyeColorCode());
                    this.corePerson.setHeightFeet(pd.getHeightCode());
                    this.corePerson.setWeight(pd.getWeightCode());
                }

                if (inmate.getSocialDetail() != null) {
                    SocialDetailInfo sd = inmate.getSocialDetail();
                    // Only the legal address is taken from the social detail, as the home address;
                    // place of birth, citizenship and religion are fetched separately through
                    // getIms2SocialDetail.
                    CorePartyAddressInfo address = new CorePartyAddressInfo();
                    address.setLine1(sd.getLegalAddress1());
                    address.setLine2(sd.getLegalAddress2());
                    address.setCity(sd.getLegalCity());
                    address.setState(sd.getLegalStateCode());
                    address.setZip(sd.getLegalZip());
                    address.setAddressTypeDesc("Home");
                    this.corePerson.setHomeAddress(address);
                }
            }
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    public InmateInfo() {
        initFields();
        this.corePerson = new CorePersonInfo();
    }

    /**
     * Wraps an existing person, so names and IDs already in it are visible through the getters at
     * once; the source system stays null.
     */
    public InmateInfo(CorePersonInfo corePerson) {
        initFields();
        this.corePerson = corePerson;
    }

    /**
     * Name, gender and SSN accessors trim to empty on both set and get, so a null or all-blank
     * value reads back as an empty string, never null.
     */
    public void setFirstName(String firstName) {
        getCorePerson().setFirstName(StringUtils.trimToEmpty(firstName));
    }

    public String getFirstName() {
        return StringUtils.trimToEmpty(getCorePerson().getFirstName());
    }

    public void setMiddleName(String middleName) {
        getCorePerson().setMiddleName(StringUtils.trimToEmpty(middleName));
    }

    public String getMiddleName() {
        return StringUtils.trimToEmpty(getCorePerson().getMiddleName());
    }

    public void setLastName(String lastName) {
        getCorePerson().setLastName(StringUtils.trimToEmpty(lastName));
    }

    public String getLastName() {
        return StringUtils.trimToEmpty(getCorePerson().getLastName());
    }

    public void setNameSuffix(String nameSuffix) {
        getCorePerson().setNameSuffix(StringUtils.trimToEmpty(nameSuffix));
    }

    public String getNameSuffix() {
        return StringUtils.trimToEmpty(getCorePerson().getNameSuffix());
    }

    public void setGender(String gender) {
        getCorePerson().setGender(StringUtils.trimToEmpty(gender));
    }

    public String getGender() {
        return StringUtils.trimToEmpty(getCorePerson().getGender());
    }

    /**
     * Birth date may be null; getSuggestString and getInmateRefType check for that before
     * formatting it.
     */
    public void setBirthDate(StandardCalendar birthDate) {
        getCorePerson().setBirthDate(birthDate);
    }

    public StandardCalendar getBirthDate() {
        return getCorePerson().getBirthDate();
    }

    public void setSSN(String SSN) {
        getCorePerson().setSSN(StringUtils.trimToEmpty(SSN));
    }

    public String getSSN() {
        return StringUtils.trimToEmpty(getCorePerson().getSSN());
    }

    public void setSkinComplexion(String skinComplexion) {
        this.skinComplexion = skinComplexion;
    }

    public String getSkinComplexion() {
        return StringUtils.trimToEmpty(this.skinComplexion);
    }

    public void setFaceHairDescription(String faceHairDescription) {
        this.faceHairDescription = faceHairDescription;
    }

    public String getFaceHairDescription() {
        return StringUtils.trimToEmpty(this.faceHairDescription);
    }

    public void setHairLength(String hairLength) {
        this.hairLength = hairLength;
    }

    public String getHairLength() {
        return StringUtils.trimToEmpty(this.hairLength);
    }

    public void setGlassesIndicator(String glassesIndicator) {
        this.glassesIndicator = glassesIndicator;
    }

    public String getGlassesIndicator() {
        return StringUtils.trimToEmpty(this.glassesIndicator);
    }

    public void setLeftRightHandIndicator(String leftRightHandIndicator) {
        this.leftRightHandIndicator = leftRightHandIndicator;
    }

    public String getLeftRightHandIndicator() {
        return StringUtils.trimToEmpty(this.leftRightHandIndicator);
    }

    public void setDemographicInfo(SocialDetailInfo demographicInfo) {
        this.demographicInfo = demographicInfo;
    }

    public SocialDetailInfo getDemographicInfo() {
        return demographicInfo;
    }

    public void setAliases(CorePersonList aliases) {
        this.aliases = aliases;
    }

    /**
     * Returns an empty list instead of null and keeps it, so items added by the caller stay
     * attached to this object.
     */
    public CorePersonList getAliases() {
        if (aliases == null) {
            aliases = new CorePersonList();
        }
        return aliases;
    }

    public void setThreatGroup(STGInfo threatGroup) {
        this.threatGroup = threatGroup;
    }

    /**
     * Loads by booking ID only when no group is cached and a booking ID exists, copying matching
     * bean properties from the service's STG object into this package's STGInfo. If the service
     * returns null the field stays null and the next call queries again.
     */
    public STGInfo getThreatGroup() throws ApplicationException {
        if (threatGroup == null && getBookingId() != null) {
            com.norvivo.ims.ims2.inmate.info.STGInfo ims2Stg = getIMS2InmateServiceHelper()
                    .getThreatGroup(getBookingId());
            if (ims2Stg != null) {
                threatGroup = new STGInfo();
                try {
                    BeanUtils.copyProperties(threatGroup, ims2Stg);
                } catch (Exception e) {
                    throw new ApplicationException(e);
                }
            }
        }
        return threatGroup;
    }

    /**
     * Once a group is cached both calls return the same object; with no group each call queries
     * the service again.
     */
    public String getThreatGroupName() throws ApplicationException {
        if (getThreatGroup() != null) {
            return getThreatGroup().getThreatGroupName();
        } else {
            return null;
        }
    }

    public void setSMTs(List<ScarMarkTatooInfo> sMTs) {
        SMTs = sMTs;
    }

    /**
     * Like getAliases, creates and keeps an empty list on first read so callers never get null.
     */
    public List<ScarMarkTatooInfo> getSMTs() {
        if (SMTs == null) {
            SMTs = new ArrayList<ScarMarkTatooInfo>();
        }
        return SMTs;
    }

    /**
     * @param corePerson the corePerson to set
     */
    public void setCorePerson(CorePersonInfo corePerson) {
        this.corePerson = corePerson;
    }

    /**
     * @return the corePerson
     */
    private CorePersonInfo getCorePerson() {
        // Lazily creates the person so setters never hit null; getIdValue checks the field
        // directly so a read alone does not create one.
        if (corePerson == null) {
            setCorePerson(new CorePersonInfo());
        }
        return corePerson;
    }

    public void setLatestBooking(SupervisionInfo booking) {
        this.latestBooking = booking;
    }

    public SupervisionInfo getLatestBooking() {
        return this.latestBooking;
    }

    /**
     * @param bookings the bookings to set
     */
    public void setBookings(SupervisonList bookings) {
        this.bookings = bookings;
    }

    /**
     * Maps one booking record to a SupervisionInfo: the booking ID becomes the supervision ID as a
     * string, the location code the facility, and commit and release dates the start and release
     * dates. The booking ID must be non-null because toString is called on it.
     */
    private SupervisionInfo transformSupervision(BookingInfo ims2Booking) {
        SupervisionInfo supervision = new SupervisionInfo();
        supervision.setSupervisionID(ims2Booking.getBookingId().toString());
        supervision.setSupervisionInmateID(ims2Booking.getCustomerId());
        supervision.setSupervisionFacility(ims2Booking.getJLocat());
        supervision.setSupervisionStartDate(ims2Booking.getCommitDate());
        supervision.setSupervisionReleaseDate(ims2Booking.getReleasedDate());
        supervision.setSupervisionStatusDesc(ims2Booking.getStatusDescription());
        supervision.setSupervisionReleaseDesc(ims2Booking.getReleaseDisplay());
        supervision.setSupervisionAgencyID(ims2Booking.getAgencyId());
        supervision.setSupervisionAgency(ims2Booking.getAgencyName());
        supervision.setSupervisionLevelText(ims2Booking.getAdmDocTypeDesc());
        supervision.setSupervisionClassDesc(ims2Booking.getClassificationDesc());
        return supervision;
    }

    /**
     * @return the bookings
     */
    public SupervisonList getBookings() throws ApplicationException {
        // Searches bookings by permanent ID and transforms each result in the order the search
        // returns them; the list is kept, so later calls return it without searching.
        if (this.bookings == null) {
            // build the booking search to get the bookings for this inmate using permanent ID
            this.bookings = new SupervisonList();
            BookingSearch bSearch = new BookingSearch();
            bSearch.setPermanentID(getPermanentId());
            bSearch.setInCustodyAsOfDate(null);

            BookingList ims2BookingList = getIMS2InmateServiceHelper().searchBooking(bSearch);
            for (Iterator it = ims2BookingList.iterator(); it.hasNext();) {
                BookingInfo ims2Booking = (BookingInfo) it.next();
                this.bookings.add(transformSupervision(ims2Booking));
            }
        }
        return this.bookings;
    }

    /**
     * Updates the entry of the given type if present, otherwise appends a new one; when the person
     * has no alternate ID list the value is silently not stored.
     */
    private void setIdValue(String idValue, String idType) {
        if (getCorePerson().getAltIdList() != null) {
            id = getCorePerson().getAltIdList().findByAltIdTypeDesc(idType);
            if (id != null) {
                id.setAltIdValue(idValue);
            } else {
                id = new CorePartyAltIdInfo();
                id.setAltIdValue(idValue);
                id.setAltIdTypeDesc(idType);
                getCorePerson().getAltIdList().add(id);
            }
        }
    }

    /**
     * Returns null when there is no core person, no alternate ID list or no entry of that type.
     */
    private String getIdValue(String idType) {
        String idValue = null;
        if (corePerson != null && getCorePerson().getAltIdList() != null) {
            id = getCorePerson().getAltIdList().findByAltIdTypeDesc(idType);
            if (id != null) {
                idValue = id.getAltIdValue();
            }
        }
        return idValue;
    }

    /**
     * The integer is stored as text, e.g. 4521 becomes the string "4521" under the booking ID
     * type, which getBookingId parses back to 4521; a null argument cannot be passed because
     * toString is called on it.
     */
    public void setBookingId(Integer bookingId) {
        String idValue = bookingId.toString();
        String idType = BOOKING_ID_TYPE;
        setIdValue(idValue, idType);
    }

    /**
     * A missing or blank stored value gives null, which the lazy loaders treat as no booking and
     * skip their queries.
     */
    public Integer getBookingId() {
        Integer bookingId = null;
        String idValue = getIdValue(BOOKING_ID_TYPE);
        if (idValue != null && idValue.trim().length() > 0) {
            bookingId = Integer.parseInt(idValue);
        }
        return bookingId;
    }

    public void setAgencyInmateId(String agencyInmateId) {
        String idType = AGENCY_INMATE_ID_TYPE;
        setIdValue(agencyInmateId, idType);
    }

    public String getAgencyInmateId() {
        String agencyInmateId = getIdValue(AGENCY_INMATE_ID_TYPE);
        return StringUtils.trimToEmpty(agencyInmateId);
    }

    public void setAgencyId(String agencyId) {
        String idType = AGENCY_ID_TYPE;
        setIdValue(agencyId, idType);
    }

    public String getAgencyId() {
        String agencyId = getIdValue(AGENCY_ID_TYPE);
        return StringUtils.trimToEmpty(agencyId);
    }

    /**
     * Blank input is stored as null, so getPermanentId returns null rather than an empty string
     * and the permanent-ID checks elsewhere treat it as absent.
     */
    public void setPermanentId(String permanentId) {
        permanentId = StringUtils.trimToNull(permanentId);
        String idType = PERMANENT_ID_TYPE;
        setIdValue(permanentId, idType);
    }

    /**
     * Returned without trimming, unlike the agency IDs, so null means no permanent ID.
     */
    public String getPermanentId() {
        return getIdValue(PERMANENT_ID_TYPE);
    }

    /**
     * Unlike setSSN, this stores the value untrimmed, and getSsNumber may return null where getSSN
     * returns an empty string.
     */
    public void setSsNumber(String ssNumber) {
        getCorePerson().setSSN(ssNumber);
    }

    public String getSsNumber() {
        return getCorePerson().getSSN();
    }

    /**
     * @param images the images to set
     */
    public void setImages(ImageList images) {
        this.images = images;
    }

    /**
     * @return the images
     * @throws ApplicationException
     */
    public ImageList getImages() throws ApplicationException {
        // Fetches images by booking ID once and caches them; any failure is wrapped in
        // ApplicationException.
        if (this.images == null) {
            try {
                BookingSearch bSearch = new BookingSearch();
                bSearch.setBookingId(getBookingId());
                setImages(getIMS2InmateServiceHelper().getImages(bSearch));
            } catch (Exception e) {
                throw new ApplicationException(e);
            }
        }
        return this.images;
    }

    /**
    * Builds a search string for a partial name search. The results displayed will
    * contain additional information about he inmate in order to differentiate
    * between inmates with the same name.
    * @return String
    */
    public String getSuggestString() throws ApplicationException {
        // Each bracketed hint is added only when its value is present. For example, a person named
        // X with permanent ID 123 and no birth date, agency inmate ID or booking yields "X
        // ...[InmateId=123] [SYS=" followed by the source system and "]".
        StringBuffer sb = new StringBuffer();

        // search type hint:
        sb.append(getFullName());
        sb.append(" ...");

        if (getBirthDate() != null) {
            sb.append("[BDay=");
            sb.append(getBirthDate().getDateAsString());
            sb.append("] ");
        }

        if (StringUtils.trimToNull(getPermanentId()) != null) {
            sb.append("[InmateId=");
            sb.append(getPermanentId());
            sb.append("] ");
        }

        // getAgencyInmateId already trims to empty, so this check skips both missing and blank
        // IDs.
        if (StringUtils.trimToNull(getAgencyInmateId()) != null) {
            sb.append("[AgencyInmateId=");
            sb.append(getAgencyInmateId());
            sb.append("] ");
        }

        if (getLatestBooking() != null) {
            sb.append("[Fac=");
            sb.append(getLatestBooking().getSupervisionFacility());
            sb.append("] ");
        }

        // source system hint:
        sb.append("[SYS=");
        sb.append(getSourceSystem());
        sb.append("]");

        return sb.toString();
    }

    /**
     * The full name is composed by the core person; this only trims it, giving an empty string for
     * null.
     */
    public String getFullName() {
        return StringUtils.trimToEmpty(getCorePerson().getFullName());
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    // Resource Manager Support
    public void setVFSRootObject(FileObject VFSRootObject) {
        this.VFSRootObject = VFSRootObject;
    }

    /**
     * Needs a root URI, which in turn needs a permanent ID; when the resolved folder does not
     * exist it is created, so the first call may write to the file system.
     */
    public FileObject getVFSRootObject() throws Exception {
        if (VFSRootObject == null && (this.getVFSRootUri() != null)) {
            VFSRootObject = CoreVFSUtil.resolveFile(this.getVFSRootUri(), "vsf.auth.ccasecure");
            if (!VFSRootObject.exists()) {
                VFSRootObject.createFolder();
            }
        }

        return VFSRootObject;
    }

    public void setVFSRootUri(String VFSRootUri) {
        this.VFSRootUri = VFSRootUri;
    }

    /**
     * Derived from the permanent ID by the business handler and cached; with neither a URI set nor
     * a permanent ID this returns null.
     */
    public String getVFSRootUri() throws Exception {
        if ((this.getPermanentId() != null) && VFSRootUri == null) {
            VFSRootUri = new InmateBusinessHandler().generateInmateVFSRootUri(this.getPermanentId());
        }

        return VFSRootUri;
    }

    // XML bean support
    public InmateRefType getInmateRefType() throws ApplicationException {
        // Builds the reference bean in a fixed order: IDs and name always, facility, agency and
        // commit date only with a latest booking, threat group only when one is found.
        InmateRefType inmateRef = InmateRefType.Factory.newInstance();

        IDType ccaInmateId = inmateRef.addNewCCAInmateID();
        ccaInmateId.setID(getPermanentId());
        ccaInmateId.setIDTypeText("CCAInmateId");

        IDType agencyInmateId = inmateRef.addNewAgencyInmateID();
        agencyInmateId.setID(getAgencyInmateId());
        agencyInmateId.setIDTypeText("AgencyInmateId");

        inmateRef.addNewInmateName().setPersonFullName(getFullName());
        inmateRef.getInmateName().setPersonGivenName(this.getFirstName());
        inmateRef.getInmateName().setPersonSurName(this.getLastName());

        // Inside this block the facility organization and the start date must be non-null, since
        // methods are called on both.
        if (getLatestBooking() != null) {
            OrganizationType facility = inmateRef.addNewSupervisionFacility();
            facility.setOrganizationName(getLatestBooking().getFacilityOrg().getPartyName());

            IDType facId = facility.addNewOrganizationID();
            facId.setID(getLatestBooking().getSupervisionFacility());
            facId.setIDTypeText("JLOCAT");

            OrganizationType agency = inmateRef.addNewSupervisionAgency();
            agency.setOrganizationName(getLatestBooking().getSupervisionAgency());

            DateType commitDate = inmateRef.addNewSupervisionCommitDate();
            commitDate.setDate(getLatestBooking().getSupervisionStartDate());
            // The date is written both as a date value and as text in month/day/four-digit-year
            // form.
            commitDate.setDateString(getLatestBooking().getSupervisionStartDate().getDateTimeAsString("MM/dd/yyyy"));
        }

        // Each getThreatGroup call may query the service by booking ID when no group is cached
        // yet.
        if (getThreatGroup() != null) {
            STGType stg = inmateRef.addNewSTGAffiliation();
            PersonNameType moniker = stg.addNewMoniker();
            moniker.setPersonFullName(getThreatGroup().getMoniker());

            OrganizationType stgGroup = stg.addNewThreatGroup();
            stgGroup.setOrganizationName(getThreatGroup().getThreatGroupName());
        }

        // The housing element is always added, but its location text is set only when the latest
        // booking has a current house.
        SupervisionHousingType house = inmateRef.addNewSupervisionHousing();
        if (getLatestBooking() != null && getLatestBooking().getCurrentHouse() != null) {
            house.setSupervisionLocationText(getLatestBooking().getCurrentHouse().getInmateHousingLocation());
        }
        // Likewise the birth date element is always present and stays empty when no birth date is
        // known.
        DateType birthDate = inmateRef.addNewBirthDate();
        if (getBirthDate() != null) {
            birthDate.setDate(getBirthDate());
            birthDate.setDateString(getBirthDate().getDateTimeAsString("MM/dd/yyyy"));
        }

        // These three values come from the social detail loaded by booking ID, so with no booking
        // ID they are null.
        inmateRef.setBirthPlace(this.getPlaceOfBirth());
        inmateRef.setCitizenOf(this.getCountryOfResidence());
        inmateRef.setReligiousPreference(this.getReligiousPreference());
        inmateRef.setRace(getRace());
        inmateRef.setSex(getGender());

        return inmateRef;
    }

    /**
    * @param race
    */
    public void setRace(String race) {
        this.race = race;
    }

    /**
     * @return race
     */
    public String getRace() {
        return this.race;
    }

    /**
     * Like the next two getters, this reads from the lazily loaded social detail and returns null
     * when none can be loaded.
     */
    public String getPlaceOfBirth() throws ApplicationException {
        if (getIms2SocialDetail() != null) {
            return getIms2SocialDetail().getPlaceOfBirth();
        } else {
            return null;
        }
    }

    public String getCountryOfResidence() throws ApplicationException {
        if (getIms2SocialDetail() != null) {
            return getIms2SocialDetail().getCountryOfResidence();
        } else {
            return null;
        }
    }

    public String getReligiousPreference() throws ApplicationException {
        if (getIms2SocialDetail() != null) {
            return getIms2SocialDetail().getReligion();
        } else {
            return null;
        }
    }

    /**
     * @return SocialDetailInfo socialDetailInfo
     * @throws ApplicationException
     */
    public SocialDetailInfo getIms2SocialDetail() throws ApplicationException {
        // Loaded by booking ID once a booking ID exists; the result is separate from
        // demographicInfo and from the social detail used in load.
        if (ims2SocialDetail == null && getBookingId() != null) {
            ims2SocialDetail = getIMS2InmateServiceHelper().getSocialDetail(getBookingId());
        }
        return ims2SocialDetail;
    }

    // Hub Summary info

    /**
     * @return Returns the assignmentHist.
     * @throws ApplicationException
     */
    public InteractionList getAssignmentHist() throws ApplicationException {
        // Queries by permanent ID with a null second argument and keeps the result, so later calls
        // do not query again while it is non-null.
        if (assignmentHist == null) {
            assignmentHist = (new InmateBusinessHandler()).getInmateAssignments(getPermanentId(), null);
        }
        return assignmentHist;
    }

    /**
     * @return Returns the assignmentWaitList.
     * @throws ApplicationException
     */
    public InteractionList getAssignmentWaitList() throws ApplicationException {
        // Cached the same way as the assignment history, keyed by permanent ID.
        if (assignmentWaitList == null) {
            assignmentWaitList = (new InmateBusinessHandler()).getInmateAssignWaitingList(getPermanentId());
        }
        return assignmentWaitList;
    }

    /**
     * @return Returns the tabeAssessmentList.
     * @throws ApplicationException
     */
    public InteractionList getTabeAssessmentList() throws ApplicationException {
        // Searches evaluation interactions of the given type description for this permanent ID.
        if (tabeAssessmentList == null) {
            InteractionSearch intSearch = new InteractionSearch();
            intSearch.setInteractionClass(EvaluationInteraction.class.getName());
            intSearch.setIntTypeDescription("EduEvalInt_TABE");
            intSearch.setInmateId(getPermanentId());
            tabeAssessmentList = (new InmateBusinessHandler()).searchInteractions(intSearch);
        }
        // Sorted on every call, newest interaction timestamp first, so a list supplied through the
        // setter is reordered in place too.
        Collections.sort(tabeAssessmentList, new ReverseComparator(new BeanComparator(
                "interactionTimestamp")));
        return tabeAssessmentList;
    }

    public void setTabeAssessmentList(InteractionList theList) {
        tabeAssessmentList = theList;
    }

    /**
     * @return Returns the grievanceHist.
     * @throws ApplicationException
     */
    public InteractionList getGrievanceHist() throws ApplicationException {
        // Excludes interactions whose status is VOID and searches by permanent ID.
        if (grievanceHist == null) {
            InteractionSearch intSearch = new InteractionSearch();
            intSearch.setInteractionClass(Grievance.class.getName());
            intSearch.setIntTypeDescription("InmateGrievanceInteraction");
            intSearch.setNotInteractionStatus("VOID");
            intSearch.setInmateId(getPermanentId());
            grievanceHist = (new InmateBusinessHandler())
                    .searchInteractions(intSearch);
        }
        // Reordered in place by grievance number each time it is read.
        Collections.sort(grievanceHist, new BeanComparator("grievanceNbr"));
        return grievanceHist;
    }

    /**
     * @return Returns the disciplineHist.
     * @throws ApplicationException
     */
    public InteractionList getDisciplineHist() throws ApplicationException {
        // Same search shape as the grievance history, with discipline class and type description,
        // excluding VOID.
        if (disciplineHist == null) {
            InteractionSearch intSearch = new InteractionSearch();
            intSearch.setInteractionClass(Discipline.class.getName());
            intSearch.setIntTypeDescription("InmateDisciplineInteraction");
            intSearch.setNotInteractionStatus("VOID");
            intSearch.setInmateId(getPermanentId());
            disciplineHist = (new InmateBusinessHandler())
                    .searchInteractions(intSearch);
        }
        // Reordered in place by discipline number each time it is read.
        Collections.sort(disciplineHist, new BeanComparator("disciplineNbr"));
        return disciplineHist;
    }

    /**
     * @return Returns the incidentParticipantHist.
     * @throws ApplicationException
     */
    public IncidentRptList getIncidentParticipantHist() throws ApplicationException {
        if (incidentParticipantHist == null) {
            // Without an agency inmate ID an empty list is cached and returned, so no search runs
            // now or on later calls.
            if (StringUtils.trimToNull(getAgencyInmateId()) == null) {
                incidentParticipantHist = new IncidentRptList();
                return incidentParticipantHist;
            }
            IncidentReportSVC incSVC = new IncidentReportSVC();
            IncidentRptSearch search = new IncidentRptSearch();
            search.setInvolvedPersonId(getAgencyInmateId());
            search.setInvolvedPersonRole("Participant");
            search.setInvolvedPersonType("Inmate");
            // Finds reports in which this agency inmate ID is involved as a participant of type
            // inmate.
            incidentParticipantHist = incSVC.searchIncidentReport(search);
        }
        return incidentParticipantHist;
    }

    /**
     * @return Returns the attributeList.
     * @throws ApplicationException
     */
    public InmateAttributeList getAttributeList() throws ApplicationException {
        if (attributeList == null) {
            attributeList = (new InmateBusinessHandler())
                    .getInmateAttributeList(getPermanentId());
        }
        // Attributes whose type has a null display sequence sort after all others because the null
        // comparator treats nulls as high.
        Collections.sort(attributeList, new BeanComparator(
                "attributeType.displaySequence", new NullComparator(true)));
        return attributeList;
    }

    /**
     * @param assignmentStatus The assignmentStatus to set.
     */
    public void setAssignmentStatus(String assignmentStatus) {
        this.assignmentStatus = assignmentStatus;
    }

    /**
     * @return Returns the assignmentStatus.
     * @throws ApplicationException
     */
    public String getAssignmentStatus() throws ApplicationException {
        // Precedence: an explicitly set status, then the text of the assignment-status attribute,
        // then a derived value.
        if (assignmentStatus != null) {
            return assignmentStatus;
        } else {
            InmateAttribute theAttr = getAttributeList().getAssignmentStatus();
            if (theAttr != null && theAttr.getTextValue() != null) {
                return theAttr.getTextValue();
            } else {
                // Starts as UNASSIGNED(ORIENTATION). A latest booking with status "Perm Released"
                // gives UNASSIGNED(RELEASED); otherwise, e.g. with an assignment running from one
                // day before to one day after now, it becomes ASSIGNED.
                String theStat = "UNASSIGNED(ORIENTATION)";
                if (getLatestBooking() == null
                        || !"Perm Released".equals(getLatestBooking().getSupervisionStatusDesc())) {
                    StandardCalendar now = new StandardCalendar();
                    // Any one assignment whose start-to-end range includes the current moment,
                    // bounds included, is enough for ASSIGNED; the loop does not stop at the first
                    // match.
                    for (Iterator asgnIt = getAssignmentHist().iterator(); asgnIt.hasNext();) {
                        EventAssignment theAsgn = (EventAssignment) asgnIt.next();
                        if (now.isBetweenInclusive(theAsgn.getEventAssignStartDate(),
                                                   theAsgn.getEventAssignEndDate())) {
                            theStat = "ASSIGNED";
                        }
                    }
                } else {
                    theStat = "UNASSIGNED(RELEASED)";
                }
                return theStat;
            }
        }
    }

    /**
     * @param attributeList the attributeList to set
     */
    public void setAttributeList(InmateAttributeList attributeList) {
        // The passed list is sorted in place before being stored, matching the order
        // getAttributeList keeps.
        Collections.sort(attributeList, new BeanComparator("attributeType.displaySequence", new NullComparator(true)));
        this.attributeList = attributeList;
    }

    /**
     * @param index
     * @return Returns the attrValueString.
     */
    public String getAttrValueString(int index) throws ApplicationException {
        // The index refers to the sorted attribute list, so index 0 is the attribute with the
        // lowest display sequence.
        InmateAttribute attr = (InmateAttribute) getAttributeList().get(index);
        return attr.getAttrValueString();
    }

    /**
     * @param index
     * @param value
     */
    public void setAttrValueString(int index, String value) throws ApplicationException {
        // Changes the attribute object inside the cached list, so the new value is seen by later
        // reads through the same index.
        InmateAttribute attr = (InmateAttribute) getAttributeList().get(index);
        attr.setAttrValueString(value);
    }

    @Override
    public boolean equals(java.lang.Object other) {

        if (other == null) {
            return false;
        }

        // The other object must be of this class or a subclass of it.
        if (!(this.getClass().isAssignableFrom(other.getClass()))) {
            return false;
        }

        InmateInfo otherInfo = (InmateInfo) other;

        boolean isEqual = true;

        // Equality rests only on the permanent ID: two objects without one are equal, and names or
        // other IDs are not compared.
        isEqual &= (getPermanentId() == null ? otherInfo.getPermanentId() == null
                                             : getPermanentId().equals(otherInfo.getPermanentId()));

        return isEqual;
    }

    /**
     * @param assignmentHist The assignmentHist to set.
     */
    public void setAssignmentHist(InteractionList assignmentHist) {
        this.assignmentHist = assignmentHist;
    }

    /**
     * @param assignmentWaitList The assignmentWaitList to set.
     */
    public void setAssignmentWaitList(InteractionList assignmentWaitList) {
        this.assignmentWaitList = assignmentWaitList;
    }

    /**
     * @param grievanceHist The grievanceHist to set.
     */
    public void setGrievanceHist(InteractionList grievanceHist) {
        this.grievanceHist = grievanceHist;
    }

    /**
     * @param disciplineHist The disciplineHist to set.
     */
    public void setDisciplineHist(InteractionList disciplineHist) {
        this.disciplineHist = disciplineHist;
    }

    /**
     * @param stgPacketStatus the stgPacketStatus to set
     */
    public void setStgPacketStatus(String stgPacketStatus) {
        this.stgPacketStatus = stgPacketStatus;
    }

    /**
     * @return the stgPacketStatus
     */
    public String getStgPacketStatus() {
        return stgPacketStatus;
    }
}
