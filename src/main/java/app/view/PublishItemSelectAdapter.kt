/*
 * Feeds a RecyclerView with picked image URLs plus a trailing "add" cell, whose presence depends
 * on selectMax. Callers change the list through addData, addSingleData, changeData,
 * changeSingleData and removeData, and each change calls notifyDataSetChanged so every cell is
 * rebound. Binding picks the cell kind from getItemViewType, makes the cell square from itemWidth
 * and sets click listeners that report back through iPublishItemSelectAdapter, which the host must
 * set to receive add, item and delete events.
 */
package app.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.dorrorio.dorrorio.R

class PublishItemSelectAdapter(
    val context: Context,
    private val itemWidth: Float
) : RecyclerView.Adapter<PublishItemSelectAdapter.ViewHold>() {

    /**
     * Only decides whether the add cell appears; addData and addSingleData still accept items
     * beyond it.
     */
    private var selectMax = 3

    var iPublishItemSelectAdapter: IPublishItemSelectAdapter? = null

    interface IPublishItemSelectAdapter {
        fun onSelect()
        fun onItemDeleteListener(position: Int)
        fun onItemClickListener(position: Int)
    }

    private val TYPE_ADD = 1
    private val TYPE_PICTURE = 2
    private val datas = arrayListOf<String>()
    fun addData(url:List<String>){
        datas.addAll(url)
        notifyDataSetChanged()
    }
    fun addSingleData(url:String){
        datas.add(url)
        notifyDataSetChanged()
    }
    /**
     * Replaces the one entry at index with all of url, so [a,b,c] with index 1 and [x,y] becomes
     * [a,x,y,c]; index must be inside the list or removeAt throws.
     */
    fun changeData(index: Int,url:List<String>) {
        if(datas.size>0){
            datas.removeAt(index)
            datas.addAll(index,url)
            notifyDataSetChanged()
        }
    }
    fun changeSingleData(index: Int,url:String) {
        if(datas.size>0){
            datas.removeAt(index)
            datas.add(index,url)
            notifyDataSetChanged()
        }
    }

    // One extra cell for the "add" button while fewer than selectMax items are selected
    override fun getItemCount(): Int {
        // With 2 items this returns 3 and position 2 is the add cell; with 3 or more it returns
        // the list size and no add cell is shown.
        return if(datas.size < selectMax) datas.size + 1 else  datas.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last URL is the add cell, and that position exists only
        // when getItemCount added it.
        return if (position == datas.size) TYPE_ADD else TYPE_PICTURE
    }

    override fun onBindViewHolder(holder: ViewHold, position: Int) {
        val layoutParams = holder.ivImg?.layoutParams
        layoutParams?.width = itemWidth.toInt()
        layoutParams?.height = itemWidth.toInt()
        holder.ivImg?.layoutParams = layoutParams
        if(getItemViewType(position) == TYPE_ADD){
            holder.ivDelete?.visibility = View.GONE
            holder.ivImg?.setImageResource(R.drawable.icon_add_pic_icon)
            holder.ivImg?.setOnClickListener (AddClickListener({
                iPublishItemSelectAdapter?.onSelect()
            }, holder.ivImg!!))
        }else{
            holder.ivDelete?.visibility = View.VISIBLE
            holder.ivImg?.apply {
                ImageLoader.loadUrlWithRadius(datas[position], this, 8)
                setOnClickListener (ImgClickListener({
                    // The position is captured at bind time and stays current because every list
                    // change rebinds all cells.
                    iPublishItemSelectAdapter?.onItemClickListener(position)
                }, this))
            }
            holder.ivDelete?.setOnClickListener(DeleteClickListener({
                iPublishItemSelectAdapter?.onItemDeleteListener( position)
            }, holder.ivDelete!!))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHold {
        return ViewHold(
            LayoutInflater.from(context)
                .inflate(R.layout.item_music_img_select, parent, false)
        )
    }
    fun removeData(index: Int) {
        if(datas.size>0){
            datas.removeAt(index)
            notifyDataSetChanged()
        }
    }

    fun getData(): ArrayList<String> {
        // Returns the backing list itself, so changes made through it do not trigger
        // notifyDataSetChanged.
        return datas
    }

    class ViewHold(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var ivDelete:ImageView? = null
        var ivImg:ImageView? = null
        init {
            ivImg = this.itemView.findViewById(R.id.ivImg)
            ivDelete = this.itemView.findViewById(R.id.ivDelete)
        }
    }
}
