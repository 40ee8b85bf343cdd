/*
 * Dialog button handler that sends MainActivity to the fixed portal home page, whichever button
 * (which) was pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brinonex.app.ui.MainActivity;

public final class HomeClickListener implements android.content.DialogInterface.OnClickListener {
    public final MainActivity activity;

    public HomeClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int state = MainActivity.INITIAL_STATE;
        this.activity.navigate("https://portal.example/");
    }
}
