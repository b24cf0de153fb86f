/*
 * Starts sound loading when the menu is created by fetching the SoundManager singleton; the static
 * flags are shared state that other code reads, and the stereo flag changes how SoundManager
 * splits volume.
 */
package com.soldador.themelodymaster.petp.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.soldador.themelodymaster.petp.ui.managers.SoundManager;

public class MenuActivity extends Activity {
  public static boolean isTenInchTablet = false;
  public static boolean isSevenInchTablet = false;
  public static boolean isStereo = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.v(SoundManager.LOG_TAG, "MenuActivity onCreate: loading sounds");
    // The result is dropped because the call is made only so that the sounds load.
    SoundManager.getInstance(this);
  }
}
