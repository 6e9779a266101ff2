package app.text2

import app.channel.reader.ChannelFileReader
import app.time.AppContextHolder
import org.json.JSONObject

// GroMore's local config as the app ships it in its assets: which custom adapters (the GDT S2S loaders) each ad
// code id loads through. Empty when it can't be read, as AppInitializer treats its other asset config.
class CustomLocalConfig : JSONObject(
    runCatching {
        String(ChannelFileReader.readChannelBytes(AppContextHolder.appContext!!, StringLookup.decode("", "")), Charsets.UTF_8)
    }.getOrDefault("{}")
)
