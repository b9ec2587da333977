// Stand-in for the support library's activity base (android.support.v7.app.c, shortened name as
// the app calls it): a platform Activity whose i() gives the screen's action bar.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {

    public a i() {
        return new a(getActionBar());
    }
}
