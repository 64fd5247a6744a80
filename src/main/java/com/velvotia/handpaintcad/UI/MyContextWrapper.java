/*
 * Gives an activity the language chosen in the settings: wrap returns a context whose
 * configuration carries the locale for the saved "Language" value ("English", "Chinese" or a
 * language code such as "fr"), so resources resolve in that language.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale(language));
        return new MyContextWrapper(context.createConfigurationContext(configuration));
    }

    /**
     * The locale of a saved "Language" value: "English" and "Chinese" by name, any other value
     * (the settings store "fr") as a language code.
     */
    public static Locale locale(String language) {
        return "English".equals(language) ? Locale.ENGLISH
                : "Chinese".equals(language) ? Locale.SIMPLIFIED_CHINESE : new Locale(language);
    }
}
