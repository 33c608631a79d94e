/*
 * Handles the institutions-list reply. On the "newApiVersion" message it calls newVersion. Every
 * other path calls listOfInstitutions once: with the decoded array after an "ok" message, and with
 * no arguments otherwise.
 */
package com.garsatro.eduittraining.networking.user

import android.util.Log
import com.garsatro.eduittraining.models.InstitutionResponse
import com.garsatro.eduittraining.models.ListOfInstitutionsResponse
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListOfInstitutionsCallback internal constructor(private val retrofit: UserRetrofit) : Callback<ListOfInstitutionsResponse> {

    override fun onResponse(call: Call<ListOfInstitutionsResponse>, response: Response<ListOfInstitutionsResponse>) {
        // The status and version checks run before isSuccessful, so they act on any reply that has
        // a body.
        if (response.body()?.status == "break") {
            retrofit.messageTechnicalWorks(retrofit.baseActivity)
            retrofit.listOfInstitutions()
            return
        }
        if (response.body()?.message == "newApiVersion") {
            retrofit.newVersion()
            return
        }
        if (response.isSuccessful) {
            val lowerCase = response.body()?.message?.lowercase(Locale.ROOT)
            if (lowerCase == "ok") {
                // A null decode becomes an empty array, so an "ok" reply without data still takes
                // the array path.
                val institutionResponseArr: Array<InstitutionResponse> = response.body()
                    ?.getDataClass(retrofit.baseActivity, Array<InstitutionResponse>::class.java, false)
                    ?: arrayOf()
                retrofit.listOfInstitutions(institutionResponseArr)
                return
            }
        }
        // Reached by an unsuccessful reply or a message other than "ok".
        retrofit.listOfInstitutions()
    }

    override fun onFailure(call: Call<ListOfInstitutionsResponse>, t: Throwable) {
        Log.d("Error", t.message.toString())
        // A network failure ends the same way as an unusable reply.
        retrofit.listOfInstitutions()
    }
}
