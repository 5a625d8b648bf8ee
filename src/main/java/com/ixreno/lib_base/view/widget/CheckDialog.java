/*
 * Builds and shows a list dialog in one call. Each KeyValueBean's key becomes a padded text row
 * inside a scroll view, and a tap closes the dialog before passing that row's position and item to
 * the listener.
 */
package com.ixreno.lib_base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixreno.lib_base.bean.KeyValueBean;

import java.util.List;

/**
 * A dialog listing the keys of a list; a tap on a row hands its position and item to the
 * listener and closes the dialog.
 */
public class CheckDialog extends Dialog {

    public CheckDialog(Context context) {
        super(context);
    }

    public static CheckDialog show(Context context, List<KeyValueBean> list, OnCheckListener listener) {
        CheckDialog dialog = new CheckDialog(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // This is 14dp converted to pixels for the current display, for example 42 px at density
        // 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        for (int i = 0; i < list.size(); i++) {
            TextView row = new TextView(context);
            // Only the key is shown, so a bean built from a string id has a null key and its row
            // is blank.
            row.setText(list.get(i).getKey());
            row.setPadding(pad, pad, pad, pad);
            // Copied into a final local so each row's lambda keeps its own index.
            final int position = i;
            row.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onCheck(position, list.get(position));
            });
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        dialog.setContentView(scroll);
        dialog.show();
        return dialog;
    }

    public interface OnCheckListener {
        void onCheck(int position, KeyValueBean bean);
    }
}
