// Stand-in for a phone vendor's fraud-detection service interface (AIDL), which no registry serves:
// the client side of the binder call, as the AIDL compiler writes it.
package com.fraud.detect.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFraudDetectService extends IInterface {

    String getRiskResult() throws RemoteException;

    /**
     * Unlike a standard AIDL Stub, this one has no constructor calling attachInterface and no
     * onTransact, so asInterface wraps even a local Stub in a Proxy, and a Stub subclass never
     * answers getRiskResult.
     */
    abstract class Stub extends Binder implements IFraudDetectService {
        static final String DESCRIPTOR = "com.fraud.detect.service.aidl.IFraudDetectService";
        static final int TRANSACTION_getRiskResult = IBinder.FIRST_CALL_TRANSACTION;

        public static IFraudDetectService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IFraudDetectService) {
                return (IFraudDetectService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IFraudDetectService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getRiskResult() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getRiskResult, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
