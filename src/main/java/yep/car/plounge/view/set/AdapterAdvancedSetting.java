/*
 * Fills each row of a list from one AdvancedBean: a key label, a value text and a striped
 * background. Only the layout and the list reach the base adapter; the context and flag arguments
 * are not kept.
 */
package yep.car.plounge.view.set;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.AdvancedBean;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterAdvancedSetting extends BaseQuickAdapter<AdvancedBean, BaseViewHolder> {

    public AdapterAdvancedSetting(Context context, @Nullable List<AdvancedBean> advancedBeanList, boolean canChange) {
        super(R.layout.adapter_advanced_setting, advancedBeanList);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, AdvancedBean item) {
        helper.setText(R.id.id_adapter_advanced_setting_key, item.getKey());
        // If a parameter text is set, which happens while an edit is queued, that text joined with
        // getValue() is shown; otherwise the combined result text is shown.
        helper.setText(R.id.id_adapter_advanced_setting_value, !TextUtils.isEmpty(item.getParament()) ? item.getParament() + item.getValue() : item.getResultAndValue());

        // Even positions get one drawable and odd ones the other, so positions 0, 2, 4 share a
        // background and the rows alternate.
        helper.setBackgroundRes(R.id.id_adapter_advanced_setting_group, helper.getLayoutPosition() % 2 == 0 ? R.drawable.draw_radio_4_solid_a5 : R.drawable.draw_radio_4_solid_999);
    }
}
