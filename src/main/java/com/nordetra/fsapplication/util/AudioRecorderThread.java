/*
 * Records mono 16-bit PCM at 44100 Hz from the microphone on its own thread, collects it in memory
 * and, when the loop ends, writes it to dirPath/fileName as a WAV file. The AudioRecord is built
 * in the constructor. Calling start() runs run, which starts capture itself and sends a volume
 * reading after each read. The loop stops on stopRecording, cancelRecording or the time limit.
 * Progress goes to the handler as messages, and the recorder is released when run ends, so each
 * instance records once.
 */
package com.nordetra.fsapplication.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorderThread extends Thread {

    /**
     * Written by the stop and cancel methods on other threads and read by the loop, hence
     * volatile.
     */
    private volatile boolean recording;
    private volatile boolean cancelled = false;
    private AudioRecord audioRecord;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int sampleRate = 44100;
    private int bufferSize;

    private String dirPath;
    private String fileName;
    private Handler handler;

    public volatile boolean saved = false;

    /**
     * Replaced by the constructor's maxDuration argument; the loop runs until this many
     * milliseconds plus 500 have passed.
     */
    public int maxDurationMs = 10 *1000;

    /**
     * Sets cancelled before clearing recording, so once the loop sees recording false the flag is
     * already set; the file is still written but the completion message is skipped. If stop
     * throws, neither flag changes and the loop keeps reading.
     */
    public void cancelRecording() {
        try {
            audioRecord.stop();
            cancelled = true;
            recording = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the 44-byte header with every multi-byte field little-endian. The RIFF size is len
     * plus 36, the header bytes after the first 8. With 44100 Hz, one channel and 16 bits, the
     * byte rate is 44100 * 2 = 88200 and the block align is 2. Channel count and bit depth are
     * fixed here, not taken from channelConfig or audioFormat.
     */
    public byte[] buildWavHeader(long len) {
        long totalDataLen = len + 36;
        long avgBytesPerSec = sampleRate * 1 * 16 / 8;
        byte header[] = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        //WAVE
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        //fmt chunk
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        //4 bytes: size of fmt chunk
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        //format = 1
        header[20] = 1;
        header[21] = 0;
        header[22] = (byte) 1;
        header[23] = 0;
        header[24] = (byte) (sampleRate & 0xff);
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        header[28] = (byte) (avgBytesPerSec & 0xff);
        header[29] = (byte) ((avgBytesPerSec >> 8) & 0xff);
        header[30] = (byte) ((avgBytesPerSec >> 16) & 0xff);
        header[31] = (byte) ((avgBytesPerSec >> 24) & 0xff);
        header[32] = (byte) (1 * 16 / 8);
        header[33] = 0;
        header[34] = (byte) 16;
        header[35] = 0;
        //data
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // Only the low 32 bits of len are written.
        header[40] = (byte) (len & 0xff);
        header[41] = (byte) ((len >> 8) & 0xff);
        header[42] = (byte) ((len >> 16) & 0xff);
        header[43] = (byte) ((len >> 24) & 0xff);
        return header;
    }

    public AudioRecorderThread(String dirPath, String fileName, int maxDuration, Handler handler) {
        super();

        // The buffer is the platform minimum for this rate and format, and it is also the size of
        // each read in run.
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        Log.i("RecorderThread", "bufferSizeInBytes=" + this.bufferSize);

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, this.bufferSize);

        this.dirPath = dirPath;
        this.fileName = fileName;
        this.handler = handler;
        this.maxDurationMs = maxDuration;

    }

    /**
     * True only while the thread is alive and capture has started and not been stopped.
     */
    public boolean isRecording() {
        return this.isAlive() && recording;
    }

    /**
     * recording becomes true only if the start call does not throw; run checks this and exits
     * early otherwise.
     */
    public void startRecording() {
        try {
            audioRecord.startRecording();
            recording = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears cancelled so a normal stop leads to the completion message; as with cancel, a
     * throwing stop leaves the flags unchanged.
     */
    public void stopRecording() {
        try {
            audioRecord.stop();
            cancelled = false;
            recording = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads each pair of bytes as a little-endian 16-bit sample and folds values at or above
     * 0x8000 into a magnitude with 0xFFFF - s, so bytes 0x00, 0x80 give 32767. The sum is divided
     * by readSize and by 2, and the added 1 makes silence give 0 dB; a non-positive readSize
     * returns 0.
     */
    private double calculateVolume(byte[] buffer, int readSize) {
        double sum = 0;
        if (readSize <= 0) {
            return 0;
        }
        for (int i = 0; i < readSize; i += 2) {
            int s = (buffer[i] & 0xFF) + ((buffer[i + 1] & 0xFF) << 8);
            if (s >= 0x8000) {
                s = 0xFFFF - s;
            }
            sum += Math.abs(s);
        }
        return 10 * Math.log10(sum / readSize / 2 + 1);
    }

    @Override
    public void run() {
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        File file = null;
        // The result of mkdirs is not checked; if the folder cannot be made, opening the file
        // later throws FileNotFoundException, which is caught below.
        File dir = new File(this.dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        file = new File(dir, this.fileName);
        Log.i("RecorderThread", "start recording," + "file=" + file.getAbsolutePath());

        // Sent before capture starts, so the handler gets it even when recording fails to begin.
        Message msg = handler.obtainMessage();
        msg.what = 275;
        handler.sendMessage(msg);
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();

            startRecording();
            // An early return skips writing the file and all later messages, but the finally block
            // still releases the recorder.
            if (!recording) {
                Log.i("RecorderThread", "recorder did not start," + "file=" + file.getAbsolutePath());
                return;
            }

            int numberRead;
            byte[] data = new byte[this.bufferSize];
            long time = System.currentTimeMillis();
            long maxRecordStartTime = time;
            while (recording) {
                numberRead = audioRecord.read(data, 0, this.bufferSize);
                //分贝
                Message msg1 = new Message();
                msg1.what = 272;
                double volume = calculateVolume(data, numberRead); //得到音量
                msg1.obj = volume;
                handler.sendMessage(msg1);

                if (numberRead > 0) {
                    byteArrayOutputStream.write(data, 0, numberRead);
                }
                //在时间到达最大录制时间时，停止录制
                if (System.currentTimeMillis() - maxRecordStartTime >= maxDurationMs + 500) {
                    msg1 = new Message();
                    msg1.what = 274; //达到录制的最大时间
                    msg1.obj = file.getAbsolutePath();
                    handler.sendMessage(msg1);
                    break;
                }
            }
            Log.i("RecorderThread", "stop recording," + "file=" + file.getAbsolutePath());

            // All audio stays in memory until here; ten seconds at 88200 bytes per second is
            // 882000 bytes before the 44-byte header is added.
            byte[] bAudioData = byteArrayOutputStream.toByteArray();
            Log.i("RecorderThread", "audio byte len=" + bAudioData.length);

            // Opening the stream replaces any existing file of that name.
            fileOutputStream = new FileOutputStream(file);
            byte[] wavHeader = this.buildWavHeader(bAudioData.length);

            fileOutputStream.write(wavHeader);
            fileOutputStream.write(bAudioData);
            Log.i("RecorderThread", "write end");
            long endTime = System.currentTimeMillis();

            // Set once both writes succeed, including after a cancel, so it does not tell a
            // cancelled recording from a finished one.
            saved = true;

            // Code 273 carries the path only after stopRecording or the time limit; after a
            // time-limit stop the handler receives 274 followed by 273.
            if (!cancelled) {
                msg = new Message();
                msg.what = 273;
                msg.obj = file.getAbsolutePath();
                handler.sendMessage(msg);
            }
            Log.i("RecorderThread", "send message");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // release runs on every exit, including the early return and I/O errors.
            audioRecord.release();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
