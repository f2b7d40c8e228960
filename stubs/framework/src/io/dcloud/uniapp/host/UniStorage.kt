// Stand-in for the app framework's local storage: a JSON file (system property uni.storage), written from the call sites.
package io.dcloud.uniapp.host

import com.google.gson.JsonParser
import io.dcloud.uts.JSON
import java.io.File

object UniStorage {
    private var file = File(".uni-storage.json")
    // key -> the stored value as JSON text
    private val data = LinkedHashMap<String, String>()

    fun load() {
        file = File(System.getProperty("uni.storage") ?: "./.uni-storage.json")
        data.clear()
        if (file.isFile && file.length() > 0) {
            for ((k, v) in JsonParser.parseString(file.readText()).asJsonObject.entrySet()) data[k] = v.toString()
        }
    }

    // strings come back as strings, objects and arrays parsed afresh, a missing key as null
    fun get(key: String): Any? = data[key]?.let { JSON.parse(it) }

    fun set(key: String, value: Any) {
        data[key] = JSON.stringify(value) ?: "null"
        save()
    }

    fun remove(key: String) {
        if (data.remove(key) != null) save()
    }

    private fun save() {
        file.absoluteFile.parentFile?.mkdirs()
        file.writeText(data.entries.joinToString(",\n", "{\n", "\n}\n") { JSON.stringify(it.key) + ": " + it.value })
    }
}
