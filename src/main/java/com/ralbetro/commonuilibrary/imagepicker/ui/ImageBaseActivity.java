package com.ralbetro.commonuilibrary.imagepicker.ui;

import android.support.v7.app.AppCompatActivity;

/** The base of the picker's screens. */
public abstract class ImageBaseActivity extends AppCompatActivity {
}
