/*
 * Holds a top-level Int, which Java reaches through BoughtProductKt.getProductTypExam().
 */
@file:JvmName("BoughtProductKt")

package com.garsatro.eduittraining.database.boughtdb

val productTypExam: Int = 1
