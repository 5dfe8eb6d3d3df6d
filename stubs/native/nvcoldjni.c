/* Stand-in for the collector's nvcold library nvcoldjni: forwards each native call to stubs.ovwdb.Nvcoldjni. */
#include <jni.h>

static jmethodID host(JNIEnv *env, jclass *c, const char *name, const char *sig)
{
    *c = (*env)->FindClass(env, "stubs/ovwdb/Nvcoldjni");
    return *c ? (*env)->GetStaticMethodID(env, *c, name, sig) : NULL;
}

JNIEXPORT jint JNICALL Java_com_syrerio_netview_nvcollectord_Nvcold_jniNvCollectionOpen(JNIEnv *env, jclass cls)
{
    jclass c;
    jmethodID m = host(env, &c, "open", "()I");
    return m ? (*env)->CallStaticIntMethod(env, c, m) : -1;
}

JNIEXPORT void JNICALL Java_com_syrerio_netview_nvcollectord_Nvcold_jniNvCollectionDone(JNIEnv *env, jclass cls)
{
    jclass c;
    jmethodID m = host(env, &c, "done", "()V");
    if (m)
        (*env)->CallStaticVoidMethod(env, c, m);
}

JNIEXPORT jint JNICALL Java_com_syrerio_netview_nvcollectord_Nvcold_jniNvCollectionListCollections(JNIEnv *env, jclass cls, jobject out)
{
    jclass c;
    jmethodID m = host(env, &c, "listCollections", "(Ljava/util/Vector;)I");
    return m ? (*env)->CallStaticIntMethod(env, c, m, out) : -1;
}

JNIEXPORT jint JNICALL Java_com_syrerio_netview_nvcollectord_Nvcold_jniNvCollectionResolve(JNIEnv *env, jclass cls, jobject out, jstring name)
{
    jclass c;
    jmethodID m = host(env, &c, "resolve", "(Ljava/lang/Object;Ljava/lang/String;)I");
    return m ? (*env)->CallStaticIntMethod(env, c, m, out, name) : -1;
}

JNIEXPORT jint JNICALL Java_com_syrerio_netview_nvcollectord_Nvcold_jniNvCollectionResolveWildcard(JNIEnv *env, jclass cls, jobject out, jstring pattern)
{
    jclass c;
    jmethodID m = host(env, &c, "resolveWildcard", "(Ljava/lang/Object;Ljava/lang/String;)I");
    return m ? (*env)->CallStaticIntMethod(env, c, m, out, pattern) : -1;
}
