/*
 * Declares the single hook a plugin implements: attach, which receives an Android Context.
 */
package app.hook;

import android.content.Context;

public abstract class Plugin {
    public abstract void attach(Context context);
}
