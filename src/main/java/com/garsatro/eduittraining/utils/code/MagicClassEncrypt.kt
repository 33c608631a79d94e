/*
 * Serializes a value to JSON with Gson, Base64-encodes it, and encrypts it with AES-CBC under a
 * random 16-byte IV. It returns base64(iv).base64(ciphertext), the shape MagicClassDecrypt splits
 * on the dot. The key is the first 32 hex characters from evpkdf over the token and a fixed salt.
 * Those characters equal the hex MD5 of token plus salt, the same key MagicClassDecrypt derives.
 */
package com.garsatro.eduittraining.utils.code

import android.os.Build
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.garsatro.eduittraining.ui.activities.BaseActivity
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

open class MagicClassEncrypt<T>(open val baseActivity: BaseActivity,open val datafrom:T?) {

    fun encryptData(isSpecCrypt:Boolean=true):String{
        val datastr =  Gson().toJson(datafrom)
        val keyIv = evpkdf(getToken(isSpecCrypt), "SECRET_SALT_PLACEHOLDER")
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        return encrypt(datastr.toByteArray(), keyIv.first.toByteArray(), iv)
    }

    private fun getToken(isSpecCrypt:Boolean): String{

        return if (isSpecCrypt) {
            // user-specific secret from the token's "ust" claim, else the default one
            if (baseActivity.preferenceManager.getString("user_token", "")
                    .isNullOrEmpty()
            )  "DEFAULT_TOKEN_PLACEHOLDER" else {
                // A null ust claim throws here through !!, and nothing in encryptData catches it.
                JWT(baseActivity.preferenceManager.getString("user_token", "")!!).getClaim("ust").asString()!!
            }
        } else
            "DEFAULT_TOKEN_PLACEHOLDER"

    }



    private fun encrypt(data: ByteArray, key: ByteArray, ivs: ByteArray): String {
        return try {
            val encoded = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Base64.getEncoder().encode(data) else android.util.Base64.encode(data, 2)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKeySpec = SecretKeySpec(key, "AES")

        val decodedIv = ByteArray(16)
        // Copies at most 16 bytes and leaves the rest zero, so shorter IVs are padded and longer
        // ones cut; encryptData always passes exactly 16.
        System.arraycopy(ivs, 0, decodedIv, 0, if (ivs.size<=16) ivs.size else 16)

        val ivSpec = IvParameterSpec(decodedIv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec)

        val encrypted = cipher.doFinal(encoded)


        // Flag 2 is android.util.Base64.NO_WRAP, which matches the single-line output of the
        // java.util encoder used on API 26 and up.
        val encodedIv = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Base64.getEncoder().encodeToString(cipher.iv) else String(android.util.Base64.encode(cipher.iv,2))
        val encodedDataStr =  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Base64.getEncoder().encodeToString(encrypted) else String(
            android.util.Base64.encode(encrypted,2))
        (encodedIv + "." + encodedDataStr)
        } catch (ex: Exception) {
            ex.printStackTrace()

            ""
        }
    }


    fun evpkdf(passphrase: String, salt:String = ""):Pair<String,String> {
        var keyAndIv = ""
        var result = ""

        // Each round hashes the previous digest plus passphrase and salt. Two 32-character rounds
        // give 64 characters: the first 32 form the key and the next 16 the second value.
        while (keyAndIv.length < 48) {
            result = md5(result + passphrase + salt)
            keyAndIv += result
        }
        return Pair(keyAndIv.substring(0, 32), keyAndIv.substring(32, 48))
    }

    fun md5(input:String): String {
        val md = MessageDigest.getInstance("MD5")
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }
}
