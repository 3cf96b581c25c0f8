/*
 * Shows a two-button alert asking the user to update. The static entry point posts the
 * construction to the UI thread, and the positive button opens this package's store page.
 */
package com.app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import ono.crazy.eights.R;

public class UpdateDialog {
    private Context context;

    public UpdateDialog(Context ctx) {
        this.context = ctx;
    }

    public static void showUpdateDialog(Activity activity) {
        activity.runOnUiThread(new UpdateRunnable(activity));
    }

    final void openStorePage() {
        this.context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.context.getPackageName())));
    }

    public void show() {
        // From Lollipop on the alert uses the platform Material alert theme, while older releases
        // get the builder's default.
        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AlertDialog.Builder(this.context, android.R.style.Theme_Material_Dialog_Alert)
                : new AlertDialog.Builder(this.context);
        builder.setTitle(R.string.updateTitle).setMessage(R.string.updateMess)
                .setPositiveButton(R.string.updateYes, new UpdatePositiveListener(this))
                .setNegativeButton(R.string.updateNo, new UpdateNegativeListener(this)).show();
    }
}
