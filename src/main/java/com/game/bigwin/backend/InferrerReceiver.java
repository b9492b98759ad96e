/*
 * Handles a broadcast that carries a "referrer" string extra. It stores the raw string and any
 * utm_source and utm_campaign pairs in the same preferences file the push handler writes.
 * Whichever of the two writes last sets the stored values.
 */
package com.game.bigwin.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.game.bigwin.AppApplication;

public class InferrerReceiver extends BroadcastReceiver {
    private static final String TAG = "InferrerReceiver";
    private static final String INFERRER_URL_PREF_NAME = "INFERRER_URL";
    private static final String UTM_SOURCE_PREF_NAME = "utm_source";
    private static final String UTM_CAMPAIGN_PREF_NAME = "utm_campaign";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive");

        String inferrerUrl = intent.getStringExtra("referrer");
        Log.i(TAG, "onReceive -> Inferrer url: " + inferrerUrl);
        // Without the extra nothing is written, so earlier stored values stay.
        if (inferrerUrl != null) {
            Log.i(TAG, "onReceive -> Inferrer url: " + inferrerUrl);
            SharedPreferences sharedPreferences = AppApplication.getContext().getSharedPreferences("app.bigwincasino.android2022", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(INFERRER_URL_PREF_NAME, inferrerUrl);

            // The referrer arrives URL-encoded: "%26" separates parameters, "%3D" separates key and value
            String[] params = inferrerUrl.split("%26");

            for (String param: params) {
                String[] kv = param.split("%3D");
                // A part with no "%3D" is skipped. For "a%3Db%3Dc" only "b" is kept as the value.
                if (kv.length >= 2) {
                    String k = kv[0];
                    String v = kv[1];
                    Log.i(TAG, "" + k + ": " + v);
                    if (UTM_SOURCE_PREF_NAME.equals(k) || UTM_CAMPAIGN_PREF_NAME.equals(k)) {
                        editor.putString(k, v);
                    }

                }
            }

            // A single synchronous commit saves the raw URL and both UTM values together.
            editor.commit();
        }
    }
}
