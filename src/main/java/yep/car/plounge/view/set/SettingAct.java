/*
 * Settings screen that holds two pages, FmAdvancedSet and FmSettingRight, in a ViewPager with a
 * tab indicator and two label tabs. A single/batch switch sets direct sending on both pages. In
 * batch mode the Send button is visible and asks both pages to flush their held writes. The switch
 * and Send call the two stored fragments directly, so those references must point at the instances
 * the pager really shows.
 */
package yep.car.plounge.view.set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixreno.lib_base.view.widget.MagicIndicatorView;
import com.carplounge.loungeboxbt5.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yep.car.plounge.view.BaseAct;

public class SettingAct extends BaseAct {

    @BindView(R.id.id_set_indicator) public MagicIndicatorView mIndicator;
    @BindView(R.id.id_set_pager) public ViewPager mPager;
    @BindView(R.id.id_set_single) public TextView mTeSingle;
    @BindView(R.id.id_set_batch) public TextView mTeBatch;
    @BindView(R.id.id_set_send) public TextView mTeSend;
    @BindView(R.id.id_set_indicator_1) public TextView mIndicator1;
    @BindView(R.id.id_set_indicator_2) public TextView mIndicator2;

    public FmAdvancedSet advancedFragment;
    public FmSettingRight rightFragment;

    public static void start(Context c) {
        Intent i = new Intent(c, SettingAct.class);
        c.startActivity(i);
    }

    @Override
    public void initView() {
        // The indicator is tied to mPager and given the two titles in page order, which matches
        // the fragment list built below.
        mIndicator.setTextBold(true);
        mIndicator.setLineMode(MagicIndicatorView.MODE_EXACTLY);
        mIndicator.setColorId(R.color.color_text_fff, R.color.color_green);
        mIndicator.setData(mPager, Arrays.asList("Base Settings", "Function Settings"));

        List<Fragment> list = new ArrayList<>();
        // Fresh instances are made first and kept only when the fragment manager holds no restored
        // page of that type.
        advancedFragment = FmAdvancedSet.newInstance(true);
        rightFragment = FmSettingRight.newInstance();
        // After a re-creation the pager shows the pages the fragment manager restored, so the mode
        // switches and Send act on those.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof FmAdvancedSet) advancedFragment = (FmAdvancedSet) f;
            if (f instanceof FmSettingRight) rightFragment = (FmSettingRight) f;
        }
        list.add(advancedFragment);
        list.add(rightFragment);

        // Pages keep the order of list: index 0 is the FmAdvancedSet page and index 1 the
        // FmSettingRight page.
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), list);
        mPager.setAdapter(adapter);
        // Only the two label tabs are restyled here. Nothing in initView styles them beforehand,
        // so they keep what the layout gives them until a page is selected.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights the first label and dims the second; any other position does
                // the reverse.
                if (position == 0) {
                    mIndicator1.setBackgroundResource(R.drawable.draw_indicator_1);
                    mIndicator1.setTextColor(ContextCompat.getColor(activity, R.color.color_text_fff));
                    mIndicator2.setBackgroundResource(0);
                    // The dimmed label's color is a literal parsed here, not a resource like the
                    // highlighted one.
                    mIndicator2.setTextColor(Color.parseColor("#91949F"));
                } else {
                    mIndicator1.setBackgroundResource(0);
                    mIndicator1.setTextColor(Color.parseColor("#91949F"));
                    mIndicator2.setBackgroundResource(R.drawable.draw_indicator_2);
                    mIndicator2.setTextColor(ContextCompat.getColor(activity, R.color.color_text_fff));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
    }

    @OnClick({R.id.id_set_back, R.id.id_set_single, R.id.id_set_batch, R.id.id_set_indicator_1,
            R.id.id_set_indicator_2, R.id.id_set_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_set_back:
                finish();
                break;
            case R.id.id_set_single:
                // Single mode hides Send and switches both pages to direct sending, which in
                // FmSettingRight also drops any held writes.
                mTeSend.setVisibility(View.GONE);
                mTeSingle.setTextColor(ContextCompat.getColor(activity, R.color.color_text_333));
                mTeSingle.setBackgroundResource(R.drawable.draw_radio_12_solid_fff);
                mTeBatch.setTextColor(ContextCompat.getColor(activity, R.color.color_text_fff));
                mTeBatch.setBackgroundResource(0);
                advancedFragment.setSendDirect(true);
                rightFragment.setSendDirect(true);
                break;
            case R.id.id_set_batch:
                // Batch mode shows Send; from then on FmSettingRight keeps its latest change per
                // group instead of writing at once.
                mTeSend.setVisibility(View.VISIBLE);
                mTeSingle.setTextColor(ContextCompat.getColor(activity, R.color.color_text_fff));
                mTeSingle.setBackgroundResource(0);
                mTeBatch.setTextColor(ContextCompat.getColor(activity, R.color.color_text_333));
                mTeBatch.setBackgroundResource(R.drawable.draw_radio_12_solid_fff);
                advancedFragment.setSendDirect(false);
                rightFragment.setSendDirect(false);
                break;
            case R.id.id_set_indicator_1:
                // The label tabs only move the pager, and the highlight follows through
                // onPageSelected.
                mPager.setCurrentItem(0);
                break;
            case R.id.id_set_indicator_2:
                mPager.setCurrentItem(1);
                break;
            case R.id.id_set_send:
                // Both pages are flushed in turn; in FmSettingRight this does nothing when no
                // change is held.
                advancedFragment.sendPending();
                rightFragment.sendPending();
                break;
            default:
                break;
        }
    }

}
