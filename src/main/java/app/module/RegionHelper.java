package app.module;

import com.amazonaws.regions.Region;

import java.util.ArrayList;

public final class RegionHelper {

    /**
     * Also appends the new region to regionList, so the caller's list collects every region
     * created.
     */
    public static Region createRegion(String regionName, String regionId, ArrayList<Region> regionList) {
        Region region = new Region(regionName,regionId);
        regionList.add(region);
        return region;
    }

    /**
     * A null object is appended as "null".
     */
    public static String concat(String header,Object object) {
        StringBuilder str = new StringBuilder();
        str.append(header);
        str.append(object);
        return str.toString();
    }
}
