/*
 * Binds payment records to rows of item_payments_list, one row per entry of the outer map. Each
 * row shows the name and type of the first product under the first payment method key, plus that
 * method's status, time and price. Views are found once per holder, and each bind only rewrites
 * their text.
 */
package com.garsatro.eduittraining.ui.activities.payments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.paymentdb.PaymentMethodModel
import com.garsatro.eduittraining.database.paymentdb.PaymentProduct
import com.garsatro.eduittraining.database.paymentdb.productTypExam
import com.garsatro.eduittraining.utils.DateUtils
import java.util.Date

class PaymentListAdapter(
    private val context: Context,
    private val list: Map<Int, Map<PaymentMethodModel, List<PaymentProduct>>>
) :
    RecyclerView.Adapter<PaymentListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val textProductName: TextView = view.findViewById(R.id.text_product_name)
        val productTypeValue: TextView = view.findViewById(R.id.product_type_value)
        val statusValue: TextView = view.findViewById(R.id.status_value)
        val date: TextView = view.findViewById(R.id.date)
        val priceValue: TextView = view.findViewById(R.id.price_value)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val constraintLayout = LayoutInflater.from(context)
            .inflate(R.layout.item_payments_list, parent, false) as ConstraintLayout

        return ViewHolder(constraintLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The outer map is read by key, not by index, so its keys must run from 0 to getItemCount
        // minus one for every row to find its data.
        val map = list[position]
        // Only the first payment method key and the first product in its list are shown; any other
        // keys or products in the row's map are left out.
        val paymentMethodModel = map?.keys?.toList()?.get(0)
        val payment = paymentMethodModel?.let { map[it]?.get(0) }


        holder.textProductName.text = payment?.productNameEn
        holder.productTypeValue.text = when(payment?.productTyp){
            productTypExam -> context.getString(R.string.exam)
            else -> "error"
        }

        holder.statusValue.text = when(paymentMethodModel?.status){
            -1 -> context.getString(R.string.paid)
            0 -> context.getString(R.string.canceled)
            else -> context.getString(R.string.fee_error)
        }

        val dateUtils = DateUtils()
        // The formatted text is split at its single space and joined again with two spaces between
        // the date part and the time part.
        holder.date.text = dateUtils.getDateAsString(Date(paymentMethodModel!!.time), "dd.MM.yyyy HH:mm")
            .split(" ").let { "${it[0]}  ${it[1]}"}

        val price = paymentMethodModel.price
        // Pads the price to two decimals: "12.5" has a one-digit fraction and becomes "12.50 PLN",
        // "12" has no dot and becomes "12.00 PLN", and a fraction of two or more digits is kept as
        // it is.
        holder.priceValue.text = "$price"
            .split(".")
            .let { if (it.size > 1){
                if( it[1].length > 1 ){
                    "$price PLN"
            }else{
                    "${price}0 PLN"
                }
            }else{
                "${price}.00 PLN"
            }}


    }

    override fun getItemCount(): Int = list.size

}
