package com.jd.lib.mediamaker;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the media maker's screens. */
public class JdmmBaseActivity extends AppCompatActivity {
}
