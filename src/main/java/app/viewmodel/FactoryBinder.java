/*
 * Injects a ViewModelProvider.Factory into a BaseFragment by assigning its field directly.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryBinder {
    public static void setFactory(final BaseFragment target,
                                  final ViewModelProvider.Factory factory) {
        target.factory = factory;
    }
}
