/*
 * Binds scanned BLE devices: name, MAC, a signal icon chosen by the bean's RSSI index, an
 * estimated distance, and an on or off state image. Connected rows get a top, center, bottom or
 * single background, chosen from their position and whether the next row is connected.
 */
package yep.car.plounge.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.BleBean;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.base.core.util.HexUtil;

import java.util.List;

public class AdapterItemBle extends BaseQuickAdapter<BleBean, BaseViewHolder> {

    /**
     * Indexed by getRssiImgIndex, which must stay within 0 to 4.
     */
    public int[]   rssiIcons = {R.mipmap.img_rss_0,R.mipmap.img_rss_1,R.mipmap.img_rss_2,R.mipmap.img_rss_3,R.mipmap.img_rss_4};

    public AdapterItemBle(@Nullable List<BleBean> data) {
        super(R.layout.adapter_item_ble, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BleBean item) {
        helper.setText(R.id.id_ble_item_name,item.getName());
        helper.setText(R.id.id_ble_item_mac,item.getMac());
        helper.setImageResource(R.id.id_ble_item_rssi,rssiIcons[item.getRssiImgIndex()]);
        helper.setText(R.id.id_ble_item_distance,formatDistance(item.getRssi()));
        // Set to the off background first, so that a recycled row loses any connected background
        // before the check below.
        helper.setBackgroundRes(R.id.id_ble_item_group,R.mipmap.img_ble_item_bg_off);
        if(item.isConnect()){
            helper.setImageResource(R.id.id_ble_item_state,R.mipmap.img_ble_on);
            int bgRes;
            // On the first row, the top piece is used if the next row is also connected, otherwise
            // the single on piece. Later rows get center if the next row is connected, otherwise
            // bottom. The row above is never checked.
            if(helper.getLayoutPosition() == 0){
                if(getData().size() > helper.getLayoutPosition() + 1){
                    if(getData().get(helper.getLayoutPosition() + 1).isConnect()){
                        bgRes = R.mipmap.img_ble_item_bg_top;
                    }else {
                        bgRes = R.mipmap.img_ble_item_bg_on;
                    }
                }else {
                    bgRes = R.mipmap.img_ble_item_bg_on;
                }
            }else {
                if(getData().size() > helper.getLayoutPosition() + 1){
                    if(getData().get(helper.getLayoutPosition() + 1).isConnect()){
                        bgRes = R.mipmap.img_ble_item_bg_center;
                    }else {
                        bgRes = R.mipmap.img_ble_item_bg_bottom;
                    }
                }else {
                    bgRes = R.mipmap.img_ble_item_bg_bottom;
                }
            }

            helper.setBackgroundRes(R.id.id_ble_item_group,bgRes);
        }else {
            helper.setImageResource(R.id.id_ble_item_state,R.mipmap.img_ble_off);
        }
    }


    public String       formatDistance(int rssi){
        // Computes 10^((|rssi|-75)/20): -75 gives 1, -95 gives 10 and -55 gives 0.1.
        // HexUtil.format receives 2 as its second argument.
        return HexUtil.format(Math.pow(10.0f,(Math.abs(rssi) - 75)/(10 * 2.0f)),2) + "m";
    }
}
