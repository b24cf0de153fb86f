/*
 * Checks that OptionsActivity, once set up by Robolectric, shows a root preference screen with the
 * expected title and runs with the fullscreen window flag set.
 */
package com.soldador.themelodymaster.petp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {
  @Test
  public void showsTheRootPreferenceScreenFullscreen() {
    OptionsActivity activity = Robolectric.buildActivity(OptionsActivity.class).setup().get();

    assertEquals("Options (press back button to return to game)",
        activity.getPreferenceScreen().getTitle().toString());
    // Masking isolates the fullscreen bit, since other window flags may also be set.
    assertTrue((activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
  }
}
