package com.melnebex;

import org.robolectric.shadows.ShadowAudioRecord;

/** The microphone in tests: a square wave of the given amplitude, whose mean power is its square. */
class SquareWave implements ShadowAudioRecord.AudioRecordSource {
    volatile int amplitude;

    SquareWave(int amplitude) {
        this.amplitude = amplitude;
    }

    @Override
    public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        for (int i = 0; i < sizeInShorts; i++) {
            audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
        }
        return sizeInShorts;
    }
}
