/*
 * Shows the result screen of a testing-cost estimate: it turns five numbered choices into a cost
 * and a man-day count, converts the cost with an exchange rate, and lets the user contact, retest
 * or save the project. Control starts in onCreateView, which binds the views. setDetails then
 * waits for that binding, pulls the choice map through tableOfSelectFun, and either computes a
 * fresh Result in calculateTheResult or reuses the one kept in default shared preferences.
 * setValues resolves a rate, fills the price fields and calls getTime, whose date lookup ends in
 * setClickBTNSend wiring the contact button. Preference keys test_result, test_man_day,
 * test_table_result, test_day and rate carry state between these steps and across launches, and
 * saveResult with a zero cost clears all of them.
 */
package com.garsatro.eduittraining.ui.activities.estimation.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.models.TimeZoneModel
import com.garsatro.eduittraining.networking.time.Time
import com.garsatro.eduittraining.ui.activities.estimation.EstimationOfTesting
import com.garsatro.eduittraining.ui.activities.estimation.dialog.Dialogs
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

/**
 * All constructor values default to null, which also gives the class a no-argument constructor.
 * onCreateView uses viewPager only as a null check, and setDetails calls tableOfSelectFun with !!,
 * so it must be supplied before setDetails runs.
 */
class CostApproximately(
	private var viewPager: ViewPager? = null,
	private var tableOfSelectFun: (() -> MutableMap<Int, Int>)? = null,
	private var setTab: ((MutableMap<Int, Int>) -> Unit)? = null
	): Fragment() {
	
	/**
	 * setDetails polls this::mainView.isInitialized to wait until onCreateView has run.
	 */
	private lateinit var mainView: View
	/**
	 * Choice map keyed 0 to 4: application type, page type, size, testing type, and number of
	 * devices or browsers. Real choices start at 1, and getTableOfResult writes 0 to every key
	 * when no saved table can be read.
	 */
	private lateinit var tableOfSelect: MutableMap<Int, Int>
	lateinit var info: ImageView
	lateinit var numberOfPagesText: TextView
	lateinit var numberOfPagesValue: TextView
	lateinit var applicationTypeText: TextView
	lateinit var applicationTypeValue: TextView
	lateinit var pageTypeText: TextView
	lateinit var pageTypeValue: TextView
	lateinit var applicationSizeText: TextView
	lateinit var applicationSizeValue: TextView
	lateinit var dateText: TextView
	lateinit var dateValue: TextView
	/**
	 * Nullable, unlike the other views, so setValues and setClickBTNSend reach it through safe
	 * calls.
	 */
	var buttonSent: TextView? = null
	lateinit var typeOfTestingText: TextView
	lateinit var typeOfTestingValue: TextView
	private lateinit var value: TextView
	/**
	 * Shown instead of value when the converted price exceeds 30000; setClickBTNSend reads its
	 * visibility to decide whether the contact message may carry a price.
	 */
	private lateinit var value_2: TextView
	/**
	 * Refresh icon, shown while no usable exchange rate is known; tapping it asks for the rate
	 * again.
	 */
	internal lateinit var request: ImageView
	lateinit var mandaysText: TextView
	private lateinit var mandaysValue: TextView
	private lateinit var discountText: TextView
	private lateinit var valueDiscount: TextView
	/**
	 * Last rate parsed in setValues; 0.0 means none yet, which showEquationDialog shows as NONE.
	 */
	var EUR: Double = 0.0
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		mainView = inflater.inflate(R.layout.layout_result_of_test, container, false)
		// A fragment created without arguments, as the framework does when it restores one, has no
		// viewPager. In that case the activity is sent to getToSplash and no views are bound, so
		// every lateinit view stays unset and any method reading one throws
		// UninitializedPropertyAccessException.
		if (viewPager == null) (activity as EstimationOfTesting).getToSplash()
		else {
			value = mainView.findViewById(R.id.value)
			value_2 = mainView.findViewById(R.id.value_2)
			request = mainView.findViewById(R.id.request)
			mandaysText = mainView.findViewById(R.id.mandays_text)
			mandaysValue = mainView.findViewById(R.id.mandays_value)
			discountText = mainView.findViewById(R.id.discount_text)
			valueDiscount = mainView.findViewById(R.id.value_discount)
			
			info = mainView.findViewById(R.id.info)
			info.visibility = View.GONE
			val textDetails = mainView.findViewById<TextView>(R.id.text_details)
			val arrow = mainView.findViewById<ImageView>(R.id.arrow)
			val layout = mainView.findViewById<RelativeLayout>(R.id.details_layout)
			textDetails.setOnClickListener {
				// A background thread turns off clicks on the details layout for 300 ms. It
				// switches to the UI thread for each change, because views may only be touched
				// there, and a null activity skips the update.
				Thread {
					activity?.runOnUiThread {
						layout.isClickable = false
					}
					Thread.sleep(300)
					activity?.runOnUiThread {
						layout.isClickable = true
					}
				}.start()
				// Toggles the details panel and rotates the arrow to match: 90 degrees when open,
				// back to 0 when closed.
				if (layout.visibility == View.VISIBLE) {
					layout.visibility = View.GONE
					arrow.animate().rotation(0F)
				}
				else {
					layout.visibility = View.VISIBLE
					arrow.animate().rotation(90F)
				}
			}
			
			val buttonRetest = mainView.findViewById<TextView>(R.id.button_retest)
			// retest clears every saved key before the activity restarts the estimate.
			buttonRetest.setOnClickListener {
				retest()
			}
			
			// Bound here, but its text, background and click action are set later by
			// setClickBTNSend.
			buttonSent = mainView.findViewById(R.id.button_sent)
			
			
			// setDetails rewrites the text views below from the choice map, and setClickBTNSend
			// reads them back to build the contact message.
			numberOfPagesText = mainView.findViewById(R.id.number_of_pages_text)
			numberOfPagesValue = mainView.findViewById(R.id.number_of_pages_value)
			applicationTypeText = mainView.findViewById(R.id.application_type_text)
			applicationTypeValue = mainView.findViewById(R.id.application_type_value)
			pageTypeText = mainView.findViewById(R.id.page_type_text)
			pageTypeValue = mainView.findViewById(R.id.page_type_value)
			applicationSizeText = mainView.findViewById(R.id.application_size_text)
			applicationSizeValue = mainView.findViewById(R.id.application_size_value)
			typeOfTestingText = mainView.findViewById(R.id.type_of_testing_text)
			typeOfTestingValue = mainView.findViewById(R.id.type_of_testing_value)
			dateText = mainView.findViewById(R.id.date_text)
			dateValue = mainView.findViewById(R.id.date_value)
		}
		return mainView
	}
	
	/**
	 * Opens a full-screen dialog with the text traces MD, final_cost, cost and cost_device that
	 * calculateTheResult records. They stay empty strings if this instance only reused a saved
	 * result.
	 */
	@SuppressLint("SetTextI18n")
	private fun showEquationDialog(costApproximately: CostApproximately, view: View) {
		
		val dialogInflater = LayoutInflater.from(costApproximately.requireContext())
		
		val equationLayout = dialogInflater.inflate(R.layout.equation_layout, null)
		equationLayout.findViewById<TextView>(R.id.md).text = costApproximately.MD
		equationLayout.findViewById<TextView>(R.id.final_cost).text = costApproximately.final_cost
		equationLayout.findViewById<TextView>(R.id.cost).text = costApproximately.cost
		equationLayout.findViewById<TextView>(R.id.cost_device).text = costApproximately.cost_device
		equationLayout.findViewById<TextView>(R.id.value_eur).text = if (costApproximately.EUR == 0.0) "NONE" else costApproximately.EUR.toString()
		
		val customAlertDialog = FullScreenDialog().createCustomDialog(costApproximately.requireContext(), equationLayout)
		
		// The back image closes the dialog by cancelling it.
		equationLayout.findViewById<View>(R.id.imageBack).setOnClickListener {
			customAlertDialog.cancel()
		}
		
		customAlertDialog.show()
	}
	
	/**
	 * Waits on a background thread until onCreateView has assigned mainView, then on the UI thread
	 * picks the result, fills the price fields through setValues and writes the selection texts. A
	 * fresh calculation happens only when the saved cost is 0 and the device count is above 0;
	 * otherwise the saved Result is used.
	 */
	fun setDetails() {
		Thread {
			while (!this::mainView.isInitialized) Thread.sleep(50)
			// requireActivity throws if the fragment is no longer attached when the wait ends.
			requireActivity().runOnUiThread {
				tableOfSelect = tableOfSelectFun!!.invoke()
				// Key 4 must be present, since !! throws on a missing entry. The count is read
				// before getResultFromShared can overwrite the map from the saved table.
				val devices = tableOfSelect[4]!!
				// Each call to getResultFromShared that finds a saved nonzero result reloads
				// tableOfSelect from test_table_result. When a result is saved, the labels below
				// therefore follow the saved selection.
				val result = if (getResultFromShared().coast == 0 && devices > 0)
					calculateTheResult()
				else
					getResultFromShared()
				setValues(result)
				
				// Device wording is the default; the web branch below swaps both labels to browser
				// and page wording.
				numberOfPagesText.text = getString(R.string.number_of_devices)
				numberOfPagesValue.text = tableOfSelect[4]!!.toString()
				applicationSizeText.text = getString(R.string.application_size)
				// Application types 2, 3 and 4 hide the page type row; any other value, 1 and 0
				// included, is shown as web and keeps the row.
				applicationTypeValue.text = when(tableOfSelect[0]){
					2 -> {
						pageTypeText.visibility = View.GONE
						pageTypeValue.visibility = View.GONE
						getString(R.string.mobile_app)}
					3 -> {
						pageTypeText.visibility = View.GONE
						pageTypeValue.visibility = View.GONE
						getString(R.string.desktop)}
					4 -> {
						pageTypeText.visibility = View.GONE
						pageTypeValue.visibility = View.GONE
						getString(R.string.other)}
					else -> {
						pageTypeText.visibility = View.VISIBLE
						pageTypeValue.visibility = View.VISIBLE
						// Page types 2 and 3 have their own texts; any other value falls back to
						// the shop text.
						pageTypeValue.text = when(tableOfSelect[1]){
							2 -> getString(R.string.information_page)
							3 -> getString(R.string.other)
							else -> getString(R.string.shop)
						}
						numberOfPagesText.text = getString(R.string.number_of_browsers)
						applicationSizeText.text = getString(R.string.page_size)
						getString(R.string.web_cloud)}
				}
				
				// Sizes 2 and 3 map to the middle and big texts; anything else, 0 included, shows
				// the small one.
				applicationSizeValue.text = when(tableOfSelect[2]){
					2 -> getString(R.string.middle_6_15_functions)
					3 -> getString(R.string.big_16_inifinity_functions)
					else -> getString(R.string.small_1_5_functions)
				}
				// Testing type follows the same pattern, with functionality as the fallback.
				typeOfTestingValue.text = when(tableOfSelect[3]){
					2 -> getString(R.string.usability)
					3 -> getString(R.string.performance)
					4 -> getString(R.string.security)
					else -> getString(R.string.functionality)
				}
			}
		}.start()
	}
	
	/**
	 * Finds the date shown on the result, then wires the contact button through setClickBTNSend. A
	 * date already saved under test_day is reused; otherwise it is fetched through Time and saved,
	 * so it stays fixed until saveResult clears it.
	 */
	fun getTime() {
		val shared = PreferenceManager.getDefaultSharedPreferences(requireContext())
		var saveDate = shared.getString("test_day","")
		if (saveDate == ""){
			object : Time() {
				/**
				 * A null result means no date was obtained: the date row is hidden, and the
				 * contact button falls back to the retry Snackbar.
				 */
				override fun loadTime(result: TimeZoneModel?) {
					if (result != null) {
						val editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
						// Day and month are zero-padded to two digits and joined as day-month-year
						// with dashes. For example, day 5 and month 3 give 05-03- followed by the
						// year.
						saveDate =
							"${if (result.day < 10) "0${result.day}" else "${result.day}"}-${if (result.month < 10) "0${result.month}" else "${result.month}"}-${result.year}"
						editor.putString("test_day", saveDate)
						editor.apply()
						dateValue.text = saveDate
						dateText.visibility = View.VISIBLE
						dateValue.visibility = View.VISIBLE
						setClickBTNSend(true)
					} else {
						setClickBTNSend(false)
						dateText.visibility = View.GONE
						dateValue.visibility = View.GONE
					}
				}
			}.getTime()
		}
		else {
			// With a saved date no fetch is made, and the button is wired as ready straight away.
			dateValue.text = saveDate
			dateText.visibility = View.VISIBLE
			dateValue.visibility = View.VISIBLE
			setClickBTNSend(true)
		}
	}

	/**
	 * Sets the contact button's label and click action from the current price state. When value_2
	 * is visible, the price was too large to show, so isReady is ignored and the message carries
	 * the selections, the date and an individual-valuation note. Otherwise a ready date gives a
	 * message with the discounted cost and man-days, and a missing date gives a Snackbar that
	 * offers to retry getTime.
	 */
	@SuppressLint("SetTextI18n")
	fun setClickBTNSend(isReady: Boolean){
		if (value_2.visibility == View.VISIBLE) {
			buttonSent?.setBackgroundResource(R.drawable.body_btn_blue_14)
			buttonSent?.text = getString(R.string.contact_us)

			buttonSent?.setOnClickListener {
				// The message is built at click time, so it reflects whatever the text views show
				// then.
				val text = StringBuilder()
				// The page type row is included only while it is visible, which is the web
				// application type.
				text
					.append(getString(R.string.testing))
					.append("\n\n")
					.append(numberOfPagesText.text)
					.append(":\n ")
					.append(numberOfPagesValue.text)
					.append("\n\n")
					.append(applicationTypeText.text)
					.append(":\n ")
					.append(applicationTypeValue.text)
					.append("\n\n")
					.append(if (pageTypeText.visibility == View.VISIBLE) "${pageTypeText.text}: \n${pageTypeValue.text}\n\n" else "")
					.append(applicationSizeText.text)
					.append(": \n")
					.append(applicationSizeValue.text)
					.append("\n\n")
					.append(typeOfTestingText.text)
					.append(": \n")
					.append(typeOfTestingValue.text)
					.append("\n\n")
					.append(dateText.text)
					.append(": \n")
					.append(dateValue.text)
					.append("\n\n")
					.append(getString(R.string.the_value_generated_requires_an_individual_valuation))
					.append("\n\n")
				Dialogs(requireContext()).showContactDialog(text.toString())
			}

		}
		else {
			buttonSent?.setBackgroundResource(R.drawable.body_btn_blue_14)
			buttonSent?.text = getString(R.string.contact_us)
			
			if (isReady){
				buttonSent?.setOnClickListener {
					// Cost and time are taken from the displayed valueDiscount and mandaysValue
					// texts, not from the saved Result.
					val text = StringBuilder()
					text
						.append(getString(R.string.testing))
						.append("\n\n")
						.append(numberOfPagesText.text)
						.append(": \n")
						.append(numberOfPagesValue.text)
						.append("\n\n")
						.append(applicationTypeText.text)
						.append(": \n")
						.append(applicationTypeValue.text)
						.append("\n\n")
						.append(if (pageTypeText.visibility == View.VISIBLE) "${pageTypeText.text}: \n${pageTypeValue.text}\n\n" else "")
						.append(applicationSizeText.text)
						.append(": \n")
						.append(applicationSizeValue.text)
						.append("\n\n")
						.append(typeOfTestingText.text)
						.append(": \n")
						.append(typeOfTestingValue.text)
						.append("\n\n")
						.append(dateText.text)
						.append(": \n")
						.append(dateValue.text)
						.append("\n\n")
						.append(getString(R.string.estimated_cost_with_our_discount))
						.append(": \n")
						.append(valueDiscount.text)
						.append("\n\n")
						.append(getString(R.string.estimated_time))
						.append(": \n")
						.append(mandaysValue.text)
						.append("\n\n")
						.append("\n")
					Dialogs(requireContext()).showContactDialog(text.toString())
				}
			}
			else{
				buttonSent?.setOnClickListener {
					// The Snackbar is anchored to buttonSent, which is non-null here because this
					// listener is attached to it.
					val snackBar = Snackbar.make(buttonSent!!, getString(R.string.failed_to_connect_to_server), Snackbar.LENGTH_LONG)
					// Reconnect calls getTime again, which calls setClickBTNSend again and
					// replaces this listener once a date is found.
					snackBar.setAction(getString(R.string.reconnect)) {
						getTime()
					}
					snackBar.show()
				}
			}
		}
		// setValues hides the button at its start; it becomes visible again only here.
		buttonSent?.visibility = View.VISIBLE
	}
	
	/**
	 * Cost of one man-day for each testing type. calculateTheResult picks one by tableOfSelect[3],
	 * falling back to rate_1 for values outside 1 to 4, and divides the cost by it to get
	 * man-days.
	 */
	val rate_1 = 800
	val rate_2 = 880
	val rate_3 = 3600
	val rate_4 = 4000
	
	/**
	 * Added once per device to the man-day count. It is also the number of rates below which the
	 * per-device surcharge is raised to that many rates.
	 */
	val bufor = 1
	
	
	/**
	 * Each pktA_B_C_D is a base cost for application type A, page type B (0 for types 2 to 4,
	 * which have no page type), size C and testing type D. It is the matching rate_D times a fixed
	 * multiplier; for example, pkt1_1_1_1 is 800 * 2.2 = 1760.0.
	 */
	val pkt1_1_1_1 = rate_1 * 2.2
	val pkt1_1_1_2 = rate_2 * 2.2
	val pkt1_1_1_3 = rate_3 * 3.3000000000000003
	val pkt1_1_1_4 = rate_4 * 2.2
	
	val pkt1_1_2_1 = rate_1 * 5.5
	val pkt1_1_2_2 = rate_2 * 5.5
	val pkt1_1_2_3 = rate_3 * 4.4
	val pkt1_1_2_4 = rate_4 * 4.4
	
	val pkt1_1_3_1 = rate_1 * 16.5
	val pkt1_1_3_2 = rate_2 * 16.5
	val pkt1_1_3_3 = rate_3 * 6.6000000000000005
	val pkt1_1_3_4 = rate_4 * 8.8
	
	val pkt1_2_1_1 = rate_1 * 2.0
	val pkt1_2_1_2 = rate_2 * 2.0
	val pkt1_2_1_3 = rate_3 * 3.0
	val pkt1_2_1_4 = rate_4 * 2.0
	
	val pkt1_2_2_1 = rate_1 * 5.0
	val pkt1_2_2_2 = rate_2 * 5.0
	val pkt1_2_2_3 = rate_3 * 4.0
	val pkt1_2_2_4 = rate_4 * 4.0
	
	val pkt1_2_3_1 = rate_1 * 15.0
	val pkt1_2_3_2 = rate_2 * 15.0
	val pkt1_2_3_3 = rate_3 * 6.0
	val pkt1_2_3_4 = rate_4 * 8.0
	
	val pkt1_3_1_1 = rate_1 * 2.4
	val pkt1_3_1_2 = rate_2 * 2.4
	val pkt1_3_1_3 = rate_3 * 3.5999999999999996
	val pkt1_3_1_4 = rate_4 * 2.4
	
	val pkt1_3_2_1 = rate_1 * 6.0
	val pkt1_3_2_2 = rate_2 * 6.0
	val pkt1_3_2_3 = rate_3 * 4.8
	val pkt1_3_2_4 = rate_4 * 4.8
	
	val pkt1_3_3_1 = rate_1 * 18.0
	val pkt1_3_3_2 = rate_2 * 18.0
	val pkt1_3_3_3 = rate_3 * 7.199999999999999
	val pkt1_3_3_4 = rate_4 * 9.6
	
	val pkt2_0_1_1 = rate_1 * 2.4
	val pkt2_0_1_2 = rate_2 * 2.4
	val pkt2_0_1_3 = rate_3 * 3.5999999999999996
	val pkt2_0_1_4 = rate_4 * 2.4
	
	val pkt2_0_2_1 = rate_1 * 6.0
	val pkt2_0_2_2 = rate_2 * 6.0
	val pkt2_0_2_3 = rate_3 * 4.8
	val pkt2_0_2_4 = rate_4 * 4.8
	
	val pkt2_0_3_1 = rate_1 * 18.0
	val pkt2_0_3_2 = rate_2 * 18.0
	val pkt2_0_3_3 = rate_3 * 7.199999999999999
	val pkt2_0_3_4 = rate_4 * 9.6
	
	val pkt3_0_1_1 = rate_1 * 2.2
	val pkt3_0_1_2 = rate_2 * 2.2
	val pkt3_0_1_3 = rate_3 * 3.9000000000000004
	val pkt3_0_1_4 = rate_4 * 2.6
	
	val pkt3_0_2_1 = rate_1 * 5.5
	val pkt3_0_2_2 = rate_2 * 5.5
	val pkt3_0_2_3 = rate_3 * 5.2
	val pkt3_0_2_4 = rate_4 * 5.2
	
	val pkt3_0_3_1 = rate_1 * 16.5
	val pkt3_0_3_2 = rate_2 * 16.5
	val pkt3_0_3_3 = rate_3 * 9.1
	val pkt3_0_3_4 = rate_4 * 10.4

	val pkt4_0_1_1 = rate_1 * 2.6
	val pkt4_0_1_2 = rate_2 * 2.6
	val pkt4_0_1_3 = rate_3 * 4.5
	val pkt4_0_1_4 = rate_4 * 3.0
	
	val pkt4_0_2_1 = rate_1 * 6.63
	val pkt4_0_2_2 = rate_2 * 6.63
	val pkt4_0_2_3 = rate_3 * 6.0
	val pkt4_0_2_4 = rate_4 * 6.0
	
	val pkt4_0_3_1 = rate_1 * 19.5
	val pkt4_0_3_2 = rate_2 * 19.5
	val pkt4_0_3_3 = rate_3 * 10.5
	val pkt4_0_3_4 = rate_4 * 12.0
	
	/**
	 * Text traces of the calculation, written by calculateTheResult and shown only by
	 * showEquationDialog.
	 */
	var cost_device = ""
	var cost = ""
	var final_cost = ""
	var MD = ""
	/**
	 * Looks up a base cost from the four choices, adds a per-device surcharge and a percentage by
	 * application type, derives man-days, then saves and returns the Result. A combination with no
	 * table entry gives base 0.0, which skips all the arithmetic and returns Result(0, 0), so
	 * saveResult clears every saved key. Trace for choices 1,1,1,1 and 2 devices: base 1760.0; the
	 * surcharge of 528 is below one rate of 800, so 800 is added (2560.0); +20% gives 3072.0;
	 * man-days are ceil(3072/800) = 4 plus 2 = 6; the result is Result(3072, 6).
	 */
	private fun calculateTheResult(): Result {
		// This local cost shadows the cost field, which is reached as this.cost.
		var cost = when(tableOfSelect[0]){
			1 -> {
				when(tableOfSelect[1]){
					1 -> {
						when(tableOfSelect[2]){
							1	->	{
								when(tableOfSelect[3]){
									// Each match records the chosen table name in cost_device and
									// yields its value as the branch result.
									1 -> {cost_device = "cost_device = pkt1_1_1_1"; pkt1_1_1_1}
									2 -> {cost_device = "cost_device = pkt1_1_1_2"; pkt1_1_1_2}
									3 -> {cost_device = "cost_device = pkt1_1_1_3"; pkt1_1_1_3}
									4 -> {cost_device = "cost_device = pkt1_1_1_4"; pkt1_1_1_4}
									else -> 0.0
								}
							}
							2	->	{
								when(tableOfSelect[3]){
									1 -> {cost_device = "cost_device = pkt1_1_2_1"; pkt1_1_2_1}
									2 -> {cost_device = "cost_device = pkt1_1_2_2"; pkt1_1_2_2}
									3 -> {cost_device = "cost_device = pkt1_1_2_3"; pkt1_1_2_3}
									4 -> {cost_device = "cost_device = pkt1_1_2_4"; pkt1_1_2_4}
									else -> 0.0
								}
							}
							3	->	{
								when(tableOfSelect[3]){
									1 -> {cost_device = "cost_device = pkt1_1_3_1"; pkt1_1_3_1}
									2 -> {cost_device = "cost_device = pkt1_1_3_2"; pkt1_1_3_2}
									3 -> {cost_device = "cost_device = pkt1_1_3_3"; pkt1_1_3_3}
									4 -> {cost_device = "cost_device = pkt1_1_3_4"; pkt1_1_3_4}
									else -> 0.0
								}
							}
							else	->	0.0
						}
					}
					2 -> {
						when(tableOfSelect[2]){
							1	->	{
								when(tableOfSelect[3]){
									1 -> {cost_device = "cost_device = pkt1_2_1_1"; pkt1_2_1_1}
									2 -> {cost_device = "cost_device = pkt1_2_1_2"; pkt1_2_1_2}
									3 -> {cost_device = "cost_device = pkt1_2_1_3"; pkt1_2_1_3}
									4 -> {cost_device = "cost_device = pkt1_2_1_4"; pkt1_2_1_4}
									else -> 0.0
								}
							}
							2	->	{
								when(tableOfSelect[3]){
									1 -> {cost_device = "cost_device = pkt1_2_2_1"; pkt1_2_2_1}
									2 -> {cost_device = "cost_device = pkt1_2_2_2"; pkt1_2_2_2}
									3 -> {cost_device = "cost_device = pkt1_2_2_3"; pkt1_2_2_3}
									4 -> {cost_device = "cost_device = pkt1_2_2_4"; pkt1_2_2_4}
									else -> 0.0
								}
							}
							3	->	{
								when(tableOfSelect[3]){
									1 -> {cost_device = "cost_device = pkt1_2_3_1"; pkt1_2_3_1}
									2 -> {cost_device = "cost_device = pkt1_2_3_2"; pkt1_2_3_2}
									3 -> {cost_device = "cost_device = pkt1_2_3_3"; pkt1_2_3_3}
									4 -> {cost_device = "cost_device = pkt1_2_3_4"; pkt1_2_3_4}
									else -> 0.0
								}
							}
							else	->	0.0
						}
					}
					3 -> {
						when(tableOfSelect[2]){
							1	->	{
								when(tableOfSelect[3]){
									1 -> {cost_device = "cost_device = pkt1_3_1_1"; pkt1_3_1_1}
									2 -> {cost_device = "cost_device = pkt1_3_1_2"; pkt1_3_1_2}
									3 -> {cost_device = "cost_device = pkt1_3_1_3"; pkt1_3_1_3}
									4 -> {cost_device = "cost_device = pkt1_3_1_4"; pkt1_3_1_4}
									else -> 0.0
								}
							}
							2	->	{
								when(tableOfSelect[3]){
									1 -> {cost_device = "cost_device = pkt1_3_2_1"; pkt1_3_2_1}
									2 -> {cost_device = "cost_device = pkt1_3_2_2"; pkt1_3_2_2}
									3 -> {cost_device = "cost_device = pkt1_3_2_3"; pkt1_3_2_3}
									4 -> {cost_device = "cost_device = pkt1_3_2_4"; pkt1_3_2_4}
									else -> 0.0
								}
							}
							3	->	{
								when(tableOfSelect[3]){
									1 -> {cost_device = "cost_device = pkt1_3_3_1"; pkt1_3_3_1}
									2 -> {cost_device = "cost_device = pkt1_3_3_2"; pkt1_3_3_2}
									3 -> {cost_device = "cost_device = pkt1_3_3_3"; pkt1_3_3_3}
									4 -> {cost_device = "cost_device = pkt1_3_3_4"; pkt1_3_3_4}
									else -> 0.0
								}
							}
							else	->	0.0
						}
					}
					else -> 0.0
				}
			}
			2 -> {
				when(tableOfSelect[2]){
					1	->	{
						when(tableOfSelect[3]){
							1 -> {cost_device = "cost_device = pkt2_0_1_1"; pkt2_0_1_1}
							2 -> {cost_device = "cost_device = pkt2_0_1_2"; pkt2_0_1_2}
							3 -> {cost_device = "cost_device = pkt2_0_1_3"; pkt2_0_1_3}
							4 -> {cost_device = "cost_device = pkt2_0_1_4"; pkt2_0_1_4}
							else -> 0.0
						}
					}
					2	->	{
						when(tableOfSelect[3]){
							1 -> {cost_device = "cost_device = pkt2_0_2_1"; pkt2_0_2_1}
							2 -> {cost_device = "cost_device = pkt2_0_2_2"; pkt2_0_2_2}
							3 -> {cost_device = "cost_device = pkt2_0_2_3"; pkt2_0_2_3}
							4 -> {cost_device = "cost_device = pkt2_0_2_4"; pkt2_0_2_4}
							else -> 0.0
						}
					}
					3	->	{
						when(tableOfSelect[3]){
							1 -> {cost_device = "cost_device = pkt2_0_3_1"; pkt2_0_3_1}
							2 -> {cost_device = "cost_device = pkt2_0_3_2"; pkt2_0_3_2}
							3 -> {cost_device = "cost_device = pkt2_0_3_3"; pkt2_0_3_3}
							4 -> {cost_device = "cost_device = pkt2_0_3_4"; pkt2_0_3_4}
							else -> 0.0
						}
					}
					else	->	0.0
				}
			}
			3 -> {
				when(tableOfSelect[2]){
					1	->	{
						when(tableOfSelect[3]){
							1 -> {cost_device = "cost_device = pkt3_0_1_1"; pkt3_0_1_1}
							2 -> {cost_device = "cost_device = pkt3_0_1_2"; pkt3_0_1_2}
							3 -> {cost_device = "cost_device = pkt3_0_1_3"; pkt3_0_1_3}
							4 -> {cost_device = "cost_device = pkt3_0_1_4"; pkt3_0_1_4}
							else -> 0.0						}
					}
					2	->	{
						when(tableOfSelect[3]){
							1 -> {cost_device = "cost_device = pkt3_0_2_1"; pkt3_0_2_1}
							2 -> {cost_device = "cost_device = pkt3_0_2_2"; pkt3_0_2_2}
							3 -> {cost_device = "cost_device = pkt3_0_2_3"; pkt3_0_2_3}
							4 -> {cost_device = "cost_device = pkt3_0_2_4"; pkt3_0_2_4}
							else -> 0.0						}
					}
					3	->	{
						when(tableOfSelect[3]){
							1 -> {cost_device = "cost_device = pkt3_0_3_1"; pkt3_0_3_1}
							2 -> {cost_device = "cost_device = pkt3_0_3_2"; pkt3_0_3_2}
							3 -> {cost_device = "cost_device = pkt3_0_3_3"; pkt3_0_3_3}
							4 -> {cost_device = "cost_device = pkt3_0_3_4"; pkt3_0_3_4}
							else -> 0.0						}
					}
					else	->	0.0
				}
			}
			4 -> {
				when(tableOfSelect[2]){
					1	->	{
						when(tableOfSelect[3]){
							1 -> {cost_device = "cost_device = pkt4_0_1_1"; pkt4_0_1_1}
							2 -> {cost_device = "cost_device = pkt4_0_1_2"; pkt4_0_1_2}
							3 -> {cost_device = "cost_device = pkt4_0_1_3"; pkt4_0_1_3}
							4 -> {cost_device = "cost_device = pkt4_0_1_4"; pkt4_0_1_4}
							else -> 0.0						}
					}
					2	->	{
						when(tableOfSelect[3]){
							1 -> {cost_device = "cost_device = pkt4_0_2_1"; pkt4_0_2_1}
							2 -> {cost_device = "cost_device = pkt4_0_2_2"; pkt4_0_2_2}
							3 -> {cost_device = "cost_device = pkt4_0_2_3"; pkt4_0_2_3}
							4 -> {cost_device = "cost_device = pkt4_0_2_4"; pkt4_0_2_4}
							else -> 0.0						}
					}
					3	->	{
						when(tableOfSelect[3]){
							1 -> {cost_device = "cost_device = pkt4_0_3_1"; pkt4_0_3_1}
							2 -> {cost_device = "cost_device = pkt4_0_3_2"; pkt4_0_3_2}
							3 -> {cost_device = "cost_device = pkt4_0_3_3"; pkt4_0_3_3}
							4 -> {cost_device = "cost_device = pkt4_0_3_4"; pkt4_0_3_4}
							else -> 0.0						}
					}
					else	->	0.0
				}
			}
			else -> 0.0
		}
		
		// Unlike the lookup above, this read uses !! and throws when key 3 is missing.
		val rate: Int = when(tableOfSelect[3]!!){
			1 -> rate_1
			2 -> rate_2
			3 -> rate_3
			4 -> rate_4
			else -> rate_1
		}

		// Holds the device surcharge first and the man-day count at the end.
		var mondays = 0.0
		if (cost != 0.0) {
			// One device adds no surcharge and no extra man-days.
			if (tableOfSelect[4]!! >= 2) {
				// The surcharge is 15% of the base per device; for example, base 1760.0 with 4
				// devices gives 1056.0.
				val mod = cost * 0.15 * tableOfSelect[4]!!
				// A surcharge smaller than bufor rates is replaced by exactly one rate, so the
				// surcharge is never below one rate.
				if (mod < bufor * rate) {
					mondays += rate
					val str = "{rate = $mondays}"
					this.cost = "cost = $str"
				}
				else {
					mondays += mod
					val str = "{cost_device = $mondays}"
					this.cost = "cost = $str"
				}
				cost_device += " * 0.15 * ${tableOfSelect[4]}"
			}
			cost += mondays
			// The percentage applies to base plus surcharge. The device ranges within each branch
			// do not overlap, so at most one percentage is added, and none for one device or an
			// unknown type.
			when (tableOfSelect[0]) {
				1 -> {
					if (tableOfSelect[4]!! == 2 || tableOfSelect[4]!! == 3) {
						cost += (0.2 * cost)
						this.cost += "+20%"
					}
					if (tableOfSelect[4]!! >= 4) {
						cost += (0.1 * cost)
						this.cost += " +10%"
					}
				}
				// Types 2 and 3 use identical steps: +50% for 2 or 3 devices, +25% for 4 to 10,
				// +20% for 11 or more. Type 4 differs only in +35% and +25% for the upper two
				// ranges.
				2 -> {
					if (tableOfSelect[4]!! == 2 || tableOfSelect[4]!! == 3) {
						cost += (0.5 * cost)
						this.cost += " +50%"
					}
					if (tableOfSelect[4]!! in 4..10) {
						cost += (0.25*cost)
						this.cost += " +25%"
					}
					if (tableOfSelect[4]!! >= 11) {
						cost += (0.2 * cost)
						this.cost += " +20%"
					}
				}
				3 -> {
					if (tableOfSelect[4]!! == 2 || tableOfSelect[4]!! == 3) {
						cost += (0.5 * cost)
						this.cost += " +50%"
					}
					if (tableOfSelect[4]!! in 4..10) {
						cost += (0.25*cost)
						this.cost += " +25%"
					}
					if (tableOfSelect[4]!! >= 11) {
						cost += (0.2 * cost)
						this.cost += " +20%"
					}
				}
				4 -> {
					if (tableOfSelect[4]!! == 2 || tableOfSelect[4]!! == 3) {
						cost += (0.5 * cost)
						this.cost += " +50%"
					}
					if (tableOfSelect[4]!! in 4..10) {
						cost += (0.35*cost)
						this.cost += " +35%"
					}
					if (tableOfSelect[4]!! >= 11) {
						cost += (0.25 * cost)
						this.cost += " +25%"
					}
				}
			}
			// final_cost records the division by EUR that setValues performs when it shows the
			// price.
			final_cost = "final_cost = $cost/EUR"
			// Man-days are rounded up; for example, 3072/800 = 3.84 becomes 4.
			var u = ceil(cost/rate)
			MD = "MD = cost/rate"
			// With 2 or more devices, bufor man-days are added for every device, the first
			// included, so 2 devices add 2.
			if (tableOfSelect[4]!! >= 2) {
				u += bufor*tableOfSelect[4]!!
				MD += " + ${tableOfSelect[4]} * bufor"
			}
			mondays = u
		}
		// toInt truncates, so a cost of 3072.9 would be stored as 3072.
		val result = Result(cost.toInt(), mondays.toInt())
		// Saved before returning, so the next setDetails reuses it instead of recalculating.
		saveResult(result)
		return result
	}
	
	/**
	 * Shows the price state for a Result. Everything is hidden first and the refresh icon is
	 * shown. A rate is then taken from preference key rate or, when none is stored, requested
	 * through CostApproximatelyGetRate, which receives setRate. The cost divided by that rate
	 * gives a rounded-up EUR price, a 10% discounted price and the man-days, unless the price
	 * exceeds 30000.
	 */
	@SuppressLint("SetTextI18n")
	private fun setValues(it: Result) {
		
		request.visibility = View.VISIBLE
		
		value_2.visibility = View.GONE
		value.visibility = View.GONE
		
		mandaysText.visibility = View.GONE
		mandaysValue.visibility = View.GONE
		
		discountText.visibility = View.GONE
		valueDiscount.visibility = View.GONE
		
		buttonSent?.visibility = View.GONE
		
		// setRate takes a rate string, or null when none is available, plus a flag exc that
		// chooses whether to round the rate. Every call ends with getTime, which goes on to wire
		// the contact button.
		val setRate: (String?, Boolean) -> Unit = { rate, exc ->
			if (rate == null) {
				request.visibility = View.VISIBLE
				
				value_2.visibility = View.GONE
				value.visibility = View.GONE
				
				mandaysText.visibility = View.GONE
				mandaysValue.visibility = View.GONE
				
				discountText.visibility = View.GONE
				valueDiscount.visibility = View.GONE
				
				buttonSent?.visibility = View.GONE
			} else {
				// A string that does not parse as a number gets the same hidden state as null.
				if (rate.toDoubleOrNull() != null) {
					val parsedRate = if (exc) {
						// round the rate down to a multiple of 0.05
						if (floor(rate.toDouble()*10)+0.5 <= rate.toDouble()*10) {
							"%.2f".format((floor(rate.toDouble() * 10 ) / 10 ) + 0.05).replace(",", ".").toDouble()
						}
						else {
							floor(rate.toDouble()*10) /10
						}
					}
					else {
						rate.toDouble()
					}
					// EUR changes only for a numeric rate.
					EUR = parsedRate
					val edit =
						PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
					// Stored as a Float, so the next setValues finds a nonzero value and makes no
					// request.
					edit.putFloat("rate", parsedRate.toFloat())
					edit.apply()
					
					// Above 30000, only value_2 and the man-days are shown, with no price or
					// discount.
					if (
						ceil(it.coast / parsedRate).toInt() > 30000
					) {
						value_2.visibility = View.VISIBLE
						value.visibility = View.GONE
						
						mandaysText.visibility = View.VISIBLE
						mandaysValue.visibility = View.VISIBLE
						
						mandaysValue.text = "${it.manDay} MD"
						
						discountText.visibility = View.GONE
						valueDiscount.visibility = View.GONE
					} else {
						value_2.visibility = View.GONE
						value.visibility = View.VISIBLE
						// The price is cost over rate rounded up; for example, 3072 / 4.35 = 706.2
						// gives 707 EUR.
						value.text = "${ceil(it.coast / parsedRate).toInt()} EUR"
						
						mandaysText.visibility = View.VISIBLE
						mandaysValue.text = "${it.manDay} MD"
						mandaysValue.visibility = View.VISIBLE
						
						discountText.visibility = View.VISIBLE
						// The discount is 10% off the cost, divided by the rate and truncated
						// rather than rounded up: (3072 - 307.2) / 4.35 = 635.6 gives 635 EUR.
						valueDiscount.text =
							"${((it.coast-it.coast*0.1) / parsedRate).toInt()} EUR"
						valueDiscount.visibility = View.VISIBLE
					}
					// Any numeric rate hides the refresh icon.
					request.visibility = View.GONE
				}
				else {
					request.visibility = View.VISIBLE
					
					value_2.visibility = View.GONE
					value.visibility = View.GONE
					
					mandaysText.visibility = View.GONE
					mandaysValue.visibility = View.GONE
					
					discountText.visibility = View.GONE
					valueDiscount.visibility = View.GONE
					
					valueDiscount.visibility = View.GONE
				}
			}
			getTime()
		}
		// A new instance is made on each setValues call and asked for the EUR and PLN pair.
		val getRate: CostApproximatelyGetRate = CostApproximatelyGetRate(setRate, this)
		
		val shared = PreferenceManager.getDefaultSharedPreferences(requireContext())
		// 0F is read as no stored rate; a stored rate goes straight to setRate.
		val check = shared.getFloat("rate", 0F)
		if (check == 0F) {
			getRate.getRate("EUR", "PLN")
		} else {
			setRate(check.toString(), false)
		}
		
		// Tapping the refresh icon requests the rate again, blocks further taps and spins the icon
		// a full turn.
		request.setOnClickListener {
			getRate.getRate("EUR", "PLN")
			request.isClickable = false
			request.animate().rotation(360F)
			// turn the icon back after the animation
			Thread {
				
				Thread.sleep(500)
				activity?.runOnUiThread {
					request.animate().rotation(0F)
				}
			}.start()
		}
	}
	
	/**
	 * Reads the saved cost and man-days, each 0 when absent. When both are nonzero, it also hides
	 * the info icon and reloads tableOfSelect from the saved table, so callers get the saved
	 * selection in tableOfSelect as a side effect.
	 */
	private fun getResultFromShared(): Result {
		val shared = PreferenceManager.getDefaultSharedPreferences(requireContext())
		val result = Result(shared.getInt("test_result",0), shared.getInt("test_man_day", 0))
		if (result.coast != 0 && result.manDay != 0) {
			info.visibility = View.GONE
			getTableOfResult()
		}
		return result
	}
	
	/**
	 * A zero cost removes the saved table, result, man-days, date and rate, so setDetails can
	 * recalculate, getTime fetches a new date and setValues requests a new rate. Otherwise cost
	 * and man-days are stored along with the choices as a comma-joined string, for example
	 * 1,1,1,1,2.
	 */
	private fun saveResult(result: Result) {
		val edit = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
		if (result.coast == 0) {
			edit.remove("test_table_result")
			edit.apply()
			
			edit.remove("test_result")
			edit.apply()
			
			edit.remove("test_man_day")
			edit.apply()
			
			edit.remove("test_day")
			edit.apply()
			
			edit.remove("rate")
			edit.apply()
		}
		else {
			edit.putInt("test_result", result.coast)
			edit.apply()
			
			edit.putInt("test_man_day", result.manDay)
			edit.apply()
			
			// A missing map entry is appended as the text null, which getTableOfResult later skips
			// because it does not parse as an Int.
			val text = StringBuilder()
			text
				// app type (web, app, ect)
				.append(tableOfSelect[0])
				.append(',')
				// type of page
				.append(tableOfSelect[1])
				.append(',')
				// size
				.append(tableOfSelect[2])
				.append(',')
				// type of testing
				.append(tableOfSelect[3])
				.append(',')
				// number of devices or browsers
				.append(tableOfSelect[4])
			
			edit.putString("test_table_result", text.toString())
			edit.apply()
		}
	}
	
	/**
	 * Restores tableOfSelect in place from test_table_result and returns the same map. An absent
	 * or empty string sets all five keys to 0. Parts that are not an Int leave their key
	 * unchanged. A string with fewer than five parts throws IndexOutOfBoundsException when the
	 * missing part is indexed; the catch then zeroes all five keys, including those already
	 * written.
	 */
	private fun getTableOfResult(): MutableMap<Int, Int> {
		val shared = PreferenceManager.getDefaultSharedPreferences(requireContext())
		val strTableOfResult = shared.getString("test_table_result", "")
		if (strTableOfResult == null || strTableOfResult.isEmpty()) {
			tableOfSelect[0] = 0
			tableOfSelect[1] = 0
			tableOfSelect[2] = 0
			tableOfSelect[3] = 0
			tableOfSelect[4] = 0
		} else {
			val split = strTableOfResult.split(",")
			try {
				if (split[0].toIntOrNull() != null) { tableOfSelect[0] = split[0].toInt() }
				if (split[1].toIntOrNull() != null) { tableOfSelect[1] = split[1].toInt() }
				if (split[2].toIntOrNull() != null) { tableOfSelect[2] = split[2].toInt() }
				if (split[3].toIntOrNull() != null) { tableOfSelect[3] = split[3].toInt() }
				if (split[4].toIntOrNull() != null) { tableOfSelect[4] = split[4].toInt() }
			}
			catch (e:Exception){
				tableOfSelect[0] = 0
				tableOfSelect[1] = 0
				tableOfSelect[2] = 0
				tableOfSelect[3] = 0
				tableOfSelect[4] = 0
			}
		}
		return tableOfSelect
	}
	
	/**
	 * Result(0, 0) makes saveResult clear every saved key before the activity starts over.
	 */
	private fun retest() {
		saveResult(Result(0, 0))
		(activity as EstimationOfTesting).retest()
	}
	
	/**
	 * coast is the amount setValues divides by the exchange rate to show EUR, and manDay is the
	 * rounded-up man-day count. A coast of 0 is how saveResult and setDetails recognise that there
	 * is no result.
	 */
	class Result(val coast: Int, val manDay: Int)

	/**
	 * Opens a dialog to save the current estimate under a project name. Saving is refused for an
	 * empty name or one matching an entry in the activity's estimationList. Otherwise an
	 * EstimationInfo is built from tableOfSelect, the saved Result, the saved date and the saved
	 * rate, handed to saveEstimation, and the dialog is closed.
	 */
	fun setProjectName() {
		
		val dialogView =
			LayoutInflater.from(requireContext()).inflate(R.layout.layout_dialog_set_project_name, null)
		
		val showDialog = CustomDialog(requireContext(), null, dialogView, getString(R.string.save_you_project_locally))
		val alertDialog = showDialog.showDialog()

		val editText = dialogView.findViewById<EditText>(R.id.name_of_project_edittext)

		/**
		 * Prefilled with the saved test_day date, or empty when no date is saved.
		 */
		editText.setText(PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("test_day", ""))
		
		val resetButton = dialogView.findViewById<TextView>(R.id.save_button)
		
		resetButton.setOnClickListener {
			if (editText.text.isNullOrEmpty()) {
				editText.error = getString(R.string.error_empty_field)
				editText.requestFocus()
			} else {
				// look for a saved project with the same name
				val e = (requireActivity() as EstimationOfTesting).estimationList.find {
					// Both names pass through deleteDoubleSpaces and lowercase with Locale.ROOT,
					// so letter case alone does not make a name new, and the comparison does not
					// depend on the device language.
					StringUtils().deleteDoubleSpaces(it.nameOfProject).lowercase(Locale.ROOT) ==
						StringUtils().deleteDoubleSpaces(editText.text).lowercase(Locale.ROOT)
				}
				
				when (e) {
					null -> {
						val estimationOfTesting = requireActivity() as EstimationOfTesting
						val userId = UserHelper(requireActivity() as EstimationOfTesting).userId
						// The stored name goes through the same deleteDoubleSpaces as the
						// comparison but keeps its case.
						val nameOfProject = StringUtils().deleteDoubleSpaces(editText.text)
						val tableOfResult = StringBuilder()
							.append(tableOfSelect[0])
							.append(',')
							.append(tableOfSelect[1])
							.append(',')
							.append(tableOfSelect[2])
							.append(',')
							.append(tableOfSelect[3])
							.append(',')
							.append(tableOfSelect[4])
							.toString()
						// Cost and man-days come from preferences, not from the displayed texts.
						val coast = getResultFromShared().coast
						val manDay = getResultFromShared().manDay
						val date = PreferenceManager.getDefaultSharedPreferences(requireContext())
							.getString("test_day", "")!!
						// 0F is stored when no rate has been saved.
						val rate = PreferenceManager.getDefaultSharedPreferences(requireContext())
							.getFloat("rate", 0F)
						estimationOfTesting.saveEstimation(
							EstimationInfo(0, -1, userId, nameOfProject, tableOfResult, coast, manDay, date, rate, false)
						)
						alertDialog.cancel()
					}
					else -> {
						// A duplicate name keeps the dialog open with an error on the field.
						editText.error = getString(R.string.this_name_of_project_is_exist_in_your_list)
						editText.requestFocus()
					}
				}
			}
		}
	}
}
