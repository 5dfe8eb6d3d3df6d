/* Stand-in for the NetView console hook library utiljni: forwards each native call to stubs.nvconsole.Utiljni. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_syrerio_netview_nvcollector_PollerManager_init(JNIEnv *env, jclass cls, jobject listener)
{
    jclass c = (*env)->FindClass(env, "stubs/nvconsole/Utiljni");
    jmethodID m = c ? (*env)->GetStaticMethodID(env, c, "init", "(Ljava/lang/Object;)V") : NULL;
    if (m)
        (*env)->CallStaticVoidMethod(env, c, m, listener);
}
