/*
 * Shows a full-screen dialog with one offer's details and lets the user like or unlike it. The
 * invoke call inflates the details layout, fills in the text sections, wires the favourite stars
 * and finally shows the dialog. The two star icons take turns: one is visible and clickable, and a
 * shared animation helper swaps them. Likes are written through the activity's offerViewModel on a
 * background thread, using the liked-offer list to decide whether to update, delete or insert a
 * record.
 */
package com.garsatro.eduittraining.ui.activities.job.offers

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.helper.ClickHelper

internal class OpenDetailsDialog(private val jobOffers: JobOffers): (Offer) -> Unit {

	// Invoking offer details dialog
	override fun invoke(offer: Offer) {
		// Inflated with no parent because it becomes the dialog's own content.
		val overlayLayout: View = LayoutInflater.from(jobOffers).inflate(R.layout.dialog_offer_details, null)

		val fullScreenDialog = FullScreenDialog()
		val dialog = fullScreenDialog.createCustomDialog(jobOffers, overlayLayout)

		// Setting BACK image cancel
		val imageBack = overlayLayout.findViewById<View>(R.id.imageBack)
		imageBack.setOnClickListener {
			jobOffers.clickHelper.click(imageBack)
			dialog.cancel()
		}

		// Offer Details Setting
		overlayLayout.findViewById<TextView>(R.id.name).text = offer.title.replace("&amp;", "&")
		overlayLayout.findViewById<TextView>(R.id.text_company_name).text = offer.company.replace("&amp;", "&")

		//Location
		val locationLayout = overlayLayout.findViewById<LinearLayout>(R.id.localization_layout)
		val locationView = overlayLayout.findViewById<TextView>(R.id.localization_value)
		val remoteView = overlayLayout.findViewById<TextView>(R.id.remote)
		// Location entries are split into a remote flag and a city list. For ["Madrid", "remote",
		// "Lyon"], the remote label shows and the text reads "Madrid, Lyon". If only "remote" is
		// present, the city line is hidden but the section stays visible.
		locationLayout.visibility = if (StringUtils().getOfferLocation(offer.location).isNotEmpty()) {
			var city = ""
			StringUtils().getOfferLocation(offer.location).forEach {
				if (it == "remote") { remoteView.visibility = View.VISIBLE }
				else if(city.isEmpty()) { city = it }
				else { city += ", $it" }
			}
			locationView.visibility = if (city.isNotEmpty()) { locationView.text = city; View.VISIBLE } else { View.GONE }
			View.VISIBLE
		} else { View.GONE }

		overlayLayout.findViewById<TextView>(R.id.description_value).text = HtmlCompat.fromHtml(offer.description, HtmlCompat.FROM_HTML_MODE_COMPACT)

		// URL
		val urlView = overlayLayout.findViewById<TextView>(R.id.url_value)
		urlView.text = offer.url
		// Tapping the URL hands it to whatever app can view it, through an ACTION_VIEW intent.
		urlView.setOnClickListener {
			jobOffers.clickHelper.click(urlView)
			jobOffers.startActivity(
				Intent(
					Intent.ACTION_VIEW,
					Uri.parse(offer.url)
				)
			)
		}

		// Salary
		val salaryLayout = overlayLayout.findViewById<LinearLayout>(R.id.salary_layout)
		val salaryView = overlayLayout.findViewById<TextView>(R.id.salary_value)
		var salary = ""
		// The section is hidden unless min or max gives some text. Min 1000 and max 2000 yield
		// "1000 - 2000 / " plus the month string, and max alone yields "2000 / ...". With only
		// frequency or currency set, the section still ends up hidden.
		salaryLayout.visibility = if (offer.salaryMin != null || offer.salaryMax != null || offer.salaryFrequency != null || offer.salaryCurrency != null) {
			if(offer.salaryMin != null) { salary += offer.salaryMin.toString() }
			if(offer.salaryMax != null) { salary += if (salary.isNotEmpty()) { " - ${offer.salaryMax}" } else { offer.salaryMax.toString() } }

			if (salary.isNotEmpty()) { salaryView.text = "$salary / ${jobOffers.getString(R.string.month)}"
				salaryView.visibility = View.VISIBLE; View.VISIBLE } else { View.GONE }
		} else { View.GONE }

		// Setting as Favorites
		val likeIC = overlayLayout.findViewById<ImageView>(R.id.image_like)
		val dislikeIC = overlayLayout.findViewById<ImageView>(R.id.image_dislike)

		// Initial state: a favourite shows the like icon, otherwise the dislike icon, and only the
		// visible one accepts clicks.
		if (offer.isFavorites) {
			likeIC.visibility = View.VISIBLE
			likeIC.isClickable = true
			likeIC.isFocusable = true
			dislikeIC.visibility = View.INVISIBLE
			dislikeIC.isClickable = false
			dislikeIC.isFocusable = false
		} else {
			likeIC.visibility = View.INVISIBLE
			likeIC.isClickable = false
			likeIC.isFocusable = false
			dislikeIC.visibility = View.VISIBLE
			dislikeIC.isClickable = true
			dislikeIC.isFocusable = true
		}

		// Animates starToHide out, then on its end swaps visibility and animates starToShow in.
		// The shown star is made clickable again when its entry animation ends.
		val starTurnAndHide: (ImageView, ImageView) -> Unit = { starToHide: ImageView, starToShow: ImageView ->
			val starTurn = AnimationUtils.loadAnimation(starToHide.context, R.anim.star_turn_and_hide)
			val starShow = AnimationUtils.loadAnimation(starToShow.context, R.anim.star_show_and_turn)

			starTurn.setAnimationListener(object: Animation.AnimationListener{
				override fun onAnimationStart(p0: Animation?) {}
				override fun onAnimationEnd(p0: Animation?) {
					starToShow.visibility = View.VISIBLE
					starToHide.visibility = View.INVISIBLE
					starToShow.startAnimation(starShow)
				}
				override fun onAnimationRepeat(p0: Animation?) { }

			}
			)
			starShow.setAnimationListener(object: Animation.AnimationListener{
				override fun onAnimationStart(p0: Animation?) {}
				override fun onAnimationEnd(p0: Animation?) { starToShow.isClickable = true }
				override fun onAnimationRepeat(p0: Animation?) { }
			}
			)

			starToHide.startAnimation(starTurn)
		}

		// Removing like
		likeIC.setOnClickListener{
			// The other star is enabled and this one disabled straight away, so a second tap on
			// this icon during the animation does nothing.
			starTurnAndHide(likeIC, dislikeIC)
			ClickHelper(jobOffers).click(likeIC)
			dislikeIC.isClickable = true
			dislikeIC.isFocusable = true

			likeIC.isClickable = false
			likeIC.isFocusable = false

			// Looks up the stored liked record off the UI thread. A record with isEdited set is
			// deleted outright; otherwise it is kept, flagged with delete = true and inserted
			// again. With no stored record, nothing is written.
			Thread{
				val checkOffer = jobOffers.offerViewModel.getAllLikedOfferNotLiveData().firstOrNull { it.idOffer == offer.idOffer }

				if (checkOffer != null) {
					if (checkOffer.isEdited) {
						jobOffers.offerViewModel.deleteById(checkOffer.id)
					} else checkOffer.apply {
						delete = true
						jobOffers.offerViewModel.insert(this)
					}
				}
			}.start()
		}

		// Adding like
		dislikeIC.setOnClickListener{
			// A user id of 0L gets the registration toast instead of a like, and the stars stay
			// unchanged.
			if (UserHelper(jobOffers).userId == 0L)
				ViewUtils(jobOffers).showToast(jobOffers.getString(R.string.registrate_to_like_offer))
			else {
				starTurnAndHide(dislikeIC, likeIC)
				ClickHelper(jobOffers).click(dislikeIC)
				likeIC.isClickable = true
				likeIC.isFocusable = true

				dislikeIC.isClickable = false
				dislikeIC.isFocusable = false

				Thread {
					val checkOffer = jobOffers.offerViewModel.getAllLikedOfferNotLiveData()
						.firstOrNull { it.idOffer == offer.idOffer }

					// An existing record is revived by clearing its delete flag. Otherwise a copy
					// of the offer is inserted with id 0, the current user id, and isFavorites and
					// isEdited set; isEdited is what the unlike path checks to delete the record
					// outright.
					if (checkOffer != null) {
						checkOffer.apply {
							delete = false
							jobOffers.offerViewModel.insert(this)
						}
					} else {
						val newOffer = offer.copy(id = 0, idUser = UserHelper(jobOffers).userId, isFavorites = true, isEdited = true)
						jobOffers.offerViewModel.insert(newOffer)
					}
				}.start()
			}
		}

		dialog.show()
	}
}
