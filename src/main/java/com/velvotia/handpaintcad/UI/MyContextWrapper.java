/*
 * Gives an activity the language chosen in the settings: wrap returns a context whose
 * configuration carries the locale for the saved "Language" value, "English" for English and
 * anything else, the default "Chinese" included, for simplified Chinese, so resources resolve in
 * that language.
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
        Locale locale = "English".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new MyContextWrapper(context.createConfigurationContext(configuration));
    }
}
