/* Stand-in for the game's native library (the C++ side of the game is not rebuilt): it logs the
 * award that GamePay.getPayAward hands to the game. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_GamePay_getPayAward(JNIEnv *env, jclass clazz, jint id) {
    char text[64];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    snprintf(text, sizeof text, "getPayAward %d", (int) id);
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
            (*env)->NewStringUTF(env, text));
}
