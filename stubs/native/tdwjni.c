/* Stand-in for libtdwjni, the TDW daemon's ovwdb and nvcold (SmartSet) calls: forwards each native of
   com.syrerio.netview.tdw.TDWHelper to stubs.ovwdb.Tdwjni. */
#include <jni.h>

static jmethodID host(JNIEnv *e, jclass *c, const char *name, const char *sig)
{
    *c = (*e)->FindClass(e, "stubs/ovwdb/Tdwjni");
    return *c ? (*e)->GetStaticMethodID(e, *c, name, sig) : NULL;
}
#define TDW(type, name) JNIEXPORT type JNICALL Java_com_syrerio_netview_tdw_TDWHelper_##name
#define OPEN jclass c; jmethodID m = host(e, &c, "open", "()I"); return m ? (*e)->CallStaticIntMethod(e, c, m) : -1
#define DONE jclass c; jmethodID m = host(e, &c, "done", "()V"); if (m) (*e)->CallStaticVoidMethod(e, c, m)

TDW(jint, jniOvwDbInit)(JNIEnv *e, jclass k) { OPEN; }
TDW(void, jniOvwDbDone)(JNIEnv *e, jclass k) { DONE; }
TDW(jint, jniNvCollectionOpen)(JNIEnv *e, jclass k) { OPEN; }
TDW(void, jniNvCollectionDone)(JNIEnv *e, jclass k) { DONE; }
TDW(jint, jniNvCollectionResolve)(JNIEnv *e, jclass k, jobject list, jstring name)
{
    jclass c;
    jmethodID m = host(e, &c, "resolve", "(Ljava/lang/Object;Ljava/lang/String;)I");
    return m ? (*e)->CallStaticIntMethod(e, c, m, list, name) : -1;
}
