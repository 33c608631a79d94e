/*
 * Defines the Room row stored in the offer table, holding a job offer's text fields, optional
 * salary strings and per-user flags.
 */
package com.garsatro.eduittraining.database.offers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offer")
data class Offer (
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0L,
    @ColumnInfo(name = "id_user")
    var idUser : Long = 0L,
    @ColumnInfo(name = "is_favorites")
    var isFavorites : Boolean = false,
    @ColumnInfo(name = "id_offer")
    var idOffer : String,
    var title : String,
    var company : String,
    var promoted : Boolean = false,
    var description : String,
    var category : String,
    var url : String,
    var location : String,
    var language : String,
    @ColumnInfo(name = "salary_min")
    var salaryMin : String? = null,
    @ColumnInfo(name = "salary_max")
    var salaryMax : String? = null,
    @ColumnInfo(name = "salary_frequency")
    var salaryFrequency : String? =null,
    @ColumnInfo(name = "salary_currency")
    var salaryCurrency : String? =null,
    @ColumnInfo(name = "is_delete")
    var delete : Boolean = false,
    @ColumnInfo(name = "is_edited")
    var isEdited : Boolean = false
)
