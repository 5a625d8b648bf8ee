/*
 * Header that inflates a layout of four text fields for cell-voltage figures and shows
 * caller-supplied strings in them. setData writes the strings unchanged, so any unit or formatting
 * must already be part of them, while resetValues puts the same "-- V" placeholder in every field.
 */
package yep.car.plounge.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.carplounge.loungeboxbt5.R;

public class CellVoltageTopView extends RelativeLayout {

    public TextView voltageDifference;
    public TextView maxVoltage;
    public TextView minVoltage;
    public TextView totalVoltage;

    public CellVoltageTopView(Context context) {
        // Delegates with null attributes so the view can be built in code as well as from XML.
        this(context, null);
    }

    public CellVoltageTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_cell_voltage_top, this);
        maxVoltage = findViewById(R.id.id_cell_max_voltage);
        minVoltage = findViewById(R.id.id_cell_min_voltage);
        voltageDifference = findViewById(R.id.id_cell_voltage_difference);
        totalVoltage = findViewById(R.id.id_cell_total_voltage);
    }

    public void resetValues() {
        maxVoltage.setText("-- V");
        minVoltage.setText("-- V");
        voltageDifference.setText("-- V");
        totalVoltage.setText("-- V");
    }

    /**
     * Arguments are matched to the fields by position: maximum, minimum, difference, then total.
     */
    public void setData(String batteryMaxVoltage, String batteryMinVoltage, String voltageDiff, String batteryVoltageTotal) {
        maxVoltage.setText(batteryMaxVoltage);
        minVoltage.setText(batteryMinVoltage);
        voltageDifference.setText(voltageDiff);
        totalVoltage.setText(batteryVoltageTotal);
    }
}
