package yep.car.plounge.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import yep.car.plounge.view.fragment.FmAbout;
import yep.car.plounge.view.fragment.FmBleList;
import yep.car.plounge.view.fragment.FmDetail;
import yep.car.plounge.view.fragment.FmVoltage;

/**
 * The main screen's four pages, in the order of its bottom tabs: Bluetooth, control panel, cell
 * voltage, about. Only the page shown is resumed, so a page's onResume runs each time its tab opens.
 */
public class AdapterFmIndex extends FragmentPagerAdapter {

    public AdapterFmIndex(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FmBleList.newInstance();
            case 1:
                return FmDetail.newInstance();
            case 2:
                return FmVoltage.newInstance();
            default:
                return FmAbout.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
