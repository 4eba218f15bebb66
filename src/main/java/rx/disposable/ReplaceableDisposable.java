/*
 * Holds one Disposable in an atomic reference. replace swaps in a new one without disposing the
 * previous one, and once dispose has run, any later replacement is disposed immediately and
 * replace returns false.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceableDisposable extends AtomicReference<Disposable> implements Disposable {
    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    public void dispose() {
        DisposableHelper.dispose(this);
    }

    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
