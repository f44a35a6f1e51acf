/*
 * Holds one country split from an R.array.country entry; getLabel joins its two parts back with a
 * hyphen.
 */
package app.free.freemovietvshowandmusic.model;

import app.free.freemovietvshowandmusic.util.AppUtils;

/**
 * A country of the "name-code" entries of R.array.country.
 */
public class Country {
    private String name;
    private String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /** The entry as the array writes it, "name-code". */
    public String getLabel() {
        // For name "France" and code "FR" this gives "France-FR".
        return name + "-" + code;
    }

    /** The entries carry no picture, so this is always the plain placeholder. */
    public String getImage() {
        return AppUtils.PLACEHOLDER_IMAGE;
    }
}
