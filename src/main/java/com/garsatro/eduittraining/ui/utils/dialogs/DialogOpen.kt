/*
 * Builds dialogs whose content is either a bitmap or HTML text rendered into a TextView, and hands
 * the view to CustomDialog. Each method returns whatever CustomDialog.showDialog(false) returns.
 * The two HTML methods are identical apart from their names.
 */
package com.garsatro.eduittraining.ui.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.helpers.PicassoImageGetter

class DialogOpen(val context: Context) {

    /**
     * Takes a decoded Bitmap, not a URL. The image is placed into the show_image layout's
     * image_of_item view.
     */
    fun getDialogImage(imageBitmap: Bitmap): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.show_image, null)
        view.findViewById<ImageView>(R.id.image_of_item).setImageBitmap(imageBitmap)
        val dialog = CustomDialog(context, null, view)
        return dialog.showDialog(false)
    }

    /**
     * The string is parsed as HTML into the show_spaned layout's text_spanned TextView. Any images it references
     * are fetched through the Picasso-backed image getter.
     */
    fun getDialogImage(urlImage: String): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.show_spaned, null)
        view.findViewById<TextView>(R.id.text_spanned).apply {
            // FROM_HTML_MODE_LEGACY separates block elements with blank lines. The null tag
            // handler leaves unknown tags unhandled.
            text = Html.fromHtml(
                urlImage, Html.FROM_HTML_MODE_LEGACY,
                PicassoImageGetter(context, RetrofitInstance.getPicasso(context), this), null
            )
        }
        val dialog = CustomDialog(context, null, view)
        return dialog.showDialog(false)

    }


    /**
     * Same HTML rendering as the string overload above, into the show_spaned layout's
     * text_spanned view.
     */
    fun getDialogSpanned(description: String): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.show_spaned, null)
        view.findViewById<TextView>(R.id.text_spanned).apply {
            // The TextView itself is passed to the image getter so it has the view the text is
            // rendered into.
            text = Html.fromHtml(
                description, Html.FROM_HTML_MODE_LEGACY,
                PicassoImageGetter(context, RetrofitInstance.getPicasso(context), this), null
            )
        }
        val dialog = CustomDialog(context, null, view)
        return dialog.showDialog(false)
    }
}
