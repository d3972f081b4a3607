/*
 * Hosts the app's single screen: it applies the theme, installs the toolbar as the action bar, and
 * places a MainFragment tagged FRAGMENT_MAIN in the container on first creation. Back presses,
 * including those routed through changeToolbar, first rewind the history of a WebVFragment found
 * under the FRAGMENT_WEBVIEW tag and fall back to the default behaviour otherwise. The remaining
 * lifecycle overrides only call super.
 */
package com.pelvevel.online;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MainActivity extends AppCompatActivity {

    FrameLayout frameLayout;
    FragmentManager fragmentManager;
    Toolbar toolbar;
    public static final String KEY_FORM_DATA ="DATA";
    public static final String FRAGMENT_MAIN = "FRAGMENT_MAIN";
    public static final String FRAGMENT_WEBVIEW = "FRAGMENT_WEBVIEW";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        fragmentManager = getSupportFragmentManager();
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // and toolbar pick it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbarP);
        setSupportActionBar(toolbar);

        frameLayout= findViewById(R.id.maincontainerP);

        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing MainFragment and adding another would stack a duplicate.
        if(savedInstanceState==null) {
            Fragment mainF = new MainFragment();
            Bundle bundle = new Bundle();
            mainF.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.maincontainerP,mainF,FRAGMENT_MAIN);
            fragmentTransaction.commit();
        }
    }

    /**
     * Delegates to onBackPressed, so a back action from the toolbar follows the same
     * web-history-first rule.
     */
    public void changeToolbar(){
        onBackPressed();
    }
    @Override
    public void onBackPressed(){
        // Walk back through the web view history before leaving the screen
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_WEBVIEW);
        if (fragment instanceof WebVFragment) {
            WebVFragment webFragment = (WebVFragment) fragment;
            // Each press steps back one page in the web view, and the default back handling leaves
            // the screen only once that history is empty.
            if (webFragment.wView.canGoBack())
                webFragment.wView.goBack();
            else super.onBackPressed();
        }else super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
