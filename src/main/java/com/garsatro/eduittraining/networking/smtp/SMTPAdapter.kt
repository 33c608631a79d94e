/*
 * Sends a plain-text message over SMTPS from a background coroutine and reports the outcome
 * through the abstract connect callback on the activity's UI thread. send builds an authenticated
 * session and addresses the message to Constants.SENT_EMAIL_TO. It takes the subject from the
 * stored user token and, when a token exists, from the user loaded through UserViewModel. It then
 * connects, sends and closes. The context must be an Activity for the callback, and an
 * EstimationOfTesting when a token is stored.
 */
package com.garsatro.eduittraining.networking.smtp

import android.app.Activity
import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.sun.mail.smtp.SMTPTransport
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.estimation.EstimationOfTesting
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.constants.Constants

import java.util.Date

import javax.activation.DataHandler
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import javax.mail.util.ByteArrayDataSource

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class SMTPAdapter(val context: Context) {

  /**
   * Serves both as the From address and as the login that the authenticator returns.
   */
  val username : String = "sender@mail.example"
  val password : String = "PASSWORD_PLACEHOLDER"
  val host : String = "smtp.mail.example"
  val port : Int = 465

  fun send(text : String) {
    GlobalScope.launch {
      try {
        // These keys are written into the process-wide system properties, so they stay set after
        // this call returns.
        val props = System.getProperties()
        props.put("mail.smtps.host", host)
        props.put("mail.smtps.auth", "true")
        props["mail.smtps.port"] = port
        val session = Session.getInstance(props,
          object : Authenticator() {
            override fun getPasswordAuthentication(): PasswordAuthentication {
              return PasswordAuthentication(username, password)
            }
          })
        val msg = MimeMessage(session)
        msg.setFrom(InternetAddress(username))
        val address = InternetAddress.parse(Constants.SENT_EMAIL_TO, false)
        msg.setRecipients(Message.RecipientType.TO, address)

        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val token = preferences.getString("user_token", "")

        // A missing or empty token skips the repository and the view model entirely.
        if(token.isNullOrEmpty()) {
          msg.subject = "Not registered user!"
        } else {
          val userRepository = UserRepositories(context)
          val userViewModelFactory = UserViewModelFactory(userRepository)
          // A context that is not EstimationOfTesting throws here, and the outer catch then
          // reports false.
          val userViewModel = ViewModelProvider(context as EstimationOfTesting, userViewModelFactory)
            .get(UserViewModel::class.java)
          val user = userViewModel.userNotLive()
          // Gives a subject such as "<name> <surname> (id: 42)".
          msg.subject = user.name + " " + user.surname + " (id: " + user.serverId + ")"
        }
        msg.dataHandler = DataHandler(
          ByteArrayDataSource(
            text.toByteArray(),
            "text/plain"
          )
        )
        msg.sentDate = Date()
        val t : Transport = session.getTransport("smtps")
        val smtpTransport = t as SMTPTransport
        smtpTransport.connect()
        // The finally closes the connection even when sending throws, and that exception still
        // reaches the outer catch.
        try {
          smtpTransport.sendMessage(msg, msg.allRecipients)
          println("Response: " + smtpTransport.lastServerResponse)
          returnConnect(true)
        } finally {
          smtpTransport.close()
        }
      } catch (e : Exception) {
        // Any exception, from building the message through connecting and sending, ends up here.
        returnConnect(false)
      }
    }
  }

  // Reports the send result on the UI thread of the hosting activity
  private fun returnConnect(isConnect : Boolean) {
    (context as Activity).runOnUiThread { connect(isConnect) }
  }

  /**
   * Called on the UI thread with true after the server accepts the message, and with false
   * otherwise.
   */
  abstract fun connect(isSend : Boolean)

}
