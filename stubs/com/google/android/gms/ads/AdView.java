// Stand-in for Google's banner view (no ad service here): takes a request and shows an empty
// banner area.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The real AdView fetches and shows a banner here.
     */
    public void loadAd(AdRequest request) {
    }
}
