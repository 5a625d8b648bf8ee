/*
 * Compound row that inflates a layout of an icon, a title, a subtitle, a trailing icon and a
 * switch, then fills them from XML attributes while it is built. The constructor must inflate
 * before it reads attributes, because the private setters work on the child views that initView
 * looks up. Afterwards, callers reach those views through the public fields, getSwitch and
 * setCheck.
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
import androidx.appcompat.widget.SwitchCompat;

import com.carplounge.loungeboxbt5.R;


public class AboutItemVIew extends LinearLayout {

    public ImageView icon;
    public ImageView moreIcon;
    public TextView title;
    public TextView subTitle;
    public SwitchCompat toggleSwitch;

    public AboutItemVIew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must come before the attributes are applied, since icon, title and the other fields are
        // null until the layout is inflated.
        initView();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AboutItemVIew);
        Drawable drawable = typedArray.getDrawable(R.styleable.AboutItemVIew_about_icon);
        if(drawable != null) {
            icon.setImageDrawable(drawable);
        }
        String title = typedArray.getString(R.styleable.AboutItemVIew_about_title);
        String sub_title = typedArray.getString(R.styleable.AboutItemVIew_about_sub_title);
        boolean showMore = typedArray.getBoolean(R.styleable.AboutItemVIew_about_more, false);
        // Every value is read out before recycling, as the array may not be used after recycle.
        typedArray.recycle();
        setTitle(title);
        setSubTitle(sub_title);
        setShowMore(showMore);
    }

    private void setShowMore(boolean show) {
        // The about_more attribute defaults to false, so a row that does not set it hides the
        // trailing icon.
        moreIcon.setVisibility(show ? VISIBLE : GONE);
    }

    private void setSubTitle(String subTitle) {
        // A null or empty subtitle hides its view with GONE, so the row keeps no space for it.
        if(!TextUtils.isEmpty(subTitle)) {
            this.subTitle.setText(subTitle);
            this.subTitle.setVisibility(VISIBLE);
        }else{
            this.subTitle.setVisibility(GONE);
        }
    }

    private void setTitle(String title) {
        // A null or empty title leaves the layout's own text in place instead of clearing it.
        if(!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_about_item, this);
        icon = findViewById(R.id.id_about_item_img);
        moreIcon = findViewById(R.id.id_about_item_img_more);
        title = findViewById(R.id.id_about_item_title);
        subTitle = findViewById(R.id.id_about_item_sub_title);
        toggleSwitch = findViewById(R.id.id_about_item_switch);
    }

    public SwitchCompat getSwitch() {
        return toggleSwitch;
    }

    public void setCheck(boolean isOn) {
        // Calling this is what shows the switch; until then its visibility comes from the inflated
        // layout.
        toggleSwitch.setVisibility(VISIBLE);
        toggleSwitch.setChecked(isOn);
    }
}
