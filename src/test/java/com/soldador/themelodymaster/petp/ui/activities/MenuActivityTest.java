/*
 * Robolectric test that creating MenuActivity fills SoundManager with 37 notes, loads every piano
 * sample into the pool, sets the loaded flag and stores a load timestamp in the default shared
 * preferences.
 */
package com.soldador.themelodymaster.petp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.soldador.themelodymaster.petp.models.Note;
import com.soldador.themelodymaster.petp.ui.managers.SoundManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
  @Test
  public void startingLoadsTheSounds() throws Exception {
    // The SoundManager outlives a test: release its pool so that the start loads afresh
    SoundManager.getInstance(RuntimeEnvironment.getApplication()).releaseSoundPool();
    MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();

    // The pool is a private static field, so it is read by reflection, and get takes null because
    // there is no instance.
    Field field = SoundManager.class.getDeclaredField("mSoundPool");
    field.setAccessible(true);
    SoundPool soundPool = (SoundPool) field.get(null);
    assertEquals(37, SoundManager.sounds.size());
    for (Note note : SoundManager.sounds.values()) {
      // Loading plays each sample, so the shadow pool's play record shows that each piano sample
      // was loaded; the note name is the failure message.
      assertTrue(note.getName(), Shadows.shadowOf(soundPool).wasResourcePlayed(note.getRawSoundPiano()));
    }
    assertTrue(SoundManager.hasLoadedSounds);
    // The key must match the one SoundManager writes exactly, or this check fails even though the
    // sounds loaded.
    assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
        .contains("Key_Last_Loaded_Sounds_Timestamp"));
  }
}
