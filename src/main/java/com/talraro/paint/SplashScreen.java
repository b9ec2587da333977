package com.talraro.paint;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.daimajia.androidanimations.library.Techniques;

public class SplashScreen extends com.d.a.a.a.a {

    @Override
    public void a(com.d.a.a.b.a config) {
        // The title styling repeats MainActivity's, with the font span covering the whole title
        // string.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);//the icon
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Creating a typeface
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        SpannableStringBuilder SS = new SpannableStringBuilder(getString(R.string.title_actionbar));
        SS.setSpan(new com.talraro.paint.TypefaceSpan("test", font), 0, getString(R.string.title_actionbar).length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(SS);

        config.g(R.color.colorPrimary);
        config.h(2000);
        config.l(3);
        config.m(1);
        config.i(R.drawable.intro_dog);
        config.j(2000);
        config.a(Techniques.Bounce);
        config.a(R.color.colorAccent);
        config.d(291);
        config.e(330);
        config.n(3000);
        config.b(3);
        config.c(R.color.accent);
        config.o(3000);
        config.a(R.color.Wheat);
        config.a("Welcome");
        config.f(R.color.Wheat);
        config.a(45f);
        config.k(3000);
        config.b(Techniques.StandUp);
        config.b("fonts/Spirit.ttf");
    }

    /**
     * The splash finishes itself right after starting MainActivity, so pressing Back in
     * MainActivity never returns to it.
     */
    @Override
    public void m() {
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
        finish();
    }
}
