package yep.car.plounge.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.carplounge.loungeboxbt5.R;

/**
 * Placeholder for an empty device list, with a search icon that spins from the moment it is
 * inflated while it is in a window.
 */
public class BleListEmpty extends LinearLayout {

    public ImageView searchIcon;
    public ObjectAnimator anim;

    public BleListEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ble_list_empty, this);
        searchIcon = findViewById(R.id.id_ble_list_img_search);
        // The animator is kept: it stops when the view leaves its window and starts on its return.
        startRotation();
    }

    public final void startRotation() {
        // Ending at 359 rather than 360 avoids drawing the same angle twice when the loop wraps.
        anim = ObjectAnimator.ofFloat(searchIcon, "rotation", 0, 359);
        // One full turn every 2000 ms, at constant speed because of the linear interpolator.
        anim.setDuration(2000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!anim.isStarted()) anim.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        anim.cancel();
    }
}
