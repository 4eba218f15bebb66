/*
 * Looks up the fragment held in the contentLayout container and returns it only if it is a
 * BaseFragment; otherwise, including an empty container, it returns null.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import app.viewmodel.BaseFragment;

import ecosystem54.android.ui.MainActivity;
import ecosystem54.platform.clientV3.R;

public final class FragmentLookup {
    public static BaseFragment findContentFragment(MainActivity mainActivity) {
        Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        return (fragment instanceof BaseFragment) ? (BaseFragment) fragment : null;
    }
}
