/*
 * Dialog showing a progress bar from its own layout. showDialog creates and shows it, and the
 * first show runs onCreate, which sets the layout and finds the bar. setProgress then maps a
 * zero-based index and a total to a percentage.
 */
package yep.car.plounge.view.set;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.carplounge.loungeboxbt5.R;

public class ProDialog extends AlertDialog {

    public ProgressBar progressBar;

    public ProDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
    }

    public static ProDialog showDialog(Context context) {
        ProDialog proDialog = new ProDialog(context);
        proDialog.show();
        return proDialog;
    }

    public final void findViews() {
        progressBar = findViewById(R.id.id_pro);
    }

    /**
     * index is zero-based and float, so the division keeps fractions. Example: index 4 with
     * total 10 gives 50. A total of 0 yields Infinity, which is capped to 100.
     */
    public void setProgress(float index, int total) {
        float progress = (index + 1) / total * 100;
        if (progress > 100) progress = 100;
        // progressBar is assigned only in onCreate, so calling this before the dialog is first
        // shown reaches a null bar.
        progressBar.setProgress((int) progress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pro_dialog);
        findViews();
    }

    @Override
    public void show() {
        super.show();
        // Gravity and the window animation are set on every show, after super.show has created the
        // dialog.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimBottom);
    }

}
