/*
 * Holds one evaluation interaction's header data and up to seven groups of scale results as plain
 * properties, filled once from the EvaluationInteraction given to the constructor. For each scale
 * 1 to 7, the constructor reads the header fields and seven values: instrument id, instrument name
 * and instrument code, then scale code, description, score and grade. The Version, Level and Form
 * fields of each scale are not read there and stay null until their setters are called. After
 * construction the fields stand on their own: setters change only this object, and no method here
 * reads the stored EvaluationInteraction again. An assessment details map is created empty at
 * construction and can only be replaced as a whole.
 */
package com.norvivo.ims.common.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.HashMap;

/**
 * Scores and grades are kept as String, so this class never parses or range-checks them. A caller
 * that compares or sums scores must convert the text itself and deal with null or non-numeric
 * values.
 */
public class TabeInteraction {
	/**
	 * These labels are compile-time String constants, so Java copies their text into any class
	 * that refers to them. If a value changes, those classes must be recompiled to see the new
	 * text.
	 */
	public static final String READING_SECTION = "Reading";
	public static final String MATH_COMPUTATION_SECTION = "Math Computation";
	public static final String APPLIED_MATHAMATICS_SECTION = "Applied Mathematics";
	public static final String MATH_BATTERY_SECTION = "Math Battery";
	public static final String LANGUAGE_SECTION = "Language";
	public static final String TOTAL_BATTERY_SECTION = "Total Battery";
	/**
	 * The test labels follow the same rule as the section labels: fixed, case-sensitive text that
	 * callers can only match by comparing strings.
	 */
	public static final String FIRST_TEST = "First";
	public static final String SECOND_TEST = "Second";
	/**
	 * Subtest identifiers are the digit strings "1" to "6", not numbers. Code matching them must
	 * compare text, for example "3".equals(value); an int or Integer 3 will not match.
	 */
	public static final String TABE__SUBTEST_1 = "1";
	public static final String TABE__SUBTEST_2 = "2";
	public static final String TABE__SUBTEST_3 = "3";
	public static final String TABE__SUBTEST_4 = "4";
	public static final String TABE__SUBTEST_5 = "5";
	public static final String TABE__SUBTEST_6 = "6";
	/**
	 * The header fields are copied from the source object at construction. Each can be overwritten
	 * later through its setter, and doing so leaves the source object's own fields as they were.
	 */
	private Long interactionId;
	private String interactionName;
	private String interactionReference;
	private String inmateId;
	private Integer facilityId;
	private Integer agencyId;
	private StandardCalendar interactionTimestamp;
	private String interactionStatus;
	private InmateInfo inmate;
	/**
	 * Scale 1 is described by ten fields. The constructor fills the first seven, InstrId through
	 * Grade, from the source. Version, Level and Form start null.
	 */
	private Integer scale1InstrId;
	private String scale1InstrName;
	private String scale1InstrCode;
	private String scale1Code;
	private String scale1Desc;
	private String scale1Score;
	private String scale1Grade;
	private String scale1Version;
	private String scale1Level;
	private String scale1Form;
	/**
	 * Scale 2 uses the same ten-field layout as scale 1, with the same split between fields copied
	 * at construction and fields left null.
	 */
	private Integer scale2InstrId;
	private String scale2InstrName;
	private String scale2InstrCode;
	private String scale2Code;
	private String scale2Desc;
	private String scale2Score;
	private String scale2Grade;
	private String scale2Version;
	private String scale2Level;
	private String scale2Form;
	private Integer scale3InstrId;
	private String scale3InstrName;
	private String scale3InstrCode;
	private String scale3Code;
	private String scale3Desc;
	private String scale3Score;
	private String scale3Grade;
	private String scale3Version;
	private String scale3Level;
	private String scale3Form;
	private Integer scale4InstrId;
	private String scale4InstrName;
	private String scale4InstrCode;
	private String scale4Code;
	private String scale4Desc;
	private String scale4Score;
	private String scale4Grade;
	private String scale4Version;
	private String scale4Level;
	private String scale4Form;
	private Integer scale5InstrId;
	private String scale5InstrName;
	private String scale5InstrCode;
	private String scale5Code;
	private String scale5Desc;
	private String scale5Score;
	private String scale5Grade;
	private String scale5Version;
	private String scale5Level;
	private String scale5Form;
	private Integer scale6InstrId;
	private String scale6InstrName;
	private String scale6InstrCode;
	private String scale6Code;
	private String scale6Desc;
	private String scale6Score;
	private String scale6Grade;
	private String scale6Version;
	private String scale6Level;
	private String scale6Form;
	/**
	 * Scale 7 is the last group. The same rule applies: seven fields are copied by the constructor
	 * and the last three are not.
	 */
	private Integer scale7InstrId;
	private String scale7InstrName;
	private String scale7InstrCode;
	private String scale7Code;
	private String scale7Desc;
	private String scale7Score;
	private String scale7Grade;
	private String scale7Version;
	private String scale7Level;
	private String scale7Form;
	/**
	 * This is a raw HashMap, so any key or value type can be stored and reads need casts. It is
	 * set to a new empty map during construction and replaced only by set_assessmentDetails.
	 */
	private HashMap assessmentDetails;
	/**
	 * The source object is kept only as a reference. Because nothing here reads it after
	 * construction, its values can drift from the copied fields without either side noticing.
	 */
	private EvaluationInteraction evaluationInteraction;

	/**
	 * A new HashMap is created on each call, so every TabeInteraction gets its own details map
	 * instead of sharing one with other instances.
	 */
	private void initAssessmentDetails() {
		assessmentDetails = new HashMap();
	}

	/**
	 * The first getter call on evaluationInteraction dereferences it, so passing null throws
	 * NullPointerException and no object is returned. Callers must always supply a source.
	 */
	public TabeInteraction(EvaluationInteraction evaluationInteraction) {
		// The map is created before the copy steps, and none of those steps touch it, so the map
		// is always empty right after construction.
		initAssessmentDetails();
		this.evaluationInteraction = evaluationInteraction;
		// Each field receives whatever the matching source getter returns, including null. Nothing
		// is defaulted or validated, so a value missing in the source stays null here.
		interactionId = evaluationInteraction.getInteractionId();
		interactionName = evaluationInteraction.getInteractionName();
		interactionReference = evaluationInteraction.getInteractionReference();
		inmateId = evaluationInteraction.getInmateId();
		facilityId = evaluationInteraction.getFacilityId();
		agencyId = evaluationInteraction.getAgencyId();
		// The timestamp and the inmate object are stored exactly as the source getters return
		// them; this class makes no copy. If those getters hand out shared objects, changes to
		// them are visible through both.
		interactionTimestamp = evaluationInteraction
				.getInteractionTimestamp();
		interactionStatus = evaluationInteraction.getInteractionStatus();
		inmate = evaluationInteraction.getInmate();
		// Scale 1 copy. Example: if the source's getScale1Score() returns "5.2", getScale1Score()
		// here returns "5.2", while getScale1Version() still returns null because Version is not
		// copied.
		scale1InstrId = evaluationInteraction.getScale1InstrId();
		scale1InstrName = evaluationInteraction.getScale1InstrName();
		scale1InstrCode = evaluationInteraction.getScale1InstrCode();
		scale1Code = evaluationInteraction.getScale1Code();
		scale1Desc = evaluationInteraction.getScale1Desc();
		scale1Score = evaluationInteraction.getScale1Score();
		scale1Grade = evaluationInteraction.getScale1Grade();
		scale2InstrId = evaluationInteraction.getScale2InstrId();
		scale2InstrName = evaluationInteraction.getScale2InstrName();
		scale2InstrCode = evaluationInteraction.getScale2InstrCode();
		scale2Code = evaluationInteraction.getScale2Code();
		scale2Desc = evaluationInteraction.getScale2Desc();
		scale2Score = evaluationInteraction.getScale2Score();
		scale2Grade = evaluationInteraction.getScale2Grade();
		scale3InstrId = evaluationInteraction.getScale3InstrId();
		scale3InstrName = evaluationInteraction.getScale3InstrName();
		scale3InstrCode = evaluationInteraction.getScale3InstrCode();
		scale3Code = evaluationInteraction.getScale3Code();
		scale3Desc = evaluationInteraction.getScale3Desc();
		scale3Score = evaluationInteraction.getScale3Score();
		scale3Grade = evaluationInteraction.getScale3Grade();
		// Scales 4 to 7 repeat the same seven-field copy. No step depends on another, so
		// reordering these assignments would not change the result.
		scale4InstrId = evaluationInteraction.getScale4InstrId();
		scale4InstrName = evaluationInteraction.getScale4InstrName();
		scale4InstrCode = evaluationInteraction.getScale4InstrCode();
		scale4Code = evaluationInteraction.getScale4Code();
		scale4Desc = evaluationInteraction.getScale4Desc();
		scale4Score = evaluationInteraction.getScale4Score();
		scale4Grade = evaluationInteraction.getScale4Grade();
		scale5InstrId = evaluationInteraction.getScale5InstrId();
		scale5InstrName = evaluationInteraction.getScale5InstrName();
		scale5InstrCode = evaluationInteraction.getScale5InstrCode();
		scale5Code = evaluationInteraction.getScale5Code();
		scale5Desc = evaluationInteraction.getScale5Desc();
		scale5Score = evaluationInteraction.getScale5Score();
		scale5Grade = evaluationInteraction.getScale5Grade();
		scale6InstrId = evaluationInteraction.getScale6InstrId();
		scale6InstrName = evaluationInteraction.getScale6InstrName();
		scale6InstrCode = evaluationInteraction.getScale6InstrCode();
		scale6Code = evaluationInteraction.getScale6Code();
		scale6Desc = evaluationInteraction.getScale6Desc();
		scale6Score = evaluationInteraction.getScale6Score();
		scale6Grade = evaluationInteraction.getScale6Grade();
		scale7InstrId = evaluationInteraction.getScale7InstrId();
		scale7InstrName = evaluationInteraction.getScale7InstrName();
		scale7InstrCode = evaluationInteraction.getScale7InstrCode();
		scale7Code = evaluationInteraction.getScale7Code();
		scale7Desc = evaluationInteraction.getScale7Desc();
		scale7Score = evaluationInteraction.getScale7Score();
		// This is the last assignment. Once the constructor returns, every Version, Level and Form
		// field of all seven scales is still null.
		scale7Grade = evaluationInteraction.getScale7Grade();
	}

	/**
	 * The accessors below only read or assign their field. They do no validation and send no
	 * notification, and a setter never writes back to the EvaluationInteraction.
	 */
	public void setInteractionId(Long interactionId) {
		this.interactionId = interactionId;
	}

	public Long getInteractionId() {
		return interactionId;
	}

	public void setInteractionName(String interactionName) {
		this.interactionName = interactionName;
	}

	public String getInteractionName() {
		return interactionName;
	}

	public void setInteractionReference(String interactionReference) {
		this.interactionReference = interactionReference;
	}

	public String getInteractionReference() {
		return interactionReference;
	}

	public void setInmateId(String inmateId) {
		this.inmateId = inmateId;
	}

	public String getInmateId() {
		return inmateId;
	}

	public void setFacilityId(Integer facilityId) {
		this.facilityId = facilityId;
	}

	public Integer getFacilityId() {
		return facilityId;
	}

	public void setAgencyId(Integer agencyId) {
		this.agencyId = agencyId;
	}

	public Integer getAgencyId() {
		return agencyId;
	}

	public void setInteractionTimestamp(StandardCalendar interactionTimestamp) {
		this.interactionTimestamp = interactionTimestamp;
	}

	public StandardCalendar getInteractionTimestamp() {
		return interactionTimestamp;
	}

	public void setInteractionStatus(String interactionStatus) {
		this.interactionStatus = interactionStatus;
	}

	public String getInteractionStatus() {
		return interactionStatus;
	}

	/**
	 * Replacing the inmate object does not update inmateId, and setting inmateId does not change
	 * the inmate object. The two can disagree unless the caller keeps them matched.
	 */
	public void setInmate(InmateInfo inmate) {
		this.inmate = inmate;
	}

	public InmateInfo getInmate() {
		return inmate;
	}

	/**
	 * The scale accessors follow one pattern per field. A group can be partly filled, for example
	 * Score set while InstrName is null, because nothing checks that a group is complete.
	 */
	public void setScale1InstrId(Integer scale1InstrId) {
		this.scale1InstrId = scale1InstrId;
	}

	public Integer getScale1InstrId() {
		return scale1InstrId;
	}

	public void setScale1InstrName(String scale1InstrName) {
		this.scale1InstrName = scale1InstrName;
	}

	public String getScale1InstrName() {
		return scale1InstrName;
	}

	public void setScale1InstrCode(String scale1InstrCode) {
		this.scale1InstrCode = scale1InstrCode;
	}

	public String getScale1InstrCode() {
		return scale1InstrCode;
	}

	public void setScale1Code(String scale1Code) {
		this.scale1Code = scale1Code;
	}

	public String getScale1Code() {
		return scale1Code;
	}

	public void setScale1Desc(String scale1Desc) {
		this.scale1Desc = scale1Desc;
	}

	public String getScale1Desc() {
		return scale1Desc;
	}

	public void setScale1Score(String scale1Score) {
		this.scale1Score = scale1Score;
	}

	public String getScale1Score() {
		return scale1Score;
	}

	public void setScale1Grade(String scale1Grade) {
		this.scale1Grade = scale1Grade;
	}

	public String getScale1Grade() {
		return scale1Grade;
	}

	/**
	 * Scale 2 values were copied once, at construction. Later changes to the source's scale 2 are
	 * not seen through these getters.
	 */
	public void setScale2InstrId(Integer scale2InstrId) {
		this.scale2InstrId = scale2InstrId;
	}

	public Integer getScale2InstrId() {
		return scale2InstrId;
	}

	public void setScale2InstrName(String scale2InstrName) {
		this.scale2InstrName = scale2InstrName;
	}

	public String getScale2InstrName() {
		return scale2InstrName;
	}

	public void setScale2InstrCode(String scale2InstrCode) {
		this.scale2InstrCode = scale2InstrCode;
	}

	public String getScale2InstrCode() {
		return scale2InstrCode;
	}

	public void setScale2Code(String scale2Code) {
		this.scale2Code = scale2Code;
	}

	public String getScale2Code() {
		return scale2Code;
	}

	public void setScale2Desc(String scale2Desc) {
		this.scale2Desc = scale2Desc;
	}

	public String getScale2Desc() {
		return scale2Desc;
	}

	public void setScale2Score(String scale2Score) {
		this.scale2Score = scale2Score;
	}

	public String getScale2Score() {
		return scale2Score;
	}

	public void setScale2Grade(String scale2Grade) {
		this.scale2Grade = scale2Grade;
	}

	public String getScale2Grade() {
		return scale2Grade;
	}

	/**
	 * The Integer instrument id can be null. Unboxing it to int in calling code throws
	 * NullPointerException when it is unset.
	 */
	public void setScale3InstrId(Integer scale3InstrId) {
		this.scale3InstrId = scale3InstrId;
	}

	public Integer getScale3InstrId() {
		return scale3InstrId;
	}

	public void setScale3InstrName(String scale3InstrName) {
		this.scale3InstrName = scale3InstrName;
	}

	public String getScale3InstrName() {
		return scale3InstrName;
	}

	public void setScale3InstrCode(String scale3InstrCode) {
		this.scale3InstrCode = scale3InstrCode;
	}

	public String getScale3InstrCode() {
		return scale3InstrCode;
	}

	public void setScale3Code(String scale3Code) {
		this.scale3Code = scale3Code;
	}

	public String getScale3Code() {
		return scale3Code;
	}

	public void setScale3Desc(String scale3Desc) {
		this.scale3Desc = scale3Desc;
	}

	public String getScale3Desc() {
		return scale3Desc;
	}

	public void setScale3Score(String scale3Score) {
		this.scale3Score = scale3Score;
	}

	public String getScale3Score() {
		return scale3Score;
	}

	public void setScale3Grade(String scale3Grade) {
		this.scale3Grade = scale3Grade;
	}

	public String getScale3Grade() {
		return scale3Grade;
	}

	/**
	 * Score and grade stay text, so an empty string and null are different states that a caller
	 * may need to handle separately.
	 */
	public void setScale4InstrId(Integer scale4InstrId) {
		this.scale4InstrId = scale4InstrId;
	}

	public Integer getScale4InstrId() {
		return scale4InstrId;
	}

	public void setScale4InstrName(String scale4InstrName) {
		this.scale4InstrName = scale4InstrName;
	}

	public String getScale4InstrName() {
		return scale4InstrName;
	}

	public void setScale4InstrCode(String scale4InstrCode) {
		this.scale4InstrCode = scale4InstrCode;
	}

	public String getScale4InstrCode() {
		return scale4InstrCode;
	}

	public void setScale4Code(String scale4Code) {
		this.scale4Code = scale4Code;
	}

	public String getScale4Code() {
		return scale4Code;
	}

	public void setScale4Desc(String scale4Desc) {
		this.scale4Desc = scale4Desc;
	}

	public String getScale4Desc() {
		return scale4Desc;
	}

	public void setScale4Score(String scale4Score) {
		this.scale4Score = scale4Score;
	}

	public String getScale4Score() {
		return scale4Score;
	}

	public void setScale4Grade(String scale4Grade) {
		this.scale4Grade = scale4Grade;
	}

	public String getScale4Grade() {
		return scale4Grade;
	}

	/**
	 * Each setter replaces the whole value in one assignment. Updating only part of a field means
	 * building the new string first.
	 */
	public void setScale5InstrId(Integer scale5InstrId) {
		this.scale5InstrId = scale5InstrId;
	}

	public Integer getScale5InstrId() {
		return scale5InstrId;
	}

	public void setScale5InstrName(String scale5InstrName) {
		this.scale5InstrName = scale5InstrName;
	}

	public String getScale5InstrName() {
		return scale5InstrName;
	}

	public void setScale5InstrCode(String scale5InstrCode) {
		this.scale5InstrCode = scale5InstrCode;
	}

	public String getScale5InstrCode() {
		return scale5InstrCode;
	}

	public void setScale5Code(String scale5Code) {
		this.scale5Code = scale5Code;
	}

	public String getScale5Code() {
		return scale5Code;
	}

	public void setScale5Desc(String scale5Desc) {
		this.scale5Desc = scale5Desc;
	}

	public String getScale5Desc() {
		return scale5Desc;
	}

	public void setScale5Score(String scale5Score) {
		this.scale5Score = scale5Score;
	}

	public String getScale5Score() {
		return scale5Score;
	}

	public void setScale5Grade(String scale5Grade) {
		this.scale5Grade = scale5Grade;
	}

	public String getScale5Grade() {
		return scale5Grade;
	}

	/**
	 * Scale 6 accessors behave like the others. The setters accept null, which returns the field
	 * to the state an uncopied field has after construction.
	 */
	public void setScale6InstrId(Integer scale6InstrId) {
		this.scale6InstrId = scale6InstrId;
	}

	public Integer getScale6InstrId() {
		return scale6InstrId;
	}

	public void setScale6InstrName(String scale6InstrName) {
		this.scale6InstrName = scale6InstrName;
	}

	public String getScale6InstrName() {
		return scale6InstrName;
	}

	public void setScale6InstrCode(String scale6InstrCode) {
		this.scale6InstrCode = scale6InstrCode;
	}

	public String getScale6InstrCode() {
		return scale6InstrCode;
	}

	public void setScale6Code(String scale6Code) {
		this.scale6Code = scale6Code;
	}

	public String getScale6Code() {
		return scale6Code;
	}

	public void setScale6Desc(String scale6Desc) {
		this.scale6Desc = scale6Desc;
	}

	public String getScale6Desc() {
		return scale6Desc;
	}

	public void setScale6Score(String scale6Score) {
		this.scale6Score = scale6Score;
	}

	public String getScale6Score() {
		return scale6Score;
	}

	public void setScale6Grade(String scale6Grade) {
		this.scale6Grade = scale6Grade;
	}

	public String getScale6Grade() {
		return scale6Grade;
	}

	/**
	 * Scale 7 accessors close the copied part of the groups. Instrument fields and result fields
	 * can be set separately, so they may describe different instruments if a caller mixes them.
	 */
	public void setScale7InstrId(Integer scale7InstrId) {
		this.scale7InstrId = scale7InstrId;
	}

	public Integer getScale7InstrId() {
		return scale7InstrId;
	}

	public void setScale7InstrName(String scale7InstrName) {
		this.scale7InstrName = scale7InstrName;
	}

	public String getScale7InstrName() {
		return scale7InstrName;
	}

	public void setScale7InstrCode(String scale7InstrCode) {
		this.scale7InstrCode = scale7InstrCode;
	}

	public String getScale7InstrCode() {
		return scale7InstrCode;
	}

	public void setScale7Code(String scale7Code) {
		this.scale7Code = scale7Code;
	}

	public String getScale7Code() {
		return scale7Code;
	}

	public void setScale7Desc(String scale7Desc) {
		this.scale7Desc = scale7Desc;
	}

	public String getScale7Desc() {
		return scale7Desc;
	}

	public void setScale7Score(String scale7Score) {
		this.scale7Score = scale7Score;
	}

	public String getScale7Score() {
		return scale7Score;
	}

	public void setScale7Grade(String scale7Grade) {
		this.scale7Grade = scale7Grade;
	}

	public String getScale7Grade() {
		return scale7Grade;
	}

	/**
	 * The map reference itself is replaced; no entries are copied. Later changes the caller makes
	 * to the passed map show up here. The previous map and its contents are dropped. Passing null
	 * leaves assessmentDetails null.
	 */
	public void set_assessmentDetails(HashMap _assessmentDetails) {
		assessmentDetails = _assessmentDetails;
	}

	/**
	 * Only the stored source reference is swapped. None of the copied header or scale fields are
	 * refreshed, so they keep the values taken from the object given to the constructor.
	 */
	public void setEvaluationInteraction(EvaluationInteraction evaluationInteraction) {
		this.evaluationInteraction = evaluationInteraction;
	}

	public EvaluationInteraction getEvaluationInteraction() {
		return evaluationInteraction;
	}

	/**
	 * Version, Level and Form can be set only through these accessors, because the constructor
	 * does not copy them. Example: new TabeInteraction(source).getScale1Form() returns null
	 * whatever the source holds.
	 */
	public void setScale1Version(String scale1Version) {
		this.scale1Version = scale1Version;
	}

	public String getScale1Version() {
		return scale1Version;
	}

	public void setScale1Level(String scale1Level) {
		this.scale1Level = scale1Level;
	}

	public String getScale1Level() {
		return scale1Level;
	}

	public void setScale1Form(String scale1Form) {
		this.scale1Form = scale1Form;
	}

	public String getScale1Form() {
		return scale1Form;
	}

	/**
	 * Scale 2 Version, Level and Form start null like every other group's, and a caller has to
	 * fill them after construction.
	 */
	public void setScale2Version(String scale2Version) {
		this.scale2Version = scale2Version;
	}

	public String getScale2Version() {
		return scale2Version;
	}

	public void setScale2Level(String scale2Level) {
		this.scale2Level = scale2Level;
	}

	public String getScale2Level() {
		return scale2Level;
	}

	public void setScale2Form(String scale2Form) {
		this.scale2Form = scale2Form;
	}

	public String getScale2Form() {
		return scale2Form;
	}

	public void setScale3Version(String scale3Version) {
		this.scale3Version = scale3Version;
	}

	public String getScale3Version() {
		return scale3Version;
	}

	public void setScale3Level(String scale3Level) {
		this.scale3Level = scale3Level;
	}

	public String getScale3Level() {
		return scale3Level;
	}

	public void setScale3Form(String scale3Form) {
		this.scale3Form = scale3Form;
	}

	public String getScale3Form() {
		return scale3Form;
	}

	/**
	 * Scale 4 Version, Level and Form are plain strings with no check that they fit the scale's
	 * instrument fields.
	 */
	public void setScale4Version(String scale4Version) {
		this.scale4Version = scale4Version;
	}

	public String getScale4Version() {
		return scale4Version;
	}

	public void setScale4Level(String scale4Level) {
		this.scale4Level = scale4Level;
	}

	public String getScale4Level() {
		return scale4Level;
	}

	public void setScale4Form(String scale4Form) {
		this.scale4Form = scale4Form;
	}

	public String getScale4Form() {
		return scale4Form;
	}

	public void setScale5Version(String scale5Version) {
		this.scale5Version = scale5Version;
	}

	public String getScale5Version() {
		return scale5Version;
	}

	public void setScale5Level(String scale5Level) {
		this.scale5Level = scale5Level;
	}

	public String getScale5Level() {
		return scale5Level;
	}

	public void setScale5Form(String scale5Form) {
		this.scale5Form = scale5Form;
	}

	public String getScale5Form() {
		return scale5Form;
	}

	/**
	 * Scale 6 Version, Level and Form are set and read independently of each other, so any mix of
	 * null and non-null values is possible.
	 */
	public void setScale6Version(String scale6Version) {
		this.scale6Version = scale6Version;
	}

	public String getScale6Version() {
		return scale6Version;
	}

	public void setScale6Level(String scale6Level) {
		this.scale6Level = scale6Level;
	}

	public String getScale6Level() {
		return scale6Level;
	}

	public void setScale6Form(String scale6Form) {
		this.scale6Form = scale6Form;
	}

	public String getScale6Form() {
		return scale6Form;
	}

	/**
	 * Scale 7 Version, Level and Form complete the set. Like the other six groups, they must be
	 * set explicitly after construction to hold anything.
	 */
	public void setScale7Version(String scale7Version) {
		this.scale7Version = scale7Version;
	}

	public String getScale7Version() {
		return scale7Version;
	}

	public void setScale7Level(String scale7Level) {
		this.scale7Level = scale7Level;
	}

	public String getScale7Level() {
		return scale7Level;
	}

	public void setScale7Form(String scale7Form) {
		this.scale7Form = scale7Form;
	}

	public String getScale7Form() {
		return scale7Form;
	}
}
