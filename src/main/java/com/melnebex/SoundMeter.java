/*
 * Measures microphone loudness as a decibel figure. start() creates a 44.1 kHz, 16-bit microphone
 * AudioRecord on first use and begins recording. getVolume() reads one buffer and returns its mean
 * power in decibels. stop() stops and releases the recorder, so the next start() builds a new one.
 * getVolume() works only after start(), because it reads from the recorder directly.
 */
package com.melnebex;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class SoundMeter {
    private static final int SAMPLE_RATE = 44100;
    /**
     * The smallest buffer the platform reports for this rate, channel setting and encoding; it is
     * also used as the read length.
     */
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private static final String TAG = SoundMeter.class.getName();
    private AudioRecord mAudioRecord ;

    public SoundMeter() {
    }


    public void start() {
        // A recorder left from an earlier start() is reused; stop() sets the field to null so that
        // the next call creates a new one.
        if (mAudioRecord == null) {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        }
       mAudioRecord.startRecording();
    }

    public void stop() {
        if (mAudioRecord != null) {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    /**
     * @return the mean signal power of one buffer, in decibels
     */
    public double getVolume() {
        short[] result = new short[BUFFER_SIZE];
        // sampleLen is the number of shorts actually read into result.
        long sampleLen= mAudioRecord.read(result, 0, BUFFER_SIZE);
        double devi=0;
        for(int i=0;i<sampleLen; i++){
            // Each square fits in an int, since 32768 * 32768 is 2^30.
            devi+=  result[i] * result[i];
        }
        devi/=sampleLen;
        // Ten times log10 of the mean squared amplitude: a constant amplitude of 1000 gives 60 dB,
        // full scale 32767 gives about 90.3 dB, and an all-zero buffer gives negative infinity,
        // which MainActivity treats as below its threshold.
        devi= 10 * Math.log10(devi);
        Log.i(TAG, String.format("volume= %f   length=%d   BUFFER_SIZE=%d", devi, sampleLen, BUFFER_SIZE));
        return devi;
    }


}
