/*
 * Adapts a View click into a call that carries a fixed integer id, so one handler can serve many
 * views.
 */
package callback;

import android.view.View;

/**
 * The click listener that data binding generates for the app's layouts: it hands each click to the
 * binding with the source id the binding gave it.
 */
public final class ViewClickListener implements View.OnClickListener {

    private final ClickHandler handler;
    /**
     * Fixed at construction; the handler gets it unchanged on every click, which lets it tell the
     * clicked views apart.
     */
    private final int sourceId;

    public ViewClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
