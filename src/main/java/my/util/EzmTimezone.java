/*
 * Looks up country data from a JSON array stored in the app's assets under countryInfo.json.
 * readFile loads that asset into one string. Both public methods then parse the string with Gson
 * on every call, so nothing is cached and each lookup pays for a full read and parse.
 * getAbbreviationByCountry scans the array for the first entry whose name matches and returns its
 * abbreviation. getCOUNTRY copies every entry's name into a list of one-key maps. The COUNTRY
 * constant holds an inline JSON text with entries under a top-level "country" key, but readFile
 * and the parsing methods work only on the asset, not on this string.
 */
package my.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stateless holder of static helpers: it keeps no instance or mutable static fields, so calls need
 * no setup or ordering beyond passing a Context whose getAssets() can open the asset.
 */
public class EzmTimezone {

    //region ===== Attributes =====

    private static final String TAG = "EzmTimezone";

    /**
     * Path of the asset relative to the assets root, passed to AssetManager.open in readFile; it
     * is the only input the two public lookups read.
     */
    private static final String FILE_NAME_COUNTRY_INFO = "countryInfo.json";
    /**
     * Inline JSON object whose single key "country" maps to an array of entries, each with a
     * "name" string, an "abbreviation" string, a two-number "rotate" array and an integer "zoom".
     * Abbreviations are not unique: "GB" appears under three names ("United Kingdom", "United
     * Kingdom B", "United Kingdom C"), so a search by abbreviation would match more than one
     * entry. Hong Kong and Macau also carry identical rotate and zoom values.
     */
    private static final String COUNTRY = "{\n" +
            "\t\"country\": [{\n" +
            "\t\t\t\"name\": \"Albania\",\n" +
            "\t\t\t\"abbreviation\": \"AL\",\n" +
            "\t\t\t\"rotate\": [-20.05189002099086, -41.1348020877556],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Algeria\",\n" +
            "\t\t\t\"abbreviation\": \"DZ\",\n" +
            "\t\t\t\"rotate\": [-2.631205528586298, -28.056007974467576],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Argentina\",\n" +
            "\t\t\t\"abbreviation\": \"AR\",\n" +
            "\t\t\t\"rotate\": [64.76261535806091, 34.68399818582771],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Australia\",\n" +
            "\t\t\t\"abbreviation\": \"AU\",\n" +
            "\t\t\t\"rotate\": [-134.30379238240627, 25.764145918186255],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Austria\",\n" +
            "\t\t\t\"abbreviation\": \"AT\",\n" +
            "\t\t\t\"rotate\": [-14.110553101945316, -47.59234117961611],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Bahrain\",\n" +
            "\t\t\t\"abbreviation\": \"BH\",\n" +
            "\t\t\t\"rotate\": [-50.54176988108083, -26.042201527127705],\n" +
            "\t\t\t\"zoom\": 20\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Belgium\",\n" +
            "\t\t\t\"abbreviation\": \"BE\",\n" +
            "\t\t\t\"rotate\": [-4.6457652938383145, -50.6389311526071],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Brazil\",\n" +
            "\t\t\t\"abbreviation\": \"BR\",\n" +
            "\t\t\t\"rotate\": [53.215724718961646, 10.639135811795533],\n" +
            "\t\t\t\"zoom\": 4\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Brunei\",\n" +
            "\t\t\t\"abbreviation\": \"BN\",\n" +
            "\t\t\t\"rotate\": [-114.72230591295636, -4.519656620968439],\n" +
            "\t\t\t\"zoom\": 17\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Bulgaria\",\n" +
            "\t\t\t\"abbreviation\": \"BG\",\n" +
            "\t\t\t\"rotate\": [-25.20940374284149, -42.771338290745355],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Canada\",\n" +
            "\t\t\t\"abbreviation\": \"CA\",\n" +
            "\t\t\t\"rotate\": [96.5488711558391, -60.417691647564915],\n" +
            "\t\t\t\"zoom\": 4\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Chile\",\n" +
            "\t\t\t\"abbreviation\": \"CL\",\n" +
            "\t\t\t\"rotate\": [71.05622556228245, 36.076291506000516],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"China\",\n" +
            "\t\t\t\"abbreviation\": \"CN\",\n" +
            "\t\t\t\"rotate\": [-103.37809902334804, -36.69135341047529],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Colombia\",\n" +
            "\t\t\t\"abbreviation\": \"CO\",\n" +
            "\t\t\t\"rotate\": [73.07697561852179, -3.9034609567082144],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Costa Rica\",\n" +
            "\t\t\t\"abbreviation\": \"CR\",\n" +
            "\t\t\t\"rotate\": [84.18994850054887, -9.975991020457553],\n" +
            "\t\t\t\"zoom\": 8\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Croatia\",\n" +
            "\t\t\t\"abbreviation\": \"HR\",\n" +
            "\t\t\t\"rotate\": [-16.40087104395986, -45.075769491520184],\n" +
            "\t\t\t\"zoom\": 10\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Czech Republic\",\n" +
            "\t\t\t\"abbreviation\": \"CZ\",\n" +
            "\t\t\t\"rotate\": [-15.319446082085777, -49.73797174209018],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Denmark\",\n" +
            "\t\t\t\"abbreviation\": \"DK\",\n" +
            "\t\t\t\"rotate\": [-10.042621790721613, -55.97487506287042],\n" +
            "\t\t\t\"zoom\": 11\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Dominican Republic\",\n" +
            "\t\t\t\"abbreviation\": \"DO\",\n" +
            "\t\t\t\"rotate\": [70.50515722781351, -18.895037622113435],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Ecuador\",\n" +
            "\t\t\t\"abbreviation\": \"EC\",\n" +
            "\t\t\t\"rotate\": [78.74887537343007, 1.4240740981908158],\n" +
            "\t\t\t\"zoom\": 8\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Egypt\",\n" +
            "\t\t\t\"abbreviation\": \"EG\",\n" +
            "\t\t\t\"rotate\": [-29.877914199686266, -26.459709233544253],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Estonia\",\n" +
            "\t\t\t\"abbreviation\": \"EE\",\n" +
            "\t\t\t\"rotate\": [-25.544752165699464, -58.67292514143828],\n" +
            "\t\t\t\"zoom\": 10\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Finland\",\n" +
            "\t\t\t\"abbreviation\": \"FI\",\n" +
            "\t\t\t\"rotate\": [-26.195033911697188, -64.25509351120711],\n" +
            "\t\t\t\"zoom\": 6\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"France\",\n" +
            "\t\t\t\"abbreviation\": \"FR\",\n" +
            "\t\t\t\"rotate\": [6.675828003359262, -42.9549777641284],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Germany\",\n" +
            "\t\t\t\"abbreviation\": \"DE\",\n" +
            "\t\t\t\"rotate\": [-10.364375972836905, -51.05053117709063],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Greece\",\n" +
            "\t\t\t\"abbreviation\": \"GR\",\n" +
            "\t\t\t\"rotate\": [-22.9640561386959, -39.0477650866948],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Guatemala\",\n" +
            "\t\t\t\"abbreviation\": \"GT\",\n" +
            "\t\t\t\"rotate\": [90.3670202350833, -15.690088986751139],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Honduras\",\n" +
            "\t\t\t\"abbreviation\": \"HN\",\n" +
            "\t\t\t\"rotate\": [86.6174887699119, -14.829062600655021],\n" +
            "\t\t\t\"zoom\": 8\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Hong Kong\",\n" +
            "\t\t\t\"abbreviation\": \"HK\",\n" +
            "\t\t\t\"rotate\": [-114.11377545163856, -22.39820559924637],\n" +
            "\t\t\t\"zoom\": 33\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Hungary\",\n" +
            "\t\t\t\"abbreviation\": \"HU\",\n" +
            "\t\t\t\"rotate\": [-19.379169574849794, -47.16586550604556],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Iceland\",\n" +
            "\t\t\t\"abbreviation\": \"IS\",\n" +
            "\t\t\t\"rotate\": [18.580143209805758, -64.99781847023914],\n" +
            "\t\t\t\"zoom\": 10\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"India\",\n" +
            "\t\t\t\"abbreviation\": \"IN\",\n" +
            "\t\t\t\"rotate\": [-79.56380390283272, -22.776736701926524],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Indonesia\",\n" +
            "\t\t\t\"abbreviation\": \"ID\",\n" +
            "\t\t\t\"rotate\": [-117.17937413165998, 2.2641553913385337],\n" +
            "\t\t\t\"zoom\": 6\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Iran\",\n" +
            "\t\t\t\"abbreviation\": \"IR\",\n" +
            "\t\t\t\"rotate\": [-54.44086869590185, -32.52733088293775],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Ireland\",\n" +
            "\t\t\t\"abbreviation\": \"IE\",\n" +
            "\t\t\t\"rotate\": [8.145764906203008, -53.162438369560846],\n" +
            "\t\t\t\"zoom\": 13\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Israel\",\n" +
            "\t\t\t\"abbreviation\": \"IL\",\n" +
            "\t\t\t\"rotate\": [-34.999895476804056, -31.451220188329312],\n" +
            "\t\t\t\"zoom\": 16\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Italy\",\n" +
            "\t\t\t\"abbreviation\": \"IT\",\n" +
            "\t\t\t\"rotate\": [-12.200779073170635, -42.71592532359753],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Japan\",\n" +
            "\t\t\t\"abbreviation\": \"JP\",\n" +
            "\t\t\t\"rotate\": [-137.65974540908692, -37.46074491896853],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Jordan\",\n" +
            "\t\t\t\"abbreviation\": \"JO\",\n" +
            "\t\t\t\"rotate\": [-36.75780137249548, -31.23881128880645],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Kuwait\",\n" +
            "\t\t\t\"abbreviation\": \"KW\",\n" +
            "\t\t\t\"rotate\": [-47.58781431907138, -29.333239823011045],\n" +
            "\t\t\t\"zoom\": 20\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Lebanon\",\n" +
            "\t\t\t\"abbreviation\": \"LB\",\n" +
            "\t\t\t\"rotate\": [-35.87788636474948, -33.92174225678737],\n" +
            "\t\t\t\"zoom\": 20\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Luxembourg\",\n" +
            "\t\t\t\"abbreviation\": \"LU\",\n" +
            "\t\t\t\"rotate\": [-6.072168771545083, -49.7665987086291],\n" +
            "\t\t\t\"zoom\": 8\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Macau\",\n" +
            "\t\t\t\"abbreviation\": \"MO\",\n" +
            "\t\t\t\"rotate\": [-114.11377545163856, -22.39820559924637],\n" +
            "\t\t\t\"zoom\": 33\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Malaysia\",\n" +
            "\t\t\t\"abbreviation\": \"MY\",\n" +
            "\t\t\t\"rotate\": [-109.69895941644025, -3.811095766320311],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Mexico\",\n" +
            "\t\t\t\"abbreviation\": \"MX\",\n" +
            "\t\t\t\"rotate\": [102.17094748314506, -23.924101473519325],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Monaco\",\n" +
            "\t\t\t\"abbreviation\": \"MC\",\n" +
            "\t\t\t\"rotate\": [-7.405584220584734, -43.75185804816739],\n" +
            "\t\t\t\"zoom\": 100\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Nepal\",\n" +
            "\t\t\t\"abbreviation\": \"NP\",\n" +
            "\t\t\t\"rotate\": [-83.94671433254987, -28.258086203603405],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Netherlands\",\n" +
            "\t\t\t\"abbreviation\": \"NL\",\n" +
            "\t\t\t\"rotate\": [-4.989534409520743, -52.22674446749706],\n" +
            "\t\t\t\"zoom\": 11\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"New Zealand\",\n" +
            "\t\t\t\"abbreviation\": \"NZ\",\n" +
            "\t\t\t\"rotate\": [-172.92130890623451, 41.70241945507187],\n" +
            "\t\t\t\"zoom\": 8\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Norway\",\n" +
            "\t\t\t\"abbreviation\": \"NO\",\n" +
            "\t\t\t\"rotate\": [-12.745892602785592, -66.36045015872642],\n" +
            "\t\t\t\"zoom\": 6\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Oman\",\n" +
            "\t\t\t\"abbreviation\": \"OM\",\n" +
            "\t\t\t\"rotate\": [-56.062101245208055, -20.58571374458064],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Pakistan\",\n" +
            "\t\t\t\"abbreviation\": \"PK\",\n" +
            "\t\t\t\"rotate\": [-69.16850776905751, -29.884021077046096],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Panama\",\n" +
            "\t\t\t\"abbreviation\": \"PA\",\n" +
            "\t\t\t\"rotate\": [80.11869870775035, -8.520343103412626],\n" +
            "\t\t\t\"zoom\": 10\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Peru\",\n" +
            "\t\t\t\"abbreviation\": \"PE\",\n" +
            "\t\t\t\"rotate\": [74.42084854586417, 9.107072519237743],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Philippines\",\n" +
            "\t\t\t\"abbreviation\": \"PH\",\n" +
            "\t\t\t\"rotate\": [-122.91911233138137, -11.729684439079943],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Poland\",\n" +
            "\t\t\t\"abbreviation\": \"PL\",\n" +
            "\t\t\t\"rotate\": [-19.419730012380235, -52.11187041221522],\n" +
            "\t\t\t\"zoom\": 8\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Portugal\",\n" +
            "\t\t\t\"abbreviation\": \"PT\",\n" +
            "\t\t\t\"rotate\": [8.52814466064487, -39.60624535427098],\n" +
            "\t\t\t\"zoom\": 10\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Puerto Rico\",\n" +
            "\t\t\t\"abbreviation\": \"PR\",\n" +
            "\t\t\t\"rotate\": [66.47325566961628, -18.228654359076224],\n" +
            "\t\t\t\"zoom\": 17\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Qatar\",\n" +
            "\t\t\t\"abbreviation\": \"QA\",\n" +
            "\t\t\t\"rotate\": [-51.184611109683566, -25.305035317711177],\n" +
            "\t\t\t\"zoom\": 15\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Romania\",\n" +
            "\t\t\t\"abbreviation\": \"RO\",\n" +
            "\t\t\t\"rotate\": [-24.983056706713512, -45.84843942699458],\n" +
            "\t\t\t\"zoom\": 8\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Russia\",\n" +
            "\t\t\t\"abbreviation\": \"RU\",\n" +
            "\t\t\t\"rotate\": [-95.64133680351041, -66.03171184458034],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Singapore\",\n" +
            "\t\t\t\"abbreviation\": \"SG\",\n" +
            "\t\t\t\"rotate\": [-103.81753167880935, -1.3588500046332987],\n" +
            "\t\t\t\"zoom\": 25\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Slovakia\",\n" +
            "\t\t\t\"abbreviation\": \"SK\",\n" +
            "\t\t\t\"rotate\": [-19.46888322332266, -48.71123112336178],\n" +
            "\t\t\t\"zoom\": 13\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Slovenia\",\n" +
            "\t\t\t\"abbreviation\": \"SI\",\n" +
            "\t\t\t\"rotate\": [-14.800520421733587, -46.11594029566858],\n" +
            "\t\t\t\"zoom\": 16\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"South Africa\",\n" +
            "\t\t\t\"abbreviation\": \"ZA\",\n" +
            "\t\t\t\"rotate\": [-25.193332838511367, 28.974103771140527],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"South Korea\",\n" +
            "\t\t\t\"abbreviation\": \"KR\",\n" +
            "\t\t\t\"rotate\": [-127.83477787446651, -36.3734588221722],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Spain\",\n" +
            "\t\t\t\"abbreviation\": \"ES\",\n" +
            "\t\t\t\"rotate\": [3.7033101117071245, -40.20781766691974],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Sri Lanka\",\n" +
            "\t\t\t\"abbreviation\": \"LK\",\n" +
            "\t\t\t\"rotate\": [-80.7017858950092, -7.610869735039528],\n" +
            "\t\t\t\"zoom\": 11\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Sweden\",\n" +
            "\t\t\t\"abbreviation\": \"SE\",\n" +
            "\t\t\t\"rotate\": [-16.26704046344553, -62.38360240950063],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Switzerland\",\n" +
            "\t\t\t\"abbreviation\": \"CH\",\n" +
            "\t\t\t\"rotate\": [-8.206187810762165, -46.798924391271214],\n" +
            "\t\t\t\"zoom\": 15\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Taiwan\",\n" +
            "\t\t\t\"abbreviation\": \"TW\",\n" +
            "\t\t\t\"rotate\": [-120.95129930722828, -23.750182872298996],\n" +
            "\t\t\t\"zoom\": 11\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Thailand\",\n" +
            "\t\t\t\"abbreviation\": \"TH\",\n" +
            "\t\t\t\"rotate\": [-101.00079080149999, -15.082486047774077],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Tunisia\",\n" +
            "\t\t\t\"abbreviation\": \"TN\",\n" +
            "\t\t\t\"rotate\": [-9.55605376688765, -34.088944334489064],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Turkey\",\n" +
            "\t\t\t\"abbreviation\": \"TR\",\n" +
            "\t\t\t\"rotate\": [-35.17266315277963, -39.137060802197425],\n" +
            "\t\t\t\"zoom\": 6\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"United Arab Emirates\",\n" +
            "\t\t\t\"abbreviation\": \"AE\",\n" +
            "\t\t\t\"rotate\": [-54.29265100851916, -23.905265678767424],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Ukraine\",\n" +
            "\t\t\t\"abbreviation\": \"UA\",\n" +
            "\t\t\t\"rotate\": [-31.31545200177485, -49.195552782207045],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"United Kingdom\",\n" +
            "\t\t\t\"abbreviation\": \"GB\",\n" +
            "\t\t\t\"rotate\": [2.7579327531739284, -54.011610659215485],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"United Kingdom B\",\n" +
            "\t\t\t\"abbreviation\": \"GB\",\n" +
            "\t\t\t\"rotate\": [2.7579327531739284, -54.011610659215485],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"United Kingdom C\",\n" +
            "\t\t\t\"abbreviation\": \"GB\",\n" +
            "\t\t\t\"rotate\": [2.7579327531739284, -54.011610659215485],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"USA\",\n" +
            "\t\t\t\"abbreviation\": \"US\",\n" +
            "\t\t\t\"rotate\": [103.62948402106305, -44.743729059966014],\n" +
            "\t\t\t\"zoom\": 4\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Uruguay\",\n" +
            "\t\t\t\"abbreviation\": \"UY\",\n" +
            "\t\t\t\"rotate\": [56.02511111332864, 32.79136471352962],\n" +
            "\t\t\t\"zoom\": 9\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Uzbekistan\",\n" +
            "\t\t\t\"abbreviation\": \"UZ\",\n" +
            "\t\t\t\"rotate\": [-63.303141051756924, -41.775373316385945],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Venezuela\",\n" +
            "\t\t\t\"abbreviation\": \"VE\",\n" +
            "\t\t\t\"rotate\": [66.17057981979605, -7.122335486633839],\n" +
            "\t\t\t\"zoom\": 5\n" +
            "\t\t}, {\n" +
            "\t\t\t\"name\": \"Vietnam\",\n" +
            "\t\t\t\"abbreviation\": \"VN\",\n" +
            "\t\t\t\"rotate\": [-106.34653879239374, -16.544503673549972],\n" +
            "\t\t\t\"zoom\": 7\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}\n";

    //endregion

    private static String readFile(Context context) {
        // The AssetManager comes from the caller's Context, so the asset set read here depends on
        // the Context passed in by the public methods.
        AssetManager assetManager = context.getAssets();
        // Kept null until open succeeds so the finally block can tell whether there is anything to
        // close.
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        // Starts as an empty string rather than null so the while condition passes on the first
        // check; the first append then adds nothing, and the real lines follow.
        String temp = "";

        // Any IOException from opening or reading is caught here, so the method never throws it.
        // The caller then gets whatever text was gathered before the failure, which may be empty
        // or may stop mid-document.
        try {
            //assetManager에 읽어올 파일을 엶
            reader = new BufferedReader(new InputStreamReader(assetManager.open(FILE_NAME_COUNTRY_INFO)));

            //파일의 끝까지 반복하여 데이터 읽음
            while(temp != null) {
                // Appending before reading keeps the terminating null out of the builder, since
                // StringBuilder.append(null) would add the text "null". Lines are joined with no
                // separator: an asset with the three lines "[", "{\"name\":\"A\"}" and "]" becomes
                // "[{\"name\":\"A\"}]". That is still valid JSON, because line breaks between
                // tokens carry no meaning there.
                builder.append(temp);
                // readLine returns null at end of stream, which ends the loop on the next check; a
                // stream with no lines leaves the builder empty.
                temp = reader.readLine();
            }
        } catch (IOException e){
            // Only the stack trace is printed, and execution falls through to the finally block
            // and the return. A missing or unreadable asset therefore surfaces later, as a parse
            // failure in the caller, rather than here.
            e.printStackTrace();
        }finally {
            // reader stays null when assetManager.open threw, so close is skipped in that case.
            if( reader != null){
                try {
                    // Closing the BufferedReader also closes the wrapped InputStreamReader and
                    // asset stream, so one close releases all three.
                    reader.close();
                } catch (IOException e){
                    // A failure while closing is printed and ignored; the text already read is
                    // still returned.
                    e.printStackTrace();
                }
            }
        }
        // Returns the joined lines, possibly empty after a failed open, and never null.
        return builder.toString();
    }

    /**
     * Returns the abbreviation of the first asset entry whose "name" equals country exactly. It
     * rereads and reparses the whole asset on every call, so repeated lookups in a loop repeat
     * that work each time.
     */
    public static String getAbbreviationByCountry(Context context, String country) {
        // getAsJsonArray requires the document root to be a JSON array and throws otherwise. If
        // readFile returned empty or truncated text, parsing or this conversion fails with a
        // runtime exception instead of producing an empty array.
        JsonArray jsonArray = JsonParser.parseString(readFile(context)).getAsJsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            // The cast assumes every array element is a JSON object; any other element type throws
            // ClassCastException and aborts the whole lookup.
            JsonObject jsonObject = (JsonObject) jsonArray.get(i);
            // The comparison is exact and case-sensitive: with an entry named "Spain", the
            // argument "Spain" matches but "spain" does not. A null country never matches, because
            // equals(null) is false. An entry without a "name" member makes get return null and
            // throws NullPointerException before later entries are checked.
            if (jsonObject.get("name").getAsString().equals(country)) {
                // Returning inside the loop means the earliest entry wins when several entries
                // share the same name.
                return jsonObject.get("abbreviation").getAsString();
            }
        }

        // An empty string signals that nothing matched, so callers cannot tell "not found" apart
        // from an entry whose abbreviation is itself empty.
        return "";
    }

    /**
     * 국가 리스트를 가져와 ArrayList<HashMap<String, String>> 타입에 값을 넣어 반환합니다.
     *
     * @return ArrayList 타입의 국가명 리스트입니다.
     */
    public static ArrayList<HashMap<String,String>> getCOUNTRY(Context context) {
        // A new list is built on each call and handed to the caller, so callers may change it
        // without affecting later results.
        ArrayList<HashMap<String,String>> ArrayList = new ArrayList<HashMap<String, String>>();
        // Same parsing rules as the lookup above: the root must be a JSON array, and empty or
        // broken asset text causes a runtime exception rather than an empty list.
        JsonArray jsonArray = JsonParser.parseString(readFile(context)).getAsJsonArray();

        // Entries are walked in document order and no filtering happens, so the list preserves the
        // asset's order, and duplicate names produce duplicate maps.
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject item = (JsonObject)jsonArray.get(i);
            // Double-brace initialization creates an anonymous HashMap subclass whose initializer
            // block runs put once. Each map therefore holds exactly one key, "item_country". item
            // can be used inside because it is a fresh, effectively final local on each pass of
            // the loop.
            ArrayList.add(new HashMap<String, String>() {{
                // Like the lookup method, this throws if an element lacks a "name" member, since
                // get returns null and getAsString is then called on it.
                put("item_country", item.get("name").getAsString());
            }});
        }
        // An asset holding an empty array yields an empty list rather than null.
        return ArrayList;
    }
}
