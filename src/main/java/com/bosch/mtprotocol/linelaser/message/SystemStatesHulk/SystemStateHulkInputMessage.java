/*
 * Holds one decoded system-state reading as plain int fields, with a getter and setter for each
 * and no checks on the values. SystemStateHulkMessageFactory creates an instance and fills every
 * field in the order it reads the payload. Nothing is derived or cached, so each getter returns
 * exactly what the last setter stored, or 0 if the field was never set.
 */
package com.bosch.mtprotocol.linelaser.message.SystemStatesHulk;

import com.bosch.mtprotocol.MtMessage;

public class SystemStateHulkInputMessage implements MtMessage {

    /**
     * The factory fills ool and powerSaveMode from one-bit fields of the first status byte, so
     * they hold 0 or 1 there.
     */
    private int ool;
    private int powerSaveMode;

    /**
     * laser0 to laser2 are each one bit of the second status byte, set by the factory to 0 or 1.
     */
    private int laser0;
    private int laser1;
    private int laser2;

    /**
     * batteryType and ledBatStatus come from single 8-bit payload reads, unlike the bit-packed
     * flags above.
     */
    private int batteryType;
    private int ledBatStatus;
    /**
     * The only field the factory fills from a 16-bit read, popUint16FromPayloadData.
     */
    private int batVoltage;
    /**
     * battery, temperature and batTemperature are the last three 8-bit reads of the payload, in
     * this order.
     */
    private int battery;
    private int temperature;
    private int batTemperature;

    public int getOol() {
        return ool;
    }

    public void setOol(int ool) {
        this.ool = ool;
    }

    public int getPowerSaveMode() {
        return powerSaveMode;
    }

    public void setPowerSaveMode(int powerSaveMode) {
        this.powerSaveMode = powerSaveMode;
    }

    public int getLaser0() {
        return laser0;
    }

    public void setLaser0(int laser0) {
        this.laser0 = laser0;
    }

    public int getLaser1() {
        return laser1;
    }

    public void setLaser1(int laser1) {
        this.laser1 = laser1;
    }

    public int getLaser2() {
        return laser2;
    }

    public void setLaser2(int laser2) {
        this.laser2 = laser2;
    }

    public int getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }

    public int getLedBatStatus() {
        return ledBatStatus;
    }

    public void setLedBatStatus(int ledBatStatus) {
        this.ledBatStatus = ledBatStatus;
    }

    public int getBatVoltage() {
        return batVoltage;
    }

    public void setBatVoltage(int batVoltage) {
        this.batVoltage = batVoltage;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getBatTemperature() {
        return batTemperature;
    }

    public void setBatTemperature(int batTemperature) {
        this.batTemperature = batTemperature;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, which is also the order the factory reads them, so
        // log output lines up with the payload layout.
        return "SytemStateHulkInputMessage{" +
                "ool=" + ool +
                ", powerSaveMode=" + powerSaveMode +
                ", laser0=" + laser0 +
                ", laser1=" + laser1 +
                ", laser2=" + laser2 +
                ", batteryType=" + batteryType +
                ", ledBatStatus=" + ledBatStatus +
                ", batVoltage=" + batVoltage +
                ", battery=" + battery +
                ", temperature=" + temperature +
                ", batTemperature=" + batTemperature +
                '}';
    }

}
