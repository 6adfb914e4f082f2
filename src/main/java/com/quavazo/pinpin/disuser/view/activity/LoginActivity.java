/*
 * Empty activity that only inherits the support-library activity behavior.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.support.v7.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
}
