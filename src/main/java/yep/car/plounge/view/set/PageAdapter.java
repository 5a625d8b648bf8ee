/*
 * Gives a ViewPager a fixed, caller-supplied list of fragments, one page per entry in list order.
 */
package yep.car.plounge.view.set;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the shown page's fragment reaches the resumed state, and the
        // others stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position){
        return this.fragments.get(position);
    }

}
