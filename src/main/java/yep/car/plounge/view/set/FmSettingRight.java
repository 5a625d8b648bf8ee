/*
 * Shows and edits two groups of on/off settings read from a BLE device, as key-value rows in a
 * recycler list. Two queries are queued on start. The first reply clears the list and adds three
 * rows from its low bits, and the second adds eight more and refreshes the adapter, so the list
 * holds all eleven rows only when reply one arrives before reply two. Tapping a row flips its
 * value and rebuilds that group's eight-bit word into a write command. The command is sent at
 * once, followed by both queries, or held in a pending field until sendPending runs while direct
 * sending is off.
 */
package yep.car.plounge.view.set;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixreno.lib_base.bean.KeyValueBean;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixreno.lib_base.bean.WriteBean;

import app.base.core.event.EventMessage;
import app.device.core.util.AppLog;
import app.base.core.util.BitStringUtil;
import app.device.core.util.BytesToHex;
import app.base.core.util.HexUtil;
import app.base.core.util.LayoutManagerUtil;
import app.base.core.util.SeparatorUtil;
import app.base.core.util.ToastUtil;
import app.ble.connect.BleManager;

import java.util.ArrayList;
import java.util.List;

import data.app.ble.command.type.MessageType;

import yep.car.plounge.view.BaseFm;

public class FmSettingRight extends BaseFm {

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Assigned by FmSettingRight_ViewBinding from the inflated layout, so it is null before
     * binding and again after unbind.
     */
    @BindView(R.id.id_set_right_recycler) public RecyclerView mRecycler;

    /**
     * Raw reply strings for the two queries; the parsers read only characters 8 to 11 and ignore
     * replies of 14 characters or fewer.
     */
    public String response1, response2;

    /**
     * Commands built while sendDirect is false. Each one encodes every bit of its group, so
     * keeping only the latest one per group loses no earlier tap.
     */
    public String pendingWrite1, pendingWrite2;

    /**
     * Row order is fixed by the parsers: indexes 0 to 2 come from the first reply and 3 to 10 from
     * the second, and the write methods read values by these indexes.
     */
    public List<KeyValueBean> beans;
    public AdapterSetRight adapter;

    /**
     * prefix holds the upper four bits of the first reply and suffix its lowest bit. writeFirst
     * puts them back unchanged around the three editable bits.
     */
    public String prefix, suffix;

    /**
     * True sends each change at once; false keeps it in pendingWrite1 or pendingWrite2 for
     * sendPending.
     */
    public boolean sendDirect = true;

    public static FmSettingRight newInstance() {
        return new FmSettingRight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_set_right;
    }

    @Override
    public void initView() {
        // The list and adapter must exist before the queries go out, because onMessage adds to
        // beans as soon as a reply arrives.
        initRecycler();
        sendInitQuery();
    }

    public final void parseFirst() {
        // A reply of 14 characters or fewer is ignored, which leaves the list empty after the
        // clear in onMessage.
        if (TextUtils.isEmpty(response1) || response1.length() <= 14) return;
        // Four hex characters at offsets 8 to 11 carry the value. hexToInt turns them into a
        // number, and toBitString with width 8 gives the string that fillFirst checks for exactly
        // eight characters.
        String hexString = response1.substring(8, 12);
        int decimal = HexUtil.hexToInt(hexString);
        String binary = BitStringUtil.toBitString(decimal, 8);

        AppLog.log("set-right->1->" + binary);

        fillFirst(binary);
    }

    /**
     * Example: "10110101" gives prefix "1011" and reversed low half "1010". So suffix is "1", Load
     * Check "0", Balance Enable "1" and Charge Balance "0".
     */
    public final void fillFirst(String fill) {
        // Any length other than eight adds no rows and leaves prefix and suffix as they were.
        if (TextUtils.isEmpty(fill) || fill.length() != 8) return;
        // The upper four bits are kept as they are; the lower four are read in reverse order.
        prefix = fill.substring(0, 4);
        String sub = fill.substring(4);
        String revString = new StringBuilder(sub).reverse().toString();
        char[] chs = revString.toCharArray();
        suffix = String.valueOf(chs[0]);
        // Together with suffix, these three rows are what writeFirst rejoins. Nothing here
        // refreshes the adapter, so they appear once fillSecond notifies it.
        beans.add(new KeyValueBean("Load Check", String.valueOf(chs[1])));
        beans.add(new KeyValueBean("Balance Enable", String.valueOf(chs[2])));
        beans.add(new KeyValueBean("Charge Balance", String.valueOf(chs[3])));

    }

    public final void parseSecond() {
        if (TextUtils.isEmpty(response2) || response2.length() <= 14) return;
        String hexString = response2.substring(8, 12);
        int decimal = HexUtil.hexToInt(hexString);
        String binary = BitStringUtil.toBitString(decimal, 8);

        AppLog.log("set-right->2->" + binary);

        fillSecond(binary);
    }

    public final void fillSecond(String fill) {
        if (TextUtils.isEmpty(fill) || fill.length() != 8) return;
        // Reversing makes chs[0] the rightmost character, so Temp_1 is the lowest bit. Example:
        // "00000011" reversed is "11000000", which gives Temp_1 and Temp_2 "1" and the rest "0".
        String revString = new StringBuilder(fill).reverse().toString();
        char[] chs = revString.toCharArray();
        beans.add(new KeyValueBean("Temp_1", String.valueOf(chs[0])));
        beans.add(new KeyValueBean("Temp_2", String.valueOf(chs[1])));
        beans.add(new KeyValueBean("Temp_3", String.valueOf(chs[2])));
        beans.add(new KeyValueBean("Temp_4", String.valueOf(chs[3])));
        beans.add(new KeyValueBean("Temp_5", String.valueOf(chs[4])));
        beans.add(new KeyValueBean("Temp_6", String.valueOf(chs[5])));
        beans.add(new KeyValueBean("Temp_7", String.valueOf(chs[6])));
        beans.add(new KeyValueBean("Temp_8", String.valueOf(chs[7])));
        // This is the only adapter refresh on the parse path, and it also covers the three rows
        // added from the first reply.
        adapter.notifyDataSetChanged();
    }

    public final void sendInitQuery() {
        // The no-argument Handler posts to the looper of the thread running initView. After 300 ms
        // both queries are queued together, the SET_RIGHT_1 query first.
        new Handler().postDelayed(() -> {
            BleManager.addWriteBeans(
                    new WriteBean("DDA52D00FFD377", MessageType.SET_RIGHT_1),
                    new WriteBean("DDA52E00FFD277", MessageType.SET_RIGHT_2)
            );
        }, 300);
    }

    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        int type = message.getCode();
        // hideLoading runs on either reply, so the loading shown by a direct write ends with
        // whichever refresh reply comes first.
        if (type == MessageType.SET_RIGHT_1) {
            hideLoading();

            // Only the first reply clears the list, so it starts a fresh list; without this, each
            // refresh would append another eleven rows.
            beans.clear();

            // The cast assumes the event data for these two types is a String.
            response1 = (String) message.getData();
            AppLog.log("set-right->1->" + response1);

            parseFirst();
        } else if (type == MessageType.SET_RIGHT_2) {
            hideLoading();

            response2 = (String) message.getData();
            AppLog.log("set-right->2->" + response2);

            parseSecond();
        }
    }

    public final String select(String select) {
        return select;
    }

    public final void initRecycler() {
        beans = new ArrayList<>();
        adapter = new AdapterSetRight(beans);
        mRecycler.setLayoutManager(LayoutManagerUtil.linear(context));
        mRecycler.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The value is flipped in the row before a write method runs, so the command is
                // built from the new value.
                KeyValueBean bean = beans.get(position);
                String value = bean.getValue();
                String rev = "1".equals(value) ? "0" : "1";
                bean.setValue(rev);

                // Rows 0 to 2 belong to the first word; all later rows belong to the second.
                if (position < 3) {
                    writeFirst(position);
                } else {
                    writeSecond(position);
                }
            }
        });
    }

    public void sendPending() {
        // Runs only if at least one group has a held command; otherwise nothing is queued and no
        // toast shows.
        if (!TextUtils.isEmpty(pendingWrite1) || !TextUtils.isEmpty(pendingWrite2)) {
            List<WriteBean> list = new ArrayList<>();
            if (!TextUtils.isEmpty(pendingWrite1))
                list.add(new WriteBean(pendingWrite1, 37129));
            if (!TextUtils.isEmpty(pendingWrite2))
                list.add(new WriteBean(pendingWrite2, 37129));
            list.add(new WriteBean("DDA52D00FFD377", MessageType.SET_RIGHT_1));
            list.add(new WriteBean("DDA52E00FFD277", MessageType.SET_RIGHT_2));
            BleManager.addWriteList(list);
            // The toast shows once the list is handed to BleManager, not when the device replies.
            ToastUtil.show(context, "Send Success");

            // Cleared after queueing, so pressing Send again does nothing until a new change is
            // held.
            pendingWrite1 = pendingWrite2 = null;
        }
    }

    public final void writeFirst(int position) {
        // Both write methods need all eleven rows, which exist only after both replies were parsed
        // in order. Otherwise the tap flips the row but nothing is built or sent.
        if (beans.size() != 11) return;

        String load = beans.get(0).getValue();
        String balance = beans.get(1).getValue();
        String chargeBalance = beans.get(2).getValue();

        if (position == 0) {
            load = select(load);
        } else if (position == 1) {
            balance = select(balance);
        } else if (position == 2) {
            chargeBalance = select(chargeBalance);
        }
        // Rebuild the bit string in its original order before encoding it as a write command.
        String pa = prefix + chargeBalance + balance + load + suffix;
        // Example: with the fillFirst example values and Load Check flipped to "1", pa is "1011" +
        // "0" + "1" + "1" + "1", that is "10110111".
        AppLog.log("set-right->1-parameter->" + pa);

        // The bit string becomes a number through bitsToInt and then passes through toBitString,
        // formatHex and buildCommand. writeSecond uses the same steps but passes '.' where this
        // passes '-'.
        String command = "00" + BitStringUtil.toBitString(HexUtil.bitsToInt(pa), 2);
        command = BytesToHex.formatHex(command);
        command = SeparatorUtil.buildCommand('-', command);
        AppLog.log("set-right->1-write->" + command);

        // In batch mode the command replaces any earlier pendingWrite1, and no loading or query is
        // started.
        if (!sendDirect) {
            pendingWrite1 = command;
            return;
        }

        // The write is queued before both queries, so the replies that follow rebuild the list
        // from the device's state and hide the loading.
        showLoading();
        List<WriteBean> list = new ArrayList<>();
        list.add(new WriteBean(command, 37129));
        list.add(new WriteBean("DDA52D00FFD377", MessageType.SET_RIGHT_1));
        list.add(new WriteBean("DDA52E00FFD277", MessageType.SET_RIGHT_2));
        BleManager.addWriteList(list);
    }

    public final void writeSecond(int position) {
        if (beans.size() != 11) return;

        // Rows 3 to 10 are read as the current values of the eight bits, with the tapped one
        // already flipped by the click listener.
        String temp1 = beans.get(3).getValue();
        String temp2 = beans.get(4).getValue();
        String temp3 = beans.get(5).getValue();
        String temp4 = beans.get(6).getValue();
        String temp5 = beans.get(7).getValue();
        String temp6 = beans.get(8).getValue();
        String temp7 = beans.get(9).getValue();
        String temp8 = beans.get(10).getValue();

        if (position == 4) {
            temp1 = select(temp1);
        } else if (position == 5) {
            temp2 = select(temp2);
        } else if (position == 6) {
            temp3 = select(temp3);
        } else if (position == 7) {
            temp4 = select(temp4);
        } else if (position == 8) {
            temp5 = select(temp5);
        } else if (position == 9) {
            temp6 = select(temp6);
        } else if (position == 10) {
            temp7 = select(temp7);
        } else if (position == 11) {
            temp8 = select(temp8);
        }
        // Temp_8 goes first because fillSecond read the bits reversed, and this order restores the
        // reply's bit string. Example: only Temp_1 set gives "00000001".
        String pa = temp8 + temp7 + temp6 + temp5 + temp4 + temp3 + temp2 + temp1;
        AppLog.log("set-right->2-parameter->" + pa);

        String command = "00" + BitStringUtil.toBitString(HexUtil.bitsToInt(pa), 2);
        command = BytesToHex.formatHex(command);
        command = SeparatorUtil.buildCommand('.', command);
        AppLog.log("set-right->2-write->" + command);

        if (!sendDirect) {
            pendingWrite2 = command;
            return;
        }

        showLoading();
        List<WriteBean> list = new ArrayList<>();
        list.add(new WriteBean(command, 37129));
        list.add(new WriteBean("DDA52D00FFD377", MessageType.SET_RIGHT_1));
        list.add(new WriteBean("DDA52E00FFD277", MessageType.SET_RIGHT_2));
        BleManager.addWriteList(list);
    }

    public void setSendDirect(boolean direct) {
        // Switching direct mode back on discards any held commands without sending them.
        sendDirect = direct;
        if (direct) {
            pendingWrite1 = null;
            pendingWrite2 = null;
        }
    }

}
