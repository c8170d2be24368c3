/*
 * Shows two-factor backup codes taken from the PARAMS_BACKUP_CODE intent extra, each split into
 * spaced groups, and wires click handlers for the back area, save and new-code views. The generate
 * confirmation is a RegularDialog built once in onCreate, with BackupCodeClickListener on confirm.
 * setLoading shows an overlay and makes the window ignore touches while work is in progress.
 */
package com.melberel.melberelCloud;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.FragmentHostActivity;
import app.dialog.RegularDialog;
import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;
import app.listeners.BackupCodeClickListener;
import app.quarivia.ViewClickDispatcher;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TFABackupCodeActivity extends FragmentHostActivity {

    public ConstraintLayout clLayout;
    public TextView codeText;
    public TextView saveText;
    public TextView newCodeText;
    public RegularDialog backupCodeDialog;
    public static final int DEFAULT_FLAG = 0;
    public ConstraintLayout loadingLayout;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_tfa_backup_code);

        clLayout = findViewById(R.id.cl_back);
        codeText = findViewById(R.id.tv_code);
        saveText = findViewById(R.id.tv_save);
        newCodeText = findViewById(R.id.tv_new);
        loadingLayout = findViewById(R.id.cl_loading);

        clLayout.setOnClickListener(new ClickHandler(this, 9));

        saveText.setOnClickListener(new ViewClickDispatcher(this, 5));



        newCodeText.setOnClickListener(new BackupCodeClickListener(this, 1));

        ArrayList<String> backupCodes = getIntent().getStringArrayListExtra("PARAMS_BACKUP_CODE");
        // A missing extra makes requireNonNull throw, so every caller must supply the list.
        showBackupCodes(Objects.requireNonNull(backupCodes));

        //dialog
        String title = this.getString(R.string.two_factor_backup_code_generate_title);
        String sub = "";
        String b = "Generate";
        String fb = this.getString(R.string.Cancel);

        // Built once with an empty subtitle and reused; only the confirm button goes to
        // BackupCodeClickListener.
        backupCodeDialog = new RegularDialog(this ,title,sub,b, new BackupCodeClickListener(this, 0),fb, new ClickDispatcher(this, 13));

    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so nothing can be tapped twice
     * during loading; INVISIBLE hides the overlay but keeps its layout space.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            // disable user interface
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        } else {
            // enable user interface
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        }
    }

    /**
     * Splits each code into three-character groups separated by two spaces: 123456789012 becomes
     * 123  456  789  012, one code per line. A code shorter than nine characters throws partway,
     * and the part built before the throw is still shown. A null or empty list leaves the text
     * unchanged.
     */
    public final void showBackupCodes(List<String> backupCodes) {
        if (backupCodes != null && !backupCodes.isEmpty()) {
            StringBuilder value = new StringBuilder();
            for (String code : backupCodes) {
                StringBuilder backCode = new StringBuilder();
                try {
                    backCode.append(code.substring(0, 3)).append(" ").append(" ")
                            .append(code.substring(3, 6)).append(" ").append(" ")
                            .append(code.substring(6, 9)).append(" ").append(" ")
                            .append(code.substring(9));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                value.append(backCode.toString()).append("\n");
            }
            // Drops the trailing newline; the list is non-empty here, so at least one newline was
            // appended.
            value.deleteCharAt(value.length() - 1);
            codeText.setText(value.toString());
        }
    }

}
