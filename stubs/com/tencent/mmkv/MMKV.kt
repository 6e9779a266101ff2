// Stand-in for Tencent's MMKV (its native library can't load here): stores through SharedPreferences named after the id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()
    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()
    fun encode(key: String, value: ByteArray?): Boolean =
        prefs.edit().putString(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) }).commit()

    // MMKV keeps each value as bytes and reads them as the type asked for, where SharedPreferences would throw:
    // numbers and flags (varints) read each other, and a string reads as its length (the varint before its bytes)
    private fun varint(key: String): Long? = when (val value = prefs.all[key]) {
        is Number -> value.toLong()
        is Boolean -> if (value) 1L else 0L
        is String -> value.toByteArray().size.toLong()
        else -> null
    }

    fun decodeInt(key: String, defaultValue: Int): Int = varint(key)?.toInt() ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long): Long = varint(key) ?: defaultValue
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = varint(key)?.let { it != 0L } ?: defaultValue
    // A number's bytes don't read as a string: MMKV gives the default then
    fun decodeString(key: String, defaultValue: String?): String? = prefs.all[key] as? String ?: defaultValue
    fun decodeBytes(key: String, defaultValue: ByteArray?): ByteArray? =
        (prefs.all[key] as? String)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: defaultValue

    fun containsKey(key: String): Boolean = prefs.contains(key)
    fun removeValueForKey(key: String) { prefs.edit().remove(key).commit() }
    fun clearAll() { prefs.edit().clear().commit() }

    companion object {
        const val MULTI_PROCESS_MODE = 2
        private lateinit var context: Context

        @JvmStatic
        fun initialize(context: Context, rootDir: String): String {
            this.context = context.applicationContext
            return rootDir
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV =
            MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE))
    }
}
