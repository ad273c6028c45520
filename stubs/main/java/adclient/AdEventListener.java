package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.mj;

/** Stand-in for AdMob's remote ad listener: the ad events a web view reports. */
public interface AdEventListener {
    void onAdFailed(mj error) throws RemoteException;

    void onAdFailedWithCode(int code) throws RemoteException;

    void onAdResized() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;
}
