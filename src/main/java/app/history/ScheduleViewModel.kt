/*
 * Builds city lists from two sources: JSON text given to parseJson, and lines of a data file read
 * lazily through the app-wide context. parseJson publishes to parsedFlow and then runs
 * parseStations, which publishes to stationsFlow.
 */
package app.history

import android.app.Application
import app.channel.reader.ChannelFileReader
import app.config2.ActivityCallbacks.BaseViewModel
import app.text2.StringLookup
import app.time.AppContextHolder
import app.train.City
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray

class ScheduleViewModel(application: Application) : BaseViewModel(application) {
    val assetPath = StringLookup.decode("", "")

    // 按需读取站点数据文件的各行，使用全局的 Application Context
    val stationLines: List<String> by lazy {
        // The !! throws if no context is set yet; lazy then retries on the next access.
        val context = AppContextHolder.appContext!!
        val data = ChannelFileReader.readChannelBytes(context, StringLookup.decode("", ""))
        String(data, Charsets.UTF_8).lines()
    }

    val parsedFlow = MutableStateFlow<List<City>?>(null)
    val stationsFlow = MutableStateFlow<List<City>?>(null)


    var cities: MutableList<City?> = mutableListOf()
    // 字母索引列表（A到Z）
    val letters = ('A'..'Z').map { it.toString() }
    // 解析文件的逻辑
    fun parseStations() {
        val parsedList = mutableListOf<City>()

        stationLines.forEach { line ->
            val split = line.split(StringLookup.decode("", ""))
            // Skips short lines, such as blank ones; field 0 is never used.
            if (split.size < 3) return@forEach
            val city = City(split[1], split[2])
            parsedList.add(city)
        }

        stationsFlow.value = parsedList
    }

    fun parseJson(json: String): ArrayList<City> {
        val parsedList = ArrayList<City>()

        try {
            val array = JSONArray(json)
            val size = array.length()

            for (i in 0 until size) {
                val obj = array.getJSONObject(i)
                val name = obj.getString(StringLookup.decode("", ""))
                val code = obj.getString(StringLookup.decode("", ""))
                parsedList.add(City(name, code))
            }

            // 更新 StateFlow
            parsedFlow.value = parsedList
            // Runs only if every object parsed; its exceptions are caught below too.
            parseStations()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // After an error this holds only the objects parsed before it.
        return parsedList
    }
}
