/*
 * Shows a full-screen options screen over a dark background, built in code rather than from XML:
 * onCreate styles the window and list, then installs a root preference screen that carries only a
 * title telling the user to press back.
 */
package com.soldador.themelodymaster.petp.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.WindowManager;

import com.soldador.themelodymaster.petp.R;

public class OptionsActivity extends PreferenceActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setBackgroundDrawableResource(R.drawable.dark_background);
    // The list and its cache color hint are both made transparent so the dark window background
    // shows through, including while scrolling.
    getListView().setBackgroundColor(Color.TRANSPARENT);
    getListView().setCacheColorHint(Color.TRANSPARENT);

    setTheme(R.style.settings_theme);
    
    setPreferenceScreen(createPreferenceHierarchy());
  }
  
  private PreferenceScreen createPreferenceHierarchy() {
    if (MenuActivity.isTenInchTablet || !MenuActivity.isSevenInchTablet) {
    }

    // Root
    PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
    root.setTitle("Options (press back button to return to game)");    
    
    return root;
  }
}
