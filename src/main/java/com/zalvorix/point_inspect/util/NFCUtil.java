package com.zalvorix.point_inspect.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Parcelable;

/**
 * NFC 读卡. While an activity is in the foreground, every tag it reads comes back to that activity
 * as an ACTION_TAG_DISCOVERED intent (onNewIntent for a singleTop activity). On a device without
 * NFC the adapter is null and every call here does nothing.
 */
public class NFCUtil {

    private static NfcAdapter mNfcAdapter;

    public static void init(Context context) {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
    }

    public static void onResume(Activity activity) {
        if (mNfcAdapter == null) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The system fills the tag into the intent, so from Android 12 on it must be mutable.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
        mNfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
    }

    public static void onPause(Activity activity) {
        if (mNfcAdapter == null) {
            return;
        }
        mNfcAdapter.disableForegroundDispatch(activity);
    }

    /**
     * The adapter is the system's, shared with a MainActivity that may already have called init
     * again, so nothing is released.
     */
    public static void free() {
    }

    /**
     * 读取卡内的第一条 NDEF 消息, 没有时返回 null
     */
    public static NdefMessage getNdefMsg(Intent intent) {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0) {
            return null;
        }
        return (NdefMessage) messages[0];
    }

    /**
     * 卡号: the id of the intent's EXTRA_TAG as upper-case hex, two characters per byte, e.g.
     * bytes A1 B2 C3 D4 give "A1B2C3D4". Null when the intent holds no tag.
     */
    public static String getTagId(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : tag.getId()) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
