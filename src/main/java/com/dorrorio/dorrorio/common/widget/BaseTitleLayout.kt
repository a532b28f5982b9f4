/*
 * Builds a reusable title bar that inflates its bound layout into itself, pads it below the status
 * bar and offers setters for a back button, title, right-side action and divider line. The right
 * slot shows either an image or a text at a time: the setRightRes variants show the image and hide
 * the text, and setRightTv does the reverse. Click setters replace earlier listeners, so
 * setBackClick overrides the finish action installed at construction.
 */
package com.dorrorio.dorrorio.common.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.databinding.BaseTitleBinding
import com.evrilin.android.common.utils.ScreenUtils
import app.image.ImmersiveHelper

open class BaseTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the bound views are children of this layout from
     * construction on, and every method reads them through this binding.
     */
    private val viewBinding = BaseTitleBinding.inflate(LayoutInflater.from(context),this,true)
    init {
        viewBinding.btBack.setOnClickListener{
            // The default back action needs the view's context to be an Activity itself, since
            // finishActivity casts it directly.
            finishActivity(context)
        }
        // Extend the bar by the status bar height, falling back to 25dp when it is unknown
        val layoutParams: ViewGroup.LayoutParams = viewBinding.baseTitle.layoutParams
        // Height is the status-bar inset plus a 50dp bar; for example, a 72px inset at density 3
        // gives 72 + 150 = 222px.
        layoutParams.height = (if (ImmersiveHelper.getStatusBarHeight(context) != 0) ImmersiveHelper.getStatusBarHeight(context) else  ScreenUtils.dp2px(25.0f))+ScreenUtils.dp2px(50.0f)
        // The top padding equals that same inset, so the 50dp content sits below the status bar
        // while the background extends behind it.
        viewBinding.baseTitle.setPadding(0, if (ImmersiveHelper.getStatusBarHeight(context) != 0) ImmersiveHelper.getStatusBarHeight(context) else ScreenUtils.dp2px(25.0f), 0, 0)
        showLine()
    }

    private fun finishActivity(context:Context){
        val activity: Activity = context as Activity
        activity.finish()
    }

    fun addCustomRightView(view:View){
        viewBinding.btRight.visibility = GONE
        viewBinding.customRightFl.visibility = VISIBLE
        // Nothing is removed first, so repeated calls stack several views in the container.
        viewBinding.customRightFl.addView(view)
    }

    fun disableRightView(){
        viewBinding.btRight.visibility = GONE
    }

    fun hideLine(){
        viewBinding.barLine.visibility = GONE
    }

    /**
     * Width and height are given in dp and converted to pixels; the one-argument setBackRes keeps
     * the current size.
     */
    fun setBackRes(res:Int,width:Int,height:Int){
        val params = viewBinding.ivBack.layoutParams
        params.width = ScreenUtils.dp2px(width)
        params.height = ScreenUtils.dp2px(height)
        viewBinding.ivBack.layoutParams = params
        viewBinding.ivBack.setImageResource(res)
    }

    fun setRightResWithSize(res:Int,width:Int,height:Int){
        val params = viewBinding.ivRight.layoutParams
        params.width = ScreenUtils.dp2px(width)
        params.height = ScreenUtils.dp2px(height)
        viewBinding.ivRight.layoutParams = params
        viewBinding.ivRight.visibility = VISIBLE
        viewBinding.tvRight.visibility = GONE
        viewBinding.ivRight.setImageResource(res)
    }

    fun showLine(){
        viewBinding.barLine.visibility = VISIBLE
    }

    fun showRightView(){
        viewBinding.btRight.visibility = VISIBLE
    }

    /**
     * Unlike setBackTextOnly, this accepts null text.
     */
    fun useBackTextOnly(s:String?){
        viewBinding.tvBack.text = s
        viewBinding.ivBack.visibility = GONE
    }

    fun getBtRight(): FrameLayout{
        return viewBinding.btRight
    }

    fun getIvBack(): ImageView{
        return viewBinding.ivBack
    }

    fun getTvRight(): TextView{
        return viewBinding.tvRight
    }

    fun getTvTitle():TextView{
        return viewBinding.tvTitle
    }

    fun setBackClick(clickAction: () -> Unit){
        viewBinding.btBack.setOnClickListener { clickAction() }
    }

    fun setBackRes(backRes:Int){
        viewBinding.ivBack.setImageResource(backRes)
    }

    fun setBackTextColor(color:Int){
        // The argument is a color resource id resolved through resources.
        viewBinding.tvBack.setTextColor(this.resources.getColor(color))
    }

    fun setBackTextOnly(backText:String){
        viewBinding.ivBack.visibility = GONE
        viewBinding.tvBack.text = backText
    }

    fun setBackTextSize(textSize:Float){
        viewBinding.tvBack.textSize = textSize
    }

    fun setBackVisibility(visible:Int){
        viewBinding.btBack.visibility = visible
    }

    fun setRightBackground(res:Int){
        viewBinding.tvRight.setBackgroundResource(res)
    }

    fun setRightClick(clickAction: () -> Unit){
        viewBinding.btRight.setOnClickListener { clickAction() }
    }

    fun setRightRes(res:Int){
        viewBinding.ivRight.visibility = VISIBLE
        viewBinding.tvRight.visibility = GONE
        viewBinding.ivRight.setImageResource(res)
    }

    fun setRightTextColor(color:Int){
        // This takes a color value directly, not a resource id as setBackTextColor does.
        viewBinding.tvRight.setTextColor(color)
    }

    fun setRightTextSize(textSize:Float){
        viewBinding.tvRight.textSize = textSize
    }

    fun setRightTv(rightStr:String?){
        viewBinding.tvRight.visibility = VISIBLE
        viewBinding.ivRight.visibility = GONE
        viewBinding.tvRight.text = rightStr
    }

    fun setTitle(titleStr:String?){
        viewBinding.tvTitle.text = titleStr
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setTitleBackgroundColor(color:Int){
        // The argument is passed to getDrawable as a resource id, so a color resource or a
        // drawable resource can be used.
        viewBinding.baseTitle.background = this.resources.getDrawable(color)
    }

    fun setTitleColors(titleColor:Int){
        // The argument is a color resource id, not a color value.
        viewBinding.tvTitle.setTextColor(this.resources.getColor(titleColor))
    }

    /**
     * Overload taking a string resource id instead of text.
     */
    fun setTitle(titleRes:Int){
        viewBinding.tvTitle.setText(titleRes)
    }

    fun setRightTv(rightRes:Int){
        viewBinding.tvRight.visibility = VISIBLE
        viewBinding.ivRight.visibility = GONE
        viewBinding.tvRight.setText(rightRes)
    }


}
