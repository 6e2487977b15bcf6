// Stand-in for the support library's ActionBar.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar; a window without a title has none. */
    public void hide() {
        if (bar != null) {
            bar.hide();
        }
    }
}
