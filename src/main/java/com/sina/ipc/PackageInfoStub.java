/*
 * A Binder stub that serves IInfoService calls across processes. onTransact maps each transaction
 * code to getPackageName, getActivityName or getLoginUserName, which a subclass implements, and
 * writes the string reply. asInterface returns the local object when the binder is in the same
 * process and otherwise wraps it in InfoServiceProxy. The caller and this stub must agree on
 * DESCRIPTOR and on the codes.
 */
package com.sina.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PackageInfoStub extends Binder implements IInfoService {
    private static final String DESCRIPTOR = "";
    /**
     * These codes must match the values the calling side sends, or calls fall through to Binder's
     * default handling.
     */
    static final int CODE_GET_PACKAGE_NAME = 0x00000001;
    static final int CODE_GET_ACTIVITY_NAME = 0x00000002;
    static final int CODE_GET_LOGIN_USER_NAME = 0x00000003;

    public PackageInfoStub() {
        // Registering under DESCRIPTOR lets queryLocalInterface find this object when the caller
        // is in the same process.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static IInfoService asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IInfoService))) {
            return ((IInfoService) iin);
        }
        // A remote binder has no local interface, so calls go through the proxy and arrive in
        // onTransact.
        return new InfoServiceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case CODE_GET_PACKAGE_NAME: {
                // enforceInterface throws a SecurityException if the caller wrote a different
                // interface token.
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getPackageName();
                // writeNoException comes before the result so the caller's readException sees
                // success and then reads the string.
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case CODE_GET_ACTIVITY_NAME: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getActivityName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case CODE_GET_LOGIN_USER_NAME: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getLoginUserName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Answers the standard descriptor query without requiring an interface token.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
