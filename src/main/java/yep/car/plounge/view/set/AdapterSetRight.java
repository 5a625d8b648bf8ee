/*
 * Fills each row with a name, an on/off switch image chosen from the pair's value, and a striped
 * background. Taps on the switch image are registered as child clicks, so the host handles them
 * through the base adapter's child-click listener.
 */
package yep.car.plounge.view.set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.KeyValueBean;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 设置
 */
public class AdapterSetRight extends BaseQuickAdapter<KeyValueBean, BaseViewHolder> {

    public AdapterSetRight(@Nullable List<KeyValueBean> items) {
        super(R.layout.adapter_set_right, items);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, KeyValueBean item) {
        helper.setText(R.id.id_adapter_set_right_name, item.getKey());
        // Only the exact string "1" shows the on image; null, "0" or any other text shows off.
        helper.setImageResource(R.id.id_adapter_set_right_state, "1".equals(item.getValue()) ? R.mipmap.img_ble_kg_on : R.mipmap.img_ble_kg_off);
        helper.setBackgroundRes(R.id.id_adapter_set_right_group, helper.getLayoutPosition() % 2 == 0 ? R.drawable.draw_radio_4_solid_a5 : R.drawable.draw_radio_4_solid_999);

        helper.addOnClickListener(R.id.id_adapter_set_right_state);
    }
}
