/*
 * Binder base class that registers itself under a descriptor and dispatches incoming transactions.
 * Codes above LAST_CALL_TRANSACTION go to Binder's own handling first, and reach handleTransaction
 * only if Binder did not handle them; user codes have their interface token checked and then go to
 * handleTransaction, which subclasses override and which by default reports the call unhandled.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String descriptor) {
        // attachInterface lets queryLocalInterface return this object for the descriptor within
        // the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
        boolean handled;
        // Codes above the user range are left to Binder itself.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws if the caller's token does not match the descriptor, so
            // handleTransaction only sees correctly tagged data.
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        return handleTransaction(code, data, reply, flags);
    }
}
