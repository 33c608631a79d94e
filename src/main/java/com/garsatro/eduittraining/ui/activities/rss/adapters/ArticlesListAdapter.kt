/*
 * Shows a list of RSS articles in a RecyclerView and keeps it in step with the article and filter
 * lists it is given. Each item layout holds two alternative rows: a large row with a picture and a
 * regular row with a small image or feed icon. onBindViewHolder shows exactly one of them per
 * position. Images come from FileStore by the article's imageName, and icons come from bundled
 * drawables or a remote favicon. setData, removeAt and addItem change the backing list and then
 * send the matching RecyclerView notifications, so rows that depend on position are rebound.
 */
package com.garsatro.eduittraining.ui.activities.rss.adapters

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.rssdb.article.Article
import com.garsatro.eduittraining.models.RssUrlFilter
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.utils.FixedRSSImageIco
import com.garsatro.eduittraining.utils.StringHTMLConvert

/**
 * filterList is public and mutable, and setData replaces it. The bind step searches it by
 * article.filter to choose an icon.
 */
class ArticlesListAdapter(
    private val context: Context,
    private var articlesList: MutableList<Article>,
    private val listener: (Article) -> Unit,
    var filterList: MutableList<RssUrlFilter>
) : RecyclerView.Adapter<ArticlesListAdapter.ViewHolder>() {
    /**
     * Both rows sit in the same item layout and reuse the same child ids, so every child lookup is
     * scoped to its own row view. A lookup on the whole item would return only the first match.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val item: ConstraintLayout = view.findViewById(R.id.item)

        val articleRowFirst = view.findViewById<ConstraintLayout>(R.id.article_row_first) as ConstraintLayout
        val textArticleTitleFirst = articleRowFirst.findViewById<TextView>(R.id.text_article_title)
        val textArticlePubDateFirst = articleRowFirst.findViewById<TextView>(R.id.text_pub_date)
        val textArticleFilterNameFirst = articleRowFirst.findViewById<TextView>(R.id.text_filter_name)
        var cardViewImageInBlogFirst = articleRowFirst.findViewById<CardView>(R.id.cardViewImageInBlog)
        var imageBlogFirst = articleRowFirst.findViewById<ImageView>(R.id.imageBlog)

        val articleRow = view.findViewById<ConstraintLayout>(R.id.article_row) as ConstraintLayout
        val textArticleTitle = articleRow.findViewById<TextView>(R.id.text_article_title)
        val textArticlePubDate = articleRow.findViewById<TextView>(R.id.text_pub_date)
        val textArticleFilterName = articleRow.findViewById<TextView>(R.id.text_filter_name)
        var cardViewImageInBlog = articleRow.findViewById<CardView>(R.id.cardViewImageInBlog)
        var imageBlog = articleRow.findViewById<ImageView>(R.id.imageBlog)
        var cardViewBlogIcon = articleRow.findViewById<CardView>(R.id.cardViewBlogIcon)
        var imageBlogIcon = articleRow.findViewById<ImageView>(R.id.imageBlogIcon)
    }

    /**
     * This field holds the full-screen image dialog while it is open. The dismiss listener in
     * showImage sets it back to null.
     */
    private var alertDialog: AlertDialog? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_rss_article, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled view may have been hidden by an earlier failed bind, so visibility is
        // restored before binding again.
        holder.view.visibility = View.VISIBLE
        try {
            if (articlesList.isNotEmpty()) {
                val article = articlesList[position]

                // The stored image is read only when imageName is set. Otherwise image stays null
                // and the row falls back to an icon.
                val image = article.imageName?.let {
                    val store = FileStore(context)
                    store.getRssImage(article.imageName!!)
                }
                // The large row is used only at position 0, and only when the article has a
                // non-empty image field and a bitmap was actually loaded. For example, if item 0
                // has image text but nothing is stored, it gets the regular row.
                if (position == 0 && article.image != "" && image != null && image.image != null) {
                    holder.articleRowFirst.visibility = View.VISIBLE
                    holder.articleRow.visibility = View.GONE

                    holder.textArticleFilterNameFirst.text = article.name
                    holder.textArticlePubDateFirst.text = article.pubDate
                    holder.textArticleTitleFirst.text =
                        article.title?.let { StringHTMLConvert(it).fromHtml() }
                    holder.cardViewImageInBlogFirst.visibility = View.VISIBLE
                    holder.imageBlogFirst.setImageBitmap(image.image)
                } else {
                    holder.articleRow.visibility = View.VISIBLE
                    holder.articleRowFirst.visibility = View.GONE

                    holder.textArticleFilterName.text = article.name
                    holder.textArticlePubDate.text = article.pubDate
                    holder.textArticleTitle.text =
                        article.title?.let { StringHTMLConvert(it).fromHtml() }

                    // The regular row uses the same three checks as the large row to decide
                    // between a picture and an icon.
                    if (article.image != "" && image != null && image.image != null) {
                        holder.cardViewImageInBlog.visibility = View.VISIBLE
                        holder.cardViewBlogIcon.visibility = View.INVISIBLE

                        holder.imageBlog.setImageBitmap(image.image)
                    } else {
                        // INVISIBLE rather than GONE keeps the image slot's space, so the layout
                        // does not shift between the two modes.
                        holder.cardViewImageInBlog.visibility = View.INVISIBLE
                        holder.cardViewBlogIcon.visibility = View.VISIBLE

                        // Without a bitmap the row shows an icon. It is a bundled one when the
                        // article's filter is a built-in feed, else the favicon for the article link.
                        val filter = filterList.find {
                            it.id == article.filter
                        }

                        // The icon is looked up by filter.id.
                        if (filter != null && filter.thisRSS == null) {
                            holder.imageBlogIcon.setImageDrawable(
                                context.getDrawable(
                                    FixedRSSImageIco().getIco(
                                        filter.id
                                    )
                                )
                            )
                        } else {
                            // The article link is appended as the domain_url query value, and
                            // Picasso loads the favicon into the icon view asynchronously.
                            Picasso.get().load(
                                "https://www.google.com/s2/favicons?sz=512&domain_url=" + article.link
                            ).into(holder.imageBlogIcon)
                        }
                    }
                }

                // The listener captures the Article bound at this moment, not the position.
                holder.itemView.setOnClickListener {
                    listener.invoke(article)
                }

                // Even positions slide in from the left and odd positions from the right, so the
                // alternation follows the current position.
                holder.item.animation = if (position % 2 == 0)
                    AnimationUtils.loadAnimation(holder.itemView.context, R.anim.anim_recycler_left_to_right)
                else
                    AnimationUtils.loadAnimation(holder.itemView.context, R.anim.anim_recycler_right_to_left)
            }
        } catch (e: Exception) {
            // Any failure while binding, such as a position outside the list, is logged and the
            // row is hidden instead of crashing the list.
            Log.e("ArticlesListAdapter", "Failed to bind article at position $position", e)
            holder.view.visibility = View.GONE
        }
    }

    /**
     * Both lists are swapped before the full redraw, so icon lookups during the rebind see the new
     * filters.
     */
    fun setData(list: MutableList<Article>, filterList: MutableList<RssUrlFilter>) {
        this.articlesList = list
        this.filterList = filterList
        notifyDataSetChanged()
    }

    /**
     * This returns the adapter's own list object, so changes made through it affect what is
     * displayed.
     */
    fun getData(): List<Article> {
        return articlesList
    }

    override fun getItemCount(): Int {
        return articlesList.size
    }

    /**
     * Tapping anywhere on the inflated image view dismisses the dialog, and dismissing clears the
     * stored reference.
     */
    fun showImage(imageBitmap: Bitmap) {
        val customDialoge = LayoutInflater.from(context).inflate(R.layout.show_image, null)
        val FullImage = customDialoge.findViewById<ImageView>(R.id.image_of_item)
        FullImage.setImageBitmap(imageBitmap)
        alertDialog = FullScreenDialog().createCustomDialog(context, customDialoge)

        customDialoge.setOnClickListener {
            alertDialog?.dismiss()
        }
        alertDialog?.setOnDismissListener {
            alertDialog = null
        }
        alertDialog?.show()
    }

    fun removeAt(position: Int) {
        articlesList.removeAt(position)
        notifyItemRemoved(position)
        // Rows from position onward are rebound because their layout choice and animation
        // direction depend on position. For example, removing item 0 moves the old item 1 into
        // slot 0, where it may now get the large row.
        notifyItemRangeChanged(position, articlesList.size)
    }

    fun addItem(newItem: Article, position: Int) {
        // The position must be between 0 and size, or MutableList.add throws
        // IndexOutOfBoundsException.
        articlesList.add(position, newItem)
        notifyItemInserted(position)
        notifyItemRangeChanged(position, articlesList.size)
    }
}
