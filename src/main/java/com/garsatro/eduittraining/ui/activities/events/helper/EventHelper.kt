package com.garsatro.eduittraining.ui.activities.events.helper

import android.content.Context
import com.garsatro.eduittraining.database.event.ExternalEvent
import com.garsatro.eduittraining.database.userdb.Event

class EventHelper(val context: Context) {
    /**
     * The server id is stored as the event's sourceId, in its string form. Any Event constructor parameter not passed here, such
     * as job_position or notes, takes its default value.
     */
    fun convertEventFromServer(
        event: ExternalEvent
    ) = Event(
        name_of_event = event.name,
        type_of_event = event.typeOfEvent,
        date_of_event = event.startDate,
        date_end_of_event = event.endDate,
        event_start_time = event.startTime,
        event_end_time = event.endTime,
        is_online = event.online,
        localization = event.place,
        sourceId = event.idServer.toString(),
        language = event.language,
        url_of_event = event.url,
        url_twitter = event.twitter
    )
}
