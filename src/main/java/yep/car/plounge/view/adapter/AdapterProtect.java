/*
 * Binds one protection entry per row: its localized name, its count from getTimes, and one of
 * three images cycling by position.
 */
package yep.car.plounge.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.BaoHuBean;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterProtect extends BaseQuickAdapter<BaoHuBean, BaseViewHolder> {

    public AdapterProtect(@Nullable List<BaoHuBean> data) {
        super(R.layout.adapter_protect, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaoHuBean item) {
        int bgRes;
        helper.setText(R.id.id_adapter_protect_key,item.getName(mContext));
        helper.setText(R.id.id_adapter_protect_value,item.getTimes());
        // Positions 0, 3 and 6 use the first image, and 1, 4 and 7 use the second. A negative
        // position such as -1 leaves a remainder of -1, so the image is left as it was.
        if(helper.getLayoutPosition() % 3 == 0)
            bgRes = R.mipmap.img_protect_1;
        else if(helper.getLayoutPosition() % 3 == 1)
            bgRes = R.mipmap.img_protect_2;
        else if(helper.getLayoutPosition() % 3 == 2)
            bgRes = R.mipmap.img_protect_3;
        else
            return;

        helper.setImageResource(R.id.id_adapter_protect_img,bgRes);
    }
}
