// Stand-in for the support library's action bar (android.support.v7.app.a, shortened name as the
// app calls it): hands each call on to the platform android.app.ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the home icon. */
    public void b(boolean show) {
        actionBar.setDisplayShowHomeEnabled(show);
    }

    /** Sets the icon. */
    public void a(int resId) {
        actionBar.setIcon(resId);
    }

    /** Uses the icon as the logo. */
    public void a(boolean useLogo) {
        actionBar.setDisplayUseLogoEnabled(useLogo);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
