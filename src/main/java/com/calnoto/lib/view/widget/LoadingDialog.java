/*
 * A ProgressDialog that ignores taps outside it; show() without an argument uses the lib_loading
 * string as its message.
 */
package com.calnoto.lib.view.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.calnoto.lib.R;

/**
 * The progress dialog that every BaseActivity holds as mProgressBar.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Going through show(String) means the message is always set before the dialog appears.
        show(getContext().getString(R.string.lib_loading));
    }

    public void show(String message) {
        setMessage(message);
        super.show();
    }
}
