/* Stand-in for libovwdbjni: each native method of OVwdbInterface calls the static method of the
   same name in stubs.ovwdb.OvwdbJni, the calling object first. */
#include <jni.h>

static jmethodID stub(JNIEnv *e, jclass *c, const char *name, const char *sig)
{
    *c = (*e)->FindClass(e, "stubs/ovwdb/OvwdbJni");
    return *c ? (*e)->GetStaticMethodID(e, *c, name, sig) : 0;
}
#define FWD(Type, name, sig, ...) jclass c; jmethodID m = stub(e, &c, name, sig); \
    return m ? (*e)->CallStatic##Type##Method(e, c, m, self, ##__VA_ARGS__) : 0
#define FWDV(name, sig) jclass c; jmethodID m = stub(e, &c, name, sig); \
    if (m) (*e)->CallStaticVoidMethod(e, c, m, self)
#define NATIVE(type, name) JNIEXPORT type JNICALL Java_com_syrerio_netview_ovwdb2_server_OVwdbInterface_##name
#define O "Ljava/lang/Object;"
#define S "Ljava/lang/String;"

NATIVE(jint, open)(JNIEnv *e, jobject self) { FWD(Int, "open", "(" O ")I"); }
NATIVE(void, close)(JNIEnv *e, jobject self) { FWDV("close", "(" O ")V"); }
NATIVE(void, openFieldInfoCache)(JNIEnv *e, jobject self) { FWDV("openFieldInfoCache", "(" O ")V"); }
NATIVE(jintArray, getNodeInterfaceObjectIds)(JNIEnv *e, jobject self, jint id) { FWD(Object, "getNodeInterfaceObjectIds", "(" O "I)[I", id); }
NATIVE(jintArray, getNetworkInterfaceObjectIds)(JNIEnv *e, jobject self, jint id) { FWD(Object, "getNetworkInterfaceObjectIds", "(" O "I)[I", id); }
NATIVE(jintArray, getIntFieldValuesByObjects)(JNIEnv *e, jobject self, jintArray ids, jint field) { FWD(Object, "getIntFieldValuesByObjects", "(" O "[II)[I", ids, field); }
NATIVE(jbooleanArray, getBooleanFieldValuesByObjects)(JNIEnv *e, jobject self, jintArray ids, jint field, jboolean dflt) { FWD(Object, "getBooleanFieldValuesByObjects", "(" O "[IIZ)[Z", ids, field, dflt); }
NATIVE(jintArray, getObjectsByCapability)(JNIEnv *e, jobject self, jint field) { FWD(Object, "getObjectsByCapability", "(" O "I)[I", field); }
NATIVE(jobject, getObjectFieldValues)(JNIEnv *e, jobject self, jint id) { FWD(Object, "getObjectFieldValues", "(" O "I)Ljava/util/Properties;", id); }
NATIVE(jint, selectionNameToObjectId)(JNIEnv *e, jobject self, jstring name) { FWD(Int, "selectionNameToObjectId", "(" O S ")I", name); }
NATIVE(jstring, objectIdToSelectionName)(JNIEnv *e, jobject self, jint id) { FWD(Object, "objectIdToSelectionName", "(" O "I)" S, id); }
NATIVE(jint, hostNameToObjectId)(JNIEnv *e, jobject self, jstring name) { FWD(Int, "hostNameToObjectId", "(" O S ")I", name); }
NATIVE(jint, ipAddressToObjectId)(JNIEnv *e, jobject self, jstring addr) { FWD(Int, "ipAddressToObjectId", "(" O S ")I", addr); }
NATIVE(jstring, getIPAddressFieldValue)(JNIEnv *e, jobject self, jint id) { FWD(Object, "getIPAddressFieldValue", "(" O "I)" S, id); }
NATIVE(jint, macAddressToObjectId)(JNIEnv *e, jobject self, jstring addr) { FWD(Int, "macAddressToObjectId", "(" O S ")I", addr); }
NATIVE(jstring, resolveTarget)(JNIEnv *e, jobject self, jstring target, jstring choice) { FWD(Object, "resolveTarget", "(" O S S ")" S, target, choice); }
NATIVE(jint, getNodeServiceInfoInternal)(JNIEnv *e, jobject self, jint id) { FWD(Int, "getNodeServiceInfoInternal", "(" O "I)I", id); }
