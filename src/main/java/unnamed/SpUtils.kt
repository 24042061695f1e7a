/*
 * Keeps app settings in one private SharedPreferences file. The typed getters return the caller's
 * default when a key is absent. The setters write through apply(), which commits in the
 * background.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.AppContextHolder

/** The app's settings, in one SharedPreferences file. */
object SpUtils {
    /**
     * A getter, so every read and write looks the file up again through AppContextHolder.context.
     */
    private val prefs
        get() = AppContextHolder.context.getSharedPreferences("sp_walk", Context.MODE_PRIVATE)

    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String, default: Int = 0) = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false) = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** Reads a String, Int or Boolean, by the type of the default. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Int -> getInt(key, default)
        is Boolean -> getBoolean(key, default)
        else -> getString(key, default.toString())
    } as T

    /**
     * Int and Boolean keep their type; anything else, null included, is stored as its toString()
     * text.
     */
    fun <T> put(key: String, value: T) = when (value) {
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        else -> putString(key, value.toString())
    }
}
