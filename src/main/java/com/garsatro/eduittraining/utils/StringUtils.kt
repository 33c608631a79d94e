/*
 * Collects stateless helpers: whitespace cleanup and name validation, Gson conversion between JSON
 * strings and model classes, building share messages and launching them through the system
 * chooser, normalising job-offer locations and company names, MD5 hex digests, and picking
 * changelog entries by an earlier version code. The class has no fields, and each call builds its
 * own Gson or Collator, so any method can be called in any order. An event parsed by
 * stringEventFromTestingConferencesToClass can be passed to sendMessage as eventServer.
 * sendMessage and sendExamResult both build text and hand it to the private sendText, which
 * creates the intent.
 */
package com.garsatro.eduittraining.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.models.BodyResultEventFromGarsatro
import com.garsatro.eduittraining.models.BodyResultFromJobGarsatro
import com.garsatro.eduittraining.models.BodyResultFromGarsatro
import com.garsatro.eduittraining.models.EssentialConditionsModel
import com.garsatro.eduittraining.models.EventConferenceMeetupsFromGarsatro
import com.garsatro.eduittraining.models.EventFromTestingConferences
import com.garsatro.eduittraining.models.EventTrainingFromGarsatro
import com.garsatro.eduittraining.models.JobOffersGarsatro
import com.garsatro.eduittraining.models.TermsPolicyResponse
import com.garsatro.eduittraining.models.TimeZoneModel
import com.garsatro.eduittraining.models.TranslationsResponse
import com.garsatro.eduittraining.models.UserServerModel
import com.garsatro.eduittraining.utils.broadcast.ChooserSendReceiver
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.Collator
import java.util.Locale

class StringUtils {
    /**
     * Trims both ends, then collapses every run of whitespace (spaces, tabs, newlines) into one
     * space. For example, "  a \n\t b " becomes "a b". Blank input gives an empty string.
     */
    fun deleteDoubleSpaces(text: String): String {
        var valueN = text.trim()
        valueN = valueN.replace("\\s+".toRegex(), " ")
        return valueN
    }

    /**
     * Converts the Editable's current content to a String and uses the String overload, so both
     * overloads give the same result.
     */
    fun deleteDoubleSpaces(text: Editable): String {
        return deleteDoubleSpaces(text.toString())
    }


    /**
     * Matches the whole string only. The {2,} requires at least two characters and sets no upper
     * limit on the length. Allowed are ASCII
     * letters, the listed accented letters, space, apostrophe, comma, dot and hyphen; digits fail.
     */
    fun checkName(text: String): Boolean {
        val acceptedChars = "[a-zA-Z ĄąĆćÇçĘęŁłŃńÑñÓóŚśŹźŻż',.-]{2,}"
        // Regex.matches needs the whole input to fit the pattern. So "O'Neil-Smith" passes, while
        // "J" fails on length and "Ann2" fails on the digit.
        return acceptedChars.toRegex().matches(text)
    }

    /**
     * Serialises the event to JSON with a default Gson. It pairs with eventStringToClass, which
     * reads the same format back. The trailing toString() does not change the string.
     */
    fun eventClassToString(event: Event): String {
        return Gson().toJson(event).toString()
    }

    /**
     * Parses JSON produced by eventClassToString back into an Event. Malformed JSON throws from
     * Gson, because this method has no catch.
     */
    fun eventStringToClass(event: String): Event {
        val gson = GsonBuilder()
            .create()
        return gson.fromJson(event, Event::class.java)
    }

    /**
     * Plain Gson parse into UserServerModel. Parse errors are not caught here and reach the
     * caller.
     */
    fun stringUserServerToClass(value: String): UserServerModel {
        val gson = GsonBuilder()
            .create()
        return gson.fromJson(value, UserServerModel::class.java)
    }

    /**
     * Reads the JSON form written by essentialConditionsModelClassToString. Parse errors are not
     * caught.
     */
    fun essentialConditionsModelStringToClass(essentialConditionsModel: String): EssentialConditionsModel {
        val gson = GsonBuilder().create()
        return gson.fromJson(essentialConditionsModel, EssentialConditionsModel::class.java)
    }

    fun essentialConditionsModelClassToString(essentialConditionsMode: EssentialConditionsModel): String {
        return Gson().toJson(essentialConditionsMode).toString()
    }

    /**
     * Returns one of two model types, so the caller has to check the runtime type, as sendMessage
     * does with `is`. The JSON is parsed first as EventFromTestingConferences. A null name is
     * taken to mean the JSON has the other shape, so the same string is parsed again as
     * EventTrainingFromGarsatro.
     */
    fun stringEventFromTestingConferencesToClass(event: String): Any {
        val gson = GsonBuilder()
            .create()
        var eventC: Any = gson.fromJson(event, EventFromTestingConferences::class.java)
        // A null name is the only signal used to choose the second parse. A JSON object without a
        // name field gives a null name here.
        if ((eventC as EventFromTestingConferences).name == null) {
            eventC = gson.fromJson(event, EventTrainingFromGarsatro::class.java)
        }
        return eventC
    }

    /**
     * Parses a response envelope and returns its data list. It falls back to an empty list when
     * parsing throws, when the envelope is null, or when its message or data is null. Errors are
     * printed but never rethrown, so callers always get a list.
     */
    fun stringOffersGarsatroToClass(event: String): List<JobOffersGarsatro> {
        val gson = GsonBuilder()
            .create()
        var listOf: List<JobOffersGarsatro> = listOf()
        try {
            val eventC = gson.fromJson(event, BodyResultFromJobGarsatro::class.java)
            // The message field is checked even though only data is returned. A response that has
            // data but no message also yields an empty list.
            if (eventC != null && eventC.message != null && eventC.data != null) {
                listOf = eventC.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listOf
    }

    fun stringTermsPolicyResponseToClass(jsonString: String): TermsPolicyResponse {
        val gson = GsonBuilder()
            .create()

        val jsonBody: TermsPolicyResponse = try {
            // The !! turns a null result from Gson into an exception, so a null parse also reaches
            // the catch and gets the placeholder.
            gson.fromJson(jsonString, TermsPolicyResponse::class.java)!!
        } catch (e: Exception) {
            // Placeholder with zero, an empty name and no translations; callers cannot tell it
            // apart from a real response that has these values.
            TermsPolicyResponse(
                0,
                name = "",
                translations = arrayOf<TranslationsResponse>()
            )
        }
        return jsonBody
    }

    /**
     * Follows the same pattern as the job-offer parser with a different envelope class: any
     * failure or missing message/data gives an empty list. The input may be null, and that case
     * goes to Gson inside the try.
     */
    fun stringEventTreningFromGarsatroToClass(event: String?): List<EventTrainingFromGarsatro> {
        val gson = GsonBuilder()
            .create()
        var listOf: List<EventTrainingFromGarsatro> = listOf()
        try {
            val eventC = gson.fromJson(event, BodyResultFromGarsatro::class.java)
            if (eventC != null && eventC.message != null && eventC.data != null) {
                listOf = eventC.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listOf
    }

    /**
     * The same envelope pattern again, for conference and meetup events. An empty list means that
     * parsing failed or that message or data was absent.
     */
    fun stringEventFromGarsatroToClass(event: String?): List<EventConferenceMeetupsFromGarsatro> {
        val gson = GsonBuilder()
            .create()
        var listOf: List<EventConferenceMeetupsFromGarsatro> = listOf()
        try {
            val eventC = gson.fromJson(event, BodyResultEventFromGarsatro::class.java)
            if (eventC != null && eventC.message != null && eventC.data != null) {
                listOf = eventC.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listOf
    }

    //region share
    fun sendMessage(context: Context, event: Event, eventServer: Any? = null) {
        // message starts empty and is set only by the branch that matches eventServer's type. A
        // non-null eventServer of any other type leaves it empty, and an empty text is still
        // shared.
        var typeOfEventString = ""
        var message = ""
        val helloText = context.getString(R.string.hello)
        val sendingInfoEvent = context.getString(R.string.sending_the_event_information)
        val typeEventText = context.getString(R.string.type_of_event_)
        val dateText = context.getString(R.string.date_)
        val timeText = context.getString(R.string.time_)
        val locationText = context.getString(R.string.location)
        val detailsText = context.getString(R.string.details_)

        // type_of_event is used as an index into the event_types array. An index outside the array
        // throws, the exception is swallowed, and typeOfEventString stays empty, so the type line
        // is left out of the message.
        try {
            val typeOfEvent = context.resources.getStringArray(R.array.event_types)
            typeOfEventString = typeOfEvent[event.type_of_event].toString()
        } catch (e: Exception) {
        }

        // This branch applies to conference entries from the first parse in
        // stringEventFromTestingConferencesToClass. Name, location and URL come from the server
        // object, and the dates come from the local event. The social link is added only when the
        // handle is non-null and non-empty.
        if (eventServer is EventFromTestingConferences) {
            message = "$helloText\n\n" +
                    "$sendingInfoEvent:\n\n" +
                    "${eventServer.name}" + (if (typeOfEventString.isNotEmpty()) "\n$typeEventText $typeOfEventString" else "") + "\n\n" +
                    "$dateText ${event.date_of_event} - ${event.date_end_of_event}\n\n" +
                    "$locationText: ${(eventServer).location}\n\n" +
                    "$detailsText ${(eventServer).url}" +
                    if (eventServer.twitter != null && eventServer.twitter != "") "\n Twitter: https://twitter.com/#!/${eventServer.twitter}" else ""
        }

        // This branch applies to training entries. The name and URL path come from the nested
        // training object, the place from the entry itself, and the dates from the local event.
        if (eventServer is EventTrainingFromGarsatro) {
            message = "$helloText\n\n" +
                    "$sendingInfoEvent:\n\n" +
                    "${eventServer.training.name}" + (if (typeOfEventString.isNotEmpty()) "\n$typeEventText $typeOfEventString" else "") + "\n\n" +
                    "$dateText ${event.date_of_event} - ${event.date_end_of_event}\n\n" +
                    "$locationText: ${eventServer.place}\n\n" +
                    "$detailsText https://trainings.example/${eventServer.training.url}"
        }

        // With no server object, every line is built from the local event. Each optional part
        // turns into an empty string when its data is missing, so the template below needs no
        // further checks.
        if (eventServer == null) {

            // The prefix newline and label are added only when a type was resolved. An unresolved
            // type therefore adds nothing to the name line.
            if (typeOfEventString.isNotEmpty()) {
                typeOfEventString = "\n$typeEventText $typeOfEventString"
            }
            var timeString = ""
            // The end time is only ever appended to a start time. An event with an end time but no
            // start time shows no time line at all.
            if (event.event_start_time != null) {
                timeString = "\n$timeText ${event.event_start_time}"
                if (event.event_end_time != null) {
                    timeString += " - ${event.event_end_time}"
                }
            }
            var dateEnd = ""
            // The end date is shown only when it is non-null and non-empty. For example, a start
            // "2020-01-01" with end "2020-01-03" becomes "2020-01-01 - 2020-01-03".
            if (event.date_end_of_event != null && event.date_end_of_event?.isNotEmpty() ?: false) {
                dateEnd = " - ${event.date_end_of_event}"
            }
            // The URL needs length greater than 1, so a one-character value is treated as absent.
            // A null value becomes length 0 through the elvis operator.
            val urlEvent = if (event.url_of_event != null && (event.url_of_event?.length
                    ?: 0) > 1
            ) "\n$detailsText ${event.url_of_event}" else ""

            var cityLocation = event.localization
            // The online label replaces the location when the event is flagged online, even if a
            // localization is stored. It also replaces a null localization.
            if (event.is_online || cityLocation == null) {
                cityLocation = context.getString(R.string.online)
            }
            // The same length > 1 rule as the event URL: the link line appears only for a handle
            // of two or more characters.
            val url_twitter = if (event.url_twitter != null && (event.url_twitter?.length
                    ?: 0) > 1
            ) "\nTwitter: https://twitter.com/#!/${event.url_twitter}" else ""
            message = "$helloText\n\n" +
                    "$sendingInfoEvent:\n\n" +
                    "${event.name_of_event}$typeOfEventString\n\n" +
                    "$dateText ${event.date_of_event}${dateEnd}$timeString\n\n" +
                    "$locationText: $cityLocation\n " +
                    "$urlEvent " +
                    url_twitter
        }
        // Every path ends here with the default flags, so the subject uses the event-information
        // string.
        sendText(context, message)
    }

    /**
     * A pass value of null counts as not passed. The score is printed as the float followed by a
     * percent sign, for example 85.5%; a null score prints as "null%". ifIsExam switches the
     * subject to the exam-information string.
     */
    fun sendExamResult(context: Context, name: String?, toFloat: Float?, pass: Boolean?) {
        val helloText = context.getString(R.string.exam)
        val message =
            "$helloText: $name \n\n ${if (pass == true) context.getString(R.string.passed) else context.getString(R.string.not_passed)}\n " +
                    "${context.getString(R.string.results_)} $toFloat%"
        sendText(context, message, ifIsExam = true)

    }

    private fun sendText(
        context: Context,
        messageText: String,
        ifIsLog: Boolean = false,
        ifIsExam: Boolean = false,
        uriParse: Uri? = null
    ) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        if (ifIsLog) intent.type = "txt/*"

        // The subject is the app name, " - ", and one suffix: Logs for log mode, the exam string
        // when ifIsExam is set, otherwise the event string.
        intent.putExtra(
            Intent.EXTRA_SUBJECT, context.resources.getString(R.string.app_name) + " - " + when {
                ifIsLog -> "Logs"

                ifIsExam -> {
                    context.resources.getString(R.string.exam_information)
                }
                else -> context.resources.getString(R.string.event_information)
            }
        )
        if (ifIsLog) {
            intent.putExtra(Intent.EXTRA_STREAM, uriParse)
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, messageText)
        }
        // This broadcast intent is the chooser callback: the system fires it at
        // ChooserSendReceiver after the user picks a target. Request code 0 with the same
        // component and extras lets this PendingIntent match the one built in
        // sendTestingMessageByEmail.
        val i = Intent(context, ChooserSendReceiver::class.java)
        i.putExtra("id", 1)
        // The system chooser adds the chosen component to the callback intent when it fires it.
        // That needs a PendingIntent created with FLAG_MUTABLE.
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                i,
                PendingIntent.FLAG_MUTABLE
            )
        context.startActivity(
            Intent.createChooser(
                intent,
                context.resources.getString(R.string.send_by_label),
                pendingIntent.intentSender
            )
        )
    }

    /**
     * Compares with a collator for the device default locale at SECONDARY strength. Base letters
     * and accents count, but case does not: "a" and "A" compare as 0, while "a" and "á" differ.
     * The result is the usual negative, zero or positive value for sorting.
     */
    fun sortString(text_1: String, text_2: String): Int {
        // A new Collator is created on every call, so the method keeps no shared state between
        // comparisons.
        val comparator: Collator = Collator.getInstance(Locale.getDefault())
        comparator.strength = Collator.SECONDARY
        return comparator.compare(text_1, text_2)
    }


    /**
     * Mirrors sendText in text mode, but uses a fixed testing subject and fills EXTRA_EMAIL with
     * one recipient, so mail apps can prefill the address.
     */
    fun sendTestingMessageByEmail(context: Context, messageText: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"


        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.resources.getString(R.string.testing_info)
        )

        intent.putExtra(Intent.EXTRA_TEXT, messageText)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("office@support.example"))
        // Uses the same callback receiver, extra and request code as sendText, so both share flows
        // report the chosen target the same way.
        val i = Intent(context, ChooserSendReceiver::class.java)
        i.putExtra("id", 1)
        val pendingIntent =
            PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_MUTABLE)
        context.startActivity(
            Intent.createChooser(
                intent,
                context.resources.getString(R.string.send_by_label),
                pendingIntent.intentSender
            )
        )
    }
    //endregion

    fun getOfferLocation(location: String): List<String> {
        // Splits only on comma followed by a space. "Warsaw, Krakow" gives two items, while
        // "Warsaw,Krakow" stays as one. Empty input gives a list with one empty string.
        val locationList = arrayListOf<String>()
        val list = location.split(", ")
        list.forEach {
            locationList.add(
                it
            )
        }
        return locationList
    }

    /**
     * Normalises each name and joins them with "*-*", with no separator before the first. For
     * example, ["warsaw", "Gdansk"] becomes "Warszawa*-*Gdansk", and an empty list gives "". The
     * separator differs from the ", " that getOfferLocation splits on.
     */
    fun setOfferLocations(list: List<String>): String {
        var location = ""
        list.forEach {
            // The emptiness of the accumulated string decides whether a separator is added. So if
            // the first item normalises to an empty string, the second item also gets no leading
            // separator.
            location += if (location.isEmpty()) {
                checkInListOfLocations(it)
            } else {
                "*-*${checkInListOfLocations(it)}"
            }
        }
        return location
    }

    /**
     * The lowercase value is matched, so "WARSAW" and "warsaw" both become "Warszawa". Names that
     * are not listed come back unchanged, in their original case.
     */
    private fun checkInListOfLocations(location: String): String {
        var locationOffer = location
        when (location.lowercase()) {
            "warsaw" -> locationOffer = "Warszawa"
            "krakow" -> locationOffer = "Kraków"
        }
        return locationOffer
    }

    /**
     * The single branch maps any casing of the listed name to its lowercase form. Every other
     * company string is returned unchanged.
     */
    fun getOfferCompany(company: String): String {
        var companyOffer = company

        when (company.lowercase()) {
            "garsatro.pl" -> companyOffer = "garsatro.pl"

        }

        return companyOffer
    }

    /**
     * Plain parse with no catch, unlike the list parsers: malformed JSON throws to the caller.
     */
    fun stringTimeToClass(json: String): TimeZoneModel {
        val gson = GsonBuilder()
            .create()

        val jsonTime = gson.fromJson(json, TimeZoneModel::class.java)

        return jsonTime
    }

    /**
     * BigInteger with signum 1 reads the 16-byte digest as a non-negative number, so the hex
     * output never has a minus sign. Leading zero bytes are dropped by toString(16), and padStart
     * puts them back to a fixed 32 hex characters.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun md5(input: String): String = MessageDigest
        .getInstance("MD5")
        .digest(input.toByteArray())
        .let { BigInteger(1, it).toString(16).padStart(32, '0') }



    /**
     * Adds one entry for each threshold that lastVersion does not exceed, in ascending order, then
     * reverses so the newest comes first and keeps at most five. For example, 320 matches the 320
     * and 326 thresholds and gives 0.2.26 then 0.2.20. Any value up to 219 matches every block,
     * and the result is the five newest.
     */
    fun getVersionChanges(lastVersion: Int, context: Context): List<VersionChange>{
        val versionChangeList = arrayListOf<VersionChange>()
        // Each threshold is compared with <=, so a caller passing a given code still gets that
        // code's own entry. The blocks must stay in ascending threshold order for the reverse step
        // to put the newest first.
        if(lastVersion <= 219){
            //0.1.19
            val changeLog = context.getString(R.string.change_log_0_1_19)
            versionChangeList.add(VersionChange("0.1.19", changeLog))
        }
        if(lastVersion <= 231){
            //0.1.31
            val changeLog = context.getString(R.string.change_log_0_1_31)
            versionChangeList.add(VersionChange("0.1.31", changeLog))
        }
        if(lastVersion <= 232){
            //0.1.32
            val changeLog = context.getString(R.string.change_log_0_1_32)
            versionChangeList.add(VersionChange("0.1.32", changeLog))
        }
        if(lastVersion <= 233){
            //0.1.33
            val changeLog = context.getString(R.string.change_log_0_1_33)
            versionChangeList.add(VersionChange("0.1.33", changeLog))
        }
        if(lastVersion <= 234){
            val changeLog = context.getString(R.string.change_log_0_1_34)
            versionChangeList.add(VersionChange("0.1.34", changeLog))
        }
        if(lastVersion <= 235){
            //0.1.35
            val changeLog = context.getString(R.string.change_log_0_1_35)
            versionChangeList.add(VersionChange("0.1.35", changeLog))
        }
        if(lastVersion <= 236){
            //0.1.36
            val changeLog = context.getString(R.string.change_log_0_1_36)
            versionChangeList.add(VersionChange("0.1.36", changeLog))
        }
        if(lastVersion <= 237){
            //0.1.37
            val changeLog = context.getString(R.string.change_log_0_1_37)
            versionChangeList.add(VersionChange("0.1.37", changeLog))
        }
        if(lastVersion <= 238){
            //0.1.38
            val changeLog = context.getString(R.string.change_log_0_1_38)
            versionChangeList.add(VersionChange("0.1.38", changeLog))
        }
        if(lastVersion <= 239){
            //0.1.39
            val changeLog = context.getString(R.string.change_log_0_1_39)
            versionChangeList.add(VersionChange("0.1.39", changeLog))
        }
        if(lastVersion <= 240){
            //0.1.40
            val changeLog = context.getString(R.string.change_log_0_1_40)
            versionChangeList.add(VersionChange("0.1.40", changeLog))
        }
        if(lastVersion <= 241){
            //0.1.41
            val changeLog = context.getString(R.string.change_log_0_1_41)
            versionChangeList.add(VersionChange("0.1.41", changeLog))
        }
        if(lastVersion <= 242){
            //0.1.42
            val changeLog = context.getString(R.string.change_log_0_1_42)
            versionChangeList.add(VersionChange("0.1.42", changeLog))
        }
        if(lastVersion <= 243){
            //0.1.43
            val changeLog = context.getString(R.string.change_log_0_1_43)
            versionChangeList.add(VersionChange("0.1.43", changeLog))
        }
        if(lastVersion <= 244){
            //0.1.44
            val changeLog = context.getString(R.string.change_log_0_1_44)
            versionChangeList.add(VersionChange("0.1.44", changeLog))
        }
        if(lastVersion <= 245){
            //0.1.45
            val changeLog = context.getString(R.string.change_log_0_1_45)
            versionChangeList.add(VersionChange("0.1.45", changeLog))
        }
        if(lastVersion <= 246){
            //0.1.46
            val changeLog = context.getString(R.string.change_log_0_1_46)
            versionChangeList.add(VersionChange("0.1.46", changeLog))
        }
        if(lastVersion <= 247){
            //0.1.47
            val changeLog = context.getString(R.string.change_log_0_1_47)
            versionChangeList.add(VersionChange("0.1.47", changeLog))
        }
        if(lastVersion <= 248){
            //0.1.48
            val changeLog = context.getString(R.string.change_log_0_1_48)
            versionChangeList.add(VersionChange("0.1.48", changeLog))
        }
        if(lastVersion <= 249){
            //0.1.49
            val changeLog = context.getString(R.string.change_log_0_1_49)
            versionChangeList.add(VersionChange("0.1.49", changeLog))
        }
        if(lastVersion <= 250){
            //0.1.50
            val changeLog = context.getString(R.string.change_log_0_1_50)
            versionChangeList.add(VersionChange("0.1.50", changeLog))
        }
        if(lastVersion <= 251){
            //0.1.51
            val changeLog = context.getString(R.string.change_log_0_1_51)
            versionChangeList.add(VersionChange("0.1.51", changeLog))
        }
        if(lastVersion <= 252){
            //0.1.52
            val changeLog = context.getString(R.string.change_log_0_1_52)
            versionChangeList.add(VersionChange("0.1.52", changeLog))
        }
        if(lastVersion <= 253){
            //0.1.53
            val changeLog = context.getString(R.string.change_log_0_1_53)
            versionChangeList.add(VersionChange("0.1.53", changeLog))
        }
        if(lastVersion <= 254){
            //0.1.54
            val changeLog = context.getString(R.string.change_log_0_1_54)
            versionChangeList.add(VersionChange("0.1.54", changeLog))
        }

        if(lastVersion <= 262){
            //0.1.62
            val changeLog = context.getString(R.string.change_log_0_1_62)
            versionChangeList.add(VersionChange("0.1.62", changeLog))
        }
        if(lastVersion <= 263){
            //0.1.63
            val changeLog = context.getString(R.string.change_log_0_1_63)
            versionChangeList.add(VersionChange("0.1.63", changeLog))
        }

        if(lastVersion <= 264){
            //0.1.64
            val changeLog = context.getString(R.string.change_log_0_1_64)
            versionChangeList.add(VersionChange("0.1.64", changeLog))
        }

        if(lastVersion <= 265){
            //0.1.65
            val changeLog = context.getString(R.string.change_log_0_1_65)
            versionChangeList.add(VersionChange("0.1.65", changeLog))
        }

        if(lastVersion <= 266){
            //0.1.66
            val changeLog = context.getString(R.string.change_log_0_1_66)
            versionChangeList.add(VersionChange("0.1.66", changeLog))
        }

        if(lastVersion <= 272){
            //0.1.72
            val changeLog = context.getString(R.string.change_log_0_1_72)
            versionChangeList.add(VersionChange("0.1.72", changeLog))
        }

        if(lastVersion <= 273){
            //0.1.73
            val changeLog = context.getString(R.string.change_log_0_1_73)
            versionChangeList.add(VersionChange("0.1.73", changeLog))
        }

        if(lastVersion <= 275){
            //0.1.75
            val changeLog = context.getString(R.string.change_log_0_1_75)
            versionChangeList.add(VersionChange("0.1.75", changeLog))
        }

        if(lastVersion <= 276){
            //0.1.76
            val changeLog = context.getString(R.string.change_log_0_1_76)
            versionChangeList.add(VersionChange("0.1.76", changeLog))
        }

        if(lastVersion <= 277){
            //0.1.77
            val changeLog = context.getString(R.string.change_log_0_1_77)
            versionChangeList.add(VersionChange("0.1.77", changeLog))
        }

        if(lastVersion <= 278){
            //0.1.78
            val changeLog = context.getString(R.string.change_log_0_1_78)
            versionChangeList.add(VersionChange("0.1.78", changeLog))
        }

        if(lastVersion <= 284){
            //0.1.84
            val changeLog = context.getString(R.string.change_log_0_1_84)
            versionChangeList.add(VersionChange("0.1.84", changeLog))
        }

        if(lastVersion <= 285){
            //0.1.85
            val changeLog = context.getString(R.string.change_log_0_1_85)
            versionChangeList.add(VersionChange("0.1.85", changeLog))
        }

        if(lastVersion <= 286){
            //0.1.86
            val changeLog = context.getString(R.string.change_log_0_1_86)
            versionChangeList.add(VersionChange("0.1.86", changeLog))
        }

        if(lastVersion <= 289){
            //0.1.89
            val changeLog = context.getString(R.string.change_log_0_1_89)
            versionChangeList.add(VersionChange("0.1.89", changeLog))
        }

        if(lastVersion <= 290){
            //0.1.90
            val changeLog = context.getString(R.string.change_log_0_1_90)
            versionChangeList.add(VersionChange("0.1.90", changeLog))
        }

        if(lastVersion <= 292){
            //0.1.92
            val changeLog = context.getString(R.string.change_log_0_1_92)
            versionChangeList.add(VersionChange("0.1.92", changeLog))
        }

        if(lastVersion <= 294){
            //0.1.94
            val changeLog = context.getString(R.string.change_log_0_1_94)
            versionChangeList.add(VersionChange("0.1.94", changeLog))
        }

        if(lastVersion <= 295){
            //0.1.95
            val changeLog = context.getString(R.string.change_log_0_1_95)
            versionChangeList.add(VersionChange("0.1.95", changeLog))
        }

        if(lastVersion <= 296){
            //0.1.96
            val changeLog = context.getString(R.string.change_log_0_1_96)
            versionChangeList.add(VersionChange("0.1.96", changeLog))
        }

        if(lastVersion <= 297){
            //0.1.97
            val changeLog = context.getString(R.string.change_log_0_1_97)
            versionChangeList.add(VersionChange("0.1.97", changeLog))
        }

        if(lastVersion <= 300){
            //0.2.00
            val changeLog = context.getString(R.string.change_log_0_2_00)
            versionChangeList.add(VersionChange("0.2.00", changeLog))
        }

        if(lastVersion <= 301){
            //0.2.01
            val changeLog = context.getString(R.string.change_log_0_2_01)
            versionChangeList.add(VersionChange("0.2.01", changeLog))
        }

        if(lastVersion <= 302){
            //0.2.02
            val changeLog = context.getString(R.string.change_log_0_2_02)
            versionChangeList.add(VersionChange("0.2.02", changeLog))
        }

        if(lastVersion <= 303){
            //0.2.03
            val changeLog = context.getString(R.string.change_log_0_2_03)
            versionChangeList.add(VersionChange("0.2.03", changeLog))
        }

        if(lastVersion <= 308){
            //0.2.08
            val changeLog = context.getString(R.string.change_log_0_2_08)
            versionChangeList.add(VersionChange("0.2.08", changeLog))
        }

        if(lastVersion <= 309){
            //0.2.09
            val changeLog = context.getString(R.string.change_log_0_2_09)
            versionChangeList.add(VersionChange("0.2.09", changeLog))
        }

        if(lastVersion <= 310){
            //0.2.10
            val changeLog = context.getString(R.string.change_log_0_2_10)
            versionChangeList.add(VersionChange("0.2.10", changeLog))
        }

        if(lastVersion <= 311){
            //0.2.11
            val changeLog = context.getString(R.string.change_log_0_2_11)
            versionChangeList.add(VersionChange("0.2.11", changeLog))
        }

        if(lastVersion <= 312){
            //0.2.12
            val changeLog = context.getString(R.string.change_log_0_2_12)
            versionChangeList.add(VersionChange("0.2.12", changeLog))
        }

        if(lastVersion <= 314){
            //0.2.14
            val changeLog = context.getString(R.string.change_log_0_2_14)
            versionChangeList.add(VersionChange("0.2.14", changeLog))
        }

        if(lastVersion <= 317){
            //0.2.17
            val changeLog = context.getString(R.string.change_log_0_2_17)
            versionChangeList.add(VersionChange("0.2.17", changeLog))
        }

        if(lastVersion <= 318){
            //0.2.18
            val changeLog = context.getString(R.string.change_log_0_2_18)
            versionChangeList.add(VersionChange("0.2.18", changeLog))
        }

        if(lastVersion <= 319){
            //0.2.19
            val changeLog = context.getString(R.string.change_log_0_2_19)
            versionChangeList.add(VersionChange("0.2.19", changeLog))
        }

        if(lastVersion <= 320){
            //0.2.20
            val changeLog = context.getString(R.string.change_log_0_2_20)
            versionChangeList.add(VersionChange("0.2.20", changeLog))
        }

        if(lastVersion <= 326){
            //0.2.26
            val changeLog = context.getString(R.string.change_log_0_2_26)
            versionChangeList.add(VersionChange("0.2.26", changeLog))
        }



//        reverse
        versionChangeList.reverse()
//        check empty
        var versionChangeListSend: List<VersionChange> = versionChangeList
        // If no threshold matched (any value above 326), the method calls itself with lastVersion
        // lowered by one until a threshold matches. For example, 327 recurses once to 326 and
        // returns only the 0.2.26 entry.
        if(versionChangeListSend.isEmpty()){
            versionChangeListSend =
                getVersionChanges(
                    lastVersion - 1,
                    context)
        }
        // take(5) returns at most five entries from the reversed list, newest first. The copy into
        // a mutable list leaves versionChangeList untouched.
        return versionChangeListSend.take(5).toMutableList()
    }
}
