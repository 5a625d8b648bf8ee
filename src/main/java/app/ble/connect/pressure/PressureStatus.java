package app.ble.connect.pressure;

/**
 * A tyre's state, each named as the drawable that shows it.
 */
public class PressureStatus {
    public static final String TIRE = "img_pressure_tire";
    public static final String NORMAL = "img_pressure_normal";
    public static final String LEAKAGE = "img_pressure_leakage";
}
