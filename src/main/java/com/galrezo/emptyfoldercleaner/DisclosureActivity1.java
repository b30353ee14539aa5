/*
 * Shows the disclosure layout; clicking its accept view calls accept, which stores the acceptance,
 * opens MainActivity and finishes, so Back does not return here.
 */
package com.galrezo.emptyfoldercleaner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/*Disclosure screen shown until the terms are accepted*/
public class DisclosureActivity1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosure);
    }

    public void accept(View view) {
        AppPref.setTermsAccept(this, true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
