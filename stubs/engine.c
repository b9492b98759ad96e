/*
 * Stand-in for the game's C++ engine, which is not part of this project. Each native method of
 * FBLogin, GPSBillingHelper and PlatformHelper logs its name and arguments through android.util.Log
 * under the tag "GameEngine", as "name(arg, arg)".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, int count, ...) {
  char message[4096];
  size_t used = snprintf(message, sizeof message, "%s(", name);
  va_list args;
  va_start(args, count);
  for (int i = 0; i < count && used < sizeof message; i++) {
    jstring value = va_arg(args, jstring);
    const char *text = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    used += snprintf(message + used, sizeof message - used, "%s%s", i ? ", " : "", text ? text : "null");
    if (text) (*env)->ReleaseStringUTFChars(env, value, text);
  }
  va_end(args);
  if (used < sizeof message) snprintf(message + used, sizeof message - used, ")");
  jclass log = (*env)->FindClass(env, "android/util/Log");
  jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
  (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "GameEngine"), (*env)->NewStringUTF(env, message));
}

#define FB(name) JNIEXPORT void JNICALL Java_com_game_bigwin_FBLogin_##name
#define BILLING(name) JNIEXPORT void JNICALL Java_com_game_bigwin_GPSBillingHelper_##name
#define S jstring

FB(nativeAvatarDownloaded)(JNIEnv *env, jclass c, S url, S path) { logCall(env, "nativeAvatarDownloaded", 2, url, path); }
FB(nativeLoginCancel)(JNIEnv *env, jclass c) { logCall(env, "nativeLoginCancel", 0); }
FB(nativeLoginError)(JNIEnv *env, jclass c, S error) { logCall(env, "nativeLoginError", 1, error); }
FB(nativeLoginSuccess)(JNIEnv *env, jclass c, S id, S token, S name, S email) {
  logCall(env, "nativeLoginSuccess", 4, id, token, name, email);
}
FB(nativeLogout)(JNIEnv *env, jclass c, S id, S token) { logCall(env, "nativeLogout", 2, id, token); }

BILLING(nativeNotifyPurchaseFailed)(JNIEnv *env, jclass c) { logCall(env, "nativeNotifyPurchaseFailed", 0); }
BILLING(nativeNotifyPurchaseQueued)(JNIEnv *env, jclass c, S order, S pkg, S product, S token, S time, S guid) {
  logCall(env, "nativeNotifyPurchaseQueued", 6, order, pkg, product, token, time, guid);
}
BILLING(nativeNotifyPurchaseVerify)(JNIEnv *env, jclass c, S order, S pkg, S product, S token, S time, S guid) {
  logCall(env, "nativeNotifyPurchaseVerify", 6, order, pkg, product, token, time, guid);
}

JNIEXPORT void JNICALL Java_com_hn_framework_PlatformHelper_nativeOnReceivePushNotification(JNIEnv *env, jclass c, S id, S data) {
  logCall(env, "nativeOnReceivePushNotification", 2, id, data);
}
