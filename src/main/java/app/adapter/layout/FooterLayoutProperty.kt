package app.adapter.layout

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound property reference to an adapter's mFooterLayout, read and written through
 * BaseQuickAdapter's access accessors.
 */
internal class FooterLayoutProperty(adapter: BaseQuickAdapter<*, *>) : MutablePropertyReference0(adapter) {
  override fun get(): Any? {
    return BaseQuickAdapter.`access$getMFooterLayout$p`(receiver as BaseQuickAdapter<*, *>)
  }

  override fun set(value: Any?) {
    // Value must be a LinearLayout or null, else the cast throws.
    BaseQuickAdapter.`access$setMFooterLayout$p`(receiver as BaseQuickAdapter<*, *>, value as LinearLayout?)
  }

  override val name: String
    get() = "mFooterLayout"

  override fun getOwner(): KDeclarationContainer {
    return BaseQuickAdapter::class
  }

  override fun getSignature(): String {
    return "getMFooterLayout()Landroid/widget/LinearLayout;"
  }
}
