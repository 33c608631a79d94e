/*
 * Shows a contact form in a custom dialog and, once the surname, first name and email pass their
 * checks, sends a message built from the entered details and the given estimate text through an
 * SMTP adapter. The send button's listener runs all three checks in order: surname, first name,
 * then email. Each failing field gets an error and requests focus, so the last failing field
 * checked keeps the focus. The adapter's connect callback then either closes the dialog with a
 * success toast or shows a failure toast.
 */
package com.garsatro.eduittraining.ui.activities.estimation.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.networking.smtp.SMTPAdapter
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.utils.Validator
import com.garsatro.eduittraining.utils.ViewUtils

class Dialogs(val context: Context) {
    fun showContactDialog(
        estimateText: String
    ) {

        val view = LayoutInflater.from(context).inflate(R.layout.contact_dialog_view, null)
        // context is cast to Activity here and in the callback, so this dialog can only be shown
        // from an Activity context; any other context throws ClassCastException.
        ViewUtils(context as Activity).setupUI(view)

        val button: TextView = view.findViewById(R.id.button_send)
        val emailEdit: EditText = view.findViewById(R.id.email_edit)
        val nameEdit: EditText = view.findViewById(R.id.first_name_edit)
        val lastNameEdit: EditText = view.findViewById(R.id.last_name_edit)
        val numberOfPhoneEdit: EditText = view.findViewById(R.id.phone_edit)


        // The object returned by showDialog is kept so the send callback can dismiss it after a
        // successful send.
        val dialog = CustomDialog(
            context,
            title = context.getString(R.string.contact_details),
            view = view
        )
            .showDialog()

        button.setOnClickListener {
            // isOk starts true and any failing check clears it; the checks do not stop early, so
            // every invalid field shows its error at once.
            var isOk = true
            // Fewer than 3 characters fails: an empty field gets the empty-field message, while
            // for example "Li" (2 characters) gets the minimum-3 message.
            if (lastNameEdit.text.length < 3) {
                isOk = false
                when {
                    lastNameEdit.text.isEmpty() -> {
                        lastNameEdit.error = context.getString(R.string.error_empty_field)
                    }
                    else -> {
                        lastNameEdit.error = context.getString(R.string.wrong_field_error_min_3_char)
                    }
                }
                lastNameEdit.requestFocus()
            }
            if (nameEdit.text.length < 3) {
                isOk = false
                when {
                    nameEdit.text.isEmpty() -> {
                        nameEdit.error = context.getString(R.string.error_empty_field)
                    }
                    else -> {
                        nameEdit.error = context.getString(R.string.wrong_field_error_min_3_char)
                    }
                }
                nameEdit.requestFocus()
            }
            // Email validity is decided by Validator; an empty field gets the empty-field message,
            // and any other rejected text gets the invalid-address message.
            if (!Validator().isValidEmailAddress(emailEdit.text.toString())) {
                isOk = false
                when {
                    emailEdit.text.isEmpty() -> {
                        emailEdit.error = context.getString(R.string.error_empty_field)
                    }
                    else -> {
                        emailEdit.error = context.getString(R.string.email_address_invalid)
                    }
                }
                emailEdit.requestFocus()
            }

            if (isOk) {
                // The phone line is included only when the phone field is non-empty, and the phone
                // number is never validated.
                val message = "Dane do kontaktu\n" +
                        "Imię i nazwisko: ${nameEdit.text} ${lastNameEdit.text}\n" +
                        "Email: ${emailEdit.text}" +
                        if (numberOfPhoneEdit.length() > 0) {
                            "\nNumer telefonu: ${numberOfPhoneEdit.text}"
                        } else {
                            ""
                        } + "\n\n\n$estimateText"
                object : SMTPAdapter(
                    context
                ) {
                    /**
                     * isSend reports whether sending succeeded. The dialog is dismissed only on
                     * success, so after a failure the entered data stays in place for another try.
                     */
                    override fun connect(isSend: Boolean) {
                        if (isSend) {
                            dialog.dismiss()
                            ViewUtils(context as Activity).showToast(context.getString(R.string.sent_the_message_sccess))
                        } else {
                            ViewUtils(context as Activity).showToast(
                                context.getString(
                                    R.string.cant_to_sent_the_message
                                )
                            )
                        }
                    }
                }.send(message)

            }
        }
    }
}
