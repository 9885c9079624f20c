package com.google.android.gms.ads;

import c.e.b.a.a.d_2;

/**
 * Stand-in for the ad SDK's public ad request: serves nothing. Carries no targeting.
 */
public class AdRequest extends d_2 {

    /** Builds an empty request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
