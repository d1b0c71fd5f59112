/*
 * Plain data holder for a device record, with all fields starting null.
 */
package com.dravaza.magiccopy.models;

public class Device {
    public String device_id;
    public String userid;
    public String device_type;
    public String operating_system;
    public String mac_address;
    public String id;
}
