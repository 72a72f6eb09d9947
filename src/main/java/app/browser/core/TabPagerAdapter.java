/*
 * Backs a fragment pager with a public list that callers fill through addFragment and empty
 * through clearFragments. The pager reads its page count and page fragments straight from that
 * list. Only the fragment on the current page is moved to resumed.
 */
package app.browser.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public TabPagerAdapter(@Nullable final FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Throws if fm is null, but only after the superclass constructor has already been given
        // it.
        Intrinsics.checkNotNull(fm);
    }

    @NotNull
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    @NotNull
    public Fragment getItem(final int position) {
        // Position must be from 0 to size minus 1, or the list throws.
        return this.fragments.get(position);
    }

    public final void clearFragments() {
        this.fragments.clear();
    }

    public final void addFragment(@NotNull final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragments.add(fragment);
    }
}
