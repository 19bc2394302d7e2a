package com.ixredex.game.tictactoe.Utility;

import android.content.Context;
import android.telephony.TelephonyManager;

public class UserFromUSCheck {

    /**
     * 3166-1 Country code "US"
     */
    public static final String countryCode = "US";

    /**
     * Check if the user is from US with Network Location
     * 
     * @return True: if the user is from US, or no network country is known
     */
    public static boolean isUserFromUS(Context c) {
        // Needs a Context that provides the telephony service.
        TelephonyManager manager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String location = manager.getNetworkCountryIso();
        location = location.toLowerCase();

        // The comparison ignores case, so the lower-casing above does not affect it.
        if (location != null && location.equalsIgnoreCase(countryCode)) {
            return true;
        } else if (location == null || location.equals("")) {
            // No network country available, treated as US
            return true;
        }

        // Any other non-empty country code counts as not US.
        return false;
    }

}
