/*
 * An empty AppCompatActivity that adds no behavior of its own.
 */
package com.lanneza.third.fx.fengteng;

import android.support.v7.app.AppCompatActivity;

public class FengTengGameSplashActivity extends AppCompatActivity {

}
