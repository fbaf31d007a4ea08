/*
 * Stand-in for the native patch loader libCppBoot.so (not the real one): unityBoot records its
 * arguments in "<patchDir>.boot" instead of booting a patched engine, obbGlueInit accepts any
 * path, and getArchAbi names the ABI this library was built for.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jint JNICALL Java_com_pelvovex_gamecenter_util_UnityCppBootUtils_unityBoot(
        JNIEnv *env, jclass cls, jstring pkg, jstring patchDir, jstring patchVersion, jobject debug) {
    const char *p = (*env)->GetStringUTFChars(env, pkg, 0);
    const char *d = (*env)->GetStringUTFChars(env, patchDir, 0);
    const char *v = (*env)->GetStringUTFChars(env, patchVersion, 0);
    char path[4096];
    snprintf(path, sizeof path, "%s.boot", d);
    FILE *f = fopen(path, "w");
    int rc = f ? 0 : -1;
    if (f) { fprintf(f, "%s %s %s\n", p, d, v); fclose(f); }
    (*env)->ReleaseStringUTFChars(env, pkg, p);
    (*env)->ReleaseStringUTFChars(env, patchDir, d);
    (*env)->ReleaseStringUTFChars(env, patchVersion, v);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_pelvovex_gamecenter_util_UnityCppBootUtils_obbGlueInit(
        JNIEnv *env, jclass cls, jstring obbPath) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_pelvovex_gamecenter_util_UnityCppBootUtils_getArchAbi(JNIEnv *env, jclass cls) {
#if defined(__aarch64__)
    return (*env)->NewStringUTF(env, "arm64-v8a");
#elif defined(__x86_64__)
    return (*env)->NewStringUTF(env, "x86_64");
#else
    return (*env)->NewStringUTF(env, "unknown");
#endif
}
