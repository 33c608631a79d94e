/*
 * Binds ranking entries to list rows, each showing a place, a name, points from the level helper,
 * a country flag and a profile picture, with a board marking the current user's row. The own
 * picture comes from the stored profile image; other users' pictures come from a cached file or
 * from a background download that saves the file and rebinds the row. A click either opens the own
 * profile through getUser or asks the host to load another user through getUserOnline. The host
 * also receives snack messages and, through freeItem, the screen position of the own row. The
 * context must be an Activity, and it must be a Ranking whenever a download is considered.
 */
package com.garsatro.eduittraining.ui.activities.ranking.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.LevelHelper
import com.garsatro.eduittraining.models.ImageFile
import com.garsatro.eduittraining.models.ItemResponseData
import com.garsatro.eduittraining.models.LevelModel
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.ranking.Ranking
import com.garsatro.eduittraining.ui.utils.image.bitmap.BitmapConverter
import com.garsatro.eduittraining.utils.Countries
import com.garsatro.eduittraining.utils.constants.Constants
import com.garsatro.eduittraining.utils.image.ImageHelper

import java.util.Locale

open class RankingListAdapter(
        private var context: Context,
        private var user: User?,
        private var list: MutableList<ItemResponseData>,
        private val getUserOnline: (userID: Long, ViewId: ViewHolder, callback: () -> Unit) -> Boolean,
        val getUser: () -> Unit,
        private val showSnackMessage: (allowed: Boolean, msg: String) -> Unit,
        private val freeItem: ((points: Int, height: Int, item: ItemResponseData) -> Unit)? = null
) : RecyclerView.Adapter<RankingListAdapter.ViewHolder>() {
    /**
     * Index of the row to animate once on its next bind, where -1 means none; binding that row
     * resets the index to -1, so the animation plays only once.
     */
    var positionToShow = -1
    /**
     * Time of the last accepted click, shared by all rows; it starts at construction time, so
     * clicks in the first second are ignored.
     */
    var lastClick: Long = System.currentTimeMillis()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item: RelativeLayout = view.findViewById(R.id.item)
        val bodyRankingList: RelativeLayout = view.findViewById(R.id.body_ranking_list)
        val place: TextView = view.findViewById(R.id.place)
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
        val imageProfileCardView: MaterialCardView = view.findViewById(R.id.image_profile_card)
        val imageProfile: ImageView = view.findViewById(R.id.image_profile)
        val nameOfTester: TextView = view.findViewById(R.id.name_of_tester)
        val statusProgress: TextView = view.findViewById(R.id.status_progress)
        val countryImage: ImageView = view.findViewById(R.id.countryImage)
        val userBoard: LinearLayout = view.findViewById(R.id.user_board)
        // Global-layout listener added at the last bind, kept so that a rebind can detach it
        // before adding a new one.
        var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_in_list_of_top, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        if (item.user.isUser) {
            holder.userBoard.visibility = View.VISIBLE
        } else {
            holder.userBoard.visibility = View.INVISIBLE
        }
        // The level is derived from the item's points, and only its allPt total is shown.
        val level = LevelHelper().getLevel(LevelModel(item.points))
        holder.place.text = item.number.toString()
        if (position == positionToShow) {
            positionToShow = -1
            // animate the item after a short delay
            Thread {
                // Waits about 200 ms on a worker thread, then posts back to the UI thread, because
                // views may only be animated there.
                Thread.sleep(200);
                (context as Activity).runOnUiThread {
                    val animation: Animation = AnimationUtils.loadAnimation(
                            context, R.anim.recycler_anim
                    )
                    holder.item.startAnimation(animation)
                }
            }.start()
        }

        if (item.number.toString().length > 4) {
            // Shrinks the font for places with five or more digits. For 12345 the length is 5,
            // 5/4+1 = 2, giving 15sp; for a 9-digit place, 9/4+1 = 3, giving 14sp.
            holder.place.textSize = (17f - (item.number.toString().length / 4 + 1))
        } else {
            holder.place.textSize = 17f
        }
        holder.nameOfTester.text = "${item.user.firstName} ${item.user.lastName}"
        holder.statusProgress.text = String.format(
                context.getString(R.string._pt),
                level.allPt
        )
        // Places 1, 2 and 3 get their own backgrounds; 0 or a negative number leaves the
        // background unchanged.
        when (item.number) {
            1 -> {
                holder.place.background = context.getDrawable(R.drawable.board_round_4dp)
            }
            2 -> {
                holder.place.background = context.getDrawable(R.drawable.board_round_3dp)
            }
            3 -> {
                holder.place.background = context.getDrawable(R.drawable.board_round_2dp)
            }
            else -> {
                if (item.number > 3) {
                    holder.place.background = context.getDrawable(R.drawable.board_round_1dp)
                }
            }

        }
        setImageDravable(item, holder.countryImage)
        // Default avatar, the user icon cropped round by ImageHelper.
        val setStandard: () -> Unit = {
            val imageDrawable: Drawable =
                    AppCompatResources.getDrawable(context, R.drawable.user_ico)!!
            val bmt: Bitmap = imageDrawable.toBitmap()
            holder.imageProfile.setImageBitmap(
                    ImageHelper(context).getRoundImage(bmt)
            )
        }
        // Applied before any real picture, so a recycled row does not keep the previous user's
        // picture while the new one loads.
        setStandard()
        // Rows with no id, or with the current user's server id, show the locally stored profile
        // image; a missing name or any read failure falls back to the default.
        if (item.user.id == null || user?.serverId == item.user.id) {
            try {
                if (user?.imageName.isNullOrEmpty()) {
                    setStandard()
                } else {
                    val imageFile = FileStore(context).getUserProfileImageFile(
                            user?.imageName!!
                    )
                    holder.imageProfile.setImageBitmap(BitmapFactory.decodeFile(imageFile.path))
                }
            } catch (e: Exception) {
                setStandard()
                e.printStackTrace()
            }
        } else if (item.user.avatarUrl.isNullOrEmpty()) {
            setStandard();
        } else {
            // Looks for a cached copy named after the user id; an exception is treated like a
            // missing file.
            val imageFile: ImageFile? = try {
                FileStore(context).getImage(
                        "ranking_${item.user.id}.png",
                        "ranking_profile_image"
                )
            } catch (e: Exception) {
                setStandard()
                null
            }
            if (imageFile == null) {
                // Downloads only when the Ranking host allows it; the fetch and the file write run
                // off the UI thread.
                if ((context as Ranking).canLoadImage()) {
                    Thread {
                        val user = item.user
                        val bitmap: Bitmap = BitmapConverter().getBitmapFromURL(
                                "${Constants.ST_HOST}${user.avatarUrl}"
                        )
                        val savedSuccess = FileStore(context).saveRankingImage(
                                ImageFile(
                                        bitmap,
                                        "ranking_${user.id}.png"
                                )
                        )
                        // After a successful save, rebinding the same position finds the picture
                        // in the cache; a failed save leaves the default avatar.
                        if (savedSuccess) {
                            (context as BaseActivity).runOnUiThread {
                                notifyItemChanged(position)
                            }
                        }
                    }.start()
                } else {
                    setStandard()
                }
            } else {
                holder.imageProfile.setImageBitmap(imageFile.image)
            }
        }

        holder.item.setOnClickListener {
            // Ignores clicks that come less than 1000 ms after the previous accepted click on any
            // row.
            if (lastClick + 1000 < System.currentTimeMillis()) {
                lastClick = System.currentTimeMillis()

                // For another user's row, loading requires registration (a server id that is
                // neither null nor -1) and a public own profile. Otherwise a snack message names
                // what is missing, passing true for the sharing case and false for registration.
                // Own rows and rows without an id call getUser instead.
                if (item.user.id != null && user?.serverId != item.user.id) {
                    if (user?.serverId != null && user?.serverId != -1L) {
                        if (user?.isPublic == true) {
                            // The progress bar stays visible until getUserOnline invokes the
                            // callback, which then hides it through endLoadingUser.
                            holder.progressBar.visibility = View.VISIBLE
                            getUserOnline(item.user.id, holder) {
                                endLoadingUser(holder)
                            }
                        } else {
                            showSnackMessage(
                                    true, context.getString(R.string.you_must_share_your_profile)
                            )
                        }
                    } else {
                        showSnackMessage(
                                false, context.getString(R.string.you_must_be_registered)
                        )
                    }
                } else {
                    getUser()
                }

            }
        }



        // While the holder still shows this user's own item, reports the row's top on screen and
        // its height to freeItem on every layout pass. Once the holder shows another item, or the
        // item is not the user's, the listener removes itself.
        class OnGlobalLayoutListenerOnMyView(private var holder: ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                @Suppress("LocalVariableName") val _item = list.getOrNull(holder.adapterPosition)
                if (_item == item && item.user.isUser) {
                    val loc = IntArray(2)
                    holder.item.getLocationOnScreen(loc)
                    freeItem?.invoke(loc[1], holder.itemView.measuredHeight, item)
                } else {
                    holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }

        // Detaches the previous listener first; otherwise each rebind of a recycled holder would
        // add another listener still reporting an old item.
        holder.layoutListener?.let { holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val layoutListener = OnGlobalLayoutListenerOnMyView(holder)
        holder.layoutListener = layoutListener
        holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setFindPosition(position: Int) {
        this.positionToShow = position
    }

    /**
     * Maps the country to a code and looks up a drawable with the lowercase code as its name. A
     * null country or any exception clears the flag, while a null drawable leaves the flag as it
     * was.
     */
    fun setImageDravable(item: ItemResponseData, countryImage: ImageView) {
        if (item.user.country != null) {
            try {
                val country = item.user.country
                val code = Countries().getCountryCode(country)
                val drawable = getDrawable(code.lowercase(Locale.ROOT))
                if (drawable != null) {
                    countryImage.setImageDrawable(drawable)
                }
            } catch (e: Exception) {
                countryImage.setImageDrawable(null)
            }
        } else {
            countryImage.setImageDrawable(null)
        }
    }

    /**
     * Resolves the drawable by resource name at runtime. getIdentifier returns 0 for an unknown
     * name, and getDrawable then throws, which setImageDravable catches.
     */
    private fun getDrawable(code: String): Drawable? {
        return context.resources.getDrawable(
                context.resources.getIdentifier(
                        code,
                        "drawable", context.packageName
                )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Hides the progress bar about one second after loading ends, using a worker thread that posts
     * to the UI thread; exceptions are swallowed.
     */
    open fun endLoadingUser(holder: ViewHolder) {
        Thread {
            Thread.sleep(1000);
            try {
                (context as Activity).runOnUiThread {
                    holder.progressBar.visibility = View.GONE
                }

            } catch (e: Exception) {
            }
        }.start()
    }

    /**
     * Returns the backing list itself under a read-only type, so the result reflects later
     * changes.
     */
    val data: List<ItemResponseData>
        get() = list

    fun removeItem(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Together with removeItem, undoes a removal by reinserting the item at the same index.
     */
    fun restoreItem(item: ItemResponseData, position: Int) {
        list.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Inserts the new item before the old one, then removes the first element equal to the old
     * item, and refreshes that position.
     */
    fun replaceItem(item: ItemResponseData, position: Int) {
        val last = list[position]
        list.add(position, item)
        list.remove(last)
        notifyItemChanged(position)
    }

    /**
     * Swaps the backing list without notifying; refresh must follow so that the rows rebind.
     */
    fun setNewData(newList: MutableList<ItemResponseData>) {
        list = newList
    }

    fun addItem(item: ItemResponseData, position: Int) {
        list.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Rebinds every row, for example after setNewData.
     */
    fun refresh() {
        notifyDataSetChanged()
    }
}
