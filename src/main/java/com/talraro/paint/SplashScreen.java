/*
 * Shows an animated splash screen built from a ConfigSplash: a circular reveal, a bouncing logo, a
 * stroked and filled path, and a titled welcome text. When the library reports that its animations
 * are done, MainActivity opens. The action-bar title is styled with the asset font the same way as
 * in MainActivity.
 */
package com.talraro.paint;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.daimajia.androidanimations.library.Techniques;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public class SplashScreen extends AwesomeSplash {

    @Override
    public void initSplash(ConfigSplash config) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);//the icon
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Creating a typeface
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        SpannableStringBuilder SS = new SpannableStringBuilder(getString(R.string.title_actionbar));
        // The span covers the whole title text, from 0 to its length.
        SS.setSpan(new com.talraro.paint.TypefaceSpan("test", font), 0, getString(R.string.title_actionbar).length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(SS);

        // Colors and the logo are given as resource ids, and durations and sizes as plain numbers,
        // each taken by the matching ConfigSplash setter.
        config.setBackgroundColor(R.color.colorPrimary);
        config.setAnimCircularRevealDuration(2000);
        config.setRevealFlagX(3);
        config.setRevealFlagY(1);
        config.setLogoSplash(R.drawable.intro_dog);
        config.setAnimLogoSplashDuration(2000);
        config.setAnimLogoSplashTechnique(Techniques.Bounce);
        config.setPathSplashFillColor(R.color.colorAccent);
        config.setOriginalWidth(291);
        config.setOriginalHeight(330);
        config.setAnimPathStrokeDrawingDuration(3000);
        config.setPathSplashStrokeSize(3);
        config.setPathSplashStrokeColor(R.color.accent);
        config.setAnimPathFillingDuration(3000);
        config.setPathSplashFillColor(R.color.Wheat);
        // The welcome title uses the Spirit font from the assets fonts folder, separate from the
        // action-bar font above.
        config.setTitleSplash("Welcome");
        config.setTitleTextColor(R.color.Wheat);
        config.setTitleTextSize(45f);
        config.setAnimTitleDuration(3000);
        config.setAnimTitleTechnique(Techniques.StandUp);
        config.setTitleFont("fonts/Spirit.ttf");
    }

    @Override
    public void animationsFinished() {
        // Finishing after starting MainActivity removes the splash from the back stack, so Back on
        // the main screen does not return here.
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
        finish();
    }
}
