/*
 * One result of a measuring tool as the device layer reports it: the result (type, name, value,
 * time), up to three component values with their names, types and times, the tool's operator and
 * reference, and for wall-area and point-to-point-area measurements the collected lengths. It is
 * converted into an MTMeasurement before it is stored.
 */
package com.bosch.ptmt.cysano.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A plain mutable holder: every field has a getter and setter except the four lists, which are
 * final and filled through their getters. Dates are set either as a Date or as text through
 * parseDate.
 */
public class DistanceMeasurementModel implements Serializable {

    /**
     * Fixes the version of the serialized form, so streams written before and after a compatible
     * field change still read back.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * Null until set; the String setters never leave it null, because parseDate falls back to the
     * current time.
     */
    private Date createdDate;
    private Date modifiedDate;
    private String referenceId;
    private int deviceId;
    /**
     * A numeric code as the device layer reports it; nothing in this class interprets it.
     */
    private int resultType;
    private String resultName;
    private double resultValue;
    private long resultTimestamp;
    private boolean resultManual;
    /**
     * timestampN, typeN, nameN and valueN with the same N describe one component value; a slot
     * never set keeps 0, or null for its name.
     */
    private long timestamp1;
    private long timestamp2;
    private long timestamp3;
    private int type1;
    private int type2;
    private int type3;
    private String name1;
    private String name2;
    private String name3;
    /**
     * The component values are floats while resultValue is a double, so they can differ in
     * precision.
     */
    private float value1;
    private float value2;
    private float value3;
    private int operator;
    private int deviceReference;
    private float wallAreaHeight;
    private float wallAreaTotalLength;
    private double wallAreaTotalArea;
    /**
     * Final and created empty, so the getters never return null; serialization writes and restores
     * their contents with the rest of the object.
     */
    private final List<Float> wallAreaLengths = new ArrayList<>();
    /**
     * Nothing here keeps its size in step with wallAreaLengths; callers that pair the two by index
     * add to both.
     */
    private final List<Long> wallAreaLengthTimestamps = new ArrayList<>();
    private final List<Float> p2pAreaDirectDistances = new ArrayList<>();
    private final List<Float> p2pAreaIndirectDistances = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Takes a date-time text as the cloud layer writes it (ISO 8601, with or without offset).
     */
    public void setModifiedDate(String modifiedDate) {
        // A null or unreadable text stores the current time, not null.
        this.modifiedDate = parseDate(modifiedDate);
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = parseDate(createdDate);
    }

    /**
     * ISO 8601 instant, offset date-time or local date-time (read in the device's zone); the
     * current time when the text is missing or unreadable.
     */
    static Date parseDate(String text) {
        // A null text skips all three parsers and gives the current time.
        if (text != null) {
            try {
                // The instant form is tried first; a parse failure moves on to the offset form.
                return Date.from(java.time.Instant.parse(text));
            } catch (java.time.format.DateTimeParseException ignored) {
                // try the next form
            }
            try {
                // A text with an offset such as +02:00 becomes the same moment expressed as an
                // instant.
                return Date.from(java.time.OffsetDateTime.parse(text).toInstant());
            } catch (java.time.format.DateTimeParseException ignored) {
                // try the next form
            }
            try {
                // A text without zone or offset is read as local time in the device's default
                // zone, so the same text gives different instants on devices set to different
                // zones.
                return Date.from(java.time.LocalDateTime.parse(text).atZone(java.time.ZoneId.systemDefault()).toInstant());
            } catch (java.time.format.DateTimeParseException ignored) {
                // fall back to now
            }
        }
        // Reached on null or after all three parsers failed; the caller gets a normal Date and
        // cannot tell it from a parsed one.
        return new Date();
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public double getResultValue() {
        return resultValue;
    }

    public void setResultValue(double resultValue) {
        this.resultValue = resultValue;
    }

    public long getResultTimestamp() {
        return resultTimestamp;
    }

    public void setResultTimestamp(long resultTimestamp) {
        this.resultTimestamp = resultTimestamp;
    }

    public boolean isResultManual() {
        return resultManual;
    }

    /**
     * Same as isResultManual; lets Kotlin read and write it as the property resultManual.
     */
    public boolean getResultManual() {
        return resultManual;
    }

    public void setResultManual(boolean resultManual) {
        this.resultManual = resultManual;
    }

    public long getTimestamp1() {
        return timestamp1;
    }

    public void setTimestamp1(long timestamp1) {
        this.timestamp1 = timestamp1;
    }

    public long getTimestamp2() {
        return timestamp2;
    }

    public void setTimestamp2(long timestamp2) {
        this.timestamp2 = timestamp2;
    }

    public long getTimestamp3() {
        return timestamp3;
    }

    public void setTimestamp3(long timestamp3) {
        this.timestamp3 = timestamp3;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getType3() {
        return type3;
    }

    public void setType3(int type3) {
        this.type3 = type3;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public float getValue1() {
        return value1;
    }

    public void setValue1(float value1) {
        this.value1 = value1;
    }

    public float getValue2() {
        return value2;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    public float getValue3() {
        return value3;
    }

    public void setValue3(float value3) {
        this.value3 = value3;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public int getDeviceReference() {
        return deviceReference;
    }

    public void setDeviceReference(int deviceReference) {
        this.deviceReference = deviceReference;
    }

    public float getWallAreaHeight() {
        return wallAreaHeight;
    }

    public void setWallAreaHeight(float wallAreaHeight) {
        this.wallAreaHeight = wallAreaHeight;
    }

    public float getWallAreaTotalLength() {
        return wallAreaTotalLength;
    }

    public void setWallAreaTotalLength(float wallAreaTotalLength) {
        this.wallAreaTotalLength = wallAreaTotalLength;
    }

    public double getWallAreaTotalArea() {
        return wallAreaTotalArea;
    }

    public void setWallAreaTotalArea(double wallAreaTotalArea) {
        this.wallAreaTotalArea = wallAreaTotalArea;
    }

    /**
     * The live list; callers add to it.
     */
    public List<Float> getWallAreaLengths() {
        return wallAreaLengths;
    }

    /**
     * The live list; callers add to it.
     */
    public List<Long> getWallAreaLengthTimestamps() {
        return wallAreaLengthTimestamps;
    }

    /**
     * The live list; callers add to it.
     */
    public List<Float> getP2pAreaDirectDistances() {
        return p2pAreaDirectDistances;
    }

    /**
     * The live list; callers add to it.
     */
    public List<Float> getP2pAreaIndirectDistances() {
        return p2pAreaIndirectDistances;
    }

    @Override
    public String toString() {
        // Lists only the id, the result fields, the three values and the reference; dates, names,
        // types, timestamps and the area lists are left out.
        return "DistanceMeasurementModel{id=" + id + ", resultType=" + resultType + ", resultName=" + resultName
                + ", resultValue=" + resultValue + ", values=" + value1 + "/" + value2 + "/" + value3
                + ", referenceId=" + referenceId + "}";
    }
}
