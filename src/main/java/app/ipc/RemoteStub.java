package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {

  public final int mode;

  /**
   * This is the only constructor, so mode is always 1.
   */
  public RemoteStub(String descriptor) {
    mode = 1;
    this.attachInterface(this, descriptor);
  }

  @Override public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact( int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (mode) {
      case 1:
        // Codes above the user range are offered to the framework first
        if (code > IBinder.LAST_CALL_TRANSACTION) {
          if (super.onTransact(code, data, reply, flags)) {
            return true;
          }
        } else {
          // Throws SecurityException unless the caller wrote this stub's descriptor first.
          data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply);
      default:
        return super.onTransact(code, data, reply, flags);
    }
  }

  /**
   * Handle an IBinder transaction.
   *
   * @param code the incoming transaction identifier
   * @param data the parcel of input data
   * @param reply the parcel of output data (prior to sending)
   *
   * @return {@code true} if the transaction was handled successfully, or {@code false} otherwise
   */
  public boolean handleTransaction(int code, Parcel data, Parcel reply) {
    return false;
  }
}
