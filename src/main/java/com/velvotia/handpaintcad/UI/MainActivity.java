/*
 * Sets the activity_main layout after BasicActivity's onCreate; all other behaviour comes from
 * BasicActivity.
 */
package com.velvotia.handpaintcad.UI;

import android.os.Bundle;

import com.velvotia.handpaintcad.R;

public class MainActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
