/* Stand-in for libzcejni, the zce actions' ovwdb calls: forwards each native of
   com.syrerio.zce.actions.util.ServiceImpact to stubs.ovwdb.Zcejni. */
#include <jni.h>

static jmethodID stub(JNIEnv *e, jclass *c, const char *name, const char *sig)
{
    *c = (*e)->FindClass(e, "stubs/ovwdb/Zcejni");
    return *c ? (*e)->GetStaticMethodID(e, *c, name, sig) : 0;
}
#define FWD(Type, name, sig, ...) jclass c; jmethodID m = stub(e, &c, name, sig); \
    return m ? (*e)->CallStatic##Type##Method(e, c, m, ##__VA_ARGS__) : 0
#define ZCE(type, name) JNIEXPORT type JNICALL Java_com_syrerio_zce_actions_util_ServiceImpact_##name
#define S "Ljava/lang/String;"

ZCE(jboolean, jniInitialize)(JNIEnv *e, jclass k) { FWD(Boolean, "initialize", "()Z"); }
ZCE(void, jniAddMonitoredField)(JNIEnv *e, jclass k, jstring name)
{
    jclass c; jmethodID m = stub(e, &c, "addMonitoredField", "(" S ")V");
    if (m) (*e)->CallStaticVoidMethod(e, c, m, name);
}
ZCE(jobjectArray, jniGetImpactedServicesForNodeByNodeObjectId)(JNIEnv *e, jclass k, jint id) { FWD(Object, "servicesOf", "(I)[" S, id); }
ZCE(jobjectArray, jniGetImpactedServicesForNodeByNodeIpHostname)(JNIEnv *e, jclass k, jstring host) { FWD(Object, "servicesOfHost", "(" S ")[" S, host); }
ZCE(jintArray, jniGetConstituentNodeObjectIdsForNetwork)(JNIEnv *e, jclass k, jstring net) { FWD(Object, "nodesOfNetwork", "(" S ")[I", net); }
ZCE(jstring, jniObjectIdToHostname)(JNIEnv *e, jclass k, jint id) { FWD(Object, "hostname", "(I)" S, id); }
