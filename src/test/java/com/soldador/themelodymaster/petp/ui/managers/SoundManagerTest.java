/*
 * Tests SoundManager through Robolectric's shadow SoundPool. Each test gets a new manager, reads
 * its private static pool by reflection and checks which raw resource played, at what rate and
 * with what volumes. The tests also cover note lookup by position and name, solfege labels and the
 * MIDI table. Because the stereo flag is static and one test sets it, it is reset after every
 * test.
 */
package com.soldador.themelodymaster.petp.ui.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.media.SoundPool;

import com.soldador.themelodymaster.petp.R;
import com.soldador.themelodymaster.petp.models.Note;
import com.soldador.themelodymaster.petp.ui.activities.MenuActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest
{
    private SoundManager soundManager;

    @Before
    public void setUp() throws Exception {
        // A forced new instance keeps pool contents and play records from earlier tests out of
        // this one.
        soundManager = SoundManager.forceNewInstance(RuntimeEnvironment.getApplication());
        // Loading plays each sample quietly: forget those plays
        shadowPool().clearPlayed();
    }

    @After
    public void tearDown() {
        // Without this reset, every later test would see split stereo volumes instead of equal
        // ones.
        MenuActivity.isStereo = false;
    }

    private static SoundPool soundPool() throws Exception {
        Field field = SoundManager.class.getDeclaredField("mSoundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(null);
    }

    private static ShadowSoundPool shadowPool() throws Exception {
        return Shadows.shadowOf(soundPool());
    }

    /**
     * Fails unless the resource was played exactly once, so an extra play or a missing one shows
     * up here.
     */
    private static ShadowSoundPool.Playback onlyPlayback(int rawSound) throws Exception {
        List<ShadowSoundPool.Playback> playbacks = shadowPool().getResourcePlaybacks(rawSound);
        assertEquals(1, playbacks.size());
        return playbacks.get(0);
    }

    @Test
    public void playSoundPlaysEachInstrumentsSample() throws Exception {
        soundManager.playSound(SoundManager.NOTE_POS_E_4, 0.5f, false, SoundManager.INSTRUMENT_PIANO);
        ShadowSoundPool.Playback piano = onlyPlayback(R.raw.middle_e);
        // Without stereo, piano E4 plays its own sample at rate 1, with the given volume on both
        // sides.
        assertEquals(1f, piano.rate, 0f);
        assertEquals(0.5f, piano.leftVolume, 0f);
        assertEquals(0.5f, piano.rightVolume, 0f);

        soundManager.playSound(SoundManager.NOTE_POS_E_4, 1f, false, SoundManager.INSTRUMENT_TRUMPET);
        // Trumpet E4 uses the F#4 sample two semitones down: 2^(-2/12) ≈ 0.8909.
        assertEquals(0.8908989f, onlyPlayback(R.raw.trumpet_f_sharp_4).rate, 0f);
        soundManager.playSound(SoundManager.NOTE_POS_C_SHARP_3, 1f, true, SoundManager.INSTRUMENT_STRINGS);
        // Strings C#3 uses the C3 sample one semitone up, about 2^(1/12) ≈ 1.0595.
        assertEquals(1.0594628f, onlyPlayback(R.raw.strings_c_3).rate, 0f);
        soundManager.playSound(SoundManager.NOTE_POS_B_5, 1f, true, SoundManager.INSTRUMENT_ACOUSTIC_GUITAR);
        // Guitar B5 uses the C6 sample one semitone down: 2^(-1/12) ≈ 0.9439.
        assertEquals(0.9438746f, onlyPlayback(R.raw.acoustic_c_6).rate, 0f);
    }

    @Test
    public void playSoundInStereoSplitsTheVolumeByTheNotesPlace() throws Exception {
        MenuActivity.isStereo = true;
        soundManager.playSound(SoundManager.NOTE_POS_C_3, 1f, false, SoundManager.INSTRUMENT_PIANO);
        soundManager.playSound(SoundManager.NOTE_POS_C_6, 1f, false, SoundManager.INSTRUMENT_PIANO);

        ShadowSoundPool.Playback low = onlyPlayback(R.raw.bottom_c);
        // The lowest position, C3, leans left and the highest, C6, leans equally far right; the
        // two sides sum to the volume of 1.
        assertEquals(0.925f, low.leftVolume, 0.0001f);
        assertEquals(0.075f, low.rightVolume, 0.0001f);
        ShadowSoundPool.Playback high = onlyPlayback(R.raw.double_high_c);
        assertEquals(0.075f, high.leftVolume, 0.0001f);
        assertEquals(0.925f, high.rightVolume, 0.0001f);
    }

    @Test
    public void playSoundWithAnUnknownInstrumentPlaysNothing() throws Exception {
        // 9 is passed as an instrument code that the manager does not play, and the loop checks
        // that none of C4's four samples played.
        soundManager.playSound(SoundManager.NOTE_POS_C_4, 1f, false, 9);

        Note note = soundManager.getNote(SoundManager.NOTE_POS_C_4);
        for (int rawSound : new int[] {note.getRawSoundPiano(), note.getRawSoundTrumpet(),
                note.getRawSoundStrings(), note.getRawSoundAcousticGuitar()}) {
            assertFalse(shadowPool().wasResourcePlayed(rawSound));
        }
    }

    @Test
    public void playSoundAfterStopAndReleaseBuildsTheSoundPoolAgain() throws Exception {
        // The old pool is kept so that the rebuilt one can be shown to be a different object.
        SoundPool released = soundPool();
        soundManager.stopSounds();
        soundManager.releaseSoundPool();
        assertNull(soundPool());
        // A second stop with no pool must not throw.
        soundManager.stopSounds();

        soundManager.playSound(SoundManager.NOTE_POS_G_4, 1f, false, SoundManager.INSTRUMENT_PIANO);
        assertNotNull(soundPool());
        assertNotSame(released, soundPool());
        // The rebuilt pool holds the quiet load and then the note itself
        List<ShadowSoundPool.Playback> playbacks = shadowPool().getResourcePlaybacks(R.raw.middle_g);
        // Only the last playback is checked, because the entries before it come from loading the
        // rebuilt pool.
        assertEquals(1f, playbacks.get(playbacks.size() - 1).leftVolume, 0f);
    }

    @Test
    public void notesAreFoundByPositionAndByName() {
        assertEquals("C4", soundManager.getNote(SoundManager.NOTE_POS_C_4).getName());
        // Round trip over every position from C3 to C6: the name found for a position must lead
        // back to that same position.
        for (int notePosition = SoundManager.NOTE_POS_C_3; notePosition <= SoundManager.NOTE_POS_C_6; notePosition++) {
            Note note = new Note(soundManager.getNote(notePosition).getName(), "400");
            assertEquals(notePosition, soundManager.getNotePosition(note));
        }
    }

    @Test
    public void solfegeLabelsCountFromTheRootAndFollowTheScale() {
        String[] notes = {"C4", "Db4", "D4", "Eb4", "E4", "F4", "Gb4", "G4", "Ab4", "A4", "Bb4", "B4"};
        String[] lowered = {"Do", "Ra", "Re", "Me", "Mi", "Fa", "Se", "Sol", "Le", "La", "Te", "Ti"};
        String[] raised = {"Do", "Di", "Re", "Ri", "Mi", "Fa", "Fi", "Sol", "Si", "La", "Li", "Ti"};
        // In C, the altered scale spells chromatic steps as lowered syllables (Ra, Me, Se, Le, Te)
        // and the major scale as raised ones (Di, Ri, Fi, Si, Li); the diatonic steps share
        // labels.
        for (int i = 0; i < notes.length; i++) {
            assertEquals(notes[i], lowered[i], soundManager.getSolfegeLabel(notes[i], "C", soundManager, "C Altered"));
            assertEquals(notes[i], raised[i], soundManager.getSolfegeLabel(notes[i], "C", soundManager, "C Major"));
        }
        // With root A, C5 is three semitones up and gives Me, while A3 is the root and gives Do in
        // any octave.
        assertEquals("Me", soundManager.getSolfegeLabel("C5", "A", soundManager, "A Minor"));
        assertEquals("Do", soundManager.getSolfegeLabel("A3", "A", soundManager, "A Minor"));
    }

    @Test
    public void midiNotesMapToNotePositions() {
        // One entry for each position from 1 to 37.
        assertEquals(37, SoundManager.midiNotesToTag.size());
        for (int notePosition = 1; notePosition <= 37; notePosition++) {
            // Keys are uppercase hex strings with a 0x prefix: position 1 maps from 0x30 (48) and
            // position 37 from 0x54 (84), so a key such as 0x3a would not match.
            String midiNote = String.format("0x%X", 0x2F + notePosition);
            assertEquals(midiNote, Integer.valueOf(notePosition), SoundManager.midiNotesToTag.get(midiNote));
        }
    }
}
