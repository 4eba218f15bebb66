package base;

import dagger.android.support.DaggerDialogFragment;

/**
 * Base of the dialogs: a DialogFragment injected by dagger-android when it is attached.
 */
public abstract class BaseFragmentDialog extends DaggerDialogFragment {
}
