package com.weltetia.common.entity;

import java.io.Serializable;

/** A delivery address of the user: its id and where it lies (coordinates and their system). */
public class AddressGlobal implements Serializable {

    private long id;
    private double longitude;
    private double latitude;
    /** The coordinate system of longitude/latitude (e.g. 1 GCJ-02). */
    private int coordType;
    /** The region ids of the address: province, city, area, town (0: none). */
    private int idProvince;
    private int idCity;
    private int idArea;
    private int idTown;

    public long getId() {
        return id;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getCoordType() {
        return coordType;
    }

    public int getIdProvince() {
        return idProvince;
    }

    public int getIdCity() {
        return idCity;
    }

    public int getIdArea() {
        return idArea;
    }

    public int getIdTown() {
        return idTown;
    }
}
