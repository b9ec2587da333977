// Stand-in for the splash library's settings (com.d.a.a.b.a, shortened name as the app calls it):
// what the splash shows and how long each of its animations plays. The path settings are kept
// but drawn by nothing: with no path string set, the splash shows the logo.
package com.d.a.a.b;

import com.daimajia.androidanimations.library.Techniques;

public class a {

    public int backgroundColor;
    public int revealDuration;
    public int revealHorizontal;
    public int revealVertical;
    public int logo;
    public int logoDuration;
    public Techniques logoAnimation;
    public String title;
    public int titleColor;
    public float titleSize;
    public String titleFont;
    public int titleDuration;
    public Techniques titleAnimation;
    public int pathFillColor;
    public int pathStrokeWidth;
    public int pathStrokeColor;
    public int pathWidth;
    public int pathHeight;
    public int pathDuration;
    public int pathFillDuration;

    /** The background colour, a colour resource. */
    public void g(int colorRes) {
        backgroundColor = colorRes;
    }

    /** How long the background's reveal plays, in ms. */
    public void h(int duration) {
        revealDuration = duration;
    }

    /** The side the reveal grows from: 1 left, 2 centre, 3 right. */
    public void l(int flag) {
        revealHorizontal = flag;
    }

    /** The side the reveal grows from: 1 top, 2 centre, 3 bottom. */
    public void m(int flag) {
        revealVertical = flag;
    }

    /** The logo, a drawable resource. */
    public void i(int drawableRes) {
        logo = drawableRes;
    }

    /** How long the logo's animation plays, in ms. */
    public void j(int duration) {
        logoDuration = duration;
    }

    public void a(Techniques animation) {
        logoAnimation = animation;
    }

    public void a(String text) {
        title = text;
    }

    /** The title's colour, a colour resource. */
    public void f(int colorRes) {
        titleColor = colorRes;
    }

    /** The title's size in sp. */
    public void a(float size) {
        titleSize = size;
    }

    /** The title's font, an asset path. */
    public void b(String assetPath) {
        titleFont = assetPath;
    }

    /** How long the title's animation plays, in ms. */
    public void k(int duration) {
        titleDuration = duration;
    }

    public void b(Techniques animation) {
        titleAnimation = animation;
    }

    public void a(int colorRes) {
        pathFillColor = colorRes;
    }

    public void b(int width) {
        pathStrokeWidth = width;
    }

    public void c(int colorRes) {
        pathStrokeColor = colorRes;
    }

    public void d(int width) {
        pathWidth = width;
    }

    public void e(int height) {
        pathHeight = height;
    }

    public void n(int duration) {
        pathDuration = duration;
    }

    public void o(int duration) {
        pathFillDuration = duration;
    }
}
