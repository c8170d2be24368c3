/*
 * Holds one country's radio rules, read from JSON: SKU tags, the bandwidths allowed per band, and
 * channel sets per band, width and placement. Two flags are worked out after loading. isETSI is
 * set by init() when the SKU set contains "ETSI". isDfsType is set by init(List) when any
 * upper-cased DFS entry is in the SKU set. The 5 GHz indoor and outdoor getters for 20, 40 and 80
 * MHz switch to the certified sets when either flag is true. Other getters return the stored sets
 * directly. Because a null flag counts as false, calling those getters before any init call gives
 * the plain lists.
 */
package my.data;

import common.NetworkBackupAdapter;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

/**
 * Each field is tied to the key string in its SerializedName annotation. Renaming a field does not change the
 * key it reads.
 */
public class CountryRadioSetting {

    @SerializedName(value = "name")
    private String mName;
    @SerializedName(value = "sku")
    private Set<String> mSKU;
    @SerializedName(value = "abbreviation")
    private String mAbbreviation;
    @SerializedName(value = "region")
    private int mRegion;
    @SerializedName(value = "ht2g")
    private Set<Integer> mHT2G;
    @SerializedName(value = "ht5g")
    private Set<Integer> mHT5G;
    @SerializedName(value = "ht6g")
    private Set<Integer> mHT6G;
    @SerializedName(value = "ch2gHT20")
    private Set<Integer> mCH2GHT20;
    @SerializedName(value = "ch2gHT40")
    private Set<Integer> mCH2GHT40;
    @SerializedName(value = "ch5gDfsList")
    private Set<Integer> mCH5GDfs;
    @SerializedName(value = "ch5gNoGreenHT20")
    private Set<Integer> mCH5GHT20NoGreen;
    @SerializedName(value = "ch5gNoGreenHT40")
    private Set<Integer> mCH5GHT40NoGreen;
    @SerializedName(value = "ch5gNoGreenHT80")
    private Set<Integer> mCH5GHT80NoGreen;
    @SerializedName(value = "ch5gIndHT20")
    private Set<Integer> mCH5GHT20Indoor;
    @SerializedName(value = "ch5gIndHT40")
    private Set<Integer> mCH5GHT40Indoor;
    @SerializedName(value = "ch5gIndHT80")
    private Set<Integer> mCH5GHT80Indoor;
    @SerializedName(value = "ch5gOutdHT20")
    private Set<Integer> mCH5GHT20Outdoor;
    @SerializedName(value = "ch5gOutdHT40")
    private Set<Integer> mCH5GHT40Outdoor;
    @SerializedName(value = "ch5gOutdHT80")
    private Set<Integer> mCH5GHT80Outdoor;
    @SerializedName(value = "ch5gTriBHT20")
    private Set<Integer> mCH5GHT20Tri;
    @SerializedName(value = "ch5gTriBHT40")
    private Set<Integer> mCH5GHT40Tri;
    @SerializedName(value = "ch5gTriBHT80")
    private Set<Integer> mCH5GHT80Tri;
    @SerializedName(value = "ch5gOutdCertHT20")
    private Set<Integer> mCH5GHT20OutdoorCert;
    @SerializedName(value = "ch5gOutdCertHT40")
    private Set<Integer> mCH5GHT40OutdoorCert;
    @SerializedName(value = "ch5gOutdCertHT80")
    private Set<Integer> mCH5GHT80OutdoorCert;
    @SerializedName(value = "ch5gOutdCertHT160")
    private Set<Integer> mCH5GHT160OutdoorCert;
    @SerializedName(value = "ch5gIndCertHT20")
    private Set<Integer> mCH5GHT20IndoorCert;
    @SerializedName(value = "ch5gIndCertHT40")
    private Set<Integer> mCH5GHT40IndoorCert;
    @SerializedName(value = "ch5gIndCertHT80")
    private Set<Integer> mCH5GHT80IndoorCert;
    @SerializedName(value = "ch5gIndCertHT160")
    private Set<Integer> mCH5GHT160IndoorCert;

    @SerializedName(value = "ch6gIndHT20")
    private Set<Integer> mCH6GHT20Indoor;
    @SerializedName(value = "ch6gIndHT40")
    private Set<Integer> mCH6GHT40Indoor;
    @SerializedName(value = "ch6gIndHT80")
    private Set<Integer> mCH6GHT80Indoor;
    @SerializedName(value = "ch6gIndHT160")
    private Set<Integer> mCH6GHT160Indoor;

    @SerializedName(value = "ch6gOutdHT20")
    private Set<Integer> mCH6GHT20Outdoor;
    @SerializedName(value = "ch6gOutdHT40")
    private Set<Integer> mCH6GHT40Outdoor;
    @SerializedName(value = "ch6gOutdHT80")
    private Set<Integer> mCH6GHT80Outdoor;
    @SerializedName(value = "ch6gOutdHT160")
    private Set<Integer> mCH6GHT160Outdoor;

    /**
     * These flags are derived by the init methods rather than read through the SerializedName keys
     * above. Null means not yet computed.
     */
    private Boolean isDfsType;
    private Boolean isETSI;

    /**
     * Both flags start null, so isETSI() knows it still has to compute its value on first use.
     */
    public CountryRadioSetting() {
        isETSI = null;
        isDfsType = null;
    }

    public Set<Integer> getHT2G() {
        return mHT2G;
    }

    public Set<Integer> getHT5G() {
        return mHT5G;
    }

    public Set<Integer> getCH2GHT20() {
        return mCH2GHT20;
    }

    public Set<Integer> getCH2GHT40() {
        return mCH2GHT40;
    }

    public Set<Integer> getCH5GDfs() {
        return mCH5GDfs;
    }

    public Set<Integer> getCH5GHT20NoGreen() {
        return mCH5GHT20NoGreen;
    }

    public Set<Integer> getCH5GHT40NoGreen() {
        return mCH5GHT40NoGreen;
    }

    public Set<Integer> getCH5GHT80NoGreen() {
        return mCH5GHT80NoGreen;
    }

    /**
     * This is a case-sensitive set lookup on mSKU, which must already be loaded. It returns this
     * so the call can be chained after parsing.
     */
    public CountryRadioSetting init(){
        this.isETSI = mSKU.contains("ETSI");

        return this;
    }

    /**
     * Sets only isDfsType. It is false by default, including for a null list, and becomes true at
     * the first entry found in the SKU set. For example, dfsList ["fcc"] with SKU {"FCC"} gives
     * true on the first entry.
     */
    public CountryRadioSetting init(List<String> dfsList) {
        this.isDfsType = false;
        if(dfsList != null){

            for(String s : dfsList){
                // Locale.ROOT keeps the upper-casing independent of the device language, so the
                // match against SKU strings is the same on every locale.
                s = s.toUpperCase(Locale.ROOT);
                NetworkBackupAdapter.log("dfs_support value: ",s,"CHANNEL");
                if(this.mSKU.contains(s)){
                    this.isDfsType = true;
                    // The loop stops at the first match, so later entries are neither checked nor
                    // logged.
                    break;
                }
            }

        }
        Log.d("CHANNEL","final isDfs: " + this.isETSI);
        return this;
    }

    /**
     * This is true when either flag is true, and a null flag counts as false. With isETSI true and
     * isDfsType null, the result is true.
     */
    private boolean isCert(){
        Log.d("CHANNEL","isCert etsi: " + this.isETSI + ", dfs: " + this.isDfsType);
        return (this.isETSI != null && this.isETSI) ||
               (this.isDfsType != null && this.isDfsType);
    }

    /**
     * When isCert() holds, the certified set replaces the plain one. The matching ...IndoorCert
     * getters return the certified set whatever the flags are.
     */
    public Set<Integer> getCH5GHT20Indoor() {
        if(isCert()) return this.mCH5GHT20IndoorCert;
        return this.mCH5GHT20Indoor;
    }

    public Set<Integer> getCH5GHT20IndoorCert() {
        return mCH5GHT20IndoorCert;
    }

    public Set<Integer> getCH5GHT40Indoor() {
        if(isCert()) return this.mCH5GHT40IndoorCert;
        return this.mCH5GHT40Indoor;
    }

    public Set<Integer> getCH5GHT40IndoorCert() {
        return mCH5GHT40IndoorCert;
    }

    public Set<Integer> getCH5GHT80Indoor() {
        if(isCert()) return this.mCH5GHT80IndoorCert;
        return this.mCH5GHT80Indoor;
    }

    public Set<Integer> getCH5GHT80IndoorCert() {
        return mCH5GHT80IndoorCert;
    }

    /**
     * The outdoor sets follow the same rule as indoor: the certified set is used whenever isCert()
     * is true.
     */
    public Set<Integer> getCH5GHT20Outdoor() {
        if(isCert()) return this.mCH5GHT20OutdoorCert;
        return this.mCH5GHT20Outdoor;
    }

    public Set<Integer> getCH5GHT40Outdoor() {
        if(isCert()) return this.mCH5GHT40OutdoorCert;
        return this.mCH5GHT40Outdoor;
    }

    public Set<Integer> getCH5GHT80Outdoor() {
        if(isCert()) return this.mCH5GHT80OutdoorCert;
        return this.mCH5GHT80Outdoor;
    }

    /**
     * The 6 GHz getters have no certified variant and ignore both flags.
     */
    public Set<Integer> getCH6GHT20Indoor() {
        return mCH6GHT20Indoor;
    }

    public Set<Integer> getCH6GHT40Indoor() {
        return mCH6GHT40Indoor;
    }

    public Set<Integer> getCH6GHT80Indoor() {
        return mCH6GHT80Indoor;
    }

    public Set<Integer> getCH6GHT160Indoor() {
        return mCH6GHT160Indoor;
    }

    public Set<Integer> getCH6GHT20Outdoor() {
        return mCH6GHT20Outdoor;
    }

    public Set<Integer> getCH6GHT40Outdoor() {
        return mCH6GHT40Outdoor;
    }

    public Set<Integer> getCH6GHT80Outdoor() {
        return mCH6GHT80Outdoor;
    }

    public Set<Integer> getCH6GHT160Outdoor() {
        return mCH6GHT160Outdoor;
    }

    public String getAbbreviation() {
        // A missing abbreviation becomes an empty string so callers can use it without a null
        // check.
        return mAbbreviation == null ?""  : mAbbreviation;
    }

    public String getName(){
        return mName;
    }

    /**
     * Returns the value set by init(List), so that method must run first.
     */
    public boolean hasDfsType() {
        Log.d("CHANNEL","hasDfsType: " + this.isDfsType);
        return this.isDfsType;
    }

    public boolean isETSI() {
        // Computed lazily from the SKU set on the first call. Later calls return the cached flag.
        if(this.isETSI == null){
            init();
        }
        return this.isETSI;
    }
}
