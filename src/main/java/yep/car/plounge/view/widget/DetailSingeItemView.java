/*
 * A labelled reading row. The two-argument constructor inflates view_detail_singe_item into
 * itself, finds its icon, title and value views, then reads the icon, title and unit from XML
 * attributes. setValue then shows a value followed by the stored unit.
 */
package yep.car.plounge.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.carplounge.loungeboxbt5.R;


public class DetailSingeItemView extends LinearLayout {
    public Context context;

    public ImageView iconView;
    public TextView titleView;
    public TextView valueView;

    public String unit;

    public DetailSingeItemView(Context context) {
        super(context);
    }

    public DetailSingeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stored before initAttrs, which needs it to obtain the styled attributes; findViews must
        // also run first so that initAttrs has views to set.
        this.context = context;
        LayoutInflater.from(context).inflate(getLayout(), this);
        findViews();
        initAttrs(attrs);
    }

    public void findViews() {
        iconView = findViewById(R.id.id_view_singe_img);
        titleView = findViewById(R.id.id_view_singe_title);
        valueView = findViewById(R.id.id_view_singe_value);
    }

    public void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailSingeItemView);
        Drawable icon = typedArray.getDrawable(R.styleable.DetailSingeItemView_singe_icon);
        String title = typedArray.getString(R.styleable.DetailSingeItemView_singe_title);
        unit = typedArray.getString(R.styleable.DetailSingeItemView_singe_unit);
        // The values are already copied out, so the array can be recycled before they are applied.
        typedArray.recycle();
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // A missing unit becomes an empty string, so later concatenation adds nothing; with unit
        // "V" the placeholder reads "--V".
        unit = TextUtils.isEmpty(unit) ? "" : unit;
        valueView.setText("--" + unit);
    }

    public int getLayout() {
        return R.layout.view_detail_singe_item;
    }

    public void setValue(String value) {
        valueView.setText(value + unit);
    }
}
