package app.scanner;

import app.base.BaseViewModel;

/**
 * The status screen shows only its arguments; it holds no state of its own.
 */
public final class ScanStatusViewModel extends BaseViewModel {
}
