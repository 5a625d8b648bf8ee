package com.ixreno.lib_base.car;

/**
 * One tyre sensor's reading: temperature, pressure and whether the tyre leaks.
 */
public class CarPressureItemBean {
    private String temp;
    private String pressure;
    private boolean leakage;

    public CarPressureItemBean(String temp, String pressure, boolean leakage) {
        this.temp = temp;
        this.pressure = pressure;
        this.leakage = leakage;
    }

    public String getTemp() {
        return temp;
    }

    public String getPressure() {
        return pressure;
    }

    public boolean isLeakage() {
        return leakage;
    }
}
