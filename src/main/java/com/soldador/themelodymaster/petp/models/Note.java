/*
 * Holds one note in one of two shapes: a sounds-table entry with a raw sample id per instrument, a
 * playback rate and a view id, or a tab entry with only a name and a duration. Each constructor
 * fills its own fields and leaves the rest at Java defaults. A static helper turns a flat spelling
 * into the sharp spelling that the sounds table uses.
 */
package com.soldador.themelodymaster.petp.models;

public class Note
{
    // Flats as a tab writes them, and the sharps that name the same notes in the sounds table
    private static final String[] FLATS = {"Db", "Eb", "Gb", "Ab", "Bb"};
    private static final String[] SHARPS = {"C#", "D#", "F#", "G#", "A#"};

    private String name;
    private String duration;
    private int rawSoundPiano;
    private int rawSoundTrumpet;
    private int rawSoundStrings;
    private int rawSoundAcousticGuitar;
    private int soundPoolRate;
    private int viewId;

    /**
     * Sounds-table note: duration stays null.
     */
    public Note(String name, int rawSoundPiano, int rawSoundTrumpet, int rawSoundStrings, int rawSoundAcousticGuitar, int soundPoolRate, int viewId){
        this.name = name;
        this.rawSoundPiano = rawSoundPiano;
        this.rawSoundTrumpet = rawSoundTrumpet;
        this.rawSoundStrings = rawSoundStrings;
        this.rawSoundAcousticGuitar = rawSoundAcousticGuitar;
        this.soundPoolRate = soundPoolRate;
        this.viewId = viewId;
    }

    /**
     * Tab note: every sample id, the rate and the view id stay 0.
     */
    public Note(String name, String duration){
        this.name = name;
        this.duration = duration;
    }

    public String getName(){
        return name;
    }

    public int getRawSoundPiano(){
        return rawSoundPiano;
    }

    public int getRawSoundTrumpet(){
        return rawSoundTrumpet;
    }

    public int getRawSoundStrings(){
        return rawSoundStrings;
    }

    public int getRawSoundAcousticGuitar(){
        return rawSoundAcousticGuitar;
    }

    /*
     * Names a note as the sounds table does (letter, # for a sharp, octave): Db4 gives C#4.
     */
    public static String getNoteName(String noteAndOctave){
        // Only the two-character flat prefix is replaced, and substring(2) keeps the octave, so
        // Bb3 becomes A#3; a null argument throws NullPointerException.
        for (int i=0;i<FLATS.length;i++){
            if (noteAndOctave.startsWith(FLATS[i])){
                return SHARPS[i] + noteAndOctave.substring(2);
            }
        }
        // Naturals and sharps, such as E4 or C#4, come back unchanged, as does any flat missing
        // from FLATS.
        return noteAndOctave;
    }
}
