/*
 * Gathers Disposables so they can be disposed together, and disposes at once anything added after
 * the container itself was disposed. The volatile disposed flag is read before locking and again
 * inside the lock, so the already-disposed case skips synchronization, while a concurrent dispose
 * is still caught. dispose detaches the list under the lock and disposes its members after
 * releasing it. delete only unlinks a member, while remove unlinks it and then disposes it.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created lazily by the first add and set to null on dispose; it is read and written only
     * while holding this.
     */
    List<Disposable> disposables;
    volatile boolean disposed;

    public boolean delete(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            List<Disposable> set = this.disposables;
            // A null list means nothing was added yet. LinkedList.remove drops only the first
            // equal entry, so a member added twice needs two deletes.
            if (set == null || !set.remove(d)) {
                return false;
            }
            return true;
        }
    }

    public boolean remove(Disposable d) {
        if (!delete(d)) {
            return false;
        }
        d.dispose();
        return true;
    }

    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        this.disposables = set;
                    }
                    // Duplicates are kept, so the same Disposable added twice is disposed twice
                    // when the container is disposed.
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed: the item is disposed right away,
        // and false tells the caller it was not kept.
        d.dispose();
        return false;
    }

    void disposeAll(List<Disposable> mems) {
        if (mems != null) {
            List<Throwable> errors = null;
            for (Disposable dis : mems) {
                try {
                    dis.dispose();
                } catch (Throwable e) {
                    // Fatal errors are rethrown at once; other failures are collected so every
                    // remaining member still gets disposed.
                    Exceptions.throwIfFatal(e);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(e);
                }
            }
            if (errors != null) {
                // Two or more failures are bundled into a CompositeException. A single one goes
                // through ExceptionHelper.wrapOrThrow, which rethrows errors, returns runtime
                // exceptions as they are, and wraps checked ones.
                if (errors.size() != 1) {
                    throw new CompositeException(errors);
                }
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
        }
    }

    public void dispose() {
        if (this.disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        // Dispose outside the lock.
        disposeAll(set);
    }

    public boolean isDisposed() {
        return this.disposed;
    }
}
