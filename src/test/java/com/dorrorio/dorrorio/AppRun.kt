/*
 * Robolectric run that renders the launch screen to target/app-run.png. The activity's window is
 * drawn first, then the latest dialog is dimmed, measured and drawn centered on top. The file path
 * is printed.
 */
package com.dorrorio.dorrorio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.dorrorio.dorrorio.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's run: starts the app from its launcher against the server stand-in and writes a
 * PNG of what it shows (the launcher with the agreement dialog on top). Left out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {

    @Test
    fun run() {
        // agree = false leaves the agreement unaccepted, which is what makes the launcher show its
        // dialog.
        TestSupport.startApp(agree = false)
        // visible() attaches the window, so the decor view has a real size to draw.
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().visible().get()
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        // A dialog has its own window, outside the activity's decor view, so it is laid out and
        // drawn by hand.
        ShadowDialog.getLatestDialog()?.window?.decorView?.let { dialog ->
            layOut(dialog, bitmap.width * 9 / 10)
            // The translucent black wash dims the screen behind the dialog, as a dialog's dim
            // would.
            canvas.drawColor(0x99000000.toInt())
            // Centering uses the dialog's measured size from layOut.
            canvas.translate(((bitmap.width - dialog.width) / 2).toFloat(), ((bitmap.height - dialog.height) / 2).toFloat())
            dialog.draw(canvas)
        }
        // The relative path resolves against the working directory of the run.
        val out = File("target/app-run.png").absoluteFile
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to $out")
    }

    private fun layOut(view: View, maxWidth: Int) {
        // AT_MOST caps the width while UNSPECIFIED lets the height follow the content.
        view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
