/*
 * Renders certificate rows from a caller-owned mutable list and hides each optional field
 * (institution, dates, ID, URL, image) when its value is missing. Taps reach optional callbacks:
 * listenerClick or shared for the row body, and a popup menu that routes edit and delete to
 * listenerEdit and listenerDelete. The URL opens a browser intent, and a locally stored image
 * opens a full-size dialog. isUser gates the editable buttons, the shared callback and the menu.
 * removeItem and restoreItem edit the same list the caller holds and notify only the affected row.
 */
package com.garsatro.eduittraining.ui.activities.user.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.utils.dialogs.DialogOpen
import com.garsatro.eduittraining.utils.UrlHelper
import com.garsatro.eduittraining.utils.helper.ClickHelper

/*
Container to display a list of certificates.
 */
class CertificatesListAdapter(
    private val context: Context,
    private val certificatesList: MutableList<Certificate>,
    private val listenerEdit: ((Certificate) -> Unit)? = null,
    private val listenerDelete: ((Int) -> Unit)? = null,
    private val listenerClick: ((Int) -> Unit)? = null,
    private val shared: ((Certificate) -> Unit)? = null,
    private val isUser: Boolean = true
) :
    RecyclerView.Adapter<CertificatesListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.certificate_item, parent, false)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = certificatesList[position]
        holder.nameOfCertificate.text = currentItem.nameOfCertificate

        // Both branches set visibility because recycled holders keep the previous row's state.
        if (currentItem.nameOfInstitution.isNotEmpty()) {
            holder.nameOfInstitution.text = currentItem.nameOfInstitution
            holder.nameOfInstitution.visibility = View.VISIBLE
        } else {
            holder.nameOfInstitution.visibility = View.GONE
        }

        // The whole date block is hidden when the start date is empty, whatever the end date is.
        if (currentItem.dateStart.isNotEmpty()) {
            holder.dateOfStart.text = currentItem.dateStart
            holder.layoutDate.visibility = View.VISIBLE

            // The end date shows only when it is present and notExpire is false; a null dateEnd or
            // notExpire true gives the not-expire text.
            if (!currentItem.dateEnd.isNullOrEmpty() && !currentItem.notExpire) {
                holder.dateOfEnd.text = currentItem.dateEnd
            } else {
                holder.dateOfEnd.text = context.getText(R.string.not_expire)
            }
        } else {
            holder.layoutDate.visibility = View.GONE
        }

        // An ID of "-1" is treated like an empty ID and hides the field.
        if (currentItem.certificateID.isNotEmpty() && currentItem.certificateID != "-1") {
            holder.certificateId.text = currentItem.certificateID
            holder.certificateId.visibility = View.VISIBLE
        } else {
            holder.certificateId.visibility = View.GONE
        }

        // Only null hides the URL; an empty string still shows a visible, clickable view.
        if (currentItem.certificateUrl != null) {
            holder.certificateUrl.text = currentItem.certificateUrl
            holder.certificateUrl.visibility = View.VISIBLE
            holder.certificateUrl.setOnClickListener {
                val certificateUrl = currentItem.certificateUrl
                // URLs of four characters or fewer are ignored. The URL is passed as stored
                // to UrlHelper, and a browser intent starts only if the check yields correctUrl.
                if (certificateUrl != null && certificateUrl.length > 4) {
                    val str = UrlHelper().check(certificateUrl)
                    if (str.correctUrl != null) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(str.correctUrl).normalizeScheme())
                        context.startActivity(intent)
                    }
                }
            }
        } else {
            holder.certificateUrl.visibility = View.GONE
        }

        if (currentItem.certificateImageName != null) {
            holder.imageOfCertificate.visibility = View.VISIBLE
        } else {
            holder.imageOfCertificate.visibility = View.GONE
        }

        // A view holds one click listener, so when isUser is true and shared is set, the shared
        // handler below replaces this one.
        if (listenerClick != null) {
            holder.bodyContent.setOnClickListener {
                val activity = context as BaseActivity
                ClickHelper(activity).click(holder.bodyContent)
                listenerClick?.invoke(position)
            }
        }

        // The image is shown only when it is stored locally
        holder.imageOfCertificate.visibility = View.GONE
        // FileStore looks the image up by name; a null result or a null bitmap leaves the image
        // hidden from the reset above.
        if (currentItem.certificateImageName != null && currentItem.certificateImageName != "") {
            val userCertificateImage =
                FileStore(context).getUserCertificateImage(currentItem.certificateImageName!!)

            if (userCertificateImage?.image != null) {
                val bitmap = userCertificateImage.image!!

                holder.imageOfCertificate.setImageBitmap(bitmap)
                holder.imageOfCertificate.visibility = View.VISIBLE

                holder.imageOfCertificate.setOnClickListener {
                    // The dialog shows the same bitmap loaded for this bind rather than loading it
                    // again.
                    DialogOpen(context).getDialogImage(imageBitmap = bitmap).show()
                }
            }
        }


        if (isUser) {
            // Edit and delete buttons appear only when both listeners exist.
            if (listenerEdit != null && listenerDelete != null) {
                holder.btnsEditable.visibility = View.VISIBLE
            } else {
                holder.btnsEditable.visibility = View.GONE
            }

            if (shared != null) {
                holder.bodyContent.setOnClickListener {
                    val activity = context as BaseActivity
                    ClickHelper(activity).click(holder.bodyContent)
                    shared?.invoke(currentItem)
                }
            }

            holder.more.setOnClickListener {
                val activity = context as BaseActivity
                ClickHelper(activity).click(holder.more)
                // adapterPosition is read at tap time, so a row that moved after binding passes
                // its current index. NO_POSITION means the row is no longer in the adapter's data,
                // and the menu is skipped.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    popupMenu(holder.more, currentPosition, currentItem)
                }
            }
        }
    }

    /**
     * The position is the row's adapter position when the menu opens, and the certificate is the
     * one captured at bind time. Returning true marks any item as handled, even when its listener
     * is null.
     */
    private fun popupMenu(view: View, position: Int, certificate: Certificate) {
        val mPopupMenu = PopupMenu(context, view)
        mPopupMenu.menuInflater.inflate(R.menu.menu_edit_delete, mPopupMenu.menu)
        mPopupMenu.show()

        // The listener is set after show(), which still works because it is only consulted when an
        // item is tapped.
        mPopupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.delete_btn -> {
                    listenerDelete?.invoke(position)
                }
                R.id.edit_btn -> {
                    listenerEdit?.invoke(certificate)
                }
            }
            true
        }
    }

    override fun getItemCount(): Int {
        return certificatesList.size
    }

    fun getData(): List<Certificate> {
        return certificatesList
    }

    /**
     * This neither calls refresh nor changes the RecyclerView's visibility; only the one row is
     * animated out.
     */
    fun removeItem(position: Int) {
        certificatesList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * The position must be between 0 and the current size, and later rows shift down by one.
     */
    fun restoreItem(item: Certificate, position: Int) {
        certificatesList.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Rebinds every row; use this after the list has changed other than through removeItem or
     * restoreItem.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Each view is looked up once per holder; the layout must contain every one of these IDs, or
     * the non-null property types throw when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bodyContent: LinearLayout = itemView.findViewById(R.id.body_content)
        val nameOfCertificate: TextView = itemView.findViewById(R.id.name_of_certificate)
        val certificateId: TextView = itemView.findViewById(R.id.certificate_id)
        val nameOfInstitution: TextView = itemView.findViewById(R.id.name_of_institution)
        val certificateUrl: TextView = itemView.findViewById(R.id.certificate_url)
        val dateOfStart: TextView = itemView.findViewById(R.id.date_of_start)
        val dateOfEnd: TextView = itemView.findViewById(R.id.date_of_end)
        val imageOfCertificate: ImageView = itemView.findViewById(R.id.image_of_certificate)
        val btnsEditable: LinearLayout = itemView.findViewById(R.id.btns_if_added)
        val layoutDate: FlexboxLayout =
            itemView.findViewById(R.id.layout_date)
        val more: ImageView = itemView.findViewById(R.id.more)
    }
}
