/*
 * The AppCompatActivity that the app's screens extend.
 */
package com.dravaza.magiccopy.activities;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
