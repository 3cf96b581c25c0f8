/*
 * Handler for the update dialog's negative button; it does nothing, so the tap only closes the
 * dialog.
 */
package com.app.game;

import android.content.DialogInterface;

class UpdateNegativeListener implements android.content.DialogInterface.OnClickListener {
    final UpdateDialog owner;

    UpdateNegativeListener(UpdateDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
