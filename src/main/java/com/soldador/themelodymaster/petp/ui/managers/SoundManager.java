/*
 * Plays piano, trumpet, strings and acoustic-guitar samples for 37 chromatic note positions, from
 * C3 at 1 to C6 at 37, through one SoundPool that every instance shares through static fields.
 * Constructing the singleton fills the note table, the pitch-ratio table and the MIDI lookup,
 * loads every sample and records a load timestamp in the default shared preferences. getInstance
 * rebuilds the manager whenever the pool has been released. playSound looks up or lazily loads the
 * sound ID for a position and instrument, stops older streams by stream-ID arithmetic, pans by
 * position when stereo is on, and plays at the rate that shifts a shared sample to the target
 * pitch. The class also turns a note and a root into a movable-do solfège syllable, using keywords
 * in the scale title to choose lowered or raised chromatic names.
 */
package com.soldador.themelodymaster.petp.ui.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.util.Log;

import com.soldador.themelodymaster.petp.R;
import com.soldador.themelodymaster.petp.models.Note;
import com.soldador.themelodymaster.petp.ui.activities.MenuActivity;

import java.util.HashMap;
import java.util.Map;

public class SoundManager
{
    /**
     * Log tag used by the constructor and by forceNewInstance; the other log calls in this class
     * pass literal tags such as "SoundManager".
     */
    public static final String LOG_TAG = "learntomaster";
    /**
     * Instrument codes for playSound's switch. Any other value matches no case, so nothing is
     * loaded and nothing plays.
     */
    public static final int INSTRUMENT_PIANO = 0;
    public static final int INSTRUMENT_TRUMPET = 1;
    public static final int INSTRUMENT_STRINGS = 2;
    public static final int INSTRUMENT_ACOUSTIC_GUITAR = 3;

    /**
     * Set true at the end of loadSounds and never reset in this class, so it stays true after the
     * pool is released or rebuilt.
     */
    public static boolean hasLoadedSounds = false;

    // Floating point frequencies for all notes
    private static final float FREQ_A_3 = 220;
    /**
     * Values are in hertz on equal temperament with A4 at 440. Each octave doubles the value (A3
     * 220, A4 440, A5 880), and each semitone multiplies it by about 1.0594631.
     */
    private static final float FREQ_A_4 = 440;
    private static final float FREQ_A_5 = 880;
    private static final float FREQ_A_SHARP_3 = 233.0819f;
    private static final float FREQ_A_SHARP_4 = 466.1638f;
    private static final float FREQ_A_SHARP_5 = 932.3275f;
    private static final float FREQ_B_3 = 246.9417f;
    private static final float FREQ_B_4 = 493.8833f;
    private static final float FREQ_B_5 = 987.7666f;
    private static final float FREQ_C_3 = 130.8128f;
    private static final float FREQ_C_4 = 261.6256f;
    private static final float FREQ_C_5 = 523.2511f;
    private static final float FREQ_C_6 = 1046.502f;
    private static final float FREQ_C_SHARP_3 = 138.5913f;
    private static final float FREQ_C_SHARP_4 = 277.1826f;
    private static final float FREQ_C_SHARP_5 = 554.3653f;
    private static final float FREQ_D_3 = 146.8324f;
    private static final float FREQ_D_4 = 293.6648f;
    private static final float FREQ_D_5 = 587.3295f;
    private static final float FREQ_D_SHARP_3 = 155.5635f;
    private static final float FREQ_D_SHARP_4 = 311.127f;
    private static final float FREQ_D_SHARP_5 = 622.254f;
    private static final float FREQ_E_3 = 164.81f;
    private static final float FREQ_E_4 = 329.6276f;
    private static final float FREQ_E_5 = 659.2551f;
    private static final float FREQ_F_3 = 174.61f;
    private static final float FREQ_F_4 = 349.2282f;
    private static final float FREQ_F_5 = 698.4565f;
    private static final float FREQ_F_SHARP_3 = 184.9972f;
    private static final float FREQ_F_SHARP_4 = 369.9944f;
    private static final float FREQ_F_SHARP_5 = 739.9888f;
    private static final float FREQ_G_3 = 195.9977f;
    private static final float FREQ_G_4 = 391.9954f;
    private static final float FREQ_G_5 = 783.9909f;
    private static final float FREQ_G_SHARP_3 = 207.6523f;
    private static final float FREQ_G_SHARP_4 = 415.3047f;
    private static final float FREQ_G_SHARP_5 = 830.6094f;

    /**
     * Note table keyed by position 1 to 37 and filled by addSounds. loadSounds walks keys 1 to
     * size(), so the keys must stay contiguous from 1.
     */
    public static HashMap<Integer, Note> sounds = new HashMap<>();
    /**
     * Sound IDs returned by SoundPool.load, keyed by note position, one map per instrument.
     * loadSounds fills them and playSound adds any position that is still missing.
     */
    private static HashMap<Integer, Integer> soundsLoadedPiano = new HashMap<>();
    private static HashMap<Integer, Integer> soundsLoadedTrumpet = new HashMap<>();
    private static HashMap<Integer, Integer> soundsLoadedStrings = new HashMap<>();
    private static HashMap<Integer, Integer> soundsLoadedAcousticGuitar = new HashMap<>();

    /**
     * Playback rate per position that shifts the shared trumpet, strings or guitar sample to the
     * note's own pitch. Piano playback does not use it.
     */
    public static HashMap<Integer, Float> notePosToFreqRatio = new HashMap<Integer, Float>();

    /**
     * Static, so every SoundManager, including one built from inside playSound, plays through the
     * same pool. It is null after releaseSoundPool until the next instance is built.
     */
    private static SoundPool mSoundPool;
    /**
     * Cached singleton, replaced by getInstance when the pool is null, by forceNewInstance, and by
     * playSound when no piano sounds are loaded.
     */
    private static SoundManager instance = null;
    private AudioManager mAudioManager;
    /**
     * Context used for every resource load and string lookup, including the reloads that playSound
     * triggers.
     */
    private Context mContext;
    /**
     * Gain applied to mono playback and to the warm-up plays in loadSounds. It is private and only
     * ever set to 1.
     */
    private float musicStreamVolume = 1;
    /**
     * Positions count semitones upward from C3 at 1, twelve per octave: C4 is 13, C5 is 25 and C6
     * is 37. The same integers key the note, ratio, sound-ID and MIDI maps.
     */
    public static final int NOTE_POS_C_3 = 1;
    public static final int NOTE_POS_C_SHARP_3 = 2;
    public static final int NOTE_POS_D_3 = 3;
    public static final int NOTE_POS_D_SHARP_3 = 4;
    public static final int NOTE_POS_E_3 = 5;
    public static final int NOTE_POS_F_3 = 6;
    public static final int NOTE_POS_F_SHARP_3 = 7;
    public static final int NOTE_POS_G_3 = 8;
    public static final int NOTE_POS_G_SHARP_3 = 9;
    public static final int NOTE_POS_A_3 = 10;
    public static final int NOTE_POS_A_SHARP_3 = 11;
    public static final int NOTE_POS_B_3 = 12;
    public static final int NOTE_POS_C_4 = 13;
    public static final int NOTE_POS_C_SHARP_4 = 14;
    public static final int NOTE_POS_D_4 = 15;
    public static final int NOTE_POS_D_SHARP_4 = 16;
    public static final int NOTE_POS_E_4 = 17;
    public static final int NOTE_POS_F_4 = 18;
    public static final int NOTE_POS_F_SHARP_4 = 19;
    public static final int NOTE_POS_G_4 = 20;
    public static final int NOTE_POS_G_SHARP_4 = 21;
    public static final int NOTE_POS_A_4 = 22;
    public static final int NOTE_POS_A_SHARP_4 = 23;
    public static final int NOTE_POS_B_4 = 24;
    public static final int NOTE_POS_C_5 = 25;
    public static final int NOTE_POS_C_SHARP_5 = 26;
    public static final int NOTE_POS_D_5 = 27;
    public static final int NOTE_POS_D_SHARP_5 = 28;
    public static final int NOTE_POS_E_5 = 29;
    public static final int NOTE_POS_F_5 = 30;
    public static final int NOTE_POS_F_SHARP_5 = 31;
    public static final int NOTE_POS_G_5 = 32;
    public static final int NOTE_POS_G_SHARP_5 = 33;
    public static final int NOTE_POS_A_5 = 34;
    public static final int NOTE_POS_A_SHARP_5 = 35;
    public static final int NOTE_POS_B_5 = 36;
    public static final int NOTE_POS_C_6 = 37;


    // Member vars
    private static int currentStreamId;
    /**
     * Position of the last note sent to play. playSound writes it together with the timestamp
     * below; currentStreamId above holds the stream ID that play returned, which SoundPool reports
     * as 0 on failure.
     */
    private static int lastNotePosition;
    /**
     * Milliseconds of the last note actually played. It starts at 0, so the first logged gap is
     * the whole current epoch time.
     */
    private static long lastPlayedTimestamp;

    /**
     * Releases any pool left by an earlier instance before building a new one, because the pool
     * field is static and shared; after this only the new pool holds loaded samples.
     */
    private SoundManager(Context context){
        this.mContext = context;
        if (mSoundPool != null) {
            Log.v(LOG_TAG, "SoundManager - What it wasnt null!");
            mSoundPool.release();
            mSoundPool = null;
        }

        // USAGE_GAME with CONTENT_TYPE_SONIFICATION plays these short samples as game sound
        // effects. Up to 32 streams can sound at once; beyond that, SoundPool stops a
        // lower-priority or older stream.
        AudioAttributes attributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();
        mSoundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(32).build();

        this.mAudioManager = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);

        this.musicStreamVolume = 1;

        // Order matters: loadSounds walks the table built by addSounds, so addSounds must run
        // first. The ratio table and MIDI map are only read later, during playback and lookup.
        addSounds();
        addNoteToFreqs();
        loadSounds();

        // Update preferences to save timestamp in appData
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Records the time of this load under "Key_Last_Loaded_Sounds_Timestamp". apply() updates
        // the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor prefEditor = defaultPrefs.edit();
        prefEditor.putLong("Key_Last_Loaded_Sounds_Timestamp",System.currentTimeMillis());
        prefEditor.apply();

        addMidiNotes();
    }//End of constructor

    /**
     * Builds a new instance when none exists or when the static pool has been released, for
     * example by releaseSoundPool. Otherwise it returns the cached instance and ignores the
     * context passed in.
     */
    public static SoundManager getInstance(Context context){
        if (instance==null || mSoundPool == null){
            instance = new SoundManager(context);
        }
        return instance;
    }

    /**
     * Always rebuilds, releasing the current pool first, so the constructor's own release check
     * then finds the pool null.
     */
    public static SoundManager forceNewInstance(Context context){
        Log.v(LOG_TAG, "SoundManager forceNewInstance called");
        if (mSoundPool != null) {
            Log.v("SoundManager", "SoundManager releasing soundPool");
            mSoundPool.release();
            mSoundPool = null;
        }
        instance = new SoundManager(context);
        return instance;
    }

    /*
	 * LOAD Raw Resources
     * This interacts with the android system for the application.
	 */
    public void addSounds(){
        // The same value is passed to every Note; Note decides what it means.
        int soundPoolRate=500;
        // Each position gets its own piano sample. Trumpet, strings and guitar share one sample
        // per group: C3 serves positions 1–4, F#3 serves 5–10, C4 11–16, F#4 17–22, C5 23–28, F#5
        // 29–34 and C6 35–37. notePosToFreqRatio bends each shared sample to the note's pitch. The
        // last argument is the note's view ID from R.id.
        sounds.put(NOTE_POS_C_3, new Note(mContext.getString(R.string.BottomC), R.raw.bottom_c,        R.raw.trumpet_c_3,        R.raw.strings_c_3,        R.raw.acoustic_c_3,        soundPoolRate, R.id.bottom_c));
        sounds.put(NOTE_POS_C_SHARP_3, new Note(mContext.getString(R.string.BottomCSharp), R.raw.bottom_c_sharp,        R.raw.trumpet_c_3,        R.raw.strings_c_3,        R.raw.acoustic_c_3,        soundPoolRate, R.id.bottom_c_s));
        sounds.put(NOTE_POS_D_3, new Note(mContext.getString(R.string.BottomD), R.raw.bottom_d,        R.raw.trumpet_c_3,        R.raw.strings_c_3,        R.raw.acoustic_c_3,        soundPoolRate, R.id.bottom_d));
        sounds.put(NOTE_POS_D_SHARP_3, new Note(mContext.getString(R.string.BottomDSharp), R.raw.bottom_d_sharp,        R.raw.trumpet_c_3,        R.raw.strings_c_3,        R.raw.acoustic_c_3,        soundPoolRate, R.id.bottom_d_s));
        sounds.put(NOTE_POS_E_3, new Note(mContext.getString(R.string.BottomE), R.raw.bottom_e,        R.raw.trumpet_f_sharp_3,        R.raw.strings_f_sharp_3,        R.raw.acoustic_f_sharp_3,        soundPoolRate, R.id.bottom_e));
        sounds.put(NOTE_POS_F_3, new Note(mContext.getString(R.string.BottomF), R.raw.bottom_f,        R.raw.trumpet_f_sharp_3,        R.raw.strings_f_sharp_3,        R.raw.acoustic_f_sharp_3,        soundPoolRate, R.id.bottom_f));
        sounds.put(NOTE_POS_F_SHARP_3, new Note(mContext.getString(R.string.BottomFSharp), R.raw.bottom_f_sharp,        R.raw.trumpet_f_sharp_3,        R.raw.strings_f_sharp_3,        R.raw.acoustic_f_sharp_3,        soundPoolRate, R.id.bottom_f_s));
        sounds.put(NOTE_POS_G_3, new Note(mContext.getString(R.string.BottomG), R.raw.bottom_g,        R.raw.trumpet_f_sharp_3,        R.raw.strings_f_sharp_3,        R.raw.acoustic_f_sharp_3,        soundPoolRate, R.id.bottom_g));
        sounds.put(NOTE_POS_G_SHARP_3, new Note(mContext.getString(R.string.BottomGSharp), R.raw.bottom_g_sharp,        R.raw.trumpet_f_sharp_3,        R.raw.strings_f_sharp_3,        R.raw.acoustic_f_sharp_3,        soundPoolRate, R.id.bottom_g_s));
        sounds.put(NOTE_POS_A_3, new Note(mContext.getString(R.string.BottomA), R.raw.bottom_a,        R.raw.trumpet_f_sharp_3,        R.raw.strings_f_sharp_3,        R.raw.acoustic_f_sharp_3,        soundPoolRate, R.id.bottom_a));
        sounds.put(NOTE_POS_A_SHARP_3, new Note(mContext.getString(R.string.BottomASharp), R.raw.bottom_a_sharp,        R.raw.trumpet_c_4,        R.raw.strings_c_4,        R.raw.acoustic_c_4,        soundPoolRate, R.id.bottom_a_s));
        sounds.put(NOTE_POS_B_3, new Note(mContext.getString(R.string.BottomB), R.raw.bottom_b,        R.raw.trumpet_c_4,        R.raw.strings_c_4,        R.raw.acoustic_c_4,        soundPoolRate, R.id.bottom_b));
        sounds.put(NOTE_POS_C_4, new Note(mContext.getString(R.string.MiddleC), R.raw.middle_c,        R.raw.trumpet_c_4,        R.raw.strings_c_4,        R.raw.acoustic_c_4,        soundPoolRate, R.id.middle_c));
        sounds.put(NOTE_POS_C_SHARP_4, new Note(mContext.getString(R.string.MiddleCSharp), R.raw.middle_c_sharp,        R.raw.trumpet_c_4,        R.raw.strings_c_4,        R.raw.acoustic_c_4,        soundPoolRate, R.id.middle_c_s));
        sounds.put(NOTE_POS_D_4, new Note(mContext.getString(R.string.MiddleD), R.raw.middle_d,        R.raw.trumpet_c_4,        R.raw.strings_c_4,        R.raw.acoustic_c_4,        soundPoolRate, R.id.middle_d));
        sounds.put(NOTE_POS_D_SHARP_4, new Note(mContext.getString(R.string.MiddleDSharp), R.raw.middle_d_sharp,        R.raw.trumpet_c_4,        R.raw.strings_c_4,        R.raw.acoustic_c_4,        soundPoolRate, R.id.middle_d_s));
        sounds.put(NOTE_POS_E_4, new Note(mContext.getString(R.string.MiddleE), R.raw.middle_e,        R.raw.trumpet_f_sharp_4,        R.raw.strings_f_sharp_4,        R.raw.acoustic_f_sharp_4,        soundPoolRate, R.id.middle_e));
        sounds.put(NOTE_POS_F_4, new Note(mContext.getString(R.string.MiddleF), R.raw.middle_f,        R.raw.trumpet_f_sharp_4,        R.raw.strings_f_sharp_4,        R.raw.acoustic_f_sharp_4,        soundPoolRate, R.id.middle_f));
        sounds.put(NOTE_POS_F_SHARP_4, new Note(mContext.getString(R.string.MiddleFSharp), R.raw.middle_f_sharp,        R.raw.trumpet_f_sharp_4,        R.raw.strings_f_sharp_4,        R.raw.acoustic_f_sharp_4,        soundPoolRate, R.id.middle_f_s));
        sounds.put(NOTE_POS_G_4, new Note(mContext.getString(R.string.MiddleG), R.raw.middle_g,        R.raw.trumpet_f_sharp_4,        R.raw.strings_f_sharp_4,        R.raw.acoustic_f_sharp_4,        soundPoolRate, R.id.middle_g));
        sounds.put(NOTE_POS_G_SHARP_4, new Note(mContext.getString(R.string.MiddleGSharp), R.raw.middle_g_sharp,        R.raw.trumpet_f_sharp_4,        R.raw.strings_f_sharp_4,        R.raw.acoustic_f_sharp_4,        soundPoolRate, R.id.middle_g_s));
        sounds.put(NOTE_POS_A_4, new Note(mContext.getString(R.string.MiddleA), R.raw.middle_a,        R.raw.trumpet_f_sharp_4,        R.raw.strings_f_sharp_4,        R.raw.acoustic_f_sharp_4,        soundPoolRate, R.id.middle_a));
        sounds.put(NOTE_POS_A_SHARP_4, new Note(mContext.getString(R.string.MiddleASharp), R.raw.middle_a_sharp,        R.raw.trumpet_c_5,        R.raw.strings_c_5,        R.raw.acoustic_c_5,        soundPoolRate, R.id.middle_a_s));
        sounds.put(NOTE_POS_B_4, new Note(mContext.getString(R.string.MiddleB), R.raw.middle_b,        R.raw.trumpet_c_5,        R.raw.strings_c_5,        R.raw.acoustic_c_5,        soundPoolRate, R.id.middle_b));
        sounds.put(NOTE_POS_C_5, new Note(mContext.getString(R.string.HighC), R.raw.high_c,        R.raw.trumpet_c_5,        R.raw.strings_c_5,        R.raw.acoustic_c_5,        soundPoolRate, R.id.high_c));
        sounds.put(NOTE_POS_C_SHARP_5, new Note(mContext.getString(R.string.HighCSharp), R.raw.high_c_sharp,        R.raw.trumpet_c_5,        R.raw.strings_c_5,        R.raw.acoustic_c_5,        soundPoolRate, R.id.high_c_s));
        sounds.put(NOTE_POS_D_5, new Note(mContext.getString(R.string.HighD), R.raw.high_d,        R.raw.trumpet_c_5,        R.raw.strings_c_5,        R.raw.acoustic_c_5,        soundPoolRate, R.id.high_d));
        sounds.put(NOTE_POS_D_SHARP_5, new Note(mContext.getString(R.string.HighDSharp), R.raw.high_d_sharp,        R.raw.trumpet_c_5,        R.raw.strings_c_5,        R.raw.acoustic_c_5,        soundPoolRate, R.id.high_d_s));
        sounds.put(NOTE_POS_E_5, new Note(mContext.getString(R.string.HighE), R.raw.high_e,        R.raw.trumpet_f_sharp_5,        R.raw.strings_f_sharp_5,        R.raw.acoustic_f_sharp_5,        soundPoolRate, R.id.high_e));
        sounds.put(NOTE_POS_F_5, new Note(mContext.getString(R.string.HighF), R.raw.high_f,        R.raw.trumpet_f_sharp_5,        R.raw.strings_f_sharp_5,        R.raw.acoustic_f_sharp_5,        soundPoolRate, R.id.high_f));
        sounds.put(NOTE_POS_F_SHARP_5, new Note(mContext.getString(R.string.HighFSharp), R.raw.high_f_sharp,        R.raw.trumpet_f_sharp_5,        R.raw.strings_f_sharp_5,        R.raw.acoustic_f_sharp_5,        soundPoolRate, R.id.high_f_s));
        sounds.put(NOTE_POS_G_5, new Note(mContext.getString(R.string.HighG), R.raw.high_g,        R.raw.trumpet_f_sharp_5,        R.raw.strings_f_sharp_5,        R.raw.acoustic_f_sharp_5,        soundPoolRate, R.id.high_g));
        sounds.put(NOTE_POS_G_SHARP_5, new Note(mContext.getString(R.string.HighGSharp), R.raw.high_g_sharp,        R.raw.trumpet_f_sharp_5,        R.raw.strings_f_sharp_5,        R.raw.acoustic_f_sharp_5,        soundPoolRate, R.id.high_g_s));
        sounds.put(NOTE_POS_A_5, new Note(mContext.getString(R.string.HighA), R.raw.high_a,        R.raw.trumpet_f_sharp_5,        R.raw.strings_f_sharp_5,        R.raw.acoustic_f_sharp_5,        soundPoolRate, R.id.high_a));
        sounds.put(NOTE_POS_A_SHARP_5, new Note(mContext.getString(R.string.HighASharp), R.raw.high_a_sharp,        R.raw.trumpet_c_6,        R.raw.strings_c_6,        R.raw.acoustic_c_6,        soundPoolRate, R.id.high_a_s));
        sounds.put(NOTE_POS_B_5, new Note(mContext.getString(R.string.HighB), R.raw.high_b,        R.raw.trumpet_c_6,        R.raw.strings_c_6,        R.raw.acoustic_c_6,        soundPoolRate, R.id.high_b));
        sounds.put(NOTE_POS_C_6, new Note(mContext.getString(R.string.DoubleHighC), R.raw.double_high_c,        R.raw.trumpet_c_6,        R.raw.strings_c_6,        R.raw.acoustic_c_6,        soundPoolRate, R.id.double_high_c));
    }

    /**
     * Each ratio is 2^(n/12) for the n semitones between the note and its group's shared sample.
     * D3 is two semitones above the C3 sample, giving 1.1224619; E3 is two below the F#3 sample,
     * giving 0.8908784. Every value lies between about 0.89 and 1.19.
     */
    public void addNoteToFreqs(){
        // Entries for all available notes.
        notePosToFreqRatio.put(NOTE_POS_C_3,1f);
        // SoundPool accepts rates from 0.5 to 2.0. Keeping each shared sample within three
        // semitones up or two down stays well inside that range.
        notePosToFreqRatio.put(NOTE_POS_C_SHARP_3,1.0594628f);
        notePosToFreqRatio.put(NOTE_POS_D_3,1.1224619f);
        notePosToFreqRatio.put(NOTE_POS_D_SHARP_3,1.1892071f);
        notePosToFreqRatio.put(NOTE_POS_E_3,0.8908784f);
        notePosToFreqRatio.put(NOTE_POS_F_3,0.9438522f);
        // Positions at a shared sample's own pitch (C and F# in each octave, plus C6) play at rate
        // 1.
        notePosToFreqRatio.put(NOTE_POS_F_SHARP_3,1f);
        notePosToFreqRatio.put(NOTE_POS_G_3,1.059463f);
        notePosToFreqRatio.put(NOTE_POS_G_SHARP_3,1.1224619f);
        notePosToFreqRatio.put(NOTE_POS_A_3,1.1892072f);
        notePosToFreqRatio.put(NOTE_POS_A_SHARP_3,0.8908986f);
        notePosToFreqRatio.put(NOTE_POS_B_3,0.9438743f);
        notePosToFreqRatio.put(NOTE_POS_C_4,1f);
        notePosToFreqRatio.put(NOTE_POS_C_SHARP_4,1.0594628f);
        notePosToFreqRatio.put(NOTE_POS_D_4,1.1224619f);
        notePosToFreqRatio.put(NOTE_POS_D_SHARP_4,1.1892071f);
        notePosToFreqRatio.put(NOTE_POS_E_4,0.8908989f);
        notePosToFreqRatio.put(NOTE_POS_F_4,0.94387436f);
        notePosToFreqRatio.put(NOTE_POS_F_SHARP_4,1.0f);
        notePosToFreqRatio.put(NOTE_POS_G_4,1.059463f);
        notePosToFreqRatio.put(NOTE_POS_G_SHARP_4,1.1224622f);
        notePosToFreqRatio.put(NOTE_POS_A_4,1.1892072f);
        notePosToFreqRatio.put(NOTE_POS_A_SHARP_4,0.8908988f);
        notePosToFreqRatio.put(NOTE_POS_B_4,0.94387436f);
        notePosToFreqRatio.put(NOTE_POS_C_5,1f);
        notePosToFreqRatio.put(NOTE_POS_C_SHARP_5,1.0594633f);
        notePosToFreqRatio.put(NOTE_POS_D_5,1.1224622f);
        notePosToFreqRatio.put(NOTE_POS_D_SHARP_5,1.1892073f);
        notePosToFreqRatio.put(NOTE_POS_E_5,0.8908988f);
        notePosToFreqRatio.put(NOTE_POS_F_5,0.9438744f);
        notePosToFreqRatio.put(NOTE_POS_F_SHARP_5,1.0f);
        notePosToFreqRatio.put(NOTE_POS_G_5,1.0594633f);
        notePosToFreqRatio.put(NOTE_POS_G_SHARP_5,1.1224622f);
        notePosToFreqRatio.put(NOTE_POS_A_5,1.1892072f);
        notePosToFreqRatio.put(NOTE_POS_A_SHARP_5,0.89089894f);
        notePosToFreqRatio.put(NOTE_POS_B_5,0.9438746f);
        notePosToFreqRatio.put(NOTE_POS_C_6,1f);
    }

    // Load sounds into soundPool after Instance created, so when need the sound these already loaded.
    private void loadSounds() {
        // Walks keys 1 to sounds.size(), 37 here, so a gap in the keys would leave the top
        // positions unloaded. The position is also passed as load's priority argument.
        for (int i=1;i<=sounds.size();i++){
            Note note = sounds.get(i);
            if (mSoundPool != null && note!=null) {
                // A zero ID means the load failed. It is not stored, so playSound loads that
                // position and instrument lazily later.
                int soundId = mSoundPool.load(mContext, note.getRawSoundPiano(),i);
                if (soundId!=0){
                    // Plays each freshly loaded sample once at a tenth of full volume, priority 1,
                    // no loop and normal rate; the stream ID returned here is not kept.
                    mSoundPool.play(soundId, 0.1f * musicStreamVolume, 0.1f * musicStreamVolume, 1, 0, 1f);
                    soundsLoadedPiano.put(i, soundId);
                }
                // Shared samples are loaded once per position, so the same trumpet, strings or
                // guitar resource receives several sound IDs.
                soundId = mSoundPool.load(mContext, note.getRawSoundTrumpet(), i);
                if (soundId!=0){
                    mSoundPool.play(soundId, 0.1f * musicStreamVolume, 0.1f * musicStreamVolume, 1, 0, 1f);
                    soundsLoadedTrumpet.put(i, soundId);
                }
                soundId = mSoundPool.load(mContext, note.getRawSoundStrings(),i);
                if (soundId!=0){
                    mSoundPool.play(soundId, 0.1f * musicStreamVolume, 0.1f * musicStreamVolume, 1, 0, 1f);
                    soundsLoadedStrings.put(i, soundId);
                }
                soundId = mSoundPool.load(mContext, note.getRawSoundAcousticGuitar(),i);
                if (soundId!=0){
                    mSoundPool.play(soundId, 0.1f * musicStreamVolume, 0.1f * musicStreamVolume, 1, 0, 1f);
                    soundsLoadedAcousticGuitar.put(i, soundId);
                }
            }
        }

        // Set even when some loads failed; it only marks that the loading pass ran.
        hasLoadedSounds = true;

    }

    /*
        Midi Creation methods
     */
    public static HashMap<String, Integer> midiNotesToTag = new HashMap<String, Integer>();
    /**
     * Keys are MIDI note numbers written as hex text with an "0x" prefix and uppercase digits:
     * 0x30 (48) for C3 up to 0x54 (84) for C6, with 0x3C (60) as C4. Lookups must use this exact
     * text, so "0x3c" or "60" finds nothing.
     */
    public static String MIDI_C3 = "0x30";
    public static String MIDI_CSHARP3 = "0x31";
    public static String MIDI_D3 = "0x32";
    public static String MIDI_DSHARP3 = "0x33";
    public static String MIDI_E3 = "0x34";
    public static String MIDI_F3 = "0x35";
    public static String MIDI_FSHARP3 = "0x36";
    public static String MIDI_G3 = "0x37";
    public static String MIDI_GSHARP3 = "0x38";
    public static String MIDI_A3 = "0x39";
    public static String MIDI_ASHARP3 = "0x3A";
    public static String MIDI_B3 = "0x3B";
    public static String MIDI_C4 = "0x3C";
    public static String MIDI_CSHARP4 = "0x3D";
    public static String MIDI_D4 = "0x3E";
    public static String MIDI_DSHARP4 = "0x3F";
    public static String MIDI_E4 = "0x40";
    public static String MIDI_F4 = "0x41";
    public static String MIDI_FSHARP4 = "0x42";
    public static String MIDI_G4 = "0x43";
    public static String MIDI_GSHARP4 = "0x44";
    public static String MIDI_A4 = "0x45";
    public static String MIDI_ASHARP4 = "0x46";
    public static String MIDI_B4 = "0x47";
    public static String MIDI_C5 = "0x48";
    public static String MIDI_CSHARP5 = "0x49";
    public static String MIDI_D5 = "0x4A";
    public static String MIDI_DSHARP5 = "0x4B";
    public static String MIDI_E5 = "0x4C";
    public static String MIDI_F5 = "0x4D";
    public static String MIDI_FSHARP5 = "0x4E";
    public static String MIDI_G5 = "0x4F";
    public static String MIDI_GSHARP5 = "0x50";
    public static String MIDI_A5 = "0x51";
    public static String MIDI_ASHARP5 = "0x52";
    public static String MIDI_B5 = "0x53";
    public static String MIDI_C6 = "0x54";

    /**
     * Replaces the map with a new one on each call, so a reference to the old map taken earlier
     * keeps the old contents. Each MIDI number maps to its position as MIDI number minus 47: 0x30
     * (48) maps to 1 and 0x54 (84) maps to 37. The fields are read when this runs, so changing one
     * afterwards leaves the old key in the map.
     */
    public void addMidiNotes(){
        /*
            MIDI LOOKUP
         */

        midiNotesToTag = new HashMap<String, Integer>();
        midiNotesToTag.put(MIDI_C3,NOTE_POS_C_3);
        midiNotesToTag.put(MIDI_CSHARP3,NOTE_POS_C_SHARP_3);
        midiNotesToTag.put(MIDI_D3,NOTE_POS_D_3);
        midiNotesToTag.put(MIDI_DSHARP3,NOTE_POS_D_SHARP_3);
        midiNotesToTag.put(MIDI_E3,NOTE_POS_E_3);
        midiNotesToTag.put(MIDI_F3,NOTE_POS_F_3);
        midiNotesToTag.put(MIDI_FSHARP3,NOTE_POS_F_SHARP_3);
        midiNotesToTag.put(MIDI_G3,NOTE_POS_G_3);
        midiNotesToTag.put(MIDI_GSHARP3,NOTE_POS_G_SHARP_3);
        midiNotesToTag.put(MIDI_A3,NOTE_POS_A_3);
        midiNotesToTag.put(MIDI_ASHARP3,NOTE_POS_A_SHARP_3);
        midiNotesToTag.put(MIDI_B3,NOTE_POS_B_3);
        midiNotesToTag.put(MIDI_C4,NOTE_POS_C_4);
        midiNotesToTag.put(MIDI_CSHARP4,NOTE_POS_C_SHARP_4);
        midiNotesToTag.put(MIDI_D4,NOTE_POS_D_4);
        midiNotesToTag.put(MIDI_DSHARP4,NOTE_POS_D_SHARP_4);
        midiNotesToTag.put(MIDI_E4,NOTE_POS_E_4);
        midiNotesToTag.put(MIDI_F4,NOTE_POS_F_4);
        midiNotesToTag.put(MIDI_FSHARP4,NOTE_POS_F_SHARP_4);
        midiNotesToTag.put(MIDI_G4,NOTE_POS_G_4);
        midiNotesToTag.put(MIDI_GSHARP4,NOTE_POS_G_SHARP_4);
        midiNotesToTag.put(MIDI_A4,NOTE_POS_A_4);
        midiNotesToTag.put(MIDI_ASHARP4,NOTE_POS_A_SHARP_4);
        midiNotesToTag.put(MIDI_B4,NOTE_POS_B_4);
        midiNotesToTag.put(MIDI_C5,NOTE_POS_C_5);
        midiNotesToTag.put(MIDI_CSHARP5,NOTE_POS_C_SHARP_5);
        midiNotesToTag.put(MIDI_D5,NOTE_POS_D_5);
        midiNotesToTag.put(MIDI_DSHARP5,NOTE_POS_D_SHARP_5);
        midiNotesToTag.put(MIDI_E5,NOTE_POS_E_5);
        midiNotesToTag.put(MIDI_F5,NOTE_POS_F_5);
        midiNotesToTag.put(MIDI_FSHARP5,NOTE_POS_F_SHARP_5);
        midiNotesToTag.put(MIDI_G5,NOTE_POS_G_5);
        midiNotesToTag.put(MIDI_GSHARP5,NOTE_POS_G_SHARP_5);
        midiNotesToTag.put(MIDI_A5,NOTE_POS_A_5);
        midiNotesToTag.put(MIDI_ASHARP5,NOTE_POS_A_SHARP_5);
        midiNotesToTag.put(MIDI_B5,NOTE_POS_B_5);
        midiNotesToTag.put(MIDI_C6,NOTE_POS_C_6);

    }

    /*
	 * playSound
	 * Plays note corresponding to notePosition in soundsMap with the given instrument.
     * Stops earlier streams before playing.
	 */
    public void playSound(final int notePosition, float volume, boolean playOverlappingNotes, int instrument) {
        // Piano keeps this rate of 1; the other instruments replace it with their ratio.
        float pitch = 1f;

        // Check if this sound manager has loaded all the sounds, if not do so for the current instance.
        if (soundsLoadedPiano==null || mSoundPool==null || soundsLoadedPiano.size()<1){
            Log.e("SoundManager", "Sound not already instantiated soundsLoadedPiano:"+soundsLoadedPiano+" mSoundPool:"+mSoundPool+" reinstantiaing with context:"+mContext);
            // The rebuild goes through the constructor and is stored as the static instance. This
            // object keeps running; because the pool and sound maps are static, it then plays
            // through the new pool.
            instance = new SoundManager(mContext);
        }

        // Stays 0 when the position has no note or the instrument is unknown, which later skips
        // play.
        int soundId=0;

        switch (instrument)
        {
            // Each non-piano branch reuses the stored ID when there is one, otherwise loads the
            // shared sample and stores the ID. The ratio is unboxed into a float, so the position
            // must be a key of notePosToFreqRatio, 1 to 37.
            case INSTRUMENT_TRUMPET:
                if (!soundsLoadedTrumpet.containsKey(notePosition)) {
                    Note note = sounds.get(notePosition);
                    if (note != null) {
                        soundId = mSoundPool.load(mContext, note.getRawSoundTrumpet(), notePosition);
                        // Whatever load returns is stored, 0 included, so later calls for this
                        // position take the else branch and reuse that value.
                        soundsLoadedTrumpet.put(notePosition, soundId);
                    }
                } else {
                    soundId = soundsLoadedTrumpet.get(notePosition);
                }
                pitch = notePosToFreqRatio.get(notePosition);
                break;
            case INSTRUMENT_STRINGS:
                if (!soundsLoadedStrings.containsKey(notePosition)) {
                    Note note = sounds.get(notePosition);
                    if (note != null) {
                        soundId = mSoundPool.load(mContext, note.getRawSoundStrings(), notePosition);
                        soundsLoadedStrings.put(notePosition, soundId);
                    }
                } else {
                    soundId = soundsLoadedStrings.get(notePosition);
                }
                pitch = notePosToFreqRatio.get(notePosition);
                break;
            case INSTRUMENT_ACOUSTIC_GUITAR:
                if (!soundsLoadedAcousticGuitar.containsKey(notePosition)) {
                    Note note = sounds.get(notePosition);
                    if (note != null) {
                        soundId = mSoundPool.load(mContext, note.getRawSoundAcousticGuitar(), notePosition);
                        soundsLoadedAcousticGuitar.put(notePosition, soundId);
                    }
                } else {
                    soundId = soundsLoadedAcousticGuitar.get(notePosition);
                }
                pitch = notePosToFreqRatio.get(notePosition);
                break;
            // Piano has a sample for each position, so it plays at rate 1 and needs no ratio
            // lookup.
            case INSTRUMENT_PIANO:
                if (!soundsLoadedPiano.containsKey(notePosition)) {
                    Note note = sounds.get(notePosition);
                    if (note != null) {
                        soundId = mSoundPool.load(mContext, note.getRawSoundPiano(), notePosition);
                        soundsLoadedPiano.put(notePosition, soundId);
                    }
                } else {
                    soundId = soundsLoadedPiano.get(notePosition);
                }
                pitch = 1f;
                break;
            default:
                // Unknown instrument: nothing is loaded, so nothing is played
                pitch = 1f;
        }
        // Log time between notes
        long currentSystemTime = System.currentTimeMillis();
        // Gap in milliseconds since the last note that actually played; it is only logged.
        long timeBetweenNotes = currentSystemTime-lastPlayedTimestamp;
        Log.v("SoundManager", "timeBetweenNotes:" + timeBetweenNotes);

        // Returns before stopping or playing anything if the pool is still missing.
        if (mSoundPool==null) {
            return;
        }
        else if (instrument==INSTRUMENT_TRUMPET && !playOverlappingNotes){
            Log.v("SoundManager", "Stopping currentStream trumpet/strings soundId:"+soundId);
            // Trumpet without overlap stops only the most recent stream, so trumpet notes sound
            // one at a time.
            mSoundPool.stop(currentStreamId);
        }
        // Always stop previous notes.
        else{
            // Every other case stops the streams whose IDs are 3 to 6 below the latest, relying on
            // stream IDs counting upward. With currentStreamId 10 it stops 7, 6, 5 and 4, leaving
            // 8, 9 and 10 sounding. Stopping a stream that is not playing has no effect.
            mSoundPool.stop(currentStreamId - 3);
            mSoundPool.stop(currentStreamId - 4);
            mSoundPool.stop(currentStreamId - 5);
            mSoundPool.stop(currentStreamId - 6);
        }
        // Only a non-zero sound ID is played, so unknown positions and unknown instruments end
        // here silently.
        if (mSoundPool!=null && soundId!=0) {
            float leftVolume;
            float rightVolume;
            if (MenuActivity.isStereo) {
                // The pan centre is position 18 (F4). At or below it, the left share is (offset +
                // 20) / 40: C3 at 1 has offset 17, giving left 0.925 and right 0.075, and F4
                // itself gives 0.5 each. Above it, the right share is (offset + 18) / 40: C6 at 37
                // has offset 19, giving right 0.925 and left 0.075.
                int stereoPosition = 18;
                int stereoOffset = Math.abs(notePosition - stereoPosition);
                if (notePosition <= stereoPosition) {
                    leftVolume = (stereoOffset + 20f) / 40f;
                    rightVolume = 1f - leftVolume;
                }
                else {
                    rightVolume = (stereoOffset + 18f) / 40f;
                    leftVolume = 1f - rightVolume;
                }
                // Stereo scales only by the pan shares and the volume argument; mono uses
                // musicStreamVolume times volume. Both play once at priority 1 with the computed
                // rate.
                currentStreamId = mSoundPool.play(soundId, (leftVolume * volume), (rightVolume * volume), 1, 0, pitch);
            }
            else{
                currentStreamId = mSoundPool.play(soundId, (musicStreamVolume * volume), (musicStreamVolume * volume), 1, 0, pitch);
            }
            // Updated only when play was attempted, so the logged gap measures from the last note
            // actually sent to the pool.
            lastNotePosition = notePosition;
            lastPlayedTimestamp = currentSystemTime;
        }
    }

    /**
     * Pauses all active streams with autoPause, then stops the latest stream ID and the six below
     * it: with currentStreamId 10 it stops 10 down to 4. Older streams paused by autoPause stay
     * paused, and autoResume can resume them.
     */
    public void stopSounds(){
        if (mSoundPool!=null) {
            mSoundPool.autoPause();
            mSoundPool.stop(currentStreamId - 0);
            mSoundPool.stop(currentStreamId - 1);
            mSoundPool.stop(currentStreamId - 2);
            mSoundPool.stop(currentStreamId - 3);
            mSoundPool.stop(currentStreamId - 3);
            mSoundPool.stop(currentStreamId - 4);
            mSoundPool.stop(currentStreamId - 5);
            mSoundPool.stop(currentStreamId - 6);
        }
    }

    /**
     * Returns null for a position outside 1 to 37.
     */
    public Note getNote(int notePosition){
        return sounds.get(notePosition);
    }

    /**
     * Scans every entry comparing names with equals and keeps the last match in HashMap iteration
     * order. When nothing matches it returns 1, the C3 position, so an unknown name cannot be told
     * apart from C3.
     */
    public int getNotePosition(Note note) {
        int notePosition = 1;
        for (Map.Entry<Integer, Note> entry : sounds.entrySet()) {
            Note soundNote = entry.getValue();
            if (soundNote.getName().equals(note.getName()))
                notePosition = entry.getKey();
        }
        return notePosition;
    }

    public void releaseSoundPool(){
        if (mSoundPool!=null) {
            Log.v("SoundManager", "releasing soundPool");
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Finds both positions through getNotePosition on the manager passed in and takes the number
     * of semitones from the root up to the note. A note below the root gives a negative difference
     * that matches no branch, so it returns Do. A note name that cannot be found counts as
     * position 1, which is never above the root, so it also gives Do.
     */
    public String getSolfegeLabel(String noteAndOctave, String rootNote, SoundManager soundManager, String activeScaleTitle){
        Log.v("SCALES_MANAGER", "getSolfegeLabel tabNoteName:"+noteAndOctave+" rootNote:"+rootNote+" scaleTitle:"+activeScaleTitle);
        String noteName = Note.getNoteName(noteAndOctave);
        // The root is always looked up in octave 3, so differences count from the lowest octave
        // and need the reduction below.
        String rootNoteAndOctave = rootNote + "3";
        Note note = new Note(noteName, "400");
        Note rootNoteObject = new Note(rootNoteAndOctave, "400");
        int rootNotePosition = soundManager.getNotePosition(rootNoteObject);
        int tabNotePosition = soundManager.getNotePosition(note);
        int positionDiff = tabNotePosition - rootNotePosition;
        // Ensure position diff in octave not including octaves except for root octave
        while (positionDiff>=12){
            positionDiff = positionDiff-12;
        }
        if (positionDiff==0)
            return "Do";
        else if (positionDiff==1){
            // For chromatic steps, the lowered syllable is used when the scale title marks that
            // degree flat, otherwise the raised one: 1 gives Ra or Di, 3 Me or Ri, 6 Se or Fi, 8
            // Le or Si, 10 Te or Li.
            if (hasALoweredSecond(activeScaleTitle)){
                return "Ra";
            }
            else
                return "Di";
        }
        else if (positionDiff==2)
            return "Re";
        else if (positionDiff==3){
            if (hasALoweredThird(activeScaleTitle)){
                return "Me";
            }
            else
                return "Ri";
        }
        else if (positionDiff==4)
            return "Mi";
        else if (positionDiff==5)
            return "Fa";
        else if (positionDiff==6){
            if (hasALoweredFifth(activeScaleTitle)){
                return "Se";
            }
            else
                return "Fi";
        }
        else if (positionDiff==7)
            return "Sol";
        else if (positionDiff==8){
            if (hasALoweredSixth(activeScaleTitle)){
                return "Le";
            }
            else
                return "Si";
        }
        else if (positionDiff==9)
            return "La";
        else if (positionDiff==10){
            if (hasALoweredSeventh(activeScaleTitle)){
                return "Te";
            }
            else
                return "Li";
        }
        else if (positionDiff==11)
            return "Ti";
        else
            return "Do";
    }

    /**
     * Each check is a case-sensitive substring test, and the first match returns true, so the
     * order of checks does not change the result. A null title throws NullPointerException.
     */
    public boolean hasALoweredSecond(String activeScaleTitle){
        if (activeScaleTitle.contains("Altered")){return true;}
        if (activeScaleTitle.contains("Double Harmonic")){return true;}
        if (activeScaleTitle.contains("Enigmatic")){return true;}
        if (activeScaleTitle.contains("Flamenco")){return true;}
        if (activeScaleTitle.contains("Insen")){return true;}
        if (activeScaleTitle.contains("Neapolitan Major")){return true;}
        if (activeScaleTitle.contains("Neapolitan Minor")){return true;}
        if (activeScaleTitle.contains("Persian")){return true;}
        if (activeScaleTitle.contains("Phrygian")){return true;}
        if (activeScaleTitle.contains("Tritone")){return true;}
        return false;
    }
    /**
     * Substring matching lets "Minor" alone mark any title containing it, such as Harmonic Minor,
     * as having a lowered third, and "Neapolitan" covers both Neapolitan scales.
     */
    public boolean hasALoweredThird(String activeScaleTitle){
        if (activeScaleTitle.contains("Minor")){return true;}
        if (activeScaleTitle.contains("Aeolian")){return true;}
        if (activeScaleTitle.contains("Algerian")){return true;}
        if (activeScaleTitle.contains("Altered")){return true;}
        if (activeScaleTitle.contains("Augmented")){return true;}
        if (activeScaleTitle.contains("Blues")){return true;}
        if (activeScaleTitle.contains("Dorian")){return true;}
        if (activeScaleTitle.contains("Gypsy")){return true;}
        if (activeScaleTitle.contains("Half Diminished")){return true;}
        if (activeScaleTitle.contains("Hirajoshi")){return true;}
        if (activeScaleTitle.contains("Locrian")){return true;}
        if (activeScaleTitle.contains("Neapolitan")){return true;}
        if (activeScaleTitle.contains("Phrygian")){return true;}
        if (activeScaleTitle.contains("Ukrainian")){return true;}
        if (activeScaleTitle.contains("Yo")){return true;}
        if (activeScaleTitle.contains("Augmented")){return true;}
        return false;
    }
    /**
     * "Diminished" matches any title containing that word, including every Half Diminished title.
     */
    public boolean hasALoweredFifth(String activeScaleTitle){
        if (activeScaleTitle.contains("Altered")){return true;}
        if (activeScaleTitle.contains("Half Diminished")){return true;}
        if (activeScaleTitle.contains("Istrian")){return true;}
        if (activeScaleTitle.contains("Iwato")){return true;}
        if (activeScaleTitle.contains("Locrian")){return true;}
        if (activeScaleTitle.contains("Persian")){return true;}
        if (activeScaleTitle.contains("Tritone")){return true;}
        if (activeScaleTitle.contains("Diminished")){return true;}
        return false;
    }
    /**
     * "Minor" also catches Harmonic Minor and Neapolitan Minor titles, so those return true at
     * that check, before reaching their own entries.
     */
    public boolean hasALoweredSixth(String activeScaleTitle){
        if (activeScaleTitle.contains("Adonai")){return true;}
        if (activeScaleTitle.contains("Minor")){return true;}
        if (activeScaleTitle.contains("Altered")){return true;}
        if (activeScaleTitle.contains("Double Harmonic")){return true;}
        if (activeScaleTitle.contains("Flamenco")){return true;}
        if (activeScaleTitle.contains("Gypsy")){return true;}
        if (activeScaleTitle.contains("Half Diminished")){return true;}
        if (activeScaleTitle.contains("Harmonic Major")){return true;}
        if (activeScaleTitle.contains("Harmonic Minor")){return true;}
        if (activeScaleTitle.contains("Hirajoshi")){return true;}
        if (activeScaleTitle.contains("Hungarian")){return true;}
        if (activeScaleTitle.contains("Locrian")){return true;}
        if (activeScaleTitle.contains("Major Bepop")){return true;}
        if (activeScaleTitle.contains("Neapolitan Minor")){return true;}
        if (activeScaleTitle.contains("Persian")){return true;}
        return false;
    }
    /**
     * "Minor" makes any title containing it, Minor Pentatonic included, count as having a lowered
     * seventh. "Acoustic" is matched against the scale title, not the instrument.
     */
    public boolean hasALoweredSeventh(String activeScaleTitle){
        if (activeScaleTitle.contains("Acoustic")){return true;}
        if (activeScaleTitle.contains("Minor")){return true;}
        if (activeScaleTitle.contains("Adonai")){return true;}
        if (activeScaleTitle.contains("Aeolian")){return true;}
        if (activeScaleTitle.contains("Altered")){return true;}
        if (activeScaleTitle.contains("Blues")){return true;}
        if (activeScaleTitle.contains("Dorian")){return true;}
        if (activeScaleTitle.contains("Insen")){return true;}
        if (activeScaleTitle.contains("Iwato")){return true;}
        if (activeScaleTitle.contains("Locrian")){return true;}
        if (activeScaleTitle.contains("Minor Pentatonic")){return true;}
        if (activeScaleTitle.contains("Mixolydian")){return true;}
        if (activeScaleTitle.contains("Prometheus")){return true;}
        if (activeScaleTitle.contains("Tritone")){return true;}
        if (activeScaleTitle.contains("Augmented")){return true;}
        return false;
    }
}
