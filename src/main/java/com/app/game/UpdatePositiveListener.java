/*
 * Handler for the update dialog's positive button, which opens the running package's store page
 * through its owner.
 */
package com.app.game;

import android.content.DialogInterface;

class UpdatePositiveListener implements android.content.DialogInterface.OnClickListener {
    final UpdateDialog owner;

    UpdatePositiveListener(UpdateDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.owner.openStorePage();
    }
}
