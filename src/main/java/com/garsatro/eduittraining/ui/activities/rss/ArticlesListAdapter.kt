/*
 * Shows a nullable list of Article items as RecyclerView rows built from the article row layout,
 * and sends a tapped row's article to the supplied listener. Each row gets a colour strip and a
 * filter label, both looked up in RssArticlesFiltersHelper from the article's filter id, which
 * falls back to 0 when the id is missing. It also gets the date, title and description. A null
 * list counts as zero items.
 */
package com.garsatro.eduittraining.ui.activities.rss

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.rssdb.article.Article
import com.garsatro.eduittraining.helpers.RssArticlesFiltersHelper

class ArticlesListAdapter(
    private val context: Context,
    private val articlesList: List<Article>?,
    private val listener: (article: Article) -> Unit
) :
    RecyclerView.Adapter<ArticlesListAdapter.ViewHolder>() {
    // specify view to show
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Row views are looked up once per holder, so binding a recycled row only sets their
         * values.
         */
        val frameFilterColor: FrameLayout = view.findViewById(R.id.frame_filter_color)
        val textArticleTitle: TextView = view.findViewById(R.id.text_article_title)
        val textArticleDescription: TextView = view.findViewById(R.id.text_article_description)
        val textArticlePubDate: TextView = view.findViewById(R.id.text_pub_date)
        val textArticleFilterName: TextView = view.findViewById(R.id.text_filter_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticlesListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rss_article_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArticlesListAdapter.ViewHolder, position: Int) {
        // A null or empty list leaves the holder unbound; getItemCount reports 0 in both cases, so
        // positions only arrive for a non-empty list.
        articlesList?.let {
            if(it.isEmpty()) return
            val article = articlesList[position]
            with(holder.frameFilterColor) {
                setBackgroundColor(
                    ContextCompat.getColor(
                        context, RssArticlesFiltersHelper.getFilterColorFromId(article.filter?.toInt() ?: 0)
                    )
                )
            }
            with(holder.textArticleFilterName) {
                // Inside this with block, this.context is the TextView's own context, not the
                // adapter's context field used for the colour above.
                text = RssArticlesFiltersHelper.getFilterNameFromId(
                    this.context, article.filter?.toInt() ?: 0)
            }

            with(holder.textArticlePubDate) {
                text = article.pubDate
            }

            with(holder.textArticleTitle) {
                text = article.title
            }

            with(holder.textArticleDescription) {
                text = article.description
            }

            // The click listener is replaced on every bind, so a recycled row reports the article
            // it currently shows.
            holder.itemView.setOnClickListener { listener(article) }
        }
    }

    override fun getItemCount(): Int = articlesList?.size ?: 0
}
