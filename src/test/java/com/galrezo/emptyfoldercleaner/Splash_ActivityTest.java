package com.galrezo.emptyfoldercleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {

    @Test
    @Config(qualifiers = "en-rUS")
    public void outsideEeaShowsTestAdThenDisclosure() {
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        assertEquals("1.7", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(1, AppPref.getCount(splash));
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DisclosureActivity1.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
