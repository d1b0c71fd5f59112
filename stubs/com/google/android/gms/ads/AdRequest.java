/*
 * Part of the Google Mobile Ads stand-in: a request for an ad, which the stand-in never fills.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
