// Stand-in for Google's ad request (no ad service here): a request built by Builder.build().
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
