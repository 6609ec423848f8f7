// Stand-in for the ad banner SDK (an outside ad service, not served here): it shows no ad.
package ru.lenovo;

import android.app.Activity;

public class banner_2 {

    public static void lenovo(Activity activity) {
    }
}
