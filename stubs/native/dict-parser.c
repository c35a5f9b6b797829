/*
 * Stand-in for libdict-parser.so, the native library of the Youdao dictionary SDK that
 * app.dict.translate.DictParser loads in its static block (System.loadLibrary("dict-parser")).
 * The real library can't be had. DictParser declares no native methods, so the stand-in only
 * has to load: it registers nothing and reports the JNI version it needs.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
