/*
 * Stores one scanned Bluetooth device: its advertised name, MAC address and signal strength
 * (RSSI). It is also a persisted entity with an id. From the RSSI it derives a distance estimate,
 * a signal-bar index and a sort order. Connection state and the display name come from
 * DeviceManager and DeviceNameUtil, looked up by the MAC.
 */
package com.ixreno.lib_base.bean;

import app.ble.base.util.DeviceNameUtil;
import app.base.core.util.HexUtil;
import app.device.superpower.DeviceManager;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class BleBean implements Serializable, Comparable<BleBean> {
    /**
     * Entity id field used by the store for this persisted object.
     */
    public long id;
    public String name;
    public String mac;
    public int rssi;

    public BleBean(String name, String mac, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    /**
     * Returns the first image when this device is connected and the second otherwise.
     */
    public int getCheckImg(int connectedImg, int disconnectedImg) {
        int image;
        if (!isConnect()) {
            image = disconnectedImg;
        } else {
            image = connectedImg;
        }
        return image;
    }

    public String getDistance() {

        int absRssi = Math.abs(rssi);

        // Maps signal strength to metres as 10^((|rssi| - 75) / 20). RSSI -75 gives 1.00m and -95
        // gives 10.00m. Because the absolute value is taken, a positive RSSI gives the same result
        // as its negative.
        double dis = Math.pow(10.0, (absRssi - 75) / 20.0F);
        return HexUtil.format(dis, 2) + "m";
    }


    public String getMac() {
        return mac;
    }


    public String getName() {
        return DeviceNameUtil.getDisplayName(mac, name);
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Each band is open at its upper bound: -60 returns 3, not 4. Example: -65 also returns 3, and
     * -90 or lower returns 0.
     */
    public int getRssiImgIndex() {
        if (rssi > -60) {
            return 4;
        } else if (rssi > -70) {
            return 3;
        } else if (rssi > -80) {
            return 2;
        } else if (rssi > -90) {
            return 1;
        }
        return 0;
    }


    public boolean isConnect() {
        return DeviceManager.isConnected(mac);
    }


    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "BleBean{" +
                "name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", rssi=" + rssi +
                '}';
    }

    @Override
    public int compareTo(BleBean other) {
        // Sorts the stronger signal first. Example: this at -50 and other at -80 gives -80 - (-50)
        // = -30, so this comes before other.
        return other.getRssi() - this.getRssi();
    }
}
