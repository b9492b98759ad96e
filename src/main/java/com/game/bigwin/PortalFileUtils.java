/*
 * Keeps small text files in the app's private storage: records are appended to a file, the whole
 * file is read back as one string, or it is emptied. All three methods are static and take the
 * file name and a Context, so no instance or call order is needed. The notification handler
 * appends one "pushId|json" line per foreground push to the received file, so the file grows until
 * it is cleared.
 */
package com.game.bigwin;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class PortalFileUtils {

    private static PortalFileUtils portalFileUtils;
    /**
     * File names are resolved by openFileOutput and openFileInput relative to the app's private
     * files directory, not as full paths.
     */
    public static String PORTAL_PUSH_RECEIVED_STORAGE_FILENAME = "PushReceived.dat";
    public static String PORTAL_PUSH_OPENED_STORAGE_FILENAME = "PushOpen.dat";

    private PortalFileUtils() {
    }

    /**
     * Creates the single instance on first call and returns it afterwards; it holds no state,
     * since every method is static.
     */
    public static PortalFileUtils getInstance() {
        if (portalFileUtils == null) {
            portalFileUtils = new PortalFileUtils();
        }

        return portalFileUtils;
    }

    public static void writeToFile(String filename, String data, Context context) {
        // MODE_APPEND creates the file if it is missing and adds data at the end, so repeated
        // calls accumulate records. The writer is closed even when writing fails.
        try (OutputStreamWriter outPutStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_APPEND))) {
            outPutStreamWriter.write(data);
            outPutStreamWriter.close();
            Log.i("PortalFileUtils", "writeToFile "+filename+" done");
        } catch (IOException e) {
            Log.e("PortalFileUtils", "PortalFileUtils.writeToFile File write failed: " + e.toString());
        }
    }

    /**
     * Returns the whole file with a "\n" put back after every line, so "a|{}" with no trailing
     * newline comes back as "a|{}\n". A missing or unreadable file is logged and yields "".
     */
    public static String readFromFile(String filename, Context context) {

        String ret = "";

        // The file is closed even when reading it fails.
        try (InputStream inputStream = context.openFileInput(filename)) {

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                    stringBuilder.append("\n");
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("PortalFileUtils", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("PortalFileUtils", "Can not read file: " + e.toString());
        }

        return ret;
    }

    public static void clearDataOnFile(String filename, Context context) {
        try {
            // MODE_PRIVATE truncates an existing file, and a missing one is created, so after this
            // call the file exists and is empty.
            OutputStreamWriter outPutStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
            outPutStreamWriter.write("");
            outPutStreamWriter.close();
            Log.i("PortalFileUtils", "clearDataOnFile "+filename+" done");
        } catch (FileNotFoundException e) {
            Log.e("PortalFileUtils", "clearDataOnFile File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("PortalFileUtils", "clearDataOnFile Can not read file: " + e.toString());
        }
    }
}
