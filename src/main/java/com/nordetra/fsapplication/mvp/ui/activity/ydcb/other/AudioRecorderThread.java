/*
 * Records mono 16-bit PCM audio at 44100 Hz from the microphone on its own thread, keeps it in
 * memory, and then writes it as a WAV file made of a 44-byte header followed by the raw samples.
 * The caller starts the thread, which runs run: run creates the directory, starts the recorder and
 * loops on reads until stopRecording clears the recording flag from another thread or 60 seconds
 * pass. Each read posts message 272 carrying a volume value to the handler, the time cap posts
 * 274, and a finished file posts 273. The AudioRecord is built in the constructor and released
 * when run ends, so an instance cannot record again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.other;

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
import java.io.OutputStream;

public class AudioRecorderThread extends Thread {
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int sampleRate = 44100;
    /**
     * Minimum buffer size reported for this rate, channel and encoding; it sizes both the
     * recorder's internal buffer and each read chunk.
     */
    private int bufferSize;
    private AudioRecord recorder;
    /**
     * Volatile because stopRecording is called from another thread while run's loop polls this
     * flag.
     */
    private volatile boolean recording;
    private String fileName;
    private String directory;
    /**
     * Written only after the file is saved, so another thread should read it after message 273.
     */
    public volatile long recordDurationMs = 0;
    private Handler handler;

    public AudioRecorderThread(String saveDirectory, String fileName, Handler handler) {
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        Log.i("RecorderThread", "bufferSizeInBytes=" + bufferSize);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
        this.directory = saveDirectory;
        this.fileName = fileName;
        this.handler = handler;
    }

    /**
     * Returns a loudness value from the bytes actually read; it returns 0 when read reports 0
     * bytes or an error code.
     */
    private double computeVolume(byte[] buffer, int bytes) {
        double decibel = 0.0;
        if (bytes <= 0) {
            return 0;
        }
        for (int i = 0; i < bytes; i = i+2) {
            // Builds an unsigned 16-bit value from the low and high bytes in little-endian order;
            // for example, bytes 0x10, 0x00 give 16.
            int n = (buffer[i] & 0xff) + ((buffer[i + 1] & 0xff) << 8);
            // Folds the upper half of the range: 0xF0, 0xFF gives 65520, which becomes 15.
            if(n >= 32768) {
                n = 65535 - n;
            }
            decibel += Math.abs(n);
        }
        // The sum is divided by the byte count, which is twice the sample count. For example, two
        // samples of 100 in 4 bytes give 200 / 4 = 50, then 50 / 2 + 1 = 26, and log10(26) * 10 is
        // about 14.1.
        decibel /= bytes;
        decibel = Math.log10(decibel/2 + 1) * 10;
        return decibel;
    }


    /**
     * Builds the header for totalAudioLen bytes of PCM; the caller writes it directly before those
     * bytes.
     */
    public byte[] createWavHeader(long totalAudioLen) {
        // 采样位数16
        int sampleBits = 16;
        // 通道数 单通道为1
        int channelCount = 1;
        // RIFF 块大小为 pcm 数据长度 + 36
        long totalDataLen = totalAudioLen + 36;
        // 比特率：表示每秒播放数据量，用于估算音频数据文件的大小
        // sampleRate采样率 * sampleBits采样位数 * channelCount声道数
        long byteRate = sampleRate * sampleBits * channelCount / 8;
        // Every multi-byte field is written little-endian in the order RIFF, fmt, data. At 44100
        // Hz and 16-bit mono, the byte rate is 88200 and the block align is 2.
        byte[] header = new byte[44];
        // RIFF/WAVE header
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // The RIFF size counts everything after its own 8 bytes, which is the remaining 36 header
        // bytes plus the PCM data.
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        //WAVE
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // 'fmt ' chunk
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // fmt 块大小
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // 格式类别
        header[20] = 1;
        header[21] = 0;
        // 声道数
        header[22] = (byte) channelCount;
        header[23] = 0;
        // 采样率
        header[24] = (byte) (sampleRate & 0xff);
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        // 每秒字节数
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // 数据块对其单位
        header[32] = (byte) (channelCount * sampleBits / 8);
        header[33] = 0;
        // 采样位数
        header[34] = (byte) sampleBits;
        header[35] = 0;
        // data
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // The data chunk size is the PCM length alone; only its low 32 bits fit here.
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        return header;
    }

    /**
     * True only while the thread is alive and the flag is set. After the 60-second cap, the flag
     * stays true until run's cleanup, so this also covers the file write.
     */
    public boolean isRecording() {
        return isAlive() && recording;
    }

    /**
     * If starting throws, the flag stays false, and run returns early without writing a file.
     */
    public void startRecording() {
        try {
            recorder.startRecording();
            recording = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the flag ends run's loop, after which run still writes the file and posts 273.
     */
    public void stopRecording() {
        try {
            //停止录音的状态会切成停止
            recorder.stop();
            recording = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        File path = new File(directory);
        if (!path.exists()) {
            path.mkdirs();
        }
        File storeFile = new File(path, fileName);
        Log.i("RecorderThread", "start recording,file=" + storeFile.getAbsolutePath());

        ByteArrayOutputStream stream = null;
        OutputStream os = null;
        try {
            stream = new ByteArrayOutputStream();

            // If the recorder fails to start, run returns here; the finally block still releases
            // the recorder, and no message is sent.
            startRecording();
            if (!recording) {
                Log.i("RecorderThread", "recorder did not start,file=" + storeFile.getAbsolutePath());
                return;
            }

            byte data[] = new byte[bufferSize];
            long start = System.currentTimeMillis();

            while (recording) {
                // Read blocks until data arrives. It can return 0 or a negative error code, which
                // the guards below skip.
                int read = recorder.read(data, 0, bufferSize);

                // 音量变化
                Message message = new Message();
                // The volume is sent for every read, even when that read returned no data.
                message.what = 272;
                message.obj = computeVolume(data, read);
                handler.sendMessage(message);

                if (read > 0) {
                    stream.write(data, 0, read);
                }

                long mill = System.currentTimeMillis() - start;
                // Hard cap of 60000 ms. Breaking here still saves the file and sends 273 after
                // 274.
                if (mill >= 60 * 1000) {
                    // 达到最长录音时间
                    Message timeUpMessage = new Message();
                    timeUpMessage.what = 274;
                    handler.sendMessage(timeUpMessage);
                    break;
                }
            }
            Log.i("RecorderThread", "stop recording,file=" + storeFile.getAbsolutePath());

            // The whole recording is held in memory: at 88200 bytes per second, the 60-second cap
            // is about 5.3 MB.
            byte totalAudioData[] = stream.toByteArray();
            Log.i("RecorderThread", "audio byte len=" + totalAudioData.length);
            os = new FileOutputStream(storeFile);
            byte wavHeader[] = createWavHeader(totalAudioData.length);

            os.write(wavHeader);
            os.write(totalAudioData);
            Log.i("RecorderThread", "write end");

            // Measured after the file write, so the duration includes the time spent writing.
            recordDurationMs = System.currentTimeMillis() - start;

            // 录音文件写入完成
            Message message = new Message();
            message.what = 273;
            handler.sendMessage(message);

            Log.i("RecorderThread", "send message");
        } catch (FileNotFoundException e) {
            // If opening or writing the file fails, message 273 is never sent.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit path, so the recorder is stopped and released whether the loop
            // ended by stop, by time cap or by error.
            stopRecording();
            recorder.release();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
