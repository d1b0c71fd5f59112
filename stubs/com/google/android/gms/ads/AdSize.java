/*
 * Part of the Google Mobile Ads stand-in: the size of a banner slot.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
