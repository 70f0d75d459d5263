// Stand-in for the Google Mobile Ads SDK: there is no ad server here, so no ad ever loads.
// This is not the real SDK; it holds only the members this app calls.
package com.google.android.gms.ads;

/**
 * A request for an ad. It carries nothing, since no ad is ever fetched.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * The device id is not kept; there is nothing to send it to.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
