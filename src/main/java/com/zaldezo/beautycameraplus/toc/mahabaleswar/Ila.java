/*
 * Shows the privacy policy page in a WebView with JavaScript enabled. A progress dialog opens
 * before loading and closes when a page finishes. A load error shows a toast plus an alert dialog
 * carrying the error text. Links tapped in the page load into the same WebView, so they do not
 * leave the app.
 */
package com.zaldezo.beautycameraplus.toc.mahabaleswar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zaldezo.beautycameraplus.toc.R;

public class Ila extends Fragment {

    private static final String TAG = "Main";
    /**
     * Opened before the load starts. onPageFinished dismisses it only while it is still showing,
     * so a second page finish has no further effect.
     */
    public ProgressDialog progressBar;


    public Ila() {
        // Required empty public constructor
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_policy, container, false);
        getActivity().setTitle("Privacy Policy");
        WebView webView = (WebView) view.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Built once per view and reused by every error callback, each of which overwrites its
        // title, message and button.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        progressBar = ProgressDialog.show(getActivity(), "Privacy Policy", "Loading...");
        webView.setWebViewClient(new WebViewClient() {

            // Loads the tapped address into this same WebView and returns true, telling WebView
            // that the navigation has been handled here.
            public boolean shouldOverrideUrlLoading(WebView appView, String url) {
                Log.i(TAG, "Processing webview url click...");
                appView.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }

            // Shows both a short toast and the alert with the error description. The OK listener
            // is empty, so the button only closes the alert.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                Toast.makeText(getActivity(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });
        // The progress dialog opened above stays up until onPageFinished fires for this load.
        webView.loadUrl("http://policy-site.example/privacy.html");
        return view;
    }

}
