/*
 * Supplies the household screen's pager with its fragments: position 0 gets an address fragment,
 * every other position a children fragment, and the page count comes from the caller.
 */
package app.enrollment.client.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import pk.gov.evvoto.enrollment.fragments.Household.AddressFragment;
import pk.gov.evvoto.enrollment.fragments.Household.EnrolledChildrenFragment;

/**
 * The household screen's pages: the address and father's details, then the children.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public int tabCount;

    public TabPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call, and FragmentStatePagerAdapter calls getItem only
        // for pages it holds no saved state for. A tabCount above 2 repeats the children page.
        return position == 0 ? new AddressFragment() : new EnrolledChildrenFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
