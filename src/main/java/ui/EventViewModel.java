/*
 * View model exposing an event with no payload, which fire() triggers through call().
 */
package ui;

import app.base.BaseViewModel;
import events.SingleLiveEvent;

public final class EventViewModel extends BaseViewModel {

    private final SingleLiveEvent<Void> event = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> getEvent() {
        return event;
    }

    public void fire() {
        event.call();
    }

}
