/*
 * Reads which app the user picked in a share chooser and the event id sent with it, extracts that
 * app's package name, and pairs the two in a ContentValues.
 */
package com.garsatro.eduittraining.utils.broadcast

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import java.util.regex.Pattern

class ChooserSendReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // get the information of the shared app
        val chosenComponent = "${intent.extras!!.get(Intent.EXTRA_CHOSEN_COMPONENT)}"
        val eventId = intent.extras!!.getInt("id")

        // access the package name
        val componentRegex = "ComponentInfo\\{([a-zA-Z0-9._\\-]+)/"
        val componentRegexPattern = Pattern.compile(componentRegex, Pattern.DOTALL)
        val componentMatcher = componentRegexPattern.matcher(chosenComponent)
        if (componentMatcher.find()) {
            val componentVal: ContentValues = ContentValues().apply{
                put("event_id", eventId)
                put("event_message_channel_package", componentMatcher.group(1))
            }
        }
    }

}
