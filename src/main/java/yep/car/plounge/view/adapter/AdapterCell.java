/*
 * Binds one cell-voltage string per grid item: a numbered label, the value in volts, an
 * alternating image, and a max or min badge when the value equals the range set by
 * setVoltageRange. Items whose balance state is true flash, provided balance states were given and
 * the global userBalance flag is on.
 */
package yep.car.plounge.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixreno.lib_base.view.widget.CirclePointView;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.base.core.util.NumberParser;
import app.base.lib.util.anim.AnimUtil;

import java.util.List;

import global.app.state.flags.AppFlags;

/**
 * 电芯适配器
 */
public class AdapterCell extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Added to the 1-based position for the label: with offset 8, position 0 is shown as cell 9.
     */
    public int     indexOffset = 0;
    /**
     * Both stay -99 until setVoltageRange runs, so until then only a value parsing to exactly -99
     * would get a badge.
     */
    public float   maxVoltage  = -99;
    public float   minVoltage  = -99;
    public boolean balanceEnabled = false;
    public boolean[] balanceStates;

    public AdapterCell(@Nullable List<String> data) {
        super(R.layout.adapter_cell, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.id_adapter_cell_num, mContext.getString(R.string.str_cell) + " " + (helper.getLayoutPosition() + 1 + indexOffset));
        helper.setText(R.id.id_adapter_cell_value, item + " V");
        helper.setImageResource(R.id.id_adapter_cell_img, helper.getLayoutPosition() % 2 == 0 ? R.mipmap.img_voltage_item_0 : R.mipmap.img_voltage_item_1);
        CirclePointView pointView = helper.getView(R.id.id_cell_max_point);
        // Exact float equality. Max is tested first, so when max equals min every matching cell
        // gets the max badge. setGone with true shows the badge group, and with false hides it.
        if(NumberParser.parseFloat(item) == maxVoltage){
            helper.setGone(R.id.id_cell_max_group,true);
            helper.setText(R.id.id_cell_max,R.string.str_max);
            helper.setTextColor(R.id.id_cell_max,ContextCompat.getColor(mContext,R.color.color_cell_max));
            pointView.setPointColor(ContextCompat.getColor(mContext,R.color.color_cell_max));
        } else if(NumberParser.parseFloat(item) == minVoltage){
            helper.setGone(R.id.id_cell_max_group,true);
            helper.setText(R.id.id_cell_max,R.string.str_min);
            helper.setTextColor(R.id.id_cell_max,ContextCompat.getColor(mContext,R.color.color_green));
            pointView.setPointColor(ContextCompat.getColor(mContext,R.color.color_green));
        }else {
            helper.setGone(R.id.id_cell_max_group,false);
        }

        if(balanceEnabled && AppFlags.userBalance) {
            // Indexes by layout position without indexOffset. The length check skips positions
            // past the array; for example, 4 states cover positions 0 to 3.
            if (balanceStates.length > helper.getLayoutPosition() && balanceStates[helper.getLayoutPosition()]) {
                AnimUtil.flash(helper.getView(R.id.id_adapter_cell_group));
            }
        }

    }

    public void setBalanceStates(boolean[] balanceStates) {
        this.balanceStates = balanceStates;
        // A null array turns flashing off, which also keeps convert from reading balanceStates
        // while it is null.
        balanceEnabled = balanceStates != null;
    }

    public void     setVoltageRange(float max,float min){
        maxVoltage = max;
        minVoltage = min;
    }
}
