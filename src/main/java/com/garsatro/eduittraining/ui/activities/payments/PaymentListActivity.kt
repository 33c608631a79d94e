/*
 * Screen that puts the payment list layout into BaseActivity's content container and wires it to
 * the shared slider, menu and back-stack navigation. onCreate reads the back stack from the intent
 * before it builds the slider and MenuHelper, because both depend on sliderIsOn and
 * backStackModel. It then sets up the RecyclerView with a divider and shows the progress layout.
 * On back, the stack is cut down to its first entry, which now carries the current slider state,
 * and handed to BackActionUtils.
 */
package com.garsatro.eduittraining.ui.activities.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.paymentdb.PaymentMethodModel
import com.garsatro.eduittraining.database.paymentdb.PaymentProduct
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.payments.adapters.PaymentListAdapter
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils

class PaymentListActivity: BaseActivity() {

    //    -view-
    private lateinit var textEmptyList: TextView
    private lateinit var recyclerPayments: RecyclerView

    //    -progress-
    private lateinit var progressLayout: LinearLayout

//    -slider-
    private lateinit var slider: Slider
    /**
     * Defaults to false and is overwritten by getBackModel from a "sliderIsOn" parameter on the
     * last back-stack entry.
     */
    private var sliderIsOn: Boolean = false

//    -collapsing-
    private lateinit var collapsing: CollapsingBottomDialog

//    -backStackModel-
    private var backStackModel: BackStackModel = BackStackModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        val content = findViewById<LinearLayout>(R.id.content)
        val bodyLayout = inflater.inflate(R.layout.activity_payment_list, content, false) as RelativeLayout
        content.addView(bodyLayout)

        // Must run before the slider and menu are built, since both read values this call sets.
        getBackModel()

//        -slider-
        slider = Slider(this)
        slider.getSlider()
        if(!sliderIsOn){
            slider.closeSlider()
        }

        // MenuHelper receives the stack already read from the intent, not the default one.
        collapsing = MenuHelper(this, backStackModel, slider).setDataMenu()

        getView(bodyLayout)

        getData()

    }

    /**
     * Builds a default one-entry stack that names this activity, and replaces it completely if the
     * intent carries a "backStack" extra. The last entry of whichever stack is used is read as
     * this screen's own parameters.
     */
    private fun getBackModel() {
        val firstElement = BackModel()
        firstElement.backClass = "$packageName.$localClassName"
        val stack = arrayListOf(firstElement)

        backStackModel = BackStackModel()
        backStackModel.backModels = stack

        if(intent != null && intent.getSerializableExtra("backStack") != null){
            backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
        }

        val currentActivityModel = backStackModel.backModels[backStackModel.backModels.size - 1]
        if (currentActivityModel.parameters != null) {
            if (currentActivityModel.parameters!!.size > 0) {

                for (param in currentActivityModel.parameters!!) {
                    // If "sliderIsOn" appears more than once, the last match wins.
                    if (param.name.equals("sliderIsOn")) {
                        sliderIsOn = param.boolValue
                    }
                }
            }
        }
    }

    private fun getView(bodyLayout: RelativeLayout){
        recyclerPayments = bodyLayout.findViewById(R.id.recycler_payments)
        recyclerPayments.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val separator = DividerItemDecoration(this, RecyclerView.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        getDrawable(R.drawable.horizontal_divider)?.let {
            drawable ->
            separator.setDrawable(drawable)
        }
        recyclerPayments.addItemDecoration(separator)

        textEmptyList = bodyLayout.findViewById(R.id.text_empty_list)

        //-progress-
        progressLayout = bodyLayout.findViewById(R.id.progress_layout)
        progressLayout.visibility = View.VISIBLE
    }

    private fun getData(){
    }

    /**
     * A new adapter is created on every call, and the empty-list text depends only on the number
     * of top-level keys in the map.
     */
    private fun setAdapterList(list: Map<Int, Map<PaymentMethodModel, List<PaymentProduct>>>){

        val adapter = PaymentListAdapter(this, list)

        recyclerPayments.adapter = adapter
        if (list.isNotEmpty()) {
            textEmptyList.visibility = View.GONE
        } else {
            textEmptyList.visibility = View.VISIBLE
        }
    }

    private fun setParameters(): ArrayList<BackParameterModel>{
        val parameters = ArrayList<BackParameterModel>()

        val isSliderOn = BackParameterModel()
        isSliderOn.boolValue = slider.sliderIsOn()
        isSliderOn.name = "sliderIsOn"
        parameters.add(isSliderOn)

        return parameters
    }

    /**
     * A stack of [A, B, C] becomes [A], with A's earlier parameters replaced by the current slider
     * state. The clear is safe here because A is still held in firstActModel.
     */
    private fun setFirstActivityParam(){
        val firstActModel = backStackModel.backModels[0]
        firstActModel.parameters = setParameters()
        backStackModel.backModels.clear()
        backStackModel.backModels.add(firstActModel)
    }

    /**
     * super.onBackPressed is not called, so BackActionUtils alone decides where navigation goes.
     */
    override fun onBackPressed() {
        setFirstActivityParam()
        BackActionUtils().goBack(this, backStackModel)
    }
}
