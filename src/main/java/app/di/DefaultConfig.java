/*
 * An empty final BaseViewModel subclass that adds no state or behavior of its own.
 */
package app.di;

import app.base.BaseViewModel;

public final class DefaultConfig extends BaseViewModel
{
}
