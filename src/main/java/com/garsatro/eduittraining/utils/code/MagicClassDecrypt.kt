/*
 * Decrypts a payload shaped base64(iv).base64(ciphertext) with AES-CBC. The key is the hex MD5 of
 * a token plus a fixed salt. The plaintext is then Base64-decoded into UTF-8 text. decryptData
 * must run first because it sets baseActivity, which getMD5Input reads. A failed attempt is
 * retried once with the opposite isSpecCrypt choice.
 */
package com.garsatro.eduittraining.utils.code

import android.util.Base64
import com.auth0.android.jwt.JWT
import com.garsatro.eduittraining.ui.activities.BaseActivity
import java.io.Serializable
import java.math.BigInteger
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

open class MagicClassDecrypt(open val data:Any?) : Serializable {

    var isSpecCrypt = true
    /**
     * Stays true after the retry, so a reused instance never retries again in later decryptData
     * calls.
     */
    var secondRun = false
    lateinit var baseActivity: BaseActivity

    // entry point
    fun decryptData(baseActivity: BaseActivity,isSpecCrypt: Boolean):String{
        this.baseActivity = baseActivity
        this.isSpecCrypt = isSpecCrypt

        var retArr:ByteArray? = null
        try {
            retArr =  decoder()

            if(retArr==null && !secondRun){
                // retry once with the other key source
                this.isSpecCrypt = !isSpecCrypt
                secondRun = true
                retArr =  decoder()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // A failure of both attempts comes back as an empty string rather than an exception.
        return if(retArr==null) "" else String(retArr, Charsets.UTF_8)
    }

    private fun getMD5Input(): String {
        var token:String? = "DEFAULT_TOKEN_PLACEHOLDER"
        val md5AesSec = "SECRET_SALT_PLACEHOLDER"

        if (isSpecCrypt) {
            // user-specific secret from the token's "ust" claim, else the default one
            token = if (baseActivity.preferenceManager.getString("user_token", "")
                    .isNullOrEmpty()
            )  "DEFAULT_TOKEN_PLACEHOLDER" else {
                val jwt = JWT(baseActivity.preferenceManager.getString("user_token", "")!!)
                // A null claim value makes the concatenation below start with the text null.
                jwt.getClaim("ust").asString()
            }
        }
        return token+md5AesSec
    }

    private fun decoder(): ByteArray? {
        var decoded: ByteArray? = null

        try {
            val base64EncodedCipherText: String =
                (data as String).split(".").get(1)
            val decodedData =
                Base64.decode(base64EncodedCipherText, Base64.DEFAULT)
            val md5Inp = getMD5Input()
            // The 32-character lowercase hex digest, taken as ASCII bytes, serves directly as a
            // 32-byte key, so AES-256 is used.
            val md5AES = md5(md5Inp).toByteArray()
            val base64EncodedIv: String = (data as String).split(".").get(0)
            val decodedIv = Base64.decode(base64EncodedIv, Base64.DEFAULT)
            val decodedStr =
                decrypt(decodedData, md5AES, decodedIv)

            // The AES plaintext is itself Base64, hence this second decode; a null decrypt result
            // makes it throw, and the catch then returns null.
            decoded = Base64.decode(decodedStr, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return decoded
    }

    private fun md5(input:String): String {
        val md = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the number non-negative, and padStart restores leading zeros that
        // toString(16) drops, e.g. a digest starting with byte 0x0a still gives 32 digits.
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }

    private fun decrypt(encrypted:ByteArray, key:ByteArray, iv:ByteArray): String? {
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            val secretKeySpec = SecretKeySpec(key, "AES")
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)
            val decrypted = cipher.doFinal(encrypted)

            return String(decrypted, Charsets.UTF_8)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
}
