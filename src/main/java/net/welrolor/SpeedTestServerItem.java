/*
 * Holds one speed-test server as three required strings, compared by value. The constructor
 * rejects null for each, so hashCode can call hashCode on every field without a null check.
 */
package net.welrolor;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedTestServerItem {
    public final String sponsor;
    public final String country;
    public final String url;

    public SpeedTestServerItem(String sponsor, String country, String url) {
        Intrinsics.checkNotNullParameter(sponsor, "sponsor");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(url, "url");
        this.sponsor = sponsor;
        this.country = country;
        this.url = url;
    }

    @Override
    public int hashCode() {
        // Field order matters: sponsor "a" and country "b" hash differently from sponsor "b" and
        // country "a", because each earlier field is multiplied by 31 once more.
        return (((this.sponsor.hashCode() * 31) + this.country.hashCode()) * 31) + this.url.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpeedTestServerItem)) {
            return false;
        }

        SpeedTestServerItem that = (SpeedTestServerItem) other;
        // Two items are equal only when all three strings match exactly, including case.
        return Intrinsics.areEqual(this.sponsor, that.sponsor) && Intrinsics.areEqual(this.country, that.country) && Intrinsics.areEqual(this.url, that.url);
    }

    @Override
    public String toString() {
        // The text names the class SpeedTestServer, not SpeedTestServerItem.
        return new StringBuilder()
                .append("SpeedTestServer(sponsor=").append(this.sponsor)
                .append(", country=").append(this.country)
                .append(", url=").append(this.url)
                .append(')')
                .toString();
    }
}
