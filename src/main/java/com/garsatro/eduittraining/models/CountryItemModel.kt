/*
 * Holds a country name together with a list of code strings.
 */
package com.garsatro.eduittraining.models

class CountryItemModel (var code : List<String>, var name : String)
