// Stand-in for the splash library's activity: a subclass fills the settings in initSplash; the
// splash shows the background, logo and title, plays in turn the background's reveal, the logo's
// animation and the title's, then calls animationsFinished().
package com.viksaa.sssplash.lib.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public abstract class AwesomeSplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ConfigSplash config = new ConfigSplash();
        initSplash(config);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(getColor(config.backgroundColor));
        final ImageView logo = new ImageView(this);
        logo.setImageResource(config.logo);
        logo.setVisibility(View.INVISIBLE);
        final TextView title = new TextView(this);
        title.setText(config.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getColor(config.titleColor));
        title.setTextSize(config.titleSize);
        title.setTypeface(Typeface.createFromAsset(getAssets(), config.titleFont));
        title.setVisibility(View.INVISIBLE);
        root.addView(logo);
        root.addView(title);
        setContentView(root);

        // This scale from nothing replaces the library's circular reveal. A flag f puts the pivot
        // at (f - 1) / 2 of the view, so flags 1, 2 and 3 give pivots 0, 0.5 and 1.
        Animation reveal = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, (config.revealHorizontal - 1) / 2f,
                Animation.RELATIVE_TO_SELF, (config.revealVertical - 1) / 2f);
        reveal.setDuration(config.revealDuration);
        root.startAnimation(reveal);
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                logo.setVisibility(View.VISIBLE);
                YoYo.with(config.logoAnimation).duration(config.logoDuration).playOn(logo);
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        title.setVisibility(View.VISIBLE);
                        YoYo.with(config.titleAnimation).duration(config.titleDuration).playOn(title);
                        root.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animationsFinished();
                            }
                        }, config.titleDuration);
                    }
                }, config.logoDuration);
            }
        }, config.revealDuration);
    }

    /** Fills the settings. */
    public abstract void initSplash(ConfigSplash config);

    /** Called once, when the splash is over. */
    public abstract void animationsFinished();
}
