package com.bosch.ptmt.cysano.model.device;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tool a sync session talks to: its name and address, and its birth date, the moment its
 * clock counts from (a stored item's time is the birth date plus the item's timestamp). Each
 * device gets a process-wide id, which the measurements it delivers carry as deviceId.
 */
public class GLMDevice implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private String name;
    private String macAddress;
    private Date birthDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }
}
