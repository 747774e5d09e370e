/*
 * Warns the user when a page's certificate fails validation and passes the answer to the web
 * view's SSL handler. showSslDialog builds a detail button and the warning dialog. The detail
 * button opens showCertDetail, which lists the certificate's subject, issuer and validity, plus
 * the URL, error code and user agent, in a second dialog. The continue button and the cancel
 * listener share one answered flag, so whichever fires first decides the outcome.
 */
package com.weltetia.sdk.jdwebview;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.view.View;
import android.widget.Button;

import com.weltetia.sdk.jdwebview.widget.JDWebDialog;
import com.weltetia.sdk.jdwebview.widget.ListDialogEntity;
import com.weltetia.sdk.jdwebview.widget.WebDialogFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user what to do with a page whose certificate is not trusted: continue (proceed) or
 * cancel. The certificate's details can be opened from the dialog.
 */
public class JDWebSSLHelper {

    /**
     * Supplies the strings and the window for both dialogs; it may be null, which showSslDialog
     * checks.
     */
    private final Activity activity;

    public JDWebSSLHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Without a live activity the load is cancelled. Otherwise exactly one of proceed() and
     * cancel() is called, when the user has chosen (back or the cancel button count as cancel).
     */
    public void showSslDialog(final SslError sslError, final SslErrorHandler handler, final String url, final String ua) {
        // No dialog can be shown here, yet the handler still waits for an answer, so the load is
        // cancelled rather than left pending.
        if (activity == null || activity.isFinishing()) {
            handler.cancel();
            return;
        }
        // Passed into the warning dialog as an extra view; pressing it opens the details without
        // answering the question.
        Button detailButton = new Button(activity);
        detailButton.setText(activity.getString(R.string.web_cert_detail_btn));
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCertDetail(sslError, url, ua);
            }
        });
        final JDWebDialog dialog = WebDialogFactory.createDialogStyle1(activity,
                null,
                activity.getString(R.string.web_warning_desc_untrusted_ssl),
                detailButton,
                activity.getString(R.string.web_continue_visiting),
                activity.getString(R.string.web_cancel));
        // A one-element array, because anonymous classes can only capture final locals; both
        // listeners read and write this one flag.
        final boolean[] answered = {false};
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before proceed() so that a later cancel finds the question answered and does
                // not call cancel() as well.
                answered[0] = true;
                handler.proceed();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (!answered[0]) {
                    answered[0] = true;
                    handler.cancel();
                }
            }
        });
        dialog.show();
    }

    private void showCertDetail(SslError sslError, String url, String ua) {
        List<ListDialogEntity> rows = new ArrayList<>();
        // A null error gives no certificate rows, so the details then hold only the others row.
        SslCertificate cert = sslError == null ? null : sslError.getCertificate();
        if (cert != null) {
            rows.add(new ListDialogEntity(activity.getString(R.string.web_cert_issued_to),
                    cert.getIssuedTo() == null ? "" : cert.getIssuedTo().getDName()));
            rows.add(new ListDialogEntity(activity.getString(R.string.web_cert_issued_by),
                    cert.getIssuedBy() == null ? "" : cert.getIssuedBy().getDName()));
            DateFormat format = DateFormat.getDateTimeInstance();
            // A missing bound is left blank, so a certificate with no end date shows its start
            // date followed by " - ".
            String validity = (cert.getValidNotBeforeDate() == null ? "" : format.format(cert.getValidNotBeforeDate()))
                    + " - " + (cert.getValidNotAfterDate() == null ? "" : format.format(cert.getValidNotAfterDate()));
            rows.add(new ListDialogEntity(activity.getString(R.string.web_cert_validity), validity));
        }
        // String concatenation writes a null url or ua as "null"; the error part is the integer
        // primary error code.
        String others = "url: " + url + "\nerror: " + (sslError == null ? "" : sslError.getPrimaryError()) + "\n" + ua;
        rows.add(new ListDialogEntity(activity.getString(R.string.web_cert_others), others));
        // This dialog has only an OK button, and the warning dialog is not dismissed here.
        WebDialogFactory.createDialogStyle2(activity, activity.getString(R.string.web_cert_detail_title),
                rows, activity.getString(R.string.web_ok)).show();
    }
}
