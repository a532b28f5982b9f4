/*
 * Listener that receives integer progress updates and a finish notification.
 */
package app.ui.callback;

public interface Callback {

    void onProgress(int progress);

    void onFinish();
}
