/*
 * Resolves Android document, content and file Uris to filesystem paths, and finds a non-loopback
 * local IP address. getPathFromUri picks a strategy by Uri kind. Media-provider documents are
 * looked up by id in the images, video or audio table, and download-provider documents by numeric
 * id in the public downloads table. Other content Uris are queried directly, and file Uris give
 * their own path. Every query goes through queryDataColumn, which reads the MediaStore DATA column
 * and yields null on any failure.
 */
package com.nordetra.fsapplication.mvp.ui.activity.cling.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class FileUtil {

	/**
	 * Reads the DATA column of the first row only; no row or any exception gives null, and the
	 * cursor is closed in every case.
	 */
	private static String queryDataColumn(Context context, Uri uri, String selection,
                                          String[] selectionArgs) {
		Cursor cursor = null;
		String result = null;
		String column = MediaStore.Files.FileColumns.DATA;
		String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndexOrThrow(column);
				result = cursor.getString(index);
			}
		} catch (Exception e) {
			// ignored, returns null
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
	 * one of the requested family, upper-cased; if none matches or enumeration throws, the empty
	 * string is returned.
	 */
	public static String getLocalIp(boolean useIPv4) {
        String defLocalIp = "";
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs) {
					if (!addr.isLoopbackAddress()) {
						String sAddr = addr.getHostAddress().toUpperCase();
						boolean isIPv4 = addr instanceof Inet4Address;
						if (useIPv4) {
							if (isIPv4)
								return sAddr;
						} else {
							if (!isIPv4) {
								int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
								// For example "fe80::1%wlan0" is upper-cased to "FE80::1%WLAN0"
								// and cut at '%' to "FE80::1".
								return delim < 0 ? sAddr : sAddr.substring(0, delim);
							}
						}
					}
				}
			}
		} catch (Exception ignored) {
		} // eat exceptions
        return defLocalIp;
	}

	/**
	 * Returns null for document Uris from any other provider and for schemes other than content
	 * and file.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
        String path = null;

		if (DocumentsContract.isDocumentUri(context, uri)) {
			//如果uri为Document类型的话
			String docId = DocumentsContract.getDocumentId(uri);
			if (isMediaDocument(uri)) {
				// 获取Files/Video/Image/Audio下的docId
				String[] split = docId.split(":");
				// For a docId such as "video:42", split[0] chooses the table and "42" becomes the
				// row id.
				String id = split[1];
				// Images is the default, so any type other than video or audio, including image,
				// queries the images table.
				Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				// _ID is the same column in the images, video and audio tables, so the Images
				// constant serves all three.
				String selection = MediaStore.Images.Media._ID + "=?";
				String[] selectionArgs = {id};
				path = queryDataColumn(
                        context, contentUri, selection, selectionArgs);
			} else if (isDownloadsDocument(uri)) {
				//获取Download目录下的docId
				try {
					// The docId is appended as the row id of the public downloads Uri before
					// querying its DATA column.
					Uri downloadUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
					path = queryDataColumn(context, downloadUri, null, null);
				} catch (NumberFormatException e) {
					// non-numeric id, path stays null
				}
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			//如果是content类型的Uri
			path = queryDataColumn(context, uri, null, null);
		} else if ("file".equals(uri.getScheme())) {
			//如果是file类型的Uri,直接获取文件的路径即可
			path = uri.getPath();
		}
		return path;
	}

	/**
	 * Uri权限判断
	 */
	private static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	/**
	 * Uri权限判断
	 */
	private static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static boolean isNull(Object obj) {
		return obj == null;
	}
}
