/*
 * Holds sort flags, language flags and numeric limits for filtering an exam list. A new instance
 * sorts by sortByPaymentData and selects all languages. clone copies another instance into this
 * one, so a working copy can be edited and then kept or dropped without sharing state.
 */
package com.garsatro.eduittraining.models

class ExamFilterModel() {
    var sortByNameASC: Boolean = false
    var sortByNameDES: Boolean = false
    var sortByNumberASC: Boolean = false
    var sortByNumberDES: Boolean = false
    var sortByTimeASC: Boolean = false
    var sortByTimeDES: Boolean = false
    var sortByPopularityASC: Boolean = false
    var sortByPaymentData: Boolean = true

    var filterByLanguageAll: Boolean = true
    var filterByLanguageEnglish: Boolean = false
    var filterByLanguagePolish: Boolean = false

    /**
     * Starts at 1, with maxQuestions as its upper bound of 10. Nothing here keeps the value inside
     * that range. filterByTime and maxTime follow the same pattern.
     */
    var filterByQuestions = 1
    var maxQuestions = 10

    var filterByTime = 1
    var maxTime = 10

    /**
     * Overwrites this object in place and returns nothing. Every field is a Boolean or an Int, so
     * the two instances share no state afterwards.
     */
    fun clone(cloneModel: ExamFilterModel) {
        sortByNameASC = cloneModel.sortByNameASC
        sortByNameDES = cloneModel.sortByNameDES
        sortByNumberASC = cloneModel.sortByNumberASC
        sortByNumberDES = cloneModel.sortByNumberDES
        sortByTimeASC = cloneModel.sortByTimeASC
        sortByTimeDES = cloneModel.sortByTimeDES
        sortByPopularityASC = cloneModel.sortByPopularityASC
        sortByPaymentData = cloneModel.sortByPaymentData

        filterByLanguageAll = cloneModel.filterByLanguageAll
        filterByLanguageEnglish = cloneModel.filterByLanguageEnglish
        filterByLanguagePolish = cloneModel.filterByLanguagePolish
        filterByQuestions = cloneModel.filterByQuestions
        maxQuestions = cloneModel.maxQuestions
        filterByTime = cloneModel.filterByTime
        maxTime = cloneModel.maxTime
    }
}
