/* Stand-in for libsniffnvcoldjni: the nvcold (SmartSet) natives of nvsniffer's and servmon's Nvcold
   call the static methods of stubs.ovwdb.SniffJni. */
#include <jni.h>

static jmethodID stub(JNIEnv *e, jclass *c, const char *name, const char *sig)
{
    *c = (*e)->FindClass(e, "stubs/ovwdb/SniffJni");
    return *c ? (*e)->GetStaticMethodID(e, *c, name, sig) : 0;
}
#define FWD(Type, name, sig, ...) jclass c; jmethodID m = stub(e, &c, name, sig); \
    return m ? (*e)->CallStatic##Type##Method(e, c, m, ##__VA_ARGS__) : 0
#define FWDV(name, sig) jclass c; jmethodID m = stub(e, &c, name, sig); \
    if (m) (*e)->CallStaticVoidMethod(e, c, m)
#define SNIFF(type, name) JNIEXPORT type JNICALL Java_com_syrerio_netview_nvsniffer_Nvcold_##name
#define SERVMON(type, name) JNIEXPORT type JNICALL Java_com_syrerio_netview_servmon_Nvcold_##name
#define O "Ljava/lang/Object;"
#define S "Ljava/lang/String;"
#define ADD "(" S S S "I" S S ")I"

/* nvsniffer */
SNIFF(jint, jniNvCollectionOpen)(JNIEnv *e, jclass k) { FWD(Int, "nvcoldOpen", "()I"); }
SNIFF(void, jniNvCollectionDone)(JNIEnv *e, jclass k) { FWDV("nvcoldDone", "()V"); }
SNIFF(jint, jniNvCollectionGetInfo)(JNIEnv *e, jclass k, jobject set, jstring name) { FWD(Int, "getInfo", "(" O S ")I", set, name); }
SNIFF(jint, jniNvCollectionAdd)(JNIEnv *e, jclass k, jstring name, jstring desc, jstring rule, jint service, jstring attr, jstring label) { FWD(Int, "add", ADD, name, desc, rule, service, attr, label); }
SNIFF(jint, jniNvCollectionDelete)(JNIEnv *e, jclass k, jstring name, jint triggers) { FWD(Int, "delete", "(" S "I)I", name, triggers); }
SNIFF(jint, jniNvCollectionResolve)(JNIEnv *e, jclass k, jobject list, jstring name) { FWD(Int, "resolve", "(" O S ")I", list, name); }
SNIFF(jint, jniNvCollectionGetAllForObject)(JNIEnv *e, jclass k, jobject sets, jint id) { FWD(Int, "getAllForObject", "(Ljava/util/Vector;I)I", sets, id); }

/* servmon */
SERVMON(jint, jniNvCollectionOpen)(JNIEnv *e, jclass k) { FWD(Int, "nvcoldOpenChannel", "()I"); }
SERVMON(void, jniNvCollectionDone)(JNIEnv *e, jclass k) { FWDV("nvcoldDone", "()V"); }
SERVMON(jint, jniNvCollectionGetInfo)(JNIEnv *e, jclass k, jobject set, jstring name) { FWD(Int, "getInfo", "(" O S ")I", set, name); }
SERVMON(jint, jniNvCollectionAdd)(JNIEnv *e, jclass k, jstring name, jstring desc, jstring rule, jint service, jstring attr, jstring label) { FWD(Int, "add", ADD, name, desc, rule, service, attr, label); }
SERVMON(jint, jniNvCollectionDelete)(JNIEnv *e, jclass k, jstring name, jint triggers) { FWD(Int, "delete", "(" S "I)I", name, triggers); }
SERVMON(jint, jniNvCollectionResolve)(JNIEnv *e, jclass k, jobject list, jstring name) { FWD(Int, "resolve", "(" O S ")I", list, name); }
