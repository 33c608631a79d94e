package com.garsatro.eduittraining.database.offers

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * An id of 0 makes Room generate the key on insert; the delete flag hides a row from the per-user
 * LiveData query without removing it.
 */
@Entity(tableName = "offers_table", indices = [Index(value = ["id"], unique = true)])
data class Offer (
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0L,
    var idUser : Long = 0L,
    var isFavorites : Boolean = false,
    var idOffer : String,
    var title : String,
    var company : String,
    var promoted : Boolean = false,
    var description : String,
    var category : String,
    var url : String,
    var location : String,
    var language : String,
    var salaryMin : String? = null,
    var salaryMax : String? = null,
    var salaryFrequency : String? =null,
    var salaryCurrency : String? =null,
    var delete : Boolean = false,
    var isEdited : Boolean = false
)
