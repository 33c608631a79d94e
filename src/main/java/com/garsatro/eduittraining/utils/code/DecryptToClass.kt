/*
 * Turns a payload field named data into an object of type T. It first tries to parse the data
 * directly as JSON with Gson. If that yields nothing, it decrypts the data with MagicClassDecrypt
 * and parses the plaintext. Each public converter stores its Type argument in classType, which
 * convertJsonToObject uses in place of T, so pass the Type whenever the concrete class matters.
 */
package com.garsatro.eduittraining.utils.code

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.garsatro.eduittraining.ui.activities.BaseActivity
import java.lang.reflect.Type

open class DecryptToClass<T>(@SerializedName("data") open val data:Any?) {
    /**
     * Every converter call overwrites this, null included, so a value set through setClassType
     * lasts only until the next call.
     */
    private var classType: Type? = null

    fun getClassType(): Type? {
        return classType
    }

    fun setClassType(classType: Type?) {
        this.classType = classType
    }

    
    fun getDataClassF(baseActivity: BaseActivity,classType: Type?= null, isSpecCrypt:Boolean=true): T? {
        this.classType = classType

        var tmpdata: T? = null

        if(data!=null){
            try {
                // Exceptions from the direct parse are swallowed, so plain JSON data skips
                // decryption and anything else falls through with tmpdata still null.
                tmpdata = convertJsonToObject<Any>(data.toString()) as T
            }catch (e:Exception){}

            if(tmpdata==null){
                val final_data = MagicClassDecrypt(data).decryptData(baseActivity,isSpecCrypt)
                tmpdata = convertJsonToObject(final_data)
            }
        }else
            return null

        return tmpdata
    }

    fun getDataClass(baseActivity: BaseActivity,classType: Type?= null, isSpecCrypt:Boolean=true): T? {
        this.classType = classType

        var tmpdata: T? = null

        if(data!=null){

            try {
                tmpdata = convertJsonToObject<Any>(data.toString()) as T
            }catch (e:Exception){}

            if(tmpdata==null){
                val final_data = MagicClassDecrypt(data).decryptData(baseActivity,isSpecCrypt)

                val originalString = data.toString()
                val chunkSize = 4000 // Parçaların boyutu (4000 karakter)
                // String'i 4000 karakterlik parçalara ayırma işlemi
                val chunks = originalString.chunked(chunkSize).joinToString("\n")
                val finalOriginalString = final_data
                val finalChunkSize = 4000 // Parçaların boyutu (4000 karakter)
                // String'i 4000 karakterlik parçalara ayırma işlemi
                val finalChunks = finalOriginalString.chunked(finalChunkSize).joinToString("\n")
                tmpdata = convertJsonToObject(final_data)
            }
        }else
            return null

        return tmpdata
    }


    /**
     * Returns the decrypted text, or the raw data when decryption throws or yields an empty
     * string; both fallbacks cast data to String.
     */
    fun getDecryptString(baseActivity: BaseActivity,classType: Type, isSpecCrypt:Boolean=true):String{
        var final_data:String = ""
        this.classType = classType
        try{
            final_data = MagicClassDecrypt(data).decryptData(baseActivity,isSpecCrypt)
        }catch (e:Exception){
            e.printStackTrace()
            return data as String
        }finally {
            if (final_data.isEmpty())
                final_data=data as String
        }

        return final_data
    }

    private fun <T> convertJsonToObject(listJsonString: String): T {
        val gson = Gson()
        // Without classType the anonymous TypeToken carries only the type variable T, so Gson
        // builds generic maps, lists and primitives instead of a concrete class.
        val type: Type = classType ?: object : TypeToken<T>() {}.type
        return gson.fromJson(listJsonString,type)

    }

}
