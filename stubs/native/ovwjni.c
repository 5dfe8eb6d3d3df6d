/* Stand-in for libovwjni, the ovw map library of the map tree server: each native method of
   OvwEventDispatcher and OvwInterface calls the static method of the same name in
   stubs.ovw.OvwMap, the calling object first. */
#include <jni.h>

static jmethodID stub(JNIEnv *e, jclass *c, const char *name, const char *sig)
{
    *c = (*e)->FindClass(e, "stubs/ovw/OvwMap");
    return *c ? (*e)->GetStaticMethodID(e, *c, name, sig) : 0;
}
#define FWDZ(name, sig, ...) jclass c; jmethodID m = stub(e, &c, name, sig); \
    return m ? (*e)->CallStaticBooleanMethod(e, c, m, self, ##__VA_ARGS__) : 0
#define FWDV(name, sig, ...) jclass c; jmethodID m = stub(e, &c, name, sig); \
    if (m) (*e)->CallStaticVoidMethod(e, c, m, self, ##__VA_ARGS__)
#define DISPATCHER(type, name) JNIEXPORT type JNICALL Java_com_syrerio_netview_maptree_server_OvwEventDispatcher_##name
#define NATIVE(type, name) JNIEXPORT type JNICALL Java_com_syrerio_netview_maptree_server_OvwInterface_##name
#define O "Ljava/lang/Object;"
#define S "Ljava/lang/String;"

DISPATCHER(jboolean, connect)(JNIEnv *e, jobject self, jstring map, jboolean a, jboolean b, jboolean c1, jboolean d) { FWDZ("connect", "(" O S "ZZZZ)Z", map, a, b, c1, d); }
DISPATCHER(void, listenForEvents)(JNIEnv *e, jobject self) { FWDV("listenForEvents", "(" O ")V"); }
NATIVE(jboolean, awaitSession)(JNIEnv *e, jobject self) { FWDZ("awaitSession", "(" O ")Z"); }
NATIVE(void, getSubmapAndSymbols)(JNIEnv *e, jobject self, jint id) { FWDV("getSubmapAndSymbols", "(" O "I)V", id); }
NATIVE(void, getNodeSymbol)(JNIEnv *e, jobject self, jint id, jstring name, jstring parent) { FWDV("getNodeSymbol", "(" O "I" S S ")V", id, name, parent); }
NATIVE(void, loadLocationScopingInfo)(JNIEnv *e, jobject self) { FWDV("loadLocationScopingInfo", "(" O ")V"); }
NATIVE(void, loadNodeParentPath)(JNIEnv *e, jobject self, jstring node, jstring symbol) { FWDV("loadNodeParentPath", "(" O S S ")V", node, symbol); }
NATIVE(void, loadSymbolParentPath)(JNIEnv *e, jobject self, jint symbol, jint submap) { FWDV("loadSymbolParentPath", "(" O "II)V", symbol, submap); }
NATIVE(void, loadOtherSymbols)(JNIEnv *e, jobject self, jint symbol, jint object) { FWDV("loadOtherSymbols", "(" O "II)V", symbol, object); }
NATIVE(void, loadMatchingSymbols)(JNIEnv *e, jobject self, jint category, jint type, jstring query) { FWDV("loadMatchingSymbols", "(" O "II" S ")V", category, type, query); }
NATIVE(void, setAcknowledgeState)(JNIEnv *e, jobject self, jboolean on, jint count) { FWDV("setAcknowledgeState", "(" O "ZI)V", on, count); }
NATIVE(void, setManageState)(JNIEnv *e, jobject self, jboolean on, jint count) { FWDV("setManageState", "(" O "ZI)V", on, count); }
NATIVE(void, deleteSymbols)(JNIEnv *e, jobject self, jint count) { FWDV("deleteSymbols", "(" O "I)V", count); }
NATIVE(void, changeSymbolVisibility)(JNIEnv *e, jobject self, jboolean hide, jint count) { FWDV("changeSymbolVisibility", "(" O "ZI)V", hide, count); }
NATIVE(void, changeInterfaceAndNodeVisibility)(JNIEnv *e, jobject self, jboolean hide, jint count) { FWDV("changeInterfaceAndNodeVisibility", "(" O "ZI)V", hide, count); }
