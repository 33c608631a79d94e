/*
 * Turns RSS item HTML into display text and an image address, and fills an image card layout with
 * either that image or a site icon. getStringFromHtml strips img tags and then renders the
 * remaining HTML to plain text. getImageUrl looks for an img tag's src, falling back to
 * getImage2's search for any link that ends in an image extension. setViewImage consumes the
 * resulting string: a non-empty value loads the picture, while an empty one loads a favicon for
 * the article link.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.squareup.picasso.Picasso
import com.garsatro.eduittraining.R
import java.util.regex.Pattern

class HelperRssRepository(var context: Context) {

    /**
     * A null input gives an empty string rather than throwing.
     */
    fun getStringFromHtml(htmlValue: String?): String {
        return if (htmlValue == null) {
            ""
        } else {
            // The lazy .+? ends each opening img tag at its first '>'. For example, "<p>Hi<img
            // src=\"a.png\"></p>" becomes "<p>Hi</p>", which renders as "Hi".
            val htmlFiltered =
                htmlValue.replace(Regex("(<(/)img>)|(<img.+?>)"), "")

            // Compact mode separates block elements with a single line break. toString then drops
            // any styling spans.
            Html.fromHtml(
                htmlFiltered,
                Html.FROM_HTML_MODE_COMPACT
            ).toString()
        }
    }

    /**
     * Returns "" both for null input and when no image link is found anywhere.
     */
    fun getImageUrl(htmlValue: String?): String {
        if (htmlValue == null) return ""
        // Matches an img tag whose attributes are quoted name="value" pairs. A src in the greedy
        // attribute run is captured in group 1, and one in the lazy run before the closing '>' is
        // captured in group 2.
        val matcher = Pattern.compile(
            "<img(?:\\s+src=\"([^\"]*)\"|\\s+[a-z\\-]+=\"[^\"]*\")*\\s+(?:\\s+src=\"([^\"]*)\"|\\s+[a-z\\-]+=\"[^\"]*\")*?\\s*/?>",
            Pattern.DOTALL or Pattern.CASE_INSENSITIVE or Pattern.MULTILINE
        ).matcher(htmlValue)

        return if (matcher.find()) {
            // First non-null group; a match still holding markup is searched again for an image link
            for (i in 1..matcher.groupCount()) {
                // Only the src capture groups are tried here; the whole match (group 0) is searched
                // by getImage2 when neither captured a value.
                val image = matcher.group(i) ?: continue
                // A captured value containing '<' is markup rather than a plain link, so only its
                // first image-extension link is kept.
                return if (image.contains("<")) {
                    getImage2(image)
                } else {
                    image
                }
            }
            getImage2(matcher.group(0))
        } else {
            getImage2(htmlValue)
        }
    }

    private fun getImage2(htmlValue: String?): String {
        // Matches an optional http: or https:, one or two slashes, then the shortest run of
        // characters without quotes or angle brackets that reaches .jpg, .jpeg, .gif or .png. The
        // match is case-insensitive, so "//cdn.site/p.JPG?x" yields "//cdn.site/p.JPG".
        val matcher2 = Pattern.compile(
            "(https?:)?//?[^'\"<>]+?\\.(jpg|jpeg|gif|png)",
            Pattern.DOTALL or Pattern.CASE_INSENSITIVE or Pattern.MULTILINE
        ).matcher(htmlValue)

        return if (matcher2.find()) {
            matcher2.group(0)
        } else {
            ""
        }
    }

    /**
     * Inflates a new body_article_image layout with no parent and fills it the same way as the
     * public overload.
     */
    private fun setViewImage(imageUrl: String?, link: String?): RelativeLayout {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.body_article_image, null) as RelativeLayout

        val cardViewImageInBlog = view.findViewById(R.id.cardViewImageInBlog) as CardView
        val cardViewBlogIcon = view.findViewById(R.id.cardViewBlogIcon) as CardView
        val imageBlog = view.findViewById(R.id.imageBlog) as ImageView
        val imageBlogIcon = view.findViewById(R.id.imageBlogIcon) as ImageView

        // Only the empty string selects the icon branch; a null imageUrl takes the image branch.
        if (imageUrl != "") {
            cardViewImageInBlog.visibility = View.VISIBLE
            cardViewBlogIcon.visibility = View.INVISIBLE
            // resize forces the picture to exactly 2400 by 1600 pixels before it is shown.
            Picasso.get().load(imageUrl)
                .resize(2400, 1600)
                .into(imageBlog)
        } else {
            cardViewImageInBlog.visibility = View.INVISIBLE
            cardViewBlogIcon.visibility = View.VISIBLE

            // Asks the public favicon service for a 512-pixel icon for the link's domain.
            Picasso.get().load("https://www.google.com/s2/favicons?sz=512&domain_url=$link")
                .into(imageBlogIcon)
        }
        return view
    }

    /**
     * Fills an existing inflated layout instead of creating one, and returns the same view it was
     * given.
     */
    fun setViewImage(imageUrl: String?, link: String?, view: RelativeLayout): RelativeLayout {

        val cardViewImageInBlog = view.findViewById(R.id.cardViewImageInBlog) as CardView
        val cardViewBlogIcon = view.findViewById(R.id.cardViewBlogIcon) as CardView
        val imageBlog = view.findViewById(R.id.imageBlog) as ImageView
        val imageBlogIcon = view.findViewById(R.id.imageBlogIcon) as ImageView

        if (imageUrl != "") {
            cardViewImageInBlog.visibility = View.VISIBLE
            cardViewBlogIcon.visibility = View.INVISIBLE
            Picasso.get().load(imageUrl)
                .resize(2400, 1600)
                .into(imageBlog)
        } else {
            // INVISIBLE keeps the hidden card's space in the layout, so the icon and image cards
            // do not shift position.
            cardViewImageInBlog.visibility = View.INVISIBLE
            cardViewBlogIcon.visibility = View.VISIBLE

            Picasso.get().load("https://www.google.com/s2/favicons?sz=512&domain_url=$link")
                .into(imageBlogIcon)
        }
        return view
    }


}
