/*
 * Adapts the platform click callback to a two-argument one. Every click is forwarded with the
 * fixed id given at construction, so one Listener can serve several views and tell them apart.
 */
package app.callback;

import android.view.View;

/**
 * The click listener that data binding generates for the scanner module's layout: it hands each
 * click to the binding with the source id the binding gave it.
 */
public final class ViewClickListener implements View.OnClickListener {

    private final Listener listener;
    private final int sourceId;

    public ViewClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
