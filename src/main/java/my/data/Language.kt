/*
 * Defines a fixed set of language choices, each a singleton holding a stored key, a shown label, a
 * Locale and a flag saying whether it may be picked. The companion object lists the selectable
 * entries. It also maps a stored key or a label back to an entry, and falls back to Auto for
 * anything unmatched or unsupported.
 */
package my.data

import java.util.Locale

/**
 * Each instance is a Kotlin object, so entries can be compared by identity, and each Locale is
 * built once, when its object is first loaded.
 */
sealed class Language(
    val name: String,
    val display: String,
    val locale: Locale,
    val isSupported: Boolean
) {

    /**
     * Auto takes the default Locale at the moment this object is first initialized, so later
     * changes to the default are not reflected. Auto is also left out of list.
     */
    object Auto : Language("AUTO", "Auto", Locale.getDefault(), true)

    object English : Language("ENGLISH", "English", Locale.ENGLISH, true)

    object Chinese : Language("CHINESE", "繁體中文", Locale.TRADITIONAL_CHINESE, true)

    object SimplifiedChinese : Language("SIMPLE_CHINESE", "简体中文", Locale.SIMPLIFIED_CHINESE, true)

    object Dutch : Language("DUTCH", "Nederlands", Locale.forLanguageTag("nl"), true)

    object French : Language("FRENCH", "Français", Locale.FRENCH, true)

    object German : Language("GERMAN", "Deutsch", Locale.GERMAN, true)

    object Italian : Language("ITALIAN", "Italiano", Locale.ITALIAN, true)

    object Russian : Language("RUSSIAN", "Pу́сский", Locale.forLanguageTag("ru"), true)

    object Spanish : Language("SPANISH", "Español", Locale.forLanguageTag("es"), true)

    object Swedish : Language("SWEDISH", "Svenska", Locale.forLanguageTag("sv"), true)

    object Thai : Language("THAI", "ไทย", Locale.forLanguageTag("th"), true)

    /**
     * Because isSupported is false, both parse functions turn a match on this entry into Auto, so
     * "ARABIC" parses to Auto.
     */
    object Arabic : Language("ARABIC", "عربي", Locale.forLanguageTag("ar"), false)

    /**
     * Matching in both parse functions is exact and case-sensitive, so only "Indonesia" maps here,
     * and "INDONESIA" yields Auto.
     */
    object Indonesia : Language("Indonesia", "Indonesia", Locale.forLanguageTag("in"), true)

    object Vietnamese : Language("VIETNAMESE", "Việt", Locale.forLanguageTag("vi"), true)

    object Burmese : Language("BURMESE", "Burmese", Locale.forLanguageTag("my"), true)

    object Turkish : Language("TURKISH", "Türk", Locale.forLanguageTag("tr"), true)

    object Japanese : Language("JAPANESE", "日本語", Locale.forLanguageTag("ja"), true)

    object Norwegian : Language("NORWEGIAN", "Norsk", Locale.forLanguageTag("no"), true)

    companion object {

        // The getter builds a new list on every read, in this order, and never includes Auto.
        val list: List<Language>
            get() =  listOf(
                English,
                Chinese,
                SimplifiedChinese,
                Dutch,
                French,
                German,
                Italian,
                Russian,
                Spanish,
                Swedish,
                Thai,
                Arabic,
                Indonesia,
                Vietnamese,
                Burmese,
                Turkish,
                Japanese,
                Norwegian
            )

        // Looks up an entry by its name key. The input "AUTO" matches no branch and reaches else,
        // so it gives Auto, just as an unknown key does.
        fun parseName(name: String): Language {
            val language: Language = when (name) {
                English.name -> English
                Chinese.name -> Chinese
                SimplifiedChinese.name -> SimplifiedChinese
                Dutch.name -> Dutch
                French.name -> French
                German.name -> German
                Italian.name -> Italian
                Russian.name -> Russian
                Spanish.name -> Spanish
                Swedish.name -> Swedish
                Thai.name -> Thai
                Arabic.name -> Arabic
                Indonesia.name -> Indonesia
                Vietnamese.name -> Vietnamese
                Burmese.name -> Burmese
                Turkish.name -> Turkish
                Japanese.name -> Japanese
                Norwegian.name -> Norwegian
                else -> return Auto
            }
            // A match on an unsupported entry is downgraded to Auto here, after the when has
            // picked it.
            return if (language.isSupported) language else Auto
        }

        // Works the same way as parseName but matches on the display label, and the first matching
        // branch wins.
        fun parseDisplayName(display: String): Language {
            val language: Language = when (display) {
                English.display -> English
                Chinese.display -> Chinese
                SimplifiedChinese.display -> SimplifiedChinese
                Dutch.display -> Dutch
                French.display -> French
                German.display -> German
                Italian.display -> Italian
                Russian.display -> Russian
                Spanish.display -> Spanish
                Swedish.display -> Swedish
                Thai.display -> Thai
                Arabic.display -> Arabic
                Indonesia.display -> Indonesia
                Vietnamese.display -> Vietnamese
                Burmese.display -> Burmese
                Turkish.display -> Turkish
                Japanese.display -> Japanese
                Norwegian.display -> Norwegian
                else -> return Auto
            }
            return if (language.isSupported) language else Auto
        }
    }


}
