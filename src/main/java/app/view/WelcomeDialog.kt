/*
 * The view is inflated once, when the dialog is built. Each showWelcomeDialog call refills the
 * banner and links from the given lists before showing, so a second call replaces the content
 * instead of adding to it. A click on any link opens that link's page through DeviceUtils.goToWeb.
 */
package app.view

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.widget.TextView
import app.service.DeviceUtils
import app.ui.binding.WelcomeDialogLayoutBinding
import app.ui.dialog.BaseDorroRioDialog
import com.dorrorio.dorrorio.model.ConfigInfoModel

/**
 * The tips dialog of LocationPermissionActivity: the configured images in a banner and the
 * landing links, each opening its page; "I know" closes it.
 */
class WelcomeDialog(activity: Activity) : BaseDorroRioDialog(activity) {

    private val binding = WelcomeDialogLayoutBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        binding.welcomeIKnowBtn.setOnClickListener { dismiss() }
    }

    fun showWelcomeDialog(images: List<String>, landingInfo: List<ConfigInfoModel.WelcomeLandingInfoModel>) {
        // setIndicator ties the banner to the indicator view in the same layout.
        binding.resourceBanner.setAdapter(ImageBannerAdapter(images)).setIndicator(binding.indicator, false)
        // Cleared first so a repeated show does not list the links twice.
        binding.landingInfoPanel.removeAllViews()
        landingInfo.forEach { info ->
            binding.landingInfoPanel.addView(TextView(context).apply {
                // The <u> tags make the title show underlined.
                text = Html.fromHtml("<u>${info.title}</u>")
                // The title is passed along for the page to show.
                setOnClickListener { DeviceUtils.goToWeb(context, info.newsUrl, info.title) }
            })
        }
        show()
    }
}
