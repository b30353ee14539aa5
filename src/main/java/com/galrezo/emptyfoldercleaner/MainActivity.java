package com.galrezo.emptyfoldercleaner;

import android.app.Activity;

/*Main screen, opened by the splash once the terms are accepted; the app's name shows in its bar*/
public class MainActivity extends Activity {
}
