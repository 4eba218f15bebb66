/*
 * setValue raises a pending flag shared by all observers, and observe wraps each observer so it
 * runs only if it can clear that flag. call() ends up there too, since postValue passes its value
 * to setValue on the main thread.
 */
package events;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MutableLiveData for one-off events: a value set once is delivered once, so an observer that
 * registers later (after a configuration change) does not receive it again.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            // With two observers registered, only the one notified first receives a value; the
            // other sees pending already false.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    /**
     * Sends the event with no value; it may be called from any thread.
     */
    public void call() {
        postValue(null);
    }
}
