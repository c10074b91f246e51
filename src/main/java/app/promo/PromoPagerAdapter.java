/*
 * Supplies four promo fragments to a pager, one per position, each showing the ad-list entry with
 * the same index.
 */
package app.promo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import util.LayoutInflaterUtil;

public class PromoPagerAdapter extends FragmentPagerAdapter {
    public PromoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Always four pages, even when the ad list is shorter; pages past its end stay unfilled.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PromoFragmentOne();
            case 1:
                return new PromoFragmentTwo();
            case 2:
                return new PromoFragmentThree();
            case 3:
                return new PromoFragmentFour();
        }
        // Any position outside 0 to 3 falls back to a first-page fragment.
        return new PromoFragmentOne();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return LayoutInflaterUtil.concat("Page ", position);
    }
}
