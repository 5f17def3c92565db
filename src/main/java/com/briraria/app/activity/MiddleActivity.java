/*
 * Finishes itself while being created, so it shows nothing and hands control straight back to
 * whatever launched it.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MiddleActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getIntent();
    finish();
  }
}
