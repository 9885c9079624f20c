package c.e.b.a.f.a;

import android.os.RemoteException;

/**
 * Stand-in for the ad SDK's native-ad loader builder: serves nothing. The listeners it takes
 * are never called.
 */
public class u12 {

    /** Adds the listener for loaded native ads. */
    public void a(m3 loadedListener) throws RemoteException {
    }

    /** Adds the listener for load failures. */
    public void a(r02 adListener) throws RemoteException {
    }

    /** Builds the loader's handle, from which c_2 is made. */
    public LoaderHandle u0() throws RemoteException {
        return new LoaderHandle();
    }
}
