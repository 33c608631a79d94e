package com.garsatro.eduittraining.database

import androidx.room.TypeConverter
import java.util.Date

/**
 * Type converters of UserDB (named by its @TypeConverters). Room needs at least one converter
 * method in a class given there; the UserDB entities hold only plain values, so this pair only
 * covers Date, stored as milliseconds.
 */
class PrivateConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
