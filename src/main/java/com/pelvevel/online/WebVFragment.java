package com.pelvevel.online;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows the order page for the form data it is handed under MainActivity.KEY_FORM_DATA. Links open
 * inside wView, so MainActivity's Back can walk its history.
 */
public class WebVFragment extends Fragment {

    WebView wView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_v, container, false);
        wView = v.findViewById(R.id.webview_p);
        // Without a WebViewClient, WebView hands a clicked link to another app. With one, links
        // load in wView and go into the history that Back walks.
        wView.setWebViewClient(new WebViewClient());
        // A missing arguments bundle or FormData entry fails here with a NullPointerException.
        FormData fd = (FormData) getArguments().getSerializable(MainActivity.KEY_FORM_DATA);
        wView.loadUrl(fd.getURL().toString());
        return v;
    }
}
