/*
 * A web page as sent to the server: name_of_page and url_of_page go out under the JSON keys "name"
 * and "url".
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WebSitePostData (
    @Expose
    @SerializedName("name")
    val name_of_page : String,
    @Expose
    @SerializedName("url")
    val url_of_page : String
)
