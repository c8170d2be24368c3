/*
 * Turns an application or protocol name into a themed icon drawable. findApplicationKey first
 * normalizes the name and maps it through an alias table to a category key. That key is looked up
 * in an embedded JSON map, which gives a drawable resource name and an optional hex tint. The
 * drawable is then loaded by name and, outside dark mode, tinted with that color.
 * getApplicationIcon falls back to the cog drawable, while getPingIconOrNull returns null for the
 * catch-all key and on any failure. mappingOs reduces free-form OS strings to keys that the same
 * lookup accepts.
 */
package my.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.melberel.pelvato.R
import com.google.gson.JsonParser
import compat.ThemeResources
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

/**
 * Each top-level key is a category produced by the alias table below. Its name value is a drawable
 * resource name resolved at runtime, and its optional color is a #RRGGBB string used as a
 * light-mode tint. Several keys share one drawable and differ at most by tint: media, streaming,
 * video and youtube all name youtube, and email and gmail both name envelope. Entries such as
 * linux or cisco carry no color and are shown untinted.
 */
const val iconJson = """{
  "linux": {
    "name": "linux"
  },
  "android": {
    "name": "android"
  },
  "roku": {
    "name": "ic_roku"
  },
  "bada": {
    "name": "ic_bada"
  },
  "maemo": {
    "name": "ic_maemo"
  },
  "symbian": {
    "name": "ic_symbian"
  },
  "blackberry": {
    "name": "blackberry"
  },
  "anydesk": {
    "name": "anydesk"
  },
  "apple": {
    "color": "#8e8e8e",
    "name": "apple"
  },
  "appstore": {
    "color": "#1c9cf7",
    "name": "app_store_ios"
  },
  "amazon": {
    "color": "#1c1919",
    "name": "amazon"
  },
  "bittorrent": {
    "name": "bittorrent"
  },
  "cisco": {
    "name": "cisco"
  },
  "cloudflare": {
    "color": "#f38020",
    "name": "cloudflare"
  },
  "cnn": {
    "name": "cnn"
  },
  "deezer": {
    "color": "#ff0092",
    "name": "deezer"
  },
  "discord": {
    "color": "#738adb",
    "name": "discord"
  },
  "dropbox": {
    "color": "#0060ff",
    "name": "dropbox"
  },
  "ebay": {
    "color": "#89c507",
    "name": "ebay"
  },
  "facebook": {
    "color": "#1877f2",
    "name": "facebook_f"
  },
  "git": {
    "color": "#3e2c00",
    "name": "git"
  },
  "github": {
    "color": "#211f1f",
    "name": "github"
  },
  "gitlab": {
    "color": "#fc6d26",
    "name": "gitlab"
  },
  "gmail": {
    "color": "#d44638",
    "name": "envelope"
  },
  "google": {
    "color": "#e26262",
    "name": "google"
  },
  "googledocs": {
    "color": "#6488f4",
    "name": "file_alt"
  },
  "googledrive": {
    "color": "#4688f4",
    "name": "google_drive"
  },
  "googleduo": {
    "name": "googleduo"
  },
  "googlehangouts": {
    "name": "googlehangouts"
  },
  "googlemap": {
    "name": "googlemap"
  },
  "googleplay": {
    "name": "googleplay"
  },
  "googleplus": {
    "color": "#dd4b39",
    "name": "google_plus"
  },
  "hp": {
    "name": "hp"
  },
  "instagram": {
    "color": "#dd2a7b",
    "name": "instagram"
  },
  "itunes": {
    "color": "#d948dd",
    "name": "itunes"
  },
  "kakao": {
    "name": "kakao"
  },
  "lastfm": {
    "color": "#d51007",
    "name": "lastfm"
  },
  "linkedin": {
    "color": "#0077b5",
    "name": "linkedin"
  },
  "likee": {
    "name": "likee"
  },
  "lotusnotes": {
    "name": "lotusnotes"
  },
  "messenger": {
    "color": "#0084ff",
    "name": "facebook_messenger"
  },
  "microsoft": {
    "name": "microsoft"
  },
  "mongodb": {
    "name": "mongodb"
  },
  "msonedrive": {
    "name": "msonedrive"
  },
  "mysql": {
    "name": "mysql"
  },
  "netflix": {
    "name": "netflix"
  },
  "nintendo": {
    "name": "nintendo"
  },
  "openvpn": {
    "name": "openvpn"
  },
  "pinterest": {
    "color": "#bd081c",
    "name": "pinterest"
  },
  "playstation": {
    "color": "#003087",
    "name": "playstation"
  },
  "postgresql": {
    "name": "postgresql"
  },
  "qq": {
    "color": "#121214",
    "name": "qq"
  },
  "reddit": {
    "color": "#ff4500",
    "name": "reddit"
  },
  "redis": {
    "name": "redis"
  },
  "signal": {
    "name": "signal"
  },
  "slack": {
    "name": "slack"
  },
  "skype": {
    "color": "#00aff0",
    "name": "skype"
  },
  "snapchat": {
    "color": "#F0D000",
    "name": "snapchat_square"
  },
  "soundcloud": {
    "color": "#ff7700",
    "name": "soundcloud"
  },
  "spotify": {
    "color": "#1db954",
    "name": "spotify"
  },
  "ssl": {
    "color": "#333333",
    "name": "lock"
  },
  "steam": {
    "color": "#0b0b0b",
    "name": "steam_symbol"
  },
  "teams": {
    "name": "teams"
  },
  "teamviewer": {
    "name": "teamviewer"
  },
  "telegram": {
    "color": "#0088cc",
    "name": "telegram"
  },
  "tiktok": {
    "color": "#010101",
    "name": "tiktok"
  },
  "tumblr": {
    "color": "#34526f",
    "name": "tumblr"
  },
  "twitch": {
    "color": "#6441a4",
    "name": "twitch"
  },
  "twitter": {
    "color": "#00BCF6",
    "name": "twitter"
  },
  "ubuntu": {
    "color": "#dd4814",
    "name": "ubuntu"
  },
  "viber": {
    "color": "#8f5db7",
    "name": "viber"
  },
  "vmware": {
    "name": "vmware"
  },
  "waze": {
    "color": "#000000",
    "name": "waze"
  },
  "weibo": {
    "color": "#e6162c",
    "name": "weibo"
  },
  "wechat": {
    "color": "#7bb32e",
    "name": "weixin"
  },
  "whatsapp": {
    "color": "#25d366",
    "name": "whatsapp"
  },
  "wikipedia": {
    "color": "#333333",
    "name": "wikipedia_w"
  },
  "windows": {
    "color": "#0173d4",
    "name": "windows"
  },
  "wireguard": {
    "name": "wireguard"
  },
  "xbox": {
    "color": "#0e7a0d",
    "name": "xbox"
  },
  "yahoo": {
    "color": "#720e9e",
    "name": "yahoo"
  },
  "youtube": {
    "color": "#e62117",
    "name": "youtube"
  },
  "chat": {
    "color": "#999999",
    "name": "comment"
  },
  "cloud": {
    "color": "#999999",
    "name": "cloud"
  },
  "database": {
    "color": "#999999",
    "name": "database"
  },
  "datatransfer": {
    "color": "#999999",
    "name": "exchange_alt"
  },
  "download": {
    "color": "#999999",
    "name": "download"
  },
  "email": {
    "color": "#4285f4",
    "name": "envelope"
  },
  "game": {
    "color": "#333333",
    "name": "gamepad"
  },
  "iot": {
    "color": "#666666",
    "name": "chartnetwork"
  },
  "media": {
    "color": "#666666",
    "name": "youtube"
  },
  "mining": {
    "color": "#666666",
    "name": "mining"
  },
  "music": {
    "color": "#f38020",
    "name": "music"
  },
  "network": {
    "color": "#666666",
    "name": "chartnetwork"
  },
  "remoteaccess": {
    "color": "#666666",
    "name": "laptop_house"
  },
  "rpc": {
    "color": "#666666",
    "name": "network_wired"
  },
  "streaming": {
    "color": "#666666",
    "name": "youtube"
  },
  "system": {
    "color": "#666666",
    "name": "cogs"
  },
  "video": {
    "color": "#666666",
    "name": "youtube"
  },
  "voip": {
    "color": "#7ed321",
    "name": "phone"
  },
  "vpn": {
    "color": "#242b64",
    "name": "vpn"
  },
  "web": {
    "color": "#4682b4",
    "name": "globe"
  },
  "unknown": {
    "color": "#666666",
    "name": "question"
  },
  "others": {
    "color": "#666666",
    "name": "cog"
  }
}"""

/**
 * Holds no fields; each call re-derives its result from its arguments, the embedded map and the
 * app's resources.
 */
object ApplicationIconUtility {
    /**
     * Always returns a non-null drawable. An unknown or blank name resolves through the catch-all
     * key to the cog entry, and any failure falls back to R.drawable.cog. Example: Apple_Push
     * becomes applepush, which maps to key apple. That entry names drawable apple with color
     * #8e8e8e, so in light mode the apple icon comes back tinted that gray.
     */
    fun getApplicationIcon(context: Context, applicationName: String? = ""): Drawable {
        // The try covers the whole lookup, so parsing, key and load failures all reach the single
        // cog fallback in the catch.
        try {
            // The default empty name stays empty after normalizing, matches no branch and yields
            // others, whose entry names the cog drawable with a #666666 tint.
            val appKey = findApplicationKey(applicationName)
            // The table this method parses, as an escaped JSON literal. getPingIconOrNull parses
            // its own separate string, so an icon or color change must be made in both strings for
            // the two methods to show the same icon for a key.
            val mapString =
                "{\n  \"linux\": {\n    \"name\": \"linux\"\n  },\n  \"android\": {\n    \"name\": \"android\"\n  },\n  \"roku\": {\n    \"name\": \"ic_roku\"\n  },\n  \"bada\": {\n    \"name\": \"ic_bada\"\n  },\n  \"maemo\": {\n    \"name\": \"ic_maemo\"\n  },\n  \"symbian\": {\n    \"name\": \"ic_symbian\"\n  },\n  \"blackberry\": {\n    \"name\": \"blackberry\"\n  },\n  \"anydesk\": {\n    \"name\": \"anydesk\"\n  },\n  \"apple\": {\n    \"color\": \"#8e8e8e\",\n    \"name\": \"apple\"\n  },\n  \"appstore\": {\n    \"color\": \"#1c9cf7\",\n    \"name\": \"app_store_ios\"\n  },\n  \"amazon\": {\n    \"color\": \"#1c1919\",\n    \"name\": \"amazon\"\n  },\n  \"bittorrent\": {\n    \"name\": \"bittorrent\"\n  },\n  \"cisco\": {\n    \"name\": \"cisco\"\n  },\n  \"cloudflare\": {\n    \"color\": \"#f38020\",\n    \"name\": \"cloudflare\"\n  },\n  \"cnn\": {\n    \"name\": \"cnn\"\n  },\n  \"deezer\": {\n    \"color\": \"#ff0092\",\n    \"name\": \"deezer\"\n  },\n  \"discord\": {\n    \"color\": \"#738adb\",\n    \"name\": \"discord\"\n  },\n  \"dropbox\": {\n    \"color\": \"#0060ff\",\n    \"name\": \"dropbox\"\n  },\n  \"ebay\": {\n    \"color\": \"#89c507\",\n    \"name\": \"ebay\"\n  },\n  \"facebook\": {\n    \"color\": \"#1877f2\",\n    \"name\": \"facebook_f\"\n  },\n  \"git\": {\n    \"color\": \"#3e2c00\",\n    \"name\": \"git\"\n  },\n  \"github\": {\n    \"color\": \"#211f1f\",\n    \"name\": \"github\"\n  },\n  \"gitlab\": {\n    \"color\": \"#fc6d26\",\n    \"name\": \"gitlab\"\n  },\n  \"gmail\": {\n    \"color\": \"#d44638\",\n    \"name\": \"envelope\"\n  },\n  \"google\": {\n    \"color\": \"#e26262\",\n    \"name\": \"google\"\n  },\n  \"googledocs\": {\n    \"color\": \"#6488f4\",\n    \"name\": \"file_alt\"\n  },\n  \"googledrive\": {\n    \"color\": \"#4688f4\",\n    \"name\": \"google_drive\"\n  },\n  \"googleduo\": {\n    \"name\": \"googleduo\"\n  },\n  \"googlehangouts\": {\n    \"name\": \"googlehangouts\"\n  },\n  \"googlemap\": {\n    \"name\": \"googlemap\"\n  },\n  \"googleplay\": {\n    \"name\": \"googleplay\"\n  },\n  \"googleplus\": {\n    \"color\": \"#dd4b39\",\n    \"name\": \"google_plus\"\n  },\n  \"hp\": {\n    \"name\": \"hp\"\n  },\n  \"instagram\": {\n    \"color\": \"#dd2a7b\",\n    \"name\": \"instagram\"\n  },\n  \"itunes\": {\n    \"color\": \"#d948dd\",\n    \"name\": \"itunes\"\n  },\n  \"kakao\": {\n    \"name\": \"kakao\"\n  },\n  \"lastfm\": {\n    \"color\": \"#d51007\",\n    \"name\": \"lastfm\"\n  },\n  \"linkedin\": {\n    \"color\": \"#0077b5\",\n    \"name\": \"linkedin\"\n  },\n  \"likee\": {\n    \"name\": \"likee\"\n  },\n  \"lotusnotes\": {\n    \"name\": \"lotusnotes\"\n  },\n  \"messenger\": {\n    \"color\": \"#0084ff\",\n    \"name\": \"facebook_messenger\"\n  },\n  \"microsoft\": {\n    \"name\": \"microsoft\"\n  },\n  \"mongodb\": {\n    \"name\": \"mongodb\"\n  },\n  \"msonedrive\": {\n    \"name\": \"msonedrive\"\n  },\n  \"mysql\": {\n    \"name\": \"mysql\"\n  },\n  \"netflix\": {\n    \"name\": \"netflix\"\n  },\n  \"nintendo\": {\n    \"name\": \"nintendo\"\n  },\n  \"openvpn\": {\n    \"name\": \"openvpn\"\n  },\n  \"pinterest\": {\n    \"color\": \"#bd081c\",\n    \"name\": \"pinterest\"\n  },\n  \"playstation\": {\n    \"color\": \"#003087\",\n    \"name\": \"playstation\"\n  },\n  \"postgresql\": {\n    \"name\": \"postgresql\"\n  },\n  \"qq\": {\n    \"color\": \"#121214\",\n    \"name\": \"qq\"\n  },\n  \"reddit\": {\n    \"color\": \"#ff4500\",\n    \"name\": \"reddit\"\n  },\n  \"redis\": {\n    \"name\": \"redis\"\n  },\n  \"signal\": {\n    \"name\": \"signal\"\n  },\n  \"slack\": {\n    \"name\": \"slack\"\n  },\n  \"skype\": {\n    \"color\": \"#00aff0\",\n    \"name\": \"skype\"\n  },\n  \"snapchat\": {\n    \"color\": \"#F0D000\",\n    \"name\": \"snapchat_square\"\n  },\n  \"soundcloud\": {\n    \"color\": \"#ff7700\",\n    \"name\": \"soundcloud\"\n  },\n  \"spotify\": {\n    \"color\": \"#1db954\",\n    \"name\": \"spotify\"\n  },\n  \"ssl\": {\n    \"color\": \"#333333\",\n    \"name\": \"lock\"\n  },\n  \"steam\": {\n    \"color\": \"#0b0b0b\",\n    \"name\": \"steam_symbol\"\n  },\n  \"teams\": {\n    \"name\": \"teams\"\n  },\n  \"teamviewer\": {\n    \"name\": \"teamviewer\"\n  },\n  \"telegram\": {\n    \"color\": \"#0088cc\",\n    \"name\": \"telegram\"\n  },\n  \"tiktok\": {\n    \"color\": \"#010101\",\n    \"name\": \"tiktok\"\n  },\n  \"tumblr\": {\n    \"color\": \"#34526f\",\n    \"name\": \"tumblr\"\n  },\n  \"twitch\": {\n    \"color\": \"#6441a4\",\n    \"name\": \"twitch\"\n  },\n  \"twitter\": {\n    \"color\": \"#00BCF6\",\n    \"name\": \"twitter\"\n  },\n  \"ubuntu\": {\n    \"color\": \"#dd4814\",\n    \"name\": \"ubuntu\"\n  },\n  \"viber\": {\n    \"color\": \"#8f5db7\",\n    \"name\": \"viber\"\n  },\n  \"vmware\": {\n    \"name\": \"vmware\"\n  },\n  \"waze\": {\n    \"color\": \"#000000\",\n    \"name\": \"waze\"\n  },\n  \"weibo\": {\n    \"color\": \"#e6162c\",\n    \"name\": \"weibo\"\n  },\n  \"wechat\": {\n    \"color\": \"#7bb32e\",\n    \"name\": \"weixin\"\n  },\n  \"whatsapp\": {\n    \"color\": \"#25d366\",\n    \"name\": \"whatsapp\"\n  },\n  \"wikipedia\": {\n    \"color\": \"#333333\",\n    \"name\": \"wikipedia_w\"\n  },\n  \"windows\": {\n    \"color\": \"#0173d4\",\n    \"name\": \"windows\"\n  },\n  \"wireguard\": {\n    \"name\": \"wireguard\"\n  },\n  \"xbox\": {\n    \"color\": \"#0e7a0d\",\n    \"name\": \"xbox\"\n  },\n  \"yahoo\": {\n    \"color\": \"#720e9e\",\n    \"name\": \"yahoo\"\n  },\n  \"youtube\": {\n    \"color\": \"#e62117\",\n    \"name\": \"youtube\"\n  },\n  \"chat\": {\n    \"color\": \"#999999\",\n    \"name\": \"comment\"\n  },\n  \"cloud\": {\n    \"color\": \"#999999\",\n    \"name\": \"cloud\"\n  },\n  \"database\": {\n    \"color\": \"#999999\",\n    \"name\": \"database\"\n  },\n  \"datatransfer\": {\n    \"color\": \"#999999\",\n    \"name\": \"exchange_alt\"\n  },\n  \"download\": {\n    \"color\": \"#999999\",\n    \"name\": \"download\"\n  },\n  \"email\": {\n    \"color\": \"#4285f4\",\n    \"name\": \"envelope\"\n  },\n  \"game\": {\n    \"color\": \"#333333\",\n    \"name\": \"gamepad\"\n  },\n  \"iot\": {\n    \"color\": \"#666666\",\n    \"name\": \"chartnetwork\"\n  },\n  \"media\": {\n    \"color\": \"#666666\",\n    \"name\": \"youtube\"\n  },\n  \"mining\": {\n    \"color\": \"#666666\",\n    \"name\": \"mining\"\n  },\n  \"music\": {\n    \"color\": \"#f38020\",\n    \"name\": \"music\"\n  },\n  \"network\": {\n    \"color\": \"#666666\",\n    \"name\": \"chartnetwork\"\n  },\n  \"remoteaccess\": {\n    \"color\": \"#666666\",\n    \"name\": \"laptop_house\"\n  },\n  \"rpc\": {\n    \"color\": \"#666666\",\n    \"name\": \"network_wired\"\n  },\n  \"streaming\": {\n    \"color\": \"#666666\",\n    \"name\": \"youtube\"\n  },\n  \"system\": {\n    \"color\": \"#666666\",\n    \"name\": \"cogs\"\n  },\n  \"video\": {\n    \"color\": \"#666666\",\n    \"name\": \"youtube\"\n  },\n  \"voip\": {\n    \"color\": \"#7ed321\",\n    \"name\": \"phone\"\n  },\n  \"vpn\": {\n    \"color\": \"#242b64\",\n    \"name\": \"vpn\"\n  },\n  \"web\": {\n    \"color\": \"#4682b4\",\n    \"name\": \"globe\"\n  },\n  \"unknown\": {\n    \"color\": \"#666666\",\n    \"name\": \"question\"\n  },\n  \"others\": {\n    \"color\": \"#666666\",\n    \"name\": \"cog\"\n  }\n}"

            // The whole string is parsed on every call and nothing is cached. getAsJsonObject
            // yields null when appKey has no entry, so the next line then throws and the catch
            // below supplies the cog drawable.
            val json = JsonParser.parseString(mapString).asJsonObject.getAsJsonObject(appKey)
            // Every entry needs a name: if it is missing, json["name"] is null, asString throws,
            // and the result is again the cog fallback.
            val className = json["name"].asString
            // The drawable is searched for among the resources and package name of the context
            // that was passed in.
            val res = context.resources
            val packageName = context.packageName
            // getIdentifier resolves a drawable by its resource name at runtime and returns 0 when
            // none exists. Each name in the table must therefore match a drawable resource of this
            // package, for example ic_roku.
            val imageResId = res.getIdentifier(className, "drawable", packageName)
            // Kept as var and handled as nullable, so that the ?. call below and the null check
            // after tinting can cope with a missing result and replace it.
            var icon =
                ThemeResources.DrawableLoader.getDrawable(context, imageResId)

            // Tinting happens only when EzmUtils.getDarkMode reports false. In dark mode the
            // drawable keeps its own colors, even for entries that carry a color.
            if (!EzmUtils.getDarkMode(context)) {
                // Entries without color, such as linux or android, skip the tint and are left as
                // drawn.
                if (json.has("color")) {
                    // The inner try stops a color failure from discarding an icon that has already
                    // loaded.
                    try {
                        // Color.parseColor accepts hex in either letter case, as in #f38020 or
                        // #F0D000, and throws IllegalArgumentException on a malformed value. The
                        // empty catch turns that into an untinted icon rather than the cog
                        // fallback.
                        val color = Color.parseColor(json["color"].asString)
                        // SRC_ATOP paints the color only over the icon's non-transparent pixels,
                        // so the outline's shape is kept while its visible pixels take the single
                        // entry color. The filter is set on the drawable object the loader
                        // returned.
                        icon?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP))
                    } catch (e: Exception) {
                        // An unparsable color leaves the icon untinted
                    }
                }
            }
            // Runs after tinting, so a cog loaded here is never tinted. By contrast, the others
            // key reaches cog through the table and is tinted #666666 in light mode.
            if (icon == null) icon = ThemeResources.DrawableLoader.getDrawable(
                context,
                R.drawable.cog
            )
            // If the cog load also gives null, this throws inside the try and the catch loads cog
            // once more.
            return icon!!
        } catch (e: Exception) {
            // Any exception above, whether from parsing, a missing key or name, color handling or
            // loading, ends here with the untinted cog drawable.
            val icon = ThemeResources.DrawableLoader.getDrawable(
                context,
                R.drawable.cog
            )
            // Nothing catches a failure at this point, so a null cog reaches the caller as a
            // NullPointerException instead of a drawable.
            return icon!!
        }
    }

    /**
     * Returns null where getApplicationIcon would fall back to cog. That covers the catch-all key,
     * a null from the loader and any exception; otherwise it follows the same lookup, load and
     * light-mode tint.
     */
    fun getPingIconOrNull(context: Context, applicationName: String? = ""): Drawable? {
        try {
            // Uses the same normalization and alias table as getApplicationIcon, so both methods
            // pick the same key for a name.
            val appKey = findApplicationKey(applicationName)
            // Checked before any parsing. Unlisted, blank or null names, and aliases such as free,
            // oscar or genericprotocol, all give null here, while unknown still resolves to its
            // own question entry.
            if (appKey == "others") return null

            // Parsed by this method alone. It must be kept in step with the string in
            // getApplicationIcon for both methods to map a key to the same drawable and color.
            val mapString =
                "{\n  \"linux\": {\n    \"name\": \"linux\"\n  },\n  \"android\": {\n    \"name\": \"android\"\n  },\n  \"roku\": {\n    \"name\": \"ic_roku\"\n  },\n  \"bada\": {\n    \"name\": \"ic_bada\"\n  },\n  \"maemo\": {\n    \"name\": \"ic_maemo\"\n  },\n  \"symbian\": {\n    \"name\": \"ic_symbian\"\n  },\n  \"blackberry\": {\n    \"name\": \"blackberry\"\n  },\n  \"anydesk\": {\n    \"name\": \"anydesk\"\n  },\n  \"apple\": {\n    \"color\": \"#8e8e8e\",\n    \"name\": \"apple\"\n  },\n  \"appstore\": {\n    \"color\": \"#1c9cf7\",\n    \"name\": \"app_store_ios\"\n  },\n  \"amazon\": {\n    \"color\": \"#1c1919\",\n    \"name\": \"amazon\"\n  },\n  \"bittorrent\": {\n    \"name\": \"bittorrent\"\n  },\n  \"cisco\": {\n    \"name\": \"cisco\"\n  },\n  \"cloudflare\": {\n    \"color\": \"#f38020\",\n    \"name\": \"cloudflare\"\n  },\n  \"cnn\": {\n    \"name\": \"cnn\"\n  },\n  \"deezer\": {\n    \"color\": \"#ff0092\",\n    \"name\": \"deezer\"\n  },\n  \"discord\": {\n    \"color\": \"#738adb\",\n    \"name\": \"discord\"\n  },\n  \"dropbox\": {\n    \"color\": \"#0060ff\",\n    \"name\": \"dropbox\"\n  },\n  \"ebay\": {\n    \"color\": \"#89c507\",\n    \"name\": \"ebay\"\n  },\n  \"facebook\": {\n    \"color\": \"#1877f2\",\n    \"name\": \"facebook_f\"\n  },\n  \"git\": {\n    \"color\": \"#3e2c00\",\n    \"name\": \"git\"\n  },\n  \"github\": {\n    \"color\": \"#211f1f\",\n    \"name\": \"github\"\n  },\n  \"gitlab\": {\n    \"color\": \"#fc6d26\",\n    \"name\": \"gitlab\"\n  },\n  \"gmail\": {\n    \"color\": \"#d44638\",\n    \"name\": \"envelope\"\n  },\n  \"google\": {\n    \"color\": \"#e26262\",\n    \"name\": \"google\"\n  },\n  \"googledocs\": {\n    \"color\": \"#6488f4\",\n    \"name\": \"file_alt\"\n  },\n  \"googledrive\": {\n    \"color\": \"#4688f4\",\n    \"name\": \"google_drive\"\n  },\n  \"googleduo\": {\n    \"name\": \"googleduo\"\n  },\n  \"googlehangouts\": {\n    \"name\": \"googlehangouts\"\n  },\n  \"googlemap\": {\n    \"name\": \"googlemap\"\n  },\n  \"googleplay\": {\n    \"name\": \"googleplay\"\n  },\n  \"googleplus\": {\n    \"color\": \"#dd4b39\",\n    \"name\": \"google_plus\"\n  },\n  \"hp\": {\n    \"name\": \"hp\"\n  },\n  \"instagram\": {\n    \"color\": \"#dd2a7b\",\n    \"name\": \"instagram\"\n  },\n  \"itunes\": {\n    \"color\": \"#d948dd\",\n    \"name\": \"itunes\"\n  },\n  \"kakao\": {\n    \"name\": \"kakao\"\n  },\n  \"lastfm\": {\n    \"color\": \"#d51007\",\n    \"name\": \"lastfm\"\n  },\n  \"linkedin\": {\n    \"color\": \"#0077b5\",\n    \"name\": \"linkedin\"\n  },\n  \"likee\": {\n    \"name\": \"likee\"\n  },\n  \"lotusnotes\": {\n    \"name\": \"lotusnotes\"\n  },\n  \"messenger\": {\n    \"color\": \"#0084ff\",\n    \"name\": \"facebook_messenger\"\n  },\n  \"microsoft\": {\n    \"name\": \"microsoft\"\n  },\n  \"mongodb\": {\n    \"name\": \"mongodb\"\n  },\n  \"msonedrive\": {\n    \"name\": \"msonedrive\"\n  },\n  \"mysql\": {\n    \"name\": \"mysql\"\n  },\n  \"netflix\": {\n    \"name\": \"netflix\"\n  },\n  \"nintendo\": {\n    \"name\": \"nintendo\"\n  },\n  \"openvpn\": {\n    \"name\": \"openvpn\"\n  },\n  \"pinterest\": {\n    \"color\": \"#bd081c\",\n    \"name\": \"pinterest\"\n  },\n  \"playstation\": {\n    \"color\": \"#003087\",\n    \"name\": \"playstation\"\n  },\n  \"postgresql\": {\n    \"name\": \"postgresql\"\n  },\n  \"qq\": {\n    \"color\": \"#121214\",\n    \"name\": \"qq\"\n  },\n  \"reddit\": {\n    \"color\": \"#ff4500\",\n    \"name\": \"reddit\"\n  },\n  \"redis\": {\n    \"name\": \"redis\"\n  },\n  \"signal\": {\n    \"name\": \"signal\"\n  },\n  \"slack\": {\n    \"name\": \"slack\"\n  },\n  \"skype\": {\n    \"color\": \"#00aff0\",\n    \"name\": \"skype\"\n  },\n  \"snapchat\": {\n    \"color\": \"#F0D000\",\n    \"name\": \"snapchat_square\"\n  },\n  \"soundcloud\": {\n    \"color\": \"#ff7700\",\n    \"name\": \"soundcloud\"\n  },\n  \"spotify\": {\n    \"color\": \"#1db954\",\n    \"name\": \"spotify\"\n  },\n  \"ssl\": {\n    \"color\": \"#333333\",\n    \"name\": \"lock\"\n  },\n  \"steam\": {\n    \"color\": \"#0b0b0b\",\n    \"name\": \"steam_symbol\"\n  },\n  \"teams\": {\n    \"name\": \"teams\"\n  },\n  \"teamviewer\": {\n    \"name\": \"teamviewer\"\n  },\n  \"telegram\": {\n    \"color\": \"#0088cc\",\n    \"name\": \"telegram\"\n  },\n  \"tiktok\": {\n    \"color\": \"#010101\",\n    \"name\": \"tiktok\"\n  },\n  \"tumblr\": {\n    \"color\": \"#34526f\",\n    \"name\": \"tumblr\"\n  },\n  \"twitch\": {\n    \"color\": \"#6441a4\",\n    \"name\": \"twitch\"\n  },\n  \"twitter\": {\n    \"color\": \"#00BCF6\",\n    \"name\": \"twitter\"\n  },\n  \"ubuntu\": {\n    \"color\": \"#dd4814\",\n    \"name\": \"ubuntu\"\n  },\n  \"viber\": {\n    \"color\": \"#8f5db7\",\n    \"name\": \"viber\"\n  },\n  \"vmware\": {\n    \"name\": \"vmware\"\n  },\n  \"waze\": {\n    \"color\": \"#000000\",\n    \"name\": \"waze\"\n  },\n  \"weibo\": {\n    \"color\": \"#e6162c\",\n    \"name\": \"weibo\"\n  },\n  \"wechat\": {\n    \"color\": \"#7bb32e\",\n    \"name\": \"weixin\"\n  },\n  \"whatsapp\": {\n    \"color\": \"#25d366\",\n    \"name\": \"whatsapp\"\n  },\n  \"wikipedia\": {\n    \"color\": \"#333333\",\n    \"name\": \"wikipedia_w\"\n  },\n  \"windows\": {\n    \"color\": \"#0173d4\",\n    \"name\": \"windows\"\n  },\n  \"wireguard\": {\n    \"name\": \"wireguard\"\n  },\n  \"xbox\": {\n    \"color\": \"#0e7a0d\",\n    \"name\": \"xbox\"\n  },\n  \"yahoo\": {\n    \"color\": \"#720e9e\",\n    \"name\": \"yahoo\"\n  },\n  \"youtube\": {\n    \"color\": \"#e62117\",\n    \"name\": \"youtube\"\n  },\n  \"chat\": {\n    \"color\": \"#999999\",\n    \"name\": \"comment\"\n  },\n  \"cloud\": {\n    \"color\": \"#999999\",\n    \"name\": \"cloud\"\n  },\n  \"database\": {\n    \"color\": \"#999999\",\n    \"name\": \"database\"\n  },\n  \"datatransfer\": {\n    \"color\": \"#999999\",\n    \"name\": \"exchange_alt\"\n  },\n  \"download\": {\n    \"color\": \"#999999\",\n    \"name\": \"download\"\n  },\n  \"email\": {\n    \"color\": \"#4285f4\",\n    \"name\": \"envelope\"\n  },\n  \"game\": {\n    \"color\": \"#333333\",\n    \"name\": \"gamepad\"\n  },\n  \"iot\": {\n    \"color\": \"#666666\",\n    \"name\": \"chartnetwork\"\n  },\n  \"media\": {\n    \"color\": \"#666666\",\n    \"name\": \"youtube\"\n  },\n  \"mining\": {\n    \"color\": \"#666666\",\n    \"name\": \"mining\"\n  },\n  \"music\": {\n    \"color\": \"#f38020\",\n    \"name\": \"music\"\n  },\n  \"network\": {\n    \"color\": \"#666666\",\n    \"name\": \"chartnetwork\"\n  },\n  \"remoteaccess\": {\n    \"color\": \"#666666\",\n    \"name\": \"laptop_house\"\n  },\n  \"rpc\": {\n    \"color\": \"#666666\",\n    \"name\": \"network_wired\"\n  },\n  \"streaming\": {\n    \"color\": \"#666666\",\n    \"name\": \"youtube\"\n  },\n  \"system\": {\n    \"color\": \"#666666\",\n    \"name\": \"cogs\"\n  },\n  \"video\": {\n    \"color\": \"#666666\",\n    \"name\": \"youtube\"\n  },\n  \"voip\": {\n    \"color\": \"#7ed321\",\n    \"name\": \"phone\"\n  },\n  \"vpn\": {\n    \"color\": \"#242b64\",\n    \"name\": \"vpn\"\n  },\n  \"web\": {\n    \"color\": \"#4682b4\",\n    \"name\": \"globe\"\n  },\n  \"unknown\": {\n    \"color\": \"#666666\",\n    \"name\": \"question\"\n  },\n  \"others\": {\n    \"color\": \"#666666\",\n    \"name\": \"cog\"\n  }\n}"

            // As in getApplicationIcon, a key with no entry yields a null object; the next line
            // then throws and the outer catch returns null.
            val json = JsonParser.parseString(mapString).asJsonObject.getAsJsonObject(appKey)
            // Reads the drawable name; if it is missing this throws and the outer catch returns
            // null.
            val className = json["name"].asString
            val res = context.resources
            val packageName = context.packageName
            // Resolved by resource name at runtime; the result is 0 when no drawable of this
            // package carries that name.
            val imageResId = res.getIdentifier(className, "drawable", packageName)
            // Kept as val because there is no cog fallback here, so a null from the loader passes
            // through the early returns or the final return unchanged.
            val icon = ThemeResources.DrawableLoader.getDrawable(context, imageResId)
            // In dark mode the drawable is returned before any color is read, so it keeps its own
            // colors.
            if (EzmUtils.getDarkMode(context)) {
                return icon
            }

            // Entries without a color, for example cisco or netflix, return the drawable untinted.
            if (!json.has("color")) {
                return icon
            }

            try {
                // A malformed color string throws here, and the empty catch keeps the icon
                // untinted instead of dropping to the outer catch, so the icon is still returned.
                val color = Color.parseColor(json["color"].asString)
                // The same SRC_ATOP tint as in getApplicationIcon; for key discord, the visible
                // pixels become #738adb.
                icon?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP))

            } catch (e: Exception) {
                // An unparsable color leaves the icon untinted
            }
            // Reached either with the tint applied or untinted after a bad color; the value is
            // still null if the loader returned null.
            return icon
        } catch (e: Exception) {
            // Any failure in lookup, parsing or loading becomes null, so callers must treat null
            // as covering every failure, not only the others key.
            return null
        }
    }

    /**
     * Maps a raw application or protocol name to a category key of the icon table. It lowercases
     * the name, strips underscores and then picks an alias by exact string match; a name that is
     * unmatched, null or causes an exception gives others. Example: WhatsApp_Call becomes
     * whatsappcall and maps to whatsapp, and Nintendo Switch becomes nintendo switch, which
     * matches its own branch because spaces are kept.
     */
    private fun findApplicationKey(applicationName: String? = ""): String {
        val key = try {
            // String.lowercase uses a locale-independent mapping, so the key does not vary with
            // the device language, and the ?. chain keeps a null name null instead of throwing.
            // Only underscores are removed, so hyphens, dots, parentheses and spaces must appear
            // in branch labels exactly as in the lowered name, as in mssql-tds, z39.50 and
            // sina(weibo).
            applicationName?.lowercase()?.replace("_", "")?.replace("/\\s|_/g", "")
        } catch (e: Exception) {
            // Returning from inside the try expression leaves the function with others directly.
            return "others"
        }
        // A null name, which must be passed explicitly since the default is empty, is treated like
        // an unmatched one.
        if (key == null) return "others"
        // Wrapped so that any exception during matching also ends in others.
        return try {
            // Labels are normalized forms, lowercase and without underscores; a label written with
            // a capital letter or an underscore can never match. Many labels fold into one
            // category: for example, ssh, telnet, rdp, vnc, xdmcp and pcanywhere all give
            // remoteaccess. Each value needs a matching key in the icon table, because a missing
            // one makes getApplicationIcon show cog and getPingIconOrNull return null.
            when (key) {
                "starcraft" -> "game"
                "postgresql" -> "postgresql"
                "applepush" -> "apple"
                "applesiri" -> "apple"
                "warcraft3" -> "game"
                "sopcast" -> "video"
                "spotify" -> "spotify"
                "shoutcast" -> "music"
                "edonkey" -> "download"
                "playstore" -> "googleplay"
                "guildwars" -> "game"
                "armagetron" -> "game"
                "windowsupdate" -> "windows"
                "appleicloud" -> "apple"
                "appleitunes" -> "itunes"
                "symbian" -> "symbian"
                "halflife2" -> "game"
                "florensia" -> "game"
                "blackberry" -> "blackberry"
                "directconnect" -> "download"
                "googledocs" -> "googledocs"
                "googlemaps" -> "googlemap"
                "googleplus" -> "googleplus"
                "pandomediabooster" -> "web"
                "skypeteams" -> "skype"
                "maplestory" -> "game"
                "ciscovpn" -> "cisco"
                "messenger" -> "messenger"
                "aimini" -> "download"
                "amazon" -> "amazon"
                "capwap" -> "network"
                "telegram" -> "telegram"
                "citrix" -> "network"
                "dcerpc" -> "rpc"
                "deezer" -> "deezer"
                "thunder" -> "download"
                "dhcpv6" -> "network"
                "dohdot" -> "network"
                "stealthnet" -> "download"
                "fiesta" -> "game"
                "free53" -> "others"
                "free69" -> "others"
                "free71" -> "others"
                "free90" -> "others"
                "opendns" -> "web"
                "openvpn" -> "openvpn"
                "github" -> "github"
                "gitlab" -> "gitlab"
                "google" -> "google"
                "googlehangoutduo" -> "googleduo"
                "icmpv6" -> "network"
                "forticlient" -> "vpn"
                "ipinip" -> "network"
                "jabber" -> "web"
                "lastfm" -> "lastfm"
                "megaco" -> "voip"
                "mining" -> "mining"
                "modbus" -> "iot"
                "mpegts" -> "media"
                "openft" -> "download"
                "oracle" -> "database"
                "unencryptedjabber" -> "web"
                "youtube" -> "youtube"
                "pplive" -> "media"
                "qqlive" -> "video"
                "s7comm" -> "network"
                "wireguard" -> "wireguard"
                "radius" -> "network"
                "reddit" -> "reddit"
                "whois-das" -> "network"
                "twitter" -> "twitter"
                "signal" -> "signal"
                "smbv23" -> "system"
                "someip" -> "rpc"
                "syslog" -> "system"
                "skypecall" -> "skype"
                "amongus" -> "game"
                "telnet" -> "remoteaccess"
                "teredo" -> "network"
                "tiktok" -> "tiktok"
                "tuenti" -> "voip"
                "tumblr" -> "tumblr"
                "tvants" -> "video"
                "android" -> "android"
                "twitch" -> "twitch"
                "ubuntu" -> "ubuntu"
                "anydesk" -> "anydesk"
                "usenet" -> "web"
                "amazonalexa" -> "amazon"
                "amazonvideo" -> "amazon"
                "vmware" -> "vmware"
                "pandora" -> "streaming"
                "wechat" -> "wechat"
                "z39.50" -> "network"
                "battlefield" -> "game"
                "zabbix" -> "network"
                "zattoo" -> "video"
                "zeromq" -> "rpc"
                "googlehangout" -> "googlehangouts"
                "collectd" -> "system"
                "ubntac2" -> "network"
                "free183" -> "others"
                "free205" -> "others"
                "avastsecuredns" -> "network"
                "kontiki" -> "media"
                "ftpdata" -> "download"
                "teamviewer" -> "teamviewer"
                "applejuice" -> "download"
                "applestore" -> "appstore"
                "facebookzero" -> "facebook"
                "datasaver" -> "web"
                "soundcloud" -> "soundcloud"
                "googledrive" -> "googledrive"
                "cloudflare" -> "cloudflare"
                "kakaotalkvoice" -> "kakao"
                "unknown" -> "unknown"
                "httpactivesync" -> "cloud"
                "diameter" -> "network"
                "websocket" -> "web"
                "teamspeak" -> "voip"
                "microsoft" -> "microsoft"
                "whatsappfiles" -> "whatsapp"
                "whatsappvoice" -> "whatsapp"
                "fasttrack" -> "download"
                "pinterest" -> "pinterest"
                "qq" -> "qq"
                "rx" -> "rpc"
                "afp" -> "datatransfer"
                "ajp" -> "web"
                "bgp" -> "network"
                "cnn" -> "cnn"
                "dns" -> "network"
                "eaq" -> "network"
                "egp" -> "network"
                "fix" -> "rpc"
                "git" -> "git"
                "gre" -> "network"
                "gtp" -> "network"
                "hep" -> "voip"
                "iax" -> "voip"
                "imo" -> "voip"
                "ipp" -> "system"
                "irc" -> "chat"
                "msn" -> "rpc"
                "noe" -> "voip"
                "ntp" -> "system"
                "ocs" -> "media"
                "rdp" -> "remoteaccess"
                "rtp" -> "media"
                "sap" -> "network"
                "sip" -> "voip"
                "ssh" -> "remoteaccess"
                "ssl" -> "ssl"
                "tls" -> "web"
                "tor" -> "vpn"
                "vnc" -> "remoteaccess"
                "wsd" -> "network"
                "amqp" -> "rpc"
                "bada" -> "bada"
                "bjnp" -> "system"
                "coap" -> "rpc"
                "cpha" -> "network"
                "csgo" -> "game"
                "dhcp" -> "network"
                "dnp3" -> "iot"
                "drda" -> "database"
                "dtls" -> "web"
                "ebay" -> "ebay"
                "h323" -> "voip"
                "free" -> "others"
                "http" -> "web"
                "hulu" -> "streaming"
                "icmp" -> "network"
                "igmp" -> "network"
                "imap" -> "email"
                "ldap" -> "system"
                "lisp" -> "cloud"
                "mdns" -> "network"
                "mgcp" -> "voip"
                "mqtt" -> "rpc"
                "nats" -> "rpc"
                "ntop" -> "network"
                "ospf" -> "network"
                "pop3" -> "email"
                "pops" -> "email"
                "pptp" -> "vpn"
                "quic" -> "google"
                "roku" -> "roku"
                "rtcp" -> "voip"
                "rtmp" -> "media"
                "rtsp" -> "media"
                "sctp" -> "network"
                "sina" -> "weibo"
                "smpp" -> "download"
                "smtp" -> "email"
                "snmp" -> "network"
                "soap" -> "rpc"
                "ssdp" -> "system"
                "stun" -> "network"
                "tftp" -> "datatransfer"
                "tinc" -> "vpn"
                "upnp" -> "network"
                "vevo" -> "music"
                "vhua" -> "voip"
                "vrrp" -> "network"
                "waze" -> "waze"
                "xbox" -> "xbox"
                "zoom" -> "video"
                "instagram" -> "instagram"
                "genshinimpact" -> "game"
                "tvuplayer" -> "video"
                "hpvirtualmachinegroupmanagement" -> "hp"
                "youtubeupload" -> "youtube"
                "apple" -> "apple"
                "ayiya" -> "network"
                "corba" -> "rpc"
                "dofus" -> "game"
                "gmail" -> "gmail"
                "https" -> "web"
                "iflix" -> "video"
                "imaps" -> "email"
                "ipsec" -> "vpn"
                "likee" -> "likee"
                "linux" -> "linux"
                "llmnr" -> "network"
                "maemo" -> "maemo"
                "mysql" -> "mysql"
                "ookla" -> "network"
                "oscar" -> "others"
                "psvue" -> "video"
                "redis" -> "redis"
                "rsync" -> "datatransfer"
                "sflow" -> "network"
                "skype" -> "skype"
                "slack" -> "slack"
                "smbv1" -> "system"
                "smtps" -> "email"
                "socks" -> "web"
                "steam" -> "steam"
                "teams" -> "teams"
                "viber" -> "viber"
                "webex" -> "cisco"
                "weibo" -> "weibo"
                "xdmcp" -> "remoteaccess"
                "yahoo" -> "yahoo"
                "httpconnect" -> "web"
                "playstation" -> "playstation"
                "httpproxy" -> "web"
                "snapchat" -> "snapchat"
                "kerberos" -> "network"
                "msonedrive" -> "msonedrive"
                "nintendo" -> "nintendo"
                "dnscrypt" -> "network"
                "hotspotshield" -> "vpn"
                "nestlogsink" -> "cloud"
                "kakaotalk" -> "kakao"
                "facebook" -> "facebook"
                "bittorrent" -> "bittorrent"
                "pcanywhere" -> "remoteaccess"
                "iec60870" -> "iot"
                "checkmk" -> "datatransfer"
                "ftpcontrol" -> "download"
                "snapchatcall" -> "snapchat"
                "sina(weibo)" -> "weibo"
                "remotescan" -> "network"
                "hotmail" -> "email"
                "linkedin" -> "linkedin"
                "ciscoskinny" -> "cisco"
                "pastebin" -> "download"
                "bloomberg" -> "network"
                "mongodb" -> "mongodb"
                "whatsappcall" -> "whatsapp"
                "nintendo switch" -> "nintendo"
                "targusdataspeed" -> "network"
                "windows" -> "windows"
                "memcached" -> "network"
                "crossfire" -> "rpc"
                "gnutella" -> "download"
                "disneyplus" -> "streaming"
                "mssql-tds" -> "microsoft"
                "sslnocert" -> "ssl"
                "worldofkungfu" -> "game"
                "wikipedia" -> "wikipedia"
                "icecast" -> "media"
                "ppstream" -> "video"
                "lotusnotes" -> "lotusnotes"
                "discord" -> "discord"
                "genericprotocol" -> "others"
                "soulseek" -> "download"
                "microsoft365" -> "microsoft"
                "googleservices" -> "google"
                "netbios" -> "system"
                "netflix" -> "netflix"
                "netflow" -> "network"
                "truphone" -> "voip"
                "worldofwarcraft" -> "game"
                "dropbox" -> "dropbox"
                "whatsapp" -> "whatsapp"
                "directdownloadlink" -> "download"
                "ubuntuone" -> "ubuntu"
                "onedrive" -> "msonedrive"
                "office365" -> "microsoft"
                "activision" -> "game"
                "httpdownload" -> "download"

                else -> "others"
            }
        } catch (e: Exception) {
            // Any failure while matching yields the catch-all key.
            return "others"
        }
    }

    /**
     * Reduces a free-form operating system string to one of eleven platform keys, or to others. It
     * uses substring checks in the order written, so the first match wins. Each platform key it
     * returns also maps to itself in findApplicationKey, so the result can be passed straight to
     * the icon methods.
     */
    fun mappingOs(os: String): String {
        // The same lowercasing and underscore stripping as findApplicationKey. Because matching
        // uses contains, version text around a platform name does not matter; for example,
        // Windows_10 becomes windows10 and still matches windows.
        val key = os.lowercase().replace("_", "").replace("/\\s|_/g", "")

        // A string that names none of these platforms, including an empty one, falls to others,
        // for which getPingIconOrNull returns null and getApplicationIcon returns the cog entry.
        return when {
            key.contains("apple") -> "apple"
            // linux is tested before android, so "Linux; Android 13" lowers to "linux; android 13"
            // and yields linux; moving the android check above this one would change that result.
            key.contains("linux") -> "linux"
            key.contains("android") -> "android"
            key.contains("windows") -> "windows"
            key.contains("nintendo") -> "nintendo"
            key.contains("playstation") -> "playstation"
            // A plain substring test: any string containing roku, bada or maemo anywhere takes
            // that key, even inside a longer word.
            key.contains("roku") -> "roku"
            key.contains("bada") -> "bada"
            key.contains("maemo") -> "maemo"
            key.contains("symbian") -> "symbian"
            key.contains("blackberry") -> "blackberry"
            else -> "others"
        }
    }
}
