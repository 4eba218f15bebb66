/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which
 * no registry here serves: the base of the hand-kept generated bindings, with the members they
 * call. A rebind runs on the main thread after requestRebind; LiveData fields are observed with
 * the lifecycle owner.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final View root;
    private final LiveData<?>[] observedLiveData;
    private final Observer<?>[] liveDataObservers;
    private final Runnable rebind = this::executePendingBindings;
    private boolean rebindPosted;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observedLiveData = new LiveData<?>[localFieldCount];
        this.liveDataObservers = new Observer<?>[localFieldCount];
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Returns true when the change of the observed field needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        for (int i = 0; i < observedLiveData.length; i++) {
            LiveData<?> liveData = observedLiveData[i];
            updateLiveDataRegistration(i, null);
            updateLiveDataRegistration(i, liveData);
        }
    }

    /** Runs the pending bindings now, on the calling (main) thread. */
    public void executePendingBindings() {
        synchronized (this) {
            rebindPosted = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mainThread.post(rebind);
    }

    /** No property callbacks can be registered on this stand-in, so there is no one to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Observes liveData as the local field localFieldId, in place of what that field observed
     * before; a change calls onFieldChange with field id 0 (every property). Returns false when
     * liveData is already the one observed.
     */
    @SuppressWarnings("unchecked")
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (observedLiveData[localFieldId] == liveData) {
            return false;
        }
        if (liveDataObservers[localFieldId] != null) {
            observedLiveData[localFieldId].removeObserver((Observer<Object>) liveDataObservers[localFieldId]);
            liveDataObservers[localFieldId] = null;
        }
        observedLiveData[localFieldId] = liveData;
        if (liveData != null && lifecycleOwner != null) {
            Observer<Object> observer = value -> {
                if (onFieldChange(localFieldId, liveData, 0)) {
                    requestRebind();
                }
            };
            liveDataObservers[localFieldId] = observer;
            ((LiveData<Object>) liveData).observe(lifecycleOwner, observer);
        }
        return true;
    }

    protected static byte safeUnbox(Byte boxed) {
        return boxed == null ? 0 : boxed;
    }

    /**
     * Finds the views of a binding under root: the root by its "layout/..._N" tag, the bound views
     * by their "binding_N" tags, the others by their ids in viewsWithIds. Slot N holds the view.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            String text = (String) tag;
            index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** The included layouts of a binding; none of the app's layouts includes one. */
    protected static class IncludedLayouts {
    }
}
