// Stand-in for the splash library's set of view animations (com.a.a.a.b_2, shortened name as the
// app calls it): Bounce and StandUp, each a plain view animation that plays in the given time.
package com.a.a.a;

import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public enum b_2 {
    /** The view drops in from the top of its parent and bounces where it lands. */
    Bounce,
    /** The view rises up from its bottom edge. */
    StandUp;

    public Animation a(long duration) {
        Animation animation;
        if (this == Bounce) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0);
            animation.setInterpolator(new BounceInterpolator());
        } else {
            animation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
            animation.setInterpolator(new DecelerateInterpolator());
        }
        animation.setDuration(duration);
        return animation;
    }
}
