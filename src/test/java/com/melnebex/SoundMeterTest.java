/*
 * Checks that SoundMeter reports one buffer's mean power in decibels: a square wave of amplitude
 * 1000 has power 10⁶, and 10·log10(10⁶) is 60.
 */
package com.melnebex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class SoundMeterTest {

    @Test
    public void volumeIsMeanPowerOfOneBufferInDecibels() {
        ShadowAudioRecord.setSourceProvider(record -> new SquareWave(1000));
        SoundMeter soundMeter = new SoundMeter();
        soundMeter.start();
        assertEquals(60.0, soundMeter.getVolume(), 1e-9);
        soundMeter.stop();
    }
}
