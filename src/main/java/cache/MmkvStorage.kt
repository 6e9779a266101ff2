/*
 * Typed wrapper over one MMKV instance. Each get method takes a default for an absent key, and
 * each put encodes straight into MMKV. The set, get, put, save and flag names only forward to the
 * typed pairs.
 */
package cache

import com.tencent.mmkv.MMKV

/** Key-value store over one MMKV file; the get/put names are the ones the app's callers use. */
class MmkvStorage(private val mmkv: MMKV) {

    fun getInt(key: String, defaultValue: Int): Int = mmkv.decodeInt(key, defaultValue)
    fun putInt(key: String, value: Int) { mmkv.encode(key, value) }
    fun setInt(key: String, value: Int) = putInt(key, value)

    fun getLong(key: String, defaultValue: Long): Long = mmkv.decodeLong(key, defaultValue)
    fun putLong(key: String, value: Long) { mmkv.encode(key, value) }
    fun setLong(key: String, value: Long) = putLong(key, value)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = mmkv.decodeBool(key, defaultValue)
    fun putBoolean(key: String, value: Boolean) { mmkv.encode(key, value) }
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)
    fun getFlag(key: String, defaultValue: Boolean) = getBoolean(key, defaultValue)
    fun setFlag(key: String, value: Boolean) = putBoolean(key, value)
    fun getCached(key: String, defaultValue: Boolean) = getBoolean(key, defaultValue)
    fun getBooleanCache(key: String, defaultValue: Boolean) = getBoolean(key, defaultValue)

    /**
     * MMKV is asked with a null default, and the elvis then supplies defaultValue, so that value
     * covers both an absent key and a stored null. For example, an absent key with default "none"
     * gives "none".
     */
    fun getString(key: String, defaultValue: String): String = mmkv.decodeString(key, null) ?: defaultValue
    /**
     * JvmName is needed because both getString overloads share one JVM signature. Kotlin picks
     * this one when defaultValue is nullable or null.
     */
    @JvmName("getStringOrNull")
    fun getString(key: String, defaultValue: String?): String? = mmkv.decodeString(key, defaultValue)
    fun putString(key: String, value: String?) { mmkv.encode(key, value) }
    fun get(key: String, defaultValue: String): String = getString(key, defaultValue)
    fun put(key: String, value: String) = putString(key, value)
    fun put(key: String, value: Int) = putInt(key, value)

    /**
     * Same pattern as getString: defaultValue is returned whenever MMKV has no bytes for the key.
     */
    fun getBytes(key: String, defaultValue: ByteArray): ByteArray = mmkv.decodeBytes(key, null) ?: defaultValue
    @JvmName("getBytesOrNull")
    fun getBytes(key: String, defaultValue: ByteArray?): ByteArray? = mmkv.decodeBytes(key, defaultValue)
    fun putBytes(key: String, value: ByteArray) { mmkv.encode(key, value) }
    fun save(key: String, value: ByteArray) = putBytes(key, value)

    fun contains(key: String): Boolean = mmkv.containsKey(key)
    fun remove(key: String) = mmkv.removeValueForKey(key)
    /**
     * clearAll empties the whole MMKV file, including keys this wrapper never wrote.
     */
    fun clear() = mmkv.clearAll()
}
