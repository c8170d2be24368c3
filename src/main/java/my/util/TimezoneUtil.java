/*
 * Builds a fixed catalogue of time zone IDs, each with its current UTC offset as text and in
 * seconds, and serves it sorted by that offset for display and lookup. The constructor parses the
 * embedded JSON array of IDs, computes both offset forms through getOffset and getRawOffset, and
 * sorts with compareTimezones. Lookups by display label or by ID scan the sorted list and fall
 * back to a separate UTC entry when nothing matches. Offsets include daylight saving if it is in
 * effect when the instance is built, and they stay fixed for the instance's lifetime.
 */
package my.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class TimezoneUtil {

	/**
	 * One catalogue entry. All values are fixed at construction, so its label does not follow
	 * later daylight-saving changes.
	 */
	public static class Timezone {
		private final String id;
		/**
		 * Offset text from getOffset, such as "+05:30".
		 */
		private final String offset;
		private final String offsetFormat;
		/**
		 * Offset in seconds from getRawOffset, used as the sort key.
		 */
		private final int rawOffset;

		public Timezone(String id, String offset, int rawOffset) {
			this.id = id;
			this.offset = offset;
			// With offset "+05:30" this becomes "(GMT+05:30)".
			this.offsetFormat = "(GMT" + offset + ")";
			this.rawOffset = rawOffset;
		}

		/**
		 * Used both for display lists and as the key in convertDisplay. For ID "Asia/Kolkata" with
		 * offset "+05:30" it yields "(GMT+05:30) Asia/Kolkata".
		 */
		public String getDisplay() {
			StringBuilder sb = new StringBuilder();
			sb.append(offsetFormat).append(" ");
			sb.append(id);
			return sb.toString();
		}

		public String getId() {
			return id;
		}

		public String getOffset() {
			return offset;
		}

		public String getOffsetFormat() {
			return offsetFormat;
		}

		public int getRawOffset() {
			return rawOffset;
		}
	}

	/**
	 * Sorted once in the constructor by offset, then by ID. convertDisplay, findTimezone and
	 * getDisplayList all read it in this order.
	 */
	private final List<TimezoneUtil.Timezone> timezoneList;
	/**
	 * Returned by both lookups when nothing matches. It is a separate object from the "UTC" entry
	 * in the list, though its ID and offsets are equal, and its label is "(GMT+00:00) UTC".
	 */
	private final Timezone defaultTimezone;
	public TimezoneUtil() {
		timezoneList = new ArrayList<>();
		defaultTimezone = new Timezone("UTC", getOffset("UTC"), getRawOffset("UTC"));
		JsonArray array = getCountryJsonArray();
		// Each element is a JSON string, so getAsString yields the zone ID directly.
		for (int i = 0; i < array.size(); i++) {
			String id = array.get(i).getAsString();
			String offset = getOffset(id);
			int rawOffset = getRawOffset(id);
			Timezone timezone = new Timezone(id, offset, rawOffset);
			timezoneList.add(timezone);
		}
		// Ascending by offset, with ties broken by ID. For example, "Europe/Berlin" comes before
		// "Europe/Paris" whenever both report the same offset.
		Collections.sort(timezoneList, TimezoneUtil::compareTimezones);
	}

	/**
	 * Returns a newly parsed Gson array on every call. The literal's order does not matter,
	 * because the constructor re-sorts. An ID that TimeZone.getTimeZone does not recognise
	 * resolves to GMT, so a typo here silently yields a zero offset instead of an error.
	 */
	public JsonArray getCountryJsonArray() {
		String country = "[\n" +
				"  \"Africa/Abidjan\",\n" +
				"  \"Africa/Accra\",\n" +
				"  \"Africa/Algiers\",\n" +
				"  \"Africa/Bissau\",\n" +
				"  \"Africa/Cairo\",\n" +
				"  \"Africa/Casablanca\",\n" +
				"  \"Africa/Ceuta\",\n" +
				"  \"Africa/El_Aaiun\",\n" +
				"  \"Africa/Johannesburg\",\n" +
				"  \"Africa/Juba\",\n" +
				"  \"Africa/Khartoum\",\n" +
				"  \"Africa/Lagos\",\n" +
				"  \"Africa/Maputo\",\n" +
				"  \"Africa/Monrovia\",\n" +
				"  \"Africa/Nairobi\",\n" +
				"  \"Africa/Ndjamena\",\n" +
				"  \"Africa/Sao_Tome\",\n" +
				"  \"Africa/Tripoli\",\n" +
				"  \"Africa/Tunis\",\n" +
				"  \"Africa/Windhoek\",\n" +
				"  \"America/Adak\",\n" +
				"  \"America/Anchorage\",\n" +
				"  \"America/Araguaina\",\n" +
				"  \"America/Argentina/Buenos_Aires\",\n" +
				"  \"America/Argentina/Catamarca\",\n" +
				"  \"America/Argentina/Cordoba\",\n" +
				"  \"America/Argentina/Jujuy\",\n" +
				"  \"America/Argentina/La_Rioja\",\n" +
				"  \"America/Argentina/Mendoza\",\n" +
				"  \"America/Argentina/Rio_Gallegos\",\n" +
				"  \"America/Argentina/Salta\",\n" +
				"  \"America/Argentina/San_Juan\",\n" +
				"  \"America/Argentina/San_Luis\",\n" +
				"  \"America/Argentina/Tucuman\",\n" +
				"  \"America/Argentina/Ushuaia\",\n" +
				"  \"America/Asuncion\",\n" +
				"  \"America/Atikokan\",\n" +
				"  \"America/Bahia\",\n" +
				"  \"America/Bahia_Banderas\",\n" +
				"  \"America/Barbados\",\n" +
				"  \"America/Belem\",\n" +
				"  \"America/Belize\",\n" +
				"  \"America/Blanc-Sablon\",\n" +
				"  \"America/Boa_Vista\",\n" +
				"  \"America/Bogota\",\n" +
				"  \"America/Boise\",\n" +
				"  \"America/Cambridge_Bay\",\n" +
				"  \"America/Campo_Grande\",\n" +
				"  \"America/Cancun\",\n" +
				"  \"America/Caracas\",\n" +
				"  \"America/Cayenne\",\n" +
				"  \"America/Chicago\",\n" +
				"  \"America/Chihuahua\",\n" +
				"  \"America/Costa_Rica\",\n" +
				"  \"America/Creston\",\n" +
				"  \"America/Cuiaba\",\n" +
				"  \"America/Curacao\",\n" +
				"  \"America/Danmarkshavn\",\n" +
				"  \"America/Dawson\",\n" +
				"  \"America/Dawson_Creek\",\n" +
				"  \"America/Denver\",\n" +
				"  \"America/Detroit\",\n" +
				"  \"America/Edmonton\",\n" +
				"  \"America/Eirunepe\",\n" +
				"  \"America/El_Salvador\",\n" +
				"  \"America/Fort_Nelson\",\n" +
				"  \"America/Fortaleza\",\n" +
				"  \"America/Glace_Bay\",\n" +
				"  \"America/Godthab\",\n" +
				"  \"America/Goose_Bay\",\n" +
				"  \"America/Grand_Turk\",\n" +
				"  \"America/Guatemala\",\n" +
				"  \"America/Guayaquil\",\n" +
				"  \"America/Guyana\",\n" +
				"  \"America/Halifax\",\n" +
				"  \"America/Havana\",\n" +
				"  \"America/Hermosillo\",\n" +
				"  \"America/Indiana/Indianapolis\",\n" +
				"  \"America/Indiana/Knox\",\n" +
				"  \"America/Indiana/Marengo\",\n" +
				"  \"America/Indiana/Petersburg\",\n" +
				"  \"America/Indiana/Tell_City\",\n" +
				"  \"America/Indiana/Vevay\",\n" +
				"  \"America/Indiana/Vincennes\",\n" +
				"  \"America/Indiana/Winamac\",\n" +
				"  \"America/Inuvik\",\n" +
				"  \"America/Iqaluit\",\n" +
				"  \"America/Jamaica\",\n" +
				"  \"America/Juneau\",\n" +
				"  \"America/Kentucky/Louisville\",\n" +
				"  \"America/Kentucky/Monticello\",\n" +
				"  \"America/La_Paz\",\n" +
				"  \"America/Lima\",\n" +
				"  \"America/Los_Angeles\",\n" +
				"  \"America/Maceio\",\n" +
				"  \"America/Managua\",\n" +
				"  \"America/Manaus\",\n" +
				"  \"America/Martinique\",\n" +
				"  \"America/Matamoros\",\n" +
				"  \"America/Mazatlan\",\n" +
				"  \"America/Menominee\",\n" +
				"  \"America/Merida\",\n" +
				"  \"America/Metlakatla\",\n" +
				"  \"America/Mexico_City\",\n" +
				"  \"America/Miquelon\",\n" +
				"  \"America/Moncton\",\n" +
				"  \"America/Monterrey\",\n" +
				"  \"America/Montevideo\",\n" +
				"  \"America/Nassau\",\n" +
				"  \"America/New_York\",\n" +
				"  \"America/Nipigon\",\n" +
				"  \"America/Nome\",\n" +
				"  \"America/Noronha\",\n" +
				"  \"America/North_Dakota/Beulah\",\n" +
				"  \"America/North_Dakota/Center\",\n" +
				"  \"America/North_Dakota/New_Salem\",\n" +
				"  \"America/Ojinaga\",\n" +
				"  \"America/Panama\",\n" +
				"  \"America/Pangnirtung\",\n" +
				"  \"America/Paramaribo\",\n" +
				"  \"America/Phoenix\",\n" +
				"  \"America/Port-au-Prince\",\n" +
				"  \"America/Port_of_Spain\",\n" +
				"  \"America/Porto_Velho\",\n" +
				"  \"America/Puerto_Rico\",\n" +
				"  \"America/Punta_Arenas\",\n" +
				"  \"America/Rainy_River\",\n" +
				"  \"America/Rankin_Inlet\",\n" +
				"  \"America/Recife\",\n" +
				"  \"America/Regina\",\n" +
				"  \"America/Resolute\",\n" +
				"  \"America/Rio_Branco\",\n" +
				"  \"America/Santarem\",\n" +
				"  \"America/Santiago\",\n" +
				"  \"America/Santo_Domingo\",\n" +
				"  \"America/Sao_Paulo\",\n" +
				"  \"America/Scoresbysund\",\n" +
				"  \"America/Sitka\",\n" +
				"  \"America/St_Johns\",\n" +
				"  \"America/Swift_Current\",\n" +
				"  \"America/Tegucigalpa\",\n" +
				"  \"America/Thule\",\n" +
				"  \"America/Thunder_Bay\",\n" +
				"  \"America/Tijuana\",\n" +
				"  \"America/Toronto\",\n" +
				"  \"America/Vancouver\",\n" +
				"  \"America/Whitehorse\",\n" +
				"  \"America/Winnipeg\",\n" +
				"  \"America/Yakutat\",\n" +
				"  \"America/Yellowknife\",\n" +
				"  \"Antarctica/Casey\",\n" +
				"  \"Antarctica/Davis\",\n" +
				"  \"Antarctica/DumontDUrville\",\n" +
				"  \"Antarctica/Macquarie\",\n" +
				"  \"Antarctica/Mawson\",\n" +
				"  \"Antarctica/Palmer\",\n" +
				"  \"Antarctica/Rothera\",\n" +
				"  \"Antarctica/Syowa\",\n" +
				"  \"Antarctica/Troll\",\n" +
				"  \"Antarctica/Vostok\",\n" +
				"  \"Asia/Almaty\",\n" +
				"  \"Asia/Amman\",\n" +
				"  \"Asia/Anadyr\",\n" +
				"  \"Asia/Aqtau\",\n" +
				"  \"Asia/Aqtobe\",\n" +
				"  \"Asia/Ashgabat\",\n" +
				"  \"Asia/Atyrau\",\n" +
				"  \"Asia/Baghdad\",\n" +
				"  \"Asia/Baku\",\n" +
				"  \"Asia/Bangkok\",\n" +
				"  \"Asia/Barnaul\",\n" +
				"  \"Asia/Beirut\",\n" +
				"  \"Asia/Bishkek\",\n" +
				"  \"Asia/Brunei\",\n" +
				"  \"Asia/Chita\",\n" +
				"  \"Asia/Choibalsan\",\n" +
				"  \"Asia/Colombo\",\n" +
				"  \"Asia/Damascus\",\n" +
				"  \"Asia/Dhaka\",\n" +
				"  \"Asia/Dili\",\n" +
				"  \"Asia/Dubai\",\n" +
				"  \"Asia/Dushanbe\",\n" +
				"  \"Asia/Famagusta\",\n" +
				"  \"Asia/Gaza\",\n" +
				"  \"Asia/Hebron\",\n" +
				"  \"Asia/Ho_Chi_Minh\",\n" +
				"  \"Asia/Hong_Kong\",\n" +
				"  \"Asia/Hovd\",\n" +
				"  \"Asia/Irkutsk\",\n" +
				"  \"Asia/Jakarta\",\n" +
				"  \"Asia/Jayapura\",\n" +
				"  \"Asia/Jerusalem\",\n" +
				"  \"Asia/Kabul\",\n" +
				"  \"Asia/Kamchatka\",\n" +
				"  \"Asia/Karachi\",\n" +
				"  \"Asia/Kathmandu\",\n" +
				"  \"Asia/Khandyga\",\n" +
				"  \"Asia/Kolkata\",\n" +
				"  \"Asia/Krasnoyarsk\",\n" +
				"  \"Asia/Kuala_Lumpur\",\n" +
				"  \"Asia/Kuching\",\n" +
				"  \"Asia/Macau\",\n" +
				"  \"Asia/Magadan\",\n" +
				"  \"Asia/Makassar\",\n" +
				"  \"Asia/Manila\",\n" +
				"  \"Asia/Nicosia\",\n" +
				"  \"Asia/Novokuznetsk\",\n" +
				"  \"Asia/Novosibirsk\",\n" +
				"  \"Asia/Omsk\",\n" +
				"  \"Asia/Oral\",\n" +
				"  \"Asia/Pontianak\",\n" +
				"  \"Asia/Pyongyang\",\n" +
				"  \"Asia/Qatar\",\n" +
				"  \"Asia/Qostanay\",\n" +
				"  \"Asia/Qyzylorda\",\n" +
				"  \"Asia/Riyadh\",\n" +
				"  \"Asia/Sakhalin\",\n" +
				"  \"Asia/Samarkand\",\n" +
				"  \"Asia/Seoul\",\n" +
				"  \"Asia/Shanghai\",\n" +
				"  \"Asia/Singapore\",\n" +
				"  \"Asia/Srednekolymsk\",\n" +
				"  \"Asia/Taipei\",\n" +
				"  \"Asia/Tashkent\",\n" +
				"  \"Asia/Tbilisi\",\n" +
				"  \"Asia/Tehran\",\n" +
				"  \"Asia/Thimphu\",\n" +
				"  \"Asia/Tokyo\",\n" +
				"  \"Asia/Tomsk\",\n" +
				"  \"Asia/Ulaanbaatar\",\n" +
				"  \"Asia/Urumqi\",\n" +
				"  \"Asia/Ust-Nera\",\n" +
				"  \"Asia/Vladivostok\",\n" +
				"  \"Asia/Yakutsk\",\n" +
				"  \"Asia/Yangon\",\n" +
				"  \"Asia/Yekaterinburg\",\n" +
				"  \"Asia/Yerevan\",\n" +
				"  \"Atlantic/Azores\",\n" +
				"  \"Atlantic/Bermuda\",\n" +
				"  \"Atlantic/Canary\",\n" +
				"  \"Atlantic/Cape_Verde\",\n" +
				"  \"Atlantic/Faroe\",\n" +
				"  \"Atlantic/Madeira\",\n" +
				"  \"Atlantic/Reykjavik\",\n" +
				"  \"Atlantic/South_Georgia\",\n" +
				"  \"Atlantic/Stanley\",\n" +
				"  \"Australia/Adelaide\",\n" +
				"  \"Australia/Brisbane\",\n" +
				"  \"Australia/Broken_Hill\",\n" +
				"  \"Australia/Currie\",\n" +
				"  \"Australia/Darwin\",\n" +
				"  \"Australia/Eucla\",\n" +
				"  \"Australia/Hobart\",\n" +
				"  \"Australia/Lindeman\",\n" +
				"  \"Australia/Lord_Howe\",\n" +
				"  \"Australia/Melbourne\",\n" +
				"  \"Australia/Perth\",\n" +
				"  \"Australia/Sydney\",\n" +
				"  \"Etc/GMT\",\n" +
				"  \"Europe/Amsterdam\",\n" +
				"  \"Europe/Andorra\",\n" +
				"  \"Europe/Astrakhan\",\n" +
				"  \"Europe/Athens\",\n" +
				"  \"Europe/Belgrade\",\n" +
				"  \"Europe/Berlin\",\n" +
				"  \"Europe/Brussels\",\n" +
				"  \"Europe/Bucharest\",\n" +
				"  \"Europe/Budapest\",\n" +
				"  \"Europe/Chisinau\",\n" +
				"  \"Europe/Copenhagen\",\n" +
				"  \"Europe/Dublin\",\n" +
				"  \"Europe/Gibraltar\",\n" +
				"  \"Europe/Helsinki\",\n" +
				"  \"Europe/Istanbul\",\n" +
				"  \"Europe/Kaliningrad\",\n" +
				"  \"Europe/Kiev\",\n" +
				"  \"Europe/Kirov\",\n" +
				"  \"Europe/Lisbon\",\n" +
				"  \"Europe/London\",\n" +
				"  \"Europe/Luxembourg\",\n" +
				"  \"Europe/Madrid\",\n" +
				"  \"Europe/Malta\",\n" +
				"  \"Europe/Minsk\",\n" +
				"  \"Europe/Monaco\",\n" +
				"  \"Europe/Moscow\",\n" +
				"  \"Europe/Oslo\",\n" +
				"  \"Europe/Paris\",\n" +
				"  \"Europe/Prague\",\n" +
				"  \"Europe/Riga\",\n" +
				"  \"Europe/Rome\",\n" +
				"  \"Europe/Samara\",\n" +
				"  \"Europe/Saratov\",\n" +
				"  \"Europe/Simferopol\",\n" +
				"  \"Europe/Sofia\",\n" +
				"  \"Europe/Stockholm\",\n" +
				"  \"Europe/Tallinn\",\n" +
				"  \"Europe/Tirane\",\n" +
				"  \"Europe/Ulyanovsk\",\n" +
				"  \"Europe/Uzhgorod\",\n" +
				"  \"Europe/Vienna\",\n" +
				"  \"Europe/Vilnius\",\n" +
				"  \"Europe/Volgograd\",\n" +
				"  \"Europe/Warsaw\",\n" +
				"  \"Europe/Zaporozhye\",\n" +
				"  \"Europe/Zurich\",\n" +
				"  \"Indian/Chagos\",\n" +
				"  \"Indian/Christmas\",\n" +
				"  \"Indian/Cocos\",\n" +
				"  \"Indian/Kerguelen\",\n" +
				"  \"Indian/Mahe\",\n" +
				"  \"Indian/Maldives\",\n" +
				"  \"Indian/Mauritius\",\n" +
				"  \"Indian/Reunion\",\n" +
				"  \"Pacific/Apia\",\n" +
				"  \"Pacific/Auckland\",\n" +
				"  \"Pacific/Bougainville\",\n" +
				"  \"Pacific/Chatham\",\n" +
				"  \"Pacific/Chuuk\",\n" +
				"  \"Pacific/Easter\",\n" +
				"  \"Pacific/Efate\",\n" +
				"  \"Pacific/Enderbury\",\n" +
				"  \"Pacific/Fakaofo\",\n" +
				"  \"Pacific/Fiji\",\n" +
				"  \"Pacific/Funafuti\",\n" +
				"  \"Pacific/Galapagos\",\n" +
				"  \"Pacific/Gambier\",\n" +
				"  \"Pacific/Guadalcanal\",\n" +
				"  \"Pacific/Guam\",\n" +
				"  \"Pacific/Honolulu\",\n" +
				"  \"Pacific/Kiritimati\",\n" +
				"  \"Pacific/Kosrae\",\n" +
				"  \"Pacific/Kwajalein\",\n" +
				"  \"Pacific/Majuro\",\n" +
				"  \"Pacific/Marquesas\",\n" +
				"  \"Pacific/Nauru\",\n" +
				"  \"Pacific/Niue\",\n" +
				"  \"Pacific/Norfolk\",\n" +
				"  \"Pacific/Noumea\",\n" +
				"  \"Pacific/Pago_Pago\",\n" +
				"  \"Pacific/Palau\",\n" +
				"  \"Pacific/Pitcairn\",\n" +
				"  \"Pacific/Pohnpei\",\n" +
				"  \"Pacific/Port_Moresby\",\n" +
				"  \"Pacific/Rarotonga\",\n" +
				"  \"Pacific/Tahiti\",\n" +
				"  \"Pacific/Tarawa\",\n" +
				"  \"Pacific/Tongatapu\",\n" +
				"  \"Pacific/Wake\",\n" +
				"  \"Pacific/Wallis\",\n" +
				"  \"UTC\"\n" +
				"]";
		// The literal must remain a JSON array of strings. Otherwise getAsJsonArray here, or
		// getAsString in the constructor, throws.
		return JsonParser.parseString(country).getAsJsonArray();
	}

	/**
	 * Formats the zone's offset at the current instant as hours and minutes, using the default
	 * locale's number formatting.
	 */
	public String getOffset(String zoneId) {
		TimeZone timeZone = TimeZone.getTimeZone(zoneId);
		Calendar calendar = Calendar.getInstance(timeZone);
		int offset = timeZone.getRawOffset();

		// daylight
		if (timeZone.inDaylightTime(calendar.getTime())) {
			offset = offset + timeZone.getDSTSavings();
		}

		// Despite its name, this first holds the whole offset in minutes. For 19800000 ms it is
		// 330, so minutes = 330 % 60 = 30 and hours = 330 / 60 = 5.
		int hours = offset / (60 * 1000);
		// abs keeps the minutes part positive for negative offsets. For -210 minutes, -210 % 60 is
		// -30 and is stored as 30, while hours becomes -210 / 60 = -3.
		int minutes = Math.abs(hours % 60);
		hours = hours / 60;

		// Pads to at least two digits, so 5 formats as "05" and -3 as "-03", giving "05:30" and
		// "-03:30".
		NumberFormat myFormat = NumberFormat.getIntegerInstance();
		myFormat.setMinimumIntegerDigits(2);

		String res = myFormat.format(hours) + ":" + myFormat.format(minutes);

		// Only a non-negative total gets an explicit "+", because a negative hours value already
		// carries "-" from the formatter. 330 minutes returns "+05:30" and -210 returns "-03:30".
		if (offset / (60 * 1000) >= 0) {
			return "+" + res;
		} else {
			return res;
		}
	}

	/**
	 * Same instant and daylight-saving rule as getOffset, but returned as whole seconds: 19800000
	 * ms gives 19800. It is therefore the current offset, not the zone's standard offset alone.
	 */
	public int getRawOffset(String zoneId) {
		TimeZone timeZone = TimeZone.getTimeZone(zoneId);
		Calendar calendar;
		int offset;
		calendar = Calendar.getInstance(timeZone);
		offset = timeZone.getRawOffset();
		// daylight
		if (timeZone.inDaylightTime(calendar.getTime())) {
			offset = offset + timeZone.getDSTSavings();
		}
		return offset / 1000;

	}

	/**
	 * Comparator passed to the constructor's sort. It orders by offset and then by ID.
	 */
	public static int compareTimezones(Timezone first, Timezone second) {
		return compareByOffset(first, second);
	}

	private static int compareByOffset(Timezone first, Timezone second) {
		// Offsets are a few tens of thousands of seconds at most, so the difference fits easily in
		// an int. Only its sign is used, reduced to 1 or -1.
		int result = first.rawOffset - second.rawOffset;
		if (result > 0) {
			return 1;
		} else if (result == 0) {
			// Equal offsets fall back to case-sensitive String.compareTo on the IDs, so 0 is
			// returned only for identical IDs.
			return first.id.compareTo(second.id);
		} else {
			return -1;
		}
	}


	/**
	 * Reverse of getDisplay: an exact, case-sensitive match against each label, taking the first
	 * in sorted order. A label made when daylight saving was in a different state, for example by
	 * another instance built at another time, does not match and yields defaultTimezone rather
	 * than null.
	 */
	public Timezone convertDisplay(String display) {
		for (Timezone timezone : timezoneList) {
			if (timezone.getDisplay().equals(display)) {
				return timezone;
			}
		}
		return defaultTimezone;
	}

	/**
	 * Linear search by exact ID. A null or unlisted ID makes equals return false for every entry,
	 * so the result is defaultTimezone and never null.
	 */
	public Timezone findTimezone(String id) {
		for (Timezone timezone : timezoneList) {
			if (timezone.id.equals(id)) {
				return timezone;
			}
		}
		return defaultTimezone;
	}

	/**
	 * Returns the list object itself, so any change made through it is seen by convertDisplay,
	 * findTimezone and getDisplayList.
	 */
	public List<Timezone> getTimezoneList() { return timezoneList; }

	/**
	 * Builds a new list on each call. Its indices line up with getTimezoneList, so an index chosen
	 * from the labels selects the matching entry there.
	 */
	public List<String> getDisplayList() {
		List<String> list = new ArrayList<>();
		for (Timezone timezone : timezoneList) {
			list.add(timezone.getDisplay());
		}
		return list;
	}
}
