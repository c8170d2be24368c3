package my.util

/**
 * Icon lookup table as JSON: each lowercase key maps to an object with a required "name" and an
 * optional "color" given as six-digit "#rrggbb" hex with no alpha. Hex case is mixed ("#F0D000",
 * "#00BCF6" beside lowercase ones), so anything comparing colors as text must ignore case. Several
 * keys deliberately share one icon: "gmail" and "email" both use "envelope"; "youtube", "media",
 * "streaming" and "video" all use "youtube"; "iot" and "network" both use "chartnetwork". Entries
 * such as "linux" or "cisco" have no color at all. "unknown" and "others" are ordinary entries, so
 * they must stay present for any lookup that falls back to them. Because this is a const raw
 * string, a "$" followed by a name or brace would be read as a template and break compilation, and
 * three quotes in a row would end the literal early. The text must remain valid JSON: no trailing
 * comma after the last entry, and every key kept unique.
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
