/*
 * Shows a BillFragment in the shared fragment layout, adding it only on first creation so a
 * recreated activity keeps its restored fragment.
 */
package org.draletia.furniture.billing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.mod.billing.BillFragment;

import com.draletia.furniture.mod.R;

// Activity holding the billing fragment.
public final class BillActivity extends AppCompatActivity {
    /**
     * This uses the same layout and mainFragmentPlace container as PageActivity.
     */
    public BillActivity() {
        super(R.layout.activity_fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Fragment f = getSupportFragmentManager()
                .findFragmentById(R.id.mainFragmentPlace);
        if (f == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.mainFragmentPlace, new BillFragment())
                    .commit();
        }
    }
}
