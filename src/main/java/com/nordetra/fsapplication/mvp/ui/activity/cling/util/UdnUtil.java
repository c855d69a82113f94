/*
 * Builds a Cling UDN from an MD5 digest of the player's backup and source URLs plus the build
 * model and manufacturer. The tag's hash fills the low half of the UUID. The same inputs on the
 * same device always yield the same UDN.
 */
package com.nordetra.fsapplication.mvp.ui.activity.cling.util;

import android.os.Build;
import android.util.Log;

import com.nordetra.fsapplication.common.VideoPlayer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

import org.fourthline.cling.model.types.UDN;

public class UdnUtil {

    public static UDN createUdn(String tag) {
        StringBuilder sb = new StringBuilder();
        Log.d("UpnpUtil", "host:" + VideoPlayer.getInstance().getBackupUrl() + " ip:" + VideoPlayer.getInstance().getSourceUrl());
        // The two URLs are added only when both are non-null; otherwise only model and
        // manufacturer are hashed.
        if (!(VideoPlayer.getInstance().getBackupUrl() == null || VideoPlayer.getInstance().getSourceUrl() == null)) {
            sb.append(VideoPlayer.getInstance().getBackupUrl());
            sb.append(VideoPlayer.getInstance().getSourceUrl());
        }
        sb.append(Build.MODEL).append(Build.MANUFACTURER); // 由主板厂商和手机型号做联合判断
        UUID uuid;
        try {
            byte[] hashMd5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes());
            // BigInteger(-1, digest) negates the 128-bit digest, and longValue keeps only its low
            // 64 bits as the UUID's high half.
            long most = new BigInteger(-1, hashMd5).longValue();
            // String.hashCode gives an int, which is sign-extended to fill the UUID's low 64 bits.
            long least = tag.hashCode();
            uuid = new UUID(most, least);
        } catch (Exception e) {
            // A missing MD5 algorithm surfaces as an unchecked exception instead of a null UDN.
            throw new RuntimeException(e);
        }
        return new UDN(uuid);
    }
}
