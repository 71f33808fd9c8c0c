// Stands in for ExoPlayer 2's constants class C (only the unset time the player reports).
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
