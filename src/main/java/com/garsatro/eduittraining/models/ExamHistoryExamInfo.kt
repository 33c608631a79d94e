/*
 * Record of one past exam attempt, which Gson maps to and from JSON through the serialized name on
 * each property.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class ExamHistoryExamInfo(
		@SerializedName("id")
		var id: Long,
		@SerializedName("id_server")
		var idServer: Long = -1L,
		@SerializedName("source_id")
		var sourceId: String? = null,
		@SerializedName("date")
		val date: String,
		@SerializedName("result")
		val result: String,
		@SerializedName("is_passed")
		val isPassed: Boolean,
		@SerializedName("name")
		var examName: String?
)
