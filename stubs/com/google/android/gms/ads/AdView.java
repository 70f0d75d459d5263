// Stand-in for the Google Mobile Ads SDK: there is no ad server here, so no ad ever loads.
// This is not the real SDK; it holds only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner that never gets an ad, so it draws nothing and takes no room unless its layout gives it
 * an exact size.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A plain View would fill all the room a wrap_content size allows; an empty banner has none.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /**
     * Does nothing: no ad is loaded.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
