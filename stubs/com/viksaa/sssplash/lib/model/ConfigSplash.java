// Stand-in for the splash library's settings: what the splash shows and how long each of its animations plays. The path settings are kept
// but drawn by nothing: with no path string set, the splash shows the logo.
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

public class ConfigSplash {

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
    public void setBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
    }

    /** How long the background's reveal plays, in ms. */
    public void setAnimCircularRevealDuration(int duration) {
        revealDuration = duration;
    }

    /** The side the reveal grows from: 1 left, 2 centre, 3 right. */
    public void setRevealFlagX(int flag) {
        revealHorizontal = flag;
    }

    /** The side the reveal grows from: 1 top, 2 centre, 3 bottom. */
    public void setRevealFlagY(int flag) {
        revealVertical = flag;
    }

    /** The logo, a drawable resource. */
    public void setLogoSplash(int drawableRes) {
        logo = drawableRes;
    }

    /** How long the logo's animation plays, in ms. */
    public void setAnimLogoSplashDuration(int duration) {
        logoDuration = duration;
    }

    public void setAnimLogoSplashTechnique(Techniques animation) {
        logoAnimation = animation;
    }

    public void setTitleSplash(String text) {
        title = text;
    }

    /** The title's colour, a colour resource. */
    public void setTitleTextColor(int colorRes) {
        titleColor = colorRes;
    }

    /** The title's size in sp. */
    public void setTitleTextSize(float size) {
        titleSize = size;
    }

    /** The title's font, an asset path. */
    public void setTitleFont(String assetPath) {
        titleFont = assetPath;
    }

    /** How long the title's animation plays, in ms. */
    public void setAnimTitleDuration(int duration) {
        titleDuration = duration;
    }

    public void setAnimTitleTechnique(Techniques animation) {
        titleAnimation = animation;
    }

    public void setPathSplashFillColor(int colorRes) {
        pathFillColor = colorRes;
    }

    public void setPathSplashStrokeSize(int width) {
        pathStrokeWidth = width;
    }

    public void setPathSplashStrokeColor(int colorRes) {
        pathStrokeColor = colorRes;
    }

    public void setOriginalWidth(int width) {
        pathWidth = width;
    }

    public void setOriginalHeight(int height) {
        pathHeight = height;
    }

    public void setAnimPathStrokeDrawingDuration(int duration) {
        pathDuration = duration;
    }

    public void setAnimPathFillingDuration(int duration) {
        pathFillDuration = duration;
    }
}
