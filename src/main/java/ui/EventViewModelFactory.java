/*
 * Each get() or newInstance() builds a new EventViewModel, while create() returns one shared
 * factory held lazily in InstanceHolder.
 */
package ui;

import dagger.internal.Factory;

public final class EventViewModelFactory implements Factory<EventViewModel> {
  @Override
  public EventViewModel get() {
    return newInstance();
  }

  public static EventViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventViewModel newInstance() {
    return new EventViewModel();
  }

  private static final class InstanceHolder {
    private static final EventViewModelFactory INSTANCE = new EventViewModelFactory();
  }
}
