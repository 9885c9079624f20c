package com.google.android.gms.ads;

import c.e.b.a.a.b_2;

/**
 * Stand-in for the ad SDK's public banner listener: serves nothing, so none of its callbacks
 * ever fires.
 */
public abstract class AdListener extends b_2 {

    /** Called when a load fails; never called here. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
