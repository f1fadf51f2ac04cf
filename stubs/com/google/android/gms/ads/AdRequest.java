// Stand-in for Google's AdRequest.
package com.google.android.gms.ads;

public class AdRequest {
    /** Builder. */
    public static class Builder {
        /** Builds. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
