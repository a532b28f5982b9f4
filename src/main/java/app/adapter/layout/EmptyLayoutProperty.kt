package app.adapter.layout

import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound property reference to an adapter's mEmptyLayout, read and written through
 * BaseQuickAdapter's access accessors.
 */
internal class EmptyLayoutProperty(adapter: BaseQuickAdapter<*, *>) : MutablePropertyReference0(adapter) {
  override fun get(): Any? {
    return BaseQuickAdapter.`access$getMEmptyLayout$p`(receiver as BaseQuickAdapter<*, *>)
  }

  override fun set(value: Any?) {
    // Value must be a FrameLayout or null, else the cast throws.
    BaseQuickAdapter.`access$setMEmptyLayout$p`(receiver as BaseQuickAdapter<*, *>, value as FrameLayout?)
  }

  override val name: String
    get() = "mEmptyLayout"

  override fun getOwner(): KDeclarationContainer {
    return BaseQuickAdapter::class
  }

  override fun getSignature(): String {
    return "getMEmptyLayout()Landroid/widget/FrameLayout;"
  }
}
