/*
 * Base activity that, on every resume, requests whichever listed permissions are still not
 * granted. Subclasses fill needPermissions before that point.
 */
package com.ralbetro.commonuilibrary.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ralbetro.commonuilibrary.baseui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** Asks at each resume for the permissions in needPermissions that are not granted yet. */
public abstract class CheckPermissionsActivity extends BaseActivity {
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Null means nothing is checked.
     */
    protected String[] needPermissions;

    @Override
    protected void onResume() {
        super.onResume();
        if (needPermissions == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : needPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            // Only the missing permissions are requested, all in one call under request code 0.
            // When everything is granted, no request is made.
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
